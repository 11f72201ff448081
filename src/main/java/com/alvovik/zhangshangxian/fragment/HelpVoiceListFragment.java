/*
 * Shows a paged, pull-to-refresh list of voice replies whose rows carry follow buttons. onCreate
 * stores the "name" argument, and getdatafofnet uses it to pick the followed-only request or the
 * general one. updateUi handles three replies: 10328 fills the list through updata, 10245 writes a
 * follow state, and 10243 drops a refused follow. Follow taps made while logged in queue their row
 * in pendingFollows, and replies consume the queue oldest first.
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
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.HelpVoiceListBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeListVoiceAdapter;
import com.alvovik.zhangshangxian.recyclerviewadapter.TophelpAdapter;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HelpVoiceListFragment extends BaseFragment {

    ImageView animation_iv;
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    private HomeListVoiceAdapter homeListHelpAdapter;
    private AnimationDrawable animationDrawable;
    private ArrayList<HelpVoiceListBean.DataBean> helplists;
    private TophelpAdapter tophelpAdapter;
    /**
     * Row of the latest follow tap.
     */
    private int followpostion;
    /**
     * Rows whose follow requests are still waiting, in request order. Each 10245 reply is
     * written to the oldest one.
     */
    private final LinkedList<HelpVoiceListBean.DataBean> pendingFollows = new LinkedList<>();
    private int page = 1;
    /**
     * Sent as the first argument of whichever list request getdatafofnet chooses. setStep changes
     * it only for later requests.
     */
    private String step = "";

    public void setStep(String step) {
        this.step = step;
    }

    /**
     * The "name" entry is what onCreate reads, and the value "helpguanzhu" switches the list to
     * the followed-only request.
     */
    public static HelpVoiceListFragment newInstance(String position, String name, String pid) {
        HelpVoiceListFragment fragment = new HelpVoiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        bundle.putString("name", name);
        bundle.putString("pid", pid);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // getArguments() is null for a fragment that was not built through newInstance, so this
        // line would throw in that case.
        name = getArguments().getString("name");

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void updateUi(Message msg) {
        int listenerId = msg.what;
        switch (listenerId) {


            // voice reply list loaded
            case 10328: {

                HelpVoiceListBean helpListBean = (HelpVoiceListBean) msg.obj;
                updata(helpListBean);

            }
            break;


            // follow state changed
            case 10245: {
                // The follow value from the reply overwrites the requesting row's state, then the
                // whole list redraws.
                FollowedBean followedBean = (FollowedBean) msg.obj;
                // The follow value sent back by the server, not a toggle of the row's old state.
                int isFollow = followedBean.getData().getFollow();
                // poll returns null when no row is waiting, and then only the redraw below
                // happens.
                HelpVoiceListBean.DataBean followBean = pendingFollows.poll();
                if (followBean != null) {
                    followBean.setIsFollow(isFollow);
                }
                homeListHelpAdapter.notifyDataSetChanged();

            }
            break;

            // follow refused: its row leaves the queue with its state unchanged
            case 10243:
                pendingFollows.poll();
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
        animationDrawable.setOneShot(false);

        helplists = new ArrayList<>();

        // The same fragment_helplist layout as the help list, with item_helpvoice rows and no
        // header.
        homeListHelpAdapter = new HomeListVoiceAdapter(R.layout.item_helpvoice, helplists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(layoutManager);
        homeRecycleview.setAdapter(homeListHelpAdapter);
        homeRecycleview.addItemDecoration(new SpaceItemDecoration(mContext, 8));


        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                page = 1;
                getdatafofnet();

            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                page++;
                getdatafofnet();
            }
        });


        getdatafofnet();


        homeListHelpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(mContext, HelpDetailsActivity.class);

                // The detail screen gets the row's objectid as its "id" extra.
                intent.putExtra("id", helplists.get(position).getObjectid());

                mContext.startActivity(intent);
            }
        });


        homeListHelpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId())
                {

                    // Both icons take one path, so the same request is sent whether the row
                    // currently shows followed or not.
                    case R.id.image_follow:
                    case R.id.image_followed:
                    {
                        followpostion = position;
                        // Rows are queued only when logged in, but addfollow is called either way.
                        if (LoginInfoUtil.isLogin()) {
                            pendingFollows.add(helplists.get(position));
                        }
                        // Sends the row author's account type and objectid. The outcome comes back
                        // later as 10245 or 10243.
                        addfollow(helplists.get(position).getAccount().getType(), helplists.get(position).getAccount().getObjectid());
                    }

                    break;

                }
            }
        });



    }


    /**
     * Starts the animation only for page 1. name must be non-null here, or equals throws.
     */
    public void getdatafofnet() {

        if (page == 1) {
            animationDrawable.start();
        }


        if (name.equals("helpguanzhu")) {
            TouTiaoApplication.getTtApi().gethelpVoiceisfollowreply_lists(step, page, handler);
        } else {
            TouTiaoApplication.getTtApi().getvoicereplylist(step, page, handler);
        }

    }


    public void uprefreshView() {
        page = 1;
        homeRecycleview.smoothScrollToPosition(0);
        getdatafofnet();
    }


    /**
     * Page 1 replaces the list and later pages append, with empty later pages ending load-more.
     * pendingFollows holds row objects rather than positions, so a page-1 reload does not change
     * which object a later 10245 reply updates.
     */
    public void updata(HelpVoiceListBean helpListBean) {
        List<HelpVoiceListBean.DataBean> dataBeans = helpListBean.getData();
        if (page == 1) {

            if (refreshView != null) {
                refreshView.finishRefresh();
            }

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
