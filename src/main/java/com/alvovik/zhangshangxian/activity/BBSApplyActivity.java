/*
 * Reads the event and article ids from the extras and fills the phone field from the signed-in
 * user. On submit it checks name and phone, then sends the form through the shared API client with
 * this screen's handler. The reply arrives in updateUi: code 10054 carries a result bean and 10055
 * marks a failed request. On success it sets RESULT_OK and finishes one second later.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.exception.TtException;

/**
 * Sign-up form for an event in a forum page. Extras actmid, newsid, catid; returns RESULT_OK once
 * the sign-up is accepted.
 */
public class BBSApplyActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_name, et_phone, et_sum, et_cardid, et_address;
    private String actmid;
    private int newsid, catid;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_bbsapply;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, actmid stays null and both ids stay 0, and these values are still sent
        // on submit.
        if (bundle != null) {
            actmid = bundle.getString("actmid");
            newsid = bundle.getInt("newsid");
            catid = bundle.getInt("catid");
        }
        ((TextView) findViewById(R.id.tv_title)).setText("活动报名");
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_sum = (EditText) findViewById(R.id.et_sum);
        et_cardid = (EditText) findViewById(R.id.et_cardid);
        et_address = (EditText) findViewById(R.id.et_address);
        // Requires a signed-in user: getUser_2() is dereferenced here and again on submit.
        et_phone.setText(TouTiaoApplication.getUser_2().getMobile());
        findViewById(R.id.image_black).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_black:
                finish();
                break;
            case R.id.tv_submit:
                String name = et_name.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                String sum = et_sum.getText().toString().trim();
                // Only name and phone are required; sum, card id and address may be left empty.
                if (TextUtils.isEmpty(name)) {
                    promptDialog.showError("请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    promptDialog.showError("请填写手机号");
                    return;
                }
                // The loading dialog stays until updateUi receives either reply code.
                showLoading("正在提交");
                // The user id and user name come from the signed-in user. An empty sum is sent as
                // "1", and card id and address are sent as trimmed text, possibly empty.
                TouTiaoApplication.getTtApi().apply(TouTiaoApplication.getUser_2().getUserid(), actmid, catid,
                        TouTiaoApplication.getUser_2().getUsername(), newsid, phone, name,
                        TextUtils.isEmpty(sum) ? "1" : sum, et_cardid.getText().toString().trim(),
                        et_address.getText().toString().trim(), handler);
                break;
        }
    }

    @Override
    protected void updateUi(Message msg) {
        if (msg.what == 10054) {
            dismissLoading();
            BaseBean bean = (BaseBean) msg.obj;
            // Success needs a non-null bean whose error equals TtException.OK. Any other bean
            // shows its errmsg, and a null bean shows the generic failure text.
            if (bean != null && bean.getError() == TtException.OK) {
                promptDialog.showSuccess("报名成功");
                setResult(RESULT_OK);
                // The delay leaves the success prompt visible for one second; RESULT_OK is already
                // set before the screen closes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            } else {
                promptDialog.showError(bean == null ? "报名失败" : bean.getErrmsg());
            }
        } else if (msg.what == 10055) {
            dismissLoading();
            promptDialog.showError("报名失败");
        }
    }

    /**
     * Nothing is loaded up front; the screen only submits.
     */
    @Override
    protected void getDataForNet() {
    }
}
