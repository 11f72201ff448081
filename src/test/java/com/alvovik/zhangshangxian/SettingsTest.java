/*
 * Robolectric tests for the Me tab's feedback form, the settings screen (update check, cache
 * clearing, logout) and account security (Weibo binding, phone change, closing the account).
 * Navigation follows one pattern: tap a view, take the intent from nextStarted, then build that
 * activity with ProfileTest.open. Asynchronous work is awaited with waitFor, and later moves the
 * main looper's clock so delayed tasks run. The confirm and labelled helpers find a button by its
 * exact text anywhere in a window. Tests that need a signed-in user log in with a number from
 * fresh, and they check login state through LoginInfoUtil.
 */
package com.alvovik.zhangshangxian;

import static com.alvovik.zhangshangxian.ProfileTest.fresh;
import static com.alvovik.zhangshangxian.ProfileTest.meTab;
import static com.alvovik.zhangshangxian.ProfileTest.open;
import static com.alvovik.zhangshangxian.ProfileTest.screen;
import static com.alvovik.zhangshangxian.ProfileTest.tap;
import static com.alvovik.zhangshangxian.ProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alvovik.zhangshangxian.activity.AccountSetActivity;
import com.alvovik.zhangshangxian.activity.BingPhoneActivity;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.MessageFeedbackActivity;
import com.alvovik.zhangshangxian.activity.RegisternumberActivity;
import com.alvovik.zhangshangxian.activity.SettingActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.activity.loginsendActivity;
import com.alvovik.zhangshangxian.fragment.HomeMefragment;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Feedback, settings, update check and logout, account security. */
public class SettingsTest extends AppTestBase {

    /**
     * Unlike meTab, no login is assumed. Switching tabs is enough, and the helper waits for the Me
     * fragment to exist before using its view.
     */
    private static View meTabSignedOut(TabActivity main) {
        tap(main.findViewById(R.id.tab_my_bg));
        waitFor("me tab", () -> ProfileTest.me(main) != null);
        return ProfileTest.me(main).getView();
    }

    private static SettingActivity settings(TabActivity main, View me) {
        tap(me.findViewById(R.id.tv_goset));
        // The SettingActivity is built from the intent the Me tab's settings button started.
        return open(SettingActivity.class, nextStarted(main));
    }

    private static AccountSetActivity accountSettings(TabActivity main) {
        SettingActivity set = settings(main, meTab(main));
        tap(set.findViewById(R.id.account_Settings));
        AccountSetActivity acc = open(AccountSetActivity.class, nextStarted(set));
        // The masked phone number appears only after the account's bind state loads, so its "****"
        // marks the screen as ready.
        waitFor("bind state", () -> text(acc.getWindow().getDecorView(), R.id.myphone).contains("****"));
        return acc;
    }

    /** Runs the main looper's clock forward, as time passes on the device. */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the button of the app's own prompt alert that carries this label. */
    private static void confirm(Activity a, String label) {
        View b = labelled(a.getWindow().getDecorView(), label);
        assertTrue("no " + label + " on screen", b != null);
        tap(b);
    }

    private static View labelled(View root, String label) {
        // The text must match exactly; contentEquals compares the CharSequence without building a
        // String first.
        if (root instanceof android.widget.TextView && label.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            // Children are searched last to first, so a view drawn on top, such as a prompt added
            // after the page content, wins over a lower view with the same label.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View v = labelled(g.getChildAt(i), label);
                if (v != null) return v;
            }
        }
        // No match in this subtree sends the search on to earlier siblings.
        return null;
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackIsNot() {
        TabActivity main = mainScreen();
        tap(meTabSignedOut(main).findViewById(R.id.tv_returnmsg));
        MessageFeedbackActivity fb = open(MessageFeedbackActivity.class, nextStarted(main));
        tap(fb.findViewById(R.id.tv_post));
        // An empty submission is rejected with a toast and the form stays open.
        assertEquals("反馈意见不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(fb.isFinishing());

        ((EditText) fb.findViewById(R.id.ac_feedback_edit)).setText("夜间模式字太小");
        tap(fb.findViewById(R.id.tv_post));
        // Sending completes asynchronously, and the screen finishes only on success.
        waitFor("sent", fb::isFinishing);
        assertEquals("意见反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsCheckForUpdatesClearCacheAndLogOut() {
        TabActivity main = mainScreen();
        login(main, fresh());
        View me = meTab(main);
        SettingActivity set = settings(main, me);
        // The screen shows the installed version name.
        assertEquals("1.0.0", text(set.getWindow().getDecorView(), R.id.tv_vsion));

        tap(set.findViewById(R.id.updatevsion));
        waitFor("version checked", () -> {
            // Each poll advances the clock by 200 ms, so a delayed version check eventually runs.
            later(200);
            return screen(set).contains("当前已是最新版本！");
        });
        // an older install is offered the update, and 立即更新 downloads it and opens the installer
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 99;
        // A new settings screen is opened so the check reads the changed version code.
        SettingActivity older = settings(main, me);
        tap(older.findViewById(R.id.updatevsion));
        waitFor("update offered", () -> { later(200); return dialogView(older) != null; });
        View update = labelled(dialogView(older), "立即更新");
        tap(update);
        // The button's text changes while downloading. The wait ends once it starts with neither
        // the initial label nor the downloading label.
        waitFor("downloaded", () -> !((android.widget.TextView) update).getText().toString().startsWith("立即更新") && !((android.widget.TextView) update).getText().toString().startsWith("下载中"));
        assertEquals("立即安装", ((android.widget.TextView) update).getText().toString());
        // Once downloaded, the app starts an activity whose intent has the APK MIME type, which is
        // the installer request.
        assertEquals("application/vnd.android.package-archive", shadowOf(main.getApplication()).getNextStartedActivity().getType());
        older.finish();

        tap(set.findViewById(R.id.clearCache));
        // Cache clearing runs asynchronously until the size label reads 0.0kb.
        waitFor("cache cleared", () -> text(set.getWindow().getDecorView(), R.id.tvappsize).equals("0.0kb"));

        tap(set.findViewById(R.id.out_login));
        confirm(set, "确定");
        // Confirming logout closes settings and clears the stored login.
        assertTrue(set.isFinishing());
        assertFalse(LoginInfoUtil.isLogin());
        tap(me.findViewById(R.id.tv_sing));
        // Signed out, the Me tab's sign-in button leads to the login screen instead of signing in.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void bindsAndUnbindsWeiboAndChangesThePhone() {
        TabActivity main = mainScreen();
        String mobile = fresh();
        login(main, mobile);
        AccountSetActivity acc = accountSettings(main);
        View screen = acc.getWindow().getDecorView();
        // The number is masked by keeping the first three digits and everything from index 7. For
        // example, 13812345678 becomes 138****5678.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(screen, R.id.myphone));
        assertEquals("微博", text(screen, R.id.tv_wb));

        tap(acc.findViewById(R.id.swithchwb));
        // Each tap on the switch toggles binding, and while bound the label carries the bound
        // account's name in brackets.
        waitFor("weibo bound", () -> text(screen, R.id.tv_wb).equals("微博(sina user)"));
        tap(acc.findViewById(R.id.swithchwb));
        waitFor("weibo unbound", () -> text(screen, R.id.tv_wb).equals("微博"));

        tap(acc.findViewById(R.id.association_phone));
        // The request intent is kept so its result can be delivered back to acc by hand later.
        Intent bindReq = nextStarted(acc);
        BingPhoneActivity bind = open(BingPhoneActivity.class, bindReq);
        String other = fresh();
        ((EditText) bind.findViewById(R.id.edit_phone)).setText(other);
        tap(bind.findViewById(R.id.tv_sendcode));
        // Sending the code finishes asynchronously and then opens the code entry screen.
        waitFor("code screen", () -> shadowOf(bind).peekNextStartedActivity() != null);
        loginsendActivity code = open(loginsendActivity.class, nextStarted(bind));
        ((EditText) code.findViewById(R.id.edit_code)).setText(smsCode(other));
        tap(code.findViewById(R.id.tv_submit));
        waitFor("phone changed", bind::isFinishing);
        // Activities built one by one do not pass results to each other, so bind's result code and
        // intent are fed into acc here. That is what updates the masked number on screen.
        shadowOf(acc).receiveResult(bindReq, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals(other.substring(0, 3) + "****" + other.substring(7), text(screen, R.id.myphone));

        acc.finish();
        AccountSetActivity again = accountSettings(main);
        // Reopening account settings shows the new number, so the change was stored beyond the
        // screen.
        assertEquals(other.substring(0, 3) + "****" + other.substring(7), text(again.getWindow().getDecorView(), R.id.myphone));
    }

    @Test
    public void closingTheAccountSignsOutAndTheNumberStartsAfresh() {
        TabActivity main = mainScreen();
        String mobile = fresh();
        login(main, mobile);
        View me = meTab(main);
        tap(me.findViewById(R.id.tv_sing));
        // A first sign-in on a new account shows a one-day streak.
        waitFor("signed in today", () -> text(me, R.id.tv_sing).equals("连续签到1天"));
        AccountSetActivity acc = accountSettings(main);
        tap(acc.findViewById(R.id.tv_ups));
        RegisternumberActivity close = open(RegisternumberActivity.class, nextStarted(acc));
        tap(close.findViewById(R.id.image_ok));
        confirm(close, "取消");
        // Cancelling the prompt keeps the account and the login.
        assertTrue(LoginInfoUtil.isLogin());
        tap(close.findViewById(R.id.image_ok));
        confirm(close, "确定");
        waitFor("closed", close::isFinishing);
        // Confirming closes both the close-account screen and the account settings beneath it, and
        // it signs the user out.
        assertTrue(acc.isFinishing());
        assertFalse(LoginInfoUtil.isLogin());

        login(main, mobile);
        ((android.widget.TextView) me.findViewById(R.id.tv_sing)).setText("");
        tap(me.findViewById(R.id.tv_sing));
        waitFor("a new account signs in afresh", () -> text(me, R.id.tv_sing).equals("连续签到1天"));
        // No already-signed-in message appears, so the recreated account does not inherit the old
        // account's sign-in for today.
        assertFalse(screen(main).contains("今天已经签到过了"));
    }
}
