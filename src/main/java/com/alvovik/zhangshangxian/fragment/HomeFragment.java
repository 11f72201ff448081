/*
 * Builds the home screen's tab strip and pager from a tab list fetched in the background, and
 * adjusts the surrounding chrome as pages change. initData shows a loading animation and asks the
 * API for tabs with the inherited handler. The reply arrives in updateUi, which either builds the
 * pages through inittab or shows an error text that retries when tapped. A page-change listener
 * then locks the drawer, collapses the search bar and restyles the tab strip around the video tab,
 * telling the host activity through FragmentChangeBlock.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.SearchAllActivity;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.HomeTabBean;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomeFragment extends BaseFragment {
  public interface FragmentChangeBlock {
    void showTiktokView(Boolean show);
  }

  private List<String> mHomeTab = new ArrayList<String>();
  private List<Fragment> fragments;
  private HomeAdapter homeAdapter;
  private TabActivity tabactivity;
  private DrawerLayout gethsbview;
  FragmentChangeBlock fragmentChangeBlock;
  /**
   * Index of the shown page, or -1 until inittab has built the pages; autoRefresh does nothing
   * while it is -1.
   */
  private int mPostion = -1;
  /**
   * Starts empty so the first time the video tab is selected counts as entering it.
   */
  private String mTabName = "";
  private String keyTabName = "视频";

  //视频tab对应的fragment
  private TikTokVideoFragment videoTopFragment2;

  CollapsingToolbarLayout collapsingToolbar;
  LinearLayout homeFragmentSeach;
  ImageView search_icon;
  SlidingTabLayout acHomeTab;
  ViewPager acHomeViewpager;
  RelativeLayout loadview;
  TextView tv_loading;
  GifImageView tv_gifview;
  ImageView image;
  AppBarLayout appbar;

  /**
   * Code 10119 carries the parsed tab list and code 10277 an error string; on error the animation
   * is swapped for the text, which onclick then treats as a retry button.
   */
  @Override protected void updateUi(Message message) {
    switch (message.what) {
      case 10119:
        List<HomeTabBean.DataBean> data = (List<HomeTabBean.DataBean>) message.obj;
        inittab(data);
        break;
      case 10277:
        String errMsg = (String) message.obj;
        tv_loading.setVisibility(View.VISIBLE);
        tv_gifview.setVisibility(View.GONE);
        tv_loading.setText(errMsg);
        break;
    }
  }

  @Override public View initView() {
    View homefragmentview = View.inflate(mContext, R.layout.topfragment_home, null);
    // The host activity must implement FragmentChangeBlock, or this cast throws
    // ClassCastException.
    fragmentChangeBlock = (FragmentChangeBlock) getActivity();
    return homefragmentview;
  }

  public void onclick(View view) {
    switch (view.getId()) {
      case R.id.home_fragment_seach:
        startActivity(new Intent(mContext, SearchAllActivity.class));
        break;
      case R.id.left_hsb:
        gethsbview.openDrawer(Gravity.LEFT);
        break;
      case R.id.tv_loading://加载失败，点击可以重新加载
        tv_loading.setVisibility(View.GONE);
        tv_gifview.setVisibility(View.VISIBLE);
        TouTiaoApplication.getTtApi().gethometab(handler);
        break;
    }
  }

  @Override public void initData() {
    // Created here, before the request is sent, so inittab has a list to add pages to.
    fragments = new ArrayList<>();

    tv_loading.setVisibility(View.GONE);
    tv_gifview.setVisibility(View.VISIBLE);

    TouTiaoApplication.getTtApi().gethometab(handler);
    tabactivity = (TabActivity) getActivity();
    // The drawer is kept for the left_hsb click and for locking it on page changes; the cast
    // requires the host to be a TabActivity.
    gethsbview = tabactivity.gethsbview();

    acHomeTab.settexttabselectsize(20.0f);
    acHomeTab.settexttabUnselectsize(15.0f);
  }

  public void inittab(List<HomeTabBean.DataBean> data) {
    // A null list leaves the loading view in place.
    if (data == null) return;
    mHomeTab.clear();
    // A title is added only for kept entries, so mHomeTab and fragments stay index-aligned for the
    // adapter. Columns A, 视频, 小视频, 直播 give a HomeTopFragment, the TikTokVideoFragment and a
    // LiveHomeFragment, titled A, 视频, 直播.
    for (HomeTabBean.DataBean result : data) {
      if (result.getColumn().equals(keyTabName)) {
        if (videoTopFragment2 == null) {
          videoTopFragment2 = TikTokVideoFragment.newInstance(1, "短视频");
          fragments.add(videoTopFragment2);
        } else {
          continue;
        }
      } else if (result.getColumn().equals("小视频")) {
        continue;
      } else if (result.getColumn().equals("直播")) {
        LiveHomeFragment liveHomeFragment = LiveHomeFragment.newInstance(0, "");
        fragments.add(liveHomeFragment);
      } else {
        fragments.add(HomeTopFragment.newInstance(result.getType(), result.getPinyin(), result.getPid()));
      }
      mHomeTab.add(result.getColumn());
    }
    homeAdapter = new HomeAdapter(getChildFragmentManager(), fragments, mHomeTab);
    acHomeViewpager.setAdapter(homeAdapter);
    acHomeTab.setViewPager(acHomeViewpager);
    loadview.setVisibility(View.GONE);

    acHomeViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        if (position == 0) {
          gethsbview.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
          gethsbview.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        // viewPageChangedThenChangeSearchBar reads the previous mPostion, so mPostion is updated
        // only after these calls.
        viewPageChangedThenChangeSearchBar(position);
        changeHomeTabStyleForShortVideo(position);
        mPostion = position;
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    // The pager starts on page 0, so the first move away from it collapses the search bar.
    mPostion = 0;
  }

  //切换页面时，通过设置高度的方法显示或隐藏searchbar
  public void viewPageChangedThenChangeSearchBar(int position){
    // Only a move between page 0 and any other page changes the height: 0 to 2 collapses it, 2 to
    // 3 does nothing, 3 to 0 restores it.
    if (mPostion == 0 && position == 0) {
    } else if (mPostion > 0 && position > 0) {
    } else  {
      if (position == 0) {
        //显示首页 高度置为准确值
        LinearLayout.LayoutParams layout =
            (LinearLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // 44 dp converted to pixels for this screen, e.g. 132 px at density 3.
        layout.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
            getResources().getDisplayMetrics());
        collapsingToolbar.setLayoutParams(layout);
      } else {
        //收起首页 高度设置为0
        LinearLayout.LayoutParams layout =
            (LinearLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        layout.height = 0;
        collapsingToolbar.setLayoutParams(layout);
      }
    }
  }
  //切换不同的tab
  public void changeHomeTabStyleForShortVideo(int position) {
    if (mHomeTab.size() > position) {
      String tabName = mHomeTab.get(position);
      // Acts only on crossing the video tab's boundary: leaving it stops all players and restores
      // the white strip with red selected text, entering it shows the short-video view on black
      // with white text.
      if (mTabName.equals(keyTabName) && !tabName.equals(keyTabName)) {
        JZVideoPlayer.releaseAllVideos();
        //离开视频tab，隐藏短视频
        fragmentChangeBlock.showTiktokView(false);
        videoTopFragment2.showTikTokVideo(false);
        acHomeTab.setBackgroundColor(Color.parseColor("#FFFFFF"));
        acHomeTab.setTextSelectColor(Color.parseColor("#ED3B2E"));
      } else if (!mTabName.equals(keyTabName) && tabName.equals(keyTabName)) {
        //进入视频tab，显示短视频
        fragmentChangeBlock.showTiktokView(true);
        videoTopFragment2.showTikTokVideo(true);
        acHomeTab.setBackgroundColor(Color.parseColor("#000000"));
        acHomeTab.setTextSelectColor(Color.parseColor("#FFFFFF"));
      }
      mTabName = tabName;
    }
  }

  //刷新当前页
  public void autoRefresh() {
    // Only HomeTopFragment pages support refresh; other page types are ignored.
    if (mPostion != -1) {
      Fragment item = fragments.get(mPostion);
      if (item instanceof HomeTopFragment) {
        ((HomeTopFragment) item).autoRefresh();
      }
    }
  }
}
