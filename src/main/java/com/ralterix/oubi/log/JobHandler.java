/*
 * Turns job messages posted to this handler into calls to overridable hooks (start, succeed,
 * progress and failed), chosen by the integer codes below. Subclasses override only the hooks they
 * need. Every message, known or not, then also reaches otherHandleMessage.
 */
package com.ralterix.oubi.log;

import android.os.Handler;
import android.os.Message;

public class JobHandler extends Handler {
	
	public static final int JOB_START = 0;
	public static final int JOB_ERROR = 1;
	public static final int JOB_SUCCEED = 2;
	public static final int JOB_PROGRESS = 3;
	public static final int JOB_FAILED = 4;
	
	private static final String TAG = JobHandler.class.getSimpleName();
	
	protected void start(Object obj) {}

	protected void succeed(Object obj) {};
	
	protected void failed(Object obj){};
	
	protected void progress(Object obj) {};

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case JOB_START:
			start(msg.obj);
			break;
		case JOB_SUCCEED:
			succeed(msg.obj);
			break;
		case JOB_PROGRESS:
			progress(msg.obj);
			break;
		case JOB_FAILED:
			failed(msg.obj);
			break;
		// An error reaches failed only as text: an Exception payload gives its getMessage(), which
		// may be null, and any other payload gives "JOB_ERROR".
		case JOB_ERROR:
			
			Exception e = null;
			if(msg.obj!=null && msg.obj instanceof Exception ){
				e = (Exception) msg.obj;
			}else{
				e = new Exception("JOB_ERROR");
			}
			//调用方法
			failed(e.getMessage());
			//打印信息
			LogUtil.d(TAG, "JOB_ERROR error="+e.getMessage());
			break;
		default:
			break;
		}
		//其他信息处理
		otherHandleMessage(msg);
	}
	
	/**
	 * 描述:处理其他消息
	 * @param msg
	 */
	protected void otherHandleMessage(Message msg){}
	
	/** 描述:发送进度条更新消息
	 * @param progrss
	 */
	public void sendProgressMsg(int progrss){
		// The int is boxed, so progress receives an Integer as its argument.
		Message jobMsg = this.obtainMessage(JOB_PROGRESS);
		jobMsg.obj = progrss;
		sendMessage(jobMsg);
	}
	
}
