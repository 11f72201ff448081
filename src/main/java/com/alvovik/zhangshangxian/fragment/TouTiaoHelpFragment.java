/*
 * Shows a paged list of help entries in a pull-to-refresh RecyclerView, fetched through the app
 * API with the page and the two string arguments. newInstance stores the arguments, onCreate reads
 * them, and initData builds the adapter, sets the refresh and load-more listeners, and requests
 * page 1. Replies come back as handler messages; updateUi hands code 10120 to updata, which
 * replaces or extends the shared list according to page. A looping frame animation runs from each
 * request until its reply is handled.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.GetHelpActivity;
import com.alvovik.zhangshangxian.activity.HelpDetailsActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.HelpInfoBean;
import com.alvovik.zhangshangxian.beans.HelpListBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeListHelpAdapter;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;

public class TouTiaoHelpFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    @Bind(R.id.home_recycleview)
    RecyclerView homeRecycleview;
    @Bind(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @Bind(R.id.animation_iv)
    ImageView animation_iv;
    /**
     * Screen argument read in onCreate and sent with every list request.
     */
    private String position;

    private AnimationDrawable animationDrawable;

    /**
     * Page counter starting at 1. Refresh resets it and load-more raises it before each request,
     * and updata reads it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * The adapter is built on this same list, so updata clears and appends to it rather than
     * assigning a new one.
     */
    private List<HelpInfoBean> mLocListitemInfolist;
    private HomeListHelpAdapter homeListAdapter;

    @Override
    protected void updateUi(Message message) {
        // Messages with any other code are ignored here.
        if (message.what == 10120) {
            HelpListBean helpListBean=(HelpListBean)message.obj;
            updata(helpListBean);
        }
    }
    public static TouTiaoHelpFragment newInstance(String position,String name) {
        TouTiaoHelpFragment fragment = new TouTiaoHelpFragment();
        Bundle args = new Bundle();
        args.putString("position", position);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments() returns null unless the fragment was made with newInstance, so that
        // factory is required.
        position = getArguments().getString("position");
        name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_top_home, null);
    }

    @Override
    public void initData() {
        animation_iv.setImageResource(R.drawable.updata_animlist);
        // The cast needs updata_animlist to be an animation-list drawable, and setOneShot(false)
        // keeps it looping until stop is called.
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);
        mLocListitemInfolist = new ArrayList<>();
        homeListAdapter = new HomeListHelpAdapter(mLocListitemInfolist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(linearLayoutManager);
        homeRecycleview.setAdapter(homeListAdapter);
        getlist();

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With page back at 1, the reply empties the list before adding the new rows.
                page = 1;
                getlist();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Successive pulls request pages 2, 3 and so on, and each reply is appended after
                // the rows already shown.
                page++;
                getlist();
            }
        });
        //设置空view
        View view = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView textView = ((TextView) view.findViewById(R.id.tv_title));
        textView.setText("没有内容");
        homeListAdapter.setEmptyView(view);

        homeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, HelpDetailsActivity.class);
                // The adapter position indexes mLocListitemInfolist directly because the adapter
                // displays that list; the row's id goes to the details screen.
                intent.putExtra("id", mLocListitemInfolist.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    public void getlist() {
        // The animation loops while loading, and updata stops it when the reply arrives.
        animationDrawable.start();
        TouTiaoApplication.getTtApi().gethelplist(position, page, name, handler);
    }

    private void updata(HelpListBean helpListBean) {
        List<HelpInfoBean> data = helpListBean.getData();
        // Page 1 stops the animation one second later through the handler. Later pages end
        // load-more and stop it at once.
        if (page == 1) {
            mLocListitemInfolist.clear();
            refreshView.finishRefresh();
            handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animationDrawable.stop();
                            }
                        },1000);
            // When name is "1", a non-empty first page sends its row count to the host, which must
            // then be a GetHelpActivity.
            if ("1".equals(name)) {
                if (null!=data&&data.size()>0){int num = data.size();
                    ((GetHelpActivity)getActivity()).setnum(num);
                }

            }
        } else {
                refreshView.finishLoadMore();
                animationDrawable.stop();
        }
        // A null data list still ends the refresh or load-more above but adds no rows.
        if (null!=data) {
            mLocListitemInfolist.addAll(data);
        }
        homeListAdapter.notifyDataSetChanged();
    }

    @Override
    public View getScrollableView() {
        // Gives the header scroll container the RecyclerView as the view that scrolls.
        return homeRecycleview;
    }
}
