/*
 * Binds history rows by channel. Channel 3 shows media with a play icon, channel 6 shows a post
 * with optional media, and any other channel shows an article picture. Each branch picks its own
 * image source and its own title and subtitle texts. All images load through Fresco with one
 * shared rounding setup.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;

import java.util.List;

public class HistListAdapter extends BaseQuickAdapter<HomeListitemInfo, BaseViewHolder> {

  /**
   * Built once in the constructor and reused for every row, with a corner radius of 10 and no
   * circle.
   */
  private RoundingParams roundingParams;


  public HistListAdapter(int layoutResId,
                         List<HomeListitemInfo> data) {

    super(layoutResId, data);
    roundingParams = RoundingParams.fromCornersRadius(10f);
    roundingParams.setRoundAsCircle(false);

  }


  @Override
  protected void convert(BaseViewHolder helper,
                         HomeListitemInfo i) {
    SimpleDraweeView image = helper.getView(R.id.roundedImageView);
    // Set on every bind because recycled rows keep their hierarchy.
    image.getHierarchy().setRoundingParams(roundingParams);
    String imageuri = i.getLitpic();

    RelativeLayout relativeLayout = helper.getView(R.id.ly_image);

    ImageView image_play = helper.getView(R.id.image_play);

    int channel = i.getChannel();
    if (channel == 3) {
      relativeLayout.setVisibility(View.VISIBLE);
      image_play.setVisibility(View.VISIBLE);
      // The poster is used first. A null or empty poster falls back to the URL of the first media
      // entry.
      if (!TextUtils.isEmpty(i.getMedia().get(0).getPoster())) {
        image.setImageURI(i.getMedia().get(0).getPoster());
      } else {
        image.setImageURI(i.getMedia().get(0).getUrl());
      }

      helper.setText(R.id.tv_title, i.getTitle());
      if (i.getAccount() != null) {
        // The subtitle joins the name and the time with a dot, so name "N" and time "T" give
        // "N.T".
        helper.setText(R.id.tv_time, i.getAccount().getName() + "." + i.getCreattime());
      } else {
        helper.setText(R.id.tv_time, i.getCreattime());
      }

    } else if (channel == 6) {

      if (i.getType() == 3) { //icon
        image_play.setVisibility(View.VISIBLE);
      } else {
        image_play.setVisibility(View.GONE);
      }

      // With no media the image block is hidden, but the play icon state set just above still
      // applies.
      if (i.getMedia().size() > 0) {
        relativeLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(i.getMedia().get(0).getPoster())) {
          image.setImageURI(i.getMedia().get(0).getPoster());
        } else {
          image.setImageURI(i.getMedia().get(0).getUrl());
        }
      } else {
        relativeLayout.setVisibility(View.GONE);
      }
      helper.setText(R.id.tv_title, i.getContent());
      // Shows the comment count followed by a fixed suffix, so 5 gives "5条神评".
      helper.setText(R.id.tv_time, i.getCommentcount() + "条神评");
    } else {
      // Other channels take the image from litpic and the time from getAdd_time instead of
      // getCreattime.
      if (TextUtils.isEmpty(imageuri)) {
        relativeLayout.setVisibility(View.GONE);
      } else {
        relativeLayout.setVisibility(View.VISIBLE);
        image_play.setVisibility(View.GONE);
        image.setImageURI(Uri.parse(imageuri));
      }
      helper.setText(R.id.tv_title, i.getTitle());
      if (i.getAccount() != null) {
        helper.setText(R.id.tv_time, i.getAccount().getName() + "." + i.getAdd_time());
      } else {
        helper.setText(R.id.tv_time, i.getAdd_time());
      }
    }
  }
}
