/*
 * Binds TouTiaoUserBean search results used to add operators. Each row shows the avatar, nickname
 * and mobile, plus a status button image chosen from getStatus() and getAuth(). Button clicks are
 * registered through addOnClickListener and go to the owning screen's child-click listener.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.TouTiaoUserBean;

import java.util.List;

public class ToutiaoSearchMangerAdapter extends BaseQuickAdapter<TouTiaoUserBean, BaseViewHolder> {

    public ToutiaoSearchMangerAdapter(int layoutResId, List<TouTiaoUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TouTiaoUserBean item) {
        String status = item.getStatus();
        ImageView imageView = helper.getView(R.id.image_user);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_phone = helper.getView(R.id.tv_phone);
        ImageView image_status = helper.getView(R.id.image_status);
        Glide.with(mContext).load(item.getAvatar()).into(imageView);
        tv_name.setText(item.getNickname());
        tv_phone.setText(item.getMobile());
        int auth = item.getAuth();

        // A null status shows btn_add_operator, and "0" shows btn_add_operator_disabled. "1"
        // together with an auth other than 1 shows btn_unbind. Any other case, for example "1"
        // with auth 1 or a status of "2", makes the button INVISIBLE, so it still keeps its space
        // in the layout.
        if (status == null) {
            image_status.setVisibility(View.VISIBLE);
            image_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_add_operator));
        } else if (status.equals("0")) {
            image_status.setVisibility(View.VISIBLE);
            image_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_add_operator_disabled));
        } else if (status.equals("1") && auth != 1) {
            image_status.setVisibility(View.VISIBLE);
            image_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_unbind));
        }  else {
           image_status.setVisibility(View.INVISIBLE);
        }
        helper.addOnClickListener(R.id.image_status);
    }

}
