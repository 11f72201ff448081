/*
 * Binds SearchToutiaoBean.DataBean search results. Each row has a circular Fresco avatar that
 * opens ToutiaoUserActivity with the item's id, the name, a follow button image chosen by
 * getIsfollow(), and one subtitle line. Clicks on the follow button are not handled here:
 * addOnClickListener passes them to the child-click listener that the owning screen sets on the
 * adapter. The subtitle shows the first non-empty value among rank, desc and signature.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.ToutiaoUserActivity;
import com.alvovik.zhangshangxian.beans.SearchToutiaoBean;

import java.util.List;

public class ToutiaoListAdapter extends BaseQuickAdapter<SearchToutiaoBean.DataBean, BaseViewHolder> {

    /**
     * Every row's hierarchy shares this one RoundingParams instance. The constructor switches it
     * to round-as-circle, which takes over from the 5f corner radius.
     */
    private final RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);

    /**
     * Holds only the avatar view of the most recently bound row, because convert reassigns it on
     * each bind.
     */
    private SimpleDraweeView useriocn;
    public ToutiaoListAdapter(int layoutResId, List<SearchToutiaoBean.DataBean> data) {
        super(layoutResId, data);
        roundingParams.setRoundAsCircle(true);
    }
    @Override
    protected void convert(BaseViewHolder helper, final SearchToutiaoBean.DataBean item) {
        useriocn=helper.getView(R.id.image_useriocn);
        GenericDraweeHierarchy hierarchy = useriocn.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);
        useriocn.setImageURI(item.getLogo());
        helper.setText(R.id.tv_name, item.getTop_name());
        // The listener captures this bind's final item, so after recycling the avatar opens the
        // item the row currently shows.
        useriocn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,ToutiaoUserActivity.class);
                intent.putExtra("id",item.getId());
                mContext.startActivity(intent);
            }
        });
        ImageView imageView = helper.getView(R.id.image_follow);
        int isfollow = item.getIsfollow();
        // A value of 0 shows btn_follow and 1 shows btn_followed. Any other value, for example 2,
        // hides the button completely.
        if (isfollow == 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_follow));

        } else if (isfollow == 1 ) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_followed));
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Registers image_follow for the adapter's child-click callback, which receives the view
        // and the row position.
        helper.addOnClickListener(R.id.image_follow);
        String rank=item.getRank();
        String desc=item.getDesc();
        String signature=item.getSignature();
        TextView  tvrank=helper.getView(R.id.tv_rank);
        // The first non-empty value wins. For example, with an empty rank and a desc of "abc" the
        // row shows "abc", and when all three are empty the view is hidden.
        if (!TextUtils.isEmpty(rank)){
            tvrank.setVisibility(View.VISIBLE);
            tvrank.setText(rank);
        }else if (!TextUtils.isEmpty(desc)){
            tvrank.setVisibility(View.VISIBLE);
            tvrank.setText(desc);
        }else if (!TextUtils.isEmpty(signature)){
            tvrank.setVisibility(View.VISIBLE);
            tvrank.setText(signature);
        }else {
            tvrank.setVisibility(View.GONE);

        }


    }
}
