/*
 * Shows a paged list of collected location posts for the uid and token given to newInstance, with
 * pull-to-refresh, load-more, and follow, like and delete actions on each row. getlist sends a
 * single request, getdataforcollect, passing handler, and updateUi acts on replies by msg.what.
 * The page field decides whether a list reply replaces the rows (page 1) or is appended. The click
 * handlers save the row or row index that updateUi later reads.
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

import cn.jzvd.JZVideoPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.LocListitemInfo;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.LocListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class MeCollectLocFragment extends BaseFragment {

    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    /**
     * 1 makes the next list reply replace all rows; refresh resets it, and load-more raises it
     * before requesting.
     */
    private int page = 1;
    /**
     * Read from the "position" and "name" arguments and passed unchanged to getdataforcollect.
     */
    private String uid;
    private String token;
    private List<LocListitemInfo> mLocListitemInfolist;
    private LocListAdapter locListAdapter;
    /**
     * Row indexes saved at click time; the reply updates whichever row is at that index when it
     * arrives.
     */
    private int followpostion;
    private int zanpostion;
    private PromptDialog promptDialog;
    private int deletelocpostion;
    /**
     * Row object kept for the delete reply, which finds it with indexOf; when it is no longer
     * listed, nothing is removed.
     */
    private LocListitemInfo deletelocitem;
    ImageView animation_iv;
    private AnimationDrawable animationDrawable;

    /**
     * Both arguments are strings here: position becomes uid and name becomes token in onCreate.
     */
    public static MeCollectLocFragment newInstance(String position, String name) {
        MeCollectLocFragment fragment = new MeCollectLocFragment();
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needs creation through newInstance; without arguments, getArguments() returns null and
        // this throws.
        uid = getArguments().getString("position");
        token = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            // list page loaded
            case 10249:
                // Unchecked cast. A null payload is passed on and treated by updata as the end of
                // the data.
                List<LocListitemInfo> locListitemInfolist = (List<LocListitemInfo>) msg.obj;
                updata(locListitemInfolist);
                break;
            // follow state changed
            case 10245:
                FollowedBean followedBean = (FollowedBean) msg.obj;
                int follow = followedBean.getData().getFollow();
                mLocListitemInfolist.get(followpostion).setIsfollow(follow);
                locListAdapter.notifyDataSetChanged();
                break;
            // like state changed
            case 10246:
                ZanOKBean zanOKBean = (ZanOKBean) msg.obj;
                ZanOKBean.DataBean data = zanOKBean.getData();
                int zan = data.getZan();
                mLocListitemInfolist.get(zanpostion).setIszan(zan);
                locListAdapter.notifyDataSetChanged();

                break;
            // item deleted
            case 10296:
                // deletelocitem is set only when the delete dialog is confirmed; its row is found again here.
                int deleteindex = mLocListitemInfolist.indexOf(deletelocitem);
                if (deleteindex >= 0) {
                    locListAdapter.remove(deleteindex);
                }
                break;
            case 10297:
                String error = (String) msg.obj;
                promptDialog.showError(error);
                break;
        }
    }

    @Override
    public View initView() {
        // Inflated without a parent; the layout must hold every id the ViewBinder requires.
        return View.inflate(mContext, R.layout.fragment_top_home, null);

    }

    @Override
    public void initData() {
        // Set up before getlist below, which starts the animation on page 1; it loops until updata
        // stops it.
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);

        mLocListitemInfolist = new ArrayList<>();
        // updata edits this list in place and only notifies the adapter, so the field must not be
        // reassigned.
        locListAdapter = new LocListAdapter(mLocListitemInfolist);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(manager);

        homeRecycleview.setAdapter(locListAdapter);
        getlist();
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes the reply replace the old rows and finish the refresh.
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
                        addzan(4, mLocListitemInfolist.get(position).getId());

                        break;
                    case R.id.tv_dele:
                        // Deletion runs only from the confirm button; cancel does nothing.
                        promptDialog.showWarnAlert("你确定要删除？", new PromptButton("取消", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {

                            }
                        }), new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                deletelocpostion = position;
                                LocListitemInfo locListitemInfo = mLocListitemInfolist.get(position);
                                deletelocitem = locListitemInfo;
                                int channel = locListitemInfo.getChannel();
                                // Channel 8 rows are deleted by aid through deletearchive, and
                                // others by id through deletenear.
                                if (channel == 8) {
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

        // Shown by the adapter in place of rows while the list is empty.
        View view = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView view_title = view.findViewById(R.id.tv_title);
        view_title.setText("没有内容");
        locListAdapter.setEmptyView(view);

    }


    /**
     * Starts the animation only for page 1, then requests the current page of collected posts with
     * uid and token.
     */
    public void getlist() {
        if (page == 1) {
            animationDrawable.start();
        }
        TouTiaoApplication.getTtApi().getdataforcollect(uid, token, 6, page, handler);
    }

    /**
     * On page 1 it clears the rows, finishes the refresh and stops the animation one second later.
     * On later pages it finishes load-more, or marks no more data when the list is null. Non-null
     * lists are then appended. For example, page 2 with null keeps the rows and disables further
     * load-more.
     */
    private void updata(List<LocListitemInfo> locListitemInfolist) {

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
            if (locListitemInfolist == null) {
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                refreshView.finishLoadMore();
            }
        }
        if (locListitemInfolist != null) {
            mLocListitemInfolist.addAll(locListitemInfolist);
        }
        locListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        JZVideoPlayer.setVideoImageDisplayType(2);
    }
}
