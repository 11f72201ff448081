/*
 * Drives the article comment flow through the real screens. It finds the home feed list, opens the
 * subway article from it, posts a top-level comment, and then opens that comment's reply panel as
 * a dialog to post replies into it. The static helpers chain in that order, and each returns the
 * view the next one needs. Every step after a tap waits on shown text rather than on a fixed
 * delay. The two tests use the same login and article: one checks scrolling to the oldest reply
 * after paging, the other checks which comment a reply answers after the header is tapped.
 */
package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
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

/** Comment on an article and reply to a comment. */
public class CommentTest extends AppTestBase {

    /** The first home list, once filled from the server. */
    static RecyclerView homeList(TabActivity main) {
        // Looks one level down inside the activity's fragments for a visible HomeTopFragment whose
        // list holds more than one adapter item, so a merely non-empty adapter does not end the
        // wait.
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
        // Repeats the same search after the wait and returns the list of the first visible
        // HomeTopFragment; the result is null only if that fragment has gone in between.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof HomeTopFragment && c.isVisible()) return list(c.getView());
            }
        }
        return null;
    }

    /**
     * Depth-first, pre-order search for the first RecyclerView that already has an adapter. A
     * RecyclerView without one is not returned, but its children are still searched; null comes
     * back when nothing matches.
     */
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
        // Positions below the header count belong to BaseQuickAdapter headers. With two headers
        // and ten positions in all, the scan covers positions 2 to 9; other adapters start at 0.
        int first = a instanceof BaseQuickAdapter ? ((BaseQuickAdapter) a).getHeaderLayoutCount() : 0;
        for (int i = first; i < a.getItemCount(); i++) {
            // Scrolling only requests a layout. Measuring and laying out again at the list's
            // current size makes the holder for position i available at once, without running the
            // looper, so findViewHolderForAdapterPosition can return it.
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && textOf(h.itemView).contains(text)) return h.itemView;
        }
        // Unlike a null return, the error stops the calling test at the first missing row.
        throw new AssertionError("no row with " + text);
    }

    /** A tap, then the main looper runs what it posted (ButterKnife's click debounce among it). */

    static <T extends android.app.Activity> T open(android.app.Activity from, Class<T> type) {
        // The assertion message is the started intent as text, so a failure shows what was started
        // instead, or "null" when nothing was.
        android.content.Intent next = nextStarted(from);
        assertTrue(String.valueOf(next), next != null && type.getName().equals(next.getComponent().getClassName()));
        // setup() takes the new activity through create, start and resume, so its views exist when
        // this returns.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The subway article, opened from the home list. */
    static NewsAtlasActivity article(TabActivity main) {
        tap(row(homeList(main), "地铁新线开通首日客流破十万"));
        NewsAtlasActivity news = open(main, NewsAtlasActivity.class);
        // Only a substring of the title is checked, which is enough to show the article has
        // reached the title view.
        waitFor("article", () -> textOf(news.findViewById(R.id.newtitle)).contains("地铁"));
        return news;
    }

    /** The subway article with this comment posted under it; gives its comment list. */
    static RecyclerView commentOnArticle(TabActivity main, String text) {
        NewsAtlasActivity news = article(main);
        // Taken before posting, so the wait below watches the same list the new comment joins.
        RecyclerView comments = news.findViewById(R.id.about_newscomment);
        tap(news.findViewById(R.id.ly_botttom));
        ((EditText) news.findViewById(R.id.ed_context)).setText(text);
        tap(news.findViewById(R.id.tv_post));
        waitFor("comment shown", () -> textOf(comments).contains(text));
        return comments;
    }

    /** The comment's reply panel, once it shows the comment. */
    static View thread(RecyclerView comments, String comment) {
        // The comment count in the comment's row opens the reply panel as a dialog. The panel is
        // reached through its input's root view, so textOf searches every text in the dialog and
        // not just the input.
        tap(row(comments, comment).findViewById(R.id.tv_comment_count));
        View pop = ShadowDialog.getLatestDialog().findViewById(R.id.ed_context).getRootView();
        waitFor("thread", () -> textOf(pop).contains(comment));
        return pop;
    }

    /** Sends a reply from the panel; the panel empties its input once the server has taken it. */
    static void reply(View pop, String text) {
        EditText input = pop.findViewById(R.id.ed_context);
        input.setText(text);
        tap(pop.findViewById(R.id.tv_post));
        waitFor("reply sent", () -> input.length() == 0);
    }

    @Test
    public void commentOnArticleThenReplyInThread() {
        TabActivity main = mainScreen();
        login(main, "13800000031");
        RecyclerView comments = commentOnArticle(main, "早上挤了半小时");
        View pop = thread(comments, "早上挤了半小时");
        // A positive height shows the post button has actually been laid out, not merely inflated.
        assertTrue(pop.findViewById(R.id.tv_post).getHeight() > 0);
        reply(pop, "我也是");
        waitFor("reply shown", () -> textOf(pop).contains("我也是"));
        // Four more replies after the first make five in the thread; reply waits for each one
        // before the next is sent.
        for (String more : new String[]{"二楼", "三楼", "四楼", "五楼"}) reply(pop, more);
        // The panel is dismissed so that thread() below opens a new one, which then becomes the
        // latest dialog.
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView replies = thread(comments, "早上挤了半小时").findViewById(R.id.recyclerView);
        // Waits for the end-of-list text in the reply list before looking for rows.
        waitFor("every page in", () -> textOf(replies).contains("没有更多了"));
        // The reply list sits two levels inside the scroll view. Scrolling by the full height of
        // the scroll view's content child moves the panel to its bottom, where the first reply is
        // expected.
        NestedScrollView panel = (NestedScrollView) replies.getParent().getParent();
        panel.scrollTo(0, panel.getChildAt(0).getHeight());
        View oldest = null;
        // Only rows attached as children are searched, and when several match the last one wins.
        // getGlobalVisibleRect is true only if some part of the row is on screen.
        for (int i = 0; i < replies.getChildCount(); i++) if (textOf(replies.getChildAt(i)).contains("我也是")) oldest = replies.getChildAt(i);
        assertTrue(oldest != null && oldest.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void tappingTheHeaderAfterAReplyAnswersTheTopComment() {
        TabActivity main = mainScreen();
        login(main, "13800000031");
        View pop = thread(commentOnArticle(main, "晚高峰也挤"), "晚高峰也挤");
        reply(pop, "换乘要走很久");
        RecyclerView replies = pop.findViewById(R.id.recyclerView);
        // Tapping the reply row first makes the header tap the thing under test. After it, the
        // next reply must not carry the earlier reply's text, as it would if it still answered
        // that reply.
        tap(row(replies, "换乘要走很久"));
        tap(pop.findViewById(R.id.ly_top));
        reply(pop, "站台很宽");
        assertFalse(textOf(row(replies, "站台很宽")).contains("换乘要走很久"));
    }
}
