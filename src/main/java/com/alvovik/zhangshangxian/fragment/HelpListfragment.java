/*
 * Shows a paged, pull-to-refresh list of help posts below a two-column grid header of hot topics.
 * initData builds both adapters and their click and refresh listeners, then asks for page 1 and
 * the hot topics. The network replies come back as handler Messages to updateUi, which sends 10328
 * to updata and 10327 to addhot. The shared page counter decides whether updata replaces the list
 * or appends to it. initData reads the three bound views, so the binder must have filled them
 * before it runs.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.HelpDetailsActivity;
import com.alvovik.zhangshangxian.activity.HelpTopicActivity;
import com.alvovik.zhangshangxian.activity.HelpTopicListActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.HelpInfoBean;
import com.alvovik.zhangshangxian.beans.HelpListBean;
import com.alvovik.zhangshangxian.beans.HotHelpBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeListHelpAdapter;
import com.alvovik.zhangshangxian.recyclerviewadapter.TophelpAdapter;
import com.alvovik.zhangshangxian.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HelpListfragment extends BaseFragment {

    /**
     * Package-visible so the generated ViewBinder can assign and clear these three views.
     */
    ImageView animation_iv;
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    private HomeListHelpAdapter homeListHelpAdapter;
    private AnimationDrawable animationDrawable;
    private ArrayList<HelpInfoBean> helplists;
    private ArrayList<HotHelpBean.DataBean> tophothelplists;
    private TophelpAdapter tophelpAdapter;
    private View view_top;
    /**
     * One-based page of the help list. Refresh and uprefreshView reset it to 1, load-more raises
     * it, and updata treats 1 as replace and anything higher as append.
     */
    private int page = 1;
    /**
     * Passed unchanged as the first argument of gethelplist. setStep only affects requests made
     * after it.
     */
    private String step = "0";

    public void setStep(String step) {
        this.step = step;
    }

    /**
     * The three strings travel in the arguments Bundle, so Android can restore them if it
     * recreates the fragment.
     */
    public static HelpListfragment newInstance(String position, String name, String pid) {
        HelpListfragment fragment = new HelpListfragment();
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        bundle.putString("name", name);
        bundle.putString("pid", pid);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected void updateUi(Message msg) {

        // msg.what selects the reply kind and msg.obj is cast to the matching bean. Any other code
        // falls through the switch and is ignored.
        int listenerId = msg.what;
        switch (listenerId) {


            // help list loaded
            case 10328: {

                HelpListBean helpListBean = (HelpListBean) msg.obj;
                updata(helpListBean);

            }
            break;

            // hot topics loaded
            case 10327: {
                HotHelpBean hotHelpBean = (HotHelpBean) msg.obj;

                addhot(hotHelpBean);
            }


            break;

        }


    }

    @Override
    public View initView() {

        View view = View.inflate(mContext, R.layout.fragment_helplist, null);

        return view;
    }


    @Override
    public void initData() {

        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        // Keeps the frame animation looping until updata stops it after page 1 arrives.
        animationDrawable.setOneShot(false);

        tophothelplists = new ArrayList<>();

        // Inflated once and kept, so addhot can attach this same header to the list adapter the
        // first time hot topics arrive.
        view_top = View.inflate(mContext, R.layout.top_helplist, null);

        RecyclerView list_hothelp = (RecyclerView) view_top.findViewById(R.id.list_hothelp);

        tophelpAdapter = new TophelpAdapter(tophothelplists);
        list_hothelp.setLayoutManager(new GridLayoutManager(mContext, 2));
        list_hothelp.setAdapter(tophelpAdapter);

        tophelpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes tophothelplists, which holds the hot topics plus the type-1
                // trailer that addhot appends. The trailer opens the full topic list, and any
                // other item opens its own topic with its id and name.
                HotHelpBean.DataBean dataBean = tophothelplists.get(position);
                if (dataBean.getItemType() == 1) {

                    Intent intent = new Intent(mContext, HelpTopicListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, HelpTopicActivity.class);
                    intent.putExtra("id", dataBean.getId());
                    intent.putExtra("name", dataBean.getTopic());
                    startActivity(intent);
                }

            }
        });


        helplists = new ArrayList<>();

        homeListHelpAdapter = new HomeListHelpAdapter(helplists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(layoutManager);
        homeRecycleview.setAdapter(homeListHelpAdapter);
        homeRecycleview.addItemDecoration(new SpaceItemDecoration(mContext, 8));


        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Resetting to page 1 makes updata replace the list rather than append to it.
                page = 1;
                getdatafofnet();

            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The counter rises before the request, so a first load-more after page 1 asks for
                // page 2.
                page++;
                getdatafofnet();
            }
        });


        getdatafofnet();

        // Hot topics are requested only here. The reply reaches addhot through updateUi code
        // 10327.
        TouTiaoApplication.getTtApi().gethelphottopic(handler);


        homeListHelpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(mContext, HelpDetailsActivity.class);

                intent.putExtra("id", helplists.get(position).getId());

                mContext.startActivity(intent);
            }
        });


    }


    /**
     * Asynchronous. It sends the current step and page, and the result returns as Message 10328.
     * The loading animation only starts for page 1.
     */
    public void getdatafofnet() {

        if (page == 1) {
            animationDrawable.start();
        }

        TouTiaoApplication.getTtApi().gethelplist(step, page, handler);

    }


    /**
     * Scrolls back to the top and reloads page 1, so updata replaces the whole list.
     */
    public void uprefreshView() {
        page = 1;
        homeRecycleview.smoothScrollToPosition(0);
        getdatafofnet();
    }

    /**
     * A null or empty reply leaves the current hot list and header as they were. The first
     * non-empty reply finds the list empty and attaches the header. Every non-empty reply leaves
     * at least the trailer behind, so later replies only clear and refill, and the header is added
     * once.
     */
    public void addhot(HotHelpBean hotHelpBean) {
        List<HotHelpBean.DataBean>   dataBeans = hotHelpBean.getData();
        if(dataBeans!=null&&dataBeans.size()>0)
        {
            if(tophothelplists.size()>0)
            {
                tophothelplists.clear();
            }else
            {
                homeListHelpAdapter.addHeaderView(view_top);
            }


            for (int i = 0; i <dataBeans.size() ; i++) {

                HotHelpBean.DataBean dataBean = dataBeans.get(i);
                // Rank as text in reply order: the first topic gets "1", the second "2".
                dataBean.setHot((i+1)+"");
            }


            tophothelplists.addAll(dataBeans);

            // trailing entry that opens the full topic list
            HotHelpBean.DataBean dataBean = new HotHelpBean.DataBean();

            // Type 1 is the value the click listener in initData checks to open the topic list
            // activity.
            dataBean.setItemtype(1);

            tophothelplists.add(dataBean);

            tophelpAdapter.notifyDataSetChanged();
        }

    }


    /**
     * On page 1 it ends the refresh, stops the animation 1000 ms later and replaces the list,
     * leaving it empty if data is null or empty. On later pages an empty reply marks the end with
     * finishLoadMoreWithNoMoreData, and a non-empty reply is appended. The adapter redraws in
     * every case.
     */
    public void updata(HelpListBean helpListBean) {
        List<HelpInfoBean> dataBeans = helpListBean.getData();
        if (page == 1) {

            if (refreshView != null) {
                refreshView.finishRefresh();
            }

            // Posted on the same handler that delivers replies, so stop() runs on that thread one
            // second after the list arrives.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {


                    animationDrawable.stop();
                }
            }, 1000);


            helplists.clear();
            if (dataBeans != null && dataBeans.size() > 0) {
                helplists.addAll(dataBeans);
            }
        } else {


            if (dataBeans == null || dataBeans.size() == 0) {
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                refreshView.finishLoadMore();
                helplists.addAll(dataBeans);
            }

        }
        homeListHelpAdapter.notifyDataSetChanged();

    }
}
