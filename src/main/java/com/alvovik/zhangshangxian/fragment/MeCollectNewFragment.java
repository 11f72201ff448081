/*
 * Shows a paged list of collected items in a RecyclerView with pull-to-refresh and load-more,
 * fetching each page through the application's API object and receiving results as handler
 * messages. The user id and token come in as fragment arguments and are read in onCreate. The page
 * field is the shared state: a refresh sets it to 1, a load-more adds one, getvideolist sends it,
 * and updata reads it to choose between replacing and appending.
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

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MeCollectNewFragment extends com.alvovik.zhangshangxian.base.BaseFragment {

    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    ImageView animation_iv;
    private AnimationDrawable animationDrawable;
    private String uid;
    private String token;

    private List<HomeListitemInfo>  homeListitemInfoList=new ArrayList<>();
    private HomeListAdapter homeListAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Page number of the next request; 1 means the list is reloaded from the start and the
     * animation is shown.
     */
    private int page = 1;

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            // Message 10249 carries the page result as a list, possibly null; any other code is
            // ignored.
            case 10249:
                updata((List<HomeListitemInfo>)msg.obj);
                break;
        }
    }

    public static MeCollectNewFragment newInstance(String uid ,String token) {
        MeCollectNewFragment fragment = new MeCollectNewFragment();
        Bundle args = new Bundle();
        // uid is stored under the key "position" and token under "name"; onCreate reads the same
        // keys back, so both places must change together.
        args.putString("position", uid);
        args.putString("name", token);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        uid=getArguments().getString("position");
        token=getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_top_home, null);
        return view;
    }

    @Override
    public void initData() {
        // The animation has to be set up before the getvideolist call below, which starts it when
        // page is 1.
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);

        homeListAdapter = new HomeListAdapter(homeListitemInfoList);
        linearLayoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(linearLayoutManager);
        homeRecycleview.setAdapter(homeListAdapter);
        getvideolist();
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getvideolist();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getvideolist();
            }
        });

        View view = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("没有内容");
        homeListAdapter.setEmptyView(view);


    }

    public void getvideolist() {
        if (page == 1) {
            animationDrawable.start();
        }
        // The request passes uid, token, the constant 1 and the current page; the reply comes back
        // through handler to updateUi.
        TouTiaoApplication.getTtApi().getdataforcollect(uid,token, 1,page, handler);
    }

    private void updata(List<HomeListitemInfo> list) {

        // Example: after two load-mores page is 3 and results are appended; a pull-to-refresh sets
        // page back to 1, so the next result clears the list before adding, and a null list leaves
        // it empty.
        if(page == 1){
            refreshView.finishRefresh();
            // The stop is posted 1000 ms later through handler, so the animation keeps running for
            // at least that long after the first page arrives.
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
        }else{
            // On a later page a null list is taken as the end of the data.
            if(list==null){
                refreshView.finishLoadMoreWithNoMoreData();
            }else {
                refreshView.finishLoadMore();
                if (list != null) {
                    homeListitemInfoList.addAll(list);
                }
            }
        }
        homeListAdapter.notifyDataSetChanged();
    }
}
