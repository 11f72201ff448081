/*
 * Shows a paged content list for the given name and position in a pull-to-refresh recycler view,
 * opening one of two detail screens on tap. getlist sends the shared page counter with name and
 * position; updateUi casts the 10249 reply to a list and hands it to updata. Refresh sets page to
 * 1 and updata replaces the list; load-more raises page and updata appends. The loading animation
 * runs only for first-page requests.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.recyclerviewadapter.TouTiaoCommentAdapter;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TouTiaoContextFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    ImageView animation_iv;

    /**
     * Adapter over mLocListitemInfolist itself; updata edits that list, then notifies.
     */
    private TouTiaoCommentAdapter homeListAdapter;
    ///接口返回的list
    private List<HomeListitemInfo> mLocListitemInfolist;
    private int page = 1;
    private AnimationDrawable animationDrawable;

    @Override
    protected void updateUi(Message msg) {
        if (msg.what == 10249) {
            // msg.obj must be a List of HomeListitemInfo; a non-list object throws here, while
            // wrong element types fail only when an element is read.
            List<HomeListitemInfo> list = (List<HomeListitemInfo>) msg.obj;
            updata(list);
        }
    }


    private String position;

    /**
     * Stores position and name as arguments for onCreate, which throws if the arguments are
     * absent.
     */
    public static TouTiaoContextFragment newInstance(String position, String name) {
        TouTiaoContextFragment fragment = new TouTiaoContextFragment();
        Bundle args = new Bundle();
        args.putString("position", position);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        position = getArguments().getString("position");
        name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_top_home, null);
        return view;
    }

    @Override
    public void initData() {
        // Set up before the first getlist, which may start this drawable.
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);  //表示不是只执行一次动画

        ///初始化数据
        mLocListitemInfolist = new ArrayList<>();
        homeListAdapter = new TouTiaoCommentAdapter(R.layout.item_toutiaocomment, mLocListitemInfolist);
        ///创建布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(linearLayoutManager);
        homeRecycleview.setAdapter(homeListAdapter);


        ///请求网络
        getlist();


        ///刷新控件监听
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to the first page makes updata clear the old rows, and the animation
                // restarts.
                page = 1;
                getlist();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No animation runs on load-more: for example, page goes from 1 to 2 and getlist
                // skips start.
                page++;
                getlist();
            }
        });
        ///设置adapter的emptyView
        View emptyview = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView tv = (TextView) emptyview.findViewById(R.id.tv_title);
        tv.setText("没有内容");
        // Displayed when the list is empty, such as when a first page returns null or nothing.
        homeListAdapter.setEmptyView(emptyview);

        ///设置条目的点击事件
        homeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position parameter is the tapped row index, not the position field. Type 3
                // opens NearVideoActivity; every other type, for example 1, opens NearActivity.
                Intent intent;
                if (mLocListitemInfolist.get(position).getType() == 3) {
                    intent = new Intent(mContext, NearVideoActivity.class);
                } else {
                    intent = new Intent(mContext, NearActivity.class);
                }

                // Passes the row's id as the only extra.
                intent.putExtra("id", mLocListitemInfolist.get(position).getId());
                mContext.startActivity(intent);
            }
        });

    }

    public void getlist() {
        // Only first-page requests start the animation, matching updata, which stops it only on
        // page 1.
        if (page == 1) {
            animationDrawable.start();
        }

        TouTiaoApplication.getTtApi().videotoplist(name, page, position, handler);
    }


    /**
     * 请求网络成功，更新数据
     *
     * @param threadsBeen
     */
    private void updata(List<HomeListitemInfo> threadsBeen) {
        // The refresh finishes right away and the animation is stopped 1000 ms later; load-more
        // only finishes the footer.
        if (page == 1) {
            mLocListitemInfolist.clear();
            refreshView.finishRefresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            }, 1000);

        } else {
            refreshView.finishLoadMore();
        }
        // Null adds nothing, but notifyDataSetChanged still runs, so a cleared list shows the
        // empty view.
        if (threadsBeen != null) {
            mLocListitemInfolist.addAll(threadsBeen);
        }
        homeListAdapter.notifyDataSetChanged();
    }

    @Override
    public View getScrollableView() {
        // Exposes the list to HeaderScrollHelper as this container's scrollable view.
        return homeRecycleview;
    }
}
