/*
 * Robolectric tests that write and publish content through the app's screens against its server: a
 * forum article by a new user, plus drafts, edits and a video with a cover, all published under a
 * 头条号. Screens are chained by taking the intent each one starts and building the next with open(),
 * and results are handed back by hand with receiveResult. layout() runs before rows or grids are
 * read, because list children exist only after a layout pass. Waiting is by polling waitFor.
 * waitLater also advances the main looper, and settle leaves time before checks that something is
 * absent. Account tests sign in 13800000001, whose 头条号 page myTop opens.
 */
package com.alvovik.zhangshangxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.alvovik.zhangshangxian.activity.LookPostBBsActivity;
import com.alvovik.zhangshangxian.activity.PostBBsTwoActivity;
import com.alvovik.zhangshangxian.activity.PostBbsSelectionTab;
import com.alvovik.zhangshangxian.activity.PostNewActivity;
import com.alvovik.zhangshangxian.activity.CaoGaoListActivity;
import com.alvovik.zhangshangxian.activity.EditeArchive;
import com.alvovik.zhangshangxian.activity.PostTouTiaoVedioActivity;
import com.alvovik.zhangshangxian.activity.PostVideoActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.activity.TouTiaoPusActivity;
import com.alvovik.zhangshangxian.activity.TouTiaoDescActivity;
import com.alvovik.zhangshangxian.activity.ToutiaoGuanLIActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.activity.VideoEditActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Writing and publishing an article, drafts, publishing a video as a 头条号. */
public class PublishTest extends AppTestBase {

    static String newMobile() {
        // nanoTime modulo 10^8 keeps eight digits, padded by %08d: a nanoTime of 123456789012
        // gives 13956789012.
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first view of this class under root, laid out. */
    static <V extends View> V find(View root, Class<V> type) {
        // Pre-order search: root is returned if it matches, otherwise the first match among the
        // children in order; null if none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        // The decor view is measured at exactly 1080 by 1920 and laid out at that size; a
        // RecyclerView creates its child rows only during layout, so callers run this before
        // reading getChildAt.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
    }

    /** Waits as waitFor does, letting the app's own delays (a prompt shown before closing) run out. */
    static void waitLater(String what, java.util.function.BooleanSupplier cond) {
        waitFor(what, () -> {
            // Each poll moves the main looper 500 ms forward before checking, so a message shown
            // for a while before a screen finishes has time to run out.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return cond.getAsBoolean();
        });
    }

    /** Lets replies arrive for a while, for checks that something did not appear. */
    static void settle(long ms) {
        // Wall-clock deadline: settle(1500) returns on the first poll after 1.5 s have passed.
        long end = System.currentTimeMillis() + ms;
        waitFor("time", () -> System.currentTimeMillis() > end);
    }

    static String screen(Activity a) {
        return textOf(a.getWindow().getDecorView());
    }

    /** A picture on the device, as the gallery would hand it back. */
    static String picture() {
        try {
            // nanoTime in the name gives each call its own file; a 40 by 30 JPEG at quality 90 is
            // written to it.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + System.nanoTime() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            return f.getPath();
        } catch (IOException e) {
            // An IOException becomes an AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Post menu → 发文章 → editor with a title, a text block and a picture from the gallery. */
    static PostNewActivity editor(TabActivity main, String title, String text) {
        tap(main.findViewById(R.id.tab_post));
        // The post tab shows a popup menu; its tv_postnews entry starts the editor.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_postnews));
        return editor(nextStarted(main), title, text);
    }

    static PostNewActivity editor(Intent start, String title, String text) {
        PostNewActivity edit = open(PostNewActivity.class, start);
        ((EditText) edit.findViewById(R.id.ed_title)).setText(title);
        layout(edit);
        ((EditText) edit.findViewById(R.id.edt_input)).setText(text);
        tap(edit.findViewById(R.id.post_image));
        // post_image starts the gallery picker; the kept intent gets RESULT_OK with one path under
        // select_result, as if one picture had been chosen.
        Intent pick = nextStarted(edit);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        return edit;
    }

    /** Me tab → 我的头条号 → the account list → the first account's page (the user manages one). */
    static TouTiaoDescActivity myTop(TabActivity main) {
        tap(main.findViewById(R.id.tab_my_bg));
        // The account entry is tapped only once the user's tid is non-empty.
        waitFor("my 头条号 status", () -> !android.text.TextUtils.isEmpty(TouTiaoApplication.getUser_2().getTid()));
        tap(main.findViewById(R.id.tv_myaccount));
        ToutiaoGuanLIActivity list = open(ToutiaoGuanLIActivity.class, nextStarted(main));
        RecyclerView rows = list.findViewById(R.id.home_recycleview);
        // shown() lays out the list and is true only when data rows are there, so the first child
        // is a real account row.
        waitFor("my accounts", () -> shown(list, rows));
        tap(rows.getChildAt(0));
        TouTiaoDescActivity desc = open(TouTiaoDescActivity.class, nextStarted(list));
        // The published count line gets its parenthesised number only when the page data has
        // arrived.
        waitFor("account page", () -> textOf(desc.findViewById(R.id.tv_pubArchivecount)).contains("("));
        return desc;
    }

    /** 发布到版块 → the section list from the server → its first section. */
    static String pickSection(PostBBsTwoActivity two) {
        tap(two.findViewById(R.id.ly_bbs));
        Intent pickSection = nextStarted(two);
        PostBbsSelectionTab sections = open(PostBbsSelectionTab.class, pickSection);
        layout(sections);
        RecyclerView more = sections.findViewById(R.id.list_more_cat);
        waitFor("forum sections", () -> more.getAdapter().getItemCount() > 0);
        // Layout runs both before and after the sections arrive; the second pass creates the row
        // children that getChildAt(0) reads.
        layout(sections);
        // Each row of the section list holds a GridView; the first cell of the first row is the
        // section chosen.
        GridView grid = more.getChildAt(0).findViewById(R.id.cdg_more_cat);
        String picked = textOf(grid.getChildAt(0)).trim();
        tap(grid.getChildAt(0));
        waitFor("section picked", sections::isFinishing);
        // The selection screen's result is delivered to the second publish step by hand; tv_bbs
        // must then show the picked name.
        shadowOf(two).receiveResult(pickSection, shadowOf(sections).getResultCode(), shadowOf(sections).getResultIntent());
        assertEquals(picked, textOf(two.findViewById(R.id.tv_bbs)).trim());
        return picked;
    }

    @Test
    public void articleWithPictureInAForumSectionIsPublishedAndShowsUnderTheAuthor() {
        TabActivity main = mainScreen();
        login(main, newMobile());
        // A clock suffix from 0 to 9999 sets this run's title apart from posts left by earlier
        // runs.
        String title = "社区读书会活动回顾" + System.nanoTime() % 10000;
        PostNewActivity edit = editor(main, title, "第一段文字\n第二段文字");
        // tv_post in the editor leads to the second step, with the summary and the section.
        tap(edit.findViewById(R.id.tv_post));

        PostBBsTwoActivity two = open(PostBBsTwoActivity.class, nextStarted(edit));
        ((EditText) two.findViewById(R.id.ed_desc)).setText("读书会的摘要");
        pickSection(two);
        tap(two.findViewById(R.id.tv_post));

        // The next screen previews the article; it must show the title and the first paragraph.
        LookPostBBsActivity look = open(LookPostBBsActivity.class, nextStarted(two));
        layout(look);
        assertTrue(screen(look).contains(title));
        assertTrue(screen(look).contains("第一段文字"));
        tap(look.findViewById(R.id.tv_post));
        // Publishing closes the preview, the second step and the editor; waitLater lets their
        // delayed messages run.
        waitLater("published", () -> look.isFinishing() && two.isFinishing() && edit.isFinishing());

        // The author's page is opened directly, with the user's uid under id.
        UserCenterActivity me = open(UserCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class)
                .putExtra("id", TouTiaoApplication.getUser_2().getUid()));
        // The fourth page of the ViewPager, index 3, is where the article must appear.
        find(me.getWindow().getDecorView(), android.support.v4.view.ViewPager.class).setCurrentItem(3);
        waitFor("the article under the author", () -> { layout(me); return screen(me).contains(title); });
    }

    /** Writes an article as the account, picks a section and, on the preview, publishes or saves it (button); gives the section. */
    static String asAccount(TouTiaoDescActivity top, String title, String body, int button) {
        // re_puarst on the account page starts the same editor, now writing as the account.
        tap(top.findViewById(R.id.re_puarst));
        PostNewActivity edit = editor(nextStarted(top), title, body);
        tap(edit.findViewById(R.id.tv_post));
        PostBBsTwoActivity two = open(PostBBsTwoActivity.class, nextStarted(edit));
        String section = pickSection(two);
        tap(two.findViewById(R.id.tv_post));
        LookPostBBsActivity look = open(LookPostBBsActivity.class, nextStarted(two));
        // button is the preview's id to tap: callers pass R.id.tv_save to keep a draft and
        // R.id.tv_post to publish.
        tap(look.findViewById(button));
        waitLater("published or saved", () -> look.isFinishing() && two.isFinishing() && edit.isFinishing());
        return section;
    }

    @Test
    public void draftSavedForAnAccountIsListedResumedAndDeleted() {
        TabActivity main = mainScreen();
        login(main, "13800000001");
        TouTiaoDescActivity top = myTop(main);
        String title = "草稿：周末市集摊位安排" + System.nanoTime() % 10000;
        String section = asAccount(top, title, "摊位按报名先后排", R.id.tv_save);
        // myTop opens a new copy of the account page; after a draft is saved, its waiting count
        // must read (0).
        assertEquals("待审核的文章(0)", textOf(myTop(main).findViewById(R.id.tv_waitArchivecount)).trim());

        // The drafts list is opened from the first account page, which is still alive; its intent
        // is kept so the list can be opened again after the delete.
        tap(top.findViewById(R.id.ly_caogao));
        Intent toDrafts = nextStarted(top);
        CaoGaoListActivity drafts = open(CaoGaoListActivity.class, toDrafts);
        waitFor("the draft listed", () -> { layout(drafts); return screen(drafts).contains(title); });
        RecyclerView rows = drafts.findViewById(R.id.home_recycleview);
        // The row index is found by its text, since other drafts may come before it.
        int row = 0;
        while (!textOf(rows.getChildAt(row)).contains(title)) row++;
        tap(rows.getChildAt(row));
        PostNewActivity resumed = open(PostNewActivity.class, nextStarted(drafts));
        layout(resumed);
        assertEquals(title, ((EditText) resumed.findViewById(R.id.ed_title)).getText().toString());
        assertTrue(screen(resumed).contains("摊位按报名先后排"));
        tap(resumed.findViewById(R.id.tv_post));
        PostBBsTwoActivity resumedTwo = open(PostBBsTwoActivity.class, nextStarted(resumed));
        // The resumed draft keeps the section chosen when it was saved.
        assertEquals(section, textOf(resumedTwo.findViewById(R.id.tv_bbs)).trim());

        // performLongClick is true only if a listener handled the long press.
        assertTrue(rows.getChildAt(row).performLongClick());
        View confirm = null;
        // The confirm button is looked up in the drafts window; if several views read 确定, the last
        // one in pre-order is tapped.
        for (View v : all(drafts.getWindow().getDecorView())) if (v instanceof android.widget.TextView && "确定".contentEquals(((android.widget.TextView) v).getText())) confirm = v;
        tap(confirm);
        // A new list instance is built from the same intent, so the list is loaded anew.
        CaoGaoListActivity again = open(CaoGaoListActivity.class, toDrafts);
        // The draft's absence only means something once replies have had time to arrive, hence the
        // pause before the check.
        settle(1500);
        layout(again);
        assertTrue(!screen(again).contains(title));
    }

    @Test
    public void articlePublishedAsTheAccountIsEditedFromItsList() {
        TabActivity main = mainScreen();
        login(main, "13800000001");
        TouTiaoDescActivity top = myTop(main);
        String title = "社区义诊进小区" + System.nanoTime() % 10000;
        asAccount(top, title, "义诊九点开始", R.id.tv_post);
        TouTiaoDescActivity before = reopened(top);
        // The counts before the edit, read from a freshly loaded account page.
        int waiting = count(before, R.id.tv_waitArchivecount), shown = count(before, R.id.tv_pubArchivecount);

        tap(before.findViewById(R.id.ly_pubArchivecount));
        TouTiaoPusActivity published = open(TouTiaoPusActivity.class, nextStarted(before));
        EditeArchive editing = editFromList(published, title);
        android.widget.TextView head = editing.findViewById(R.id.newtitle);
        // The editor's title is selectable text, and its selection menu holds the rename item.
        assertTrue(head.isTextSelectable());
        // Characters 0 to 2 are selected; choosing it_edite opens a dialog whose text replaces
        // them.
        android.text.Selection.setSelection((android.text.Spannable) head.getText(), 0, 2);
        android.view.ActionMode.Callback menu = head.getCustomSelectionActionModeCallback();
        android.view.ActionMode mode = head.startActionMode(menu, android.view.ActionMode.TYPE_FLOATING);
        menu.onActionItemClicked(mode, mode.getMenu().findItem(R.id.it_edite));
        android.app.Dialog rename = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.dialog_edit)).setText("街道");
        tap(rename.findViewById(R.id.dialog_right_btn));
        tap(editing.findViewById(R.id.tv_post));
        waitFor("submitted", () -> screen(editing).contains("修改成功,等待审核") && editing.isFinishing());
        TouTiaoDescActivity after = reopened(top);
        // An edited article goes back to review: with 3 waiting and 7 published before, the page
        // now shows 4 and 6.
        assertEquals(waiting + 1, count(after, R.id.tv_waitArchivecount));
        assertEquals(shown - 1, count(after, R.id.tv_pubArchivecount));
        tap(after.findViewById(R.id.ly_waitArchivecount));
        TouTiaoPusActivity pending = open(TouTiaoPusActivity.class, nextStarted(after));
        // The first two characters are replaced by 街道: 社区义诊进小区1234 becomes 街道义诊进小区1234.
        String renamed = "街道" + title.substring(2);
        EditeArchive again = editFromList(pending, renamed);
        assertEquals(renamed, ((android.widget.TextView) again.findViewById(R.id.newtitle)).getText().toString());
        // The edit screen is closed without saving so the pending list can be used again.
        again.finish();

        // The row's swipe menu offers 删除, which is then confirmed by the dialog's 确认 text.
        swipeMenu(pending, renamed, "删除");
        for (View v : all(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()))
            if (v instanceof android.widget.TextView && "确认".contentEquals(((android.widget.TextView) v).getText())) tap(v);
        waitFor("deleted", () -> { layout(pending); return !screen(pending).contains(renamed); });
    }

    /** The account's page opened again, with its counts loaded. */
    static TouTiaoDescActivity reopened(TouTiaoDescActivity top) {
        // A new instance is built from the old page's intent, so the counts load again.
        TouTiaoDescActivity desc = open(TouTiaoDescActivity.class, top.getIntent());
        waitFor("account page", () -> textOf(desc.findViewById(R.id.tv_pubArchivecount)).contains("("));
        return desc;
    }

    /** The number in a count line such as 已发布的文章(5). */
    static int count(Activity a, int id) {
        // All non-digits are removed before parsing: 已发布的文章(5) gives 5. A text with no digits
        // leaves an empty string, and parseInt throws NumberFormatException.
        return Integer.parseInt(textOf(a.findViewById(id)).replaceAll("\\D", ""));
    }

    /** The editor opened with the row's 编辑 (swiped open) in the account's list, once it shows the body as text and picture. */
    static EditeArchive editFromList(TouTiaoPusActivity published, String title) {
        // The list is laid out on each poll so rows that arrive are created before the screen text
        // is read.
        waitFor("the article listed", () -> { layout(published); return screen(published).contains(title); });
        swipeMenu(published, title, "编辑");
        EditeArchive editing = open(EditeArchive.class, nextStarted(published));
        // The body looked for is the one articlePublishedAsTheAccountIsEditedFromItsList writes,
        // so this helper serves that test.
        waitFor("its body", () -> { layout(editing); return screen(editing).contains("义诊九点开始"); });
        // Neither <p> nor #media_ may appear in the screen text, which is printed as the failure
        // message if either does.
        assertTrue(screen(editing), !screen(editing).contains("<p>") && !screen(editing).contains("#media_"));
        boolean picture = false;
        // A shown view with id image anywhere under recyclerView counts as the picture.
        for (View v : all(editing.findViewById(R.id.recyclerView))) picture |= v.getId() == R.id.image && v.isShown();
        assertTrue("the picture shown", picture);
        return editing;
    }

    /** Swipes open the listed row that shows the title and taps the menu item with this word. */
    static void swipeMenu(TouTiaoPusActivity list, String title, String item) {
        RecyclerView rows = list.findViewById(R.id.home_recycleview);
        // settled() from the base class runs before the layout and the row search.
        settled();
        layout(list);
        View row = null;
        // The last child whose text contains the title is used; if none matches, row stays null.
        for (int i = 0; i < rows.getChildCount(); i++) if (textOf(rows.getChildAt(i)).contains(title)) row = rows.getChildAt(i);
        swipeLeft(rows, row);
        // The parent of the TextView with the word is the view clicked.
        for (View v : all(row)) if (v instanceof android.widget.TextView && item.contentEquals(((android.widget.TextView) v).getText())) ((View) v.getParent()).performClick();
    }

    /** A finger drags the row to the left, as far as its menu reaches. */
    static void swipeLeft(RecyclerView list, View row) {
        // All events share the down time t; their event times advance with the drag.
        long t = android.os.SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1000, y, 0));
        // Moves go from x 950 down to 300 in steps of 50, fourteen in all, timed from t+50 to
        // t+700 ms; the up event ends at x 300 at t+700.
        for (int x = 950; x >= 300; x -= 50) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000 - x, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 700, android.view.MotionEvent.ACTION_UP, 300, y, 0));
    }

    /** The list has data rows laid out. */
    static boolean shown(Activity a, RecyclerView list) {
        layout(a);
        // Besides data items and child rows, the first child must also have a click listener.
        return rows(list) > 0 && list.getChildCount() > 0 && list.getChildAt(0).hasOnClickListeners();
    }

    /** Rows of data (not the empty view) a list shows. */
    static int rows(RecyclerView list) {
        // The adapter must be a BaseQuickAdapter, else ClassCastException; the size of its getData
        // list is returned.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Pre-order list of v and every view below it.
     */
    static java.util.List<View> all(View v) {
        java.util.List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** A 12-second MP4 as the recorder or trimmer leaves it: a file whose movie header gives its length. */
    static String video() {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(8 + 8 + 100);
        // After the ftyp and moov/mvhd headers, the mvhd fields are version and flags, creation
        // and modification times, then timescale 1000 and duration 12000, so 12000 / 1000 = 12
        // seconds; the rest of the 116-byte buffer stays zero.
        b.putInt(16).put("ftypmp42".getBytes()).putInt(108).put("moov".getBytes()).putInt(100).put("mvhd".getBytes())
                .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(12000);
        try {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip" + System.nanoTime() + ".mp4");
            // nanoTime gives the clip its own name in the cache directory.
            java.nio.file.Files.write(f.toPath(), b.array());
            return f.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The video picker: a first take is left with the trimmer's back button, the second is saved ("完成"), which closes the pickers. */
    static void pickVideo(Intent start) {
        PostVideoActivity picker = open(PostVideoActivity.class, start);
        // A camera activity is registered for ACTION_VIDEO_CAPTURE, so the shadow package manager
        // resolves the record intent.
        shadowOf(picker.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE),
                org.robolectric.shadows.ShadowResolveInfo.newResolveInfo("相机", "com.android.camera", "com.android.camera.VideoCamera"));
        VideoEditActivity retake = record(picker);
        // image_chose leaves the first trimmer; only that trimmer finishes, and the picker stays
        // open for a second take.
        tap(retake.findViewById(R.id.image_chose));
        assertTrue(retake.isFinishing() && !picker.isFinishing());
        VideoEditActivity trimmer = record(picker);
        // The second trimmer's two buttons are checked by their labels before 完成 is tapped.
        assertEquals("恢复 完成", textOf(trimmer.findViewById(R.id.tirm_canle)).trim() + " " + textOf(trimmer.findViewById(R.id.concat)).trim());
        tap(trimmer.findViewById(R.id.concat));
        waitFor("the trimmed clip", () -> trimmer.isFinishing() && picker.isFinishing());
    }

    /** Records a clip with the camera; the picker hands it to the trimmer. */
    static VideoEditActivity record(PostVideoActivity picker) {
        assertEquals("录制", textOf(picker.findViewById(R.id.tv_record)).trim());
        tap(picker.findViewById(R.id.tv_record));
        // The camera's result carries a new 12-second clip as a file URI in its data.
        shadowOf(picker).receiveResult(nextStarted(picker), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new File(video()))));
        return open(VideoEditActivity.class, nextStarted(picker));
    }

    @Test
    public void videoWithCoverIsPublishedAsTheAccountAndListedAmongItsArticles() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        TabActivity main = mainScreen();
        login(main, "13800000001");
        TouTiaoDescActivity top = myTop(main);
        tap(top.findViewById(R.id.ry_vedio));
        // The controller is kept so the screen can later be taken through stop and restart.
        org.robolectric.android.controller.ActivityController<PostTouTiaoVedioActivity> c =
                Robolectric.buildActivity(PostTouTiaoVedioActivity.class, nextStarted(top)).setup();
        PostTouTiaoVedioActivity post = c.get();
        // the picker opens at once; the trimmer's result is what the screen goes on with
        pickVideo(nextStarted(post));
        // These lifecycle calls replay the screen being hidden by the pickers and shown again once
        // they close.
        c.pause().stop().restart().start().resume();

        tap(post.findViewById(R.id.tv_chosepost));
        // tv_chosepost starts the cover picker; a picture comes back under crop_uri, as in the
        // avatar edit.
        Intent crop = nextStarted(post);
        shadowOf(post).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("crop_uri", android.net.Uri.fromFile(new File(picture()))));
        String title = "晚高峰路况实拍" + System.nanoTime() % 10000;
        ((EditText) post.findViewById(R.id.editText)).setText(title);
        ((EditText) post.findViewById(R.id.ed_desc)).setText("东门路口车流");
        tap(post.findViewById(R.id.tv_post));
        // Publishing closes the screen after its delayed messages; waitLater advances the looper
        // for them.
        waitLater("published", post::isFinishing);

        // The published list is opened from the first account page, still alive; the video must be
        // listed there among the articles.
        tap(top.findViewById(R.id.ly_pubArchivecount));
        TouTiaoPusActivity published = open(TouTiaoPusActivity.class, nextStarted(top));
        waitFor("the video among the account's articles", () -> { layout(published); return screen(published).contains(title); });
    }
}
