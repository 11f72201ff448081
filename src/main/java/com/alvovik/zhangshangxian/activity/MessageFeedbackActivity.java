/*
 * Sends the user's typed feedback through the shared API object and reports the outcome with a
 * long toast. The post button calls postFeedbackMsg, which rejects empty text and otherwise passes
 * the text along with the handler. The reply arrives in updateUi, where 10249 closes the screen
 * and any other code reports failure.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;

public class MessageFeedbackActivity extends com.alvovik.zhangshangxian.base.BaseActivity {
    ImageView img_back;
    TextView tv_post;
    EditText editFeedback;


    @Override
    protected void initData() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postFeedbackMsg();
            }
        });
    }

    @Override
    protected void getDataForNet() {

    }

    //点击提交信息
    private void postFeedbackMsg() {
        String msg = editFeedback.getText().toString();
        // The text is not trimmed, so a message made only of spaces is still sent.
        if (TextUtils.isEmpty(msg)) {
            toastMessage("反馈意见不能为空");
            return;
        }
        TouTiaoApplication.getTtApi().post_feedback_msg(msg, handler);
    }

    @Override
    protected void updateUi(Message msg) {
        // Any what other than 10249 counts as failure and keeps the screen open, so the text can
        // be sent again.
        if (msg.what != 10249) {
            toastMessage("意见反馈失败");
        } else {
            toastMessage("意见反馈成功");
            finish();
        }
    }

    private void toastMessage(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_feedback_msg;
    }
}
