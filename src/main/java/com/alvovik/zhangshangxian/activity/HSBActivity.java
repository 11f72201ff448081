/*
 * Shows a grid of items that are loaded from a local cache and refreshed over the network through
 * a pull-to-refresh view. On create, the cached list is read and the views and adapter are built.
 * A delayed refresh is scheduled when the cache is empty or the fetch time stored in shared
 * preferences is stale. The refresh runs through the inherited handler: updateUi starts the fetch,
 * and the response message comes back to resultHSBlist, which checks item versions against the
 * cache, rewrites the cache and fills the adapter.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HSBAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.HSBBean;
import com.alvovik.zhangshangxian.bean.HSBData;
import com.alvovik.zhangshangxian.cache.CacheModelUtil;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.utils.ParseMD5;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.NoScrollGridView;

import java.util.List;

public class HSBActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshView.OnRefreshListener {
    private NoScrollGridView noScrollGridView;
    private PullToRefreshView pullToRefreshView;
    private List<HSBBean> hsbs;
    private HSBAdapter mHSBAdapter;
    protected boolean isRefreshing = false;
    protected final int REFRESH = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hsb);
        initViews();
    }

    /**
     * Wires the back button and the pull-to-refresh listeners; the time listener re-reads the
     * stored fetch time each time the view asks, so the label reflects the latest fetch rather
     * than the one at creation.
     */
    private void initView() {
        initTitle(0);
        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(this);
        titleTextView.setText("华商报");
        ImmersionBar.with(this).fitsSystemWindows(true).navigationBarColor(R.color.white_color).statusBarDarkFont(true, 0.2f).init();
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.ac_hsb_framelayout);
        noScrollGridView = (NoScrollGridView) findViewById(R.id.ac_hsb_nsgridview);
        mHSBAdapter = new HSBAdapter(this);
        noScrollGridView.setAdapter(mHSBAdapter);
        pullToRefreshView.setOnRefreshListener(this);
        pullToRefreshView.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {
            @Override
            public void time() {
                pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HSB));
            }
        });
    }

    private void initParam() {

        // The cache key is the MD5 of the request string, the same key used by resultHSBlist and
        // checkVersion; the result may be null when nothing has been cached yet.
        hsbs = (List<HSBBean>) CacheModelUtil.getInstance(this).getCacheObject(ParseMD5.parseStrToMd5U32("?m=Toutiao&c=Service&a=hsblist"));

    }

    protected boolean isNeedUpdate(String key) {
        long updateTime = TouTiaoApplication.getSp().getLong(key, 0);
        // A stored 0 is the default for a missing key, meaning no fetch has been recorded yet.
        if (updateTime == 0) {
            return true;
        }
        // refresh once the stored time is older than 30 minutes
        if (System.currentTimeMillis() - updateTime > 1800000L) {
            return true;

        } else {
            return false;

        }

    }

    /**
     * Stamps the fetch time before the request is sent, so a request that fails still counts as
     * the last update for isNeedUpdate.
     */
    private void getDataFromNet() {
        isRefreshing = true;
        TouTiaoApplication.getSp().edit()
                .putLong(SpConstant.SP_UPDATE_HSB, System.currentTimeMillis())
                .commit();
        TouTiaoApplication.getTtApi().hsblist(handler);
    }

    protected String getUpdate(String key) {

        // A missing key defaults to the current time, so the label is formatted as just updated
        // rather than from epoch 0.
        return UpdateTimeUtil.updateTime(TouTiaoApplication.getSp().getLong(
                key, System.currentTimeMillis()));

    }

    private void resultHSBlist(HSBData hsbData) {
        // Stops the indicator first so the refresh ends on every outcome, including a null result
        // and an empty list.
        pullToRefreshView.setRefreshing(false);
        isRefreshing = false;
        if (hsbData != null && hsbData.getHsbs() != null) {
            // An empty list returns early and leaves the existing cache and adapter contents
            // untouched.
            if (hsbData.getHsbs() != null && hsbData.getHsbs().size() == 0) {
                return;
            }
            // Must run before putCacheObject below, because it compares against the list still
            // held in the cache.
            checkVersion(hsbData.getHsbs());
            CacheModelUtil.getInstance(this).putCacheObject(ParseMD5.parseStrToMd5U32("?m=Toutiao&c=Service&a=hsblist"), hsbData.getHsbs(),false,true,-1L);
            hsbs = hsbData.getHsbs();
            mHSBAdapter.setList(hsbs);
        }
    }

    /**
     * For each new item whose id matches a cached item, asks the adapter to drop that id's cached
     * data when the versions differ; ids found on only one side are left alone. Example: cached id
     * A at version 1 and new id A at version 2 calls deleteCache(A), and the inner loop breaks at
     * the first id match.
     */
    private void checkVersion(List<HSBBean> hsbBeans) {
        List<HSBBean> caches = (List<HSBBean>) CacheModelUtil.getInstance(this).getCacheObject(ParseMD5.parseStrToMd5U32("?m=Toutiao&c=Service&a=hsblist"));
        if (caches != null && caches.size() != 0) {
            for (HSBBean newbeans : hsbBeans) {
                for (HSBBean oldbeans : caches) {
                    if (newbeans.getId().equals(oldbeans.getId())) {
                        if (newbeans.getVersion()  != oldbeans.getVersion() ) {
                            mHSBAdapter.deleteCache(newbeans.getId());
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == leftLayout) {
            finish();
        }
    }

    @Override
    void initViews() {
        // initParam comes first because initAction decides from hsbs whether to fetch, and
        // initView must precede initAction because that uses pullToRefreshView.
        initParam();
        initView();
        initAction();
    }

    private void initAction() {
        if (hsbs == null || hsbs.size() == 0) {
            pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HSB));
            // The delayed REFRESH_START comes back to updateUi, which shows the indicator and
            // starts the fetch.
            handler.sendEmptyMessageDelayed(REFRESH_START, REFRESH_DELAY_START);
        } else {
            if (isNeedUpdate(SpConstant.SP_UPDATE_HSB)) {
                pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HSB));
                handler.sendEmptyMessageDelayed(REFRESH_START, REFRESH_DELAY_START);
            }
        }

    }

    @Override
    void updateUi(Message msg) {
        if (msg.what == REFRESH_START) {
            pullToRefreshView.setRefreshing(true);
            getDataFromNet();
        } else if (msg.what == 10116) {
            resultHSBlist((HSBData) msg.obj);
        } else if (msg.what == 10117) {
            resultHSBlist(null);
        }
    }

    @Override
    public void onRefresh() {
        // Resets the inherited PAGE counter to 1 before reloading the whole list.
        PAGE = 1;
        getDataFromNet();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate on every start, so the adapter is refilled from hsbs, which may
        // still be null before the first fetch returns.
        mHSBAdapter.setList(hsbs);
    }
}
