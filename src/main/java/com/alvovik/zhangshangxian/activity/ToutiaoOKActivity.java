/*
 * Collects a name, description and rank plus a cropped logo for a submission, and enables tv_goto
 * only when all four are present. initData reads identity values and credential image paths from
 * the launching Intent, installs text watchers, requests an upload token through the shared
 * handler and prepares the uploader. Clicking tv_goto uploads the logo and credential images, and
 * the form is sent once every started upload has reported success. updateUi handles the token,
 * error and success replies on that handler; on success it closes this screen and the earlier
 * screens of the flow. The token reply must arrive before tv_goto is clicked, because every upload
 * passes qntoken.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.winfo.photoselector.PhotoSelector;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ToutiaoOKActivity  extends BaseActivity {

    ImageView user_face;
    ImageView image_add;
    EditText ed_toutiaoname;
    EditText ed_toutiaoscr;
    EditText ed_rank;
    TextView tv_goto;

    /**
     * Read from the Intent with a default of 1. It is sent with the form, and a value of 2 keeps
     * MechanismAoutActivity open after success.
     */
    private  int type;
    private String name;
    private  String cardid;
    private String organcode;
    private String organization;
    private  String phone;
    private String userurl;
    private String caridurl;
    /**
     * Starts as a local image path from the Intent. On submit it is replaced by an upload key, so
     * it holds a path before tv_goto is clicked and a key after.
     */
    private String credentials3;
    /**
     * Path of the cropped logo, set in onActivityResult; while it is empty upok keeps tv_goto
     * disabled.
     */
    private  String realFilePath;
    /**
     * Request code that links the picker launch in onclick to the matching branch in
     * onActivityResult.
     */
    private static final int CROP_CODE = 3;
    private  String toutiaoname;
    private  String toutiaoscr;
    private  String rank;

    /**
     * Set only by the 10136 reply in updateUi and null until that reply arrives.
     */
    private String qntoken;
    private PLShortVideoUploader mVideoUploadManager;
    /**
     * Number of uploads still outstanding for the current submission: 3, or 4 when a credentials3
     * image exists. Each success lowers it, and reaching 0 sends the form.
     */
    private int cont;

    /**
     * Upload keys assigned when tv_goto is clicked and sent with the form once all uploads
     * succeed.
     */
    private String logo;
    private String credentials1;
    private String credentials2;


    @Override
    protected int setlayoutId() {
        return R.layout.activity_toutiaook;
    }

    @Override
    protected void initData() {

        Intent intent=getIntent();
        name=intent.getStringExtra("name");
        cardid=intent.getStringExtra("cardid");
        phone=intent.getStringExtra("phone");
        userurl=intent.getStringExtra("userurl");
        caridurl=intent.getStringExtra("caridurl");
        organization=intent.getStringExtra("organization");
        organcode=intent.getStringExtra("organcode");
        credentials3=intent.getStringExtra("credentials3");
        type=intent.getIntExtra("type",1);

        // Each watcher stores the trimmed text on every change and re-runs upok, so input made
        // only of spaces counts as empty and keeps the button disabled.
        ed_toutiaoname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                toutiaoname=charSequence.toString().trim();
                upok();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        ed_toutiaoscr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                toutiaoscr=charSequence.toString().trim();
                upok();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        ed_rank.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                rank=charSequence.toString().trim();
                upok();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The token comes back asynchronously through handler and is stored by updateUi.
        TouTiaoApplication.getTtApi().Getqiniutoken(handler);

        PLUploadSetting setting = new PLUploadSetting();
        mVideoUploadManager = new PLShortVideoUploader(this, setting);
        mVideoUploadManager.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject jsonObject) {
                try {
                    // getString throws when the response has no "key". In that case cont is not
                    // lowered, so the form is not sent.
                    jsonObject.getString("key");

                    //全部图片上传完成后提交认证资料
                    cont--;
                    // Example: when credentials3 is present, cont starts at 4. The fourth success
                    // brings it to 0 and sends a single submission carrying all four keys with the
                    // form fields.
                    if (cont==0){
                        TouTiaoApplication.getTtApi().updataauthtoutiao(toutiaoname,logo,type,name,cardid,credentials1,credentials2,toutiaoscr,phone,rank,organization,organcode,credentials3,handler);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onUploadVideoFailed(int i, String s) {
                // A failed upload only shows an error. cont keeps its value, so this attempt never
                // reaches 0 and the form is not sent.
                promptDialog.showError("上传失败");
            }
        });

        // Runs once at start so tv_goto begins disabled, since no text or image has been entered
        // yet.
        upok();

    }

    /**
     * TextUtils.isEmpty treats null and "" alike. The check therefore works before any watcher has
     * fired, and the button turns on only when all four values are non-empty.
     */
    public void upok(){
        if (!TextUtils.isEmpty(toutiaoname)&&!TextUtils.isEmpty(toutiaoscr)&&!TextUtils.isEmpty(rank)&&!TextUtils.isEmpty(realFilePath)){
            tv_goto.setEnabled(true);
        }else {
            tv_goto.setEnabled(false);
        }
    }

    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void updateUi(Message msg) {
        // msg.what selects the kind of reply; any other code is ignored.
        switch (msg.what){

            case 10136:

                qntoken= (String) msg.obj;

                break;

            case 10305:

                // The error reply carries a BaseBean, and its error message is shown to the user.
                BaseBean baseBean = (BaseBean) msg.obj;
                promptDialog.showError(baseBean.getErrmsg());

                break;

            case 10304:

                promptDialog.showSuccess("提交成功");
                // Each earlier screen is finished only if its static reference is set, so the user
                // lands past the whole flow. The mechanism screen stays open when type is 2.
                if (ChoseacoutActivity.mChoseacoutActivity != null) {
                    ChoseacoutActivity.mChoseacoutActivity.finish();
                }
                if (PerSonalAoutActivity.mPersonalactivity != null) {
                    PerSonalAoutActivity.mPersonalactivity.finish();
                }

                if (type!=2 && MechanismAoutActivity.mMechanismAoutActivity != null){
                    MechanismAoutActivity.mMechanismAoutActivity.finish();
                }

                finish();

                break;

            default:
                break;
        }

    }

    public void onclick(View view){
        switch (view.getId()){

            case R.id.user_face:

                // Opens single-image selection with cropping; the chosen image comes back to
                // onActivityResult under CROP_CODE.
                PhotoSelector.builder().setSingle(true).setCrop(true).setCropMode(2)
                        .setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setToolBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setBottomBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent))
                        .start(this, CROP_CODE);

                break;

            case R.id.tv_goto:

                promptDialog.showSuccess("提交资料中");
                // The logo and two credential images are decoded from their paths and saved again
                // under fixed file names before upload, so each submission overwrites the same
                // files.
                Bitmap bitmap_logo = FileUtil.getimage(realFilePath);
                Bitmap bitmap_credentials1 = FileUtil.getimage(userurl);
                Bitmap bitmap_credentials2 = FileUtil.getimage(caridurl);
                try {
                    //保存在指定路径
                    File bitmap_logo_file = FileUtil.saveFile(bitmap_logo, "end_upload_logo.jpg");
                    File bitmap_credentials1_file = FileUtil.saveFile(bitmap_credentials1, "end_upload_credentials1.jpg");
                    File bitmap_credentials2_file = FileUtil.saveFile(bitmap_credentials2, "end_upload_credentials2.jpg");

                    if (!TextUtils.isEmpty(credentials3)){

                        // Reading the Intent extra rather than the field keeps a repeat click
                        // working: after the first click the field holds an upload key, not a
                        // path.
                        Bitmap bitmap_credentials3 = FileUtil.getimage(getIntent().getStringExtra("credentials3"));
                        File bitmap_credentials3_file = FileUtil.saveFile(bitmap_credentials3, "end_upload_credentials3.jpg");

                        credentials3="news_"+System.currentTimeMillis()+"_credentials3.jpg";
                        mVideoUploadManager.startUpload(bitmap_credentials3_file.getPath(), credentials3, qntoken);

                        // cont has to equal the number of startUpload calls this click makes,
                        // because the form is sent only when it falls to 0.
                        cont=4;

                    }else {

                        cont=3;

                    }

                    // Each key is a fixed prefix, the current time in milliseconds and a suffix,
                    // for example news_<millis>_logo.jpg. The different suffixes keep the keys
                    // apart even when the times are equal.
                    logo="news_"+System.currentTimeMillis()+"_logo.jpg";
                    credentials1="news_"+System.currentTimeMillis()+"_credentials1.jpg";
                    credentials2="news_"+System.currentTimeMillis()+"_credentials2.jpg";


                    //七牛上传
                    mVideoUploadManager.startUpload(bitmap_logo_file.getPath(), logo, qntoken);
                    mVideoUploadManager.startUpload(bitmap_credentials1_file.getPath(), credentials1, qntoken);
                    mVideoUploadManager.startUpload(bitmap_credentials2_file.getPath(), credentials2, qntoken);

                } catch (IOException e) {
                    e.printStackTrace();
                    // Any IOException in this block shows a failure message instead of continuing
                    // the submission.
                    promptDialog.showError("提交失败");
                }

                break;

            case R.id.image_black:

                finish();

                break;

                default:
                    break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, so the previous logo and path stay in place.
        if (resultCode == RESULT_OK && data != null) {

            if (requestCode == CROP_CODE) {
                final Uri uri = PhotoSelector.getCropImageUri(data);
                // The URI is turned into a file path because the submit step decodes the logo from
                // a path.
                realFilePath = PostBBsActivity.getRealFilePath(this, uri);
                Glide.with(this).load(uri).into(user_face);
                // The add placeholder is hidden once the chosen picture shows in user_face.
                image_add.setVisibility(View.INVISIBLE);

                // A new logo may complete the four required values, so the button state is checked
                // again.
                upok();

            }
        }
    }

}
