/*
 * Collects organisation details on a form: a name, a code, a chosen category and one picked photo.
 * It forwards them to ToutiaoOKActivity together with the name, cardid, phone and two url extras
 * it received. The text watchers, the category sheet and the photo result each set their own field
 * and then call upokclick, which enables tv_goto only once all four values are present. A static
 * reference to the running instance is kept while it lives.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvovik.zhangshangxian.R;
import com.winfo.photoselector.PhotoSelector;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class MechanismAoutActivity extends com.alvovik.zhangshangxian.base.BaseActivity {
    ImageView image_user;
    ImageView image_dele_user;
    RelativeLayout rl_userid;
    EditText ed_organization;
    EditText ed_organcode;
    TextView tv_goto;
    TextView tv_text;
    /**
     * These start as empty strings, not null, so upokclick keeps tv_goto disabled until each value
     * is filled.
     */
    private String organization = "";
    private String organcode = "";
    /**
     * Path of the photo picked through PhotoSelector; it stays empty until a result arrives.
     */
    private String credentials3 = "";
    /**
     * The category sheet sets this to 1, 3, 4 or 0, and any value other than -1 passes the check
     * in upokclick.
     */
    private int type = -1;//默认未选择
    private String name;
    private String cardid;
    private String phone;
    private String userurl;
    private String caridurl;
    /**
     * Request code that ties onActivityResult back to the photo picker started from updata_userid.
     */
    protected static final int UPDATA_USER_CODE = 101;
    private PromptButton cancle;
    /**
     * Set in initData and cleared in onDestroy only while it still points at that instance.
     */
    public static Activity mMechanismAoutActivity;


    @Override
    protected void initData() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        cardid = intent.getStringExtra("cardid");
        phone = intent.getStringExtra("phone");
        userurl = intent.getStringExtra("userurl");
        caridurl = intent.getStringExtra("caridurl");
        mMechanismAoutActivity = this;
        ed_organization.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is trimmed, so input made only of spaces counts as empty and keeps the
                // button disabled.
                organization = charSequence.toString().trim();
                upokclick();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ed_organcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                organcode = charSequence.toString().trim();
                upokclick();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        cancle = new PromptButton("取消", null);
        cancle.setTextColor(Color.parseColor("#0076ff"));
        // Runs once at start so the button begins disabled, since every value is still empty.
        upokclick();
    }

    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void updateUi(Message msg) {

    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_mechanism;
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;
            case R.id.tv_goto:
                // Passes every collected value along, with type sent as an int extra.
                Intent intent = new Intent(MechanismAoutActivity.this, ToutiaoOKActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("cardid", cardid);
                intent.putExtra("phone", phone);
                intent.putExtra("userurl", userurl);
                intent.putExtra("caridurl", caridurl);
                intent.putExtra("organization", organization);
                intent.putExtra("organcode", organcode);
                intent.putExtra("credentials3", credentials3);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.tv_text:
                // Each sheet option sets its type code and label, then rechecks the button. For
                // example, the government entry sets type to 4.
                promptDialog.showAlertSheet("", true, cancle, new PromptButton("媒体号", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        type = 1;
                        tv_text.setText("媒体号");
                        upokclick();
                    }
                }), new PromptButton("组织机构", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        type = 3;
                        tv_text.setText("组织机构");
                        upokclick();
                    }
                }), new PromptButton("政府单位", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        type = 4;
                        tv_text.setText("政府单位");
                        upokclick();
                    }
                }), new PromptButton("其他", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        type = 0;
                        tv_text.setText("其他");
                        upokclick();
                    }
                }));
                break;
            case R.id.updata_userid:
                // At most one photo can be chosen, so only the first result is used below.
                PhotoSelector.builder().setMaxSelectCount(1).start(this, UPDATA_USER_CODE);
                break;

        }
    }

    public void upokclick() {
        // All four must be set. For example, with the name and code filled and a photo picked but
        // type still -1, tv_goto stays disabled.
        if (TextUtils.isEmpty(organization) || TextUtils.isEmpty(organcode) || TextUtils.isEmpty(credentials3) || type == -1) {
            tv_goto.setEnabled(false);
        } else {
            tv_goto.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or null data leaves the previous photo and state unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case UPDATA_USER_CODE:
                    ArrayList<String> selectedPhotos = data.getStringArrayListExtra("select_result");
                    // An empty selection keeps the earlier credentials3, but the preview and
                    // visibility changes below still run.
                    if (selectedPhotos.size() > 0) {
                        credentials3 = selectedPhotos.get(0);
                    }
                    Glide.with(this).load(credentials3).into(image_user);
                    image_dele_user.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the upload area's space in the layout while
                    // the preview replaces it.
                    rl_userid.setVisibility(View.INVISIBLE);
                    upokclick();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A newer instance may have replaced the static reference, so it is cleared only when it
        // still points here.
        if (mMechanismAoutActivity == this) {
            mMechanismAoutActivity = null;
        }
        super.onDestroy();
    }

}
