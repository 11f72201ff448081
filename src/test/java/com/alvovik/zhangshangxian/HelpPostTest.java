/*
 * Runs the help-request flow end to end under Robolectric, signing in as ordinary users and as a
 * department account. `composer` checks that a tap started the composer, and `pickReporter`
 * finishes the reporter picker that the composer started for a result and hands that result back.
 * `photo` writes an image file that the composer picks up through the static
 * `SnapShotConstant.images` list. The first test needs its steps in order: post with a photo,
 * check the nearby feed, send a request to a department, then sign in as that department and move
 * the request through its progress steps.
 */
package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.zhangshangxian.activity.ChoseReporterActivity;
import com.alvovik.zhangshangxian.activity.GetHelpActivity;
import com.alvovik.zhangshangxian.activity.HelpDetailsActivity;
import com.alvovik.zhangshangxian.activity.HelpTopicActivity;
import com.alvovik.zhangshangxian.activity.HelpTopicListActivity;
import com.alvovik.zhangshangxian.activity.ImageChooseActivity;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.PostActivity;
import com.alvovik.zhangshangxian.activity.TouTiaoDescActivity;
import com.alvovik.zhangshangxian.beans.LocListitemInfo;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.fragment.JizheFragment;
import com.alvovik.zhangshangxian.fragment.LocFragment;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Ask a reporter or department for help, browse help topics and post under one. */
public class HelpPostTest extends AppTestBase {

    /**
     * Searches depth first for the first fragment that is an instance of `type`. Each fragment is
     * checked before its children, in the order the manager lists them. Returns null when no match
     * is found at any depth.
     */
    static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f;
            // Only added fragments have their child managers searched. Any other fragment just
            // yields null here, and the loop moves on to its sibling.
            Fragment in = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (in != null) return in;
        }
        return null;
    }

    /** The composer for a help request, after the reporter picker it opens first. */
    static ActivityController<PostActivity> composer(Intent open) {
        // The first assertion checks the target class. The second reads the `type` extra with a
        // default of 0, so an intent without that extra fails the check for 2 as well.
        assertEquals(PostActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("type", 0));
        // `setup()` takes the composer all the way to resumed. The reporter picker it asks for is
        // then waiting in its started-for-result queue, which is where `pickReporter` looks for
        // it.
        return Robolectric.buildActivity(PostActivity.class, open).setup();
    }

    /** A photo on the device, as the gallery would hand over its path. */
    static String photo() throws IOException {
        // The file name is fixed, so each call overwrites the same file in the app's cache
        // directory.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stop_sign.jpg");
        // The bitmap is 64×48 pixels, filled with solid red. It is compressed as a JPEG at quality
        // 90.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        // Try-with-resources closes the stream even if `compress` throws.
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    /** Picks the reporter shown under this name in the picker the composer opened, answering the phone question. */
    static void pickReporter(PostActivity post, String group, String name, boolean givePhone) {
        // `getNext...` removes the intent from the queue. A second call would return the next
        // started-for-result intent, not this one.
        ShadowActivity.IntentForResult asked = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(ChoseReporterActivity.class.getName(), asked.intent.getComponent().getClassName());
        ChoseReporterActivity pick = Robolectric.buildActivity(ChoseReporterActivity.class, asked.intent).setup().get();
        // The first child of `tablayout0` is the strip that holds one `TextView` per group tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) pick.findViewById(R.id.tablayout0)).getChildAt(0);
        waitFor("reporter groups", () -> tabs.getChildCount() > 0);
        // Clicks every tab whose label equals `group`. If no label matches, nothing is clicked,
        // and the reporter search below only looks at whichever `JizheFragment` is visible.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (group.equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        // A one-element array lets the lambda store the nested list it finds.
        RecyclerView[] inner = new RecyclerView[1];
        // Each row of a visible `JizheFragment`'s outer list holds its own nested `R.id.list` of
        // reporters. The last nested list whose text contains `name` is kept. Rows that are not
        // laid out come back null and are skipped.
        waitFor("reporters", () -> {
            for (Fragment f : pick.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof JizheFragment) || !f.isVisible()) continue;
                RecyclerView groups = f.getView().findViewById(R.id.home_recycleview);
                for (int i = 0; i < groups.getAdapter().getItemCount(); i++) {
                    RecyclerView.ViewHolder g = HelpTest.row(groups, i);
                    RecyclerView l = g == null ? null : g.itemView.findViewById(R.id.list);
                    if (l != null && HelpTest.rows(l).contains(name)) inner[0] = l;
                }
            }
            return inner[0] != null;
        });
        HelpTest.tapRow(pick, inner[0], name);
        // Tapping a reporter shows the phone question. The right button agrees to phone contact,
        // and the left button refuses, as the "已同意…" and "拒绝…" labels in the tests show.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(givePhone ? R.id.dialog_right_btn : R.id.dialog_left_btn).performClick();
        assertTrue(pick.isFinishing());
        // Passes the picker's result code and intent back to the composer, as if the picker had
        // returned. Without this the composer never learns which reporter was chosen.
        shadowOf(post).receiveResult(asked.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    /**
     * Posts a photo request to a reporter, finds it anonymous in the nearby feed, then sends a
     * second request to a department. That department accepts it, sends a letter and replies, and
     * the Help column shows the matching steps.
     */
    @Test
    public void helpRequestGoesToTheChosenReporterAndShowsInTheNearbyFeed() throws IOException {
        TabActivity main = mainScreen();
        login(main, "13800000015");
        View help = HelpTest.helpTab(main).getView();
        help.findViewById(R.id.image_post).performClick();
        ActivityController<PostActivity> composing = composer(nextStarted(main));
        PostActivity post = composing.get();
        pickReporter(post, "媒体记者", "交通之声", true);
        assertEquals("交通之声", ((TextView) post.findViewById(R.id.tv_jiezhename)).getText().toString());
        // The right-hand button was chosen, so the composer reports that phone contact was agreed
        // to.
        assertEquals("已同意对方手机联系", ((TextView) post.findViewById(R.id.tv_contexts)).getText().toString());

        // Row 0 of the image list is tapped to open the gallery picker with `from` = 2.
        HelpTest.row(post.findViewById(R.id.image_recycler), 0).itemView.performClick();
        Intent gallery = nextStarted(post);
        assertEquals(ImageChooseActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, gallery.getIntExtra("from", 0));
        ImageChooseActivity choose = Robolectric.buildActivity(ImageChooseActivity.class, gallery).setup().get();
        choose.findViewById(R.id.top_title).performClick();
        // On a device with no pictures, tapping the title still shows the folder popup.
        assertTrue("the folder list opens with no pictures on the phone", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        choose.finish();
        // The photo path goes into the static list that the composer reads. Cycling the composer
        // through pause, stop, restart, start and resume makes it show the photo, and the list
        // then has two items.
        SnapShotConstant.images.add(photo());
        composing.pause().stop().restart().start().resume();
        assertEquals(2, post.<RecyclerView>findViewById(R.id.image_recycler).getAdapter().getItemCount());

        ((EditText) post.findViewById(R.id.edit_title)).setText("公交站牌被撞倒");
        ((EditText) post.findViewById(R.id.edit_context)).setText("站牌倒在人行道上，夜里看不清容易绊倒。");
        ((CheckBox) post.findViewById(R.id.check_name)).setChecked(true);
        // `tv_right` publishes the request, and the composer finishes once the server accepts it.
        post.findViewById(R.id.tv_right).performClick();
        waitFor("published", post::isFinishing);

        main.findViewById(R.id.tab_nearby).performClick();
        LocListitemInfo[] mine = new LocListitemInfo[1];
        // `find` searches nested fragments, because `LocFragment` may sit inside another fragment.
        // The first data item whose content starts with the posted text is also captured, so its
        // media list can be checked.
        waitFor("the request in the nearby feed", () -> {
            Fragment feed = find(main.getSupportFragmentManager(), LocFragment.class);
            if (feed == null || feed.getView() == null) return false;
            RecyclerView list = feed.getView().findViewById(R.id.home_recycleview);
            if (!HelpTest.rows(list).contains("站牌倒在人行道上")) return false;
            for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData())
                if (mine[0] == null && o instanceof LocListitemInfo && ((LocListitemInfo) o).getContent().startsWith("站牌倒在人行道上")) mine[0] = (LocListitemInfo) o;
            return true;
        });
        assertEquals(1, mine[0].getMedia().size());
        RecyclerView feed = find(main.getSupportFragmentManager(), LocFragment.class).getView().findViewById(R.id.home_recycleview);
        String shown = "";
        // Scans feed rows from the top until one shows the posted text. A row that is not laid out
        // counts as "".
        for (int i = 0; !shown.contains("站牌倒在人行道上"); i++) shown = HelpTest.row(feed, i) == null ? "" : textOf(HelpTest.row(feed, i).itemView);
        // The anonymous box was ticked, so the row shows "匿名用户" and not a user name built from the
        // phone's last four digits, "用户0015".
        assertTrue(shown, shown.contains("匿名用户") && !shown.contains("用户0015"));

        help.findViewById(R.id.image_post).performClick();
        PostActivity ask = composer(nextStarted(main)).get();
        // This time the department refuses phone contact.
        pickReporter(ask, "政务服务", "市民服务中心", false);
        ((EditText) ask.findViewById(R.id.edit_title)).setText("三号楼前路面塌陷");
        ((EditText) ask.findViewById(R.id.edit_context)).setText("路面塌了一个坑，已经有电动车摔倒。");
        ask.findViewById(R.id.tv_right).performClick();
        waitFor("sent to the department", ask::isFinishing);
        // A freshly built `TabActivity` makes the Help column load its list again, so the new
        // request can appear.
        RecyclerView requests = HelpTest.pageList(HelpTest.helpTab(Robolectric.buildActivity(TabActivity.class).setup().get()).getView());
        waitFor("the request on the Help tab", () -> HelpTest.rows(requests).contains("三号楼前路面塌陷"));

        AccountPageTest.signOutAndIn(main, "13800000004");
        TouTiaoDescActivity department = PublishTest.myTop(main);
        department.findViewById(R.id.ly_ismanger).performClick();
        GetHelpActivity manage = Robolectric.buildActivity(GetHelpActivity.class, nextStarted(department)).setup().get();
        assertEquals("求助管理", HelpFlowTest.text(manage, R.id.tv_title));
        ViewPager pages = manage.findViewById(R.id.viewpager);
        // `instantiateItem` for page 1 gives back the fragment behind the second tab, whose list
        // is then read.
        RecyclerView accepted = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView().findViewById(R.id.home_recycleview);
        settled();
        waitFor("the 已接受 list shown", () -> true);
        // Before acceptance, the request is missing from page 1's list. It is tapped from the list
        // the screen shows first.
        assertFalse(HelpTest.rows(accepted).contains("三号楼前路面塌陷"));
        HelpFlowTest.tapRow(HelpFlowTest.root(manage), "三号楼前路面塌陷");
        HelpDetailsActivity taken = HelpTest.details(nextStarted(manage));
        TextView handle = taken.findViewById(R.id.tv_help);
        // The button first reads "待接收". Choosing "接收" from its popup turns it into "呼声处理", which
        // opens the handling menu.
        waitFor("待接收", () -> handle.getText().toString().equals("待接收"));
        tap(handle);
        assertEquals("接收", ((TextView) HelpFlowTest.popupItem(R.id.tv_jieshou)).getText().toString());
        tap(HelpFlowTest.popupItem(R.id.tv_jieshou));
        waitFor("accepted", () -> handle.getText().toString().equals("呼声处理"));
        tap(handle);
        String words = "";
        // Joins the labels of the four handling items with a trailing space each, so the expected
        // string ends in a space.
        for (int item : new int[] {R.id.tv_gosurvey, R.id.tv_goreply, R.id.tv_gosendletter, R.id.tv_gocall})
            words += ((TextView) HelpFlowTest.popupItem(item)).getText() + " ";
        assertEquals("调查回复 回函 发函 电话 ", words);
        // Sends a letter first, then replies through `linkReply`, and repeats with the reply item.
        // This gives the request its "已发函" and "已回函" steps.
        tap(HelpFlowTest.popupItem(R.id.tv_gosendletter));
        settled();
        HelpFlowTest.linkReply(taken, handle);
        tap(handle);
        tap(HelpFlowTest.popupItem(R.id.tv_goreply));
        settled();
        HelpFlowTest.linkReply(taken, handle);
        settled();

        // Filter index 4 is the fifth step row, "已回函", counting from "全部" at 0. The progress then
        // shows three rows, and the second row's icon is the letter-sent one.
        HelpDetailsActivity progress = underStep(4, "已回函", "三号楼前路面塌陷");
        waitFor("three steps of progress", () -> "诉求已回函".equals(HelpFlowTest.text(progress, R.id.star_content3)));
        assertEquals("已关注 已发函 已回函", HelpFlowTest.text(progress, R.id.tv_star1) + " " + HelpFlowTest.text(progress, R.id.tv_star2) + " " + HelpFlowTest.text(progress, R.id.tv_star3));
        assertEquals("诉求已受理，正在处理 诉求已发函，等待回函", HelpFlowTest.text(progress, R.id.star_content1) + " " + HelpFlowTest.text(progress, R.id.star_content2));
        assertEquals(R.drawable.icon_hs_progress_fh_index, HelpTest.shownRes(progress.findViewById(R.id.image_star2)));

        // Sending another letter moves the request back to filter index 3, "已发函". The progress
        // then shows two rows and hides the "已回函" row.
        tap(handle);
        tap(HelpFlowTest.popupItem(R.id.tv_gosendletter));
        settled();
        HelpDetailsActivity resent = underStep(3, "已发函", "三号楼前路面塌陷");
        waitFor("two steps of progress", () -> "诉求已发函，等待回函".equals(HelpFlowTest.text(resent, R.id.star_content2)));
        assertEquals("no 已回函 row", View.GONE, resent.findViewById(R.id.ly_star3).getVisibility());
    }

    /** Opens a request from a fresh Help column filtered by the step at {@code filter}, after it shows there with {@code badge}. */
    private static HelpDetailsActivity underStep(int filter, String badge, String title) {
        // A new `TabActivity` is built so the Help column loads afresh under the chosen filter.
        TabActivity fresh = Robolectric.buildActivity(TabActivity.class).setup().get();
        View column = HelpTest.helpTab(fresh).getView();
        ((SlidingTabLayout) column.findViewById(R.id.tab)).getTitleView(0).performClick();
        // Taps the radio inside step row `filter` of the step list that title 0 opens.
        HelpTest.row(column.findViewById(R.id.recyclerview_type), filter).itemView.findViewById(R.id.radio).performClick();
        RecyclerView list = HelpTest.pageList(column);
        // The badge must appear on the line directly above the title, joined by "\n" in the row
        // text.
        waitFor("the request under " + badge, () -> HelpTest.rows(list).contains(badge + "\n" + title));
        return HelpTest.details(HelpTest.tapRow(fresh, list, title));
    }

    /**
     * Opens the full topic list from the last chip of the hot-topic row, then opens one topic's
     * requests. Posting from that topic carries the topic into the composer.
     */
    @Test
    public void topicsListShowTheirRequestsAndPostingStartsWithTheTopic() {
        TabActivity main = mainScreen();
        login(main, "13800000016");
        View help = HelpTest.helpTab(main).getView();
        RecyclerView requests0 = HelpTest.pageList(help);
        waitFor("hot topics", () -> HelpTest.rows(requests0).contains("供暖"));
        RecyclerView chips = HelpTest.row(requests0, 0).itemView.findViewById(R.id.list_hothelp);
        // The last chip in the hot-topic strip opens the full topic list.
        RecyclerView.ViewHolder more = HelpTest.row(chips, chips.getAdapter().getItemCount() - 1);
        more.itemView.performClick();
        Intent all = nextStarted(main);
        assertEquals(HelpTopicListActivity.class.getName(), all.getComponent().getClassName());
        HelpTopicListActivity topics = Robolectric.buildActivity(HelpTopicListActivity.class, all).setup().get();
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        // A topic row shows its name, then "参与人数" and the count on the next line.
        waitFor("help topics", () -> HelpTest.rows(list).contains("供暖\n参与人数 120"));
        assertTrue(HelpTest.rows(list).contains("道路交通"));
        assertFalse(HelpTest.rows(list).contains("晒晒我的城市"));

        Intent one = HelpTest.tapRow(topics, list, "供暖");
        assertEquals(HelpTopicActivity.class.getName(), one.getComponent().getClassName());
        HelpTopicActivity topic = Robolectric.buildActivity(HelpTopicActivity.class, one).setup().get();
        RecyclerView requests = topic.findViewById(R.id.recyclerView);
        waitFor("the topic's requests", () -> HelpTest.rows(requests).contains("小区暖气不热"));
        assertFalse(HelpTest.rows(requests).contains("路口红绿灯坏了两天"));
        assertTrue(HelpTest.rows(requests).contains("冬季供暖问题"));

        topic.findViewById(R.id.post_image).performClick();
        Intent compose = nextStarted(topic);
        // The topic's id travels as the string extra `id`, here "6" for "供暖".
        assertEquals("6", compose.getStringExtra("id"));
        PostActivity post = composer(compose).get();
        // The composer shows the carried topic as its name followed by " x ".
        assertEquals("供暖 x ", ((TextView) post.findViewById(R.id.tv_topic)).getText().toString());
        pickReporter(post, "政务服务", "市民服务中心", false);
        assertEquals("拒绝对方手机联系", ((TextView) post.findViewById(R.id.tv_contexts)).getText().toString());
    }

    /**
     * Checks the guards on asking for help: sign-in, the posting rules checkbox, a required title,
     * and closing the picker without choosing.
     */
    @Test
    public void askingNeedsSignInTheRulesAReporterAndATitle() {
        TabActivity main = mainScreen();
        View help = HelpTest.helpTab(main).getView();
        help.findViewById(R.id.image_post).performClick();
        // While signed out, the post button starts `LoginActivity` instead of the composer.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        login(main, "13800000017");
        waitFor("the last tap handled", () -> true);
        help.findViewById(R.id.image_post).performClick();
        PostActivity post = composer(nextStarted(main)).get();
        // `peek` leaves the picker intent in the queue. The later `pickReporter` call therefore
        // still finds it and opens a new picker from the same intent.
        ShadowActivity.IntentForResult asked = shadowOf(post).peekNextStartedActivityForResult();
        ChoseReporterActivity pick = Robolectric.buildActivity(ChoseReporterActivity.class, asked.intent).setup().get();
        ((CheckBox) pick.findViewById(R.id.checkbox)).setChecked(false);
        RecyclerView[] inner = new RecyclerView[1];
        waitFor("reporters", () -> {
            Fragment f = find(pick.getSupportFragmentManager(), JizheFragment.class);
            RecyclerView.ViewHolder g = f == null || f.getView() == null ? null : HelpTest.row(f.getView().findViewById(R.id.home_recycleview), 0);
            inner[0] = g == null ? null : g.itemView.findViewById(R.id.list);
            return inner[0] != null && HelpTest.rows(inner[0]).contains("城市晚报");
        });
        HelpTest.tapRow(pick, inner[0], "城市晚报");
        assertEquals("请同意并勾选群众呼声发帖须知", ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());

        pickReporter(post, "媒体记者", "城市晚报", true);
        ((EditText) post.findViewById(R.id.edit_context)).setText("没有标题的求助");
        post.findViewById(R.id.tv_right).performClick();
        // With an empty title, publishing shows "题目不能为空" and the composer stays open.
        assertTrue(textOf(post.getWindow().getDecorView()).contains("题目不能为空"));
        assertFalse(post.isFinishing());

        waitFor("the last tap handled", () -> true);
        help.findViewById(R.id.image_post).performClick();
        PostActivity other = composer(nextStarted(main)).get();
        ShadowActivity.IntentForResult again = shadowOf(other).getNextStartedActivityForResult();
        ChoseReporterActivity closed = Robolectric.buildActivity(ChoseReporterActivity.class, again.intent).setup().get();
        closed.findViewById(R.id.image_close).performClick();
        // Closing the picker without choosing a reporter returns its result, and the composer then
        // finishes itself.
        shadowOf(other).receiveResult(again.intent, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        assertTrue(other.isFinishing());
    }
}
