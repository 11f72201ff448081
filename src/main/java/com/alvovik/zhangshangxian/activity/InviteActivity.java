/*
 * Shows the signed-in user's invite code and invite count, shares an invite link, and binds the
 * user to an inviter by entered code. initViews requests the invite state, and updateUi sends each
 * response to a result method, with failure codes passing null. Binding takes two requests in
 * order: submit calls inviteInfo with the code, and its success stores the inviter's name and then
 * calls invite with the same code. A successful bind, or a state that is already bound, locks the
 * input showing the inviter's name.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.InviteBean;
import com.alvovik.zhangshangxian.bean.InviteInfoBean;
import com.alvovik.zhangshangxian.dialog.DialogUtil;
import com.alvovik.zhangshangxian.exception.TtException;

/**
 * 我的邀请
 */
public class InviteActivity extends BaseShareActivity implements View.OnClickListener {

    private TextView tv_invite_num, tv_invite_code;

    private TextView btn_invite_share;

    private EditText et_invite_code;

    /**
     * Code entered at submit, kept for the second request once the inviter lookup succeeds.
     */
    private String code;

    /**
     * Null until the first successful invite-state response; sharing does nothing until then.
     */
    private InviteBean inviteBean;

    private LinearLayout ll_invite_code;

    private TextView tv_invite_submit;

    private String head;
    /**
     * Inviter name from the lookup, shown in the locked field once the bind succeeds.
     */
    private String name;

    private DialogUtil dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        initViews();
    }

    @Override
    void initViews() {
        initTitle(0);
        titleTextView.setText("邀请");
        leftLayout.setOnClickListener(this);
        tv_invite_num = (TextView) findViewById(R.id.tv_invite_num);
        tv_invite_code = (TextView) findViewById(R.id.tv_invite_code);
        btn_invite_share = (TextView) findViewById(R.id.btn_invite_share);

        ll_invite_code = (LinearLayout) findViewById(R.id.ly_myfriend_invite);
        et_invite_code = (EditText) findViewById(R.id.et_invite_code);
        tv_invite_submit = (TextView) findViewById(R.id.tv_invite_submit);


        tv_invite_code.setText(TouTiaoApplication.getUser_2().getUserid());

        btn_invite_share.setOnClickListener(this);
        tv_invite_submit.setOnClickListener(this);

        // The invite code shown is the user id, and the same id is sent to load the invite count
        // and bind state.
        TouTiaoApplication.getTtApi().inviteCode(TouTiaoApplication.getUser_2().getUserid(), handler);
    }

    @Override
    void updateUi(Message message) {
        // Even codes carry a response bean; the odd code after each means the request failed and
        // is passed on as null.
        if (message.what == 10060) {
            //邀请码
            resultInviteCode((InviteBean) message.obj);
        } else if (message.what == 10061) {
            resultInviteCode(null);
        } else if (message.what == 10062) {
            //输入的邀请码
            resultInvite((BaseBean) message.obj);
        } else if (message.what == 10063) {
            resultInvite(null);
        } else if (message.what == 10064) {
            //获取的邀请码返回的信息
            resultInviteInfo((InviteInfoBean) message.obj);
        } else if (message.what == 10065) {
            resultInviteInfo(null);
        }
    }

    private void resultInvite(BaseBean baseBean) {
        if (baseBean == null) {
            toastMessage("网络请求失败，请重试");
            return;
        } else if (baseBean != null && baseBean.getError() == TtException.OK) {
            toastMessage("邀请成功");
            updatainviteok(name);
        } else {
            toastMessage(baseBean.getErrmsg());
        }
    }

    private void resultInviteInfo(InviteInfoBean inviteInfoBean) {
        if (inviteInfoBean == null) {
            toastMessage("网络请求失败，请重试");
            return;
        } else if (inviteInfoBean != null && inviteInfoBean.getError() == TtException.OK) {
            head = inviteInfoBean.getFrom_imgurl();
            name = inviteInfoBean.getFrom_username();
            // Second step of binding, using the code saved at submit rather than the field's
            // current text.
            TouTiaoApplication.getTtApi().invite(TouTiaoApplication.getUser_2().getUserid(), code, handler);
        } else {
            toastMessage(inviteInfoBean.getErrmsg());
        }
    }

    private void resultInviteCode(InviteBean inviteBean) {
        if (inviteBean == null) {
            toastMessage("网络请求失败，请重试");
            return;
        } else if (inviteBean != null && inviteBean.getError() == TtException.OK) {
            this.inviteBean = inviteBean;
            tv_invite_num.setText("您已邀请" + InviteActivity.this.inviteBean.getCount() + "人");
            // Type 0 shows the input, 1 shows it locked with the inviter's name, any other value
            // hides it while keeping its space.
            switch (InviteActivity.this.inviteBean.getType()) {
                case 0://未绑定
                    //显示输入邀请码
                    ll_invite_code.setVisibility(View.VISIBLE);
                    break;
                case 1://已绑定
                    ll_invite_code.setVisibility(View.VISIBLE);
                    updatainviteok(InviteActivity.this.inviteBean.getFrom_username());
                    break;
                default:
                    ll_invite_code.setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            toastMessage(inviteBean.getErrmsg());
        }
    }

    @Override
    public void onClick(View view) {
        if (view == leftLayout) {
            finish();
        }

        if (view == btn_invite_share) {
            if (inviteBean == null) return;
            // Title, content and link all come from the last invite-state response.
            shareUtil.showShareDialog(inviteBean.getShareurl(), inviteBean.getTitle(), inviteBean.getContent(), "http://img2.example/2016-06-22/68zby799.png");
        }

        if (view == tv_invite_submit) {
            code = et_invite_code.getText().toString();
            // Only an empty field is rejected; spaces are sent as typed.
            if (TextUtils.isEmpty(code)) {
                toastMessage("邀请码不能为空");
                return;
            }

            // First step of binding: look the code up before binding to it.
            TouTiaoApplication.getTtApi().inviteInfo(code, handler);
        }
    }

    /**
     * Makes the code field read-only and turns the submit button into a non-clickable "已绑定" label.
     */
    private void updatainviteok(String username) {
        et_invite_code.setText(username);
        et_invite_code.setTextColor(getResources().getColor(R.color.yaoqingma));
        et_invite_code.setBackgroundColor(getResources().getColor(R.color.edite_yaoqingma));

        et_invite_code.setFocusable(false);
        et_invite_code.setFocusableInTouchMode(false);

        tv_invite_submit.setClickable(false);
        tv_invite_submit.setText("已绑定");
        tv_invite_submit.setTextColor(getResources().getColor(R.color.edite_yaoqingma));
        tv_invite_submit.setBackgroundColor(getResources().getColor(R.color.subit_yaoqiangma));
    }
}
