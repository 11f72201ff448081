/*
 * Shows search results for a key in a pull-to-refresh list and lets the user like, follow, share,
 * delete or open a menu on each row. setkey stores the key and resets the page, and getdatafofnet
 * then asks the API for that page, passing handler. Replies reach updateUi as Messages whose what
 * code picks a branch: updata or updatas rebuild or extend homeListitemInfoList, and the
 * row-action branches edit it. Each row action stores the touched row or its index in a field
 * before its request, and the matching branch reads that field back. initData needs the bound
 * views, because it builds the animation, adapter and listeners on them.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.AllBeanData;
import com.alvovik.zhangshangxian.beans.Banens;
import com.alvovik.zhangshangxian.beans.ColletBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.ShareBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.AllBaseListAdapter;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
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

/**
 * 搜索结果列表页
 */
public class AllSeachBeanFragment extends BaseFragment {

    public static int height =0;
    public static int weight =0;

    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    ImageView animation_iv;

    private AllBaseListAdapter homeListAdapter;
    private List<AllBeanData> newhomeListitemInfoLists;
    private String url;
    private PromptDialog promptDialog;
    /**
     * Adapter index of the row whose like request was sent last; case 10246 updates that row.
     */
    private int zanpostion;
    /**
     * Row object, not an index, whose follow request was sent last; case 10245 writes the new
     * follow state into it.
     */
    private AllBeanData followItem;
    private ShareUtil shareUtil;
    /**
     * Row object confirmed for deletion; case 10296 looks up its current index because earlier
     * rows may have been removed since.
     */
    private AllBeanData deletelocitem;
    private AnimationDrawable animationDrawable;
    /**
     * Backing list given to the adapter in initData; updata and updatas change it in place and
     * then call notifyDataSetChanged, so it must stay the same list object.
     */
    private List<AllBeanData> homeListitemInfoList = new ArrayList<>();
    private List<Banens.DataBean> list;
    private String key;
    /**
     * 1-based page sent with search2: page 1 clears the list and refills it in updata, while
     * higher pages append to it.
     */
    private int page = 1;


    private String position;
    private String name;
    private String pid;

    /**
     * The three strings go into the arguments Bundle, which Android keeps when it recreates the
     * fragment, and onCreate reads them back from there.
     */
    public static AllSeachBeanFragment newInstance(String position,  String name,String pid) {
        final AllSeachBeanFragment fragment = new AllSeachBeanFragment();
        final Bundle args = new Bundle();
        args.putString("position", position);
        args.putString("name", name);
        args.putString("pid", pid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() is only filled when the fragment is built through newInstance, so that is
        // the required way to create it.
        position = getArguments().getString("position");
        name = getArguments().getString("name");
        pid = getArguments().getString("pid");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void updateUi(Message msg) {
        // msg.what selects the handler; the row fields (zanpostion, followItem, deletelocitem,
        // sharepostion) must be set before the request, because the reply carries no row index.
        switch (msg.what) {
            // Page-aware result: updata decides between replacing and appending from the current
            // page.
            case 10120:
                @SuppressWarnings("unchecked")
                List<AllBeanData> homeBase11 = (List<AllBeanData>) msg.obj;
                updata(homeBase11);

                break;
            // updatas ignores page and replaces the rows whenever the reply holds at least one
            // item.
            case 10322:
                @SuppressWarnings("unchecked")
                List<AllBeanData> homeBase12 = (List<AllBeanData>) msg.obj;
                updatas(homeBase12);
                break;
            case 10257:
                int collect = ((ColletBean) msg.obj).getData().getCollect();
                shareUtil.updata(collect);
                break;
            case 10297:
                promptDialog.showError((String) msg.obj);
                break;
            case 10246:
                //改变数值
                int zan1 = ((ZanOKBean) msg.obj).getData().getZan();
                // Example: a reply with zan 1 on a row showing 7 likes gives 8, zan 0 gives 6, and
                // any other value changes only the flag.
                homeListitemInfoList.get(zanpostion).setIszan(zan1);
                int zancount = homeListitemInfoList.get(zanpostion).getZancount();
                if (zan1 == 0) {
                    homeListitemInfoList.get(zanpostion).setZancount(zancount-1);
                } else if (zan1 == 1) {
                    homeListitemInfoList.get(zanpostion).setZancount(zancount+1);
                }
                homeListAdapter.notifyDataSetChanged();
                break;
            case 10245:
                int isfollow = ((FollowedBean) msg.obj).getData().getFollow();
                followItem.setIsfollow(isfollow);
                homeListAdapter.notifyDataSetChanged();
                break;
            case 10296:
                // deletelocitem is set when the delete is confirmed; its row is found again here.
                int deleteindex = homeListitemInfoList.indexOf(deletelocitem);
                if (deleteindex >= 0) {
                    homeListAdapter.remove(deleteindex);
                }
                break;
            case 10260:
                String s = (String) msg.obj;
                promptDialog.showError(s);
                break;
            case 10261:
                //拉入黑名单成功提示

                promptDialog.showSuccess("拉入黑名单");

                break;
            case 10259:
                // arg1 is the row position handed to showreply in the image_more case; -1 is the
                // position that showShareDialog receives in the ly_share case, so its row is the
                // one saved in sharepostion; -2 only shows a thank-you message.
                int arg1 = msg.arg1;
                if (arg1 == -2) {
                    promptDialog.showSuccess("感谢您的反馈");
                } else if (arg1 == -1) {
                    homeListAdapter.remove(sharepostion);
                } else {
                    homeListAdapter.remove(arg1);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public View initView() {
        // Inflating with a null parent returns the layout as a standalone view for BaseFragment to
        // attach.
        View inflate = View.inflate(mContext, R.layout.fragment_top_home, null);
        return inflate;
    }


    @Override
    public void initData() {

        list = new ArrayList<>();
        shareUtil = new ShareUtil();
        promptDialog = new PromptDialog(mContext);


        // setOneShot(false) makes the frame animation loop until updata or updatas stops it.
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        //动画循环播放
        animationDrawable.setOneShot(false);
        // The adapter keeps the homeListitemInfoList reference, so later changes to that list are
        // what it displays.
        homeListAdapter = new AllBaseListAdapter(homeListitemInfoList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(linearLayoutManager);
        homeRecycleview.setAdapter(homeListAdapter);
        View emplty = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView tv_title = (TextView) emplty.findViewById(R.id.tv_title);
        tv_title.setText("没有内容");
        // The empty view with the text "没有内容" shows whenever the list holds no rows, for example
        // after a page-1 reply of null.
        homeListAdapter.setEmptyView(emplty);


        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh resets page to 1 so that the reply replaces the list instead
                // of appending to it.
                page = 1;
                getdatafofnet();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request, so updata sees the page that was asked for
                // when the reply arrives.
                page++;
                getdatafofnet();
            }
        });
        // First load; with no key set yet it only finishes the refresh and load-more states.
        getdatafofnet();
        homeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final AllBeanData twonewsItemInfo = homeListitemInfoList.get(position);
                switch (view.getId()) {
                    case R.id.image_followed:
                        followItem = twonewsItemInfo;
                        // Following targets the row's account, using the account's type and
                        // objectid.
                        addfollow(twonewsItemInfo.getAccount().getType(), twonewsItemInfo.getAccount().getObjectid());
                        break;
                    case R.id.ly_share:
                        AccountBean account = twonewsItemInfo.getAccount();
                        String id = twonewsItemInfo.getId();
                        String aid = twonewsItemInfo.getAid();
                        // Saved for case 10259, which removes this row when the reply's arg1 is
                        // -1.
                        sharepostion = position;
                        //如果是网络转发的数据
                        if (twonewsItemInfo.getChannel() == 8) {

                            ShareBean shareData = twonewsItemInfo.getShareData();

                            // Forwarded rows are shared with type 3, their aid and the title,
                            // description and image from shareData; other rows use type 4, their
                            // id and a title made from the account name.
                            shareUtil.showShareDialog(account, mContext, 3, twonewsItemInfo.getChannel(), aid, "", shareData.getTitle(), shareData.getDesc(), shareData.getImg(), -1, handler);

                        } else {
                            shareUtil.showShareDialog(account, mContext, 4, twonewsItemInfo.getChannel(), id, "", account.getName() + "发布了一条动态", twonewsItemInfo.getContent(), "", -1, handler);

                        }

                        break;

                    case R.id.image_follow:
                        // For channels 17 and 18 the follow targets the row itself with type 1 and
                        // its own id, not its account.
                        if (twonewsItemInfo.getChannel() == 17 || twonewsItemInfo.getChannel() == 18) {

                            followItem = twonewsItemInfo;
                        addfollow(1, twonewsItemInfo.getId());

                        } else {

                            followItem = twonewsItemInfo;
                            addfollow(twonewsItemInfo.getAccount().getType(), twonewsItemInfo.getAccount().getObjectid());
                        }

                        break;
                    case R.id.ly_zan:
                        zanpostion = position;
                        // Channel 8 rows are liked by aid and all others by id, both with type 4.
                        if (twonewsItemInfo.getChannel() == 8) {

                            addzan(4, twonewsItemInfo.getAid());
                        } else {

                            addzan(4, twonewsItemInfo.getId());
                        }

                        break;

                    case R.id.tv_count:
                        // A null handler is passed, so no reply message from this dialog comes
                        // back to updateUi.
                        shareUtil.showShareDialog(null, mContext, 3,20,  twonewsItemInfo.getObjectid(), "", twonewsItemInfo.getShareData().getTitle(), twonewsItemInfo.getShareData().getDesc(), twonewsItemInfo.getShareData().getImg(), -1, null);
                        break;
                    case R.id.image_more:
                        // Without a login, the login screen opens and no menu is shown.
                        if (LoginInfoUtil.isLogin()) {
                            if (twonewsItemInfo.getChannel() == 5) {

                                // Channel 5 rows use menu type 5 and all others type 3; position
                                // is passed so that the reply's arg1 names the row to remove.
                                shareUtil.showreply(mContext, 5, twonewsItemInfo.getAid(), null, handler, position);

                            } else {
                                shareUtil.showreply(mContext, 3, twonewsItemInfo.getAid(), null, handler, position);

                            }
                        } else {

                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                        break;
                    case R.id.tv_dele:
                        // The cancel button does nothing, so no request is sent and no row is
                        // saved.
                        promptDialog.showWarnAlert("你确定要删除？", new PromptButton("取消", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                            }
                        }), new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                // Saved before the request so that case 10296 can find the row
                                // when the reply arrives.
                                deletelocitem = twonewsItemInfo;
                                //如果是网络转发的数据
                                if (twonewsItemInfo.getChannel() == 8) {

                                    TouTiaoApplication.getTtApi().deletearchive(twonewsItemInfo.getAid(), handler);
                                } else {
                                    TouTiaoApplication.getTtApi().deletenear(twonewsItemInfo.getId(), handler);
                                }
                            }
                        }));

                        break;
                    default:
                        break;
                }
            }
        });
        // When a row leaves the window and its player holds the current media source, all videos
        // are released unless the current player is full screen, so playback does not go on for a
        // row that has scrolled out of view.
        homeRecycleview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer videoPlayer = (JZVideoPlayer) view.findViewById(R.id.video_item_player);
                if (videoPlayer != null) {

                    if (JZUtils.dataSourceObjectsContainsUri(videoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                        JZVideoPlayer currentJzvd =JZVideoPlayerManager.getCurrentJzvd();

                        if (currentJzvd != null && currentJzvd.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                            JZVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
        });


        homeRecycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                /**
                 * recyclerView停止滑动
                 */
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    /**
                     * 判斷是廣告
                     */
                    int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // lastItemPosition > 0 skips both -1 (no item fully visible) and the first
                    // row, and the size check keeps get() inside the list.
                    if (lastItemPosition > 0 && homeListitemInfoList != null && homeListitemInfoList.size() > lastItemPosition) {
                        // The id field holds the last row confirmed here: stopping twice on the
                        // same row sends adsconfirm once, while scrolling to another row sends it
                        // again.
                        if (homeListitemInfoList.get(lastItemPosition).getChannel() == 5 && homeListitemInfoList.get(lastItemPosition).getShowtype() == 2 && !id.equals(homeListitemInfoList.get(lastItemPosition).getId())) {
                            id = homeListitemInfoList.get(lastItemPosition).getId();
                            TouTiaoApplication.getTtApi().adsconfirm(id);
                        }
                    }


                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Starts empty so that the first row matching the check in the scroll listener is always
     * confirmed; the local id in the share case is a different variable.
     */
    private String id = "";

    /**
     * 加载网络数据
     */
    public void getdatafofnet() {
        // Nothing is requested while key is empty, so any refresh or load-more is ended; setkey
        // must be called first.
        if (!TextUtils.isEmpty(key)) {
            //是否需要load
            if (page == 1) {
                // The loading animation runs only for page 1; load-more uses the refresh layout's
                // own footer.
                animationDrawable.start();
            }
            TouTiaoApplication.getTtApi().search2(key,"0", page, handler);
        } else {
            refreshView.finishRefresh();
            refreshView.finishLoadMore();
        }
    }

    /**
     * Sets the key without fetching; the caller must then call getdatafofnet, which returns early
     * while the key is empty.
     */
    public void setkey(String key) {
        this.key = key;
        page = 1;
    }

    /**
     * 刷新或加载更多
     */
    public void updata(List<AllBeanData> homeBase1) {

        // Page 1 ends the refresh, stops the animation after a delay, clears the rows, and then
        // adds any newhomeListitemInfoLists items first and the reply after them.
        if (page == 1) {
            if (refreshView != null) {
                refreshView.finishRefresh();
            }

            //loading 1秒
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            }, 1000L);
            homeListitemInfoList.clear();
            if (homeBase1 != null) {
                if (newhomeListitemInfoLists != null && newhomeListitemInfoLists.size() > 0) {

                    homeListitemInfoList.addAll(0, newhomeListitemInfoLists);

                }

                homeListitemInfoList.addAll(homeBase1);

            }

        } else {
            // An empty or null later page calls finishLoadMoreWithNoMoreData so the footer stops
            // offering load-more; page stays at the value that was requested.
            if (homeBase1 == null || homeBase1.size() == 0) {
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                refreshView.finishLoadMore();
                homeListitemInfoList.addAll(homeBase1);


            }

        }
        homeListAdapter.notifyDataSetChanged();

    }
    /**
     * Index of the row whose share dialog was opened last; case 10259 removes it when arg1 is -1.
     */
    private int sharepostion = 0;
    public void updatas(List<AllBeanData> homeBase1) {

            if (refreshView != null) {
                refreshView.finishRefresh();
            }

            //loading 1秒
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            }, 1000L);

            // An empty or null reply keeps the current rows, whatever the page.
            if (homeBase1 != null&&homeBase1.size()>0) {
                homeListitemInfoList.clear();
                homeListitemInfoList.addAll(0, homeBase1);
            }
            // These items are put at the top after the reply's rows are in place, so they come
            // before the results.
            if (newhomeListitemInfoLists != null && newhomeListitemInfoLists.size() > 0) {

                homeListitemInfoList.addAll(0, newhomeListitemInfoLists);

            }

        // A single notifyDataSetChanged redraws the whole list after all of the changes above.
        homeListAdapter.notifyDataSetChanged();

    }
}
