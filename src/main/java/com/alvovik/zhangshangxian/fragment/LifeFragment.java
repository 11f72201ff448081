/*
 * Shows a banner carousel above a pull-to-refresh, load-more news list, with both held in static
 * lists shared across instances. Each fetch sends two independent requests through the inherited
 * handler, one for the banners and one for a page of news. Their replies arrive as 10112/10113 and
 * 10108/10109 and go to resultLifebanner and resultLifenews in whatever order they come. A delayed
 * 2000 message starts a page-1 fetch when either list is empty or the time stored under
 * SP_UPDATE_HOT is stale. The carousel is stopped in onPause and restarted in onResume through the
 * adapter.
 */
package com.alvovik.zhangshangxian.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.LifeAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBannerData;
import com.alvovik.zhangshangxian.bean.LifeNewsBean;
import com.alvovik.zhangshangxian.bean.LifebannerBean;
import com.alvovik.zhangshangxian.bean.LifenewsData;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.interfaces.OnReturnListViewtListener;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活 fragment
 */

public class LifeFragment extends BaseFragment implements AutoListView.OnLoadListener, OnReturnListViewtListener {
    private AutoListView autoListView;
    private PullToRefreshView pullToRefreshView;
    private LifeAdapter lifeAdapter;
    /**
     * Static, like the news list below, so both survive instance recreation; onCreateView
     * allocates each only when null.
     */
    private static List<BaseBannerData> lifebannerDatas;
    private static List<LifenewsData> lifenewsDatas;
    private int maxid =0 ;
    /**
     * Same meaning as in the other news fragments: isLoadingMore covers a pending load-more, and
     * refreshAfterLoad holds a pull made during it.
     */
    private boolean isLoadingMore, refreshAfterLoad;


    public static LifeFragment newInstance(int position, String name) {
        LifeFragment newFragment = new LifeFragment();

        Bundle paramsBundle = new Bundle();
        paramsBundle.putInt("position", position);
        paramsBundle.putString("name", name);
        newFragment.setArguments(paramsBundle);
        return newFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Throws if the fragment was built without newInstance, since getArguments() is then null.
        position = getArguments().getInt("position");
        name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_content, container, false);
        pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.fm_home_content_framelayout);
        autoListView = (AutoListView) view.findViewById(R.id.fm_home_content_atlistview);
        if (lifenewsDatas == null) {
            lifenewsDatas = new ArrayList<>();
        }
        if (lifebannerDatas == null) {
            lifebannerDatas = new ArrayList<>();
        }
        initData();
        lifeAdapter = new LifeAdapter(getActivity(),lifenewsDatas,handler);
        // The adapter starts with whatever banners the static list still holds; resultLifebanner
        // replaces them when the server's set differs.
        lifeAdapter.setDatas(lifebannerDatas);
        autoListView.setAdapter(lifeAdapter);
        autoListView.setOnLoadListener(this);
        pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a pending load-more runs once that reply is in.
                if (isLoadingMore) {
                    refreshAfterLoad = true;
                    return;
                }
                page = 1;
                getDataFromNet();
            }
        });
        pullToRefreshView.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {
            @Override
            public void time() {
                // The header time reads SP_UPDATE_HOT, the same key getDataFromNet stamps on
                // page-1 requests.
                pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HOT));
            }
        });
        return view;
    }

    private void initData() {
        int banSize = lifebannerDatas.size();
        // Either list being empty triggers a full fetch, because one fetch reloads both, e.g.
        // cached news with no banners still refetches everything.
        if (lifenewsDatas.size()==0||lifebannerDatas.size() == 0) {
            page = 1;
            pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HOT));
            handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);

        } else {
            if (isNeedUpdate(SpConstant.SP_UPDATE_HOT)) {
                page = 1;
                pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HOT));
                handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
            }else {
                if (lifenewsDatas.size()==0){
                    autoListView.setResultSize(lastSize);
                }
            }
        }
    }

    private void getDataFromNet() {
        // The request time is stamped before the reply, so a failed refresh still resets the
        // staleness clock.
        if (page == 1){
            isRefreshing  = true;
            TouTiaoApplication.getSp().edit().putLong(SpConstant.SP_UPDATE_HOT,System.currentTimeMillis()).commit();
            maxid = 0;
        }
        // The banner is requested on every call, load-more included. Its size argument is the
        // screen width from ScreenUtil, joined as text with the hotnews_banner_size resource
        // string.
        TouTiaoApplication.getTtApi().lifebanner(ScreenUtil.getScreenWidth(getActivity())+getResources().getString(R.string.hotnews_banner_size),handler);
        // Uses the hotnews_one_size and hotnews_three_size resource strings, together with page,
        // count and maxid.
        TouTiaoApplication.getTtApi().lifenews(page,count,getResources().getString(R.string.hotnews_one_size),getResources().getString(R.string.hotnews_three_size),maxid,handler);

    }

    @Override
    public void onLoad() {
        // Skipped while a page-1 request is outstanding; isRefreshing is cleared only in
        // resultLifenews.
        if (!isRefreshing){
            System.out.println("activity--onLoad");
            page = page + 1;
            isLoadingMore = true;
            getDataFromNet();
        }

    }

    @Override
    void updateUi(Message msg) {
        // 2000: 开始刷新, 10112/10113: 轮播图成功/失败, 10108/10109: 列表成功/失败, 100000: 刷新列表
        if (msg.what == 2000) {
            pullToRefreshView.setRefreshing(true);
            getDataFromNet();
        }else if (msg.what == 10112) {
            LifebannerBean data = (LifebannerBean) msg.obj;

            resultLifebanner(data);
        } else if (msg.what == 10113) {
            resultLifebanner(null);
        }else if (msg.what == 10108) {
            LifeNewsBean data = (LifeNewsBean) msg.obj;
            resultLifenews(data);

        } else if (msg.what == 10109) {
            resultLifenews(null);
        }else if (msg.what == 100000) {
            // Guards a 100000 message that arrives before onCreateView has built the adapter.
            if (lifeAdapter!=null){
                lifeAdapter.notifyDataSetChanged();
            }
        }

    }

    private void resultLifebanner(LifebannerBean data) {
        // Hides the spinner as soon as the banner reply arrives, which may come before the news
        // reply from the same fetch.
        pullToRefreshView.setRefreshing(false);
        // An empty or failed banner reply leaves the current banners in place.
        if (data != null && data.getData() != null && data.getData().size() != 0) {
            lifebannerDatas.clear();
            lifebannerDatas.addAll(data.getData());


            if (lifeAdapter != null) {
                //首次填充数据
                if (lifeAdapter.hotbanerSize() == 0) {
                    lifeAdapter.setDatas(lifebannerDatas);
                    lifeAdapter.notifyDataSetChanged();
                } else {
                    //判断是否需要刷新
                    if (lifeAdapter.hotbanerSize() == lifebannerDatas.size()) {
                        for (int i = 0; i < lifebannerDatas.size(); i++) {
                            if (lifebannerDatas.get(i).getNewsid() != lifeAdapter.getDatas().get(i).getNewsid()) {
                                lifeAdapter.setDatas(lifebannerDatas);
                                lifeAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    } else {
                        // A different count always resets and notifies the adapter.
                        lifeAdapter.setDatas(lifebannerDatas);
                        lifeAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void resultLifenews(LifeNewsBean data) {
        // A pull arrived during this load-more, so this reply is discarded and a page-1 fetch of
        // banners and news is sent instead.
        if (refreshAfterLoad) {
            refreshAfterLoad = false;
            isLoadingMore = false;
            page = 1;
            getDataFromNet();
            return;
        }
        pullToRefreshView.setRefreshing(false);
        isRefreshing = false;
        isLoadingMore = false;
        if (data != null && data.getData() != null && data.getData().size() != 0) {
            // Passes this page's row count to the list and ends the load-more state.
            autoListView.setResultSize(data.getData().size());
            autoListView.onLoadComplete();
            if (page == 1){
                // Only page 1 replaces the rows; later pages append.
                lifenewsDatas.clear();
            }
            //不保留重复数据。
            lifenewsDatas.removeAll(data.getData());
            lifenewsDatas.addAll(data.getData());
            lifeAdapter.notifyDataSetChanged();
        } else {
            autoListView.onLoadComplete();
            if (page > 1) {
                // Rolls back onLoad's increment so a failed or empty page is requested again on
                // the next scroll; page 1 never goes lower.
                page = page - 1;
            }
        }
    }

    /**
     * 停止轮播图
     */
    public void stopPlay() {
        // Null before onCreateView, so a call from outside before then does nothing.
        if (lifeAdapter != null) {
            lifeAdapter.stop();
        }
    }

    /**
     * 开始轮播图
     */
    public void reStart() {
        if (lifeAdapter != null) {
            lifeAdapter.restart();
        }
    }

    @Override
    public void onPause() {
        // The carousel runs only between onResume and onPause, so it does not keep playing while
        // the fragment is paused.
        stopPlay();
        super.onPause();
    }

    @Override
    public void onResume() {
        reStart();
        super.onResume();
    }

    @Override
    public ListView onReturnListView() {
        // Returns null if onCreateView has not run yet.
        return autoListView;
    }
}
