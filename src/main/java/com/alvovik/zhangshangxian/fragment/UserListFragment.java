/*
 * Shows a paged list of users that match a search key, with pull-to-refresh, load-more and a
 * follow button on each row. setkey sets the key. getlist sends the key, the argument name and the
 * page to the search API with handler. In updateUi, message 10249 carries a page of rows for
 * updata, and 10245 carries a follow result for the row recorded in followpostion. page is shared
 * state: setkey and refresh reset it to 1, load-more adds one, and updata reads it to choose
 * between replacing and appending.
 */
package com.alvovik.zhangshangxian.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.SearchUser;
import com.alvovik.zhangshangxian.recyclerviewadapter.UserListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UserListFragment extends BaseFragment {
    RecyclerView homeRecycleview;
    FrameLayout videoFullContainer;
    SmartRefreshLayout refreshView;
    ImageView animation_iv;
    private UserListAdapter mUserListAdapter;
    private List<SearchUser.DataBean> mLocListitemInfolist;
    private AnimationDrawable animationDrawable;
    /**
     * followpostion is the row whose follow button was tapped last. Reply 10245 writes its result
     * back to that row.
     */
    private int followpostion, zanpostion;

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10249:
                updata((List<SearchUser.DataBean>) msg.obj);
                break;
            case 10245:
                FollowedBean followedBean = (FollowedBean) msg.obj;
                int follow = followedBean.getData().getFollow();
                // The bounds check drops a reply whose row no longer exists. Example:
                // followpostion 5 is ignored after a refresh leaves 3 rows.
                if (followpostion < mLocListitemInfolist.size()) {
                    mLocListitemInfolist.get(followpostion).setIsfollow(follow);
                    mUserListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private int page = 1;
    private String key;

    public static UserListFragment newInstance(int position, String name) {
        UserListFragment f = new UserListFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("name", name);
        f.setArguments(args);
        return f;
    }


    /**
     * Needs creation through newInstance, because otherwise getArguments() returns null and this
     * throws. The inherited position and name are filled before super.onCreate.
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
        // Uses the bound view fields, so those must be set before initData runs.
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);
        mLocListitemInfolist = new ArrayList<>();
        mUserListAdapter = new UserListAdapter(R.layout.item_userlists, mLocListitemInfolist);
        LinearLayoutManager layoutManager01 = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(layoutManager01);
        homeRecycleview.setAdapter(mUserListAdapter);
        // If setkey has not stored a key yet, this first call only ends the refresh and load-more
        // indicators.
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
                // page still goes up even when getlist returns early because the key is empty.
                // Example: two load-mores with no key leave page at 3.
                page++;
                getlist();
            }
        });
        mUserListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mUserListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_follow:
                        // Records the tapped row before addfollow so the 10245 reply updates that
                        // row. addfollow receives the row account's type and object id.
                        AccountBean account = mLocListitemInfolist.get(position).getAccount();
                        followpostion = position;
                        addfollow(account.getType(), account.getObjectid());
                        break;
                }
            }
        });
        View inflate = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        tv_title.setText("没有内容");
        // The adapter shows this view while there are no rows, for example before any search.
        mUserListAdapter.setEmptyView(inflate);

    }

    /**
     * Needs initData to have run first, because it uses refreshView and animationDrawable.
     */
    public void getlist() {
        // With a null or empty key, nothing is loaded, so end any refresh and load-more.
        if (TextUtils.isEmpty(key)) {
            refreshView.finishRefresh();
            refreshView.finishLoadMore();
            return;
        }
        // Only first-page searches start the loading animation.
        if (page == 1) {
            animationDrawable.start();
        }
        if (!TextUtils.isEmpty(key)) {
            TouTiaoApplication.getTtApi().search(key, name, page, handler);
        }

    }

    /**
     * Stores the key and resets page to 1 but loads nothing. The caller must call getlist
     * afterwards to run the search.
     */
    public void setkey(String key) {
        this.key = key;
        page = 1;

    }

    /**
     * Page 1 replaces every row, ends the refresh and stops the animation 1000 ms later. Later
     * pages end load-more, in the no-more-data state when list is null. Example: page 2 returning
     * null keeps the page 1 rows.
     */
    private void updata(List<SearchUser.DataBean> list) {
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
        // A null list adds nothing. On page 1 the list stays empty, so the empty view shows.
        if (list != null) {
            mLocListitemInfolist.addAll(list);
        }

        mUserListAdapter.notifyDataSetChanged();
    }
}
