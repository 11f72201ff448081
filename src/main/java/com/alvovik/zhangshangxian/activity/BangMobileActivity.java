/*
 * Screen where the user enters a phone number to get a "modify" verification code. initData keeps
 * the send button disabled until the field holds exactly 11 characters. onclick, wired by the view
 * binder, reads the trimmed number and calls sendcode, whose reply reaches updateUi as code 10121.
 * On error 0 it opens loginsendActivity with the phone and type 2; otherwise it shows the server's
 * message.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;

public class BangMobileActivity extends com.alvovik.zhangshangxian.base.BaseActivity {
    EditText editPhone;
    TextView tv_sendcode;
    /**
     * Static reference to the live instance, set in initData and cleared in onDestroy.
     */
    public static Activity bangMobileActivity;
    private String phone;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_bangmobile;
    }

    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void initData() {
        bangMobileActivity=this;
        editPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The length is checked on the raw text, not the trimmed text, so any 11
                // characters enable the button.
                if (s.toString().length() == 11) {
                    tv_sendcode.setEnabled(true);
                }else {
                    tv_sendcode.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher only runs when the text changes, so the button starts disabled here.
        tv_sendcode.setEnabled(false);
    }

    @Override
    protected void updateUi(Message msg) {
        if (msg.what== 10121){
            BaseBean baseBean=(BaseBean)msg.obj;
            // phone is the field stored in onclick, so the next screen receives the number that
            // was last submitted.
            if (baseBean.getError()==0){
                Intent intent=new Intent(this,loginsendActivity.class);
                intent.putExtra("phone",phone);
                intent.putExtra("type",2);
                startActivity(intent);
            }else {
                Toast.makeText(this,baseBean.getErrmsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
               finish();
                break;

            case R.id.tv_sendcode:
               phone = editPhone.getText().toString().trim();
                // The button can be enabled by 11 spaces, but trim turns them into "", so the
                // empty-number toast is shown instead of sending.
                if (!TextUtils.isEmpty(phone)) {
                    BangMobileActivity.this.sendcode(phone);
                } else {
                    Toast.makeText(BangMobileActivity.this, "手机号码不能为空",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    //发送验证码
    public void sendcode(String phone){
        TouTiaoApplication.getTtApi().sendcode(phone,"modify",handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points to this instance, so a newer instance
        // stays registered.
        if (bangMobileActivity == this) {
            bangMobileActivity = null;
        }
    }

}
