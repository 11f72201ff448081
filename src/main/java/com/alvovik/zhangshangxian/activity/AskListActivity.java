/*
 * Shows a paged list of questions for the object given by the "id" extra. Pull-to-refresh resets
 * page to 1, and load-more increments it. Both then call getDataForNet, which requests that page
 * with the shared handler. updateUi passes the message 10336 QuestionBean to initasklistdata,
 * which reads page to decide whether to replace or append rows. The isAuth extra controls whether
 * the ask entry is visible and is also given to the adapter. Both the ask entry and each row's
 * answer button open PostActivity.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.QuestionBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.AskAdapter;
import com.alvovik.zhangshangxian.utils.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AskListActivity extends BaseActivity {
    TextView vTopTitle;
    RecyclerView askList;
    LinearLayout lyGoask;
    SmartRefreshLayout refreshView;
    ImageView animation_iv;
    private AskAdapter askAdapter;
    private List<QuestionBean.DataBean> datalist;
    /**
     * A 1-based page number read when a result arrives. For example, after a refresh and two
     * load-mores it is 3, so that result is appended and not swapped in.
     */
    private int page = 1;
    /**
     * Only the value 2 shows the ask entry. A missing extra gives 0, which hides it.
     */
    private int isAuth;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_ask;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    private AnimationDrawable animationDrawable;
    private String id;

    @Override
    protected void initData() {
        vTopTitle.setText("问答");
        id = getIntent().getStringExtra("id");
        isAuth = getIntent().getIntExtra("isAuth", 0);
        if (isAuth == 2) {
            lyGoask.setVisibility(View.VISIBLE);
        } else {
            lyGoask.setVisibility(View.GONE);
        }
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);
        datalist = new ArrayList<>();
        askAdapter = new AskAdapter(R.layout.item_ask, datalist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        askList.setLayoutManager(linearLayoutManager);
        askList.setAdapter(askAdapter);
        // The adapter receives the same auth level, so its rows can depend on it.
        askAdapter.setisAuth(isAuth);
        askList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.divider4)));
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset before the request, so initasklistdata clears the old rows
                // when this result arrives.
                page = 1;
                animationDrawable.start();
                getDataForNet();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request and is not rolled back, even when the
                // response adds no rows.
                page++;
                getDataForNet();
            }
        });
        askAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_ask:
                        Intent intent = new Intent(AskListActivity.this, PostActivity.class);
                        intent.putExtra("objectid", id);
                        // position indexes datalist directly, which holds the same list the
                        // adapter displays.
                        intent.putExtra("qid", datalist.get(position).getId());
                        // qtype 2 with a qid marks a reply to an existing question. The ly_goask
                        // entry sends qtype 1 with no qid.
                        intent.putExtra("qtype", 2);
                        intent.putExtra("istype", 1);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void getDataForNet() {
        // Requests the current page value for id. The response arrives as message 10336.
        TouTiaoApplication.getTtApi().getasklist(id, page, handler);
    }

    @Override
    protected void updateUi(Message messages) {
        switch (messages.what) {
            case 10336: //问答列表
                QuestionBean resultBean = (QuestionBean) messages.obj;
                initasklistdata(resultBean);
                break;
        }
    }

    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.v_top_leftlayout:
                finish();
                break;
            case R.id.ly_goask:
                Intent intent = new Intent(this, PostActivity.class);
                intent.putExtra("objectid", id);
                intent.putExtra("qtype", 1);
                intent.putExtra("istype", 1);
                startActivity(intent);
                break;
        }
    }

    public void initasklistdata(QuestionBean resultBean) {
        // On page 1 the old rows are dropped and the refresh header ends, and the animation stops
        // one second later. Any other page only ends the load-more footer.
        if (page == 1) {
            datalist.clear();
            refreshView.finishRefresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            }, 1000);
        } else {
            refreshView.finishLoadMore();
        }
        // A null or empty result adds nothing, but the footer or header has already been finished
        // above.
        if (resultBean != null && resultBean.getData() != null && resultBean.getData().size() > 0) {
            datalist.addAll(resultBean.getData());
        }
        // This runs for every response, so clearing on page 1 also shows up when the result is
        // empty.
        askAdapter.notifyDataSetChanged();
    }
}
