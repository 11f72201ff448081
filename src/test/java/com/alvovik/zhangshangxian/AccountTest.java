package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.alvovik.zhangshangxian.activity.PostNewActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.widget.PostPopupwindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J30 sign-in with a phone number and SMS code. */
public class AccountTest extends AppTestBase {

    @Test
    public void smsCodeSignsInThenPostButtonOpensThePostMenu() {
        TabActivity main = mainScreen();
        login(main, "13800000001");
        assertTrue(LoginInfoUtil.isLogin());
        assertEquals("13800000001", TouTiaoApplication.getUser_2().getMobile());
        assertFalse(TouTiaoApplication.getSp().getString(SpConstant.SP_TOKEN, "").isEmpty());

        main.findViewById(R.id.tab_post).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu instanceof PostPopupwindow && menu.isShowing());
        menu.getContentView().findViewById(R.id.tv_postnews).performClick();
        assertEquals(PostNewActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
