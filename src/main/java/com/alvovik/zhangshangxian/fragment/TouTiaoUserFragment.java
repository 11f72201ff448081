/*
 * Lists search results for a keyword in a pull-to-refresh RecyclerView and lets the user follow a
 * listed entry. setkey stores the keyword and resets the page, and getlist then sends a search
 * with the key, name and page. The handler delivers results as code 10249 to updata, and follow
 * replies as 10245 or 10243. Follow replies are matched to tapped rows through the followBeans
 * queue.
 */
package com.alvovik.zhangshangxian.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.SearchToutiaoBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.ToutiaoListAdapter;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;

public class TouTiaoUserFragment extends BaseFragment {
    @Bind(R.id.home_recycleview)
    RecyclerView homeRecycleview;
    @Bind(R.id.video_full_container)
    FrameLayout videoFullContainer;

    @Bind(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @Bind(R.id.animation_iv)
    ImageView animation_iv;

    private AnimationDrawable animationDrawable;

    /**
     * 1-based search page. setkey and refresh reset it to 1 and load-more raises it.
     */
    private int page = 1;

    private List<SearchToutiaoBean.DataBean> mLocListitemInfolist;
    private ToutiaoListAdapter mUserListAdapter;

    /**
     * Search keyword from setkey. While it is null or empty, getlist sends nothing.
     */
    private String key;

    /**
     * followpostion holds the index of the last tapped follow button. The rows whose follow reply
     * is still due are kept in followBeans, oldest first.
     */
    private int zanpostion;
    private int followpostion;
    private final List<SearchToutiaoBean.DataBean> followBeans = new ArrayList<>();


    @Override
    protected void updateUi(Message message) {
        // Codes not listed here are ignored.
        switch (message.what) {
            // Each follow reply goes to the oldest row still waiting for one, so a second tap
            // before the first reply does not move the first reply.
            case 10245:
                //关注
                FollowedBean followedBean = (FollowedBean) message.obj;
                FollowedBean.DataBean data = followedBean.getData();
                int follow = data.getFollow();
                if (!followBeans.isEmpty()) {
                    // The queue holds row objects, not indexes, so reloading the list before the
                    // reply still updates the row that was tapped.
                    followBeans.remove(0).setIsfollow(follow);
                }
                 // Redraws so the follow button shows the new follow value.
                 mUserListAdapter.notifyDataSetChanged();
                break;
            case 10243:
                // A failed follow also answers the oldest waiting row.
                if (!followBeans.isEmpty()) {
                    followBeans.remove(0);
                }
                break;
            case 10249:
                // Unchecked cast: the reply is expected to be a list of search result rows.
                List<SearchToutiaoBean.DataBean> dataBeans = (List<SearchToutiaoBean.DataBean>) message.obj;
                updata(dataBeans);
                break;
        }
    }

    public static TouTiaoUserFragment newInstance(int position, String name) {
        TouTiaoUserFragment fragment = new TouTiaoUserFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Stored with putInt in newInstance and read with getInt, so the two key types must match;
        // position and name are not declared in this class.
        position = getArguments().getInt("position");
        name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_top_home, null);
    }

    @Override
    public void initData() {
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);
        mLocListitemInfolist = new ArrayList<>();
        // The adapter draws each row with item_userlists and shares mLocListitemInfolist, which
        // updata changes in place.
        mUserListAdapter = new ToutiaoListAdapter(R.layout.item_userlists, mLocListitemInfolist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(linearLayoutManager);
        homeRecycleview.setAdapter(mUserListAdapter);
        getlist();

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh returns to page 1, so its reply replaces the list.
                page = 1;
                getlist();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised even when getlist returns early because key is empty.
                page++;
                getlist();
            }
        });
        mUserListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mUserListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_follow:
                        // Tapping the follow button of row 3 queues row 3's object and sends its
                        // id.
                        followpostion = position;
                        // addfollow sends nothing when logged out, so no reply is awaited then.
                        if (LoginInfoUtil.isLogin()) {
                            followBeans.add(mLocListitemInfolist.get(position));
                        }
                        // The request carries 1 and the row's id. Its reply comes back through
                        // updateUi.
                        addfollow(1, mLocListitemInfolist.get(position).getId());
                        break;
                }
            }
        });
        //设置空view
        View view = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView textView = ((TextView) view.findViewById(R.id.tv_title));
        textView.setText("没有内容");
        mUserListAdapter.setEmptyView(view);

    }

    public void getlist() {
        // With a null or empty key, nothing is loaded, so end any refresh and load-more.
        if (TextUtils.isEmpty(key)) {
            refreshView.finishRefresh();
            refreshView.finishLoadMore();
            return;
        }
        if (page == 1) {
            // Only the first page starts the animation, and only updata's page-1 branch stops it.
            animationDrawable.start();
        }
        if (!TextUtils.isEmpty(key)) {
            TouTiaoApplication.getTtApi().search(key, name, page, handler);
        }
    }

    /**
     * Does not load anything: the caller must call getlist after setting the key.
     */
    public void setkey(String key) {
        this.key = key;
        page = 1;
    }

    private void updata(List<SearchToutiaoBean.DataBean> searchToutiaobean) {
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
            // A null result on a later page ends load-more and marks that no more data remains.
            if (searchToutiaobean == null) {
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                refreshView.finishLoadMore();
            }
        }
        // A null result adds no rows but still redraws.
        if (null!=searchToutiaobean){
            mLocListitemInfolist.addAll(searchToutiaobean);
        }
        mUserListAdapter.notifyDataSetChanged();
    }
}
