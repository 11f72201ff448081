/*
 * Shows a grid of HSBBean items. It loads first from a disk cache keyed by an MD5 of a request
 * path, then refreshes from the network when the cache is empty or the last refresh is over thirty
 * minutes old. A refresh stores the time in shared preferences and sends hsblist with the handler.
 * updateUi passes the reply to resultHSBlist, which compares versions against the old cache,
 * writes the new list to the cache and hands it to the adapter. REFRESH_START also serves as the
 * handler message code that starts a delayed refresh.
 */
package com.alvovik.zhangshangxian.fragment;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HSBAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.bean.HSBBean;
import com.alvovik.zhangshangxian.bean.HSBData;
import com.alvovik.zhangshangxian.cache.CacheModelUtil;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.utils.ParseMD5;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.NoScrollGridView;

import java.util.List;

public class HsbListFragment extends BaseFragment implements PullToRefreshView.OnRefreshListener{
    //header
    @Bind(R.id.back)
    ImageView              back_btn;

    //有数据
    @Bind(R.id.ac_hsb_nsgridview)
    NoScrollGridView       noScrollGridView;
    @Bind(R.id.ac_hsb_framelayout)
    PullToRefreshView      pullToRefreshView;

    private List<HSBBean> hsbs;
    private HSBAdapter mHSBAdapter;
    protected boolean      isRefreshing = false;
    /**
     * REFRESH_START is a message code, not a time. The refresh message is sent after
     * REFRESH_DELAY_START, 500 ms.
     */
    protected long         REFRESH_DELAY_START = 500;
    protected int          REFRESH_START = 2000;
    protected int PAGE        = 1;
    protected final int FIRST       = 1;

    @Override
    protected void updateUi(Message message) {
        int what = message.what;
        if(what == REFRESH_START){
            //下拉刷新
            pullToRefreshView.setRefreshing(true);
            getDataFromNet();
        }else if (what == 10116){
            HSBData hsbData=(HSBData)message.obj;
            resultHSBlist(hsbData);
        }else if (what == 10117){
            resultHSBlist(null);
        }
    }

    @Override
    public View initView() {
        View view=View.inflate(mContext, R.layout.fragment_hsblist,null);
        return view;
    }

    @Override
    public void initData() {
        // This is null when nothing is cached yet, and initAction then schedules a refresh.
        hsbs = (List<HSBBean>) CacheModelUtil.getInstance(mContext).getCacheObject(ParseMD5.parseStrToMd5U32("?m=Toutiao&c=Service&a=hsblist"));
        mHSBAdapter = new HSBAdapter(mContext);
        noScrollGridView.setAdapter(mHSBAdapter);
        pullToRefreshView.setOnRefreshListener(this);
        pullToRefreshView.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {
            @Override
            public void time() {
                // The pull header shows how long ago the stored refresh time was. getUpdate falls
                // back to the current time when none is saved.
                pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HSB));
            }
        });
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
            }
        });
        initAction();
    }
    /**
     * Returns true when no time is stored (default 0) or more than 30 minutes have passed. A
     * stored time in the future returns false. For example, a stamp 31 minutes old gives 1,860,000
     * ms, which exceeds 1,800,000, so the result is true.
     */
    protected boolean isNeedUpdate(String time){
        boolean flag = false;
        long timestamp = TouTiaoApplication.getSp().getLong(time, 0);
        if(timestamp == 0){
            flag = true;
        }else{
            long currentTime = System.currentTimeMillis();
            //大于半个小时刷新
            if(currentTime > timestamp && (currentTime - timestamp > 30*60*1000)){
                flag = true;
            }
        }
        return flag;
    }
    private void getDataFromNet() {
        isRefreshing = true;
        // The time is stored when the request is sent, not when a reply arrives, so a failed
        // request still delays the next automatic refresh by thirty minutes.
        TouTiaoApplication.getSp().edit().putLong(SpConstant.SP_UPDATE_HSB, System.currentTimeMillis()).commit();
        TouTiaoApplication.getTtApi().hsblist(handler);
    }
    private void resultHSBlist(HSBData hsbd) {
        pullToRefreshView.setRefreshing(false);
        isRefreshing = false;
        // A null reply, a null list or an empty list leaves the shown data and the cache
        // untouched.
        if (hsbd!=null && hsbd.getHsbs()!=null) {
            if (hsbd.getHsbs().size()==0){
                return;
            }
            // checkVersion must run before the cache write, because it reads the old cached list
            // to compare against.
            checkVersion(hsbd.getHsbs());
            CacheModelUtil.getInstance(mContext).putCacheObject(ParseMD5.parseStrToMd5U32("?m=Toutiao&c=Service&a=hsblist"), hsbd.getHsbs(), false, true, -1);
            hsbs = hsbd.getHsbs();
            mHSBAdapter.setList(hsbs);
        }
    }
    private void checkVersion(List<HSBBean> hsbs) {
        //比较版本号
        List<HSBBean> hsbList = (List<HSBBean>) CacheModelUtil.getInstance(mContext).getCacheObject(ParseMD5.parseStrToMd5U32("?m=Toutiao&c=Service&a=hsblist"));
        if (hsbList==null||hsbList.size()==0){
            return;
        }
        // For each new item, the inner loop stops at the first cached item with the same id. A
        // differing version makes the adapter delete that id's cache, and new ids with no cached
        // match are skipped.
        for (HSBBean shb1:hsbs){
            for (HSBBean shb2:hsbList){
                if (shb1.getId().equals(shb2.getId())){
                    //比较版本号
                    if (shb1.getVersion()!=shb2.getVersion()){
                        //删除缓存
                        mHSBAdapter.deleteCache(shb1.getId());
                    }
                    break;
                }
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Shows the current list each time the fragment starts. That is the cached list from
        // initData, or the newer one from the last reply.
        mHSBAdapter.setList(hsbs);
    }
    /**
     * Called when the user pulls down; it sends the same request as the automatic refresh.
     */
    @Override
    public void onRefresh() {
        PAGE = FIRST;
        getDataFromNet();
    }
    protected String getUpdate(String time) {
        return UpdateTimeUtil.updateTime(TouTiaoApplication.getSp().getLong(time, System.currentTimeMillis()));
    }
    private void initAction() {
        //有缓存显示缓存，无缓存显示下拉刷新
        if(hsbs == null || hsbs.size() == 0){
            pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HSB));
            handler.sendEmptyMessageDelayed(REFRESH_START, REFRESH_DELAY_START);
        }else if(isNeedUpdate(SpConstant.SP_UPDATE_HSB)){
            pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HSB));
            handler.sendEmptyMessageDelayed(REFRESH_START, REFRESH_DELAY_START);
        }
    }
}
