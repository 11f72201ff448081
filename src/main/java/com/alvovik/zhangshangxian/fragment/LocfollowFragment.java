/*
 * Shows a paged list of location posts in a RecyclerView with pull-to-refresh and load-more, and
 * lets each row be followed, liked, shared or deleted. getlist picks the request from position (-1
 * search by key, 0 getnearbfollowylist, otherwise listlike) and passes handler to the API, and
 * updateUi acts on replies by msg.what. The shared page field decides whether a list reply
 * replaces the rows (page 1) or is appended. Follow, like and delete save the clicked row in
 * fields that updateUi reads when the matching reply arrives.
 */
package com.alvovik.zhangshangxian.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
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
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.LocListitemInfo;
import com.alvovik.zhangshangxian.beans.ShareBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.LocListAdapter;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class LocfollowFragment extends BaseFragment {

    /**
     * Assigned by LocfollowFragment$$ViewBinder, which is why these are package-private; null
     * until bind runs.
     */
    RecyclerView homeRecycleview;
    FrameLayout videoFullContainer;
    SmartRefreshLayout refreshView;

    private List<LocListitemInfo> mLocListitemInfolist;
    private LocListAdapter locListAdapter;
    /**
     * 1 makes the next list reply replace all rows; refresh resets it to 1 and load-more raises it
     * before requesting.
     */
    private int page = 1;
    private String key;
    private ShareUtil shareUtil;
    private PromptDialog promptDialog;


    /**
     * Row indexes saved at click time and read when the follow or like reply arrives. The reply
     * updates whichever row is at that index then, and a second click before the reply overwrites
     * the saved index.
     */
    private int zanpostion;
    private int followpostion;
    private int deletelocpostion;
    /**
     * Row object kept for the delete reply, which looks it up with indexOf instead of a saved
     * index; if it is no longer in the list, nothing is removed.
     */
    private LocListitemInfo deletelocitem;
    ImageView animation_iv;
    private AnimationDrawable animationDrawable;

    /**
     * position chooses the data source in getlist (-1 search, 0 getnearbfollowylist, anything else
     * listlike). Both values travel in the arguments Bundle and are read back in onCreate.
     */
    public static LocfollowFragment newInstance(int postion, String name) {
        final LocfollowFragment fragment = new LocfollowFragment();
        final Bundle args = new Bundle();
        args.putInt("position", postion);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Relies on creation through newInstance: with no arguments set, getArguments() returns
        // null and this line throws.
        position = getArguments().getInt("position");
        name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            // list page loaded
            case 10249:
                // Unchecked cast. A null payload is allowed and is read by updata as the end of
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
                // deletelocitem is set only when the delete dialog is confirmed; its row is found
                // again here.
                int deleteindex = mLocListitemInfolist.indexOf(deletelocitem);
                if (deleteindex >= 0) {
                    locListAdapter.remove(deleteindex);
                }
                break;
            case 10297:
                String error = (String) msg.obj;
                promptDialog.showError(error);
                break;
            case 10259:
                promptDialog.showSuccess("感谢你的反馈");
                break;
            case 10260:
                BaseBean baseBean = (BaseBean) msg.obj;
                promptDialog.showError(baseBean.getErrmsg());
                break;
            case 10261:
                promptDialog.showSuccess("拉入黑名单");
                break;
        }
    }

    @Override
    public View initView() {
        // Inflated without a parent; the layout must contain every id the ViewBinder requires, or
        // binding fails.
        View v = View.inflate(mContext, R.layout.fragment_top_home, null);
        return v;
    }

    @Override
    public void initData() {

        // The animation must exist before getlist below, which starts it on page 1. It is not
        // one-shot, so it loops until updata stops it.
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);


        promptDialog = new PromptDialog(mContext);
        mLocListitemInfolist = new ArrayList<>();
        // updata edits mLocListitemInfolist in place and then only notifies the adapter, so this
        // must stay the list given to the adapter and never be reassigned.
        locListAdapter = new LocListAdapter(mLocListitemInfolist);
        locListAdapter.setshwotime(true);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(manager);
        homeRecycleview.setAdapter(locListAdapter);
        getlist();
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1, so the reply clears the old rows and finishes the refresh.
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

        shareUtil = new ShareUtil();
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
                    case R.id.ly_share:
                        final LocListitemInfo locListitemInfo = mLocListitemInfolist.get(position);
                        final AccountBean accountBean = locListitemInfo.getAccount();
                        final String id = locListitemInfo.getId();
                        String aid = locListitemInfo.getAid();

                        int channel = locListitemInfo.getChannel();
                        // Channel 8 rows are shared with their own ShareBean title, text and image
                        // and their aid. Other rows are shared with their id, the poster's name
                        // and the row content.
                        if (channel == 8) {
                            ShareBean shareBean = locListitemInfo.getShareData();
                            shareUtil.showShareDialog(accountBean, mContext, 3, locListitemInfo.getChannel(), aid, "", shareBean.getTitle(), shareBean.getDesc(), shareBean.getImg(), -1, handler);
                        } else {
                            shareUtil.showShareDialog(accountBean, mContext, 4, 6, id, "", accountBean.getName() + "发布了一条动态", locListitemInfo.getContent(), "", -1, handler);
                        }
                        break;
                    case R.id.tv_dele:
                        // Deletion starts only from the confirm button; cancel does nothing.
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

        View view = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView view_title = view.findViewById(R.id.tv_title);
        view_title.setText("没有内容");
        locListAdapter.setEmptyView(view);


    }

    /**
     * Requests the current page. For example, position -1 with an empty key sends nothing and
     * calls updata with an empty list at once, so on page 1 the rows are cleared and the refresh
     * and animation end.
     */
    public void getlist() {
        if (page == 1) {
            animationDrawable.start();
        }
        if (position == -1) {
            if (!TextUtils.isEmpty(key)) {
                TouTiaoApplication.getTtApi().search(key, "6", page, handler);
            } else {
                updata(new ArrayList<LocListitemInfo>());
            }
        } else if (position == 0) {
            TouTiaoApplication.getTtApi().getnearbfollowylist(page, handler);
        } else {
            TouTiaoApplication.getTtApi().listlike(page, 6, handler);
        }
    }


    /**
     * Only stores the key and resets to page 1; the caller must then call getlist to run the
     * search.
     */
    public void setkey(String key) {
        this.key = key;
        page = 1;
    }


    /**
     * On page 1 it clears the rows and ends the refresh; on later pages it ends load-more, marking
     * no more data when the list is null. Non-null lists are then appended. For example, page 3
     * with null keeps the rows and disables further load-more, while page 1 with null just empties
     * the list.
     */
    private void updata(List<LocListitemInfo> locListitemInfolist) {

        if (page == 1) {
            mLocListitemInfolist.clear();
            refreshView.finishRefresh();
            // Posted on handler with a 1000 ms delay, so the animation keeps looping one second
            // after the data appears.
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
}
