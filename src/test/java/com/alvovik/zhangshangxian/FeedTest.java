/*
 * Checks the ways content opens: a home feed row, a push notification broadcast, an outside view
 * link handed to the tab screen, and links found in text. The feed helpers get the home
 * ViewPager's page fragment by index and take the first shown list in its view. They then find a
 * row by the title held in the adapter's data. Every start of the article screen ends in
 * article(), which checks the started intent's class and waits for the exact title. The helpers
 * return null instead of failing, so they can sit inside waitFor conditions that are retried.
 */
package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvovik.zhangshangxian.activity.LoadAdPicActivity;
import com.alvovik.zhangshangxian.activity.NearVideoActivity;
import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.fragment.HomeFragment;
import com.alvovik.zhangshangxian.fragment.HomeTopFragment;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.utils.TextUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push and outside links open content; the home feed's tabs and opening an item. */
public class FeedTest extends AppTestBase {

    static final String ARTICLE_1 = "老城区改造方案公示，二十个小区将加装电梯";

    /** The row of the list that shows the item with this title, scrolled into view; null if not listed. */
    static View row(RecyclerView list, String title) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Searches the adapter's data rather than the views, so a title counts as listed even
        // while its row is off screen. The index is then shifted by the header count: data item 0
        // behind one header is adapter position 1.
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            if (item instanceof HomeListitemInfo && title.equals(((HomeListitemInfo) item).getTitle())) {
                int at = i + adapter.getHeaderLayoutCount();
                list.scrollToPosition(at);
                // Running the main looper lets the layout requested by the scroll take place. If
                // the holder is still not bound, the method gives null, which a waiting caller
                // reads as not ready.
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(at);
                return h == null ? null : h.itemView;
            }
        }
        return null;
    }

    static RecyclerView list(View root) {
        // Only a RecyclerView that is shown counts, so the lists of hidden pages are passed over.
        // The search is depth-first and pre-order.
        if (root instanceof RecyclerView && root.isShown()) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) root).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    static HomeTopFragment page(TabActivity a, int i) {
        // Only the first HomeFragment found is used, whatever the result.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ViewPager pager = f.getView().findViewById(R.id.ac_home_viewpager);
                // Gives null while the pager has no adapter, which the waits below read as not
                // ready.
                if (pager.getAdapter() == null) return null;
                // Asks the pager's own adapter for the item at index i; the cast requires that
                // item to be a HomeTopFragment.
                return (HomeTopFragment) pager.getAdapter().instantiateItem(pager, i);
            }
        }
        return null;
    }

    /** Starts the article screen the intent names and waits until the article is shown. */
    static NewsAtlasActivity article(Intent i, String title) {
        assertEquals(NewsAtlasActivity.class.getName(), i.getComponent().getClassName());
        NewsAtlasActivity a = Robolectric.buildActivity(NewsAtlasActivity.class, i).setup().get();
        TextView t = a.findViewById(R.id.newtitle);
        // Exact equality with the whole title, not a substring.
        waitFor("article " + title, () -> title.equals(t.getText().toString()));
        return a;
    }

    @Test
    public void homeFeedTabsShowTheirListsAndARowOpensTheArticle() {
        TabActivity main = mainScreen();
        // Each clause guards the next, so the condition is false rather than throwing while the
        // page, its view, its list or the row is not there yet.
        waitFor("recommended list", () -> page(main, 0) != null && page(main, 0).getView() != null
                && list(page(main, 0).getView()) != null && row(list(page(main, 0).getView()), ARTICLE_1) != null);
        RecyclerView feed = list(page(main, 0).getView());

        ViewPager pager = main.findViewById(R.id.ac_home_viewpager);
        // Page 3 must list the article and, as checked next, must not list the other title.
        pager.setCurrentItem(3);
        waitFor("local column list", () -> page(main, 3) != null && page(main, 3).getView() != null && list(page(main, 3).getView()) != null
                && list(page(main, 3).getView()).getChildCount() > 0 && row(list(page(main, 3).getView()), ARTICLE_1) != null);
        RecyclerView local = list(page(main, 3).getView());
        assertNotNull(row(local, ARTICLE_1));
        assertNull(row(local, "国产大模型芯片迎来新一轮量产"));

        // Going back to page 0 and running the looper shows the first page's list again before its
        // row is clicked.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        row(feed, ARTICLE_1).performClick();
        Intent open = nextStarted(main);
        // The row's intent names the article by id, and the test expects "1" for ARTICLE_1.
        assertEquals("1", open.getStringExtra("aid"));
        NewsAtlasActivity a = article(open, ARTICLE_1);
        assertTrue(textOf(a.findViewById(R.id.news_name)).length() > 0);
    }

    @Test
    public void pushNotificationOpensTheArticleItNames() {
        mainScreen();
        Application app = RuntimeEnvironment.getApplication();
        // The action and extra key are the push library's notification-opened ones. Limiting the
        // broadcast to the app's package sends it only to the app's own receivers. The JSON extra
        // names channel 1 and object "1".
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"channel\":1,\"objectid\":\"1\"}");
        app.sendBroadcast(push);
        // Broadcast receivers run on the main looper, so it is idled before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the push opened nothing", open);
        // Besides naming the article, the started intent must carry isN set to true.
        assertTrue(open.getBooleanExtra("isN", false));
        article(open, ARTICLE_1);
    }

    @Test
    public void viewLinkOpensTheArticle() {
        // The application's onCreate runs again after agreed(), before the tab screen is built
        // with the link.
        agreed();
        ((TouTiaoApplication) RuntimeEnvironment.getApplication()).onCreate();
        // The query names channel 1 and object 1, as the push does, so the tab screen must start
        // the same article.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.newsportal.example/?channel=1&oid=1"));
        TabActivity main = Robolectric.buildActivity(TabActivity.class, link).setup().get();
        article(nextStarted(main), ARTICLE_1);
    }

    @Test
    public void linksInTextGoByChannelPathOrToTheWebPage() {
        android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // A link on the portal's own host with the path news/7/9 must open NearVideoActivity, with
        // the last segment, "9", as its id.
        TextUtil.gourl("https://www.newsportal.example/news/7/9", app);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(NearVideoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("9", i.getStringExtra("id"));
        // A link on another host goes to LoadAdPicActivity, which receives it unchanged as its url
        // extra.
        TextUtil.gourl("https://other.example/page.html", app);
        i = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadAdPicActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("https://other.example/page.html", i.getStringExtra("url"));
    }
}
