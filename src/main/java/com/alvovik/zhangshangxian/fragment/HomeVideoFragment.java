/*
 * Builds a three-page tabbed video screen: a pager holding top-video, short-video and live
 * fragments, with titles from the video_tab string array. A sliding tab strip is tied to that
 * pager. Selecting a page releases playing videos unless the page is index 2, and switches the
 * strip's colours.
 */
package com.alvovik.zhangshangxian.fragment;

import android.graphics.Color;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import cn.jzvd.JZVideoPlayer;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeVideoFragment extends BaseFragment {
    @Bind(R.id.tab)
    SlidingTabLayout  acHomeTab;
    @Bind(R.id.ac_viewpager)
    ViewPager         acHomeViewpager;

    private HomeAdapter     homeAdapter;
    private List<String>    mHomeTab;
    private List<Fragment>  fragments;

    @Override
    public View initView() {
        View view=View.inflate(mContext, R.layout.fragment_tablist,null);
        return view;
    }

    @Override
    public void initData() {
        // The order in which fragments are added fixes the page indices 0, 1 and 2 that
        // onPageSelected tests.
        mHomeTab = Arrays.asList(getResources().getStringArray(R.array.video_tab));
        fragments=new ArrayList<>();
        VideoTopFragment videoTopFragment=VideoTopFragment.newInstance(0,"");
        TikTokVideoFragment videoShortFragment=TikTokVideoFragment.newInstance(1,"短视频");
        LiveHomeFragment liveHomeFragment=LiveHomeFragment.newInstance(0,"");
        fragments.add(videoTopFragment);
        fragments.add(videoShortFragment);
        fragments.add(liveHomeFragment);
        acHomeTab.settexttabselectsize(20);
        acHomeTab.settexttabUnselectsize(20);
        homeAdapter=new HomeAdapter(getChildFragmentManager(),fragments,mHomeTab);
        acHomeViewpager.setAdapter(homeAdapter);
        acHomeTab.setViewPager(acHomeViewpager);
        acHomeViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moving to any page except index 2 calls JZVideoPlayer.releaseAllVideos, which
                // stops the library's active playback.
                if (position!=2){
                    JZVideoPlayer.releaseAllVideos();
                }
                // Page 1 gets a black strip with white selected text. Pages 0 and 2 get a white
                // strip with a red selected colour.
                if (position==1){
                    acHomeTab.setBackgroundColor(Color.parseColor("#FF000000"));
                    acHomeTab.setTextSelectColor(Color.parseColor("#FFFFFF"));
                }else {
                    acHomeTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    acHomeTab.setTextSelectColor(Color.parseColor("#ED3B2E"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Messages reaching this fragment's handler are ignored.
     */
    @Override
    protected void updateUi(Message msg) {

    }
}
