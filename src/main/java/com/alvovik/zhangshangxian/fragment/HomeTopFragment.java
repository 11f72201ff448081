/*
 * Shows one tab of the home feed: a RecyclerView of news rows with an optional banner carousel as
 * its header, plus pull-to-refresh, paging and in-row actions. getdatafofnet chooses the request
 * from the position, name and pid arguments, or from the search key when position is "-1", and
 * passes the shared handler along. Replies come back as messages that updateUi switches on by
 * msg.what, and it sends them to updata, updatas or a single-row change. Before a row tap sends
 * its request, the tap stores the row's index or item in a field, so the later reply knows which
 * row to change. The page counter, the adapter's last id and the looping load animation link
 * refresh, load-more and reply handling.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.GraphicliveActivity;
import com.alvovik.zhangshangxian.activity.Live360Activity;
import com.alvovik.zhangshangxian.activity.LiveActivity;
import com.alvovik.zhangshangxian.activity.LoadAdPicActivity;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.NewImagesActivity;
import com.alvovik.zhangshangxian.activity.NewSpecialActivity;
import com.alvovik.zhangshangxian.activity.NewVedioActivity;
import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.api.TtApi;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.Banens;
import com.alvovik.zhangshangxian.beans.ColletBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.beans.LiveInfobean;
import com.alvovik.zhangshangxian.beans.LocListitemInfo;
import com.alvovik.zhangshangxian.beans.ShareBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeListAdapter;
import com.alvovik.zhangshangxian.utils.JsonUtils;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class HomeTopFragment extends BaseFragment {
    /**
     * Set by HomeTopFragment$$ViewBinder and cleared by its unbind; initData dereferences all
     * three, so they must be bound before it runs.
     */
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    ImageView animation_iv;
    private HomeListAdapter homeListAdapter;
    /**
     * Backing list shared with homeListAdapter; updata, updatas and the like reply edit it in
     * place and then call notifyDataSetChanged, so click positions index straight into it.
     */
    private List<HomeListitemInfo> homeListitemInfoList = new ArrayList<>();
    /**
     * 1-based page counter: refresh sets it to 1, load-more increments it, and updata treats page
     * 1 as a full replace and any later page as an append.
     */
    private int page = 1;
    /**
     * Index of the row whose like button was last tapped, read back when the like reply arrives.
     */
    private int zanpostion;
    private int deletelocpostion;
    /**
     * Item of the row whose follow icon was last tapped; the follow reply writes its new state
     * here.
     */
    private LocListitemInfo followItem;
    private String url;
    private String position;
    private String name;
    private String pid;
    private String key;
    /**
     * Id of the last ad row reported through adsconfirm; it starts empty, so the first qualifying
     * ad is always reported.
     */
    private String id="";
    private MZBannerView mMZBanner;
    /**
     * Banner items shown by mMZBanner; whether it is empty decides if the banner header still has
     * to be added.
     */
    private List<Banens.DataBean> list;
    private View banner_inflate;
    /**
     * Static so the static BannerViewHolder can read sizes computed in initData; weight holds the
     * screen width and height the banner height.
     */
    public static int weight;
    public static int height;
    private PromptDialog promptDialog;
    /**
     * Size of each banner card, set in initData and applied in BannerViewHolder.onBind.
     */
    public static int cardviewheight;
    public static int cardviewweight;
    /**
     * Loading animation taken from animation_iv; started on page-1 loads and stopped one second
     * after a list reply.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Stores the three strings as arguments; onCreate reads them back, so the fragment is expected
     * to be created through this method.
     */
    public static HomeTopFragment newInstance(String position,String name,String pid) {
        HomeTopFragment f = new HomeTopFragment();
        Bundle args = new Bundle();
        args.putString("position",position);
        args.putString("name",name);
        args.putString("pid",pid);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what){
            // Banner reply. The first non-empty reply finds list empty and adds the banner as a
            // list header. Later non-empty replies find it filled and only replace its contents,
            // so the header is added once. An empty or null reply keeps the old pages.
            case 10128:
                List<Banens.DataBean> beens = (List<Banens.DataBean>) msg.obj;
                if (beens != null && beens.size() > 0) {
                    if (list.size() > 0) {
                        list.clear();
                    }else{
                        homeListAdapter.addHeaderView(banner_inflate);
                    }
                    list.addAll(beens);
                }
                // setPages runs even when the reply was empty, showing whatever list holds again.
                mMZBanner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
                break;
            case 10257:
                ColletBean colletBean = (ColletBean) msg.obj;
                int collect = colletBean.getData().getCollect();
                shareUtil.updata(collect);
                break;
            case 10245:
                // Applies the follow state to the row item stored in followItem when its follow
                // icon was tapped.
                FollowedBean fo = (FollowedBean) msg.obj;
                int follow = fo.getData().getFollow();
                followItem.setIsfollow(follow);
                homeListAdapter.notifyDataSetChanged();
                break;
            // Like reply for the row saved in zanpostion: zan 1 adds one to the count and zan 0
            // takes one away; any other value leaves it as is. For example, a count of 5 becomes 6
            // for zan 1.
            case 10246:
                ZanOKBean obj = (ZanOKBean) msg.obj;
                int zan = obj.getData().getZan();
                homeListitemInfoList.get(zanpostion).getLocListitemInfo().setIszan(zan);
                int zancount = homeListitemInfoList.get(zanpostion).getLocListitemInfo().getZancount();
                if (zan==0) {
                    zancount--;
                }else if(zan==1){
                    zancount++;
                }
                homeListitemInfoList.get(zanpostion).getLocListitemInfo().setZancount(zancount);
                homeListAdapter.notifyDataSetChanged();
                break;
            case 10261:
                promptDialog.showSuccess("拉入黑名单");
                break;
            case 10260:
                // Error reply carrying its own message text, shown as an error prompt.
                String m = (String) msg.obj;
                promptDialog.showError(m);
                break;
            case 10259:
                // An arg1 of -1 means the row saved in sharepostion by the share button, whose
                // dialog is opened with -1; otherwise arg1 is the row index itself.
                if (msg.arg1==-1){
                    homeListAdapter.remove(sharepostion);
                }else{
                    homeListAdapter.remove(msg.arg1);
                }
                break;
            // Keeps these items so that updata and updatas put them ahead of each full list;
            // ismytop is set to 0 on each one first.
            case 10305:
                List<HomeListitemInfo> obj1 = (List<HomeListitemInfo>) msg.obj;
                newhomeListitemInfoLists=obj1;
                if (newhomeListitemInfoLists != null&&newhomeListitemInfoLists.size()>0) {
                    for (int i = 0; i < newhomeListitemInfoLists.size(); i++) {
                        newhomeListitemInfoLists.get(i).setIsmytop(0);
                    }
                }
                break;
            // 10120 goes to the paged updata and 10322 to the replace-only updatas.
            case 10120:
                updata((List<HomeListitemInfo>) msg.obj);
                break;
            case 10322:
                updatas((List<HomeListitemInfo>) msg.obj);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments must be non-null here, which newInstance ensures; position, name and pid
        // then drive every request in getdatafofnet.
        position = getArguments().getString("position");
        name = getArguments().getString("name");
        pid = getArguments().getString("pid");
        super.onCreate(savedInstanceState);
    }

    private ShareUtil shareUtil;

    @Override
    public View initView() {
        View inflate = View.inflate(mContext, R.layout.fragment_top_home, null);
        return inflate;
    }

    @Override
    public void initData() {
        // list must exist before any banner reply reaches updateUi, which calls list.size() on it.
        list = new ArrayList<>();
        shareUtil = new ShareUtil();
        promptDialog = new PromptDialog(mContext);
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable)animation_iv.getDrawable();
        // Not one-shot, so the animation loops from the start of a page-1 load until updata or
        // updatas stops it.
        animationDrawable.setOneShot(false);
       int mScreenW =  ScreenUtil.getScreenWidth(mContext);
        weight = mScreenW;
        // Banner height is the 16:9 height of the width less 32dp, plus 20dp. For example, on a
        // 1080px screen where 32dp is 96px and 20dp is 60px: (1080 - 96) * 9 / 16 = 553 with
        // integer division, plus 60 gives 613.
        height = (mScreenW - ScreenUtil.dp2px(mContext, 32)) *9/16+ScreenUtil.dp2px(mContext, 20);
        cardviewweight = mScreenW-ScreenUtil.dp2px(mContext, 16);
        // Card size is the screen width less 16dp at 16:9. For example, with 1080px and 16dp as
        // 48px, the width is 1032 and the height is 1032 * 9 / 16 = 580, truncated.
        cardviewheight = cardviewweight * 9/16;

        // The banner is inflated and sized once here, but it only becomes a list header when the
        // first non-empty banner reply arrives.
        banner_inflate = View.inflate(mContext, R.layout.banner_layout, null);
        mMZBanner = (MZBannerView)banner_inflate.findViewById(R.id.recycler);
        ViewGroup.LayoutParams layoutParams = mMZBanner.getLayoutParams();
        layoutParams.width = weight;
        layoutParams.height = height;
        mMZBanner.setLayoutParams(layoutParams);
        homeListAdapter = new HomeListAdapter(homeListitemInfoList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(manager);
        homeRecycleview.setAdapter(homeListAdapter);
        View empty = View.inflate(mContext, R.layout.empty_text_view, null);
        TextView tv_title = (TextView) empty.findViewById(R.id.tv_title);
        tv_title.setText("没有内容");
        // Shown by the adapter while the list has no rows, for example after a page-1 reply that
        // was null.
        homeListAdapter.setEmptyView(empty);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1 and sets the adapter's last id to 0, so
                // getnewlist receives 0 again.
                page = 1;
                homeListAdapter.setLastid(0);
              getdatafofnet();
            }
        });

        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves to the next page; the list request also sends the adapter's
                // current last id.
                page++;
                getdatafofnet();
            }
        });
        // First load, with page still 1, so the banner is requested and the animation starts.
        getdatafofnet();
        homeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, final int postion) {
            switch (view.getId()) {
                case R.id.tv_dele:
                    // Delete asks for confirmation first. The row's item is captured as final, so
                    // the confirm callback deletes that item even if the list changes in between.
                    // Channel 8 items are deleted by aid through deletearchive, all others by id
                    // through deletenear.
                    deletelocpostion = postion;
                     final LocListitemInfo locListitemInfo1 = homeListitemInfoList.get(postion).getLocListitemInfo();
                    promptDialog.showWarnAlert("你确定要删除？", new PromptButton("取消", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton button) {
                        }
                    }), new PromptButton("确定", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton button) {
                            if (locListitemInfo1.getChannel()==8) {
                                TouTiaoApplication.getTtApi().deletearchive(locListitemInfo1.getAid(), handler);
                            }else{
                                TouTiaoApplication.getTtApi().deletenear(locListitemInfo1.getId(), handler);
                            }
                        }
                    }));
                    break;
                case R.id.image_more:
                    // The more menu needs a login; without one the login screen opens instead.
                    // Channel 5 rows pass a different type argument to showreply than all other
                    // rows, and the row index goes along with the handler.
                    if (LoginInfoUtil.isLogin()) {
                        HomeListitemInfo homeListitemInfo = homeListitemInfoList.get(postion);
                        if (homeListitemInfo.getChannel()==5){
                            shareUtil.showreply(mContext, 5, homeListitemInfo.getAid(), null, handler, postion);
                         }else{
                        shareUtil.showreply(mContext, 3, homeListitemInfo.getAid(), null, handler, postion);
                        }
                    }else{
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }

                    break;
                case R.id.image_followed:
                    // Both follow icons act the same way: remember the row's item in followItem,
                    // then send the follow request for its account type and object id.
                    LocListitemInfo loc= homeListitemInfoList.get(postion).getLocListitemInfo();
                    followItem = loc;
                    addfollow(loc.getAccount().getType(), loc.getAccount().getObjectid());
                    break;
                case R.id.image_follow:
                    LocListitemInfo lloc= homeListitemInfoList.get(postion).getLocListitemInfo();
                    followItem = lloc;
                           addfollow(lloc.getAccount().getType(), lloc.getAccount().getObjectid());

                    break;
                case R.id.ly_share:
                    // sharepostion records the row so that a removal reply with arg1 of -1 drops
                    // it. Channel 8 rows share their own shareData title, description and image;
                    // the others share text built from the account name and the row content, with
                    // no image.
                    LocListitemInfo locListitemInfo = homeListitemInfoList.get(postion).getLocListitemInfo();

                    AccountBean account = locListitemInfo.getAccount();
                    String id = locListitemInfo.getId();
                    String aid = locListitemInfo.getAid();
                    sharepostion=postion;
                    if (locListitemInfo.getChannel()==8){
                        ShareBean shareData = locListitemInfo.getShareData();
                        shareUtil.showShareDialog(account, mContext, 3, locListitemInfo.getChannel(), aid, "",  shareData.getTitle(), shareData.getDesc(), shareData.getImg(), -1, handler);
                    }else{
                        shareUtil.showShareDialog(account, mContext, 4, locListitemInfo.getChannel(), id, "", account.getName()+"发布了一条动态", locListitemInfo.getContent(), "", -1, handler);
                    }
                    break;
                case R.id.ly_zan:
                    // Channel 8 rows are liked by aid, others by id, both with type 4; zanpostion
                    // tells the reply which row to update.
                    zanpostion = postion;
                    LocListitemInfo loca =   homeListitemInfoList.get(postion).getLocListitemInfo();

                     if (loca.getChannel()==8) {
                         addzan(4, loca.getAid());
                     }else{
                    addzan(4, loca.getId());
                     }
                    break;
            }
        }
    });
        // Stops playback when the row holding the playing video scrolls out of view.
        homeRecycleview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer videoPlayer = (JZVideoPlayer) view.findViewById(R.id.video_item_player);
                // Reset on every detach, including rows that have no player.
                JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
                if (videoPlayer == null) return;
                // Acts only when the detached row's player holds the media now playing, so other
                // players scrolling away leave playback alone.
                if (JZUtils.dataSourceObjectsContainsUri(videoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    // 全屏播放时不释放
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });
        // When scrolling stops, checks whether the last fully visible row is an ad and reports it.
        homeRecycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState==RecyclerView.SCROLL_STATE_IDLE) {
                    // Adapter position minus header count gives the data index; for example, with
                    // the banner header present, adapter position 4 maps to list index 3. The
                    // bounds checks that follow skip headers and positions past the list.
                    int lastCompletelyVisibleItemPosition =   layoutManager.findLastCompletelyVisibleItemPosition() - homeListAdapter.getHeaderLayoutCount();
                    // 广告条目完整可见时上报一次
                    if (lastCompletelyVisibleItemPosition>=0&& homeListitemInfoList != null &&homeListitemInfoList.size()>lastCompletelyVisibleItemPosition&&  homeListitemInfoList.get(lastCompletelyVisibleItemPosition).getChannel()==5&&
                            homeListitemInfoList.get(lastCompletelyVisibleItemPosition).getShowtype()==2){
                        // No report is sent while the same ad stays last, so repeated stops on one
                        // ad report it only once; a different ad in between makes it count again.
                        if (!id.equals(homeListitemInfoList.get(lastCompletelyVisibleItemPosition).getId())) {
                            id =homeListitemInfoList.get(lastCompletelyVisibleItemPosition).getId();
                            TouTiaoApplication.getTtApi().adsconfirm(id);
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        }
    /**
     * Index of the row whose share button was last tapped.
     */
    private int sharepostion=0;
    /**
     * Starts a load for the current page. With position "-1" it searches by key page by page; with
     * no key it resets to page 1 and only closes both spinners. Any other position requests the
     * banner and starts the animation on page 1.
     */
    public void getdatafofnet() {
        if (position.equals("-1")) {
            if (!TextUtils.isEmpty(key)){
                if (page==1){
                  animationDrawable.start();
                }
            TouTiaoApplication.getTtApi().search(key, "1", page, handler);
            }else{
                page = 1;
                refreshView.finishRefresh();
                refreshView.finishLoadMore();
            }

        }else {
            if (page==1) {
                getbanner();
                animationDrawable.start();
            }
                    // Position "1" picks the list endpoint by name, and "tuijian" also calls
                    // gettuijian; the adapter's last id goes with every request.
                    if (position.equals("1")) {
                        if (name.equals("tuijian")) {
                            url = "news_lists4";
                            TouTiaoApplication.getTtApi().gettuijian(handler);
                        }
                        if (name.equals("rebang")) {
                            url = "hot_lists";
                        }
                        if (name.equals("guanzhu")) {
                            url = "index_follow_lists";
                        }

                        long lastid = homeListAdapter.getLastid();
                        TouTiaoApplication.getTtApi().getnewlist(url, lastid + "", handler, page);
                    }
                    // Position "2" always uses the column endpoint and passes name as a parameter;
                    // any position other than "1" and "2" sends no list request.
                    if (position.equals("2")) {
                        url = "hangye_column_lists";
                        long lastid = homeListAdapter.getLastid();
                        TouTiaoApplication.getTtApi().getnewlist2(url, name, lastid + "", handler, page);
                    }
        }
    }

    /**
     * Stores a new search key and rewinds to page 1 without fetching; the search runs on the next
     * getdatafofnet call.
     */
    public void setkey(String key) {
        this.key = key;
        page=1;
    }

    /**
     * Page 1 replaces the list, with the stored items first and then the reply. Later pages
     * append, and an empty or null reply marks that no more data exists, for example when page 3
     * returns no rows.
     */
    public void updata(List<HomeListitemInfo> beans) {
        if (page == 1) {
           if (refreshView!=null) {
               refreshView.finishRefresh();
           }
            //延迟一秒
            handler.postDelayed(new Runnable() {
                public void run() {
                    animationDrawable.stop();
                }
            }, 1000);
            // The list is cleared even for a null reply, so the empty view appears in that case.
            homeListitemInfoList.clear();
            if (beans!=null) {
                if (newhomeListitemInfoLists != null&&newhomeListitemInfoLists.size()>0){
                    homeListitemInfoList.addAll(0,  newhomeListitemInfoLists);
                }
                homeListitemInfoList.addAll(beans);
            }
        } else {
            if (beans != null && beans.size() != 0 ) {
                refreshView.finishLoadMore();
                homeListitemInfoList.addAll(beans);
            } else {
                refreshView.finishLoadMoreWithNoMoreData();
            }
        }
        homeListAdapter.notifyDataSetChanged();
    }
    /**
     * A non-empty result replaces the list and an empty one keeps the old rows. The stored items
     * are put in front whenever the list is replaced.
     */
    public void updatas(List<HomeListitemInfo> beans) {
        if (refreshView!=null) {
            refreshView.finishRefresh();
        }
        handler.postDelayed(new Runnable() {
            public void run() {
                animationDrawable.stop();
            }
        }, 1000);
            // Unlike updata, this ignores page and never touches load-more. For example, beans [A,
            // B] with stored [T] gives [T, A, B].
            if (beans != null && beans.size() > 0) {
                homeListitemInfoList.clear();
                homeListitemInfoList.addAll(0, beans);
                if (newhomeListitemInfoLists != null&&newhomeListitemInfoLists.size()>0){
                    homeListitemInfoList.addAll(0,  newhomeListitemInfoLists);
                }
            }
        homeListAdapter.notifyDataSetChanged();
    }
/**
 * Items kept from the 10305 reply and put ahead of each full list; null until that reply arrives.
 */
private    List<HomeListitemInfo>newhomeListitemInfoLists;
    /**
     * Requests the banner for this tab's pid; the reply comes back through handler.
     */
    public void getbanner() {
        TouTiaoApplication.getTtApi().getbanner(pid, handler);
    }

    /**
     * Holder for one banner page; being static, it takes the card size from the fragment's static
     * fields.
     */
    public static class BannerViewHolder implements MZViewHolder<Banens.DataBean> {
        private SimpleDraweeView imageView;
        private TextView title;
        private TextView name;
        private CardView mCardview;
        private Context context;



        /**
         * createView keeps the views it finds in fields, so onBind must run on the same holder
         * afterwards.
         */
        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            imageView = (SimpleDraweeView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.tv_title);
            name = (TextView) view.findViewById(R.id.tv_name);
            mCardview = (CardView) view.findViewById(R.id.card_view);
            this.context = context;
            return view;
        }

        @Override
        public void onBind(Context context, int position, Banens.DataBean data) {
            ViewGroup.LayoutParams layoutParams1 = mCardview.getLayoutParams();
            layoutParams1.width =cardviewweight;
            layoutParams1.height =cardviewheight;
            mCardview.setLayoutParams(layoutParams1);
            String litpic = data.getLitpic();
            imageView.setImageURI(Uri.parse(litpic));
            AccountBean account = data.getAccount();
            title.setText(data.getTitle());
            if (data.getChannel()==5) {
                if (account == null) {
                    name.setText("广告 · "+data.getAdd_time());
                }else{
                    name.setText("广告 · "+account.getName() + " · "+data.getAdd_time());
                }
            }else{
                if (account == null) {
                    name.setText(data.getAdd_time());
                }else{
                    name.setText(account.getName() + " · "+data.getAdd_time());
                }
            }

            final   int  channel =      data.getChannel();
            mCardview.setOnClickListener(new View.OnClickListener() {
                Intent intent;
                @Override
                public void onClick(View view) {
                    // is_jump 1 opens the jump link in the web page screen whatever the channel;
                    // otherwise the channel picks the screen.
                    if (data.getIs_jump()==1){
                        intent = new Intent(context, LoadAdPicActivity.class);
                        intent.putExtra("url", data.getJumplinks());
                        intent.putExtra("title", data.getTitle());
                        context.startActivity(intent);
                    }else {
                        switch (channel) {
                            case 1:
                                intent = new Intent(context, NewsAtlasActivity.class);
                                intent.putExtra("aid", data.getAid());
                                intent.putExtra("channel", data.getChannel());
                                intent.putExtra("shareurl", data.getLitpic());
                                context.startActivity(intent);
                                break;
                            case 5:
                                intent = new Intent(context, LoadAdPicActivity.class);
                                intent.putExtra("url", data.getJumplinks());
                                intent.putExtra("title", data.getTitle());
                                context.startActivity(intent);
                                break;
                            case 14:
                                final String LIVEDATAILS = "https://app.example/api/living_info";
                                // Channel 14 first fetches the live details and chooses the screen
                                // inside the callback.
                                TtApi.baseapi(LIVEDATAILS).addParams("objectid", data.getAid()).build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {

                                    }

                                    @Override
                                    public void onResponse(String string, int i) {

                                        Intent intent = null;
                                        try {
                                            // The server may send "data":false. Swapping it for
                                            // null lets it parse as no data, so nothing opens. A
                                            // parse error is only logged and nothing opens either.
                                            String replace = string.replace("\"data\":false", "\"data\":null");
                                            LiveInfobean pastZbEntity = JsonUtils.parseObjectFromJson(replace, LiveInfobean.class);
                                            if (pastZbEntity.getData() != null) {
                                                LiveInfobean.DataBean data = pastZbEntity.getData();
                                                int ltype = data.getLtype();
                                                if (data.getIsAllview() == 1) {    //全景直播
                                                    intent = new Intent(context, Live360Activity.class);

                                                } else if (ltype == 1) {
                                                    //视频直播
                                                    intent = new Intent(context, LiveActivity.class);

                                                } else {
                                                    // 图文直播
                                                    intent = new Intent(context, GraphicliveActivity.class);

                                                }
                                                // All three live screens receive the same extras.
                                                intent.putExtra("title", data.getTitle());
                                                intent.putExtra("url", data.getZburl());
                                                intent.putExtra("poster", data.getLitpic());
                                                intent.putExtra("aid", data.getId());
                                                intent.putExtra("living", data.getLiving());
                                                context.startActivity(intent);
                                            }
                                        } catch (JsonSyntaxException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                break;
                            default:
                                // Channels 3, 2 and 4 open their own screens with only the aid;
                                // any other channel falls back to the same atlas screen as channel
                                // 1.
                                if (data.getChannel() == 3) {
                                    intent = new Intent(context, NewVedioActivity.class);
                                    intent.putExtra("aid", data.getAid());
                                    context.startActivity(intent);
                                } else if (data.getChannel() == 2) {
                                    intent = new Intent(context, NewImagesActivity.class);
                                    intent.putExtra("aid", data.getAid());
                                    context.startActivity(intent);
                                } else if (data.getChannel() == 4) {
                                    intent = new Intent(context, NewSpecialActivity.class);
                                    intent.putExtra("aid", data.getAid());
                                    context.startActivity(intent);

                                } else {
                                    intent = new Intent(context, NewsAtlasActivity.class);
                                    intent.putExtra("aid", data.getAid());
                                    intent.putExtra("channel", data.getChannel());
                                    intent.putExtra("shareurl", data.getLitpic());
                                    context.startActivity(intent);
                                }
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts the refresh layout's automatic refresh, which runs the refresh listener set in
     * initData. Any exception, such as refreshView not being bound yet, is printed instead of
     * thrown.
     */
    public void autoRefresh() {
        try {
            refreshView.autoRefresh();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
