/*
 * Shows a pull-to-refresh, load-more list of activities fetched one page at a time through the
 * inherited handler. The list is an instance field rather than static, so it lasts as long as this
 * fragment object, and a new instance starts empty. onCreateView schedules a page-1 fetch when the
 * list is empty or the SP_UPDATE_PRO time is stale. Replies come back as 10026 or 10027, and
 * resultActlist replaces the list on page 1 and appends on later pages. A pull always restarts at
 * page 1, with no check for a pending load-more.
 */
package com.alvovik.zhangshangxian.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.PromotionsAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.PromotionsBean;
import com.alvovik.zhangshangxian.bean.PromotionsData;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表
 */

public class PromotionsFragment extends BaseFragment implements
        AutoListView.OnLoadListener {
    private PullToRefreshView pullToRefreshView;
    private AutoListView autoListView;
    private PromotionsAdapter promotionsAdapter;
    /**
     * Not static, so it is kept across view recreation of the same fragment object only.
     */
    private List<PromotionsData> promotionsDatas;
    public static PromotionsFragment newInstance(int position, String name) {
        PromotionsFragment newFragment = new PromotionsFragment();
        Bundle paramsBundle = new Bundle();
        paramsBundle.putInt("position", position);
        paramsBundle.putString("name", name);
        newFragment.setArguments(paramsBundle);
        return newFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        if (promotionsDatas == null) {
            promotionsDatas = new ArrayList<>();
        }
        // Cleared before initData, which may restore the previous page size from lastSize when no
        // fetch is needed.
        autoListView.setResultSize(0);
        initData();
        promotionsAdapter = new PromotionsAdapter(getActivity(), promotionsDatas, new ArrayList<>(), handler);
        autoListView.setAdapter(promotionsAdapter);
        autoListView.setOnLoadListener(this);
        pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 even if a load-more reply is still pending; resultActlist reads
                // whatever page holds when each reply arrives.
                page = 1;
                getDataFromNet();
            }
        });
        pullToRefreshView.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {
            @Override
            public void time() {
                pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_PRO));
            }
        });
        return view;
    }

    private void initData() {

        // An empty list always fetches; otherwise isNeedUpdate on the stored time decides.
        if (promotionsDatas.size() == 0) {
            page = 1;
            pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_PRO));
            handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);

        } else {
            if (isNeedUpdate(SpConstant.SP_UPDATE_PRO)) {
                page = 1;
                pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_PRO));
                handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);

            }else {
                // No fetch, so the list gets lastSize, which resultActlist sets to the row count
                // of the last non-empty page.
                autoListView.setResultSize(lastSize);
            }
        }
    }

    private void getDataFromNet() {
        // Page 1 blocks onLoad through isRefreshing and stamps the request time; there is no
        // cursor here, unlike the news fragments.
        if (page == 1){
            isRefreshing  = true;
            TouTiaoApplication.getSp().edit().putLong(SpConstant.SP_UPDATE_PRO,System.currentTimeMillis()).commit();
        }
        TouTiaoApplication.getTtApi().actlist(page,count,getResources().getString(R.string.hsnews_size),handler);
    }

    @Override
    void updateUi(Message msg) {
        // 2000: 开始刷新, 10026/10027: 请求成功/失败, 100000: 刷新列表
        if (msg.what == 2000) {
            pullToRefreshView.setRefreshing(true);
            getDataFromNet();
        }else if (msg.what == 10026) {
            PromotionsBean data = (PromotionsBean) msg.obj;
            resultActlist(data);

        } else if (msg.what == 10027) {
            resultActlist(null);
        }else if (msg.what == 100000){
            promotionsAdapter.notifyDataSetChanged();
        }
    }

    private void resultActlist(PromotionsBean data) {
        // Spinner and isRefreshing are cleared on success and on failure alike, which re-enables
        // onLoad.
        pullToRefreshView.setRefreshing(false);
        isRefreshing = false;
        if (data != null && data.getData() != null && data.getData().size() != 0) {
            lastSize = data.getData().size();
            autoListView.setResultSize(data.getData().size());
            // onLoadComplete is called only for load-more pages.
            if (page != 1){
                autoListView.onLoadComplete();
            }
            if (page == 1){
                promotionsDatas.clear();
            }
            //不保留重复数据。
            promotionsDatas.removeAll(data.getData());
            promotionsDatas.addAll(data.getData());
            promotionsAdapter.notifyDataSetChanged();
        } else if (page != 1) {
            page = page - 1;
            autoListView.onLoadComplete();
        }


    }

    @Override
    public void onLoad() {
        // Skipped during a page-1 request; unlike the news fragments, no load-more flag is set
        // here.
        if (!isRefreshing){
            page = page + 1;
            getDataFromNet();
        }
    }
}
