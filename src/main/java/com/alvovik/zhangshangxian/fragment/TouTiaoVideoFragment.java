/*
 * Shows one channel's video items as a paged list with pull-to-refresh and load-more. newInstance
 * stores the channel position and name as arguments, onCreate reads them back, and initData builds
 * the adapter over mLocListitemInfolist and requests page 1. Each request goes out through getlist
 * with the fragment's handler. updateUi takes messages with what 10249 and passes their item list
 * to updata, which either replaces or extends the list depending on page. The page counter is the
 * state that the two listeners, getlist and updata share.
 */
package com.alvovik.zhangshangxian.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeVideoListAdapter;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TouTiaoVideoFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    private HomeVideoListAdapter homeListAdapter;
    /**
     * Backing list handed to the adapter; updata clears and appends to this same instance, then
     * calls notifyDataSetChanged.
     */
    private List<HomeListitemInfo> mLocListitemInfolist;
    private AnimationDrawable animationDrawable;
    ImageView animation_iv;
    private String position;
    /**
     * 1-based page of the last request: 1 means a reply replaces the list, and any higher value
     * means it is appended.
     */
    private int page = 1;

    @Override
    protected void updateUi(Message msg) {
        if (msg.what == 10249) {
            List<HomeListitemInfo> info1 = (List<HomeListitemInfo>) msg.obj;
            updata(info1);
        }
    }

    public static TouTiaoVideoFragment newInstance(String position,String channelname) {
        TouTiaoVideoFragment fragment = new TouTiaoVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        bundle.putString("name", channelname);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments set by newInstance, so the fragment must be created through it;
        // otherwise getArguments() is null and this throws.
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
        // Looping, so the animation keeps playing until updata stops it.
        animationDrawable.setOneShot(false);
        mLocListitemInfolist = new ArrayList<>();
        homeListAdapter = new HomeVideoListAdapter(R.layout.item_home_video, mLocListitemInfolist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(linearLayoutManager);
        homeRecycleview.setAdapter(homeListAdapter);
        getlist();

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 before the request makes updata clear the list and finish the
                // refresh instead of appending.
                page=1;
                getlist();
            }
        });

        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so after two load-mores the request asks for
                // page 3 and its reply is appended.
                page++;
                getlist();
            }
        });

        View empty = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView emty = (TextView) empty.findViewById(R.id.tv_title);
        emty.setText("没有内容");
        homeListAdapter.setEmptyView(empty);


    }

    public void getlist() {
        if(page==1) {
            // The loading animation is started only for page 1 loads.
            animationDrawable.start();
        }
        TouTiaoApplication.getTtApi().videotoplist(name, page, position, handler);
    }

    private void updata(List<HomeListitemInfo> info1) {
        if (page == 1) {
            mLocListitemInfolist.clear();
            refreshView.finishRefresh();
            // Stopping is posted 1000 ms later on the handler, so the animation keeps running for
            // a second after the list is replaced.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            }, 1000);
        }else {
            refreshView.finishLoadMore();
        }
        // A null reply appends nothing; on page 1 that leaves the list empty, so the empty view
        // set in initData shows.
        if (info1 != null) {
            mLocListitemInfolist.addAll(info1);
        }
        homeListAdapter.notifyDataSetChanged();

    }

    @Override
    public View getScrollableView() {
        return homeRecycleview;
    }
}
