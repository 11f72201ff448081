/*
 * Binds NearVideoActivity's layout views to its fields and routes their clicks, for ButterKnife to
 * run when the activity is bound. bind looks up each id in source through the Finder and casts it
 * to the field's declared type. For clickable ids, bind also attaches a debounced listener that
 * passes the clicked view to the target's single onclick method, which then switches on the view
 * id. unbind later sets every bound field back to null. Every lookup is required, so bind can only
 * succeed once the activity's layout holding all these ids is in place.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

/**
 * Generic over T so one binder serves NearVideoActivity or any subclass of it. Fields are written
 * directly as target.field, so they must stay non-private in the activity.
 */
public class NearVideoActivity$$ViewBinder<T extends NearVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failure message points at every
    // binding that depends on this id.
    view = finder.findRequiredView(source, R.id.image_useriocn, "field 'topUser' and method 'onclick'");
    // castView checks the found view against the field's declared type, SimpleDraweeView here, and
    // fails with this description on a mismatch.
    target.topUser = finder.castView(view, R.id.image_useriocn, "field 'topUser'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending in the same frame. A quick double tap across any of these listeners therefore
    // reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onclick, which tells the source apart by view id, so a new
        // clickable id also needs a case there.
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'topName'");
    target.topName = finder.castView(view, R.id.tv_name, "field 'topName'");
    view = finder.findRequiredView(source, R.id.image_follow, "field 'topFollow' and method 'onclick'");
    target.topFollow = finder.castView(view, R.id.image_follow, "field 'topFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_followed, "field 'topFollowed' and method 'onclick'");
    target.topFollowed = finder.castView(view, R.id.image_followed, "field 'topFollowed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    // Bound as JZVideoPlayerStandard; the activity later resizes it and uses its thumbImageView
    // and startButton.
    view = finder.findRequiredView(source, R.id.video_player, "field 'mStandardGSYVideoPlayer'");
    target.mStandardGSYVideoPlayer = finder.castView(view, R.id.video_player, "field 'mStandardGSYVideoPlayer'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'recyclerView_list'");
    target.recyclerView_list = finder.castView(view, R.id.recyclerView_list, "field 'recyclerView_list'");
    view = finder.findRequiredView(source, R.id.ly_rl_comment, "field 'rl_comment'");
    target.rl_comment = finder.castView(view, R.id.ly_rl_comment, "field 'rl_comment'");
    view = finder.findRequiredView(source, R.id.ed_context, "field 'editText'");
    target.editText = finder.castView(view, R.id.ed_context, "field 'editText'");
    view = finder.findRequiredView(source, R.id.post_recycleview, "field 'post_recycleview'");
    target.post_recycleview = finder.castView(view, R.id.post_recycleview, "field 'post_recycleview'");
    view = finder.findRequiredView(source, R.id.tv_commentnumber, "field 'tv_commentnumber'");
    target.tv_commentnumber = finder.castView(view, R.id.tv_commentnumber, "field 'tv_commentnumber'");
    // The activity's onclick case for this id sets zanlist to -1 before sending, so the reply is
    // applied to the post rather than to a comment row.
    view = finder.findRequiredView(source, R.id.image_zan, "field 'image_zan' and method 'onclick'");
    target.image_zan = finder.castView(view, R.id.image_zan, "field 'image_zan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // rl_enroll is both a field and a click target that opens the keyboard; the activity swaps it
    // with rl_comment as the keyboard shows and hides.
    view = finder.findRequiredView(source, R.id.ly_rl_enroll, "field 'rl_enroll' and method 'onclick'");
    target.rl_enroll = finder.castView(view, R.id.ly_rl_enroll, "field 'rl_enroll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_acceptHelp, "field 'ly_acceptHelp'");
    target.ly_acceptHelp = finder.castView(view, R.id.ly_acceptHelp, "field 'ly_acceptHelp'");
    view = finder.findRequiredView(source, R.id.ly_jiezheok, "field 'ly_jiezheok'");
    target.ly_jiezheok = finder.castView(view, R.id.ly_jiezheok, "field 'ly_jiezheok'");
    view = finder.findRequiredView(source, R.id.ly_jiezheok2, "field 'ly_jiezheok2'");
    target.ly_jiezheok2 = finder.castView(view, R.id.ly_jiezheok2, "field 'ly_jiezheok2'");
    view = finder.findRequiredView(source, R.id.ly_userstat, "field 'ly_userstat'");
    target.ly_userstat = finder.castView(view, R.id.ly_userstat, "field 'ly_userstat'");
    view = finder.findRequiredView(source, R.id.image_gocomment, "field 'image_gocomment' and method 'onclick'");
    target.image_gocomment = finder.castView(view, R.id.image_gocomment, "field 'image_gocomment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_wait, "field 'image_wait'");
    target.image_wait = finder.castView(view, R.id.image_wait, "field 'image_wait'");
    view = finder.findRequiredView(source, R.id.image_working, "field 'image_working'");
    target.image_working = finder.castView(view, R.id.image_working, "field 'image_working'");
    // reporterview, ly_star, loadview and gif_view are declared as plain View, so they are
    // assigned without a cast and any view class in the layout fits.
    view = finder.findRequiredView(source, R.id.view_help, "field 'reporterview'");
    target.reporterview = view;
    view = finder.findRequiredView(source, R.id.news_icon, "field 'helpuserview'");
    target.helpuserview = finder.castView(view, R.id.news_icon, "field 'helpuserview'");
    view = finder.findRequiredView(source, R.id.tv_help_name, "field 'tv_help_name'");
    target.tv_help_name = finder.castView(view, R.id.tv_help_name, "field 'tv_help_name'");
    view = finder.findRequiredView(source, R.id.image_large, "field 'image_large'");
    target.image_large = finder.castView(view, R.id.image_large, "field 'image_large'");
    view = finder.findRequiredView(source, R.id.tv_status0, "field 'tv_status0'");
    target.tv_status0 = finder.castView(view, R.id.tv_status0, "field 'tv_status0'");
    view = finder.findRequiredView(source, R.id.tv_status1, "field 'tv_status1'");
    target.tv_status1 = finder.castView(view, R.id.tv_status1, "field 'tv_status1'");
    view = finder.findRequiredView(source, R.id.tv_statusok, "field 'tv_statusok'");
    target.tv_statusok = finder.castView(view, R.id.tv_statusok, "field 'tv_statusok'");
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    target.star = finder.castView(view, R.id.star, "field 'star'");
    view = finder.findRequiredView(source, R.id.ly_star, "field 'ly_star'");
    target.ly_star = view;
    view = finder.findRequiredView(source, R.id.ly_comment, "field 'ly_comment'");
    target.ly_comment = finder.castView(view, R.id.ly_comment, "field 'ly_comment'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
    target.rl_list = finder.castView(view, R.id.rl_list, "field 'rl_list'");
    view = finder.findRequiredView(source, R.id.comment_vedio, "field 'comment_vedio'");
    target.comment_vedio = finder.castView(view, R.id.comment_vedio, "field 'comment_vedio'");
    view = finder.findRequiredView(source, R.id.image_video, "field 'image_video'");
    target.image_video = finder.castView(view, R.id.image_video, "field 'image_video'");
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadview'");
    target.loadview = view;
    // tv_agin is a field the activity shows after a failed load and also a click target that
    // repeats the main post request.
    view = finder.findRequiredView(source, R.id.tv_agin, "field 'tv_agin' and method 'onclick'");
    target.tv_agin = finder.castView(view, R.id.tv_agin, "field 'tv_agin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gif_view, "field 'gif_view'");
    target.gif_view = view;
    // From here on, ids are bound only for clicks: no field receives them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_chose, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_post, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_more, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_accept, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_comment1 through tv_comment4 share one onclick case with ly_rl_enroll, and each opens the
    // keyboard for typing a comment.
    view = finder.findRequiredView(source, R.id.tv_comment1, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment2, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment3, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment4, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_share, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_wx, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_collphone, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // image_ok and image_ok2 lead to the same onclick behaviour: both open the submit screen with
    // request code 201.
    view = finder.findRequiredView(source, R.id.image_ok, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_ok2, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }
  /**
   * Clears every field that bind assigned, so the activity no longer holds these views. Ids bound
   * only for clicks have no field and are skipped, and the click listeners set in bind stay
   * attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.topUser = null;
    target.topName = null;
    target.topFollow = null;
    target.topFollowed = null;
    target.tv_content = null;
    // Dropping the player reference does not stop playback; the activity releases all videos in
    // onPause.
    target.mStandardGSYVideoPlayer = null;
    target.tv_time = null;
    target.recyclerView_list = null;
    target.rl_comment = null;
    target.editText = null;
    target.post_recycleview = null;
    target.tv_commentnumber = null;
    target.image_zan = null;
    target.rl_enroll = null;
    target.ly_acceptHelp = null;
    target.ly_jiezheok = null;
    target.ly_jiezheok2 = null;
    target.ly_userstat = null;
    target.image_gocomment = null;
    target.image_wait = null;
    target.image_working = null;
    target.reporterview = null;
    target.helpuserview = null;
    target.tv_help_name = null;
    target.image_large = null;
    target.tv_status0 = null;
    target.tv_status1 = null;
    target.tv_statusok = null;
    target.star = null;
    target.ly_star = null;
    target.ly_comment = null;
    target.tv_comment = null;
    target.rl_list = null;
    target.comment_vedio = null;
    target.image_video = null;
    target.loadview = null;
    target.tv_agin = null;
    target.gif_view = null;
  }
}
