/*
 * Shows a pull-to-refresh, load-more list of news items under a banner header, filled first from
 * the local database and then from two network calls. The news and banner lists are static, so
 * they outlive any single fragment and are reloaded from the database only while empty.
 * getDataFromNet always requests both banners and news, and the replies come back as messages to
 * updateUi, which routes them to resultBaguabanner and resultBaguanews. page, maxid, the
 * isLoadingMore and refreshAfterLoad flags and the inherited isRefreshing flag keep a pull-refresh
 * and a load-more from running over each other.
 */
package com.alvovik.zhangshangxian.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.BuguaAdapte;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBannerData;
import com.alvovik.zhangshangxian.bean.BuguaNewsBean;
import com.alvovik.zhangshangxian.bean.BuguaNewsData;
import com.alvovik.zhangshangxian.bean.BuguabannerBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class GossipFragment extends BaseFragment implements AutoListView.OnLoadListener {
    public static GossipFragment newInstance(int position, String name) {
        GossipFragment f = new GossipFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putString("name", name);
        f.setArguments(b);
        return f;
    }
    private AutoListView autoListView;
    private PullToRefreshView pullToRefreshView;
    /**
     * Static lists shared by every instance; the adapter is built over these same objects, so
     * clear and addAll on them change what it shows.
     */
    private static List<BuguaNewsData> buguaNewsDatas;
    private static List<BaseBannerData> buguabannerDatas;
    private BuguaAdapte buguaAdapte;
    /**
     * Cursor taken from the first page's reply and sent with every later page request; it is reset
     * to 0 on each page-1 fetch.
     */
    private int maxid =0;
    /**
     * isLoadingMore runs from onLoad until the next news reply; refreshAfterLoad records a pull
     * that arrived while a load-more was still pending.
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
        if(buguaNewsDatas==null){
            buguaNewsDatas = new ArrayList<>();
        }
        if(buguabannerDatas == null){
            buguabannerDatas = new ArrayList<>();
        }
        // initData fills the lists before the adapter exists, so the adapter starts with the
        // cached items and banners.
        initData();
        buguaAdapte = new BuguaAdapte(getActivity(), buguaNewsDatas, handler);
        buguaAdapte.setDatas(buguabannerDatas);
        autoListView.setAdapter(buguaAdapte);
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
                pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_BUGUA));
            }
        });
        return view;
    }
    private void initData(){
        // The database is read only when memory holds nothing; setResultSize is given the number
        // of items read.
        if(buguaNewsDatas.size()==0){
            buguaNewsDatas.addAll(TouTiaoApplication.getDbManager().getBaguanewsData());
            autoListView.setResultSize(buguaNewsDatas.size());
        }
        if(buguabannerDatas.size() == 0){
            buguabannerDatas.addAll(TouTiaoApplication.getDbManager().getBanner(2));
        }
        // If either list is still empty, a page-1 refresh is always scheduled; otherwise one is
        // scheduled only when isNeedUpdate returns true for this key.
        if(buguaNewsDatas.size()==0||buguabannerDatas.size()==0){
            page = 1;
            pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_BUGUA));
            // Posts message 2000 after REFRESH_DELAY_START; updateUi handles that code by showing
            // the spinner and calling getDataFromNet.
            handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
        }else{
            if(isNeedUpdate(SpConstant.SP_UPDATE_BUGUA)){
                page = 1;
                pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_BUGUA));
               handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
            }else{
                if(buguaNewsDatas.size()==0){
                    autoListView.setResultSize(lastSize);
                }
            }
        }
    }

    private void getDataFromNet() {
        // Page 1 marks a refresh: isRefreshing makes onLoad ignore scroll loads, the current time
        // is stored under the key that getUpdate and isNeedUpdate are passed, and maxid is cleared
        // so the first page carries no cursor.
        if(page == 1){
            isRefreshing = true;
            TouTiaoApplication.getSp().edit().putLong(SpConstant.SP_UPDATE_BUGUA, System.currentTimeMillis()).commit();
            maxid = 0;
        }
        // The banner size argument is the screen width followed by a resource suffix; banners are
        // requested again on every page, not only on page 1.
        TouTiaoApplication.getTtApi().baguabanner((ScreenUtil.getScreenWidth(getActivity()) + getResources().getString(R.string.hotnews_banner_size)), handler);
        TouTiaoApplication.getTtApi().baguanews(page, count, getResources().getString(R.string.hotnews_one_size), getResources().getString(R.string.hotnews_three_size),maxid, handler);
    }

    @Override
    public void onLoad() {
        // Ignored while a page-1 refresh is in flight, so page is never bumped in the middle of a
        // reload.
        if (!isRefreshing) {
            page++;
            isLoadingMore = true;
            getDataFromNet();
        }
    }
    @Override
    void updateUi(Message msg) {
        // 2000 is the delayed start posted by initData; the other codes carry the banner or news
        // bean, and the failure codes pass null so the result methods take their empty path.
        if (msg.what == 2000) {
            pullToRefreshView.setRefreshing(true);
            getDataFromNet();
        } else if (msg.what == 10032) {
            BuguabannerBean bean = (BuguabannerBean) msg.obj;
            resultBaguabanner(bean);
        } else if (msg.what == 10033) {
            resultBaguabanner(null);
        } else if (msg.what == 10034) {
            BuguaNewsBean bean = (BuguaNewsBean) msg.obj;
            resultBaguanews(bean);
        } else if (msg.what == 10035) {
            resultBaguanews(null);
        } else if (msg.what == 100000) {
            buguaAdapte.notifyDataSetChanged();
        }
    }
    private void resultBaguabanner(BuguabannerBean bean) {
        // The spinner stops as soon as the banner reply lands, whether or not the news has
        // arrived; an empty or failed reply keeps the banners already held.
        pullToRefreshView.setRefreshing(false);
        if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
            return;
        }
        buguabannerDatas.clear();
        buguabannerDatas.addAll(bean.getData());
        if (buguaAdapte != null) {
            // Example: the adapter holds 3 banners and 3 arrive, so ids are compared index by
            // index, and the first mismatch resets and redraws while 3 matches cause no redraw; 2
            // or 4 arriving always resets.
            if (buguaAdapte.buguabanerSize() == 0) {
                buguaAdapte.setDatas(buguabannerDatas);
                buguaAdapte.notifyDataSetChanged();
            } else if (buguaAdapte.buguabanerSize() == buguabannerDatas.size()) {
                for (int i = 0; i < buguabannerDatas.size(); i++) {
                    if (buguabannerDatas.get(i).getNewsid() != buguaAdapte.getDatas().get(i).getNewsid()) {
                        buguaAdapte.setDatas(buguabannerDatas);
                        buguaAdapte.notifyDataSetChanged();
                        return;
                    }
                }
            } else {
                buguaAdapte.setDatas(buguabannerDatas);
                buguaAdapte.notifyDataSetChanged();
            }
        }
    }
    private void resultBaguanews(BuguaNewsBean bean) {
        // A deferred pull wins: say page 3 was loading when the user pulled, then page 3's reply
        // is dropped, flags are cleared, page becomes 1 and a fresh fetch starts that also resets
        // maxid.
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
        // An empty or failed page clears the refreshing flags, completes the load-more and steps
        // page back; the list and maxid stay as they were.
        if (bean == null || bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().size() == 0) {
            // Stepping back lets the next onLoad ask for the same page again; for example, an
            // empty page 2 returns page to 1 and the next scroll requests 2 once more.
            if (page > 1) {
                page--;
            }
            autoListView.onLoadComplete();
            return;
        }
        autoListView.changeLoadDisplay(bean.getData().getIslast());
        autoListView.onLoadComplete();
        // Only the first page replaces the list and takes a new maxid; later pages append under
        // the cursor from page 1.
        if (page == 1) {
            buguaNewsDatas.clear();
            maxid = bean.getData().getMaxid();
        }
        // Items equal, by their class's equals, to incoming ones are removed first, so each
        // appears once and at its newest position at the end.
        buguaNewsDatas.removeAll(bean.getData().getList());
        buguaNewsDatas.addAll(bean.getData().getList());
        buguaAdapte.notifyDataSetChanged();
    }
}
