/*
 * Drives the app's media screens end to end under Robolectric, starting each test from the main
 * tab screen and tapping rows found by their text. The gallery, video and special-topic screens
 * open from home feed rows. Short videos and live broadcasts open after column switches the home
 * pager to a named column; the fragment it returns supplies the list that later taps search.
 * Several checks build a fresh TabActivity to see what a reload shows, so likes, comments,
 * dislikes and reports must outlast the screen that made them. The live test starts through
 * laterStart, which reruns application startup before the splash screen hands over to the main
 * screen.
 */
package com.alvovik.zhangshangxian;

import static com.alvovik.zhangshangxian.CommentTest.homeList;
import static com.alvovik.zhangshangxian.CommentTest.open;
import static com.alvovik.zhangshangxian.CommentTest.row;
import static com.alvovik.zhangshangxian.CommentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;

import com.alvovik.zhangshangxian.activity.GraphicliveActivity;
import com.alvovik.zhangshangxian.activity.Live360Activity;
import com.alvovik.zhangshangxian.activity.LiveActivity;
import com.alvovik.zhangshangxian.activity.LiveDestActivity;
import com.alvovik.zhangshangxian.activity.LoadingActivity;
import com.alvovik.zhangshangxian.activity.MyLikeActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.activity.NewImagesActivity;
import com.alvovik.zhangshangxian.activity.NewSpecialActivity;
import com.alvovik.zhangshangxian.activity.NewVedioActivity;
import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.fragment.HomeFragment;
import com.alvovik.zhangshangxian.fragment.IMLivefragment;
import com.alvovik.zhangshangxian.fragment.VideoTopFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Galleries, news videos and special topics; short videos; live broadcasts. */
public class MediaTest extends AppTestBase {

    /**
     * Each screen opens from the same feed in turn. The gallery's counter shows a one-based
     * position over the adapter's page count.
     */
    @Test
    public void galleryVideoAndSpecialOpenFromTheFeed() {
        TabActivity main = mainScreen();
        RecyclerView feed = homeList(main);

        tap(row(feed, "古城墙雪景图集"));
        NewImagesActivity gallery = open(main, NewImagesActivity.class);
        ViewPager pager = gallery.findViewById(R.id.newimages_viewpager);
        // The count and position checks below depend on the adapter, so they wait until it has
        // been set.
        waitFor("gallery", () -> pager.getAdapter() != null);
        assertEquals("古城墙雪景图集", textOf(gallery.findViewById(R.id.image_title)).trim());
        assertEquals("1", textOf(gallery.findViewById(R.id.tv_postion)).trim());
        int pages = pager.getAdapter().getCount();
        assertEquals(String.valueOf(pages), textOf(gallery.findViewById(R.id.tv_number)).trim());
        // Moving to index 1 must change the position text to "2", so the counter is the zero-based
        // pager index plus one.
        pager.setCurrentItem(1);
        assertEquals("2", textOf(gallery.findViewById(R.id.tv_postion)).trim());

        tap(row(feed, "三分钟看懂新能源电池"));
        NewVedioActivity video = open(main, NewVedioActivity.class);
        waitFor("video", () -> textOf(video.findViewById(R.id.video_title)).contains("三分钟看懂新能源电池"));
        assertTrue(textOf(video.findViewById(R.id.tv_playcount)).contains("次播放"));

        tap(row(feed, "专题：冬季出行指南"));
        NewSpecialActivity special = open(main, NewSpecialActivity.class);
        RecyclerView items = special.findViewById(R.id.recyclerView);
        // Waits for at least two items before the list is searched for a row.
        waitFor("special", () -> items.getAdapter().getItemCount() > 1);
        assertTrue(textOf(special.findViewById(R.id.tv_title)).contains("冬季出行指南"));
        tap(row(items, "今日早高峰"));
        open(special, NewsAtlasActivity.class);
    }

    /** The home column with this name, made the current page. */
    static Fragment column(TabActivity main, String name) {
        // Scans every fragment the main screen's manager holds. If several are HomeFragment, the
        // last one wins.
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = (HomeFragment) f;
        ViewPager pager = home.getView().findViewById(R.id.ac_home_viewpager);
        waitFor("columns", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        // Searches linearly from index 0, comparing each page title through String.valueOf, and
        // picks the first column whose title equals the name.
        int i = 0;
        while (!name.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) i++;
        pager.setCurrentItem(i);
        // Idling the main looper runs the work queued by the page change, so the column's view
        // exists before the fragment is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    @Test
    public void shortVideosSwipeAndLike() {
        TabActivity main = mainScreen();
        login(main, ProfileTest.fresh());
        Fragment videos = column(main, "视频");
        RecyclerView pager = videos.getView().findViewById(R.id.home_recycleview);
        waitFor("videos", () -> pager.getAdapter().getItemCount() > 1);
        View first = row(pager, "雪后的钟楼");
        assertTrue(textOf(first).contains("@"));
        // The like state and count are read before the tap, so the check holds whether or not this
        // account starts with the video liked.
        boolean liked = first.findViewById(R.id.image_zan).isSelected();
        int count = Integer.parseInt(textOf(first.findViewById(R.id.like_num)).trim());
        tap(first.findViewById(R.id.image_zan));
        waitFor("like toggled", () -> row(pager, "雪后的钟楼").findViewById(R.id.image_zan).isSelected() != liked);
        // For example, 12 likes with the video not yet liked must become 13 after the tap; 12 with
        // it already liked must become 11.
        assertEquals(String.valueOf(liked ? count - 1 : count + 1), textOf(row(pager, "雪后的钟楼").findViewById(R.id.like_num)).trim());

        int comments = Integer.parseInt(textOf(row(pager, "雪后的钟楼").findViewById(R.id.comment_num)).trim());
        tap(row(pager, "雪后的钟楼").findViewById(R.id.show_comment));
        // The comment box is reached through the latest dialog. Its root view holds the post
        // button and the posted text.
        View pop = ShadowDialog.getLatestDialog().findViewById(R.id.ed_context).getRootView();
        ((EditText) pop.findViewById(R.id.ed_context)).setText("钟楼雪景真美");
        tap(pop.findViewById(R.id.tv_post));
        waitFor("comment shown", () -> textOf(pop).contains("钟楼雪景真美"));
        // A newly built main screen reloads the column, so the raised comment count must come from
        // the stored comment rather than from the open dialog.
        RecyclerView again = column(Robolectric.buildActivity(TabActivity.class).setup().get(), "视频").getView().findViewById(R.id.home_recycleview);
        waitFor("videos again", () -> again.getAdapter().getItemCount() > 1);
        assertEquals(String.valueOf(comments + 1), textOf(row(again, "雪后的钟楼").findViewById(R.id.comment_num)).trim());
        tap(row(again, "雪后的钟楼").findViewById(R.id.show_comment));
        // With 4 comments before, the dialog header must read "5 回复".
        assertEquals((comments + 1) + " 回复", textOf(ShadowDialog.getLatestDialog().findViewById(R.id.tv_comment_number)).trim());
        View listed = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitFor("its comments", () -> textOf(listed).contains("钟楼雪景真美"));
        tap(row(again, "老街早点一分钟").findViewById(R.id.show_comment));
        settled();
        waitFor("the answer shown", () -> true);
        // The list taken from the first video's dialog must drop the new comment once the second
        // video's comments are requested.
        assertFalse(textOf(listed), textOf(listed).contains("钟楼雪景真美"));

        tap(row(pager, "雪后的钟楼").findViewById(R.id.image_share));
        ShadowDialog.getLatestDialog().findViewById(R.id.dl_share_wx).performClick();
        View second = row(pager, "老街早点一分钟");
        // substring(1) drops the first character of the shown name, so the author can be compared
        // with the shield text after the colon.
        String author = textOf(second.findViewById(R.id.tv_name)).trim().substring(1);
        tap(second.findViewById(R.id.image_share));
        Dialog share = ShadowDialog.getLatestDialog();
        String menu = textOf(share.getWindow().getDecorView());
        // Splitting with limit -1 keeps empty trailing pieces. One occurrence therefore gives two
        // pieces even at the end of the text, none gives one, and two give three.
        assertEquals(menu, 2, menu.split("举报", -1).length);
        tap(share.findViewById(R.id.ly_report));
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals("屏蔽作者：" + author, textOf(more.findViewById(R.id.tv_shield)).trim());
        tap(more.findViewById(R.id.tv_dislike));
        settled();
        tap(row(pager, "老街早点一分钟").findViewById(R.id.image_share));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ly_report));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_report));
        settled();
        // A reloaded column must still list the first video, since row fails otherwise. The
        // disliked and reported second video must be gone.
        RecyclerView after = column(Robolectric.buildActivity(TabActivity.class).setup().get(), "视频").getView().findViewById(R.id.home_recycleview);
        waitFor("videos after", () -> after.getAdapter().getItemCount() > 0);
        row(after, "雪后的钟楼");
        assertFalse(shows(after, "老街早点一分钟"));
    }

    @Test
    public void aLikedVideoShowsInMyLikesUntilUnliked() {
        TabActivity main = mainScreen();
        login(main, ProfileTest.fresh());
        tap(row(homeList(main), "三分钟看懂新能源电池"));
        NewVedioActivity video = open(main, NewVedioActivity.class);
        waitFor("video", () -> textOf(video.findViewById(R.id.video_title)).contains("三分钟看懂新能源电池"));
        // The like is given on the video screen, and settled lets it finish before the profile's
        // likes list opens.
        tap(video.findViewById(R.id.ly_zan));
        settled();

        tap(ProfileTest.meTab(main).findViewById(R.id.tv_like));
        MyLikeActivity likes = open(main, MyLikeActivity.class);
        Fragment likedVideos = HelpPostTest.find(likes.getSupportFragmentManager(), VideoTopFragment.class);
        RecyclerView mine = likedVideos.getView().findViewById(R.id.home_recycleview);
        waitFor("the liked video in my likes", () -> textOf(mine).contains("三分钟看懂新能源电池"));
        tap(row(mine, "三分钟看懂新能源电池").findViewById(R.id.ly_zan));
        settled();
        ((SmartRefreshLayout) likedVideos.getView().findViewById(R.id.refresh_view)).autoRefresh();
        waitFor("my likes emptied by the refresh", () -> !textOf(mine).contains("三分钟看懂新能源电池"));
    }

    /**
     * Any AssertionError from row counts as the text not being shown, so absence can be asserted.
     */
    private static boolean shows(RecyclerView list, String text) {
        try {
            row(list, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void liveBroadcastOpensFromItsColumnAndChatSends() {
        TabActivity main = laterStart();
        login(main, "13800000033");
        Fragment live = column(main, "直播");
        RecyclerView list = CommentTest.list(live.getView());
        waitFor("live list", () -> list.getAdapter().getItemCount() > 1);
        tap(row(list, "直播：新年灯会开幕式"));
        LiveActivity room = started(main, LiveActivity.class);
        // Both rows are tapped inside the room. The second leads on to LiveDestActivity, which is
        // opened from the room.
        HelpFlowTest.tapRow(HelpFlowTest.root(room), "开幕式即将开始");
        HelpFlowTest.tapRow(HelpFlowTest.root(room), "开幕式彩排回放");
        open(room, LiveDestActivity.class);
        // Only an IMLivefragment that already has a view counts, so this waits until the chat page
        // has been created.
        waitFor("chat", () -> chat(room) != null);
        View chat = chat(room).getView();
        ((EditText) chat.findViewById(R.id.ed_context)).setText("开幕式真好看");
        tap(chat.findViewById(R.id.tv_post));
        RecyclerView msgs = chat.findViewById(R.id.message_list);
        waitFor("message shown", () -> textOf(msgs).contains("开幕式真好看"));

        tap(row(list, "图文直播：市政府新闻发布会"));
        HelpFlowTest.tapRow(HelpFlowTest.root(started(main, GraphicliveActivity.class)), "发布会开始");

        tap(row(list, "360°直播：古城墙灯光秀"));
        Live360Activity panorama = started(main, Live360Activity.class);
        HelpFlowTest.waitText(panorama, "直播回顾");
        View pages = panorama.findViewById(R.id.ac_viewpager);
        // A pager shorter than a quarter of the window fails. For example, a 1200-pixel root needs
        // a pager taller than 300 pixels.
        assertTrue("pager height " + pages.getHeight(), pages.getHeight() > pages.getRootView().getHeight() / 4);
    }

    /** The screen the tap opens once the app's request for it has been answered. */
    private static <T extends android.app.Activity> T started(android.app.Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the start request in place, so open can still consume it.
        waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return open(from, type);
    }

    /** A start after the agreement was accepted: the app starts its push and IM services, the ad counts down. */
    private static TabActivity laterStart() {
        agreed();
        ((TouTiaoApplication) RuntimeEnvironment.getApplication()).onCreate();
        LoadingActivity start = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The splash screen finishes itself when its countdown ends, and the intent it started
        // then builds the main screen.
        waitFor("countdown to end", start::isFinishing);
        return Robolectric.buildActivity(TabActivity.class, nextStarted(start)).setup().get();
    }

    private static IMLivefragment chat(LiveActivity room) {
        // Fragments whose view is still null are skipped. null is returned when no chat fragment
        // has a view yet.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof IMLivefragment && f.getView() != null) return (IMLivefragment) f;
        }
        return null;
    }
}
