/*
 * Each test builds LoadingActivity under Robolectric and checks one start path. On a first start
 * it checks the agreement fragment's links, its agree button and disagreeing twice. After
 * agreed(), it checks the splash ad's skip button, its countdown running out and a tap on the ad.
 * The waits call agreement() each time, because the fragment may be added only after setup()
 * returns.
 */
package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alvovik.zhangshangxian.activity.LoadingActivity;
import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.activity.UserAgreementActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.fragment.UserAgereeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** First start with the agreement, later starts with the splash ad. */
public class StartTest extends AppTestBase {

    /**
     * Scans the support fragment manager and returns the first UserAgereeFragment, or null while
     * none has been added.
     */
    private static UserAgereeFragment agreement(LoadingActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserAgereeFragment) return (UserAgereeFragment) f;
        }
        return null;
    }

    @Test
    public void firstStartAgreeStoresChoiceAndOpensMainScreen() {
        LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Waits for both the fragment and its view, since the view is read right after.
        waitFor("agreement dialog", () -> agreement(a) != null && agreement(a).getView() != null);
        View v = agreement(a).getView();
        assertTrue(textOf(v).contains("《用户协议》"));

        TextView desc = v.findViewById(R.id.tv_desc);
        // The agreement text needs at least two clickable spans: the first opens
        // UserAgreementActivity with type 0, and the second starts a page with type 1.
        ClickableSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class);
        links[0].onClick(desc);
        Intent page = nextStarted(a);
        assertEquals(UserAgreementActivity.class.getName(), page.getComponent().getClassName());
        // A default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0, page.getIntExtra("type", -1));
        links[1].onClick(desc);
        assertEquals(1, nextStarted(a).getIntExtra("type", -1));

        v.findViewById(R.id.tv_ok).performClick();
        // Agreeing must store both flags as true; the false defaults make an unwritten key fail
        // the check.
        assertTrue(TouTiaoApplication.getSp().getBoolean(SpConstant.SP_AGREE_PRIVACY, false));
        assertTrue(TouTiaoApplication.getSp().getBoolean(SpConstant.SP_TIP, false));
        assertEquals(TabActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void disagreeingTwiceClosesTheApp() {
        LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitFor("agreement dialog", () -> agreement(a) != null && agreement(a).getView() != null);
        View v = agreement(a).getView();
        // The first cancel shows the second warning instead of closing, with its own agree and
        // 再次查看 buttons.
        v.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.second_warning_layout).getVisibility());
        assertEquals("同意", ((TextView) v.findViewById(R.id.second_tv_ok)).getText().toString());
        assertEquals("再次查看", ((TextView) v.findViewById(R.id.second_tv_cancel)).getText().toString());
        // This returns to the agreement, so the activity must still be open.
        v.findViewById(R.id.second_tv_cancel).performClick();
        assertFalse(a.isFinishing());
        // A second cancel on the agreement finishes the activity, and SP_TIP stays unset.
        v.findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
        assertFalse(TouTiaoApplication.getSp().getBoolean(SpConstant.SP_TIP, false));
    }

    @Test
    public void laterStartShowsServerAdAndSkipOpensMainScreen() {
        // With agreement recorded first, LoadingActivity is expected to show the ad instead of the
        // dialog.
        agreed();
        ActivityController<LoadingActivity> c = Robolectric.buildActivity(LoadingActivity.class).setup();
        LoadingActivity a = c.get();
        TextView skip = a.findViewById(R.id.tv_loading_jump);
        // The wait needs both visibility and the 跳过 text, so the click comes only after the
        // countdown label is shown.
        waitFor("the ad's countdown", () -> skip.getVisibility() == View.VISIBLE && skip.getText().toString().contains("跳过"));
        skip.performClick();
        // Skipping finishes LoadingActivity, and only then is the queued intent checked for
        // TabActivity.
        waitFor("main screen", () -> a.isFinishing());
        Intent next = nextStarted(a);
        assertNotNull(next);
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterStartCountdownEndsOnMainScreen() {
        agreed();
        LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Nothing is clicked, so the countdown alone must finish the activity.
        waitFor("countdown to end", a::isFinishing);
        assertEquals(TabActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void tappingTheAdOpensTheAdvertisedArticle() {
        agreed();
        LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        TextView skip = a.findViewById(R.id.tv_loading_jump);
        waitFor("the ad", () -> skip.getVisibility() == View.VISIBLE);
        // The skip label showing is the sign that the ad is displayed, so ly_image is clicked only
        // then.
        a.findViewById(R.id.ly_image).performClick();
        Intent target = nextStarted(a);
        assertEquals(NewsAtlasActivity.class.getName(), target.getComponent().getClassName());
        // The intent LoadingActivity started is run in a real NewsAtlasActivity, which must load
        // the advertised article and show its headline.
        NewsAtlasActivity article = Robolectric.buildActivity(NewsAtlasActivity.class, target).setup().get();
        waitFor("the advertised article", () -> textOf(article.getWindow().getDecorView()).contains("地铁新线开通首日客流破十万"));
    }
}
