/*
 * Tests the e-paper reached from the home drawer and a forum thread reached from a user's page.
 * Screens are driven by direct clicks, synthetic touches and calls into the web view's client. The
 * paper helpers wait for the drawer's two issues, open an issue's page viewer, and advance the
 * main looper until the first page title appears; tapPage maps a fraction of the page image to
 * view coordinates. The page viewer keeps its page and area lists in static fields, so each test
 * clears them afterwards and the next test loads its own. The forum test logs in with a phone of
 * two accounts, then follows the thread's links to the vote and sign-up pages.
 */
package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.activity.HSBCatalogActivity;
import com.alvovik.zhangshangxian.activity.HSBContentActivity;
import com.alvovik.zhangshangxian.activity.HSBPageActivity;
import com.alvovik.zhangshangxian.activity.HSBSearchActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.activity.BBSApplyActivity;
import com.alvovik.zhangshangxian.activity.BBSDetailsActivity;
import com.alvovik.zhangshangxian.activity.NumLoginActivity;
import com.alvovik.zhangshangxian.activity.loginsendActivity;
import com.alvovik.zhangshangxian.activity.SearchAllActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.activity.VotepageActivity;
import com.alvovik.zhangshangxian.fragment.UseBBsFragment;
import com.alvovik.zhangshangxian.fragment.UserListFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;

/** The e-paper from the home drawer; a forum thread with its vote and sign-up pages. */
public class PaperAndForumTest extends AppTestBase {

    /** The app's database helper and the page viewer's lists are per process too. */
    @After
    public void newPaperProcess() throws ReflectiveOperationException {
        // Setting each field on a null target only works for static fields, and it clears them for
        // the whole process.
        for (String[] f : new String[][]{{"com.alvovik.zhangshangxian.activity.HSBPageActivity", "pages"}, {"com.alvovik.zhangshangxian.activity.HSBPageActivity", "areas"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private static void later(long ms) {
        // Advances the main looper's clock by the given time, running each task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void layout(View v) {
        // A fixed 720 by 1200 layout gives list views children to inspect without a window.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1200);
    }

    /** The drawer's grid of issues, laid out, once the server's list has arrived. */
    private static AbsListView issues(TabActivity main) {
        AbsListView grid = main.findViewById(R.id.ac_hsb_nsgridview);
        // Exactly two issues must arrive; any other count keeps the wait going.
        waitFor("issues", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        layout(grid);
        return grid;
    }

    private static View issue(AbsListView grid, String time) {
        // Returns the first laid-out cell whose text contains the date. A cell that was not laid
        // out cannot be found.
        for (int i = 0; i < grid.getChildCount(); i++) if (textOf(grid.getChildAt(i)).contains(time)) return grid.getChildAt(i);
        throw new AssertionError("no issue " + time);
    }

    private static View fragment(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View tabNamed(View v, String name) {
        if (v instanceof TextView && name.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = tabNamed(((ViewGroup) v).getChildAt(i), name);
                // The text view is found depth first. On the way back up, each parent with a click
                // listener replaces it, and the climb stops at the first parent without one, so
                // the tap reaches the clickable tab container.
                if (t != null) return t.getParent() instanceof ViewGroup && ((View) t.getParent()).hasOnClickListeners() ? (View) t.getParent() : t;
            }
        }
        return null;
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent i = nextStarted(from);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    private static HSBPageActivity pages(TabActivity main, String time) {
        issue(issues(main), time).performClick();
        HSBPageActivity page = open(main, HSBPageActivity.class);
        TextView title = page.findViewById(R.id.v_top_title);
        // Runs up to 300 rounds of 50 ms of looper time plus 20 ms of real sleep, so background
        // loading threads can progress. The title is checked before each round.
        for (int i = 0; i < 300 && !"第01版：要闻".contentEquals(title.getText()); i++) {
            later(50);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // Fails here if the first page title never appeared within those rounds.
        assertEquals("第01版：要闻", title.getText().toString());
        return page;
    }

    /** A tap on the shown page image at this fraction of its width and height. */
    private static void tapPage(ImageView page, float fx, float fy) {
        Drawable d = page.getDrawable();
        // Fractions of the drawable's intrinsic size are moved into view coordinates by the image
        // matrix. For example, a 1000 by 1600 image at 0.5 and 0.75 starts as the point 500, 1200.
        float[] p = {d.getIntrinsicWidth() * fx, d.getIntrinsicHeight() * fy};
        page.getImageMatrix().mapPoints(p);
        tap(page, p[0], p[1]);
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, reads as a tap. The idle afterwards
        // lets the tap's handlers run.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        later(500);
    }

    @Test
    public void drawerIssueOpensPagesWhoseAreasCatalogueAndSearchOpenArticles() {
        TabActivity main = mainScreen();
        main.findViewById(R.id.left_hsb).performClick();
        // One second of looper time lets the drawer open before the issue grid is read.
        later(1000);
        HSBPageActivity page = pages(main, "2026-12-15");

        ViewGroup pager = page.findViewById(R.id.vp_hsbpage);
        View image = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) image = pager.getChildAt(i).findViewById(R.id.hv_image);
        }
        // Halfway across and three quarters down the page falls within the area of the park
        // article.
        tapPage((ImageView) image, 0.5f, 0.75f);
        HSBContentActivity article = open(page, HSBContentActivity.class);
        assertEquals("城南口袋公园年底开放", ((TextView) article.findViewById(R.id.tv_hsbcontent_title)).getText().toString());
        assertEquals("第01版：要闻", ((TextView) article.findViewById(R.id.tv_hsbcontent_page)).getText().toString());

        page.findViewById(R.id.v_top_rightlayout).performClick();
        HSBCatalogActivity catalog = open(page, HSBCatalogActivity.class);
        ExpandableListView list = catalog.findViewById(R.id.phel_hsbcatalog);
        layout(list);
        String shown = textOf(list);
        assertTrue(shown, shown.contains("第02版：民生") && shown.contains("地铁新线开通运营") && shown.contains("二十个小区将加装电梯"));

        catalog.findViewById(R.id.v_top_rightlayout).performClick();
        HSBSearchActivity search = open(catalog, HSBSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_hsbsearch_search)).setText("电梯");
        ListView found = search.findViewById(R.id.lv_hsbsearch_search);
        // Typing the query filters the areas down to one, the elevator article on page 2.
        waitFor("filtered areas", () -> found.getAdapter().getCount() == 1);
        layout(found);
        // performItemClick on the first child is used for the row tap.
        found.performItemClick(found.getChildAt(0), 0, 0);
        article = open(search, HSBContentActivity.class);
        assertEquals("二十个小区将加装电梯", ((TextView) article.findViewById(R.id.tv_hsbcontent_title)).getText().toString());
        assertEquals("第02版：民生", ((TextView) article.findViewById(R.id.tv_hsbcontent_page)).getText().toString());
    }

    @Test
    public void readIssueIsCachedUntilItsCacheIsDeleted() {
        TabActivity main = mainScreen();
        // The unread issue shows no delete button.
        assertEquals(View.GONE, issue(issues(main), "2026-12-16").findViewById(R.id.iv_delete).getVisibility());
        View high = issue(issues(main), "2026-12-15").findViewById(R.id.ll_size_high);
        assertTrue(high.getHeight() > 0);
        high.performClick();
        Intent highPages = nextStarted(main);
        assertEquals(HSBPageActivity.class.getName(), highPages.getComponent().getClassName());
        // The high-quality link starts the page viewer with IsHigh set.
        assertTrue(highPages.getBooleanExtra("IsHigh", false));
        // Reading the other issue through its pages stores it, and the reloaded grid then marks it
        // with a delete button.
        pages(main, "2026-12-16").finish();

        // A new main screen rebuilds the grid from stored state.
        TabActivity again = Robolectric.buildActivity(TabActivity.class).setup().get();
        View read = issue(issues(again), "2026-12-16");
        assertEquals(View.VISIBLE, read.findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.GONE, issue(issues(again), "2026-12-15").findViewById(R.id.iv_delete).getVisibility());
        read.findViewById(R.id.iv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(textOf(confirm.getWindow().getDecorView()).contains("确定要将华商报2026-12-16缓存删除吗？"));
        // The right button confirms the deletion. The grid is laid out again so its cells reflect
        // the cleared cache.
        confirm.findViewById(R.id.dialog_right_btn).performClick();
        layout(again.findViewById(R.id.ac_hsb_nsgridview));
        assertEquals(View.GONE, issue(issues(again), "2026-12-16").findViewById(R.id.iv_delete).getVisibility());
    }

    private static android.webkit.WebView page(View root) {
        // Depth-first search that returns the first WebView in the tree, or null if there is none.
        if (root instanceof android.webkit.WebView) return (android.webkit.WebView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.webkit.WebView w = page(((ViewGroup) root).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void forumThreadFromAUsersPageOpensItsVoteAndSignUp() throws Exception {
        TabActivity main = mainScreen();
        String phone = "13800000088";
        // A phone of two accounts; closing the list keeps the first with its phone, so voting needs no binding.
        loginsendActivity send = codeSent(main, phone);
        waitFor("account list", () -> shadowOf(send).peekNextStartedActivity() != null);
        open(send, NumLoginActivity.class).onBackPressed();
        main.findViewById(R.id.home_fragment_seach).performClick();
        SearchAllActivity search = open(main, SearchAllActivity.class);
        EditText box = search.findViewById(R.id.ac_search_key);
        box.setText("张晓");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView users = list(fragment(search, UserListFragment.class));
        waitFor("user found", () -> {
            layout(users);
            return users.getChildCount() > 0 && textOf(users.getChildAt(0)).contains("张晓");
        });
        // The user's icon, not the whole row, opens the user page.
        users.getChildAt(0).findViewById(R.id.image_useriocn).performClick();
        UserCenterActivity user = open(search, UserCenterActivity.class);

        // The 帖子 tab is clicked through its clickable container and given half a second to switch.
        tabNamed(user.findViewById(R.id.tab), "帖子").performClick();
        later(500);
        RecyclerView threads = list(fragment(user, UseBBsFragment.class));
        waitFor("the user's threads", () -> {
            layout(threads);
            return textOf(threads).contains("雪天拍城墙的几个机位") && textOf(threads).contains("地铁新线开通");
        });
        View row = threads.getChildAt(0);
        // Starts from the first row, then takes the last row that mentions the subway thread.
        for (int i = 0; i < threads.getChildCount(); i++) if (textOf(threads.getChildAt(i)).contains("地铁新线开通")) row = threads.getChildAt(i);
        row.performClick();
        BBSDetailsActivity thread = open(user, BBSDetailsActivity.class);
        android.webkit.WebView web = page(thread.findViewById(R.id.wv_bbs_details));
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded thread URL must carry thread id 1 and user id 801.
        assertTrue(url, url.contains("readapp.php") && url.contains("tid=1") && url.contains("userid=801"));

        // Calling the client's override hook directly with an app link makes the thread screen
        // start the vote page, with ac 0 and the thread id 1 as extras.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hs://vote?ac=0");
        Intent vote = nextStarted(thread);
        assertEquals(VotepageActivity.class.getName(), vote.getComponent().getClassName());
        assertEquals(0, vote.getIntExtra("ac", -1));
        assertEquals(1, vote.getIntExtra("id", -1));
        VotepageActivity votes = Robolectric.buildActivity(VotepageActivity.class, vote).setup().get();
        waitFor("the thread's vote page", () -> loaded(votes).contains("地铁新线开通，大家体验如何？"));

        // The JavaScript bridge is looked up by its registered name, and apply is called on it
        // reflectively with the sign-up id.
        Object js = shadowOf(web).getJavascriptInterface("androidjsinterface");
        js.getClass().getMethod("apply", String.class).invoke(js, "7");
        BBSApplyActivity apply = open(thread, BBSApplyActivity.class);
        // The sign-up form is prefilled with the logged-in phone.
        assertEquals(phone, ((EditText) apply.findViewById(R.id.et_phone)).getText().toString());
        ((EditText) apply.findViewById(R.id.et_name)).setText("赵强");
        ((EditText) apply.findViewById(R.id.et_sum)).setText("2");
        apply.findViewById(R.id.tv_submit).performClick();
        // A result of RESULT_OK marks the sign-up as accepted.
        waitFor("sign-up accepted", () -> shadowOf(apply).getResultCode() == Activity.RESULT_OK);
        // ac=1 opens the thread's sign-up list rather than its vote.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hs://vote?ac=1");
        VotepageActivity signUps = open(thread, VotepageActivity.class);
        waitFor("my sign-up on the thread's sign-up page", () -> loaded(signUps).contains("你已报名"));
    }

    /** The html the screen's web view was last given. */
    private static String loaded(Activity a) {
        ShadowWebView.LoadDataWithBaseURL d = shadowOf(page(a.getWindow().getDecorView())).getLastLoadDataWithBaseURL();
        // Returns an empty string when nothing has been loaded yet, so polling with contains works
        // before the page arrives.
        return d == null ? "" : d.data;
    }
}
