/*
 * Builds a tabbed help screen whose tabs come from the server. initData prepares the tab strip and
 * a horizontal list of sub-options (steps), then requests tab data through the application's API
 * with this fragment's handler. The reply reaches updateUi, which passes the HelpTabBean to
 * inittab; it creates one page fragment per recognised pinyin, binds them to the ViewPager and tab
 * layout, and gives a dropdown to each tab that has steps. Opening a dropdown fills
 * StepsTypeAdapter with that tab's steps, and updatastep applies a chosen step index to the
 * current page. The isopen flag, shared by tab clicks, page changes and updatastep, tracks whether
 * the dropdown is shown.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.PostActivity;
import com.alvovik.zhangshangxian.activity.SearchHelpActivity;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.HelpTabBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.StepsTypeAdapter;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomeHelpFragment extends BaseFragment {
    /**
     * View fields are package-private so the ViewBinder in this package can assign them in bind
     * and null them in unbind.
     */
    RelativeLayout loadview;
    TextView tv_loading;
    GifImageView tv_gifview;
    SlidingTabLayout acHomeTab;
    ViewPager acHomeViewpager;

    /**
     * Handles both image buttons. Posting requires login: a logged-in user opens PostActivity with
     * extra type 2, otherwise LoginActivity opens instead. Any other id does nothing.
     */
    public void onclcik(View view) {
        switch (view.getId()) {
            case R.id.image_sarch:
                startActivity(new Intent(mContext, SearchHelpActivity.class));
                break;
            case R.id.image_post:

                if (LoginInfoUtil.isLogin()) {
                    Intent postIntent = new Intent(mContext, PostActivity.class);
                    postIntent.putExtra("type",2);
                    mContext.startActivity(postIntent);
                } else {
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(loginIntent);
                }

                break;


        }

    }

    /**
     * Titles and page fragments are parallel lists: index i in each belongs to the same tab, and
     * HomeAdapter receives both.
     */
    private List<String> mHomeTab;
    private List<Fragment> fragments;
    private HomeAdapter homeAdapter;
    RecyclerView recyclerviewType;
    private StepsTypeAdapter mStepsTypeAdapter;
    /**
     * The list handed to StepsTypeAdapter; it is cleared and refilled from the clicked tab's steps
     * each time a dropdown opens.
     */
    private ArrayList<HelpTabBean.Steps> datatype;
    /**
     * Holds the latest tab data. Tab click listeners and updatastep index it by tab position, so
     * inittab must have set it before either runs.
     */
    private List<HelpTabBean.DataBean> mytabs;
    LinearLayout lyLinear;
    /**
     * True while the step dropdown is open. A click on a step tab flips it, while page changes and
     * updatastep reset it to false.
     */
    private boolean isopen = false;

    @Override
    public View initView() {
        // Inflated with no parent, so the layout root's own layout params are not applied against
        // a container.
        return View.inflate(mContext, R.layout.fragment_homehelp, null);
    }

    @Override
    public void initData() {
        mHomeTab = new ArrayList();
        fragments = new ArrayList();
        // Selected tab text is set larger (20) than unselected (15), so selection changes the text
        // size.
        acHomeTab.settexttabselectsize(20);
        acHomeTab.settexttabUnselectsize(15);
        // The request is asynchronous. The tabs appear only when updateUi receives the reply, and
        // inittab hides loadview at that point.
        TouTiaoApplication.getTtApi().gethelptab(handler);
        datatype = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation so the step options scroll sideways in one row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewType.setLayoutManager(linearLayoutManager);
        mStepsTypeAdapter = new StepsTypeAdapter(mContext, this);
        recyclerviewType.setAdapter(mStepsTypeAdapter);
        // The dropdown container starts hidden; only a click on a tab with steps shows it.
        lyLinear.setVisibility(View.GONE);
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            // The only message code handled; others are ignored. A null obj is passed on and makes
            // inittab return early.
            case 10259:
                //刷新数据
                HelpTabBean title = (HelpTabBean) msg.obj;
                inittab(title);
                break;

        }
    }

    /**
     * type 0 shows an up arrow to the right of the title, type 1 a down arrow, and any other type
     * removes the arrow.
     */
    public void setTitleDropDown(int type, boolean flag, TextView mTvTopTitleMsg) {
        if (type == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_hs_ctg_arrup);
            double minimumWidth = (double) drawable.getMinimumWidth();
            Double.isNaN(minimumWidth);
            double minimumHeight = (double) drawable.getMinimumHeight();
            Double.isNaN(minimumHeight);
            // setCompoundDrawables draws using these bounds, so they must be set first. The
            // drawable's minimum size is scaled by 1.5 and truncated, with left fixed at 5: a
            // 20x12 minimum gives bounds (5,0)-(30,18), so it draws 25 wide.
            drawable.setBounds(5, 0, (int) (minimumWidth * 1.5D), (int) (minimumHeight * 1.5D));
            mTvTopTitleMsg.setCompoundDrawables((Drawable) null, (Drawable) null, drawable, (Drawable) null);
        } else if (type == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_hs_ctg_arrdown);
            double minimumWidth = (double) drawable.getMinimumWidth();
            Double.isNaN(minimumWidth);
            double minimumHeight = (double) drawable.getMinimumHeight();
            Double.isNaN(minimumHeight);
            drawable.setBounds(5, 0, (int) (minimumWidth * 1.5D), (int) (minimumHeight * 1.5D));
            mTvTopTitleMsg.setCompoundDrawables((Drawable) null, (Drawable) null, drawable, (Drawable) null);
        } else {

            mTvTopTitleMsg.setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        }
    }

    public void inittab(HelpTabBean title) {
        // Null data or an empty tab list leaves the screen untouched, including loadview.
        if (title == null || title.getData().size()==0) {
            return;
        }
        mHomeTab.clear();
        mytabs = title.getData();
        // Positions of tabs with at least one step; only these get dropdown handling. Example:
        // with three tabs where only the second has steps, tabs is [1].
        final ArrayList<Integer> tabs = new ArrayList<Integer>();
        for (int i = 0; i < mytabs.size(); i++) {
            HelpTabBean.DataBean smallrooms = mytabs.get(i);
            //添加当前项的标题
            mHomeTab.add(smallrooms.getColumn());
            String pinyin = smallrooms.getPinyin();
            List<HelpTabBean.Steps> steps = smallrooms.getSteps();
            // The page type follows pinyin: helpguanzhu and helpReply use HelpVoiceListFragment,
            // help uses HelpListfragment, and any other pinyin adds a title but no fragment.
            if (pinyin.equals("helpguanzhu")) {
                fragments.add(HelpVoiceListFragment.newInstance(smallrooms.getType(), smallrooms.getPinyin(), smallrooms.getPid()));
            } else if (pinyin.equals("help")) {
                //求助列表
                fragments.add(HelpListfragment.newInstance(smallrooms.getType(), smallrooms.getPinyin(), smallrooms.getPid()));
            } else if (pinyin.equals("helpReply")) {
                //走访答复 列表
                fragments.add(HelpVoiceListFragment.newInstance(smallrooms.getType(), smallrooms.getPinyin(), smallrooms.getPid()));
            }
            //记录带二级选项的标签
            if (steps == null || steps.size() <= 0) {
                continue;
            } else {
                tabs.add(i);
            }

        }
        homeAdapter = new HomeAdapter(getChildFragmentManager(), fragments, mHomeTab);
        //填充
        acHomeViewpager.setAdapter(homeAdapter);
        // setViewPager builds the title views from the pager's adapter, so the adapter is set
        // first; getTitleView below relies on those views.
        acHomeTab.setViewPager(acHomeViewpager);
        loadview.setVisibility(View.GONE);
        acHomeTab.setCurrentTab(0);
        for (int i = 0; i < tabs.size(); i++) {
            // Page 0 is current at this point, so if it has steps it starts with a down arrow.
            // Other step tabs get an arrow only after a page change.
            if (tabs.get(i) == 0) {
                setTitleDropDown(1, true, acHomeTab.getTitleView(0));
            }
            final TextView titleView = acHomeTab.getTitleView((tabs.get(i)));
            // The tab's position, captured as final for the listener; it is not the loop index i.
            final int finalI = tabs.get(i);

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When closed, this loads the tab's steps, shows the container and slides the
                    // list in. When open, it restores the down arrow and slides the list out.
                    // Because isopen is shared, clicking one step tab while another's dropdown is
                    // open closes it instead of opening the new one.
                    if (!isopen) {
                        isopen = true;
                        setTitleDropDown(0, true, titleView);
                        datatype.clear();
                        List<HelpTabBean.Steps> steps1 = mytabs.get(finalI).getSteps();
                        datatype.addAll(steps1);
                        mStepsTypeAdapter.setDataSource(datatype);
                        mStepsTypeAdapter.notifyDataSetChanged();
                        lyLinear.setVisibility(View.VISIBLE);
                        show();
                    } else {
                        isopen = false;
                        setTitleDropDown(1, true, titleView);
                        lyLinear.setVisibility(View.GONE);
                        hide();
                    }
                    // Runs after the open or close branch, so the clicked tab also becomes the
                    // current tab.
                    acHomeTab.setCurrentTab(finalI);
                }
            });
        }
        // setOnPageChangeListener replaces any earlier listener instead of adding one, so only the
        // latest inittab call's listener stays active.
        acHomeViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change closes the dropdown. Then the new page's tab gets a down arrow
                // if it has steps, and every other step tab loses its arrow. Example: with tabs
                // [0,2], moving to page 2 shows a down arrow on tab 2 and clears tab 0's.
                hide();
                lyLinear.setVisibility(View.GONE);
                isopen = false;
                for (int i = 0; i < tabs.size(); i++) {
                    //选中页显示下拉箭头，其余去掉箭头
                    if (tabs.get(i) == position) {
                        isopen = false;
                        TextView titleView1 = acHomeTab.getTitleView((tabs.get(i)));
                        setTitleDropDown(1, true, titleView1);
                    } else {
                        TextView titleView1 = acHomeTab.getTitleView((tabs.get(i)));
                        setTitleDropDown(2, true, titleView1);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 改变界面值
     *
     * @param index 所选二级选项的位置
     */
    public void updatastep(int index) {
        // index is a position in the current tab's steps. The tab is read back from acHomeTab, so
        // it must still be the tab whose steps the list shows.
        int currentTab = acHomeTab.getCurrentTab();
        List<HelpTabBean.Steps> steps1 = mytabs.get(currentTab).getSteps();
        final TextView titleView1 = acHomeTab.getTitleView(currentTab);
        // The cast follows the same pinyin rule as inittab: help pages are HelpListfragment and
        // any other is treated as HelpVoiceListFragment. fragments.get(currentTab) assumes
        // fragments and mytabs share indices.
        if (mytabs.get(currentTab).getPinyin().equals("help")) {
            HelpListfragment homeFragment = (HelpListfragment) fragments.get(currentTab);
            // A tab without steps skips the update, but the dropdown state is still closed below.
            if (steps1 != null && steps1.size() > 0) {
                homeFragment.setStep(steps1.get(index).getStep());
                homeFragment.uprefreshView();
                setTitleDropDown(1, true, titleView1);
            }
        } else {
            HelpVoiceListFragment homeFragment = (HelpVoiceListFragment) fragments.get(currentTab);
            if (steps1 != null && steps1.size() > 0) {
                homeFragment.setStep(steps1.get(index).getStep());
                homeFragment.uprefreshView();
                setTitleDropDown(1, true, titleView1);
            }
        }
        // Marks the dropdown closed and slides the list out; hide's end listener then hides
        // lyLinear.
        isopen = false;
        hide();

    }

    //隐藏
    private TranslateAnimation hiddenAmin;

    /**
     * Each call to hide or show builds a new animation and stores it in these fields.
     */
    private TranslateAnimation mShowAnim;

    private void hide() {
        // Moves the list from its place to one full height upward (Y delta 0 to -1 of its own
        // height) over 500 ms. When the animation ends, lyLinear is hidden.
        hiddenAmin = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        hiddenAmin.setDuration(500);
        recyclerviewType.startAnimation(hiddenAmin);
        recyclerviewType.setVisibility(View.GONE);
        hiddenAmin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lyLinear.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void show() {
        // The reverse of hide: the list starts one full height above its place and slides down
        // over 500 ms. There is no end listener, so callers make lyLinear visible first to give
        // the list a shown container.
        mShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAnim.setDuration(500);
        recyclerviewType.startAnimation(mShowAnim);
        recyclerviewType.setVisibility(View.VISIBLE);

    }

}
