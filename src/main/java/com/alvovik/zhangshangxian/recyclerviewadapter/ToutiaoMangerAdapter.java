/*
 * Binds the ToutiaoInfo accounts a user manages: the logo, the name, a badge chosen by auth_type,
 * and a status area whose views depend on getStatus(). Status 1 shows the view and follower counts
 * and makes the logo open ToutiaoUserActivity. Status 0 shows only the review label, and status 2
 * shows the refusal reason. Each of these three branches sets the visibility of all four text
 * views, so a recycled row does not keep the previous item's state.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.ToutiaoUserActivity;
import com.alvovik.zhangshangxian.beans.ToutiaoInfo;

import java.util.List;

public class ToutiaoMangerAdapter extends BaseQuickAdapter<ToutiaoInfo,BaseViewHolder> {

    public ToutiaoMangerAdapter(int layoutResId, List<ToutiaoInfo> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final ToutiaoInfo item) {
        ImageView imageView_userlog=helper.getView(R.id.image_user);
        ImageView imageView_back=helper.getView(R.id.image_userblak);
        ImageView imageView_late=helper.getView(R.id.image_online);
        ImageView imageView_min=helper.getView(R.id.image_mline);
        Glide.with(mContext).load(item.getLogo()).into(imageView_userlog);
        // Both overlay images are forced visible on every bind, whatever the status.
        imageView_back.setVisibility(View.VISIBLE);
        imageView_late.setVisibility(View.VISIBLE);
        int auth_type=item.getAuth_type();
        // 4 selects icon_gov_middle, 2 selects icon_preson_middle and 5 selects
        // icon_newsman_middle. Any other value, for example 3, falls back to icon_offical_middle.
        if (auth_type==4){
            imageView_min.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_gov_middle));
        }else if (auth_type==2){
            imageView_min.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_preson_middle));
        }else if (auth_type==5){
            imageView_min.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_newsman_middle));
        }else {
            imageView_min.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_offical_middle));
        }
        helper.setText(R.id.tv_name,item.getTop_name());
        TextView tv_looknum=helper.getView(R.id.tv_looknum);
        TextView tv_pennum =helper.getView(R.id.tv_pennum);
        TextView tv_fail =helper.getView(R.id.tv_fail);
        TextView tv_shenhe=helper.getView(R.id.tv_shenhe);
        int status=item.getStatus();
        if (status==1){
            tv_looknum.setVisibility(View.VISIBLE);
            tv_pennum.setVisibility(View.VISIBLE);
            tv_fail.setVisibility(View.GONE);
            tv_shenhe.setVisibility(View.GONE);
            // Appending an empty string turns each count into text, so TextView.setText receives a
            // CharSequence.
            tv_looknum.setText(item.getTopViewcount()+"");
            tv_pennum.setText(item.getFollowcount()+"");
        }else if (status==0){
            tv_looknum.setVisibility(View.GONE);
            tv_pennum.setVisibility(View.GONE);
            tv_fail.setVisibility(View.GONE);
            tv_shenhe.setVisibility(View.VISIBLE);
        }else if (status==2){
            tv_looknum.setVisibility(View.GONE);
            tv_pennum.setVisibility(View.GONE);
            tv_fail.setVisibility(View.VISIBLE);
            tv_shenhe.setVisibility(View.GONE);
            // Shows the refusal reason after a fixed label prefix.
            tv_fail.setText("审核失败："+item.getRefuse());
        }

        // Only status 1 makes the logo clickable. Every other status clears the listener with
        // null, so a recycled row that last showed an active account stops opening that account.
        if (status==1){
            imageView_userlog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext,ToutiaoUserActivity.class);
                    intent.putExtra("id",item.getId());
                    mContext.startActivity(intent);
                }
            });
        }else {
            imageView_userlog.setOnClickListener(null);
        }
    }
}
