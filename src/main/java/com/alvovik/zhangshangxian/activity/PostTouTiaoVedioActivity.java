/*
 * Lets a user publish a single video with a title, description, cover and category, or save it as
 * a draft. initData reads the upload domain and ids from the starting intent, restores a draft
 * passed as "caogao", or opens the video picker, and registers the upload listener. Post and save
 * either send directly when the video and cover are already remote, or hand the uploader to
 * Getqiniutoken2, after which upload results reach the listener. The listener calls pubvideo or
 * pubarchive once a video entry and a cover key are both known. Server replies come back through
 * the handler to updateUi, and the static SnapShotConstant fields VoideURl and imagesblack carry
 * the video and cover locations between this screen, onRestart and the click handlers.
 */
package com.alvovik.zhangshangxian.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.CaoGaoBean;
import com.alvovik.zhangshangxian.beans.CaoGaoServiceBean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.PostBean;
import com.alvovik.zhangshangxian.beans.Upbean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.winfo.photoselector.PhotoSelector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PostTouTiaoVedioActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    /**
     * Request code for the video picker, used by choicePhotoWrapper and onPermissionsGranted.
     */
    private static int FOR_VODIO = 1004;
    /**
     * Request code for the single-image cover crop; onActivityResult only acts on it when the
     * result is RESULT_OK.
     */
    private static final int CROP_CODE = 3;
    /**
     * Request code for the category screen; its result is read whenever data is non-null, without
     * checking resultCode.
     */
    public static  final  int FENLEI_OK=103;
    @Bind(R.id.image_video)
    ImageView image_video;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.ed_desc)
    EditText ed_desc;
    @Bind(R.id.tv_fenlei)
    TextView tv_fenlei;

    private PLShortVideoUploader mVideoUploadManager;
    private  Intent intent;

    /**
     * Key of the most recently uploaded video, as reported in the upload response.
     */
    private String filePath;
    /**
     * Prefix joined to keys stored in a draft to rebuild full video and cover URLs.
     */
    private String domain;
    /**
     * Both strings are kept in step with their edit boxes by the text watchers, so they always
     * hold the trimmed current text.
     */
    private String title="";
    private String eddesc="";
    //图片封装
    private ArrayList<MediaBean> mediaBeenlist = new ArrayList<>();
    //文章头像
    private String litpic="";
    //保存的id
    private  String aid="";
    /**
     * Passed as the tid of drafts and as the first argument to pubvideo and pubarchive.
     */
    private  String  id;
    //是否是保存时候传输到服务器 调用不同的发布接口
    private  boolean  issave=false;
    /**
     * Filled from the draft's topic or from the category screen's "id" and "cname" extras.
     */
    public String feileiId = "";
    public  String feileiName="";

    //专用发布 请求到服务器的拼接集合
    private  ArrayList<PostBean> postBeenlist = new ArrayList<>();
    //专用 发布
    private  CaoGaoBean  caogaodata;
    //发布 实体类
    private  MediaBean mediaBean;
    /**
     * Cover key sent with the post; set to null before each upload and refilled either from an
     * already remote cover or from the cover upload's key.
     */
    private  String postpath;


    @Override
    protected int setlayoutId() {
        return R.layout.activity_postvedio;
    }

    @Override
    protected void initData() {
        // Clearing the cover first means onRestart shows the video itself unless a draft or crop
        // supplies a cover.
        SnapShotConstant.imagesblack="";
         intent = getIntent();
        //上传地址
         domain = intent.getStringExtra("domain");
        //保存的id
        aid = intent.getStringExtra("aid");
        //发布的id
        id = intent.getStringExtra("id");
        //专用发布
        caogaodata = (CaoGaoBean) intent.getSerializableExtra("caogao");
        // A draft is present: restore title, category, description, video and cover from it.
        if (caogaodata!=null){
            title = caogaodata.getTitle();
            editText.setText(title);
            feileiId=caogaodata.getTopic();
            feileiName=caogaodata.getTopicname();
            tv_fenlei.setText(feileiName);
            String data = caogaodata.getData();
            // The draft's data field is a JSON list of PostBean; a video draft is expected to hold
            // exactly one entry.
            List<PostBean> postBeen = new Gson().fromJson(data, new TypeToken<List<PostBean>>() {
            }.getType());
            // Only a one-entry list restores the description, video URL, cover and media entry;
            // any other size leaves them at their defaults.
            if (postBeen.size()>0&&postBeen.size()==1) {
                eddesc= postBeen.get(0).getDesc();
                ed_desc.setText(eddesc);
                // Video and cover URLs are the domain plus the stored key, so with a domain
                // starting "https:" both begin with it and post or save can skip uploading.
                SnapShotConstant.VoideURl = domain+postBeen.get(0).getKey();
                SnapShotConstant.imagesblack = domain+caogaodata.getLitpic();
                litpic=caogaodata.getLitpic();


                // The media entry keeps the bare key rather than the full URL, with type "2" and
                // no duration, so a later direct post reuses it unchanged.
                mediaBean = new MediaBean();
                mediaBean.setKey(postBeen.get(0).getKey());
                mediaBean.setDesc(eddesc);
                mediaBean.setWidth(postBeen.get(0).getWidth()+"");
                mediaBean.setHeight(postBeen.get(0).getHeight()+"");
                mediaBean.setType("2");
                mediaBeenlist.clear();
                mediaBeenlist.add(mediaBean);
            }
            // Memory and disk caching are off so a replaced cover at the same path is reloaded
            // instead of shown stale.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            Glide.with(this).load(SnapShotConstant.imagesblack).apply(options).into(image_video);
        }else {
            // Without a draft the screen goes straight to picking a video, subject to permissions.
            choicePhotoWrapper();
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Trimmed, so a title of only spaces counts as empty when post or save checks it.
                title = text.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ed_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                eddesc = text.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // One uploader and listener serve both post and save; issave, set just before the token
        // request, decides which server call the listener makes.
        PLUploadSetting setting = new PLUploadSetting();
        mVideoUploadManager = new PLShortVideoUploader(this, setting);
        mVideoUploadManager.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject data) {
                Gson gson = new Gson();
                try {
                    // The response JSON is mapped onto Upbean; a malformed body lands in the
                    // JsonSyntaxException handler below.
                    Upbean upbean = gson.fromJson(data.toString(), Upbean.class);
                    String duration = upbean.getDuration();
                    // A duration marks a video upload; its absence marks the cover upload, whose
                    // key becomes postpath.
                    if (!TextUtils.isEmpty(duration)) {
                        filePath = upbean.getKey();
                        int w = upbean.getW();
                        int h = upbean.getH();
                        Double time=Double.valueOf(duration);

                        mediaBean = new MediaBean();
                        mediaBean.setKey(filePath);
                        mediaBean.setDesc(eddesc);
                        mediaBean.setDuration(time);
                        mediaBean.setWidth(w + "");
                        mediaBean.setHeight(h + "");
                        mediaBean.setType("2");
                        // Clearing before adding keeps at most one media entry, replacing any
                        // entry restored from a draft.
                        mediaBeenlist.clear();
                        mediaBeenlist.add(mediaBean);
                    } else {
                        postpath = upbean.getKey();
                    }
                    // Publishing waits for both parts. For example, if the video and cover are
                    // both local, the first callback fills one of them and the second meets this
                    // check. If the video was kept from a draft, a single cover upload is enough.
                    if (mediaBeenlist != null && mediaBeenlist.size() == 1&&!TextUtils.isEmpty(postpath)) {
                        // When saving, the entry is wrapped in a draft JSON for pubarchive;
                        // otherwise it goes straight to pubvideo.
                        if (issave) {
                            Gson gson1 = new Gson();

                            CaoGaoServiceBean caoGaoServiceBean = new CaoGaoServiceBean();
                            // The cover set here is replaced further down by postpath, so the
                            // saved draft carries the uploaded or kept cover key.
                            caoGaoServiceBean.setLitpic(litpic);
                            caoGaoServiceBean.setTitle(title);
                            caoGaoServiceBean.setCopyright(-1);
                            caoGaoServiceBean.setTopic(feileiId);
                            caoGaoServiceBean.setTopicname(feileiName);
                            caoGaoServiceBean.setBbs_tid(-1);
                            caoGaoServiceBean.setBbs_name("");


                                // The single media entry is rebuilt as a PostBean with type and
                                // ctype 2, carrying the current description rather than the one
                                // stored on the entry.
                                postBeenlist.clear();
                                PostBean postBean = new PostBean();
                                postBean.setType(2);
                                postBean.setCtype(2);
                                postBean.setWidth(mediaBeenlist.get(0).getWidth());
                                postBean.setHeight(mediaBeenlist.get(0).getHeight());
                                postBean.setDesc(eddesc);
                                postBean.setKey(mediaBeenlist.get(0).getKey());

                                postBeenlist.add(postBean);

                            caoGaoServiceBean.setData(postBeenlist);
                            caoGaoServiceBean.setLitpic(postpath);
                            caoGaoServiceBean.setTid(id);
                            caoGaoServiceBean.setNtype(1);
                            String json = gson1.toJson(caoGaoServiceBean);
                            // The draft id aid and post id go alongside the JSON; the reply
                            // reaches updateUi as a message.
                            TouTiaoApplication.getTtApi().pubarchive(aid,id,"1",json,"","",handler);
                        }else {
                            // postpath serves as the cover here, so it is the uploaded key or the
                            // kept remote cover.
                            TouTiaoApplication.getTtApi().pubvideo(id, title,eddesc,postpath,mediaBeenlist,handler);

                        }
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // The loading dialog shown by post or save is replaced by an error when the
                    // upload response can't be parsed.
                    promptDialog.showError("数据解析错误");
                }


            }



            @Override
            public void onUploadVideoFailed(int status, String resp) {
                // Any failed upload, whether video or cover, ends the attempt with an error;
                // nothing is retried.
                promptDialog.showError("上传失败");
            }
        });

    }


    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // On returning from another screen, the preview shows the cover if one is set, else a
        // frame of the video itself; with no video URL it is left alone.
        if (!TextUtils.isEmpty(SnapShotConstant.VoideURl)) {
            if (TextUtils.isEmpty(SnapShotConstant.imagesblack)) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);
                Glide.with(this).load(SnapShotConstant.VoideURl).apply(options).into(image_video);
            } else {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);
                Glide.with(this).load(SnapShotConstant.imagesblack).apply(options).into(image_video);

            }

        }
    }

    @Override
    protected void updateUi(Message msg) {
        // Each reply code from the server calls is handled here; other codes are ignored.
        switch (msg.what) {
            // 发布成功
            case 10313:
                // After a successful publish the draft it came from, if any, is deleted on the
                // server.
                if (!TextUtils.isEmpty(aid)){
                    TouTiaoApplication.getTtApi().deletedraft(aid);
                }
                promptDialog.showSuccess("发布成功");
                // The 1.5 second delay leaves the success message visible. Clearing the static
                // video URL and image list before finishing keeps the next opening of this screen
                // from inheriting them.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SnapShotConstant.VoideURl = "";
                        SnapShotConstant.images.clear();
                        finish();
                    }
                }, 1500);

                break;
            // 发布失败
            case 10320:
                // The failure reason is expected to arrive as a String in msg.obj.
                String obj = (String) msg.obj;
                promptDialog.showError("发布失败:" + obj);
                break;
            // 保存成功
            case 10311:
                promptDialog.showSuccess("保存成功");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SnapShotConstant.VoideURl = "";
                        SnapShotConstant.images.clear();
                        finish();
                    }
                }, 1500);
                break;
        }
    }


    @OnClick({R.id.image_back, R.id.tv_post,R.id.tv_chosevedio,R.id.tv_chosepost,R.id.tv_save,R.id.ly_fenlei,R.id.image_play})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.image_play:
                // Playback is only offered once a video URL exists, whether local or remote.
                if (!TextUtils.isEmpty(SnapShotConstant.VoideURl)) {

                    Intent intent = new Intent(this, VedioDestActivity.class);
                    intent.putExtra("url", SnapShotConstant.VoideURl);
                    startActivity(intent);
                }
                break;

            case R.id.ly_fenlei:
                //添加分类
                startActivityForResult(new Intent(this,FenLeiActivity.class),FENLEI_OK);
                break;
            // Leaving clears the shared video URL and image list so they don't leak into the next
            // post.
            case R.id.image_back:
                SnapShotConstant.VoideURl = "";
                SnapShotConstant.images.clear();
                finish();
                break;

            case R.id.tv_chosepost:
                // Requests one cropped image as the cover; the picker's result returns under
                // CROP_CODE.
                PhotoSelector.builder()
                        .setSingle(true)
                        .setCrop(true)
                        .setCropMode(1)
                        .setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setToolBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setBottomBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .start(this, CROP_CODE);
                break;
            case R.id.tv_chosevedio:
                choicePhotoWrapper();
                break;

            case R.id.tv_post:

                // Both post and save require a non-empty trimmed title and a video before anything
                // is sent.
                if (TextUtils.isEmpty(title)){
                    promptDialog.showError("题目不能为空");
                    return;
                }

                if (TextUtils.isEmpty(SnapShotConstant.VoideURl)){
                    promptDialog.showError("视频不能为空");
                    return;
                }

                promptDialog.showLoading("发布中");
                // When both video and cover already start with "https:" nothing needs uploading,
                // and the restored media entry and cover key are sent at once.
                if (SnapShotConstant.VoideURl.startsWith("https:")&&SnapShotConstant.imagesblack.startsWith("https:")) {
                    TouTiaoApplication.getTtApi().pubvideo(id, title,eddesc,litpic,mediaBeenlist,handler);

                }else{
                    // A local video clears the list so the upload callback supplies the only
                    // entry. A remote one keeps the restored entry, so only the cover has to be
                    // uploaded.
                    if (!SnapShotConstant.VoideURl.startsWith("http")){
                        mediaBeenlist.clear();
                    }
                        // postpath stays null unless the cover is already remote; in that case the
                        // callback's gate waits for the cover upload.
                        postpath=null;
                        if (SnapShotConstant.imagesblack.startsWith("http")) {
                            postpath=litpic;
                        }
                    // issave must be set before requesting the token, because the upload listener
                    // reads it to choose pubvideo over pubarchive.
                    issave=false;
                    TouTiaoApplication.getTtApi().Getqiniutoken2(4,mVideoUploadManager,handler);
                }


                break;
            case R.id.tv_save:

                if (TextUtils.isEmpty(title)){
                    promptDialog.showError("题目不能为空");
                    return;
                }

                if (TextUtils.isEmpty(SnapShotConstant.VoideURl)){
                    promptDialog.showError("视频不能为空");
                    return;
                }

                promptDialog.showLoading("保存中");
                // The direct save reads mediaBeenlist.get(0), relying on the entry restored from a
                // draft in initData.
                if (SnapShotConstant.VoideURl.startsWith("https:")&&SnapShotConstant.imagesblack.startsWith("https:")) {
                    Gson gson = new Gson();
                    CaoGaoServiceBean caoGaoServiceBean = new CaoGaoServiceBean();
                    caoGaoServiceBean.setTitle(title);
                    caoGaoServiceBean.setCopyright(-1);
                    caoGaoServiceBean.setTopic(feileiId);
                    caoGaoServiceBean.setTopicname(feileiName);
                    caoGaoServiceBean.setBbs_tid(-1);
                    caoGaoServiceBean.setBbs_name("");


                    postBeenlist.clear();
                    PostBean postBean = new PostBean();
                    postBean.setType(2);
                    postBean.setCtype(2);
                    postBean.setWidth(mediaBeenlist.get(0).getWidth());
                    postBean.setHeight(mediaBeenlist.get(0).getHeight());
                    postBean.setDesc(eddesc);
                    postBean.setKey(mediaBeenlist.get(0).getKey());

                    postBeenlist.add(postBean);

                    caoGaoServiceBean.setData(postBeenlist);
                    // In the direct path the cover is the draft's stored key, as no upload
                    // happened.
                    caoGaoServiceBean.setLitpic(litpic);
                    caoGaoServiceBean.setTid(id);
                    caoGaoServiceBean.setNtype(1);



                    String json = gson.toJson(caoGaoServiceBean);
                    TouTiaoApplication.getTtApi().pubarchive(aid,id,"1",json,"","",handler);

                }else{

                    if (!SnapShotConstant.VoideURl.startsWith("http")){
                        mediaBeenlist.clear();
                    }
                    postpath=null;
                    if (SnapShotConstant.imagesblack.startsWith("http")) {
                        postpath=litpic;
                    }
                    // true makes the upload listener build a draft and call pubarchive instead of
                    // publishing.
                    issave=true;
                    TouTiaoApplication.getTtApi().Getqiniutoken2(4,mVideoUploadManager,handler);

                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 当填充封面返回
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case CROP_CODE:
                    Uri uri = PhotoSelector.getCropImageUri(data);
                    litpic = getRealFilePath(this, uri);
                    SnapShotConstant.imagesblack=litpic;
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true);
                    Glide.with(this).load(SnapShotConstant.imagesblack).apply(options).into(image_video);
                    break;
            }

        }
        // The category result is applied whenever data is present, independent of resultCode.
        if(requestCode==FENLEI_OK&&data!=null){
            feileiId = data.getStringExtra("id");
            feileiName=data.getStringExtra("cname");
            tv_fenlei.setText(feileiName);
        }
    }

    /**
     * Turns a Uri into a file-system path. A null Uri gives null, and a Uri with no scheme or a
     * file scheme gives its path. A content Uri gives the DATA column of the first row of a
     * MediaStore query, and any other scheme gives null. The cursor is closed once opened.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                // An empty result or a missing DATA column leaves the path null.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Opens the video picker with "isnew" set to 1 only when all four storage, camera and audio
     * permissions are held. Otherwise it asks for them under request code 1000, and the answer
     * comes back through onRequestPermissionsResult to the EasyPermissions callbacks below.
     */
    private void choicePhotoWrapper() {
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Have permissions, do the thing!
            Intent intent = new Intent(this, PostVideoActivity.class);
            intent.putExtra("isnew", 1);
            startActivityForResult(intent, FOR_VODIO);
        } else {
            // Ask for the missing permissions
            EasyPermissions.requestPermissions(this, "视频选择需要以下权限:\n\n1.访问设备上的视频\n\n2.拍照\n\n3.录音",
                    1000, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions turns the raw grant results into calls to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The re-check is needed because this callback can fire when only some of the requested
     * permissions were granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
            // Opens the picker once all permissions are granted, passing the same "isnew" flag
            // as choicePhotoWrapper.
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO)) {
                return;
            }
            Intent intent = new Intent(this, PostVideoActivity.class);
            intent.putExtra("isnew", 1);
            startActivityForResult(intent, FOR_VODIO);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
            // Only a permanent denial leads to the app settings dialog; an ordinary denial leaves
            // the screen without a picker.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).build().show();
            }
    }
}
