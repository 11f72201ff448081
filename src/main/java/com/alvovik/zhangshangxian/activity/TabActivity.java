/*
 * Runs the app's bottom-tab screen: a radio group swaps four fragments in one container, a side
 * drawer holds a pull-to-refresh grid, and a post popup opens from its own tab. initData runs SDK
 * setup, fragment creation, listener wiring, the drawer list, an update check and deep-link
 * routing in a fixed order. Network replies come back as Handler messages, and updateUi dispatches
 * them by their what code to the drawer list or to the update logic. Tab state is kept in position
 * (the tab just checked) and mPosition (the tab tiktokShow themes for). showTikTok, set through
 * showTiktokView, switches the bars and tab icons between a dark set and a light set.
 */
package com.alvovik.zhangshangxian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZUserActionStandard;
import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HSBAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.bean.HSBBean;
import com.alvovik.zhangshangxian.bean.HSBData;
import com.alvovik.zhangshangxian.bean.UpdateBean;
import com.alvovik.zhangshangxian.bean.UpdateData;
import com.alvovik.zhangshangxian.cache.CacheModelUtil;
import com.alvovik.zhangshangxian.constant.Config;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.fragment.HomeFragment;
import com.alvovik.zhangshangxian.fragment.HomeHelpFragment;
import com.alvovik.zhangshangxian.fragment.HomeLocFragment;
import com.alvovik.zhangshangxian.fragment.HomeMefragment;
import com.alvovik.zhangshangxian.utils.AppInfoUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ParseMD5;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.alvovik.zhangshangxian.utils.VideoTrimmerUtil;
import com.alvovik.zhangshangxian.video.JZExoPlayer;
import com.alvovik.zhangshangxian.widget.PostPopupwindow;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.NoScrollGridView;
import com.qq.e.comm.managers.GDTADManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.common.QueuedWork;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.ycbjie.ycupdatelib.UpdateFragment;

import java.util.ArrayList;
import java.util.List;

public class TabActivity extends BaseActivity implements
        PullToRefreshView.OnRefreshListener, HomeFragment.FragmentChangeBlock {

    /**
     * Static handle assigned first in initData; initFragment reads the window through it, so it
     * must be set before that call.
     */
    public static TabActivity activity;
    FrameLayout frameLayout;
    RadioGroup RadioGBottem;
    RadioButton tabHomeBg;
    RadioButton tab_post;
    RadioButton tab_help;
    RadioButton tab_nearby;
    RadioButton tab_my_bg;
    ImageView statusImageBar;
    DrawerLayout drawerlayout;
    /**
     * Index into fragments for the last checked tab: 0 home, 1 help, 2 nearby, 3 my. The post tab
     * has no case in the listener, so checking it leaves this value unchanged.
     */
    private int position = 0;
    private ArrayList<RadioButton> radioButtons;

    private BaseFragment tempFragment;
    private ArrayList<BaseFragment> fragments;


    private ImageView leftImage;
    private TextView titleTextView;
    private LinearLayout leftLayout;
    // 下拉滑动 stard
    private PullToRefreshView pullToRefreshView;
    private NoScrollGridView noScrollGridView;
    private List<HSBBean> hsbs;
    private HSBAdapter mHSBAdapter;
    /**
     * Reset to 1 by onRefresh; isRefreshing is true from getHSBDataFromNet until resultHSBlist
     * runs.
     */
    protected int PAGE = 1;
    protected final int FIRST = 1;
    protected boolean isRefreshing = false;
    // 下拉滑动 end
    private Animation home_tab_anim;

    private PostPopupwindow postPopupwindow;

    /**
     * REFRESH_START is compared against Message.what in updateUi, so it acts as a message code,
     * not a duration.
     */
    protected long REFRESH_DELAY_START = 500L;
    protected int REFRESH_START = 2000;

    private Window window;

    /**
     * Payload of the last update reply, kept after updateUi reads its config and version fields.
     */
    private UpdateData data;
    /**
     * Dark-theme flag changed only through showTiktokView; tiktokShow applies the dark set only
     * while mPosition is 0.
     */
    private Boolean showTikTok = false;
    /**
     * Tab index that tiktokShow checks; the tab listener changes it under its own condition, so it
     * can differ from position.
     */
    private int mPosition = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewGroup.LayoutParams layoutParams =
                statusImageBar.getLayoutParams();
        // The title bar image grows by the status bar height, so with fitsSystemWindows off it
        // also fills the area behind the status bar.
        layoutParams.height += ImmersionBar.getStatusBarHeight(this);
        statusImageBar.setLayoutParams(layoutParams);
        ImmersionBar.with(this)
                .statusBarView(R.id.titlebar)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(false)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void getDataForNet() {

    }


    @Override
    protected void initData() {
        // The order matters: initFragment needs activity and builds the fragment list and window
        // that the tab listener in initListener uses. initHsb creates the adapter and refresh view
        // that resultHSBlist later touches.
        activity = this;
        initThirdSdk();
        initFragment();
        initAnimation();
        initListener();
        initHsb();
        getUpVerSion();
        webLinkOpenData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_home_tab;
    }

    private void initAnimation() {
        home_tab_anim = AnimationUtils.loadAnimation(this,
                R.anim.home_tab_rotate);
        // A linear interpolator gives the rotation a constant speed, and fillAfter keeps the view
        // at its final angle when the animation ends.
        LinearInterpolator lin = new LinearInterpolator();
        home_tab_anim.setInterpolator(lin);
        home_tab_anim.setFillAfter(true);
        home_tab_anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    @Override
    protected void updateUi(Message msg) {
        // REFRESH_START shows the spinner and fetches the drawer list; the reply comes back as one
        // of the next two codes.
        if (msg.what == REFRESH_START) {
            pullToRefreshView.setRefreshing(true);
            getHSBDataFromNet();
        } else if (msg.what == 10116) {
            // 10116 carries the parsed list. 10117 passes null, so resultHSBlist still stops the
            // spinner but keeps the current items.
            resultHSBlist((HSBData) msg.obj);
        } else if (msg.what == 10117) {
            resultHSBlist(null);
        } else if (msg.what == 20484) {
            // 20484 is posted by getUpVerSion one second after startup. It passes this handler so
            // the API can post its reply back here.
            TouTiaoApplication.getTtApi().updatev6(handler);
        } else if (msg.what == 10080) {
            UpdateBean updateBean = (UpdateBean) msg.obj;
            if (updateBean != null) {
                data = updateBean.getData();
                if (data != null) {
                    UpdateData.ConfigBean config = data.getConfig();
                    if (config != null) {
                        // Both upload limits are copied only when both are non-zero, so a reply
                        // missing either one keeps the current pair.
                        if (config.getUploadminiVideo_limit_time() != 0 && config.getUploadVideo_limit_time() != 0) {
                            VideoTrimmerUtil.uploadminiVideo_limit_time = config.getUploadminiVideo_limit_time();
                            VideoTrimmerUtil.uploadVideo_limit_time = config.getUploadVideo_limit_time();
                        }
                        UpdateData.ConfigBean.IndexHeadBean indexHeadBean = config.getIndex_head();
                        // Header styling is applied only when a background image is given. It is
                        // stored in static Config fields (the tab listener later reads
                        // Config.backgroundImg) and loaded into the title bar image.
                        if (indexHeadBean != null && !TextUtils.isEmpty(indexHeadBean.getBackgroundImg())) {
                            Config.backgroundImg = config.getIndex_head().getBackgroundImg();
                            Config.searchImgHD = config.getIndex_head().getSearchImgHD();
                            Config.fontColor = config.getIndex_head().getFontColor();
                            Config.hoverColor = config.getIndex_head().getHoverColor();
                            Glide.with(this).load(Config.backgroundImg).into(statusImageBar);
                        }
                    }
                }
                if (data != null) {
                    String version = data.getVersion();
                    String limitVersion = data.getLimitVersion();
                    int AppVersionCode = AppInfoUtil.getVersionCode(this);
                    // The version name loses its dots and is compared with the installed
                    // versionCode, so both must follow the same scheme: "2.3.1" becomes 231. A
                    // string with other non-digit characters throws NumberFormatException here.
                    int version1 = Integer.valueOf(version.replace(".", ""));
                    int limitVersionCode;
                    if (!TextUtils.isEmpty(limitVersion)) {
                        limitVersionCode = Integer.valueOf(limitVersion.replace(".", ""));
                    } else {
                        // With no limit version, the limit equals the installed code, so the limit
                        // test below is false and the server's update flag is used unchanged.
                        limitVersionCode = AppVersionCode;
                    }
                    TouTiaoApplication.urlownload = data.getUrl();
                    int app_update = data.getUpdate();
                    // Example: installed 230, version 231, limit 231, update 0. Since 230 < 231 a
                    // dialog shows, and since 230 < 231 the limit forces update to 1. With limit
                    // 200 the flag stays 0, and the update is optional.
                    if (AppVersionCode < version1) {
                        // below the minimum supported version the update is forced
                        if (app_update != 1 && AppVersionCode < limitVersionCode) {
                            app_update = 1;
                        }
                        boolean check = app_update == 1 ? true : false;
                        // check is true when the update is forced and is passed to the update
                        // dialog together with the download URL, a tag built from version1, and
                        // the description.
                        UpdateFragment.showFragment(TabActivity.this, check, data.getUrl(), "toutiao_" + version1, data.getDescription(), "com.alvovik.zhangshangxian");
                    }
                }
            }
        }
    }

    private void initFragment() {
        // The list order fixes the index each tab maps to in the listener; a reorder here must be
        // matched in the switch cases.
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new HomeFragment());
        fragments.add(new HomeHelpFragment());
        fragments.add(new HomeLocFragment());
        fragments.add(new HomeMefragment());

        window = activity.getWindow();
        // Android applies setStatusBarColor only when the window draws system bar backgrounds and
        // is not translucent. These flags make the later color calls in tiktokShow and the tab
        // listener take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public DrawerLayout gethsbview() {
        return drawerlayout;
    }

    private void initListener() {
        RadioGBottem.check(R.id.RadioG_Bottem);
        // This list holds the buttons in order home, help, post, nearby, my, which is not the
        // fragment index order, so position cannot index it.
        radioButtons = new ArrayList<RadioButton>();
        radioButtons.add(tabHomeBg);
        radioButtons.add(tab_help);
        radioButtons.add(tab_post);
        radioButtons.add(tab_nearby);
        radioButtons.add(tab_my_bg);
        RadioGBottem
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onCheckedChanged(RadioGroup group,
                                                 int checkedId) {
                        // The drawer can be opened only on the home tab; every other tab locks it
                        // closed.
                        switch (checkedId) {
                            case R.id.tab_home_bg:
                                position = 0;
                                drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                                break;
                            case R.id.tab_nearby:
                                position = 2;
                                drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                break;
                            case R.id.tab_help:
                                position = 1;
                                drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                break;

                            case R.id.tab_my_bg:
                                position = 3;
                                drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                break;
                            default:
                                break;
                        }
                        // mPosition moves only when the two indexes sum to at most 3. For example,
                        // from 0 to 3 the sum is 3, so mPosition becomes 3 and the light theme is
                        // applied. From 3 to 2 the sum is 5, so mPosition stays 3.
                        if (mPosition != position) {
                            if (position + mPosition <= 3 && (position != 1 || position != 2)) {
                                mPosition = position;
                                tiktokShow();
                            }
                            // When leaving home with a header image configured, the status bar is
                            // forced to white.
                            if (position > 0 && Config.backgroundImg != null) {
                                window.setStatusBarColor(Color.parseColor("#FFFFFF"));
                            }
                        }
                        // The switch runs on every check change, even when position did not
                        // change; switchFragment then only releases videos.
                        BaseFragment fragment = getFragment(position);
                        switchFragment(tempFragment, fragment, position);
                    }
                });
        // Each click on the home button, including the one that selects the tab, asks HomeFragment
        // to refresh.
        tabHomeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment f = (HomeFragment)
                        getFragment(0);
                f.autoRefresh();
            }
        });
        // If this changes the checked state, the group listener runs and shows HomeFragment, which
        // is why fragments and window must already exist.
        tabHomeBg.setChecked(true);
        tab_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login the post tab opens the login screen instead of the popup.
                if (LoginInfoUtil.isLogin()) {
                    showpostpopupwindow();
                } else {
                    Intent intent = new Intent(TabActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The drawer starts locked closed; the home case in the listener unlocks it once that tab
        // is checked.
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    public void gonearfragment() {
        promptDialog.showSuccessDelay("发布成功", 1000);

    }

    public void gonewfragment() {
        // Checking the home button runs the group listener, so this returns to HomeFragment before
        // the success prompt shows for 1000 ms.
        RadioGBottem.check(R.id.tab_home_bg);
        promptDialog.showSuccessDelay("发布成功", 1000);

    }

    /**
     * Returns null when the list is missing or empty; an index outside 0 to 3 throws from
     * ArrayList.get.
     */
    private BaseFragment getFragment(int position) {
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(position);
        }
        return null;
    }


    private void switchFragment(BaseFragment fragmented, BaseFragment nextFragment, int p) {
        // Videos are released before any switch, even when the target is the current fragment, so
        // playback never continues in a hidden fragment.
        JZVideoPlayer.releaseAllVideos();
        if (tempFragment != nextFragment) {
            // tempFragment is updated before the transaction, so a later call compares against the
            // new fragment even if this commit has not run yet.
            tempFragment = nextFragment;
            if (nextFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager()
                        .beginTransaction();
                if (!nextFragment.isAdded()) {
                    if (fragmented != null) {
                        transaction.hide(fragmented);
                    }
                    // A fragment is added on its first visit and only shown later, so each
                    // fragment keeps its views while hidden. commitAllowingStateLoss lets the
                    // switch go through after the activity state has been saved.
                    transaction.add(R.id.frame_context, nextFragment).commitAllowingStateLoss();

                } else {
                    if (fragmented != null) {
                        transaction.hide(fragmented);
                    }
                    transaction.show(nextFragment).commitAllowingStateLoss();
                }
            }
        }
    }

    public void onclick(View v) {
        switch (v.getId()) {

            // Reached through the click listener set up by the view binder; it closes the drawer.
            case R.id.v_top_leftlayout:
                drawerlayout.closeDrawers();
                break;
        }
    }

    public void showpostpopupwindow() {
        // The popup is created and initialized once, then reused; the isShowing check keeps
        // repeated taps from opening it twice.
        if (postPopupwindow == null) {
            postPopupwindow = new PostPopupwindow(this);
            postPopupwindow.init();
        }
        if (!postPopupwindow.isShowing()) {
            postPopupwindow.showMoreWindow();
        }
    }

    protected String getUpdate(String sptime) {
        SharedPreferences sp = TouTiaoApplication.getSp();
        // If no refresh time is stored yet, the current time is used, so the label reads as just
        // updated.
        long time = sp.getLong(sptime,
                System.currentTimeMillis());
        String str = UpdateTimeUtil.updateTime(time);

        return str;
    }


    @Override
    public void onRefresh() {
        // A pull to refresh restarts at page 1 before fetching again.
        PAGE = 1;
        getHSBDataFromNet();
    }

    private void getHSBDataFromNet() {
        isRefreshing = true;
        SharedPreferences sp = TouTiaoApplication.getSp();
        SharedPreferences.Editor edit = sp.edit();
        // The timestamp is written when the request starts, not when it succeeds, so the
        // refresh-time label shows the last attempt.
        edit.putLong(SpConstant.SP_UPDATE_HSB,
                System.currentTimeMillis()).commit();
        TouTiaoApplication.getTtApi().hsblist(handler);
    }

    @SuppressWarnings("unchecked")
    private void resultHSBlist(HSBData hsbData) {

        // The spinner is stopped before the null and empty checks, so a failed or empty reply
        // still ends the refresh.
        pullToRefreshView.setRefreshing(false);
        isRefreshing = false;
        if (hsbData == null || hsbData.getHsbs() == null) {
            return;
        }
        List<HSBBean> jsonList = hsbData.getHsbs();
        if (jsonList.size() == 0) {
            return;
        }
        // checkVersion must run before the cache write below, because it compares the new list
        // with the previously cached one.
        checkVersion(jsonList);
        CacheModelUtil.getInstance(this).putCacheObject(
                ParseMD5
                        .parseStrToMd5U32("?m=Toutiao&c=Service&a=hsblist"), hsbData.getHsbs(),
                false, true, -1);
        hsbs = hsbData.getHsbs();
        mHSBAdapter.setList(hsbs);
    }

    @SuppressWarnings("unchecked")
    private void checkVersion(List<HSBBean> hsbs) {
        List<HSBBean> list = (List<HSBBean>) CacheModelUtil
                .getInstance(this).getCacheObject(
                        ParseMD5.parseStrToMd5U32("?m=Toutiao&c=Service&a=hsblist"));
        if (list == null || list.size() == 0) {
            return;
        }
        for (HSBBean hsbBaseInfo : hsbs) {
            for (HSBBean baseInfo : list) {
                if (hsbBaseInfo.getId().equals(baseInfo.getId())) {
                    if (hsbBaseInfo.getVersion() != baseInfo.getVersion()) {
                        mHSBAdapter.deleteCache(hsbBaseInfo.getId());
                    }
                    break;
                }
            }
        }

    }

    private void getUpVerSion() {
        // Delays the update request by 1000 ms; updateUi handles code 20484 when the delay ends.
        handler.sendEmptyMessageDelayed(20484, 1000);
    }


    @SuppressWarnings("unchecked")
    private void initHsb() {
        // The cached list is read before the adapter exists. The grid is filled only when
        // resultHSBlist gets the request started at the end of this method.
        hsbs = (List<HSBBean>) CacheModelUtil
                .getInstance(this).getCacheObject(
                        ParseMD5.parseStrToMd5U32("?m=Toutiao&c=Service&a=hsblist"));
        leftLayout = (LinearLayout) this.findViewById(R.id.v_top_leftlayout);
        leftImage = (ImageView) this.findViewById(R.id.v_top_leftimage);
        titleTextView = (TextView) this.findViewById(R.id.v_top_title);
        leftLayout.setVisibility(View.VISIBLE);
        titleTextView.setText("华商报");
        pullToRefreshView = (PullToRefreshView) this
                .findViewById(R.id.ac_hsb_framelayout);
        noScrollGridView = (NoScrollGridView) this
                .findViewById(R.id.ac_hsb_nsgridview);
        mHSBAdapter = new HSBAdapter(this);
        noScrollGridView.setAdapter(mHSBAdapter);
        pullToRefreshView.setOnRefreshListener(this);
        // The refresh view asks for its time label through this callback, which formats the
        // timestamp saved by getHSBDataFromNet.
        pullToRefreshView
                .setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {
                    @Override
                    public void time() {
                        pullToRefreshView
                                .setmTime(getUpdate(SpConstant.SP_UPDATE_HSB));
                    }
                });
        getHSBDataFromNet();

    }

    private void webLinkOpenData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only VIEW intents with a data URI are routed; the query parameter channel picks the
        // target screen and oid is passed along as the item id.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data != null) {
                String channel = data.getQueryParameter("channel");
                String oid = data.getQueryParameter("oid");
                // Channels 1 and 8 both open NewsAtlasActivity. An unknown or missing channel
                // opens nothing and leaves this screen showing.
                if ("1".equals(channel)) {
                    Intent intent1 = new Intent(this, NewsAtlasActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("aid", oid);
                    intent1.putExtra("isN", true);
                    this.startActivity(intent1);
                } else if ("2".equals(channel)) {
                    Intent intent1 = new Intent(this, NewImagesActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("aid", oid);
                    intent1.putExtra("isN", true);
                    this.startActivity(intent1);
                } else if ("3".equals(channel)) {
                    Intent intent1 = new Intent(this, NewVedioActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("aid", oid);
                    intent1.putExtra("isN", true);
                    this.startActivity(intent1);
                } else if ("4".equals(channel)) {
                    Intent intent1 = new Intent(this, NewSpecialActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("aid", oid);
                    intent1.putExtra("isN", true);
                    this.startActivity(intent1);
                } else if ("6".equals(channel)) {
                    // Channels 6 and 7 pass oid under the extra key "id" instead of "aid".
                    Intent intent1 = new Intent(this, NearActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("id", oid);
                    intent1.putExtra("isN", true);
                    this.startActivity(intent1);
                } else if ("7".equals(channel)) {
                    Intent intent1 = new Intent(this, NearVideoActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("id", oid);
                    intent1.putExtra("isN", true);
                    this.startActivity(intent1);
                } else if ("8".equals(channel)) {
                    Intent intent1 = new Intent(this, NewsAtlasActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("aid", oid);
                    intent1.putExtra("isN", true);
                    this.startActivity(intent1);
                } else if ("14".equals(channel)) {
                    Intent intent1 = new Intent(this, LiveActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.putExtra("aid", oid);
                    intent1.putExtra("isN", true);
                    this.startActivity(intent1);
                }
            }
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Videos are released when the screen loses focus, so playback does not continue in the
        // background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The video player gets the back key first; if it consumes the key, nothing else
            // happens.
            if (JZVideoPlayer.backPress()) {
                return true;
            }
            if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
                drawerlayout.closeDrawer(GravityCompat.START);
                return true;
            } else {
                long secondTime = System.currentTimeMillis();
                // Exit needs two presses within 1500 ms. For example, a first press at 10000 ms
                // (firstTime 0) shows the toast and stores 10000, and a second press at 11000 ms
                // (gap 1000) finishes.
                if (secondTime - firstTime > 1500) {
                    Toast.makeText(this, "再按一次退出华商头条", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    return true;
                } else {
                    // After finish the event still falls through to super.onKeyDown.
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showTiktokView(Boolean isSHow) {
        // The theme is redrawn only when the flag actually changes.
        if (showTikTok != isSHow) {
            showTikTok = isSHow;
            tiktokShow();
        }
    }

    public void tiktokShow() {
        // The dark set is used only on the home index with the flag on: black group, status and
        // navigation bars, and dark icons on all five buttons. Any other case restores the light
        // set.
        if (mPosition == 0 && showTikTok) {
            RadioGBottem.setBackgroundColor(Color.parseColor("#000000"));
            window.setStatusBarColor(Color.parseColor("#000000"));
            window.setNavigationBarColor(Color.parseColor("#000000"));
            Drawable drawable = getResources().getDrawable(R.drawable.tab_new_home_drak);
            Drawable drawable1 = getResources().getDrawable(R.drawable.tab_home_help_drak);
            Drawable drawable2 = getResources().getDrawable(R.drawable.tab_home_loc_drak);
            Drawable drawable3 = getResources().getDrawable(R.drawable.tab_home_user_drak);
            Drawable drawable4 = getResources().getDrawable(R.drawable.icon_nav_post_video);
            tabHomeBg.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable);
            tab_help.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable1);
            tab_post.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable4);
            tab_nearby.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable2);
            tab_my_bg.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable3);
        } else {
            RadioGBottem.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // In light mode the status bar is fully transparent, so the title bar image drawn
            // behind it shows through.
            window.setStatusBarColor(Color.parseColor("#00000000"));
            window.setNavigationBarColor(Color.parseColor("#FFFFFF"));
            Drawable drawable = getResources().getDrawable(R.drawable.tab_new_home);
            Drawable drawable1 = getResources().getDrawable(R.drawable.tab_home_help);
            Drawable drawable2 = getResources().getDrawable(R.drawable.tab_home_loc);
            Drawable drawable3 = getResources().getDrawable(R.drawable.tab_home_user);
            Drawable drawable4 = getResources().getDrawable(R.drawable.icon_nav_post);
            tabHomeBg.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable);
            tab_help.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable1);
            tab_post.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable4);
            tab_nearby.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable2);
            tab_my_bg.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable3);
        }

    }

    private void initThirdSdk() {
        //初始化广告联盟
        GDTADManager.getInstance().initWith(getApplicationContext(), "YOUR_GDT_APP_ID");
        Fresco.initialize(getApplicationContext());
        ZXingLibrary.initDisplayOpinion(getApplicationContext());
        JZVideoPlayer.SAVE_PROGRESS = false;
        // The player uses the ExoPlayer-based media interface and does not save playback progress.
        JZVideoPlayer.setMediaInterface(new JZExoPlayer());
        JZVideoPlayer.setJzUserAction(new JZUserActionStandard() {
            @Override
            public void onEvent(int type, Object url, int screen, Object... objects) {
                // Only event type 0 with exactly two extras is reported. Both extras are cast to
                // String, so other types throw ClassCastException.
                if (type == 0 && objects != null && objects.length == 2) {
                    String aid = (String) objects[0];
                    String newid = (String) objects[1];
                    TouTiaoApplication.getTtApi().playvideo(aid, newid);
                }
            }
        });
        // The analytics and share SDKs are set up only while the application flag says they are
        // not yet initialized.
        if (!TouTiaoApplication.isInitUM) {
            initUMAndUMShare();
        }
    }

    private void initUMAndUMShare() {
        UMConfigure.init(getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, null);
        QueuedWork.isUseThreadPool = false;
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        config.isOpenShareEditActivity(false);
        config.setSinaAuthType(1);
        config.setFacebookAuthType(1);
        config.setShareToLinkedInFriendScope(0);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides both system bars, as for fullscreen video; portrait shows them again and
        // fits the content to the system windows.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(false).init();
        } else {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).fitsSystemWindows(true).init();
        }
    }
}
