/*
 * Plays one broadcast identified by the "aid" intent extra, with a replay tab, an optional
 * interaction tab, viewer counts and sharing. initData sizes the poster and player to the screen
 * width, then requests stream info and the viewer count with the inherited handler. updateUi
 * builds the player options, listeners, MediaController and tabs from the stream-info bean. It
 * updates counts from the viewer-count bean and asks again every 5 seconds until the broadcast
 * state reaches 2. The living field, options and mediaController carry state between these
 * messages. Back and the image_black button share one rule: leave landscape first, otherwise stop
 * playback and go home.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.LiveBean;
import com.alvovik.zhangshangxian.beans.LiveInfobean;
import com.alvovik.zhangshangxian.beans.LiveLookBean;
import com.alvovik.zhangshangxian.fragment.IMLivefragment;
import com.alvovik.zhangshangxian.fragment.LiveHistoryFragment;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.utils.MediaController;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 直播页面
 */
public class LiveActivity extends BaseActivity {

    private static final String TAG = "LiveActivity";
    PLVideoTextureView mStandardGSYVideoPlayer;
    ImageView image_lopic;
    ImageView more;
    ImageView image_retry;
    TextView look_num;
    ProgressBar loading;

    SlidingTabLayout acHomeTab;
    ViewPager viewpager;

    TextView tv_number;
    private String aid;
    private String title;
    private String desc;
    private String url;
    private String poster;
    /**
     * Chat room id from stream info; a room is entered only for a nonzero id, but the interaction
     * fragment receives the id either way.
     */
    private long chatroom;
    private MediaController mediaController;

    /**
     * Built on the stream-info message and kept so a later viewer-count message can change its
     * "live-streaming" flag before reloading url.
     */
    private AVOptions options;
    private LiveHistoryFragment liveHistoryFragment;
    //互动
    private IMLivefragment imLivefragment;
    private ArrayList<String> tab;
    private ArrayList<Fragment> fragments;
    private HomeAdapter homeAdapter;
    private ShareUtil shareUtil;
    private int page = 1;
    private List<LiveBean.DataBean> livelist = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.sd_color_black)
                .statusBarDarkFont(false, 1f)
                .init();
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_live;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        aid = intent.getStringExtra("aid");
        title = intent.getStringExtra("title");
        desc = intent.getStringExtra("desc");
        url = intent.getStringExtra("url");
        // String.replace swaps every occurrence of "https:", not only the leading one; the same
        // rewrite is repeated each time url is reloaded and for the stream-info URL.
        if (!TextUtils.isEmpty(url) && url.startsWith("https:")) {
            url = url.replace("https:", "http:");
        }
        // 恢复静音
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.setStreamMute(AudioManager.STREAM_MUSIC, false);

        poster = intent.getStringExtra("poster");
        // Defaults to 0 when the extra is absent; the stream-info message later overwrites it with
        // the server value.
        living = intent.getIntExtra("living", 0);
        loading.setVisibility(View.VISIBLE);
        image_retry.setVisibility(View.GONE);
        acHomeTab.settexttabselectsize(15);
        acHomeTab.settexttabUnselectsize(15);
        look_num.setVisibility(View.GONE);

        ViewGroup.LayoutParams imagelayoutParams = image_lopic.getLayoutParams();
        imagelayoutParams.width = ScreenUtil.getScreenWidth(this);
        // Integer division runs first here, so on a 1080-px wide screen the poster is 1080/16*9 =
        // 67*9 = 603 px high, while the player below gets 1080*9/16 = 607 px.
        imagelayoutParams.height = ScreenUtil.getScreenWidth(this) / 16 * 9;
        image_lopic.setLayoutParams(imagelayoutParams);
        Glide.with(this).load(poster).into(image_lopic);

        ViewGroup.LayoutParams layoutParams = mStandardGSYVideoPlayer.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(this);
        //强制16：9
        layoutParams.height = ScreenUtil.getScreenWidth(this) * 9 / 16;
        mStandardGSYVideoPlayer.setLayoutParams(layoutParams);
        shareUtil = new ShareUtil();
        // Both requests receive the handler; updateUi expects the stream-info bean under what
        // 10306 and the viewer-count bean under what 10295.
        TouTiaoApplication.getTtApi().getlivedata(aid, handler);
        TouTiaoApplication.getTtApi().getlivenumber(aid, handler);
    }

    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10295:
                LiveLookBean.DataBean obj = (LiveLookBean.DataBean) msg.obj;
                if (obj != null) {

                    // The state only moves forward, one step per message, and only once stream
                    // info has created options and mediaController. For example, with living 0 a
                    // report of 2 changes nothing; a report of 1 sets it to 1, and a later 2 sets
                    // it to 2. Each step flips "live-streaming", reconfigures the controller and
                    // reloads the intent url.
                    if (living == 0 && obj.getLiving() == 1 && options != null && mediaController != null) {
                        options.setInteger("live-streaming", 1);
                        living = 1;
                        mediaController.setuplive(false, false);
                        if (!TextUtils.isEmpty(url)) {
                            if (url.startsWith("https:")) {
                                url = url.replace("https:", "http:");
                            }
                            mStandardGSYVideoPlayer.setVideoPath(url);
                        }
                    } else if (living == 1 && obj.getLiving() == 2 && options != null && mediaController != null) {
                        options.setInteger("live-streaming", 0);
                        living = 2;
                        mediaController.setuplive(false, true);
                        if (!TextUtils.isEmpty(url)) {
                            if (url.startsWith("https:")) {
                                url = url.replace("https:", "http:");
                            }
                            mStandardGSYVideoPlayer.setVideoPath(url);
                        }

                    }

                    // Counts every non-null viewer-count message.
                    refreshCount++;
                    // While living is not 2 the labels show current viewers and one follow-up
                    // request is posted 5000 ms later, so there is one request per answer. At 2
                    // the labels switch to the cumulative wording and nothing is rescheduled,
                    // which ends polling. A null bean also ends it.
                    if (living != 2) {
                        if (look_num != null)
                            look_num.setText("观看人数：" + obj.getView());
                        if (tv_number != null) {
                            tv_number.setText("观看人数：" + obj.getView());
                        }
                        if (handler != null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    TouTiaoApplication.getTtApi().getlivenumber(aid, handler);
                                }
                            }, 5000);
                        }
                    } else {

                        if (look_num != null)
                            look_num.setText("累计观看人数：" + obj.getView());
                        if (tv_number != null) {
                            tv_number.setText("累计观看人数：" + obj.getView());
                        }

                    }
                }
                break;
            case 10306:
                LiveInfobean.DataBean data = (LiveInfobean.DataBean) msg.obj;
                if (data != null) {
                    String zburl = data.getZburl();
                    if (zburl.startsWith("https:")) {
                        zburl = zburl.replace("https:", "http:");
                    }
                    living = data.getLiving();
                    AVOptions options = new AVOptions();
                    // the unit of timeout is ms
                    options.setInteger("timeout", 10 * 1000);
                    // 1 -> hw codec enable, 0 -> disable
                    int mediaCodec = getIntent().getIntExtra("mediaCodec", 0);
                    options.setInteger("mediacodec", mediaCodec);
                    boolean disableLog = getIntent().getBooleanExtra("disable-log", false);
                    options.setInteger("log-level", disableLog ? 5 : 0);
                    // Turning on the data callbacks is what feeds mOnVideoFrameListener and
                    // mOnAudioFrameListener below.
                    options.setInteger("video-data-callback", 1);
                    options.setInteger("audio-data-callback", 1);
                    options.setInteger("mp4-preload", 5000);
                    this.options = options;
                    mStandardGSYVideoPlayer.setAVOptions(options);

                    mStandardGSYVideoPlayer.setOnInfoListener(mOnInfoListener);
                    mStandardGSYVideoPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
                    mStandardGSYVideoPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
                    mStandardGSYVideoPlayer.setOnCompletionListener(mOnCompletionListener);
                    mStandardGSYVideoPlayer.setOnErrorListener(mOnErrorListener);
                    mStandardGSYVideoPlayer.setOnVideoFrameListener(mOnVideoFrameListener);
                    mStandardGSYVideoPlayer.setOnAudioFrameListener(mOnAudioFrameListener);

                    // With living 0 no path is set, and the poster stays up until a viewer-count
                    // message moves living to 1 and loads the intent url, not zburl.
                    if (living != 0) {
                        mStandardGSYVideoPlayer.setVideoPath(zburl);
                    }

                    // The third argument is true for every state except 1.
                    mediaController = new MediaController(this, false, living != 1);
                    mediaController.setview(mStandardGSYVideoPlayer);
                    mediaController.setOnClickSpeedAdjustListener(mOnClickSpeedAdjustListener);
                    mStandardGSYVideoPlayer.setDisplayAspectRatio(1);
                    mStandardGSYVideoPlayer.setMediaController(mediaController);

                    mStandardGSYVideoPlayer.setLooping(true);
                    poster = data.getLitpic();
                    Glide.with(this).load(poster).into(image_lopic);
                }
                // Without stream info no tabs are built, and later count messages cannot change
                // the player state because options stays null.
                if (data == null) {
                    break;
                }
                tab = new ArrayList<>();
                fragments = new ArrayList<>();
                tab.add("回顾");


                // The replay tab is always first; the interaction tab is added second only when
                // interact is 1.
                liveHistoryFragment = LiveHistoryFragment.newInstance(2, aid);
                fragments.add(liveHistoryFragment);
                //1互动
                if (data.getInteract() == 1) {
                    tab.add("互动");
                    chatroom = data.getChatroom();
                    if (chatroom != 0) {

                        entliveroom(chatroom);
                    }

                    imLivefragment = IMLivefragment.newInstance(0, aid, chatroom);

                    fragments.add(imLivefragment);
                }

                homeAdapter = new HomeAdapter(getSupportFragmentManager(), fragments, tab);
                viewpager.setAdapter(homeAdapter);
                // The limit of 3 exceeds the two pages that can exist, so both fragments stay
                // alive while switching tabs.
                viewpager.setOffscreenPageLimit(3);
                acHomeTab.setViewPager(viewpager);
                // imLivefragment is non-null here only because the same interact check created it
                // above.
                if (data.getInteract() == 1) {
                    int iszan = data.getIszan();

                    imLivefragment.updatazan(iszan);
                }

                liveHistoryFragment.setdesc(data.getTitle(), data.getDesc());
                break;

        }
    }

    public void entliveroom(long roomid) {

    }

    /**
     * Handles the three clicks bound by the view binder, matched by view id.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_retry:
                loading.setVisibility(View.VISIBLE);
                image_retry.setVisibility(View.GONE);
                // The retry button is shown by the error listener for code -2; pressing it reloads
                // the current url with the spinner showing.
                mStandardGSYVideoPlayer.setVideoPath(url);
                break;
            case R.id.image_black:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    mStandardGSYVideoPlayer.stopPlayback();
                    goHome();
                }
                break;
            case R.id.more:
                // Same dialog and arguments as share().
                shareUtil.showShareDialog(null, this, 3, 14, aid, "", title, desc, poster, -1, handler);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Entering landscape hides the system bars, stretches the player to fill the window, hides
        // the share button and shows the viewer-count overlay.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横向
            //隐藏虚拟按键，并且全屏
            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .fitsSystemWindows(false).init();

            more.setVisibility(View.GONE);
            look_num.setVisibility(View.VISIBLE);
            setVideoContainerParam(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mStandardGSYVideoPlayer.setDisplayAspectRatio(1);
            isFullScreen = true;
        } else {
            //竖向
            ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .fitsSystemWindows(true).init();
            more.setVisibility(View.VISIBLE);
            look_num.setVisibility(View.GONE);
            int width = ScreenUtil.getScreenWidth(this);
            // Portrait restores the 16:9 box, for example width 1080 gives height 1080*9/16 = 607.
            int height = width * 9 / 16;
            setVideoContainerParam(width, height);
            //停止全屏
            mStandardGSYVideoPlayer.setDisplayAspectRatio(mDisplayAspectRatio);
            // Pinning the requested orientation to portrait is what onBackPressed and onclick
            // test, so the next back press exits instead of rotating.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullScreen = false;
        }
    }


    @Override
    public void updatazan(int status) {
        // imLivefragment is null until stream info arrives with interact 1, so the call is dropped
        // before then.
        if (imLivefragment != null) {
            imLivefragment.updatazan(status);
        }
    }

    @Override
    public void onBackPressed() {
        // 横竖屏适配
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mStandardGSYVideoPlayer.stopPlayback();
            goHome();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so playback resumes each time the activity returns to the
        // foreground.
        mStandardGSYVideoPlayer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mStandardGSYVideoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check guards against the view never having been bound.
        if (mStandardGSYVideoPlayer != null) {
            mStandardGSYVideoPlayer.stopPlayback();
        }
    }

    /**
     * Display ratio restored on returning to portrait.
     */
    private int mDisplayAspectRatio = 1;
    private int refreshCount = 0;
    /**
     * Set by onConfigurationChanged: true in landscape, false in portrait.
     */
    private boolean isFullScreen = false;
    /**
     * Broadcast state 0, 1 or 2, from the intent, then stream info, then forward steps from
     * viewer-count messages.
     */
    private int living;

    private void setVideoContainerParam(int width, int height) {
        ViewGroup.LayoutParams params = mStandardGSYVideoPlayer.getLayoutParams();
        params.width = width;
        params.height = height;
        mStandardGSYVideoPlayer.setLayoutParams(params);
    }


    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            // Only code 3 changes the screen, hiding the spinner and poster; every other code is
            // only logged.
            switch (what) {
                case 3:
                    loading.setVisibility(View.GONE);
                    image_lopic.setVisibility(View.GONE);
                    break;
                case 200:
                    Log.i(TAG, "连接成功");
                    break;
                case 10001:
                    Log.i(TAG, "Rotation changed: " + extra);
                    break;
                case 901:
                    Log.i(TAG, "Cache done");
                    break;
                case 30008:
                    Log.e(TAG, "onInfo1: ");
                    break;
                case 30009:
                    Log.e(TAG, "onInfo2: ");

                    break;
            }

        }
    };

    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.e(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };


    private PLOnVideoFrameListener mOnVideoFrameListener = new PLOnVideoFrameListener() {
        @Override
        public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {
            Log.i(TAG, "onVideoFrameAvailable: " + size + ", " + width + " x " + height + ", " + format + ", " + ts);
            // For format 2 only, bytes 19–22 are compared as hex with a fixed marker. On a match,
            // bytes 23–30 are read as a big-endian value and parsed in base 16 to log a timestamp.
            if (format == 2) {
                String strMagicNum = bytesToHex(Arrays.copyOfRange(data, 19, 23));
                if (strMagicNum.equals("74733634")) {
                    String strTimestamp = bytesToHex(Arrays.copyOfRange(data, 23, 31));
                    Log.i(TAG, " timestamp: " + Long.valueOf(strTimestamp, 16));
                }
            }
        }
    };

    /**
     * Each byte becomes two uppercase hex digits, high nibble first; for example {0x0A, 0xFF}
     * gives "0AFF", and an empty array gives "".
     */
    private String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, so both nibble indexes
            // stay within 0–15.
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = hexArray[v >>> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    private PLOnAudioFrameListener mOnAudioFrameListener = new PLOnAudioFrameListener() {
        @Override
        public void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channels, int format, long ts) {
            Log.i(TAG, "onAudioFrameAvailable: " + size + ", " + samplerate + ", " + channels + ", " + format + ", " + ts);
        }
    };

    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            Log.i(TAG, "onBufferingUpdate: " + percent);
        }
    };

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.i(TAG, "Play Completed !");
        }
    };

    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            // Returns false only for -3 and true for every other code, listed or not. Only -2
            // changes the screen: it shows the retry button and poster and hides the spinner.
            switch (errorCode) {
                case -3:
                    Log.e(TAG, "IO Error!");
                    return false;
                case -2:
                    Log.e(TAG, "ERROR_CODE_OPEN_FAILED!");
                    image_retry.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    image_lopic.setVisibility(View.VISIBLE);
                    break;
                case -4:
                    Log.e(TAG, "ERROR_CODE_OPEN_FAILED1!");
                    break;
                case -5:
                    Log.e(TAG, "ERROR_CODE_OPEN_FAILED2!");
                    break;
            }
            return true;
        }
    };


    /**
     * Each controller speed button passes its fixed integer unchanged to setPlaySpeed.
     */
    private MediaController.OnClickSpeedAdjustListener mOnClickSpeedAdjustListener = new MediaController.OnClickSpeedAdjustListener() {

        @Override
        public void onClickNormal() {
            mStandardGSYVideoPlayer.setPlaySpeed(65537);
        }

        @Override
        public void onClickFaster() {
            mStandardGSYVideoPlayer.setPlaySpeed(131073);
        }

        @Override
        public void onClickSlower() {
            mStandardGSYVideoPlayer.setPlaySpeed(65538);
        }
    };


    /***============================分享部分===========================================**/

    @Override
    public void share() {
        shareUtil.showShareDialog(null, this, 3, 14, aid, "", title, desc, poster, -1, handler);
    }

    @Override
    public void sharewx(int i) {
        String shareurl = Constants.SHARE_URL + "channel=14&oid=" + aid;
        UMImage thumb;
        if (TextUtils.isEmpty(poster)) {
            String url = "https://cdn.example/share_thumb.png@share_pic";
            thumb = new UMImage(this, url);
        } else {
            thumb = new UMImage(this, poster);
        }
        UMWeb web = new UMWeb(shareurl);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        if (!TextUtils.isEmpty(desc)) {

            web.setDescription(desc);//描述
        } else {
            web.setDescription(title);//描述
        }

        if (i == 0) {
            //微信好友
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        } else {
            //朋友圈
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        }
    }

}
