/*
 * Shows one user's nearby posts as a paged, refreshable list whose rows can be followed, liked or
 * deleted. getlist requests a page with the argument name and handler. updateUi dispatches replies
 * by message code: 10249 merges a page and passes a non-zero count to UserCenterActivity, 10245
 * and 10246 update the row recorded when follow or like was tapped, 10296 removes the row recorded
 * at delete confirmation, and 10297 shows error text. page, followpostion, zanpostion and
 * deletelocitem link the click handlers to these replies, so each is set before its request goes
 * out.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.LocListitemInfo;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.LocListAdapter;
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

public class UserLocFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    ImageView animation_iv;
    private PromptDialog promptDialog;

    private LocListAdapter locListAdapter;
    private List<LocListitemInfo> mLocListitemInfolist;
    /**
     * Holds the row object, not its index, so the delete reply can find it again with indexOf.
     */
    private LocListitemInfo deletelocitem;
    private AnimationDrawable animationDrawable;
    private UserCenterActivity activity;

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10249:
                updata((List<LocListitemInfo>) msg.obj);
                // Every 10249 reply overwrites count. Only a non-zero value reaches the activity's
                // updatatab for this tab's position.
                count = msg.arg1;
                if (count != 0) {
                    activity.updatatab(position, count);
                }

                break;
            case 10245:
                FollowedBean followedBean = (FollowedBean) msg.obj;
                int follow = followedBean.getData().getFollow();
                // Uses the position stored when the follow button was tapped. The new follow value
                // replaces the row's flag, and then the whole list is redrawn.
                mLocListitemInfolist.get(followpostion).setIsfollow(follow);
                locListAdapter.notifyDataSetChanged();
                break;
            case 10246:
                ZanOKBean zanOKBean = (ZanOKBean) msg.obj;
                int zan = zanOKBean.getData().getZan();
                // Uses the position stored at the like tap. The returned zan value replaces that
                // row's flag.
                mLocListitemInfolist.get(zanpostion).setIszan(zan);
                locListAdapter.notifyDataSetChanged();
                break;
            // 10296 confirms a delete. The row holding deletelocitem is found again and removed
            // through the adapter so both the list and the view update.
            case 10296:
                int deleteindex = mLocListitemInfolist.indexOf(deletelocitem);
                // indexOf gives -1 when the row is no longer in the list, for example after a
                // refresh, and then nothing is removed.
                if (deleteindex >= 0) {
                    locListAdapter.remove(deleteindex);
                }
                break;
            case 10297:
                // obj is read as text and shown through promptDialog, which initData creates.
                String msg1 = (String) msg.obj;
                promptDialog.showError(msg1);
                break;
        }
    }

    private int count = -1;
    /**
     * Set in the child-click handler just before addfollow or addzan, and read by replies 10245
     * and 10246.
     */
    private int followpostion, zanpostion;
    private int page = 1;
    private String key;

    public static UserLocFragment newInstance(int position, String name) {
        UserLocFragment f = new UserLocFragment();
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
        // Throws ClassCastException unless the host is UserCenterActivity, which receives tab
        // counts.
        activity = (UserCenterActivity) getActivity();
        mLocListitemInfolist = new ArrayList<>();
        locListAdapter = new LocListAdapter(mLocListitemInfolist);
        LinearLayoutManager layoutManager01 = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(layoutManager01);
        homeRecycleview.setAdapter(locListAdapter);
        // Requests the first page at once. page is still 1, so the animation starts.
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
                // Added before the request. Example: once page 1 is loaded, the first load-more
                // asks for page 2.
                page++;
                getlist();
            }
        });
        promptDialog = new PromptDialog(mContext);
        locListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.image_follow:
                        followpostion = position;
                        addfollow(mLocListitemInfolist.get(position).getAccount().getType(), mLocListitemInfolist.get(position).getAccount().getObjectid());
                        break;
                    case R.id.image_zan:
                        zanpostion = position;
                        // Sends the row id with the fixed value 4. zanpostion lets reply 10246
                        // update this row.
                        addzan(4, mLocListitemInfolist.get(position).getId());
                        break;
                    case R.id.tv_dele:
                        // Cancel does nothing. Only the confirm button sends a delete request.
                        promptDialog.showWarnAlert("你确定要删除？", new PromptButton("取消", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton promptButton) {

                            }
                        }), new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton promptButton) {
                                // The row to delete is recorded only on confirm. Cancelling
                                // leaves the previous value untouched.
                                LocListitemInfo locListitemInfo = mLocListitemInfolist.get(position);
                                deletelocitem = locListitemInfo;
                                // A row with channel 8 is deleted by its aid through
                                // deletearchive. Any other channel uses deletenear with the row
                                // id.
                                if (locListitemInfo.getChannel() == 8) {
                                    TouTiaoApplication.getTtApi().deletearchive(locListitemInfo.getAid(), handler);
                                } else {
                                    TouTiaoApplication.getTtApi().deletenear(locListitemInfo.getId(), handler);
                                }

                            }
                        }));
                        break;
                }

            }
        });
        View inflate = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        tv_title.setText("没有内容");
        locListAdapter.setEmptyView(inflate);

    }

    public void getlist() {
        // Only first-page requests start the loading animation.
        if (page == 1) {
            animationDrawable.start();
        }
        TouTiaoApplication.getTtApi().getnearbuserlist(name, page, handler);
    }


    private void updata(List<LocListitemInfo> list) {
        // Page 1 replaces every row, ends the refresh and stops the animation 1000 ms later. Later
        // pages end load-more, in the no-more-data state when list is null. Example: page 4
        // returning null keeps all rows and leaves page at 4.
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
        locListAdapter.notifyDataSetChanged();
    }


    @Override
    public View getScrollableView() {
        return homeRecycleview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. The call is static on JZVideoPlayer, so it is not tied to any
        // player inside this fragment.
        JZVideoPlayer.setVideoImageDisplayType(2);
    }

}
