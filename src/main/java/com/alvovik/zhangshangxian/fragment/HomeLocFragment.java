/*
 * Shows two fixed pages under a tab strip. Titles come from the loc_tab string array and the pages
 * are a LocFragment then a LocfollowFragment, paired with titles by index through HomeAdapter.
 * Nothing is requested, so updateUi has no messages to handle.
 */
package com.alvovik.zhangshangxian.fragment;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeLocFragment extends BaseFragment {
    SlidingTabLayout acHomeTab;
    ViewPager aclocviewpager;

    private List<String> mHomeTab;
    private List<Fragment> fragments;
    private HomeAdapter homeAdapter;

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_loc, null);
    }

    @Override
    public void initData() {
        String[] stringArray = getResources().getStringArray(R.array.loc_tab);
        // Titles pair with fragments by index, so the array's first two entries name these two
        // pages in this order.
        mHomeTab = Arrays.asList(stringArray);
        fragments = new ArrayList<>();
        LocFragment homeFragment = new LocFragment();
        LocfollowFragment homeFragment1 = LocfollowFragment.newInstance(0, "我关注的");
        fragments.add(homeFragment);
        fragments.add(homeFragment1);
        acHomeTab.settexttabselectsize(20);

        // Selected and unselected sizes are both 20, so selection does not change the text size.
        acHomeTab.settexttabUnselectsize(20);
        homeAdapter = new HomeAdapter(getChildFragmentManager(), fragments, mHomeTab);
        //填充
        aclocviewpager.setAdapter(homeAdapter);
        // The adapter is set before setViewPager, which builds the tab titles from it.
        acHomeTab.setViewPager(aclocviewpager);
    }

    @Override
    protected void updateUi(Message msg) {

    }
}
