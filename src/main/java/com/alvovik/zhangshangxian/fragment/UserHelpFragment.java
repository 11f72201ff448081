/*
 * Shows one user's help posts as a paged list with pull-to-refresh, load-more and a looping
 * loading animation. initData builds the list and connects refresh and load-more to getlist, which
 * sends the argument name, the page and handler to the API. Message 10249 in updateUi carries a
 * page of rows, which updata merges into mLocListitemInfolist. page is shared state: refresh sets
 * it to 1, load-more adds one before each request, and updata reads it to choose between replacing
 * and appending. A non-zero count from each reply is passed to the hosting UserCenterActivity for
 * this tab.
 */
package com.alvovik.zhangshangxian.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.HelpDetailsActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.HelpInfoBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeListHelpAdapter;
import com.alvovik.zhangshangxian.utils.ToastUtils;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class UserHelpFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    ImageView animation_iv;
    private PromptDialog promptDialog;

    private HomeListHelpAdapter locListAdapter;
    private List<HelpInfoBean> mLocListitemInfolist;
    private int deletelocpostion;
    private AnimationDrawable animationDrawable;
    private UserCenterActivity activity;

    /**
     * obj holds a page of rows, which may be null, and arg1 holds a count. The rows are merged
     * first. Example: arg1 12 calls updatatab(position, 12), while arg1 0 leaves the tab as it is.
     */
    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10249:
                updata((List<HelpInfoBean>) msg.obj);
                count = msg.arg1;
                if (count != 0) {
                    activity.updatatab(position, count);
                }
                break;
        }
    }

    /**
     * Starts at -1, then holds the arg1 of the latest reply for any page, not only the first.
     */
    private int count = -1;
    private int followpostion, zanpostion;
    /**
     * The page to request, counted from 1. Refresh resets it to 1 and load-more adds one before
     * calling getlist.
     */
    private int page = 1;
    private String key;

    public static UserHelpFragment newInstance(int position, String name) {
        UserHelpFragment f = new UserHelpFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("name", name);
        f.setArguments(args);
        return f;
    }


    /**
     * Needs creation through newInstance, because otherwise getArguments() returns null and this
     * throws. The inherited position and name are filled before super.onCreate runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        this.position = getArguments().getInt("position");
        this.name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_top_home, null);
    }

    @Override
    public void initData() {
        // Reads animation_iv and the other bound view fields, so those must already be set when
        // initData runs.
        animation_iv.setImageResource(R.drawable.updata_animlist);
        // The cast holds only while updata_animlist is an animation-list drawable.
        // setOneShot(false) makes it loop until updata stops it.
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);
        // Throws ClassCastException unless the host is UserCenterActivity, which later receives
        // tab counts.
        activity = (UserCenterActivity) getActivity();
        mLocListitemInfolist = new ArrayList<>();
        locListAdapter = new HomeListHelpAdapter(mLocListitemInfolist);
        LinearLayoutManager layoutManager01 = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(layoutManager01);
        homeRecycleview.setAdapter(locListAdapter);
        // Requests the first page before the listeners are attached. page is still 1, so the
        // animation starts.
        getlist();
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getlist();
            }
        });

        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Added before the request. Example: once page 1 is loaded, the first load-more
                // asks for page 2.
                page++;
                getlist();
            }
        });
        promptDialog = new PromptDialog(mContext);
        View inflate = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        tv_title.setText("没有内容");
        // The adapter shows this view while the list has no rows, for example when page 1 comes
        // back null.
        locListAdapter.setEmptyView(inflate);
        locListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mLocListitemInfolist.get(position).getStatus() == 99) {
                    Intent intent = new Intent(mContext, HelpDetailsActivity.class);
                    intent.putExtra("id", mLocListitemInfolist.get(position).getId());
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.makeText(mContext, "正在审核", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    public void getlist() {
        // Only first-page requests start the loading animation. Load-more requests leave it off.
        if (page == 1) {
            animationDrawable.start();
        }
        TouTiaoApplication.getTtApi().getuserhelplist(name, page, handler);
    }


    private void updata(List<HelpInfoBean> list) {
        // Page 1 replaces every row and ends the refresh, and handler stops the animation 1000 ms
        // later. For later pages, a null list ends load-more in the no-more-data state. Example:
        // page 3 returning null keeps the existing rows and leaves page at 3.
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
            if (list == null) {
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                refreshView.finishLoadMore();
            }
        }
        // A null list appends nothing. On page 1 the list stays empty, so the empty view shows.
        if (list != null) {
            mLocListitemInfolist.addAll(list);
        }
        locListAdapter.notifyDataSetChanged();
    }


    @Override
    public View getScrollableView() {
        return homeRecycleview;
    }
}
