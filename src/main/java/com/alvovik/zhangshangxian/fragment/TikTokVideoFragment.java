/*
 * Shows a vertical, one-page-at-a-time feed of short videos in a RecyclerView, asking the app API
 * for pages and adding the results to videolist, the list the inner adapter draws. Replies reach
 * updateUi as handler messages. updateUi either hands a page to updata or patches one row's like
 * or follow state and refreshes that row with a payload, so only the partial branch of
 * onBindViewHolder runs. The layout manager's page callbacks pause the old page, play the new one
 * and request more data. Starting playback on page selection depends on showSelf, which
 * showTikTokVideo sets. Row taps store the row index in zanpostion or followed before sending a
 * request, because updateUi reads those fields to find the row a reply belongs to.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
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
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.ToutiaoUserActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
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
import com.alvovik.zhangshangxian.widget.TikTokShortVideoForJzVdStd;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class TikTokVideoFragment extends BaseFragment {
    private int postion;
    /**
     * Page number sent to indexvideolist. It starts at the field default of 0, loadMoreVideoData
     * increments it and setkey resets it to 1. updata clears the list only when the page equals 1.
     */
    private int page;
    private MyLayoutManager myLayoutManager;
    private TikTokAdapter tkAdapter;
    private List<MiniViDeoListBean.DataBean> videolist;
    /**
     * Set when a later page comes back as null. After that, onPageNeedMoreData stops requesting
     * pages, and no shown code clears it again.
     */
    private boolean noMoreData = false;
    /**
     * Blocks duplicate page requests. It is cleared just before loadMoreVideoData runs and set
     * again only when updata receives a non-null list.
     */
    private Boolean loadMore = true;
    private UMWeb web;
    private ShareUtil shareUtil;
    /**
     * Id of the item last shared, written by the share click branch and read by
     * umShareListener.onStart for the share statistics.
     */
    private String id;
    /**
     * True while this fragment is the one on screen. onPageSelected plays a video and releaseVideo
     * pauses one only while it is true.
     */
    public Boolean showSelf = false;
    /**
     * Adapter position of the last like tap, used when the like reply arrives in updateUi.
     */
    private int zanpostion;
    /**
     * Adapter position of the last follow tap, used when the follow reply arrives in updateUi.
     */
    private int followed;
    /**
     * Assigned by the generated view binder and set to null on unbind.
     */
    RecyclerView recyclerVideo;
    private FirstCommentPop firstCommentPop;

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            // A page of videos is passed to updata, which decides whether to replace the list or
            // append to it.
            case 10137:
                updata((List<MiniViDeoListBean.DataBean>) msg.obj);
                break;
            case 10246:
                // Like reply: a returned zan of 0 means the item is now unliked, so the stored
                // count drops by one; any other value raises it by one. Example: a count of 12
                // with zan 1 becomes 13.
                int newZan = ((ZanOKBean) msg.obj).getData().getZan();
                int zancount = videolist.get(zanpostion).getZancount();
                if (newZan == 0) {
                    zancount--;
                } else {
                    zancount++;
                }
                videolist.get(zanpostion).setZancount(zancount);
                videolist.get(zanpostion).setIszan(newZan);
                // Passing the item as a payload sends the adapter into the partial branch of
                // onBindViewHolder, so only the like and follow views are redrawn and the video
                // player is left as it is.
                tkAdapter.notifyItemChanged(zanpostion, videolist.get(zanpostion));
                break;
            case 10245:
                // Follow reply: stores the returned follow flag on the row saved in followed and
                // refreshes that row with a payload in the same way.
                FollowedBean followedBean = (FollowedBean) msg.obj;
                int follow = followedBean.getData().getFollow();
                videolist.get(followed).setIsfollow(follow);
                tkAdapter.notifyItemChanged(followed, videolist.get(followed));
            default:
        }

    }


    /**
     * Stores position and name in the arguments bundle, and onCreate reads them back.
     */
    public static TikTokVideoFragment newInstance(int position, String name) {
        TikTokVideoFragment fragment = new TikTokVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments bundle is read without a null check, so the fragment has to be created
        // through newInstance.
        position = getArguments().getInt("position");
        name = getArguments().getString("name");
        super.onCreate(savedInstanceState);

    }

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_tik_tok_video, null);
    }

    /**
     * Creates the list and the adapter, sends the first page request and sets up the page and
     * click listeners. The adapter holds the same videolist object, so changes to the list show up
     * after a notify call.
     */
    @Override
    public void initData() {
        videolist = new ArrayList<>();
        getdatafornet();
        AudioManager aManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Unmutes the music stream so the videos play with sound.
        aManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        myLayoutManager = new MyLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        tkAdapter = new TikTokAdapter(R.layout.item_tiktok_activity, videolist);
        recyclerVideo.setLayoutManager(myLayoutManager);
        recyclerVideo.setAdapter(tkAdapter);
        shareUtil = new ShareUtil();
        //监听ViewPager переключилась
        myLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                int index;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Plays the first attached child, but only while this fragment is showing.
                if (showSelf) {
                    playVideo(0);
                }

            }

            @Override
            public void onPageNeedMoreData(boolean isBottom) {
                // A request goes out only when more data may exist, the list end has been reached
                // and no earlier load is still waiting for updata.
                if (!noMoreData) {
                    //установлен, чтобы избежать частых загрузок
                    if (isBottom && loadMore) {
                        loadMore = false;
                        loadMoreVideoData();
                    }
                }
            }
        });

        tkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_follow:
                        addfollow(videolist.get(position).getAccount().getType(), videolist.get(position).getAccount().getObjectid());
                        break;
                }
            }
        });
        JZVideoPlayer.setVideoImageDisplayType(0);
        // No item animator is used, so row refreshes from notifyItemChanged are applied without
        // change animations.
        recyclerVideo.setItemAnimator(null);

        // One comment popup is created here and reused for every row; show_comment taps only
        // update its count and target.
        firstCommentPop = new FirstCommentPop(getActivity(), 2, "");


        tkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String id;
                AccountBean account;
                switch (view.getId()) {
                    case R.id.image_follow:
                        // Saves the row so updateUi can apply the follow reply to it.
                        followed = position;
                        addfollow(videolist.get(position).getAccount().getType(), videolist.get(position).getAccount().getObjectid());
                        break;
                    case R.id.image_zan:
                        zanpostion = position;
                        MiniViDeoListBean.DataBean data = videolist.get(position);
                        id = data.getId();
                        // The like request uses type 4 with the item's id. Items on channel "3"
                        // use type 3 with their objectid instead, so such an item sends (3,
                        // objectid).
                        int type = 4;
                        if (data.getChannel().equals("3")) {
                            type = 3;
                            id = data.getObjectid();
                        }
                        addzan(type, id);
                        break;
                    case R.id.image_share:
                        MiniViDeoListBean.DataBean data1 = videolist.get(position);
                        account = data1.getAccount();
                        //Оригинальный видео идентификатор
                        TikTokVideoFragment.this.id = data1.getId();
                        // Same channel rule as the like: channel "3" shares with type 3, category
                        // 3 and objectid, other items with type 4, category 7 and id. The chosen
                        // id is kept in the field for umShareListener.onStart.
                        int type2 = 4;
                        int category = 7;
                        if (data1.getChannel().equals("3")) {
                            TikTokVideoFragment.this.id = data1.getObjectid();
                            type2 = 3;
                            category = 3;
                        }
                        shareUtil.showShareDialog(account, getActivity(), type2, category, TikTokVideoFragment.this.id, "", data1.getShareData().getTitle(), data1.getShareData().getDesc(), data1.getShareData().getImg(), -1, handler);

                        break;
                    case R.id.show_comment:
                        // Sets the comment count before init, which receives the item's objectid.
                        firstCommentPop.setnumber(videolist.get(position).getCommentcount());
                        firstCommentPop.init(videolist.get(position).getObjectid());
                        break;
                    case R.id.tv_name:
                    case R.id.user_icon:
                        account = videolist.get(position).getAccount();
                        // Account type 2 opens UserCenterActivity and any other type opens
                        // ToutiaoUserActivity; both receive the account's objectid as "id".
                        if (account.getType() == 2) {
                            //пользователь
                            Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                            intent.putExtra("id", account.getObjectid());
                            startActivity(intent);
                        } else {
                            //общая учетная запись
                            Intent intent = new Intent(getActivity(), ToutiaoUserActivity.class);
                            intent.putExtra("id", account.getObjectid());
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;

                }
            }
        });

    }

    /**
     * Sends share statistics with the item id saved by the share click. WeChat, WeChat Moments and
     * QZone map to channel 1, QQ to 2 and Sina to 3, and any other platform keeps the default of
     * 1.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            int channel = 1;
            if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                channel = 1;
            } else if (share_media == SHARE_MEDIA.QQ) {
                channel = 2;
            } else if (share_media == SHARE_MEDIA.QZONE) {
                channel = 1;
            } else if (share_media == SHARE_MEDIA.SINA) {
                channel = 3;
            }
            TouTiaoApplication.getTtApi().statistics_share(7, id, channel);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {

            } else if (share_media == SHARE_MEDIA.SINA) {
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The toast shows the second space-separated word of the error message when there is
            // one, otherwise the fixed failure text. For example, "error denied by user" shows
            // "denied".
            String message = "分享失败";
            String tmsg = throwable.getMessage();
            if (tmsg != null) {
                String[] split = tmsg.split(" ");
                if (split != null && split.length > 1) {
                    message = split[1];
                }
            }
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Pauses the player in the attached child at index. getChildAt counts attached views, not
     * adapter positions, and nothing happens when the child is missing or the fragment is not
     * showing.
     */
    private void releaseVideo(int index) {
        View itemView = recyclerVideo.getChildAt(index);
        if (itemView != null) {
            TikTokShortVideoForJzVdStd jz_video = itemView.findViewById(R.id.video_view);
            if (jz_video != null && showSelf) {
                jz_video.onStatePause();
            }
        }
    }

    /**
     * Starts the player in the attached child at index with no showSelf check of its own. Both
     * callers check showSelf or their argument first.
     */
    private void playVideo(int index) {
        View itemView = recyclerVideo.getChildAt(index);
        if (itemView != null) {
            TikTokShortVideoForJzVdStd jz_video = itemView.findViewById(R.id.video_view);
            if (jz_video != null) {
                jz_video.startVideo();
            }
        }
    }

    /**
     * Requests the current page and passes the fragment's handler, through which updateUi receives
     * its messages.
     */
    public void getdatafornet() {
        TouTiaoApplication.getTtApi().indexvideolist(page, handler);

    }

    /**
     * загрузка следующей страницы видео
     */
    private void loadMoreVideoData() {
        // Moves the page counter forward before the request, so the request is for the next page.
        page++;
        getdatafornet();

    }

    /**
     * Resets the page to 1, so the next list updata handles replaces videolist instead of being
     * appended.
     */
    public void setkey(String key) {
        page = 1;
    }

    /**
     * Adapter over the shared videolist: full binds go through convert, and payload binds redraw
     * only the like and follow views.
     */
    class TikTokAdapter extends BaseQuickAdapter<MiniViDeoListBean.DataBean, BaseViewHolder> {
        private static final String TAG = "tkAdapter";

        public TikTokAdapter(int layoutResId, List<MiniViDeoListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {

            // An empty payload list means a full bind; a non-empty one comes from the like or
            // follow refresh in updateUi. Both branches read the item from videolist by position.
            if (payloads.isEmpty()) {
                convert(holder, videolist.get(position));
            } else {
                int isZan = videolist.get(position).getIszan();
                ImageView iszan = holder.getView(R.id.image_zan);
                int zancount = videolist.get(position).getZancount();
                if (isZan == 0) {
                    iszan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_index_video_like));
                    iszan.setSelected(false);
                } else {
                    iszan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_index_video_like_active));
                    iszan.setSelected(true);
                }
                // Counts below zero, which repeated unlike replies can produce in updateUi, are
                // shown as 0.
                if (zancount < 0) {
                    zancount = 0;
                }

                ((TextView) holder.getView(R.id.like_num)).setText(zancount + "");
                int isfollow = videolist.get(position).getIsfollow();
                ImageView ivfollow = holder.getView(R.id.image_follow);
                // The follow button shows only while isfollow is 0; INVISIBLE keeps its space in
                // the layout. convert applies the same rule.
                if (isfollow == 0) {
                    ivfollow.setVisibility(View.VISIBLE);
                    ivfollow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_index_video_follow));
                } else {
                    ivfollow.setVisibility(View.INVISIBLE);
                }

            }

        }

        @Override
        protected void convert(BaseViewHolder holder, MiniViDeoListBean.DataBean item) {

            TikTokShortVideoForJzVdStd jz_video = holder.getView(R.id.video_view);
            ImageView image_blue = holder.getView(R.id.image_blue);
            // setUp and both poster loads run only when the player's tag is empty or differs from
            // the first media URL. Only the first media entry of an item is used.
            String url = (String) jz_video.getTag();
            if (TextUtils.isEmpty(url) || !url.equals(item.getMedia().get(0).getUrl())) {
                jz_video.setUp(item.getMedia().get(0).getUrl(), JZVideoPlayer.NORMAL_ORIENTATION);
                Glide.with(mContext).load(item.getMedia().get(0).getPoster()).into(jz_video.thumbImageView);
                // The poster is also loaded as a bitmap, passed to FastBlurUtil.doBlur with 20 and
                // true, and the result is set on image_blue.
                Glide.with(mContext).asBitmap().load(item.getMedia().get(0).getPoster()).into(new BitmapImageViewTarget(image_blue) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap doBlur = FastBlurUtil.doBlur(resource, 20, true);
                        image_blue.setImageBitmap(doBlur);
                    }
                });
            }
            ImageView user_icon = holder.getView(R.id.user_icon);
            AccountBean account = item.getAccount();
            int isfollow = item.getIsfollow();
            Glide.with(mContext).load(account.getLogo()).thumbnail(Glide.with(mContext).load(R.drawable.icon_user_defaultavatar)).into(user_icon);
            ((TextView) holder.getView(R.id.tv_name)).setText("@" + account.getName());
            ImageView iszan = holder.getView(R.id.image_zan);
            if (item.getIszan() == 0) {
                iszan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_index_video_like));
                iszan.setSelected(false);
            } else {
                iszan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_index_video_like_active));
                iszan.setSelected(true);
            }
            // The like count is written only when it is positive, otherwise the layout's original
            // text is shown. The comment count below follows the same rule.
            TextView likeNum = holder.getView(R.id.like_num);
            // The first bind stores the layout's text in the view's tag. A later row with a zero
            // count can then restore that text even after the view was reused showing a number.
            if (likeNum.getTag() == null) {
                likeNum.setTag(likeNum.getText());
            }
            if (item.getZancount() > 0) {
                likeNum.setText(item.getZancount() + "");
            } else {
                likeNum.setText((CharSequence) likeNum.getTag());
            }
            ImageView ivfollow = holder.getView(R.id.image_follow);
            if (isfollow == 0) {
                ivfollow.setVisibility(View.VISIBLE);
                ivfollow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_index_video_follow));
            } else {
                ivfollow.setVisibility(View.INVISIBLE);
            }
            TextView tvtitle = holder.getView(R.id.tv_title);
            // Channel "3" items show their title, other items show their content.
            if (item.getChannel().equals("3")) {
                tvtitle.setText(item.getTitle());
            } else {
                tvtitle.setText(item.getContent());
            }
            TextView commentNum = holder.getView(R.id.comment_num);
            if (commentNum.getTag() == null) {
                commentNum.setTag(commentNum.getText());
            }
            if (item.getCommentcount() > 0) {
                commentNum.setText(item.getCommentcount() + "");
            } else {
                commentNum.setText((CharSequence) commentNum.getTag());
            }
            // Registers these child views with the fragment's item-child click listener;
            // image_black and image_more have no case there and fall to default.
            holder.addOnClickListener(R.id.image_zan);
            holder.addOnClickListener(R.id.image_follow);
            holder.addOnClickListener(R.id.image_share);
            holder.addOnClickListener(R.id.image_black);
            holder.addOnClickListener(R.id.image_more);
            holder.addOnClickListener(R.id.user_icon);
            holder.addOnClickListener(R.id.tv_name);
            holder.addOnClickListener(R.id.show_comment);

        }
    }

    /**
     * Page 1 replaces the list, and any other page appends. A null list on a later page sets
     * noMoreData, so with page 2 and a null reply no further pages are requested.
     */
    private void updata(List<MiniViDeoListBean.DataBean> list) {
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
        // The whole list is refreshed, because rows may have been cleared as well as appended.
        tkAdapter.notifyDataSetChanged();
    }

    /**
     * Plays the first attached child when the fragment becomes visible, then stores the flag so
     * later page callbacks use the new value.
     */
    public void showTikTokVideo(Boolean showSelf) {
        if (showSelf) {
            playVideo(0);
        }
        this.showSelf = showSelf;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every JZ player when the fragment pauses, so no video keeps playing once the
        // fragment is paused.
        JZVideoPlayer.releaseAllVideos();
    }
}
