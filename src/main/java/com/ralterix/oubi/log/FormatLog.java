/*
 * Static logging helpers that tag each message with a class name and a method name. They cover
 * null-argument checks, method start and end markers with optional timestamps, exception reports,
 * and a dump of a request's query parameters. Null checks and exceptions log at error level
 * through LogUtil; everything else logs at debug level.
 */
package com.ralterix.oubi.log;

import com.ralterix.oubi.http.xutils.RequestParams;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 描述:打印log
 * 注意:不是作为单例模式使用
 */
public class FormatLog {
	 public static final boolean log_http_post = true;
	 public static final boolean method_log_Work = true;
	 
	 /**
	  * 描述:判断参数是否为空
	  * @param param
	  * @param paramTag
	  * @param methodTag
	  * @param classTag
	  * @return
	  */
	 public static boolean checkParamIsNull(Object param, String paramTag, String methodTag, String classTag){
		 // Returns true and logs an error only when param is null; any non-null value, even an
		 // empty string, returns false.
		 boolean isnull = false;
		 if(param == null){
			 isnull = true;
			 LogUtil.e(classTag, "--- 调用方法 : "+methodTag+"出错 , 参数 : "+paramTag+"为空 ---");
		 }else{
			 isnull = false;
		 }
		 return isnull;
	 }
	 
	 /**
	  * 描述:打印方法开始执行的时间
	  * @param methodTag;
	  * @param classTag;
	  */
	 public static void methodStart(boolean logDate, String methodTag, String classTag){
		 //判断参数合法性
		 if(methodTag!=null && classTag!=null){
			 // A null tag makes the method log nothing; the timestamp is in epoch milliseconds.
			 if(logDate){
				 long nowTime  = System.currentTimeMillis();
				 LogUtil.d(classTag, "--- 开始执行方法 : "+methodTag+" , 执行时间 : "+nowTime+" ---");
			 }else{
				 LogUtil.d(classTag, "--- 开始执行方法 : "+methodTag+" ---");
			 }
		 }
	 }
	 
	 /**
	  * 描述:打印方法结束时间
	  * @param methodTag
	  * @param classTag
	  */
	 public static void methodEnd(boolean logDate, String methodTag, String classTag){
		 //判断参数合法性
		 if(methodTag!=null && classTag!=null){
			 if(logDate){
				 long nowTime  = System.currentTimeMillis();
				 LogUtil.d(classTag, "--- 方法 : "+methodTag+" 执行结束,结束时间 : "+nowTime+" ---");
			 }else{
				 LogUtil.d(classTag, "--- 方法 : "+methodTag+" 执行结束 ---");
			 }
		 }
	 }
	 
	 /**
	  * 输出异常信息,以及是那个类的方法哪个位置出现异常
	  * @param ex
	  * @param classTag
	  * @param methodTag
	  */
	 public static void logMethodException(Throwable ex, String classTag, String methodTag){
		 
		 // Nothing is logged unless the throwable and both tags are all non-null.
		 if(ex!=null && classTag!=null && methodTag!=null){
			 LogUtil.e(classTag, "--- 调用方法 : "+methodTag+"出现异常 ---",ex);
		 }
	 }
	 
	 /**
	  * 描述:http post方式
	  * @param classTag
	  * @param methodTag
	  * @param params
	  */
	 public static void logHttpPostParam(String classTag, String methodTag, RequestParams params){
		 // The method tag is appended with no separator, so for tag login and pairs a=1, b=2 the
		 // line reads "--- 调用方法: login请求服务器请求参数:a=1 b=2 ---".
		 StringBuilder stringBuilder = new StringBuilder();
		 stringBuilder.append("--- ");
		 stringBuilder.append("调用方法: ");
		 stringBuilder.append(methodTag);
		 stringBuilder.append("请求服务器");
		 stringBuilder.append("请求参数:");
		 // Only the query-string pairs are logged.
		 List<NameValuePair> lNameValuePairs = params.getQueryStringParams();
		 for(NameValuePair nameValuePair : lNameValuePairs){
			 String name = nameValuePair.getName();
			 String value = nameValuePair.getValue();
			 stringBuilder.append(name);
			 stringBuilder.append("=");
			 stringBuilder.append(value);
			 stringBuilder.append(" ");
		 }
		 stringBuilder.append("---");
		 
		 LogUtil.d(classTag, stringBuilder.toString());
	 }

}
