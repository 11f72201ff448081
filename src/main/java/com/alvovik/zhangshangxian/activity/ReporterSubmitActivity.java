/*
 * Lets a logged-in user submit text, optionally with several images or one video, for the item
 * whose id arrives in the intent. Chooser screens fill the shared lists in SnapShotConstant, and
 * onRestart either copies them into the adapter list or switches to the video player, enabling
 * only the matching add button. On submit, onclick picks a type and uploads the media through the
 * Qiniu short-video uploader with the token kept by updateUi. onUploadVideoSuccess sends
 * postcomment once every upload of the batch has reported back, and updateUi then ends the screen
 * on success or shows the error and allows another try.
 */
package com.alvovik.zhangshangxian.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.google.gson.Gson;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.PostImageBean;
import com.alvovik.zhangshangxian.beans.Upbean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.recyclerviewadapter.PostImageAdapter;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alnoto.view.RoundProgressBar;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ReporterSubmitActivity extends com.alvovik.zhangshangxian.base.BaseActivity implements EasyPermissions.PermissionCallbacks {
    TextView tv_right;
    EditText editContext;
    JZVideoPlayerStandard mStandardGSYVideoPlayer;
    CardView rl_voide;
    RecyclerView image_recycler;
    RoundProgressBar mRoundProgressBar;
    TextView tv_number;
    TextView post_voide;
    TextView post_image;
    LinearLayout chose_htorjz;

    private String id;
    private String dynamic;
    /**
     * Post kind chosen in onclick: 1 for text only, 2 for images, 3 for video; it also selects the
     * branch taken in onUploadVideoSuccess.
     */
    private int type;
    private PromptDialog promptDialog;
    private PostImageAdapter postImageAdapter;
    private GridLayoutManager mManagerLayout;
    /**
     * Adapter data: the chosen image paths followed by one empty string, which the adapter shows
     * as the add slot; only a tap on an empty entry opens the chooser.
     */
    private ArrayList<String> images;
    /**
     * Upload token stored by updateUi from message 10136 and passed to every image upload.
     */
    private String qntoken;
    private PLShortVideoUploader mVideoUploadManager;
    /**
     * Request code for the video chooser started in openVideoChoseActivity.
     */
    private static int FOR_VODIO = 1004;
    private String filePath; //Video地址
    private String mduration = "";
    private String postpath; //视频封面地址
    private int with, heigh;
    private boolean isposting = false;
    /**
     * Whether the last permission request was for video; its result opens a chooser only when the
     * whole requested set was granted.
     */
    private boolean needVideoPerms;
    /**
     * Items sent with postcomment: one per image, keyed by its upload key, or a single item for
     * the video that collects its key, size, duration and poster.
     */
    private List<PostImageBean> medias = new ArrayList<>();  //图片 类型 提交参数
    /**
     * Image uploads of the current batch not yet reported back; the post is sent when this falls
     * to zero.
     */
    private int count = 0;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_post;
    }

    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void initData() {
        // tv_right is the submit button; its clicks reach onclick through the view binder.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");
        id = getIntent().getStringExtra("id");

        // A video left in the shared state by an earlier screen is dropped, so the screen opens in
        // image mode.
        SnapShotConstant.VoideURl = "";
        post_voide.setEnabled(true);
        post_image.setEnabled(true);
        mManagerLayout = new GridLayoutManager(this, 3);
        images = new ArrayList<>();
        // Start with only the add slot.
        images.add("");
        // Asks for the upload token now; updateUi keeps a 10136 reply in qntoken.
        TouTiaoApplication.getTtApi().Getqiniutoken(handler);
        postImageAdapter = new PostImageAdapter(R.layout.item_imagespot, images);
        image_recycler.setLayoutManager(mManagerLayout);
        image_recycler.setAdapter(postImageAdapter);
        postImageAdapter.setimage();
        promptDialog = new PromptDialog(this);
        postImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing the same position from both lists keeps them aligned, because images is
                // the shared list plus a trailing add slot: with [a, b, ""], deleting position 1
                // leaves [a, ""].
                SnapShotConstant.images.remove(position);
                images.remove(position);
                postImageAdapter.notifyDataSetChanged();
                // With no images left, either a video or new images may be chosen again.
                if (SnapShotConstant.images.size() == 0) {
                    post_voide.setEnabled(true);
                    post_image.setEnabled(true);
                }
            }
        });
        // Lets the user reorder thumbnails by dragging.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(postImageAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        touchHelper.attachToRecyclerView(image_recycler);
        postImageAdapter.enableDragItem(touchHelper);
        postImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(images.get(position))) {
                    Intent intent = new Intent(ReporterSubmitActivity.this, ImageChooseActivity.class);
                    intent.putExtra("from", 2);
                    startActivity(intent);
                }
            }
        });
        PLUploadSetting setting = new PLUploadSetting();
        mVideoUploadManager = new PLShortVideoUploader(this, setting);
        mVideoUploadManager.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject jsonObject) {
                // This listener receives upload results for both image and video batches; type
                // tells which batch is running.
                try {
                    if (type == 2) {
                        String key = jsonObject.getString("key");
                        int w = jsonObject.getInt("w");
                        int h = jsonObject.getInt("h");
                        // Recovers the item index from the key built in onclick: "news_123_1.jpg"
                        // becomes "news_123_1", which splits to [news, 123, 1], and mkey[2] gives
                        // position 1 in medias.
                        String keyss = key.replace(".jpg", "").replace(".gif", "").trim();
                        String[] mkey = keyss.split("_");
                        int position = Integer.parseInt(mkey[2]);
                        medias.get(position).setWidth(w);
                        medias.get(position).setHeight(h);
                        count--;
                        // isposting was set when the batch started; the post goes once, with the
                        // last upload.
                        if (count == 0) {
                            TouTiaoApplication.getTtApi().postcomment(id, dynamic, medias, type, handler);
                        }
                    } else {
                        // In the video batch, both the video file and its cover report here; only
                        // the video result carries a duration, which is how the two are told
                        // apart.
                        Upbean upbean = new Gson().fromJson(jsonObject.toString(), Upbean.class);
                        String duration = upbean.getDuration();
                        if (!TextUtils.isEmpty(duration)) {
                            filePath = upbean.getKey();
                            with = upbean.getW();
                            heigh = upbean.getH();
                            mduration = duration;
                            medias.get(0).setKey(filePath);
                            medias.get(0).setWidth(with);
                            medias.get(0).setHeight(heigh);
                            medias.get(0).setDuration(duration);
                        } else {
                            postpath = upbean.getKey();
                            medias.get(0).setPoster(postpath);
                        }
                        // The post waits for both results, in either order; onclick cleared
                        // mduration and postpath when the batch started, so values from a failed
                        // batch cannot trigger it.
                        if (!TextUtils.isEmpty(mduration) && !TextUtils.isEmpty(postpath)) {
                            TouTiaoApplication.getTtApi().postcomment(id, dynamic, medias, type, handler);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUploadVideoFailed(int i, String s) {
                promptDialog.showError("上传失败");
                // The submit can be tried again.
                isposting = false;
            }
        });
        // The ring's full scale is 140 characters, the same figure the counter below subtracts
        // from.
        mRoundProgressBar.setMax(140);
        editContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // tv_number shows the characters left: after 20 characters the ring stands at 20
                // of 140 and the counter reads 120; past 140 the counter goes negative, since the
                // text is not cut here.
                int size = s.toString().length();
                mRoundProgressBar.setProgress(size);
                tv_number.setText(140 - size + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        post_voide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video needs one more permission than images; choicePhotoWrapper checks the right
                // set before opening a chooser.
                choicePhotoWrapper(true);
            }
        });
        post_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choicePhotoWrapper(false);
            }
        });

        // chose_htorjz stays hidden on this screen.
        chose_htorjz.setVisibility(View.GONE);
    }


    /**
     * Runs when a chooser screen returns and rebuilds the screen from the shared state. With no
     * video, the shared image list plus an add slot fills the grid, and the video button is
     * disabled while images exist. With a video, the grid is hidden, the player is set up and the
     * image button is disabled.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (TextUtils.isEmpty(SnapShotConstant.VoideURl)) {
            image_recycler.setVisibility(View.VISIBLE);
            rl_voide.setVisibility(View.GONE);
            if (SnapShotConstant.images.size() > 0) {
                images.clear();
                images.addAll(SnapShotConstant.images);
                images.add("");
                postImageAdapter.notifyDataSetChanged();
                post_voide.setEnabled(false);
                post_image.setEnabled(true);
            } else {
                images.clear();
                images.add("");
                postImageAdapter.notifyDataSetChanged();
            }
        } else {
            image_recycler.setVisibility(View.GONE);
            rl_voide.setVisibility(View.VISIBLE);
            initVideoBuilderMode();
            post_voide.setEnabled(true);
            post_image.setEnabled(false);
        }
    }

    /**
     * Points the player at the local file and loads its thumbnail straight from the file, skipping
     * Glide's disk and memory caches so that a new video at the same path is not shown with an old
     * frame.
     */
    private void initVideoBuilderMode() {
        mStandardGSYVideoPlayer.setUp("file://"+SnapShotConstant.VoideURl, 1);
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Glide.with(this).load(SnapShotConstant.VoideURl).apply(options).into(mStandardGSYVideoPlayer.thumbImageView);
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared image state outlives this activity, so it is emptied here and the next screen
        // opens without stale picks.
        SnapShotConstant.images.clear();
        SnapShotConstant.imagesblack = "";
    }

    /**
     * Handles replies posted to handler by the API calls and the upload thread: 10136 stores the
     * token, 10259 returns result code 201 with the extra ok and closes, and 10135 shows the error
     * text and clears isposting so that submit works again.
     */
    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10136:
                String result = (String) msg.obj;
                qntoken = result;
                break;
            case 10259:
                Intent intent = new Intent();
                intent.putExtra("ok", "ok");
                setResult(201, intent);
                finish();
                break;
            case 10135:
                String errorCode = (String) msg.obj;
                promptDialog.showError(errorCode);
                isposting = false;
                break;
        }
    }

    /**
     * Click handler for the ids wired by the view binder.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_balck:
                finish();
                break;
            case R.id.image_black:
                // Clears the shared picks before closing so they do not reach the next screen.
                SnapShotConstant.VoideURl = "";
                SnapShotConstant.images.clear();
                finish();
                break;
            case R.id.image_voideo_dele:
                // Removes the video and returns to an empty image grid, enabling both add buttons.
                SnapShotConstant.VoideURl = "";
                JZVideoPlayer.releaseAllVideos();
                rl_voide.setVisibility(View.GONE);
                images.clear();
                images.add("");
                SnapShotConstant.images.clear();
                image_recycler.setVisibility(View.VISIBLE);
                postImageAdapter.notifyDataSetChanged();
                post_voide.setEnabled(true);
                post_image.setEnabled(true);
                break;
            case R.id.tv_right:
                // Without a login, submit opens LoginActivity instead and nothing is sent.
                if (LoginInfoUtil.isLogin()) {
                    dynamic = editContext.getText().toString().trim();
                    // No images and no video means a text-only post, which needs non-empty trimmed
                    // text.
                    if (SnapShotConstant.images.size() <= 0 && TextUtils.isEmpty(SnapShotConstant.VoideURl)) {//普通反馈
                        type = 1;
                        // Items left by an earlier failed submit with media are not sent.
                        medias.clear();
                        if (!TextUtils.isEmpty(dynamic)) {
                            TouTiaoApplication.getTtApi().postcomment(id, dynamic, medias, type, handler);
                        } else {
                            promptDialog.showError("内容不能为空");
                        }
                    } else {
                        if (SnapShotConstant.images.size() > 0) {
                            type = 2;
                            if (!isposting) {
                                // Set until the post fails or an upload fails, so a second tap
                                // starts no second batch; a new batch starts from an empty list.
                                isposting = true;
                                count = 0;
                                medias.clear();
                                promptDialog.showLoading("提交中");
                                // Image files are prepared off the main thread; results and errors
                                // come back through handler or the upload listener.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            List<String> uploadPaths = new ArrayList<>();
                                            List<String> uploadKeys = new ArrayList<>();
                                            // Each image gets the key news_<millis>_<i> with its
                                            // index i, which onUploadVideoSuccess splits to find
                                            // its item in medias, so the order of medias must
                                            // match i.
                                            for (int i = 0; i < SnapShotConstant.images.size(); i++) {
                                                Bitmap bitmap = FileUtil.getimage(SnapShotConstant.images.get(i));
                                                File endMap = null;
                                                String key = "";
                                                try {
                                                    // A gif is uploaded as the original file; any other
                                                    // image is re-encoded from its bitmap into a jpg
                                                    // file named by its index.
                                                    if (SnapShotConstant.images.get(i).endsWith(".gif")) {
                                                        endMap = new File(SnapShotConstant.images.get(i));
                                                        key = "news_" + System.currentTimeMillis() + "_" + i + ".gif";
                                                    } else {
                                                        endMap = FileUtil.saveFile(bitmap, "end_upload" + i + ".jpg");
                                                        key = "news_" + System.currentTimeMillis() + "_" + i + ".jpg";
                                                    }
                                                    count++;
                                                    PostImageBean postImageBean = new PostImageBean();
                                                    postImageBean.setType(1);
                                                    postImageBean.setKey(key);
                                                    medias.add(postImageBean);
                                                    uploadPaths.add(endMap.getPath());
                                                    uploadKeys.add(key);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    // Shown on the main thread, as 10135; nothing is
                                                    // uploaded, so the submit can be tried again.
                                                    handler.obtainMessage(10135, "图片解析失败").sendToTarget();
                                                    return;
                                                }
                                            }
                                            // Uploads start only after every file is prepared, so
                                            // count holds the full batch size before any success
                                            // can decrement it.
                                            for (int i = 0; i < uploadKeys.size(); i++) {
                                                mVideoUploadManager.startUpload(uploadPaths.get(i), uploadKeys.get(i), qntoken);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }
                                }).start();
                            }
                        } else if (!TextUtils.isEmpty(SnapShotConstant.VoideURl) && !isposting) {
                            // Video post: one empty item is added for the upload results to fill.
                            type = 3;
                            // As for images: one batch at a time, and nothing kept from a failed one.
                            isposting = true;
                            medias.clear();
                            mduration = "";
                            postpath = "";
                            promptDialog.showLoading("发布中");
                            PostImageBean postImageBean = new PostImageBean();
                            medias.add(postImageBean);
                            // Hands the uploader to the token request; the video and cover results
                            // arrive in onUploadVideoSuccess and fill medias.get(0).
                            TouTiaoApplication.getTtApi().Getqiniutoken(4, mVideoUploadManager, handler);
                        }
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Checks the permission set for the chosen media and either opens the matching chooser at once
     * or requests the set with an explanation under request code 1000; video needs RECORD_AUDIO on
     * top of the three storage and camera permissions.
     */
    private void choicePhotoWrapper(Boolean isVideo) {

        String[] perms1 = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO};

        String[] perms2 = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};

        if (EasyPermissions.hasPermissions(this, isVideo ? perms1 : perms2)) {
            // Already have permission, do the thing
            if (isVideo) {
                openVideoChoseActivity();
            } else {
                openPhotoChoseActivity();
            }
        } else {
            // Do not have permissions, request them now
            needVideoPerms = isVideo;
            EasyPermissions.requestPermissions(this, isVideo ? "视频选择需要以下权限:\n\n1.访问设备上的视频\n\n2.拍摄\n\n3.录音" : "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1000,
                    isVideo ? perms1 : perms2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A chooser opens only when the whole requested set was granted.
        if (needVideoPerms) {
            // The counts match the sizes of the requested sets, so granting only 3 of the 4 video
            // permissions opens nothing.
            if (perms.size() == 4) {
                openVideoChoseActivity();
            }
        } else if (perms.size() == 3) {
            openPhotoChoseActivity();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permission denied with "don't ask again" can only be granted in the system settings,
        // so the settings dialog is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Opens the video chooser for a result under FOR_VODIO; this screen reads the chosen video
     * from SnapShotConstant.VoideURl in onRestart.
     */
    private void openVideoChoseActivity() {
        Intent intent = new Intent(this, PostVideoActivity.class);
        intent.putExtra("isnew", 0);
        startActivityForResult(intent, FOR_VODIO);
    }

    /**
     * Opens the image chooser with from = 2, the same extra the add slot uses; the picks are read
     * back from SnapShotConstant.images in onRestart.
     */
    private void openPhotoChoseActivity() {
        Intent intent = new Intent(this, ImageChooseActivity.class);
        intent.putExtra("from", 2);
        startActivity(intent);
    }
}
