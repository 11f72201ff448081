/*
 * Binds a list of accounts to choose from. Each row shows a logo, the top name, a badge picked
 * from the auth type and an optional rank label. The badge view is made visible in every branch;
 * only its drawable varies.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.HshelpIdBean;

import java.util.List;

public class ChosereporterAdapter extends BaseQuickAdapter<HshelpIdBean.DataBean.ListsBean,BaseViewHolder>{

    public ChosereporterAdapter(int layoutResId, @Nullable List<HshelpIdBean.DataBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HshelpIdBean.DataBean.ListsBean item) {

        ImageView head = helper.getView(R.id.image_toutiaoicon);

        // The local default avatar is requested as Glide's thumbnail, so it can appear while the
        // logo is still loading.
        Glide.with(mContext)
                    .load(item.getLogo())
                    .thumbnail(Glide.with(mContext).load(R.drawable.icon_user_defaultavatar))
                    .into(head);

        helper.setText(R.id.tv_name,item.getTop_name());

        int auth =item.getAuth_type();

        ImageView large =helper.getView(R.id.image_large);

        // Types 4, 2 and 5 each have their own drawable; every other value, including 0 or an
        // unknown code, falls through to icon_offical_large.
        if (auth ==4){
            large.setVisibility(View.VISIBLE);
            large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_gov_large));
        }else if(auth ==2){

            large.setVisibility(View.VISIBLE);
            large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_preson_large));
        }else if (auth ==5){
            large.setVisibility(View.VISIBLE);
            large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_newsman_large));
        }else {
            large.setVisibility(View.VISIBLE);
            large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_offical_large));
        }

        TextView tv_rank =helper.getView(R.id.tv_rank);
        String rank =item.getRank();

        // A null or empty rank hides the label, so a recycled row does not keep the previous
        // item's rank.
        if (!TextUtils.isEmpty(rank)){

            tv_rank.setVisibility(View.VISIBLE);
            tv_rank.setText(rank);
        }else {
            tv_rank.setVisibility(View.GONE);
        }


    }
}
