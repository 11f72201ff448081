/*
 * Shows a searchable, paged list of topics and hands the chosen topic back to the caller.
 * Pull-to-refresh, load-more and keyboard search each adjust the shared page and key fields and
 * then call getDataForNet, which requests topicLists(key, page, handler). The reply is handled in
 * updateUi as message 10133, and updata then either replaces the list (page 1) or appends to it.
 * Tapping a row finishes with result 103, carrying the topic's id and name.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.TopicBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.TopicListAdapters;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SectionTopicActivity extends BaseActivity {

    // bound by SectionTopicActivity$$ViewBinder
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    ImageView animation_iv;
    EditText ac_search_key;


    private AnimationDrawable animationDrawable;
    private ArrayList<TopicBean> topicBeenlist;
    private TopicListAdapters topicListAdapter;
    /**
     * Reset to 1 by refresh and search and incremented by load-more; updata reads it to choose
     * between replacing and appending.
     */
    private int page = 1; //默认第一页
    /**
     * Sent with every request; set from the search box on the keyboard's search action and cleared
     * by the delete button.
     */
    private String key = "";//默认关键字

    @Override
    protected int setlayoutId() {
        return R.layout.activity_sectiontopic;
    }

    @Override
    protected void initData() {
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        // Loops the animation until updata stops it.
        animationDrawable.setOneShot(false);
        //初始化adapter
        topicBeenlist = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        homeRecycleview.setLayoutManager(layoutManager);
        // The adapter holds this same list object, so updata's clear/addAll plus
        // notifyDataSetChanged updates the rows; reassigning topicBeenlist would detach it.
        topicListAdapter = new TopicListAdapters(R.layout.item_topics, topicBeenlist);
        homeRecycleview.setAdapter(topicListAdapter);
        //设置刷新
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
                // Increments before requesting, e.g. page 2 asks for 3; if that reply is null,
                // updata ends loading with no more data and page stays at 3.
                page++;
                getDataForNet();
            }
        });

        //设置点击事件
        topicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes topicBeenlist directly, which matches the rows because the
                // adapter shares that list.
                intent.putExtra("topid", topicBeenlist.get(position).getId());
                intent.putExtra("topname", topicBeenlist.get(position).getTopic());
                setResult(103, intent);
                finish();
            }
        });

        ac_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query; returning false leaves the event to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key = ac_search_key.getText().toString().trim();
                    page = 1;
                    getDataForNet();
                    hintKeyBoard();
                }
                return false;
            }
        });

    }

    @Override
    protected void getDataForNet() {
        // The loading animation is shown only for first-page loads, not for load-more.
        if (page == 1) {
            animationDrawable.start();
        }
        TouTiaoApplication.getTtApi().topicLists(key, page, handler);
    }


    @Override
    protected void updateUi(Message message) {
        // 10133: topic list response
        if (message.what == 10133) {
            // The payload is cast without a check; a null obj reaches updata and is handled there.
            updata((List<TopicBean>) message.obj);
        }
    }

    public void updata(List<TopicBean> list) {
        if (page == 1) {
            // The animation keeps running for one second after the first-page reply arrives.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            }, 1000);
            // Cleared even when list is null, so a failed first-page reply leaves an empty list.
            topicBeenlist.clear();
            if (list != null) {
                topicBeenlist.addAll(list);
            }
            refreshView.finishRefresh();
        } else {
            // A null list on a later page means no more data; an empty non-null list appends
            // nothing but still finishes normally.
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
     * 这是一个用来隐藏键盘的工具方法
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * Receives the clicks wired by the view binder for the delete and search buttons.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ac_search_delete:
                // Clearing the key does not reload; the current rows remain until the next refresh
                // or search.
                ac_search_key.setText("");
                key = "";
                break;

            case R.id.ac_search_search:
                // Closes the screen; no result is set on this path.
                finish();
                break;
        }
    }
}
