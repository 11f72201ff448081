/*
 * Robolectric tests that open articles from the recommended feed. They check that like, collect
 * and follow survive reopening, that a signed-out like goes to login, that a WeChat share and a
 * poster appear in the server log, and that not-interested and blocking remove rows from a
 * reloaded feed. Helpers make a new signed-in user, find views and icon resources on the article
 * screen, and read the server's console lines for an API action from the file named by the
 * server.log property. Feed pages, rows and article screens come from FeedTest.
 */
package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Reading an article (like, collect, follow the author) and sharing, the poster, hiding and blocking it. */
public class ArticleTest extends AppTestBase {

    /** A number no earlier run has signed in with, so each run starts with a new user on the server. */
    private static String newMobile() {
        // The last eight digits of the current millisecond time, zero-padded, follow 137, so
        // 1700000012345 ms gives 13700012345.
        return "137" + String.format("%08d", System.currentTimeMillis() % 100000000L);
    }

    /** Signed in on the main screen with the recommended list loaded. */
    private static TabActivity signedIn() {
        TabActivity main = mainScreen();
        login(main, newMobile());
        // The feed counts as ready once page 0 has a view, a list and the first test article's
        // row, and each link is checked because any of them may still be null while loading.
        waitFor("recommended list", () -> FeedTest.page(main, 0) != null && FeedTest.page(main, 0).getView() != null
                && FeedTest.list(FeedTest.page(main, 0).getView()) != null
                && FeedTest.row(FeedTest.list(FeedTest.page(main, 0).getView()), FeedTest.ARTICLE_1) != null);
        return main;
    }

    private static RecyclerView feed(TabActivity main) {
        return FeedTest.list(FeedTest.page(main, 0).getView());
    }

    /** Taps the feed row with this title and opens the article it starts. */
    private static NewsAtlasActivity open(TabActivity main, String title) {
        // The row's click records the started intent on main, and FeedTest.article is handed that
        // intent with the expected title.
        FeedTest.row(feed(main), title).performClick();
        return FeedTest.article(nextStarted(main), title);
    }

    private static String shown(NewsAtlasActivity a) {
        return textOf(a.getWindow().getDecorView());
    }

    private static int resOf(NewsAtlasActivity a, int id) {
        // Reads the resource id that the ImageView's drawable was created from, so state is
        // checked by which icon is set.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The screen's own view with this id, not one of the same id inside its lists' rows. */
    private static View own(View v, int id) {
        if (v.getId() == id) return v;
        // Lists are not searched, so an image_more inside a list row is never returned in place of
        // the screen's own one.
        if (!(v instanceof ViewGroup) || v instanceof RecyclerView) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = own(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    /** The server's console lines for one API action. */
    private static String served(String action) {
        StringBuilder sb = new StringBuilder();
        try {
            for (String l : Files.readAllLines(Paths.get(System.getProperty("server.log")))) {
                // Lines are matched by the action name in brackets, and an empty result means the
                // action was never logged.
                if (l.contains("[" + action + "]")) sb.append(l).append('\n');
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return sb.toString();
    }

    @Test
    public void likeCollectAndFollowAreKeptWhenTheArticleIsOpenedAgain() {
        TabActivity main = signedIn();
        NewsAtlasActivity a = open(main, FeedTest.ARTICLE_1);
        TextView likes = a.findViewById(R.id.newzan_number);
        // The like count is parsed before the tap so the reopened article can be expected to show
        // it plus one.
        int before = Integer.parseInt(likes.getText().toString());

        a.findViewById(R.id.ly_zan).performClick();
        waitFor("like counted", () -> likes.getText().toString().equals("" + (before + 1)));
        a.findViewById(R.id.image_save).performClick();
        waitFor("collected", () -> shown(a).contains("收藏成功"));
        a.findViewById(R.id.image_follow).performClick();
        waitFor("followed", () -> shown(a).contains("关注成功"));

        // Reopening loads the article again, so the count and icons must reflect what was stored
        // rather than the first screen's state.
        NewsAtlasActivity again = open(main, FeedTest.ARTICLE_1);
        assertEquals("" + (before + 1), ((TextView) again.findViewById(R.id.newzan_number)).getText().toString());
        assertEquals(R.drawable.icon_news_zan_red, resOf(again, R.id.image_newzan));
        assertEquals(R.drawable.icon_news_saved, resOf(again, R.id.image_save));
        assertEquals(R.drawable.btn_news_followed, resOf(again, R.id.image_follow));
    }

    @Test
    public void signedOutLikeGoesToLogin() {
        TabActivity main = mainScreen();
        // Without signing in, the test only waits for the feed row.
        waitFor("recommended list", () -> FeedTest.page(main, 0) != null && FeedTest.page(main, 0).getView() != null
                && FeedTest.list(FeedTest.page(main, 0).getView()) != null
                && FeedTest.row(feed(main), FeedTest.ARTICLE_1) != null);
        NewsAtlasActivity a = open(main, FeedTest.ARTICLE_1);
        a.findViewById(R.id.ly_zan).performClick();
        // A signed-out like starts LoginActivity instead of counting.
        assertEquals("com.alvovik.zhangshangxian.activity.LoginActivity", nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void shareToWeChatIsCountedAndAPosterIsMade() {
        TabActivity main = signedIn();
        NewsAtlasActivity a = open(main, FeedTest.ARTICLE_1);
        // The length of all earlier share lines is the baseline, and any newly logged share makes
        // it grow.
        int sharesBefore = served("statistics_share").length();

        a.findViewById(R.id.image_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.dl_share_wx).performClick();
        assertFalse(share.isShowing());
        waitFor("share counted", () -> served("statistics_share").length() > sharesBefore);
        String last = served("statistics_share").trim();
        // Only the last share line is kept, and it must carry channel 1 and object 1 from this
        // tap.
        last = last.substring(last.lastIndexOf('\n') + 1);
        assertTrue(last, last.contains("channel=1,") && last.contains("objectid=1,"));

        // A target tapped before any template has come shares nothing and closes both dialogs.
        a.findViewById(R.id.image_share).performClick();
        // The haibao entry opens a second dialog on top of the share dialog.
        share.findViewById(R.id.dl_share_haibao).performClick();
        Dialog early = ShadowDialog.getLatestDialog();
        early.findViewById(R.id.dl_share_wx).performClick();
        assertFalse(early.isShowing() || share.isShowing());

        a.findViewById(R.id.image_share).performClick();
        share.findViewById(R.id.dl_share_haibao).performClick();
        Dialog poster = ShadowDialog.getLatestDialog();
        // The poster dialog must be a new dialog, not the share dialog shown again.
        assertTrue(poster != share && poster.isShowing());
        RecyclerView templates = poster.findViewById(R.id.list_view);
        // Sharing waits for exactly two templates and then for the server log to show the poster
        // made for object 1.
        waitFor("poster templates", () -> templates.getAdapter().getItemCount() == 2);
        waitFor("poster made", () -> served("share_creatPoster").contains("objectid=1,"));
        poster.findViewById(R.id.dl_share_wx).performClick();
        assertFalse(poster.isShowing());
        // Sharing from the poster closes both dialogs.
        assertFalse(share.isShowing());
    }

    @Test
    public void notInterestedHidesTheRowAndBlockingHidesTheAuthorsItems() {
        TabActivity main = signedIn();
        String hide = "城南新建三座口袋公园年底前开放", byBlocked = "年末消费数据出炉：本地餐饮增长明显";

        // image_more on this row opens its menu, and tv_dislike removes the row from the list.
        FeedTest.row(feed(main), hide).findViewById(R.id.image_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_dislike).performClick();
        waitFor("row removed", () -> FeedTest.row(feed(main), hide) == null);

        NewsAtlasActivity a = open(main, byBlocked);
        // own finds the article screen's more button, not one inside a list row.
        own(a.getWindow().getDecorView(), R.id.image_more).performClick();
        TextView block = ShadowDialog.getLatestDialog().findViewById(R.id.tv_shield);
        assertTrue(block.getText().toString(), block.getText().toString().startsWith("屏蔽作者："));
        block.performClick();
        // 拉入黑名单 on screen shows the author was blocked.
        waitFor("blocked", () -> shown(a).contains("拉入黑名单"));
        own(a.getWindow().getDecorView(), R.id.image_more).performClick();
        // The block entry is tapped a second time from a fresh menu before the feed is reloaded.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_shield).performClick();
        // settled waits for every running request to finish, so the reload sees the blocks.
        settled();

        // autoRefresh reloads page 0, which must now lack the blocked author's article while the
        // first test article is back.
        FeedTest.page(main, 0).autoRefresh();
        waitFor("list reloaded", () -> FeedTest.row(feed(main), FeedTest.ARTICLE_1) != null && FeedTest.row(feed(main), byBlocked) == null);
        assertNull(FeedTest.row(feed(main), hide));
        // The hidden row stays gone, and an unrelated article still listed shows the reload did
        // not empty the feed.
        assertNotNull(FeedTest.row(feed(main), "地铁新线开通首日客流破十万"));

        tap(main.findViewById(R.id.tab_nearby));
        // The nearby tab is opened and the row with this text is tapped through HelpFlowTest.
        HelpFlowTest.tapRow(HelpFlowTest.root(main), "周末带娃去了新开的口袋公园");
    }
}
