/*
 * Shows a video feed, a liked list or search results, with pull-to-refresh, load-more, sharing,
 * likes and item navigation. initView inflates the layout and the binder fills the view fields.
 * initData then sets up the adapter and its listeners and sends the first request. getvideolist
 * picks the endpoint from position: -1 means search by key, 0 means the video list, and any other
 * value means listlike. Replies come back as handler messages to updateUi. Message 10249 is merged
 * into videolist by updata, and message 10246 applies a like result to the row stored in
 * zanpostion. The fields page, isrefresh and zanpostion are shared between the listeners and the
 * reply handling.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.GraphicliveActivity;
import com.alvovik.zhangshangxian.activity.Live360Activity;
import com.alvovik.zhangshangxian.activity.LiveActivity;
import com.alvovik.zhangshangxian.activity.LoadAdPicActivity;
import com.alvovik.zhangshangxian.activity.NearActivity;
import com.alvovik.zhangshangxian.activity.NearVideoActivity;
import com.alvovik.zhangshangxian.activity.NewImagesActivity;
import com.alvovik.zhangshangxian.activity.NewSpecialActivity;
import com.alvovik.zhangshangxian.activity.NewVedioActivity;
import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.beans.LiveInfobean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeVideoListAdapter;
import com.alvovik.zhangshangxian.utils.AppInfoUtil;
import com.alvovik.zhangshangxian.utils.JsonUtils;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.alvovik.zhangshangxian.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VideoTopFragment extends com.alvovik.zhangshangxian.base.BaseFragment {

    /**
     * These view fields are package-private because VideoTopFragment$$ViewBinder assigns them
     * directly.
     */
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    ImageView animation_iv;
    private List<HomeListitemInfo> videolist = new ArrayList<>();
    private HomeVideoListAdapter homeVideoListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private int page = 1;

    @Override
    protected void updateUi(Message msg) {
        // Message 10249 carries a page of list items. Message 10246 carries the result of a like
        // toggle.
        switch (msg.what) {
            case 10249:
                List<HomeListitemInfo> homeListitemInfos = (List<HomeListitemInfo>) msg.obj;
                updata(homeListitemInfos);
                break;
            case 10246:
                ZanOKBean bean = (ZanOKBean) msg.obj;
                int zan = bean.getData().getZan();

                // A zan of 0 lowers the stored count and 1 raises it; for example, a count of 7
                // with zan 1 becomes 8. Any other value leaves the count unchanged, but iszan is
                // still set to it.
                if (zan == 0) {
                    int zancount = videolist.get(zanpostion).getZancount() - 1;
                    videolist.get(zanpostion).setZancount(zancount);
                } else if (zan == 1) {
                    int zancount = videolist.get(zanpostion).getZancount() + 1;
                    videolist.get(zanpostion).setZancount(zancount);
                }
                videolist.get(zanpostion).setIszan(zan);
                // The change is sent with payload 1 rather than as a full data set change.
                homeVideoListAdapter.notifyItemChanged(zanpostion, 1);
                break;
        }
    }

    /**
     * Holds the row of the last like tap. The like listener sets it before sending the request,
     * and the 10246 handler reads it when the reply arrives.
     */
    private int zanpostion = -1;


    public static VideoTopFragment newInstance(int position, String assress) {
        VideoTopFragment homeFragment = new VideoTopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("name", assress);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so position and name are already set while
        // the base class initialises. This only works for instances made through newInstance.
        super.position = getArguments().getInt("position");
        super.name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    private ShareUtil shareUtil;
    private String key;
    /**
     * Pull-to-refresh sets this to true and nothing in this class sets it back. Once set, every
     * page-1 reply clears the list first and schedules the animation to stop.
     */
    private boolean isrefresh = false;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_top_home, null);
        return view;
    }

    /**
     * 填充视频列表数据
     */
    @Override
    public void initData() {

        // The animation has to be created here, before getvideolist runs below, because
        // getvideolist starts it on page 1.
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        // The animation loops until it is stopped explicitly.
        animationDrawable.setOneShot(false);

        shareUtil = new ShareUtil();
        homeVideoListAdapter = new HomeVideoListAdapter(R.layout.item_home_video, videolist);
        linearLayoutManager = new LinearLayoutManager(mContext);

        homeRecycleview.setLayoutManager(linearLayoutManager);
        homeRecycleview.setAdapter(homeVideoListAdapter);
        // The adapter is given the same handler that receives the replies handled in updateUi.
        homeVideoListAdapter.sethandle(handler);
        //默认刷新
        getvideolist();

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull resets to page 1 and marks the load as a refresh, so updata replaces the
                // list instead of appending to it.
                page = 1;
                isrefresh = true;
                getvideolist();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request and is never moved back. An empty reply
                // instead ends paging through finishLoadMoreWithNoMoreData.
                page++;
                getvideolist();
            }
        });
        homeVideoListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_share:
                        // Sharing uses the tapped row's account, aid, channel, title, description
                        // and image.
                        HomeListitemInfo remarksInfoBean = videolist.get(position);
                        AccountBean accountBean = remarksInfoBean.getAccount();
                        String aid = remarksInfoBean.getAid();
                        shareUtil.showShareDialog(accountBean, mContext, 3, remarksInfoBean.getChannel(), aid, "", remarksInfoBean.getTitle(), remarksInfoBean.getDesc(), remarksInfoBean.getLitpic(),-1, handler);
                        break;
                    case R.id.ly_zan:
                        // The row is stored first so that the asynchronous like reply can find its
                        // item in updateUi.
                        zanpostion = position;
                        addzan(3, videolist.get(zanpostion).getAid());
                        break;
                }
            }
        });
        homeVideoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeListitemInfo homeListitemInfo = videolist.get(position);
                // Channel 5 items are dispatched by media_type. advert_hit is then reported for
                // every one of them, whatever branch was taken.
                if (homeListitemInfo.getChannel() == 5) {
                    // Media type 1 opens a web page from jumplinks, 2 routes by ad_channel, and 4
                    // opens an app's detail page. Any other type opens nothing.
                    switch (homeListitemInfo.getMedia_type()) {
                        case 1:
                            Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                            intent.putExtra("url", videolist.get(position).getJumplinks());
                            intent.putExtra("title", videolist.get(position).getTitle());
                            mContext.startActivity(intent);
                            break;
                        case 2:
                            switch (homeListitemInfo.getAd_channel()) {
                                case 2:
                                    Intent intent2 = new Intent(mContext, NewImagesActivity.class);
                                    intent2.putExtra("aid", homeListitemInfo.getAid());
                                    intent2.putExtra("channel", homeListitemInfo.getAd_channel());
                                    startActivity(intent2);
                                    break;
                                case 3:
                                    Intent intent3 = new Intent(mContext, NewVedioActivity.class);
                                    intent3.putExtra("aid", homeListitemInfo.getAid());
                                    intent3.putExtra("channel", homeListitemInfo.getAd_channel());
                                    startActivity(intent3);
                                    break;
                                case 4:
                                    Intent intent4 = new Intent(mContext, NewSpecialActivity.class);
                                    intent4.putExtra("aid", homeListitemInfo.getAid());
                                    intent4.putExtra("channel", homeListitemInfo.getAd_channel());
                                    startActivity(intent4);
                                    break;
                                case 6:
                                case 7:
                                    Intent intent6;
                                    // Type 3 reads the first media entry's url, width and height,
                                    // so the media list must not be empty for these items.
                                    if (homeListitemInfo.getType() == 3) {
                                        intent6 = new Intent(mContext, NearVideoActivity.class);
                                        intent6.putExtra("url", homeListitemInfo.getMedia().get(0).getUrl());
                                        intent6.putExtra("width", homeListitemInfo.getMedia().get(0).getPwidth());
                                        intent6.putExtra("height", homeListitemInfo.getMedia().get(0).getPheight());
                                    } else {
                                        intent6 = new Intent(mContext, NearActivity.class);
                                    }
                                    intent6.putExtra("id", homeListitemInfo.getAid());
                                    startActivity(intent6);
                                    break;
                                case 1:
                                case 8:
                                    Intent intent8 = new Intent(mContext, NewsAtlasActivity.class);
                                    intent8.putExtra("aid", homeListitemInfo.getAid());
                                    intent8.putExtra("channel", homeListitemInfo.getAd_channel());
                                    startActivity(intent8);
                                    break;
                                case 14:
                                    // Live details are fetched first, because the target activity
                                    // depends on the reply. A failed call shows a toast and opens
                                    // nothing.
                                    TouTiaoApplication.getTtApi().baseapi("https://api.example/api/living_info").addParams("objectid", homeListitemInfo.getAid()).build().execute(new StringCallback() {

                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastUtils.makeText(mContext, "网络请求失败", 0).show();
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            try {
                                                // The server may send "data":false. Rewriting it to
                                                // null lets it parse as no data, so nothing opens,
                                                // instead of raising JsonSyntaxException.
                                                response = response.replace("\"data\":false", "\"data\":null");
                                                // A null or false data field leaves getData() null,
                                                // so no activity is started.
                                                LiveInfobean infobean = JsonUtils.parseObjectFromJson(response, LiveInfobean.class);
                                                if (infobean.getData() != null) {
                                                    Intent intent;
                                                    LiveInfobean.DataBean datad = infobean.getData();
                                                    int ltype = datad.getLtype();
                                                    // isAllview 1 takes priority over ltype. For
                                                    // example, isAllview 0 with ltype 1 opens
                                                    // LiveActivity, and isAllview 0 with ltype 2 opens
                                                    // GraphicliveActivity.
                                                    if (datad.getIsAllview() == 1)
                                                        intent = new Intent(mContext, Live360Activity.class);
                                                    else if (ltype == 1)
                                                        intent = new Intent(mContext, LiveActivity.class);
                                                    else
                                                        intent = new Intent(mContext, GraphicliveActivity.class);
                                                    intent.putExtra("title", datad.getTitle());
                                                    intent.putExtra("url", datad.getZburl());
                                                    intent.putExtra("poster", datad.getLitpic());
                                                    intent.putExtra("aid", datad.getId());
                                                    intent.putExtra("isN", true);
                                                    intent.putExtra("living", datad.getLiving());
                                                    mContext.startActivity(intent);
                                                }
                                            } catch (JsonSyntaxException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    break;
                            }
                            break;
                        case 4:
                            String andApp = videolist.get(position).getAndApp();
                            AppInfoUtil.launchAppDetail(mContext, andApp, "");
                            break;
                    }
                    // This runs straight away, without waiting for the asynchronous live-info
                    // request started above.
                    TouTiaoApplication.getTtApi().advert_hit(homeListitemInfo.getPid(), homeListitemInfo.getId());


                } else {
                    // Items that are not channel 5 open the video detail screen with only the aid.
                    Intent intent = new Intent(mContext, NewVedioActivity.class);
                    intent.putExtra("aid", videolist.get(position).getAid());
                    startActivity(intent);
                }

            }
        });

        // The empty view shows "没有内容" whenever videolist has no items.
        View view0 = View.inflate(mContext, R.layout.empty_text_view, null);

        TextView tv_title = view0.findViewById(R.id.tv_title);

        tv_title.setText("没有内容");
        homeVideoListAdapter.setEmptyView(view0);
    }

    private AnimationDrawable animationDrawable;

    public void getvideolist() {
        // The loading animation starts only for first-page requests, and only updata's refresh
        // branch stops it later.
        if (page == 1)
            animationDrawable.start();
        // Search mode. With a blank key no request is sent, so the spinners and animation stop here.
        if (position == -1) {
            // A search with a blank key sends no request, so nothing would stop the spinners or
            // the animation unless this branch did.
            if (!TextUtils.isEmpty(key)) {
                TouTiaoApplication.getTtApi().search(key, "3", page, handler);
            } else {
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
                animationDrawable.stop();
            }
        } else if (position == 0)
            TouTiaoApplication.getTtApi().videolist(page, handler);
        else
            TouTiaoApplication.getTtApi().listlike(page, 3, handler);
    }

    /**
     * This only stores the key and resets to page 1. The search starts on the next getvideolist
     * call.
     */
    public void setkey(String key) {
        this.key = key;
        page = 1;
    }

    /**
     * On page 1, a refresh first clears the list and stops the animation after 1000 ms, then any
     * items are appended. On later pages, a non-empty batch is appended and load-more finishes; a
     * null or empty batch turns load-more off. For example, page 3 returning 0 items calls
     * finishLoadMoreWithNoMoreData.
     */
    private void updata(List<HomeListitemInfo> datas) {
        if (page == 1) {
            if (isrefresh) {
                refreshView.finishRefresh();
                // Stopping the animation 1000 ms later keeps it visible for at least a second
                // after the refresh ends.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.stop();
                    }
                }, 1000);
                videolist.clear();
                homeVideoListAdapter.notifyDataSetChanged();
            }
            if (datas != null && datas.size() > 0) {
                videolist.addAll(datas);
                homeVideoListAdapter.notifyDataSetChanged();
            }
        } else if (datas != null && datas.size() != 0) {
            refreshView.finishLoadMore();
            videolist.addAll(datas);
            homeVideoListAdapter.notifyDataSetChanged();
        } else {
            refreshView.finishLoadMoreWithNoMoreData();
        }
    }
}
