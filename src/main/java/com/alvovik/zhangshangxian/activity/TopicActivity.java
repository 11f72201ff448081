/*
 * Shows one topic's header and its paged feed of posts, loaded for the topic id passed in the
 * launching intent. initData builds the header, adapter and listeners, and getDataForNet requests
 * the current page. Server replies come back through handler to updateUi, which dispatches on
 * msg.what and updates the list or header. Follow, like and delete requests started from row
 * buttons remember their row (followpostion, zanpostion, deletelocitem) so the matching reply can
 * update it. The floating post button hides while the list scrolls and slides back when scrolling
 * stops.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.ColletBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.LocListitemInfo;
import com.alvovik.zhangshangxian.beans.ShareBean;
import com.alvovik.zhangshangxian.beans.TopicBean;
import com.alvovik.zhangshangxian.beans.TopicInfoBean;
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

public class TopicActivity extends BaseActivity {

    /**
     * Assigned by TopicActivity$$ViewBinder.bind; initData and the listeners dereference them, so
     * binding must happen before initData runs.
     */
    ImageView imageBlack;
    TextView tvTitle;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;
    ImageView post_image;
    ImageView image_right;
    /**
     * Topic id from the launching intent, used for every page request, for the post screen and for
     * the topic share.
     */
    private String id;
    /**
     * One-based page index. Refresh resets it to 1, load-more increments it, and a failed
     * load-more steps it back so that the same page is requested again.
     */
    private int page = 1;
    /**
     * title, desc and logo are filled only when page 1 arrives, and feed the share dialog of the
     * right-hand image.
     */
    private String title = "";
    private String desc = "";
    private String logo = "";

    private String name;
    private ImageView imagelogo;
    private TextView topictitle;
    private TextView tvdesg;
    private List<LocListitemInfo> mLocListitemInfolist;
    private LocListAdapter locListAdapter;
    /**
     * Row indexes saved when a follow or like request is sent; the reply in updateUi updates
     * whichever row sits at that index when it arrives.
     */
    private int followpostion;
    private int zanpostion;
    /**
     * Row chosen in the delete dialog, kept as an object rather than an index so it can be located
     * again when the delete reply comes back.
     */
    private LocListitemInfo deletelocitem;
    private int iscollect;
    private ShareUtil shareUtil;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initData() {
        image_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_more));
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        // The header is inflated without a parent and added to the adapter, so it stays above the
        // rows and is not part of mLocListitemInfolist; clearing the list on refresh leaves it in
        // place.
        View inflate = View.inflate(this, R.layout.head_topic, null);
        imagelogo = inflate.findViewById(R.id.image_logo);
        topictitle = inflate.findViewById(R.id.tv_title);
        tvdesg = inflate.findViewById(R.id.topic_desg);

        mLocListitemInfolist = new ArrayList<>();
        // The adapter wraps this same list instance, so changing mLocListitemInfolist and then
        // calling notifyDataSetChanged is what updates the screen.
        locListAdapter = new LocListAdapter(mLocListitemInfolist);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(locListAdapter);
        locListAdapter.addHeaderView(inflate);
        shareUtil = new ShareUtil();

        locListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // For every button, position is used directly as an index into
                // mLocListitemInfolist.
                switch (view.getId()) {
                    case R.id.image_follow:
                        followpostion = position;
                        // The account's type and objectid identify whom to follow; the result
                        // comes back to updateUi.
                        addfollow(mLocListitemInfolist.get(position).getAccount().getType(), mLocListitemInfolist.get(position).getAccount().getObjectid());

                        break;
                    case R.id.ly_share:
                        LocListitemInfo locListitemInfo = mLocListitemInfolist.get(position);
                        AccountBean account = locListitemInfo.getAccount();
                        String id = locListitemInfo.getId();
                        String aid = locListitemInfo.getAid();
                        // Rows with channel 8 are shared by aid, with the title, description and
                        // image taken from their share data. Other rows are shared by id, with a
                        // caption built from the account name, the post content as description and
                        // no image.
                        if (locListitemInfo.getChannel() == 8) {
                            ShareBean shareData = locListitemInfo.getShareData();
                            shareUtil.showShareDialog(account, TopicActivity.this, 3, locListitemInfo.getChannel(), aid, "", shareData.getTitle(), shareData.getDesc(), shareData.getImg(), -1, handler);
                        } else {
                            shareUtil.showShareDialog(account, TopicActivity.this, 4, locListitemInfo.getChannel(), id, "", account.getName() + "发布了一条动态", locListitemInfo.getContent(), "", -1, handler);
                        }
                        break;
                    case R.id.ly_zan:
                        // As with sharing, channel 8 rows are identified by aid and all other rows
                        // by id.
                        zanpostion = position;
                        if (mLocListitemInfolist.get(position).getChannel() == 8) {
                            addzan(4, mLocListitemInfolist.get(position).getAid());
                        } else {
                            addzan(4, mLocListitemInfolist.get(position).getId());
                        }

                        break;
                    case R.id.tv_dele://删除
                        // Cancel does nothing; only the confirm button sends the delete request.
                        promptDialog.showWarnAlert("你确定要删除？", new PromptButton("取消", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {

                            }
                        }), new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                // The row is read when confirm is pressed, not when the dialog
                                // opens.
                                LocListitemInfo locListitemInfo = mLocListitemInfolist.get(position);
                                deletelocitem = locListitemInfo;
                                // The same channel rule as sharing picks deletearchive with aid or
                                // deletenear with id. Removal from the list waits for the reply in
                                // updateUi.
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


        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and updata then clears the list before adding the
                // new rows.
                page = 1;
                getDataForNet();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getDataForNet();
            }
        });

        // Vertical offsets are fractions of the button's own height. The show animation starts one
        // height below and ends in place, the hide animation moves it down by one height, and both
        // last 500 ms.
        mShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        mShowAnim.setDuration(500);
        hiddenAmin = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        hiddenAmin.setDuration(500);
        post_image.setVisibility(View.VISIBLE);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // ishite makes the hide animation start once per scroll instead of on every scroll
                // event.
                if (dy != 0 && post_image.getVisibility() == View.VISIBLE && !ishite) {
                    post_image.startAnimation(hiddenAmin);
                    post_image.setVisibility(View.GONE);
                    ishite = true;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When scrolling settles, a hidden button slides back and ishite is cleared so the
                // next scroll can hide it again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && post_image != null) {
                    if (post_image.getVisibility() == View.GONE) {
                        post_image.startAnimation(mShowAnim);
                        post_image.setVisibility(View.VISIBLE);
                        ishite = false;
                    }
                }
            }
        });

    }

    @Override
    protected void getDataForNet() {
        // Both refresh and paging go through here; the page field decides which page is requested
        // and how updata treats the reply.
        TouTiaoApplication.getTtApi().topicinfo(page, id, handler);
    }

    private boolean ishite;
    private TranslateAnimation mShowAnim;
    private TranslateAnimation hiddenAmin;

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            // On error the pending refresh or load-more indicator is closed. For a later page,
            // page is also stepped back: a failed request for page 3 leaves page at 2, so the next
            // load-more asks for 3 again.
            case 10134: // topic info loaded
                TopicInfoBean topicInfoBean = (TopicInfoBean) msg.obj;
                if (topicInfoBean.getError() == 0) {
                    updata(topicInfoBean);
                } else {
                    if (page == 1) {
                        refreshView.finishRefresh();
                    } else {
                        refreshView.finishLoadMore();
                        page--;
                    }
                    promptDialog.showError(topicInfoBean.getErrmsg());
                }
                break;
            case 10245: // follow state changed
                // Stores the follow flag returned by the server on the row recorded in
                // followpostion, then redraws the list.
                FollowedBean followedBean = (FollowedBean) msg.obj;
                int follow = followedBean.getData().getFollow();
                mLocListitemInfolist.get(followpostion).setIsfollow(follow);
                locListAdapter.notifyDataSetChanged();
                break;
            case 10246: // like state changed
                ZanOKBean zanOKBean = (ZanOKBean) msg.obj;
                int iszan = zanOKBean.getData().getZan();
                mLocListitemInfolist.get(zanpostion).setIszan(iszan);
                int zancount = mLocListitemInfolist.get(zanpostion).getZancount();
                // The count is adjusted locally instead of reloading: a reply of 1 adds one, 0
                // subtracts one, and any other value leaves it unchanged. For example, 5 likes and
                // a reply of 1 shows 6.
                if (iszan == 0) {
                    zancount -= 1;
                } else if (iszan == 1) {
                    zancount += 1;
                }
                mLocListitemInfolist.get(zanpostion).setZancount(zancount);
                locListAdapter.notifyDataSetChanged();
                break;
            case 10257: // collect state changed
                ColletBean colletBean = (ColletBean) msg.obj;
                // The collect state is passed to the share dialog through shareUtil.
                iscollect = colletBean.getData().getCollect();
                shareUtil.updata(iscollect);
                break;
            case 10261:
                promptDialog.showSuccess("拉入黑名单");
                break;
            case 10260:
                BaseBean baseBeann = (BaseBean) msg.obj;
                promptDialog.showError(baseBeann.getErrmsg());
                break;
            case 10297:
                String error = (String) msg.obj;
                promptDialog.showError(error);
                break;
            case 10296: // item deleted
                // deletelocitem is set when the delete is confirmed; its row is found again here.
                int deleteindex = mLocListitemInfolist.indexOf(deletelocitem);
                // indexOf returns -1 if the stored row is not found in the list, and then nothing
                // is removed. Searching by object rather than by the original position finds the
                // row even if rows before it have been removed meanwhile.
                if (deleteindex >= 0) {
                    locListAdapter.remove(deleteindex);
                }
                break;
            case 10259:
                promptDialog.showSuccess("感谢你的反馈");
                break;
        }
    }

    /**
     * Applies one page of results. Page 1 fills the header and title bar, stores title, desc and
     * logo for sharing, and replaces the whole list. A later page is appended, and if it is null
     * or empty the refresh layout is told there is no more data, so load-more stops.
     */
    private void updata(TopicInfoBean topicInfoBean) {
        TopicBean topic = topicInfoBean.getTopic();
        List<LocListitemInfo> lists = topicInfoBean.getLists();
        if (page == 1) {
            Glide.with(this).load(topic.getLogo()).into(imagelogo);
            topictitle.setText(topic.getTopic());
            title = topic.getTopic();
            tvTitle.setText(topic.getTopic());
            tvdesg.setText(topic.getDesc());
            desc = topic.getDesc();
            logo = topic.getLogo();
            refreshView.finishRefresh();
            mLocListitemInfolist.clear();
        } else {
            if (lists==null|| lists.size()==0) {
                refreshView.finishLoadMoreWithNoMoreData();
            }else {
                refreshView.finishLoadMore();
            }

        }
        // A null list adds nothing but still triggers the redraw, so a page-1 reply with no rows
        // leaves the list empty.
        if (lists != null) {
            mLocListitemInfolist.addAll(lists);
        }
        locListAdapter.notifyDataSetChanged();
    }

    /**
     * Called from the click listeners set in TopicActivity$$ViewBinder.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;
            case R.id.post_image:
                // PostActivity receives this topic's name and id as extras.
                Intent intent = new Intent(this, PostActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.image_right:
                // Shares the topic itself, with no account, using the title, desc and logo
                // captured from page 1. Before that page arrives, these fields still hold their
                // initial values.
                shareUtil.showShareDialog(null, TopicActivity.this, 3, 16, id, "", title, desc, logo, -1, handler);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies a player-wide display setting through a static call each time this screen
        // resumes.
        JZVideoPlayer.setVideoImageDisplayType(2);

    }
}
