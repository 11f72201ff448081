/*
 * First step of changing the mobile number: the send-code button is enabled only once the input
 * reaches 11 characters, and tapping it requests a "changemobile" code for the trimmed number. A
 * success result (code 10121 with error 0) opens loginsendActivity with the phone and type 3; any
 * other error shows the server's message.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;

public class BingPhoneActivity extends com.alvovik.zhangshangxian.base.BaseActivity{

    /**
     * A public static reference to the current instance; onDestroy clears it only while it still
     * points to this instance, so a newer instance keeps its reference.
     */
    public static Activity loginActivity;
    EditText edit_phone;
    TextView tv_sendcode;

    private String phone;

    @Override
    protected int setlayoutId() {
        return R.layout.bingphone;
    }

    @Override
    protected void initData() {
        loginActivity=this;
        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length check uses the raw text, so spaces count toward the 11 characters;
                // onclick trims before sending.
                if(s.toString().length()>=11){
                    tv_sendcode.setEnabled(true);
                }else{
                    tv_sendcode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts disabled because the watcher only runs on later text changes.
        tv_sendcode.setEnabled(false);
    }

    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void updateUi(Message message) {
        if(message.what== 10121){
            BaseBean baseBean= (BaseBean) message.obj;
            // The phone passed on is the one stored in onclick when the request was sent.
            if(baseBean.getError()==0){
                Intent intent=new Intent(this, loginsendActivity.class);
                intent.putExtra("phone",phone);
                intent.putExtra("type",3);
                startActivity(intent);
            }else{
                Toast.makeText(this, baseBean.getErrmsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginActivity == this) {
            loginActivity = null;
        }
    }

    public void onclick(View v){
        switch (v.getId()) {
            case R.id.tv_sendcode://发送验证码
                phone=edit_phone.getText().toString().trim();
                // The result arrives on the handler and is handled in updateUi under code 10121.
                TouTiaoApplication.getTtApi().sendcode(phone,"changemobile",handler);
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }
}
