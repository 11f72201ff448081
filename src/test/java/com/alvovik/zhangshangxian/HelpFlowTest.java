/*
 * Runs the help-request and nearby-post flows with two logged-in accounts: one that asks questions
 * and handles requests, and one that made the requests. Screens open the way the app starts them:
 * nextStarted reads the next started intent, and the named activity is built from it. Results go
 * back by hand through receiveResult. Waiting advances the main looper 20 ms at a time and reads
 * the whole window's text, which also goes into failure messages. After each change is sent, the
 * screen is rebuilt from its first intent, so the check runs on a newly built screen.
 */
package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.zhangshangxian.activity.AddLinkActivity;
import com.alvovik.zhangshangxian.activity.AskListActivity;
import com.alvovik.zhangshangxian.activity.HelpDetailsActivity;
import com.alvovik.zhangshangxian.activity.NearActivity;
import com.alvovik.zhangshangxian.activity.NearVideoActivity;
import com.alvovik.zhangshangxian.activity.PostActivity;
import com.alvovik.zhangshangxian.activity.ReporterSubmitActivity;
import com.alvovik.zhangshangxian.activity.StarActivity;
import com.alvovik.zhangshangxian.activity.SubReplyActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Questions on a help request, handling it as the authorised account, the reporter order on a nearby post. */
public class HelpFlowTest extends AppTestBase {

    /** Scrolls each shown list under root until a row shows the text, and taps that row. */
    static void tapRow(View root, String text) {
        // waitFor retries tryTapRow until a row has been tapped.
        try {
            waitFor("a row with " + text, () -> tryTapRow(root, text));
        } catch (AssertionError e) {
            // The error is rethrown with the text of the whole tree appended, so a failure shows
            // what was on screen.
            throw new AssertionError(e.getMessage() + " in:\n" + textOf(root));
        }
    }

    /**
     * Returns true after the first click. A shown RecyclerView with an adapter is scrolled one
     * position at a time, and all its attached children are checked after each step. If none
     * matches, its children are still searched like any ViewGroup's, so nested lists are reached
     * too.
     */
    private static boolean tryTapRow(View root, String text) {
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getAdapter() != null) {
            RecyclerView rv = (RecyclerView) root;
            for (int pos = 0; pos < rv.getAdapter().getItemCount(); pos++) {
                rv.scrollToPosition(pos);
                // The 20 ms advance lets the scroll's layout run, so newly bound rows are children
                // before they are read.
                frame();
                for (int i = 0; i < rv.getChildCount(); i++) {
                    if (textOf(rv.getChildAt(i)).contains(text)) {
                        rv.getChildAt(i).performClick();
                        return true;
                    }
                }
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (tryTapRow(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    static void frame() {
        // idleFor moves the looper clock forward 20 ms and runs whatever falls due, so posts
        // delayed within that window also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        // Fails with both class names when a different screen was started.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static View root(Activity a) {
        // The decor view holds the whole window, so text anywhere on the screen is found.
        return a.getWindow().getDecorView();
    }

    static void waitText(Activity a, String text) {
        try {
            // Each poll first advances the looper by one frame, so the condition can become true
            // without other code running the looper.
            waitFor("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> { frame(); return textOf(root(a)).contains(text); });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in:\n" + textOf(root(a)));
        }
    }

    /** Opens a help request as its list row does. */
    static HelpDetailsActivity openHelp(TabActivity main, String id, String title) {
        // The intent carries only the request id, under the key "id".
        HelpDetailsActivity d = Robolectric.buildActivity(HelpDetailsActivity.class,
                new Intent(main, HelpDetailsActivity.class).putExtra("id", id)).setup().get();
        // An exact match with the title shows the detail for that id has loaded.
        waitFor("help detail", () -> ((TextView) d.findViewById(R.id.tv_title)).getText().toString().equals(title));
        return d;
    }

    /** Taps a view; ButterKnife turns clicks back on from the main looper, so let it run first. */

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void authorisedAccountAsksAndTheRequesterAnswers() {
        TabActivity main = mainScreen();
        login(main, "13800000001");
        HelpDetailsActivity other = openHelp(main, "1", "小区暖气不热，室温只有十四度");
        waitFor("questions link", () -> other.findViewById(R.id.tv_askmore).isShown());
        // For this account, request 1 offers only the questions link and no ask button, while
        // request 4 below offers the ask button.
        assertFalse(other.findViewById(R.id.tv_putquestion).isShown());
        HelpDetailsActivity d = openHelp(main, "4", "学校门口的井盖丢了");
        waitFor("ask button", () -> d.findViewById(R.id.tv_putquestion).isShown());
        tap(d.findViewById(R.id.tv_putquestion));
        AskListActivity asks = open(d, AskListActivity.class);
        tap(asks.findViewById(R.id.ly_goask));
        PostActivity ask = open(asks, PostActivity.class);
        type(ask, R.id.edit_context, "物业最近一次来处理是哪天？");
        tap(ask.findViewById(R.id.tv_right));
        // Success is read from the posting screen's own text right after the submit tap.
        waitText(ask, "发布成功");
        // The question list is built again from its first intent, so the new question has to
        // appear on a newly built screen, not on the list shown before posting.
        asks = Robolectric.buildActivity(AskListActivity.class, asks.getIntent()).setup().get();
        waitText(asks, "物业最近一次来处理是哪天？");
    }

    @Test
    public void requesterAnswersAQuestionButCannotAsk() {
        TabActivity main = mainScreen();
        login(main, "13800000002");
        HelpDetailsActivity d = openHelp(main, "1", "小区暖气不热，室温只有十四度");
        waitFor("questions link", () -> d.findViewById(R.id.tv_askmore).isShown());
        // On their own request the requester gets no handling button.
        assertTrue(!d.findViewById(R.id.tv_help).isShown());
        tap(d.findViewById(R.id.tv_askmore));
        AskListActivity asks = open(d, AskListActivity.class);
        // The ask entry must be GONE, not just hidden, for the requester.
        assertEquals(View.GONE, asks.findViewById(R.id.ly_goask).getVisibility());
        waitText(asks, "暖气不热是整栋楼还是只有你家？");
        RecyclerView list = asks.findViewById(R.id.ask_list);
        View row = null;
        // Only attached rows are searched, and the last match wins. The tap below needs a row to
        // have been found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textOf(list.getChildAt(i)).contains("暖气不热是整栋楼")) row = list.getChildAt(i);
        }
        tap(row.findViewById(R.id.tv_ask));
        PostActivity answer = open(asks, PostActivity.class);
        // The same PostActivity serves as the answer screen here, told apart by its input hint.
        assertEquals("回答", ((EditText) answer.findViewById(R.id.edit_context)).getHint().toString());
        type(answer, R.id.edit_context, "整栋楼都不热");
        tap(answer.findViewById(R.id.tv_right));
        waitText(answer, "发布成功");
        asks = Robolectric.buildActivity(AskListActivity.class, asks.getIntent()).setup().get();
        waitText(asks, "整栋楼都不热");
    }

    /** An item of the shown PopupLayout menu (a plain Dialog; later prompt dialogs may be shown too). */
    static View popupItem(int id) {
        // Every dialog shown so far is listed, including closed ones. Only one still showing that
        // holds the item counts, and the first such dialog is used.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog.findViewById(id);
        }
        throw new AssertionError("no menu shown");
    }

    @Test
    public void reporterAcceptsCallsAndLinksAnArticleAsReply() {
        TabActivity main = mainScreen();
        login(main, "13800000001");
        HelpDetailsActivity d = openHelp(main, "4", "学校门口的井盖丢了");
        TextView handle = d.findViewById(R.id.tv_help);
        // The handling button starts with the not-yet-accepted label. In that state the menu hides
        // the survey item, which linkReply later taps once the request is accepted.
        assertEquals("待接收", handle.getText().toString());
        tap(handle);
        assertEquals(View.GONE, popupItem(R.id.tv_gosurvey).getVisibility());
        tap(popupItem(R.id.tv_jieshou));
        // Acceptance shows as the button's label changing after the tap.
        waitFor("accepted", () -> handle.getText().toString().equals("呼声处理"));

        tap(handle);
        // Once the request is accepted, the accept item is gone. The call item starts a dial
        // intent for the number the requester account logs in with.
        assertEquals(View.GONE, popupItem(R.id.tv_jieshou).getVisibility());
        tap(popupItem(R.id.tv_gocall));
        assertEquals("tel:13800000002", nextStarted(d).getData().toString());
        String linked = linkReply(d, handle);

        // A new detail screen from the same intent must show the reply as stored: the linked
        // title, the link view, the progress text and the star label. It must show no second star
        // row, because the reply was of the survey kind.
        HelpDetailsActivity again = Robolectric.buildActivity(HelpDetailsActivity.class, d.getIntent()).setup().get();
        waitFor("linked reply", () -> ((TextView) again.findViewById(R.id.tv_fromtitle)).getText().toString().equals(linked)
                && again.findViewById(R.id.view_addlink).getVisibility() == View.VISIBLE);
        waitText(again, "城市晚报");
        waitFor("progress: accepted", () -> "诉求已受理，正在处理".equals(text(again, R.id.star_content1)));
        assertEquals("已关注", text(again, R.id.tv_star1));
        assertEquals("a 调查 reply sends no letter", View.GONE, again.findViewById(R.id.ly_star2).getVisibility());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 调查 from the handling menu: links a searched article as the reply and sends it; returns the article's title. */
    static String linkReply(HelpDetailsActivity d, TextView handle) {
        // Follows the same tap-then-menu pattern as accepting: the handling button opens the menu,
        // and the survey item starts the reply screen.
        tap(handle);
        tap(popupItem(R.id.tv_gosurvey));
        SubReplyActivity sub = open(d, SubReplyActivity.class);
        tap(sub.findViewById(R.id.ly_addlink));
        Intent linkIntent = nextStarted(sub);
        AddLinkActivity link = Robolectric.buildActivity(AddLinkActivity.class, linkIntent).setup().get();
        EditText key = link.findViewById(R.id.ac_search_key);
        key.setText("地铁");
        // Sending the search action to the field starts the search as the keyboard's search key
        // would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first result row containing the search term is tapped, and that tap sets the link
        // screen's result.
        tapRow(root(link), "地铁");
        // The link screen was built separately, so its result code and data go to the reply screen
        // by hand, matched by the intent that started it.
        shadowOf(sub).receiveResult(linkIntent, shadowOf(link).getResultCode(), shadowOf(link).getResultIntent());
        // The title is read as the reply screen shows it once the result has arrived; the rebuilt
        // detail screen must show the same title.
        String linked = text(sub, R.id.tv_fromtitle);
        tap(sub.findViewById(R.id.tv_help));
        // The reply screen finishing is taken as the sign that the reply was sent.
        waitFor("reply sent", sub::isFinishing);
        return linked;
    }

    @Test
    public void reporterTakesANearbyHelpPostAndReportsTheResult() {
        TabActivity main = mainScreen();
        login(main, "13800000001");
        tap(main.findViewById(R.id.tab_nearby));
        // tapRow keeps retrying until the nearby list has loaded a row with this title.
        tapRow(root(main), "小区门口的路灯坏了一个月");
        NearActivity near = open(main, NearActivity.class);
        waitFor("accept button", () -> near.findViewById(R.id.image_accept).isShown());
        // Before accepting, the accept image is shown and the enroll bar is not.
        assertFalse(near.findViewById(R.id.ly_rl_enroll).isShown());
        tap(near.findViewById(R.id.image_accept));
        waitFor("working bar", () -> near.findViewById(R.id.ly_jiezheok).isShown());
        tap(near.findViewById(R.id.image_collphone));
        assertEquals("tel:13800000002", nextStarted(near).getData().toString());
        tap(near.findViewById(R.id.image_ok));
        Intent submitIntent = nextStarted(near);
        ReporterSubmitActivity submit = Robolectric.buildActivity(ReporterSubmitActivity.class, submitIntent).setup().get();
        tap(submit.findViewById(R.id.post_voide));
        // The request starts the system permission screen, which is consumed here so that
        // nextStarted below sees only what the permission result starts.
        nextStarted(submit); // the system's permission screen
        String[] asked = shadowOf(submit).getLastRequestedPermission().requestedPermissions;
        // The result is fed in directly with request code 1000 and grants 0, 0, 0, -1. Here 0
        // means granted and -1 denied, so only the last of the asked permissions is refused. In
        // that case the assertion expects no chooser to open.
        submit.onRequestPermissionsResult(1000, asked, new int[] {0, 0, 0, -1});
        assertEquals("video without the microphone opens no chooser", null, nextStarted(submit));
        type(submit, R.id.edit_context, "路灯已报修，今晚恢复照明");
        tap(submit.findViewById(R.id.tv_right));
        waitFor("result sent", submit::isFinishing);
        // The submit screen's result is handed back to the nearby screen by hand, as with the link
        // screen.
        shadowOf(near).receiveResult(submitIntent, shadowOf(submit).getResultCode(), shadowOf(submit).getResultIntent());

        // Rebuilt from the same intent, the post must show the reported text in its comment area
        // and only the finished status, with that label checked exactly.
        NearActivity again = Robolectric.buildActivity(NearActivity.class, near.getIntent()).setup().get();
        waitText(again, "路灯已报修，今晚恢复照明");
        assertTrue(again.findViewById(R.id.ly_comment).isShown());
        assertTrue(textOf(again.findViewById(R.id.ly_comment)).contains("路灯已报修，今晚恢复照明"));
        assertTrue(again.findViewById(R.id.tv_statusok).isShown());
        assertFalse(again.findViewById(R.id.tv_status0).isShown() || again.findViewById(R.id.tv_status1).isShown());
        assertEquals("已完成", text(again, R.id.tv_statusok));

        tap(main.findViewById(R.id.tab_nearby));
        // A second post, one no reporter has taken, must show none of the three status views, no
        // comment area and no video.
        tapRow(root(main), "小区门口新开了一家书店");
        NearActivity plain = open(main, NearActivity.class);
        waitText(plain, "小区门口新开了一家书店");
        for (int status : new int[] {R.id.tv_status0, R.id.tv_status1, R.id.tv_statusok})
            assertFalse("no reporter, no status", plain.findViewById(status).isShown());
        assertFalse(plain.findViewById(R.id.ly_comment).isShown() || plain.findViewById(R.id.image_video).isShown());
    }

    @Test
    public void requesterRatesTheFinishedJob() {
        TabActivity main = mainScreen();
        login(main, "13800000002");
        tap(main.findViewById(R.id.tab_nearby));
        tapRow(root(main), "菜市场门口占道经营");
        NearVideoActivity near = open(main, NearVideoActivity.class);
        waitFor("rate button", () -> near.findViewById(R.id.image_gocomment).isShown());
        // For the requester of a finished job, the rating button shows and the waiting image does
        // not.
        assertFalse(near.findViewById(R.id.image_wait).isShown());
        tap(near.findViewById(R.id.image_gocomment));
        Intent starIntent = nextStarted(near);
        StarActivity star = Robolectric.buildActivity(StarActivity.class, starIntent).setup().get();
        type(star, R.id.ed_desc, "处理很及时");
        tap(star.findViewById(R.id.tv_post));
        waitFor("rating sent", star::isFinishing);

        NearVideoActivity again = Robolectric.buildActivity(NearVideoActivity.class, near.getIntent()).setup().get();
        // After rating, the comment bar takes the rating button's place on the rebuilt screen.
        waitFor("rated: comment bar instead of the rating button", () -> again.findViewById(R.id.ly_rl_enroll).isShown());
        assertFalse(again.findViewById(R.id.image_gocomment).isShown());
    }
}
