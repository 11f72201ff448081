/*
 * Checks the main screen under Robolectric: the home tab shows the server's columns and a filled
 * list, and each bottom tab shows its fragment. The post tab sends a signed-out user to login.
 */
package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.fragment.HomeFragment;
import com.alvovik.zhangshangxian.fragment.HomeHelpFragment;
import com.alvovik.zhangshangxian.fragment.HomeLocFragment;
import com.alvovik.zhangshangxian.fragment.HomeMefragment;

import org.junit.Test;

/** The main screen: home with the server's columns and first list, then each bottom tab. */
public class MainScreenTest extends AppTestBase {

    /**
     * Returns the first visible fragment of `type` among the activity's top-level fragments, or
     * null if none.
     */
    private static Fragment shown(TabActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f;
        }
        return null;
    }

    /**
     * Returns the largest item count of any `RecyclerView` with an adapter in the tree. A
     * `RecyclerView` with an adapter is not searched further. A tree with none returns 0.
     */
    private static int listed(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            return ((RecyclerView) root).getAdapter().getItemCount();
        }
        int n = 0;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) n = Math.max(n, listed(g.getChildAt(i)));
        }
        return n;
    }

    @Test
    public void homeShowsServerColumnsAndListThenEachTabOpens() {
        TabActivity a = mainScreen();
        waitFor("home tab", () -> shown(a, HomeFragment.class) != null);
        View home = shown(a, HomeFragment.class).getView();
        ViewPager pager = home.findViewById(R.id.ac_home_viewpager);
        waitFor("the server's columns", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        waitFor("the first list", () -> listed(home) > 1);
        // The second column's title must appear somewhere in the home view's text, which shows the
        // server's columns were drawn.
        assertTrue(textOf(home).contains(String.valueOf(pager.getAdapter().getPageTitle(1))));

        a.findViewById(R.id.tab_help).performClick();
        waitFor("help tab", () -> shown(a, HomeHelpFragment.class) != null);
        a.findViewById(R.id.tab_nearby).performClick();
        waitFor("nearby tab", () -> shown(a, HomeLocFragment.class) != null);
        a.findViewById(R.id.tab_my_bg).performClick();
        waitFor("me tab", () -> shown(a, HomeMefragment.class) != null);

        a.findViewById(R.id.tab_post).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
