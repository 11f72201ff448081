/*
 * Shows a paged, searchable list of follow items for the "id" passed in the intent. Each request
 * goes through gettopfollowlists with the current key, id and page and answers on the handler with
 * message 10249. Pull-to-refresh and the keyboard's search action reset page to 1, and load-more
 * increments it. updata then clears the list for page 1 or appends for later pages, and closes the
 * matching refresh or load-more state. The refresh animation loops from the start of a refresh
 * until one second after a page-1 result arrives.
 */
package com.alvovik.zhangshangxian.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.TouTiaoFollowBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.ToutiaoFollowAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FollowTouTiaoActivity extends com.alvovik.zhangshangxian.base.BaseActivity {

    ImageView imageBlack;
    ImageView animation_iv;
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    RelativeLayout rl_top;
    TextView tv_title;
    EditText ac_search_key;
    private AnimationDrawable animationDrawable;
    //小头条数据
    private ToutiaoFollowAdapter mToutiaoFollowAdapter;
    private List<TouTiaoFollowBean.DataBean> toutiaoInfos;
    /**
     * Starts at 0, so the first getDataForNet request sends page 0 and its reply takes updata's
     * append branch.
     */
    private int page;
    /**
     * Search text sent with every request; it stays empty until a search is submitted.
     */
    private String key = "";
    /**
     * Read once in initData; null if the intent has no "id" extra.
     */
    private String id;

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        // Looping animation, so it runs until updata stops it.
        animationDrawable.setOneShot(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //头条数据
        toutiaoInfos = new ArrayList<>();
        mToutiaoFollowAdapter = new ToutiaoFollowAdapter(R.layout.item_toutiaouser, toutiaoInfos);
        homeRecycleview.setLayoutManager(linearLayoutManager);
        homeRecycleview.setAdapter(mToutiaoFollowAdapter);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                animationDrawable.start();
                // Refresh always restarts at page 1, which makes updata clear the old rows.
                page = 1;
                getdata(key);
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, e.g. page 1 becomes 2 and that page's rows are
                // appended.
                page++;
                getdata(key);
            }
        });
        ac_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query; returning false leaves the event to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key = ac_search_key.getText().toString().trim();
                    page = 1;
                    getdata(key);
                    hintKeyBoard();
                }
                return false;
            }
        });
    }

    public void onclick() {
        finish();
    }

    @Override
    protected void getDataForNet() {
        TouTiaoApplication.getTtApi().gettopfollowlists(key, id, page, handler);
    }

    public void getdata(String key) {
        // The key parameter shadows the field; every caller here passes the field.
        TouTiaoApplication.getTtApi().gettopfollowlists(key, id, page, handler);
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10249:
                TouTiaoFollowBean touTiaoFollowBean = (TouTiaoFollowBean) msg.obj;
                updata(touTiaoFollowBean);
                break;
        }
    }

    public void updata(TouTiaoFollowBean touTiaoFollowBean) {
        // Page 1 replaces the list; any other page number appends and ends the load-more state.
        if (page == 1) {
            toutiaoInfos.clear();
            refreshView.finishRefresh();
            // The animation keeps playing for one second after the data arrives before stopping.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            }, 1000);
        } else {
            refreshView.finishLoadMore();
        }
        // A null bean or null data still refreshes the adapter, so the cleared list shows empty
        // after a failed page-1 load.
        if (touTiaoFollowBean != null) {
            List<TouTiaoFollowBean.DataBean> mData = touTiaoFollowBean.getData();
            if (mData != null) {
                toutiaoInfos.addAll(mData);
            }
        }
        mToutiaoFollowAdapter.notifyDataSetChanged();
    }

    /**
     * 收起键盘
     */
    public void hintKeyBoard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected int setlayoutId() {
        // Layout whose views the generated binder looks up by id.
        return R.layout.activity_followtoutiao;
    }

}
