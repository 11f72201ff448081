/*
 * Collects free-text feedback and sends it to the server. Tapping the right title text reads the
 * EditText; empty text only shows a toast. Otherwise a loading indicator is shown and
 * TtApi.feedback is called with the inherited handler, and its reply comes back through updateUi.
 * updateUi hides the indicator, shows the result and closes the screen on success. Tapping the
 * left layout closes the screen without sending.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.AppInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener
{
    private String content;
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        isOpenFinish = true;
        isOpenStart = true;
        setContentView(R.layout.activity_feedback);
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    void initViews()
    {
        initTitle(1);
        editText = (EditText) findViewById(R.id.ac_feedback_edit);
        rightTextView.setText(getResources().getString(R.string.sac_retrievepassword_complete));
        titleTextView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
    }

    @Override
    void updateUi(Message msg)
    {
        dismissLoading();
        // Loading is dismissed first, whatever the message. Code 10054 carries a BaseBean in obj;
        // a null bean shows no toast and keeps the screen open.
        if (msg.what == 10054)// 提交反馈信息
        {
            BaseBean baseBean = (BaseBean) msg.obj;
            if (baseBean != null)
            {
                toastMessage(TtException.buildErrorMsg(baseBean.getError(), baseBean.getErrmsg(), "\u63d0\u4ea4\u6210\u529f"));
            }
            // The screen closes only when the returned error is 0, so any other value leaves the
            // typed text in place for another attempt.
            if (baseBean != null && baseBean.getError() == 0)
            {
                finish();
            }
        } else if (msg.what == 10055)// 提交反馈信息
        {
            toastMessage("\u63d0\u4ea4\u5931\u8d25");
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v == leftLayout)
        {
            finish();
        } else if (v == rightTextView)
        {
            clickRightTextView();
        }

    }

    // 点击完成按钮
    private void clickRightTextView()
    {
        content = editText.getText().toString();
        if (TextUtils.isEmpty(content))// 空判断
        {
            toastMessage("\u610f\u89c1\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
        } else
        // 提交
        {
            showLoading("\u6b63\u5728\u63d0\u4ea4");
            // The reply is posted to the inherited handler and handled in updateUi. The system
            // field is built from the SDK level, for example "Android-19" on API 19. Only the
            // first entry of the device id array is sent.
            TouTiaoApplication.getTtApi().feedback(content, AppInfoUtil.getVersionName(this), "Android-" + android.os.Build.VERSION.SDK_INT,
                    ScreenUtil.getDeviceId(this)[0], handler);
        }

    }

}
