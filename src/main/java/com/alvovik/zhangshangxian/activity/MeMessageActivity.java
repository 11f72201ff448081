/*
 * Shows the user's message list, filtered by a category picked from a drop-down menu, with
 * pull-to-refresh and paged load-more. initData builds both RecyclerViews and wires the menu,
 * refresh and load-more callbacks. Each of those paths sets mtype and page, then calls
 * getDataForNet, which hands both values and the shared handler to the API object. Results come
 * back through updateUi, and updata then replaces or extends messageBeenlist. The isshowtype flag
 * tracks whether the menu is open and keeps the title arrow, lyLinear and the menu's slide
 * animations in step.
 */
package com.alvovik.zhangshangxian.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.MeMessageBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.MessageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeMessageActivity extends com.alvovik.zhangshangxian.base.BaseActivity {
    TextView tvTitle;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;
    LinearLayout lyLinear;
    RecyclerView recyclerView_mune;
    ImageView animation_iv;
    /**
     * Frame animation on animation_iv. It starts on pull-to-refresh and stops one second after a
     * first-page result arrives.
     */
    private AnimationDrawable animationDrawable;
    /**
     * True while the category menu is showing. Title clicks flip it, and picking a menu item
     * resets it.
     */
    private boolean isshowtype = false;
    private ArrayList<MeMessageBean.DataBeanX> messageBeenlist;
    private TranslateAnimation hiddenAmin;
    private TranslateAnimation mShowAnim;
    private MessageAdapter messageAdapter;
    private List<String> popMenustrings;
    private MenuAdapter menuAdapter;

    /**
     * Category index sent to the API. It equals the menu row position, so 0 is the first entry of
     * R.array.menu_message.
     */
    private int mtype = 0;
    /**
     * 1-based page number. Page 1 replaces the list and higher pages append to it.
     */
    private int page = 1;

    @Override
    protected void initData() {
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        // Loops the frames instead of stopping after one pass, so the animation keeps running
        // until updata stops it.
        animationDrawable.setOneShot(false);
        tvTitle.setText("全部消息");
        setTitleDropDown(tvTitle, true);
        popMenustrings = Arrays.asList(getResources().getStringArray(R.array.menu_message));
        LinearLayoutManager type_linearLayoutManager = new LinearLayoutManager(this);
        menuAdapter = new MenuAdapter(R.layout.item_menu, popMenustrings);
        recyclerView_mune.setLayoutManager(type_linearLayoutManager);
        recyclerView_mune.setAdapter(menuAdapter);
        messageBeenlist = new ArrayList<>();
        // The adapter holds this same list object, so updata must clear it and add into it in
        // place rather than assign a new list.
        messageAdapter = new MessageAdapter(messageBeenlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(messageAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a category resets to page 1 and reloads. For example, tapping row 2 sets
                // mtype to 2, puts that row's text in the title and closes the menu.
                menuAdapter.setCheckedIndex(position);
                tvTitle.setText(popMenustrings.get(position));
                isshowtype = false;
                setTitleDropDown(tvTitle, true);
                mtype = position;
                page = 1;
                getDataForNet();
                hide();
            }
        });
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                animationDrawable.start();
                getDataForNet();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request, so updata sees a page above 1 and appends
                // instead of replacing.
                page++;
                getDataForNet();
            }
        });

        // The empty view's tv_title is a separate view inside the inflated layout, not the
        // activity's title field.
        View emptyView = View.inflate(this, R.layout.empty_text_view, null);
        TextView tv_title = (TextView) emptyView.findViewById(R.id.tv_title);
        tv_title.setText("没有内容");
        messageAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void getDataForNet() {
        TouTiaoApplication.getTtApi().getmessage(mtype, page, handler);
    }

    @Override
    protected void updateUi(Message msg) {
        // Only a message whose what is 10249 is treated as carrying a list in obj; every other
        // message is ignored.
        if (msg.what == 10249) {
            List<MeMessageBean.DataBeanX> data = (List<MeMessageBean.DataBeanX>) msg.obj;
            updata(data);
        }
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_head_list;
    }

    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.image_black:
                goHome();
                break;
            case R.id.tv_title:
                // When the menu is open, the arrow flips back and hide runs. When it is closed,
                // lyLinear is made visible first so the menu has a shown parent before show slides
                // it in.
                if (isshowtype) {
                    isshowtype = false;
                    setTitleDropDown(tvTitle, true);
                    hide();
                } else {
                    isshowtype = true;
                    setTitleDropDown(tvTitle, false);
                    lyLinear.setVisibility(View.VISIBLE);
                    show();
                }
                break;

        }
    }

    //显示的动画
    private void show() {
        // Slides the menu from one own-height above its place down into position over 500 ms.
        mShowAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAnim.setDuration(500);
        recyclerView_mune.startAnimation(mShowAnim);
        recyclerView_mune.setVisibility(View.VISIBLE);
    }

    //隐藏的动画
    private void hide() {
        // Reverse of show: the menu slides from its place up by its own height.
        hiddenAmin = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,

                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        hiddenAmin.setDuration(500);
        recyclerView_mune.startAnimation(hiddenAmin);
        // lyLinear is hidden only in onAnimationEnd, so the container stays visible while the
        // slide-out runs.
        recyclerView_mune.setVisibility(View.GONE);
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

    private void updata(List<MeMessageBean.DataBeanX> data) {
        // Page 1 results (from a refresh, a category change or the first load) replace the list
        // and end the refresh. The 1000 ms delay keeps the refresh animation visible a little
        // longer.
        if (page == 1) {
            messageBeenlist.clear();
            refreshView.finishRefresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            }, 1000);
        } else {
            // On later pages, a null list ends load-more with no more data. A non-null list, even
            // an empty one, just finishes this load.
            if (data == null) {
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                refreshView.finishLoadMore();
            }
        }
        // Null data adds nothing. On page 1 that leaves the list empty, so the adapter shows the
        // empty view.
        if (data != null) {
            messageBeenlist.addAll(data);
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        goHome();
    }

    /**
     * Menu row adapter that colours the checked row red and every other row black.
     */
    class MenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Defaults to 0, so the first row is highlighted before any pick.
         */
        private int checkPosition;

        public MenuAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        public void setCheckedIndex(int checkPosition) {
            this.checkPosition = checkPosition;
            // Redraws every row so the previously checked row turns black again.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tv_menu = helper.getView(R.id.tv_menu);
            tv_menu.setText(item);
            if (helper.getPosition() == checkPosition) {
                tv_menu.setTextColor(getResources().getColor(R.color.hsb_text_red));
            } else {
                tv_menu.setTextColor(getResources().getColor(R.color.black_color));
            }
        }
    }
}
