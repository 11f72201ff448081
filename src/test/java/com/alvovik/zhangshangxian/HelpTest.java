/*
 * Drives the Help tab of the main screen under Robolectric: its three columns, the step filter,
 * request details with comments, likes, follows and shares, and search with its history. The
 * static helpers are shared with other tests. `helpTab` opens the column and waits for its pager,
 * `pageList` and `row` reach the list rows, `tapRow` opens one, and `served` counts server calls
 * in the log file named by the `server.log` property.
 */
package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.activity.HelpDetailsActivity;
import com.alvovik.zhangshangxian.activity.SearchHelpActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.fragment.HomeHelpFragment;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Browse help requests and replies, read and react to one, search them. */
public class HelpTest extends AppTestBase {

    /**
     * Clicks the Help tab, then waits until a visible `HomeHelpFragment` exists and its pager
     * adapter reports exactly 3 columns.
     */
    static HomeHelpFragment helpTab(TabActivity a) {
        a.findViewById(R.id.tab_help).performClick();
        HomeHelpFragment[] f = new HomeHelpFragment[1];
        waitFor("help tab", () -> {
            for (Fragment x : a.getSupportFragmentManager().getFragments())
                if (x instanceof HomeHelpFragment && x.isVisible()) f[0] = (HomeHelpFragment) x;
            return f[0] != null;
        });
        ViewPager pager = f[0].getView().findViewById(R.id.ac_viewpager);
        waitFor("help columns", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        return f[0];
    }

    /** The list shown on the pager's current page. */
    static RecyclerView pageList(View root) {
        ViewPager pager = root.findViewById(R.id.ac_viewpager);
        // `instantiateItem` for the current page returns that page's fragment, whose view holds
        // the list.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView().findViewById(R.id.home_recycleview);
    }

    /**
     * Lays the list out at 1080×20000 px so rows are bound without a window.
     * `findViewHolderForAdapterPosition` still returns null for a position that has no laid-out
     * holder.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(pos);
    }

    static String rows(RecyclerView list) {
        // Lays the list out first, so the text covers the rows bound at that size.
        row(list, 0);
        return textOf(list);
    }

    /** Taps the row that shows the given text and returns what it started. */
    static Intent tapRow(android.app.Activity from, RecyclerView list, String text) {
        // Opens the first row, in adapter order, whose text contains `text`. It throws if none
        // does, including when the list is empty.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = row(list, i);
            if (h != null && textOf(h.itemView).contains(text)) {
                h.itemView.performClick();
                return nextStarted(from);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static int shownRes(View image) {
        // Reports the drawable resource the image was created from, so tests can compare shown
        // icons by id.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** How many requests to this endpoint with these parameters the server has logged. */
    static long served(String endpoint, String params) {
        // Reads the whole log each time and counts lines that contain both "[endpoint]" and
        // `params`. If the file cannot be read, the test fails with an `AssertionError`.
        try {
            return Files.readAllLines(Paths.get(System.getProperty("server.log"))).stream()
                    .filter(l -> l.contains("[" + endpoint + "]") && l.contains(params)).count();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static HelpDetailsActivity details(Intent open) {
        assertEquals(HelpDetailsActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(HelpDetailsActivity.class, open).setup().get();
    }

    /**
     * Lists requests with anonymous posters, filters them by step, and opens one by id. It also
     * shows the replies column.
     */
    @Test
    public void helpTabListsRequestsFiltersByStepAndShowsReplies() {
        TabActivity main = mainScreen();
        View root = helpTab(main).getView();
        RecyclerView list = pageList(root);
        waitFor("help requests and hot topics", () -> rows(list).contains("小区暖气不热") && rows(list).contains("物业问题"));
        assertTrue(rows(list).contains("路口红绿灯坏了两天"));
        assertTrue(rows(list).contains("匿名用户") && !rows(list).contains("王芳"));

        SlidingTabLayout tabs = root.findViewById(R.id.tab);
        tabs.getTitleView(0).performClick();
        RecyclerView steps = root.findViewById(R.id.recyclerview_type);
        row(steps, 0);
        // The step list runs "全部", "新线索", "已关注", "已发函", "已回函", so row 3 is "已发函".
        assertEquals("全部\n新线索\n已关注\n已发函\n已回函\n", textOf(steps));
        row(steps, 3).itemView.findViewById(R.id.radio).performClick();
        waitFor("requests with a letter sent only", () -> !rows(list).contains("小区暖气不热"));
        assertTrue(rows(list).contains("已发函\n路口红绿灯坏了两天"));
        CheckBox chosen = row(steps, 3).itemView.findViewById(R.id.radio);
        // Tapping the chosen step again leaves it checked, so it does not turn the filter off.
        chosen.performClick();
        assertTrue("a second tap keeps the step chosen", chosen.isChecked());

        Intent open = tapRow(main, list, "路口红绿灯坏了两天");
        assertEquals(HelpDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("id"));

        tabs.getTitleView(2).performClick();
        RecyclerView replies = pageList(root);
        waitFor("visit replies", () -> rows(replies).contains("关于红绿灯故障的答复"));
        assertTrue(rows(replies).contains("供暖问题已转交热力公司"));
    }

    @Test
    public void requestShowsReplyAndProgressThenTakesCommentLikeFollowAndShare() {
        TabActivity main = mainScreen();
        login(main, "13800000005");
        RecyclerView list = pageList(helpTab(main).getView());
        waitFor("help requests", () -> rows(list).contains("路口红绿灯坏了两天"));
        HelpDetailsActivity d = details(tapRow(main, list, "路口红绿灯坏了两天"));
        waitFor("the request", () -> "路口红绿灯坏了两天".equals(((TextView) d.findViewById(R.id.tv_title)).getText().toString()));
        waitFor("the official reply", () -> "关于红绿灯故障的答复".equals(((TextView) d.findViewById(R.id.tv_voicetitle)).getText().toString()));
        waitFor("the progress", () -> "诉求已发函，等待回函".equals(((TextView) d.findViewById(R.id.star_content1)).getText().toString()));

        ((EditText) d.findViewById(R.id.ed_context)).setText("红绿灯修好了，谢谢");
        d.findViewById(R.id.tv_post).performClick();
        RecyclerView comments = d.findViewById(R.id.recyclerView_list);
        waitFor("the comment", () -> rows(comments).contains("红绿灯修好了，谢谢"));

        int liked = shownRes(d.findViewById(R.id.image_zan)) == R.drawable.icon_zan ? R.drawable.icon_zan_red : R.drawable.icon_zan;
        d.findViewById(R.id.image_zan).performClick();
        waitFor("like toggled", () -> shownRes(d.findViewById(R.id.image_zan)) == liked);
        int followed = shownRes(d.findViewById(R.id.image_follow)) == R.drawable.btn_news_follow ? R.drawable.btn_news_followed : R.drawable.btn_news_follow;
        d.findViewById(R.id.image_follow).performClick();
        waitFor("follow toggled", () -> shownRes(d.findViewById(R.id.image_follow)) == followed);
        // Counts logged share calls for channel 20 and object 2 before the tap. Exactly one more
        // is expected after the tap.
        long shares = served("statistics_share", "channel=20, objectid=2,");
        d.findViewById(R.id.image_wx).performClick();
        waitFor("share counted", () -> served("statistics_share", "channel=20, objectid=2,") == shares + 1);

        // A new details screen for id "2" checks that the comment, like and follow were stored,
        // not just drawn on screen.
        HelpDetailsActivity again = details(new Intent(d, HelpDetailsActivity.class).putExtra("id", "2"));
        waitFor("comment kept", () -> rows(again.findViewById(R.id.recyclerView_list)).contains("红绿灯修好了，谢谢"));
        waitFor("like kept", () -> shownRes(again.findViewById(R.id.image_zan)) == liked);
        waitFor("follow kept", () -> shownRes(again.findViewById(R.id.image_follow)) == followed);
    }

    static SearchHelpActivity search(TabActivity main, View helpRoot) {
        // The search button is tapped only after this wait.
        waitFor("the last tap handled", () -> true);
        helpRoot.findViewById(R.id.image_sarch).performClick();
        Intent open = nextStarted(main);
        assertEquals(SearchHelpActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(SearchHelpActivity.class, open).setup().get();
    }

    static RecyclerView resultList(SearchHelpActivity s, int page) {
        ViewPager pager = s.findViewById(R.id.viewpager);
        // Page 0 of the search pager lists requests, and page 1 lists replies.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return f.getView().findViewById(R.id.home_recycleview);
    }

    /**
     * Runs a search, then opens a search screen again to use the history label and run it once
     * more. A third screen clears the history, and a fourth confirms it stays empty.
     */
    @Test
    public void searchFindsRequestsAndRepliesKeepsHistoryAndClearsIt() {
        TabActivity main = mainScreen();
        View root = helpTab(main).getView();
        SearchHelpActivity s = search(main, root);
        settled();
        EditText key = s.findViewById(R.id.ac_search_key);
        key.setText("红绿灯");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView helps = resultList(s, 0), replies = resultList(s, 1);
        waitFor("matching requests only", () -> rows(helps).contains("路口红绿灯坏了两天") && !rows(helps).contains("小区暖气不热"));
        waitFor("matching replies only", () -> rows(replies).contains("关于红绿灯故障的答复") && !rows(replies).contains("供暖问题已转交热力公司"));
        details(tapRow(s, helps, "路口红绿灯坏了两天"));

        SearchHelpActivity again = search(main, root);
        View labels = again.findViewById(R.id.labels);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ly_Labels).getVisibility());
        // The history holds the one search run so far, shown as a single label.
        assertEquals("红绿灯\n", textOf(labels));
        ((ViewGroup) labels).getChildAt(0).performClick();
        waitFor("search again from history", () -> rows(resultList(again, 0)).contains("路口红绿灯坏了两天"));

        SearchHelpActivity third = search(main, root);
        third.findViewById(R.id.image_dele).performClick();
        // The right button of the confirmation dialog clears the history.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
        assertEquals(View.GONE, third.findViewById(R.id.ly_Labels).getVisibility());
        SearchHelpActivity fourth = search(main, root);
        assertEquals(View.GONE, fourth.findViewById(R.id.ly_Labels).getVisibility());
    }

    @Test
    public void emptyOrSignedOutCommentIsRefusedAndNotListed() {
        TabActivity main = mainScreen();
        RecyclerView list = pageList(helpTab(main).getView());
        waitFor("help requests", () -> rows(list).contains("小区暖气不热"));
        HelpDetailsActivity d = details(tapRow(main, list, "小区暖气不热"));
        waitFor("the request", () -> "小区暖气不热，室温只有十四度".equals(((TextView) d.findViewById(R.id.tv_title)).getText().toString()));
        View screen = d.getWindow().getDecorView();

        // An empty comment is refused with "评论内容不能为空" before any signed-in check. Signed out, a
        // filled comment is refused with "登陆失效" and does not appear in the list.
        d.findViewById(R.id.tv_post).performClick();
        assertTrue(textOf(screen).contains("评论内容不能为空"));

        ((EditText) d.findViewById(R.id.ed_context)).setText("暖气什么时候能修好");
        waitFor("the last tap handled", () -> true);
        d.findViewById(R.id.tv_post).performClick();
        waitFor("the refusal", () -> textOf(screen).contains("登陆失效"));
        assertFalse(rows(d.findViewById(R.id.recyclerView_list)).contains("暖气什么时候能修好"));
    }
}
