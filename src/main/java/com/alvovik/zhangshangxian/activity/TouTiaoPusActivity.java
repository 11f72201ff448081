/*
 * Shows a paged list of articles, either published (status 1) or awaiting review, fetched by id,
 * status and page through the shared API, with replies handled in updateUi. Pull-to-refresh resets
 * page to 1 and load-more advances it. updata replaces or appends rows and closes the matching
 * refresh state, and a failed fetch steps page back. Each row has a right swipe menu: edit opens
 * EditeArchive, while delete asks for confirmation, stores the row in delepostion and calls the
 * delete API. A successful delete reply removes that row. Row taps open different screens
 * depending on status and channel.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.ToutiaoPusBean;
import com.alvovik.zhangshangxian.dialog.CustomDialog;
import com.alvovik.zhangshangxian.recyclerviewadapter.TouTiaoPusAdapter;
import com.alvovik.zhangshangxian.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TouTiaoPusActivity extends BaseActivity {
    ImageView imageBlack;
    ImageView animation_iv;
    SwipeMenuRecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    /**
     * A frame animation in animation_iv. It starts on pull-to-refresh and stops one second after a
     * first-page result, or at once when the first page fails.
     */
    private AnimationDrawable animationDrawable;

    private TouTiaoPusAdapter touTiaoPusAdapter;

    /**
     * One-based page index sent with every list request. Load-more raises it before the request
     * and a failed request lowers it again.
     */
    private int page = 1;
    /**
     * The same list object is handed to the adapter, so changing it and then notifying the adapter
     * updates the screen. The swipe and tap handlers index into it by adapter position.
     */
    private List<ToutiaoPusBean.DataBean> datalist = new ArrayList<>();
    private String id;
    /**
     * Defaults to 1 when the extra is missing. The value 1 selects the published title and tap
     * behaviour; any other value is treated as pending.
     */
    private int status;
    private CustomDialog ensureDialog;
    RelativeLayout rl_top;
    TextView tv_title;

    @Override
    protected void initData() {
        animation_iv.setImageResource(R.drawable.updata_animlist);
        // getDrawable is read only after setImageResource so the cast gets the animation-list
        // drawable. setOneShot(false) makes it loop until stop is called.
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        status = intent.getIntExtra("status", 1);

        if (status == 1) {
            tv_title.setText("已发布");
        } else {
            tv_title.setText("待审核");
        }

        LinearLayoutManager manager = new LinearLayoutManager(TouTiaoPusActivity.this);
        touTiaoPusAdapter = new TouTiaoPusAdapter(R.layout.item_toutiaopus, datalist);

        homeRecycleview.setLayoutManager(manager);
        homeRecycleview.addItemDecoration(new SpaceItemDecoration(this, 10));

        // A single dialog is reused. Its button listeners are replaced on every delete tap so the
        // confirm button captures the row that was swiped.
        ensureDialog = new CustomDialog(this);
        ensureDialog.setTitle("是否确认删除");

        // Every row gets two right-side items in a fixed order, edit at menu position 0 and delete
        // at position 1. The click listener below relies on that order.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem editeItem = new SwipeMenuItem(TouTiaoPusActivity.this)
                        .setBackgroundColor(getResources().getColor(R.color.ad_location_item_color2))
                        .setText("编辑")
                        .setTextColor(Color.BLACK)
                        .setTextSize(15)
                        .setWidth(144)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(editeItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(TouTiaoPusActivity.this);
                deleteItem.setText("删除")
                        .setBackgroundColor(getResources().getColor(R.color.red_color))
                        .setTextColor(Color.WHITE)
                        .setTextSize(15)
                        .setWidth(144)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        homeRecycleview.setSwipeMenuCreator(swipeMenuCreator);

        SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge bridge) {
                // The menu is closed first so the swiped row slides back before navigating or
                // showing the dialog.
                bridge.closeMenu();
                int direction = bridge.getDirection();
                // Final so the confirm listener inside the dialog can capture it. It is the
                // adapter position at the moment of the menu tap.
                final int postion = bridge.getAdapterPosition();
                int menuPositon = bridge.getPosition();

                if (menuPositon == 0) {
                    Intent intent = new Intent(TouTiaoPusActivity.this, EditeArchive.class);
                    intent.putExtra("aid", datalist.get(postion).getAid());
                    intent.putExtra("channel", datalist.get(postion).getChannel());
                    startActivity(intent);

                } else if (menuPositon == 1) {
                    ensureDialog.setOnLeftButtonClickListener("取消", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ensureDialog.dismiss();
                        }
                    });
                    ensureDialog.setOnRightButtonClickListener("确认", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row is stored before the request so the 10296 case knows which
                            // row to remove. Only one pending delete is tracked, and a later
                            // confirm replaces the stored row.
                            delepostion = postion;
                            TouTiaoApplication.getTtApi().deletearchive(datalist.get(postion).getAid(), handler);
                            ensureDialog.dismiss();
                        }
                    });
                    ensureDialog.show();
                }
            }
        };
        homeRecycleview.setSwipeMenuItemClickListener(swipeMenuItemClickListener);

        homeRecycleview.setAdapter(touTiaoPusAdapter);

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                animationDrawable.start();
                // Refresh restarts at page 1, so updata clears the list before adding the reply.
                page = 1;
                getDataForNet();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request. If the request fails, 10250 steps it back
                // so the next load-more asks for the same page again. For example, page 3 fails,
                // page returns to 2, and the next load-more requests 3.
                page++;
                getDataForNet();
            }
        });

        View emptyView = View.inflate(TouTiaoPusActivity.this, R.layout.empty_text_view, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_title);
        textView.setText("没有发现文章O(∩_∩)O");
        // The adapter shows this view whenever datalist has no rows.
        touTiaoPusAdapter.setEmptyView(emptyView);

        // The tap handler is chosen once from status. Published rows open NewVedioActivity with
        // only aid for channel 3, and NewsAtlasActivity with aid and channel otherwise. Pending
        // rows ignore taps on channel 3 and open NewAtasActivity2 for any other channel.
        if (status == 1) {
            touTiaoPusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    if (datalist.get(position).getChannel() == 3) {

                        Intent intent = new Intent(TouTiaoPusActivity.this, NewVedioActivity.class);
                        intent.putExtra("aid", datalist.get(position).getAid());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(TouTiaoPusActivity.this, NewsAtlasActivity.class);
                        intent.putExtra("aid", datalist.get(position).getAid());
                        intent.putExtra("channel", datalist.get(position).getChannel());
                        startActivity(intent);
                    }
                }
            });
        } else {
            touTiaoPusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (datalist.get(position).getChannel() != 3) {
                        Intent intent = new Intent(TouTiaoPusActivity.this, NewAtasActivity2.class);
                        intent.putExtra("aid", datalist.get(position).getAid());
                        intent.putExtra("channel", datalist.get(position).getChannel());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_caogaolist;
    }

    @Override
    protected void getDataForNet() {
        // Sends id, status and the current page. The reply comes back through handler into
        // updateUi as 10249 or 10250.
        TouTiaoApplication.getTtApi().gettoutiaopusarctive(id, status, page, handler);
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            // article list loaded
            case 10249:
                ToutiaoPusBean pusBean = (ToutiaoPusBean) msg.obj;
                updata(pusBean.getData());
                break;
            // article deleted
            case 10296:
                // A value of -1 means no delete is pending. Resetting to -1 keeps a repeated
                // success message from removing another row. remove works on the adapter's data,
                // which is datalist.
                if (delepostion != -1) {
                    touTiaoPusAdapter.remove(delepostion);
                    delepostion = -1;
                }
                break;
            // request failed
            case 10297:
                String errorstring = (String) msg.obj;
                promptDialog.showError(errorstring);
                break;
            // article list request failed
            case 10250:
                // A failed first page only ends the refresh and stops the animation at once. A
                // failed later page ends load-more and undoes the page increment.
                if (page == 1) {
                    refreshView.finishRefresh();
                    animationDrawable.stop();
                } else {
                    page--;
                    refreshView.finishLoadMore();
                }
                break;
        }
    }

    /**
     * Adapter position of the row awaiting a delete reply, or -1 when none is pending.
     */
    private int delepostion = -1;


    /**
     * Page 1 ends the refresh, stops the animation after 1000 ms through handler, and clears the
     * list. An empty first page therefore leaves the empty view showing. Later pages end load-more
     * and append rows. A null or empty reply adds nothing and leaves page advanced, but the
     * adapter is still notified.
     */
    public void updata(List<ToutiaoPusBean.DataBean> data) {

        if (page == 1) {
            refreshView.finishRefresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            }, 1000);
            datalist.clear();
        } else {
            refreshView.finishLoadMore();
        }
        if (data != null && data.size() > 0) {
            datalist.addAll(data);
        }
        touTiaoPusAdapter.notifyDataSetChanged();
    }

    /**
     * The back image closes the screen.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;
        }
    }
}
