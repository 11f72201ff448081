/*
 * Shows a pull-to-refresh, load-more list of hot news with a banner header, filled first from the
 * local database and then from banner and news network calls. The static news and banner lists
 * outlive each fragment instance and are reloaded from the database only while empty.
 * getDataFromNet always requests both, replies arrive as messages in updateUi, and resultHotbanner
 * and resultHotnews merge them into the lists the adapter was built over. page, maxid,
 * isLoadingMore, refreshAfterLoad and the inherited isRefreshing keep a pull-refresh and a
 * load-more apart. The adapter's playback is stopped and restarted with onPause and onResume, and
 * the list view is handed out through onReturnListView.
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
import com.alvovik.zhangshangxian.adapter.HotAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBannerData;
import com.alvovik.zhangshangxian.bean.HotNewsBean;
import com.alvovik.zhangshangxian.bean.HotbannerBean;
import com.alvovik.zhangshangxian.bean.HotnewsData;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.interfaces.OnReturnListViewtListener;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class HotFragment extends BaseFragment implements AutoListView.OnLoadListener, OnReturnListViewtListener {
    public static HotFragment newInstance(int position, String name) {
        HotFragment f = new HotFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putString("name", name);
        f.setArguments(b);
        return f;
    }

    private AutoListView autoListView;
    private PullToRefreshView pullToRefreshView;
    /**
     * Static lists shared by every instance; hotAdapte is built over these same objects, so
     * clearing or filling them changes what it displays.
     */
    private static List<HotnewsData> hotnewsDatas;
    private static List<BaseBannerData> hotbannerDatas;
    private HotAdapter hotAdapte;
    /**
     * Cursor from the page-1 reply that every later page request carries; each page-1 fetch sets
     * it back to 0.
     */
    private int maxid =0;
    /**
     * isLoadingMore spans onLoad to the next news reply; refreshAfterLoad marks a pull made during
     * that span so it can run afterwards.
     */
    private boolean isLoadingMore, refreshAfterLoad;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        position = getArguments().getInt("position");
        name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_home_content, container,false);
        pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.fm_home_content_framelayout);
        autoListView = (AutoListView) view.findViewById(R.id.fm_home_content_atlistview);
        if(hotnewsDatas==null){
            hotnewsDatas = new ArrayList<>();
        }
        if(hotbannerDatas == null){
            hotbannerDatas = new ArrayList<>();
        }
        // Lists are filled before the adapter is made, so it opens on the cached items and
        // banners.
        initData();
        hotAdapte = new HotAdapter(getActivity(), hotnewsDatas, handler);
        hotAdapte.setDatas(hotbannerDatas);
        autoListView.setAdapter(hotAdapte);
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
                pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HOT));
            }
        });
        return view;
    }
    private void initData(){
        // Reads the database only when memory is empty, here with banner type 0, and gives
        // setResultSize the count read.
        if(hotnewsDatas.size()==0){
            hotnewsDatas.addAll(TouTiaoApplication.getDbManager().getHotnewsData());
            autoListView.setResultSize(hotnewsDatas.size());
        }
        if(hotbannerDatas.size() == 0){
            hotbannerDatas.addAll(TouTiaoApplication.getDbManager().getBanner(0));
        }
        // An empty list always schedules a page-1 fetch; with both filled, isNeedUpdate for
        // SP_UPDATE_HOT decides.
        if(hotnewsDatas.size()==0||hotbannerDatas.size()==0){
            page = 1;
            pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HOT));
            // Message 2000 fires after REFRESH_DELAY_START; in updateUi it shows the spinner and
            // calls getDataFromNet.
            handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
        }else{
            if(isNeedUpdate(SpConstant.SP_UPDATE_HOT)){
                page = 1;
                pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HOT));
               handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
            }else{
                if(hotnewsDatas.size()==0){
                    autoListView.setResultSize(lastSize);
                }
            }
        }
    }

    private void getDataFromNet() {
        // On page 1 the fetch counts as a refresh: isRefreshing blocks onLoad, the time is saved
        // under SP_UPDATE_HOT for getUpdate and isNeedUpdate, and maxid returns to 0 so no stale
        // cursor is sent.
        if(page == 1){
            isRefreshing = true;
            TouTiaoApplication.getSp().edit().putLong(SpConstant.SP_UPDATE_HOT, System.currentTimeMillis()).commit();
            maxid = 0;
        }
        // Banners are refetched with every page, sized by the screen width followed by a resource
        // suffix.
        TouTiaoApplication.getTtApi().hotbanner((ScreenUtil.getScreenWidth(getActivity()) + getResources().getString(R.string.hotnews_banner_size)), handler);
        TouTiaoApplication.getTtApi().hotnews(page, count, getResources().getString(R.string.hotnews_one_size), getResources().getString(R.string.hotnews_three_size), maxid, handler);
    }
    @Override
    public void onLoad() {
        // Skipped during a page-1 refresh so page cannot advance mid-reload; otherwise it advances
        // page and flags a load-more.
        if (!isRefreshing) {
            System.out.println("activity--onLoad");
            page++;
            isLoadingMore = true;
            getDataFromNet();
        }
    }

    @Override
    void updateUi(Message msg) {
        // 2000 is the delayed start from initData; the other codes hand over the banner or news
        // bean, and the failure codes pass null into the same result methods.
        if (msg.what == 2000) {
            pullToRefreshView.setRefreshing(true);
            getDataFromNet();
        } else if (msg.what == 10018) {
            HotbannerBean bean = (HotbannerBean) msg.obj;
            resultHotbanner(bean);
        } else if (msg.what == 10019) {
            resultHotbanner(null);
        } else if (msg.what == 10020) {
            HotNewsBean bean = (HotNewsBean) msg.obj;
            resultHotnews(bean);
        } else if (msg.what == 10021) {
            resultHotnews(null);
        } else if (msg.what == 100000) {
            // The null check skips the redraw when no adapter has been built yet.
            if (hotAdapte != null) {
                hotAdapte.notifyDataSetChanged();
            }
        }
    }
    private void resultHotbanner(HotbannerBean bean) {
        // The spinner stops on the banner reply alone; an empty or failed reply leaves the current
        // banners in place.
        pullToRefreshView.setRefreshing(false);
        if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
            return;
        }
        hotbannerDatas.clear();
        hotbannerDatas.addAll(bean.getData());
        if (hotAdapte != null) {
            // With equal sizes, ids are compared index by index and only the first mismatch resets
            // and redraws; for example, 4 held and 4 arriving with the same ids redraws nothing,
            // while 4 held and 5 arriving always resets.
            if (hotAdapte.hotbanerSize() == 0) {
                hotAdapte.setDatas(hotbannerDatas);
                hotAdapte.notifyDataSetChanged();
            } else if (hotAdapte.hotbanerSize() == hotbannerDatas.size()) {
                for (int i = 0; i < hotbannerDatas.size(); i++) {
                    if (hotbannerDatas.get(i).getNewsid() != hotAdapte.getDatas().get(i).getNewsid()) {
                        hotAdapte.setDatas(hotbannerDatas);
                        hotAdapte.notifyDataSetChanged();
                        return;
                    }
                }
            } else {
                hotAdapte.setDatas(hotbannerDatas);
                hotAdapte.notifyDataSetChanged();
            }
        }
    }
    private void resultHotnews(HotNewsBean bean) {
        // A pull made during load-more overrides it: the pending page's reply is dropped, both
        // flags are cleared, and page 1 is fetched again from a zero cursor.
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
        // An empty or failed page completes the load-more and steps page back; the list and maxid
        // stay unchanged.
        if (bean == null || bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().size() == 0) {
            // Page is stepped back so the next scroll retries it; for example, an empty page 4
            // leaves page at 3, and the next onLoad asks for 4 again.
            if (page > 1) {
                page--;
            }
            autoListView.onLoadComplete();
            return;
        }
        autoListView.changeLoadDisplay(bean.getData().getIslast());
        autoListView.onLoadComplete();
        // Only page 1 takes a new maxid and replaces the list; later pages are appended.
        if (page == 1) {
            maxid = bean.getData().getMaxid();
            hotnewsDatas.clear();
        }
        // Removing equal items first, by their class's equals, keeps each one listed once, moved
        // to the end with the fresh copy.
        hotnewsDatas.removeAll(bean.getData().getList());
        hotnewsDatas.addAll(bean.getData().getList());
        hotAdapte.notifyDataSetChanged();
    }
    /**
     * Both playback calls are no-ops until onCreateView has built the adapter.
     */
    public void stopPlay() {
        if (hotAdapte != null) {
            hotAdapte.stop();
        }
    }

    public void reStart() {
        if (hotAdapte != null) {
            hotAdapte.restart();
        }
    }

    /**
     * Playback is halted before the base pause runs.
     */
    @Override
    public void onPause() {
        stopPlay();
        super.onPause();
    }

    /**
     * Playback restarts before the base resume runs; before the first onCreateView there is no
     * adapter and nothing happens.
     */
    @Override
    public void onResume() {
        reStart();
        super.onResume();
    }

    /**
     * Returns null until onCreateView has run, and a view from before the last recreation is
     * replaced when the view is rebuilt.
     */
    @Override
    public ListView onReturnListView() {
        return autoListView;
    }

}
