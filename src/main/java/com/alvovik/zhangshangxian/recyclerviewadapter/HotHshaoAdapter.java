/*
 * Binds one recommended account to a row, reading different fields depending on the channel value.
 * Channel 17 uses avatar, nickname and signature; any other channel uses logo, top_name and desc.
 * An auth_type badge and a follow button image are then set. Taps on the follow, close and avatar
 * views are passed to the adapter's child-click listener.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.AccountBean;

import java.util.List;

public class HotHshaoAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {
    public HotHshaoAdapter(int layoutResId, List<AccountBean> data ) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountBean item) {
        //头像
        int ischannel = item.getChannel();

        // Both branches write the same avatar, title and context views, so a recycled row never
        // keeps the other branch's text or image.
        if (ischannel == 17) {
            Glide.with(mContext)
                    .load(item.getAvatar())
                    .thumbnail(Glide.with(mContext).load(R.drawable.icon_user_defaultavatar))
                    .into((ImageView) helper.getView(R.id.image_toutiaoicon));
            //昵称
            helper.setText(R.id.tv_tab, item.getNickname());
            // tv_context shows a non-empty signature and is cleared otherwise.
            if (!TextUtils.isEmpty(item.getSignature())) {
                helper.setText(R.id.tv_context, item.getSignature());
            } else {
                helper.setText(R.id.tv_context, "");
            }
        }else {
            Glide.with(mContext)
                    .load(item.getLogo())
                    .thumbnail(Glide.with(mContext).load(R.drawable.icon_user_defaultavatar))
                    .into((ImageView) helper.getView(R.id.image_toutiaoicon));
            //昵称
            helper.setText(R.id.tv_tab, item.getTop_name());
            helper.setText(R.id.tv_context, item.getDesc());
        }

        //认证图标
        int auth_type = item.getAuth_type();
        ImageView image_large = (ImageView) helper.getView(R.id.image_large);
        // Each auth_type maps to one large badge: 4 to icon_gov_large, 2 to icon_preson_large, 5
        // to icon_newsman_large, and 1 or 3 to icon_offical_large. Every other value hides the
        // badge; for example, 0 gives GONE. Visibility is set in each branch so a recycled row
        // never shows a stale badge.
        if (auth_type == 4) {
            image_large.setVisibility(View.VISIBLE);
            image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_gov_large));
        } else if (auth_type == 2) {
            image_large.setVisibility(View.VISIBLE);
            image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_preson_large));
        } else if (auth_type == 5) {
            image_large.setVisibility(View.VISIBLE);
            image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_newsman_large));
        } else if (auth_type == 1 || auth_type==3) {
            image_large.setVisibility(View.VISIBLE);
            image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_offical_large));
        } else {
            image_large.setVisibility(View.GONE);
        }
        //是否关注
        ImageView image_follow= (ImageView) helper.getView(R.id.image_follow);


        // Registration happens on every bind, and the listener tells the three views apart by id.
        helper.addOnClickListener(R.id.image_follow);
        helper.addOnClickListener(R.id.image_close);
        helper.addOnClickListener(R.id.image_toutiaoicon);

       int isfollow= item.getIsfollow();
        // isfollow 0 shows the follow button and 1 shows the followed state.
        if (isfollow==0){
            image_follow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_recommend_follow));

        }else if (isfollow==1){
            image_follow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_recommend_followed));
        }
    }

}
