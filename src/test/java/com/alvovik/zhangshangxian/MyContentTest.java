/*
 * Checks that actions by one account reach another account's messages screen, and that a read
 * article shows in history, by logging different phone numbers into one main screen. Local helpers
 * do four jobs. They open the activity the last tap started after checking its class, lay out a
 * RecyclerView at a fixed size so its rows exist, pick a fragment's view, and run a search from
 * the home search box. Message and history rows are tapped, and the intents they start are checked
 * for target class and extras instead of being opened.
 */
package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alvovik.zhangshangxian.activity.FansActivity;
import com.alvovik.zhangshangxian.activity.HistoryActivity;
import com.alvovik.zhangshangxian.activity.MeMessageActivity;
import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.activity.SearchAllActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.fragment.AllSeachBeanFragment;
import com.alvovik.zhangshangxian.fragment.UserListFragment;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** My messages and where they lead; my reading history. */
public class MyContentTest extends AppTestBase {

    /**
     * Consumes the next started intent, fails unless it names the expected class, and builds that
     * activity with it through setup.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent i = nextStarted(from);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The laid-out row of the list showing this text, once it is there. */
    private static View row(RecyclerView r, String text) {
        waitFor(text, () -> {
            // Measuring and laying out at a fixed 720 by 4000 inside the wait lets rows that
            // arrive later be bound. Only rows that fit within that height are searched.
            r.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            r.layout(0, 0, 720, 4000);
            for (int i = 0; i < r.getChildCount(); i++) if (textOf(r.getChildAt(i)).contains(text)) return true;
            return false;
        });
        for (int i = 0; i < r.getChildCount(); i++) if (textOf(r.getChildAt(i)).contains(text)) return r.getChildAt(i);
        return null;
    }

    /** The laid-out row that shows the text and not the other. */
    private static View row(RecyclerView r, String text, String not) {
        row(r, text);
        // Among rows with the text, takes the first that lacks the other string. For example,
        // "周末去坐了新线" without "我也去了" skips the reply row that quotes the comment.
        for (int i = 0; i < r.getChildCount(); i++) if (textOf(r.getChildAt(i)).contains(text) && !textOf(r.getChildAt(i)).contains(not)) return r.getChildAt(i);
        throw new AssertionError("no row with " + text + " without " + not);
    }

    private static View tab(FragmentActivity a, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that type in the activity's manager, and fails
        // if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static SearchAllActivity search(TabActivity main, String key) {
        main.findViewById(R.id.home_fragment_seach).performClick();
        SearchAllActivity s = open(main, SearchAllActivity.class);
        EditText box = s.findViewById(R.id.ac_search_key);
        box.setText(key);
        // Sending the search editor action to the box runs the search with no button tap.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return s;
    }

    /** The article's comment list, once the article has loaded from the home feed. */
    private static RecyclerView comments(TabActivity main) {
        return CommentTest.article(main).findViewById(R.id.about_newscomment);
    }

    @Test
    public void aFollowShowsInTheFollowedUsersMessagesAndOpensTheFollower() {
        TabActivity main = mainScreen();
        login(main, "13800000001");
        CommentTest.commentOnArticle(main, "周末去坐了新线");
        LoginInfoUtil.outlogin();

        login(main, "13800000077");
        // The second account's uid is kept so the follow message can later be shown to open this
        // follower's page.
        String follower = TouTiaoApplication.getUser_2().getUid();
        RecyclerView theirs = comments(main);
        waitFor("the comment", () -> textOf(theirs).contains("周末去坐了新线"));
        tap(CommentTest.row(theirs, "周末去坐了新线").findViewById(R.id.ly_like));
        View pop = CommentTest.thread(theirs, "周末去坐了新线");
        CommentTest.reply(pop, "我也去了");
        waitFor("reply shown", () -> textOf(pop).contains("我也去了"));
        ShadowDialog.getLatestDialog().dismiss();
        SearchAllActivity s = search(main, "张晓");
        row(list(tab(s, UserListFragment.class)), "张晓").findViewById(R.id.image_follow).performClick();
        // The follow counts as done once the row still shows text and its follow button has a
        // drawable.
        waitFor("followed", () -> !textOf(row(list(tab(s, UserListFragment.class)), "张晓")).isEmpty()
                && ((android.widget.ImageView) row(list(tab(s, UserListFragment.class)), "张晓").findViewById(R.id.image_follow)).getDrawable() != null);
        s.finish();
        tap(CommentTest.row(CommentTest.homeList(main), FeedTest.ARTICLE_1));
        NewsAtlasActivity article = open(main, NewsAtlasActivity.class);
        waitFor("article", () -> textOf(article.findViewById(R.id.newtitle)).contains("老城区"));
        article.findViewById(R.id.image_save).performClick();
        settled();
        LoginInfoUtil.outlogin();

        login(main, "13800000001");
        main.findViewById(R.id.tab_my_bg).performClick();
        waitFor("me tab", () -> main.findViewById(R.id.tv_message) != null);
        main.findViewById(R.id.tv_message).performClick();
        MeMessageActivity messages = open(main, MeMessageActivity.class);
        // The message list is found from the activity's content root.
        RecyclerView all = list(messages.findViewById(android.R.id.content));
        row(all, "关注了你").performClick();
        Intent page = nextStarted(messages);
        assertEquals(UserCenterActivity.class.getName(), page.getComponent().getClassName());
        // The follow message must open the user page of the second account, matched by the uid
        // kept earlier.
        assertEquals(follower, page.getStringExtra("id"));

        row(list(messages.findViewById(android.R.id.content)), "我也去了").performClick();
        View thread = ShadowDialog.getLatestDialog().findViewById(R.id.ed_context).getRootView();
        // The reply message opens the thread in a dialog that shows the original comment with a
        // count of one reply.
        waitFor("the replied thread", () -> textOf(thread).contains("周末去坐了新线") && textOf(thread).contains("1 回复"));
        ShadowDialog.getLatestDialog().dismiss();
        row(all, "周末去坐了新线", "我也去了").performClick();
        Intent liked = nextStarted(messages);
        assertEquals(NewsAtlasActivity.class.getName(), liked.getComponent().getClassName());
        // The like on the comment leads to article 3 in channel 1. The default of 0 makes a
        // missing channel extra fail.
        assertEquals("3", liked.getStringExtra("aid"));
        assertEquals(1, liked.getIntExtra("channel", 0));
        row(all, "收藏了你的文章").performClick();
        // The save made on the article opened from the home feed leads to article 1.
        assertEquals("1", nextStarted(messages).getStringExtra("aid"));

        UserCenterActivity myPage = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent(main, UserCenterActivity.class).putExtra("id", TouTiaoApplication.getUser_2().getUid())).setup().get();
        waitFor("my counts", () -> textOf(myPage.findViewById(R.id.tv_followcount)).trim().length() > 0);
        View fans = null;
        // Among all views of the window, takes the parent of the text view reading exactly 粉丝. If
        // several match, the last one wins.
        for (View v : PublishTest.all(myPage.getWindow().getDecorView())) if (v instanceof TextView && "粉丝".contentEquals(((TextView) v).getText())) fans = (View) v.getParent();
        // The count is the first line of that parent's text, parsed as an integer.
        int count = Integer.parseInt(textOf(fans).split("\n")[0].trim());
        fans.performClick();
        FansActivity listed = open(myPage, FansActivity.class);
        ViewPager tabs = listed.findViewById(R.id.viewpager);
        assertEquals("粉丝", String.valueOf(tabs.getAdapter().getPageTitle(tabs.getCurrentItem())));
        RecyclerView people = list(((FragmentPagerAdapter) tabs.getAdapter()).getItem(tabs.getCurrentItem()).getView());
        // The fans tab must list as many rows as the user page counted.
        waitFor("as many fans as counted", () -> PublishTest.rows(people) == count);
    }

    @Test
    public void anArticleReadShowsInHistoryAndOpensAgain() {
        TabActivity main = mainScreen();
        login(main, "13800000003");
        SearchAllActivity s = search(main, "公园");
        row(list(tab(s, AllSeachBeanFragment.class)), "城南新建三座口袋公园年底前开放").performClick();
        NewsAtlasActivity article = open(s, NewsAtlasActivity.class);
        waitFor("article shown", () -> textOf(article.getWindow().getDecorView()).contains("城南新建三座口袋公园年底前开放"));
        article.finish();
        s.finish();

        main.findViewById(R.id.tab_my_bg).performClick();
        waitFor("me tab", () -> main.findViewById(R.id.tv_history) != null);
        main.findViewById(R.id.tv_history).performClick();
        HistoryActivity history = open(main, HistoryActivity.class);
        RecyclerView seen = list(history.findViewById(android.R.id.content));
        row(seen, "城南新建三座口袋公园年底前开放").performClick();
        Intent again = nextStarted(history);
        // Only the package and the New prefix are checked, so NewsAtlasActivity or another New
        // screen may open the history entry.
        assertTrue(again.getComponent().getClassName().startsWith("com.alvovik.zhangshangxian.activity.New"));
        // The searched article has id 2, and history must reopen that same id.
        assertEquals("2", again.getStringExtra("aid"));
    }
}
