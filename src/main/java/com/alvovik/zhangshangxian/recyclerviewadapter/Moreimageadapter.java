/*
 * Binds a vertical strip of media thumbnails with rounded corners, a GIF badge, a play icon for
 * one media type, and spacer views shown only on the first and last rows. The adapter keeps the
 * list it was built with so it can tell which position is the last.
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

public class Moreimageadapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {

    /**
     * Same list reference passed to the base adapter; its size decides which row shows the bottom
     * spacer.
     */
    private List<MediaBean> data;

    public Moreimageadapter(int layoutResId, List<MediaBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaBean item) {
        ImageView imageView = helper.getView(R.id.image_view);
        // The corner radius of 6 is passed to RoundedCorners in pixels. The pictures_no drawable
        // loads as a thumbnail while the URL is fetched.
        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(6));
        Glide.with(mContext).load(item.getUrl())
                .thumbnail(Glide.with(mContext).load(R.drawable.pictures_no))
                .apply(mRequestOptions).into(imageView);
        // Any URL containing ".gif" anywhere, including in a query, shows the GIF badge.
        if (item.getUrl().contains(".gif")) {
            helper.getView(R.id.tv_iamgetab).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_iamgetab).setVisibility(View.GONE);
        }
        View view = helper.getView(R.id.view_top);
        // For a list of 3, position 0 shows the top spacer and position 2 the bottom one. With a
        // single item, both spacers show.
        if (helper.getPosition() == 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        View view2 = helper.getView(R.id.view_bottom);
        if (helper.getPosition() == data.size()-1) {
            view2.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.GONE);
        }
        View image_play = helper.getView(R.id.image_play);

        // Any type string ending in "2", such as "2" or "12", shows the play icon.
        if (item.getType().endsWith("2")){
            image_play.setVisibility(View.VISIBLE);
        }else {
            image_play.setVisibility(View.GONE);
        }
    }
}
