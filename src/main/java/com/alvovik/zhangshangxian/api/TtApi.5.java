package com.alvovik.zhangshangxian.api;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BBSClassData;
import com.alvovik.zhangshangxian.bean.BBSNewsBean;
import com.alvovik.zhangshangxian.bean.BBSPostData;
import com.alvovik.zhangshangxian.bean.BBSSectionData;
import com.alvovik.zhangshangxian.bean.BBSSectionParentData;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.H5ScoureBean;
import com.alvovik.zhangshangxian.bean.IsfavorBean;
import com.alvovik.zhangshangxian.cache.CacheModelUtil;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.interfaces.TtInterface;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.net.HttpRequest;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ParseMD5;
import com.alvovik.zhangshangxian.utils.ScreenUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * API calls run on their own thread and report the result back through a
 * Handler.
 */
public class TtApi implements TtInterface {

	@Override
	public void bbsnews(final int page, final int count, final String thumbsize,
			final String atlassize, final int maxid, final Handler handler) {

		new Thread() {
			@SuppressWarnings("unchecked")
			public void run() {
				// The message is obtained before the try so the catch can send the same object
				// with an error code. Each path sends it once.
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> parmToUrl = new HashMap<String, String>();
					parmToUrl.put("page", page + "");
					parmToUrl.put("count", count + "");
					parmToUrl.put("thumbsize", thumbsize);
					parmToUrl.put("atlassize", atlassize);
					parmToUrl.put("maxid", maxid + "");
					parmToUrl.put("apiversion", "2.0");
					String url = Constants
							.getBBSUrl("bbsnews.php?m=Toutiao&c=Service");
					// If result is null, the replace below throws and the failure code is sent
					// instead.
					String result = HttpRequest.request(url, null, parmToUrl);

					// The replace only matches "data":false written with no spaces. Any other
					// spacing reaches the parser unchanged.
					Log.i("bbsnews", "bbsnews==" + result);
					// 将原始数据中的false空置修改为空对象
					BBSNewsBean bbsNews = (BBSNewsBean)parseObjectFromJson(
							result.replace(
									"\"data\":false",
									"\"data\":{}"),
							BBSNewsBean.class);

					// On success 10032 carries a BBSNewsBean. On failure 10033 is sent with no
					// object.
					msg.what = 10032;
					msg.obj = bbsNews;
					handler.sendMessage(msg);

				} catch (Exception e) {
					msg.what = 10033;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			};
		}.start();
	}

	@Override
	public void sectionlist(final int searchtype, final String userid,
			final String city, final Handler handler) {

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				BBSSectionData bbssection = null;
				BBSSectionParentData bbssectionParent = null;
				try {
					Map<String, String> parmToUrl = new HashMap<String, String>();
					parmToUrl.put("searchtype", searchtype + "");
					parmToUrl.put("userid", userid);
					parmToUrl.put("city", city);
					String url = Constants
							.getBBSUrl("getsectionlist.php?m=Toutiao&c=Service");
					String result = HttpRequest.request(url, null, parmToUrl);

					Log.i("sectionlist", "sectionlist==" + result);
					// Type 2 parses a BBSSectionParentData and uses its own codes, 10036 and
					// 10037. Types 1, 3 and 4 share BBSSectionData.
					if (searchtype == 2) {

						bbssectionParent = (BBSSectionParentData)parseObjectFromJson(
								result.replace(
										"\"data\":false",
										"\"data\":{}"),
								BBSSectionParentData.class);
						msg.what = 10036;
						msg.obj = bbssectionParent;
					} else {
						bbssection = (BBSSectionData)parseObjectFromJson(
								result.replace(
										"\"data\":false",
										"\"data\":{}"),
								BBSSectionData.class);
						// Type 1 reuses 10032, the success code of bbsnews, and types 3 and 4
						// share 10034. Any other type leaves what at 0.
						if (searchtype == 1) {
							msg.what = 10032;
						} else if (searchtype == 3 || searchtype == 4) {
							msg.what = 10034;
						}
						msg.obj = bbssection;
					}
					handler.sendMessage(msg);
				} catch (Exception e) {
					// Failure codes mirror the success ones: 1 gives 10033, 2 gives 10037, and 3
					// or 4 give 10035.
					if (searchtype == 1) {
						msg.what = 10033;
					} else if (searchtype == 2) {
						msg.what = 10037;
					} else if (searchtype == 3 || searchtype == 4) {
						msg.what = 10035;
					}
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			};
		}.start();

	}

	@Override
	public void favorsection(final int catid, final String userid,
			final int type, final Handler handler) {

		new Thread() {
			public void run() {
				BaseBean bean = null;
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> parmToUrl = new HashMap<String, String>();
					parmToUrl.put("catid", catid + "");
					parmToUrl.put("userid", userid);
					parmToUrl.put("type", type + "");
					String url = Constants
							.getBBSUrl("cateditfavor.php?m=Toutiao&c=Service");
					String result = HttpRequest.request(url, null, parmToUrl);

					Log.i("favorsection", "favorsection==" + result);
					bean = (BaseBean)parseObjectFromJson(
							result.replace(
									"\"data\":false",
									"\"data\":{}"),
							BaseBean.class);
					// Type 1 answers 10038 and type 2 answers 10040. Their failures use 10039 and
					// 10041.
					if (type == 1) {
						msg.what = 10038;
					} else if (type == 2) {
						msg.what = 10040;
					}

					msg.obj = bean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					if (type == 1) {
						msg.what = 10039;
					} else if (type == 2) {
						msg.what = 10041;
					}

					handler.sendMessage(msg);
					e.printStackTrace();
				}
			};
		}.start();

	}

	@Override
	public void postlist(final int page, final int count, final int catid,
			final long timestamp, final int browsetype, final int classtype,
			final String userid, final String search,final Handler handler) {

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> parmToUrl = new HashMap<String, String>();
					parmToUrl.put("page", page + "");
					parmToUrl.put("count", count + "");
					parmToUrl.put("catid", catid + "");
					// The caller passes milliseconds and the server gets whole seconds:
					// 1700000000123 becomes "1700000000".
					parmToUrl.put("timestamp", timestamp / 1000 + "");
					parmToUrl.put("browsetype", browsetype + "");
					parmToUrl.put("classtype", classtype + "");
					parmToUrl.put("userid", userid);
					parmToUrl.put("search", search);

					String url = Constants
							.getBBSUrl("bbsthreads.php?m=Toutiao&c=Service");
					String result = HttpRequest.request(url, null, parmToUrl);

					Log.i("postlist", "postlist==" + result);
					BBSPostData bbsPostData = (BBSPostData)parseObjectFromJson(
							result.replace(
									"\"data\":false",
									"\"data\":{}"),
									BBSPostData.class);

					msg.what = 10042;
					msg.obj = bbsPostData;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10043;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			};
		}.start();

	}

	@Override
	public void getbbslist(final int page, final int count, final int catid,
			final long timestamp, final int browsetype, final int classtype,
			final String userid,final String search ,final int order,final Handler handler) {

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> parmToUrl = new HashMap<String, String>();
					parmToUrl.put("page", page + "");
					parmToUrl.put("count", count + "");
					parmToUrl.put("timestamp", timestamp / 1000 + "");
					parmToUrl.put("order", order + "");
					// A value of -1 means no filter. classtype and browsetype are then sent as an
					// empty string, while catid goes into the map with a null value.
					if (classtype == -1) {
						parmToUrl.put("classtype", "");
					} else {
						parmToUrl.put("classtype", classtype + "");
					}

					if (catid == -1) {
						parmToUrl.put("catid", null);
					} else {
						parmToUrl.put("catid", catid + "");
					}
					if (browsetype == -1) {
						parmToUrl.put("browsetype", "");
					} else {
						parmToUrl.put("browsetype", browsetype + "");
					}
					parmToUrl.put("userid", userid);
					parmToUrl.put("search", search);
					parmToUrl.put("apiversion", "5.0");

					String url = Constants
							.getBBSUrl("bbscatthreads.php?m=Toutiao&c=Service");
					String result = HttpRequest.request(url, null, parmToUrl);

					Log.i("postlist", "postlist==" + result);
					BBSPostData bbsPostData = (BBSPostData)parseObjectFromJson(
							result.replace(
									"\"data\":false",
									"\"data\":{}"),
									BBSPostData.class);

					// getbbslist, postlist and gethotbbslist all report 10042 and 10043 with a
					// BBSPostData, so one handler can serve any of them.
					msg.what = 10042;
					msg.obj = bbsPostData;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10043;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			};
		}.start();

	}
	@Override
	public void gethotbbslist( final int page,final int browsetype,final String userid,final int order,final Handler handler) {
		
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> parmToUrl = new HashMap<String, String>();
					parmToUrl.put("page", page + "");
					parmToUrl.put("order", order + "");
					// As in getbbslist, a browsetype of -1 is sent as an empty string.
					if (browsetype == -1) {
						parmToUrl.put("browsetype", "");
					} else {
						parmToUrl.put("browsetype", browsetype + "");
					}
					parmToUrl.put("userid", userid);
					
					parmToUrl.put("apiversion", "5.0");
					String url = Constants
							.getBBSUrl("bbsrecommend.php?m=Toutiao&c=Service");
					String result = HttpRequest.request(url, null, parmToUrl);
					
					Log.i("postlist", "postlist==" + result);
					BBSPostData bbsPostData = (BBSPostData)parseObjectFromJson(
							result.replace(
									"\"data\":false",
									"\"data\":{}"),
									BBSPostData.class);
					
					msg.what = 10042;
					msg.obj = bbsPostData;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10043;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			};
		}.start();
		
	}
	
	
	/**
	 * Checks the css resource, records its url and name on TouTiaoApplication, and downloads the
	 * file when the cached version differs. Nothing is reported back; results live only in those
	 * fields and in the cache.
	 */
	@Override
	public void geth5scoure(final int resourcetype,final Context context) {
		new Thread() {
			
			public void run() {
				try {
					Map<String, String> parmToUrl = new HashMap<String, String>();
					parmToUrl.put("resource_type", resourcetype + "");
					parmToUrl.put("apiversion", "5.0");
					// This call uses getUrl, not getBBSUrl. The same query string, hashed with
					// parseStrToMd5U32, is the cache key for the css record.
					String url = Constants.getUrl("?m=Toutiaov5&c=Service&a=check_resource");
					String result = HttpRequest.request(url, null, parmToUrl);
					
					H5ScoureBean bean = (H5ScoureBean)parseObjectFromJson(
							result.replace(
									"\"data\":false",
									"\"data\":{}"),
							H5ScoureBean.class);
				if (bean != null && bean.getData()!= null) {
						
						TouTiaoApplication.cssurl = bean.getData().getCss().getCssurl();
						TouTiaoApplication.cssname = bean.getData().getCss().getCssname();
						
						H5ScoureBean.ScoureBean cached = (H5ScoureBean.ScoureBean) CacheModelUtil.getInstance(context).getCacheObject(
								ParseMD5.parseStrToMd5U32("?m=Toutiaov5&c=Service&a=check_resource"));
						// 不为空，且缓存和前端的css版本号一样，不用下载，直接返回
						if (cached != null && cached.getCss().getVersion().equals(bean.getData().getCss().getVersion())) {
							// The url and name were already set above, so skipping the download
							// still leaves the application pointing at the current css.
							return ;
						}
					try {
						// 下载文件
						String downloadUrl = bean.getData().getCss().getCssurl();
						// The file is saved directly in the external storage root under the
						// server-supplied name.
						String savePatch = Environment.getExternalStorageDirectory().getAbsolutePath();
						String fileName = bean.getData().getCss().getCssname();
							// 下载文件开始
							URL url2 = new URL(downloadUrl);
							URLConnection conn = url2.openConnection();
							conn.connect();
							InputStream is = conn.getInputStream();
							int fileSize = conn.getContentLength();
							// getContentLength gives -1 when the response carries no length. That
							// counts as a failure here, so only responses with a known positive
							// length are saved.
							if (fileSize <= 0)
								throw new RuntimeException("无法获知文件大小 ");
							if (is == null)
								throw new RuntimeException("stream is null");
							File des = new File(savePatch);
							if (!des.exists())
								des.mkdirs();
							File target = new File(savePatch + "/" + fileName);
							// The trailing separator stops a sibling directory from passing the
							// prefix test. With base "/sdcard/" the path "/sdcard2/x.css" fails,
							// but a bare "/sdcard" prefix would have matched it.
							String basePath = des.getCanonicalPath();
							if (!basePath.endsWith(File.separator))
								basePath = basePath + File.separator;
							// The file name comes from the server, so the resolved target must
							// stay inside the storage root. A name such as "../x.css"
							// canonicalises outside it and throws, which lands in the inner catch.
							if (!target.getCanonicalPath().startsWith(basePath))
								throw new RuntimeException("invalid file name");
							FileOutputStream fos = new FileOutputStream(target);
							byte[] buf = new byte[1024];
							int ch = -1;
							// A read may fill only part of the buffer, so only the ch bytes
							// actually read are written.
							while ((ch = is.read(buf)) != -1) {
								fos.write(buf, 0, ch);
							}
							// The cache entry is written only after the whole file has been
							// copied, so a download that stops partway is never recorded as the
							// current version.
							is.close();
							fos.close();
							// 下载文件结束
							CacheModelUtil.getInstance(context).putCacheObject(
									ParseMD5.parseStrToMd5U32("?m=Toutiaov5&c=Service&a=check_resource"),
									bean.getData(), false, true, -1L);
					} catch (Exception e) {
						// Any download failure overwrites the cache entry with null, so the next
						// call finds no cached version and downloads again.
						CacheModelUtil.getInstance(context).putCacheObject(
								ParseMD5.parseStrToMd5U32("?m=Toutiaov5&c=Service&a=check_resource"),
								null, false, true, -1L);
						
					}
				}
			} catch (Exception e) {
					// There is no handler here. Any failure outside the download block, including
					// a missing css object, is only printed.
					e.printStackTrace();
				}
			};
		}.start();
		
	}

	/**
	 * 是否已经点赞
	 * 
	 * @param newsid
	 * @param userid
	 * @param handler
	 */
	@Override
	public void postisfavor(final int newsid, final String userid,
			final Handler handler) {

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> parmToUrl = new HashMap<String, String>();
					parmToUrl.put("newsid", newsid + "");
					parmToUrl.put("userid", userid);
					parmToUrl.put("apiversion", "4.0");

					String url = Constants
							.getBBSUrl("newsisfavor.php?m=Toutiao&c=Service");
					String result = HttpRequest.request(url, null, parmToUrl);

					Log.i("postisfavor", "postisfavor==" + result);
					IsfavorBean bean = (IsfavorBean)parseObjectFromJson(
							result.replace(
									"\"data\":false",
									"\"data\":{}"),
									IsfavorBean.class);

					// 10064 carries an IsfavorBean, and 10065 signals failure with no object.
					msg.what = 10064;
					msg.obj = bean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10065;
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			};
		}.start();

	}

	/**
	 * 点赞
	 * 
	 * @param newsid
	 * @param userid
	 * @param type
	 *            1是点赞， 2是取消点赞
	 * @param handler
	 */
	@Override
	public void postfavor(final int newsid, final String userid,
			final int type, final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> parmToUrl = new HashMap<String, String>();
					parmToUrl.put("newsid", newsid + "");
					parmToUrl.put("userid", userid);
					parmToUrl.put("type", type + "");

					String url = Constants
							.getBBSUrl("newseditfavor.php?m=Toutiao&c=Service");
					String result = HttpRequest.request(url, null, parmToUrl);

					Log.i("postfavor", "postfavor==" + result);
					BaseBean bean = (BaseBean)parseObjectFromJson(
							result.replace(
									"\"data\":false",
									"\"data\":{}"),
							BaseBean.class);
					// Type 1 answers 10046 and type 2 answers 10066. Any other type sends the
					// message with what still 0.
					if (type == 1) {
						msg.what = 10046;
						if(bean!=null&&bean.getError()==TtException.OK){
							// The local count, the update flag and the saved preference change
							// only when the server answers OK. They change before the message is
							// sent, so the handler already sees the new value.
							TouTiaoApplication.getUser_2().setFavor(TouTiaoApplication.getUser_2().getFavor()+1);
							LoginInfoUtil.isUpdate = true;
							// commit writes the preference synchronously on this worker thread,
							// not on the handler's thread.
							TouTiaoApplication
								.getSp()
								.edit()
								.putInt(SpConstant.SP_FAVOR, TouTiaoApplication.getUser_2().getFavor()).commit();
						}
						
					} else if (type == 2) {
						msg.what = 10066;
						// The decrement runs only while the stored count is above zero, so
						// unfavouring never drives it negative. The increment above has no such
						// bound.
						if(bean!=null&&bean.getError()==TtException.OK&&TouTiaoApplication.getUser_2().getFavor()>0){
							TouTiaoApplication.getUser_2().setFavor(TouTiaoApplication.getUser_2().getFavor()-1);
							LoginInfoUtil.isUpdate = true;
							TouTiaoApplication
								.getSp()
								.edit()
								.putInt(SpConstant.SP_FAVOR, TouTiaoApplication.getUser_2().getFavor()).commit();
						}
					}

					msg.obj = bean;
					handler.sendMessage(msg);
				} catch (Exception e) {
					// On failure type 1 gives 10047 and type 2 gives 10067. Other types send no
					// message at all.
					if (type == 1) {
						msg.what = 10047;
						handler.sendMessage(msg);
					} else if (type == 2) {
						msg.what = 10067;
						handler.sendMessage(msg);
					}

					e.printStackTrace();
				}
			};
		}.start();
	}

	@Override
	public void classlist(final int catid, final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> parmToUrl = new HashMap<String, String>();
					parmToUrl.put("catid", catid + "");
					parmToUrl.put("apiversion", "5.0");

					String url = Constants
							.getBBSUrl("getsectiontype.php?m=Toutiao&c=Service");
					String result = HttpRequest.request(url, null, parmToUrl);

					Log.i("classlist", "classlist==" + result);
					
					BBSClassData bbsPostData = (BBSClassData)parseObjectFromJson(
							result.replace(
									"\"data\":false",
									"\"data\":{}"),
									BBSClassData.class);

					// 10044 carries the class list, and 10045 signals failure.
					msg.what = 10044;
					msg.obj = bbsPostData;
					handler.sendMessage(msg);
				} catch (Exception e) {

					msg.what = 10045;
					handler.sendMessage(msg);

					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * 发帖
	 * 
	 * @param userid
	 * @param token
	 * @param content
	 * @param catid
	 * @param title
	 * @param author
	 * @param attchments
	 * @param handler
	 */

	@Override
	public void sendpost(final String userid, final String token,
			final String content, final int catid, final String title,
			final String author, final List<String> attchments,
			final Handler handler) {

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> parmToUrl = new HashMap<String, String>();
					parmToUrl.put("userid", userid);
					parmToUrl.put("token", token);
					parmToUrl.put("content", content);
					parmToUrl.put("catid", catid + "");
					parmToUrl.put("title", title);
					parmToUrl.put("author", author);
					parmToUrl.put("ip", ScreenUtil.getIp());
					parmToUrl.put("ipfrom", SnapShotConstant.addrname);
					parmToUrl.put("media","3");

					String url = Constants
							.getBBSUrl("sendpost.php?m=Toutiao&c=Service");
					// The attachments are sent through uploadImage instead of request.
					String result = HttpRequest.uploadImage(url, attchments, parmToUrl);

					BaseBean bean = (BaseBean)parseObjectFromJson(
							result.replace(
									"\"data\":false",
									"\"data\":{}"),
							BaseBean.class);

					// These are the same codes as a successful favour in postfavor, so a handler
					// shared by both cannot tell them apart by what alone.
					msg.what = 10046;
					msg.obj = bean;
					if(bean!=null&&bean.getError()==TtException.OK){
						// Only a post the server accepts with OK adds one to the user's count, and
						// the new count is persisted.
						TouTiaoApplication.getUser_2().setCount(TouTiaoApplication.getUser_2().getCount()+1);
						LoginInfoUtil.isUpdate = true;
						TouTiaoApplication
							.getSp()
							.edit()
							.putInt(SpConstant.SP_COUNT, TouTiaoApplication.getUser_2().getCount()).commit();
					}
					
					handler.sendMessage(msg);
				} catch (Exception e) {

					msg.what = 10047;
					handler.sendMessage(msg);

					e.printStackTrace();
				}
			};
		}.start();

	}

	/**
	 * 回复
	 * 
	 * @param userid
	 * @param token
	 * @param reply
	 *            回复内容
	 * @param catid
	 * @param newsid
	 * @param author
	 * @param quote
	 * @param beforequote
	 * @param attchments
	 * @param handler
	 */
	@Override
	public void replypost(final String userid, final String token,
			final String reply, final int catid, final int newsid,
			final String author, final String quote, final String beforequote,
			final List<String> attchments, final Handler handler) {

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> parmToUrl = new HashMap<String, String>();
					parmToUrl.put("userid", userid);
					parmToUrl.put("token", token);
					// The server field for the reply text is "revertcontent".
					parmToUrl.put("revertcontent", reply);
					parmToUrl.put("catid", catid + "");
					parmToUrl.put("newsid", newsid + "");
					parmToUrl.put("author", author);
					parmToUrl.put("ip", ScreenUtil.getIp());
					parmToUrl.put("ipfrom", SnapShotConstant.addrname);
					parmToUrl.put("quote", quote);
					parmToUrl.put("beforequote", beforequote);
					parmToUrl.put("media","3");

					String url = Constants
							.getBBSUrl("replypost.php?m=Toutiao&c=Service");
					String result = HttpRequest.uploadImage(url, attchments, parmToUrl);

					BaseBean bean = (BaseBean)parseObjectFromJson(
							result.replace(
									"\"data\":false",
									"\"data\":{}"),
							BaseBean.class);

					msg.what = 10048;
					msg.obj = bean;
					if(bean!=null&&bean.getError()==TtException.OK){
						// A reply adds to the same count as a new post.
						TouTiaoApplication.getUser_2().setCount(TouTiaoApplication.getUser_2().getCount()+1);
						LoginInfoUtil.isUpdate = true;
						TouTiaoApplication
							.getSp()
							.edit()
							.putInt(SpConstant.SP_COUNT, TouTiaoApplication.getUser_2().getCount()).commit();
					}
					handler.sendMessage(msg);
				} catch (Exception e) {

					msg.what = 10049;
					handler.sendMessage(msg);

					e.printStackTrace();
				}
			};
		}.start();

	}

	/**
	 * 我的发布
	 * 
	 * @param page
	 * @param count
	 * @param userid
	 * @param type
	 * @param handler
	 */
	@Override
	public void mypost(final int page, final int count, final String userid,
			final int type, final Handler handler) {

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> parmToUrl = new HashMap<String, String>();
					parmToUrl.put("page", page + "");
					parmToUrl.put("count", count + "");
					parmToUrl.put("userid", userid);
					parmToUrl.put("type", type + "");
					parmToUrl.put("apiversion", "5.0");

					String url = Constants
							.getBBSUrl("getmythreads.php?m=Toutiao&c=Service");
					String result = HttpRequest.request(url, null, parmToUrl);

					Log.i("mypost", "mypost==" + result);
					BBSPostData bbsPostData = (BBSPostData)parseObjectFromJson(
							result.replace(
									"\"data\":false",
									"\"data\":{}"),
							BBSPostData.class);

					// 10050 carries the user's threads, and 10051 signals failure.
					msg.what = 10050;
					msg.obj = bbsPostData;
					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10051;
					handler.sendMessage(msg);

					e.printStackTrace();
				}
			};
		}.start();

	}

	/**
	 * 举报
	 * 
	 * @param targetuserid
	 * @param myuserid
	 * @param pid
	 * @param reason
	 * @param newid
	 * @param handler
	 */
	@Override
	public void report(final String targetuserid, final String myuserid,
			final String pid, final int reason, final int newid,
			final Handler handler) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> parmToUrl = new HashMap<String, String>();
					// The reported user goes out as "userid" and the reporter as "ownid".
					parmToUrl.put("userid", targetuserid);
					parmToUrl.put("ownid", myuserid);
					parmToUrl.put("pid", pid);
					parmToUrl.put("reason", reason + "");
					parmToUrl.put("newsid", newid + "");

					String url = Constants
							.getBBSUrl("reportuser.php?m=Toutiao&c=Service");
					String result = HttpRequest.request(url, null, parmToUrl);

					Log.i("report", "report==" + result);
					BaseBean bean = (BaseBean)parseObjectFromJson(
							result.replace(
									"\"data\":false",
									"\"data\":{}"),
							BaseBean.class);
					// 10052 carries the server's answer, and 10053 signals failure.
					msg.what = 10052;
					msg.obj = bean;

					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10053;
					handler.sendMessage(msg);

					e.printStackTrace();
				}
			};
		}.start();

	}

	/**
	 * 报名
	 */
	@Override
	public void apply(final String userid, final String actmid, final int catid,
			final String username, final int newsid, final String applyphone,
			final String applyname, final String applysum,
			final String cardid, final String address, final Handler handler) {

		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage();
				try {
					Map<String, String> parmToUrl = new HashMap<String, String>();
					parmToUrl.put("userid", userid);
					parmToUrl.put("actmid", actmid);
					parmToUrl.put("catid", catid + "");
					parmToUrl.put("username", username);
					parmToUrl.put("newsid", newsid + "");
					parmToUrl.put("applyphone", applyphone);
					parmToUrl.put("applyname", applyname);
					parmToUrl.put("applysum", applysum);
					parmToUrl.put("cardid", cardid);
					parmToUrl.put("address", address);
					String url = Constants
							.getBBSUrl("apply.php?m=Toutiao&c=Service");
					String result = HttpRequest.request(url, null, parmToUrl);

					Log.i("apply", "apply==" + result);
					BaseBean bean = (BaseBean)parseObjectFromJson(
							result.replace(
									"\"data\":false",
									"\"data\":{}"),
							BaseBean.class);

					// 10054 carries the server's answer, and 10055 signals failure.
					msg.what = 10054;
					msg.obj = bean;

					handler.sendMessage(msg);
				} catch (Exception e) {
					msg.what = 10055;
					handler.sendMessage(msg);

					e.printStackTrace();
				}
			};
		}.start();

	}

}
