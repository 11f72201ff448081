/*
 * Binds SearchUser.DataBean search results, reading the display fields through the AccountBean
 * returned by getAccount(). The circular Fresco avatar opens UserCenterActivity with the account's
 * objectid. The follow button image is chosen by the item's getIsfollow(), and its clicks go to
 * the owning screen through addOnClickListener. The subtitle shows the first non-empty value among
 * the account's rank, desc and signature.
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
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.SearchUser;

import java.util.List;

public class UserListAdapter extends BaseQuickAdapter<SearchUser.DataBean,BaseViewHolder> {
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
    public UserListAdapter(int layoutResId, List<SearchUser.DataBean> data) {
        super(layoutResId, data);
        roundingParams.setRoundAsCircle(true);
    }
    @Override
    protected void convert(BaseViewHolder helper, final SearchUser.DataBean item) {
        // getAccount() must not return null, because the logo, name, rank, desc and signature are
        // all read through it.
        final AccountBean data=item.getAccount();
        useriocn=helper.getView(R.id.image_useriocn);
        GenericDraweeHierarchy hierarchy = useriocn.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);
        useriocn.setImageURI(data.getLogo());
        helper.setText(R.id.tv_name,data.getName());
        useriocn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,UserCenterActivity.class);
                // The extra carries the account's objectid rather than an id on the item itself,
                // and it is read when the click happens.
                intent.putExtra("id",item.getAccount().getObjectid());
                mContext.startActivity(intent);
            }
        });
        ImageView imageView = helper.getView(R.id.image_follow);
        int isfollow = item.getIsfollow();
        // A value of 0 shows btn_follow and 1 shows btn_followed. Any other value hides the button
        // completely.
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

        String rank=item.getAccount().getRank();
        String desc=item.getAccount().getDesc();
        String signature=item.getAccount().getSignature();
        TextView  tvrank=helper.getView(R.id.tv_rank);
        // The first non-empty value wins. For example, with an empty rank and desc but a signature
        // of "hi" the row shows "hi", and when all three are empty the view is hidden.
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
