/*
 * Shows one user's forum posts in a paged list that supports load-more, and pull-to-refresh when
 * enabled. getdatafornet sends the inherited page, count and name to userv5bbsList together with
 * the inherited handler. The reply comes back as a message to updateUi, which passes it to
 * resultBBSPost for merging. Page 1 replaces the list and later pages are appended. A failed later
 * page moves the page counter back one step. setRefreshlistview must be called before
 * onCreateView, because that is where the flag is read.
 */
package com.alvovik.zhangshangxian.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.BbsListAdapter2;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BBSPostBean;
import com.alvovik.zhangshangxian.bean.BBSPostData;
import com.alvovik.zhangshangxian.utils.IntentUtil;
import com.alvovik.zhangshangxian.utils.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UserbbslistFragment extends BaseShareFragment {
    private View view;
    private RecyclerView listView;
    private LinearLayoutManager linearLayoutManager;

    private BbsListAdapter2 bbsListAdapter2;
    private List<BBSPostBean> datalist = new ArrayList<>();

    private int maxid = 0;

    private SmartRefreshLayout refreshlistview;
    private View emptyview;
    private boolean isrefresh = false;

    public static UserbbslistFragment newInstance(int position, String assress) {
        UserbbslistFragment homeFragment = new UserbbslistFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("name", assress);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments exist only when the fragment was made through newInstance; otherwise
        // getArguments() is null and this line throws. The inherited position and name are
        // assigned before super.onCreate runs, so they are already set during the base class's
        // onCreate.
        super.position = getArguments().getInt("position");
        super.name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    /**
     * This only has an effect before the view is created, because onCreateView copies it into
     * setEnableRefresh once and never reads it again.
     */
    public void setRefreshlistview(boolean refreshlistview) {
        isrefresh = refreshlistview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hotbbslist, container, false);
        listView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshlistview = (SmartRefreshLayout) view.findViewById(R.id.refresh);

        linearLayoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(linearLayoutManager);
        listView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.divider2)));

        refreshlistview.setEnableRefresh(isrefresh);

        bbsListAdapter2 = new BbsListAdapter2(R.layout.item_bbslist, datalist);

        listView.setAdapter(bbsListAdapter2);

        refreshlistview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getupdate();
            }
        });
        refreshlistview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is sent. If the reply fails,
                // resultBBSPost moves it back, so the next load-more asks for the same page again.
                page++;
                getdatafornet();
            }
        });

        // The first load uses whatever page value the base class starts with.
        getdatafornet();

        bbsListAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // datalist is the same list that was handed to the adapter, so the click position
                // indexes it directly.
                BBSPostBean bean = datalist.get(position);
                IntentUtil.goBBSDetailsPage(getContext(), bean.getNewsid(), bean.getCatid(), bean.getIsliked(), bean.getTitle(), bean.getShare(), bean.getImage(), bean.getTotalpage());
            }
        });
        // The list stays hidden until the first reply is handled. resultBBSPost makes it visible
        // on both success and failure.
        listView.setVisibility(View.GONE);
        emptyview = View.inflate(getContext(), R.layout.empty_view, null);
        bbsListAdapter2.setEmptyView(emptyview);
        return view;
    }

    @Override
    protected void updateUi(Message msg) {
        super.updateUi(msg);
        // Message 10050 carries a BBSPostData. Message 10051 takes the no-data path.
        if (msg.what == 10050) {
            BBSPostData data = (BBSPostData) msg.obj;
            resultBBSPost(data);
        } else if (msg.what == 10051) {
            resultBBSPost(null);
        }
    }

    /**
     * Each reply ends any pending refresh and hides the loading state. If a page after 1 fails,
     * the load-more ends with finishLoadMore(false) and page goes back, for example from 3 to 2.
     * If page 1 fails, the current list is kept unchanged.
     */
    private void resultBBSPost(BBSPostData data) {
        listView.setVisibility(View.VISIBLE);
        refreshlistview.finishRefresh();
        dismissLoading();
        if (data != null && data.getData() != null) {
            List<BBSPostBean> data1 = data.getData();
            if (page == 1) {
                datalist.clear();
                datalist.addAll(data1);
                bbsListAdapter2.notifyDataSetChanged();
            } else {
                // A batch of fewer than 20 items ends paging. For example, 19 items turn load-more
                // off, while 20 items keep it on.
                if (data.getData().size() < 20) {
                    refreshlistview.finishLoadMoreWithNoMoreData();
                } else {
                    refreshlistview.finishLoadMore();
                }
                if (data1.size() > 0) {
                    int l = datalist.size();
                    datalist.addAll(data1);
                    // Only the new rows are announced. For example, with 40 items already shown
                    // and 15 arriving, positions 40 to 54 are inserted.
                    bbsListAdapter2.notifyItemRangeInserted(l, data1.size());
                }
            }
        } else if (page > 1) {
            refreshlistview.finishLoadMore(false);
            page--;
        }
    }

    private void getdatafornet() {
        TouTiaoApplication.getTtApi().userv5bbsList(page, count, name, 1, handler);
    }

    public void getupdate() {
        // Resetting to page 1 makes the reply replace the list instead of being appended to it.
        page = 1;
        getdatafornet();
    }


}
