/*
 * Shows a paged list of topics and opens TopicActivity for the one tapped. initData sets up the
 * adapter and the refresh and load-more listeners, each of which adjusts page and calls
 * getDataForNet. The reply comes back to updateUi, which hands it to updata to replace or extend
 * the list.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.TopicBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.TopicListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TopicListActivity extends BaseActivity {


    ImageView imageBlack;
    TextView tvTitle;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;
    private int page = 1;
    /**
     * Shared with the adapter, so updata edits it in place and then notifies the adapter.
     */
    private ArrayList<TopicBean> topicBeenlist;
    private TopicListAdapter topicListAdapter;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        tvTitle.setText("话题");
        topicBeenlist = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        topicListAdapter = new TopicListAdapter(R.layout.item_topic, topicBeenlist);
        recyclerView.setAdapter(topicListAdapter);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and updata then replaces the list instead of
                // appending.
                page = 1;
                getDataForNet();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getDataForNet();
            }
        });

        topicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TopicListActivity.this, TopicActivity.class);
                // TopicActivity reads these id and name extras in its initData.
                intent.putExtra("id", topicBeenlist.get(position).getId());
                intent.putExtra("name", topicBeenlist.get(position).getTopic());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getDataForNet() {
        TouTiaoApplication.getTtApi().topicList(page, "lists", handler);
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10133: // topic list loaded
                // The reply object is cast to a topic list without a type check.
                List<TopicBean> topics = (List<TopicBean>) msg.obj;
                updata(topics);
                break;
        }
    }

    /**
     * Page 1 replaces the list and a later page appends to it. Only a null reply marks the end of
     * data: a later page returning an empty list finishes load-more normally, and paging can
     * continue. There is no error branch, so page is never stepped back.
     */
    public void updata(List<TopicBean> list) {
        if (page == 1) {
            topicBeenlist.clear();
            if (list != null) {
                topicBeenlist.addAll(list);
            }
            refreshView.finishRefresh();
        } else {
            if (list != null) {
                topicBeenlist.addAll(list);
                refreshView.finishLoadMore();
            } else {
                refreshView.finishLoadMoreWithNoMoreData();
            }
        }
        topicListAdapter.notifyDataSetChanged();
    }

    /**
     * Only the back image has a listener, bound in TopicListActivity$$ViewBinder.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;
        }

    }
}
