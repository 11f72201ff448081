/*
 * Shows bottom-anchored dialogs that share a web link or a poster image through the Umeng share
 * SDK to Sina, QQ, Qzone, WeChat and WeChat Moments, plus a sheet for blocking an author or hiding
 * an item. Context must be set before a dialog is shown, either by instance or by the long
 * showShareDialog overload, which also records the channel, object id and Handler that poster
 * requests and share statistics reuse later. Server calls go through TouTiaoApplication.getTtApi()
 * with the caller's Handler. The update methods apply a collection state, a poster list or a
 * poster image to dialogs that are already built. The poster flow runs in order: showrehaibao
 * requests the list, updataghaibao fills the strip and wires item taps, a tap requests or shows an
 * image, updataghaibaoimage displays it and caches it by poster id, and the share buttons send the
 * cached image for the selected position.
 */
package com.alvovik.zhangshangxian.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.HaibaoUrlBean;
import com.alvovik.zhangshangxian.beans.NewHaibaoBean;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.recyclerviewadapter.HaibaoListAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds and shows the share, report, poster and live-scene share dialogs for one screen. The
 * item share dialog is built on each show; the others are created lazily on their first show and
 * then reused, so one instance should stay with one Activity for its lifetime.
 */
public class ShareUtil {

    /**
     * One dialog of each kind per instance; a null field means that dialog has not been built yet.
     */
    private Dialog shareDialog = null;
    private Dialog sharespotDialog = null;
    private Dialog replyDialog = null;
    private Dialog haibaoDialog = null;
    /**
     * Row views of the report sheet, looked up once when replyDialog is built and given fresh
     * click listeners on every showreply call.
     */
    private TextView tv_shield;
    private View tv_dislike;
    private View tv_copy;
    private View tv_report;
    /**
     * Poster dialog views, assigned when showrehaibao first builds it; showloading and the two
     * poster update methods need them, so they must run after that build.
     */
    private ImageView image_haibao;
    private ImageView image_save;
    private RelativeLayout rl_loading;
    private HaibaoListAdapter haibaoListAdapter;
    private ImageView loadingImageView;
    private Animation animation;
    /**
     * Read by the click listeners at tap time rather than captured, so every button shares
     * whichever link the latest show call prepared.
     */
    private UMWeb web;
    /**
     * Backs haibaoListAdapter; updataghaibao clears and refills this same instance so the adapter
     * sees the change without being replaced.
     */
    private ArrayList<NewHaibaoBean> newHaibaoBeen;
    /**
     * Maps a poster id to its fetched image URL, so a poster that is picked again needs no second
     * request and the share buttons can find the image.
     */
    private HashMap<String, String> haibaoImageShowData;
    private Context context;

    private Handler handler;
    private int id = 0;
    private int catid = 0;
    /**
     * Starts at 8, which is in the poster pair (1 and 8), and the long showShareDialog overwrites
     * it; umShareListener and poster image requests read it.
     */
    private int channel = 8;
    private String aid = "";

    /**
     * Must run before the four-argument showShareDialog or showSharexianchangDialog, since both
     * build images and dialogs from the stored context and their buttons cast it to Activity.
     */
    public void instance(Context context, int id, int catid) {
        this.context = context;
        this.id = id;
        this.catid = catid;
    }

    /**
     * 分享
     */

    public void showShareDialog(String url, String title, String content, String image_url) {

        // An empty or null image URL falls back to a fixed default thumbnail, so the share card
        // always has an image.
        String image = TextUtils.isEmpty(image_url) ? "https://files.example/nearby_20190430133907_eef3de0cfb8f1cdcfe0bd89dc4f189e657003c40.png@share_pic" : image_url;
        UMImage umimage = new UMImage(context, image);

        web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(umimage);  //缩略图
        // When content is empty the title doubles as the description, so the card never has a
        // blank summary.
        if (!TextUtils.isEmpty(content)) {
            web.setDescription(content);
        } else {
            web.setDescription(title);//描述
        }


        // Built once and reused; later calls only replace web, which the already-attached
        // listeners read when tapped.
        if (shareDialog == null) {
            shareDialog = new Dialog(context, R.style.laodingdialog);
            shareDialog.getWindow().setGravity(Gravity.BOTTOM);
            shareDialog.setContentView(R.layout.dialog_sharenew);
            shareDialog.setCanceledOnTouchOutside(true);
            ImageView sina = (ImageView) shareDialog.findViewById(R.id.dl_share_sina);
            ImageView qq = (ImageView) shareDialog.findViewById(R.id.dl_share_qq);
            ImageView wx = (ImageView) shareDialog.findViewById(R.id.dl_share_wx);
            ImageView pyq = (ImageView) shareDialog.findViewById(R.id.dl_share_pyq);
            sina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each platform button closes the sheet and shares web with umShareListener,
                    // whose onStart sends the platform to the share statistics.
                    shareDialog.dismiss();
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                            .withMedia(web).setCallback(umShareListener).share();
                }
            });

            qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareDialog.dismiss();
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(web).setCallback(umShareListener).share();


                }
            });
            wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareDialog.dismiss();
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web).setCallback(umShareListener).share();
                }
            });
            pyq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareDialog.dismiss();
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web).setCallback(umShareListener).share();
                }
            });
            // Widening the window to the screen width together with bottom gravity makes the
            // dialog a full-width sheet along the bottom edge.
            WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = ScreenUtil.getScreenWidth(context);

            shareDialog.getWindow().setAttributes(p);     //设置生效
            shareDialog.getWindow().setGravity(Gravity.BOTTOM);
            shareDialog.getWindow().setWindowAnimations(R.style.dialog_ok_anim_style);   //添加动画
        }
        shareDialog.show();


    }


    /**
     * channel -1 keeps the passed url and is never in the report-hiding or poster lists.
     */
    public void showShareDialog(final AccountBean am, final Context context, final int type, int channel, final String oid, String url, String title
            , String content, String image_url, int isCollection, Handler onhandler) {


        // Replaces the stored context so that this call's buttons, images and login intents use
        // the caller's context.
        this.context = context;

        // Any real channel gets a rebuilt link, e.g. channel 8 with oid "123" gives
        // Constants.SHARE_URL + "channel=8&oid=123"; only -1 keeps the url argument.
        if (channel != -1) {
            url = Constants.SHARE_URL + "channel=" + channel + "&oid=" + oid;
        }


        // Kept in fields because umShareListener and the poster image request read them after this
        // method returns.
        this.channel = channel;
        this.aid = oid;
        this.handler = onhandler;

        String image = TextUtils.isEmpty(image_url) ? "https://files.example/nearby_20190430133907_eef3de0cfb8f1cdcfe0bd89dc4f189e657003c40.png@share_pic" : image_url;
        UMImage umimage = new UMImage(context, image);

        web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(umimage);  //缩略图
        if (!TextUtils.isEmpty(content)) {
            web.setDescription(content);
        } else {
            web.setDescription(title);//描述
        }


        // Each call builds this dialog anew, so the report, save and poster handlers take this
        // call's type, oid, am, context and onhandler, and this call's channel sets the rows shown.
        shareDialog = null;
        if (shareDialog == null) {
            shareDialog = new Dialog(context, R.style.laodingdialog);
            shareDialog.getWindow().setGravity(Gravity.BOTTOM);
            shareDialog.setContentView(R.layout.dialog_share);
            shareDialog.setCanceledOnTouchOutside(true);
            TextView sina = (TextView) shareDialog.findViewById(R.id.dl_share_sina);
            TextView qq = (TextView) shareDialog.findViewById(R.id.dl_share_qq);
            TextView wx = (TextView) shareDialog.findViewById(R.id.dl_share_wx);
            TextView pyq = (TextView) shareDialog.findViewById(R.id.dl_share_pyq);
            TextView haibao = (TextView) shareDialog.findViewById(R.id.dl_share_haibao);
            View jubao = shareDialog.findViewById(R.id.ly_jubao);
            // Stored in a field so that updata can switch the save icon once the collect request
            // has finished.
            image_save = shareDialog.findViewById(R.id.image_save);
            View report = shareDialog.findViewById(R.id.ly_report);
            View save = shareDialog.findViewById(R.id.ly_save);
            // For these five channels the report row is hidden; channel 4 hides it, while channel
            // 8 shows it.
            if (channel == 14 || channel == 4 || channel == 16 || channel == 20 || channel == 21) {
                jubao.setVisibility(View.GONE);
            } else {
                jubao.setVisibility(View.VISIBLE);
            }
            // -1 hides the save row, 0 shows the not-saved icon, and any other value, such as 1,
            // shows the saved icon.
            if (isCollection != -1) {
                save.setVisibility(View.VISIBLE);
                if (isCollection == 0) {
                    image_save.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sh_save));

                } else {
                    image_save.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sh_saved));

                }
            } else {
                save.setVisibility(View.GONE);
            }
            // The poster entry is offered only for channels 1 and 8, the same pair for which
            // showrehaibao loads a poster list.
            if (channel == 1 || channel == 8) {
                haibao.setVisibility(View.VISIBLE);
            } else {
                haibao.setVisibility(View.GONE);
            }
            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When logged in, this opens the report sheet with position -1 and closes the
                    // share sheet; otherwise it opens LoginActivity and leaves the sheet open.
                    if (LoginInfoUtil.isLogin()) {
                        showreply(context, type, oid, am, onhandler, -1);

                        shareDialog.dismiss();


                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }

                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (LoginInfoUtil.isLogin()) {

                        // Type 3 collects as kind 1 and every other type as kind 2; the request
                        // goes out with onhandler, and updata can then refresh the icon.
                        if (type == 3) {
                            TouTiaoApplication.getTtApi().addcollect(1, oid, onhandler);
                        } else {
                            TouTiaoApplication.getTtApi().addcollect(2, oid, onhandler);

                        }
                        shareDialog.dismiss();

                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }

                }
            });
            sina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareDialog.dismiss();
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                            .withMedia(web).setCallback(umShareListener).share();
                }
            });

            qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareDialog.dismiss();
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(web).setCallback(umShareListener).share();


                }
            });
            wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareDialog.dismiss();
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web).setCallback(umShareListener).share();
                }
            });
            pyq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareDialog.dismiss();
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web).setCallback(umShareListener).share();
                }
            });
            // The share sheet stays open under the poster dialog; the poster share buttons close
            // both.
            haibao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showrehaibao(context, onhandler
                    );

                }
            });
            WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = ScreenUtil.getScreenWidth(context);

            shareDialog.getWindow().setAttributes(p);     //设置生效
            shareDialog.getWindow().setGravity(Gravity.BOTTOM);
            shareDialog.getWindow().setWindowAnimations(R.style.dialog_ok_anim_style);   //添加动画
        }
        shareDialog.show();


    }

    /**
     * Does nothing until a share sheet has been built; 0 picks the not-saved icon and any other
     * value picks the saved one, the same rule the long overload uses.
     */
    public void updata(int isCollection) {
        if (shareDialog != null) {

            if (isCollection == 0) {
                image_save.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sh_save));

            } else {
                image_save.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sh_saved));

            }
        }
    }

    /**
     * The sheet is built once, but the listeners are set again on each call so they capture this
     * call's type, objectid, accountBean, handler and position rather than those of an earlier
     * call.
     */
    public void showreply(Context context, int type, String objectid, AccountBean accountBean, Handler handler, int position) {


        if (replyDialog == null) {
            replyDialog = new Dialog(context, R.style.laodingdialog);
            replyDialog.getWindow().setGravity(Gravity.BOTTOM);

            replyDialog.setContentView(R.layout.layout_popupwindow);
            replyDialog.setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams p = replyDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = ScreenUtil.getScreenWidth(context);

            tv_shield = replyDialog.findViewById(R.id.tv_shield);
            tv_dislike = replyDialog.findViewById(R.id.tv_dislike);
            tv_copy = replyDialog.findViewById(R.id.tv_copy);
            tv_report = replyDialog.findViewById(R.id.tv_report);
            replyDialog.getWindow().setAttributes(p);     //设置生效
            replyDialog.getWindow().setGravity(Gravity.BOTTOM);
            replyDialog.getWindow().setWindowAnimations(R.style.dialog_ok_anim_style);   //添加动画

        }
        // Without an account the shield row is hidden, so its handler, which reads accountBean, is
        // not offered; with one the row shows the fixed prefix followed by the author's name.
        if (accountBean != null) {
            tv_shield.setVisibility(View.VISIBLE);

            tv_shield.setText("屏蔽作者：" + accountBean.getName());


        } else {
            tv_shield.setVisibility(View.GONE);

        }
        tv_shield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks the author by the account's type and objectid, then closes the sheet.
                TouTiaoApplication.getTtApi().addblackuser(accountBean.getType(), accountBean.getObjectid(), handler);

                replyDialog.dismiss();
            }
        });
        tv_dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes position through unchanged; the report entry in the share sheet always
                // sends -1.
                TouTiaoApplication.getTtApi().addshield(type, objectid, handler, position);

                replyDialog.dismiss();
            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TouTiaoApplication.getTtApi().addshield(type, objectid, handler, position);

                replyDialog.dismiss();
            }
        });
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TouTiaoApplication.getTtApi().addshield(type, objectid, handler, position);

                replyDialog.dismiss();
            }
        });


        replyDialog.show();

    }

    /**
     * Shared by all link-share buttons and by the Moments poster button; the other poster buttons
     * share without it.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

            int source;
            // Maps the platform to a statistics source: WeChat and Moments give 1, QQ gives 2,
            // Sina gives 3, and anything else, such as Qzone from the live-scene dialog, also
            // gives 1.
            if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                source = 1;
            } else if (share_media == SHARE_MEDIA.QQ) {
                source = 2;
            } else if (share_media == SHARE_MEDIA.SINA) {
                source = 3;
            } else {
                source = 1;
            }

            // Reports the channel and aid that the last long showShareDialog stored; shares from
            // the other show methods report whatever values are left in those fields, 8 and "" if
            // that overload never ran.
            TouTiaoApplication.getTtApi().statistics_share(channel, aid, source);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A completed share is only logged; nothing is shown to the user.
            Log.d("plat", "platform" + platform);
        }


        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String des = t.getMessage();
            if (null != des) {
                String[] strArray = des.split(" ");
                if (null != strArray && strArray.length > 1) {
                    String errString = strArray[1];
                }
            }
            // A failed share is only logged, under the tag "throw".
            if (null != t) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        // A cancelled share is ignored, and no statistics are sent beyond the onStart report.
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Built once, so whether the poster strip is shown, and the single list request, depend on the
     * channel at the first build; later calls show the same dialog without a new request.
     */
    public void showrehaibao(Context context, Handler handler) {


        if (haibaoDialog == null) {
            haibaoDialog = new Dialog(context, R.style.laodingdialog);
            haibaoDialog.setContentView(R.layout.dialog_haibao);
            haibaoDialog.setCanceledOnTouchOutside(true);
            TextView sina = (TextView) haibaoDialog.findViewById(R.id.dl_share_sina);
            TextView qq = (TextView) haibaoDialog.findViewById(R.id.dl_share_qq);
            TextView wx = (TextView) haibaoDialog.findViewById(R.id.dl_share_wx);
            TextView pyq = (TextView) haibaoDialog.findViewById(R.id.dl_share_pyq);
            RecyclerView recyclerView = (RecyclerView) haibaoDialog.findViewById(R.id.list_view);
            RelativeLayout re_image = (RelativeLayout) haibaoDialog.findViewById(R.id.re_image);
            image_haibao = (ImageView) haibaoDialog.findViewById(R.id.image_haibao);

            TextView image_close = (TextView) haibaoDialog.findViewById(R.id.image_close);

            loadingImageView = (ImageView) haibaoDialog.findViewById(R.id.dl_loading_loading);
            TextView loading_text = (TextView) haibaoDialog.findViewById(R.id.dl_loading_text);
            rl_loading = (RelativeLayout) haibaoDialog.findViewById(R.id.rl_loading);

            // The loading spinner runs from the build until updataghaibaoimage reports a loaded
            // image.
            animation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
            loadingImageView.startAnimation(animation);
            if (channel == 1 || channel == 8) {


                recyclerView.setVisibility(View.VISIBLE);
                re_image.setVisibility(View.VISIBLE);
                // Asks for the poster list with the caller's handler; updataghaibao is what fills
                // the strip's list.
                TouTiaoApplication.getTtApi().gethaibaolist(handler);

                loading_text.setText("加载海报中");

                // The list and the cache are created only for channels 1 and 8, so for any other
                // channel the update methods find a null adapter and return.
                newHaibaoBeen = new ArrayList<>();
                haibaoImageShowData = new HashMap<>();
                haibaoListAdapter = new HaibaoListAdapter(R.layout.item_haibao, newHaibaoBeen);
                // A horizontal strip of poster thumbnails.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(haibaoListAdapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                re_image.setVisibility(View.GONE);
            }
            image_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    haibaoDialog.dismiss();

                }
            });
            sina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares the cached image of the selected poster; with no selection, or before
                    // that image has been fetched, nothing is shared, but both dialogs still
                    // close.
                    NewHaibaoBean haibaoBean = selectedHaibao();

                    String imageurl = haibaoBean == null ? null : haibaoImageShowData.get(haibaoBean.getId());
                    if (!TextUtils.isEmpty(imageurl)) {
                        UMImage image = new UMImage(context, imageurl);//网络图片
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                                .withMedia(image).share();
                    }
                    haibaoDialog.dismiss();
                    // The share sheet exists here because the poster dialog is opened from its
                    // button.
                    shareDialog.dismiss();
                }
            });

            qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewHaibaoBean haibaoBean = selectedHaibao();

                    String imageurl = haibaoBean == null ? null : haibaoImageShowData.get(haibaoBean.getId());
                    if (!TextUtils.isEmpty(imageurl)) {
                        UMImage image = new UMImage(context, imageurl);//网络图片
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(image).share();
                    }
                    haibaoDialog.dismiss();
                    shareDialog.dismiss();
                }
            });
            wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewHaibaoBean haibaoBean = selectedHaibao();

                    String imageurl = haibaoBean == null ? null : haibaoImageShowData.get(haibaoBean.getId());
                    if (!TextUtils.isEmpty(imageurl)) {
                        UMImage image = new UMImage(context, imageurl);//网络图片
                        // The image serves as its own thumbnail for WeChat.
                        image.setThumb(image);
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image).share();
                    }

                    haibaoDialog.dismiss();
                    shareDialog.dismiss();
                }
            });
            pyq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewHaibaoBean haibaoBean = selectedHaibao();

                    String imageurl = haibaoBean == null ? null : haibaoImageShowData.get(haibaoBean.getId());
                    if (!TextUtils.isEmpty(imageurl)) {
                        UMImage image = new UMImage(context, imageurl);//网络图片
                        // Only this poster button attaches umShareListener, so a Moments poster
                        // share is the only poster share sent to statistics.
                        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image).setCallback(umShareListener).share();
                    }
                    haibaoDialog.dismiss();
                    shareDialog.dismiss();
                }
            });
            WindowManager.LayoutParams p = haibaoDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = ScreenUtil.getScreenWidth(context);

            haibaoDialog.getWindow().setAttributes(p);     //设置生效
            haibaoDialog.getWindow().setGravity(Gravity.BOTTOM);
            haibaoDialog.getWindow().setWindowAnimations(R.style.dialog_ok_anim_style);   //添加动画
        }
        haibaoDialog.show();


    }

    /**
     * Works like the short share dialog but has a different default thumbnail, an extra Qzone
     * button, a cancel button and a live-scene entry; it is built once and reused.
     */
    public void showSharexianchangDialog(String url, String title, String content, String image_url) {
        String image = TextUtils.isEmpty(image_url) ? "https://img.example/2016-06-22/68zby799.png" : image_url;
        UMImage umimage = new UMImage(context, image);

        web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(umimage);  //缩略图
        if (!TextUtils.isEmpty(content)) {
            web.setDescription(content);
        } else {
            web.setDescription(title);//描述
        }


        if (sharespotDialog == null) {
            sharespotDialog = new Dialog(context, R.style.laodingdialog);
            sharespotDialog.getWindow().setGravity(Gravity.BOTTOM);
            sharespotDialog.setContentView(R.layout.dialog_spotshare);
            sharespotDialog.setCanceledOnTouchOutside(true);
            TextView share_cancle = (TextView) sharespotDialog.findViewById(R.id.dl_share_cancle);
            TextView tv_share_xianchang = (TextView) sharespotDialog.findViewById(R.id.tv_share_xianchang);
            ImageView sina = (ImageView) sharespotDialog.findViewById(R.id.dl_share_sina);
            ImageView qq = (ImageView) sharespotDialog.findViewById(R.id.dl_share_qq);
            ImageView kj = (ImageView) sharespotDialog.findViewById(R.id.dl_share_kj);
            ImageView wx = (ImageView) sharespotDialog.findViewById(R.id.dl_share_wx);
            ImageView pyq = (ImageView) sharespotDialog.findViewById(R.id.dl_share_pyq);

            // Closes the sheet and, when logged out, sends the user to log in; when logged in it
            // only closes.
            tv_share_xianchang.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    sharespotDialog.dismiss();

                    if (!LoginInfoUtil.isLogin()) {
                        LoginInfoUtil.toLogin(context, null);
                    }
                }
            });
            sina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sharespotDialog.dismiss();
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                            .withMedia(web).setCallback(umShareListener).share();
                }
            });

            qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sharespotDialog.dismiss();
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(web).setCallback(umShareListener).share();


                }
            });
            kj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sharespotDialog.dismiss();
                    // Qzone shares are reported to statistics as source 1 by the final branch of
                    // umShareListener.
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                            .withMedia(web).setCallback(umShareListener).share();
                }
            });
            wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sharespotDialog.dismiss();
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web).setCallback(umShareListener).share();
                }
            });
            pyq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sharespotDialog.dismiss();
                    new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web).setCallback(umShareListener).share();
                }
            });
            share_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharespotDialog.dismiss();
                }
            });
            WindowManager.LayoutParams p = sharespotDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.width = ScreenUtil.getScreenWidth(context);

            sharespotDialog.getWindow().setAttributes(p);     //设置生效
            sharespotDialog.getWindow().setGravity(Gravity.BOTTOM);
            sharespotDialog.getWindow().setWindowAnimations(R.style.dialog_ok_anim_style);   //添加动画


        }
        sharespotDialog.show();

    }

    /**
     * A no-op until showrehaibao has built the strip for channel 1 or 8; the item listener is
     * installed again on each call so that it captures this list.
     */
    public void updataghaibao(List<NewHaibaoBean> haibaolist) {
        if (haibaoListAdapter != null) {
            if (newHaibaoBeen != null) {
                newHaibaoBeen.clear();
                newHaibaoBeen.addAll(haibaolist);
                haibaoListAdapter.notifyDataSetChanged();
                haibaoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Tapping the poster that is already selected does nothing, which avoids a
                        // second request.
                        if (haibaoListAdapter.getPostion() != position) {
                            NewHaibaoBean haibaoBean = haibaolist.get(position);
                            //已缓存则直接显示，否则请求海报图片
                            String imageurl = haibaoImageShowData.get(haibaoBean.getId());

                            // An uncached poster shows the spinner and requests its image for the
                            // current channel and aid; a cached one is shown at once, with the
                            // spinner hidden.
                            if (TextUtils.isEmpty(imageurl)) {
                                showloading();
                                TouTiaoApplication.getTtApi().gethaibaoimage(channel + "", aid, haibaoBean.getId(), handler);
                            } else {
                                rl_loading.setVisibility(View.INVISIBLE);
                                image_haibao.setVisibility(View.VISIBLE);

                                Glide.with(context).load(imageurl).into(image_haibao);
                            }


                            // The selection moves before any image arrives, so a share tapped
                            // meanwhile finds no cached URL and sends nothing.
                            haibaoListAdapter.setselect(position);
                        }

                    }
                });

            }
        }

    }

    /**
     * Does nothing until the poster dialog has been built; the spinner is hidden only when Glide
     * reports the image as ready, so a failed load leaves it showing.
     */
    public void updataghaibaoimage(HaibaoUrlBean.UrlData data) {
        if (haibaoListAdapter != null) {
            if (newHaibaoBeen != null) {


                if (image_haibao != null) {

                    Glide.with(context).load(data.getSharePoster()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // Returning false in both callbacks lets Glide carry on with its own
                            // handling, placing the image or the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            rl_loading.setVisibility(View.GONE);
                            image_haibao.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(image_haibao);

                    // Caches the URL whether or not the load succeeds, keyed by the id in the
                    // response, so a later tap on that poster and the share buttons can use it.
                    haibaoImageShowData.put(data.getId(), data.getSharePoster());
                }
            }
        }

    }

    /**
     * Must run after showrehaibao has built the dialog; clearing before restarting makes the
     * spinner start over, and INVISIBLE keeps the image's space in the layout.
     */
    public void showloading() {
        rl_loading.setVisibility(View.VISIBLE);
        loadingImageView.clearAnimation();
        loadingImageView.startAnimation(animation);
        if (image_haibao != null) {
            image_haibao.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Returns null for an out-of-range position: -1, or position 3 in a list of three, both give
     * null, which the share buttons treat as nothing to share.
     */
    private NewHaibaoBean selectedHaibao() {
        int position = haibaoListAdapter.getPostion();
        return position >= 0 && position < newHaibaoBeen.size() ? newHaibaoBeen.get(position) : null;
    }
}
