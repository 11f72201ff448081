/*
 * Plays a 360° video for one item whose id, title, description, url, poster and "living" flag
 * arrive as intent extras. The living value read in initData picks the render path. At 1, an
 * MDVRLibrary draws onto the GLSurfaceView and an IJK-based MediaPlayerWrapper feeds it a Surface.
 * Otherwise a PanoViewWrapper plays the url, with a PanoUIController running the toolbars. Two
 * network requests answer through the inherited handler into updateUi, which builds the tab pager
 * and re-polls the viewer count every 5 seconds. The full-screen button, the back key and the back
 * image share the isshowportrait flag to grow or shrink the player area, and lifecycle callbacks
 * reach whichever player objects exist.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.jpush.im.android.api.JMessageClient;

import com.asha.vrlib.MD360Director;
import com.asha.vrlib.MD360DirectorFactory;
import com.asha.vrlib.MDVRLibrary;
import com.asha.vrlib.model.BarrelDistortionConfig;
import com.asha.vrlib.model.MDPinchConfig;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.LiveBean;
import com.alvovik.zhangshangxian.beans.LiveInfobean;
import com.alvovik.zhangshangxian.beans.LiveLookBean;
import com.alvovik.zhangshangxian.fragment.IMLivefragment;
import com.alvovik.zhangshangxian.fragment.LiveDescfragment;
import com.alvovik.zhangshangxian.fragment.LiveHistoryFragment;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.alvovik.zhangshangxian.video.CustomProjectionFactory;
import com.alvovik.zhangshangxian.video.MediaPlayerWrapper;
import com.martin.ads.vrlib.PanoMediaPlayerWrapper;
import com.martin.ads.vrlib.PanoViewWrapper;
import com.martin.ads.vrlib.constant.PanoMode;
import com.martin.ads.vrlib.constant.PanoStatus;
import com.martin.ads.vrlib.filters.advanced.FilterType;
import com.martin.ads.vrlib.ui.Pano360ConfigBundle;
import com.martin.ads.vrlib.ui.PanoUIController;
import com.martin.ads.vrlib.utils.UIUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class Live360Activity extends BaseActivity {
    private static final String TAG = "LiveActivity";
    /**
     * Package-private rather than private because the generated binder in this package assigns
     * these fields directly.
     */
    ImageView image_lopic, more, image_retry;
    TextView look_num;
    SlidingTabLayout acHomeTab;
    ViewPager viewpager;
    private LiveHistoryFragment liveHistoryFragment;
    private IMLivefragment imLivefragment;
    private LiveDescfragment liveDescfragment;
    private ArrayList<Fragment> fragments;
    RelativeLayout activity_rlParent;
    private HomeAdapter homeAdapter;
    private int page = 1;
    private List<LiveBean.DataBean> livelist = new ArrayList<>();
    /**
     * Both LayoutParams objects are fetched once in initData and then changed in place by the
     * full-screen, back-key and back-image handlers, which reapply them after each change.
     */
    private ViewGroup.LayoutParams sflayoutParams;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * True while the player area fills its parent and the share button is hidden; false while it
     * is the 16:9 strip under the default layout.
     */
    private boolean isshowportrait = false;
    private String poster;
    private ArrayList<String> tab;
    /**
     * Starts from the intent extra with a default of 0, and only that starting value picks the
     * render path. Viewer-count responses can later move it from 0 to 1 or from 1 to 2, and a
     * value of 2 stops the polling.
     */
    private int living;
    private String desc;
    private String title;
    private ShareUtil shareUtil;
    private String aid;
    private String url;
    private SeekBar seekBar;
    private GLSurfaceView glSurfaceView;
    private RelativeLayout player_toolbar_progress;
    private RelativeLayout player_toolbar_control;

    private Pano360ConfigBundle configBundle;
    private PanoViewWrapper mPanoViewWrapper;
    private PanoUIController mPanoUIController;

    /**
     * Built when the activity is constructed, so it is non-null on both paths. The lifecycle
     * callbacks therefore reach it even when initData took the PanoViewWrapper path and never
     * called init.
     */
    private MediaPlayerWrapper mMediaPlayerWrapper = new MediaPlayerWrapper();

    /**
     * Assigned only on the living == 1 path and stays null otherwise, which is what the null
     * checks in the lifecycle methods rely on.
     */
    private MDVRLibrary mVRLibrary;
    ImageView mImgBufferAnim;

    /**
     * Android requires requestWindowFeature before the content view is set, so the no-title,
     * full-screen and keep-screen-on flags are applied here alongside returning the layout id.
     */
    @Override
    protected int setlayoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_360live;
    }

    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        aid = intent.getStringExtra("aid");
        title = intent.getStringExtra("title");
        desc = intent.getStringExtra("desc");
        url = intent.getStringExtra("url");

        acHomeTab.settexttabselectsize(15);
        acHomeTab.settexttabUnselectsize(15);
        // Unmutes the music stream so the video's audio is audible even if that stream was muted
        // before.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        poster = intent.getStringExtra("poster");
        living = intent.getIntExtra("living", 0);
        shareUtil = new ShareUtil();
        // The viewer count stays hidden in the 16:9 view and becomes visible only when the player
        // area is expanded.
        image_retry.setVisibility(View.GONE);
        look_num.setVisibility(View.GONE);
        // Both requests report back through handler into updateUi. The viewer-count response then
        // schedules the next getlivenumber call itself.
        TouTiaoApplication.getTtApi().getlivedata(aid, handler);
        TouTiaoApplication.getTtApi().getlivenumber(aid, handler);

        mImgBufferAnim = (ImageView) findViewById(R.id.activity_imgBuffer);
        player_toolbar_progress = (RelativeLayout) findViewById(R.id.player_toolbar_progress);
        player_toolbar_control = (RelativeLayout) findViewById(R.id.player_toolbar_control);
        // The play button and progress row are looked up inside the progress toolbar, and the gyro
        // button inside the control toolbar, because their ids are resolved within those parents.
        RelativeLayout video_tool_rlPlayProg = (RelativeLayout) player_toolbar_progress.findViewById(R.id.video_tool_rlPlayProg);
        ToggleButton play_btn = (ToggleButton) player_toolbar_progress.findViewById(R.id.play_btn);
        ToggleButton gyro_btn = (ToggleButton) player_toolbar_control.findViewById(R.id.gyro_btn);
        glSurfaceView = (GLSurfaceView) findViewById(R.id.surface_view);

        // Live path: the VR library must exist before the player is prepared, because its
        // surface-ready callback is what hands the player its Surface.
        if (living == 1) {//直播
            mVRLibrary = createVRLibrary();
            mMediaPlayerWrapper.init();
            // Once the stream is prepared, the buffering image is hidden and the VR library is
            // told the player changed, so it starts drawing frames.
            mMediaPlayerWrapper.setPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    mImgBufferAnim.setVisibility(View.GONE);
                    if (getVRLibrary() != null) {
                        getVRLibrary().notifyPlayerChanged();
                    }
                }
            });
            // Passes the decoded frame size to the VR library so the texture is mapped at the
            // video's real dimensions.
            mMediaPlayerWrapper.getPlayer().setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
                    getVRLibrary().onTextureResize(width, height);
                }
            });
            // Shows the error codes in a toast and returns true, so the player treats the error as
            // handled.
            mMediaPlayerWrapper.getPlayer().setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    String info = String.format("Play Error what=%d extra=%d", what, extra);
                    Toast.makeText(Live360Activity.this, info, Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
            play_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The play button acts only on the two status codes checked here, pausing on
                    // one and starting on the other; a click in any other status does nothing.
                    if (mMediaPlayerWrapper.getmStatus() == 3) {
                        mMediaPlayerWrapper.pause();
                    } else if (mMediaPlayerWrapper.getmStatus() == 4) {
                        mMediaPlayerWrapper.start();
                    }
                }
            });
            // With an empty url no source is opened and prepare is not called, so the prepared
            // listener cannot hide the buffering image.
            if (!TextUtils.isEmpty(url)) {
                mMediaPlayerWrapper.openRemoteFile(Uri.parse(url).toString());
                mMediaPlayerWrapper.getPlayer().setLooping(true);
                mMediaPlayerWrapper.prepare();
            }
            // Flips between touch and motion control; the library starts in motion mode, so the
            // first tap switches to touch.
            gyro_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // switch interactive mode
                    if (mVRLibrary.getInteractiveMode() == MDVRLibrary.INTERACTIVE_MODE_TOUCH) {
                        mVRLibrary.switchInteractiveMode(Live360Activity.this, MDVRLibrary.INTERACTIVE_MODE_MOTION);
                    } else {
                        mVRLibrary.switchInteractiveMode(Live360Activity.this, MDVRLibrary.INTERACTIVE_MODE_TOUCH);
                    }
                }
            });
            // On this path the playback progress row is made INVISIBLE, which still keeps its
            // space in the toolbar layout.
            video_tool_rlPlayProg.setVisibility(View.INVISIBLE);
        }else{//回放
            // PanoViewWrapper path: plane mode off, default hotspot marked for removal, and the
            // intent url used as the file path.
            configBundle =  Pano360ConfigBundle.newInstance();
            configBundle.setPlaneModeEnabled( false );

            configBundle.setRemoveHotspot(true);
            configBundle.setFilePath( url );
            // The buffering image is shown only when the bundle is not in image mode; for a still
            // image nothing needs buffering.
            UIUtils.setBufferVisibility(mImgBufferAnim,!configBundle.isImageModeEnabled());
            mPanoUIController = new PanoUIController(player_toolbar_control,player_toolbar_progress,this,configBundle.isImageModeEnabled());
            Bitmap bitmap = null;
            // Only when bit 0x10 of the bundle's mime type is set is a Bitmap read from the
            // "bitmap" extra; otherwise null goes to the wrapper.
            if((configBundle.getMimeType() & 0x10) !=0){
                Intent intent1 = getIntent();
                bitmap =  (Bitmap) intent1.getParcelableExtra("bitmap");
            }

            // The config, surface and bitmap are all set before init, which builds the viewer from
            // them.
            mPanoViewWrapper = PanoViewWrapper.with(this)
                    .setConfig( configBundle )
                    .setGlSurfaceView(glSurfaceView)
                    .setBitmap( bitmap )
                    .init();
            mPanoViewWrapper.getStatusHelper().setPanoDisPlayMode(PanoMode.SINGLE_SCREEN);
            if(configBundle.isRemoveHotspot()) {
                mPanoViewWrapper.removeDefaultHotSpot();
            }

            // Every touch restarts the controller's auto-hide timer, and the wrapper's handler
            // decides whether the event is consumed.
            glSurfaceView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mPanoUIController.startHideControllerTimer();
                    return mPanoViewWrapper.handleTouchEvent(event);
                }
            });
            mPanoUIController.setAutoHideController( true );
            // The callback connects the controller's buttons and progress bar to the wrapper's
            // status helper, media player and renderer.
            mPanoUIController.setUiCallback(new PanoUIController.UICallback() {
                @Override
                public void requestScreenshot() {
                    mPanoViewWrapper.getTouchHelper().shotScreen();
                }

                @Override
                public void requestFinish() {
                    finish();
                }

                @Override
                public void changeDisPlayMode() {

                    // Any mode other than dual screen switches to dual, so the first press after
                    // the SINGLE_SCREEN set above goes to dual.
                    if(mPanoViewWrapper.getStatusHelper().getPanoDisPlayMode() == PanoMode.DUAL_SCREEN){
                        mPanoViewWrapper.getStatusHelper().setPanoDisPlayMode(PanoMode.SINGLE_SCREEN);
                    }else{
                        mPanoViewWrapper.getStatusHelper().setPanoDisPlayMode(PanoMode.DUAL_SCREEN);
                    }
                }

                @Override
                public void changeInteractiveMode() {
                    if(mPanoViewWrapper.getStatusHelper().getPanoInteractiveMode() == PanoMode.MOTION){
                        mPanoViewWrapper.getStatusHelper().setPanoInteractiveMode(PanoMode.TOUCH);
                    }else{
                        mPanoViewWrapper.getStatusHelper().setPanoInteractiveMode(PanoMode.MOTION);
                    }
                }

                @Override
                public void changePlayingStatus() {
                    // Only PLAYING and PAUSED_BY_USER are toggled; a press in any other status is
                    // ignored.
                    if(mPanoViewWrapper.getStatusHelper().getPanoStatus() == PanoStatus.PLAYING){
                        mPanoViewWrapper.getMediaPlayer().pauseByUser();
                    }else if(mPanoViewWrapper.getStatusHelper().getPanoStatus() == PanoStatus.PAUSED_BY_USER){
                        mPanoViewWrapper.getMediaPlayer().start();
                    }

                }

                @Override
                public void playerSeekTo(int position) {
                    mPanoViewWrapper.getMediaPlayer().seekTo(position);
                }

                @Override
                public int getPlayerDuration() {
                    return mPanoViewWrapper.getMediaPlayer().getDuration();
                }

                @Override
                public int getPlayerCurrentPosition() {
                    return mPanoViewWrapper.getMediaPlayer().getCurrentPosition();
                }

                @Override
                public void addFilter(FilterType type) {
                    // The requested type is not passed on; the renderer's switchFilter runs for
                    // every type.
                    mPanoViewWrapper.getRenderer().switchFilter();
                }
            });
            // Gives the touch helper the controller so touches on the panorama can reach the
            // controller as well.
            mPanoViewWrapper.getTouchHelper().setPanoUIController( mPanoUIController );
            // The player callback is registered only for video; in image mode there is no playback
            // progress, so only the hide timer is started.
            if(! configBundle.isImageModeEnabled() ){
                mPanoViewWrapper.getMediaPlayer().setPlayerCallback(new PanoMediaPlayerWrapper.PlayerCallback() {
                    @Override
                    public void updateProgress() {
                        mPanoUIController.updateProgress();
                    }

                    // Fires when playback info becomes available: the buffering image goes away,
                    // the toolbar's hide countdown starts, and the controller fills in its info.
                    @Override
                    public void updateInfo() {
                        UIUtils.setBufferVisibility(mImgBufferAnim,false);
                        mPanoUIController.startHideControllerTimer();
                        mPanoUIController.setInfo();
                    }

                    // When the player asks to finish, the surface and progress toolbar are hidden
                    // but the activity stays open.
                    @Override
                    public void requestFinish() {
                        glSurfaceView.setVisibility(View.GONE);
                        player_toolbar_progress.setVisibility(View.GONE);

                    }
                });
            }else{
                mPanoUIController.startHideControllerTimer();
            }
        }
        /**
         * 加载直播封面
         */
        Glide.with(this)
                .load(poster)
                .into(image_lopic);
        // The height is computed in integers with division first. A 1080 px width gives 1080 / 16
        // = 67, and 67 * 9 = 603 px, slightly under the exact 607.5.
        layoutParams = activity_rlParent.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(this);
        layoutParams.height = ScreenUtil.getScreenWidth(this) / 16 * 9;
        activity_rlParent.setLayoutParams(layoutParams);
        // The GL surface gets the same width and 16:9 height as its parent container so the two
        // stay aligned.
        sflayoutParams = glSurfaceView.getLayoutParams();
        sflayoutParams.width = ScreenUtil.getScreenWidth(this);
        sflayoutParams.height = ScreenUtil.getScreenWidth(this) / 16 * 9;
        glSurfaceView.setLayoutParams(sflayoutParams);

        Glide.with(this)
                .load(poster)
                .into(image_lopic);
        // Toggles the player area between the 16:9 strip and filling its parent, updating the
        // container and the surface together.
        findViewById(R.id.img_full_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing back to 16:9 brings back the share button and hides the viewer count.
                if (isshowportrait) {//全屏
                    isshowportrait = false;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ScreenUtil.getScreenWidth(Live360Activity.this) / 16 * 9;
                    activity_rlParent.setLayoutParams(layoutParams);

                    sflayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    sflayoutParams.height = ScreenUtil.getScreenWidth(Live360Activity.this) / 16 * 9;
                    glSurfaceView.setLayoutParams(sflayoutParams);
                    more.setVisibility(View.VISIBLE);
                    look_num.setVisibility(View.GONE);
                } else {//半屏
                    // Expanding fills the parent, hides the share button and shows the viewer
                    // count.
                    isshowportrait = true;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    activity_rlParent.setLayoutParams(layoutParams);

                    sflayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    sflayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    glSurfaceView.setLayoutParams(sflayoutParams);
                    more.setVisibility(View.GONE);
                    look_num.setVisibility(View.VISIBLE);
                }
                activity_rlParent.setLayoutParams(layoutParams);
            }
        });

    }
    private int i = 0;


    /**
     * Receives the two network responses, identified by msg.what: one carries the item info used
     * to build the tabs, the other carries the viewer count.
     */
    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10306:
                LiveInfobean.DataBean data = (LiveInfobean.DataBean) msg.obj;
                if (data != null) {

                    data.getZburl();
                    living = data.getLiving();
                    poster = data.getLitpic();
                    Glide.with(this)
                            .load(poster)
                            .into(image_lopic);

                }
                // A null info response returns before any tab is built, so the pager stays without
                // an adapter.
                if (data == null) break;
                // The tab titles and fragments are rebuilt on every info response. The interaction
                // tab and its fragment are added only when getInteract() returns 1.
                tab = new ArrayList<>();
                fragments = new ArrayList<>();
                tab.add("介绍");
                tab.add("直播回顾");
                if (data.getInteract() == 1) {//是否开启互动
                    tab.add("互动");
                    imLivefragment = IMLivefragment.newInstance(0, aid, data.getChatroom());
                    fragments.add(imLivefragment);
                }
                liveDescfragment = LiveDescfragment.newInstance(1, aid);
                liveHistoryFragment = LiveHistoryFragment.newInstance(2, aid);
                fragments.add(liveDescfragment);

                fragments.add(liveHistoryFragment);
                //将数据传给viewpger
                homeAdapter = new HomeAdapter(getSupportFragmentManager(), fragments, tab);
                viewpager.setAdapter(homeAdapter);
                // Keeps up to three pages alive off screen, which covers every fragment this list
                // can hold, so switching tabs never recreates them.
                viewpager.setOffscreenPageLimit(3);
                acHomeTab.setViewPager(viewpager);
                // imLivefragment is only created under the same getInteract() == 1 condition, so
                // it is non-null here.
                if (data.getInteract() == 1) {
                    int zan = data.getIszan();
                    //更新点赞数数据
                    imLivefragment.updatazan(zan);
                }
                break;
            case 10295:
                LiveLookBean.DataBean obj = (LiveLookBean.DataBean) msg.obj;
                if (obj != null) {
                    // The server's living value moves the local state only forward, 0 to 1 or 1 to
                    // 2; any other combination keeps the current value.
                    if (living == 0 && obj.getLiving() == 1) {
                        living = 1;
                        if (!TextUtils.isEmpty(url)) {
                        }
                    } else if (living == 1 && obj.getLiving() == 2) {
                        living = 2;
                        if (!TextUtils.isEmpty(url)) {
                        }
                    }
                    i++;
                    // Until living reaches 2, each response shows the current count and schedules
                    // another request 5000 ms later, and that request's response schedules the
                    // next. At 2 the label switches to the cumulative count and no further request
                    // is scheduled.
                    if (living != 2) {
                        if (look_num != null) look_num.setText("观看人数：" + obj.getView());
                        if (handler != null)
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    TouTiaoApplication.getTtApi().getlivenumber(aid, handler);
                                }
                            }, 5000);
                    } else {
                        if (look_num != null) look_num.setText("累计观看人数：" + obj.getView());
                    }
                }
                break;
        }
    }

    /**
     * The binder routes clicks on more, image_retry and image_black here, and this method tells
     * them apart by view id.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.more://分享
                shareUtil.showShareDialog(null, this, 3, 14, aid, "", title, desc, poster, -1, handler);
                break;
            case R.id.image_retry://重试
                image_retry.setVisibility(View.GONE);
                break;
            // In the expanded state the back image only restores the 16:9 strip; otherwise it
            // calls goHome.
            case R.id.image_black:
                if (isshowportrait) {//全屏
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ScreenUtil.getScreenWidth(this) / 16 * 9;
                    activity_rlParent.setLayoutParams(layoutParams);
                    more.setVisibility(View.VISIBLE);
                    look_num.setVisibility(View.GONE);
                    isshowportrait = false;
                } else {
                    goHome();
                }
                break;
        }
    }

    /**
     * Mirrors the back-image click: first restore the 16:9 strip, then leave on a second press.
     */
    @Override
    public void onBackPressed() {
        if (isshowportrait) {//全屏
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtil.getScreenWidth(this) / 16 * 9;
            activity_rlParent.setLayoutParams(layoutParams);
            more.setVisibility(View.VISIBLE);
            look_num.setVisibility(View.GONE);
            isshowportrait = false;
        } else {
            goHome();
        }
    }

    /**
     * Each player object is resumed only if the chosen path created it; the null checks separate
     * the live objects from the PanoViewWrapper.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaPlayerWrapper != null) {
            mMediaPlayerWrapper.resume();
        }
        if (mVRLibrary != null) mVRLibrary.onResume(this);
        if(mPanoViewWrapper != null)
            mPanoViewWrapper.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaPlayerWrapper != null) {
            mMediaPlayerWrapper.pause();
        }
        if(mPanoViewWrapper != null)
            mPanoViewWrapper.onPause();
        if (mVRLibrary != null) mVRLibrary.onPause(this);

    }


    /**
     * Releases the media player, the VR library and the pano wrapper, whichever exist, and
     * unregisters this activity from JMessageClient events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayerWrapper != null) mMediaPlayerWrapper.destroy();
        if (mVRLibrary != null) mVRLibrary.onDestroy();
        if(mPanoViewWrapper != null)
            mPanoViewWrapper.releaseResources();
        JMessageClient.unRegisterEventReceiver(this);
    }

    /**
     * Builds the live-path VR library on the surface_view GLSurfaceView with normal display,
     * motion control and video input. Its surface-ready callback is the only place the player
     * receives its Surface. Pinch zoom is limited to a scale between 1 and 8, and barrel
     * distortion starts off.
     */
    public MDVRLibrary createVRLibrary() {
        return MDVRLibrary.with(this)
                .displayMode(MDVRLibrary.DISPLAY_MODE_NORMAL)
                .interactiveMode(MDVRLibrary.INTERACTIVE_MODE_MOTION)
                .asVideo(new MDVRLibrary.IOnSurfaceReadyCallback() {
                    @Override
                    public void onSurfaceReady(Surface surface) {
                        mMediaPlayerWrapper.setSurface(surface);
                    }
                })
                .ifNotSupport(new MDVRLibrary.INotSupportCallback() {
                    @Override
                    public void onNotSupport(int mode) {

                    }
                })
                .pinchConfig(new MDPinchConfig().setMin(1.0f).setMax(8.0f).setDefaultValue(0.1f))
                .pinchEnabled(true)
                .directorFactory(new MD360DirectorFactory() {
                    // Every eye's director starts with a pitch of 90, so the initial view is
                    // turned by that angle rather than level.
                    @Override
                    public MD360Director createDirector(int index) {
                        return MD360Director.builder().setPitch(90).build();
                    }
                })
                .projectionFactory(new CustomProjectionFactory())
                .barrelDistortionConfig(new BarrelDistortionConfig().setDefaultEnabled(false).setScale(0.95f))
                .build((GLSurfaceView) findViewById(R.id.surface_view));
    }

    /**
     * Used by the player listeners; returns null whenever the PanoViewWrapper path was taken.
     */
    public MDVRLibrary getVRLibrary() {
        return mVRLibrary;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // only the live branch creates the VR library
        if (mVRLibrary != null) mVRLibrary.onOrientationChanged(this);
    }


    /**
     * Forwards the like state to whichever of the two fragments has been created by updateUi.
     */
    @Override
    public void updatazan(int iszan) {
        if (imLivefragment != null) imLivefragment.updatazan(iszan);
        if (liveDescfragment != null) liveDescfragment.updatazan(iszan);

    }


    /**
     * Opens the same share dialog as the more button, with the same arguments.
     */
    @Override
    public void share() {
        shareUtil.showShareDialog(null, this, 3, 14, aid, "", title, desc, poster, -1, handler);
    }


    /**
     * Builds the share link from Constants.SHARE_URL, channel 14 and the item id. The poster is
     * the thumbnail, with a fixed image when the poster is empty, and the description falls back
     * to the title when desc is empty. A wxfriends value of 0 shares to WeChat chat, and any other
     * value shares to WeChat Moments.
     */
    @Override
    public void sharewx(int wxfriends) {
        String shareurl = Constants.SHARE_URL + "channel=14&oid=" + aid;
        String img = poster;
        if (TextUtils.isEmpty(img)) {
            img = "https://cdn.example/nearby_default_share.png@share_pic";
        }
        UMImage image = new UMImage(this, img);
        UMWeb web = new UMWeb(shareurl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        if (!TextUtils.isEmpty(desc)) {
            web.setDescription(desc);//描述
        } else {
            web.setDescription(title);//描述
        }
        if (wxfriends == 0)
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        else
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();

    }
}
