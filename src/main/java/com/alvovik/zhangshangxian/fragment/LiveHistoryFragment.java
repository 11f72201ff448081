/*
 * Shows a paged list of past broadcasts for the live given by the name argument. The list sits
 * under a header that can show a title and description, and the fragment hands the list to
 * HeaderScrollHelper as its scrollable view. initData wires the adapter and the refresh callbacks,
 * then autoRefresh starts the first refresh. A refresh resets page to 1 and load more increments
 * it, and both call getDataForNet. The API reply reaches updateUi and then updata, which clears
 * the list on a refresh and appends each non-empty page.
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

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.LiveBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.LiveinfoListAdapter;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LiveHistoryFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    private LinearLayout lt_desc;
    private TextView tv_title, tv_desc;
    /**
     * This backing list is shared with the adapter and is changed in place, so the adapter sees
     * each clear and append after notifyDataSetChanged.
     */
    private List<LiveBean.DataBean> livelist = new ArrayList<>();
    private LiveinfoListAdapter liveinfoListAdapter;
    /**
     * It starts at 0; the refresh listener sets it to 1 before the first request is sent.
     */
    private int page;
    /**
     * It is set on refresh, and together with page == 1 it marks a reply that replaces the list
     * rather than extending it.
     */
    private boolean isrefresh = false;
    private AnimationDrawable animationDrawable;
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    ImageView animation_iv;

    public static LiveHistoryFragment newInstance(int postion, String name) {
        LiveHistoryFragment newFragment = new LiveHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", postion);
        bundle.putString("name", name);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        position = getArguments().getInt("position");
        name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            // live history list
            case 10249:
                List<LiveBean.DataBean> body = (List<LiveBean.DataBean>) msg.obj;
                updata(body);
                break;
        }
    }

    @Override
    public View initView() {
        View inflate = View.inflate(mContext, R.layout.fragment_livehistory, null);
        return inflate;
    }

    @Override
    public void initData() {
        // The animation-list drawable is read back from the image view so it can be started and
        // stopped. It loops until updata stops it, one second after a refresh reply.
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);

        liveinfoListAdapter = new LiveinfoListAdapter(livelist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(linearLayoutManager);
        View head = View.inflate(mContext, R.layout.head_livehistory, null);
        lt_desc = (LinearLayout) head.findViewById(R.id.lt_desc);
        tv_title = (TextView) head.findViewById(R.id.tv_title);
        tv_desc = (TextView) head.findViewById(R.id.tv_desc);
        // The header and empty views both live in the adapter. setHeaderAndEmpty(true) keeps the
        // header visible while the empty view is shown, so the title block stays when there is no
        // history.
        liveinfoListAdapter.setHeaderView(head);
        View inflate = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
        textView.setText("没发现更多直播回顾(*^▽^*)");
        liveinfoListAdapter.setEmptyView(inflate);

        homeRecycleview.setAdapter(liveinfoListAdapter);
        liveinfoListAdapter.setHeaderAndEmpty(true);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isrefresh = true;
                getDataForNet();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getDataForNet();
            }
        });
        // autoRefresh runs the refresh listener above, which sends the first request for page 1.
        refreshView.autoRefresh();

    }

    public void getDataForNet() {
        // Only a first-page request starts the loading animation.
        if (page == 1) {
            animationDrawable.start();
        }
        TouTiaoApplication.getTtApi().getlivedata(name, page, handler);

    }

    private void updata(List<LiveBean.DataBean> body) {
        // On a refresh reply the refresh indicator closes at once, the animation stops after 1000
        // ms, and the old items are cleared before the new page is added.
        if (page == 1 && isrefresh) {
            refreshView.finishRefresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            }, 1000);
            livelist.clear();
            liveinfoListAdapter.notifyDataSetChanged();
        }
        // An empty or null page adds nothing but still ends the load-more state, so a later pull
        // can request again.
        if (body != null && body.size() > 0) {
            livelist.addAll(body);
            liveinfoListAdapter.notifyDataSetChanged();
            refreshView.finishLoadMore();
        } else {
            refreshView.finishLoadMore();

        }
    }

    @Override
    public View getScrollableView() {
        return homeRecycleview;
    }

    /**
     * Shows the header block and fills only the non-empty parts. It must run after initData,
     * because lt_desc and the two text views come from the header inflated there.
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
}
