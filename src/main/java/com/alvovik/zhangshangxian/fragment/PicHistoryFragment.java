/*
 * Shows a paged list of live items, with a header holding a title and a description, a footer, and
 * an empty-state text. getDataForNet sends getlivedatas with the shared handler, and updateUi
 * turns message 10249 into a call to updata. updata replaces, appends to or prepends to livelist,
 * the list the adapter was built on. The islive flag, set through setlive before initData runs,
 * picks the mode: paged refresh and load-more, or refresh only, with page fixed at 0 and new rows
 * put on top. Chat room messages from JMessageClient can also add rows by id or remove them.
 */
package com.alvovik.zhangshangxian.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;

import com.google.gson.Gson;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.LiveBean;
import com.alvovik.zhangshangxian.beans.LiveMessBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.LiveinfoListAdapter;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PicHistoryFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10249:
                List<LiveBean.DataBean> data = (List<LiveBean.DataBean>) msg.obj;
                updata(data);
                break;
            default:
                break;
        }
    }

    RecyclerView homeRecycleview;
    /*
     * 直播的内容
     * */
    private LiveinfoListAdapter liveinfoListAdapter;
    SmartRefreshLayout refreshView;
    /**
     * Holds 0 in live mode. In paged mode it is 1 after a refresh and 2, 3 and so on after each
     * load-more. updata reads it to tell a first page from a later one.
     */
    private int page = 0;
    private List<LiveBean.DataBean> livelist = new ArrayList<>();

    private TextView tv_title;//直播信息
    private TextView tv_desc;
    private LinearLayout lt_desc;

    public static PicHistoryFragment newInstance(int position, String name) {
        PicHistoryFragment fragment = new PicHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments set by newInstance before super.onCreate runs. getArguments returns
        // null for an instance built without them, and this line would then throw.
        position = getArguments().getInt("position");
        name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    ImageView animation_iv;
    private AnimationDrawable animationDrawable;
    private boolean isrefresh = false;//true为刷新,false为加载更多

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_livehistory, null);
        return view;
    }

    @Override
    public void initData() {

        // This is a looping frame animation. getDataForNet starts it for page 1, and updata stops
        // it one second after a refresh reply.
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);

        liveinfoListAdapter = new LiveinfoListAdapter(livelist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(layoutManager);
        View head_livehistory = View.inflate(mContext, R.layout.head_livehistory, null);

        View view_bottom = View.inflate(mContext, R.layout.view_bottom, null);

        lt_desc = (LinearLayout) head_livehistory.findViewById(R.id.lt_desc);
        tv_title = (TextView) head_livehistory.findViewById(R.id.tv_title);
        tv_desc = (TextView) head_livehistory.findViewById(R.id.tv_desc);

        liveinfoListAdapter.addHeaderView(head_livehistory);
        liveinfoListAdapter.addFooterView(view_bottom);
        liveinfoListAdapter.setHeaderAndEmpty(true);
        View emptyView = View.inflate(mContext, R.layout.empty_text_view, null);
        // This local shadows the tv_title field, which still points at the header's title view
        // used by setdesc.
        TextView tv_title = (TextView) emptyView.findViewById(R.id.tv_title);
        tv_title.setText("没发现更多直播回顾(*^▽^*)");
        liveinfoListAdapter.setEmptyView(emptyView);
        homeRecycleview.setAdapter(liveinfoListAdapter);
        // islive is read only here, so setlive must be called before initData to get the live-mode
        // listeners.
        if (!islive) {
            //非直播间
            refreshView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Setting page to 1 and isrefresh makes the reply clear livelist before adding
                    // rows, so a refresh replaces the list.
                    page = 1;
                    isrefresh = true;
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
            refreshView.autoRefresh();
        } else {
            // Live mode has no load-more listener, and getDataForNet forces page to 0 for every
            // request.
            refreshView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    isrefresh = true;
                    getDataForNet();
                }
            });
            refreshView.autoRefresh();
        }
        // Chat room events reach onEventMainThread until onDestroy unregisters this fragment.
        JMessageClient.registerEventReceiver(this);
    }


    public void getDataForNet() {
        if (islive) {
            page = 0;
        }
        // In live mode page is 0 here, so the animation is not started, though updata still posts
        // its stop.
        if (page == 1) {
            animationDrawable.start();
        }
        // An empty JSON array is sent as the id list, while the 1002 chat path sends the received
        // ids instead.
        TouTiaoApplication.getTtApi().getlivedatas(name, "[]", page, handler);
    }


    /*刷新直播间*/
    private void updata(List<LiveBean.DataBean> data) {

        // A first-page reply that answers a refresh finishes the refresh, stops the animation
        // after 1000 ms and clears the list. Load-more replies, and 1002 chat replies (isrefresh
        // is false for both), keep the existing rows.
        if (page == 1 || page == 0) {
            if (isrefresh) {
                refreshView.finishRefresh();
                isrefresh = false;
                //delay一秒
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.stop();
                    }
                }, 1000);

                livelist.clear();
            }
        }
        // Live mode puts new rows on top, so livelist [A, B] with data [C] becomes [C, A, B]. A
        // null or empty reply changes nothing.
        if (islive) {
            if (data != null && data.size() > 0) {
                livelist.addAll(0, data);
                liveinfoListAdapter.notifyDataSetChanged();
            }
        } else {
            // Paged mode appends rows and ends the load-more spinner whether or not rows arrived.
            // It never marks the end of the data.
            if (data != null && data.size() > 0) {
                livelist.addAll(data);
                liveinfoListAdapter.notifyDataSetChanged();
                refreshView.finishLoadMore();
            } else {
                refreshView.finishLoadMore();
            }
        }
    }


    @Override
    public View getScrollableView() {
        return homeRecycleview;
    }

    /**
     * Needs initData to have run, since lt_desc and tv_title are found there. The container is
     * always shown. Each text view is shown and filled only when its string is non-empty;
     * otherwise it keeps its earlier state.
     */
    public void setdesc(String title, String desc) {
        lt_desc.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(desc);
        }

    }


    /**
     * The first ChatRoomMessageEvent after creation is dropped whole, whatever messages it
     * carries.
     */
    private boolean isfirst = true;

    public void onEventMainThread(ChatRoomMessageEvent event) {
        List<cn.jpush.im.android.api.model.Message> messages = event.getMessages();
        if (isfirst) {
            isfirst = false;
            return;
        }
        for (cn.jpush.im.android.api.model.Message msg : messages) {
            ContentType type = msg.getContentType();
            switch (type) {
                case custom:
                    String json = msg.getContent().toJson();
                    Gson gson = new Gson();
                    // The custom content is mapped to LiveMessBean. did must parse as a JSON array
                    // of ids; if it doesn't, the JSONException is logged and this message is
                    // skipped.
                    LiveMessBean liveMessBean = gson.fromJson(json, LiveMessBean.class);
                    String did = liveMessBean.getDid();
                    int type1 = liveMessBean.getType();
                    try {
                        JSONArray jsonArray = new JSONArray(did);


                        // 1001 does nothing, 1002 fetches the listed ids and 1003 removes them.
                        // Any other type is ignored.
                        if (type1 == 1001) {
                        } else if (type1 == 1002) {
                            // The reply comes back as message 10249 and goes through updata with
                            // the fragment's current page, so in live mode these rows go on top.
                            TouTiaoApplication.getTtApi().getlivedatas(name, did.toString(), 0, handler);
                        } else if (type1 == 1003) {//删除对应条目
                            // Each row is checked against every id, and after a removal i steps
                            // back so the row shifted into slot i is checked too. Example: with
                            // rows [a, b, c] and ids [b], b is removed at i = 1, i goes to 0, then
                            // 1 and c is checked.
                            for (int i = 0; i < livelist.size(); i++) {

                                for (int j = 0; j < jsonArray.length(); j++) {
                                    String jsonArray1 = (String) jsonArray.get(j);
                                    if (livelist.get(i).getId().equals(jsonArray1)) {
                                        livelist.remove(i);
                                        i--;
                                        break;
                                    }
                                }
                            }
                            liveinfoListAdapter.notifyDataSetChanged();
                        }
                        break;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);

    }

    private boolean islive = false;

    public void setlive(boolean isliv) {
        islive = isliv;
    }
}
