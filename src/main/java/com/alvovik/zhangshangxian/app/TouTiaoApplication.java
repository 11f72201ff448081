/*
 * Sets up process-wide state at startup and exposes it through static getters. onCreate works in a
 * fixed order: first the HTTP client and the connectivity service, then the file cache, database,
 * image loader and shared preferences, then the SDKs, and last Fresco. The SDK step reads
 * preferences and the stored user, so it must run after preferences are opened. Analytics,
 * sharing, push, chat and the X5 web view start fully only when a stored flag shows the privacy
 * agreement was accepted; otherwise only a pre-initialisation runs. Other statics hold a lazily
 * built user, API and database helpers, and a list of activities for exit().
 */
package com.alvovik.zhangshangxian.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;

import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.alvovik.zhangshangxian.api.TtApi;
import com.alvovik.zhangshangxian.bean.EmotionPageBean;
import com.alvovik.zhangshangxian.bean.UserData;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.db.DbManager;
import com.alvovik.zhangshangxian.db.HsTtDB;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.utils.AppInfoUtil;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.alvovik.zhangshangxian.utils.ParseMD5;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.common.QueuedWork;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class TouTiaoApplication extends Application {
    /**
     * Set to true only in the accepted-privacy branch of initUMAnalytics. Otherwise it stays false
     * for the life of the process.
     */
    public static boolean isInitUM; //是否点击了同意协议

    //是否需要下载
    public static boolean isDownload;
    public static String cssname;
    public static String cssurl;
    public static int count;
    public static String urlownload;
    /**
     * Kept so that getConfig returns the same configuration that was passed to ImageLoader.init.
     */
    private static ImageLoaderConfiguration imageLoaderConfig;
    /**
     * Assigned once in initNetinfo. isNetworkConnected needs it and fails if it is called before
     * onCreate.
     */
    private static ConnectivityManager cm;
    /**
     * Overwritten by every isNetworkConnected call, so it only holds the result of the latest
     * check.
     */
    private static NetworkInfo ni;
    private static TouTiaoApplication instance;
    private static DbManager dbManager;
    private static TtApi ttApi;
    /**
     * getUser_2 reads preferences only while this is null. After that it returns the same object.
     */
    private static UserData userData;
    private static SharedPreferences sp;
    private static String uid;
    private static String username;
    /**
     * Passed to setChannel by getChannel. Any value that contains "t" is returned unchanged.
     */
    public static String umChannel = "tt7";
    private static final String TAG = "TouTiaoApplication";
    private static int mainThreadId;
    private static Context context;
    private static Handler handler;
    /**
     * Activities registered through addActivity, so that exit() can finish them all.
     */
    private static List<Activity> mList = new LinkedList<>();
    /**
     * Per-instance video cache server, created on the first getProxy call.
     */
    private HttpProxyCacheServer proxy;
    /**
     * Each flag allows exactly one retry per process, one for the alias and one for the tags.
     * Neither is ever reset.
     */
    private boolean aliasRetried;
    private boolean tagsRetried;
    /**
     * Returned by getFaceLists; nothing in this class adds to it.
     */
    private static List<EmotionPageBean> faceLists = new ArrayList<>();// 表情分页，本包未带表情图

    public static Context getContext() {
        return context;
    }

    public static List<EmotionPageBean> getFaceLists() {
        return faceLists;
    }


    {
        // This instance initializer runs during construction, before attachBaseContext and
        // onCreate, so the share platform keys and FileProvider authorities are in place before
        // any SDK starts. Each authority must match a provider declared in the manifest.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //微信和QQ 分享
        PlatformConfig.setWXFileProvider("com.alvovik.zhangshangxian.fileprovider");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        //微博分享
        PlatformConfig.setSinaFileProvider("com.alvovik.zhangshangxian.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.alvovik.zhangshangxian.fileprovider");
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that classes in secondary dex files can load before
        // onCreate uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // The statics are assigned first because later steps already rely on getters such as
        // getContext().
        instance = this;
        context = getApplicationContext();
        mainThreadId = android.os.Process.myTid();
        //获取到主线程的handler
        handler = new Handler();
        initNetinfo();
        // initSave opens sp through initSp. initThirdSDk calls getSp() and getUser_2() right
        // after, so swapping these two calls would dereference a null sp.
        initSave();
        initThirdSDk();
        // Screens opened straight from the splash ad or a push show Fresco views before TabActivity.
        Fresco.initialize(this);
        super.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initSave() {
        FileUtil.initFileCache(getApplicationContext());//先初始化文件目录
        HsTtDB.initDB(getApplicationContext());
        HsTtDB.instance();

        initImageLoader(getApplicationContext());

        initSp();
    }

    private void initThirdSDk() {
        initUMAnalytics();
    }

    /**
     * 友盟统计分享
     */
    private void initUMAnalytics(){
        // The flag defaults to false, so a fresh install takes the preInit branch. In this class
        // the method runs only from onCreate, so the full branch waits for a later process start
        // once the flag is stored as true.
        if (!getSp().getBoolean(SpConstant.SP_AGREE_PRIVACY, false)){//同意了协议再初始化SDK
            UMConfigure.preInit(this,"YOUR_UMENG_APPKEY","t12");
        }else {
            // The device id and version are filled into Constants before the SDKs start. If the
            // version lookup throws, the exception is swallowed and app_version keeps its previous
            // value.
            Constants.device_id = ScreenUtil.getDeviceId(getApplicationContext());
            try {
                Constants.app_version = AppInfoUtil.getVersionName(getApplicationContext());//获取版本号
            } catch (Exception e) {

            }
            isInitUM = true;
            UMConfigure.init(this, 1, null);
            initUMShare();
            initJpush();//初始化极光推送
            QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean b) {
                    Log.d("app", " onViewInitFinished is " + b);
                }

                @Override
                public void onCoreInitFinished() {

                }
            };
            QbSdk.initX5Environment(getApplicationContext(), callback);//初始化腾讯的浏览器
        }
    }

    /**
     * 初始化友盟分享配置
     */
    private void initUMShare() {
        QueuedWork.isUseThreadPool = false;
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        config.isOpenShareEditActivity(false);//关闭微博的分享Acitvity
        config.setSinaAuthType(1);//授权方式
        config.setFacebookAuthType(1);//授权方式
        config.setShareToLinkedInFriendScope(0);
    }

    /**
     * 初始化极光推送
     */
    private void initJpush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        //IM组件
        JMessageClient.setDebugMode(false);
        JMessageClient.init(this);
        addJpushConfig();//初始化极光的设置
    }

    /**
     * 添加推送配置
     */
    private void addJpushConfig() {
        // Defaults to true, so alias and tags are registered unless notifications were turned off.
        if (TouTiaoApplication.getSp().getBoolean(SpConstant.RECIVE_NOTIFY, true)) {//设置别名,和设置服务器端通知Topi_600_liveVideo
            // A logged-out user has an empty uid, which skips the alias, but the tags below are
            // still set.
            String alias = TouTiaoApplication.getUser_2().getUid();
            if (!TextUtils.isEmpty(alias)) {
                logjg(alias);
            }
            //Topi_600_liveVideo
            settagjg();
        }
    }

    /**
     * 讲信息存储到极光服务器更新别名
     *
     * @param userid 用户id
     */
    private void logjg(final String userid) {
        // The alias is the ParseMD5.parseStrToMd5L32 hash of "topi_uid_" plus the id; for user
        // "42" that is the hash of "topi_uid_42".
        final String alisss=ParseMD5.parseStrToMd5L32("topi_uid_"+userid);
        Log.e("TAG", "logjg: "+alisss );
        JPushInterface.setAlias(getContext(), alisss, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.e("TAG", "gotResult: " +i );
                //失败后重传
                if (i!=0 && !aliasRetried) {
                    aliasRetried = true;
                    logjg(userid);
                }
            }
        });
    }

    /**
     * 设置服务器端推送的标签
     */
    private  void settagjg() {
        //Topi_600_liveVideo
        Set<String> sets=new LinkedHashSet<>();
        // The tag set has two entries, a fixed string and the hash of "Topi_600_liveVideo".
        // LinkedHashSet keeps them in insertion order.
        sets.add("7bc4f2a1ff409fd0533d5ed4ac551640");
        sets.add(ParseMD5.parseStrToMd5L32("Topi_600_liveVideo"));
        JPushInterface.setTags(getApplicationContext(), sets, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.e("TAG", "gotResult: " +i );
                //失败后重传
                if (i!=0 && !tagsRetried) {
                    tagsRetried = true;
                    settagjg();
                }
            }
        });
    }

    public static UserData getUser_2() {
        // Built from preferences, with empty strings and zeros as defaults. sp must already be
        // open, because it is dereferenced here without a check.
        if (userData == null) {
            userData = new UserData();
            userData.setTid(sp.getString(SpConstant.SP_USERTID, ""));
            userData.setLogo(sp.getString(SpConstant.SP_LOGO, ""));
            userData.setTop_name(sp.getString(SpConstant.SP_TOUTIAONAME, ""));
            userData.setUid(sp.getString(SpConstant.SP_USERID, ""));
            userData.setToken(sp.getString(SpConstant.SP_TOKEN, ""));
            userData.setAvatar(sp.getString(SpConstant.SP_AVATAR, ""));
            userData.setCount(sp.getInt(SpConstant.SP_COUNT, 0));
            userData.setUsername(sp.getString(SpConstant.SP_NICKNAME, ""));
            userData.setInvitecode(sp.getString(SpConstant.SP_INVITECODE, ""));
            userData.setFavor(sp.getInt(SpConstant.SP_FAVOR, 0));
            userData.setMobile(sp.getString(SpConstant.SP_MOBILE, ""));
            userData.setNewcomment(sp.getInt(SpConstant.SP_NEWCOMMENTCOUNT, 0));
            userData.setNewlike(sp.getInt(SpConstant.SP_NEWLIKECOUNT, 0));
            userData.setCommentcount(sp.getInt(SpConstant.SP_COMMENTCOUNT, 0));
            userData.setLikecount(sp.getInt(SpConstant.SP_LIKECOUNT, 0));
            userData.setLasttime(sp.getLong(SpConstant.SP_LASTTIME, 0));
            userData.setGold(sp.getInt(SpConstant.SP_GOLD, 0));
            userData.setJb(sp.getString(SpConstant.SP_JB, ""));
        }
        return userData;
    }

    public static TtApi getTtApi() {
        // Created on the first request and reused afterwards; getDbManager follows the same
        // pattern.
        if (ttApi == null) {
            ttApi = new TtApi();
        }
        return ttApi;
    }

    public static DbManager getDbManager() {
        if (dbManager == null) {
            dbManager = new DbManager();
        }
        return dbManager;
    }

    private void initSp() {
        // Opens the private preferences file "hstt" only once; later calls keep the existing
        // object.
        if (sp == null) {
            sp = getApplicationContext().getSharedPreferences(
                    "hstt", Context.MODE_PRIVATE);
        }
    }

    public static SharedPreferences getSp() {
        return sp;
    }

    public static TouTiaoApplication getInstance() {
        return instance;
    }

    private void initImageLoader(Context context) {
        // LIFO processing loads the newest request first, so rows just scrolled into view load
        // before older ones. Decoded images are capped at 480x800 for the memory cache, and the
        // disk cache holds up to 50 files named by hash code.
        imageLoaderConfig = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .memoryCacheExtraOptions(480, 800)         // default = device screen dimensions
                .threadPoolSize(5)
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))//使用强引用缓存，用的是内存空间
                .memoryCacheSize(50 * 1024 * 1024)          //可以缓存多少字节的Bitmap 默认:默认的内存缓存大小为： maxMemory/8。
                .memoryCacheSizePercentage(13) //设置 LargestLimitedMemoryCache 缓存的大小，使用 JVM 最大可用内存的百分比（memoryCacheSizePercentag =>13）
                .imageDownloader(new BaseImageDownloader(this)) //可以传递自定义的 ImageDownloader
                .imageDecoder(new BaseImageDecoder(true)) //可以传递自定义的 ImageDecoder
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple()) //可以传递自定义的 DisplayImageOptions
                .denyCacheImageMultipleSizesInMemory()      //不在内存中缓存同一个 URI 的多个大小
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())//文件名的生成规则，默认是 hashCode()
                .tasksProcessingOrder(QueueProcessingType.LIFO)//程序执行顺序，LIFO 后进先出
                .diskCacheFileCount(50) //可以缓存的文件数量，默认是无限的
                .memoryCache(new WeakMemoryCache())//使用弱引用缓存，当系统到达GC条件时就会被回收，达不到条件不会被回收
                .build();
        // The global ImageLoader must be initialised before any displayImage call, which is why
        // this runs inside onCreate.
        ImageLoader.getInstance().init(imageLoaderConfig);
    }

    public static ImageLoaderConfiguration getConfig() {
        return imageLoaderConfig;
    }

    public static boolean isNetworkConnected() {
        // A network that is still connecting also counts, so this can return true before any data
        // can flow.
        ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    private void initNetinfo() {
        // Connect and read timeouts are both 30 * 1000 ms, that is 30 s, on the one client handed
        // to OkHttpUtils.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)//超时时间
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)//超时时间
                .build();
        OkHttpUtils.initClient(okHttpClient);
        if (cm == null) {
            cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    /**
     * 获取渠道号
     *
     * @param context
     * @return
     */
    public static String getChannel(Context context) {

        // With umChannel "tt7", the value contains "t" and is returned as is. A channel such as
        // "7" would give "t7".
        return setChannel(context, umChannel);
    }

    /**
     * 设置渠道的类型
     *
     * @param context
     * @param channel
     * @return
     */
    private static String setChannel(Context context, String channel) {
        try {
            if (channel.contains("t")) {
                return channel;
            }
        } catch (NumberFormatException e) {
            return "t7";
        }
        return "t7";
    }

    /**
     * 动态添加活动，为了方便在进入首页时关闭掉所有activity
     *
     * @param activity
     */
    public static void addActivity(Activity activity) {
        // Finishing or destroyed activities are dropped when another is added; exit finishes them
        // but never clears the list.
        Iterator<Activity> it = mList.iterator();
        // Removing through the iterator avoids ConcurrentModificationException. isDestroyed()
        // exists only from API 17, hence the version check.
        while (it.hasNext()) {
            Activity a = it.next();
            if (a == null || a.isFinishing()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && a.isDestroyed())) {
                it.remove();
            }
        }
        mList.add(activity);

    }

    /**
     * 关闭所有已添加的activity，方便在任何位置直接退出App
     */
    public static void exit() {

        try {
            // The try wraps the whole loop, so an exception from one finish() skips every activity
            // after it in the list.
            for (Activity activity : mList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过反射关闭隐藏 API 的警告弹窗
     */
    private void disableAPIDialog() {
        if (Build.VERSION.SDK_INT < 28)
            return;
        try {
            Class clazz = Class
                    .forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Captured with myTid() in onCreate, so callers can compare it with their own thread id.
     */
    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static Handler getHandler() {
        return handler;
    }


    /**
     * 获取缓存服务
     * @param context
     * @return
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        TouTiaoApplication app = (TouTiaoApplication) context.getApplicationContext();
        // Casts the application context to this class. The first call creates the proxy and stores
        // it on the instance, so every caller shares one cache server.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }
}
