/*
 * Lists the comments of the user named in the "name" argument, with pull-to-refresh, paging and
 * deletion of single comments. getlist asks the API for the current page and passes it the
 * inherited handler; updateUi then acts on each message code. A list reply goes to updata, which
 * replaces or appends rows, and a delete reply removes the row stored in delepostion. page is the
 * shared cursor: refresh resets it to 1, load-more increments it, and updata uses it to tell a
 * first page from a later one.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.CommentBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.ComListAdapter;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UserComFragment extends com.alvovik.zhangshangxian.base.BaseFragment implements HeaderScrollHelper.ScrollableContainer{

    /**
     * A value of 1 means a fresh load: getlist starts the loading animation and updata clears the
     * list and ends the refresh.
     */
    private int page = 1;

    RecyclerView homeRecycleview;
    private List<CommentBean> mLocListitemInfolist;
    private ComListAdapter mComListAdapter;
    private String key;
    /**
     * -1 means no list reply has arrived yet; the first reply's arg1 replaces it.
     */
    private int count = -1;

    SmartRefreshLayout refreshView;
    private UserCenterActivity activity;
    private int delepostion;
    private int followpostion;
    private int zanpostion;
    ImageView animation_iv;
    private AnimationDrawable animationDrawable;

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what){
            // A list reply: obj carries the comments and arg1 carries a count.
            case 10249:
                List<CommentBean> o= (List<CommentBean>) msg.obj;
                Log.e("HomeVideoListAdapter", "updateUi: " );
                updata(o);

                // The assignment runs only while count is still -1, so the tab is updated at most
                // once. For example, a first reply with arg1 = 5 sets count to 5 and calls
                // updatatab(position, 5), and later replies skip the call. A first arg1 of 0 sets
                // count to 0, and the tab is never updated.
                if (count == -1 && (count = msg.arg1) != 0) {
                    activity.updatatab(position,count);
                }
                break;
            case 10296:
                // Removes the row whose position was stored at the most recent delete tap.
                mComListAdapter.remove(delepostion);
                break;

        }

    }

    /**
     * Stores position and name in the arguments bundle, and onCreate reads them back into the
     * inherited fields.
     */
    public static UserComFragment newInstance(int position, String name){
        UserComFragment fragment = new UserComFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putString("name",name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Relies on arguments set by newInstance. Without them getArguments() returns null and
        // this line throws NullPointerException.
        position = getArguments().getInt("position");
        name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView() {
        View mLocView = View.inflate(mContext, R.layout.fragment_top_home, null);
        return mLocView;

    }

    @Override
    public void initData() {
        // The animation-list drawable loops because setOneShot is false; only getlist starts it
        // and only updata stops it.
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable=(AnimationDrawable)animation_iv.getDrawable();
        animationDrawable.setOneShot(false);
        // Casts the host, so this fragment must sit inside UserCenterActivity, which later
        // receives updatatab.
        activity = (UserCenterActivity) getActivity();
        mLocListitemInfolist = new ArrayList<>();
        mComListAdapter = new ComListAdapter(R.layout.item_commment_user,mLocListitemInfolist);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(manager);
        homeRecycleview.setAdapter(mComListAdapter);
        // Requests page 1 immediately.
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
                // page is incremented before the request, so updata treats the reply as a later
                // page and appends to the list.
                page++;
                getlist();
            }
        });

        //删除
        mComListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.image_del) {
                    // Saved so the delete reply (code 10296) knows which row to remove.
                    delepostion = position;
                    deletecommment(mLocListitemInfolist.get(position).getFlag(),mLocListitemInfolist.get(position).getId());
                }
            }
        });
        View view = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("没有内容");
        // The adapter shows this view whenever the list is empty, for example after a page-1 reply
        // with no data.
        mComListAdapter.setEmptyView(view);
    }


    public void getlist(){
        if(page==1){
            // The loading animation runs only for page 1.
            animationDrawable.start();
        }
        TouTiaoApplication.getTtApi().getcommentuserlist(name,page,handler);
    }

    /*更新界面*/
    private void updata(List<CommentBean> announceVideoListResults) {
        // Page 1 replaces the list: it clears the rows, ends the refresh and stops the animation
        // 1000 ms later through handler.
        if (page == 1) {
            mLocListitemInfolist.clear();
            refreshView.finishRefresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            },1000);
        }else {
            // On a later page, a null list is reported to the refresh layout as having no more
            // data.
            if (announceVideoListResults == null) {
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                refreshView.finishLoadMore();
            }
        }
        if (announceVideoListResults != null) {
            mLocListitemInfolist.addAll(announceVideoListResults);
        }
        // A full notify is used because rows may have been both cleared and appended.
        mComListAdapter.notifyDataSetChanged();
    }


    @Override
    public View getScrollableView() {
        return homeRecycleview;
    }

    /*删除评论*/
    public void deletecommment(int flag,String id){
        // Only a logged-in user can delete. Otherwise LoginActivity opens and nothing is removed,
        // although delepostion has already been set.
        if(LoginInfoUtil.isLogin()) {
            TouTiaoApplication.getTtApi().delete(flag, id, handler);
        }else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

}
