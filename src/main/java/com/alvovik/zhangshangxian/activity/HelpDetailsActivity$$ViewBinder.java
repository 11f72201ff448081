/*
 * Binds each annotated view field of HelpDetailsActivity to its view in the layout, and sends
 * clicks on thirteen views to the activity's single onclick(View) method. bind works through the
 * ids in a fixed sequence. Each id gets a findRequiredView lookup, then a castView into the
 * field's declared type, and click targets also get a debouncing listener that forwards to
 * onclick. onclick tells the views apart by getId(). Six ids are looked up only to attach that
 * listener and fill no field. unbind must run after bind and nulls every field bind assigned.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.JZVideoPlayerStandard;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.widget.ObservableScrollView;
import com.alvovik.zhangshangxian.widget.X5WebView;

/**
 * T is HelpDetailsActivity or a subclass, so the activity's package-private fields can be assigned
 * directly. That access only works because this binder sits in the same package as the activity.
 */
public class HelpDetailsActivity$$ViewBinder<T extends HelpDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and reassigned before each field or listener, so each
    // setOnClickListener call attaches to the view found just above it.
    View view;
    // findRequiredView fails with the quoted description when source has no view with this id, so
    // the layout must contain every id listed here. The description names the target field for
    // that error message.
    view = finder.findRequiredView(source, R.id.loadview, "field 'loadview'");
    // castView checks the found view against the field's declared type, here RelativeLayout, and
    // fails with the same description on a mismatch instead of storing a wrong-typed view.
    target.loadview = finder.castView(view, R.id.loadview, "field 'loadview'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The id news_h5 fills the field named X5WebView. Ids and field names differ in several places
    // (image_more, video, ed_context, ly_rl_enroll), so search by id when renaming a view in the
    // layout.
    view = finder.findRequiredView(source, R.id.news_h5, "field 'X5WebView'");
    target.X5WebView = finder.castView(view, R.id.news_h5, "field 'X5WebView'");
    view = finder.findRequiredView(source, R.id.ly_reply, "field 'lyReply'");
    target.lyReply = finder.castView(view, R.id.ly_reply, "field 'lyReply'");
    view = finder.findRequiredView(source, R.id.view_one, "field 'view_one'");
    // view_one is declared as a plain View, so the found view is stored without castView; view_two
    // and view_top below follow the same pattern.
    target.view_one = view;
    view = finder.findRequiredView(source, R.id.ly_question, "field 'lyQuestion'");
    target.lyQuestion = finder.castView(view, R.id.ly_question, "field 'lyQuestion'");
    view = finder.findRequiredView(source, R.id.ly_step, "field 'lyStep'");
    target.lyStep = finder.castView(view, R.id.ly_step, "field 'lyStep'");
    view = finder.findRequiredView(source, R.id.sv_aiming_point, "field 'svAimingPoint'");
    target.svAimingPoint = finder.castView(view, R.id.sv_aiming_point, "field 'svAimingPoint'");
    view = finder.findRequiredView(source, R.id.outside_tab, "field 'outsideTab'");
    target.outsideTab = finder.castView(view, R.id.outside_tab, "field 'outsideTab'");
    view = finder.findRequiredView(source, R.id.inside_tab, "field 'insideTab'");
    target.insideTab = finder.castView(view, R.id.inside_tab, "field 'insideTab'");
    view = finder.findRequiredView(source, R.id.tv_voicetitle, "field 'tv_voicetitle'");
    target.tv_voicetitle = finder.castView(view, R.id.tv_voicetitle, "field 'tv_voicetitle'");
    view = finder.findRequiredView(source, R.id.news_icon, "field 'news_icon'");
    target.news_icon = finder.castView(view, R.id.news_icon, "field 'news_icon'");
    view = finder.findRequiredView(source, R.id.news_name, "field 'news_name'");
    target.news_name = finder.castView(view, R.id.news_name, "field 'news_name'");
    view = finder.findRequiredView(source, R.id.news_time, "field 'news_time'");
    target.news_time = finder.castView(view, R.id.news_time, "field 'news_time'");
    // The description names both the field and the method because this view is stored and also
    // gets a click listener. The listener below attaches to the same view object, after the field
    // is set.
    view = finder.findRequiredView(source, R.id.image_follow, "field 'image_follow' and method 'onclick'");
    target.image_follow = finder.castView(view, R.id.image_follow, "field 'image_follow'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, then calls doClick. doClick forwards the clicked view to onclick, which chooses the
    // action from p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_webview, "field 'voiceWebView'");
    target.voiceWebView = finder.castView(view, R.id.voice_webview, "field 'voiceWebView'");
    view = finder.findRequiredView(source, R.id.view_addlink, "field 'view_addlink'");
    target.view_addlink = finder.castView(view, R.id.view_addlink, "field 'view_addlink'");
    view = finder.findRequiredView(source, R.id.tv_fromtitle, "field 'tv_fromtitle'");
    target.tv_fromtitle = finder.castView(view, R.id.tv_fromtitle, "field 'tv_fromtitle'");
    view = finder.findRequiredView(source, R.id.image_fromimage, "field 'image_fromimage'");
    target.image_fromimage = finder.castView(view, R.id.image_fromimage, "field 'image_fromimage'");
    view = finder.findRequiredView(source, R.id.share_content_img, "field 'shareContentImg' and method 'onclick'");
    target.shareContentImg = finder.castView(view, R.id.share_content_img, "field 'shareContentImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_putquestion, "field 'tvPutQuestion' and method 'onclick'");
    target.tvPutQuestion = finder.castView(view, R.id.tv_putquestion, "field 'tvPutQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_quiz, "field 'lyQuiz'");
    target.lyQuiz = finder.castView(view, R.id.ly_quiz, "field 'lyQuiz'");
    view = finder.findRequiredView(source, R.id.tv_quiz, "field 'tvQuiz'");
    target.tvQuiz = finder.castView(view, R.id.tv_quiz, "field 'tvQuiz'");
    view = finder.findRequiredView(source, R.id.ly_ask, "field 'lyAsk'");
    target.lyAsk = finder.castView(view, R.id.ly_ask, "field 'lyAsk'");
    // The image_more id is cast to RecyclerView because that is the field's declared type;
    // castView checks the type, not the id's prefix.
    view = finder.findRequiredView(source, R.id.image_more, "field 'moreRecyclerView'");
    target.moreRecyclerView = finder.castView(view, R.id.image_more, "field 'moreRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_two, "field 'view_two'");
    target.view_two = view;
    view = finder.findRequiredView(source, R.id.ly_star3, "field 'ly_star3'");
    target.ly_star3 = finder.castView(view, R.id.ly_star3, "field 'ly_star3'");
    view = finder.findRequiredView(source, R.id.ly_star2, "field 'ly_star2'");
    target.ly_star2 = finder.castView(view, R.id.ly_star2, "field 'ly_star2'");
    view = finder.findRequiredView(source, R.id.ly_star1, "field 'ly_star1'");
    target.ly_star1 = finder.castView(view, R.id.ly_star1, "field 'ly_star1'");
    view = finder.findRequiredView(source, R.id.image_star3, "field 'image_star3'");
    target.image_star3 = finder.castView(view, R.id.image_star3, "field 'image_star3'");
    view = finder.findRequiredView(source, R.id.image_star2, "field 'image_star2'");
    target.image_star2 = finder.castView(view, R.id.image_star2, "field 'image_star2'");
    view = finder.findRequiredView(source, R.id.image_star1, "field 'image_star1'");
    target.image_star1 = finder.castView(view, R.id.image_star1, "field 'image_star1'");
    view = finder.findRequiredView(source, R.id.replay_time3, "field 'tv_replay_time3'");
    target.tv_replay_time3 = finder.castView(view, R.id.replay_time3, "field 'tv_replay_time3'");
    view = finder.findRequiredView(source, R.id.replay_time2, "field 'tv_replay_time2'");
    target.tv_replay_time2 = finder.castView(view, R.id.replay_time2, "field 'tv_replay_time2'");
    view = finder.findRequiredView(source, R.id.replay_time1, "field 'tv_replay_time1'");
    target.tv_replay_time1 = finder.castView(view, R.id.replay_time1, "field 'tv_replay_time1'");
    view = finder.findRequiredView(source, R.id.star_content3, "field 'star_content3'");
    target.star_content3 = finder.castView(view, R.id.star_content3, "field 'star_content3'");
    view = finder.findRequiredView(source, R.id.star_content2, "field 'star_content2'");
    target.star_content2 = finder.castView(view, R.id.star_content2, "field 'star_content2'");
    view = finder.findRequiredView(source, R.id.star_content1, "field 'star_content1'");
    target.star_content1 = finder.castView(view, R.id.star_content1, "field 'star_content1'");
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'onclick'");
    target.tv_help = finder.castView(view, R.id.tv_help, "field 'tv_help'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.accout_tab, "field 'accout_tab'");
    target.accout_tab = finder.castView(view, R.id.accout_tab, "field 'accout_tab'");
    view = finder.findRequiredView(source, R.id.tv_askmore, "field 'tv_askmore' and method 'onclick'");
    target.tv_askmore = finder.castView(view, R.id.tv_askmore, "field 'tv_askmore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The video id is cast to JZVideoPlayerStandard. initinfo later sets this player up and shows
    // it only for one content type, and hides it otherwise.
    view = finder.findRequiredView(source, R.id.video, "field 'mStandardGSYVideoPlayer'");
    target.mStandardGSYVideoPlayer = finder.castView(view, R.id.video, "field 'mStandardGSYVideoPlayer'");
    // ly_rl_enroll fills the field rl_enroll. A click on it reaches onclick, which opens the soft
    // keyboard for writing a comment.
    view = finder.findRequiredView(source, R.id.ly_rl_enroll, "field 'rl_enroll' and method 'onclick'");
    target.rl_enroll = finder.castView(view, R.id.ly_rl_enroll, "field 'rl_enroll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.image_zan, "field 'image_zan' and method 'onclick'");
    target.image_zan = finder.castView(view, R.id.image_zan, "field 'image_zan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.view_top = view;
    view = finder.findRequiredView(source, R.id.all_question, "field 'all_question'");
    target.all_question = finder.castView(view, R.id.all_question, "field 'all_question'");
    view = finder.findRequiredView(source, R.id.tv_star3, "field 'tv_star3'");
    target.tv_star3 = finder.castView(view, R.id.tv_star3, "field 'tv_star3'");
    view = finder.findRequiredView(source, R.id.tv_star2, "field 'tv_star2'");
    target.tv_star2 = finder.castView(view, R.id.tv_star2, "field 'tv_star2'");
    view = finder.findRequiredView(source, R.id.tv_star1, "field 'tv_star1'");
    target.tv_star1 = finder.castView(view, R.id.tv_star1, "field 'tv_star1'");
    // From here to the end of bind, ids are looked up only to attach the onclick listener. No
    // field receives these six views, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.v_top_leftlayout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ask, "method 'onclick'");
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
    view = finder.findRequiredView(source, R.id.image_share, "method 'onclick'");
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
    // image_wx is the last click target. Its onclick branch reads shareData, which is only set
    // once the details response has been applied.
    view = finder.findRequiredView(source, R.id.image_wx, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Nulls every field bind assigned, so the activity no longer holds its views; the click
   * listeners stay on the views themselves. Call it only after bind, and add a line here for each
   * field added to bind.
   */
  @Override
  public void unbind(T target) {
    target.loadview = null;
    target.tv_title = null;
    target.X5WebView = null;
    target.lyReply = null;
    target.view_one = null;
    target.lyQuestion = null;
    target.lyStep = null;
    target.svAimingPoint = null;
    target.outsideTab = null;
    target.insideTab = null;
    target.tv_voicetitle = null;
    target.news_icon = null;
    target.news_name = null;
    target.news_time = null;
    target.image_follow = null;
    target.voiceWebView = null;
    target.view_addlink = null;
    target.tv_fromtitle = null;
    target.image_fromimage = null;
    target.shareContentImg = null;
    target.tvPutQuestion = null;
    target.lyQuiz = null;
    target.tvQuiz = null;
    target.lyAsk = null;
    target.moreRecyclerView = null;
    target.view_two = null;
    target.ly_star3 = null;
    target.ly_star2 = null;
    target.ly_star1 = null;
    target.image_star3 = null;
    target.image_star2 = null;
    target.image_star1 = null;
    target.tv_replay_time3 = null;
    target.tv_replay_time2 = null;
    target.tv_replay_time1 = null;
    target.star_content3 = null;
    target.star_content2 = null;
    target.star_content1 = null;
    target.tv_help = null;
    target.accout_tab = null;
    target.tv_askmore = null;
    target.mStandardGSYVideoPlayer = null;
    target.rl_enroll = null;
    target.recyclerView_list = null;
    target.rl_comment = null;
    target.editText = null;
    target.post_recycleview = null;
    target.tv_commentnumber = null;
    target.image_zan = null;
    target.view_top = null;
    target.all_question = null;
    target.tv_star3 = null;
    target.tv_star2 = null;
    target.tv_star1 = null;
  }
}
