/*
 * Shows a paged list of accounts with a follow button on each row, inside a refresh layout that
 * supports pull-to-refresh and load-more. initData sets up the looping animation, adapter,
 * listeners and empty view, and then requests page 1. fanlist replies reach updateUi as 10249 with
 * a list of AccountBean, follow results as 10245, and error text as 10243. followItem remembers
 * the row whose button was tapped so the 10245 reply can update it.
 */
package com.alvovik.zhangshangxian.fragment;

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
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.FansAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class FansFragment extends com.alvovik.zhangshangxian.base.BaseFragment {
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;

    ImageView animation_iv;

    private FansAdapter homeListAdapter;
    private List<AccountBean> homeListitemInfoList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private int page = 1;
    private String uid,token;
    private AccountBean followItem;
    private AnimationDrawable animationDrawable;
    private PromptDialog promptDialog;

    public static FansFragment newInstance(int position, String name) {
        FansFragment fragment = new FansFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        position = getArguments().getInt("position");
        // The "name" argument is stored as uid and passed to fanlist with position.
        uid = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_top_home, null);

        return view;

    }

    @Override
    public void initData() {
        // The animation is set to loop; it starts with each first-page request and stops one
        // second after the first-page reply.
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);

        homeListAdapter = new FansAdapter(R.layout.item_userlists, homeListitemInfoList);
        linearLayoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(linearLayoutManager);
        homeRecycleview.setAdapter(homeListAdapter);
        promptDialog = new PromptDialog(mContext);


        //关注点击事件
        homeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.image_follow) {
                    // The tapped row is kept so the 10245 reply can update its follow state; a
                    // second tap before that reply replaces it.
                    followItem = homeListitemInfoList.get(position);
                    addfollow(homeListitemInfoList.get(position).getType(), homeListitemInfoList.get(position).getObjectid());
                }
            }
        });
        getvideolist();

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getvideolist();
            }
        });
        //加载更多
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before the request; updata treats any page above 1 as an
                // append.
                page++;
                getvideolist();
            }
        });


        View noview = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView tv_title = (TextView) noview.findViewById(R.id.tv_title);
        tv_title.setText("没有内容");

        homeListAdapter.setEmptyView(noview);
    }

    //请求粉丝列表数据
    public void getvideolist() {
        // Only first-page requests start the animation, so load-more does not show it.
        if(page==1) {
            animationDrawable.start();
        }
        TouTiaoApplication.getTtApi().fanlist(position, uid, page, handler);
    }


    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10249://粉丝列表


                updata((List<AccountBean>) msg.obj);
                break;

            // The returned follow value is written to both isfollow and state of the remembered
            // row before the adapter is redrawn.
            case 10245:
                FollowedBean followedBean = (FollowedBean) msg.obj;
                int state = followedBean.getData().getFollow();
                followItem.setIsfollow(state);
                followItem.setState(state);

                homeListAdapter.notifyDataSetChanged();

                break;
            case 10243:
                String submitSuccess = (String) msg.obj;
                promptDialog.showError(submitSuccess);
                break;
        }
    }

    private void updata(List<AccountBean> list) {
        // A first-page reply replaces the whole list; a null list leaves it empty, so the adapter
        // shows its empty view.
        if (page == 1) {
            refreshView.finishRefresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            }, 1000);

            homeListitemInfoList.clear();
            if (list != null) {
                homeListitemInfoList.addAll(list);
            }
        } else {
            // A null list on a later page ends loading with no more data; an empty non-null list
            // ends it normally and adds nothing.
            if (list == null) {
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                refreshView.finishLoadMore();
                homeListitemInfoList.addAll(list);
            }

        }
        homeListAdapter.notifyDataSetChanged();
    }


}
