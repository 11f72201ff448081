/*
 * Binds a feed list with five layouts. convert first fills the header that every row shares: the
 * author avatar and name, an optional reporter block, the follow, like and comment state, and the
 * topic tag. It then switches on the item type to fill the body with text, one sized image, a
 * horizontal image strip, a news picture or an inline video player. Row, avatar, topic and video
 * taps open detail, profile, topic or atlas activities, chosen by the item's channel, status and
 * type. Follow, like, share and delete taps are only registered as child clicks for the host
 * screen. togo applies the stored mute preference to the music stream through the AudioManager
 * kept by the last video bind, then rebinds every row.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.shinichi.library.bean.ImageInfo;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.NearActivity;
import com.alvovik.zhangshangxian.activity.NearVideoActivity;
import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.activity.TopicActivity;
import com.alvovik.zhangshangxian.activity.ToutiaoUserActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.LocListitemInfo;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.TopicBean;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alvovik.zhangshangxian.utils.ToastUtils;
import com.alvovik.zhangshangxian.widget.MyListJzvdStd;

import java.util.ArrayList;
import java.util.List;

public class LocListAdapter extends BaseMultiItemQuickAdapter<LocListitemInfo, BaseViewHolder> {

    /**
     * Holds the avatar view of whichever row was bound last; it is reassigned at the top of every
     * convert call.
     */
    private SimpleDraweeView useriocn;
    /**
     * Shape tag for the single-image row: 0 means no tag, 1 tall and 2 wide. The sizing step sets
     * it right before it is read, so a value left by another row is never used.
     */
    private int imagetag = 0;
    private ImageInfo imageInfo;
    /**
     * Assigned only when a video row is bound, and togo uses it, so togo needs at least one video
     * row to have been bound first.
     */
    private AudioManager mAudioManager;
    /**
     * Built once and shared by the avatar and reporter icon hierarchies; round-as-circle is set on
     * it, so both icons render as circles.
     */
    private final RoundingParams roundingParams;
    private long currentPositionWhenPlaying = 0;
    private boolean isplay;
    /**
     * Only read in convert, so a change made through setshwotime shows on a row the next time that
     * row is bound; callers need to refresh the list to see it at once.
     */
    private boolean isshowtime = false;

    /**
     * Each item reports one of the item types 1 to 5 through getItemType, and
     * BaseMultiItemQuickAdapter inflates the layout registered for that type here.
     */
    public LocListAdapter(List<LocListitemInfo> data) {
        super(data);
        addItemType(1, R.layout.item_loc_nopic);
        addItemType(2, R.layout.item_loc_onepic);
        addItemType(3, R.layout.item_loc_video);
        addItemType(4, R.layout.item_loc_morepic);
        addItemType(5, R.layout.item_loc_news);
        roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setRoundAsCircle(true);
    }

    public void setshwotime(boolean show){
        isshowtime = show;
    }



    @Override
    protected void convert(final BaseViewHolder helper, final LocListitemInfo item) {
        // itemType picks the layout and the switch case, while item.getType() is a separate value
        // read by the click handlers; the two are not interchangeable.
        final int itemType = item.getItemType();
        AccountBean user = item.getAccount();
        //用户信息
        useriocn = helper.getView(R.id.image_useriocn);
        // The shared circular rounding is applied before the logo loads; getAccount must be
        // non-null, since its fields are read without a check.
        GenericDraweeHierarchy hierarchy = useriocn.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);
        useriocn.setImageURI(user.getLogo());
        helper.setText(R.id.tv_name, user.getName());
        useriocn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account type 2 opens UserCenterActivity; every other type opens
                // ToutiaoUserActivity. Both get the account object id as "id".
                if (item.getAccount().getType() == 2) {
                    Intent intent = new Intent(mContext, UserCenterActivity.class);
                    intent.putExtra("id", item.getAccount().getObjectid());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ToutiaoUserActivity.class);
                    intent.putExtra("id", item.getAccount().getObjectid());
                    mContext.startActivity(intent);
                }
            }
        });
        //小编爆料
        View view = helper.getView(R.id.view_help);
        AccountBean reporter = item.getReporter();
        // The reporter block is shown only when the item has a reporter; otherwise the whole
        // view_help block is hidden and none of its children are touched.
        if (reporter != null){
            view.setVisibility(View.VISIBLE);
            SimpleDraweeView news_icon = helper.getView(R.id.news_icon);
            GenericDraweeHierarchy hierarchy_news = news_icon.getHierarchy();
            hierarchy_news.setRoundingParams(roundingParams);
            news_icon.setImageURI(reporter.getLogo());
            helper.setText(R.id.tv_help_name,reporter.getTop_name());
            // Auth types 4, 2 and 5 each get their own large badge drawable, 1 and 3 share
            // icon_offical_large, and any other value hides the badge.
            int authtype = reporter.getAuth_type();
            ImageView image_large = helper.getView(R.id.image_large);
            if (authtype == 4) {
                image_large.setVisibility(View.VISIBLE);
                image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_gov_large));
            } else if (authtype == 2) {
                image_large.setVisibility(View.VISIBLE);
                image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_preson_large));
            } else if (authtype == 5) {
                image_large.setVisibility(View.VISIBLE);
                image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_newsman_large));
            } else if (authtype == 1 || authtype == 3) {
                image_large.setVisibility(View.VISIBLE);
                image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_offical_large));
            } else {
                image_large.setVisibility(View.GONE);
            }
            int reporterStatus = item.getReporterStatus();
            TextView tv_status0 = helper.getView(R.id.tv_status0);
            TextView tv_status1 = helper.getView(R.id.tv_status1);
            TextView tv_statusok = helper.getView(R.id.tv_statusok);
            View ly_star = helper.getView(R.id.ly_star);
            CBRatingBar ratingBar = helper.getView(R.id.star);
            // Status 0 and status 1 each show their own label. Status 99 shows the star bar when
            // star is above 0, and the done label when it is 0 or less, so stars appear only for
            // status 99.
            if (reporterStatus == 0){
                tv_status0.setVisibility(View.VISIBLE);
                tv_status1.setVisibility(View.GONE);
                tv_statusok.setVisibility(View.GONE);
                ly_star.setVisibility(View.GONE);
            }else if (reporterStatus == 1){
                tv_status0.setVisibility(View.GONE);
                tv_status1.setVisibility(View.VISIBLE);
                tv_statusok.setVisibility(View.GONE);
                ly_star.setVisibility(View.GONE);
            }else if (reporterStatus == 99){
                tv_status0.setVisibility(View.GONE);
                tv_status1.setVisibility(View.GONE);
                if (item.getStar() > 0){
                    tv_statusok.setVisibility(View.GONE);
                    ly_star.setVisibility(View.VISIBLE);
                    ratingBar.setStarProgress(item.getStar());
                }else {
                    tv_statusok.setVisibility(View.VISIBLE);
                    ly_star.setVisibility(View.GONE);
                }
            }

        }else {
            view.setVisibility(View.GONE);
        }


        //内容部分
        final ExpandableTextView content = helper.getView(R.id.tv_content);
        // The callback's content parameter is the link text given by the view and shadows the
        // outer content view; that text is passed to TextUtil.gourl.
        content.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
            @Override
            public void onLinkClickListener(LinkType type, String content, String selfContent) {
                TextUtil.gourl(content, mContext);
            }
        });
        //话题
        final TopicBean topic = item.getTopic();
        //关注部分
        TextView tv_topic = helper.getView(R.id.tv_topic);
        TextView image_follow = helper.getView(R.id.image_follow);
        TextView tv_followed = helper.getView(R.id.image_followed);
        int isfollow = item.getIsfollow();
        TextView tv_dele = helper.getView(R.id.tv_dele);
        String creattime = item.getCreattime();
        TextView tv_time = helper.getView(R.id.tv_time);
        // The time shows only when setshwotime(true) was called and the item has a non-empty
        // creation time.
        if (isshowtime && !TextUtils.isEmpty(creattime)){
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(creattime);
        }else {
            tv_time.setVisibility(View.GONE);
        }

        // isfollow 0 shows the follow button and 1 shows the followed label. Any other value shows
        // the delete button only for items without a reporter, and none of the three for items
        // with one.
        if (isfollow == 0) {
            image_follow.setVisibility(View.VISIBLE);
            tv_followed.setVisibility(View.GONE);
            tv_dele.setVisibility(View.GONE);
        } else if (isfollow == 1) {
            image_follow.setVisibility(View.GONE);
            tv_followed.setVisibility(View.VISIBLE);
            tv_dele.setVisibility(View.GONE);

        } else {
            if (item.getReporter()==null){
                image_follow.setVisibility(View.GONE);
                tv_followed.setVisibility(View.GONE);
                tv_dele.setVisibility(View.VISIBLE);
            }else {
                image_follow.setVisibility(View.GONE);
                tv_followed.setVisibility(View.GONE);
                tv_dele.setVisibility(View.GONE);
            }
        }
        ImageView image_zan = helper.getView(R.id.image_zan);
        // Any non-zero iszan value counts as liked and shows the red icon.
        if (item.getIszan() == 0) {
            image_zan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_near_zan));
        } else {
            image_zan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_near_zan_red));
        }
        // These ids only register child clicks; the handling lives in whatever
        // OnItemChildClickListener the host sets on this adapter.
        helper.addOnClickListener(R.id.image_follow);
        helper.addOnClickListener(R.id.image_followed);
        helper.addOnClickListener(R.id.image_zan);
        helper.addOnClickListener(R.id.ly_zan);
        helper.addOnClickListener(R.id.ly_share);
        helper.addOnClickListener(R.id.tv_dele);

        //评论点赞
        TextView zannum = helper.getView(R.id.zannum);
        int zancount = item.getZancount();
        // A zero count shows the word label instead of "0"; for example 0 likes shows 赞 and 12
        // likes shows 12. Comments follow the same rule.
        if (zancount == 0) {
            zannum.setText("赞");
        } else {
            zannum.setText(zancount + "");
        }
        int commentcount = item.getCommentcount();
        TextView tv_commentnum = helper.getView(R.id.commentnumber);
        if (commentcount == 0) {
            tv_commentnum.setText("评论");
        } else {
            tv_commentnum.setText(commentcount + "");
        }
        // 跳转部分
        View view_topic = helper.getView(R.id.ly_topic);
        // The tag is wrapped in # marks, so topic "abc" shows #abc#. A null topic or an empty name
        // hides both the tag and its container.
        if (topic != null && !TextUtils.isEmpty(topic.getTopic())) {
            tv_topic.setVisibility(View.VISIBLE);
            tv_topic.setText("#" + topic.getTopic() + "#");
            view_topic.setVisibility(View.VISIBLE);
        } else {
            tv_topic.setVisibility(View.GONE);
            view_topic.setVisibility(View.GONE);
        }
        // The listener is attached even when topic is null; in that case the tag is hidden, so the
        // handler, which reads topic, has no visible view to fire from.
        tv_topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TopicActivity.class);
                intent.putExtra("id", topic.getId());
                intent.putExtra("name", topic.getTopic());
                mContext.startActivity(intent);

            }
        });
        //根据type 跳转
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Channel 8 always opens NewsAtlasActivity with aid and channel, whatever the
                // status. Other channels need status 1; otherwise a toast is shown and nothing
                // opens.
                int type = item.getType();
                int channel = item.getChannel();
                int status = item.getStatus();
                if (channel != 8) {
                    if (status == 1) {
                        Intent intent;
                        // Type 3 opens NearVideoActivity and reads the first media entry, so such
                        // items need a non-empty media list.
                        if (type == 3) {
                            intent = new Intent(mContext, NearVideoActivity.class);
                            intent.putExtra("url", item.getMedia().get(0).getUrl());
                            intent.putExtra("width", item.getMedia().get(0).getPwidth());
                            intent.putExtra("height", item.getMedia().get(0).getPheight());
                        } else {
                            intent = new Intent(mContext, NearActivity.class);
                        }
                        // The id and playing extras go to both detail activities. playing is read
                        // from a player only for rows of item type 3, since only that layout
                        // contains video_item_player; every other row sends 0.
                        intent.putExtra("id", item.getId());
                        // Video rows pass the current position of this row's own player.
                        long playing = itemType == 3 ? ((MyListJzvdStd) helper.getView(R.id.video_item_player)).getCurrentPositionWhenPlaying() : 0;
                        intent.putExtra("playing", playing);
                        mContext.startActivity(intent);
                    }else {
                        ToastUtils.makeText(mContext,"还未通过审核",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Intent intent = new Intent(mContext, NewsAtlasActivity.class);
                    intent.putExtra("aid",item.getAid());
                    intent.putExtra("channel",item.getChannel());
                    mContext.startActivity(intent);
                }

            }
        });


        // Builds one ImageInfo per media entry, in media order, so a thumbnail index in cases 2
        // and 4 maps to the same index here. The list stays empty when media is null or empty, and
        // it is final so the click handlers can capture it.
        final List<ImageInfo> imageInfoList = new ArrayList<>();
        if (item.getMedia() != null && item.getMedia().size() > 0) {
            for (MediaBean mediaBean : item.getMedia()) {
                // The imageInfo field is reused as a loop temporary; each pass creates a new
                // object, so the list holds distinct entries.
                imageInfo = new ImageInfo();
                //大图资源
                imageInfo.setOriginUrl(mediaBean.getUrl());
                //缩略图的资源（即列表页图片资源）
                imageInfo.setThumbnailUrl(mediaBean.getPoster());
                imageInfoList.add(imageInfo);
            }
        }

        // An item type with no case here gets only the header binding; each case fills the content
        // view and its own body views.
        switch (itemType) {
            case 1:
                if (TextUtils.isEmpty(item.getContent())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                    content.setContent(item.getContent());
                }


                break;

            // News rows show the title, not the content, in the expandable view, and load litpic
            // into image_lopic.
            case 5:
                ImageView lopic = helper.getView(R.id.image_lopic);
                if (TextUtils.isEmpty(item.getTitle())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                    content.setContent(item.getTitle());
                }
                Glide.with(mContext)
                        .load(item.getLitpic())
                        .into(lopic);
                break;
            case 4:
                if (TextUtils.isEmpty(item.getContent())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                    content.setContent(item.getContent());
                }
                // A new horizontal layout manager and a new Moreimageadapter are created on every
                // bind and replace whatever the recycled RecyclerView held.
                RecyclerView more_image = helper.getView(R.id.more_image);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                List<MediaBean> media = item.getMedia();
                Moreimageadapter moreimageadapter = new Moreimageadapter(R.layout.item_locmoreimages, media);
                more_image.setLayoutManager(manager);
                more_image.setAdapter(moreimageadapter);
                moreimageadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position is the tapped thumbnail's index in media, which matches its
                        // index in imageInfoList, so the viewer opens on the tapped image.
                        ImageviewLookUtil.goimagelook(mContext, position, imageInfoList);
                    }
                });
                break;
            case 2:
                TextView image_tag = helper.getView(R.id.image_tag);
                View rl_one = helper.getView(R.id.rl_one);
                if (TextUtils.isEmpty(item.getContent())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                    content.setContent(item.getContent());
                }

                ImageView image_one = helper.getView(R.id.image_one);
                RoundedCorners roundedCorners = new RoundedCorners(6);
                // Media sizes are converted from dp to px; the first media entry must exist.
                int width = ScreenUtil.dp2px(mContext,item.getMedia().get(0).getPwidth());//图片width
                int height = ScreenUtil.dp2px(mContext,item.getMedia().get(0).getPheight());//图片height
                // Examples at density 2, where maxheight is 460 px. 300x600 dp becomes 600x1200
                // px, taller than wide and over 460, so the box is 600x460 with tag 1. 400x200 dp
                // becomes 800x400, wider and over 460, so the box is 460x400 with tag 2. 100x150
                // dp becomes 200x300, within both limits, so it stays 200x300 with tag 0.
                int maxheight = ScreenUtil.dp2px(mContext,230);
                ViewGroup.LayoutParams layoutParams = image_one.getLayoutParams();
                ViewGroup.LayoutParams layoutParams_rl = rl_one.getLayoutParams();


                    // Only the long side is clamped to maxheight and the other side keeps its own
                    // size, so the aspect ratio is not kept for tall or wide images.
                    if (height > width&&height>maxheight) {
                        //高大于宽，长图
                        layoutParams.width = width;
                        layoutParams.height = maxheight;
                        layoutParams_rl.width = width;
                        layoutParams_rl.height = maxheight;
                        imagetag = 1;

                    }else  if (width > height&&width>maxheight) {
                        //宽大于高  横图
                        layoutParams.width = maxheight;
                        layoutParams.height = height;
                        layoutParams_rl.width = maxheight;
                        layoutParams_rl.height = height;
                        imagetag = 2;
                    } else {
                        layoutParams.width = width;
                        layoutParams.height = height;
                        layoutParams_rl.width = width;
                        layoutParams_rl.height = height;
                        imagetag = 0;

                    }

                image_one.setLayoutParams(layoutParams);
                rl_one.setLayoutParams(layoutParams_rl);
                RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
                // A URL ending in "gif" (case-sensitive) shows the 动图 tag, which takes the place
                // of any shape tag.
                if (item.getMedia().get(0).getUrl().endsWith("gif")) {
                    image_tag.setVisibility(View.VISIBLE);
                    image_tag.setText("动图");
                } else {
                    switch (imagetag) {
                        case 0:
                            image_tag.setVisibility(View.GONE);
                            break;
                        case 1:
                            image_tag.setVisibility(View.VISIBLE);
                            image_tag.setText("长图");
                            break;
                        case 2:
                            image_tag.setVisibility(View.VISIBLE);
                            image_tag.setText("横图");
                            break;
                    }

                }
                // The poster URL is loaded, not the full media URL; pictures_no shows as a
                // thumbnail until the poster arrives, and 6 px rounded corners are applied.
                Glide.with(mContext).load(item.getMedia().get(0).getPoster())
                        .thumbnail(Glide.with(mContext).load(R.drawable.pictures_no))
                        .apply(options)
                        .into(image_one);
                image_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the viewer at index 0, the only image this layout shows.
                        ImageviewLookUtil.goimagelook(mContext, 0, imageInfoList);
                    }
                });
                break;
            case 3:

                if (TextUtils.isEmpty(item.getContent())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                    content.setContent(item.getContent());
                }
                final MyListJzvdStd videoplayer = helper.getView(R.id.video_item_player);

                ViewGroup.LayoutParams params = videoplayer.getLayoutParams();
                List<MediaBean> video = item.getMedia();

                // Media wider than tall get a 16:9 box as wide as the screen less 30 dp; square or
                // tall media get a fixed 172x230 dp box.
                if (video.get(0).getPwidth() > video.get(0).getPheight()) {
                    //  横着的视频
                    params.width = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext,30);
                    // The division runs before the multiply, so the height is rounded down to a
                    // multiple of 9. For example, a 1080 px screen at density 3 gives a width of
                    // 1080 - 90 = 990, then 990 / 16 = 61 and 61 * 9 = 549 for the height.
                    params.height = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext,30)) / 16 * 9;
                } else {
                    //竖着的视频
                    params.width = ScreenUtil.dp2px(mContext,172);
                    params.height = ScreenUtil.dp2px(mContext, 230);
                }

                // This is a static setting on JZVideoPlayer, so it applies to every player and not
                // just this row.
                JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
                videoplayer.setUp(video.get(0).getUrl(), JZVideoPlayer.SCREEN_WINDOW_LIST, item.getId(), "7");
                videoplayer.titleTextView.setVisibility(View.GONE);
                videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The poster fills the player thumbnail. The duration below is multiplied by 1000
                // because stringForTime takes milliseconds, so 75.5 becomes 75500.
                Glide.with(mContext)
                        .load(video.get(0).getPoster())
                        .into(videoplayer.thumbImageView);

                //时长
                videoplayer.tv_time.setText(JZUtils.stringForTime((long) (video.get(0).getDuration() * 1000.0)));
                // positionInList records this row's adapter position on the player.
                videoplayer.positionInList = helper.getPosition();
                currentPositionWhenPlaying = videoplayer.getCurrentPositionWhenPlaying();

                // A true isplay preference shows the mute icon and false shows the speaker icon;
                // the speaker view is then hidden a few steps later.
                isplay = TouTiaoApplication.getSp().getBoolean("isplay", false);
                if (isplay) {
                    //静音
                    videoplayer.image_speaker.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_speaker_mute));
                } else {
                    //非静音
                    videoplayer.image_speaker.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_speaker));
                }
                // Kept so that togo can change the music stream's mute state later.
                mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                videoplayer.image_speaker.setVisibility(View.GONE);
                videoplayer.setLayoutParams(params);

                videoplayer.textureViewContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This matches the row click, but with no media extras.
                        int type = item.getType();
                        // Status is checked together with channel. A channel other than 8 with a
                        // status other than 1 shows the toast, while a channel 8 item opens the
                        // atlas whatever its status.
                        if (item.getChannel() != 8 && item.getStatus() != 1) {
                            ToastUtils.makeText(mContext,"还未通过审核",Toast.LENGTH_SHORT).show();
                        } else if (item.getChannel() != 8) {
                            Intent intent;
                            if (type == 3) {
                                intent = new Intent(mContext, NearVideoActivity.class);
                            } else {
                                intent = new Intent(mContext, NearActivity.class);
                            }
                            intent.putExtra("id", item.getId());
                            // Sends the live player position at the moment of the tap.
                            intent.putExtra("playing", videoplayer.getCurrentPositionWhenPlaying());
                            mContext.startActivity(intent);
                        }else {
                            Intent intent = new Intent(mContext, NewsAtlasActivity.class);
                            intent.putExtra("aid",item.getAid());
                            intent.putExtra("channel",item.getChannel());
                            mContext.startActivity(intent);

                        }
                    }
                });

                break;

        }
    }

    /**
     * Reads the isplay preference and writes the same value back. True unmutes STREAM_MUSIC and
     * false mutes it. notifyDataSetChanged then rebinds every row so video rows redraw their
     * speaker icon from the preference. Needs mAudioManager from an earlier video bind.
     */
    public void togo() {
        isplay = TouTiaoApplication.getSp().getBoolean("isplay", false);
        if (isplay) {
            //需要非静音
            TouTiaoApplication.getSp().edit().putBoolean("isplay", true).apply();
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        } else {
            //需要静音
            TouTiaoApplication.getSp().edit().putBoolean("isplay", false).apply();
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);

        }
        this.notifyDataSetChanged();

    }


}
