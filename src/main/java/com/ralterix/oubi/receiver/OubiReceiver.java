/*
 * Handles two broadcasts, the SDK's own alarm action and device boot, and ignores every other
 * action. Each handled action is passed as an event code to a background task together with the
 * context. On alarm the task uploads device activity; on boot it starts the log service and then
 * registers the upload alarm again. Both paths first check that the SDK is enabled.
 */
package com.ralterix.oubi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.ralterix.oubi.MobileSdkTracker;
import com.ralterix.oubi.biz.UploadMgr;
import com.ralterix.oubi.log.LogService;
import com.ralterix.oubi.log.LogUtil;

public class OubiReceiver extends BroadcastReceiver {

	public static final String TAG = "OubiReceiver";
	public static final int EVENT_ALARM_ACTION = 1;
	public static final int EVENT_BOOT = 2;
	public static final String ACTION_BOOT = "android.intent.action.BOOT_COMPLETED";
	/**
	 * Empty array passed to execute, because doInBackground takes no input and relies only on the
	 * fields set in the constructor.
	 */
	public static final Void[] DEFAULT_PARAMS = new Void[0];

	@Override
	public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the literal means a null action fails both tests and nothing happens.
        if ("com.oubi.action.alarm".equals(action)){
        	LogUtil.d(TAG, "--- receive action : com.oubi.action.alarm , so upload deviceact ---");
        	 new ProcessReceiverEventTask(OubiReceiver.EVENT_ALARM_ACTION, context).execute(OubiReceiver.DEFAULT_PARAMS);
        }else if(OubiReceiver.ACTION_BOOT.equals(action)){
        	Log.i(TAG, "--- receive action : boot , so restart sdk ---");
        	new ProcessReceiverEventTask(OubiReceiver.EVENT_BOOT, context).execute(OubiReceiver.DEFAULT_PARAMS);
        }
	}
	
	 /**
	  * Inner task that carries the event code and context into doInBackground, so the SDK check,
	  * the upload and the sleep all run off the main thread.
	  */
	 private class ProcessReceiverEventTask extends AsyncTask<Void, Void, Void> {
		    
	        int mEvent;
	        Context mContext;
	        
	        public ProcessReceiverEventTask (int event , Context context){
	        	this.mEvent = event;
	        	this.mContext = context;
	        }
	        
	        @Override
	        protected Void doInBackground(Void... params) {
	        	switch (mEvent) {
	        	
				   case EVENT_ALARM_ACTION:
					     // The enabled flag is read each time the alarm fires, so an SDK disabled
					     // after the alarm was registered still skips the upload.
					     if (MobileSdkTracker.s_isEnabled(mContext)) {
					    	 UploadMgr.getInstance().uploadDeviceAct(mContext);
			            } else {
				    	    LogUtil.w(TAG, "--- sdk is disabled , so abandon upload ---");
				        }
					    break;
		      
				   case EVENT_BOOT:
					     
					     if (MobileSdkTracker.s_isEnabled(mContext)) {
					        	 Intent intent = new Intent(mContext, LogService.class);
						    	 mContext.startService(intent);
						         // The sleep runs on the task thread, so the 500 ms pause delays
						         // only this task and not the main thread.
						         try {
								      Thread.sleep(500); //等待日志service启动
						         } catch (InterruptedException e) {
								    // An interrupted sleep is only printed, and the alarm is still
								    // registered.
								    e.printStackTrace();
						        }
						         LogUtil.w(TAG, "--- Received boot event , so regUploadAlarm ---");
						         UploadMgr.getInstance().regUploadAlarm(mContext);
				        } else {
					    	    Log.d(TAG, "--- sdk is disabled ， so abandon regUploadAlarm ---");
					    }
					    break;
					    
				   // Codes other than 1 and 2 do nothing.
				   default:
					    break;  
		        }
	       
	        	return null;
	      }
	 }
	
}
