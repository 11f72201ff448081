/*
 * Lists the users tied to the id passed in the intent and lets the current user invite, re-invite
 * or remove operators. getDataForNet requests the list from TouTiaoApplication's API with the
 * shared handler. A reply with what 0x2844 reaches updateUi and then updata, which ends the
 * pull-to-refresh, stops the loading animation a second later and refills the adapter. A tap on a
 * row's image_status picks an action from that user's status and auth, and each action is
 * confirmed through promptDialog before its API call.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.TouTiaoMangerBean;
import com.alvovik.zhangshangxian.beans.TouTiaoUserBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.ToutiaoSearchMangerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class SearchToutiaoMangerActivity extends BaseActivity {

    ImageView imageBlack;
    ImageView animation_iv;
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    RelativeLayout rl_top;
    RelativeLayout rl_search;
    TextView tv_add;
    /**
     * Read from the launching intent's "id" extra; every API call here and the AddMangerActivity
     * launch pass it along.
     */
    private String id;
    private AnimationDrawable animationDrawable;
    private ToutiaoSearchMangerAdapter toutiaoMangerAdapter;
    /**
     * The adapter shares this list, so updata refills it in place rather than replacing it,
     * keeping the adapter on the same object.
     */
    private ArrayList<TouTiaoUserBean> toutiaoInfos;
    private TextView tv_title;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_searchtoutiaomanger;
    }

    @Override
    protected void updateUi(Message msg) {
        if (msg.what == 0x2844) {
            TouTiaoMangerBean mangerBean = (TouTiaoMangerBean) msg.obj;
            updata(mangerBean);
        }
    }

    @Override
    protected void initData() {
        // The search bar stays hidden on this screen; the add button starts hidden and is shown
        // only when a reply has create equal to 1.
        rl_search.setVisibility(View.GONE);
        tv_add.setVisibility(View.GONE);
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        // The animation loops until it is stopped: a refresh starts it, and updata stops it.
        animationDrawable.setOneShot(false);
        id = getIntent().getStringExtra("id");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        toutiaoInfos = new ArrayList<>();
        toutiaoMangerAdapter = new ToutiaoSearchMangerAdapter(R.layout.item_toutiaomanger, toutiaoInfos);
        homeRecycleview.setLayoutManager(linearLayoutManager);

        homeRecycleview.setAdapter(toutiaoMangerAdapter);

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                animationDrawable.start();
                getDataForNet();
            }
        });

        View view = View.inflate(this, R.layout.empty_text_view, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("还没有发现其他人");
        // The adapter shows this view whenever toutiaoInfos is empty, including before the first
        // reply.
        toutiaoMangerAdapter.setEmptyView(view);

        toutiaoMangerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.image_status:
                        // position comes from the adapter, which holds toutiaoInfos, so it indexes
                        // the tapped user directly.
                        final TouTiaoUserBean userBean = toutiaoInfos.get(position);
                        final String status = userBean.getStatus();
                              int auth=userBean.getAuth();
                         // Null is tested first so the equals calls below never run on null. No
                         // status leads to invite; "0" leads to re-invite; "1" with auth other
                         // than 1 leads to removing the operator. Any other status, or auth 1,
                         // does nothing.
                         if (status==null){
                             promptDialog.showWarnAlert("你确定要邀请" + userBean.getNickname() + "加入吗？", new PromptButton("取消", new PromptButtonListener() {
                                 @Override
                                 public void onClick(PromptButton promptButton) {
                                 }
                             }), new PromptButton("确定", new PromptButtonListener() {
                                 @Override
                                 public void onClick(PromptButton promptButton) {
                                     pushadd(userBean.getUid());

                                 }
                             }));
                         }else if (status.equals("0")){
                             promptDialog.showWarnAlert("你重新要邀请" + userBean.getNickname() + "加入吗？", new PromptButton("取消", new PromptButtonListener() {
                                 @Override
                                 public void onClick(PromptButton promptButton) {
                                 }
                             }), new PromptButton("确定", new PromptButtonListener() {
                                 @Override
                                 public void onClick(PromptButton promptButton) {
                                     pushadd(userBean.getUid());

                                 }
                             }));
                         }else if (status.equals("1")){
                             if (auth!=1){
                                 promptDialog.showWarnAlert("你确定要解除"+userBean.getNickname()+"运营者身份？", new PromptButton("取消", new PromptButtonListener() {
                                     @Override
                                     public void onClick(PromptButton promptButton) {
                                         promptDialog.dismiss();
                                     }
                                 }), new PromptButton("确定", new PromptButtonListener() {
                                     @Override
                                     public void onClick(PromptButton promptButton) {
                                         // The removal request is sent and the row is dropped at
                                         // once, without waiting for the reply; since the adapter
                                         // holds toutiaoInfos, remove(position) also takes the
                                         // user out of that list.
                                         TouTiaoApplication.getTtApi().gettopremoveoperator(id,userBean.getId(),handler);
                                         toutiaoMangerAdapter.remove(position);
                                     }
                                 }));
                             }
                         }


                        break;
                }
            }
        });

    }

    @Override
    protected void getDataForNet() {
        // The reply comes back through handler; updateUi acts only on messages with what 0x2844.
        TouTiaoApplication.getTtApi().gettopmangerlist(id, handler);
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(SearchToutiaoMangerActivity.this, AddMangerActivity.class);
                // The same id is passed to AddMangerActivity under the same extra name.
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

    public void pushadd(String uid) {
        TouTiaoApplication.getTtApi().pushadd(id, uid, handler);
    }

    public void updata(TouTiaoMangerBean mangerBean) {
        refreshView.finishRefresh();
        // The stop is posted through handler to run 1000 ms after the reply, so the animation
        // keeps running briefly after the list updates.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
            }
        }, 1000);

        // A reply without data leaves the current list and tv_add unchanged; only the refresh
        // state and the animation are reset.
        if (mangerBean.getData() == null) {
            return;
        } else {
            TouTiaoMangerBean.DataBean dataBean = mangerBean.getData();
            if (dataBean.getCreate() == 1) {
                tv_add.setVisibility(View.VISIBLE);
            } else {
                tv_add.setVisibility(View.GONE);
            }
            // Clearing, then addAll, then notifyDataSetChanged replaces the whole visible list in
            // one redraw.
            toutiaoInfos.clear();
            toutiaoInfos.addAll(dataBean.getList());
            toutiaoMangerAdapter.notifyDataSetChanged();
        }
    }

}
