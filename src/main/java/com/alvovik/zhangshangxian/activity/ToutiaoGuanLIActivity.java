/*
 * Lists accounts from gettopmangerlist, reloaded by pull-to-refresh, and shows an add button only
 * when the reply's create flag is 1. Replies arrive in updateUi. Code 10307 refills the list, and
 * 10308 marks which entry is current and briefly shows a popup at the top bar. Tapping an entry
 * with status 1 opens its details, and the add button opens ChoseacoutActivity.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.SelectTouTiao;
import com.alvovik.zhangshangxian.beans.TouTiaoHaoBean;
import com.alvovik.zhangshangxian.beans.ToutiaoInfo;
import com.alvovik.zhangshangxian.recyclerviewadapter.ToutiaoMangerAdapter;
import com.alvovik.zhangshangxian.utils.PopUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoGuanLIActivity extends BaseActivity {

    ImageView imageBlack;
    ImageView animation_iv;
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    RelativeLayout rl_top;
    TextView tv_add;

    private ToutiaoMangerAdapter toutiaoMangerAdapter;
    private ArrayList<ToutiaoInfo> toutiaoInfos;

    private AnimationDrawable animationDrawable;
    private PopUtil popUtil;

    private int create;

    @Override
    protected void initData() {

        // Hidden until a list reply sets create to 1.
        tv_add.setVisibility(View.GONE);

        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        // Loops the frame animation until it is stopped in updata.
        animationDrawable.setOneShot(false);

        LinearLayoutManager manager = new LinearLayoutManager(ToutiaoGuanLIActivity.this);
        toutiaoInfos = new ArrayList<>();
        toutiaoMangerAdapter = new ToutiaoMangerAdapter(R.layout.item_toutaohao, toutiaoInfos);

        homeRecycleview.setLayoutManager(manager);
        homeRecycleview.setAdapter(toutiaoMangerAdapter);

        // Only refresh is wired here; the list is fetched whole, with no paging.
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                animationDrawable.start();
                getDataForNet();
            }
        });

        toutiaoMangerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries whose status is not 1 do nothing when tapped.
                ToutiaoInfo toutiaoInfo = toutiaoInfos.get(position);
                if (toutiaoInfo.getStatus() == 1) {
                    Intent intent = new Intent(ToutiaoGuanLIActivity.this, TouTiaoDescActivity.class);
                    intent.putExtra("id", toutiaoInfo.getId());
                    startActivity(intent);
                }
            }
        });

        popUtil = new PopUtil(this);
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_toutiaoguanli;
    }

    @Override
    protected void getDataForNet() {
        TouTiaoApplication.getTtApi().gettopmangerlist(handler);
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            // account list loaded
            case 10307:
                TouTiaoHaoBean mangerList = (TouTiaoHaoBean) msg.obj;
                List<ToutiaoInfo> data = mangerList.getData().getLists();
                // Stored and also used at once to show or hide the add button. Any value other
                // than 1 hides it.
                create = mangerList.getData().getCreate();

                if (create == 1) {
                    tv_add.setVisibility(View.VISIBLE);
                } else {
                    tv_add.setVisibility(View.GONE);
                }

                updata(data);

                break;
            // current account selected
            case 10308:
                SelectTouTiao sethao = (SelectTouTiao) msg.obj;
                // No current account in the reply clears select to 0 on every entry.
                if (sethao.getData() == null || sethao.getData().getCurrent() == null) {
                    for (int i = 0; i < toutiaoInfos.size(); i++) {
                        toutiaoInfos.get(i).setSelect(0);
                    }
                } else {

                    // Ids are compared with equals, so only the entry whose id matches the current
                    // account gets select 1 and all others get 0.
                    for (int i = 0; i < toutiaoInfos.size(); i++) {
                        if (sethao.getData().getCurrent().getId().equals(toutiaoInfos.get(i).getId())) {
                            toutiaoInfos.get(i).setSelect(1);
                        } else {
                            toutiaoInfos.get(i).setSelect(0);
                        }
                    }

                    // With the interval equal to the total time, onTick runs once at the start, so
                    // the popup appears at once. onFinish dismisses it about one second later.
                    CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            popUtil.showAtLocation(rl_top, Gravity.TOP, 0, 0);
                        }

                        @Override
                        public void onFinish() {
                            popUtil.dismiss();
                        }
                    };

                    countDownTimer.start();
                }

                // The adapter is notified in both branches so the new select flags are drawn.
                toutiaoMangerAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Ends the refresh and stops the animation one second later through handler. The list is
     * replaced only when data has rows, so a null or empty reply keeps the previous entries on
     * screen.
     */
    public void updata(List<ToutiaoInfo> data) {
        refreshView.finishRefresh();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
            }
        }, 1000);
        if (data != null && data.size() > 0) {
            toutiaoInfos.clear();
            toutiaoInfos.addAll(data);
            toutiaoMangerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The back image closes the screen; tv_add opens account selection.
     */
    public void onclick(View view) {
        switch (view.getId()) {

            case R.id.image_black:
                finish();
                break;
            case R.id.tv_add:
                startActivity(new Intent(ToutiaoGuanLIActivity.this, ChoseacoutActivity.class));
                break;
        }
    }
}
