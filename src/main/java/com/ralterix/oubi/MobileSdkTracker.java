/*
 * Singleton front end of a tracking SDK that keeps the application Context and sends its work to a
 * background AsyncTask chosen by an event code. enable() starts init, which starts LogService,
 * settles and saves an SdkConfig and uploads an activation record through UploadMgr; it also
 * registers the periodic upload alarm and stores the enabled flag in shared preferences. trackPage
 * and disable act only while that stored flag is true. mSdkConfig and mClientId must be set before
 * init runs, and mPageCode and mExtras are copied into each task when it is created.
 */
package com.ralterix.oubi;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import com.ralterix.oubi.bean.SdkConfig;
import com.ralterix.oubi.biz.UploadMgr;
import com.ralterix.oubi.constans.ConsHttp;
import com.ralterix.oubi.db.sp.SdkSpHelper;
import com.ralterix.oubi.log.FormatLog;
import com.ralterix.oubi.log.LogService;
import com.ralterix.oubi.log.LogUtil;

import java.util.HashMap;

public class MobileSdkTracker {
	static final String TAG = MobileSdkTracker.class.getSimpleName();
	/**
	 * 初始化
	 * */
	static final int EVENT_INIT = 1;
	/**
	 * 注册定时闹钟
	 * */
	static final int EVENT_REG_UPLOAD_ALARM = 2;
	/**
	 * 取消闹钟
	 * */
	static final int EVENT_UNREG_UPLOAD_ALARM = 3;
	/**
	 * 用户交互生成按钮点击button 页面标记页面时间等交互行为
	 * */
	static final int EVENT_TRACK_PAGE = 4;
	
	/**
	 * Unregisters and then registers the upload alarm, so that an alarm which already exists is
	 * created again after the repeat time has changed.
	 */
	static final int EVETN_RESET_UPLOAD_ALARM = 5;
	
	private String mPageCode;
	private HashMap<String, String> mExtras;
	
	private static MobileSdkTracker mInstance;
	
	private Context mContext;
	
	/**
	 * Set by enable(SdkConfig) or filled in lazily by useConfig, and never cleared, so later
	 * enable() calls reuse it.
	 */
	private SdkConfig mSdkConfig;//设置
	
	/**
	 * When set, it overrides the client id of whichever config useConfig ends up with.
	 */
	private String mClientId;
	
	private MobileSdkTracker(Context context){
		mContext = context;
	}
	
	/**
	 * Lazily creates one instance. The application Context of the first Context passed is kept for
	 * the instance's lifetime, and later arguments are ignored.
	 */
	public static synchronized MobileSdkTracker getInstance(Context context){
		if(mInstance == null){
			mInstance = new MobileSdkTracker(context.getApplicationContext());
		}
		return mInstance;
	}

	/**
	 * 初始化
	 * 开启LogService
	 * */
	private void init(){
		LogUtil.i(TAG, "--- sdk init ---");
		Intent intent = new Intent(mContext, LogService.class);
		mContext.startService(intent);
		useConfig();
		UploadMgr.getInstance().uploadMobileAct(mContext, null, null);
	}
	
	/**
	 * Precedence is config from enable(SdkConfig), then manifest meta-data, then defaultConfig;
	 * mClientId then overrides the client id. Empty URLs, a zero repeat time and a missing client
	 * id are filled in. Example: a manifest with only mobile_act_url gets the default device URL
	 * and the package name as client id, with an error log.
	 */
	private void useConfig(){
		if(mSdkConfig == null){
			mSdkConfig = SdkConfig.fromManifest(mContext);
			if(mSdkConfig == null){
				mSdkConfig = SdkConfig.defaultConfig(mContext);
			}
		}
		
		if(mClientId != null){
			mSdkConfig.setClientId(mClientId);
		}		
		
		if(mSdkConfig.getDeviceActUrl() == null || mSdkConfig.getDeviceActUrl().length() == 0){
			mSdkConfig.setDeviceActUrl(ConsHttp.getdefaultUploadDeviceActUrl());
		}
		
		if(mSdkConfig.getMobileActUrl() == null || mSdkConfig.getMobileActUrl().length() == 0){
			mSdkConfig.setMobileActUrl(ConsHttp.getdefaultUploadMoblieActUrl());
		}
		
		if(mSdkConfig.getRepeatTime() == 0){
			mSdkConfig.setRepeatTime(86400000L);
		}
		
		if(mSdkConfig.getClientId() == null || mSdkConfig.getClientId().length() == 0){
			mSdkConfig.setClientId(mContext.getPackageName());
			LogUtil.e(TAG, "--- user not set clientId ---");
		}
		
		// Saved because configUpLoadRepeatTime and IAlarmEvent.createDefaultEvent read the config
		// back through SdkConfig.loadConfig rather than this field.
		mSdkConfig.save(mContext);
	}
	
	/**
	 * 1.注册定时任务
	 * 2.启动LogService
	 * */
	public void enable(){
		LogUtil.i(TAG, "--- sdk enable ---");
		// Only queues the work; the enabled flag is saved below before init actually runs, so
		// isEnabled() is already true when enable() returns.
		new SdkAsyncTask(EVENT_INIT).execute();
		// Skipping registration when an alarm exists keeps repeated enable() calls from
		// registering it twice.
		if(!UploadMgr.getInstance().uploadAlarmIsRegistered(mContext)){
			new SdkAsyncTask(EVENT_REG_UPLOAD_ALARM).execute();
		}else{
			LogUtil.d(TAG, "--- upload alarm is registered ---");
		}
		
		setSdkEnble(true);
	}
	
	/**
	 * The id stays in mClientId, so later plain enable() calls keep applying it.
	 */
	public void enable(String clientId){
		LogUtil.i(TAG, "--- sdk enable ---");
		mClientId = clientId;
		LogUtil.d(TAG, "--- user clientId is: " +clientId + " ---");
		enable();
	}
	
	/**
	 * config must be non-null, because toString is called on it. It replaces any config kept from
	 * an earlier call.
	 */
	public void enable(SdkConfig config){
		LogUtil.i(TAG, "--- sdk enable ---");
		mSdkConfig = config;
		LogUtil.d(TAG, "--- sdk config is " + config.toString()+ " ---");
		enable();
	}
	
	/**
	 * 1.取消定时任务
	 * */
	public void disable() {
		LogUtil.i(TAG, "--- sdk disable ---");
		// A disabled SDK returns here without touching the alarm.
		if(!isEnabled()){
			LogUtil.w(TAG, "--- sdk isDisabled ---");
			return;
		}
		//1.取消定时任务
		new SdkAsyncTask(EVENT_UNREG_UPLOAD_ALARM).execute();
		setSdkEnble(false);
	}
	
	public void trackPage(String pageCode,HashMap<String, String> extras){
		if(!isEnabled()){
			LogUtil.w(TAG, "--- request trackPage  but sdk isDisabled ---");
			return;
		}
		// Either parameter failing FormatLog's null check ends the call with no task queued.
		if(FormatLog.checkParamIsNull(pageCode, "pageCode", "trackPage", TAG)
				|| FormatLog.checkParamIsNull(extras,"extras", "trackPage", TAG))return;
		// The background task reads these fields when it is created, not when it runs.
		mPageCode = pageCode;
		mExtras = extras;
		new SdkAsyncTask(EVENT_TRACK_PAGE).execute();
	}
	
	public void handLog(Handler handler){
	}
	
	public void stopHandLog(){
	}
	
	/**
	 * Changes the interval in the stored config only, then either registers the alarm or
	 * re-creates it through the reset event so the new interval can apply.
	 */
	public void configUpLoadRepeatTime(long rTime){
		LogUtil.i(TAG, "--- configUpLoadRepeatTime : "+rTime+" ---");
		SdkConfig sdkConfig = SdkConfig.loadConfig(mContext);
		sdkConfig.setRepeatTime(rTime);
		sdkConfig.save(mContext);
		//开启上报
		if(!UploadMgr.getInstance().uploadAlarmIsRegistered(mContext)){
			new SdkAsyncTask(EVENT_REG_UPLOAD_ALARM).execute();
		}else{
			new SdkAsyncTask(EVETN_RESET_UPLOAD_ALARM).execute();
		}
	}
	
	/**
	 * Read from shared preferences on every call, so the state survives a process restart; false
	 * when never set.
	 */
	public boolean isEnabled(){
		return SdkSpHelper.getInstance(mContext).getBoolenValue("skd_enble",
				false);
	}
	
	/**
	 * Same stored flag as isEnabled(), for callers without an instance.
	 */
	public static boolean s_isEnabled(Context context){
		return SdkSpHelper.getInstance(context).getBoolenValue("skd_enble",
				false);
	}
	
	private void setSdkEnble(boolean enble){
		SdkSpHelper.getInstance(mContext).saveBoolenTosp("skd_enble", enble);
	}

	/**
	 * One instance per event and per execute(). The field initializers run in the constructor, so
	 * each task keeps the page code and extras of its own trackPage call.
	 */
	private class SdkAsyncTask extends AsyncTask<Void, Void, Void>{
		private int mEvent;
		private final String mTaskPageCode = mPageCode;
		private final HashMap<String, String> mTaskExtras = mExtras;
		public SdkAsyncTask(int event){
			mEvent = event;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			// Any code other than the five event constants falls back to init.
			switch (mEvent) {
			case EVENT_INIT:
				MobileSdkTracker.this.init();
				break;
			case EVENT_REG_UPLOAD_ALARM:
				UploadMgr.getInstance().regUploadAlarm(mContext);
				break;
			case EVENT_UNREG_UPLOAD_ALARM:
				UploadMgr.getInstance().unRegAlarm(mContext);
				break;
			case EVENT_TRACK_PAGE:
				UploadMgr.getInstance().uploadMobileAct(mContext, mTaskPageCode, mTaskExtras);
				break;
			case EVETN_RESET_UPLOAD_ALARM:
				UploadMgr.getInstance().unRegAlarm(mContext);
				UploadMgr.getInstance().regUploadAlarm(mContext);
				break;
			default:
				MobileSdkTracker.this.init();
				break;
			}
			return null;
		}
		
	}
}
