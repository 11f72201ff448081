/*
 * Shows a paged list of recommended accounts with pull-to-refresh and load-more, and lets the user
 * follow an entry from its row. The field page names the page to request: refresh resets it to 1,
 * load-more raises it first, and getDataForNet asks the API for it. updateUi replaces the list on
 * page 1, appends later pages and applies a follow result to the tapped row. On an error it steps
 * page back if a load-more was running.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.FansAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended users and accounts, paged, each with a follow button (as the fans list).
 */
public class MoreUserActivity extends BaseActivity {
    private SmartRefreshLayout refreshView;
    private FansAdapter adapter;
    /**
     * The adapter reads this list directly, so each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<AccountBean> list = new ArrayList<>();
    private int page = 1;
    /**
     * Holds the row of the latest follow tap; the follow result is written to whichever row it
     * holds when the result arrives.
     */
    private int followpostion;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_moreuser;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("推荐关注");
        findViewById(R.id.image_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshView = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.home_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FansAdapter(R.layout.item_userlists, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                if (view.getId() == R.id.image_follow) {
                    followpostion = position;
                    // The tapped row's type and objectid are what addfollow receives.
                    addfollow(list.get(position).getType(), list.get(position).getObjectid());
                }
            }
        });
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getDataForNet();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request is sent, so a failed load-more has to undo it.
                page++;
                getDataForNet();
            }
        });
        View empty = View.inflate(this, R.layout.empty_text_view, null);
        ((TextView) empty.findViewById(R.id.tv_title)).setText("没有内容");
        adapter.setEmptyView(empty);
    }

    @Override
    protected void getDataForNet() {
        TouTiaoApplication.getTtApi().recommend_lists(page, handler);
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10249:
                List<AccountBean> data = (List<AccountBean>) msg.obj;
                // Page 1 replaces the list; a null result clears it and the empty view shows.
                if (page == 1) {
                    refreshView.finishRefresh();
                    list.clear();
                    if (data != null) {
                        list.addAll(data);
                    }
                } else if (data == null || data.isEmpty()) {
                    refreshView.finishLoadMoreWithNoMoreData();
                } else {
                    refreshView.finishLoadMore();
                    list.addAll(data);
                }
                adapter.notifyDataSetChanged();
                break;
            case 10245:
                // The new follow value is written to both isfollow and state of the remembered
                // row.
                int state = ((FollowedBean) msg.obj).getData().getFollow();
                list.get(followpostion).setIsfollow(state);
                list.get(followpostion).setState(state);
                adapter.notifyDataSetChanged();
                break;
            case 10243:
                // Only a failed load-more steps back. For example, a failure on page 3 returns
                // page to 2, so the next pull asks for 3 again; a failed refresh leaves page at 1.
                if (refreshView.getState() == RefreshState.Loading) {
                    page--;
                }
                // Both finish calls run because either kind of request may be the one that failed.
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
                promptDialog.showError((String) msg.obj);
                break;
        }
    }
}
