package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.fragment.HomeTopFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J6: comment on an article and reply to a comment. */
public class CommentTest extends AppTestBase {

    /** The first home list, once filled from the server. */
    static RecyclerView homeList(TabActivity main) {
        waitFor("home list", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof HomeTopFragment && c.isVisible()) {
                        RecyclerView rv = list(c.getView());
                        if (rv != null && rv.getAdapter().getItemCount() > 1) return true;
                    }
                }
            }
            return false;
        });
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof HomeTopFragment && c.isVisible()) return list(c.getView());
            }
        }
        return null;
    }

    static RecyclerView list(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The row of the list that shows the text, scrolled into view. */
    static View row(RecyclerView rv, String text) {
        RecyclerView.Adapter a = rv.getAdapter();
        int first = a instanceof BaseQuickAdapter ? ((BaseQuickAdapter) a).getHeaderLayoutCount() : 0;
        for (int i = first; i < a.getItemCount(); i++) {
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && textOf(h.itemView).contains(text)) return h.itemView;
        }
        throw new AssertionError("no row with " + text);
    }

    /** A tap, then the main looper runs what it posted (ButterKnife's click debounce among it). */

    static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> type) {
        android.content.Intent next = nextStarted(from);
        assertTrue(String.valueOf(next), next != null && type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void commentOnArticleThenReplyInThread() {
        TabActivity main = mainScreen();
        login(main, "13800000031");
        tap(row(homeList(main), "地铁新线开通首日客流破十万"));
        NewsAtlasActivity news = open(main, NewsAtlasActivity.class);
        RecyclerView comments = news.findViewById(R.id.about_newscomment);
        waitFor("article", () -> textOf(news.findViewById(R.id.newtitle)).contains("地铁"));

        tap(news.findViewById(R.id.ly_botttom));
        ((EditText) news.findViewById(R.id.ed_context)).setText("早上挤了半小时");
        tap(news.findViewById(R.id.tv_post));
        waitFor("comment shown", () -> textOf(comments).contains("早上挤了半小时"));

        tap(row(comments, "早上挤了半小时").findViewById(R.id.tv_comment_count));
        Dialog thread = ShadowDialog.getLatestDialog();
        View pop = thread.findViewById(R.id.ed_context).getRootView();
        waitFor("thread", () -> textOf(pop).contains("早上挤了半小时"));
        assertTrue(pop.findViewById(R.id.tv_post).getHeight() > 0);
        ((EditText) pop.findViewById(R.id.ed_context)).setText("我也是");
        tap(pop.findViewById(R.id.tv_post));
        waitFor("reply shown", () -> textOf(pop).contains("我也是"));
    }
}
