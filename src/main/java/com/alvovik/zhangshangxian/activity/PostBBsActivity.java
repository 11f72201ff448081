/*
 * Lets a user compose a forum post as an ordered list of text items (ctype 1) and image items
 * (ctype 0) in a RecyclerView, choose a cropped cover image and an optional category, then
 * publish. Drag gestures reorder the list, and on finger release notifyItemView puts a text item
 * between adjacent images and merges adjacent text items when one is empty. Publishing needs an
 * upload token, which arrives through the handler as message 10136. Publishing uploads the cover
 * and each image on a worker thread, and each upload callback lowers a shared counter. The
 * callback that brings it to zero sends the title, the built content, the media list and the cover
 * key. The draft list is also saved as JSON in shared preferences under "one" and restored on the
 * next start.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.PostBean;
import com.alvovik.zhangshangxian.beans.PostImageBean;
import com.alvovik.zhangshangxian.itemtouch.DefaultItemTouchHelpCallback;
import com.alvovik.zhangshangxian.itemtouch.DefaultItemTouchHelper;
import com.alvovik.zhangshangxian.recyclerviewadapter.MainAdapter;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.winfo.photoselector.PhotoSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public  class PostBBsActivity extends BaseActivity {

    ImageView imageblack;
    RecyclerView postRecyclerView;
    /**
     * Used as the request code for the category picker; because it hides Activity.RESULT_OK,
     * onActivityResult must use the qualified name for the result code.
     */
    public static final int RESULT_OK = 102;
    EditText ed_title;//标题
    TextView tv_bbs;
    ScrollView scrollView;
    private String title;
    /**
     * Set by onMove and cleared by notifyItemView, so list normalisation runs only after a drag
     * actually moved something.
     */
    private boolean isMoveing = false;
    private ArrayList<PostBean> postbeenlist;
    private MainAdapter mainAdapter;

    /**
     * List position scrolled to after normalisation; inserts and removals before it shift it so it
     * keeps pointing at the moved item.
     */
    private int mSelectPostion = 0;
    /**
     * Image items of the current publish attempt, in list order; index i here matches index i in
     * medias and the "_i" suffix of that image's upload key.
     */
    private List<PostBean> imagepath = new ArrayList<>();
    private List<PostImageBean> medias = new ArrayList<>();
    /**
     * Uploads still outstanding: one for the cover plus one per image. The publish request goes
     * out when it reaches zero.
     */
    private int count = 1;
    /**
     * Local path of the cropped cover; publishing is refused while it is empty.
     */
    private String realFilePath = "";
    private String keyhead = "";
    /**
     * -1 means no category and is sent as an empty string; otherwise it holds the picker's catid.
     */
    private int catid = -1;
    private EditText lastEditText = null;
    private String qntoken;
    private PLShortVideoUploader mVideoUploadManager;
    private String name;
    /**
     * Guards against sending the post twice; reset only when message 10135 arrives.
     */
    private boolean isposting = false;

    @Override
    protected void initData() {
        postbeenlist = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter receives the same list object, so every later change to postbeenlist must be
        // followed by a notify call.
        postRecyclerView.setLayoutManager(layoutManager);
        mainAdapter = new MainAdapter(postbeenlist, this, postRecyclerView);
        postRecyclerView.setAdapter(mainAdapter);
        postRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only on release: normalising during a drag would change positions under the item
                // touch helper.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    notifyItemView();
                    mainAdapter.setHeight(500, null);//滑动的时候当前组件的高度
                }
                // Returning false lets the RecyclerView and the touch helper still handle the
                // event.
                return false;
            }
        });
        // A saved draft replaces the default; with none, the list starts with one empty text item
        // to type into.
        String imgpath = TouTiaoApplication.getSp().getString("one", "");
        if (TextUtils.isEmpty(imgpath)) {
            postbeenlist.add(new PostBean("", "", 1));
        } else {
            List<PostBean> imagelive = new Gson().fromJson(imgpath,
                    new TypeToken<List<PostBean>>() {
                    }.getType());
            postbeenlist.addAll(imagelive);
        }
        // The helper calls onItemTouchCallbackListener below for moves and swipes on this
        // RecyclerView.
        itemTouchHelper = new DefaultItemTouchHelper(onItemTouchCallbackListener);
        itemTouchHelper.attachToRecyclerView(postRecyclerView);
        mainAdapter.setItemTouchHelper(itemTouchHelper);
        //默认关闭拖拽和滑动的效果，这里是通过单击或者长按手动去触发拖拽和滑动的
        itemTouchHelper.setDragEnable(false);
        itemTouchHelper.setSwipeEnable(false);
        count = 1;
        PLUploadSetting setting = new PLUploadSetting();
        mVideoUploadManager = new PLShortVideoUploader(this, setting);
        mVideoUploadManager.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject result) {
                try {
                    String key = result.getString("key");
                    int w = result.getInt("w");
                    int h = result.getInt("h");
                    // The key's number after the second underscore names the upload. For example,
                    // news_1700_1.jpg becomes news_1700_1, splits into news, 1700, 1 and gives t =
                    // 1. Images use 0 to size-1 and the cover uses size, so the cover lands in the
                    // else branch.
                    int t = Integer.parseInt(key.replace(".jpg", "").trim().split("_")[2]);
                    if (t < imagepath.size()) {
                        medias.get(t).setWidth(w);
                        medias.get(t).setHeight(h);
                        count = count - 1;
                    } else {
                        keyhead = key;
                        count = count - 1;
                    }
                    // Only the callback that finishes the last outstanding upload sends the post,
                    // and isposting stops a second send.
                    if (count == 0&&!isposting) {
                        isposting=true;
                        if (catid == -1) {
                            TouTiaoApplication.getTtApi().postbbs(keyhead, title, content, medias, "", handler);
                        } else {
                            TouTiaoApplication.getTtApi().postbbs(keyhead, title, content, medias, catid + "", handler);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onUploadVideoFailed(int code, String s) {
                // Only the error text is shown; count and isposting are left as they are.
                promptDialog.showError(s);
            }
        });
        // Token requested up front so it is usually ready when the user taps publish.
        TouTiaoApplication.getTtApi().Getqiniutoken(handler);
        mainAdapter.setComponentAdapterListener(new MainAdapter.ComponentAdapterListener() {
            @Override
            public void delete(int position) {

            }

            @Override
            public void change(int position, EditText editText) {
                // Remembers the text item being edited so addData can split it at the cursor when
                // images are inserted.
                lastEditText = editText;
                lastPosition = position;
            }
        });
    }

    private int mSrcPosition;
    private int mTargetPosition;
    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public void onSwiped(int adapterPosition) {
            if (postbeenlist != null) {
                // Removes from the shared list first, then tells the adapter, so the adapter's
                // count matches the list.
                postbeenlist.remove(adapterPosition);
                mainAdapter.notifyItemRemoved(adapterPosition);
            }
        }

        @Override
        public synchronized boolean onMove(int srcPosition, int targetPosition) {
            // Each move swaps one step at a time; the last target becomes the position scrolled to
            // after release.
            mSrcPosition = srcPosition;
            mTargetPosition = targetPosition;
            if (postbeenlist != null) {
                Collections.swap(postbeenlist, srcPosition, targetPosition);
                mainAdapter.notifyItemMoved(srcPosition, targetPosition);
                mSelectPostion = targetPosition;
                isMoveing = true;
                return true;
            }
            return false;
        }
    };

    private DefaultItemTouchHelper itemTouchHelper;

    /**
     * Runs only after a move. Errors are caught, and the finally block refreshes the adapter and
     * clears isMoveing whatever happened.
     */
    private void notifyItemView() {
        if (!isMoveing) {
            return;
        }
        try {
            for (int i = 0; i < postbeenlist.size(); i++) {
                // Adjacent images get an empty text item between them. For example, [text, img,
                // img] becomes [text, img, "", img]; the i++ skips the inserted item.
                if (i > 0 && postbeenlist.get(i).getCtype() == 0 && postbeenlist.get(i).getCtype() == postbeenlist.get(i - 1).getCtype()) {
                    postbeenlist.add(i, new PostBean("", "", 1));
                    if (mSelectPostion < i) {
                        mSelectPostion = mSelectPostion;
                    } else {
                        mSelectPostion = mSelectPostion + 1;
                    }
                    i++;
                }
            }
            // Adjacent text items are merged by dropping whichever is empty: [text "", text "b"]
            // removes index 0. Two non-empty texts are both kept. After a removal, i-- rechecks
            // the item that slid into place.
            for (int i = 0; i < postbeenlist.size(); i++) {
                if (postbeenlist.get(i).getCtype() == 1) {
                    if (i > 0) {
                        if (postbeenlist.get(i).getCtype() == postbeenlist.get(i - 1).getCtype()) {
                            if (TextUtils.isEmpty(postbeenlist.get(i).getDesc())) {
                                postbeenlist.remove(i);
                                if (mSelectPostion <= i) {
                                    mSelectPostion = mSelectPostion;
                                } else {
                                    mSelectPostion = mSelectPostion - 1;
                                }
                            } else if (TextUtils.isEmpty(postbeenlist.get(i - 1).getDesc())) {
                                postbeenlist.remove(i - 1);
                                if (mSelectPostion <= (i - 1)) {
                                    mSelectPostion = mSelectPostion;
                                } else {
                                    mSelectPostion = mSelectPostion - 1;
                                }
                            } else {
                                continue;
                            }
                            i--;
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception, so the view always reflects the list and the next
            // release will not renormalise.
            mainAdapter.notifyDataSetChanged();
            postRecyclerView.smoothScrollToPosition(mSelectPostion);
            isMoveing = false;
        }
    }


    /**
     * All clickable views bound by the view binder land here and are told apart by id.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.post_text:
                postbeenlist.add(new PostBean("", "", 1));
                mainAdapter.notifyDataSetChanged();
                break;
            case R.id.post_image://多选//第三方库
                PhotoSelector.builder()
                        .setMaxSelectCount(-1)
                        .start(PostBBsActivity.this, UN_LIMITT_CODE);
                break;
            case R.id.image_black://点击封面
                PhotoSelector.builder()
                        .setSingle(true)
                        .setCrop(true)
                        .setCropMode(1)
                        .setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setToolBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setBottomBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .start(PostBBsActivity.this, CROP_CODE);
                break;
            case R.id.image_back://返回按钮
                finish();
                break;
            case R.id.tv_post://发布按钮
                // The draft is saved before any check, so even a refused publish keeps the edits.
                String imagedesc = new Gson().toJson(postbeenlist);
                TouTiaoApplication.getSp().edit().putString("one", imagedesc).apply();
                if (TextUtils.isEmpty(qntoken)) {
                    // Without a token nothing is uploaded on this tap; the token arrives later as
                    // 10136 and the user must tap again.
                    TouTiaoApplication.getTtApi().Getqiniutoken(handler);
                } else {
                    title = ed_title.getText().toString().trim();
                    if (TextUtils.isEmpty(title)) {
                        promptDialog.showError("请先设置标题");
                        return;
                    }
                    // A list holding just one empty item counts as empty content; longer lists
                    // pass even if every text item is blank.
                    if (postbeenlist.size() == 1 && TextUtils.isEmpty(postbeenlist.get(0).getDesc())) {
                        promptDialog.showError("内容不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(realFilePath)) {
                        promptDialog.showError("背景图不能为空");
                        return;
                    }
                    content = "";
                    // Counts start from the cover; each image adds one here, on this thread, before
                    // the upload thread starts any upload.
                    count = 1;
                    imagepath.clear();
                    // An earlier attempt's items go too, so each image is sent once.
                    medias.clear();
                    promptDialog.showLoading("正在上传文章");
                    for (int i = 0; i < postbeenlist.size(); i++) {
                        PostBean mdeia = postbeenlist.get(i);
                        if (mdeia.getCtype() == 1) {//文字
                            // Each newline starts a new paragraph. For example, "a\nb" becomes
                            // <p>a</p><p>b</p>.
                            content = content + "<p>" + mdeia.getDesc().replace("\n", "</p><p>") + "</p>";
                        } else {//图片
                            // The placeholder uses the item's list position, not its image index.
                            // For example, [text, img] yields #media_1# for the first image.
                            content = content + "#media_" + i + "#";
                            imagepath.add(mdeia);
                            count = count + 1;
                        }
                    }

                    // Decoding and saving images off the main thread. The cover upload starts
                    // first, then each image's upload, in list order.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int position = imagepath.size();
                            Bitmap endbitmap = FileUtil.getimage(realFilePath);
                            File endfie;
                            try {
                                // The cover file is numbered with the image count, so it does not
                                // share a name with the image files end_upload0 to
                                // end_upload(n-1).
                                endfie = FileUtil.saveFile(endbitmap, "end_upload" + position + ".jpg");
                                String keyend = "news_" + System.currentTimeMillis() + "_" + imagepath.size() + ".jpg";
                                keyhead = keyend;
                                mVideoUploadManager.startUpload(endfie.getPath(), keyhead, qntoken);
                                for (int i = 0; i < imagepath.size(); i++) {//上传文件
                                    Bitmap filepic = FileUtil.getimage(imagepath.get(i).getUrl());
                                    try {
                                        File fie = FileUtil.saveFile(filepic, "end_upload" + i + ".jpg");
                                        // This local key shadows the field; the field keyhead
                                        // still holds the cover key.
                                        String keyhead = "news_" + System.currentTimeMillis() + "_" + i + ".jpg";
                                        PostImageBean media = new PostImageBean();
                                        media.setType(1);
                                        media.setKey(keyhead);
                                        media.setDesc(imagepath.get(i).getDesc());
                                        // The media entry is added before its upload starts, so
                                        // the success callback can find it at index t.
                                        medias.add(media);
                                        mVideoUploadManager.startUpload(fie.getPath(), keyhead, qntoken);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // The failure is shown on the main thread, as 10135, and the
                                        // images left are not uploaded, so the post can be sent again.
                                        handler.obtainMessage(10135, "图片解析失败").sendToTarget();
                                        return;
                                    }
                                }
                            } catch (IOException e) {
                                // If the cover cannot be saved, no uploads start, count never
                                // reaches zero, and the loading prompt stays up.
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                break;
            case R.id.tv_look://预览
                // Unlike publish, preview also strips newlines from the title.
                title = ed_title.getText().toString().trim().replace("\n", "");
                if (TextUtils.isEmpty(title)) {
                    promptDialog.showError("请先设置标题");
                    return;
                }
                if (postbeenlist.size() == 1 && TextUtils.isEmpty(postbeenlist.get(0).getDesc())) {
                    promptDialog.showError("内容不能为空");
                    return;
                }
                Intent intent = new Intent(this, LookPostBBsActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("data", postbeenlist);
                startActivity(intent);
                break;
            case R.id.tv_bbs://选择分类
                // Tapping the label toggles the category: with none set it opens the picker,
                // otherwise it clears catid and name and restores the default label.
                if (TextUtils.isEmpty(name)) {
                    Intent i = new Intent(this, PostBbsSelectionTab.class);
                    startActivityForResult(i, RESULT_OK);
                } else {
                    catid = -1;
                    name = "";
                    tv_bbs.setText("#同步到论坛");
                }
                break;
        }
    }

    @Override
    protected void updateUi(Message msg) {
        String value;
        switch (msg.what) {
            case 10136:
                qntoken = (String) msg.obj;
                break;
            case 10259://成功
                TabActivity.activity.gonearfragment();
                PostBBsActivity.this.finish();
                break;
            case 10135://失败
                value = (String) msg.obj;
                promptDialog.showError(value);
                isposting = false;
                break;
        }

    }

    private static final int UN_LIMITT_CODE = 4;
    private static final int CROP_CODE = 3;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and empty results are ignored for the two photo requests.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case UN_LIMITT_CODE:
                    ArrayList<String> path = data.getStringArrayListExtra("select_result");
                    // A local list that shadows the imagepath field. Each picked path becomes an
                    // image item with an empty description, passed to addData.
                    List<PostBean> imagepath = new ArrayList<>();
                    if (path.size() > 0) {
                        for (String pa : path) {
                            PostBean postBean = new PostBean("", pa, 0);
                            imagepath.add(postBean);
                        }
                    }
                    addData(imagepath);
                    break;
                case CROP_CODE:
                    Uri croppedUri = PhotoSelector.getCropImageUri(data);
                    // Keeps the file path for uploading and shows the cropped image from its Uri
                    // as the cover.
                    realFilePath = getRealFilePath(this, croppedUri);
                    Glide.with(this).load(croppedUri).into(imageblack);
                    break;
            }
        }
        // The category result is checked apart from resultCode; any returned data is read as a
        // category.
        switch (requestCode) {
            case RESULT_OK:
                if (data != null) {

                    catid = data.getExtras().getInt("catid");
                    name = data.getExtras().getString("name");
                    tv_bbs.setText("# 同步到" + name + " x ");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 通过Uri获取文件的绝对路径
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        // Returns the path for file and scheme-less Uris, looks up the media DATA column for
        // content Uris, and returns null for a null Uri, another scheme or no matching row.
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    private int lastPosition;

    /**
     * 新增数据
     */
    private void addData(List<PostBean> datas) {
        // f1 and f2 record whether the items before and after the edited text item are text items,
        // and those are merged into the split.
        boolean f1 = false, f2 = false;
        // Images are inserted at the cursor only when a non-blank text item was last edited;
        // otherwise they are appended at the end.
        if (lastPosition >= 0 && lastEditText != null && !TextUtils.isEmpty(lastEditText.getText().toString().trim())) {
            String text = lastEditText.getText().toString();
            int cursorPosition = lastEditText.getSelectionStart();
            // Text is split at the cursor and both halves are trimmed. For example, "hello world"
            // with the cursor at 5 gives "hello" and "world".
            String showText = text.substring(0, cursorPosition);
            String leftText = text.substring(cursorPosition);
            showText = showText.trim();
            leftText = leftText.trim();
            if (lastPosition > 0 && postbeenlist.get(lastPosition - 1).getCtype() == 1) {
                f1 = true;
                // Joined to the previous text item with no separator.
                showText = postbeenlist.get(lastPosition - 1).getDesc() + showText;
            }
            if (lastPosition < postbeenlist.size() - 1 && postbeenlist.get(lastPosition + 1).getCtype() == 1) {
                f2 = true;
                leftText += postbeenlist.get(lastPosition + 1).getDesc();
            }
            int target = lastPosition;
            // Removes the edited item and any neighbouring text items merged into it, highest
            // index first so lower indexes stay valid. target ends at the first removed position.
            if (f1 && f2) {
                postbeenlist.remove(target + 1);
                postbeenlist.remove(target);
                postbeenlist.remove(target - 1);
                target = target - 1;
            } else if (!f1) {
                if (f2) {
                    postbeenlist.remove(target + 1);
                    postbeenlist.remove(target);
                } else {
                    postbeenlist.remove(target);
                }
            } else {
                postbeenlist.remove(target);
                postbeenlist.remove(target - 1);
                target = target - 1;
            }
            PostBean pb = new PostBean();
            pb.setCtype(1);
            pb.setDesc(showText);
            // For example, [x, imgA, "hello world"] with the cursor at 5 and one picked image B
            // becomes [x, imgA, "hello", B, "world"].
            postbeenlist.add(target, pb);
            int z = target + 1;
            for (int i = 0; i < datas.size(); i++) {
                postbeenlist.add(z, datas.get(i));
                z++;
                // Every inserted image is followed by a text item: the last one gets the
                // right-hand text if it is not blank, and the others get an empty item.
                if (i == datas.size() - 1 && !TextUtils.isEmpty(leftText)) {
                    PostBean pbleft = new PostBean();
                    pbleft.setCtype(1);
                    pbleft.setDesc(leftText);
                    postbeenlist.add(z, pbleft);
                    z++;
                } else {
                    PostBean pbleft = new PostBean();
                    pbleft.setCtype(1);
                    pbleft.setDesc("");
                    postbeenlist.add(z, pbleft);
                    z++;
                }
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                // Each image is appended with an empty text item after it, so the user has a place
                // to type below it.
                postbeenlist.add(datas.get(i));
                PostBean pb = new PostBean();
                pb.setCtype(1);
                pb.setDesc("");
                postbeenlist.add(pb);
            }
        }
        // Cleared so the next insertion appends unless another text item reports an edit first.
        lastEditText = null;
        mainAdapter.notifyDataSetChanged(postbeenlist);

    }


    /**
     * Rebuilt from scratch on each publish and read by the last upload callback.
     */
    String content = "";//内容

    @Override
    protected int setlayoutId() {

        return R.layout.activity_postbbs;
    }

    @Override
    protected void getDataForNet() {
    }


}
