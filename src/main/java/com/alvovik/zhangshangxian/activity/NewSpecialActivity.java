/*
 * Shows one topic page, fetched by the id passed in the "aid" extra. initData reads the id, sets
 * up a list whose layout manager refuses vertical scrolling, and ties the custom scroll view's
 * offset to the visibility of the ly_sollview bar. getDataForNet then requests the page, and the
 * reply comes back through handler to updateUi, which hands a 10248 message to updata. updata
 * fills the header text and image, turns each item's lists into expandable sub items and appends
 * them to the list the adapter shares. The title, description and image it saves are what the
 * share button sends, so they stay null until the reply has arrived.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.SpecialBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.SpecialAdapter;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.alvovik.zhangshangxian.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;

public class NewSpecialActivity extends com.alvovik.zhangshangxian.base.BaseActivity {


    TextView tv_topname;
    TextView tv_title;
    TextView tv_time;
    ImageView image_back;
    TextView tv_seo_description;
    RecyclerView recyclerView;
    MyScrollView mScrollView;
    LinearLayout ly_sollview;

    private SpecialAdapter homeListAdapter;
    private ShareUtil shareUtil;
    private String aid;
    private String title;
    private String litpic;
    private String seo_description;
    private String channle;
    /**
     * The adapter is given this same list instance, so updata appends to it and only has to notify
     * the adapter.
     */
    private List<MultiItemEntity> homeListitemInfoList = (List<MultiItemEntity>) new ArrayList<MultiItemEntity>();

    @Override
    protected int setlayoutId() {
        return R.layout.activity_newspecial;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.ly_sollview)
                .navigationBarColor(R.color.white_color)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initData() {
        aid = getIntent().getStringExtra("aid");
        // With vertical scrolling off, the list does not scroll by itself, so the outer scroll
        // view's offset alone drives the top bar.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        homeListAdapter = new SpecialAdapter(homeListitemInfoList);
        recyclerView.setAdapter(homeListAdapter);

        shareUtil = new ShareUtil();


        // The top bar is shown only once the header image has been scrolled past
        final int measuredHeight = ScreenUtil.dp2px(this, 375.0f);
        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Below the threshold the bar is INVISIBLE rather than GONE, so it keeps its space
                // and the layout does not shift when it reappears.
                if (t < measuredHeight ) {

                    ly_sollview.setVisibility(View.INVISIBLE);
                } else {
                    ly_sollview.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    @Override
    protected void getDataForNet() {
        // The reply is delivered to updateUi through handler; aid is whatever the extra held,
        // possibly null.
        TouTiaoApplication.getTtApi().getnewsspiecl(aid, handler);
    }

    @Override
    protected void updateUi(Message msg) {
        // Any other message code is ignored.
        if (msg.what == 10248) {
            SpecialBean specialBean = (SpecialBean) msg.obj;
            updata(specialBean);

        }
    }


    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_blacks:
                goHome();
                break;
            case R.id.image_more:
                //点击事件
               shareUtil.showShareDialog(null, this, 3, 4, aid, "", title, seo_description, litpic, -1, handler);
                break;

        }
    }

    public void updata(SpecialBean specialBean) {
        // A null bean leaves the screen unchanged.
        if (specialBean != null) {
            SpecialBean.DataBean data = specialBean.getData();
            SpecialBean.DataBean.SpieclBean spiecl = data.getSpiecl();
            title = spiecl.getTitle();
            litpic = spiecl.getLitpic();
            seo_description = spiecl.getSeo_description();
            tv_topname.setText(title);
            tv_title.setText(spiecl.getTitle());
            tv_time.setText(spiecl.getAdd_time());
            Glide.with(this).load(spiecl.getLitpic()).into(image_back);
            tv_seo_description.setText(spiecl.getSeo_description());
            List<SpecialBean.DataBean.ItemsBean> items = data.getItems();
            // Each item's own lists are added as its sub items, so the expandable adapter can show
            // them as child rows under it.
            for (int i = 0; i < items.size(); i++) {
                List<SpecialBean.DataBean.ItemsBean.ListsBean> lists = items.get(i).getLists();
                for (int j = 0; j < lists.size(); j++) {
                    items.get(i).addSubItem(lists.get(j));
                }
            }
            // Appends to what is already in the list rather than replacing it.
            homeListitemInfoList.addAll(items);
            homeListAdapter.notifyDataSetChanged();
            // Expanding after the notify lets the adapter insert the child rows of items it
            // already holds.
            homeListAdapter.expandAll();

        }
    }


    @Override
    public void onBackPressed() {
        // Back goes through goHome, the same as the image_blacks button, instead of the default
        // finish.
        goHome();
    }
}
