/*
 * Shows an invitation to become the operator of an account and lets the user accept or refuse it.
 * initData reads the id and mid extras, getDataForNet requests the invitation by id, and the 10309
 * reply stores its data and tid and draws one of three states from its status. The accept and
 * refuse buttons send getoperatorconfirm with 1 or 2 plus tid and mid, and remember the choice in
 * type; the 10310 reply then shows success or refusal. Both the button requests and the 10310
 * branch depend on the 10309 reply having arrived first, since they read tid and data.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.YaoqingRultBean;

public class YaoqiangActivity extends com.alvovik.zhangshangxian.base.BaseActivity {
    /**
     * Filled by the generated view binder from the layout ids with the same names.
     */
    TextView tv_title;
    ScrollView rl_yaoqiong;
    ScrollView ly_ok;
    TextView tv_addmess;
    TextView tv_yunying;
    ImageView image_ok;
    TextView tv_mark;
    TextView tv_name;
    private  String id;
    private String mid;
    private  String tid;
    private YaoqingRultBean.DataBean data;
    /**
     * Answer last sent: 1 to accept, 2 to refuse, 0 until a button is pressed.
     */
    private int type;


    @Override
    protected int setlayoutId() {
        return R.layout.activity_yaoqiang;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        mid = getIntent().getStringExtra("mid");
    }

    @Override
    protected void getDataForNet() {
        TouTiaoApplication.getTtApi().getoperatorconfirmview(id, handler);
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            // Invitation details, kept in data because the confirm reply reuses its account name.
            case 10309:
                YaoqingRultBean bean = (YaoqingRultBean) msg.obj;
                data = bean.getData();
                updata(data);
                break;
            case 10310:
                BaseBean baseBean = (BaseBean) msg.obj;
                // error 0 means the answer was accepted; any other code shows the server message
                // in an error dialog.
                if (baseBean.getError() == 0) {
                    // type 2 shows the refused screen; every other value, including 1, shows
                    // success.
                    if (type==2){
                        tv_title.setText("邀请失败");
                        rl_yaoqiong.setVisibility(View.GONE);
                        ly_ok.setVisibility(View.VISIBLE);
                        image_ok.setImageDrawable(getResources().getDrawable(R.drawable.icon_invite_fail));
                        tv_addmess.setText("拒绝成为头条号");

                        tv_yunying.setText(data.getAccount().getTop_name()+"的运营者");
                    }else {
                        tv_title.setText("邀请成功");
                        rl_yaoqiong.setVisibility(View.GONE);
                        ly_ok.setVisibility(View.VISIBLE);
                        image_ok.setImageDrawable(getResources().getDrawable(R.drawable.icon_invite_success));
                        tv_addmess.setText("");
                        tv_yunying.setText("成为"+data.getAccount().getTop_name()+"的运营者");
                    }
                }else {
                    promptDialog.showError(baseBean.getErrmsg());
                }
                break;
        }
    }

    /**
     * status 0 is still pending and shows the question with the account name; 1 (accepted) and 2
     * (refused) hide the question and show the result with the invitee's nickname; any other value
     * changes nothing.
     */
    public void updata(YaoqingRultBean.DataBean bean){
        String status = bean.getStatus();
        // tid is kept for the confirm request sent from onclick.
        tid = bean.getId();

        if (status.equals("0")){
            tv_title.setText("");
            rl_yaoqiong.setVisibility(View.VISIBLE);
            tv_name.setText(bean.getAccount().getTop_name());
            tv_mark.setText("你好，请确认是否接受邀请成为头条号"+bean.getAccount().getTop_name()+"的运营者，绑定后你将有权进行头条号登录和管理操作");
        }else if (status.equals("1")){
            tv_title.setText("邀请成功");
            rl_yaoqiong.setVisibility(View.GONE);
            ly_ok.setVisibility(View.VISIBLE);
            image_ok.setImageDrawable(getResources().getDrawable(R.drawable.icon_invite_success));
            tv_addmess.setText(bean.getNickname()+"已添加成为头条号");
            tv_yunying.setText(bean.getAccount().getTop_name()+"的运营者");
        }else if (status.equals("2")){
            tv_title.setText("邀请失败");
            rl_yaoqiong.setVisibility(View.GONE);
            ly_ok.setVisibility(View.VISIBLE);
            image_ok.setImageDrawable(getResources().getDrawable(R.drawable.icon_invite_fail));
            tv_addmess.setText(bean.getNickname()+"拒绝成为头条号");

            tv_yunying.setText(bean.getAccount().getTop_name()+"的运营者");
        }
    }

    public void onclick(View view){
        switch (view.getId()) {
            case R.id.image_black:
                goHome();
                break;
            case R.id.tv_goto:
                type=1;
              // The first argument is the answer code and matches type.
              TouTiaoApplication.getTtApi().getoperatorconfirm("1",tid,mid,handler);

                break;
            case R.id.tv_nogoto:
                type=2;
                TouTiaoApplication.getTtApi().getoperatorconfirm("2",tid,mid,handler);

                break;
        }
    }
}
