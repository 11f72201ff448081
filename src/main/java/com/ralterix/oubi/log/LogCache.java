/*
 * Buffers log lines in a shared static list. Once started, a background thread drains the list
 * every second into one newline-joined string and sends it to a UI Handler. Nothing runs unless
 * LOF_CACHE_WORK is true, and mLock guards the list between writers and the draining thread.
 */
package com.ralterix.oubi.log;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 缓存当前log,并不真实的打印到文件
 */
public class LogCache {
	
	/** 控制log是否提供服务 */
	public static boolean LOF_CACHE_WORK = false;
	public static AtomicBoolean mLogworking;   //log是否开始
	
	/** 用于暂存运行时产生的log */
	public static List<String> mlogs;
	
	public static Handler mUiLogHandler;
	public static AtomicBoolean mUilogThreadWork;  //控制从缓存中拿log并且显示
	public static Thread mUilogThread;
	public static ReentrantLock mLock = new ReentrantLock();
	
	/** 开始定时把缓存中的log发送给界面 */
	public static void startHandUiLog(Handler handler){
		// The flag is created on first use; a second start while the thread is running is ignored.
		if (mLogworking == null) mLogworking = new AtomicBoolean(false);
		if (LOF_CACHE_WORK && !mLogworking.get()) {
			mUiLogHandler = handler;
			mUilogThreadWork = new AtomicBoolean(true);
			mlogs = new ArrayList<String>();
			mUilogThread = new Thread("ui_log_thread"){
				@Override
				public void run() {
					super.run();
					// After endHandUiLog clears this flag, the thread leaves the loop at its next
					// check, up to about one second later.
					while(mUilogThreadWork.get()){
						String logString = getLogsFromCache();
						if(mUiLogHandler!=null && logString!=null){
							Message msg = Message.obtain();
							msg.obj = logString;
							mUiLogHandler.sendMessage(msg);
						}
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			};
			mUilogThread.start();
			mLogworking.set(true);
		}
	}
	
	public static void endHandUiLog(){
		if (LOF_CACHE_WORK) {
			if (mLogworking.get()) {
				mLogworking.set(false);
				mUilogThreadWork.set(false);
				try {
					mLock.lock();
					if (mlogs!=null) {
						mlogs.clear();
						mlogs = null;
					}
				} finally {
					mLock.unlock();
				}
			}
		}
	}
	
	/** 描述:把消息从缓存中拿出来 */
	protected static String getLogsFromCache(){
		String logstring = null;
		if (!LOF_CACHE_WORK) {
			return logstring;
		}
		try {
			mLock.lock();
			if (mlogs == null) {
				return logstring;
			}
			StringBuilder sBuilder = new StringBuilder();
			for(String log : mlogs){
				sBuilder.append(log);
				sBuilder.append("\n");
			}
			// For example, "ab" and "cd" build "ab\ncd\n" (length 6), and the trailing newline is
			// removed. An empty list yields "", which is not null, so the thread still sends it.
			if(sBuilder.length()>2){
				//去掉末尾多余的换行
				sBuilder.deleteCharAt(sBuilder.length()-1);
				mlogs.clear();
			}
			logstring = sBuilder.toString();
			mlogs.clear();
		}finally{
			mLock.unlock();
		}
		return  logstring;
	}
	
	/** 描述:把log放入缓存里面 */
	public static void putLogToCache(String log){
		if (LOF_CACHE_WORK) {
			try {
				mLock.lock();
				if (null != mlogs) {
					// Lines added before start or after end are dropped, because mlogs is null
					// then.
					mlogs.add(log);
				}
			} finally {
				mLock.unlock();
			}
		}
	}

}
