package com.alvovik.zhangshangxian.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BBSPostData;
import com.alvovik.zhangshangxian.bean.BBSbannerBean;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.BasebannerBean;
import com.alvovik.zhangshangxian.bean.BianminBean;
import com.alvovik.zhangshangxian.bean.CatData;
import com.alvovik.zhangshangxian.bean.FastBean;
import com.alvovik.zhangshangxian.bean.HSBData;
import com.alvovik.zhangshangxian.bean.HSBPageData;
import com.alvovik.zhangshangxian.bean.HotNewsBean;
import com.alvovik.zhangshangxian.bean.MypubBean;
import com.alvovik.zhangshangxian.bean.ReceivedCommentBean;
import com.alvovik.zhangshangxian.bean.ReceivedZanBean;
import com.alvovik.zhangshangxian.bean.UserCommentBean;
import com.alvovik.zhangshangxian.bean.UserSelfBean;
import com.alvovik.zhangshangxian.interfaces.TtInterface;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.net.HttpRequest;
import com.alvovik.zhangshangxian.utils.TagAliasOperatorHelper;
import java.util.HashMap;
import java.util.Map;

/**
 * Each method here performs one blocking HTTP request on a new background thread and reports
 * through the caller's Handler. The reply therefore runs on whatever looper that Handler is bound
 * to. Results go out as a success code and a failure code in msg.what. obj is null on failure, so
 * handlers must check what before casting obj.
 */
public class TtApi implements TtInterface{
	
	

	
	/**
	 * Posts 10088 with a ReceivedCommentBean on success, or 10089 on any exception, including a
	 * failed request.
	 */
	@Override
	public void receiverdCommentList(final int page, final int count,final String token,final String userid,
			final Handler handler) {
		new Thread() {
			public void run() {
				// The message is taken before the try so the catch block can send the same
				// instance. Each call starts its own thread, so concurrent calls are neither
				// ordered nor cancelled, and replies may arrive in any order.
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("token", token);
					params.put("userid", userid);
					params.put("page", page+"");
					params.put("count", count+"");
					params.put("apiversion", "5.0");
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=commentmsg"),
							null, params);
					// A false or null data field is rewritten to an empty array so the bean parses
					// with an empty list instead of failing on a type mismatch. The replace runs
					// over the whole body, so any nested "data":false or "data":null is rewritten
					// too.
					result = result.replace("\"data\":false", "\"data\":[]");
					result = result.replace("\"data\":null", "\"data\":[]");
					ReceivedCommentBean commentBean = parseObjectFromJson(result, ReceivedCommentBean.class);
					msg.what = 10088;
					msg.obj = commentBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10089;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Posts 10090 with a ReceivedZanBean, or 10091 on any exception.
	 */
	@Override
	public void receiverdZanList(final int page, final int count,final String token,final String userid,
			final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("token", token);
					params.put("userid", userid);
					params.put("page", page+"");
					params.put("count", count+"");
					params.put("apiversion", "4.0");
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=likenotice"),
							null, params);
					// Only false is rewritten here. A null data field reaches the parser
					// unchanged.
					result = result.replace("\"data\":false", "\"data\":[]");
					ReceivedZanBean commentBean = parseObjectFromJson(result, ReceivedZanBean.class);
					msg.what = 10090;
					msg.obj = commentBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10091;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	
	@Override
	public void userReleaseList(final int page, final int count,final String size,final String t,final String userid,final String customerid,
			final int maxid,final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					// userid is sent only when non-empty. The other values are put into the map
					// even when null.
					if(!TextUtils.isEmpty(userid)){
						params.put("userid", userid);
					}
					params.put("size", size);
					params.put("page", page+"");
					params.put("count", count+"");
					params.put("t", t);
					params.put("customerid", customerid);
					params.put("maxid", maxid+"");
					params.put("apiversion", "5.0");
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=userpub"),
							null, params);
					// This endpoint's data is an object, so false becomes {} rather than [].
					result = result.replace("\"data\":false", "\"data\":{}");
					MypubBean commentBean = parseObjectFromJson(result, MypubBean.class);
					msg.what = 10092;
					msg.obj = commentBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10093;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Both ids are ints here and are sent as decimal text; for example, 42 is sent as "42".
	 */
	@Override
	public void userCommentList(final int cuserid, final int userid, final int page,
			final int count, final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("cuserid", cuserid+"");
					params.put("userid", userid+"");
					params.put("page", page+"");
					params.put("count", count+"");
					params.put("apiversion", "4.0");
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=mycomment"),
							null, params);
					result = result.replace("\"data\":false", "\"data\":[]");
					result = result.replace("\"data\":null", "\"data\":[]");
					ReceivedCommentBean commentBean = parseObjectFromJson(result, ReceivedCommentBean.class);
					msg.what = 10094;
					msg.obj = commentBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10095;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();		
	}

	/**
	 * Posts 10096 with a FastBean, or 10097 on any exception.
	 */
	@Override
	public void themeOfList(final int page, final int count,final String size,final String t,
			final String topic, final int maxid,final String userid, final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("topic", topic);
					params.put("size", size);
					params.put("t", t);
					params.put("page", page+"");
					params.put("count", count+"");
					params.put("maxid", maxid+"");
					params.put("apiversion", "5.0");
					// userid is added only when non-empty. topic, size and t are sent even when
					// null.
					if(!TextUtils.isEmpty(userid)){
						params.put("userid", userid);
					}
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=fasttopic"),
							null, params);
					result = result.replace("\"data\":false", "\"data\":{}");
					FastBean commentBean = parseObjectFromJson(result, FastBean.class);
					msg.what = 10096;
					msg.obj = commentBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10097;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Posts the same codes, 10096 and 10097, as themeOfList. A Handler serving both must tell them
	 * apart by the type of obj or by which request it made.
	 */
	@Override
	public void userPageInfo(final int page, final int count,final String size,final String t,
			final String userid, final String isbbs, final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("userid", userid);
					params.put("size", size);
					params.put("t", t);
					params.put("page", page+"");
					params.put("count", count+"");
					params.put("isbbs", isbbs);
					params.put("apiversion", "4.0");
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=userpage"),
							null, params);

					Log.i("TtApi", result);
					result = result.replace("\"data\":false", "\"data\":[]");
					result = result.replace("\"data\":null", "\"data\":[]");
					UserSelfBean userSelfBean = parseObjectFromJson(result, UserSelfBean.class);
					// Copies the parsed avatar into the clone field. A bean whose data is null
					// throws here and ends in the failure code 10097.
					if(userSelfBean != null){
						userSelfBean.getData().setCloneAvatar(userSelfBean.getData().getAvatar());
					}
					msg.what = 10096;
					msg.obj = userSelfBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10097;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * Posts 10116 and 10117, the same codes as hsblist.
	 */
	@Override
	public void userPagev5Info(final String userid, final String customerid,
			final Handler handler,final String isbbs) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("userid", userid);
					params.put("customerid", customerid);
					params.put("apiversion", "5.0");
					params.put("isbbs", isbbs);
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=userpage"),
							null, params);				
					Log.i("TtApi", result);
					result = result.replace("\"data\":false", "\"data\":[]");
					result = result.replace("\"data\":null", "\"data\":[]");
					UserSelfBean userSelfBean = parseObjectFromJson(result, UserSelfBean.class);
					// As in userPageInfo, null data throws and ends in 10117.
					if(userSelfBean != null){
						userSelfBean.getData().setCloneAvatar(userSelfBean.getData().getAvatar());
					}
					msg.what = 10116;
					msg.obj = userSelfBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10117;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}
	/**
	 * Posts 10102 with a FastBean, or 10103 on any exception.
	 */
	@Override
	public void userv5ReleaseList(final int page, final String userid,final String customerid,
			final int count,final String t,final String ismy,final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("page", page+"");
					// The page size sent is always 20, and maxid is always sent empty.
					params.put("count", "20");
					params.put("userid", userid);
					params.put("customerid", customerid);
					params.put("maxid", "");
					params.put("t", t);
					params.put("ismy", ismy);
					params.put("apiversion", "5.0");
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=userpub"),
							null, params);
					Log.i("TtApi", result);
					result = result.replace("\"data\":false", "\"data\":{}");
					FastBean commentBean = parseObjectFromJson(result, FastBean.class);
					msg.what = 10102;
					msg.obj = commentBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10103;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}
	/**
	 * Posts 10094 and 10095 like userCommentList, but obj here is a UserCommentBean rather than a
	 * ReceivedCommentBean.
	 */
	public void userv5CommentList(final String userid, final String customerid, final int page,
			final int count,final String ismy, final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("customerid", customerid);
					params.put("userid", userid);
					params.put("page", page+"");
					params.put("count", count+"");
					params.put("apiversion", "5.0");
					params.put("ismy", ismy);
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=mycomment"),
							null, params);
					result = result.replace("\"data\":false", "\"data\":[]");
					result = result.replace("\"data\":null", "\"data\":[]");
					UserCommentBean commentBean = parseObjectFromJson(result, UserCommentBean.class);
					msg.what = 10094;
					msg.obj = commentBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10095;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();		
	}
	
	
	
	/**
	 * Posts 10050 with a BBSPostData, or 10051 on any exception. type is sent as decimal text.
	 */
	@Override
	public void userv5bbsList(final int page, final int count,
			final String userid,final int type, final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("page", page+"");
					params.put("count", count+"");
					params.put("userid", userid);
					params.put("type",type+"");
					params.put("apiversion", "5.0");
					
					// This call goes to the BBS host through getBBSUrl, not getUrl, and expects an
					// object in data.
					String result = HttpRequest.request(Constants.getBBSUrl("getmythreads.php?m=Toutiao&c=Service"),
							null, params);
					
					Log.i("mypost", "mypost=="+result);
					result = result.replace("\"data\":false", "\"data\":{}");
					BBSPostData postData= parseObjectFromJson(result, BBSPostData.class);
					msg.what = 10050;
					msg.obj = postData;
					handler.sendMessage(msg);
				} catch (Exception e) {					
					msg.what = 10051;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();		
	}

	/**
	 * postion is handed back in arg1 so the handler can find the affected row. id is already a
	 * String, while catid and newsid are ints sent as decimal text.
	 */
	public void deletev5comment(final String userid,final String token,final int catid,final int newsid, final String id,final int postion,
			final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("userid", userid);
					params.put("token", token);
					params.put("id", ""+id);
					params.put("newsid", ""+newsid);
					params.put("catid", ""+catid);
					params.put("apiversion", "5.0");
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=deletecomment"),
							null, params);
					result = result.replace("\"data\":false", "\"data\":[]");
					BaseBean baseBean = parseObjectFromJson(result, BaseBean.class);
					msg.what = 10074;
					msg.obj = baseBean;
					msg.arg1 = postion;
					handler.sendMessage(msg);
				} catch (Exception e) {
					// arg1 is not set on failure, so it keeps the 0 from obtainMessage and does
					// not identify a row.
					msg.what = 10075;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * Success and failure both post 10072. The handler can tell them apart only by obj, which
	 * stays null on failure. Only success carries the position in arg1.
	 */
	public void deletev5mypub(final String userid,final String token,final int id,final int postion,
			final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("userid", userid);
					params.put("token", token);
					params.put("id", ""+id);
					params.put("apiversion", "5.0");
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=deletemypub"),
							null, params);
					result = result.replace("\"data\":false", "\"data\":[]");
					BaseBean baseBean = parseObjectFromJson(result, BaseBean.class);
					msg.what = 10072;
					msg.arg1=postion;
					msg.obj = baseBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10072;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	@Override
	public void logout(final Context context, final String userid, final String token, final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("token", token);
					params.put("uid", userid);
					String result = HttpRequest.request(Constants.getUserUrl("?m=Home&c=Topnews&a=hstop_outlogin"),
							null, params);
					// Both false and null become an empty object, because BaseBean expects data as
					// an object here.
					result = result.replace("\"data\":false", "\"data\":{}");
					result = result.replace("\"data\":null", "\"data\":{}");
					BaseBean baseBean = parseObjectFromJson(result, BaseBean.class);
					// The sequence is raised before deleteAlias so each call passes its own number
					// for JPush to echo in the result callback. This line is reached only if the
					// logout request and parse did not throw. Otherwise the alias is left in
					// place.
					TagAliasOperatorHelper.sequence++;
				    JPushInterface.deleteAlias(context, TagAliasOperatorHelper.sequence);
					msg.what = 10104;
					msg.obj = baseBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					// Failure reuses 10104, the success code, with a null obj.
					msg.what = 10104;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Posts 10106 with a BianminBean, or 10107 on any exception. Both false and null data become
	 * an empty object.
	 */
	@Override
	public void bianmin(final String size,final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("size", size);
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=localservice"),
							null, params);
					result = result.replace("\"data\":false", "\"data\":{}");
					result = result.replace("\"data\":null", "\"data\":{}");
					BianminBean bianminBean = parseObjectFromJson(result, BianminBean.class);
					msg.what = 10106;
					msg.obj = bianminBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10107;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	public void hsblist(final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					String result = HttpRequest.request(Constants.getHSBUrl("?m=Toutiao&c=Service&a=hsblist"),
							null, params);
					result = result.replace("\"data\":false", "\"data\":[]");
					HSBData hsbData = parseObjectFromJson(result, HSBData.class);
					msg.what = 10116;
					msg.obj = hsbData;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10117;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Posts 10118 with an HSBPageData, or 10119 on any exception.
	 */
	@Override
	public void hsbpage(final String id, final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					// A null id is sent as the text "null", because the concatenation turns null
					// into that string.
					params.put("id", id+"");
					String result = HttpRequest.request(Constants.getHSBUrl("?m=Toutiao&c=Service&a=hsbpage"),
							null, params);
					result = result.replace("\"data\":false", "\"data\":[]");
					HSBPageData hsbPageData = parseObjectFromJson(result, HSBPageData.class);
					msg.what = 10118;
					msg.obj = hsbPageData;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10119;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	public void catlist(final String hintCat,final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("hintcat", hintCat);
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=catlist"),
							null, params);
					result = result.replace("\"data\":false", "\"data\":[]");
					CatData catData = parseObjectFromJson(result, CatData.class);
					// Categories are stored on this background thread before the Handler is told.
					// A null parse result throws here, so nothing is stored and 10121 is sent
					// instead.
					TouTiaoApplication.getDbManager().saveCats(catData.getData());
					msg.what = 10120;
					msg.obj = catData;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10121;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}
	public void catlistv5(final String hintCat,final String showcat,final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					// hintCat goes out under the key hidetab and showcat under showtab, unlike
					// catlist, which uses hintcat.
					params.put("hidetab", hintCat);
					params.put("showtab",showcat);
					params.put("apiversion", "5.0");
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=catlist_exploration"),
							null, params);
					result = result.replace("\"data\":false", "\"data\":[]");
					CatData catData = parseObjectFromJson(result, CatData.class);
					// Same rule as catlist: the store happens first, and a null result ends in
					// 10121.
					TouTiaoApplication.getDbManager().saveCats(catData.getData());
					msg.what = 10120;
					msg.obj = catData;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10121;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Posts 10124 with a BasebannerBean, or 10125 on any exception. tabId is sent as catid.
	 */
	@Override
	public void basebanner(final int tabId,final String size, final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("catid", tabId+"");
					params.put("size", size);
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=bannerlists"),
							null, params);
					result = result.replace("\"data\":false", "\"data\":[]");
					BasebannerBean basebannerBean = parseObjectFromJson(result, BasebannerBean.class);
					msg.what = 10124;
					msg.obj = basebannerBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10125;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();	
	}
	
	/**
	 * Posts 10028 with a HotNewsBean, or 10029 on any exception. Here data is expected as an
	 * object, so false becomes {}.
	 */
	@Override
	public void basenews(final int tabId, final int page, final int count,final String thumbsize, final String atlassize,
			final String topicsize, final int maxid, final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("catid", tabId+"");
					params.put("page", page+"");
					params.put("count", count+"");
					params.put("thumbsize", thumbsize);
					params.put("atlassize", atlassize);
					params.put("topicsize", topicsize);
					params.put("maxid", maxid+"");
					String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=newslists"),
							null, params);
					Log.i("basenews",result,null);
					result = result.replace("\"data\":false", "\"data\":{}");
					HotNewsBean hotNewsBean = parseObjectFromJson(result, HotNewsBean.class);
					msg.what = 10028;
					msg.obj = hotNewsBean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10029;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Posts 10030 with a BBSbannerBean, or 10031 on any exception. The request goes to the BBS
	 * host with an empty parameter map.
	 */
	@Override
	public void bbsbanner(String params, final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> params = new HashMap<String, String>();
					String result = HttpRequest.request(Constants.getBBSUrl("bbsbanner.php?m=Toutiao&c=Service"),
							null, params);
					Log.i("bbsbanner","bbsbanner=="+ result);
					result = result.replace("\"data\":false", "\"data\":[]");
					BBSbannerBean bbSbannerBean = parseObjectFromJson(result, BBSbannerBean.class);
					// The banner list is saved only when both the bean and its data are present.
					// The Handler is notified either way.
					if (bbSbannerBean != null && bbSbannerBean.getData() != null ) {
						TouTiaoApplication.getDbManager().saveBanner(bbSbannerBean.getData(),100);
					}
					msg.what = 10030;
					msg.obj = bbSbannerBean;
					handler.sendMessage(msg);
				} catch (Exception e) {

					msg.what = 10031;

					handler.sendMessage(msg);
					e.printStackTrace();
				}
			};

		}.start();
	}

}
