/*
 * Shows two FansFragment pages for one user under a sliding tab strip. initData reads the title,
 * user id and starting tab from the launching Intent. It builds the pages with indexes 0 and 1 and
 * hands them to HomeAdapter together with the tab titles from the fans_tab array. No network data
 * is loaded here, and the back image closes the screen.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.fragment.FansFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FansActivity extends BaseActivity {

    TextView tv_title;

    SlidingTabLayout acHomeTab;
    ViewPager viewpager;
    private List<Fragment> fragments;
    private List<String> mHomeTab;
    private HomeAdapter homeAdapter;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_head_tabfragment;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String userid = intent.getStringExtra("id");
        // A missing postion extra opens the first tab.
        int postion = intent.getIntExtra("postion", 0);
        tv_title.setText(title);
        mHomeTab = Arrays.asList(getResources().getStringArray(R.array.fans_tab));
        fragments = new ArrayList<>();
        acHomeTab.settexttabselectsize(20);
        acHomeTab.settexttabUnselectsize(20);
        Fragment tFragment = FansFragment.newInstance(0,userid);
        Fragment tFragment1 = FansFragment.newInstance(1,userid);
        // Fragments are added in order 0 then 1, matching the order of the titles passed to
        // HomeAdapter.
        fragments.add(tFragment);
        fragments.add(tFragment1);
        homeAdapter = new HomeAdapter(getSupportFragmentManager(), fragments, mHomeTab);
        // The adapter is set before setViewPager because the tab strip builds its tabs from the
        // pager's adapter.
        viewpager.setAdapter(homeAdapter);
        acHomeTab.setViewPager(viewpager);
        // Selecting a tab after attaching also moves the pager to that page.
        acHomeTab.setCurrentTab(postion);
    }

    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void updateUi(Message msg) {

    }

    public void onclick(View view){
        switch (view.getId()){
            case R.id.image_black:
                finish();
                break;
        }
    }
}
