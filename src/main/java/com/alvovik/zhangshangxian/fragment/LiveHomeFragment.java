/*
 * Lists lives in pages and opens the matching player screen when one is tapped. With position -1
 * it lists search results for the key set through setkey; otherwise it lists all lives. initData
 * builds the adapter over videolist, sends the first request, then wires refresh (page back to 1)
 * and load more (page plus 1) to getvideolist. Replies arrive in updateUi: list pages go to
 * updata, which replaces the list on page 1 and appends later pages, and like replies update the
 * item at zanpostion.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.GraphicliveActivity;
import com.alvovik.zhangshangxian.activity.Live360Activity;
import com.alvovik.zhangshangxian.activity.LiveActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.LiveListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeFragment extends BaseFragment {
    /**
     * The adapter reads this list directly, so it is only cleared and extended in place, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<HomeListitemInfo> videolist;
    private int page = 1;
    /**
     * This is the index in videolist of the item whose like reply is expected; updateUi writes the
     * returned like state into the item at this index.
     */
    private int zanpostion = -1;
    /**
     * This is the search text used when position is -1; an empty or null key means no search
     * request is sent.
     */
    private String key;
    private LiveListAdapter homeVideoListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private AnimationDrawable animationDrawable;
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    ImageView animation_iv;

    public static LiveHomeFragment newInstance(int postion, String name) {
        LiveHomeFragment newFragment = new LiveHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", postion);
        bundle.putString("name", name);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // position is read before super.onCreate, and it later decides between the search request
        // and the full list request in getvideolist.
        position = getArguments().getInt("position");
        name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            // like result
            case 10246:
                ZanOKBean zanOKBean = (ZanOKBean) msg.obj;
                int iszan = zanOKBean.getData().getZan();
                HomeListitemInfo homeListitemInfo = videolist.get(zanpostion);
                homeListitemInfo.setIszan(iszan);
                homeVideoListAdapter.notifyDataSetChanged();
                break;
            // live list
            case 10249:
                List<HomeListitemInfo> body = (List<HomeListitemInfo>) msg.obj;
                updata(body);
                break;
        }
    }

    @Override
    public View initView() {
        View inflate = View.inflate(mContext, R.layout.fragment_top_home, null);
        return inflate;
    }

    @Override
    public void initData() {
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        // Loops until updata stops it, or getvideolist when no search request is sent.
        animationDrawable.setOneShot(false);

        videolist = new ArrayList<>();
        homeVideoListAdapter = new LiveListAdapter(R.layout.item_live_list, videolist);
        linearLayoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(linearLayoutManager);
        homeRecycleview.setAdapter(homeVideoListAdapter);
        View inflate = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
        textView.setText("没有内容");
        homeVideoListAdapter.setEmptyView(inflate);
        // The first request is sent before the refresh listeners are attached, using page 1 from
        // the field initializer.
        getvideolist();
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getvideolist();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getvideolist();
            }
        });
        homeVideoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapterl, View view, int i) {
                // 1: video live, 2: graphic live
                int type = videolist.get(i).getLtype();
                // A video live opens Live360Activity when getIsAllview is 1 and LiveActivity
                // otherwise; an ltype other than 1 or 2 does nothing on tap.
                if (type == 1) {

                    Intent intent;
                    if (videolist.get(i).getIsAllview() == 1) {
                        intent = new Intent(mContext, Live360Activity.class);

                    } else {
                        intent = new Intent(mContext, LiveActivity.class);

                    }
                    // Both branches pass the same six extras read from the tapped item, so these
                    // key names must match what each opened activity reads.
                    intent.putExtra("aid", videolist.get(i).getId());
                    intent.putExtra("title", videolist.get(i).getTitle());
                    intent.putExtra("desc", videolist.get(i).getDesc());
                    intent.putExtra("url", videolist.get(i).getZburl());
                    intent.putExtra("poster", videolist.get(i).getLitpic());
                    intent.putExtra("living", videolist.get(i).getLiving());
                    startActivity(intent);
                } else if (type == 2) {
                    Intent intent;
                    intent = new Intent(mContext, GraphicliveActivity.class);

                    intent.putExtra("aid", videolist.get(i).getId());
                    intent.putExtra("title", videolist.get(i).getTitle());
                    intent.putExtra("desc", videolist.get(i).getDesc());
                    intent.putExtra("url", videolist.get(i).getZburl());
                    intent.putExtra("poster", videolist.get(i).getLitpic());
                    intent.putExtra("living", videolist.get(i).getLiving());
                    startActivity(intent);
                }
            }
        });

    }

    public void getvideolist() {
        // animationDrawable is null before initData, so an earlier call skips the animation
        // instead of failing.
        if (page == 1 && animationDrawable != null) {
            animationDrawable.start();
        }
        // position -1 means search mode
        if (position == -1) {
            // With an empty key no reply will reach updata, so the refresh and load-more states
            // are closed here.
            if (!TextUtils.isEmpty(key)) {
                TouTiaoApplication.getTtApi().getsearchlivelist(key, page, handler);

            } else if (animationDrawable != null) {
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
                animationDrawable.stop();
            }
        } else {
            TouTiaoApplication.getTtApi().getlivelist(page, handler);

        }

    }

    private void updata(List<HomeListitemInfo> body) {
        // Page 1 always replaces the list, even when the reply is empty, which leaves the empty
        // view showing.
        if (page == 1) {
            refreshView.finishRefresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            }, 1000);

            videolist.clear();
            if (body != null && body.size() > 0) {
                videolist.addAll(body);
            }
        } else {
            // An empty later page is reported to the refresh container as no more data instead of
            // a plain finish, and the list is left unchanged.
            if (body == null || body.size() == 0) {
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                refreshView.finishLoadMore();
                videolist.addAll(body);
            }
        }
        homeVideoListAdapter.notifyDataSetChanged();
    }

    /**
     * Only the key and paging are reset here; nothing is fetched until getvideolist runs, and the
     * old items stay until the page-1 reply replaces them.
     */
    public void setkey(String key) {
        this.key = key;
        page = 1;
    }
}
