/*
 * Binds ToutiaoPusBean.DataBean rows: the title, an optional thumbnail, the creation time, the
 * view count and the share count.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.ToutiaoPusBean;

import java.util.List;

public class TouTiaoPusAdapter extends BaseQuickAdapter<ToutiaoPusBean.DataBean, BaseViewHolder> {
    public TouTiaoPusAdapter(int layoutResId, List<ToutiaoPusBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToutiaoPusBean.DataBean item) {

        helper.setText(R.id.tv_title,item.getTitle());

        ImageView imageView=helper.getView(R.id.image_litpic);
        String url=item.getLitpic();
        // A null or empty litpic hides the image. Otherwise the image is set back to VISIBLE,
        // because a recycled row may still be GONE from an earlier item that had no picture.
        if (TextUtils.isEmpty(url)){
            imageView.setVisibility(View.GONE);
        }else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.getLitpic())
                    .into(imageView);
        }
        helper.setText(R.id.tv_time,item.getCreattime());
        helper.setText(R.id.tv_viewcount,item.getViewcount());
        helper.setText(R.id.tv_sharecount,item.getSharecount());
    }
}
