/*
 * A paged list of help topics. helptopicLists(page, handler) fetches each page, the reply arrives
 * as message 10133 in updateUi, and updata merges it. Refresh resets page to 1 and replaces the
 * list, while load-more increments page and appends. Tapping a topic opens HelpTopicActivity with
 * that topic's id and name.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.TopicBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.TopicListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HelpTopicListActivity extends com.alvovik.zhangshangxian.base.BaseActivity {
    ImageView imageBlack;
    TextView tvTitle;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;
    private TopicListAdapter topicListAdapter;
    /**
     * A 1-based page number, shared by the refresh listeners and updata to choose between
     * replacing and appending.
     */
    private int page = 1;
    private ArrayList<TopicBean> topicBeenlist;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10133:
                // An unchecked cast: msg.obj is expected to be a List<TopicBean>.
                List<TopicBean> mTopicBeen = (List<TopicBean>) msg.obj;
                updata(mTopicBeen);
                break;
        }
    }

    @Override
    protected void getDataForNet() {
        TouTiaoApplication.getTtApi().helptopicLists(page, handler);
    }

    @Override
    protected void initData() {
        tvTitle.setText("话题");
        topicBeenlist = new ArrayList<TopicBean>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter wraps topicBeenlist itself, so updata edits it in place and then notifies.
        topicListAdapter = new TopicListAdapter(R.layout.item_topic, topicBeenlist);
        recyclerView.setAdapter(topicListAdapter);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getDataForNet();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getDataForNet();

            }
        });
        topicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(HelpTopicListActivity.this,HelpTopicActivity.class);
                // The keys "id" and "name" are the extras that HelpTopicActivity reads.
                intent.putExtra("id",topicBeenlist.get(position).getId());
                intent.putExtra("name",topicBeenlist.get(position).getTopic());
                startActivity(intent);
            }
        });
    }

    public void updata(List<TopicBean> data) {
        // Page 1 clears the list before adding. Null data leaves the list empty, but the refresh
        // still finishes.
        if (page == 1) {
            topicBeenlist.clear();
            {
                if (data != null) {
                    topicBeenlist.addAll(data);
                }
            }
            refreshView.finishRefresh();
        } else {
            // On a later page, null data ends loading with no more data. A non-null empty list
            // appends nothing and just finishes load-more.
            if (data != null) {
                topicBeenlist.addAll(data);
                refreshView.finishLoadMore();
            } else {
                refreshView.finishLoadMoreWithNoMoreData();
            }

        }

        // Notifies on every path, so the list always reflects topicBeenlist after a reply.
        topicListAdapter.notifyDataSetChanged();


    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;
        }
    }
}
