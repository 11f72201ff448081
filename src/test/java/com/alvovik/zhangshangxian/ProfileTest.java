/*
 * Robolectric tests that drive the app's real screens against its server: signing in, the Me tab,
 * user pages, the profile editor, the scanner and the QR screen. Most tests start from
 * mainScreen() and sign in a number from fresh(), then tap through the screens. Each later screen
 * is built by open() from the intent the previous one started, and results are handed back by hand
 * with receiveResult. Waiting is done by polling waitFor until text or state from a server reply
 * shows up. The finders list, shown, labelled and ofType walk the view tree depth-first.
 */
package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.zhangshangxian.activity.FansActivity;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.NumLoginActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.activity.loginsendActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.fragment.HomeMefragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Random;

/** Account switch, user pages and follows, profile edit, daily sign-in, invite QR codes. */
public class ProfileTest extends AppTestBase {

    /** A phone number no one has used yet, so each run starts with a new account on the server. */
    static String fresh() {
        // nextInt(100000000) gives 0 to 99999999 and %08d pads it to eight digits, so the result
        // is always eleven characters; a draw of 4521 gives 13900004521.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Opens the Me tab and waits until it shows the signed-in user's name. */
    static View meTab(TabActivity main) {
        tap(main.findViewById(R.id.tab_my_bg));
        // The visible HomeMefragment exists only after the tab switch has run, so me() is polled
        // until it is non-null.
        waitFor("me tab", () -> me(main) != null);
        View v = me(main).getView();
        // The name field first shows the 登录/注册 placeholder or nothing; only when it holds
        // something else has the signed-in profile loaded. The returned view stays attached, so
        // callers read it again after other screens have been used.
        waitFor("profile", () -> !"登录/注册".contentEquals(((TextView) v.findViewById(R.id.tv_name)).getText())
                && ((TextView) v.findViewById(R.id.tv_name)).length() > 0);
        return v;
    }

    /**
     * Returns the first visible HomeMefragment among the activity's fragments, or null while the
     * Me tab is not on screen; meTab relies on the null to keep polling.
     */
    static HomeMefragment me(TabActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMefragment && f.isVisible()) return (HomeMefragment) f;
        }
        return null;
    }

    /** A tap, then the main looper runs what the tap posted (ButterKnife lets the next click through only then). */

    static String text(View root, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView, and
        // NullPointerException if no view under root has it.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks that the intent targets the expected screen before building it, so a wrong
        // navigation fails here with both class names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, post-create and resume and makes the window visible, so the
        // screen's views and first requests are live on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search for the first RecyclerView that is shown, has an adapter and already has
     * child rows; it returns null until the rows exist, which lets waitFor poll for a loaded list.
     */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getAdapter() != null
                && ((RecyclerView) root).getChildCount() > 0) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) root).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first view with this id that is on screen; views with the id that
     * are not shown are passed over.
     */
    static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    static String screen(Activity a) {
        // All text in the activity's window, as textOf gathers it; tests look here for messages
        // the app puts on screen.
        return textOf(a.getWindow().getDecorView());
    }

    @Test
    public void dailySignInCountsTheDayOnce() {
        TabActivity main = mainScreen();
        login(main, fresh());
        View me = meTab(main);
        // A fresh account has not signed in yet, so the button still shows 签到.
        assertEquals("签到", text(me, R.id.tv_sing));
        tap(me.findViewById(R.id.tv_sing));
        // One sign-in turns the label into a streak of one day, and the reward text appears on
        // screen.
        waitFor("signed in today", () -> text(me, R.id.tv_sing).equals("连续签到1天"));
        assertTrue(screen(main).contains("华商豆+5"));

        // A second tap on the same day must be refused and leave the streak at one.
        tap(me.findViewById(R.id.tv_sing));
        waitFor("refused", () -> screen(main).contains("今天已经签到过了"));
        assertEquals("连续签到1天", text(me, R.id.tv_sing));
    }

    @Test
    public void switchesBetweenTheAccountsOfOnePhone() {
        TabActivity main = mainScreen();
        // A fixed number rather than fresh(): the test needs a phone that already has two
        // accounts, as the row count assertion shows.
        String mobile = "13800000088";
        // While signed out, the post tab leads to LoginActivity, which open() asserts.
        tap(main.findViewById(R.id.tab_post));
        LoginActivity login = open(LoginActivity.class, nextStarted(main));
        ((CompoundButton) login.findViewById(R.id.cb_agree)).setChecked(true);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(mobile);
        // The agreement box is ticked first; the send-code tap then leads to the code screen.
        tap(login.findViewById(R.id.tv_sendcode));
        // peekNextStartedActivity only looks, leaving the intent in place for nextStarted on the
        // next line.
        waitFor("code screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        loginsendActivity send = open(loginsendActivity.class, nextStarted(login));
        ((EditText) send.findViewById(R.id.edit_code)).setText(smsCode(mobile));
        // smsCode(mobile) supplies this number's code; submitting it for a phone with two accounts
        // leads to the account list.
        tap(send.findViewById(R.id.tv_submit));
        waitFor("account list", () -> shadowOf(send).peekNextStartedActivity() != null);
        NumLoginActivity pick = open(NumLoginActivity.class, nextStarted(send));
        RecyclerView rows = list(pick.getWindow().getDecorView());
        // Both accounts of the phone are listed; their row texts are kept to compare with the Me
        // tab later.
        assertEquals(2, rows.getAdapter().getItemCount());
        String first = textOf(rows.getChildAt(0)).trim(), second = textOf(rows.getChildAt(1)).trim();
        // Leaving the list without choosing still signs in as the first account, as the name
        // assertion below checks.
        pick.onBackPressed();

        View me = meTab(main);
        assertEquals(first, text(me, R.id.tv_name));
        tap(me.findViewById(R.id.tv_numlogin));
        // tv_numlogin opens the account list again; the intent is kept so the result can be
        // delivered against it.
        Intent switchIntent = nextStarted(main);
        NumLoginActivity sw = open(NumLoginActivity.class, switchIntent);
        waitFor("accounts of the phone", () -> list(sw.getWindow().getDecorView()) != null
                && list(sw.getWindow().getDecorView()).getAdapter().getItemCount() == 2);
        RecyclerView r = list(sw.getWindow().getDecorView());
        // image_ok is visible on the first row, marking the account now signed in.
        assertEquals(View.VISIBLE, r.getChildAt(0).findViewById(R.id.image_ok).getVisibility());
        tap(r.getChildAt(1));
        waitFor("switched", () -> screen(sw).contains("登录成功"));
        sw.onBackPressed();
        // Robolectric does not pass a result between activities built separately, so the switch
        // screen's result code and intent are handed to main by hand before the Me tab can show
        // the new name.
        shadowOf(main).receiveResult(switchIntent, shadowOf(sw).getResultCode(), shadowOf(sw).getResultIntent());
        waitFor("the other account", () -> text(me, R.id.tv_name).equals(second));
        // Switching changes the account, not the phone: the signed-in user's mobile is still the
        // same number.
        assertEquals(mobile, TouTiaoApplication.getUser_2().getMobile());
    }

    @Test
    public void followsAUserFromTheirPageAndBothListsShowIt() {
        TabActivity main = mainScreen();
        login(main, fresh());
        // Own name, to look for later among the other user's fans.
        String myName = text(meTab(main), R.id.tv_name);

        tap(main.findViewById(R.id.tab_nearby));
        // A seeded post by a user, wherever the posts of other tests put it.
        View row = NearbyTest.row(main.getWindow().getDecorView(), "今天的晚霞太美了");
        // Tapping the avatar in that row opens the author's page; the author's name is read from
        // the same row.
        tap(row.findViewById(R.id.image_useriocn));
        Intent next = nextStarted(main);
        String author = text(row, R.id.tv_name);
        UserCenterActivity page = open(UserCenterActivity.class, next);
        waitFor("user page", () -> text(page.getWindow().getDecorView(), R.id.tv_username).equals(author));
        tap(page.findViewById(R.id.image_follow));
        // The follow button has no text, so the test checks that its drawable was created from
        // btn_user_followed.
        waitFor("followed", () -> shadowOf(((android.widget.ImageView) page.findViewById(R.id.image_follow)).getDrawable())
                .getCreatedFromResId() == R.drawable.btn_user_followed);

        // ly_followed opens the author's fans, which must now include this user.
        tap(page.findViewById(R.id.ly_followed));
        FansActivity fansOf = open(FansActivity.class, nextStarted(page));
        waitFor("fans of " + author, () -> list(fansOf.getWindow().getDecorView()) != null
                && textOf(list(fansOf.getWindow().getDecorView())).contains(myName));

        View me = meTab(main);
        // ly_myfollow lists whom this user follows, which must now include the author.
        tap(me.findViewById(R.id.ly_myfollow));
        FansActivity mine = open(FansActivity.class, nextStarted(main));
        waitFor("my followings", () -> list(mine.getWindow().getDecorView()) != null
                && textOf(list(mine.getWindow().getDecorView())).contains(author));
    }

    private static android.app.Dialog picker() {
        // The dialog shown last, which is the picker opened by the tap just before.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search for the first TextView whose text is exactly label, such as a dialog's 确定
     * button; null if none.
     */
    private static View labelled(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = labelled(((ViewGroup) root).getChildAt(i), label);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Collects every view of the type in pre-order, parent before children, and returns the one at
     * index; fewer matches throw IndexOutOfBoundsException. With index 1 the second match found is
     * returned.
     */
    private static <T extends View> T ofType(View root, Class<T> type, int index) {
        java.util.List<View> all = new java.util.ArrayList<>();
        collectType(root, type, all);
        return type.cast(all.get(index));
    }

    /**
     * Adds root when it is an instance of type, then recurses into each child in order, so out
     * ends up in pre-order.
     */
    private static void collectType(View root, Class<?> type, java.util.List<View> out) {
        if (type.isInstance(root)) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collectType(((ViewGroup) root).getChildAt(i), type, out);
        }
    }

    @Test
    public void editsMyProfileAndMyPageShowsIt() throws Exception {
        TabActivity main = mainScreen();
        login(main, fresh());
        // ly_dongtai on the Me tab opens the user's own page.
        tap(meTab(main).findViewById(R.id.ly_dongtai));
        UserCenterActivity page = open(UserCenterActivity.class, nextStarted(main));
        // On one's own page the edit button shows and the follow button is gone.
        waitFor("my page", () -> page.findViewById(R.id.image_editer).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.image_follow).getVisibility());
        tap(page.findViewById(R.id.image_editer));
        android.app.Activity edit = open(com.alvovik.zhangshangxian.activity.EditemeActivity.class, nextStarted(page));
        // The editor's fields are filled by a load; waiting for a non-empty name makes sure it has
        // come back before the fields are changed.
        waitFor("my profile", () -> ((TextView) edit.findViewById(R.id.tv_name)).length() > 0);

        // substring(7) of the eleven-digit number keeps its last four digits, so 13900004521
        // yields 新名字4521.
        String name = "新名字" + fresh().substring(7);
        ((EditText) edit.findViewById(R.id.tv_name)).setText(name);
        ((EditText) edit.findViewById(R.id.tv_signature)).setText("每天读点新闻");
        tap(edit.findViewById(R.id.tv_birthday));
        // DatePicker months count from zero, so month 4 is May and the field reads 1995-05-20.
        ofType(picker().getWindow().getDecorView(), android.widget.DatePicker.class, 0).updateDate(1995, 4, 20);
        tap(labelled(picker().getWindow().getDecorView(), "确定"));
        assertEquals("1995-05-20", text(edit.getWindow().getDecorView(), R.id.tv_birthday));
        tap(edit.findViewById(R.id.tv_loction));
        // The second NumberPicker found in pre-order is set to 1; the asserted label is what that
        // choice shows.
        ofType(picker().getWindow().getDecorView(), android.widget.NumberPicker.class, 1).setValue(1);
        tap(labelled(picker().getWindow().getDecorView(), "确定"));
        assertEquals("陕西省·咸阳市", text(edit.getWindow().getDecorView(), R.id.tv_loction));

        tap(edit.findViewById(R.id.image_user));
        Intent pick = nextStarted(edit);
        // An 8 by 8 PNG written to the cache directory is returned under crop_uri as the cropped
        // avatar.
        java.io.File photo = new java.io.File(edit.getCacheDir(), "crop.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result goes to the editor's result handling as if the picture screen had finished
        // with RESULT_OK.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("crop_uri", android.net.Uri.fromFile(photo)));

        tap(edit.findViewById(R.id.tv_submit));
        waitFor("saved", () -> {
            // Each poll moves the main looper 100 ms forward, so messages the app posts with a
            // delay run before the text is checked.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return screen(edit).contains("修改成功,等待审核");
        });

        // The page is closed and opened again from the Me tab, so it loads the saved profile
        // afresh.
        tap(page.findViewById(R.id.image_back));
        tap(meTab(main).findViewById(R.id.ly_dongtai));
        UserCenterActivity again = open(UserCenterActivity.class, nextStarted(main));
        waitFor("my page again", () -> text(again.getWindow().getDecorView(), R.id.tv_username).equals(name));
        assertEquals("陕西省·咸阳市", text(again.getWindow().getDecorView(), R.id.tv_location));
        assertEquals("每天读点新闻", text(again.getWindow().getDecorView(), R.id.tv_signature));
    }

    @Test
    public void nameTakenByAnotherUserIsRefused() {
        TabActivity main = mainScreen();
        login(main, fresh());
        tap(meTab(main).findViewById(R.id.ly_dongtai));
        UserCenterActivity page = open(UserCenterActivity.class, nextStarted(main));
        waitFor("my page", () -> page.findViewById(R.id.image_editer).getVisibility() == View.VISIBLE);
        tap(page.findViewById(R.id.image_editer));
        android.app.Activity edit = open(com.alvovik.zhangshangxian.activity.EditemeActivity.class, nextStarted(page));
        waitFor("my profile", () -> ((TextView) edit.findViewById(R.id.tv_name)).length() > 0);
        ((EditText) edit.findViewById(R.id.tv_name)).setText("张晓");
        // 张晓 is a nickname another user already has, so saving must be refused.
        tap(edit.findViewById(R.id.tv_submit));
        waitFor("refused", () -> screen(edit).contains("该昵称已被使用"));
        // The editor stays open after the refusal, leaving the user free to enter another name.
        assertFalse(edit.isFinishing());
    }

    /** The friend's invite link, the way the app's own QR screen encodes a code. */
    private static String invite(String code) {
        // The code's bytes, in the platform default charset, are Base64 encoded without line
        // breaks into the base parameter; code 1 becomes MQ==.
        return "https://www.newsapp.example/topdownload/index.html?base="
                + android.util.Base64.encodeToString(code.getBytes(), android.util.Base64.NO_WRAP);
    }

    /** The camera decodes a QR code: the stand-in scanner hands the text to the app's callback. */
    private static void scan(com.alvovik.zhangshangxian.activity.SaoSaoActivity scanner, String text) throws Exception {
        // The first CaptureFragment found receives the result and the method returns.
        for (Fragment f : scanner.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.uuzuche.lib_zxing.activity.CaptureFragment) {
                // analyzeCallback is a private field, read by reflection on the fragment's own
                // class.
                java.lang.reflect.Field cb = f.getClass().getDeclaredField("analyzeCallback");
                cb.setAccessible(true);
                com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback c = (com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback) cb.get(f);
                // A null text calls onAnalyzeFailed; any other text is passed to onAnalyzeSuccess
                // with no bitmap.
                if (text == null) c.onAnalyzeFailed(); else c.onAnalyzeSuccess(null, text);
                return;
            }
        }
        throw new AssertionError("no scanner on screen");
    }

    private static String scanWith(TabActivity main, View me, String text) throws Exception {
        // tv_gomyscan on the Me tab opens SaoSaoActivity.
        tap(me.findViewById(R.id.tv_gomyscan));
        Intent req = nextStarted(main);
        com.alvovik.zhangshangxian.activity.SaoSaoActivity scanner = open(com.alvovik.zhangshangxian.activity.SaoSaoActivity.class, req);
        scan(scanner, text);
        // The scanner closes itself after either callback, so its result can be forwarded.
        assertTrue(scanner.isFinishing());
        // As in the account switch, the result is handed to main by hand; main's text is read
        // after it.
        shadowOf(main).receiveResult(req, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return screen(main);
    }

    @Test
    public void scansAFriendsInviteCodeOnce() throws Exception {
        // Camera and external storage permissions are granted to the application before any screen
        // opens.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TabActivity main = mainScreen();
        login(main, fresh());
        View me = meTab(main);
        // The first invite code is accepted; a second one is refused because the account has
        // already used one.
        scanWith(main, me, invite("1"));
        waitFor("invited", () -> screen(main).contains("邀请成功~"));
        scanWith(main, me, invite("2"));
        waitFor("only once", () -> screen(main).contains("已经填写过邀请码"));
        // A failed decode and a text that is not an invite link both give the same toast.
        scanWith(main, me, null);
        assertEquals("解析二维码失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assertion depend on a new toast, not the one just
        // checked.
        org.robolectric.shadows.ShadowToast.reset();
        scanWith(main, me, "abcde");
        assertEquals("解析二维码失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myQrCodeCarriesMyInviteCode() throws Exception {
        TabActivity main = mainScreen();
        login(main, fresh());
        View me = meTab(main);
        tap(me.findViewById(R.id.tv_gomyqr));
        android.app.Activity qr = open(com.alvovik.zhangshangxian.activity.MyqrActivity.class, nextStarted(main));
        // The QR screen shows the same name as the Me tab.
        assertEquals(text(me, R.id.tv_name), text(qr.getWindow().getDecorView(), R.id.tv_name));
        String uid = TouTiaoApplication.getUser_2().getUid();
        // The code line is 邀请码： followed by the user's uid, once the user data has loaded.
        waitFor("my code", () -> text(qr.getWindow().getDecorView(), R.id.tv_code).equals("邀请码：" + uid));
        android.graphics.Bitmap bmp = ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) qr.findViewById(R.id.image_qr)).getDrawable()).getBitmap();
        // The QR image's pixels are copied row by row into an array of width times height ints for
        // ZXing to read.
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        // QRCodeReader throws if the bitmap holds no readable code, which fails the test through
        // throws Exception.
        com.google.zxing.Result read = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px))));
        // The code must hold the same link invite() builds from the uid.
        assertEquals(invite(uid), read.getText());
    }
}
