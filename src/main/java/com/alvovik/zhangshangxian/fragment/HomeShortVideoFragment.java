/*
 * Shows a two-column staggered grid of short videos that pages in from the network. It shows the
 * general list, or search results for a key when position is -1. Pull-to-refresh resets page to 1
 * and load-more increments it; both call getdatafornet, and the reply arrives through the handler
 * in updateUi, where updata merges it into videolist. Tapping a like icon records zanpostion and
 * sends the like request, and the reply then adjusts that item's count and flag.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.ShortVideoActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.MiniViDeoListBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeShortVideoAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wx.goodview.GoodView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeShortVideoFragment extends BaseFragment {
    @Bind(R.id.home_recycleview)
    RecyclerView homeRecycleview;
    @Bind(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @Bind(R.id.animation_iv)
    ImageView animation_iv;

    private String key;

    private HomeShortVideoAdapter homeShortVideoAdapter;
    private GridLayoutManager gridLayoutManager;
    private int page=1;
    private List<MiniViDeoListBean.DataBean> videolist;
    private AnimationDrawable animationDrawable;
    private GoodView goodView;
    private int zanpostion;

    @Override
    protected void updateUi(Message message) {
        // Message 10137 carries a list of DataBean items for the current page. Message 10246
        // carries the like reply for the item stored in zanpostion.
        switch (message.what){
            case 10137:
                List<MiniViDeoListBean.DataBean> data = (List<MiniViDeoListBean.DataBean>) (message.obj);
                updata(data);
                break;
            case 10246://点赞状态返回
                ZanOKBean zanOKBean= (ZanOKBean) message.obj;
                int iszan = zanOKBean.getData().getZan();
                // When the reply's zan is 0 the count drops by one, otherwise it rises by one, and
                // the item's flag takes the reply value. For example, count 5 with zan 1 becomes 6
                // with iszan 1.
                if (iszan==0){
                    videolist.get(zanpostion).setZancount(videolist.get(zanpostion).getZancount()-1);
                }else {
                    videolist.get(zanpostion).setZancount(videolist.get(zanpostion).getZancount()+1);
                }
                videolist.get(zanpostion).setIszan(iszan);
                // Only the touched row is rebound, not the whole grid.
                homeShortVideoAdapter.notifyItemChanged(zanpostion);
                break;
        }
    }

    /**
     * The arguments travel in the Bundle, so they are restored when Android recreates the
     * fragment; onCreate reads them back.
     */
    public static HomeShortVideoFragment newInstance(int position, String name) {
        HomeShortVideoFragment fragment = new HomeShortVideoFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments must be non-null here, so the fragment has to be built through newInstance.
        // position and name are inherited fields set from those arguments.
        position=getArguments().getInt("position");
        name=getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView() {
        View view=View.inflate(mContext, R.layout.fragment_short_home,null);
        return view;
    }

    @Override
    public void initData() {
        // Loads the animation list into the image view and makes it repeat. getdatafornet starts
        // it for page 1, and updata stops it one second after the first page is applied.
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);
        videolist=new ArrayList<>();
        gridLayoutManager=new GridLayoutManager(getActivity(),2);
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // videolist is handed to the adapter. Afterward it is only cleared and appended to, never
        // reassigned.
        homeShortVideoAdapter=new HomeShortVideoAdapter(R.layout.item_shortvideo,videolist);
        homeRecycleview.setLayoutManager(staggeredGridLayoutManager);
        homeRecycleview.setAdapter(homeShortVideoAdapter);

        //下拉刷新
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getdatafornet();
            }
        });
        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request, so updata appends the reply for page 2 and
                // later instead of replacing the list.
                page++;
                getdatafornet();
            }
        });
        homeShortVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(mContext,ShortVideoActivity.class);
                // Passes the whole loaded list, the tapped index and the current page number to
                // ShortVideoActivity.
                intent.putExtra("data", (Serializable) videolist);
                intent.putExtra("postion",position);
                intent.putExtra("page",page);
                startActivity(intent);
            }
        });
        homeShortVideoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.image_zan:
                        // The tapped index is kept because the like reply comes back later through
                        // updateUi. A second tap before that reply moves zanpostion to the newer
                        // item.
                        zanpostion=position;
                        // The floating text shows +1 when the item's iszan is 0 and -1 otherwise,
                        // before the server has answered.
                        if (videolist.get(position).getIszan()==0){
                            goodView=new GoodView(mContext);
                            goodView.setText("+1");
                            goodView.show(view);
                        }else {
                            goodView=new GoodView(mContext);
                            goodView.setText("-1");
                            goodView.show(view);
                        }
                        addzan(4,videolist.get(position).getId());
                        break;
                }
            }
        });
        // The adapter shows this view while videolist is empty, for example after a search with an
        // empty key.
        View empty = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView tv_title = (TextView) empty.findViewById(R.id.tv_title);
        tv_title.setText("没有内容");
        homeShortVideoAdapter.setEmptyView(empty);
    }

    /**
     * Page 1 starts the loading animation. In search mode with an empty key no request is sent, so
     * updata is called with no data to finish the refresh.
     */
    public void getdatafornet(){
        if (page==1){
            animationDrawable.start();
        }
        // position -1 selects search mode; any other position loads the general mini-video list.
        if (position==-1){
            if (!TextUtils.isEmpty(key)){
                TouTiaoApplication.getTtApi().search(key,"7",page,handler);
            }else {
                updata(null);
            }
        }else {
            TouTiaoApplication.getTtApi().minivideolist(page,handler);
        }

    }

    /**
     * Changing the key resets paging to 1 but sends no request. The next refresh, such as the one
     * onResume triggers, loads results for the new key.
     */
    public void setkey(String key){
        this.key=key;
        page=1;
    }
    /**
     * Page 1 replaces the list and ends the refresh. Later pages append the data and end the
     * load-more, and a null later page marks that no more data exists. For example, page 3 with
     * null data calls finishLoadMoreWithNoMoreData and leaves the list unchanged.
     */
    private void updata(List<MiniViDeoListBean.DataBean> data) {
        if (page==1){
            videolist.clear();
            refreshView.finishRefresh();
            // The stop is posted through the handler, so the animation keeps playing for 1000 ms
            // after the first page arrives.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            },1000);
            if (data!=null){
                videolist.addAll(data);
            }
        }else {
            if (data!=null){
                refreshView.finishLoadMore();
                videolist.addAll(data);
            }else {
                refreshView.finishLoadMoreWithNoMoreData();
            }
        }
        homeShortVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // autoRefresh runs the refresh listener, so page returns to 1 and the first page reloads
        // every time the fragment resumes.
        refreshView.autoRefresh();
        super.onResume();
    }
}
