/*
 * Shows a pull-to-refresh, load-more list of news items kept in a static list shared by every
 * instance, so rows outlive view and fragment recreation. When the view is created, the list is
 * seeded from the local database. If it is still empty, or the stored update time is judged stale,
 * a delayed 2000 message through the inherited handler starts a page-1 fetch. Network replies come
 * back to the same handler as 10022 or 10023 and go to resultHsnews, which replaces the list on
 * page 1 and appends on later pages. The isLoadingMore and refreshAfterLoad flags hold back a
 * pull-to-refresh that arrives while a load-more request is pending.
 */
package com.alvovik.zhangshangxian.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HuashestAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.HsNewsBean;
import com.alvovik.zhangshangxian.bean.HsnewsData;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 华社
 */

public class HuashestFragment extends BaseFragment implements
        AutoListView.OnLoadListener  {
    private PullToRefreshView pullToRefreshView;
    private AutoListView autoListView;
    private HuashestAdapter huashestAdapter;
    /**
     * Static, so onCreateView allocates it only when null, and rows loaded by an earlier instance
     * are reused.
     */
    private static List<HsnewsData> hsnewsDatas;
    /**
     * Cursor taken from a page-1 reply and sent with every later page request; getDataFromNet
     * resets it to 0 before each page-1 request.
     */
    private int maxid = 0;
    /**
     * isLoadingMore is true from onLoad until the next list reply arrives; refreshAfterLoad
     * records a pull made in that window so resultHsnews can run it afterwards.
     */
    private boolean isLoadingMore, refreshAfterLoad;

    public static HuashestFragment newInstance(int position, String name) {
        HuashestFragment newFragment = new HuashestFragment();
        Bundle paramsBundle = new Bundle();
        paramsBundle.putInt("position", position);
        paramsBundle.putString("name", name);
        newFragment.setArguments(paramsBundle);
        return newFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment built without newInstance has no arguments, so getArguments() returns null
        // and this line throws; both values are set before super.onCreate runs.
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
        if (hsnewsDatas == null) {
            hsnewsDatas = new ArrayList<>();
        }
        // initData runs before the adapter is built, but the fetch it schedules is posted as a
        // delayed handler message rather than run inline.
        initData();
        huashestAdapter = new HuashestAdapter(getActivity(), hsnewsDatas,handler);
        autoListView.setAdapter(huashestAdapter);
        autoListView.setOnLoadListener(this);
        autoListView.setResultSize(hsnewsDatas.size());
        pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a pending load-more runs once that reply is in.
                if (isLoadingMore) {
                    refreshAfterLoad = true;
                    return;
                }
                // Resetting page to 1 makes getDataFromNet treat this as a full refresh: it sets
                // isRefreshing, stamps the update time and clears maxid.
                page = 1;
                getDataFromNet();
            }
        });
        pullToRefreshView.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {
            @Override
            public void time() {
                // Shows the time getUpdate derives from SP_UPDATE_HS, the key getDataFromNet
                // stamps on each page-1 request.
                pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HS));
            }
        });
        return view;
    }

    private void initData() {
        // Database rows are read only into an empty list; a list still held from an earlier
        // instance is used as is.
        if (hsnewsDatas.size()==0){
            hsnewsDatas.addAll(TouTiaoApplication.getDbManager().getHuaShnewsData());
            autoListView.setResultSize(hsnewsDatas.size());
        }

        // Still empty after the database read means nothing can be shown, so a fetch is scheduled
        // unconditionally; otherwise isNeedUpdate on the stored time decides.
        if (hsnewsDatas.size() == 0) {
            page = 1;
            pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HS));
            // Message 2000 reaches updateUi after REFRESH_DELAY_START, which turns the spinner on
            // and calls getDataFromNet with page 1.
            handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
        } else {
            if (isNeedUpdate(SpConstant.SP_UPDATE_HS)) {
                page = 1;
                pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HS));
                handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);

            }else {
                if (hsnewsDatas.size()==0){
                    autoListView.setResultSize(lastSize);
                }

            }
        }
    }

    private void getDataFromNet() {
        // The time is stamped when the request is sent, not when it succeeds, so a failed refresh
        // still counts as an update for isNeedUpdate and the header.
        if (page == 1){
            isRefreshing  = true;
            TouTiaoApplication.getSp().edit().putLong(SpConstant.SP_UPDATE_HS,System.currentTimeMillis()).commit();
            maxid = 0;
        }
        // The same hsnews_size resource string is passed for both size parameters; the reply is
        // delivered to handler, not returned.
        TouTiaoApplication.getTtApi().hsnews(page,count,getResources().getString(R.string.hsnews_size),getResources().getString(R.string.hsnews_size),maxid,handler);
    }

    @Override
    void updateUi(Message msg) {
        // 2000: 开始刷新, 10022/10023: 请求成功/失败, 100000: 刷新列表
        if (msg.what == 2000) {
            pullToRefreshView.setRefreshing(true);
            getDataFromNet();
        }else if (msg.what == 10022) {
            HsNewsBean data = (HsNewsBean) msg.obj;
            resultHsnews(data);

        } else if (msg.what == 10023) {
            resultHsnews(null);
        }else if (msg.what == 100000){
            huashestAdapter.notifyDataSetChanged();
        }
    }

    private void resultHsnews(HsNewsBean data) {
        // A pull came in during this load-more: the reply is dropped without being applied and a
        // page-1 request takes its place, so the spinner stays on until that reply arrives.
        if (refreshAfterLoad) {
            refreshAfterLoad = false;
            isLoadingMore = false;
            page = 1;
            getDataFromNet();
            return;
        }
        // This runs for success and failure alike (data is null on failure), so the spinner and
        // isRefreshing are cleared unless a pull waits. An empty or failed result leaves the list
        // untouched.
        pullToRefreshView.setRefreshing(false);
        isRefreshing = false;
        isLoadingMore = false;
        if (data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() != 0) {
            // Passes the server's islast flag to the list footer before marking the load as
            // finished.
            autoListView.changeLoadDisplay(data.getData().getIslast());
            autoListView.onLoadComplete();
            // Only page 1 drops the old rows and takes the new maxid; later pages keep the cursor
            // from the first page.
            if (page == 1){
                hsnewsDatas.clear();
                maxid = data.getData().getMaxid();
            }
            //不保留重复数据。
            hsnewsDatas.removeAll(data.getData().getList());
            hsnewsDatas.addAll(data.getData().getList());
            huashestAdapter.notifyDataSetChanged();
        } else {
            autoListView.onLoadComplete();
            // Undoes onLoad's increment so the next scroll asks for the same page again, e.g. a
            // failed page 3 leaves page at 2 and the next onLoad requests 3.
            if (page > 1) {
                page = page - 1;
            }
        }


    }

    @Override
    public void onLoad() {
        // Ignored while a page-1 request is outstanding; isRefreshing is cleared only in
        // resultHsnews.
        if (!isRefreshing){
            page = page + 1;
            isLoadingMore = true;
            getDataFromNet();
        }
    }



}
