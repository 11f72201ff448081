/*
 * Shows the user's saved items as two swipeable tabs under a shared header-and-pager layout. The
 * view binder must fill tv_title, acHomeTab and viewpager before initData runs, because initData
 * uses them directly. initData builds two titles and two fragments, both created with the current
 * user's uid and token, and hands both lists to HomeAdapter. The ViewPager shows pages from that
 * adapter, and the SlidingTabLayout follows the pager. Network loading and message-driven updates
 * are left empty.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.fragment.MeCollectLocFragment;
import com.alvovik.zhangshangxian.fragment.MeCollectNewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * class: 我的收藏
 */
public class MyCollectioneActivity extends BaseActivity {
    private HomeAdapter homeAdapter;
    private List<Fragment> fragments;
    /**
     * Titles pair with fragments by index, so "文章" labels the first fragment and "动态" the second.
     */
    private List<String> mHomeTab = new ArrayList<>();
    TextView tv_title;
    SlidingTabLayout acHomeTab;
    ViewPager viewpager;
    @Override
    protected int setlayoutId() {
        return R.layout.activity_head_tabfragment;
    }
    @Override
    protected void initData() {
        tv_title.setText("我的收藏");
        mHomeTab.add("文章");
        mHomeTab.add("动态");
        fragments = new ArrayList<>();
        // getUser_2 is called four times here and must return a user each time, or these lines
        // throw NullPointerException.
        MeCollectNewFragment videoTopFragment = MeCollectNewFragment.newInstance(TouTiaoApplication.getUser_2().getUid(),TouTiaoApplication.getUser_2().getToken());
        MeCollectLocFragment locfollowFragment = MeCollectLocFragment.newInstance(TouTiaoApplication.getUser_2().getUid(),TouTiaoApplication.getUser_2().getToken());
        fragments.add(videoTopFragment);
        fragments.add(locfollowFragment);
        acHomeTab.settexttabselectsize(15);
        acHomeTab.settexttabUnselectsize(15);
        homeAdapter = new HomeAdapter(getSupportFragmentManager(), fragments, mHomeTab);
        viewpager.setAdapter(homeAdapter);
        // The adapter is set before setViewPager because the tab layout reads its tab titles from
        // the pager's adapter.
        acHomeTab.setViewPager(viewpager);
    }
    @Override
    protected void getDataForNet() {
    }
    /**
     * The view binder attaches this to the back view, and ids other than image_black are ignored.
     */
    public void onclick(View v){
        switch (v.getId()){
            case R.id.image_black:
                finish();
                break;
        }
    }
    @Override
    protected void updateUi(Message message) {
    }
}
