/*
 * Robolectric tests that drive the app's screens as a user would. They check a 头条号 page and its
 * follow count, the owner's own account screens and follower search, an operator invitation
 * accepted from the invitee's messages, a new account application, and a reply shown on the
 * replier's page. Shared helpers reach an account page through search, switch users, find a button
 * by its label and fill the applicant form. They build on AppTestBase, PublishTest and
 * CommentTest. Owner steps sign in as 13800000001, whose own top page shows 城市晚报, and other users
 * come from newMobile.
 */
package com.alvovik.zhangshangxian;

import static com.alvovik.zhangshangxian.PublishTest.all;
import static com.alvovik.zhangshangxian.PublishTest.layout;
import static com.alvovik.zhangshangxian.PublishTest.myTop;
import static com.alvovik.zhangshangxian.PublishTest.newMobile;
import static com.alvovik.zhangshangxian.PublishTest.open;
import static com.alvovik.zhangshangxian.PublishTest.picture;
import static com.alvovik.zhangshangxian.PublishTest.screen;
import static com.alvovik.zhangshangxian.PublishTest.shown;
import static com.alvovik.zhangshangxian.PublishTest.tap;
import static com.alvovik.zhangshangxian.PublishTest.waitLater;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.zhangshangxian.activity.AddMangerActivity;
import com.alvovik.zhangshangxian.activity.ChoseacoutActivity;
import com.alvovik.zhangshangxian.activity.FollowTouTiaoActivity;
import com.alvovik.zhangshangxian.activity.MeMessageActivity;
import com.alvovik.zhangshangxian.activity.MechanismAoutActivity;
import com.alvovik.zhangshangxian.activity.PerSonalAoutActivity;
import com.alvovik.zhangshangxian.activity.SearchAllActivity;
import com.alvovik.zhangshangxian.activity.SearchToutiaoMangerActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.activity.TouTiaoDescActivity;
import com.alvovik.zhangshangxian.activity.TouTiaoZhanghaoActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.activity.ToutiaoGuanLIActivity;
import com.alvovik.zhangshangxian.activity.ToutiaoOKActivity;
import com.alvovik.zhangshangxian.activity.ToutiaoUserActivity;
import com.alvovik.zhangshangxian.activity.YaoqiangActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.fragment.TouTiaoUserFragment;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;

import org.junit.Test;

import java.util.ArrayList;

/** A 头条号's page and following it, managing my 头条号, its operators, and applying for one. */
public class AccountPageTest extends AppTestBase {

    /** Home search bar → the "用户" tab → the account's icon → its page. */
    static ToutiaoUserActivity accountPage(TabActivity main, String name) {
        // The search bar may only appear after the home fragment loads, so the test waits for it
        // before tapping.
        waitFor("home search bar", () -> main.findViewById(R.id.home_fragment_seach) != null);
        tap(main.findViewById(R.id.home_fragment_seach));
        // The tap only records the started intent on main, and open is handed that intent to build
        // the search screen.
        SearchAllActivity s = open(SearchAllActivity.class, nextStarted(main));
        EditText box = s.findViewById(R.id.ac_search_key);
        box.setText(name);
        // Firing the IME search action runs the same search the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View tab = null;
        // Results are split into fragments by type, and the view of the TouTiaoUserFragment
        // supplies the user tab's list.
        for (Fragment f : s.getSupportFragmentManager().getFragments()) if (f instanceof TouTiaoUserFragment) tab = f.getView();
        RecyclerView list = PublishTest.find(tab, RecyclerView.class);
        // layout runs on each poll so the RecyclerView binds rows that have arrived, and the first
        // row must contain the name rather than be any row.
        waitFor(name, () -> { layout(s); return list.getChildCount() > 0 && textOf(list.getChildAt(0)).contains(name); });
        // The account's icon in the row, not the row itself, is what opens the account page.
        tap(list.getChildAt(0).findViewById(R.id.image_useriocn));
        ToutiaoUserActivity page = open(ToutiaoUserActivity.class, nextStarted(s));
        // An empty follow count means the page's data has not arrived yet.
        waitFor("account page", () -> textOf(page.findViewById(R.id.tv_follownum)).length() > 0);
        return page;
    }

    static void signOutAndIn(TabActivity main, String mobile) {
        // outlogin clears the signed-in state first, so login's post-button tap opens the login
        // screen again.
        LoginInfoUtil.outlogin();
        login(main, mobile);
    }

    static View button(Activity a, String text) {
        // Walks every view under the decor view and returns the first TextView whose text equals
        // the label exactly, and fails the test when none does.
        for (View v : all(a.getWindow().getDecorView())) if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        throw new AssertionError("no button " + text);
    }

    @Test
    public void accountPageShowsItsTabsAndFollowingItCounts() {
        TabActivity main = mainScreen();
        login(main, newMobile());
        ToutiaoUserActivity page = accountPage(main, "财经观察");
        assertTrue(screen(page).contains("读懂身边的经济"));
        assertTrue(screen(page).contains("文章"));
        // The count is read before following so the reopened page can be expected to show exactly
        // one more, for example 12 before and 13 after.
        int before = Integer.parseInt(textOf(page.findViewById(R.id.tv_follownum)).trim());
        tap(page.findViewById(R.id.image_follow));
        // Waiting for the success text ensures the follow has been answered before the page is
        // loaded again.
        waitFor("followed", () -> screen(page).contains("关注成功"));

        // A fresh search and page load reads the count again instead of reusing the first page's
        // state.
        ToutiaoUserActivity again = accountPage(main, "财经观察");
        assertEquals(before + 1, Integer.parseInt(textOf(again.findViewById(R.id.tv_follownum)).trim()));
    }

    @Test
    public void myAccountShowsItsInfoAndFollowers() {
        TabActivity main = mainScreen();
        String fan = newMobile();
        login(main, fan);
        // A new user follows 城市晚报, which gives the owner a known follower to search for.
        tap(accountPage(main, "城市晚报").findViewById(R.id.image_follow));
        // The fan's name is read while the fan is still signed in, because getUser_2 follows the
        // current user.
        String fanName = TouTiaoApplication.getUser_2().getUsername();
        // The test switches to the fixed owner number, whose top page is expected to name 城市晚报.
        signOutAndIn(main, "13800000001");

        TouTiaoDescActivity top = myTop(main);
        assertTrue(screen(top).contains("城市晚报"));
        // ly_toutiao opens the account's info screen from the owner's top page.
        tap(top.findViewById(R.id.ly_toutiao));
        TouTiaoZhanghaoActivity info = open(TouTiaoZhanghaoActivity.class, nextStarted(top));
        assertTrue(screen(info).contains("城市晚报"));

        // The follower list is also started from the top page, so that page's next started intent
        // is the one used.
        tap(top.findViewById(R.id.ly_follow));
        FollowTouTiaoActivity fans = open(FollowTouTiaoActivity.class, nextStarted(top));
        RecyclerView rows = fans.findViewById(R.id.home_recycleview);
        EditText key = fans.findViewById(R.id.ac_search_key);
        key.setText(fanName);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // layout runs on each poll until the searched follower's name is on screen.
        waitFor("the follower", () -> { layout(fans); return screen(fans).contains(fanName); });
    }

    @Test
    public void operatorIsInvitedAcceptsAndIsListed() {
        TabActivity main = mainScreen();
        String mobile = newMobile();
        login(main, mobile);
        // The invitee's name is recorded before switching users so that the invitation and the
        // operator list can be checked for it.
        String name = TouTiaoApplication.getUser_2().getUsername();
        signOutAndIn(main, "13800000001");

        TouTiaoDescActivity top = myTop(main);
        tap(top.findViewById(R.id.ly_manger));
        SearchToutiaoMangerActivity ops = open(SearchToutiaoMangerActivity.class, nextStarted(top));
        // The operator list must be shown before its add button is used.
        waitFor("operators", () -> shown(ops, ops.findViewById(R.id.home_recycleview)));
        tap(ops.findViewById(R.id.tv_add));
        AddMangerActivity add = open(AddMangerActivity.class, nextStarted(ops));
        EditText key = add.findViewById(R.id.ac_search_key);
        // The invitee is found by the mobile number they signed in with.
        key.setText(mobile);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = add.findViewById(R.id.home_recycleview);
        waitFor("the user found", () -> shown(add, found));
        // image_status on the first found row selects that user, and 确定 then sends the invitation.
        tap(found.getChildAt(0).findViewById(R.id.image_status));
        tap(button(add, "确定"));
        // The invitation is taken as sent once, after layout, a row is still listed and the
        // invitee's name is on screen.
        waitFor("invited", () -> { layout(add); return found.getChildAt(0) != null && screen(add).contains(name); });

        // The invitee signs back in to read the invitation from the me tab's messages.
        signOutAndIn(main, mobile);
        tap(main.findViewById(R.id.tab_my_bg));
        waitFor("me tab", () -> main.findViewById(R.id.tv_message) != null);
        tap(main.findViewById(R.id.tv_message));
        MeMessageActivity messages = open(MeMessageActivity.class, nextStarted(main));
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // 运营者 on the list shows the invitation arrived, and the row naming 城市晚报 is then picked,
        // the last such row winning.
        waitFor("the invitation", () -> { layout(messages); return screen(messages).contains("运营者"); });
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) if (textOf(list.getChildAt(i)).contains("城市晚报")) row = list.getChildAt(i);
        tap(row);
        YaoqiangActivity invite = open(YaoqiangActivity.class, nextStarted(messages));
        waitFor("the invitation page", () -> screen(invite).contains("城市晚报"));
        // tv_goto accepts the invitation, and 邀请成功 confirms it.
        tap(invite.findViewById(R.id.tv_goto));
        waitFor("accepted", () -> screen(invite).contains("邀请成功"));

        signOutAndIn(main, "13800000001");
        // The operator list is opened directly with the extra id "1", skipping the path through
        // the top page.
        SearchToutiaoMangerActivity again = open(SearchToutiaoMangerActivity.class,
                new Intent(main, SearchToutiaoMangerActivity.class).putExtra("id", "1"));
        waitFor("the new operator listed", () -> { layout(again); return screen(again).contains(name); });
    }

    /** Opens the applicant's form from this entry of the account-type choice, fills it and goes on. */
    static PerSonalAoutActivity applicant(ChoseacoutActivity chose, int entry) {
        // entry is the view id of the chosen account type: ly_mechanism or ly_personal in the
        // tests below.
        tap(chose.findViewById(entry));
        PerSonalAoutActivity person = open(PerSonalAoutActivity.class, nextStarted(chose));
        ((EditText) person.findViewById(R.id.ed_name)).setText("赵一");
        ((EditText) person.findViewById(R.id.ed_cardid)).setText("110101199001011234");
        ((EditText) person.findViewById(R.id.ed_phone)).setText("13912345678");
        // Each upload button starts a picker, which is answered with one picture path under
        // select_result, as a user's choice would be.
        for (int id : new int[]{R.id.updata_userid, R.id.updata_carid}) {
            tap(person.findViewById(id));
            ArrayList<String> p = new ArrayList<>();
            p.add(picture());
            shadowOf(person).receiveResult(nextStarted(person), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", p));
        }
        // tv_goto submits the form and starts the next step, which the caller opens.
        tap(person.findViewById(R.id.tv_goto));
        return person;
    }

    @Test
    public void personalApplicationCreatesMyAccount() {
        TabActivity main = mainScreen();
        login(main, newMobile());
        tap(main.findViewById(R.id.tab_my_bg));
        waitFor("me tab", () -> main.findViewById(R.id.tv_myaccount) != null);
        tap(main.findViewById(R.id.tv_myaccount));
        ChoseacoutActivity chose = open(ChoseacoutActivity.class, nextStarted(main));
        // The organisation entry reuses the same form and then leads to MechanismAoutActivity,
        // whose labels are checked but not filled.
        PerSonalAoutActivity organisation = applicant(chose, R.id.ly_mechanism);
        MechanismAoutActivity unit = open(MechanismAoutActivity.class, nextStarted(organisation));
        assertEquals("下一步", textOf(unit.findViewById(R.id.tv_goto)).trim());
        // The type field's hint and the upload button's text are joined with a space so that one
        // assertion checks both.
        assertEquals("请选择类型 上传", ((TextView) unit.findViewById(R.id.tv_text)).getHint() + " " + textOf(unit.findViewById(R.id.updata_userid)).trim());
        // The same chooser is reused for the personal path after the organisation check.
        PerSonalAoutActivity person = applicant(chose, R.id.ly_personal);
        ToutiaoOKActivity ok = open(ToutiaoOKActivity.class, nextStarted(person));
        // A suffix of nanoTime % 100000, from 0 to 99999, keeps the new account's name apart from
        // those of earlier runs.
        String name = "社区生活号" + System.nanoTime() % 100000;
        ((EditText) ok.findViewById(R.id.ed_toutiaoname)).setText(name);
        ((EditText) ok.findViewById(R.id.ed_toutiaoscr)).setText("身边的生活服务");
        ((EditText) ok.findViewById(R.id.ed_rank)).setText("自媒体");
        tap(ok.findViewById(R.id.user_face));
        // The face picker is answered as a cropping step would be, with crop_uri pointing at a
        // picture file.
        shadowOf(ok).receiveResult(nextStarted(ok), Activity.RESULT_OK,
                new Intent().putExtra("crop_uri", android.net.Uri.fromFile(new java.io.File(picture()))));
        // The filled form must leave submit enabled before it is tapped.
        assertTrue(ok.findViewById(R.id.tv_goto).isEnabled());
        tap(ok.findViewById(R.id.tv_goto));
        // A submission has to finish the form screen, the applicant screen and the chooser, which
        // closes the whole application flow.
        waitLater("submitted", () -> ok.isFinishing() && person.isFinishing() && chose.isFinishing());

        // The list of my accounts is opened directly and polled with layout until the new name is
        // listed.
        ToutiaoGuanLIActivity mine = open(ToutiaoGuanLIActivity.class, new Intent(main, ToutiaoGuanLIActivity.class));
        waitFor("my new account", () -> { layout(mine); return screen(mine).contains(name); });
    }

    @Test
    public void aReplyOnTheUsersPageNamesTheCommentItAnswers() {
        TabActivity main = mainScreen();
        login(main, newMobile());
        String writer = TouTiaoApplication.getUser_2().getUsername();
        // A suffix of nanoTime % 10000 keeps this comment's text unique enough to match.
        String said = "几点首班车" + System.nanoTime() % 10000;
        CommentTest.commentOnArticle(main, said);
        // A second new user replies, so the reply comes from someone other than the comment's
        // writer.
        signOutAndIn(main, newMobile());
        RecyclerView comments = CommentTest.article(main).findViewById(R.id.about_newscomment);
        waitFor("the comment", () -> textOf(comments).contains(said));
        // The reply goes to the thread that holds the first user's comment.
        CommentTest.reply(CommentTest.thread(comments, said), "六点半");

        tap(main.findViewById(R.id.tab_my_bg));
        waitFor("me tab", () -> main.findViewById(R.id.ly_dongtai) != null);
        // ly_dongtai opens the replier's own user page from the me tab.
        tap(main.findViewById(R.id.ly_dongtai));
        UserCenterActivity page = open(UserCenterActivity.class, nextStarted(main));
        // The reply list is on page 1 of the user page's ViewPager.
        PublishTest.find(page.getWindow().getDecorView(), android.support.v4.view.ViewPager.class).setCurrentItem(1);
        // The reply must show next to the comment it answers as writer:text, for example a name
        // followed by :几点首班车1234.
        waitFor("the reply and what it answers", () -> { layout(page); return screen(page).contains("六点半") && screen(page).contains(writer + ":" + said); });
    }
}
