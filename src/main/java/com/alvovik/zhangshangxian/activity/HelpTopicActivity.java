/*
 * Shows one help topic: a header with logo, title and description, above a paged list of posts.
 * Posts are fetched with helptopicinfo(page, id, handler), and replies come back through updateUi
 * keyed by message code. The page field is shared state. Refresh sets it to 1, load-more
 * increments it, and a failed later page decrements it. Page 1 fills the header and replaces the
 * list, while later pages append. The screen also shows results of share-dialog actions, and a
 * floating post button slides out while scrolling and back once scrolling stops.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.ColletBean;
import com.alvovik.zhangshangxian.beans.HelpInfoBean;
import com.alvovik.zhangshangxian.beans.HelpTopicInfoBean;
import com.alvovik.zhangshangxian.beans.TopicBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeListHelpAdapter;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.alvovik.zhangshangxian.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HelpTopicActivity extends com.alvovik.zhangshangxian.base.BaseActivity {
    ImageView imageBlack;
    TextView tvTitle;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;
    ImageView post_image;
    ImageView image_right;
    private HomeListHelpAdapter locListAdapter;
    /**
     * The adapter's backing list, changed in place and followed by notifyDataSetChanged.
     */
    private List<HelpInfoBean> mLocListitemInfolist;
    private String id;
    /**
     * A 1-based page number, read by getDataForNet and by updata to choose between replacing and
     * appending.
     */
    private int page = 1;
    private ShareUtil shareUtil;
    /**
     * Set from message 10257 and handed to shareUtil.updata.
     */
    private int iscollect;//是否收藏
    /**
     * The adapter index removed when message 10296 arrives.
     */
    private int deletelocpostion;//删除吐槽的position
    private int followpostion;
    /**
     * True once the hide animation has started, so onScrolled does not restart it on every scroll
     * event. It is cleared when the button is shown again.
     */
    private boolean ishite;
    private int zanpostion;
    private ImageView imagelogo;
    private TextView topictitle;
    private TextView tvdesg;
    /**
     * These stay empty until page 1 loads, and they are what the share dialog receives.
     */
    private String title = "";
    private String desc = "";
    private String logo = "";
    private String name;
    /**
     * Both animations slide vertically by the button's own height over 500 ms: show goes from 1 to
     * 0, hide goes from 0 to 1.
     */
    private TranslateAnimation mShowAnim;
    private TranslateAnimation hiddenAmin;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10134:


                HelpTopicInfoBean helpInfo = (HelpTopicInfoBean) msg.obj;
                // An error of 0 means success; any other value carries errmsg.
                if (helpInfo.getError() == 0) {
                    updata(helpInfo);
                } else {
                    // A failed first page only stops the refresh spinner. A failed later page
                    // undoes the increment: if loading page 3 fails, page returns to 2, so the
                    // next load-more asks for page 3 again.
                    if (page == 1) {
                        refreshView.finishRefresh();
                    } else {
                        page--;
                        refreshView.finishLoadMore();
                    }
                    promptDialog.showError(helpInfo.getErrmsg());
                }


                break;
            case 10257://收藏状态


                // getData() is dereferenced without a null check.
                ColletBean baseBean = (ColletBean) msg.obj;
                iscollect = baseBean.getData().getCollect();
                shareUtil.updata(iscollect);
                break;
            case 10259://提交成功
                promptDialog.showSuccess("感谢你的反馈");
                break;
            case 10260://提交失败
                BaseBean baseBean1 = (BaseBean) msg.obj;
                promptDialog.showError(baseBean1.getErrmsg());
                break;
            case 10261://屏蔽成功
                promptDialog.showSuccess("拉入黑名单");
                break;
            case 10297://提示
                String title = (String) msg.obj;
                promptDialog.showError(title);
                break;
            case 10296://删除成功
                // Removes the row at deletelocpostion directly from the adapter.
                locListAdapter.remove(deletelocpostion);
                break;

        }
    }

    @Override
    protected void getDataForNet() {

        TouTiaoApplication.getTtApi().helptopicinfo(page, id, handler);
    }

    private void updata(HelpTopicInfoBean helpTopicInfoBean) {
        TopicBean topic = helpTopicInfoBean.getData().getTopic();
        List<HelpInfoBean> mLocListInfos = helpTopicInfoBean.getData().getLists();
        // Page 1 refreshes the header and share fields, then clears the list before adding, so a
        // refresh replaces the rows instead of duplicating them.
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
            // A null or empty later page marks the end of the data.
            if (mLocListInfos == null || mLocListInfos.size() == 0) {
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                refreshView.finishLoadMore();
            }
        }
        // A null list is skipped. The adapter is notified either way.
        if (mLocListInfos != null) {
            mLocListitemInfolist.addAll(mLocListInfos);
        }

        locListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        image_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_more));
        // Reads the "id" and "name" extras, which HelpTopicListActivity supplies.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        View view = View.inflate(this, R.layout.head_topic, null);
        imagelogo = (ImageView) view.findViewById(R.id.image_logo);
        topictitle = (TextView) view.findViewById(R.id.tv_title);
        tvdesg = (TextView) view.findViewById(R.id.topic_desg);
        mLocListitemInfolist = new ArrayList<>();
        locListAdapter = new HomeListHelpAdapter(mLocListitemInfolist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(locListAdapter);
        // Added as a header, the topic info scrolls with the posts.
        locListAdapter.addHeaderView(view);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 8));
        locListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HelpTopicActivity.this, HelpDetailsActivity.class);
                // position is used directly as an index into mLocListitemInfolist.
                intent.putExtra("id", mLocListitemInfolist.get(position).getId());
                startActivity(intent);
            }
        });
        shareUtil = new ShareUtil();
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getDataForNet();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getDataForNet();

            }
        });
        // The arguments run fromX, toX, fromY, toY. Y going from 1 to 0 slides the button up from
        // one height below.
        mShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAnim.setDuration(500);
        hiddenAmin = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        hiddenAmin.setDuration(500);
        post_image.setVisibility(View.VISIBLE);
        // Hide the post button while scrolling, show it again once scrolling stops
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The button is shown only on reaching idle, and only if it is hidden.
                    if (post_image.getVisibility() == View.GONE) {
                        post_image.startAnimation(mShowAnim);
                        post_image.setVisibility(View.VISIBLE);
                        ishite = false;
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first scroll event hides the button. ishite keeps later events from
                // repeating the animation.
                if (post_image.getVisibility() == View.VISIBLE && !ishite) {
                    post_image.startAnimation(hiddenAmin);
                    post_image.setVisibility(View.GONE);
                    ishite = true;
                }
            }
        });
    }


    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;
            case R.id.image_right:
                // title, desc and logo are still empty strings if page 1 has not loaded yet.
                shareUtil.showShareDialog(null, this, 3, 16, id, "", title, desc, logo, -1, handler);
                break;
            case R.id.post_image:
                Intent intent = new Intent(this, PostActivity.class);
                // PostActivity receives this topic's name and id.
                intent.putExtra("name", name);
                intent.putExtra("id", id);
                intent.putExtra("type",2);
                startActivity(intent);

                break;


        }
    }

}
