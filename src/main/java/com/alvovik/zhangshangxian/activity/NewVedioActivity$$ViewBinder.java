/*
 * Puts the views of NewVedioActivity's layout into its fields and sends their clicks to its
 * onclick method. bind looks up each view by resource id in source through the Finder, casts it to
 * the field's type and stores it on target. For views that also take clicks, it sets a
 * DebouncingOnClickListener that forwards to target.onclick. unbind later clears each field that
 * bind filled, so the fields are only valid between the two calls. Views that only take clicks are
 * never stored on target.
 */
package com.alvovik.zhangshangxian.activity;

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

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.widget.ObservableScrollView;

/**
 * ButterKnife.ViewBinder for NewVedioActivity and its subclasses. The type bound T lets bind write
 * the activity's package-private fields directly, with no reflection.
 */
public class NewVedioActivity$$ViewBinder<T extends NewVedioActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id has no view, and the description string names the
        // field in that error. castView then checks the view's class, so a layout whose view type
        // differs from the field fails here at bind time instead of later.
        target.aboutNewslist = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.about_newslist, "field 'aboutNewslist'"),
                R.id.about_newslist,
                "field 'aboutNewslist'");
        target.aboutNewscomment = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.about_newscomment, "field 'aboutNewscomment'"),
                R.id.about_newscomment,
                "field 'aboutNewscomment'");
        target.myscrollview = (ObservableScrollView) finder.castView(
                (View) finder.findRequiredView(source, R.id.my_scrollView, "field 'myscrollview'"),
                R.id.my_scrollView,
                "field 'myscrollview'");
        target.mStandardGSYVideoPlayer = (JZVideoPlayerStandard) finder.castView(
                (View) finder.findRequiredView(source, R.id.video, "field 'mStandardGSYVideoPlayer'"),
                R.id.video,
                "field 'mStandardGSYVideoPlayer'");
        // One local is reused for every view that needs both a field and a click listener. Each
        // such view is looked up once, with a description that names both uses, and then cast and
        // wired from that single lookup.
        View view;
        view = (View) finder.findRequiredView(source, R.id.news_icon, "field 'news_icon' and method 'onclick'");
        target.news_icon = (ImageView) finder.castView(
                view,
                R.id.news_icon,
                "field 'news_icon'");
        // The debouncing listener ignores a second click that arrives before the first dispatch is
        // re-enabled on a later main-thread message. Quick double taps therefore reach onclick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener calls the same target.onclick, and that method tells the sources
                // apart by view.getId(). A new clickable id needs both a listener here and a case
                // there.
                target.onclick(view);
            }
        });
        target.news_name = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.news_name, "field 'news_name'"),
                R.id.news_name,
                "field 'news_name'");
        target.news_time = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.news_time, "field 'news_time'"),
                R.id.news_time,
                "field 'news_time'");
        target.video_title = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.video_title, "field 'video_title'"),
                R.id.video_title,
                "field 'video_title'");
        target.video_desc = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.video_desc, "field 'video_desc'"),
                R.id.video_desc,
                "field 'video_desc'");
        target.tv_playcount = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_playcount, "field 'tv_playcount'"),
                R.id.tv_playcount,
                "field 'tv_playcount'");
        target.ad_list = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.ad_list, "field 'ad_list'"),
                R.id.ad_list,
                "field 'ad_list'");
        target.ly_about = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ly_about, "field 'ly_about'"),
                R.id.ly_about,
                "field 'ly_about'");
        // Like news_icon, this bottom bar is kept as a field because the activity's keyboard
        // listener toggles its visibility. It also gets a listener because tapping it opens the
        // comment input.
        view = (View) finder.findRequiredView(source, R.id.ly_botttom, "field 'ly_botttom' and method 'onclick'");
        target.ly_botttom = (LinearLayout) finder.castView(
                view,
                R.id.ly_botttom,
                "field 'ly_botttom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        target.ly_comment = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ly_comment, "field 'ly_comment'"),
                R.id.ly_comment,
                "field 'ly_comment'");
        target.editText = (EditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.ed_context, "field 'editText'"),
                R.id.ed_context,
                "field 'editText'");
        target.rl_imagepost = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ly_imagepost, "field 'rl_imagepost'"),
                R.id.ly_imagepost,
                "field 'rl_imagepost'");
        target.image = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.image, "field 'image'"),
                R.id.image,
                "field 'image'");
        target.bottom_list = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.bottom_list, "field 'bottom_list'"),
                R.id.bottom_list,
                "field 'bottom_list'");
        target.loadview = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.loadview, "field 'loadview'"),
                R.id.loadview,
                "field 'loadview'");
        // The follow button is stored so the activity can swap its drawable after a follow result,
        // and it is clickable so taps reach onclick.
        view = (View) finder.findRequiredView(source, R.id.image_follow, "field 'imageFollow' and method 'onclick'");
        target.imageFollow = (ImageView) finder.castView(
                view,
                R.id.image_follow,
                "field 'imageFollow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        target.image_newzan = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.image_newzan, "field 'image_newzan'"),
                R.id.image_newzan,
                "field 'image_newzan'");
        target.newzan_number = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.newzan_number, "field 'newzan_number'"),
                R.id.newzan_number,
                "field 'newzan_number'");
        // image_zan is kept so like results can recolour it, and its click sends a like the same
        // way as the ly_zan container below.
        view = (View) finder.findRequiredView(source, R.id.image_zan, "field 'image_zan' and method 'onclick'");
        target.image_zan = (ImageView) finder.castView(
                view,
                R.id.image_zan,
                "field 'image_zan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        target.tv_commentnumber = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_commentnumber, "field 'tv_commentnumber'"),
                R.id.tv_commentnumber,
                "field 'tv_commentnumber'");
        // The save button's drawable shows the collect state, so it needs a field as well as a
        // click handler.
        view = (View) finder.findRequiredView(source, R.id.image_save, "field 'image_save' and method 'onclick'");
        target.image_save = (ImageView) finder.castView(
                view,
                R.id.image_save,
                "field 'image_save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        // From here on the views only take clicks. Their lookups use a "method 'onclick'"
        // description and nothing is stored on target, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.image_black, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ly_zan, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_chose, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_del, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_post, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        // rl_comment is only clickable. The activity answers the click by scrolling its scroll
        // view and never touches this view otherwise.
        view = (View) finder.findRequiredView(source, R.id.rl_comment, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_more, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        // The two mid_share ids go to onclick, which calls the activity's own share method with
        // platform type 0 or 1.
        view = (View) finder.findRequiredView(source, R.id.mid_sharewx, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.mid_sharepyq, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        // image_share and image_more both lead to the ShareUtil dialog in onclick, and image_wx
        // shares straight to type 0.
        view = (View) finder.findRequiredView(source, R.id.image_share, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.image_wx, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
    }

    /**
     * unbind sets to null all 25 fields that bind assigned, so the activity stops holding its view
     * objects. The click listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.aboutNewslist = null;
        target.aboutNewscomment = null;
        target.myscrollview = null;
        target.mStandardGSYVideoPlayer = null;
        target.news_icon = null;
        target.news_name = null;
        target.news_time = null;
        target.video_title = null;
        target.video_desc = null;
        target.tv_playcount = null;
        target.ad_list = null;
        target.ly_about = null;
        target.ly_botttom = null;
        target.ly_comment = null;
        target.editText = null;
        target.rl_imagepost = null;
        target.image = null;
        target.bottom_list = null;
        target.loadview = null;
        target.imageFollow = null;
        target.image_newzan = null;
        target.newzan_number = null;
        target.image_zan = null;
        target.tv_commentnumber = null;
        target.image_save = null;
    }
}
