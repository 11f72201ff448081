/*
 * Shows two tabbed lists inside a collapsing header, each a TouTiaoHelpFragment built for the id
 * from the launching intent. A pending-count line appears when setnum is given a positive number.
 * initData relies on the view fields having been bound first. A page change listener keeps the
 * header scrolling against whichever fragment is on screen.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.fragment.TouTiaoHelpFragment;
import com.lzy.widget.HeaderScrollHelper;
import com.lzy.widget.HeaderViewPager;

import java.util.ArrayList;
import java.util.List;

public class GetHelpActivity extends BaseActivity {
    ImageView imageBlack;
    TextView tvTitle;
    RelativeLayout rlTop;
    SlidingTabLayout acHomeTab;
    ViewPager viewpager;
    HeaderViewPager scrollableLayout;
    TextView tv_help_num;
    private List<String> tabs;
    private ArrayList<Fragment> fragments;
    private HomeAdapter homeAdapter;
    private String id;

    @Override
    protected void initData() {
        // The same id goes to both fragments; only their second argument differs.
        id = getIntent().getStringExtra("id");
        // The count line stays hidden until setnum receives a count above zero.
        tv_help_num.setVisibility(View.GONE);
        tabs = new ArrayList<>();
        fragments = new ArrayList<>();
        // Tab labels and fragments are paired by index. The label at position 0 names the fragment
        // built with "1", and position 1 names the one built with an empty string.
        tabs.add("待处理");
        tabs.add("已接受");

        TouTiaoHelpFragment fragment = TouTiaoHelpFragment.newInstance(id, "1");
        TouTiaoHelpFragment fragment1 = TouTiaoHelpFragment.newInstance(id, "");
        fragments.add(fragment);
        fragments.add(fragment1);

        // Selected and unselected sizes are both 20, so the tab text keeps its size when selection
        // moves.
        acHomeTab.settexttabselectsize(20);
        acHomeTab.settexttabUnselectsize(20);
        // HomeAdapter receives both lists together, so adding a tab means adding a label and a
        // fragment at the same index.
        homeAdapter = new HomeAdapter(getSupportFragmentManager(), fragments, tabs);
        viewpager.setAdapter(homeAdapter);
        acHomeTab.setViewPager(viewpager);

        // Every fragment in the list must implement HeaderScrollHelper.ScrollableContainer, or
        // this cast and the one in onPageSelected throw ClassCastException.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(0));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without this switch the header would keep measuring scroll against the first
                // fragment after the user pages to the second.
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(position));
            }
        });
    }

    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void updateUi(Message msg) {

    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_gethelp;
    }


    public void onclick(View view) {
        // Only the image_black view is wired to this method; any other id passed in does nothing.
        if (view.getId() == R.id.image_black) {
            finish();
        }
    }

    public void setnum(int num) {
        // For example, setnum(3) shows the line with 3 in its text, while 0 or any negative count
        // hides it.
        if (num > 0) {
            tv_help_num.setVisibility(View.VISIBLE);
            tv_help_num.setText("共有" + num + "条待处理");
        } else {
            tv_help_num.setVisibility(View.GONE);
        }
    }

}
