/*
 * Lists the forum threads fetched for the name passed in, as a paged tab inside
 * UserCenterActivity, with pull-to-refresh, load-more and a tap that opens a thread's detail
 * screen. Arguments give the tab position and the name. initData wires the adapter over
 * mLocListitemInfolist and fetches page 1 through getbbsuserlist with the fragment's handler.
 * updateUi unpacks messages with what 10249 into the thread list and a total, hands the threads to
 * updata and reports the total back to the activity's tab. Refresh and load-more share the page
 * counter that updata reads to choose between replacing and appending.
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.BBSDetailsActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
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

public class UseBBsFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    private BbsListAdapter mComListAdapter;
    private List<BbsUserBean.ErrmsgBean.ThreadsBean> mLocListitemInfolist;
    private AnimationDrawable animationDrawable;
    ImageView animation_iv;
    private String key;
    private int followpostion;
    private int zanpostion;
    private int page = 1;
    private UserCenterActivity activity;
    /**
     * Total from the latest reply; -1 until the first reply arrives.
     */
    private int count = -1;
    @Override
    protected void updateUi(Message msg) {
        if (msg.what == 10249) {
            BbsUserBean bbsUserBean= (BbsUserBean) msg.obj;
            // Both the threads and the total are read from getErrmsg(), so the reply must carry
            // it.
            List<BbsUserBean.ErrmsgBean.ThreadsBean> data = bbsUserBean.getErrmsg().getThreads();
            updata(data);
            count=bbsUserBean.getErrmsg().getTotal();
            // A zero total is not pushed to the activity; e.g. total 12 calls updatatab(position,
            // 12), while total 0 makes no call.
            if(count!=0) {
                activity.updatatab(position,count);
            }
        }
    }

    public static UseBBsFragment newInstance(int position,String name) {
        UseBBsFragment fragment = new UseBBsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be created through newInstance, since both values come from its arguments.
        position = getArguments().getInt("position");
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
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);
        // The host must be a UserCenterActivity or this cast throws; updateUi needs it to report
        // the total.
        activity= (UserCenterActivity) getActivity();
        mLocListitemInfolist = new ArrayList<>();
        mComListAdapter = new BbsListAdapter(R.layout.item_bbs_user, mLocListitemInfolist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(linearLayoutManager);
        homeRecycleview.setAdapter(mComListAdapter);
        getlist();
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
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
        mComListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Intent intent = new Intent(mContext, BBSDetailsActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets mContext start the activity even when it is not an
                // Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle=new Bundle();
                // The thread id arrives as a string and is parsed here; a non-numeric id throws
                // NumberFormatException.
                bundle.putInt("id",Integer.parseInt(mLocListitemInfolist.get(position).getBbs_id()));
                bundle.putBoolean("isBBS",true);
                bundle.putString("title",mLocListitemInfolist.get(position).getTitle());
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });
        View empty = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView emty = (TextView) empty.findViewById(R.id.tv_title);
        emty.setText("没有内容");
        mComListAdapter.setEmptyView(empty);


    }

    /**
     * Shared by the first load, refresh and load-more: the animation starts only for page 1, then
     * getbbsuserlist is called with the current page and the handler.
     */
    public void getlist() {
        if(page==1) {
            animationDrawable.start();
        }
        TouTiaoApplication.getTtApi().getbbsuserlist(name, page, handler);
    }

    private void updata(List<BbsUserBean.ErrmsgBean.ThreadsBean> info1) {
        // Page 1 replaces the list, ends the refresh and stops the animation 1000 ms later.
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

            // On later pages a null thread list marks the end: the layout is told there is no more
            // data rather than just finishing the load.
            if (info1 == null) {
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                refreshView.finishLoadMore();
            }
        }
        // Null adds nothing, so a refresh that returns no threads leaves the list empty and the
        // empty view visible.
        if (info1 != null) {
            mLocListitemInfolist.addAll(info1);
        }
        mComListAdapter.notifyDataSetChanged();

    }

    @Override
    public View getScrollableView() {
        return homeRecycleview;
    }
}
