/*
 * Binds each MediaBean to a grid cell and picks one of two Glide load paths by whether the URL
 * looks like a GIF. GIF URLs show a badge view and load through a custom target that accepts only
 * GifDrawable results. Other URLs hide the badge and load straight into the image view. Both paths
 * request a bundled drawable as a thumbnail.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.MediaBean;

import java.util.List;

public class Findmoreimageadapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {

  public Findmoreimageadapter(int layoutResId,
                              List<MediaBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, MediaBean bean) {
    // This is a plain substring test, so ".gif" anywhere in the URL counts: "x.gif?w=1" takes the
    // GIF path.
    boolean isgif = bean.getUrl().contains(".gif");
    ImageView imageView = helper.getView(R.id.image_view);
    if (isgif) {
      helper.getView(R.id.image_gif).setVisibility(View.VISIBLE);
      Glide.with(mContext).load(bean.getUrl())
              .thumbnail(Glide.with(mContext).load(R.drawable.pictures_no))
              .into(new ImageViewTarget<Drawable>(imageView) {
                private GifDrawable gifDrawable;

                // Left empty so that nothing is drawn through the base target's default path; the
                // view is set only in onResourceReady below.
                @Override
                protected void setResource(Drawable resource) {
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                  // A result that is not a GifDrawable, such as a still thumbnail, is never set on
                  // the view.
                  if (resource instanceof GifDrawable) {
                    gifDrawable = (GifDrawable) resource;

                    imageView.setImageDrawable(gifDrawable);
                  }
                }
              });
    } else {
      helper.getView(R.id.image_gif).setVisibility(View.GONE);
      Glide.with(mContext).load(bean.getUrl())
              .thumbnail(Glide.with(mContext).load(R.drawable.pictures_no))
              .into((ImageView) helper.getView(R.id.image_view));
    }
  }
}
