/*
 * Shows a vertical RecyclerView of LocListitemInfo rows that HeaderScrollHelper can scroll. The
 * view is inflated from fragment_top_home, and its package-private fields are assigned by
 * UserCenterFragment$$ViewBinder.
 */
package com.alvovik.zhangshangxian.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import cn.jzvd.JZVideoPlayer;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.LocListitemInfo;
import com.alvovik.zhangshangxian.recyclerviewadapter.LocListAdapter;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UserCenterFragment extends com.alvovik.zhangshangxian.base.BaseFragment implements HeaderScrollHelper.ScrollableContainer{
    RecyclerView homeRecycleview;
    private List<LocListitemInfo> mLocListitemInfolist;
    FrameLayout videoFullContainer;
    SmartRefreshLayout refreshView;

    @Override
    public View initView() {
        View mLocView = View.inflate(mContext, R.layout.fragment_top_home, null);
        return mLocView;
    }

    @Override
    public void initData() {
        // The list is private and starts empty, and no code in this class adds to it, so the
        // adapter has no rows to show.
        mLocListitemInfolist = new ArrayList<>();
        LocListAdapter homeAdapter = new LocListAdapter(mLocListitemInfolist);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(manager);
        homeRecycleview.setAdapter(homeAdapter);
    }

    @Override
    protected void updateUi(Message msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the player's static display type on every resume, so a value set while another
        // screen was active is replaced here.
        JZVideoPlayer.setVideoImageDisplayType(2);
    }

    @Override
    public View getScrollableView() {
        // Hands the list view to HeaderScrollHelper as this container's scrollable view.
        return homeRecycleview;
    }

}
