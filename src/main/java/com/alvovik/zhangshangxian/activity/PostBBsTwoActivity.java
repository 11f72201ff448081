package com.alvovik.zhangshangxian.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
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
import com.alvovik.zhangshangxian.beans.PostBean;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.suke.widget.SwitchButton;
import com.winfo.photoselector.PhotoSelector;

import java.util.ArrayList;
import java.util.List;

public class PostBBsTwoActivity extends BaseActivity {

    /**
     * Request code for the crop picker; it differs from the two request codes below so
     * onActivityResult can tell the results apart.
     */
    private static final int CROP_CODE = 0X3;
    /**
     * Holds the live instance for other code to reach; onDestroy clears it only while it still
     * points at this one.
     */
    public static PostBBsTwoActivity activity;
    /**
     * Request code for the section picker, not a result code; inside this class it hides
     * Activity.RESULT_OK, and PostBbsSelectionTab also answers with 102 as its result code.
     */
    public static final int RESULT_OK = 102;
    public static final int FENLEI_OK = 103;
    ImageView imageblack;
    TextView tv_bbs;
    SwitchButton swithch;
    EditText ed_desc;
    TextView tv_fenlei;
    EditText ed_name;
    private String title = "";
    private String realFilePath = "";
    private String tid;
    private ArrayList<PostBean> datalist;
    private String top_name, logo;
    private String bbsname = "";
    /**
     * -1 means no section is chosen; tv_bbs is only filled when bbsid differs from it.
     */
    private int bbsid = -1;
    private String thumb = "";
    private String desc = "";
    private int copyright = 0;
    private String id = "";
    private String feileiId = "";
    private String feileiName = "";
    private int count = 0;
    private List<PostBean> medias = new ArrayList<>();


    private boolean issavecaogao = false;
    private String keyhead = "";
    private boolean isiscaogao = false;
    private String cid = "";
    private boolean ispost = false;
    private boolean ishavaimage = false;
    private String content = "";
    private PLShortVideoUploader mVideoUploadManager;
    private String qntoken;
    private String domain = "";
    private String litpic = "";
    private String sourceRealname = "";
    private ArrayList<Integer> ids;
    private int cgid;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_postbbstwo;
    }

    @Override
    protected void updateUi(Message msg) {

    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static reference, and clearing it
        // unconditionally would drop that one.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        activity = this;
        Intent intent = getIntent();
        // Missing extras leave these fields null, replacing the "" defaults declared above.
        title = intent.getStringExtra("title");
        datalist = (ArrayList<PostBean>) intent.getSerializableExtra("data");
        tid = intent.getStringExtra("tid");
        realFilePath = intent.getStringExtra("thumb");
        litpic = intent.getStringExtra("litpic");
        desc = intent.getStringExtra("desc");
        feileiId = intent.getStringExtra("topic");
        feileiName = intent.getStringExtra("topicname");
        copyright = intent.getIntExtra("copyright", 0);
        id = intent.getStringExtra("id");
        String bbs_tid = intent.getStringExtra("bbsid");
        top_name = intent.getStringExtra("topname");
        logo = intent.getStringExtra("logo");
        sourceRealname = intent.getStringExtra("sourceRealname");
        cgid = intent.getIntExtra("cgid", 0);

        if (!TextUtils.isEmpty(sourceRealname)) {
            ed_name.setText(sourceRealname);
        }

        // The section id arrives as a string, and "-1" or empty means no section. For "12", bbsid
        // becomes 12 and tv_bbs later shows bbsname; a non-numeric value makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(bbs_tid) && !bbs_tid.equals("-1")) {
            bbsid = Integer.parseInt(bbs_tid);
            bbsname = intent.getStringExtra("bbsname");
        } else {
            bbsid = -1;
            bbsname = "";
        }
        domain = intent.getStringExtra("domain");


        // litpic is consulted only when a local path exists. With litpic "a.jpg" the image loads
        // from domain + "a.jpg"; with litpic empty the local file is shown; with no path the
        // default cover drawable is used.
        if (!TextUtils.isEmpty(realFilePath)) {
            if (TextUtils.isEmpty(litpic)) {
                Glide.with(this).load(realFilePath).into(imageblack);
            } else {
                Glide.with(this).load(domain + litpic).into(imageblack);
            }
        } else {
            Glide.with(this).load(R.drawable.bg_cover).into(imageblack);
        }
        // Set before the watcher is added, so desc keeps the extra's value unchanged until the
        // user first edits the text.
        ed_desc.setText(desc);

        ed_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change stores the trimmed text, so once the field is edited, leading and
                // trailing spaces do not reach the next screen.
                desc = s.toString().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sourceRealname = s.toString().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        swithch.setShadowEffect(true);
        // The switch is set before its listener is attached, so restoring the state does not fire
        // it; afterwards checked maps to 1 and unchecked to 0.
        if (copyright == 1) {
            swithch.setChecked(true);
        } else {
            swithch.setChecked(false);
        }
        swithch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    copyright = 1;
                } else {
                    copyright = 0;
                }
            }
        });

        if (!TextUtils.isEmpty(feileiId)) {
            tv_fenlei.setText(feileiName);
        }

        if (bbsid != -1) {
            tv_bbs.setText(bbsname);
        }
        TouTiaoApplication.getTtApi().Getqiniutoken(handler);

    }

    @Override
    protected void getDataForNet() {

    }


    /**
     * Single entry point for the clicks wired by the view binder; the clicked view's id selects
     * the action.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.image_black:
                // Opens the picker for one image with cropping, coloured with the accent colour;
                // the result returns to onActivityResult under CROP_CODE.
                PhotoSelector.builder().setSingle(true).setCrop(true).setCropMode(1).setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent)).setToolBarColor(ContextCompat.getColor(this, R.color.colorAccent)).setBottomBarColor(ContextCompat.getColor(this, R.color.colorAccent)).setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent)).start(this, CROP_CODE); // 打开PhotoSelector
                break;
            case R.id.ly_bbs:

                Intent intent = new Intent(this, PostBbsSelectionTab.class);
                // The section picker answers with result code 102 and the keys "catid" and "name".
                startActivityForResult(intent, RESULT_OK);
                break;
            case R.id.ly_fenlei:
                Intent fenlei = new Intent(this, FenLeiActivity.class);
                startActivityForResult(fenlei, FENLEI_OK);
                break;

            case R.id.tv_post:
                    // Fields are read at click time, so edits and picker results made on this
                    // screen are included. Several keys differ from the ones this activity reads,
                    // such as "bbs_tid" sent as an int where "bbsid" arrived as a string.
                    Intent post = new Intent(this, LookPostBBsActivity.class);
                    post.putExtra("title", title);
                    post.putExtra("top_name", top_name);
                    post.putExtra("logo", logo);
                    post.putExtra("data", datalist);
                    post.putExtra("realFilePath", realFilePath);
                    post.putExtra("litpic", litpic);
                    post.putExtra("tid", tid);
                    post.putExtra("desc", desc);
                    post.putExtra("copyright", copyright);
                    post.putExtra("bbs_tid", bbsid);
                    post.putExtra("bbs_name", bbsname);
                    post.putExtra("feileiId", feileiId);
                    post.putExtra("feileiName", feileiName);
                    post.putExtra("sourceRealname", sourceRealname);
                    post.putExtra("id", id);
                    post.putExtra("cgid",cgid);
                    startActivity(post);
                break;

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //裁剪回调
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == CROP_CODE) {
                Uri cropImageUri = PhotoSelector.getCropImageUri(data);
                realFilePath = getRealFilePath(this, cropImageUri);
                // Clears the remote picture name so the newly cropped local file takes precedence
                // over it, both in the preview rules and in the extras sent on.
                litpic = "";
                Glide.with(this).load(cropImageUri).into(imageblack);
            }

        }

        // The category and section branches check only the request code and whether data is
        // present, not resultCode.
        if (requestCode==FENLEI_OK){
            if (data!=null){
                String id = data.getStringExtra("id");
                feileiName = data.getStringExtra("cname");
                feileiId = id;
                tv_fenlei.setText(feileiName);
            }
        }

        if (requestCode == RESULT_OK) {

            if (data != null) {
                // When the picker's cancel button sends catid -1 and an empty name, this resets
                // the selection to none and clears the label; a null data keeps the previous
                // choice.
                bbsid = data.getIntExtra("catid", -1);
                bbsname = data.getStringExtra("name");
                tv_bbs.setText(bbsname);
            }
        }
    }

    /**
     * Resolves a Uri to a filesystem path. File Uris and Uris without a scheme give their path,
     * and content Uris are looked up in the MediaStore DATA column of the first row. Any other
     * scheme, an empty result or a missing column gives null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {

        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver()
                    .query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            // query can return null; otherwise the cursor is closed after the first row is read,
            // whether or not a row was found.
            if (null != cursor) {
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
}
