/*
 * Lists the articles fetched for the name passed in, as a paged tab of UserCenterActivity, and
 * lets the author delete their own articles. Loading works as in the other tabs: getlist sends the
 * page, updateUi gets what 10249 with the items in obj and the total in arg1, and updata replaces
 * or appends by page. A confirmed delete puts the article on pendingdeletes and calls
 * deletearchive. A 10296 message removes the oldest pending article from the list, while 10297
 * drops it from the queue and shows the error text. Replies are therefore matched to deletes by
 * their order.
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
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeListAdapter;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class UseNewsFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    private HomeListAdapter mComListAdapter;
    private List<HomeListitemInfo> mLocListitemInfolist;
    private AnimationDrawable animationDrawable;
    ImageView animation_iv;
    private String key;
    private int followpostion;
    private int zanpostion;
    private int page = 1;
    private UserCenterActivity activity;
    /**
     * Total from arg1 of the latest list reply; -1 before any reply.
     */
    private int count=-1;
    /**
     * Row of the article whose delete was confirmed most recently. The articles awaiting a delete
     * reply are kept in pendingdeletes, oldest first.
     */
    private int deletelocpostion;
    private final List<HomeListitemInfo> pendingdeletes = new ArrayList<>();
    /**
     * Created in initData; the delete confirmation and the 10297 error both use it, so neither may
     * happen before initData.
     */
    private PromptDialog promptDialog;


    @Override
    protected void updateUi(Message msg) {
        if (msg.what == 10249) {
            List<HomeListitemInfo> info1 = (List<HomeListitemInfo>) msg.obj;
            updata(info1);
            // A zero total is not reported; e.g. arg1 = 5 calls updatatab(position, 5).
            count= msg.arg1;
            if(count!=0) {
                activity.updatatab(position,count);
            }
        }else if (msg.what == 10296) {
            if (!pendingdeletes.isEmpty()) {
                // The row is looked up by the queued object rather than a saved index, so rows
                // shifted by earlier removals still resolve; if the article is no longer in the
                // list, indexOf gives -1 and nothing is removed.
                int index = mLocListitemInfolist.indexOf(pendingdeletes.remove(0));
                if (index >= 0) {
                    mComListAdapter.remove(index);
                }
            }
        }else if (msg.what == 10297) {
            // obj is the error text for the failed delete; the list is left unchanged.
            String obj = (String) msg.obj;
            if (!pendingdeletes.isEmpty()) {
                // Dropped without touching the list, so the next reply pairs with the next pending
                // delete.
                pendingdeletes.remove(0);
            }
            promptDialog.showError(obj);
        }
    }

    public static UseNewsFragment newInstance(int position,String name) {
        UseNewsFragment fragment = new UseNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be created through newInstance, since position and name come from its arguments.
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
        promptDialog = new PromptDialog(mContext);

        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);
        // The host must be a UserCenterActivity or this cast throws.
        activity= (UserCenterActivity) getActivity();
        mLocListitemInfolist = new ArrayList<>();
        mComListAdapter = new HomeListAdapter( mLocListitemInfolist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(linearLayoutManager);
        homeRecycleview.setAdapter(mComListAdapter);
        mComListAdapter.setisuser(true);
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
        mComListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {

                // Only taps on the more button start a delete; other child views are ignored.
                if (view.getId() == R.id.image_more) {
                    AccountBean accountBean = mLocListitemInfolist.get(position).getAccount();
                    // Articles without an account cannot be deleted here.
                    if(accountBean!=null) {
                        // only the author may delete their own article
                        if (accountBean.getObjectid().equals(TouTiaoApplication.getUser_2().getUid())) {
                            // Cancel does nothing; only the confirm button sends a request.
                            promptDialog.showWarnAlert("你确定要删除？", new PromptButton("取消", new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {

                                }
                            }), new PromptButton("确定", new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {
                                    deletelocpostion = position;
                                    // The article object, not its row, is queued, so a 10296 reply
                                    // can still find it if rows move before it arrives.
                                    HomeListitemInfo info = mLocListitemInfolist.get(position);
                                    pendingdeletes.add(info);
                                    TouTiaoApplication.getTtApi().deletearchive(info.getAid(),handler);

                                }
                            }));
                        }

                    }
                }
            }
        });
        View empty = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView emty = (TextView) empty.findViewById(R.id.tv_title);
        emty.setText("没有内容");
        mComListAdapter.setEmptyView(empty);


    }

    public void getlist() {
        if(page==1) {
            animationDrawable.start();
        }
        // The animation starts only for page 1; getnewsuserlist gets the current page and the
        // handler.
        TouTiaoApplication.getTtApi().getnewsuserlist(name, page, handler);
    }

    private void updata(List<HomeListitemInfo> info1) {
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

            // On later pages a null reply sets the no-more-data state instead of a plain finish.
            if (info1 == null) {
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                refreshView.finishLoadMore();
            }
        }
        // Null appends nothing; after a page 1 clear the empty view shows.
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
