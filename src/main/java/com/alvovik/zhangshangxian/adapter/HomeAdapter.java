/*
 * Gives a view pager its fragments from a fixed list and its tab titles from a parallel list or
 * array.
 */
package com.alvovik.zhangshangxian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, each titled by the tab name at the same index.
 */
public class HomeAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;
    private List<String> titles;

    public HomeAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public HomeAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        // Arrays.asList wraps the array without copying it.
        this(fm, fragments, Arrays.asList(titles));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing titles give an empty tab, e.g. three fragments with two titles leave the third
        // tab blank.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
