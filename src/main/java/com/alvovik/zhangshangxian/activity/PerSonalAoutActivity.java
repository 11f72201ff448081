/*
 * Collects a person's name, ID-card number and phone, plus two picked photos (a user photo and the
 * front of the ID card), and lets the user continue only once all five are filled. Text watchers
 * on the three inputs and the photo-picker results in onActivityResult each update a field and
 * then call upokclick, which recomputes the enabled state of tv_goto. Clicking tv_goto forwards
 * the five values to MechanismAoutActivity when the launching intent's type is 1, otherwise to
 * ToutiaoOKActivity with type 2. A static reference to the live instance is kept in
 * mPersonalactivity and cleared on destroy.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.winfo.photoselector.PhotoSelector;

import java.util.ArrayList;

/**
 * Describe:个人信息认证
 */
public class PerSonalAoutActivity extends BaseActivity  {


    /**
     * Package-private, not private, because the generated binder in this package assigns them
     * directly; they are null until it binds and again after unbind.
     */
    ImageView image_user;
    ImageView image_cardid;
    RelativeLayout rl_userid;
    RelativeLayout ry_carid;
    ImageView image_dele_user;
    ImageView image_dele_card;
    TextView tv_goto;

    EditText ed_name;
    EditText ed_cardid;
    EditText ed_phone;
    private String name;
    private String cardid;
    private String phone;
    private String userurl;//用户头像
    private String caridurl;//身份证正面照
    private int type;

    /**
     * Static handle to the most recently initialized instance, set in initData; onDestroy clears
     * it only if it still points here, so a newer instance registered meanwhile is not wiped.
     */
    public static Activity mPersonalactivity = null;


    /**
     * Request codes passed to the photo picker and matched in onActivityResult to tell which of
     * the two photos came back.
     */
    protected static final int UPDATA_USER_CODE = 101;
    protected static final int UPDATA_CARD_CODE = 102;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_personalaout;
    }

    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void initData() {
        // A missing type defaults to 0, which sends tv_goto to the ToutiaoOKActivity branch, as
        // does any value other than 1.
        type = getIntent().getIntExtra("type", 0);
        // Starts disabled because all five values are null at first; upokclick is the only place
        // that enables it.
        tv_goto.setEnabled(false);
        mPersonalactivity = this;
        ed_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so input made only of spaces counts as empty in upokclick.
                name = s.toString().trim();
                upokclick();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_cardid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cardid = s.toString().trim();
                upokclick();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phone = s.toString().trim();
                upokclick();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Enables tv_goto only when all five strings are non-null and non-empty; for example, with
     * name, ID and phone typed but no ID-card photo, caridurl is null and the button stays
     * disabled.
     */
    public void upokclick() {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cardid) || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(userurl) || TextUtils.isEmpty(caridurl)) {
            tv_goto.setEnabled(false);
        } else {
            tv_goto.setEnabled(true);
        }
    }

    @Override
    protected void updateUi(Message message) {

    }

    @Override
    protected void onDestroy() {
        if (mPersonalactivity == this) {
            mPersonalactivity = null;
        }
        super.onDestroy();
    }


    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;
            case R.id.updata_userid:
                PhotoSelector.builder().setMaxSelectCount(1).start(PerSonalAoutActivity.this, UPDATA_USER_CODE);
                break;
            case R.id.image_dele_user:
                // An empty string counts as missing for TextUtils.isEmpty, so upokclick disables
                // tv_goto again; the upload area is shown and the delete icon hidden so the user
                // can pick anew.
                userurl = "";
                Glide.with(this).load(userurl).into(image_user);
                rl_userid.setVisibility(View.VISIBLE);
                image_dele_user.setVisibility(View.INVISIBLE);
                upokclick();
                break;
            case R.id.updata_carid:
                PhotoSelector.builder().setMaxSelectCount(1).start(PerSonalAoutActivity.this, UPDATA_CARD_CODE);
                break;
            case R.id.image_dele_card:
                caridurl = "";
                Glide.with(this).load(caridurl).into(image_cardid);
                ry_carid.setVisibility(View.VISIBLE);
                image_dele_card.setVisibility(View.INVISIBLE);
                upokclick();
                break;
            case R.id.tv_goto:
                // Each target gets the same five extras under the same keys; only the second also
                // receives type 2.
                if (type == 1) {
                    startActivity(new Intent(PerSonalAoutActivity.this, MechanismAoutActivity.class)
                            .putExtra("name", name)
                            .putExtra("cardid", cardid)
                            .putExtra("phone", phone)
                            .putExtra("userurl", userurl)
                            .putExtra("caridurl", caridurl));
                } else {
                    startActivity(new Intent(PerSonalAoutActivity.this, ToutiaoOKActivity.class)
                            .putExtra("name", name)
                            .putExtra("cardid", cardid)
                            .putExtra("phone", phone)
                            .putExtra("userurl", userurl)
                            .putExtra("caridurl", caridurl)
                            .putExtra("type", 2));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one returning no intent, leaves all state unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case UPDATA_USER_CODE:
                    ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                    // With an empty selection userurl keeps its previous value, yet the image is
                    // reloaded and the delete icon still shown.
                    if (mSelectPath.size() > 0) {
                        userurl = mSelectPath.get(0);
                    }
                    Glide.with(PerSonalAoutActivity.this).load(userurl).into(image_user);
                    image_dele_user.setVisibility(View.VISIBLE);
                    rl_userid.setVisibility(View.INVISIBLE);
                    upokclick();
                    break;
                case UPDATA_CARD_CODE:
                    ArrayList<String> mSelectPath2 = data.getStringArrayListExtra("select_result");
                    if (mSelectPath2.size() > 0) {
                        caridurl = mSelectPath2.get(0);
                    }
                    Glide.with(PerSonalAoutActivity.this).load(caridurl).into(image_cardid);
                    ry_carid.setVisibility(View.INVISIBLE);
                    image_dele_card.setVisibility(View.VISIBLE);
                    upokclick();
                    break;
                default:
                    break;
            }
        }

    }
}
