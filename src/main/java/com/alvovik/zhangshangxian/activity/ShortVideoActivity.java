/*
 * Plays a vertically paged feed of short videos, one per screen. initData takes the video list and
 * tapped position from the intent and moves the tapped video to the front. It then hooks the
 * layout manager's page callbacks to pause the leaving player, start the shown one and request
 * another page at the end of the list. Taps on like, follow, share, more, avatar, name and comment
 * reach one child-click listener, which starts network calls whose replies come back through the
 * handler to updateUi. updateUi changes the shared videolist in place and notifies MyAdapter,
 * which rebinds either fully or only the like and follow icons.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.MiniViDeoListBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.utils.FastBlurUtil;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.alvovik.zhangshangxian.widget.FirstCommentPop;
import com.alvovik.zhangshangxian.widget.MyLayoutManager;
import com.alvovik.zhangshangxian.widget.OnViewPagerListener;
import com.alvovik.zhangshangxian.widget.ShotVideoInfoForJzVdStd;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.Collections;
import java.util.List;

public class ShortVideoActivity extends BaseActivity {


    RecyclerView recyclerVideo;
    private MyAdapter myAdapter;
    /**
     * Shared with the adapter, which was built on this same list, so updateUi and updata change it
     * in place and then notify the adapter; indexes here match adapter positions.
     */
    private List<MiniViDeoListBean.DataBean> videolist;
    /**
     * Index of the tapped video in the list as passed in; used only for the swap in initData.
     */
    private int postion;
    private MyLayoutManager myLayoutManager;
    private ShareUtil shareUtil;
    private UMWeb web;
    /**
     * Last page number asked for; loadMoreVideoData raises it before each request.
     */
    private int page;
    /**
     * Set once a later page comes back null; after that onPageNeedMoreData asks for nothing more.
     */
    private boolean noMoreData = false;
    /**
     * False while a page request is pending, so repeated end-of-list callbacks send only one
     * request; set back to true only when a non-null list arrives.
     */
    private Boolean loadMore = true;
    /**
     * Adapter position of the last follow tap, read when the follow reply arrives.
     */
    private int followed;
    /**
     * Adapter position of the last like tap, read when the like reply arrives.
     */
    private int zanpostion;
    private FirstCommentPop firstCommentPop;
    /**
     * Video id of the last share tap; umShareListener reports it in the share statistics.
     */
    private String id;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_shortvideo;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The "data" extra must hold the list; if it is null, the swap below fails.
        videolist = (List<MiniViDeoListBean.DataBean>) intent.getSerializableExtra("data");
        postion = intent.getIntExtra("postion", 0);
        page = intent.getIntExtra("page", 0);


        // Unmutes the music stream so the videos play with sound even if that stream was muted
        // before.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);

        // Brings the tapped video to index 0 so the feed opens on it; for example, with postion 3,
        // items 0 and 3 trade places and the old first video now sits at 3. postion must be a
        // valid index, or swap throws.
        Collections.swap(videolist, 0, postion);

        myLayoutManager = new MyLayoutManager(this, OrientationHelper.VERTICAL, false);
        myAdapter = new MyAdapter(R.layout.item_shortactivity, videolist);
        recyclerVideo.setLayoutManager(myLayoutManager);
        recyclerVideo.setAdapter(myAdapter);
        shareUtil = new ShareUtil();

        myLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // index picks an attached child view, not an adapter position: child 0 when moving
                // forward, child 1 when moving back.
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Always starts child 0, the top attached view, whatever position was selected.
                playVideo(0);
            }

            //滑动最后一项时回调
            @Override
            public void onPageNeedMoreData(boolean isBottom) {

                // Asks for another page only when the bottom is reached, no later page has come
                // back null, and no request is pending.
                if (!noMoreData) {
                    if (isBottom) {
                        if (loadMore) {
                            loadMore = false;
                            loadMoreVideoData();
                        }
                    }
                }

            }


        });


        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.image_follow) {
                    addfollow(videolist.get(position).getAccount().getType(), videolist.get(position).getAccount().getObjectid());
                }
            }
        });


        JZVideoPlayer.setVideoImageDisplayType(2);
        recyclerVideo.setItemAnimator(null);

        firstCommentPop = new FirstCommentPop(this, 2, "");

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each id handled here is registered in convert through addOnClickListener, and
                // only registered child views report taps to this listener.
                switch (view.getId()) {
                    case R.id.image_zan:
                        // The position is saved so that updateUi knows which item the like reply
                        // belongs to.
                        zanpostion = position;
                        addzan(4, videolist.get(position).getId());
                        break;
                    case R.id.image_follow:
                        followed = position;
                        addfollow(videolist.get(position).getAccount().getType(), videolist.get(position).getAccount().getObjectid());
                        break;
                    case R.id.image_black:
                        finish();
                        break;
                    case R.id.image_more:
                        AccountBean data = videolist.get(position).getAccount();
                        shareUtil.showreply(ShortVideoActivity.this, data.getType(), data.getObjectid(), data, handler, -1);
                        break;
                    case R.id.user_icon:
                    case R.id.tv_name:
                        AccountBean data1 = videolist.get(position).getAccount();
                        Intent userIntent;
                        // Account type 2 opens UserCenterActivity and any other type opens
                        // ToutiaoUserActivity; both get the account's objectid as "id".
                        if (data1.getType() == 2) {
                            userIntent = new Intent(ShortVideoActivity.this, UserCenterActivity.class);
                        } else {
                            userIntent = new Intent(ShortVideoActivity.this, ToutiaoUserActivity.class);
                        }
                        userIntent.putExtra("id", data1.getObjectid());
                        startActivity(userIntent);
                        break;
                    case R.id.image_share:
                        MiniViDeoListBean.DataBean dataBean = videolist.get(position);
                        AccountBean data2 = dataBean.getAccount();
                        // Kept in the field so that umShareListener.onStart can report which video
                        // was shared.
                        id = dataBean.getId();
                        shareUtil.showShareDialog(data2, ShortVideoActivity.this, 4, 7, id, "", data2.getName() + "发布了一条动态", dataBean.getContent(), "", -1, handler);
                        break;
                    case R.id.show_comment:
                        firstCommentPop.setnumber(videolist.get(position).getCommentcount());
                        firstCommentPop.init(videolist.get(position).getId());
                        break;
                }
            }
        });
    }


    /**
     * Nothing is fetched on start; the first videos come from the intent.
     */
    @Override
    protected void getDataForNet() {

    }

    /**
     * For example, page 1 from the intent makes the first request ask for page 2, while page 0
     * makes it ask for page 1, whose reply replaces the whole list in updata.
     */
    private void loadMoreVideoData() {
        page++;
        TouTiaoApplication.getTtApi().minivideolist(page, handler);
    }

    @Override
    protected void updateUi(Message msg) {
        // Each case casts msg.obj to a different type, so each what value has to arrive with its
        // matching object.
        switch (msg.what) {
            case 10137:
                List<MiniViDeoListBean.DataBean> list = (List<MiniViDeoListBean.DataBean>) msg.obj;
                updata(list);
                break;
            case 10245:
                FollowedBean followedBean = (FollowedBean) msg.obj;
                int follow = followedBean.getData().getFollow();
                // The tapped item is set first, then every item whose account objectid matches, so
                // all videos by that account show the same follow state; the full refresh redraws
                // them all.
                videolist.get(followed).setIsfollow(follow);
                String objectid = videolist.get(followed).getAccount().getObjectid();
                for (int i = 0; i < videolist.size(); i++) {
                    if (videolist.get(i).getAccount().getObjectid().equals(objectid)) {
                        videolist.get(i).setIsfollow(follow);
                    }
                }
                myAdapter.notifyDataSetChanged();
                break;
            case 10246:
                ZanOKBean zanOKBean = (ZanOKBean) msg.obj;
                int zan = zanOKBean.getData().getZan();
                videolist.get(zanpostion).setIszan(zan);
                // A non-empty payload sends onBindViewHolder down its partial path, which updates
                // only the like and follow icons and leaves the player as it is.
                myAdapter.notifyItemChanged(zanpostion, "123");
                break;
        }
    }

    private void updata(List<MiniViDeoListBean.DataBean> list) {
        // Page 1 replaces the list and later pages append. loadMore is turned back on only when a
        // list arrives; a null later page sets noMoreData instead, and a null page 1 leaves the
        // list empty with loading stopped.
        if (page == 1) {
            videolist.clear();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);
            if (list != null) {
                loadMore = true;
                videolist.addAll(list);
            }

        } else {
            if (list != null) {
                loadMore = true;
                videolist.addAll(list);
            } else {
                noMoreData = true;
            }
        }
        myAdapter.notifyDataSetChanged();
    }

    private void releaseVideo(int index) {
        // getChildAt returns null when fewer views are attached, so a missing child or player is
        // skipped without error.
        View itemView = recyclerVideo.getChildAt(index);
        if (itemView != null) {
            ShotVideoInfoForJzVdStd videoInfoForJzVdStd =
                    (ShotVideoInfoForJzVdStd) itemView.findViewById(R.id.video_view);
            if (videoInfoForJzVdStd != null) {
                videoInfoForJzVdStd.onStatePause();
            }
        }
    }

    private void playVideo(int index) {
        View itemView = recyclerVideo.getChildAt(index);
        if (itemView != null) {
            ShotVideoInfoForJzVdStd videoInfoForJzVdStd =
                    (ShotVideoInfoForJzVdStd) itemView.findViewById(R.id.video_view);
            if (videoInfoForJzVdStd != null) {
                videoInfoForJzVdStd.startVideo();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the key itself, for example by leaving
        // fullscreen, and the activity then stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player when the screen leaves the foreground, so no video keeps playing off
        // screen.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Binds one video page: the full path sets up the player and all labels, and the payload path
     * refreshes only the like and follow icons.
     */
    class MyAdapter extends BaseQuickAdapter<MiniViDeoListBean.DataBean, BaseViewHolder> {

        private static final String TAG = "MyAdapter";

        public MyAdapter(int layoutResId, List<MiniViDeoListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
            // payloads is non-empty only for notifyItemChanged calls that carry a payload, as
            // updateUi makes for likes; notifyDataSetChanged gives an empty list here.
            if (payloads.isEmpty()) { //payloads为空时，执行全局更新
                convert(holder, getData().get(positions));
            } else { //执行局部更新

                int iszan = (getData().get(positions)).getIszan();

                ImageView image_zan = holder.getView(R.id.image_zan);
                if (iszan == 0) {
                    image_zan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_index_video_like));
                } else {
                    image_zan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_index_video_like_active));

                }


                int isfollow = (getData().get(positions)).getIsfollow();
                ImageView imageView = holder.getView(R.id.image_follow);
                // Same follow rule as in convert: the button is shown only while isfollow is 0,
                // and otherwise it is hidden but keeps its space.
                if (isfollow == 0) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_index_video_follow));

                } else {
                    imageView.setVisibility(View.INVISIBLE);

                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, MiniViDeoListBean.DataBean item) {

            ShotVideoInfoForJzVdStd videoInfo = helper.getView(R.id.video_view);
            final ImageView image_blue = helper.getView(R.id.image_blue);
            String tag = (String) videoInfo.getTag();
            // Player setup and poster loading run only when the view's tag is empty or differs
            // from this item's first media URL. Each item needs at least one media entry, or
            // get(0) throws.
            if (TextUtils.isEmpty(tag) || !tag.equals(item.getMedia().get(0).getUrl())) {
                videoInfo.setUp(item.getMedia().get(0).getUrl(), JZVideoPlayer.NORMAL_ORIENTATION);
                Glide.with(mContext).load(item.getMedia().get(0).getPoster()).into(videoInfo.thumbImageView);
                // Loads the same poster a second time as a bitmap and puts a blurred copy into
                // image_blue.
                Glide.with(mContext).asBitmap().load(item.getMedia().get(0).getPoster()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        Bitmap bit = FastBlurUtil.doBlur(bitmap, 20, true);
                        image_blue.setImageBitmap(bit);
                    }
                });

            }


            ImageView imageView = helper.getView(R.id.user_icon);
            AccountBean account = item.getAccount();

            int isfollow = item.getIsfollow();

            // The default avatar is shown as a thumbnail while the account logo loads.
            Glide.with(mContext)
                    .load(account.getLogo())
                    .thumbnail(Glide.with(mContext).load(R.drawable.icon_user_defaultavatar))
                    .into(imageView);
            TextView textView = helper.getView(R.id.tv_name);
            // For example, the name "abc" shows as "@abc".
            textView.setText("@" + account.getName());

            ImageView image_zan = helper.getView(R.id.image_zan);
            if (item.getIszan() == 0) {
                image_zan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_index_video_like));

            } else {
                image_zan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_index_video_like_active));

            }
            // Counts are written when not negative, so a zero count shows zero.
            if (item.getZancount() >= 0) {
                TextView like_num = helper.getView(R.id.like_num);
                like_num.setText(item.getZancount() + "");
            }


            ImageView image_follow = helper.getView(R.id.image_follow);
            if (isfollow == 0) {
                image_follow.setVisibility(View.VISIBLE);
                image_follow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_index_video_follow));

            } else {
                image_follow.setVisibility(View.INVISIBLE);
            }

            TextView tv_title = helper.getView(R.id.tv_title);
            tv_title.setText(item.getContent());
            if (item.getCommentcount() >= 0) {
                TextView tv_num = helper.getView(R.id.comment_num);
                tv_num.setText(item.getCommentcount() + "");
            }


            // Registers these child views so that their taps reach the child-click listener set in
            // initData.
            helper.addOnClickListener(R.id.image_zan);
            helper.addOnClickListener(R.id.image_follow);
            helper.addOnClickListener(R.id.image_share);
            helper.addOnClickListener(R.id.image_black);
            helper.addOnClickListener(R.id.image_more);
            helper.addOnClickListener(R.id.user_icon);
            helper.addOnClickListener(R.id.tv_name);
            helper.addOnClickListener(R.id.show_comment);
        }
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            int type = 1;
            // Maps the platform to a report type: WeChat, WeChat moments and Qzone give 1, QQ
            // gives 2, Sina gives 3, and any other platform keeps the default 1.
            if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE)
                type = 1;
            else if (share_media == SHARE_MEDIA.QQ)
                type = 2;
            else if (share_media == SHARE_MEDIA.QZONE)
                type = 1;
            else if (share_media == SHARE_MEDIA.SINA)
                type = 3;

            // Reports the id saved on the last share tap.
            TouTiaoApplication.getTtApi().statistics_share(7, id, type);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE || share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
            } else if (share_media == SHARE_MEDIA.SINA) {
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Shows the second space-separated word of the error message when there is one; for
            // example, "code reason more" shows "reason". A one-word or missing message shows the
            // default failure text.
            String message = throwable.getMessage();
            String msg = "分享失败";
            if (message != null) {
                String[] split = message.split(" ");
                if (split == null || split.length <= 1) {
                    msg = "分享失败";
                } else {

                    msg = split[1];

                }
            }
            Toast.makeText(ShortVideoActivity.this, msg, Toast.LENGTH_SHORT).show();

            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }



        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }


    };


    @Override
    protected void onRestart() {
        super.onRestart();
        // When the comment popup is still open on return, its image is refreshed.
        if (firstCommentPop.isshow())
            firstCommentPop.updataimage();
    }
}
