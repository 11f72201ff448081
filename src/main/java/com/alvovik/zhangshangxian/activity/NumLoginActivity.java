/*
 * Lets the user pick one of several accounts and reports the choice back to the caller. If the
 * "data" extra holds at least one entry, initData uses that list and makes the first account
 * current at once. Otherwise it keeps the current global user and requests the list, which
 * updateUi loads on a 10128 reply. Tapping a row marks it in the adapter, copies its uid, token
 * and mobile into the global user and the saved mobile preference, and calls Imutils.logIM with
 * its uid and username. Both the image_black button and Back return the uid, token and mobile
 * fields with RESULT_OK and close the screen.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.UserData;
import com.alvovik.zhangshangxian.beans.UserBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.recyclerviewadapter.SwithAccountAdapter;
import com.alvovik.zhangshangxian.utils.Imutils;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class NumLoginActivity extends com.alvovik.zhangshangxian.base.BaseActivity {
    TextView tv_title;
    View loadview;
    RecyclerView accout_list;

    private SwithAccountAdapter swithAccountAdapter;
    private List<UserData> userBeanList;
    /**
     * The account handed back on exit; the initial setup and each tap overwrite all three
     * together.
     */
    private String uid, token, mobile;
    @Override
    protected int setlayoutId() {
        return R.layout.activity_numlogin ;
    }

    @Override
    protected void initData() {
        tv_title.setText("小号切换");
        // Created before the adapter, which is given this same list, so later clear and addAll
        // calls show up after a notify.
        userBeanList=new ArrayList<>();
        List<UserData> userBeans= (List<UserData>) getIntent().getSerializableExtra("data");
        // A list passed in by the caller is used directly with no request, and its first account
        // becomes current. The uid, token and mobile fields are set to it, so leaving before a
        // tap returns that account.
        if (userBeans != null && userBeans.size() > 0) {
            userBeanList.addAll(userBeans);
            uid = userBeans.get(0).getUid();
            token = userBeans.get(0).getToken();
            mobile = userBeans.get(0).getMobile();
            TouTiaoApplication.getUser_2().setUid(userBeans.get(0).getUid());
            TouTiaoApplication.getUser_2().setToken(userBeans.get(0).getToken());
            TouTiaoApplication.getUser_2().setMobile(userBeans.get(0).getMobile());
            TouTiaoApplication.getSp().edit().putString(SpConstant.SP_MOBILE, userBeans.get(0).getMobile()).apply();
            loadview.setVisibility(View.GONE);
            LoginInfoUtil.isUpdate = true;
        } else {
            //获取切换小号
            uid = TouTiaoApplication.getUser_2().getUid();
            token = TouTiaoApplication.getUser_2().getToken();
            mobile = TouTiaoApplication.getUser_2().getMobile();
            TouTiaoApplication.getTtApi().switchaccountnumber(handler);
        }
        //账号信息展示
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        accout_list.setLayoutManager(linearLayoutManager);
        swithAccountAdapter=new SwithAccountAdapter(R.layout.item_numzhanghao,userBeanList);
        accout_list.setAdapter(swithAccountAdapter);
        swithAccountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setpostion records the tapped row, and the full redraw lets every row update its
                // state.
                swithAccountAdapter.setpostion(position);
                swithAccountAdapter.notifyDataSetChanged();
                uid=userBeanList.get(position).getUid();
                token=userBeanList.get(position).getToken();
                mobile=userBeanList.get(position).getMobile();
                TouTiaoApplication.getUser_2().setUid(userBeanList.get(position).getUid());
                TouTiaoApplication.getUser_2().setToken(userBeanList.get(position).getToken());
                TouTiaoApplication.getUser_2().setMobile(userBeanList.get(position).getMobile());
                TouTiaoApplication.getSp().edit().putString(SpConstant.SP_MOBILE, userBeanList.get(position).getMobile()).apply();
                //IM登录
                Imutils.logIM(userBeanList.get(position).getUid(), userBeanList.get(position).getUsername());
                promptDialog.showSuccess("登录成功");
            }
        });

    }

    /**
     * Left empty: the list request is made in initData, and only when no list was passed in.
     */
    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void updateUi(Message msg) {
        if (msg.what == 10128) {
            UserBean userBean= (UserBean) msg.obj;
            // On error 0 the accounts come in errmsg, which replaces the whole list; on failure
            // only a toast is shown and loadview remains.
            if (userBean.getError() == 0) {
                loadview.setVisibility(View.GONE);
                List<UserData> errmsg = userBean.getErrmsg();
                userBeanList.clear();
                userBeanList.addAll(errmsg);
                swithAccountAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same result as Back: RESULT_OK is set even if no row was tapped, carrying whichever account
     * the fields hold.
     */
    public void onclick(){
        Intent intent=new Intent();
        intent.putExtra("uid",uid);
        intent.putExtra("token",token);
        intent.putExtra("mobile",mobile);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        intent.putExtra("uid",uid);
        intent.putExtra("token",token);
        intent.putExtra("mobile",mobile);
        setResult(RESULT_OK,intent);
        finish();
    }
}
