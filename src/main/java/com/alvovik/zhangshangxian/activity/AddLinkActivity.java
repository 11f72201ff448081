/*
 * Searches content by keyword and returns the tapped result to the calling screen. A search action
 * on the keyboard, a pull-to-refresh or a load-more calls getlist with the last submitted key and
 * the current page. The results come back as message 10120 and updata either replaces or extends
 * the shared list behind the adapter. Tapping an item puts its title, picture, id and channel into
 * the result intent with code 101 and closes the screen.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.recyclerviewadapter.AddNewListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AddLinkActivity extends BaseActivity {

    EditText ac_search_key;
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    ImageView animation_iv;
    private AnimationDrawable animationDrawable;
    /**
     * A 1-based page number. It is reset to 1 by a new search and by refresh, raised by load-more,
     * and lowered again when there is no key to search.
     */
    private int page = 1;
    private AddNewListAdapter  homeListAdapter;
    private  List<HomeListitemInfo> homeListitemInfoList =new ArrayList<>();
    /**
     * The last key submitted with the search action. Refresh and load-more reuse it rather than
     * reading the box, so typed but unsubmitted text is ignored until search is pressed.
     */
    private String key="";
    @Override
    protected int setlayoutId() {
        return R.layout.activity_addlink;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).keyboardEnable(false).init();
    }

    @Override
    protected void initData() {
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        // The loading animation loops until updata stops it.
        animationDrawable.setOneShot(false);
        homeListAdapter = new AddNewListAdapter(homeListitemInfoList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        homeRecycleview.setLayoutManager(manager);
        homeRecycleview.setAdapter(homeListAdapter);
        View emptyView = View.inflate(this, R.layout.empty_text_view, null);
        TextView tv_title = emptyView.findViewById(R.id.tv_title);
        tv_title.setText("没有内容");
        // The adapter shows this view whenever the list is empty, including before the first
        // search.
        homeListAdapter.setEmptyView(emptyView);
        //搜索
        ac_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key = ac_search_key.getText().toString().trim();
                    page = 1;
                    getlist(key);
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });
        // 刷新   加载
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getlist(key);
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getlist(key);
            }
        });
        homeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list that was passed to the adapter constructor.
                HomeListitemInfo homeListitemInfo = homeListitemInfoList.get(position);
                Intent i =new Intent();
                i.putExtra("title",homeListitemInfo.getTitle());
                i.putExtra("pic",homeListitemInfo.getLitpic());
                i.putExtra("id",homeListitemInfo.getAid());
                i.putExtra("channle",homeListitemInfo.getChannel());
                // Result code 101 returns the item's title, picture, id and channel (under the key
                // "channle") to the screen that started this one.
                setResult(101,i);
                finish();
            }
        });


    }

    /**
     * Nothing is loaded on open; the list stays empty until a search is made.
     */
    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void updateUi(Message msg) {
        // search results
        if(msg.what== 10120){
            updata((List<HomeListitemInfo>) msg.obj);
        }
    }
    @OnClick({R.id.ac_search_delete,R.id.image_close})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.image_close:
                finish();
                break;
            case R.id.ac_search_delete:
                // Only the text box is cleared; the shown results and the saved key stay as they
                // are.
                ac_search_key.setText("");
                break;
        }
    }
    public void getlist(String name) {
        // With an empty key no request is sent. Both refresh indicators are stopped and a
        // load-more increment is undone, so page 2 goes back to 1.
        if (!TextUtils.isEmpty(name)) {
            // The loading animation runs only for a first-page request, not for load-more.
            if (page == 1) {
                animationDrawable.start();
            }
            TouTiaoApplication.getTtApi().search(name, "1", page, handler);
        } else {
            refreshView.finishRefresh();
            refreshView.finishLoadMore();
            if (page > 1) {
                page--;
            }
        }
    }

    public void updata(List<HomeListitemInfo> homeListitemInfos) {

        // A first-page reply replaces the list, and a null reply leaves it empty. The animation
        // stops 1000 ms later.
        if (page == 1) {
            if (refreshView != null) {
                refreshView.finishRefresh();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            },1000);
            homeListitemInfoList.clear();
            if(homeListitemInfos!=null){
                homeListitemInfoList.addAll(homeListitemInfos);
            }
        } else {
            // A later page is appended. A null or empty page ends loading with the no-more-data
            // state, and page keeps the number that came back empty.
            if(homeListitemInfos != null && homeListitemInfos.size() != 0) {
                refreshView.finishLoadMore();
                homeListitemInfoList.addAll(homeListitemInfos);
            } else {
                refreshView.finishLoadMoreWithNoMoreData();
            }
        }
        // The adapter is refreshed in every branch, because the list it shows was changed in
        // place.
        homeListAdapter.notifyDataSetChanged();
    }

}
