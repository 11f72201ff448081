/*
 * Binds media thumbnails with rounded corners and a GIF badge for a grid of nearby-post images.
 * Every bind also hides the dark overlay and clears the count label, so reused views never keep
 * them.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.MediaBean;

import java.util.List;

public class NearMoreimageadapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {

    private List<MediaBean> data;

    public NearMoreimageadapter(int layoutResId, List<MediaBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaBean item) {
        ImageView imageView = helper.getView(R.id.image_view);
        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(6));
        // Uses the same rounded-corner transform and pictures_no thumbnail as the other media
        // adapter.
        Glide.with(mContext).load(item.getUrl())
                .thumbnail(Glide.with(mContext).load(R.drawable.pictures_no))
                .apply(mRequestOptions).into(imageView);
        if (item.getUrl().contains(".gif")) {
            helper.getView(R.id.tv_iamgetab).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_iamgetab).setVisibility(View.GONE);
        }
        // Reset on each bind because view holders are recycled across positions.
        helper.getView(R.id.image_balck).setVisibility(View.GONE);
        helper.setText(R.id.tv_number, "");
    }
}
