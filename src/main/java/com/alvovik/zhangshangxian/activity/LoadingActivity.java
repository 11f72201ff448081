/*
 * Splash screen that decides where the app opens. When the SP_TIP preference is set, it sizes the
 * ad area, stores the device id and version, and requests a splash ad with its handler. Otherwise
 * it shows the agreement fragment instead. All view work passes through that one handler: an ad
 * result fills the area with a muted looping video or a Glide image and starts a one-second
 * countdown, ticks update the skip label, and GO_HOME opens TabActivity. Tapping the ad cancels
 * the countdown and opens the screen the ad points to, and one flag keeps the trip home to a
 * single start.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.Adbean;
import com.alvovik.zhangshangxian.beans.LiveInfobean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.fragment.UserAgereeFragment;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.utils.AppInfoUtil;
import com.alvovik.zhangshangxian.utils.BadgeUtils;
import com.alvovik.zhangshangxian.utils.JsonUtils;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 闪屏页
 */
public class LoadingActivity extends FragmentActivity {
    private static final String TAG = "LoadingActivity";
    private ImageView loadImageView;
    /**
     * Message code that sends the activity to TabActivity; posted by the skip button and by the
     * countdown once it runs out.
     */
    private final int GO_HOME = 101;
    /**
     * Cleared by the first trip home, in updateUi or gofinsh, so later GO_HOME messages, failure
     * callbacks or a second tap start TabActivity no more than once.
     */
    private boolean isCanGoHome = true;
    private final int DURATION = 3000;

    private TextView tv_loading_jump;
    /**
     * Seconds left on the countdown; decremented on the Timer thread and carried to the handler in
     * each tick message.
     */
    private int time;
    /**
     * Daemon Timer that drives the countdown; cancelled by the skip button, an ad tap, the last
     * tick and onDestroy.
     */
    private Timer timer;
    private TimerTask task;
    private SurfaceHolder holder;
    /**
     * Created only on the video path, so it stays null for image ads, and onDestroy checks for
     * that before releasing it.
     */
    private MediaPlayer player;
    private SurfaceView jzvideo;
    private RelativeLayout ly_image;
    private TextView load_tv;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//4.4以上状态栏透明

        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // Sets a white navigation bar and dark status bar text so the icons stay readable over the
        // light splash behind the translucent status bar.
        ImmersionBar.with(this).navigationBarColor(R.color.white_color).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();

        // Only once SP_TIP is true does the splash bind views, fetch ids and request an ad; on
        // first run the agreement fragment is shown and nothing else here runs.
        if (TouTiaoApplication.getSp().getBoolean(SpConstant.SP_TIP, false)) {
            initViews();
            initUserInfo();
            // device_id is filled by initUserInfo just above, so the upload and the ad request run
            // only when a device id was obtained; getad is handed this handler, which is where
            // updateUi picks up ad messages.
            if (Constants.device_id!=null){
                TouTiaoApplication.getTtApi().upviduuid();
                TouTiaoApplication.getTtApi().getad(handler);
            }

        } else {
            UserAgereeFragment.showFragment(this);
        }


    }

    private void initUserInfo() {
        // Stores the device id and version name in the shared Constants; a failure reading the
        // version is swallowed, so app_version keeps whatever value it had.
        Constants.device_id = ScreenUtil.getDeviceId(getApplicationContext());
        try {
            Constants.app_version = AppInfoUtil.getVersionName(getApplicationContext());
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Set by the skip button so an ad reply that arrives after skipping is ignored in updateUi.
     */
    private boolean isJump = false;
    /**
     * Created on the main thread while the activity is built, so its messages run on the main
     * looper; Timer ticks post here so that views are only changed on the main thread.
     */
    private         Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            updateUi(msg);

        }
    };

    private void initViews() {
        loadImageView = findViewById(R.id.ac_loading_adimage);
        tv_loading_jump = findViewById(R.id.tv_loading_jump);
        jzvideo = findViewById(R.id.jzvideo);
        ly_image = findViewById(R.id.ly_image);
        load_tv = findViewById(R.id.load_ad);
        // Skip marks the ad as skipped, stops the countdown and goes home through the handler,
        // where isCanGoHome keeps any other path from repeating the navigation.
        tv_loading_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isJump = true;
                if (timer != null) {
                    timer.cancel();
                }
                handler.sendEmptyMessage(GO_HOME);
            }
        });
        // Resets the application-wide count to zero and hands it to BadgeUtils.setCount each time
        // the splash lays out its views.
        TouTiaoApplication.count = 0;
        BadgeUtils.setCount(TouTiaoApplication.count, LoadingActivity.this);
        // Sizes the ad area to the full screen width and a height in the ratio 1737:1125; for a
        // 1080 px wide screen the height is 1080*1737/1125 = 1667 after integer division.
        ViewGroup.LayoutParams params = ly_image.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(this);
        params.height = ScreenUtil.getScreenWidth(this) * 1737 / 1125;
        ly_image.setLayoutParams(params);
    }

    /**
     * Display length in milliseconds, at least 3000, set together with time whenever an ad is
     * shown.
     */
    private long showtime;

    /**
     * Single dispatcher for every handler message: GO_HOME navigates, 10082 and 10083 carry an
     * Adbean in obj, and 100 is a countdown tick whose obj holds the seconds left. The checks are
     * separate ifs, but each message carries only one code.
     */
    private void updateUi(final Message msg) {

        if (msg.what == GO_HOME) {
            if (!isCanGoHome) {
                return;
            }
            isCanGoHome = false;
            // Same navigation as gofinsh, guarded by the same flag.
            mIntent = new Intent(this, TabActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mIntent);
            finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        }

        // An ad result is dropped if the user already skipped. A null result, a failed cast or an
        // empty list goes home at once, and only the first entry of the list is shown.
        if (msg.what == 10082 || msg.what == 10083) {
            if (isJump) {
                return;
            }
            Adbean adbean = null;
            try {
                adbean = (Adbean) msg.obj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (adbean == null || adbean.getData() == null || adbean.getData().size() == 0) {
                gofinsh();
                return;
            }

            Adbean.DataBean pic = adbean.getData().get(0);

            // getMediaType picks how the ad is displayed (1 is video, anything else an image),
            // while the tap handler below uses getMedia_type to pick where a tap leads.
            if (pic.getMediaType() == 1) {//视频展示

                jzvideo.setVisibility(View.VISIBLE);
                loadImageView.setVisibility(View.GONE);
                holder = jzvideo.getHolder();
                holder.setFormat(PixelFormat.TRANSLUCENT);
                // Video path: the SurfaceView replaces the image view and a new player streams the
                // first media item.
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);

                try {
                    // The first media URL is passed through the application's proxy and the
                    // address it returns is played. An IOException here is only logged, and the
                    // countdown below still runs and sends the user home.
                    String proxyUrl = TouTiaoApplication.getProxy(LoadingActivity.this).getProxyUrl(pic.getMedia().get(0).getUrl());
                    player.setDataSource(proxyUrl);
                    player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    player.setVolume(0, 0);
                    player.setLooping(true);
                    player.setDisplay(holder);
                    // prepareAsync() readies the proxied stream without blocking the main thread,
                    // and playback starts once it is ready. The player is muted and loops, so the
                    // clip repeats until the activity leaves.
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    player.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // surfaceChanged attaches the player again whenever the surface is ready or
                // resized, which covers the case where setDisplay above ran before the SurfaceView
                // had a surface.
                holder.addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {

                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                        player.setDisplay(holder);
                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {

                    }
                });

                //展示秒数
                load_tv.setVisibility(View.VISIBLE);
                tv_loading_jump.setVisibility(View.VISIBLE);
                // The countdown length comes from the ad, with a floor of 3 seconds: a duration of
                // 5 gives the label "5 跳过", while 0, 1 or 2 become 3.
                showtime = pic.getDuration() * 1000;
                time = pic.getDuration();
                if (showtime < 3000) {
                    showtime = 3000;
                    time = 3;
                }
                tv_loading_jump.setText(time + " 跳过");
                // Ticks start after one second and repeat every second on the daemon Timer thread;
                // each one posts the decremented time as message 100, because views may only be
                // changed on the main thread. With 5 seconds the label shows 4, 3, 2, 1, 0, and
                // the sixth tick, at -1, goes home.
                timer = new Timer(true);
                task = new TimerTask() {
                    @Override
                    public void run() {

                        time = time - 1;

                        Message message = new Message();
                        message.what = 100;
                        message.obj = time;
                        handler.sendMessage(message);
                    }
                };
                timer.schedule(task, 1000, 1000);
            } else {//图片展示

                // Image path: Glide loads the picture URL into a custom target, and the countdown
                // starts only once the image is ready.
                jzvideo.setVisibility(View.GONE);
                Glide.with(this).load(pic.getLitpic()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                        // A URL ending in .gif yields a GifDrawable, which is started here because
                        // this target, rather than an ImageView target, puts the drawable on the
                        // view.
                        if (pic.getLitpic().endsWith(".gif")) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            gifDrawable.start();
                        }

                        loadImageView.setImageDrawable(resource);
                        tv_loading_jump.setVisibility(View.VISIBLE);
                        //展示秒数
                        load_tv.setVisibility(View.VISIBLE);
                        // Same floor as the video path: durations under 3 seconds are shown as 3.
                        showtime = pic.getDuration() * 1000;
                        time = pic.getDuration();
                        if (showtime < 3000) {
                            showtime = 3000;
                            time = 3;
                        }
                        tv_loading_jump.setText(time + " 跳过");
                        // Same one-second countdown as the video path, scheduled only once the
                        // image is on screen.
                        timer = new Timer(true);
                        task = new TimerTask() {
                            @Override
                            public void run() {

                                time = time - 1;

                                Message message = new Message();
                                message.what = 100;
                                message.obj = time;
                                handler.sendMessage(message);
                            }
                        };
                        timer.schedule(task, 1000, 1000);

                    }

                    // If the image fails to load, no timer is scheduled and the splash goes home.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        tv_loading_jump.setVisibility(View.VISIBLE);
                        gofinsh();
                    }
                });

            }
            // Tapping the ad area stops the countdown, reports the hit with the ad's pid and id,
            // then branches on getMedia_type. Branches that open a screen finish the splash, so
            // Back does not return to it.
            ly_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    int media_type = pic.getMedia_type();
                    TouTiaoApplication.getTtApi().advert_hit(pic.getPid(), pic.getId());
                    switch (media_type) {
                        case 1://外链
                            // External link: LoadAdPicActivity receives the link, thumbnail and
                            // title, and isN is passed as true to every target screen opened from
                            // here.
                            mIntent = new Intent(LoadingActivity.this, LoadAdPicActivity.class);
                            mIntent.putExtra("url", pic.getLinks());
                            mIntent.putExtra("thumb", pic.getLitpic());
                            mIntent.putExtra("title", pic.getTitle());
                            mIntent.putExtra("isN", true);
                            startActivity(mIntent);
                            finish();
                            break;
                        case 2://资源

                            // Resource ad: ad_channel picks the content screen, and each screen
                            // gets the ad's aid and channel; any channel not listed goes home.
                            int ad_channel = pic.getAd_channel();
                            switch (ad_channel) {
                                case 1://新闻视频
                                case 8://三连播
                                    mIntent = new Intent(LoadingActivity.this, NewsAtlasActivity.class);
                                    mIntent.putExtra("aid", pic.getAid());
                                    mIntent.putExtra("channel", pic.getAd_channel());
                                    mIntent.putExtra("isN", true);
                                    startActivity(mIntent);
                                    finish();
                                    break;
                                case 2://图集
                                    mIntent = new Intent(LoadingActivity.this, NewImagesActivity.class);
                                    mIntent.putExtra("aid", pic.getAid());
                                    mIntent.putExtra("channel", pic.getAd_channel());
                                    mIntent.putExtra("isN", true);
                                    startActivity(mIntent);
                                    finish();
                                    break;
                                case 3://短视频
                                    mIntent = new Intent(LoadingActivity.this, NewVedioActivity.class);
                                    mIntent.putExtra("aid", pic.getAid());
                                    mIntent.putExtra("channel", pic.getAd_channel());
                                    mIntent.putExtra("isN", true);
                                    startActivity(mIntent);
                                    finish();
                                    break;
                                case 4://专题
                                    mIntent = new Intent(LoadingActivity.this, NewSpecialActivity.class);
                                    mIntent.putExtra("aid", pic.getAid());
                                    mIntent.putExtra("channel", pic.getAd_channel());
                                    mIntent.putExtra("isN", true);
                                    startActivity(mIntent);
                                    finish();
                                    break;
                                case 6://同城
                                case 7://同城
                                    // Local ads open NearVideoActivity with the first media item's
                                    // URL and size when type is 3, and NearActivity otherwise;
                                    // both receive the aid as id.
                                    if (pic.getType() == 3) {

                                        mIntent = new Intent(LoadingActivity.this, NearVideoActivity.class);
                                        mIntent.putExtra("url", pic.getMedia().get(0).getUrl());
                                        mIntent.putExtra("width", pic.getMedia().get(0).getPwidth());
                                        mIntent.putExtra("height", pic.getMedia().get(0).getPheight());
                                    } else {
                                        mIntent = new Intent(LoadingActivity.this, NearActivity.class);
                                    }
                                    mIntent.putExtra("isN", true);
                                    mIntent.putExtra("id", pic.getAid());
                                    startActivity(mIntent);
                                    finish();
                                    break;

                                case 14://直播

                                    // Live ad: the target screen depends on live info fetched with
                                    // the aid as objectid, so navigation waits for the reply, and
                                    // a request error goes home.
                                    TouTiaoApplication.getTtApi().baseapi("https://api.newsapp.example/live/api/living_info")
                                            .addParams("objectid", pic.getAid())
                                            .build()
                                            .execute(new StringCallback() {


                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    gofinsh();
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    try {
                                                        // A false "data" field is rewritten to an empty
                                                        // object so the reply parses into LiveInfobean. Such
                                                        // a reply then goes home instead of opening a live
                                                        // screen.
                                                        String replace = response.replace("\"data\":false", "\"data\":{}");
                                                        LiveInfobean liveInfobean = JsonUtils.parseObjectFromJson(replace, LiveInfobean.class);
                                                        if (liveInfobean.getData() != null && !response.contains("\"data\":false")) {

                                                            LiveInfobean.DataBean adpicData = liveInfobean.getData();
                                                            Intent intent2;
                                                            int ltype = adpicData.getLtype();
                                                            // isAllview 1 opens Live360Activity first; otherwise
                                                            // ltype 1 opens LiveActivity and any other ltype
                                                            // opens GraphicliveActivity. All of them receive the
                                                            // title, stream URL, poster and id.
                                                            if (adpicData.getIsAllview() == 1) {
                                                                intent2 = new Intent(LoadingActivity.this, Live360Activity.class);

                                                            } else {

                                                                if (ltype == 1) {
                                                                    intent2 = new Intent(LoadingActivity.this, LiveActivity.class);

                                                                } else {
                                                                    intent2 = new Intent(LoadingActivity.this, GraphicliveActivity.class);
                                                                }
                                                            }
                                                            intent2.putExtra("title", adpicData.getTitle());
                                                            intent2.putExtra("url", adpicData.getZburl());
                                                            intent2.putExtra("poster", adpicData.getLitpic());
                                                            intent2.putExtra("aid", adpicData.getId());
                                                            intent2.putExtra("isN", true);
                                                            startActivity(intent2);
                                                            finish();
                                                        } else {
                                                            gofinsh();
                                                        }
                                                    } catch (JsonSyntaxException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });

                                    break;

                                default:
                                    gofinsh();
                                    break;
                            }

                            break;
                        // Data ads have no target screen here and simply go home.
                        case 3://数据
                            gofinsh();
                            break;
                        case 4://应用
                            // App ads pass the andApp value to AppInfoUtil.launchAppDetail with an
                            // empty third argument; the countdown was already cancelled above.
                            String andApp = pic.getAndApp();
                            AppInfoUtil.launchAppDetail(UMSLEnvelopeBuild.mContext, andApp, "");
                            break;


                    }
                }
            });
        }
        // Countdown tick: the local time, which shadows the field, comes from obj. Values of 0 and
        // above update the label, and the first negative value stops the timer and goes home.
        if (msg.what == 100) {
            int time = (int) msg.obj;
            if (time >= 0) {
                tv_loading_jump.setText(time + " 跳过");
            } else {
                timer.cancel();
                handler.sendEmptyMessage(GO_HOME);
            }
        }
    }

    private Intent mIntent;

    private void init() {
    }

    @Override
    protected void onDestroy() {
        // Stops a playing video and releases the player, and cancels the timer so that no further
        // tick is posted after the activity is gone.
        super.onDestroy();
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
        if (timer != null) {
            timer.cancel();
        }

    }

    /**
     * Goes straight to TabActivity without a message and is used by the failure and fallback
     * paths. It shares isCanGoHome with the GO_HOME branch, so whichever runs first wins and later
     * calls return. REORDER_TO_FRONT brings an existing TabActivity in the task forward instead of
     * starting another one, and the alpha animations fade between the screens.
     */
    private void gofinsh() {
        if (!isCanGoHome) {
            return;
        }
        isCanGoHome = false;
        mIntent = new Intent(this, TabActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(mIntent);
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
