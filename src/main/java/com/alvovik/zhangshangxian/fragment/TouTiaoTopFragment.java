/*
 * Shows a paged, pull-to-refresh list of home items in a RecyclerView. Requests carry the name
 * argument, the position argument and the page. Replies arrive on the handler as code 10120 with a
 * list, and updata rebuilds or extends the list the adapter displays. A looping frame animation
 * starts with each request and is stopped by updata. initData must run before getlist, because
 * getlist uses the animation created there.
 */
package com.alvovik.zhangshangxian.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeListAdapter;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;

public class TouTiaoTopFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    @Bind(R.id.home_recycleview)
    RecyclerView homeRecycleview;
    @Bind(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @Bind(R.id.animation_iv)
    ImageView animation_iv;
    /**
     * String argument from newInstance, sent with each request.
     */
    private String position;

    private AnimationDrawable animationDrawable;

    /**
     * 1-based page shared by refresh, load-more and updata; updata reads it when the reply
     * arrives.
     */
    private int page = 1;
    private List<HomeListitemInfo> mLocListitemInfolist;
    private HomeListAdapter homeListAdapter;

    @Override
    protected void updateUi(Message message) {
        if (message.what == 10120) {
            // Unchecked cast: the reply object is expected to be a list of HomeListitemInfo.
            List<HomeListitemInfo> homeListitemInfos = (List<HomeListitemInfo>) message.obj;
            updata(homeListitemInfos);
        }
    }

    public static TouTiaoTopFragment newInstance(String position,String name) {
        TouTiaoTopFragment fragment = new TouTiaoTopFragment();
        Bundle args = new Bundle();
        args.putString("position", position);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both arguments are read before super.onCreate, and getArguments() is null unless
        // newInstance built the fragment.
        position = getArguments().getString("position");
        name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_top_home, null);
    }

    @Override
    public void initData() {
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        // Not one-shot, so the frames repeat until stop.
        animationDrawable.setOneShot(false);
        mLocListitemInfolist = new ArrayList<>();
        homeListAdapter = new HomeListAdapter(mLocListitemInfolist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(linearLayoutManager);
        homeRecycleview.setAdapter(homeListAdapter);
        getlist();

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, so its reply clears the list first.
                page = 1;
                getlist();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more moves to the next page, e.g. from 1 to 2, and that reply is appended.
                page++;
                getlist();
            }
        });
        //设置空view
        View view = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView textView = ((TextView) view.findViewById(R.id.tv_title));
        textView.setText("没有内容");
        homeListAdapter.setEmptyView(view);
    }

    public void getlist() {
        // Started on every request, including load-more.
        animationDrawable.start();
        TouTiaoApplication.getTtApi().gettopcentertop(name, position, page, handler);
    }

    /**
     * Page 1 clears the list and ends the refresh. Later pages end load-more and stop the animation.
     */
    private void updata(List<HomeListitemInfo> homeListitemInfos) {
        if (page == 1) {
            mLocListitemInfolist.clear();
            refreshView.finishRefresh();
            // On page 1 the stop runs one second after the list is refilled.
            handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animationDrawable.stop();
                            }
                        },1000);
        } else {
                refreshView.finishLoadMore();
                animationDrawable.stop();
        }
        // A null reply adds nothing but still triggers a redraw.
        if (null!=homeListitemInfos) {
            mLocListitemInfolist.addAll(homeListitemInfos);
        }
        homeListAdapter.notifyDataSetChanged();
    }

    @Override
    public View getScrollableView() {
        // The RecyclerView is the view the header scroll container follows.
        return homeRecycleview;
    }
}
