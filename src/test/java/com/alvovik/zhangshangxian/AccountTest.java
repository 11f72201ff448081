/*
 * Robolectric test of sign-in. It checks that the post button on a signed-out main screen opens a
 * login form with its agreement label, that an SMS-code sign-in stores the user's mobile and a
 * token, and that afterwards the same button shows the post menu, whose first entry starts
 * PostNewActivity.
 */
package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.PostNewActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.widget.PostPopupwindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Sign-in with a phone number and SMS code. */
public class AccountTest extends AppTestBase {

    @Test
    public void smsCodeSignsInThenPostButtonOpensThePostMenu() {
        TabActivity main = mainScreen();
        tap(main.findViewById(R.id.tab_post));
        // This form is built only to check its agreement label, and login then goes through the
        // post button again by itself.
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, nextStarted(main)).setup().get();
        assertTrue(textOf((View) form.findViewById(R.id.cb_agree).getParent()).startsWith("我已阅读"));
        login(main, "13800000001");
        assertTrue(LoginInfoUtil.isLogin());
        assertEquals("13800000001", TouTiaoApplication.getUser_2().getMobile());
        assertFalse(TouTiaoApplication.getSp().getString(SpConstant.SP_TOKEN, "").isEmpty());

        // Once signed in, the post button shows a popup instead of starting the login screen, and
        // the popup is read as the latest one from the application's shadow.
        main.findViewById(R.id.tab_post).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu instanceof PostPopupwindow && menu.isShowing());
        menu.getContentView().findViewById(R.id.tv_postnews).performClick();
        assertEquals(PostNewActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
