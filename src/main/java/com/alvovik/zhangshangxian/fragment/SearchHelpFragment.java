/*
 * Lists help items matching a search key, one page at a time. getdatafofnet sends gethelplist with
 * the key, the page and the shared handler. updateUi passes message 10328 to updata, which
 * rewrites helplists, the list the adapter was built on. Pull-to-refresh restarts at page 1 and
 * load-more asks for the next page. initData itself sends no request. Tapping a row opens
 * HelpDetailsActivity with that row's id.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.HelpDetailsActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.HelpInfoBean;
import com.alvovik.zhangshangxian.beans.HelpListBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeListHelpAdapter;
import com.alvovik.zhangshangxian.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchHelpFragment extends BaseFragment {
    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10328:
                HelpListBean data = (HelpListBean) msg.obj;
                updata(data);
                break;

            default:
                break;
        }
    }


    RecyclerView homeRecycleview;
    private HomeListHelpAdapter homeListHelpAdapter;
    SmartRefreshLayout refreshView;
    /**
     * 1 means the first page. updata replaces the list for page 1 and appends to it otherwise.
     */
    private int page = 1;

    /**
     * Resets page so the next request fetches from the first page and replaces the list. It sends
     * no request itself.
     */
    public void setkey(String key) {
        this.key = key;
        page = 1;
    }

    private String key = "";

    public static SearchHelpFragment newInstance() {
        SearchHelpFragment fragment = new SearchHelpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    ImageView animation_iv;
    private AnimationDrawable animationDrawable;
    /**
     * The adapter and the click listener share this list, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<HelpInfoBean> helplists;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_helplist, null);
        return view;
    }

    @Override
    public void initData() {
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);
        helplists = new ArrayList<>();
        homeListHelpAdapter = new HomeListHelpAdapter(helplists);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(linearLayoutManager);

        homeRecycleview.setAdapter(homeListHelpAdapter);

        homeRecycleview.addItemDecoration(new SpaceItemDecoration(mContext, 8));

        refreshView.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getdatafofnet();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getdatafofnet();
            }
        });


        homeListHelpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, HelpDetailsActivity.class);
                // No header view is added to this adapter, so position indexes helplists directly.
                intent.putExtra("id", helplists.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    public void getdatafofnet() {
        // Needs initData to have run, since animationDrawable is created there.
        if (page == 1) {
            animationDrawable.start();
        }
        TouTiaoApplication.getTtApi().gethelplist("0", key, page, handler);
    }

    public void updata(HelpListBean data1) {
        List<HelpInfoBean> data = data1.getData();
        // A page-1 reply ends the refresh, stops the animation a second later and replaces the
        // list. A null or empty page 1 leaves the list empty.
        if (page == 1) {
            if (refreshView != null) {
                refreshView.finishRefresh();
            }
            //delay一秒
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            }, 1000);
            helplists.clear();
            if (data != null && data.size() > 0) {

                helplists.addAll(data);
            }

        } else {
            // An empty later page marks that there is no more data. page is not stepped back, so
            // if page 3 comes back empty it stays 3.
            if (data != null && data.size() != 0) {
                refreshView.finishLoadMore();
                helplists.addAll(data);
            } else {
                refreshView.finishLoadMoreWithNoMoreData();
            }
        }

        // One notify covers every branch, including the case where the list is unchanged.
        homeListHelpAdapter.notifyDataSetChanged();
    }
}
