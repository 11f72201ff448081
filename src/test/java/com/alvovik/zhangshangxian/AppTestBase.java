package com.alvovik.zhangshangxian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvovik.zhangshangxian.activity.LoadingActivity;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.loginsendActivity;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.db.HsTtDB;
import com.alvovik.zhangshangxian.net.Constants;

import butterknife.internal.DebouncingOnClickListener;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against stubs/server; helpers to wait for replies and read screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    /** Each test is a new process: the app's per-process statics start empty again. */
    @After
    public void newProcess() throws ReflectiveOperationException {
        settled();
        for (Class<?> c : new Class<?>[]{TouTiaoApplication.class, HsTtDB.class}) {
            Class<?> fresh = freshCopy(c);
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) || Modifier.isFinal(m)) continue;
                f.setAccessible(true);
                Field initial = fresh.getDeclaredField(f.getName());
                initial.setAccessible(true);
                f.set(null, initial.get(null));
            }
        }
        Constants.device_id = null;
        Constants.app_version = "";
        // ButterKnife's clicks turn themselves back on from the old main looper, which a failed test leaves behind.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A copy of {@code c} loaded apart and initialised: its statics as a new process holds them. */
    private static Class<?> freshCopy(Class<?> c) throws ReflectiveOperationException {
        ClassLoader parent = c.getClassLoader();
        ClassLoader apart = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.equals(c.getName())) return super.loadClass(name, resolve);
                try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                    byte[] b = in.readAllBytes();
                    return defineClass(name, b, 0, b.length);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        return Class.forName(c.getName(), true, apart);
    }

    /** Marks the agreement as accepted, as a start after the first one finds it. */
    protected static void agreed() {
        TouTiaoApplication.getSp().edit().putBoolean(SpConstant.SP_TIP, true)
                .putBoolean(SpConstant.SP_AGREE_PRIVACY, true).commit();
    }

    /** From the start to the main screen: the launcher opens LoadingActivity, the user agrees. */
    protected static TabActivity mainScreen() {
        LoadingActivity start = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitFor("agreement dialog", () -> dialogView(start) != null);
        dialogView(start).findViewById(R.id.tv_ok).performClick();
        Intent next = nextStarted(start);
        return Robolectric.buildActivity(TabActivity.class, next).setup().get();
    }

    /**
     * Signs in from the main screen as a person would: the post button opens the login screen for a
     * signed-out user, and the SMS code is read where the server replacement prints it.
     */
    protected static void login(TabActivity main, String mobile) {
        codeSent(main, mobile);
        waitFor("signed in", LoginInfoUtil::isLogin);
    }

    /** The login screen's number and the SMS code sent; gives the code screen. */
    protected static loginsendActivity codeSent(TabActivity main, String mobile) {
        main.findViewById(R.id.tab_post).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(main)).setup().get();
        ((CompoundButton) login.findViewById(R.id.cb_agree)).setChecked(true);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(mobile);
        login.findViewById(R.id.tv_sendcode).performClick();
        waitFor("code screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        loginsendActivity send = Robolectric.buildActivity(loginsendActivity.class, nextStarted(login)).setup().get();
        ((EditText) send.findViewById(R.id.edit_code)).setText(smsCode(mobile));
        send.findViewById(R.id.tv_submit).performClick();
        return send;
    }

    /** The last SMS code the server replacement printed for this number. */
    protected static String smsCode(String mobile) {
        Pattern p = Pattern.compile("SMS code for " + mobile + " \\(\\w*\\): (\\d+)");
        String code = null;
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("server.log")))) {
                Matcher m = p.matcher(line);
                if (m.find()) code = m.group(1);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        if (code == null) throw new AssertionError("no SMS code for " + mobile);
        return code;
    }

    /** The view of the dialog fragment that the activity shows, or null. */
    protected static View dialogView(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** Runs the main looper until the condition holds, letting network threads answer meanwhile. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app's requests have all been answered, as a person waits for a screen to load. */
    protected static void settled() {
        waitFor("requests to finish", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** Taps as a person would: once the last tap has settled (ButterKnife drops a second tap in one frame), then lets it settle. */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first RecyclerView under a view, or null. */
    static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** All text shown under a view, one string, for assertions and for the start command's print. */
    protected static String textOf(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
