/*
 * Shows a pull-to-refresh feed of nearby posts with a horizontal hot-topic strip as its list
 * header, and lets the user follow, like, share or delete a post. initData builds both lists,
 * wires the refresh, load-more, click and detach listeners, and sends the first two requests. Each
 * request is handed the fragment's handler, and updateUi applies the replies by message code. page
 * is shared by getlist and updata: at 1 the list is replaced and the loading animation runs, and
 * above 1 rows are appended. Clicks save a row position or item in fields that the later reply
 * reads back.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.TopicActivity;
import com.alvovik.zhangshangxian.activity.TopicListActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.ColletBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.HotthemeBean;
import com.alvovik.zhangshangxian.beans.LocListitemInfo;
import com.alvovik.zhangshangxian.beans.ShareBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.HotThemeAdapter;
import com.alvovik.zhangshangxian.recyclerviewadapter.LocListAdapter;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.alvovik.zhangshangxian.widget.MyListJzvdStd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class LocFragment extends BaseFragment {
    private View fistView;
    private View lastView;
    private LinearLayoutManager linearLayoutManager2;
    RecyclerView homeRecycleview;

    FrameLayout videoFullContainer;
    SmartRefreshLayout refreshView;
    ImageView animation_iv;
    private AnimationDrawable animationDrawable;
    /**
     * Page number of the nearby list to request next; 1 means a fresh load that replaces the list,
     * and each load-more raises it by one before the request.
     */
    private int page = 1;
    /**
     * Walks the attached child rows from index 0 up to lastVisibleItem and stops at the first
     * missing child or when the view is null; whenever a child has no view with id
     * video_item_player, every video is released.
     */
    private void autoPlayVideo(RecyclerView view) {
        for (int i = 0; i <= lastVisibleItem; i++) {
            if (view == null) {
                return;
            }
            if (view.getChildAt(i) == null) {
                return;
            }
            MyListJzvdStd jzVideoPlayerStandard = (MyListJzvdStd) view.getChildAt(i).findViewById(R.id.video_item_player);
            if (jzVideoPlayerStandard == null) {
                JZVideoPlayer.releaseAllVideos();
            }
        }
    }

    private int firstVisibleItem, lastVisibleItem;
    private int _lastItemPosition;
    private int _firstItemPosition = -1;

    private LocListAdapter locListAdapter;
    /**
     * Index in mLocListitemInfolist of the row whose follow button was last clicked; the 10245
     * reply writes its follow state there, and a newer click overwrites it.
     */
    private int followpostion;
    /**
     * Backing list that locListAdapter was built on; updata and the reply cases change it in place
     * and then notify the adapter.
     */
    private List<LocListitemInfo> mLocListitemInfolist;
    private int iscollect;
    private HotThemeAdapter hotThemeAdapter;
    /**
     * Backing list of hotThemeAdapter; the 10131 case clears and refills it, so the adapter keeps
     * the same list object.
     */
    private ArrayList<HotthemeBean.DataBean> toplist;
    /**
     * Parts of the header view that the 10131 case toggles: viewtop opens the topic list when
     * clicked.
     */
    private View viewtop;
    private View top_bom;

    @Override
    protected void updateUi(Message msg) {
        // Each case casts msg.obj to the type its code carries, so a wrong pairing of code and
        // object throws ClassCastException here.
        switch (msg.what) {
            case 10132://列表
                List<LocListitemInfo> obj1 = (List<LocListitemInfo>) msg.obj;
                // updata decides from page whether this list replaces the rows or is appended to
                // them.
                updata(obj1);
                break;
            case 10131://列表

                List<HotthemeBean.DataBean> obj = (List<HotthemeBean.DataBean>) msg.obj;
                // The list is cleared before it is refilled, so a null reply leaves the strip
                // empty rather than stale.
                toplist.clear();
                if (obj != null) {
                    toplist.addAll(obj);
                }
                hotThemeAdapter.notifyDataSetChanged();
                // An empty or null list removes viewtop from the layout (GONE) but only hides
                // top_bom, which keeps its space (INVISIBLE); any non-empty list shows both.
                if (obj == null || obj.size() == 0) {
                    viewtop.setVisibility(View.GONE);
                    top_bom.setVisibility(View.INVISIBLE);
                } else {
                    viewtop.setVisibility(View.VISIBLE);
                    top_bom.setVisibility(View.VISIBLE);
                }


                break;
            case 10245:
                FollowedBean followedBean = (FollowedBean) msg.obj;
                //跟新列表
                int follow = followedBean.getData().getFollow();
                // Only the clicked row's follow flag changes, then the whole list is redrawn.
                mLocListitemInfolist.get(followpostion).setIsfollow(follow);
                locListAdapter.notifyDataSetChanged();
                break;
            case 10246:
                ZanOKBean zanOKBean = (ZanOKBean) msg.obj;
                int zan = zanOKBean.getData().getZan();
                mLocListitemInfolist.get(zanpostion).setIszan(zan);
                int zancount = mLocListitemInfolist.get(zanpostion).getZancount();
                // The reply's like state adjusts the local count: with 5 likes, zan 1 gives 6 and
                // zan 0 gives 4; any other value leaves the count unchanged.
                if (zan == 0) {
                    zancount--;
                } else if (zan == 1) {
                    zancount++;
                }
                mLocListitemInfolist.get(zanpostion).setZancount(zancount);

                locListAdapter.notifyDataSetChanged();


                break;
            case 10296:
                // deletelocitem is set when the delete is confirmed; its row is found again here.
                int deleteindex = mLocListitemInfolist.indexOf(deletelocitem);
                if (deleteindex >= 0) {
                    locListAdapter.remove(deleteindex);
                }
                break;

            case 10257:
                ColletBean colletbean = (ColletBean) msg.obj;
                // The collect state is stored and passed to the same shareUtil instance whose
                // dialog the share click opened.
                iscollect = colletbean.getData().getCollect();
                shareUtil.updata(iscollect);
                break;
            case 10259:
                promptDialog.showSuccess("感谢你的反馈");

                break;
            case 10261:
                promptDialog.showSuccess("拉入黑名单");

                break;
            case 10260:
                // Error replies show the server's errmsg, while 10297 carries a plain string
                // instead.
                BaseBean baseBean = (BaseBean) msg.obj;
                promptDialog.showError(baseBean.getErrmsg());
                break;
            case 10297:
                String message = (String) msg.obj;
                promptDialog.showError(message);
                break;
            default:
                break;
        }
    }

    private int zanpostion;
    private int deletelocpostion;
    private LocListitemInfo deletelocitem;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_top_home, null);
        return view;
    }

    @Override
    public void initData() {
        // This reads the bound view fields, so they must be set before initData runs. The drawable
        // is fetched after setImageResource so it is the animation list, and setOneShot(false)
        // keeps it looping until updata stops it.
        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();

        //设置是否循环播放
        animationDrawable.setOneShot(false);
        // promptDialog and toplist are created before any request is sent, because updateUi and
        // the click handlers use them.
        promptDialog = new PromptDialog(mContext);
        toplist = new ArrayList<>();
        View toplocview = View.inflate(mContext, R.layout.top_locfragment, null);
        RecyclerView toplocrecyclerView = (RecyclerView) toplocview.findViewById(R.id.hottheme_recyclerView);
        viewtop = toplocview.findViewById(R.id.ly_hot_top);
        top_bom = toplocview.findViewById(R.id.top_bom);
        viewtop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicListActivity.class);
                startActivity(intent);
            }
        });
        // The hot-topic strip scrolls sideways inside the vertical post list.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        toplocrecyclerView.setLayoutManager(linearLayoutManager1);
       hotThemeAdapter = new HotThemeAdapter(R.layout.item_hottheme, toplist);
toplocrecyclerView.setAdapter(hotThemeAdapter);
        mLocListitemInfolist = new ArrayList<>();
        // The adapter shares mLocListitemInfolist, so changes made to that list show up after a
        // notify call.
        locListAdapter = new LocListAdapter(mLocListitemInfolist);

        linearLayoutManager2 = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(linearLayoutManager2);
        homeRecycleview.setAdapter(locListAdapter);
        // The hot-topic strip becomes the list's header view, so it scrolls with the posts.
        locListAdapter.addHeaderView(toplocview);
        // Both first requests go out only after every field that updateUi uses exists; getlist
        // also needs animationDrawable, since page is 1 and it starts the animation.
        gettopdata();
        getlist();
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads the topics and resets page to 1 before getlist, so the reply
                // replaces the list instead of being appended.
                gettopdata();
                page = 1;
                getlist();
            }
        });

        refreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request, for example from 1 to 2, so updata appends
                // the reply.
                page++;
                getlist();
            }
        });
        // shareUtil must exist before the share click below can open its dialog.
        shareUtil = new ShareUtil();
        locListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_follow:
                        //关注
                        followpostion = position;
                        addfollow(mLocListitemInfolist.get(position).getAccount().getType(), mLocListitemInfolist.get(position).getAccount().getObjectid());
                        break;
                    case R.id.image_followed:
                        followpostion = position;
                        addfollow(mLocListitemInfolist.get(position).getAccount().getType(), mLocListitemInfolist.get(position).getAccount().getObjectid());
                        break;
                    case R.id.ly_share:
                        //分享
                        LocListitemInfo locListitemInfo = mLocListitemInfolist.get(position);

                        AccountBean account = locListitemInfo.getAccount();
                        String id = locListitemInfo.getId();
                        String aid = locListitemInfo.getAid();

                        int channel = locListitemInfo.getChannel();
                        // Channel 8 is treated as an external article and shared by aid with the
                        // post's own share data; other posts are shared by id with a title built
                        // from the account name and the post text.
                        if (channel == 8) {//外链文章

                            ShareBean sharedata = locListitemInfo.getShareData();

                            shareUtil.showShareDialog(account, mContext, 3, locListitemInfo.getChannel(), aid, "", sharedata.getTitle(), sharedata.getDesc(), sharedata.getImg(), -1, handler);

                        } else {
                            shareUtil.showShareDialog(account, mContext, 4, locListitemInfo.getChannel(), id, "", "" + account.getName() + "发布了一条动态", locListitemInfo.getContent(), "", -1, handler);
                        }
                        break;
                    case R.id.ly_zan:
                        //点赞
                        zanpostion = position;
                        LocListitemInfo locListitemInfo1 = mLocListitemInfolist.get(position);
                        if (locListitemInfo1.getChannel() == 8) {//外链文章
                            addzan(4, mLocListitemInfolist.get(position).getAid());

                        } else {
                            addzan(4, mLocListitemInfolist.get(position).getId());
                        }


                        break;
                    case R.id.tv_dele:
                        //删除
                        promptDialog.showWarnAlert("你确定要删除？", new PromptButton("取消", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                            }
                        }), new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {

                                // position is captured when the confirm dialog is built. The row
                                // removed after the reply is the one holding deletelocitem.
                                deletelocpostion = position;
                                LocListitemInfo locListitemInfo = mLocListitemInfolist.get(position);
                                deletelocitem = locListitemInfo;
                                // As with likes, channel 8 rows are deleted by aid through
                                // deletearchive, and other rows by id through deletenear.
                                if (locListitemInfo.getChannel() == 8) {
                                    //外链文章
                                    TouTiaoApplication.getTtApi().deletearchive(locListitemInfo.getAid(), handler);
                                } else {
                                    TouTiaoApplication.getTtApi().deletenear(locListitemInfo.getId(), handler);
                                }
                            }
                        }));
                        break;
                    default:
                        break;
                }
            }
        });


        homeRecycleview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            /**
             * 判断当前退出屏幕的item是否是正在播放的播放器，如果是且不在全屏状态，则释放播放资源
             * @param view 退出屏幕的item对应的view
             */
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Only a detached row whose player holds the source now playing counts. Playback
                // is released unless the current player is full screen, so scrolling away the row
                // of a full-screen video keeps it playing.
                JZVideoPlayer jzVideoPlayerStandard = (JZVideoPlayer) view.findViewById(R.id.video_item_player);
                if (jzVideoPlayerStandard != null
                        && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayerStandard.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    if (currentJzvd != null && currentJzvd.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });

        hotThemeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //进入话题详情
                Intent intent=new Intent(mContext, TopicActivity.class);
                // The topic id and name are passed to TopicActivity as extras under the keys id
                // and name.
                intent.putExtra("id",toplist.get(position).getId());
                intent.putExtra("name",toplist.get(position).getTopic());
                        mContext.startActivity(intent);
            }
        });
    }
    private ShareUtil shareUtil;
    private PromptDialog promptDialog;
    public void gettopdata() {
        // Always asks for page 1 of the top list; the strip does not page.
        TouTiaoApplication.getTtApi().gettoplist(1, handler);
    }

    public void getlist() {
        // The loading animation runs only for a fresh load, and updata stops it one second after a
        // page-1 reply.
        if(page==1){
            animationDrawable.start();
        }
        TouTiaoApplication.getTtApi().getnearbylist(page, handler);
    }

    private void updata(List<LocListitemInfo> list) {
        // On page 1 the old rows are dropped and the refresh indicator is finished. Stopping the
        // animation is delayed by 1000 ms so it stays visible briefly.
        if (page == 1) {
            mLocListitemInfolist.clear();
            refreshView.finishRefresh();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                }
            },1000);

        } else {
            // On later pages a null list finishes load-more with no more data, while any non-null
            // list just ends the current load.
            if (list == null) {
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                refreshView.finishLoadMore();
            }


        }
        // A null list adds nothing, so a null reply on page 1 leaves the list empty.
        if (list != null) {
            mLocListitemInfolist.addAll(list);
        }
        locListAdapter.notifyDataSetChanged();
    }
}
