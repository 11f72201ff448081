/*
 * Shows the user's liked content in two tabs over the same layout the collection screen uses.
 * initData sets the title and reads the tab titles from the like_tab string array resource. It
 * then builds a VideoTopFragment and a LocfollowFragment and passes both lists to HomeAdapter. The
 * ViewPager shows pages from that adapter, and the SlidingTabLayout follows the pager. Network
 * loading and message-driven updates are left empty.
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
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.fragment.LocfollowFragment;
import com.alvovik.zhangshangxian.fragment.VideoTopFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * class：我的喜欢
 */
public class MyLikeActivity extends BaseActivity {
    private HomeAdapter homeAdapter;
    private List<Fragment> fragments;
    private List<String> mHomeTab;
    TextView tv_title;
    SlidingTabLayout acHomeTab;
    ViewPager viewpager;
    @Override
    protected int setlayoutId() {
        return R.layout.activity_head_tabfragment;
    }
    @Override
    protected void initData() {
        tv_title.setText("我的喜欢");
        // Titles are matched to fragments by index, so the order of the like_tab array sets each
        // page's label. Arrays.asList returns a fixed-size list, so nothing can be added to it
        // later.
        mHomeTab = Arrays.asList(getResources().getStringArray(R.array.like_tab));
        fragments = new ArrayList<>();
        // Both fragments get 1 and a label string; unlike the collection screen, no uid or token
        // is passed.
        VideoTopFragment videoTopFragment = VideoTopFragment.newInstance(1,"视频");
        LocfollowFragment locfollowFragment = LocfollowFragment.newInstance(1,"附近");
        fragments.add(videoTopFragment);
        fragments.add(locfollowFragment);
        acHomeTab.settexttabselectsize(15);
        acHomeTab.settexttabUnselectsize(15);
        homeAdapter = new HomeAdapter(getSupportFragmentManager(), fragments, mHomeTab);
        viewpager.setAdapter(homeAdapter);
        acHomeTab.setViewPager(viewpager);
    }
    @Override
    protected void getDataForNet() {
    }
    /**
     * Only image_black is handled, and it closes the activity.
     */
    public void onclick(View v){
        switch (v.getId()){
            case R.id.image_black:
                finish();
                break;
        }
    }
    @Override
    protected void updateUi(Message message) {}
}
