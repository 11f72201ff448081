/*
 * Connects a NearActivity to its inflated layout. bind looks up each required view by resource id
 * and stores it in the matching package-visible field of the activity. For clickable views it also
 * installs a debouncing listener that forwards the click to the activity's single onclick(View)
 * handler. unbind later sets the same fields back to null. The activity's own code reads these
 * fields directly, for example in initData and updateUi, so bind has to run before either of them
 * touches a bound view.
 */
package com.alvovik.zhangshangxian.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

/**
 * Generic over T so the same binding serves NearActivity and any subclass of it. Every field it
 * writes must stay non-private in NearActivity, or these assignments no longer compile.
 */
public class NearActivity$$ViewBinder<T extends NearActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. After each find and cast it still points at the
        // view that the next setOnClickListener call targets, so the order of find, cast and
        // listener must stay together for each id.
        View view;
        // findRequiredView throws with this description text when the id is not found under
        // source, so every id below must exist in the layout. The description only feeds that
        // error message.
        view = finder.findRequiredView(source, R.id.top_user, "field 'topUser' and method 'onclick'");
        target.topUser = finder.castView(view, R.id.top_user, "field 'topUser'");
        // The debouncing listener ignores a tap that arrives while an earlier tap is still being
        // handled. Each click passes the tapped View on, so onclick tells the sources apart by
        // getId() alone.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // From topName on, some lookups only fill a field and add no listener. The description
        // says which: only the ones that include "and method" also get a click listener.
        view = finder.findRequiredView(source, R.id.top_name, "field 'topName'");
        target.topName = finder.castView(view, R.id.top_name, "field 'topName'");
        view = finder.findRequiredView(source, R.id.top_follow, "field 'topFollow' and method 'onclick'");
        target.topFollow = finder.castView(view, R.id.top_follow, "field 'topFollow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.recyclerView_list, "field 'recyclerView_list'");
        target.recyclerView_list = finder.castView(view, R.id.recyclerView_list, "field 'recyclerView_list'");
        // Here the layout ids differ from the field names: ly_rl_comment fills rl_comment and
        // ed_context fills editText. Renaming a field means editing the assignment, not the id.
        view = finder.findRequiredView(source, R.id.ly_rl_comment, "field 'rl_comment'");
        target.rl_comment = finder.castView(view, R.id.ly_rl_comment, "field 'rl_comment'");
        view = finder.findRequiredView(source, R.id.ed_context, "field 'editText'");
        target.editText = finder.castView(view, R.id.ed_context, "field 'editText'");
        view = finder.findRequiredView(source, R.id.post_recycleview, "field 'post_recycleview'");
        target.post_recycleview = finder.castView(view, R.id.post_recycleview, "field 'post_recycleview'");
        view = finder.findRequiredView(source, R.id.tv_commentnumber, "field 'tv_commentnumber'");
        target.tv_commentnumber = finder.castView(view, R.id.tv_commentnumber, "field 'tv_commentnumber'");
        // image_zan is both a field, whose icon updateUi swaps on each like response, and a click
        // source for the branch in onclick that likes the post itself.
        view = finder.findRequiredView(source, R.id.image_zan, "field 'image_zan' and method 'onclick'");
        target.image_zan = finder.castView(view, R.id.image_zan, "field 'image_zan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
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
        // loadview, tv_agin and gif_view are declared as plain View in the activity, so no
        // castView step is needed for them.
        view = finder.findRequiredView(source, R.id.loadview, "field 'loadview'");
        target.loadview = view;
        view = finder.findRequiredView(source, R.id.tv_agin, "field 'tv_agin' and method 'onclick'");
        target.tv_agin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gif_view, "field 'gif_view'");
        target.gif_view = view;
        // From here on, views are looked up only to attach click listeners. No field keeps them,
        // so unbind has nothing to clear for them. A missing id still fails binding, exactly as it
        // does for the fields above.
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
        view = finder.findRequiredView(source, R.id.image_accept, "method 'onclick'");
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
        view = finder.findRequiredView(source, R.id.image_wx, "method 'onclick'");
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
        // tv_comment1 to tv_comment4 and ly_rl_enroll all reach the same onclick branch, which
        // toggles the soft keyboard and focuses editText.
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
    }

    /**
     * Clears only the field references assigned in bind. The click listeners stay on their views,
     * and each one keeps a reference to target through its anonymous class.
     */
    @Override
    public void unbind(T target) {
        target.topUser = null;
        target.topName = null;
        target.topFollow = null;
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
        target.loadview = null;
        target.tv_agin = null;
        target.gif_view = null;
    }
}
