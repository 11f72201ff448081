/*
 * Lists voice replies matching a search key, page by page, and lets the user follow a reply's
 * account. initData wires the list and the refresh listeners and loads page 1 at once.
 * getdatafofnet sends getvoicereplylist, and updateUi routes message 10328 to updata, which
 * rewrites helplists in place. A tap on either follow icon stores the row in followItem and calls
 * addfollow. Message 10245 then writes the returned follow state onto that same row. Tapping a row
 * opens HelpDetailsActivity with its objectid.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.HelpDetailsActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.HelpVoiceListBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeListVoiceAdapter;
import com.alvovik.zhangshangxian.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchVoiceFragment extends BaseFragment {

    /**
     * The search text sent with each request, which stays empty until setkey is called.
     */
    private String key = "";

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10245:
                // msg.obj is a FollowedBean whose getData().getFollow() gives the new state for
                // followItem.
                FollowedBean data3 = (FollowedBean) msg.obj;
                //将相应的数据改变
                int follow = data3.getData().getFollow();
                // followItem is the row tapped when the request was sent. If the list was
                // reloaded before this reply, that row is no longer shown and nothing is changed.
                int followIndex = helplists.indexOf(followItem);
                // indexOf finds the row through DataBean's equals.
                if (followIndex >= 0) {
                    helplists.get(followIndex).setIsFollow(follow);
                }
                homeListHelpAdapter.notifyDataSetChanged();
                break;
            case 10328:
                HelpVoiceListBean data = (HelpVoiceListBean) msg.obj;
                updata(data);
                break;

            default:
                break;
        }
    }

    RecyclerView homeRecycleview;
    private HomeListVoiceAdapter homeListHelpAdapter;
    SmartRefreshLayout refreshView;
    private int page = 1;

    public static SearchVoiceFragment newInstance() {
        SearchVoiceFragment fragment = new SearchVoiceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // newInstance puts no "name" into the arguments, so this yields null unless the caller
        // replaces them.
        name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }


    ImageView animation_iv;
    private AnimationDrawable animationDrawable;
    private ArrayList<HelpVoiceListBean.DataBean> helplists;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_helplist, null);
        return view;
    }

    /**
     * Leaves page as it is. A refresh afterwards resets page to 1 and reloads with the new key.
     */
    public void setkey(String key) {

        this.key = key;
    }

    @Override
    public void initData() {
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);
        helplists = new ArrayList<>();
        homeListHelpAdapter = new HomeListVoiceAdapter(R.layout.item_helpvoice, helplists);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(linearLayoutManager);

        homeRecycleview.setAdapter(homeListHelpAdapter);

        homeRecycleview.addItemDecoration(new SpaceItemDecoration(mContext, 8));

        refreshView.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getdatafofnet();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getdatafofnet();
            }
        });
        // The first load happens here with whatever key is set, so setkey must run before initData
        // for the first page to be filtered.
        getdatafofnet();

        homeListHelpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, HelpDetailsActivity.class);
                // Rows here carry getObjectid rather than getId. No header is added, so position
                // indexes helplists directly.
                intent.putExtra("id", helplists.get(position).getObjectid());
                mContext.startActivity(intent);
            }
        });
        homeListHelpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both follow icons run the same code, sending the type and objectid of the row's
                // account to addfollow.
                switch (view.getId()) {
                    case R.id.image_follow:
                        followpostion = position;
                        // The row object is kept, not just its index, so the 10245 reply can still
                        // find it with indexOf after the list has shifted.
                        followItem = helplists.get(position);
                        addfollow(helplists.get(position).getAccount().getType(), helplists.get(position).getAccount().getObjectid());
                        break;
                    case R.id.image_followed:
                        followpostion = position;
                        followItem = helplists.get(position);
                        addfollow(helplists.get(position).getAccount().getType(), helplists.get(position).getAccount().getObjectid());
                        break;
                }
            }
        });

    }

    public void getdatafofnet() {
        // Needs initData to have run, since animationDrawable is created there. The animation
        // starts only for page 1.
        if (page == 1) {
            animationDrawable.start();
        }
        TouTiaoApplication.getTtApi().getvoicereplylist(page, key, handler);
    }

    public void updata(HelpVoiceListBean data1) {
        List<HelpVoiceListBean.DataBean> data = data1.getData();
        // Page 1 replaces the list: a refresh reply with rows [x, y] leaves helplists as [x, y],
        // whatever it held before. The animation stops 1000 ms later.
        if (page == 1) {
            if (refreshView != null) {
                refreshView.finishRefresh();
            }
            //delay一秒
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            }, 1000);
            helplists.clear();
            if (data != null && data.size() > 0) {

                helplists.addAll(data);
            }

        } else {
            // An empty later page marks that there is no more data, without stepping page back.
            if (data != null && data.size() != 0) {
                refreshView.finishLoadMore();
                helplists.addAll(data);
            } else {
                refreshView.finishLoadMoreWithNoMoreData();
            }
        }

        homeListHelpAdapter.notifyDataSetChanged();
    }

    private int followpostion;
    /**
     * Only the last tapped row is kept. If two follow taps overlap, the reply to the earlier tap
     * is applied to the later row.
     */
    private HelpVoiceListBean.DataBean followItem;

}
