/*
 * Binds a mixed news feed in a RecyclerView. Each AllBeanData row carries an item type from 1 to
 * 20, which picks both its layout (registered in the constructor) and the branch of convert that
 * fills it. convert reads the item's fields, toggles view visibility, loads images through
 * Fresco's SimpleDraweeView or Glide, and sets up embedded video players and nested image lists.
 * Some taps are only registered as child clicks for whoever listens on the adapter, while others
 * start activities directly. After the per-type binding, one row-wide click handler routes by the
 * item's channel: straight to a detail screen or, for live items, after a live-info request picks
 * the player screen.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.GraphicliveActivity;
import com.alvovik.zhangshangxian.activity.HelpDetailsActivity;
import com.alvovik.zhangshangxian.activity.Live360Activity;
import com.alvovik.zhangshangxian.activity.LiveActivity;
import com.alvovik.zhangshangxian.activity.LoadAdPicActivity;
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
import com.alvovik.zhangshangxian.beans.AllBeanData;
import com.alvovik.zhangshangxian.beans.HelpVoiceListBean;
import com.alvovik.zhangshangxian.beans.LiveInfobean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.TopicBean;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.JsonUtils;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alvovik.zhangshangxian.utils.ToastUtils;
import com.alvovik.zhangshangxian.widget.MyListJzvdStd;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Holds one AllBeanData per row. The base adapter inflates the layout registered for the row's
 * getItemType() value and then calls convert with that row's holder and item.
 */
public class AllBaseListAdapter extends BaseMultiItemQuickAdapter<AllBeanData, BaseViewHolder> {

    /**
     * Scratch view references. Each one is reassigned inside convert just before it is used, so
     * only the current bind may rely on it. A holder bound later overwrites them, and they carry
     * no state from one row to another.
     */
    private View userview;
    private SimpleDraweeView userimage;
    private SimpleDraweeView imageViewbackad;
    private RoundingParams roundingParams;
    private RoundingParams roundingParams2;
    private TextView tv_authorname;
    private ImageView imaghe_status;
    private TextView addtab;
    /**
     * Gates two behaviours: the status badge on type 7 rows, and whether channel 1 taps are
     * blocked for items whose status is not 1. While false, the badge stays hidden and every
     * channel 1 item opens.
     */
    private boolean isuser =false;
    private long currentPositionWhenPlaying;
    /**
     * Copy of the saved "isplay" preference. It is re-read on each type 12 bind to choose which
     * speaker icon the player gets.
     */
    private boolean isplay;
    private AudioManager mAudioManager;
    /**
     * Size class of the single image in a type 10 row: 0 keeps its natural size, 1 means a tall
     * image clamped in height, 2 a wide image clamped in width. It is written and read within the
     * same bind, so no value survives between rows in a meaningful way.
     */
    private int imagetag;


    /**
     * Registers a layout for each item type from 1 to 20; the switch in convert covers the same
     * numbers. Types that share a branch there (8 and 14, 9 to 13, 17 to 19) need layouts that
     * contain every view id that shared branch reads.
     */
    public AllBaseListAdapter(List<AllBeanData> data) {
        super(data);
        addItemType(1,R.layout.item_noimagenew);
        addItemType(2,R.layout.item_oneimagenew);
        addItemType(3,R.layout.item_moreimagenew);
        addItemType(4,R.layout.item_atlas);
        addItemType(5,R.layout.item_video);
        addItemType(6,R.layout.item_specialtopic);
        addItemType(7,R.layout.item_bbs_oneimage);
        addItemType(8,R.layout.item_adbigimage);
        addItemType(9,R.layout.item_loc_nopic);
        addItemType(10,R.layout.item_loc_onepic);
        addItemType(11,R.layout.item_loc_morepic);
        addItemType(12,R.layout.item_loc_video);
        addItemType(13,R.layout.item_loc_news);
        addItemType(14,R.layout.item_adbanner);
        addItemType(15,R.layout.item_live_list);
        addItemType(16,R.layout.item_userlists);
        addItemType(17,R.layout.item_help_nopic);
        addItemType(18,R.layout.item_help_onepic);
        addItemType(19,R.layout.item_help_morepic);
        addItemType(20,R.layout.item_helpvoice);

    }



    /**
     * Called by the base adapter each time a row is bound or rebound to a recycled holder. Every
     * visibility a branch controls has to be set on each path, otherwise the recycled views keep
     * the last row's state. Also attaches per-row click listeners that capture item, so they read
     * its fields at tap time.
     */
    @Override
    protected void convert(BaseViewHolder helper, AllBeanData item) {
          int type = item.getItemType();
        // Both rounding configurations are rebuilt on every bind. roundingParams gives 7dp corners
        // converted to pixels for the screen density; roundingParams2 rounds the view as a circle
        // and is used for the avatars of types 9 to 13 and 16.
        roundingParams = RoundingParams.fromCornersRadius(ScreenUtil.dp2px(mContext,7));
        roundingParams.setRoundAsCircle(false);
        roundingParams2 = RoundingParams.fromCornersRadius(5f);
        roundingParams2.setRoundAsCircle(true);
        // Each case may only read views that exist in the layout registered for the same number.
        // getView looks the id up in the item view, and an id missing from that layout yields
        // null, so the next call on it throws.
        switch (type) {
            case 1:

                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                View tv_top = helper.getView(R.id.tv_top);
                // The user strip is shown only when the item has an account. Without one it is
                // hidden, and its image and name are left untouched because they cannot be seen.
                if (item.getAccount()!=null){
                    userview.setVisibility(View.VISIBLE);

                    AccountBean account = item.getAccount();
                    userimage.setImageURI(Uri.parse(account.getLogo()));
                    helper.setText(R.id.tv_name, account.getName());

                }else {
                    userview.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_title,item.getTitle());
                TextView tv_time = helper.getView(R.id.tv_time);
                // A pinned item (is_top 1) shows the top marker and hides both the time and the
                // tv_add tag. Otherwise channel 5 swaps the time for the tv_add tag, and every
                // other channel shows add_time. Example: is_top 0, channel 5 gives time gone and
                // tag visible.
                if (item.getIs_top()==1){
                    tv_top.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.GONE);
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                }else {
                    tv_time.setVisibility(View.VISIBLE);
                    tv_top.setVisibility(View.GONE);
                     addtab = helper.getView(R.id.tv_add);
                     if (item.getChannel()==5){
                         tv_time.setVisibility(View.GONE);
                         addtab.setVisibility(View.VISIBLE);
                     }else {
                         tv_time.setVisibility(View.VISIBLE);
                         addtab.setVisibility(View.GONE);
                         tv_time.setText(item.getAdd_time());
                     }
                }
                // Registered as a child click: a tap on image_more goes to the adapter's
                // item-child click listener with this row's position, not to a handler in this
                // class.
                helper.addOnClickListener(R.id.image_more);
                break;
            case 2:

                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                View top_view = helper.getView(R.id.tv_top);
                if (item.getAccount()!=null){
                    userview.setVisibility(View.VISIBLE);

                    AccountBean account = item.getAccount();
                    AccountBean author = item.getAuthor();
                    // Unlike type 1, the logo here is guarded, so a null logo leaves the image as
                    // it was.
                    if (account.getLogo()!=null){
                        userimage.setImageURI(Uri.parse(account.getLogo()));
                    }
                    if (author==null){
                        helper.setText(R.id.tv_name, account.getName());
                    }else {
                        // An empty account name is shown alone; a non-empty author name is appended
                        // only to a non-empty account name that differs from it.
                        if (TextUtils.isEmpty(account.getName())){
                            helper.setText(R.id.tv_name, account.getName());
                        }else {
                            // Example: account name "A" with author "B" shows "A.B". An author
                            // also named "A", or an empty author name, shows just "A".
                            if (!TextUtils.isEmpty(author.getName()) && !account.getName().equals(author.getName())){
                                helper.setText(R.id.tv_name, account.getName()+"." +author.getName());
                            }else {
                                helper.setText(R.id.tv_name, account.getName());
                            }

                        }


                    }



                }else {
                    userview.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_title,item.getTitle());
                TextView tv_time2 = helper.getView(R.id.tv_time);
                SimpleDraweeView image_one = helper.getView(R.id.roundedImageView);
                // The 7dp corner rounding is applied to the thumbnail on every bind. An empty
                // litpic hides the thumbnail; otherwise it is made visible again, so a recycled
                // row that had hidden it is restored.
                image_one.getHierarchy().setRoundingParams(roundingParams);
                String litpic = item.getLitpic();
                if (TextUtils.isEmpty(litpic)){
                    image_one.setVisibility(View.GONE);
                }else {
                    image_one.setVisibility(View.VISIBLE);
                    image_one.setImageURI(Uri.parse(litpic));

                }
                if (item.getIs_top()==1){
                    top_view.setVisibility(View.VISIBLE);
                    tv_time2.setVisibility(View.GONE);
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                }else {
                    tv_time2.setVisibility(View.VISIBLE);
                    top_view.setVisibility(View.GONE);
                    addtab = helper.getView(R.id.tv_add);
                    if (item.getChannel()==5){
                        tv_time2.setVisibility(View.GONE);
                        addtab.setVisibility(View.VISIBLE);
                    }else {
                        tv_time2.setVisibility(View.VISIBLE);
                        addtab.setVisibility(View.GONE);
                        tv_time2.setText(item.getAdd_time());
                    }
                }
                helper.addOnClickListener(R.id.image_more);

                break;
            case 3:

                helper.setText(R.id.tv_title,item.getTitle());
                TextView contextview = helper.getView(R.id.context);
                if (TextUtils.isEmpty(item.getSeo_description())){
                    contextview.setVisibility(View.GONE);
                }else {
                    contextview.setVisibility(View.VISIBLE);
                    contextview.setText(item.getSeo_description());
                }
                RecyclerView image_list = helper.getView(R.id.image_list);
                // A fresh three-column grid manager and Findmoreimageadapter are created on every
                // bind, so a recycled holder never keeps the previous row's image list. This grid
                // is fed from litpics, not from media.
                GridLayoutManager moreimageLayoutManager = new GridLayoutManager(mContext,3);
                List<MediaBean> litpics = item.getLitpics();
                Findmoreimageadapter findmoreimageadapter = new Findmoreimageadapter(R.layout.item_moreimage,litpics);
                image_list.setLayoutManager(moreimageLayoutManager);
                image_list.setAdapter(findmoreimageadapter);
                userimage = helper.getView(R.id.image_user);
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_time,item.getAdd_time());
                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                tv_authorname = helper.getView(R.id.tv_authorname);
                if (item.getAccount()!=null){
                    userview.setVisibility(View.VISIBLE);

                    AccountBean account = item.getAccount();
                    userimage.setImageURI(Uri.parse(account.getLogo()));
                    helper.setText(R.id.tv_name, account.getName());

                    // The " · author" suffix needs three things: an author exists, the author has
                    // a non-empty name, and the author's objectid differs from the account's.
                    // Otherwise the view is hidden and also cleared to an empty string. Example:
                    // equal objectids give no suffix even when the names differ.
                    if (item.getAuthor()!=null&&!TextUtils.isEmpty(item.getAuthor().getName())&&!item.getAccount().getObjectid().equals(item.getAuthor().getObjectid())){
                        tv_authorname.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_authorname," · "+item.getAuthor().getName());
                    }else {
                        tv_authorname.setVisibility(View.GONE);
                        helper.setText(R.id.tv_authorname,"");
                    }
                }else {
                    userview.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.image_more);

                break;
            case 4:

                helper.setText(R.id.tv_day,item.getAdd_time());
                SimpleDraweeView simpleDraweeView = helper.getView(R.id.image_back);
                simpleDraweeView.setImageURI(Uri.parse(item.getLitpic()));
                userimage = helper.getView(R.id.image_user);
                helper.setText(R.id.tv_title,item.getTitle());
                userimage = helper.getView(R.id.image_user);
                // Without an account, the avatar is hidden but the name is only cleared to an
                // empty string, so the name view keeps its place in the layout.
                if (item.getAccount()!=null){
                    AccountBean account = item.getAccount();
                    userimage.setVisibility(View.VISIBLE);
                    userimage.setImageURI(Uri.parse(account.getLogo()));
                    helper.setText(R.id.tv_name,account.getName());
                }else {
                    userimage.setVisibility(View.GONE);
                    helper.setText(R.id.tv_name,"");
                }
                helper.addOnClickListener(R.id.image_more);

                break;
            case 5:

                 JZVideoPlayerStandard jzvd = helper.getView(R.id.video_item_player);
                 // setVideoImageDisplayType is a static JZVideoPlayer setting shared by all
                 // players. Type 12 rows set it to 1, so the value in force is the one set by
                 // whichever of the two row kinds was bound most recently.
                 JZVideoPlayer.setVideoImageDisplayType(0);
                // The row needs at least one media entry: the first entry's URL is the video
                // source, and get(0) throws IndexOutOfBoundsException on an empty list.
                jzvd.setUp(item.getMedia().get(0).getUrl(), 1, item.getAid(),"3");
                jzvd.titleTextView.setVisibility(View.GONE);
                jzvd.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Thumbnail source in order of preference: litpic, then the first media entry's
                // poster, and when both are empty the video URL itself is handed to Glide.
                if (!TextUtils.isEmpty(item.getLitpic())){
                    Glide.with(mContext).load(item.getLitpic()).into(jzvd.thumbImageView);
                }else {
                    if (TextUtils.isEmpty(item.getMedia().get(0).getPoster())){
                        Glide.with(mContext).load(item.getMedia().get(0).getUrl()).into(jzvd.thumbImageView);
                    }else {
                        Glide.with(mContext).load(item.getMedia().get(0).getPoster()).into(jzvd.thumbImageView);
                    }
                }
                userimage = helper.getView(R.id.image_user);
                helper.setText(R.id.tv_title,item.getTitle());
                // tv_time is the variable declared under case 1. All cases of one switch share a
                // single scope, so this case reassigns that variable instead of declaring a new
                // one.
                tv_time = helper.getView(R.id.tv_time);
                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                TextView tv_tag = helper.getView(R.id.tv_tag);
                // Channel 5 swaps the time for the tag. Every other channel shows add_time and
                // hides the tag.
                if (item.getChannel()==5){
                    tv_time.setVisibility(View.GONE);
                    tv_tag.setVisibility(View.VISIBLE);
                }else {
                    tv_time.setVisibility(View.VISIBLE);
                    tv_tag.setVisibility(View.GONE);
                    tv_time.setText(item.getAdd_time());
                }
                if (item.getAccount()!=null){

                    AccountBean account2 = item.getAccount();
                    userview.setVisibility(View.VISIBLE);
                    userimage.setImageURI(Uri.parse(account2.getLogo()));
                    helper.setText(R.id.tv_name, account2.getName());

                }else {
                    userview.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.image_more);

                break;
            case 6:
                // Special-topic card. Channel 5 items get one fixed label text on the
                // shape_speiclad background; every other channel gets the other label on
                // shape_specialtopic. The background image is parsed from litpic without an
                // emptiness check.
                imageViewbackad = helper.getView(R.id.image_back);
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_time,item.getAdd_time());
                imageViewbackad.setImageURI(Uri.parse(item.getLitpic()));
                TextView tv_tab = helper.getView(R.id.tv_tab);
                ImageView imagebalck = helper.getView(R.id.imagebalck);
                if (item.getChannel()==5){
                    tv_tab.setText("广告");
                    // For channel 5, an empty title makes imagebalck INVISIBLE. That hides it but
                    // keeps its space in the layout, unlike GONE. Any other case shows it.
                    if (TextUtils.isEmpty(item.getTitle())){
                        imagebalck.setVisibility(View.INVISIBLE);
                    }else {
                        imagebalck.setVisibility(View.VISIBLE);
                    }
                    tv_tab.setBackground(mContext.getResources().getDrawable(R.drawable.shape_speiclad));
                }else {
                    tv_tab.setText("专题");
                    imagebalck.setVisibility(View.VISIBLE);
                    tv_tab.setBackground(mContext.getResources().getDrawable(R.drawable.shape_specialtopic));
                }
                helper.addOnClickListener(R.id.image_more);

                break;
            case 7:

                // When litpic is empty the whole card_imageview frame is hidden, not only the
                // image inside it. image_back is loaded only when the frame is visible.
                if (TextUtils.isEmpty(item.getLitpic())){
                    helper.getView(R.id.card_imageview).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.card_imageview).setVisibility(View.VISIBLE);
                    imageViewbackad = helper.getView(R.id.image_back);
                    imageViewbackad.setImageURI(Uri.parse(item.getLitpic()));

                }

                helper.setText(R.id.tv_title,item.getTitle());
                TextView context = helper.getView(R.id.context);
                if (TextUtils.isEmpty(item.getSeo_description())){
                    context.setVisibility(View.GONE);
                }else {
                    context.setVisibility(View.VISIBLE);
                    context.setText(item.getSeo_description());
                }
                userimage = helper.getView(R.id.image_user);
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_time,item.getAdd_time());
                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
               imaghe_status = helper.getView(R.id.imaghe_status);
               tv_authorname = helper.getView(R.id.tv_authorname);
               // The status badge shows only when isuser is set and the item's status is 0. Every
               // other combination hides it, so a recycled view never keeps a stale badge.
               if (isuser){
                   if (item.getStatus()==0){
                       imaghe_status.setVisibility(View.VISIBLE);
                   }else {
                       imaghe_status.setVisibility(View.GONE);
                   }
               }else {
                   imaghe_status.setVisibility(View.GONE);
               }
                if (item.getAccount()!=null){

                    AccountBean account = item.getAccount();
                    userimage.setImageURI(Uri.parse(account.getLogo()));
                    helper.setText(R.id.tv_name, account.getName());
                    userview.setVisibility(View.VISIBLE);
                    // Same author-suffix rule as type 3: a named author whose objectid differs
                    // from the account's.
                    if (item.getAuthor()!=null&&!TextUtils.isEmpty(item.getAuthor().getName())&&!item.getAccount().getObjectid().equals(item.getAuthor().getObjectid())){
                        tv_authorname.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_authorname," · "+item.getAuthor().getName());
                    }else {
                        tv_authorname.setVisibility(View.GONE);
                        helper.setText(R.id.tv_authorname,"");
                    }


                }else {
                    userview.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.image_more);

                break;
            // Types 8 and 14 share this branch, so both layouts must provide image_back, tv_name,
            // tv_tag and image_more. Channel 5 items put the title into the name slot and show the
            // tag. Others hide the tag and show the account name, or an empty string when there is
            // no account.
            case 8: case 14:

                 imageViewbackad = helper.getView(R.id.image_back);
                imageViewbackad.setImageURI(Uri.parse(item.getLitpic()));
                if (item.getChannel()==5) {
                    helper.setText(R.id.tv_name,item.getTitle());
                    helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                    if (item.getAccount()!=null){

                        helper.setText(R.id.tv_name,item.getAccount().getName());

                    }else {
                        helper.setText(R.id.tv_name,"");
                    }

                }
                helper.addOnClickListener(R.id.image_more);

                break;
            // Types 9 to 13 share the header, reporter block, follow, like, comment and topic
            // bindings below. A nested switch on the same type then fills the body, so all five
            // layouts must carry the shared ids.
            case 9:case 10:
                case 11:case 12:case 13:

                View tv_top1 = helper.getView(R.id.tv_top);
                View  bottom_view =helper.getView(R.id.bottom_view);
                tv_top1.setVisibility(View.VISIBLE);
                bottom_view.setVisibility(View.VISIBLE);
                // These rows expect a non-null account, because its logo and name are read
                // directly. The avatar is drawn as a circle through roundingParams2.
                AccountBean account = item.getAccount();
                SimpleDraweeView userIcon = helper.getView(R.id.image_useriocn);
                userIcon.getHierarchy().setRoundingParams(roundingParams2);
                userIcon.setImageURI(account.getLogo());
                helper.setText(R.id.tv_name, account.getName());
                // The avatar opens a profile. Account type 2 goes to UserCenterActivity and any
                // other type to ToutiaoUserActivity, both keyed by the account's objectid read at
                // tap time.
                userIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (item.getAccount().getType()==2){
                            Intent intent = new Intent(mContext, UserCenterActivity.class);
                            intent.putExtra("id", item.getAccount().getObjectid());
                            mContext.startActivity(intent);

                        }else {
                            Intent intent = new Intent(mContext, ToutiaoUserActivity.class);
                            intent.putExtra("id", item.getAccount().getObjectid());
                            mContext.startActivity(intent);
                        }


                    }
                });

                // The reporter block appears only when the item has a reporter. Its logo uses the
                // 7dp corner rounding and its top_name fills tv_help_name; without a reporter the
                // whole view_help is hidden.
                AccountBean reporter = item.getReporter();
                View help_view = helper.getView(R.id.view_help);
                if (reporter!=null){
                    help_view.setVisibility(View.VISIBLE);
                    SimpleDraweeView image = helper.getView(R.id.news_icon);
                    image.getHierarchy().setRoundingParams(roundingParams);
                    image.setImageURI(reporter.getLogo());
                    helper.setText(R.id.tv_help_name,reporter.getTop_name());
                    int auth_type = reporter.getAuth_type();
                    ImageView iamge_large = helper.getView(R.id.image_large);
                    // auth_type picks the large badge. 4, 2 and 5 each have their own drawable, 1
                    // and 3 share one, and any other value hides the badge. Example: auth_type 3
                    // shows icon_offical_large, the same as 1.
                    if (auth_type==4){
                        iamge_large.setVisibility(View.VISIBLE);
                        iamge_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_gov_large));
                    }else if (auth_type==2){
                        iamge_large.setVisibility(View.VISIBLE);
                        iamge_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_preson_large));
                    }else if (auth_type==5){
                        iamge_large.setVisibility(View.VISIBLE);
                        iamge_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_newsman_large));
                    }else if (auth_type==1||auth_type==3){
                        iamge_large.setVisibility(View.VISIBLE);
                        iamge_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_offical_large));
                    }else {
                        iamge_large.setVisibility(View.GONE);
                    }
                    int reporterStatus = item.getReporterStatus();
                    TextView tv_status0 = helper.getView(R.id.tv_status0);
                    TextView tv_status1 = helper.getView(R.id.tv_status1);
                    TextView tv_statusok = helper.getView(R.id.tv_statusok);
                    View ly_star = helper.getView(R.id.ly_star);
                    CBRatingBar star = helper.getView(R.id.star);
                    // reporterStatus 0 and 1 each show one status text and hide the rest. 99 shows
                    // the star rating when star is above 0, else the statusok text. Example:
                    // status 99 with star 3 shows ly_star with progress 3 and hides statusok.
                    if (reporterStatus==0){
                        tv_status0.setVisibility(View.VISIBLE);
                        tv_status1.setVisibility(View.GONE);
                        tv_statusok.setVisibility(View.GONE);
                        ly_star.setVisibility(View.GONE);
                    }else  if (reporterStatus==1){
                        tv_status0.setVisibility(View.GONE);
                        tv_status1.setVisibility(View.VISIBLE);
                        tv_statusok.setVisibility(View.GONE);
                        ly_star.setVisibility(View.GONE);
                    }else  if (reporterStatus==99){
                        tv_status0.setVisibility(View.GONE);
                        tv_status1.setVisibility(View.GONE);
                        if (item.getStar()>0){
                            tv_statusok.setVisibility(View.GONE);
                            ly_star.setVisibility(View.VISIBLE);
                            star.setStarProgress(item.getStar());
                        }else {
                            tv_statusok.setVisibility(View.VISIBLE);
                            ly_star.setVisibility(View.GONE);
                        }


                    }
                }else {
                    help_view.setVisibility(View.GONE);
                }
                ExpandableTextView tv_content = helper.getView(R.id.tv_content);
                // Links the expandable text recognises are opened by TextUtil.gourl with the
                // tapped link's content string.
                tv_content.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                    @Override
                    public void onLinkClickListener(LinkType type, String content, String selfContent) {
                        TextUtil.gourl(content,mContext);
                    }
                });
                TopicBean topic = item.getTopic();
                TextView tv_topic = helper.getView(R.id.tv_topic);
                TextView image_follow = helper.getView(R.id.image_follow);
                TextView image_followed = helper.getView(R.id.image_followed);
                int isfollow = item.getIsfollow();
                TextView tv_dele = helper.getView(R.id.tv_dele);
                String creattime = item.getCreattime();
                TextView tv_time1 = helper.getView(R.id.tv_time);
                // These rows show creattime, not add_time. An empty value hides the time view.
                if (TextUtils.isEmpty(creattime)){
                    tv_time1.setVisibility(View.GONE);
                }else {
                    tv_time1.setVisibility(View.VISIBLE);
                    tv_time1.setText(creattime);
                }
                // isfollow 0 shows the follow button and 1 the followed button. Any other value
                // hides both and shows tv_dele only when the item has no reporter. Example:
                // isfollow 2 with a reporter hides all three views.
                if (isfollow==0){
                     image_follow.setVisibility(View.VISIBLE);
                     image_followed.setVisibility(View.GONE);
                     tv_dele.setVisibility(View.GONE);
                 }else if (isfollow==1){
                     image_follow.setVisibility(View.GONE);
                     image_followed.setVisibility(View.VISIBLE);
                     tv_dele.setVisibility(View.GONE);
                 }else {

                         if (item.getReporter()==null){
                             image_follow.setVisibility(View.GONE);
                             image_followed.setVisibility(View.GONE);
                             tv_dele.setVisibility(View.VISIBLE);
                         }else {
                             image_follow.setVisibility(View.GONE);
                             image_followed.setVisibility(View.GONE);
                             tv_dele.setVisibility(View.GONE);
                         }



                 }
                ImageView image_zan = helper.getView(R.id.image_zan);
                // Any non-zero iszan counts as liked and selects the red icon.
                if (item.getIszan()==0){
                    image_zan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_near_zan));
                }else {
                    image_zan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_near_zan_red));
                }
                // These six views are child clicks. Follow, like, share and delete actions are
                // handled by the adapter's child-click listener set by the adapter's owner, not in
                // this class.
                helper.addOnClickListener(R.id.image_follow);
                helper.addOnClickListener(R.id.image_followed);
                helper.addOnClickListener(R.id.image_zan);
                helper.addOnClickListener(R.id.ly_zan);
                helper.addOnClickListener(R.id.ly_share);
                helper.addOnClickListener(R.id.tv_dele);
                TextView zannum = helper.getView(R.id.zannum);
                // A zero count shows a fixed word instead of a number. Otherwise the count becomes
                // text by string concatenation, so 12 becomes "12". The comment count below
                // follows the same rule.
                if (item.getZancount()==0){
                    zannum.setText("赞");
                }else {
                    zannum.setText(item.getZancount()+"");
                }
                int commentcount = item.getCommentcount();
                TextView commentnumber = helper.getView(R.id.commentnumber);
                if (commentcount==0){
                    commentnumber.setText("评论");
                }else {
                    commentnumber.setText(commentcount+"");
                }
                View ly_topic = helper.getView(R.id.ly_topic);

                // The topic is hidden when it is absent or has empty text. Otherwise it is shown
                // wrapped in '#', so a topic "news" becomes "#news#".
                if (topic==null||TextUtils.isEmpty(topic.getTopic())){
                    tv_topic.setVisibility(View.GONE);
                    ly_topic.setVisibility(View.GONE);

                }else {
                    tv_topic.setVisibility(View.VISIBLE);
                    tv_topic.setText("#"+topic.getTopic()+"#");
                    ly_topic.setVisibility(View.VISIBLE);

                }
                // The listener is attached even when topic is null. A GONE view receives no taps,
                // so it can only fire while tv_topic is visible, which needs a non-null topic with
                // text.
                tv_topic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, TopicActivity.class);
                        intent.putExtra("id",topic.getId());
                        intent.putExtra("name",topic.getTopic());
                        mContext.startActivity(intent);
                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int type1 = item.getType();
                        if (item.getChannel()==8){
                            Intent intent = new Intent(mContext, NewsAtlasActivity.class);
                            intent.putExtra("aid",item.getAid());
                            intent.putExtra("channel",item.getChannel());
                            mContext.startActivity(intent);

                        }else {
                            Intent intent;

                            if (type1 == 3) {
                                intent = new Intent(mContext, NearVideoActivity.class);
                                  intent.putExtra("url", item.getMedia().get(0).getUrl());
                                intent.putExtra("width", item.getMedia().get(0).getPwidth());
                                intent.putExtra("height", item.getMedia().get(0).getPheight());
                            } else {
                                intent = new Intent(mContext, NearActivity.class);
                             }
                            intent.putExtra("id", item.getId());
                            mContext.startActivity(intent);

                        }
                    }
                });
                // Built in media order from each entry's url (the full image) and poster (the
                // thumbnail), so index i here matches media index i. The type 10 and 11 viewers
                // rely on this when they pass a position. Null or empty media leaves the list
                // empty.
                final  List<ImageInfo> imageInfoList = new ArrayList<>();
                if (item.getMedia()!=null&&item.getMedia().size()>0){
                    for (MediaBean mediaBean : item.getMedia()) {
                        ImageInfo info = new ImageInfo();
                        info.setOriginUrl(mediaBean.getUrl());
                        info.setThumbnailUrl(mediaBean.getPoster());
                        imageInfoList.add(info);
                    }

                }
                // Second switch on the same type, for the body that differs among types 9 to 13.
                switch (type){
                    case  9:
                        // Plain text post: the content is shown only when it is non-empty.
                        if (TextUtils.isEmpty(item.getContent())){
                            tv_content.setVisibility(View.GONE);
                        }else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setContent(item.getContent());
                        }
                        break;
                    case 10:
                        TextView image_tag = helper.getView(R.id.image_tag);
                        View rl_one = helper.getView(R.id.rl_one);
                        if (TextUtils.isEmpty(item.getContent())){
                            tv_content.setVisibility(View.GONE);
                        }else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setContent(item.getContent());
                        }
                        ImageView image_onepic = helper.getView(R.id.image_one);
                        RoundedCorners roundedCorners = new RoundedCorners(6);

                        // Sizing: the first media entry's pwidth and pheight are treated as dp and
                        // converted to pixels, and 230dp is the cap. A tall image over the cap
                        // keeps its width and gets the cap as height (tag 1). A wide image over
                        // the cap gets the cap as width and keeps its height (tag 2). Anything
                        // else keeps its size (tag 0).
                        int width = ScreenUtil.dp2px(mContext, item.getMedia().get(0).getPwidth());
                        int height = ScreenUtil.dp2px(mContext, item.getMedia().get(0).getPheight());
                        int dp2px2 = ScreenUtil.dp2px(mContext, 230);
                        ViewGroup.LayoutParams layoutparams = image_onepic.getLayoutParams();
                        ViewGroup.LayoutParams layoutparams1 = rl_one.getLayoutParams();
                        // Example at density 2: 100x400dp becomes 200x800px against a 460px cap,
                        // giving 200x460 and tag 1. 300x200dp becomes 600x400, giving 460x400 and
                        // tag 2. The aspect ratio is not preserved when clamped.
                        if (height>width&&height>dp2px2){

                            layoutparams.width = width;
                            layoutparams.height = dp2px2;
                            layoutparams1.width = width;
                            layoutparams1.height = dp2px2;
                            imagetag =1;

                        }else if (width>height&&width>dp2px2){

                            layoutparams.width = dp2px2;
                            layoutparams.height = height;
                            layoutparams1.width = dp2px2;
                            layoutparams1.height = height;
                            imagetag =  2;

                        }else {

                            layoutparams.width = width;
                            layoutparams.height = height;
                            layoutparams1.width = width;
                            layoutparams1.height = height;
                            imagetag = 0;

                            }
                        // The image and its container rl_one get the same size. Every branch above
                        // sets both width and height, so a recycled holder keeps nothing from its
                        // previous row.
                        image_onepic.setLayoutParams(layoutparams);
                        rl_one.setLayoutParams(layoutparams1);
                        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners);

                        // A URL ending in "gif" always gets the animated label, whatever its size.
                        // Otherwise imagetag chooses between no label (0) and one of two size
                        // labels (1 or 2).
                        if (item.getMedia().get(0).getUrl().endsWith("gif")){
                            image_tag.setVisibility(View.VISIBLE);
                            image_tag.setText("动图");
                        }else {
                            switch (imagetag){
                                case  0:
                                    image_tag.setVisibility(View.GONE);
                                    break;
                                case  1:
                                    image_tag.setVisibility(View.VISIBLE);
                                    image_tag.setText("长图");
                                    break;
                                case 2:
                                    image_tag.setVisibility(View.VISIBLE);
                                    image_tag.setText("横图");
                                    break;
                            }
                        }



                        // The poster loads with 6-pixel rounded corners (RoundedCorners takes
                        // pixels, not dp), and the pictures_no drawable stands in until it
                        // arrives. Tapping the image opens the viewer at index 0 of imageInfoList.
                        Glide.with(mContext).load(item.getMedia().get(0).getPoster()).thumbnail(Glide.with(mContext).load(R.drawable.pictures_no)).apply(requestOptions).into(image_onepic);
                        image_onepic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageviewLookUtil.goimagelook(mContext,0,imageInfoList);

                            }
                        });
                        break;

                    case   11:
                        if (TextUtils.isEmpty(item.getContent())){
                            tv_content.setVisibility(View.GONE);
                        }else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setContent(item.getContent());
                        }

                        // Horizontal strip of every media image, through a fresh
                        // LinearLayoutManager and Moreimageadapter on each bind. A tapped position
                        // is passed to the viewer, and it lines up with imageInfoList because both
                        // come from the same media list in the same order.
                        RecyclerView more_image = helper.getView(R.id.more_image);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        List<MediaBean> imagelist = item.getMedia();
                         Moreimageadapter moreimageadapter = new Moreimageadapter(R.layout.item_locmoreimages,imagelist);
                        more_image.setLayoutManager(layoutManager);
                        more_image.setAdapter(moreimageadapter);
                        moreimageadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                ImageviewLookUtil.goimagelook(mContext,position,imageInfoList);
                            }
                        });

                        break;
                    case 12:
                        if (TextUtils.isEmpty(item.getContent())){
                            tv_content.setVisibility(View.GONE);
                        }else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setContent(item.getContent());
                        }

                        MyListJzvdStd videoPlayer = helper.getView(R.id.video_item_player);
                        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
                        List<MediaBean> media = item.getMedia();
                        // Portrait or square video (pwidth <= pheight) gets a fixed 172x230dp box.
                        // Landscape video spans the screen width minus 30dp at 16:9, and the
                        // integer division by 16 runs first. Example: 1080px screen with a 90px
                        // margin gives 990 wide, 990/16 = 61, times 9 = 549 high.
                        if (media.get(0).getPwidth()<=media.get(0).getPheight()){
                            layoutParams.width = ScreenUtil.dp2px(mContext,172);
                            layoutParams.height = ScreenUtil.dp2px(mContext,230);
                        }else {
                            layoutParams.width = ScreenUtil.getScreenWidth(mContext)- ScreenUtil.dp2px(mContext,30);
                            layoutParams.height =(ScreenUtil.getScreenWidth(mContext)- ScreenUtil.dp2px(mContext,30))/16*9;
                        }
                        // Display type 1 is the static setting shared with type 5 rows. setUp
                        // reads the first media entry, so the row needs at least one.
                        JZVideoPlayer.setVideoImageDisplayType(1);
                        videoPlayer.setUp(media.get(0).getUrl(), 1, item.getId(),"7");
                        videoPlayer.titleTextView.setVisibility(View.GONE);
                        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(mContext).load(media.get(0).getPoster()).into(videoPlayer.thumbImageView);
                        // Duration is stored in seconds and scaled to milliseconds for
                        // JZUtils.stringForTime. Example: 75.5 becomes 75500.
                        videoPlayer.tv_time.setText(  JZUtils.stringForTime((long) (media.get(0).getDuration() * 1000.0)));
                        // Records this holder's adapter position on the player.
                        videoPlayer.positionInList = helper.getPosition();
                        // Stored in a field at bind time. The click listener below reads this
                        // row's player when tapped instead.
                        currentPositionWhenPlaying = videoPlayer.getCurrentPositionWhenPlaying();
                        // The saved "isplay" flag picks the muted or the normal speaker icon. The
                        // speaker view itself is set GONE a few lines below.
                        isplay = TouTiaoApplication.getSp().getBoolean("isplay", false);
                        if (isplay){
                             videoPlayer.image_speaker.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_speaker_mute));
                         }else {
                            videoPlayer.image_speaker.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_speaker));
                         }
                        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

                         videoPlayer.image_speaker.setVisibility(View.GONE);
                         videoPlayer.setLayoutParams(layoutParams);
                        // Taps on the video surface open a detail screen. Channel 8 goes to
                        // NewsAtlasActivity; otherwise item type 3 goes to NearVideoActivity and
                        // other types to NearActivity. Both of those also get the id and the
                        // player's position at tap time as "playing".
                        videoPlayer.textureViewContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int type1 = item.getType();
                                if (item.getChannel()==8){
                                    Intent intent = new Intent(mContext, NewsAtlasActivity.class);
                                    intent.putExtra("aid",item.getAid());
                                    intent.putExtra("channel",item.getChannel());
                                    mContext.startActivity(intent);

                                }else {
                                    Intent intent;

                                    if (type1 == 3) {
                                        intent = new Intent(mContext, NearVideoActivity.class);

                                    } else {
                                        intent = new Intent(mContext, NearActivity.class);
                                    }
                                    intent.putExtra("id", item.getId());
                                    intent.putExtra("playing", videoPlayer.getCurrentPositionWhenPlaying());
                                    mContext.startActivity(intent);

                                }

                            }
                        });
                        break;
                    case 13:
                        // This body shows the title, not the content, in tv_content, and loads
                        // litpic into image_lopic.
                        ImageView image_lopic = helper.getView(R.id.image_lopic);
                        if (TextUtils.isEmpty(item.getTitle())){
                            tv_content.setVisibility(View.GONE);
                        }else {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setContent(item.getTitle());
                        }

                        Glide.with(mContext).load(item.getLitpic()).into(image_lopic);
                        break;
                }

                break;

            case 15:

                // Live list row. ltype 1 shows tv_all with the panoramic text only when isAllview
                // is 1, and hides it otherwise. ltype 2 always shows it with the other text. Any
                // other ltype leaves tv_all as the recycled view had it.
                ImageView liveimage = helper.getView(R.id.image_live);
                Glide.with(mContext).load(item.getLitpic()).into(liveimage);
                helper.setText(R.id.tv_title,item.getTitle());
                TextView tv_time3 = helper.getView(R.id.tv_time);
                helper.setText(R.id.tv_time,item.getBegTimestamp());
                ImageView live_tag = helper.getView(R.id.live_tag);
                int ltype = item.getLtype();
                TextView tv_all = helper.getView(R.id.tv_all);
                int isAllview = item.getIsAllview();
                if (ltype==1){
                    if (isAllview==1){
                        tv_all.setVisibility(View.VISIBLE);
                        tv_all.setText("全景直播");
                    }else {
                        tv_all.setVisibility(View.GONE);
                    }
                }else  if (ltype==2){
                    tv_all.setVisibility(View.VISIBLE);
                    tv_all.setText("图文直播");
                }
                // living 1 means on air: ltype 2 gets the icon_tuwen_live tag, other types get
                // icon_live and hide the time. living 0 shows icon_begin and hides the time. Any
                // other value shows the time, with the icon_play tag unless ltype is 2.
                if (item.getLiving()==1){
                    if (ltype==2){
                        live_tag.setVisibility(View.VISIBLE);
                        live_tag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_tuwen_live));

                    }else {
                        live_tag.setVisibility(View.VISIBLE);
                        live_tag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_live));
                        tv_time3.setVisibility(View.GONE);
                    }


                }else if (item.getLiving()==0) {

                    live_tag.setVisibility(View.VISIBLE);
                    live_tag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_begin));
                    tv_time3.setVisibility(View.GONE);


                }else {

                    if (ltype==2){
                        live_tag.setVisibility(View.GONE);
                        tv_time3.setVisibility(View.VISIBLE);
                    }else {
                        live_tag.setVisibility(View.VISIBLE);
                        live_tag.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_play));
                        tv_time3.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 16:
                // User list row. The avatar opens ToutiaoUserActivity keyed by the item's own id,
                // not an account objectid, and is drawn as a circle.
                SimpleDraweeView userIcon1 = helper.getView(R.id.image_useriocn);
                userIcon1.getHierarchy().setRoundingParams(roundingParams2);
                userIcon1.setImageURI(item.getLogo());
                helper.setText(R.id.tv_name, item.getTop_name());
                userIcon1.setOnClickListener(new View.OnClickListener() {
                     @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ToutiaoUserActivity.class);
                        intent.putExtra("id",item.getId());
                        mContext.startActivity(intent);

                    }
                });

              ImageView image_follow2 = helper.getView(R.id.image_follow);
                int isfollow2 = item.getIsfollow();
                // isfollow 0 and 1 pick btn_follow or btn_followed on the same image view. Other
                // values hide it.
                if (isfollow2==0){
                    image_follow2.setVisibility(View.VISIBLE);
                    image_follow2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_follow));
                }else if (isfollow2==1){
                    image_follow2.setVisibility(View.VISIBLE);
                    image_follow2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_followed));

                }else {
                    image_follow2.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.image_follow);
                String rank = item.getRank();
                String synopsis = item.getDesc();
                String signature = item.getSignature();
                TextView tv_rank = helper.getView(R.id.tv_rank);
                // The subtitle falls back in order: rank, then desc, then signature, and it is
                // hidden when all three are empty. Example: empty rank and desc "x" show "x".
                if (!TextUtils.isEmpty(rank)){
                    tv_rank.setVisibility(View.VISIBLE);
                    tv_rank.setText(rank);

                }else if (!TextUtils.isEmpty(synopsis)){
                    tv_rank.setVisibility(View.VISIBLE);
                    tv_rank.setText(synopsis);
                }
                else if (!TextUtils.isEmpty(signature)){
                    tv_rank.setVisibility(View.VISIBLE);
                    tv_rank.setText(signature);
                }else {
                    tv_rank.setVisibility(View.GONE);
                }
                ImageView large = helper.getView(R.id.image_large);
                // auth_type arrives as a string and goes through Integer.parseInt, which throws
                // NumberFormatException on null or non-numeric text. The badge mapping after it
                // matches the reporter block's.
                int auth_type = Integer.parseInt(item.getAuth_type());
                if (auth_type==4){
                    large.setVisibility(View.VISIBLE);
                    large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_gov_large));
                }else if (auth_type==2){
                    large.setVisibility(View.VISIBLE);
                    large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_preson_large));
                }else if (auth_type==5){
                    large.setVisibility(View.VISIBLE);
                    large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_newsman_large));
                }else if (auth_type==1||auth_type==3){
                    large.setVisibility(View.VISIBLE);
                    large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_offical_large));
                }else {
                    large.setVisibility(View.GONE);
                }

                break;


            case 17:case 18:case 19:

                // Help posts: type 17 has no image, and 18 shows one poster with a play icon when
                // the first media type string is "2". Type 19 needs at least two media entries;
                // with exactly two, image_3 is INVISIBLE so the three slots keep their width, and
                // with more only the first three show.
                if (type==18){
                    Glide.with(mContext).load(item.getMedia().get(0).getPoster()).into((ImageView) helper.getView(R.id.image_1));
                    ImageView image_play = helper.getView(R.id.image_play);
                    if (item.getMedia().get(0).getType().equals("2")){
                        image_play.setVisibility(View.VISIBLE);
                    }else {
                        image_play.setVisibility(View.GONE);
                    }
                }else if (type==19){
                    ImageView image_3 = helper.getView(R.id.image_3);
                     Glide.with(mContext).load(item.getMedia().get(0).getPoster()).into((ImageView) helper.getView(R.id.image_1));
                    Glide.with(mContext).load(item.getMedia().get(1).getPoster()).into((ImageView) helper.getView(R.id.image_2));
                    if (item.getMedia().size()==2){
                        image_3.setVisibility(View.INVISIBLE);
                    }else {
                       image_3.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(item.getMedia().get(2).getPoster()).into((ImageView) helper.getView(R.id.image_3));
                    }
                }

                helper.setText(R.id.help_title,item.getTitle());
                // The account is read without a null check, and the avatar loads through Glide
                // from getAvatar rather than getLogo.
                Glide.with(mContext).load(item.getAccount().getAvatar()).into((ImageView) helper.getView(R.id.image_user));
                helper.setText(R.id.user_name,item.getAccount().getName());
                ImageView image_user = helper.getView(R.id.image_user);
                image_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts with isHidden 1 ignore avatar taps. Others route like the near
                        // rows: account type 2 to UserCenterActivity, any other type to
                        // ToutiaoUserActivity.
                        if (item.getIsHidden()!=1) {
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
                    }
                });
                TextView tv_context = helper.getView(R.id.tv_context);
                String synopsis1 = item.getDesc();
                if (!TextUtils.isEmpty(synopsis1)){
                    tv_context.setText(synopsis1);
                    tv_context.setVisibility(View.VISIBLE);
                }else {
                    tv_context.setVisibility(View.GONE);
                }
                TextView tv_status = helper.getView(R.id.tv_status);
                int viewcount = item.getViewcount();
                int commentcount1 = item.getCommentcount();
                String str="";
                String str2="";
                // Zero or negative counts become an empty string, so only the labels remain.
                // Example: 30 views and 0 comments put "30" before the read label and nothing
                // before the comment label.
                if (viewcount>0){
                    str = viewcount+"";
                }else {
                    str ="";
                }
                if (commentcount1>0){
                    str2=commentcount1+"";
                }else {
                    str2 = "";
                }
                helper.setText(R.id.tv_count, str + "阅读 · " + str2 + "评论 · "+"分享");


                break;

            case 20:

                // Help-voice row. The account is read without a null check, and its avatar uses
                // the 7dp corner rounding rather than the circle used by types 9 to 13 and 16.
                AccountBean helpvoiceaccount = item.getAccount();
                SimpleDraweeView helpvoiceuserimage = helper.getView(R.id.image_useriocn);
                helpvoiceuserimage.getHierarchy().setRoundingParams(roundingParams);
                helpvoiceuserimage.setImageURI(helpvoiceaccount.getLogo());
                helper.setText(R.id.tv_name, helpvoiceaccount.getName());

                TextView image_followhelpvoice = helper.getView(R.id.image_follow);
                int helpvoiceisChooseed = item.getIsfollow();
                TextView tv_followed = helper.getView(R.id.image_followed);
                // isfollow 0 and 1 toggle between the two follow views. Other values change
                // neither.
                if (helpvoiceisChooseed==0){
                    image_followhelpvoice.setVisibility(View.VISIBLE);
                    tv_followed.setVisibility(View.GONE);
                }else if (helpvoiceisChooseed==1){
                    image_followhelpvoice.setVisibility(View.GONE);
                    tv_followed.setVisibility(View.VISIBLE);

                }
                helper.addOnClickListener(R.id.image_follow);
                helper.addOnClickListener(R.id.image_followed);
                helpvoiceuserimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (item.getAccount().getType()==2){
                            Intent intent = new Intent(mContext, UserCenterActivity.class);
                            intent.putExtra("id", item.getAccount().getObjectid());
                            mContext.startActivity(intent);

                        }else {
                            Intent intent = new Intent(mContext, ToutiaoUserActivity.class);
                            intent.putExtra("id", item.getAccount().getObjectid());
                            mContext.startActivity(intent);
                        }


                    }
                });

                int auth_type3 = helpvoiceaccount.getAuth_type();
                ImageView image_userauth3 = helper.getView(R.id.image_larges);
                // Same auth_type mapping as the reporter block, using the small badge drawables.
                if (auth_type3==4){
                    image_userauth3.setVisibility(View.VISIBLE);
                    image_userauth3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_gov_small));
                }else if (auth_type3==2){
                    image_userauth3.setVisibility(View.VISIBLE);
                    image_userauth3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_preson_small));
                }else if (auth_type3==5){
                    image_userauth3.setVisibility(View.VISIBLE);
                    image_userauth3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_newsman_small));
                }else if (auth_type3==1||auth_type3==3){
                    image_userauth3.setVisibility(View.VISIBLE);
                    image_userauth3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_offical_small));
                }else {
                    image_userauth3.setVisibility(View.GONE);
                }

                TextView tv_time5 = helper.getView(R.id.tv_time);
                String rank3 = helpvoiceaccount.getRank();
                // The account's rank is shown in the tv_time view. An empty rank hides it.
                if (TextUtils.isEmpty(rank3)){
                    tv_time5.setVisibility(View.GONE);
                }else {
                    tv_time5.setVisibility(View.VISIBLE);
                    tv_time5.setText(rank3);
                }
                TextView tv_title3 = helper.getView(R.id.tv_title);
                TextView tv_content3 = helper.getView(R.id.tv_content);
                String title3 = item.getTitle();
                String content3 = item.getContent();
                if (!TextUtils.isEmpty(title3)){
                    tv_title3.setText(title3);
                    tv_title3.setVisibility(View.VISIBLE);
                }else {
                    tv_title3.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(content3)){
                    tv_content3.setText(content3);
                    tv_content3.setVisibility(View.VISIBLE);
                }else {
                    tv_content3.setVisibility(View.GONE);
                }
                HelpVoiceListBean.DataBean.FromDataBean from_data = item.getFrom_data();
                LinearLayout view_addlink = helper.getView(R.id.view_addlink);
                TextView tv_fromtitle = helper.getView(R.id.tv_fromtitle);
                ImageView image_fromimage = helper.getView(R.id.image_fromimage);
                // from_data is an attached source article. Its title and optional thumbnail fill
                // view_addlink, and a tap routes by its channel: 1 atlas, 2 images, 3 video, 4
                // special topic; other channels do nothing. Only channel 1 also passes the litpic,
                // as "shareurl".
                if (from_data!=null){
                    view_addlink.setVisibility(View.VISIBLE);
                    tv_fromtitle.setText(from_data.getTitle());
                    String litpic2 = from_data.getLitpic();
                    if (!TextUtils.isEmpty(litpic2)){
                        image_fromimage.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(litpic2).into(image_fromimage);
                    }else {
                        image_fromimage.setVisibility(View.GONE);
                    }
                    view_addlink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch  (from_data.getChannel()){
                                case 1:
                                    Intent intent = new Intent(mContext, NewsAtlasActivity.class);
                                    intent.putExtra("aid",from_data.getAid());
                                    intent.putExtra("channel", from_data.getChannel());
                                    intent.putExtra("shareurl",from_data.getLitpic());
                                    mContext.startActivity(intent);
                                    break;
                                case 2:
                                    Intent intent1 = new Intent(mContext, NewImagesActivity.class);
                                    intent1.putExtra("aid",from_data.getAid());
                                    mContext.startActivity(intent1);
                                    break;
                                case 3:
                                    Intent intent2 = new Intent(mContext, NewVedioActivity.class);
                                    intent2.putExtra("aid",from_data.getAid());
                                    mContext.startActivity(intent2);
                                    break;
                                case 4:
                                    Intent intent3 = new Intent(mContext, NewSpecialActivity.class);
                                    intent3.putExtra("aid",from_data.getAid());
                                    mContext.startActivity(intent3);
                                    break;
                            }
                        }
                    });

                }else {
                    view_addlink.setVisibility(View.GONE);
                }

                int viewcount3 = item.getViewcount();
                int commentcount3 = item.getCommentcount();
                // str and str2 were declared under cases 17 to 19. The switch shares one scope, so
                // this case reuses the names and assigns both on every path before they are read.
                if (viewcount3>0){
                    str = viewcount3+"";
                }else {
                    str ="";
                }
                if (commentcount3>0){
                    str2=commentcount3+"";
                }else {
                    str2 = "";
                }
                helper.setText(R.id.tv_count, str + "阅读 · " + str2 + "评论 · "+"分享");
                TextView tv_count = helper.getView(R.id.tv_count);
                // tv_count is a child click, so taps on the counts line go to the adapter's
                // child-click listener.
                helper.addOnClickListener(R.id.tv_count);


                break;
        }

        // Set for every row after the type binding, so a tap routes by channel, not by layout
        // type, reading item at tap time. Channels 1 to 4 honour is_jump, and 5 and 9 are ads
        // routed by media_type. Channel 14 needs a network lookup, and 6, 7, 8, 20 and 21 open
        // their screens directly. Other channels do nothing.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = item.getStatus();
                int channel = item.getChannel();
                switch (channel){
                    case 5:case  9:
                        // Ads: media_type 1 opens links in LoadAdPicActivity with the thumbnail
                        // and title. media_type 2 routes by ad_channel, mirroring the channel
                        // routing below. Any other value does nothing.
                        int media_type = item.getMedia_type();
                        switch (media_type){
                            case 1:

                                Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                                intent.putExtra("url",item.getLinks());
                                intent.putExtra("thumb",item.getLitpic());
                                intent.putExtra("title",item.getTitle());
                                mContext.startActivity(intent);
                                break;
                            case 2:
                                // ad_channel, not the row's own channel, picks the screen and is
                                // passed as the "channel" extra. Example: an ad with ad_channel 3
                                // opens NewVedioActivity with channel 3. Unlisted ad_channel
                                // values do nothing.
                                int ad_channel = item.getAd_channel();
                                switch (ad_channel){
                                    case 1:
                                        Intent intent1 = new Intent(mContext, NewsAtlasActivity.class);
                                        intent1.putExtra("aid",item.getAid());
                                        intent1.putExtra("channel", item.getAd_channel());
                                        mContext.startActivity(intent1);
                                        break;
                                    case 2:
                                        Intent intent2 = new Intent(mContext, NewImagesActivity.class);
                                        intent2.putExtra("aid",item.getAid());
                                        intent2.putExtra("channel", item.getAd_channel());
                                        mContext.startActivity(intent2);
                                        break;
                                    case 3:
                                        Intent intent3 = new Intent(mContext, NewVedioActivity.class);
                                        intent3.putExtra("aid",item.getAid());
                                        intent3.putExtra("channel", item.getAd_channel());
                                        mContext.startActivity(intent3);
                                        break;
                                    case 4:
                                        Intent intent4 = new Intent(mContext, NewSpecialActivity.class);
                                        intent4.putExtra("aid",item.getAid());
                                        intent4.putExtra("channel", item.getAd_channel());
                                        mContext.startActivity(intent4);
                                        break;
                                    case 6:case 7:
                                        Intent intent5;
                                        // Type 3 posts need a first media entry, whose url, pwidth
                                        // and pheight go to NearVideoActivity. Other types go to
                                        // NearActivity with the id only.
                                        if (item.getType() == 3) {
                                            intent5 = new Intent(mContext, NearVideoActivity.class);
                                            intent5.putExtra("url", item.getMedia().get(0).getUrl());
                                            intent5.putExtra("width", item.getMedia().get(0).getPwidth());
                                            intent5.putExtra("height", item.getMedia().get(0).getPheight());
                                        } else {
                                            intent5 = new Intent(mContext, NearActivity.class);
                                        }
                                        intent5.putExtra("id", item.getId());
                                        mContext.startActivity(intent5);
                                        break;
                                    case 8:
                                        Intent intent6 = new Intent(mContext, NewsAtlasActivity.class);
                                        intent6.putExtra("aid",item.getAid());
                                        intent6.putExtra("channel", item.getAd_channel());
                                        mContext.startActivity(intent6);
                                        break;
                                    case 14:
                                        TouTiaoApplication.getTtApi();
                                        // The live-info request is asynchronous. No screen opens
                                        // at tap time; the callback opens one only once the
                                        // response parses with non-null data.
                                        TtApi.baseapi("https://api.example/topi/api/living_info").addParams("objectid",item.getId()).build().execute(new StringCallback() {
                                            // A failed request shows a toast; the tap then opens
                                            // nothing.
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                ToastUtils.makeText(mContext, "网络请求失败", 0).show();
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                try {
                                                    // Gson throws JsonSyntaxException when it finds a
                                                    // boolean where LiveInfobean expects an object for
                                                    // "data". Rewriting the literal text "data":false to
                                                    // null lets parsing succeed. The match is
                                                    // exact, so any whitespace around the colon is not
                                                    // rewritten.
                                                    LiveInfobean liveInfobean = JsonUtils.parseObjectFromJson(response.replace("\"data\":false", "\"data\":null"), LiveInfobean.class);
                                                    if (liveInfobean.getData()!=null){
                                                        LiveInfobean.DataBean data = liveInfobean.getData();
                                                        int  ltype = data.getLtype();
                                                        int isAllview = data.getIsAllview();
                                                        Intent intent;
                                                        // Player choice: isAllview 1 wins over ltype and
                                                        // opens Live360Activity. Otherwise ltype 1 opens
                                                        // LiveActivity and any other ltype
                                                        // GraphicliveActivity. Example: isAllview 0 and
                                                        // ltype 2 open GraphicliveActivity.
                                                        if (isAllview==1){
                                                            intent = new Intent (mContext, Live360Activity.class);
                                                        }else if (ltype==1){
                                                            intent = new Intent (mContext, LiveActivity.class);
                                                        }else {
                                                            intent = new Intent (mContext, GraphicliveActivity.class);
                                                        }
                                                        intent.putExtra("title",data.getTitle());
                                                        intent.putExtra("desc",data.getDesc());
                                                        intent.putExtra("url",data.getZburl());
                                                        intent.putExtra("poster",data.getLitpic());
                                                        intent.putExtra("living",data.getLiving());
                                                        intent.putExtra("aid",data.getId());
                                                        mContext.startActivity(intent);
                                                    }
                                                } catch (JsonSyntaxException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        });


                                        break;
                                }

                                break;


                        }
                        break;

                    case 1:
                        // is_jump 1 overrides the channel screen with the jumplinks URL in
                        // LoadAdPicActivity. Channels 2 to 4 repeat the same check.
                        if (item.getIs_jump()==1){
                            Intent intent4 = new Intent(mContext, LoadAdPicActivity.class);
                            intent4.putExtra("url",item.getJumplinks());
                            intent4.putExtra("title",item.getTitle());
                            mContext.startActivity(intent4);
                        }else {
                            // With isuser set, only items with status 1 open, and any other status
                            // shows a toast and opens nothing. Without it, every channel 1 item
                            // opens.
                            if (isuser){
                                if (status==1){
                                    Intent intent5 = new Intent(mContext, NewsAtlasActivity.class);
                                    intent5.putExtra("aid",item.getAid());
                                    intent5.putExtra("channel", item.getChannel());
                                    mContext.startActivity(intent5);
                                }else {
                                    ToastUtils.makeText(mContext,"还在审核中",Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Intent intent5 = new Intent(mContext, NewsAtlasActivity.class);
                                intent5.putExtra("aid",item.getAid());
                                intent5.putExtra("channel", item.getChannel());
                                mContext.startActivity(intent5);
                            }

                        }

                        break;
                    case 2:
                        if (item.getIs_jump()==1){
                            Intent intent6 = new Intent(mContext, LoadAdPicActivity.class);
                            intent6.putExtra("url",item.getJumplinks());
                            intent6.putExtra("title",item.getTitle());
                            mContext.startActivity(intent6);
                        }else {
                            Intent intent5 = new Intent(mContext, NewImagesActivity.class);
                            intent5.putExtra("aid",item.getAid());
                            intent5.putExtra("channel", item.getChannel());
                            mContext.startActivity(intent5);
                        }

                        break;
                    case 3:
                        if (item.getIs_jump()==1){
                            Intent intent7 = new Intent(mContext, LoadAdPicActivity.class);
                            intent7.putExtra("url",item.getJumplinks());
                            intent7.putExtra("title",item.getTitle());

                            mContext.startActivity(intent7);
                        }else {
                            Intent intent5 = new Intent(mContext, NewVedioActivity.class);
                            intent5.putExtra("aid",item.getAid());
                            intent5.putExtra("channel",item.getChannel());
                            mContext.startActivity(intent5);
                        }
                        break;
                    case 4:
                        if (item.getIs_jump()==1){
                            Intent intent8 = new Intent(mContext, LoadAdPicActivity.class);
                            intent8.putExtra("url",item.getJumplinks());
                            intent8.putExtra("title",item.getTitle());
                            mContext.startActivity(intent8);
                        }else {
                            // Channel 4 passes only aid. The other detail screens also receive the
                            // channel.
                            Intent intent5 = new Intent(mContext, NewSpecialActivity.class);
                            intent5.putExtra("aid",item.getAid());
                            mContext.startActivity(intent5);

                        }
                        break;
                    case 14:
                        TouTiaoApplication.getTtApi();
                        // Same live-info lookup and player choice as the ad branch, keyed by this
                        // row's id.
                        TtApi.baseapi("https://api.example/topi/api/living_info").addParams("objectid",item.getId()).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.makeText(mContext, "网络请求失败", 0).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {

                                    // Same rewrite of a boolean "data" into null before
                                    // parsing; see the ad branch above.
                                    LiveInfobean liveInfobean = JsonUtils.parseObjectFromJson(response.replace("\"data\":false", "\"data\":null"), LiveInfobean.class);
                                    if (liveInfobean.getData()!=null){
                                        LiveInfobean.DataBean data = liveInfobean.getData();
                                        int  ltype = data.getLtype();
                                        int isAllview = data.getIsAllview();
                                        Intent intent;
                                        if (isAllview==1){
                                            intent = new Intent (mContext, Live360Activity.class);
                                        }else if (ltype==1){
                                            intent = new Intent (mContext, LiveActivity.class);
                                        }else {
                                            intent = new Intent (mContext, GraphicliveActivity.class);
                                        }
                                        intent.putExtra("title",data.getTitle());
                                        intent.putExtra("desc",data.getDesc());
                                        intent.putExtra("url",data.getZburl());

                                        intent.putExtra("poster",data.getLitpic());
                                        intent.putExtra("living",data.getLiving());
                                        intent.putExtra("aid",data.getId());
                                        mContext.startActivity(intent);
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    case 8:
                        Intent intent9 = new Intent(mContext, NewsAtlasActivity.class);
                        intent9.putExtra("aid",item.getAid());
                        intent9.putExtra("channel",item.getChannel());
                        mContext.startActivity(intent9);
                        break;
                    case 6:case 7:
                        Intent intent10;
                        // Same rule as ad_channel 6 and 7: type 3 needs a first media entry for
                        // its url and size.
                        if (item.getType() == 3) {
                            intent10 = new Intent(mContext, NearVideoActivity.class);
                            intent10.putExtra("url", item.getMedia().get(0).getUrl());
                            intent10.putExtra("width", item.getMedia().get(0).getPwidth());
                            intent10.putExtra("height", item.getMedia().get(0).getPheight());
                        } else {
                            intent10 = new Intent(mContext, NearActivity.class);
                        }
                        intent10.putExtra("id", item.getId());
                        mContext.startActivity(intent10);
                        break;
                    case 20: case 21:
                        Intent intent8= new Intent(mContext, HelpDetailsActivity.class);
                        // Channel 21 opens help details by objectid, channel 20 by id, both under
                        // the same "id" extra.
                        if (item.getChannel()==21){
                            intent8.putExtra("id",item.getObjectid());
                        }else {
                            intent8.putExtra("id",item.getId());
                        }
                        mContext.startActivity(intent8);


                        break;
                }

            }
        });




    }
}
