/*
 * Previews a post or reply built on an earlier screen, then publishes it or saves it as a draft.
 * initData reads the content list and its details from the Intent, builds the header view and asks
 * for an upload token. Tapping post or save runs proofreadingData. On a worker thread it turns
 * text blocks into HTML, replaces media blocks with placeholders and uploads images that have no
 * key. The upload listener counts down finished uploads in count; at zero it publishes or saves
 * depending on isSaveCaogao. Server and database replies come back through handler as Message
 * codes handled in updateUi.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.CaoGaoServiceBean;
import com.alvovik.zhangshangxian.beans.PostBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.LookBbsAdapter;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预览帖子
 */

public class LookPostBBsActivity extends BaseActivity {
    private SimpleDraweeView news_icon;
    private TextView newtitle;
    private TextView news_name;
    private TextView news_time;
    private LookBbsAdapter lookBbsAdapter;
    private PLShortVideoUploader mVideoUploadManager;
    /**
     * Media blocks of datalist, in datalist order; a block's index in this list is the number
     * placed in its upload key, which onUploadVideoSuccess parses back out.
     */
    private List<PostBean> medias = new ArrayList<>();
    private String content = "";
    /**
     * Set when at least one upload was started; proofreadingData then leaves publishing or saving
     * to the upload callback.
     */
    private boolean needUpdateMedia = false;
    /**
     * Uploads still outstanding. It is raised once per upload file saved in proofreadingData and
     * lowered once per upload success; reaching zero triggers the publish or save.
     */
    private int count;
    private String top_name;
    private String logo;
    /**
     * Key of the uploaded header image, passed as the cover when an article is published.
     */
    private String keyhead;
    private String qntoken;
    /**
     * True while proofreadingData waits for a token; only then do codes 10136 and 10135 resume the
     * work or end it.
     */
    private boolean waitingForToken = false;
    /**
     * Chooses what follows the uploads: true saves a draft, false publishes.
     */
    private boolean isSaveCaogao = false;
    private String title;
    private int type;
    private String rid;
    private String desc;
    private int copyright;
    private int bbsid;
    private String bbsname;
    private String feileiId;
    private String feileiName;
    private String id;
    private int cgid;
    private String tid;
    private String domain;
    private ArrayList<PostBean> datalist;
    private String litpic;
    private String sourceRealname;
    private TextView news_realFilePath;
    private String realFilePath;

    RecyclerView recyclerView;

    @Override
    protected void updateUi(Message msg) {
        // Each case is chosen by the what code of a message sent to handler by calls in this
        // class.
        switch (msg.what) {
            case 10136:
                // This is the upload token used by every startUpload call. proofreadingData
                // requests it again if it is still empty and continues once it arrives.
                qntoken = (String) msg.obj;
                // The token is always stored; proofreadingData is resumed only if it was the
                // caller waiting for it, and an empty token just ends the loading state.
                if (waitingForToken) {
                    waitingForToken = false;
                    if (!TextUtils.isEmpty(qntoken)) {
                        proofreadingData();
                    } else {
                        dismissLoading();
                    }
                }
                break;

            case 10135:
                // A refused token request ends the wait started in proofreadingData.
                if (waitingForToken) {
                    waitingForToken = false;
                    dismissLoading();
                    promptDialog.showError((String) msg.obj);
                }
                break;

            // Publishing failed; msg.obj carries the text shown after the prefix.
            case 10320:
                dismissLoading();
                String atitle = (String) msg.obj;
                promptDialog.showError("发布失败:" + atitle);
                break;

            case 10312:
                // For articles the draft falls back to the local database; replies have no local
                // fallback and only report the failure.
                if (type != 1) {
                    promptDialog.showSuccess("内容正在保存到本地草稿箱");
                    saveArchiveInLocal();
                } else {
                    promptDialog.showError("内容保存失败");
                }

                break;
            case 10311:
                promptDialog.showSuccess("保存成功");
                // The delay keeps the success prompt visible for 1.5 seconds before this screen
                // and any editor screens still open behind it are closed.
                isSaveCaogao = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PostBBsTwoActivity.activity != null) {
                            PostBBsTwoActivity.activity.finish();
                        }
                        if (PostNewActivity.activity != null) {
                            PostNewActivity.activity.finish();
                        }
                        finish();
                    }
                }, 1500);
                break;
            case 10313:
                dismissLoading();
                // The draft behind the published content is removed: from the local database by
                // cgid when id is empty or "0", otherwise from the server by id.
                if (TextUtils.isEmpty(id) || TextUtils.equals(id, "0")) {
                    TouTiaoApplication.getDbManager().delele(cgid);
                } else {
                    TouTiaoApplication.getTtApi().deletedraft(id);
                }
                // This local rid hides the field; it is the id carried by the message, handed to
                // SubReplyActivity if that screen is still open.
                String rid = (String) msg.obj;
                if (SubReplyActivity.activity != null) {
                    SubReplyActivity.activity.setrid(rid);
                }
                promptDialog.showSuccess("发布成功");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PostBBsTwoActivity.activity != null) {
                            PostBBsTwoActivity.activity.finish();
                        }
                        if (PostNewActivity.activity != null) {
                            PostNewActivity.activity.finish();
                        }
                        finish();
                    }
                }, 1500);
                break;

        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        top_name = intent.getStringExtra("top_name");
        logo = intent.getStringExtra("logo");
        id = intent.getStringExtra("id");
        cgid = intent.getIntExtra("cgid", 0);
        domain = intent.getStringExtra("domain");
        // datalist is shared: the adapter shows it, proofreadingData writes positions, keys and
        // sizes into it, and it is what both kinds of draft save.
        datalist = (ArrayList<PostBean>) intent.getSerializableExtra("data");
        tid = intent.getStringExtra("tid");
        type = intent.getIntExtra("type", 0);

        if (type == 1) {
            rid = intent.getStringExtra("rid");
        } else {
            desc = intent.getStringExtra("desc");
            copyright = intent.getIntExtra("copyright", 0);

            // -1 marks that no forum id was passed; it is still sent as "-1" when publishing or
            // saving.
            bbsid = intent.getIntExtra("bbs_tid", -1);
            bbsname = intent.getStringExtra("bbs_name");
            feileiId = intent.getStringExtra("feileiId");
            feileiName = intent.getStringExtra("feileiName");

            sourceRealname = intent.getStringExtra("sourceRealname");
            realFilePath = intent.getStringExtra("realFilePath");
            litpic = intent.getStringExtra("litpic");

        }


        View headView = View.inflate(this, R.layout.post_head_view, null);
        news_icon = (SimpleDraweeView) headView.findViewById(R.id.news_icon);
        newtitle = (TextView) headView.findViewById(R.id.newtitle);
        news_name = (TextView) headView.findViewById(R.id.news_name);
        news_time = (TextView) headView.findViewById(R.id.news_time);

        news_realFilePath = (TextView) headView.findViewById(R.id.news_realFilePath);
        // The source label shows only when a source name was passed.
        if (TextUtils.isEmpty(sourceRealname)) {
            news_realFilePath.setVisibility(View.GONE);
        } else {
            news_realFilePath.setVisibility(View.VISIBLE);
            news_realFilePath.setText("文章来自（" + sourceRealname + "）");
        }

        newtitle.setText(title);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(llm);
        lookBbsAdapter = new LookBbsAdapter(datalist);
        recyclerView.setAdapter(lookBbsAdapter);
        lookBbsAdapter.addHeaderView(headView);
        View v = View.inflate(LookPostBBsActivity.this, R.layout.view_bottom, null);
        lookBbsAdapter.addFooterView(v);

        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setRoundAsCircle(true);
        news_icon.getHierarchy().setRoundingParams(roundingParams);

        top_name = intent.getStringExtra("top_name");
        logo = intent.getStringExtra("logo");

        // If either the display name or the logo is missing, the logged-in user's avatar and name
        // are shown instead.
        if (TextUtils.isEmpty(top_name) || TextUtils.isEmpty(logo)) {
            news_icon.setImageURI(Uri.parse(TouTiaoApplication.getUser_2().getAvatar()));
            news_name.setText(TouTiaoApplication.getUser_2().getUsername());
        } else {
            news_icon.setImageURI(Uri.parse(logo));
            news_name.setText(top_name);
        }

        // The time shown is when the preview opened, not a stored post time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date d2 = new Date(System.currentTimeMillis());
        String time = format.format(d2);
        news_time.setText(time);
        // Asks for the token early so qntoken is usually set before post or save is tapped; the
        // reply arrives as 10136.
        TouTiaoApplication.getTtApi().Getqiniutoken(handler);
        PLUploadSetting setting = new PLUploadSetting();
        mVideoUploadManager = new PLShortVideoUploader(this, setting);
        mVideoUploadManager.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject resonse) {
                try {
                    // Keys have the form news_<millis>_<index>.jpg; removing ".jpg" and splitting
                    // on "_" puts the index at element 2, so news_123_3.jpg gives 3.
                    String key = resonse.getString("key");
                    int w = resonse.getInt("w");
                    int h = resonse.getInt("h");
                    String media_str = key.replace(".jpg", "");
                    String[] str_array = media_str.trim().split("_");
                    int postion = Integer.parseInt(str_array[2]);
                    // Content images use indexes below medias.size(). The header upload uses
                    // exactly medias.size(), so it falls to the else branch and its key becomes
                    // both keyhead and the cover.
                    if (postion < medias.size()) {
                        medias.get(postion).setWidth(w + "");
                        medias.get(postion).setHeight(h + "");
                        count--;
                    } else {//说明是头图
                        keyhead = key;
                        litpic = key;
                        count--;
                    }

                    // When the last upload finishes, each media block's width and height are
                    // copied back into datalist at the position recorded by setPostion. The local
                    // url is cleared where a key exists, so saved data refers to the uploaded key.
                    if (count == 0) {
                        needUpdateMedia = false;
                        for (int i = 0; i < medias.size(); i++) {
                            PostBean mediaBean = medias.get(i);
                            int postion2 = mediaBean.getPostion();
                            if (!TextUtils.isEmpty(datalist.get(postion2).getKey())) {
                                datalist.get(postion2).setUrl("");
                            }
                            datalist.get(postion2).setWidth(mediaBean.getWidth());
                            datalist.get(postion2).setHeight(mediaBean.getHeight());
                        }

                        if (isSaveCaogao) {
                            saveArchive();
                        } else {
                            postArticleToServer();
                        }

                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onUploadVideoFailed(int code, String msg) {
                // A failed upload reports its message and keeps the content as a local draft.
                promptDialog.showError(msg);
                saveArchiveInLocal();
            }
        });

        mVideoUploadManager.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String filePath, double percent) {
            }
        });
    }


    @Override
    protected void getDataForNet() {

    }


    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;

            case R.id.tv_xiugai:
                // Opens the editor screen; this preview stays open.
                Intent intent = new Intent(LookPostBBsActivity.this, PostNewActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_post:
                isSaveCaogao = false;
                // Only posting shows a loading dialog; saving a draft starts without one.
                showLoading("提交中。。。");
                proofreadingData();
                break;

            case R.id.tv_save:
                isSaveCaogao = true;
                proofreadingData();
                break;


        }
    }


    /**
     * 整理内容并上传媒体，然后发布或保存草稿
     */
    private void proofreadingData() {
        // Without a token, one is requested and nothing else happens now. Code 10136 calls this
        // method again once the token arrives, and isSaveCaogao, set before this call, still
        // decides between publish and save.
        if (TextUtils.isEmpty(qntoken)) {
            waitingForToken = true;
            TouTiaoApplication.getTtApi().Getqiniutoken(handler);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // State from an earlier tap is reset so a second post or save does not repeat
                // media or content.
                medias.clear();
                count = 0;
                content = "";
                for (int i = 0; i < datalist.size(); i++) {
                    PostBean postBean = datalist.get(i);
                    // Records each block's datalist index so the upload callback can write sizes
                    // back to the right block.
                    postBean.setPostion(i);

                    int ctype = postBean.getCtype();
                    if (ctype == 1) {//文本内容
                        if (!TextUtils.isEmpty(postBean.getDesc())) {
                            // Newlines become paragraph breaks, so "a\nb" becomes
                            // <p>a</p><p>b</p>.
                            content = content + "<p>" + postBean.getDesc().replace("\n", "</p><p>") + "</p>";
                        }

                    } else {//多媒体内容
                        // Media appear in content only as #media_i#, with i the datalist index; a
                        // picture at index 2 gives #media_2#.
                        content = content + "#media_" + i + "#";
                        // ctype 0 maps to media type 1; every other non-text ctype maps to type 2.
                        if (ctype == 0) {
                            postBean.setType(1);
                        } else {
                            postBean.setType(2);
                        }
                        medias.add(postBean);
                    }

                }

                List<String> uploadPaths = new ArrayList<>();
                List<String> uploadKeys = new ArrayList<>();
                for (int i = 0; i < medias.size(); i++) {
                    PostBean media = medias.get(i);
                    // Only blocks without a key are uploaded; blocks that already have one keep
                    // it.
                    if (TextUtils.isEmpty(media.getKey())) {
                        needUpdateMedia = true;
                        Bitmap bitmap = FileUtil.getimage(medias.get(i).getUrl());
                        try {
                            String name = "end_upload" + i + ".jpg";
                            File file = FileUtil.saveFile(bitmap, name);
                            // count and the key are set only after the file is written, so a
                            // failed save adds no upload that count would wait for.
                            count++;
                            // The index in the key is the block's position in medias, which the
                            // upload callback reads back.
                            String key = "news_" + System.currentTimeMillis() + "_" + i + ".jpg";
                            medias.get(i).setKey(key);
                            uploadPaths.add(file.getPath());
                            uploadKeys.add(key);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The header image is uploaded only when a local path exists and no cover key is
                // known yet. Its key index is medias.size(), which the callback treats as the
                // header.
                if (!TextUtils.isEmpty(realFilePath) && TextUtils.isEmpty(litpic)) {//上传头图
                    needUpdateMedia = true;
                    Bitmap bitmap = FileUtil.getimage(realFilePath);
                    try {
                        String name = "end_upload_head" + ".jpg";
                        File file = FileUtil.saveFile(bitmap, name);
                        String key = "news_" + System.currentTimeMillis() + "_" + medias.size() + ".jpg";
                        count++;
                        uploadPaths.add(file.getPath());
                        uploadKeys.add(key);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Uploads start only after every key is built, so count already holds the full
                // total before any success lowers it.
                for (int i = 0; i < uploadKeys.size(); i++) {
                    mVideoUploadManager.startUpload(uploadPaths.get(i), uploadKeys.get(i), qntoken);
                }

                // When nothing was uploaded no success callback will come, so the publish or save
                // runs here on this worker thread.
                if (!needUpdateMedia) {
                    if (isSaveCaogao) {
                        saveArchive();
                    } else {
                        postArticleToServer();
                    }

                }
            }
        }).start();

    }


    private void postArticleToServer() {
        Gson gson = new Gson();
        CaoGaoServiceBean caoGaoBeanData = initCaoGaoBeanData();
        String data = gson.toJson(caoGaoBeanData);
        String jsonStr = gson.toJson(medias).toString();
        // 1 if the content has any media block, 2 otherwise.
        int hasmedia = medias.size() > 0 ? 1 : 2;

        // Replies go to helpnewsub with the draft JSON; articles go to pusarticle with the media
        // list and article fields.
        if (type == 1) {
            TouTiaoApplication.getTtApi().helpnewsub(id, rid, tid, title, content, hasmedia, jsonStr, data, handler);
        } else {
            TouTiaoApplication.getTtApi().pusarticle(medias, content, tid, desc, copyright, feileiId, title, bbsid + "", keyhead, sourceRealname, handler);
        }

    }


    /**
     * 保存草稿到服务器
     */
    private void saveArchive() {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(initCaoGaoBeanData());
        // Without a tid the server save is skipped and the draft goes to the local database.
        if (!TextUtils.isEmpty(tid)) {
            if (type == 1) {
                // Replies send "21" and id as the last two values; articles send id first and
                // leave those two values empty.
                TouTiaoApplication.getTtApi().pubarchive("", tid, "0", jsonStr, "21", id, handler);
            } else {
                TouTiaoApplication.getTtApi().pubarchive(id, tid, "0", jsonStr, "", "", handler);
            }

        } else {
            saveArchiveInLocal();
        }

    }


    /**
     * 保存草稿到本地
     */
    private void saveArchiveInLocal() {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(datalist);
        // A missing id is stored as an empty string.
        if (TextUtils.isEmpty(id)) {
            id = "";
        }
        String cgidStr = cgid + "";
        // A cgid of 0, the Intent default, is sent as an empty string instead of "0".
        if (cgid == 0) {
            cgidStr = "";
        }
        TouTiaoApplication.getDbManager().savecaogao(id, cgidStr, "", TouTiaoApplication.getUser_2().getUid(), bbsid + "", bbsname, title, realFilePath, desc, copyright, feileiId, feileiName, jsonStr, handler);
    }


    private CaoGaoServiceBean initCaoGaoBeanData() {
        CaoGaoServiceBean caoGaoServiceBean = new CaoGaoServiceBean();
        caoGaoServiceBean.setTitle(title);
        caoGaoServiceBean.setTid(tid);
        caoGaoServiceBean.setData(datalist);
        if (type != 1) {
            caoGaoServiceBean.setDesc(desc);
            caoGaoServiceBean.setCopyright(copyright);
            caoGaoServiceBean.setTopic(feileiId);
            caoGaoServiceBean.setTopicname(feileiName);
            caoGaoServiceBean.setBbs_tid(bbsid);
            caoGaoServiceBean.setBbs_name(bbsname);
            caoGaoServiceBean.setLitpic(litpic);
            caoGaoServiceBean.setSourceRealname(sourceRealname);
        }
        return caoGaoServiceBean;
    }


    @Override
    protected int setlayoutId() {
        return R.layout.activity_lookbbs;
    }
}
