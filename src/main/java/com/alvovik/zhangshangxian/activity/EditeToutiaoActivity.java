/*
 * Shows the account-information form in edit mode. initData only sets the header text to "修改信息"
 * and reveals the explanation text. The network and message hooks are empty, so the screen makes
 * no requests and handles no replies, and its ImmersionBar setup turns keyboard handling off.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.base.BaseActivity;

//头条号信息编辑
public class EditeToutiaoActivity extends BaseActivity {

    ImageView user_face;
    ImageView image_add;
    EditText  ed_toutiaoname;
    EditText  ed_toutiaoscr;
    EditText  ed_rank;
    TextView  tv_goto;
    TextView  tv_type;
    TextView  tv_shuoming;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).keyboardEnable(false).init();
    }

    @Override
    protected void initData() {
        tv_type.setText("修改信息");
        tv_shuoming.setVisibility(View.VISIBLE);
    }

    @Override
    protected void getDataForNet() {

    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_toutiaook;
    }

    @Override
    protected void updateUi(Message msg) {

    }
}
