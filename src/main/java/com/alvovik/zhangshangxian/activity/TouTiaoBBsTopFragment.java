/*
 * Shows a paged forum thread list in a pull-to-refresh recycler view and opens a thread's detail
 * screen on tap. initData wires the adapter, listeners and empty view, then getlist requests the
 * current page with name and position; updateUi passes the returned threads to updata. Refresh
 * resets page to 1 so updata replaces the list, while load-more increments page so updata appends.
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
import com.alvovik.zhangshangxian.beans.BbsUserBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.BbsListAdapter;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TouTiaoBBsTopFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    ImageView animation_iv;

    /**
     * Wraps mLocListitemInfolist itself, so updata changes that list and then notifies the
     * adapter.
     */
    private BbsListAdapter homeListAdapter;

    ///接口返回的list
    private List<BbsUserBean.ErrmsgBean.ThreadsBean> mLocListitemInfolist;
    /**
     * Next page to request; updata reads it to choose between replacing (1) and appending
     * (higher).
     */
    private int page = 1;
    private AnimationDrawable animationDrawable;


    @Override
    protected void updateUi(Message msg) {
        // Other message codes are ignored; msg.obj must be a BbsUserBean, otherwise the cast
        // throws.
        if (msg.what == 10249) {
            BbsUserBean bean = (BbsUserBean) msg.obj;
            updata(bean.getErrmsg().getThreads());
        }
    }


    private String position;

    /**
     * onCreate reads these arguments back; without them getArguments returns null and onCreate
     * throws.
     */
    public static TouTiaoBBsTopFragment newInstance(String position, String name) {
        TouTiaoBBsTopFragment fragment = new TouTiaoBBsTopFragment();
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
        // The drawable must be set up before getlist, which starts it at once.
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);  //表示不是只执行一次动画
        /////初始化数据
        mLocListitemInfolist = new ArrayList<>();
        // The list and adapter exist before the first request, so updata has somewhere to put
        // results.
        homeListAdapter = new BbsListAdapter(R.layout.item_bbs_user, mLocListitemInfolist);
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
                // Example: after two load-mores page is 3; a pull-down sets it back to 1, and the
                // next reply clears the list before adding.
                page = 1;
                getlist();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getlist();
            }
        });

        ////设置item监听
        homeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//将该帖子的id 传给详情
                // The position parameter is the tapped row index and shadows the position field.
                // CLEAR_TOP finishes activities above an existing detail activity in the task.
                Intent intent = new Intent(mContext, BBSDetailsActivity.class);
                ///进入新界面清楚界面栈中其他activity:
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                // getBbs_id must hold a decimal integer, since parseInt throws on any other text.
                bundle.putInt("id", Integer.parseInt(mLocListitemInfolist.get(position).getBbs_id()));//将该帖子id传送到详情页面
                bundle.putBoolean("isBBS", true);
                bundle.putString("title", mLocListitemInfolist.get(position).getTitle());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        ///设置adapter的emptyView
        View emptyview = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView tv = (TextView) emptyview.findViewById(R.id.tv_title);
        tv.setText("没有内容");
        // Shown while the list is empty, for example after a first-page reply with no threads.
        homeListAdapter.setEmptyView(emptyview);

    }

    public void getlist() {
        // Started on every request, including load-more, and stopped after each response.
        animationDrawable.start();
        // Uses whatever page holds at call time, so callers set it first.
        TouTiaoApplication.getTtApi().bbstoplist(name, page, position, handler);
    }


    /**
     * 请求网络成功，更新数据
     *
     * @param threadsBeen
     */
    private void updata(List<BbsUserBean.ErrmsgBean.ThreadsBean> threadsBeen) {
        // Page 1 replaces the list; the refresh finishes at once, but the animation stops only
        // after 1000 ms, while later pages stop it immediately.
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
            animationDrawable.stop();
        }
        // A null result adds nothing, yet the adapter is still notified, so a cleared first page
        // shows the empty view.
        if (threadsBeen != null) {
            mLocListitemInfolist.addAll(threadsBeen);
        }
        homeListAdapter.notifyDataSetChanged();
    }

    @Override
    public View getScrollableView() {
        // Lets HeaderScrollHelper query this list as the scrollable content.
        return homeRecycleview;
    }
}
