/*
 * Binds home-feed items of twenty view types (0–19) to their layouts, then wires what a tap on
 * each row opens. For each bound row, convert() first lowers lastid to the smallest numeric aid
 * seen, then fills the row's views according to the item type, then attaches a row click. For
 * ordinary items that click routes by channel, and for channel-5 items it routes by media_type and
 * ad_channel. Some taps call TtApi asynchronously through StringCallback: following or dismissing
 * a recommended account, and looking up a live stream before choosing its activity. The view and
 * helper fields are rewritten on every bind, so they only describe the row being bound at that
 * moment, while isuser and lastid persist across binds.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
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
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.GraphicliveActivity;
import com.alvovik.zhangshangxian.activity.Live360Activity;
import com.alvovik.zhangshangxian.activity.LiveActivity;
import com.alvovik.zhangshangxian.activity.LoadAdPicActivity;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.MoreUserActivity;
import com.alvovik.zhangshangxian.activity.NearActivity;
import com.alvovik.zhangshangxian.activity.NearVideoActivity;
import com.alvovik.zhangshangxian.activity.NewImagesActivity;
import com.alvovik.zhangshangxian.activity.NewSpecialActivity;
import com.alvovik.zhangshangxian.activity.NewVedioActivity;
import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.activity.TopicActivity;
import com.alvovik.zhangshangxian.activity.ToutiaoUserActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.api.TtApi;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.AccountBeanOne;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.beans.LiveInfobean;
import com.alvovik.zhangshangxian.beans.LocListitemInfo;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.TopicBean;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.utils.AppInfoUtil;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.JsonUtils;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alvovik.zhangshangxian.utils.ToastUtils;
import com.alvovik.zhangshangxian.widget.MyListJzvdStd;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页列表适配器
 */

public class HomeListAdapter extends BaseMultiItemQuickAdapter<HomeListitemInfo, BaseViewHolder> {

    /**
     * These view and rounding fields are reassigned inside convert() for the row being bound. They
     * hold nothing meaningful between binds and must not be read from a click callback for a
     * different row.
     */
    private SimpleDraweeView userimage;
    private View userview;
    private TextView addtab;
    private RoundingParams roundingParams;
    private RoundingParams roundingParams2;

    /**
     * Returns the smallest numeric aid that convert() has met since the last reset, or 0 if no
     * qualifying row has been bound yet.
     */
    public long getLastid() {
        return lastid;
    }

    /**
     * Lets the caller overwrite the tracked minimum aid. Passing 0 restarts tracking, because
     * convert() treats 0 as "nothing seen" and takes the next qualifying aid as the new value.
     */
    public void setLastid(long lastid) {
        this.lastid = lastid;
    }

    /**
     * Zero means no aid recorded yet. Any other value is the minimum aid of the qualifying rows
     * bound so far, and it only ever decreases until setLastid changes it.
     */
    private long lastid = 0;
    private SimpleDraweeView imageViewbackad;
    private ImageView imaghe_status;
    private TextView tv_authorname;
    /**
     * When true, types 6–8 show a status badge for status 0. The row-click paths for channel 1,
     * the default channel and channel 5 with media_type 2 also refuse to open any item whose
     * status is not 1.
     */
    private boolean isuser = false;
    /**
     * Cached copy of the shared-preference flag read while binding a local video row. It only
     * decides which speaker icon that row's player gets.
     */
    private boolean isplay;
    private AudioManager mAudioManager;
    /**
     * Scratch value for the single-image local row: 0 for normal, 1 for a tall image, 2 for a wide
     * image. It is set during sizing and read straight after to choose the label.
     */
    private int imagetag = 0;
    private long currentPositionWhenPlaying = 0;

    /**
     * Switches the adapter between the feed mode (false, the default) and the mode that shows and
     * enforces review status (true). Rows bound afterwards use the new mode.
     */
    public void setisuser(boolean isuser) {
        this.isuser = isuser;
    }


    /**
     * Registers one layout per item type. HomeListitemInfo.getItemType() must return one of these
     * keys for its row to inflate. Types 1 and 5 share a layout, as do types 6, 7 and 8, and
     * convert() treats each group as a single case.
     */
    public HomeListAdapter(List<HomeListitemInfo> data) {
        super(data);
        addItemType(0, R.layout.item_title);
        addItemType(1, R.layout.item_oneimagenew);
        addItemType(2, R.layout.item_atlas);
        addItemType(3, R.layout.item_video);
        addItemType(4, R.layout.item_specialtopic);
        addItemType(5, R.layout.item_oneimagenew);
        addItemType(6, R.layout.item_bbs_oneimage);
        addItemType(7, R.layout.item_bbs_oneimage);
        addItemType(8, R.layout.item_bbs_oneimage);
        addItemType(9, R.layout.item_adbigimage);
        addItemType(10, R.layout.item_toplive);
        addItemType(11, R.layout.view_hothshao);
        addItemType(12, R.layout.item_noimagenew);
        addItemType(13, R.layout.item_moreimagenew);
        addItemType(14, R.layout.item_loc_nopic);
        addItemType(15, R.layout.item_loc_onepic);
        addItemType(16, R.layout.item_loc_video);
        addItemType(17, R.layout.item_loc_morepic);
        addItemType(18, R.layout.item_loc_news);
        addItemType(19, R.layout.item_adbanner);
    }

    /**
     * Runs once per row bind. It tracks lastid, rebuilds the rounding parameters, fills the views
     * for the item type, and finally installs the row click. The click-installing step at the end
     * can replace a listener that a type case set earlier.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeListitemInfo item) {
        int itemType = item.getItemType();
        // Corner radius for rounded thumbnails, converted from 7 dp to pixels for the current
        // screen density.
        int radius = ScreenUtil.dp2px(mContext, 7);
        // Only items outside channel 5, and not of type 10 or 11, take part in lastid tracking,
        // and only if their aid is non-empty. Long.parseLong throws NumberFormatException on a
        // non-numeric aid, which ends the bind.
        if (item.getChannel() != 5) {
            if (itemType != 11 && itemType != 10) {
                if (!TextUtils.isEmpty(item.getAid())) {
                    // Worked example: binding aids "120", "95" and "130" in that order leaves
                    // lastid at 120, then 95, then 95. Rebinding a row on scroll can lower the
                    // value but never raise it.
                    if (lastid == 0) {
                        lastid = Long.parseLong(item.getAid());
                    } else {
                        if (lastid > Long.parseLong(item.getAid())) {
                            lastid = Long.parseLong(item.getAid());
                        }
                    }
                }
            }

        }
        // The rounded-corner parameters are created fresh on every bind. Square-cornered
        // thumbnails in types 1, 5 and 14–18 use this object.
        roundingParams = RoundingParams.fromCornersRadius(radius);
        roundingParams.setRoundAsCircle(false);
        // setRoundAsCircle(true) makes Fresco clip to a circle, so the 5-pixel radius has no
        // visible effect. The avatar of types 14–18 uses this object.
        roundingParams2 = RoundingParams.fromCornersRadius(5);
        roundingParams2.setRoundAsCircle(true);
        // Type 0 has no binding. Each other case fills only the view ids that exist in that type's
        // layout, so a view id looked up in the wrong case would not be found.
        switch (itemType) {
            case 0:
                break;
            // Types 1 and 5 share a layout. They show an account header, a title, an optional
            // thumbnail and a footer that is a pin marker, an ad tag or a publish time.
            case 1://一排一图
            case 5: {
                // The header block is hidden entirely when the item has no account. Otherwise it
                // shows the account logo and a name built from the account and author names.
                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                View top = helper.getView(R.id.tv_top);
                if (item.getAccount() != null) {
                    userview.setVisibility(View.VISIBLE);
                    AccountBean accountBean = item.getAccount();
                    AccountBean author = item.getAuthor();
                    userimage.setImageURI(Uri.parse(accountBean.getLogo()));
                    if (author != null) {
                        if (!TextUtils.isEmpty(accountBean.getName())) {
                            // When the author has a name that differs from the account name, both
                            // are shown: account "A" and author "B" give "A.B". An equal or empty
                            // account or author name shows the account name alone.
                            if (!TextUtils.isEmpty(author.getName()) && !accountBean.getName().equals(author.getName())) {
                                helper.setText(R.id.tv_name, accountBean.getName() + "." + author.getName());
                            } else {
                                helper.setText(R.id.tv_name, accountBean.getName());
                            }
                        } else {
                            helper.setText(R.id.tv_name, accountBean.getName());
                        }
                    } else {
                        helper.setText(R.id.tv_name, accountBean.getName());
                    }
                } else {
                    userview.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_title, item.getTitle());
                final TextView time = (TextView) helper.getView(R.id.tv_time);
                SimpleDraweeView imageView = helper.getView(R.id.roundedImageView);
                imageView.getHierarchy().setRoundingParams(roundingParams);
                // An empty litpic hides the thumbnail instead of loading an empty URI. On a
                // recycled row this also clears the picture left from the earlier item.
                String litpic = item.getLitpic();
                if (TextUtils.isEmpty(litpic)) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageURI(Uri.parse(litpic));
                }
                //是否置顶 1是 0否
                int is_top = item.getIs_top();
                // A pinned item (is_top 1) shows the pin marker and hides both the time and the
                // add tag. Unpinned items show exactly one of time or add tag.
                if (1 == is_top) {
                    top.setVisibility(View.VISIBLE);
                    time.setVisibility(View.GONE);
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                } else {
                    time.setVisibility(View.VISIBLE);
                    top.setVisibility(View.GONE);
                    addtab = helper.getView(R.id.tv_add);
                    // A channel-5 item gets the add tag in place of its publish time. Other
                    // channels show add_time in the time view.
                    if (item.getChannel() == 5) {
                        time.setVisibility(View.GONE);
                        addtab.setVisibility(View.VISIBLE);
                    } else {
                        time.setVisibility(View.VISIBLE);
                        addtab.setVisibility(View.GONE);
                        time.setText(item.getAdd_time());
                    }

                }

                // Registers image_more so that taps on it reach whatever OnItemChildClickListener
                // the owning screen sets on this adapter, together with the row position.
                helper.addOnClickListener(R.id.image_more);
                break;
            }
            // Atlas rows load litpic into the background image without an emptiness check, and use
            // the account avatar and name when an account exists.
            case 2://图集
                helper.setText(R.id.tv_day, item.getAdd_time());
                SimpleDraweeView imageback = helper.getView(R.id.image_back);
                imageback.setImageURI(Uri.parse(item.getLitpic()));
                userimage = helper.getView(R.id.image_user);
                helper.setText(R.id.tv_title, item.getTitle());
                userimage = helper.getView(R.id.image_user);
                //获取用户信息
                if (item.getAccount() != null) {
                    AccountBean accountBean = item.getAccount();
                    userimage.setVisibility(View.VISIBLE);
                    userimage.setImageURI(Uri.parse(accountBean.getLogo()));


                    helper.setText(R.id.tv_name, accountBean.getName());
                } else {
                    // With no account, the avatar is hidden and the name is blanked, so a recycled
                    // row does not keep the previous item's author.
                    userimage.setVisibility(View.GONE);
                    helper.setText(R.id.tv_name, "");
                }
                helper.addOnClickListener(R.id.image_more);
                break;
            // Video rows need a media list with at least one entry, because the URL, poster and
            // fallback thumbnail all come from element 0.
            case 3: {//视频
                //video
                JZVideoPlayerStandard jcVideo = helper.getView(R.id.video_item_player);
                // setVideoImageDisplayType is a static setting of the player library, and the
                // local video case sets it to 1. Whichever of these two cases bound most recently
                // decides the value for all players.
                JZVideoPlayer.setVideoImageDisplayType(0);
                // Arguments passed to the player: the first media URL, the mode constant 1, the
                // item aid as the player's title argument, and the string "3" as a further
                // argument. The title view itself is hidden just below.
                jcVideo.setUp(item.getMedia().get(0).getUrl(), 1,
                        item.getAid(), "3");
                jcVideo.titleTextView.setVisibility(View.GONE);
                jcVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The thumbnail source is picked in this order: litpic if present, else the first
                // media's poster, else the video URL itself handed to Glide.
                if (!TextUtils.isEmpty(item.getLitpic())) {
                    Glide.with(mContext).load(item.getLitpic()).into(jcVideo.thumbImageView);
                } else {
                    if (TextUtils.isEmpty(item.getMedia().get(0).getPoster())) {
                        Glide.with(mContext).load(item.getMedia().get(0).getUrl()).into(jcVideo.thumbImageView);
                    } else {
                        Glide.with(mContext).load(item.getMedia().get(0).getPoster()).into(jcVideo.thumbImageView);
                    }
                }
                userimage = helper.getView(R.id.image_user);
                helper.setText(R.id.tv_title, item.getTitle());
                final TextView timevideo = helper.getView(R.id.tv_time);
                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                TextView tag = helper.getView(R.id.tv_tag);
                // Channel-5 video rows show the tag view in place of the publish time, as types 1
                // and 5 do.
                if (item.getChannel() == 5) {
                    timevideo.setVisibility(View.GONE);
                    tag.setVisibility(View.VISIBLE);

                } else {
                    timevideo.setVisibility(View.VISIBLE);
                    tag.setVisibility(View.GONE);
                    timevideo.setText(item.getAdd_time());
                }
                //获取用户信息
                if (item.getAccount() != null) {
                    userview.setVisibility(View.VISIBLE);
                    AccountBean accountBean = item.getAccount();
                    userimage.setImageURI(Uri.parse(accountBean.getLogo()));
                    helper.setText(R.id.tv_name, accountBean.getName());

                } else {
                    userview.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.image_more);
                break;
            }
            // Special-topic rows show a background image, a title, a time and a tag. The tag's
            // text and background depend on whether the item is a channel-5 ad.
            case 4: {//专题
                imageViewbackad = helper.getView(R.id.image_back);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getAdd_time());
                imageViewbackad.setImageURI(Uri.parse(item.getLitpic()));
                TextView tv_tag = helper.getView(R.id.tv_tab);
                ImageView image_tab = helper.getView(R.id.imagebalck);
                // For channel-5 ads, the tag switches to the ad wording and its own background
                // shape. Non-ad topics reset both, so a recycled row never keeps the ad styling.
                if (item.getChannel() == 5) {
                    tv_tag.setText("广告");
                    // INVISIBLE rather than GONE keeps the image's space in the layout when an ad
                    // has no title.
                    if (TextUtils.isEmpty(item.getTitle())) {
                        image_tab.setVisibility(View.INVISIBLE);
                    } else {
                        image_tab.setVisibility(View.VISIBLE);
                    }
                    tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_speiclad));
                } else {
                    tv_tag.setText("专题");
                    image_tab.setVisibility(View.VISIBLE);
                    tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_specialtopic));
                }

                helper.addOnClickListener(R.id.image_more);
                break;
            }
            // Forum, news and activity single-image rows share a layout. They hide the image card
            // when there is no litpic and hide the description when seo_description is empty.
            case 6://论坛单图
            case 7://新闻单图
            case 8://活动单图
                if (TextUtils.isEmpty(item.getLitpic())) {
                    helper.getView(R.id.card_imageview).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.card_imageview).setVisibility(View.VISIBLE);
                    imageViewbackad = helper.getView(R.id.image_back);
                    imageViewbackad.setImageURI(Uri.parse(item.getLitpic()));
                }
                helper.setText(R.id.tv_title, item.getTitle());
                TextView text = helper.getView(R.id.context);
                if (TextUtils.isEmpty(item.getSeo_description())) {
                    text.setVisibility(View.GONE);
                } else {
                    text.setVisibility(View.VISIBLE);
                    text.setText(item.getSeo_description());
                }
                userimage = helper.getView(R.id.image_user);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getAdd_time());
                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                imaghe_status = helper.getView(R.id.imaghe_status);
                tv_authorname = helper.getView(R.id.tv_authorname);
                // The unreviewed badge appears only in user mode and only for status 0. Every
                // other combination hides it.
                if (isuser) {
                    if (item.getStatus() == 0) {
                        imaghe_status.setVisibility(View.VISIBLE);
                    } else {
                        imaghe_status.setVisibility(View.GONE);
                    }

                } else {
                    imaghe_status.setVisibility(View.GONE);
                }

                if (item.getAccount() != null) {
                    userview.setVisibility(View.VISIBLE);
                    AccountBean accountBean = item.getAccount();
                    userimage.setImageURI(Uri.parse(accountBean.getLogo()));
                    helper.setText(R.id.tv_name, accountBean.getName());
                    if (item.getAuthor() != null) {
                        if (!TextUtils.isEmpty(item.getAuthor().getName())) {

                            // The " · author" suffix is decided by objectid, not by name. If
                            // account and author share an objectid the suffix is hidden even when
                            // the names differ, and it is also hidden when the author is missing
                            // or unnamed.
                            if (!item.getAccount().getObjectid().equals(item.getAuthor().getObjectid())) {
                                tv_authorname.setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_authorname, " · " + item.getAuthor().getName());
                            } else {
                                tv_authorname.setVisibility(View.GONE);
                                helper.setText(R.id.tv_authorname, "");
                            }
                        } else {
                            tv_authorname.setVisibility(View.GONE);
                            helper.setText(R.id.tv_authorname, "");
                        }
                    } else {
                        tv_authorname.setVisibility(View.GONE);
                        helper.setText(R.id.tv_authorname, "");
                    }
                } else {
                    userview.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.image_more);
                break;
            // Types 19 and 9 are bound the same way. They load litpic into the big image and label
            // the row with either the ad title or the account name.
            case 19:
            case 9://广告
                imageViewbackad = helper.getView(R.id.image_back);
                imageViewbackad.setImageURI(Uri.parse(item.getLitpic()));
                // A channel-5 ad puts its own title in the name slot and shows the tag. Otherwise
                // the tag is hidden and the account name is shown, or an empty string if there is
                // no account.
                if (item.getChannel() == 5) {
                    helper.setText(R.id.tv_name, item.getTitle());
                    helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                    if (item.getAccount() != null) {
                        helper.setText(R.id.tv_name, item.getAccount().getName());
                    } else {
                        helper.setText(R.id.tv_name, "");
                    }

                }

                helper.addOnClickListener(R.id.image_more);
                break;
            // Top-live rows show a title plus an optional coloured label block.
            case 10://toplive
                View relativeLayout = helper.getView(R.id.rl_optional);
                TextView optional = helper.getView(R.id.tv_optional);
                TextView title = helper.getView(R.id.tv_title);
                // The label block appears only when an optionals object exists with a non-empty
                // label text. Otherwise the whole block is hidden.
                if (item.getOptionals() != null && !TextUtils.isEmpty(item.getOptionals().getOptional())) {//标签
                    relativeLayout.setVisibility(View.VISIBLE);
                    optional.setText(item.getOptionals().getOptional());
                    // Color.parseColor throws IllegalArgumentException for a colour string it
                    // cannot parse, so both colour fields must be valid colour strings whenever a
                    // label is present.
                    optional.setTextColor(Color.parseColor(item.getOptionals().getWordColor()));
                    optional.setBackgroundColor(Color.parseColor(item.getOptionals().getOptionalColor()));
                } else {
                    relativeLayout.setVisibility(View.GONE);
                }
                title.setText(item.getTitle());
                break;
            // Recommended-account rows build a new horizontal HotHshaoAdapter over the item's
            // toplist on every bind. The list's child clicks handle follow, dismiss and profile
            // taps.
            case 11://用户
                List<AccountBean> toplist = item.getToplist();
                final RecyclerView listimage = helper.getView(R.id.list_recycleview);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                //加载数据
                final HotHshaoAdapter hotHshaoAdapter = new HotHshaoAdapter(R.layout.item_hot_hshao, toplist);
                listimage.setLayoutManager(linearLayoutManager);
                listimage.setAdapter(hotHshaoAdapter);
                // The JSON of toplist is taken once, at bind time, and sent as "lists" in every
                // detach request from this row. It reflects the list as it was when bound, not
                // after later replacements.
                final String s = new Gson().toJson(toplist);
                // The "more" view opens the full account list. No data is passed along.
                helper.getView(R.id.go_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, MoreUserActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                // Child clicks are told apart by view id. position indexes into toplist and is
                // captured when the click happens.
                hotHshaoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                        switch (view.getId()) {
                            case R.id.image_follow:
                                // Following and dismissing both need a logged-in user. Otherwise
                                // the login screen opens and nothing is sent.
                                if (!LoginInfoUtil.isLogin()) {
                                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    return;
                                }
                                final AccountBean accountBeans = toplist.get(position);
                                // Only an account that is not yet followed (isfollow 0) is acted
                                // on. Tapping the follow view of a followed account does nothing.
                                if (accountBeans.getIsfollow() == 0) {
                                    // The follow type is 2 for channel-17 accounts and 1 for all
                                    // others. The same channel-17 test picks the profile activity
                                    // further down.
                                    int acctype = 1;
                                    if (accountBeans.getChannel() == 17) {
                                        acctype = 2;
                                    }
                                    TouTiaoApplication.getTtApi();
                                    // The follow request sends uid and token from the logged-in
                                    // user, the type and the account objectid. The callbacks run
                                    // when the response arrives, not during this click.
                                    TtApi.baseapi(Constants.baseurl + "user_follow")
                                            .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                                            .addParams("token", TouTiaoApplication.getUser_2().getToken())
                                            .addParams("type", acctype + "")
                                            .addParams("objectid", accountBeans.getObjectid())
                                            .build().execute(new StringCallback() {
                                        // A failed follow request is dropped without feedback, so
                                        // the list stays as it was.
                                        @Override
                                        public void onError(Call call, Exception e, int id) {

                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            // The server can send "data":false. Rewriting it to an
                                            // empty object lets the body parse into FollowedBean,
                                            // and the error code then decides what happens.
                                            FollowedBean followBean = JsonUtils.parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), FollowedBean.class);
                                            if (followBean.getError() == 0) {
                                                // On success, the row's follow state is taken from
                                                // the response and only that item is redrawn. A
                                                // detach request then asks for an account to take
                                                // its place.
                                                toplist.get(position).setIsfollow(followBean.getData().getFollow());
                                                hotHshaoAdapter.notifyItemChanged(position);
                                                TouTiaoApplication.getTtApi();
                                                // The detach request names the followed account's
                                                // channel and objectid and sends the bind-time list
                                                // JSON.
                                                TtApi.baseapi(Constants.baseurl + "recommend_top_detach")
                                                        .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                                                        .addParams("token", TouTiaoApplication.getUser_2().getToken())
                                                        .addParams("channel", accountBeans.getChannel() + "")
                                                        .addParams("objectid", accountBeans.getObjectid())
                                                        .addParams("lists", s)
                                                        .build().execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Call call, Exception e, int id) {

                                                    }

                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        AccountBeanOne accountBeanOne = JsonUtils.parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), AccountBeanOne.class);
                                                        if (accountBeanOne.getError() == 0) {
                                                            AccountBean accountBean = accountBeanOne.getData();
                                                            // The returned account is removed and re-added at
                                                            // the same index, so the list keeps its length and
                                                            // the followed account is swapped for the new one.
                                                            hotHshaoAdapter.remove(position);
                                                            hotHshaoAdapter.add(position, accountBean);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                                break;
                            // Dismissing skips the follow step and goes straight to the detach
                            // request. It replaces the tapped account in place in the same way.
                            case R.id.image_close:  //移除
                                if (!LoginInfoUtil.isLogin()) {
                                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    return;
                                }
                                final AccountBean accountBean = toplist.get(position);
                                TouTiaoApplication.getTtApi();
                                // Same detach request and in-place replacement as after a follow.
                                // Errors are dropped, so a failed dismissal leaves the account
                                // visible.
                                TtApi.baseapi(Constants.baseurl + "recommend_top_detach")
                                        .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                                        .addParams("token", TouTiaoApplication.getUser_2().getToken())
                                        .addParams("channel", accountBean.getChannel() + "")
                                        .addParams("objectid", accountBean.getObjectid())
                                        .addParams("lists", s)
                                        .build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        AccountBeanOne accountBeanOne = JsonUtils.parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), AccountBeanOne.class);
                                        if (accountBeanOne.getError() == 0) {
                                            AccountBean accountBean = accountBeanOne.getData();
                                            hotHshaoAdapter.remove(position);
                                            hotHshaoAdapter.add(position, accountBean);
                                        }
                                    }
                                });
                                break;
                            // Tapping an account icon opens its profile: channel 17 goes to
                            // UserCenterActivity, any other channel to ToutiaoUserActivity. Both
                            // receive the objectid as "id".
                            case R.id.image_toutiaoicon:
                                AccountBean account = toplist.get(position);
                                if (account.getChannel() == 17) {
                                    Intent intent = new Intent(mContext, UserCenterActivity.class);
                                    intent.putExtra("id", account.getObjectid());
                                    mContext.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, ToutiaoUserActivity.class);
                                    intent.putExtra("id", account.getObjectid());
                                    mContext.startActivity(intent);
                                }
                                break;
                        }
                    }
                });
                break;
            // Text-only rows repeat the header, pin and time logic of types 1 and 5, but without a
            // thumbnail and without the author suffix.
            case 12://没图
                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                View topno = helper.getView(R.id.tv_top);
                if (item.getAccount() != null) {
                    userview.setVisibility(View.VISIBLE);
                    AccountBean accountBean = item.getAccount();
                    userimage.setImageURI(Uri.parse(accountBean.getLogo()));
                    helper.setText(R.id.tv_name, accountBean.getName());
                } else {
                    userview.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_title, item.getTitle());
                final TextView timeno = (TextView) helper.getView(R.id.tv_time);
                // Same footer rule as types 1 and 5: pinned shows the marker, channel 5 shows the
                // add tag, anything else shows add_time.
                if (item.getIs_top() == 1) {
                    topno.setVisibility(View.VISIBLE);
                    timeno.setVisibility(View.GONE);
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                } else {
                    timeno.setVisibility(View.VISIBLE);
                    topno.setVisibility(View.GONE);
                    addtab = helper.getView(R.id.tv_add);
                    if (item.getChannel() == 5) {
                        timeno.setVisibility(View.GONE);
                        addtab.setVisibility(View.VISIBLE);
                    } else {
                        timeno.setVisibility(View.VISIBLE);
                        addtab.setVisibility(View.GONE);
                        timeno.setText(item.getAdd_time());
                    }


                }

                helper.addOnClickListener(R.id.image_more);
                break;
            // Multi-image rows show a title, an optional description and a three-column grid of
            // the item's litpics.
            case 13://多图
                helper.setText(R.id.tv_title, item.getTitle());
                TextView text_context = helper.getView(R.id.context);
                if (TextUtils.isEmpty(item.getSeo_description())) {
                    text_context.setVisibility(View.GONE);
                } else {
                    text_context.setVisibility(View.VISIBLE);
                    text_context.setText(item.getSeo_description());
                }
                final RecyclerView more_image = helper.getView(R.id.image_list);
                // The grid and its Findmoreimageadapter are created fresh on every bind. Recycled
                // rows never reuse the previous item's image adapter.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                List<MediaBean> imagelist = item.getLitpics();
                Findmoreimageadapter findmoreimageadapter = new Findmoreimageadapter(R.layout.item_moreimage, imagelist);
                more_image.setLayoutManager(gridLayoutManager);
                more_image.setAdapter(findmoreimageadapter);
                userimage = helper.getView(R.id.image_user);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getAdd_time());
                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                tv_authorname = helper.getView(R.id.tv_authorname);
                // Header and author suffix follow the same objectid rule as types 6–8.
                if (item.getAccount() != null) {
                    userview.setVisibility(View.VISIBLE);
                    AccountBean accountBean = item.getAccount();
                    userimage.setImageURI(Uri.parse(accountBean.getLogo()));
                    helper.setText(R.id.tv_name, accountBean.getName());
                    if (item.getAuthor() != null) {
                        if (!TextUtils.isEmpty(item.getAuthor().getName())) {

                            if (!item.getAccount().getObjectid().equals(item.getAuthor().getObjectid())) {
                                tv_authorname.setVisibility(View.VISIBLE);
                                helper.setText(R.id.tv_authorname, " · " + item.getAuthor().getName());
                            } else {
                                tv_authorname.setVisibility(View.GONE);
                                helper.setText(R.id.tv_authorname, "");
                            }
                        } else {
                            tv_authorname.setVisibility(View.GONE);
                            helper.setText(R.id.tv_authorname, "");
                        }
                    } else {
                        tv_authorname.setVisibility(View.GONE);
                        helper.setText(R.id.tv_authorname, "");
                    }
                } else {
                    userview.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.image_more);
                break;
            // Local-feed types 14–18 all read their data from the nested LocListitemInfo. The
            // layout detail is chosen by that object's own item type (1–5), not by the outer type.
            case 14://没图
            case 15://一张图
            case 16://视频
            case 17://多张图
            case 18://新闻
                View top = helper.getView(R.id.tv_top);
                View bottom_view = helper.getView(R.id.bottom_view);
                // The top and bottom views are always made visible for these rows.
                top.setVisibility(View.VISIBLE);
                bottom_view.setVisibility(View.VISIBLE);
                // locListitemInfo and its account must be non-null here, because the logo and name
                // are read without checks.
                final LocListitemInfo locListitemInfo = item.getLocListitemInfo();
                AccountBean account = locListitemInfo.getAccount();
                SimpleDraweeView image_useriocn = helper.getView(R.id.image_useriocn);
                // The avatar uses the circle rounding parameters, unlike the square-cornered
                // reporter icon further down.
                image_useriocn.getHierarchy().setRoundingParams(roundingParams2);
                image_useriocn.setImageURI(account.getLogo());
                helper.setText(R.id.tv_name, account.getName());
                // Tapping the avatar opens UserCenterActivity for account type 2 and
                // ToutiaoUserActivity for any other type, passing objectid as "id".
                image_useriocn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (locListitemInfo.getAccount().getType() == 2) {
                            Intent intent = new Intent(mContext, UserCenterActivity.class);
                            intent.putExtra("id", locListitemInfo.getAccount().getObjectid());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, ToutiaoUserActivity.class);
                            intent.putExtra("id", locListitemInfo.getAccount().getObjectid());
                            mContext.startActivity(intent);
                        }
                    }
                });
                // The reporter block is shown only when a reporter is attached. It carries the
                // reporter's icon, display name, a verification badge and a review or star line.
                AccountBean reporter = locListitemInfo.getReporter();//判断是否是大V
                View view = helper.getView(R.id.view_help);
                if (reporter != null) {
                    view.setVisibility(View.VISIBLE);
                    SimpleDraweeView imageView_icon = helper.getView(R.id.news_icon);
                    imageView_icon.getHierarchy().setRoundingParams(roundingParams);
                    imageView_icon.setImageURI(reporter.getLogo());
                    helper.setText(R.id.tv_help_name, reporter.getTop_name());
                    //进行身份判断
                    int auth_type = reporter.getAuth_type();
                    // The badge is chosen from auth_type: 4, 2 and 5 each get their own drawable,
                    // 1 and 3 share the official one, and any other value hides the badge.
                    ImageView imageView1 = helper.getView(R.id.image_large);
                    if (auth_type == 4) {//政务
                        imageView1.setVisibility(View.VISIBLE);
                        imageView1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_gov_large));
                    } else if (auth_type == 2) {//个人
                        imageView1.setVisibility(View.VISIBLE);
                        imageView1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_preson_large));
                    } else if (auth_type == 5) {//媒体
                        imageView1.setVisibility(View.VISIBLE);
                        imageView1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_newsman_large));
                    } else if (auth_type == 1 || auth_type == 3) {//新闻机构 授权认证
                        imageView1.setVisibility(View.VISIBLE);
                        imageView1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_offical_large));
                    } else {
                        imageView1.setVisibility(View.GONE);
                    }
                    // Status 0 and 1 each show their own text. Status 99 shows either the star bar
                    // or a plain approved text. Any other value changes none of these four views,
                    // so they keep whatever the recycled row last had.
                    int reporterStatus = locListitemInfo.getReporterStatus();//审核状态 0待审核 99 代表通过
                    TextView tv_status0 = helper.getView(R.id.tv_status0);
                    TextView tv_status1 = helper.getView(R.id.tv_status1);
                    TextView tv_statusok = helper.getView(R.id.tv_statusok);
                    View ly_star = helper.getView(R.id.ly_star);
                    CBRatingBar parser = helper.getView(R.id.star);
                    if (reporterStatus == 0) {
                        tv_status0.setVisibility(View.VISIBLE);
                        tv_status1.setVisibility(View.GONE);
                        tv_statusok.setVisibility(View.GONE);
                        ly_star.setVisibility(View.GONE);
                    } else if (reporterStatus == 1) {
                        tv_status0.setVisibility(View.GONE);
                        tv_status1.setVisibility(View.VISIBLE);
                        tv_statusok.setVisibility(View.GONE);
                        ly_star.setVisibility(View.GONE);
                    } else if (reporterStatus == 99) {
                        tv_status0.setVisibility(View.GONE);
                        tv_status1.setVisibility(View.GONE);
                        if (locListitemInfo.getStar() > 0) {
                            tv_statusok.setVisibility(View.GONE);
                            ly_star.setVisibility(View.VISIBLE);
                            parser.setStarProgress(locListitemInfo.getStar());
                        } else {
                            tv_statusok.setVisibility(View.VISIBLE);
                            ly_star.setVisibility(View.GONE);
                        }
                    }
                } else {
                    view.setVisibility(View.GONE);
                }
                // Links inside the expandable content are opened through TextUtil.gourl with the
                // tapped link text.
                ExpandableTextView tv_content = helper.getView(R.id.tv_content);
                tv_content.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                    @Override
                    public void onLinkClickListener(LinkType type, String content, String selfContent) {
                        TextUtil.gourl(content, mContext);
                    }
                });
                // topic is read here and captured by the topic click listener below.
                final TopicBean topic = locListitemInfo.getTopic();//话题
                final TextView tv_topic = helper.getView(R.id.tv_topic);//话题
                TextView image_follow = helper.getView(R.id.image_follow);//未关注
                TextView image_followed = helper.getView(R.id.image_followed);//已关注
                int isfollow = locListitemInfo.getIsfollow();//0 关注 1已关注 99-自己
                TextView image_dele = helper.getView(R.id.tv_dele);//删除
                String creattime = locListitemInfo.getCreattime();
                TextView time = helper.getView(R.id.tv_time);
                // An empty creation time hides the time view rather than showing a blank.
                if (TextUtils.isEmpty(creattime)) {
                    time.setVisibility(View.GONE);
                } else {
                    time.setVisibility(View.VISIBLE);
                    time.setText(creattime);
                }
                // Follow state 0 shows the follow button and state 1 the followed marker. Any
                // other value shows the delete button, but only when there is no reporter; with a
                // reporter all three are hidden.
                if (isfollow == 0) {
                    image_follow.setVisibility(View.VISIBLE);
                    image_followed.setVisibility(View.GONE);
                    image_dele.setVisibility(View.GONE);
                } else if (isfollow == 1) {
                    image_follow.setVisibility(View.GONE);
                    image_followed.setVisibility(View.VISIBLE);
                    image_dele.setVisibility(View.GONE);
                } else {
                    if (locListitemInfo.getReporter() == null) {
                        image_follow.setVisibility(View.GONE);
                        image_followed.setVisibility(View.GONE);
                        image_dele.setVisibility(View.VISIBLE);
                    } else {
                        image_follow.setVisibility(View.GONE);
                        image_followed.setVisibility(View.GONE);
                        image_dele.setVisibility(View.GONE);
                    }
                }
                ImageView iszan = helper.getView(R.id.image_zan); //赞
                int ivzan = locListitemInfo.getIszan();//0 没赞 1赞过
                // A like state of 0 shows the plain like icon. Any other value shows the red one.
                if (ivzan == 0) {
                    iszan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_near_zan));
                } else {
                    iszan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_near_zan_red));
                }
                // These ids are forwarded to the screen's OnItemChildClickListener. The follow,
                // like, share and delete actions for these rows are handled there, not in this
                // adapter.
                helper.addOnClickListener(R.id.image_follow);//关注
                helper.addOnClickListener(R.id.image_followed);//已关注
                helper.addOnClickListener(R.id.image_zan);//赞
                helper.addOnClickListener(R.id.ly_zan);//赞
                helper.addOnClickListener(R.id.ly_share);//分享
                helper.addOnClickListener(R.id.tv_dele);//删除
                TextView zancunt = helper.getView(R.id.zannum);
                // A zero count shows the placeholder word instead of "0". For example, 0 likes
                // shows the like label, and 12 likes shows "12".
                if (locListitemInfo.getZancount() == 0) {
                    zancunt.setText("赞");
                } else {
                    zancunt.setText(locListitemInfo.getZancount() + "");
                }
                int commentcount = locListitemInfo.getCommentcount();
                TextView tv_commentcount = helper.getView(R.id.commentnumber);
                if (commentcount == 0) {
                    tv_commentcount.setText("评论");
                } else {
                    tv_commentcount.setText(commentcount + "");
                }
                final View ly_topic = helper.getView(R.id.ly_topic);
                // The topic appears as "#name#" only when a topic with non-empty text exists.
                // Otherwise both the text and its container are hidden.
                if (topic != null && !TextUtils.isEmpty(topic.getTopic())) {
                    tv_topic.setVisibility(View.VISIBLE);
                    tv_topic.setText("#" + topic.getTopic() + "#");
                    ly_topic.setVisibility(View.VISIBLE);
                } else {
                    tv_topic.setVisibility(View.GONE);
                    ly_topic.setVisibility(View.GONE);
                }
                // Opens the topic page with the topic id and name. The view is GONE when there is
                // no topic, so it cannot be tapped without one.
                tv_topic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TopicActivity.class);
                        intent.putExtra("id", topic.getId());
                        intent.putExtra("name", topic.getTopic());
                        mContext.startActivity(intent);
                    }
                });
                //跳转详情
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Channel 8 opens NewsAtlasActivity by aid. Any other channel opens
                        // NearVideoActivity for type 3, with the first media's URL and size, and
                        // NearActivity otherwise; both get the id. For channel-5 items this
                        // listener is later replaced by the ad listener.
                        int type = locListitemInfo.getType();//1图文2组图3视频
                        if (locListitemInfo.getChannel() != 8) {
                            Intent intent;
                            if (type == 3) {
                                intent = new Intent(mContext, NearVideoActivity.class);
                                intent.putExtra("url", locListitemInfo.getMedia().get(0).getUrl());
                                intent.putExtra("width", locListitemInfo.getMedia().get(0).getPwidth());
                                intent.putExtra("height", locListitemInfo.getMedia().get(0).getPheight());
                            } else {
                                intent = new Intent(mContext, NearActivity.class);
                            }
                            intent.putExtra("id", locListitemInfo.getId());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, NewsAtlasActivity.class);
                            intent.putExtra("aid", locListitemInfo.getAid());
                            intent.putExtra("channel", locListitemInfo.getChannel());
                            mContext.startActivity(intent);
                        }
                    }
                });
                // Viewer entries are built from the media list in order: the URL is the original
                // and the poster is the thumbnail. The index of an entry therefore matches its
                // position in getMedia().
                final List<ImageInfo> infolist = new ArrayList<>();
                if (locListitemInfo.getMedia() != null && locListitemInfo.getMedia().size() > 0) {
                    for (MediaBean imageinfo : locListitemInfo.getMedia()) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setOriginUrl(imageinfo.getUrl());
                        imageInfo.setThumbnailUrl(imageinfo.getPoster());
                        infolist.add(imageInfo);
                    }
                }

                // Inner type 1 is text only, 2 a single image, 3 a video, 4 several images, and 5
                // a title with a picture. Other values bind no content.
                switch (locListitemInfo.getItemType()) {
                    case 1://没图纯内容
                        // An empty content string hides the expandable text instead of showing an
                        // empty block.
                        if (TextUtils.isEmpty(locListitemInfo.getContent())) {
                            tv_content.setVisibility(View.GONE);
                        } else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setContent(locListitemInfo.getContent());
                        }
                        break;
                    // A single image is sized from its media width and height, capped at 230 dp in
                    // its long direction, and labelled as gif, tall or wide.
                    case 2://一张图
                        final TextView image_tab = helper.getView(R.id.image_tag);
                        final View rl_one = helper.getView(R.id.rl_one);
                        if (TextUtils.isEmpty(locListitemInfo.getContent())) {
                            tv_content.setVisibility(View.GONE);
                        } else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setContent(locListitemInfo.getContent());
                        }

                        final ImageView imageone = helper.getView(R.id.image_one);
                        RoundedCorners roundedCorners = new RoundedCorners(6);
                        // getPwidth and getPheight are passed through dp2px, so the stored
                        // dimensions are scaled by screen density before being compared with the
                        // 230 dp cap.
                        int weight = ScreenUtil.dp2px(mContext, locListitemInfo.getMedia().get(0).getPwidth());//图片宽度
                        int height = ScreenUtil.dp2px(mContext, locListitemInfo.getMedia().get(0).getPheight());//图片高度
                        int widthmax = ScreenUtil.dp2px(mContext, 230);//最大宽度 ，最大高度
                        ViewGroup.LayoutParams params = imageone.getLayoutParams();
                        ViewGroup.LayoutParams paramsrelrel = rl_one.getLayoutParams();
                        // At density 2 the cap is 460 px. Media 300×600 becomes 600×1200, which is
                        // tall and over the cap, so it is sized 600×460 with tag 1. Media 400×200
                        // becomes 800×400, which is wide, so it is sized 460×400 with tag 2. Media
                        // 100×150 becomes 200×300 and keeps that size with tag 0.
                        if (height > weight && height > widthmax) {//高度大于最大高度 长图
                            params.width = weight;
                            params.height = widthmax;
                            paramsrelrel.width = weight;
                            paramsrelrel.height = widthmax;
                            imagetag = 1;
                        } else if (weight > height && weight > widthmax) {//横图
                            params.width = widthmax;
                            params.height = height;
                            paramsrelrel.width = widthmax;
                            paramsrelrel.height = height;
                            imagetag = 2;
                        } else {//正常图
                            params.width = weight;
                            params.height = height;
                            paramsrelrel.width = weight;
                            paramsrelrel.height = height;
                            imagetag = 0;
                        }
                        imageone.setLayoutParams(params);
                        rl_one.setLayoutParams(paramsrelrel);
                        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners);
                        // A URL ending in "gif" always gets the animated label, whatever the size
                        // tag is. Otherwise tag 0 hides the label, and tags 1 and 2 show the tall
                        // and wide labels.
                        if (locListitemInfo.getMedia().get(0).getUrl().endsWith("gif")) {
                            image_tab.setVisibility(View.VISIBLE);
                            image_tab.setText("动图");
                        } else {
                            switch (imagetag) {
                                case 0:
                                    image_tab.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    image_tab.setVisibility(View.VISIBLE);
                                    image_tab.setText("长图");
                                    break;
                                case 2:
                                    image_tab.setVisibility(View.VISIBLE);
                                    image_tab.setText("横图");
                                    break;
                            }
                        }
                        // The poster, not the full URL, is loaded into the image, with a 6-pixel
                        // rounded-corner transform and a local drawable shown as the thumbnail
                        // while loading.
                        Glide.with(mContext)
                                .load(locListitemInfo.getMedia().get(0).getPoster())
                                .thumbnail(Glide.with(mContext).load(R.drawable.pictures_no))
                                .apply(requestOptions)
                                .into(imageone);
                        // The only image opens the full-screen viewer at index 0 of infolist.
                        imageone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int currentPosition = 0;
                                ImageviewLookUtil.goimagelook(mContext, currentPosition, infolist);
                            }
                        });
                        break;
                    // Several images go in a horizontal strip. Tapping one opens the viewer at the
                    // tapped index, which matches infolist because both come from the same media
                    // list.
                    case 4://多图
                        if (TextUtils.isEmpty(locListitemInfo.getContent())) {
                            tv_content.setVisibility(View.GONE);
                        } else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setContent(locListitemInfo.getContent());
                        }
                        final RecyclerView more_images = helper.getView(R.id.more_image);
                        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(mContext);
                        linearLayoutManagers.setOrientation(LinearLayoutManager.HORIZONTAL);
                        List<MediaBean> imageinclude = locListitemInfo.getMedia();
                        Moreimageadapter moreimageadapter = new Moreimageadapter(R.layout.item_locmoreimages, imageinclude);
                        more_images.setLayoutManager(linearLayoutManagers);
                        more_images.setAdapter(moreimageadapter);
                        moreimageadapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                ImageviewLookUtil.goimagelook(mContext, position, infolist);
                            }
                        });

                        break;
                    // The local video player is sized by orientation, given its URL, poster and
                    // duration, and set so that a tap on its surface opens the detail page.
                    case 3://视频
                        if (TextUtils.isEmpty(locListitemInfo.getContent())) {
                            tv_content.setVisibility(View.GONE);
                        } else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setContent(locListitemInfo.getContent());
                        }
                        final MyListJzvdStd jcVideo = helper.getView(R.id.video_item_player);
                        ViewGroup.LayoutParams params2 = jcVideo.getLayoutParams();
                        List<MediaBean> medianew = locListitemInfo.getMedia();
                        //宽与高比较
                        if (medianew.get(0).getPwidth() > medianew.get(0).getPheight()) {
                            // A landscape video fills the screen width minus 30 dp, and its height
                            // uses 16:9 with integer division. Example: width 1080 with 30 dp = 90
                            // px gives 990 wide, then 990 / 16 = 61, times 9 = 549 high.
                            params2.width = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 30);
                            params2.height = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 30)) / 16 * 9;
                        } else {
                            // Portrait or square videos get a fixed 172 × 230 dp box.
                            params2.width = ScreenUtil.dp2px(mContext, 172);
                            params2.height = ScreenUtil.dp2px(mContext, 230);

                        }
                        // Sets the library-wide display type to 1 (type 3 rows set 0). The last
                        // bound row decides the value for all players.
                        JZVideoPlayer.setVideoImageDisplayType(1);
                        // The player is given the first media URL, the mode constant 1, the local
                        // item's id and the string "7".
                        jcVideo.setUp(medianew.get(0).getUrl(), 1,
                                locListitemInfo.getId(), "7");
                        jcVideo.titleTextView.setVisibility(View.GONE);
                        jcVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(mContext).load(medianew.get(0).getPoster()).into(jcVideo.thumbImageView);

                        // The duration is multiplied by 1000 before formatting. For example, a
                        // duration of 75 becomes 75000, which stringForTime formats.
                        jcVideo.tv_time.setText(JZUtils.stringForTime((long) (medianew.get(0)
                                .getDuration() * 1000)));
                        // Records the adapter position on the player, so that player code can
                        // relate it to this list row.
                        jcVideo.positionInList = helper.getPosition();
                        // The "isplay" preference, defaulting to false, picks the muted or normal
                        // speaker icon. The speaker view is then hidden regardless.
                        isplay = TouTiaoApplication.getSp().getBoolean("isplay", false);
                        if (isplay) {
                            jcVideo.image_speaker.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_speaker_mute));
                        } else {
                            jcVideo.image_speaker.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_speaker));
                        }
                        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                        jcVideo.image_speaker.setVisibility(View.GONE);
                        jcVideo.setLayoutParams(params2);

                        // Taps on the video surface open the detail page rather than controlling
                        // playback. The routing matches the row's, but the non-news branch also
                        // passes this player's playback position, read at tap time, as "playing".
                        jcVideo.textureViewContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int type = locListitemInfo.getType();//1图文2组图3视频
                                if (locListitemInfo.getChannel() != 8) {
                                    Intent intent;
                                    if (type == 3) {
                                        intent = new Intent(mContext, NearVideoActivity.class);
                                    } else {
                                        intent = new Intent(mContext, NearActivity.class);
                                    }
                                    intent.putExtra("id", locListitemInfo.getId());
                                    intent.putExtra("playing", jcVideo.getCurrentPositionWhenPlaying());
                                    mContext.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, NewsAtlasActivity.class);
                                    intent.putExtra("aid", locListitemInfo.getAid());
                                    intent.putExtra("channel", locListitemInfo.getChannel());
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                        break;
                    // Inner type 5 shows the title through the content view and loads litpic with
                    // Glide. An empty title hides the text.
                    case 5:
                        final ImageView image_lopic = helper.getView(R.id.image_lopic);
                        if (TextUtils.isEmpty(locListitemInfo.getTitle())) {
                            tv_content.setVisibility(View.GONE);
                        } else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setContent(locListitemInfo.getTitle());
                        }
                        Glide.with(mContext).load(locListitemInfo.getLitpic()).into(image_lopic);
                        break;
                }
                break;
        }
        // Last step of every bind: non-ad items get a channel-based row click, and channel-5 items
        // get the ad click. The ad listener replaces any row listener set in the type switch,
        // including the local-feed one.
        if (item.getChannel() != 5) {
            // Type 11 and types 14 and above get no row click here. Types 14–18 keep the listener
            // set in their case, while type 11 relies on its inner list's child clicks.
            if (itemType != 11 && itemType < 14) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // status and channel are read when the tap happens, from the item captured
                        // at bind time.
                        int status = item.getStatus();
                        int channel = item.getChannel();
                        // For every channel handled here, is_jump 1 sends the user to the link
                        // page with jumplinks and the title. Only is_jump other than 1 reaches the
                        // channel-specific target.
                        switch (channel) {
                            case 14:
                                if (item.getIs_jump() == 1) {
                                    Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                                    intent.putExtra("url", item.getJumplinks());
                                    intent.putExtra("title", item.getTitle());
                                    mContext.startActivity(intent);
                                } else {
                                    TouTiaoApplication.getTtApi();
                                    // Live items must be looked up by aid before opening. Nothing
                                    // opens until the response arrives.
                                    TtApi.baseapi("https://media-host.example/api/living_info")
                                            .addParams("objectid", item.getAid())
                                            .build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            // A network failure shows a short toast, and no
                                            // activity is opened.
                                            ToastUtils.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {

                                            try {
                                                // "data":false is turned into null so that Gson
                                                // produces a null data field. The null check below
                                                // then skips opening anything for a stream with no
                                                // data.
                                                LiveInfobean liveInfobean = JsonUtils.parseObjectFromJson(response.replace("\"data\":false", "\"data\":null"), LiveInfobean.class);
                                                if (liveInfobean.getData() != null) {
                                                    //直播
                                                    LiveInfobean.DataBean data = liveInfobean.getData();
                                                    int ltype = data.getLtype();//0 图文 1视频
                                                    Intent intent = null;
                                                    // The activity is chosen in this order: isAllview 1
                                                    // opens the 360 viewer; otherwise ltype 1 opens the
                                                    // video live page, and any other ltype opens the
                                                    // text-and-picture live page.
                                                    if (data.getIsAllview() == 1) {//1是全景
                                                        intent = new Intent(mContext, Live360Activity.class);
                                                    } else {
                                                        if (ltype == 1) {//视频直播
                                                            intent = new Intent(mContext, LiveActivity.class);
                                                        } else {
                                                            intent = new Intent(mContext, GraphicliveActivity.class);
                                                        }
                                                    }
                                                    // The extras come from the list item, not from the
                                                    // response; the response only decides which activity
                                                    // opens.
                                                    intent.putExtra("title", item.getTitle());
                                                    intent.putExtra("desc", item.getDesc());
                                                    intent.putExtra("url", item.getZburl());
                                                    intent.putExtra("poster", item.getLitpic());
                                                    intent.putExtra("living", item.getLiving());
                                                    intent.putExtra("aid", item.getAid());
                                                    mContext.startActivity(intent);

                                                }
                                            } catch (JsonSyntaxException e) {
                                                // A malformed body only prints the stack trace, and
                                                // the tap opens nothing.
                                                e.printStackTrace();

                                            }

                                        }
                                    });

                                }
                                break;
                            // Video items open NewVedioActivity with aid and channel.
                            case 3://视频
                                if (item.getIs_jump() == 1) {
                                    Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                                    intent.putExtra("url", item.getJumplinks());
                                    intent.putExtra("title", item.getTitle());
                                    mContext.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, NewVedioActivity.class);
                                    intent.putExtra("aid", item.getAid());
                                    intent.putExtra("channel", item.getChannel());

                                    mContext.startActivity(intent);
                                }
                                break;
                            // Special topics pass only aid. Unlike the other channels, no channel
                            // extra is added.
                            case 4://专题
                                if (item.getIs_jump() == 1) {
                                    Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                                    intent.putExtra("url", item.getJumplinks());
                                    intent.putExtra("title", item.getTitle());
                                    mContext.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, NewSpecialActivity.class);
                                    intent.putExtra("aid", item.getAid());
                                    mContext.startActivity(intent);
                                }
                                break;
                            // Atlas items open NewImagesActivity with aid and channel.
                            case 2://图集
                                if (item.getIs_jump() == 1) {
                                    Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                                    intent.putExtra("url", item.getJumplinks());
                                    intent.putExtra("title", item.getTitle());
                                    mContext.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, NewImagesActivity.class);
                                    intent.putExtra("aid", item.getAid());
                                    intent.putExtra("channel", item.getChannel());
                                    mContext.startActivity(intent);
                                }
                                break;
                            // Plain list items open NewsAtlasActivity, but in user mode an item
                            // whose status is not 1 shows the under-review toast and opens
                            // nothing.
                            case 1://普通列表
                                if (item.getIs_jump() == 1) {
                                    Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                                    intent.putExtra("url", item.getJumplinks());
                                    intent.putExtra("title", item.getTitle());
                                    mContext.startActivity(intent);
                                } else {
                                    if (isuser && status != 1) {
                                        ToastUtils.makeText(mContext, "还在审核中", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Intent intent = new Intent(mContext, NewsAtlasActivity.class);
                                    intent.putExtra("aid", item.getAid());
                                    intent.putExtra("channel", item.getChannel());
                                    mContext.startActivity(intent);
                                }
                                break;
                            // Reached only in theory, because channel-5 items take the ad branch
                            // below. It mirrors that branch's media_type 1 and 2 handling.
                            case 5://广告
                                if (item.getIs_jump() == 1) {
                                    Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                                    intent.putExtra("url", item.getJumplinks());
                                    intent.putExtra("title", item.getTitle());
                                    mContext.startActivity(intent);
                                } else {
                                    int media_type = item.getMedia_type();
                                    if (media_type == 1) {
                                        Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                                        intent.putExtra("url", item.getLinks());
                                        intent.putExtra("title", item.getTitle());
                                        mContext.startActivity(intent);
                                    } else if (media_type == 2) {
                                        if (isuser && status != 1) {
                                            ToastUtils.makeText(mContext, "还在审核中", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Intent intent = new Intent(mContext, NewsAtlasActivity.class);
                                        intent.putExtra("aid", item.getAid());
                                        intent.putExtra("channel", item.getChannel());
                                        mContext.startActivity(intent);
                                    }
                                }
                                break;
                            // Any other channel opens NewsAtlasActivity after the same review
                            // check. It also passes litpic under the "shareurl" key.
                            default:
                                if (item.getIs_jump() == 1) {
                                    Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                                    intent.putExtra("url", item.getJumplinks());
                                    intent.putExtra("title", item.getTitle());
                                    mContext.startActivity(intent);
                                } else {
                                    if (isuser && status != 1) {
                                        ToastUtils.makeText(mContext, "还在审核中", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Intent intent = new Intent(mContext, NewsAtlasActivity.class);
                                    intent.putExtra("aid", item.getAid());
                                    intent.putExtra("channel", item.getChannel());
                                    intent.putExtra("shareurl", item.getLitpic());
                                    mContext.startActivity(intent);
                                }
                                break;
                        }
                    }
                });
            }

        } else {
            // Ads are routed by media_type: 1 opens a link page, 2 opens in-app content chosen by
            // ad_channel, and 4 opens an app's store page. Other values open nothing, but the hit
            // is still reported.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int media_type = item.getMedia_type();
                    switch (media_type) {
                        // Link ads also pass litpic as "thumb", which the non-ad link path does
                        // not send.
                        case 1: {
                            Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                            intent.putExtra("url", item.getLinks());
                            intent.putExtra("thumb", item.getLitpic());
                            intent.putExtra("title", item.getTitle());
                            mContext.startActivity(intent);
                            break;
                        }
                        // ad_channel picks the target activity, and aid is passed as the content
                        // id. Values not listed here open nothing.
                        case 2:
                            int channel = item.getAd_channel();
                            switch (channel) {
                                case 1://普通列表
                                    Intent intentimages = new Intent(mContext, NewsAtlasActivity.class);
                                    intentimages.putExtra("aid", item.getAid());
                                    intentimages.putExtra("channel", item.getAd_channel());
                                    mContext.startActivity(intentimages);
                                    break;
                                case 2://图集
                                    Intent intentpics = new Intent(mContext, NewImagesActivity.class);
                                    intentpics.putExtra("aid", item.getAid());
                                    intentpics.putExtra("channel", item.getAd_channel());
                                    mContext.startActivity(intentpics);
                                    break;
                                case 3://视频
                                    Intent intentvedio = new Intent(mContext, NewVedioActivity.class);
                                    intentvedio.putExtra("aid", item.getAid());
                                    intentvedio.putExtra("channel", item.getAd_channel());
                                    mContext.startActivity(intentvedio);
                                    break;
                                case 4://专题
                                    Intent intentspecial = new Intent(mContext, NewSpecialActivity.class);
                                    intentspecial.putExtra("aid", item.getAid());
                                    intentspecial.putExtra("channel", item.getAd_channel());
                                    mContext.startActivity(intentspecial);
                                    break;
                                // Ad channels 6 and 7 open local-feed pages. Type 3 goes to
                                // NearVideoActivity with the first media's URL and size, and
                                // anything else goes to NearActivity, with aid as "id".
                                case 6:
                                case 7:

                                    Intent intent = null;
                                    if (item.getType() == 3) {
                                        intent = new Intent(mContext, NearVideoActivity.class);
                                        intent.putExtra("url", item.getMedia().get(0).getUrl());
                                        intent.putExtra("width", item.getMedia().get(0).getPwidth());
                                        intent.putExtra("height", item.getMedia().get(0).getPheight());
                                    } else {
                                        intent = new Intent(mContext, NearActivity.class);
                                    }
                                    intent.putExtra("id", item.getAid());
                                    mContext.startActivity(intent);
                                    break;
                                // Same live lookup as the channel-14 row path, except that the
                                // extras come from the response data rather than from the ad item.
                                case 14://直播
                                    TouTiaoApplication.getTtApi();
                                    TtApi.baseapi("https://media-host.example/api/living_info")
                                            .addParams("objectid", item.getAid())
                                            .build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastUtils.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {

                                            try {
                                                LiveInfobean liveInfobean = JsonUtils.parseObjectFromJson(response.replace("\"data\":false", "\"data\":null"), LiveInfobean.class);
                                                if (liveInfobean.getData() != null) {
                                                    //直播
                                                    LiveInfobean.DataBean data = liveInfobean.getData();
                                                    int ltype = data.getLtype();//0 图文 1视频
                                                    Intent intent = null;
                                                    if (data.getIsAllview() == 1) {//1是全景
                                                        intent = new Intent(mContext, Live360Activity.class);
                                                    } else {
                                                        if (ltype == 1) {//视频直播
                                                            intent = new Intent(mContext, LiveActivity.class);
                                                        } else {
                                                            intent = new Intent(mContext, GraphicliveActivity.class);
                                                        }
                                                    }
                                                    intent.putExtra("title", data.getTitle());
                                                    intent.putExtra("desc", data.getDesc());
                                                    intent.putExtra("url", data.getZburl());
                                                    intent.putExtra("poster", data.getLitpic());
                                                    intent.putExtra("living", data.getLiving());
                                                    intent.putExtra("aid", data.getId());
                                                    mContext.startActivity(intent);

                                                }
                                            } catch (JsonSyntaxException e) {
                                                e.printStackTrace();

                                            }

                                        }
                                    });
                                    break;
                                // Topic ads open the topic page, using aid as the topic id and the
                                // ad title as its name.
                                case 16://话题列表
                                    Intent intentgo = new Intent(mContext, TopicActivity.class);
                                    intentgo.putExtra("id", item.getAid());
                                    intentgo.putExtra("name", item.getTitle());
                                    mContext.startActivity(intentgo);
                                    break;
                                case 8:
                                    Intent intentgo8 = new Intent(mContext, NewsAtlasActivity.class);
                                    intentgo8.putExtra("aid", item.getAid());
                                    intentgo8.putExtra("channel", item.getAd_channel());
                                    mContext.startActivity(intentgo8);
                                    break;
                            }
                            break;
                        // App ads hand the andApp value to AppInfoUtil.launchAppDetail with an
                        // empty second argument.
                        case 4://应用列表
                            String andApp = item.getAndApp();
                            AppInfoUtil.launchAppDetail(mContext, andApp, "");
                            break;
                    }
                    // The hit is reported after the switch, with pid and id, for every tap on an
                    // ad row whatever its media_type.
                    TouTiaoApplication.getTtApi().advert_hit(item.getPid(), item.getId());
                }
            });

        }

    }
}
