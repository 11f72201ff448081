/*
 * Hosts three fragments behind a bottom radio group and loads page data for the first cached entry
 * into static lists. initData builds the fragments and then the listener. On a check change, the
 * listener maps the button id to a position and swaps fragments by hiding the current one and then
 * adding or showing the next. getDataForNet reads the cached list, takes the first entry's id and
 * requests its pages. updateUi passes message 10118's data to resultHSBPagelist and passes null
 * for 10119. resultHSBPagelist caches the pages, refills pages and flattens every page's areas
 * into areas.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.bean.HSBAreaBean;
import com.alvovik.zhangshangxian.bean.HSBBean;
import com.alvovik.zhangshangxian.bean.HSBPageBean;
import com.alvovik.zhangshangxian.bean.HSBPageData;
import com.alvovik.zhangshangxian.cache.CacheModelUtil;
import com.alvovik.zhangshangxian.fragment.HsbListFragment;
import com.alvovik.zhangshangxian.fragment.HsbMenuFragment;
import com.alvovik.zhangshangxian.fragment.HsbPageContentFragment;
import com.alvovik.zhangshangxian.utils.ParseMD5;

import java.util.ArrayList;
import java.util.List;

public class HsbTabActivity extends BaseActivity{


    RadioGroup RadioGBottem;
    RadioButton tab_day;
    RadioButton tab_week;
    RadioButton tab_content;
    private ArrayList<BaseFragment> fragments;

    private ArrayList<RadioButton> radioButtons;
    private int position = 0;
//        引用当前Fragment
    private BaseFragment tempFragment;
    /**
     * These are static and read through getPages, getAreas and getHsbId. They outlive the activity
     * instance and stay null until a load fills them.
     */
    private static List<HSBPageBean> pages;
    private static List<HSBAreaBean> areas;
    private static List<HSBBean> hsbs;
    private static String hsbId;

    @Override
    protected void initData() {
        initFragment();
        initListener();
    }

    @Override
    protected void getDataForNet() {
        // The list is read from the cache under the MD5 of the list request path. It has to be
        // present and non-empty here, because its first entry is read directly.
        hsbs = (List<HSBBean>)CacheModelUtil.getInstance(this).getCacheObject(ParseMD5.parseStrToMd5U32("?m=Toutiao&c=Service&a=hsblist"));
        HSBBean hsbBean = hsbs.get(0);
        hsbId = hsbBean.getId();
        TouTiaoApplication.getTtApi().hsbpage(hsbId,handler);
    }

    @Override
    protected void updateUi(Message msg) {
        if(msg.what == 10118){
            resultHSBPagelist((HSBPageData)msg.obj);
        }else if(msg.what == 10119){
            // Message 10119 becomes a null result, and resultHSBPagelist then does nothing.
            resultHSBPagelist(null);
        }
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_hsbtab;
    }

    private void initFragment() {
        // The order sets the positions used by getFragment: 0 is page content, 1 is the menu and 2
        // is the list.
        fragments = new ArrayList<>();
        fragments.add(new HsbPageContentFragment());
        fragments.add(new HsbMenuFragment());
        fragments.add(new HsbListFragment());
    }


    private void initListener() {
        RadioGBottem.check(R.id.RadioG_Bottem);
        radioButtons = new ArrayList<>();
        radioButtons.add(tab_day);
        radioButtons.add(tab_content);
        radioButtons.add(tab_week);
        // The listener is attached before tab_day is checked below, so that check triggers it and
        // shows fragment 0.
        RadioGBottem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // tab_day maps to 0, tab_content to 1 and tab_week to 2. Any other id falls back
                // to 0.
                switch (checkedId) {
                    case R.id.tab_day:
                        position = 0;
                        break;
                    case R.id.tab_content:
                        position = 1;
                        break;
                    case R.id.tab_week:
                        position = 2;
                        break;
                    default:
                        position = 0;
                        break;
                }
//                可根据postion取出响应的fragment
                BaseFragment tofragment = getFragment(position);
                switchFragment(tempFragment, tofragment, position);
            }
        });
//              默认为第一个
        tab_day.setChecked(true);
    }

    private BaseFragment getFragment(int position) {
        BaseFragment baseFragment = null;
        // Returns null if the list is missing or empty, and switchFragment then does nothing.
        if (fragments != null && fragments.size() > 0) {
            baseFragment = fragments.get(position);
        }
        return baseFragment;
    }

    /**
     * 切换fragment
     *
     * @param fromFragment
     * @param toFragment
     */
    private void switchFragment(BaseFragment fromFragment, BaseFragment toFragment, int postion) {
        // Reselecting the current fragment has no effect. A fragment is added to frame_context the
        // first time it is shown and only shown after that, so later switches just toggle
        // visibility. commitAllowingStateLoss lets the commit run even after the activity's state
        // has been saved.
        if (tempFragment != toFragment) {
            tempFragment = toFragment;
            if (toFragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (!toFragment.isAdded()) {
                    //   隐藏当前的fragment，add下一个到Activity中
                    if (fromFragment != null) {
                        ft.hide(fromFragment);
                    }
                    ft.add(R.id.frame_context, toFragment).commitAllowingStateLoss();
                } else {
                    if (fromFragment != null) {
                        ft.hide(fromFragment);
                    }
                    ft.show(toFragment).commitAllowingStateLoss();
                }
            }
        }
    }

    private void resultHSBPagelist(HSBPageData hsbPageData) {
        // Null data, null pages or an empty page list leave the cache and the static lists
        // unchanged.
        if(hsbPageData != null && hsbPageData.getPages() != null ) {
            if(hsbPageData.getPages().size() == 0) {
                return;
            }
            TouTiaoApplication.getDbManager().isRead("-2_"+hsbId,true);
            // The cache key is the MD5 of the page request path with the id appended, so each id
            // gets its own entry.
            CacheModelUtil.getInstance(this).putCacheObject(ParseMD5.parseStrToMd5U32("?m=Toutiao&c=Service&a=hsbpage_"+hsbId), hsbPageData.getPages(), false,true, -1L);
            // The lists are cleared and reused rather than replaced, so references already
            // returned by the getters stay current.
            if(pages == null){
                pages = new ArrayList<>();
            }else{
                pages.clear();
            }
            pages.addAll(hsbPageData.getPages());

            if(areas == null){
                areas = new ArrayList<>();
            }else{
                areas.clear();
            }
            // Example: page A with areas a1 and a2, and page B with a3, give areas a1, a2, a3,
            // each stamped with its page's id and name. Pages whose areas are null are skipped.
            for(HSBPageBean page : pages) {
                if(page.getAreas() == null) {
                    continue;
                }
                List<HSBAreaBean> areas2 = page.getAreas();
                for(HSBAreaBean area : areas2) {
                    area.setPageId(page.getId());
                    area.setPageName(page.getName());
                    areas.add(area);
                }
            }
        }
    }

    public static List<HSBPageBean> getPages(){
        return pages;
    }

    public static List<HSBAreaBean> getAreas(){
        return areas;
    }

    public static String getHsbId(){
        return hsbId;
    }
}
