/*
 * Shows a paged history list with pull-to-refresh and load-more, and opens a detail screen when a
 * row is tapped. initData wires the adapter to homeListitemInfoList. The refresh and load-more
 * listeners set page before calling getDataForNet, which asks the API for that page and passes the
 * activity's handler. Results come back through updateUi as message 10120 and are merged by
 * updata, which uses page to decide whether to replace or append. A tapped item's channel, and for
 * channel 6 its type, chooses the activity that is started and the extras it receives.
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
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.recyclerviewadapter.HistListAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    /**
     * Page sent with the next request. A value of 1 means a fresh load that replaces the list; any
     * higher value appends.
     */
    private int page = 1;
    ImageView image_right;
    TextView tv_title;
    RefreshLayout refreshView;
    RecyclerView recyclerView;
    /**
     * This list is shared by reference with the adapter. It is changed in place and never
     * reassigned, so the adapter always sees the current rows.
     */
    private List<HomeListitemInfo> homeListitemInfoList = new ArrayList<>();
    private HistListAdapter homeListAdapter;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_head_list;
    }

    @Override
    protected void initData() {
        tv_title.setText("历史记录");
        homeListAdapter = new HistListAdapter(R.layout.item_hislist, homeListitemInfoList);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(homeListAdapter);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 so that updata clears the old rows before adding
                // new ones.
                page = 1;
                getDataForNet();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before the request, so page 1 becomes 2, then 3, and
                // so on.
                page = page + 1;
                getDataForNet();
            }
        });
        // The adapter shows this view when the list has no rows. Its tv_title text is replaced
        // with the empty-list message.
        final View emptyView = View.inflate(this, R.layout.empty_text_view, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_title);
        textView.setText("没了发现历史记录哦~");
        homeListAdapter.setEmptyView(emptyView);

        homeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override

            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter displays, so it maps directly to the
                // tapped item.
                HomeListitemInfo info = homeListitemInfoList.get(position);
                Intent intent = null;
                switch (info.getChannel()) {
                    case 2:
                        intent = new Intent(HistoryActivity.this, NewImagesActivity.class);
                        intent.putExtra("aid", info.getAid());
                        intent.putExtra("channel", info.getChannel());
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(HistoryActivity.this, NewVedioActivity.class);
                        intent.putExtra("aid", info.getAid());
                        intent.putExtra("channel", info.getChannel());
                        startActivity(intent);
                        break;
                    // Channel 6 passes id instead of aid. Type 3 selects the video screen over the
                    // plain one.
                    case 6:
                        if (info.getType() == 3) {
                            intent = new Intent(HistoryActivity.this, NearVideoActivity.class);
                        } else {
                            intent = new Intent(HistoryActivity.this, NearActivity.class);
                        }
                        intent.putExtra("id", info.getId());
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(HistoryActivity.this, NewSpecialActivity.class);
                        intent.putExtra("aid", info.getAid());
                        startActivity(intent);
                        break;
                    // Any channel not listed above opens NewsAtlasActivity with aid and channel.
                    default:
                        intent = new Intent(HistoryActivity.this, NewsAtlasActivity.class);
                        intent.putExtra("aid", info.getAid());
                        intent.putExtra("channel", info.getChannel());
                        startActivity(intent);
                        break;
                }
            }
        });
    }
    @Override
    protected void getDataForNet() {
        // The reply is delivered to handler and then reaches updateUi.
        TouTiaoApplication.getTtApi().gethislist(handler, page);
    }

    @Override
    protected void updateUi(Message msg) {
        if (msg.what == 10120) {
            // This local shadows the field. It holds only the page just fetched and may be null.
            List<HomeListitemInfo> homeListitemInfoList=(List<HomeListitemInfo> )msg.obj;
            updata(homeListitemInfoList);
        }
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;
        }
    }

    public void updata(List<HomeListitemInfo> homeListitemInfoList) {
        // On page 1 the refresh spinner ends and all rows are replaced, so a null result leaves an
        // empty list and the empty view appears. On later pages a null result ends loading and
        // marks that there is no more data; otherwise the rows are appended.
        if (page == 1) {
            refreshView.finishRefresh();
            this.homeListitemInfoList.clear();
            if (homeListitemInfoList != null) {
                this.homeListitemInfoList.addAll(homeListitemInfoList);
            }
        } else {
            if (homeListitemInfoList == null) {
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                refreshView.finishLoadMore();
                this.homeListitemInfoList.addAll(homeListitemInfoList);
            }
        }
        // This call is required because the adapter's backing list was changed in place.
        homeListAdapter.notifyDataSetChanged();
    }

}
