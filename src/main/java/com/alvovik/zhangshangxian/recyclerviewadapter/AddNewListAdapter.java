/*
 * Binds a mixed feed of HomeListitemInfo rows into one RecyclerView. It picks one of twenty
 * layouts by item type and fills it in a single large switch inside convert. The constructor
 * registers the type-to-layout table, and the base adapter calls convert for each row as it binds.
 * Besides filling views, each bind may lower lastid, which holds the smallest numeric aid seen and
 * is read and reset through getLastid and setLastid. The hot-accounts row builds its own nested
 * adapter and sends follow and detach requests that replace entries with server results. Local
 * rows (types 14 to 18) read a nested LocListitemInfo and switch a second time on its own item
 * type.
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
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.MoreUserActivity;
import com.alvovik.zhangshangxian.activity.NearActivity;
import com.alvovik.zhangshangxian.activity.NearVideoActivity;
import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.activity.TopicActivity;
import com.alvovik.zhangshangxian.activity.ToutiaoUserActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.AccountBeanOne;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.beans.LocListitemInfo;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.TopicBean;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.JsonUtils;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alvovik.zhangshangxian.widget.MyListJzvdStd;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Extends the multi-type quick adapter, so convert receives a holder already inflated with the
 * layout registered for item.getItemType().
 */
public class AddNewListAdapter extends BaseMultiItemQuickAdapter<HomeListitemInfo, BaseViewHolder> {

    /**
     * Row views are kept as fields rather than locals, and each bind that uses them reassigns
     * them. After a bind they refer to that row's views only.
     */
    private SimpleDraweeView userimage;
    private SimpleDraweeView imageViewbackad;
    private View userview;
    /**
     * Rebuilt on every convert call: a 7 dp rounded-rectangle setting used for single-image
     * thumbnails and for the reporter icon.
     */
    private RoundingParams roundingParams;
    /**
     * Also rebuilt on every convert call. The circle flag is set, and the setting is applied to
     * the local-row account avatar.
     */
    private RoundingParams roundingParams2;
    private TextView addtab;
    private ImageView imaghe_status;
    private TextView tv_authorname;
    /**
     * Fetched from the system audio service each time a local video row binds.
     */
    private AudioManager mAudioManager;
    /**
     * Smallest numeric aid among the bound rows that count toward it (see convert). 0 means none
     * has been recorded yet.
     */
    private long lastid = 0;
    /**
     * Shape class of the most recently bound single-picture local row: 0 normal, 1 tall, 2 wide.
     * It picks the label text shown over that picture.
     */
    private int imagetag = 0;
    /**
     * Copy of the shared-preference flag "isplay". It is re-read on each local video bind to
     * choose the speaker icon.
     */
    private boolean isplay;
    private long currentPositionWhenPlaying = 0;

    /**
     * When true, BBS rows (types 6 to 8) show the status marker for items whose status is 0. When
     * false the marker is always hidden.
     */
    private boolean isuser = false;

    /**
     * Returns the tracked minimum aid. It returns 0 if no counted row has been bound since
     * construction or since the last setLastid(0).
     */
    public long getLastid() {

        return lastid;
    }

    /**
     * Replaces the tracked value directly. Passing 0 makes the next counted row's aid the new
     * start. Passing a nonzero value makes it a ceiling, since convert only ever replaces it with
     * a smaller aid.
     */
    public void setLastid(long lastid) {
        this.lastid = lastid;
    }

    /**
     * The flag is read during binding only. Rows already on screen keep their marker state until
     * they are bound again, for example after a notify call.
     */
    public void setisuser(boolean isuser) {
        this.isuser = isuser;
    }

    /**
     * Registers the layout for each item type. Types 1 and 5 share the one-image layout, and types
     * 6, 7 and 8 share the BBS layout. These numbers must match what HomeListitemInfo.getItemType
     * returns and the cases in convert.
     */
    public AddNewListAdapter(List<HomeListitemInfo> data) {
        super(data);
        // Type 0 has no case in convert, so its title layout is inflated but nothing in it is set
        // from the item.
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
     * Fills one recycled row for the item at its position. Because holders are reused, most
     * branches set visibility both ways (shown and hidden) rather than relying on layout defaults.
     * A view a branch does not touch keeps whatever the previous row bound into that holder left
     * there.
     */
    @Override
    protected void convert(BaseViewHolder helper, final HomeListitemInfo item) {

        final int itemType = item.getItemType();
        // Corner radius in pixels, 7 dp converted for this screen; for example 21 px at a density
        // of 3.
        final int corners = ScreenUtil.dp2px(mContext, 7);

        // Only rows that are not channel 5, not type 10 or 11, and that carry an aid count toward
        // lastid. Example: binding aids "120", then "95", then "130" leaves lastid at 120, then
        // 95, then still 95. The aid goes through Long.parseLong, so it must be a decimal number
        // or convert throws NumberFormatException.
        if (item.getChannel() != 5 && itemType != 11 && itemType != 10 && !TextUtils.isEmpty(item.getAid())) {
            // 0 is the empty marker, so the first counted row sets the value without comparing.
            if (lastid == 0) {
                lastid = Long.parseLong(item.getAid());
            } else {
                if (lastid > Long.parseLong(item.getAid())) {
                    lastid = Long.parseLong(item.getAid());
                }
            }
        }

        // The rounding settings are rebuilt per bind and shared through fields. Each
        // SimpleDraweeView that uses one receives it through its hierarchy.
        roundingParams = RoundingParams.fromCornersRadius(corners);
        roundingParams.setRoundAsCircle(false);

        roundingParams2 = RoundingParams.fromCornersRadius(5f);
        roundingParams2.setRoundAsCircle(true);
        // Item type 0, and any type not listed below, leaves the switch without touching the row.
        switch (itemType) {
            case 1:  //一图模式
            case 5:  //资讯
                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                View tv_top = helper.getView(R.id.tv_top);

                // With no account the whole user strip is hidden. Otherwise the avatar and name
                // are filled from the account.
                if (item.getAccount() != null) {
                    userview.setVisibility(View.VISIBLE);
                    AccountBean account = item.getAccount();
                    AccountBean author = item.getAuthor();
                    //用户头像和用户名字显示
                    userimage.setImageURI(Uri.parse(account.getLogo()));

                    // When the author has a name that differs from the account's, both are shown
                    // joined by a dot. Example: "Daily" and "Lee" gives "Daily.Lee". A non-empty
                    // account name is checked first so equals is never called on null.
                    if (author != null && !TextUtils.isEmpty(account.getName())) {
                        if (!TextUtils.isEmpty(author.getName()) && !account.getName().equals(author.getName())) {
                            helper.setText(R.id.tv_name, account.getName() + "." + author.getName());
                        } else {
                            helper.setText(R.id.tv_name, account.getName());
                        }
                    } else {
                        helper.setText(R.id.tv_name, account.getName());
                    }
                } else {
                    userview.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_title, item.getTitle()); //标题

                TextView textView = helper.getView(R.id.tv_time);

                SimpleDraweeView simpleDraweeView = helper.getView(R.id.roundedImageView);
                simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
                // An empty or null litpic hides the thumbnail entirely. The other branch makes it
                // visible again, because a recycled row may arrive with it hidden.
                String litpic = item.getLitpic();
                if (TextUtils.isEmpty(litpic)) {
                    simpleDraweeView.setVisibility(View.GONE);
                } else {
                    simpleDraweeView.setVisibility(View.VISIBLE);
                    //只有图片list不是空 才显示图片
                    simpleDraweeView.setImageURI(Uri.parse(litpic));
                }
                // A pinned row (is_top 1) shows only the top badge. Otherwise channel 5 rows show
                // the tv_add tag in place of the time, and other rows show add_time. Exactly one
                // of the three views ends up visible in each case.
                if (item.getIs_top() == 1) {
                    tv_top.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    tv_top.setVisibility(View.GONE);
                    addtab = helper.getView(R.id.tv_add);
                    if (item.getChannel() == 5) {
                        textView.setVisibility(View.GONE);
                        addtab.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                        addtab.setVisibility(View.GONE);
                        textView.setText(item.getAdd_time());
                    }
                }
                // Taps on image_more are reported through the adapter's item-child click listener
                // rather than handled in this class.
                helper.addOnClickListener(R.id.image_more);

                break;
            // Atlas row. Unlike case 1, litpic is parsed without an emptiness check. A missing
            // account hides only the avatar and blanks the name instead of hiding the whole strip.
            case 2:  //图集
                helper.setText(R.id.tv_day, item.getAdd_time());
                SimpleDraweeView simpleDraweeViewatlas = helper.getView(R.id.image_back);
                simpleDraweeViewatlas.setImageURI(Uri.parse(item.getLitpic()));

                userimage = helper.getView(R.id.image_user);

                helper.setText(R.id.tv_title, item.getTitle()); //标题

                userimage = helper.getView(R.id.image_user);
                if (item.getAccount() != null) {
                    AccountBean account = item.getAccount();
                    userimage.setVisibility(View.VISIBLE);
                    userimage.setImageURI(Uri.parse(account.getLogo()));
                    helper.setText(R.id.tv_name, account.getName());
                } else {
                    userimage.setVisibility(View.GONE);
                    helper.setText(R.id.tv_name, "");
                }
                break;
            case 3: //视频
                JZVideoPlayerStandard jz = helper.getView(R.id.video_item_player);
                // This is a static setting on the player class, so it applies to every player. The
                // local video rows set their own value when they bind.
                JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);

                // Precondition: the media list must hold at least one entry, since index 0
                // supplies the URL here and in the thumbnail fallback. The aid and "3" are passed
                // as extra setUp arguments.
                jz.setUp(item.getMedia().get(0).getUrl(), JZVideoPlayer.SCREEN_WINDOW_LIST, item.getAid(), "3");

                jz.titleTextView.setVisibility(View.GONE);
                jz.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Thumbnail source order: litpic if set, else the first media poster, else the
                // video URL itself handed to Glide. Example: with no litpic and an empty poster,
                // Glide loads the video URL.
                if (!TextUtils.isEmpty(item.getLitpic())) {
                    Glide.with(mContext).
                            load(item.getLitpic()).
                            into(jz.thumbImageView);
                } else {
                    if (TextUtils.isEmpty(item.getMedia().get(0).getPoster())) {
                        Glide.with(mContext).
                                load(item.getMedia().get(0).getUrl()).
                                into(jz.thumbImageView);
                    } else {
                        Glide.with(mContext).
                                load(item.getMedia().get(0).getPoster()).
                                into(jz.thumbImageView);
                    }
                }
                userimage = helper.getView(R.id.image_user);

                helper.setText(R.id.tv_title, item.getTitle()); //标题

                TextView tv_time = helper.getView(R.id.tv_time); //时间

                userview = helper.getView(R.id.ly_user);

                userimage = helper.getView(R.id.image_user);

                TextView tv_tag = helper.getView(R.id.tv_tag);  //添加标志


                // Channel 5 rows show the tag instead of the time, as in the one-image layout.
                if (item.getChannel() == 5) {
                    tv_time.setVisibility(View.GONE);
                    tv_tag.setVisibility(View.VISIBLE);
                } else {
                    tv_time.setVisibility(View.VISIBLE);
                    tv_tag.setVisibility(View.GONE);
                    tv_time.setText(item.getAdd_time());
                }

                // Same account rule as case 1, except the name is always the account name, with no
                // author suffix.
                if (item.getAccount() != null) {
                    userview.setVisibility(View.VISIBLE);

                    AccountBean account = item.getAccount();

                    //用户头像和用户名字显示
                    userimage.setImageURI(Uri.parse(account.getLogo()));

                    helper.setText(R.id.tv_name, account.getName());
                } else {
                    userview.setVisibility(View.GONE);
                }

                break;
            // Special-topic or ad banner. The channel only changes the label, its background, and
            // the overlay rule below.
            case 4: //专题图片
                imageViewbackad = helper.getView(R.id.image_back);

                helper.setText(R.id.tv_title, item.getTitle()); //标题
                helper.setText(R.id.tv_time, item.getAdd_time());

                imageViewbackad.setImageURI(Uri.parse(item.getLitpic()));

                TextView tv_tab = helper.getView(R.id.tv_tab); //标签

                ImageView imagebalck = helper.getView(R.id.imagebalck);

                //广告和专题的区别只是tag不一样
                if (item.getChannel() == 5) {

                    tv_tab.setText("广告");

                    // For ads, an empty title hides the dark overlay with INVISIBLE, which keeps
                    // its space in the layout. Topic rows always show it.
                    if (TextUtils.isEmpty(item.getTitle())) {
                        imagebalck.setVisibility(View.INVISIBLE);
                    } else {
                        imagebalck.setVisibility(View.VISIBLE);
                    }
                    tv_tab.setBackground(mContext.getResources().getDrawable(R.drawable.shape_speiclad));
                } else {
                    tv_tab.setText("专题");
                    imagebalck.setVisibility(View.VISIBLE);

                    tv_tab.setBackground(mContext.getResources().getDrawable(R.drawable.shape_specialtopic));
                }

                break;
            case 6: //BBs
            case 7: //BBs
            case 8: //BBs
                // card_imageview is hidden when there is no litpic, and the image is loaded only
                // when one exists.
                if (TextUtils.isEmpty(item.getLitpic())) {
                    helper.getView(R.id.card_imageview).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.card_imageview).setVisibility(View.VISIBLE);
                    //只有图片list不是空 才显示图片
                    SimpleDraweeView simpleDraweeView1 = helper.getView(R.id.image_back);
                    simpleDraweeView1.setImageURI(Uri.parse(item.getLitpic()));
                }
                helper.setText(R.id.tv_title, item.getTitle()); //标题
                TextView context = helper.getView(R.id.context); //简介
                if (TextUtils.isEmpty(item.getSeo_description())) {
                    context.setVisibility(View.GONE);
                } else {
                    context.setVisibility(View.VISIBLE);
                    context.setText(item.getSeo_description());
                }

                userimage = helper.getView(R.id.image_user);
                helper.setText(R.id.tv_title, item.getTitle()); //标题
                helper.setText(R.id.tv_time, item.getAdd_time()); //时间
                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                imaghe_status = helper.getView(R.id.imaghe_status);  //状态
                tv_authorname = helper.getView(R.id.tv_authorname);  //创作者
                // The status marker needs both the isuser flag and status 0. Every other
                // combination hides it.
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
                    AccountBean account = item.getAccount();

                    //用户头像和用户名字显示

                    userimage.setImageURI(Uri.parse(account.getLogo()));
                    helper.setText(R.id.tv_name, account.getName());

                    // The author suffix " · name" appears only when the author has a name and an
                    // objectid different from the account's. Example: account objectid "7" and
                    // author "Lee" with objectid "9" shows " · Lee"; if both are "7" the suffix is
                    // hidden. The account objectid is the receiver of equals, so it must be
                    // non-null. Unlike case 1, identity here is decided by objectid, not by name.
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
                break;
            // Types 19 and 9 share this branch. Their layouts must both contain image_back,
            // tv_name and tv_tag.
            case 19://广告大图
            case 9://广告大图
                SimpleDraweeView simpleDraweeViewad = helper.getView(R.id.image_back);
                simpleDraweeViewad.setImageURI(Uri.parse(item.getLitpic()));
                // Ad rows (channel 5) put the title in the name slot and show the tag. Other rows
                // show the account name, or an empty string when there is no account.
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
                break;
            case 10://重磅直播

                View rl_optional = helper.getView(R.id.rl_optional);
                TextView tv_optional = helper.getView(R.id.tv_optional);
                TextView tv_title = helper.getView(R.id.tv_title);

                // The optional badge needs both an optionals object and non-empty text. Its two
                // colors go through Color.parseColor, which throws IllegalArgumentException unless
                // they are strings such as "#FF0000".
                if (item.getOptionals() != null && !TextUtils.isEmpty(item.getOptionals().getOptional())) {
                    rl_optional.setVisibility(View.VISIBLE);
                    tv_optional.setText(item.getOptionals().getOptional());
                    tv_optional.setTextColor(Color.parseColor(item.getOptionals().getWordColor()));
                    tv_optional.setBackgroundColor(Color.parseColor(item.getOptionals().getOptionalColor()));
                } else {
                    rl_optional.setVisibility(View.GONE);
                }
                tv_title.setText(item.getTitle());
                break;
            case 11://热传更多
                // Hot-accounts row. A new horizontal layout manager and HotHshaoAdapter are
                // created on every bind, so the listeners below capture this bind's toplist and
                // adapter.
                final List<AccountBean> toplist = item.getToplist();  //列表
                final RecyclerView list_recycleview = helper.getView(R.id.list_recycleview);

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

                final HotHshaoAdapter hotHshaoAdapter = new HotHshaoAdapter(R.layout.item_hot_hshao, toplist);
                list_recycleview.setLayoutManager(mLayoutManager);

                list_recycleview.setAdapter(hotHshaoAdapter);

                // The list is serialized once when the row binds and sent as the "lists" parameter
                // of each detach request. Later replacements in the nested adapter do not change
                // this string until the row binds again.
                final String s = new Gson().toJson(toplist);

                helper.getView(R.id.go_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MoreUserActivity.class);
                        mContext.startActivity(intent);
                    }
                });

                // position is the nested adapter position at tap time. The async callbacks reuse
                // it, so the replacement lands at that index whenever the response arrives.
                hotHshaoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                        switch (view.getId()) {
                            // Dismissing a recommended account. Logged-out users are sent to the
                            // login screen, and nothing is requested.
                            case R.id.image_close:
                                if (!LoginInfoUtil.isLogin()) {
                                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    return;
                                }
                                final AccountBean accountBean = toplist.get(position);

                                // The detach request carries the user's uid and token, the
                                // account's channel and objectid, and the list snapshot taken at
                                // bind time.
                                TouTiaoApplication.getTtApi().baseapi(Constants.baseurl + "recommend_top_detach")
                                        .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                                        .addParams("token", TouTiaoApplication.getUser_2().getToken())
                                        .addParams("channel", accountBean.getChannel() + "")
                                        .addParams("objectid", accountBean.getObjectid())
                                        .addParams("lists", s)
                                        .build().execute(new StringCallback() {
                                    // Network failures are ignored, and the list is left
                                    // unchanged.
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        // A "data":false payload is rewritten to an empty object
                                        // so the JSON maps onto AccountBeanOne. On error 0, the
                                        // returned account replaces the dismissed one at the same
                                        // index, keeping the list length.
                                        AccountBeanOne accountBeanOne = JsonUtils.parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), AccountBeanOne.class);
                                        if (accountBeanOne.getError() == 0) {
                                            AccountBean data = accountBeanOne.getData();
                                            hotHshaoAdapter.remove(position);
                                            hotHshaoAdapter.add(position, data);
                                        }
                                    }
                                });


                                return;

                            // Follow requires login. Nothing happens for an account whose isfollow
                            // is already nonzero.
                            case R.id.image_follow:
                                if (!LoginInfoUtil.isLogin()) {
                                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                    return;
                                }
                                final AccountBean accountBeans = toplist.get(position);
                                if (accountBeans.getIsfollow() == 0) {

                                    // The follow type sent is 2 for channel 17 accounts and 1 for
                                    // all others.
                                    int type = 1;
                                    if (accountBeans.getChannel() == 17) {
                                        //地方站账号
                                        type = 2;
                                    }

                                    TouTiaoApplication.getTtApi().baseapi(Constants.baseurl + "user_follow")
                                            .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                                            .addParams("token", TouTiaoApplication.getUser_2().getToken())
                                            .addParams("type", type + "")
                                            .addParams("objectid", accountBeans.getObjectid())
                                            .build().execute(new StringCallback() {
                                        @Override
                                        public void onResponse(String response, int id) {

                                            // Same "data":false rewrite as the detach response, so
                                            // FollowedBean.getData() yields an object when the
                                            // server sends false.
                                            response = response.replace("\"data\":false", "\"data\":{}");

                                            FollowedBean followedBean = JsonUtils.parseObjectFromJson(response, FollowedBean.class);
                                            if (followedBean.getError() == 0) {
                                                // On success, the new follow state is written into
                                                // toplist and that item is redrawn. Then the account
                                                // is detached, so a replacement recommendation takes
                                                // its slot.
                                                toplist.get(position).setIsfollow(followedBean.getData().getFollow());
                                                hotHshaoAdapter.notifyItemChanged(position);

                                                TouTiaoApplication.getTtApi().baseapi(Constants.baseurl + "recommend_top_detach")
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
                                                            AccountBean data = accountBeanOne.getData();
                                                            hotHshaoAdapter.remove(position);
                                                            hotHshaoAdapter.add(position, data);
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Exception e, int id) {

                                        }
                                    });
                                }
                                break;
                            // Avatar tap needs no login. Channel 17 accounts open
                            // UserCenterActivity and all others open ToutiaoUserActivity, both
                            // with the objectid under "id".
                            case R.id.image_toutiaoicon:
                                final AccountBean accountBean1 = toplist.get(position);
                                if (accountBean1.getChannel() == 17) {
                                    Intent intent = new Intent(mContext, UserCenterActivity.class);
                                    intent.putExtra("id", accountBean1.getObjectid());
                                    mContext.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, ToutiaoUserActivity.class);
                                    intent.putExtra("id", accountBean1.getObjectid());
                                    mContext.startActivity(intent);
                                }
                                break;
                        }
                    }
                });

                break;
            // No-image row: same pinned, channel 5 and account rules as case 1, but with no
            // thumbnail and no author merging.
            case 12://无图模式
                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);

                View tv_hot = helper.getView(R.id.tv_top);

                if (item.getAccount() != null) {
                    userview.setVisibility(View.VISIBLE);
                    AccountBean account = item.getAccount();
                    //用户头像和用户名字显示
                    userimage.setImageURI(Uri.parse(account.getLogo()));
                    helper.setText(R.id.tv_name, account.getName());
                } else {
                    userview.setVisibility(View.GONE);
                }

                helper.setText(R.id.tv_title, item.getTitle());//标题

                TextView tv_dele = helper.getView(R.id.tv_time);

                if (item.getIs_top() == 1) {
                    tv_hot.setVisibility(View.VISIBLE);
                    tv_dele.setVisibility(View.GONE);
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                } else {
                    tv_dele.setVisibility(View.VISIBLE);
                    tv_hot.setVisibility(View.GONE);
                    addtab = helper.getView(R.id.tv_add);
                    if (item.getChannel() == 5) {
                        tv_dele.setVisibility(View.GONE);
                        addtab.setVisibility(View.VISIBLE);
                    } else {
                        tv_dele.setVisibility(View.VISIBLE);
                        addtab.setVisibility(View.GONE);
                        tv_dele.setText(item.getAdd_time());
                    }
                }
                break;
            // Multi-image row. The pictures go into a three-column grid built fresh from litpics
            // on each bind.
            case 13://多图模式

                helper.setText(R.id.tv_title, item.getTitle()); //标题
                TextView context13 = helper.getView(R.id.context); //简介

                if (TextUtils.isEmpty(item.getSeo_description())) {
                    context13.setVisibility(View.GONE);
                } else {
                    context13.setVisibility(View.VISIBLE);
                    context13.setText(item.getSeo_description());
                }
                final RecyclerView recyclerView = helper.getView(R.id.image_list);
                LinearLayoutManager layoutManager = new GridLayoutManager(mContext, 3);

                List<MediaBean> litpics = item.getLitpics();
                Findmoreimageadapter moreimageadapter = new Findmoreimageadapter(R.layout.item_moreimage, litpics);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(moreimageadapter);

                userimage = helper.getView(R.id.image_user);

                helper.setText(R.id.tv_title, item.getTitle()); //标题
                helper.setText(R.id.tv_time, item.getAdd_time());

                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                // The author suffix follows the same objectid rule as the BBS rows.
                tv_authorname = helper.getView(R.id.tv_authorname);  //创作者
                if (item.getAccount() != null) {
                    userview.setVisibility(View.VISIBLE);
                    AccountBean account = item.getAccount();

                    //用户头像和用户名字显示

                    userimage.setImageURI(Uri.parse(account.getLogo()));
                    helper.setText(R.id.tv_name, account.getName());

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

                break;
            // Local rows read everything from item.getLocListitemInfo(), which must be non-null,
            // and so must its account. The outer item type only picks the layout; the inner item
            // type below decides the content.
            case 14://同城没有图片
            case 15://同城一张图片
            case 16://同城 视频
            case 17://同城 横向多张图片
            case 18: //同城 新闻
                View tv_toploc = helper.getView(R.id.tv_top);
                View bottom_view = helper.getView(R.id.bottom_view);
                // Top and bottom views are always shown for these rows, so no branch hides them.
                tv_toploc.setVisibility(View.VISIBLE);
                bottom_view.setVisibility(View.VISIBLE);
                final LocListitemInfo locListitemInfo = item.getLocListitemInfo();
                //获取customer 基本信息
                final AccountBean account = locListitemInfo.getAccount();
                SimpleDraweeView image_useriocn = helper.getView(R.id.image_useriocn);
                // Circle rounding for the poster's avatar.
                image_useriocn.getHierarchy().setRoundingParams(roundingParams2);
                image_useriocn.setImageURI(account.getLogo());
                helper.setText(R.id.tv_name, account.getName());

                image_useriocn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here the profile screen is chosen by the account's type (2 opens
                        // UserCenterActivity), not by channel 17 as in the hot-accounts row.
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


                //获取记者
                AccountBean reporter = locListitemInfo.getReporter();
                View view_help = helper.getView(R.id.view_help);

                // The reporter block is shown only when a reporter exists. Its icon uses the 7 dp
                // rectangle rounding.
                if (reporter != null) {
                    view_help.setVisibility(View.VISIBLE);
                    SimpleDraweeView news_icon = helper.getView(R.id.news_icon);

                    news_icon.getHierarchy().setRoundingParams(roundingParams);
                    news_icon.setImageURI(reporter.getLogo());
                    helper.setText(R.id.tv_help_name, reporter.getTop_name());

                    int auth_type = reporter.getAuth_type();
                    ImageView image_large = helper.getView(R.id.image_large);

                    // Badge icon by auth_type: 4, 2, 5, and 1 or 3 each map to one drawable. Any
                    // other value hides the badge.
                    if (auth_type == 4) {
                        image_large.setVisibility(View.VISIBLE);
                        image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_gov_large));
                    } else if (auth_type == 2) {
                        image_large.setVisibility(View.VISIBLE);
                        image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_preson_large));
                    } else if (auth_type == 5) {
                        image_large.setVisibility(View.VISIBLE);
                        image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_newsman_large));
                    } else if (auth_type == 1 || auth_type == 3) {
                        image_large.setVisibility(View.VISIBLE);
                        image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_offical_large));
                    } else {
                        image_large.setVisibility(View.GONE);
                    }

                    // Status 0 and status 1 each show their own label. Status 99 shows either the
                    // rating bar or the plain confirmed label. Any other value changes none of
                    // these four views.
                    int reporterStatus = locListitemInfo.getReporterStatus();
                    TextView tv_status0 = helper.getView(R.id.tv_status0);
                    TextView tv_status1 = helper.getView(R.id.tv_status1);
                    TextView tv_statusok = helper.getView(R.id.tv_statusok);
                    View ly_star = helper.getView(R.id.ly_star);
                    CBRatingBar star = helper.getView(R.id.star);
                    if (reporterStatus == 0) {  //未认证
                        tv_status0.setVisibility(View.VISIBLE);
                        tv_status1.setVisibility(View.GONE);
                        tv_statusok.setVisibility(View.GONE);
                        ly_star.setVisibility(View.GONE);
                    } else if (reporterStatus == 1) {  //待认证
                        tv_status0.setVisibility(View.GONE);
                        tv_status1.setVisibility(View.VISIBLE);
                        tv_statusok.setVisibility(View.GONE);
                        ly_star.setVisibility(View.GONE);

                    } else if (reporterStatus == 99) { //认证完成
                        tv_status0.setVisibility(View.GONE);
                        tv_status1.setVisibility(View.GONE);

                        // A positive star value shows the rating bar set to it, for example 3.5.
                        // Zero or less shows the plain confirmed label instead.
                        float star1 = locListitemInfo.getStar();
                        if (star1 > 0) {
                            tv_statusok.setVisibility(View.GONE);
                            ly_star.setVisibility(View.VISIBLE);
                            star.setStarProgress(star1);
                        } else {
                            tv_statusok.setVisibility(View.VISIBLE);
                            ly_star.setVisibility(View.GONE);
                        }
                    }
                } else {
                    view_help.setVisibility(View.GONE);
                }

                //设置内容
                ExpandableTextView tv_content = helper.getView(R.id.tv_content);

                // Links inside the expandable text are handed to TextUtil.gourl with the link
                // text.
                tv_content.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                    @Override
                    public void onLinkClickListener(LinkType type, String content, String selfContent) {
                        TextUtil.gourl(content, mContext);
                    }
                });

                //获取话题
                final TopicBean topic = locListitemInfo.getTopic();
                TextView tv_topic = helper.getView(R.id.tv_topic);
                TextView image_follow = helper.getView(R.id.image_follow);
                TextView image_followed = helper.getView(R.id.image_followed);
                int isfollow = locListitemInfo.getIsfollow();

                TextView tv_dele1 = helper.getView(R.id.tv_dele);

                String creattime = locListitemInfo.getCreattime();
                TextView tv_time1 = helper.getView(R.id.tv_time);

                if (TextUtils.isEmpty(creattime)) {
                    tv_time1.setVisibility(View.GONE);
                } else {
                    tv_time1.setVisibility(View.VISIBLE);
                    tv_time1.setText(creattime);
                }

                // isfollow 0 shows the follow button and 1 shows the followed label. Any other
                // value shows tv_dele when there is no reporter, and hides all three when there is
                // one.
                if (isfollow == 0) {
                    image_follow.setVisibility(View.VISIBLE);
                    image_followed.setVisibility(View.GONE);
                    tv_dele1.setVisibility(View.GONE);
                } else if (isfollow == 1) {
                    image_follow.setVisibility(View.GONE);
                    image_followed.setVisibility(View.VISIBLE);
                    tv_dele1.setVisibility(View.GONE);
                } else if (locListitemInfo.getReporter() == null) {
                    image_follow.setVisibility(View.GONE);
                    image_followed.setVisibility(View.GONE);
                    tv_dele1.setVisibility(View.VISIBLE);
                } else {
                    image_follow.setVisibility(View.GONE);
                    image_followed.setVisibility(View.GONE);
                    tv_dele1.setVisibility(View.GONE);
                }
                //点赞
                ImageView image_zan = helper.getView(R.id.image_zan);
                int iszan = locListitemInfo.getIszan();

                // 0 means not liked and shows the plain icon. Any other value shows the red icon.
                if (iszan == 0) {
                    image_zan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_near_zan));
                } else {
                    image_zan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_near_zan_red));
                }
                //赞的数量
                TextView zannum = helper.getView(R.id.zannum);
                int zancount = locListitemInfo.getZancount();

                // A count of 0 shows the word label instead of a number. The comment count below
                // follows the same rule.
                if (zancount == 0) {
                    zannum.setText("赞");
                } else {
                    zannum.setText(zancount + "");
                }


                int commentcount = locListitemInfo.getCommentcount();
                TextView commentnumber = helper.getView(R.id.commentnumber);

                if (commentcount == 0) {
                    commentnumber.setText("评论");
                } else {
                    commentnumber.setText(commentcount + "");
                }

                View ly_topic = helper.getView(R.id.ly_topic);
                // The topic shows as "#name#" only when present and non-empty, and ly_topic
                // follows the same visibility.
                if (topic != null && !TextUtils.isEmpty(topic.getTopic())) {

                    tv_topic.setVisibility(View.VISIBLE);
                    tv_topic.setText("#" + topic.getTopic() + "#");
                    ly_topic.setVisibility(View.VISIBLE);
                } else {
                    tv_topic.setVisibility(View.GONE);
                    ly_topic.setVisibility(View.GONE);
                }

                // The listener is set even when no topic exists. It reads topic only on click, and
                // tv_topic is visible only when topic is non-null.
                tv_topic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TopicActivity.class);
                        intent.putExtra("id", topic.getId());
                        intent.putExtra("name", topic.getTopic());

                        mContext.startActivity(intent);
                    }
                });

                //设置点击事件
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int type1 = locListitemInfo.getType();
                        if (locListitemInfo.getChannel() != 8) {
                            Intent intent;
                            if (type1 == 3) {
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

                //图片点击组件
                final List<ImageInfo> imageInfoList = new ArrayList<>();

                if (locListitemInfo.getMedia() != null && locListitemInfo.getMedia().size() > 0) {
                    List<MediaBean> media = locListitemInfo.getMedia();
                    for (MediaBean mediaBean : media) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setOriginUrl(mediaBean.getUrl());
                        imageInfo.setThumbnailUrl(mediaBean.getPoster());
                        imageInfoList.add(imageInfo);
                    }
                }

                //发图不同类型  一： 无图    二：一张图  三：多张图   四：视频  五:新闻
                int itemType1 = locListitemInfo.getItemType();
                // Cases 1 to 4 show the content text when it is non-empty, and case 5 uses the
                // title instead. Any other value sets no content.
                switch (itemType1) {
                    case 1://无图表
                        if (TextUtils.isEmpty(locListitemInfo.getContent())) {
                            tv_content.setVisibility(View.GONE);
                        } else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setContent(locListitemInfo.getContent());
                        }

                        break;
                    case 2://一张图片
                        TextView image_tag = helper.getView(R.id.image_tag);  //一张图片标签
                        View rl_one = helper.getView(R.id.rl_one);  //布局


                        if (TextUtils.isEmpty(locListitemInfo.getContent())) {
                            tv_content.setVisibility(View.GONE);
                        } else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setContent(locListitemInfo.getContent());
                        }

                        // The sizes come from the first media entry's dp width and height,
                        // converted to pixels and compared with a 230 dp cap.
                        ImageView image_one = helper.getView(R.id.image_one);
                        RoundedCorners roundedCorners = new RoundedCorners(6);
                        int pwidth = ScreenUtil.dp2px(mContext, locListitemInfo.getMedia().get(0).getPwidth());  //图片组件真实宽
                        int pheight = ScreenUtil.dp2px(mContext, locListitemInfo.getMedia().get(0).getPheight()); //图片组件真实高

                        int pwidthq = ScreenUtil.dp2px(mContext, 230); //定的组件的宽


                        ViewGroup.LayoutParams layoutParams = image_one.getLayoutParams();
                        ViewGroup.LayoutParams layoutParams1 = rl_one.getLayoutParams();

                        // Tall images keep their width with the height capped, and wide images
                        // keep their height with the width capped. Anything else keeps its own
                        // size. Example at density 2: 150 by 400 dp gives 300 by 800 px against a
                        // 460 px cap, so it is tall and becomes 300 by 460 with tag 1. 400 by 150
                        // dp becomes 460 by 300 with tag 2. A 500 by 500 dp square matches neither
                        // test and stays 1000 by 1000.
                        if (pheight > pwidth && pheight > pwidthq) { //长图
                            layoutParams.width = pwidth;
                            layoutParams.height = pwidthq;

                            layoutParams1.width = pwidth;
                            layoutParams1.height = pwidthq;

                            imagetag = 1;
                        } else if (pwidth > pheight && pwidth > pwidthq) { //横图
                            layoutParams.width = pwidthq;
                            layoutParams.height = pheight;

                            layoutParams1.width = pwidthq;
                            layoutParams1.height = pheight;

                            imagetag = 2;
                        } else {  //正常图不需要处理
                            layoutParams.width = pwidth;
                            layoutParams.height = pheight;

                            layoutParams1.width = pwidth;
                            layoutParams1.height = pheight;

                            imagetag = 0;
                        }
                        // The image and its container rl_one receive the same width and height.
                        image_one.setLayoutParams(layoutParams);
                        rl_one.setLayoutParams(layoutParams1);

                        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners);


                        // A URL ending in "gif" (case-sensitive) shows the animated label
                        // regardless of shape. Otherwise imagetag picks the label, and normal
                        // images hide it.
                        if (locListitemInfo.getMedia().get(0).getUrl().endsWith("gif")) {
                            image_tag.setVisibility(View.VISIBLE);
                            image_tag.setText("动图");
                        } else {

                            switch (imagetag) {
                                case 0:  //正常图片
                                    image_tag.setVisibility(View.GONE);
                                    break;
                                case 1:  //长图
                                    image_tag.setVisibility(View.VISIBLE);
                                    image_tag.setText("长图");
                                    break;
                                case 2:  //横图
                                    image_tag.setVisibility(View.VISIBLE);
                                    image_tag.setText("横图");
                                    break;
                            }
                        }

                        // Loads the poster, not the URL, with pictures_no as a thumbnail while
                        // loading and 6 px rounded corners applied by Glide.
                        Glide.with(mContext).
                                load(locListitemInfo.getMedia().get(0).getPoster()).
                                thumbnail(Glide.with(mContext).load(R.drawable.pictures_no)).
                                apply(requestOptions).
                                into(image_one);

                        // Opens the viewer at index 0 of imageInfoList.
                        image_one.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageviewLookUtil.goimagelook(mContext, 0, imageInfoList);
                            }
                        });
                        break;
                    case 3://多张图片
                        if (TextUtils.isEmpty(locListitemInfo.getContent())) {
                            tv_content.setVisibility(View.GONE);
                        } else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setContent(locListitemInfo.getContent());
                        }

                        // The pictures go into a horizontal list built fresh on each bind. Tapping
                        // an item opens the viewer at that same index.
                        final RecyclerView more_image = helper.getView(R.id.more_image);
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
                        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);

                        List<MediaBean> media1 = locListitemInfo.getMedia();
                        Moreimageadapter moreimageadapter1 = new Moreimageadapter(R.layout.item_locmoreimages, media1);
                        more_image.setLayoutManager(layoutManager1);
                        more_image.setAdapter(moreimageadapter1);
                        moreimageadapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                                ImageviewLookUtil.goimagelook(mContext, position, imageInfoList);
                            }
                        });
                        break;
                    case 4://视频
                        if (TextUtils.isEmpty(locListitemInfo.getContent())) {
                            tv_content.setVisibility(View.GONE);
                        } else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setContent(locListitemInfo.getContent());
                        }

                        final MyListJzvdStd video_item_player = helper.getView(R.id.video_item_player);  //视频布局
                        ViewGroup.LayoutParams layoutParams2 = video_item_player.getLayoutParams();
                        List<MediaBean> mediaq = locListitemInfo.getMedia();

                        // Portrait or square video (width not greater than height) gets a fixed
                        // 172 by 230 dp box. Landscape video fills the screen width minus 30 dp at
                        // 16:9, dividing by 16 before multiplying so the integer result rounds
                        // down. Example: a 1080 px screen at density 3 gives 990 wide, and 990 /
                        // 16 = 61, times 9 = 549 high.
                        if (mediaq.get(0).getPwidth() <= mediaq.get(0).getPheight()) {
                            layoutParams2.width = ScreenUtil.dp2px(mContext, 172);
                            layoutParams2.height = ScreenUtil.dp2px(mContext, 230);
                        } else {
                            layoutParams2.width = ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 30);
                            layoutParams2.height = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 30)) / 16 * 9;
                        }


                        // Static setting shared by all players, as in case 3.
                        JZVideoPlayer.setVideoImageDisplayType(1);
                        // Plays the first media's URL. The item id and "7" are passed as extra
                        // setUp arguments.
                        video_item_player.setUp(mediaq.get(0).getUrl(), JZVideoPlayer.SCREEN_WINDOW_LIST, locListitemInfo.getId(), "7");
                        video_item_player.titleTextView.setVisibility(View.GONE);
                        video_item_player.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(mContext).
                                load(mediaq.get(0).getPoster()).
                                into(video_item_player.thumbImageView);


                        // The duration is scaled by 1000 before stringForTime, so 12.5 becomes
                        // 12500 ms.
                        video_item_player.tv_time.setText(JZUtils.stringForTime((long) (mediaq.get(0).getDuration() * 1000.0)));

                        // Stores this row's adapter position on the player.
                        video_item_player.positionInList = helper.getPosition();

                        // currentPositionWhenPlaying is one field shared by every row. The click
                        // handler below reads this row's player position at click time instead.
                        currentPositionWhenPlaying = video_item_player.getCurrentPositionWhenPlaying();

                        // The speaker icon is picked from the saved "isplay" flag, and true shows
                        // the mute icon. The speaker view is then set to GONE before the bind
                        // ends.
                        isplay = TouTiaoApplication.getSp().getBoolean("isplay", false);
                        if (isplay) {
                            video_item_player.image_speaker.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_speaker_mute));
                        } else {
                            video_item_player.image_speaker.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_speaker));
                        }
                        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

                        video_item_player.image_speaker.setVisibility(View.GONE);
                        // Applies the size computed above, after setUp.
                        video_item_player.setLayoutParams(layoutParams2);

                        // Tapping the video surface opens the detail screen instead of playing
                        // inline. Non-channel-8 rows also pass this player's current playback position.
                        video_item_player.textureViewContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Same destination rules as the row tap, except that
                                // NearVideoActivity gets no URL, width or height on this path.
                                int type1 = locListitemInfo.getType();
                                if (locListitemInfo.getChannel() != 8) {
                                    Intent intent;
                                    if (type1 == 3) {
                                        intent = new Intent(mContext, NearVideoActivity.class);
                                    } else {
                                        intent = new Intent(mContext, NearActivity.class);
                                    }
                                    intent.putExtra("id", locListitemInfo.getId());
                                    intent.putExtra("playing", video_item_player.getCurrentPositionWhenPlaying());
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
                    case 5: //新闻
                        //大图
                        ImageView image_lopic = helper.getView(R.id.image_lopic);
                        // News rows put the title, not the content, in the expandable text, and
                        // load litpic as the large image.
                        if (TextUtils.isEmpty(locListitemInfo.getTitle())) {
                            tv_content.setVisibility(View.GONE);
                        } else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setContent(locListitemInfo.getTitle());
                        }

                        Glide.with(mContext).
                                load(locListitemInfo.getLitpic()).
                                into(image_lopic);

                        break;
                }
                break;

        }
    }
}
