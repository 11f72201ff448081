/*
 * Robolectric tests that open the search screen from the home tab's search bar and check what a
 * typed keyword produces. The helpers chain together: openSearch starts the screen from the intent
 * the tap fires, search submits a key through the keyboard's search action, tab finds a result
 * fragment's view by class, and row or waitRow lays out that fragment's list until a row with the
 * given text is bound. One test checks that results reach each kind of result tab and that tapping
 * results launches the right screens with ids. The other checks that search history persists
 * across screens, keeps one label per keyword and is emptied through a confirm dialog.
 */
package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.activity.SearchAllActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.activity.ToutiaoUserActivity;
import com.alvovik.zhangshangxian.fragment.AllSeachBeanFragment;
import com.alvovik.zhangshangxian.fragment.HomeTopFragment;
import com.alvovik.zhangshangxian.fragment.LiveHomeFragment;
import com.alvovik.zhangshangxian.fragment.LocfollowFragment;
import com.alvovik.zhangshangxian.fragment.TouTiaoUserFragment;
import com.alvovik.zhangshangxian.fragment.UserListFragment;
import com.alvovik.zhangshangxian.fragment.VideoTopFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Search from the home search bar: the seven result tabs, the history labels. */
public class SearchTest extends AppTestBase {

    /**
     * Waits for the search bar first, since the home fragment may not have built its view yet. The
     * intent it fires is then replayed into a fully set-up SearchAllActivity, so any extras carry
     * over.
     */
    private static SearchAllActivity openSearch(TabActivity main) {
        waitFor("home search bar", () -> main.findViewById(R.id.home_fragment_seach) != null);
        main.findViewById(R.id.home_fragment_seach).performClick();
        Intent i = nextStarted(main);
        assertEquals(SearchAllActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(SearchAllActivity.class, i).setup().get();
    }

    private static void search(SearchAllActivity s, String key) {
        EditText box = s.findViewById(R.id.ac_search_key);
        box.setText(key);
        // Fires the editor action that the keyboard's search key sends, so the search runs through
        // the same listener a user triggers.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static View tab(SearchAllActivity s, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that class. Missing fragments fail fast, and
        // the view may still be null if the fragment has not created it.
        for (Fragment f : s.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list row showing this text, bound by laying the list out. */
    private static View row(View tab, String text) {
        RecyclerView r = list(tab);
        // A RecyclerView only creates child views during layout, so it is measured and laid out at
        // 720x4000 each time to bind any newly arrived adapter data. Rows that fall below 4000 px
        // are never children, so row cannot find them.
        r.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 720, 4000);
        for (int i = 0; i < r.getChildCount(); i++) if (textOf(r.getChildAt(i)).contains(text)) return r.getChildAt(i);
        return null;
    }

    private static void waitRow(View tab, String text) {
        // Each poll lays the list out again, so results that load asynchronously are picked up
        // once they are bound.
        waitFor(text, () -> row(tab, text) != null);
    }

    @Test
    public void keywordFillsEveryResultTabAndAnArticleOpens() {
        TabActivity main = mainScreen();
        SearchAllActivity s = openSearch(main);
        search(s, "公园");
        View all = tab(s, AllSeachBeanFragment.class);
        waitRow(all, "城南新建三座口袋公园年底前开放");
        waitRow(all, "周末带娃去了新开的口袋公园");
        waitRow(tab(s, HomeTopFragment.class), "城南新建三座口袋公园年底前开放");
        waitRow(tab(s, LocfollowFragment.class), "周末带娃去了新开的口袋公园");
        // The results area must be showing once a search has run.
        assertEquals(View.VISIBLE, s.findViewById(R.id.ly).getVisibility());

        row(all, "城南新建三座口袋公园年底前开放").performClick();
        Intent open = nextStarted(s);
        assertEquals(NewsAtlasActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the article opens NewsAtlasActivity with the article's id passed as the aid
        // extra.
        assertEquals("2", open.getStringExtra("aid"));

        search(s, "城市");
        waitRow(tab(s, TouTiaoUserFragment.class), "城市晚报");
        // The tap goes to the avatar inside the row, not the row itself, to open the account's
        // page.
        row(tab(s, TouTiaoUserFragment.class), "城市晚报").findViewById(R.id.image_useriocn).performClick();
        open = nextStarted(s);
        assertEquals(ToutiaoUserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));
        search(s, "张晓");
        waitRow(tab(s, UserListFragment.class), "张晓");
        search(s, "新能源");
        waitRow(tab(s, VideoTopFragment.class), "三分钟看懂新能源电池");
        search(s, "灯会");
        waitRow(tab(s, LiveHomeFragment.class), "新年灯会开幕式");
    }

    @Test
    public void historyLabelsRepeatASearchAndClearOnConfirm() {
        TabActivity main = mainScreen();
        SearchAllActivity first = openSearch(main);
        // A fresh install has no history, so the history block starts hidden.
        assertEquals(View.GONE, first.findViewById(R.id.ly_Labels).getVisibility());
        search(first, "公园");
        search(first, "城市");
        // Repeating a keyword must not add a second label.
        search(first, "公园");
        first.finish();

        // History outlives the finished screen, so a newly opened one must show it.
        SearchAllActivity s = openSearch(main);
        assertEquals(View.VISIBLE, s.findViewById(R.id.ly_Labels).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.ly).getVisibility());
        ViewGroup labels = s.findViewById(R.id.labels);
        // Three searches with one repeat leave two labels. The repeated keyword comes first, so
        // the most recent search is listed first.
        assertEquals(2, labels.getChildCount());
        assertEquals("公园", ((TextView) labels.getChildAt(0)).getText().toString());
        // The second label is the earlier keyword; tapping it reruns that search and switches to
        // the results area.
        labels.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, s.findViewById(R.id.ly).getVisibility());
        waitRow(tab(s, TouTiaoUserFragment.class), "城市晚报");

        s.findViewById(R.id.image_dele).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_right_btn).performClick();
        // Drains the main looper so work posted by the confirm button, such as dismissing the
        // dialog, runs before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        s.finish();
        SearchAllActivity again = openSearch(main);
        // After clearing, a newly opened screen has no labels, hides the history block and shows
        // the results area.
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.labels)).getChildCount());
        assertEquals(View.GONE, again.findViewById(R.id.ly_Labels).getVisibility());
        assertTrue(again.findViewById(R.id.ly).getVisibility() == View.VISIBLE);
    }
}
