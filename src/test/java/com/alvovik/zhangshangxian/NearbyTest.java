/*
 * Exercises the nearby tab: its post list, hot topics and followed page, then a post's detail
 * screen with comments and a failed load, then posting and deleting an update. Rows are found by
 * walking the view tree to a shown RecyclerView and scrolling it position by position, since rows
 * off screen have no views. Text taps throw a marker exception to stop the tree walk at the first
 * match. offline swaps the shared HTTP client for one whose calls all fail, and puts the original
 * back afterwards, so a screen started inside it meets network errors.
 */
package com.alvovik.zhangshangxian;

import static com.alvovik.zhangshangxian.HelpFlowTest.frame;
import static com.alvovik.zhangshangxian.HelpFlowTest.open;
import static com.alvovik.zhangshangxian.HelpFlowTest.root;
import static com.alvovik.zhangshangxian.HelpFlowTest.tap;
import static com.alvovik.zhangshangxian.HelpFlowTest.tapRow;
import static com.alvovik.zhangshangxian.HelpFlowTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvovik.zhangshangxian.activity.NearActivity;
import com.alvovik.zhangshangxian.activity.PostActivity;
import com.alvovik.zhangshangxian.activity.SectionTopicActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.activity.TopicActivity;
import com.alvovik.zhangshangxian.activity.TopicListActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

/** Nearby lists and topics, a nearby post and its comments, posting a nearby update. */
public class NearbyTest extends AppTestBase {


    /** The row of a shown list that shows the text, scrolled into view. */
    static View row(View root, String text) {
        // A one-element array lets the wait's lambda hand out the found view, since a captured
        // local must be effectively final.
        View[] found = new View[1];
        waitFor("a row with " + text, () -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    private static View find(View root, String text) {
        // Only a shown list with an adapter is scrolled. Each position is brought into view and a
        // frame run, so its row view is bound before the children are checked.
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getAdapter() != null) {
            RecyclerView rv = (RecyclerView) root;
            for (int pos = 0; pos < rv.getAdapter().getItemCount(); pos++) {
                rv.scrollToPosition(pos);
                frame();
                for (int i = 0; i < rv.getChildCount(); i++) {
                    // A child counts only if it holds a tv_content view, so other children with
                    // matching text are passed over.
                    if (rv.getChildAt(i).findViewById(R.id.tv_content) != null && textOf(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
                }
            }
        }
        // Child views are then searched depth first, including those of a list already scrolled,
        // and the first match is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static void clickText(View root, String text) {
        // Matches only a shown text view whose whole text equals the string, not one that merely
        // contains it.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            // Throwing unwinds the whole recursion at once, so only the first match is clicked.
            throw new Clicked();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /**
     * Marker exception used only to end the search in clickText.
     */
    private static class Clicked extends RuntimeException { }

    private static void tapText(View root, String text) {
        try {
            clickText(root, text);
        } catch (Clicked c) {
            return;
        }
        // Reached only when the search returned without clicking anything.
        throw new AssertionError("no \"" + text + "\" to tap");
    }

    @Test
    public void nearbyListHotTopicsLikesAndFollowedTab() {
        TabActivity main = mainScreen();
        login(main, "13800000001");
        tap(main.findViewById(R.id.tab_nearby));
        View post = row(root(main), "今天的晚霞太美了");
        assertEquals("4", ((TextView) post.findViewById(R.id.zannum)).getText().toString());
        tap(post.findViewById(R.id.ly_zan));
        // Tapping the like raises the count from 4 to 5 in the same row view.
        waitFor("liked", () -> ((TextView) post.findViewById(R.id.zannum)).getText().toString().equals("5"));
        assertEquals(View.VISIBLE, post.findViewById(R.id.tv_dele).getVisibility());
        // Back to the top, where the hot-topic header is laid out, however many posts came first.
        ((RecyclerView) post.getParent()).scrollToPosition(0);
        frame();

        tapRow(main.findViewById(R.id.hottheme_recyclerView), "随手拍");
        TopicActivity topic = open(main, TopicActivity.class);
        waitText(topic, "今天的晚霞太美了");
        assertFalse(textOf(root(topic)).contains("城墙雪景随手拍三张"));
        View hotTitle = main.findViewById(R.id.ly_hot_top);
        assertTrue(hotTitle.isShown() && hotTitle.getHeight() > 0);
        tap(hotTitle);
        open(main, TopicListActivity.class);

        ViewPager pager = main.findViewById(R.id.ac_loc_viewpager);
        // Page 1 of the nearby pager is the followed tab, where the post must show its followed
        // mark.
        pager.setCurrentItem(1);
        View followed = row(root(main), "周末带娃去了新开的口袋公园");
        assertEquals(View.VISIBLE, followed.findViewById(R.id.image_followed).getVisibility());
    }

    /** Whether the post's comment list shows the text in one of its rows, scrolling through it. */
    private static boolean listed(NearActivity a, String text) {
        // Checks the list's whole text after scrolling each position into view and running a
        // frame. Returns false once every position has been passed.
        RecyclerView rv = a.findViewById(R.id.recyclerView_list);
        for (int pos = 0; pos < rv.getAdapter().getItemCount(); pos++) {
            rv.scrollToPosition(pos);
            frame();
            if (textOf(rv).contains(text)) return true;
        }
        return false;
    }

    /** Runs with the device offline: each request made meanwhile fails as a dropped connection does. */
    static <T> T offline(java.util.function.Supplier<T> run) {
        try {
            // The private client field is read and replaced through reflection. The added
            // interceptor throws IOException on every call, as a dropped connection does.
            Field f = OkHttpUtils.class.getDeclaredField("mOkHttpClient");
            f.setAccessible(true);
            OkHttpClient online = (OkHttpClient) f.get(OkHttpUtils.getInstance());
            f.set(OkHttpUtils.getInstance(), online.newBuilder().addInterceptor(c -> { throw new IOException("offline"); }).build());
            try {
                return run.get();
            } finally {
                f.set(OkHttpUtils.getInstance(), online);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field shows up as a test failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void openNearbyPostAndComment() {
        TabActivity main = mainScreen();
        login(main, "13800000003");
        tap(main.findViewById(R.id.tab_nearby));
        String before = textOf(row(root(main), "周末带娃去了新开的口袋公园").findViewById(R.id.commentnumber)).trim();
        tap(row(root(main), "周末带娃去了新开的口袋公园"));
        NearActivity near = open(main, NearActivity.class);
        waitText(near, "李明");
        ((EditText) near.findViewById(R.id.ed_context)).setText("下次也带孩子去");
        tap(near.findViewById(R.id.tv_post));
        waitFor("comment added", () -> listed(near, "下次也带孩子去"));
        TabActivity later = Robolectric.buildActivity(TabActivity.class).setup().get();
        tap(later.findViewById(R.id.tab_nearby));
        // "评论" means the post showed no count, so 1 is expected. Otherwise a count such as 7 must
        // become 8.
        assertEquals(String.valueOf(before.equals("评论") ? 1 : Integer.parseInt(before) + 1),
                textOf(row(root(later), "周末带娃去了新开的口袋公园").findViewById(R.id.commentnumber)).trim());

        // Only the screen's start runs offline. The retry tap below runs with the client restored
        // and must load the post.
        NearActivity lost = offline(() -> Robolectric.buildActivity(NearActivity.class, near.getIntent()).setup().get());
        waitFor("the retry after a network error", () -> lost.findViewById(R.id.tv_agin).isShown());
        assertEquals("加载失败，点击重试", textOf(lost.findViewById(R.id.tv_agin)).trim());
        tap(lost.findViewById(R.id.tv_agin));
        waitText(lost, "李明");
        NearActivity again = Robolectric.buildActivity(NearActivity.class, near.getIntent()).setup().get();
        waitFor("comment listed", () -> listed(again, "下次也带孩子去"));
        waitText(again, "李明");
        tap(again.findViewById(R.id.top_user));
        // The author row opens a user page; only the end of the class name is checked.
        assertTrue(nextStarted(again).getComponent().getClassName().endsWith("UserCenterActivity"));
    }

    @Test
    public void postNearbyUpdateUnderTopicThenDeleteIt() {
        TabActivity main = mainScreen();
        login(main, "13800000003");
        tap(main.findViewById(R.id.tab_post));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.tv_postloc));
        PostActivity post = open(main, PostActivity.class);
        tap(post.findViewById(R.id.tv_right));
        // Sending with empty content must show the empty-content message.
        waitText(post, "内容不能为空");

        tap(post.findViewById(R.id.tv_topic));
        Intent pick = nextStarted(post);
        SectionTopicActivity topics = Robolectric.buildActivity(SectionTopicActivity.class, pick).setup().get();
        tapRow(root(topics), "周末去哪儿");
        // The picker's result code and intent are fed back to the post screen as if the picker had
        // returned.
        shadowOf(post).receiveResult(pick, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        // The chosen topic shows with the trailing " x " text after it.
        assertEquals("周末去哪儿 x ", ((TextView) post.findViewById(R.id.tv_topic)).getText().toString());
        ((EditText) post.findViewById(R.id.edit_context)).setText("河边的银杏全黄了");
        // A second tap while the first is sent posts nothing more: the one deletion below empties the list of it.
        tap(post.findViewById(R.id.tv_right));
        tap(post.findViewById(R.id.tv_right));
        // The post screen finishes itself once the update is accepted.
        waitFor("posted", post::isFinishing);

        tap(main.findViewById(R.id.tab_nearby));
        View mine = row(root(main), "河边的银杏全黄了");
        assertTrue(textOf(mine).contains("周末去哪儿"));
        tap(mine.findViewById(R.id.tv_dele));
        // The delete confirmation is tapped by its exact button text.
        tapText(root(main), "确定");
        // Each check runs a frame first, so the removal is drawn before the text is read.
        waitFor("deleted", () -> { frame(); return !textOf(root(main)).contains("河边的银杏全黄了"); });
    }
}
