/*
 * Gives fragment subclasses a fixed lifecycle order: onAttach caches the host activity,
 * onCreateView takes initView's view and binds annotated fields into it, onActivityCreated then
 * runs initData, and onDestroyView and onDestroy undo the binding and clear the message queue. The
 * three action methods share one pattern: each checks login, then either calls the application API
 * with handler or opens LoginActivity.
 */
package com.alvovik.zhangshangxian.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;

/**
 * Base for the app's fragments, as base.BaseActivity is for its screens: initView supplies the
 * view, initData sets it up once the views are bound, and every message sent to handler goes to
 * updateUi while the view exists.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is null before attach; it serves as the Context for the login Intent.
     */
    protected Activity mContext;
    protected int position;
    protected String name;

    /**
     * The no-argument constructor binds to the Looper of the thread that creates the fragment, so
     * updateUi runs on that thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that arrives after the view is destroyed would reach unbound views.
            if (getView() != null) {
                updateUi(msg);
            }
        }
    };

    protected abstract void updateUi(Message msg);

    public abstract View initView();

    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView();
        // Must follow initView and come before initData, which expects the annotated views to be
        // set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback, so nothing queued reaches
        // updateUi afterwards.
        handler.removeCallbacksAndMessages(null);
    }

    public void addfollow(int type, String fc_sid) {
        // Without a login nothing is sent; the user goes to LoginActivity, and this method does
        // not repeat the request afterwards.
        if (LoginInfoUtil.isLogin()) {
            TouTiaoApplication.getTtApi().addfollow(type, fc_sid, handler);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    public void addzan(int type, String id) {
        if (LoginInfoUtil.isLogin()) {
            TouTiaoApplication.getTtApi().addzan(type, id, handler);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    public void deletecommment(int id, String cid) {
        if (LoginInfoUtil.isLogin()) {
            TouTiaoApplication.getTtApi().delete(id, cid, handler);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }
}
