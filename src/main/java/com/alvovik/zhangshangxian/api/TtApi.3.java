package com.alvovik.zhangshangxian.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.ActiveCommentBean;
import com.alvovik.zhangshangxian.bean.AdpicBean;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.CommentBean;
import com.alvovik.zhangshangxian.bean.FastBean;
import com.alvovik.zhangshangxian.bean.HotThemeBean;
import com.alvovik.zhangshangxian.bean.LoginBean;
import com.alvovik.zhangshangxian.bean.NewsDeatailsBean;
import com.alvovik.zhangshangxian.bean.SpotDetailData;
import com.alvovik.zhangshangxian.bean.UpdateBean;
import com.alvovik.zhangshangxian.bean.ZansData;
import com.alvovik.zhangshangxian.beans.Adbean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.interfaces.TtInterface;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.net.HttpRequest;
import com.alvovik.zhangshangxian.utils.LogUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Network calls that fetch and update news, comments, likes, hot topics, ads and
 * local spot data, each run on a background thread or through a callback and
 * reporting back through a Handler.
 */
public class TtApi implements TtInterface {

    /**
     * Loads one page of comments for a news item. It replies with 10070 and a CommentBean, or with
     * 10071 and no obj.
     */
    @Override
    public void comment(final String userid,
                        final int newsid,
                        final int catid,
                        final int page,
                        final int count,
                        final Handler handler) {
        // HttpRequest.request returns the body synchronously, so each call starts its own thread.
        // Results reach the caller only through handler, which delivers them on its own looper's
        // thread.
        new Thread() {
            public void run() {
                // The message is obtained before the try so the catch block can send the same
                // instance with the failure code. Each call sends exactly one message.
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userid", userid);
                    params.put("newsid", "" + newsid);
                    params.put("catid", "" + catid);
                    params.put("page", "" + page);
                    params.put("count", "" + count);
                    params.put("apiversion", "4.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=comment"), null, params);

                    // When it has nothing to return, the server sends "data":false. Gson cannot
                    // map a boolean onto a list or object field and would throw, turning an empty
                    // result into the 10071 failure. Rewriting it as an empty array lets the bean
                    // parse. replace() rewrites every occurrence, including nested ones.
                    result = result.replace("\"data\":false", "\"data\":[]");
                    CommentBean commentBean = parseObjectFromJson(result, CommentBean.class);
                    msg.what = 10070;
                    msg.obj = commentBean;

                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10071;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Loads one page of activity comments. The request sends catid under the name cid.
     */
    @Override
    public void activecomment(final int id,
                        final int catid,
                        final int page,
                        final int count,
                        final Handler handler) {
        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", "" + id);
                    params.put("cid", "" + catid);
                    params.put("type", "lists");
                    params.put("page", "" + page);
                    params.put("count", "" + count);

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=act_comment_v5"), null, params);
                    Log.i("TtApi",result);
                    result = result.replace("\"data\":false", "\"data\":[]");
                    ActiveCommentBean commentBean = parseObjectFromJson(result, ActiveCommentBean.class);
                    // This shares 10070 and 10071 with comment(), but obj is an ActiveCommentBean
                    // here. A handler serving both calls must check the type of obj.
                    msg.what = 10070;
                    msg.obj = commentBean;

                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10071;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Deletes one of the user's own posts. On confirmed success it also lowers the cached post
     * count in memory and in preferences.
     */
    @Override
    public void deletemypub(final String userid, final String token, final int id, final Handler handler) {
        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("id", "" + id);
                    params.put("apiversion", "4.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=deletemypub"), null, params);

                    result = result.replace("\"data\":false", "\"data\":[]");
                    BaseBean bean = parseObjectFromJson(result, BaseBean.class);
                    // Only a parsed response whose error equals TtException.OK touches the stored
                    // count. A null bean or any other error code leaves it unchanged.
                    if (null != bean && bean.getError() == TtException.OK) {
                        // The cached count is lowered only while it is above zero, so it never
                        // goes negative even if more deletions are confirmed than the count holds.
                        if (TouTiaoApplication.getUser_2().getCount() > 0) {
                            TouTiaoApplication.getUser_2().setCount(TouTiaoApplication.getUser_2().getCount() - 1);
                            LoginInfoUtil.isUpdate = true;
                            // commit() writes synchronously, which is acceptable here because this
                            // runs on the worker thread. isUpdate is raised before the write so
                            // other code sees the change even if saving is slow.
                            TouTiaoApplication.getSp()
                                    .edit()
                                    .putInt(SpConstant.SP_COUNT, TouTiaoApplication.getUser_2().getCount())
                                    .commit();
                        }
                    }
                    // Success and failure both send 10072. A failed request leaves obj null, so
                    // the receiver has to null-check obj and read its error code rather than rely
                    // on what.
                    msg.what = 10072;
                    msg.obj = bean;

                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10072;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Deletes a comment. It replies with 10074 and the parsed BaseBean, or with 10075 and no obj.
     */
    @Override
    public void deletecomment(final String userid, final String token, final int id, final String newsid, final int catid, final Handler handler) {

        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("id", "" + id);
                    // String concatenation turns a null newsid into the text "null" instead of
                    // omitting the parameter.
                    params.put("newsid", "" + newsid);
                    params.put("catid", "" + catid);
                    params.put("apiversion", "4.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=deletecomment"), null, params);

                    result = result.replace("\"data\":false", "\"data\":[]");
                    BaseBean bean = parseObjectFromJson(result, BaseBean.class);

                    msg.what = 10074;
                    msg.obj = bean;
                    handler.sendMessage(msg);

                } catch (Exception e) {
                    msg.what = 10075;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * This is fire-and-forget: there is no handler, and the response is only logged. A failure is
     * printed and otherwise ignored.
     */
    @Override
    public void storageuuid(final Context context, final String sysversion, final String appversion) {
        new Thread() {
            public void run() {
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("sysversion", sysversion);
                    params.put("appversion", appversion);
                    params.put("package", TouTiaoApplication.getChannel(context));

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=storageuuid"), null, params);
                    LogUtil.i("storageuuid",result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Exchanges third-party login data for a LoginBean. It replies with 10076, or with 10077 on
     * any exception.
     */
    @Override
    public void openlogin(final String openuid, final String platform, final String nickname, final String avatar, final String accesstoken, final String expiretime, final Handler handler) {

        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("openid", openuid);
                    params.put("platform", platform);
                    params.put("nickname", nickname);
                    params.put("avatar", avatar);
                    params.put("accesstoken", accesstoken);
                    params.put("expiretime", expiretime);
                    params.put("ip", ScreenUtil.getIp());

                    String result = HttpRequest.request(Constants.getUserUrl("?m=Home&c=Topnews&a=hstop_login_oauth"), null, params);

                    // The login response carries the session token, so only its arrival is logged.
                    Log.i("openlogin", "openlogin response received");
                    // Here false becomes {} rather than []. Each method's replacement has to match
                    // how its bean declares data, or parsing throws and the failure code is sent
                    // instead.
                    result = result.replace("\"data\":false", "\"data\":{}");
                    LoginBean bean = parseObjectFromJson(result, LoginBean.class);
                    msg.what = 10076;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10077;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Fetches a vote page's details. It replies with 10078 and a NewsDeatailsBean, or with 10079.
     */
    @Override
    public void votepage(final String userid, final String token, final int newsid, final int catid, final Handler handler) {
        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("id", "" + newsid);
                    params.put("catid", "" + catid);
                    params.put("apiversion", "4.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=votepage"), null, params);

                    result = result.replace("\"data\":false", "\"data\":{}");
                    NewsDeatailsBean bean = parseObjectFromJson(result, NewsDeatailsBean.class);

                    msg.what = 10078;
                    msg.obj = bean;

                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10079;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * index is accepted but never sent or placed on the message.
     */
    @Override
    public void adpic(final String size, final String cut, final Handler handler, final int index) {
        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("size", size);
                    params.put("cut", cut);

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=adopen"), null, params);


                    result = result.replace("\"data\":false", "\"data\":[]");
                    AdpicBean bean = parseObjectFromJson(result, AdpicBean.class);

                    // getad() reports with these same codes but carries an Adbean. One handler
                    // serving both must check the type of obj.
                    msg.what = 10082;
                    msg.obj = bean;

                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10083;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Unlike the thread-based calls, this one goes through the baseapi builder and a
     * StringCallback, so no thread is started here.
     */
    public void getad(final Handler handler) {
        baseapi(Constants.baseurl+"ad2")
                .addParams("pid", "7")
                .build()
                .execute(new StringCallback() {
                    // A network failure sends 10083 with no obj, the same code used for an
                    // unparseable response.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Message msg = handler.obtainMessage();
                        msg.what = 10083;
                        handler.sendMessage(msg);
                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message msg = handler.obtainMessage();
                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            Adbean bean = parseObjectFromJson(response, Adbean.class);
                            msg.what = 10082;
                            msg.obj = bean;
                            handler.sendMessage(msg);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            msg.what = 10083;
                            handler.sendMessage(msg);
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void upviduuid() {
        baseapi("https://service.example/topi/api/user_advert_exposure_list ")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Checks for an app update. It replies with 10080 and an UpdateBean, or with 10081.
     */
    @Override
    public void update(final Handler handler) {
        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();

                    params.put("apiversion", "5.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=update"), null, params);


                    // Here false becomes null, so a response without update data still arrives as
                    // 10080 with a parsed bean. It is not reported as 10081.
                    result = result.replace("\"data\":false", "\"data\":null");
                    UpdateBean bean = parseObjectFromJson(result, UpdateBean.class);

                    msg.what = 10080;
                    msg.obj = bean;

                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10081;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * This is the callback-based counterpart of update() and uses the same message codes, so one
     * handler can serve both.
     */
    public void updatev6(final Handler handler) {
        baseapi("https://service.example/topi/api/check_version")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Message msg = handler.obtainMessage();
                        try {
                            response=response.replace("\"data\":false","\"data\":null");
                            UpdateBean updateBean=parseObjectFromJson(response,UpdateBean.class);
                            msg.what=10080;
                            msg.obj=updateBean;
                            handler.sendMessage(msg);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            msg.what=10081;
                            handler.sendMessage(msg);
                            e.printStackTrace();
                        }
                    }

                    // A network failure sends nothing to the handler. A caller waiting for 10080
                    // or 10081 gets no message at all in that case.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Share statistics are fire-and-forget. The response is only logged.
     */
    @Override
    public void statistshares(final int postid,
                              final int catid,
                              final String version,
                              final String plantform) {
        new Thread() {
            public void run() {
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("postid", "" + postid);
                    params.put("catid", "" + catid);
                    params.put("version", version);
                    params.put("plantform", plantform);

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=statistshares"), null, params);
                    LogUtil.i("statistshares",result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * The hit response is discarded entirely. Only exceptions are printed.
     */
    @Override
    public void statisthits(final int postid, final int catid, final String version) {
        new Thread() {
            public void run() {
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("postid", "" + postid);
                    params.put("catid", "" + catid);
                    params.put("version", version);

                    HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=statisthits"), null, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void actapplypage(final String userid, final String token, final int newsid, final int catid, final Handler handler) {
        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("id", "" + newsid);
                    params.put("catid", "" + catid);
                    params.put("apiversion", "4.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=actapplypage"), null, params);

                    result = result.replace("\"data\":false", "\"data\":{}");
                    NewsDeatailsBean detailBean = parseObjectFromJson(result, NewsDeatailsBean.class);

                    // These are the same codes and bean type as votepage(), so the handler cannot
                    // tell from what alone which request answered.
                    msg.what = 10078;
                    msg.obj = detailBean;

                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10079;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Likes or unlikes a news item. The type value is sent unchanged to the server.
     */
    @Override
    public void xcZan(final String userid,
                      final int newsid,
                      final int catid,
                      final int type,
                      final Handler handler,
                      final int position,
                      final String token) {
        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("newsid", "" + newsid);
                    params.put("catid", "" + catid);
                    params.put("type", "" + type);
                    params.put("apiversion", "4.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=newslike"), null, params);

                    result = result.replace("\"data\":false", "\"data\":{}");
                    BaseBean bean = parseObjectFromJson(result, BaseBean.class);

                    msg.what = 10084;
                    msg.obj = bean;
                    // arg1 carries the list position back so the caller can update that row. The
                    // failure message leaves arg1 unset, so the position is only present on 10084.
                    msg.arg1 = position;

                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10085;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Loads likers after lastid. It replies with 10100 and ZansData, or with 10101.
     */
    @Override
    public void xcZanList(final String catid, final String newsid, final String lastid, final int count, final Handler handler) {
        new Thread(){
            @Override
            public void run() {
                Message msg=handler.obtainMessage();
                try{
                    Map<String,String> params=new HashMap<String, String>();
                    params.put("catid",catid);
                    params.put("lastid",lastid);
                    params.put("newsid",newsid);
                    params.put("count",""+count);

                    String result=HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=getlikelist"),null,params);

                    result=result.replace("\"data\":false","\"data\":{}");
                    ZansData zansData=parseObjectFromJson(result,ZansData.class);
                    msg.what=10100;
                    msg.obj=zansData;

                    handler.sendMessage(msg);
                }catch(Exception e){
                    msg.what=10101;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Likes or unlikes a comment. The reply code and the position travel back together.
     */
    @Override
    public void commentZan(final String userid,
                           final int newsid,
                           final int catid,
                           final int commentid,
                           final int type,
                           final Handler handler,
                           final int position,
                           final String token) {
        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("catid", "" + catid);
                    // As with newsid elsewhere, a null userid is sent as the text "null".
                    params.put("userid", "" + userid);
                    params.put("newsid", "" + newsid);
                    params.put("token", token);
                    params.put("commentid", "" + commentid);
                    params.put("type", "" + type);
                    params.put("apiversion", "4.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=commentlike"), null, params);

                    result = result.replace("\"data\":false", "\"data\":{}");
                    BaseBean bean = parseObjectFromJson(result, BaseBean.class);

                    msg.what = 10098;
                    msg.obj = bean;
                    // As in xcZan(), the position is set only on the success message 10098.
                    msg.arg1 = position;

                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10099;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Loads hot topics. It replies with 10086 and a HotThemeBean, or with 10087.
     */
    @Override
    public void hotThemeList(final int type, final int count, final int page, final String keywords, final Handler handler) {
        new Thread(){
            @Override
            public void run() {
                Message msg=handler.obtainMessage();
                try{

                    Map<String,String> params=new HashMap<String, String>();
                    params.put("type",""+type);
                    // Only types 3 and 2 send paging, and only type 3 also sends keywords. Any
                    // other type sends just type and apiversion.
                    if(type==3){
                        params.put("count",""+count);
                        params.put("page",""+page);
                        params.put("keywords",keywords);
                    }
                    if(type==2){
                        params.put("count",""+count);
                        params.put("page",""+page);
                    }
                    params.put("apiversion","5.0");

                    String result=HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=hottopic"),null,params);

                    result=result.replace("\"data\":false","\"data\":{}");
                    HotThemeBean hotThemeBean=parseObjectFromJson(result,HotThemeBean.class);

                    msg.what=10086;
                    msg.obj=hotThemeBean;

                    handler.sendMessage(msg);
                }catch(Exception e){
                    msg.what=10087;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Loads one page of local spots. It replies with 10102 and a FastBean, or with 10103. index is
     * not sent.
     */
    @Override
    public void spotList(final int page,
                         final int count,
                         final String userid,
                         final int index,
                         final String t,
                         final Handler handler,
                         final String topic) {

        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("page", "" + page);
                    params.put("count", "" + count);
                    params.put("userid", userid);
                    // maxid is always sent empty, so paging relies on page and count alone.
                    params.put("maxid", "");
                    params.put("t", t);
                    params.put("apiversion", "5.0");
                    params.put("topic", topic);

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=local_list"), null, params);
                    result = result.replace("\"data\":false", "\"data\":{}");
                    FastBean fastBean = parseObjectFromJson(result, FastBean.class);

                    msg.what = 10102;
                    msg.obj = fastBean;

                    handler.sendMessage(msg);

                } catch (Exception e) {
                    msg.what = 10103;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void spotlike(final String userid,
                         final String token,
                         final int catid,
                         final int newsid,
                         final int type,
                         final Handler handler,
                         final int postion) {

        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();

                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("catid", "" + catid);
                    params.put("newsid", "" + newsid);
                    params.put("type", "" + type);
                    params.put("apiversion", "5.0");


                    // This is the same endpoint as xcZan(), but with apiversion 5.0 and its own
                    // codes 10104 and 10105.
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=newslike"), null, params);

                    result = result.replace("\"data\":false", "\"data\":{}");
                    BaseBean baseBean = parseObjectFromJson(result, BaseBean.class);

                    msg.what = 10104;
                    msg.obj = baseBean;
                    // The position is returned only with 10104. The failure message 10105 carries
                    // neither position nor bean.
                    msg.arg1 = postion;

                    handler.sendMessage(msg);

                } catch (Exception e) {
                    // Failures here send 10105 without printing the exception, unlike most other
                    // calls in this class.
                    msg.what = 10105;
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Loads one local spot. It replies with 10112 and SpotDetailData, or with 10113 and no obj.
     */
    @Override
    public void spotdetail(final int id,
                           final String t,
                           final String userid,
                           final Handler handler) {

        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();

                    params.put("id", "" + id);
                    params.put("t", t);
                    params.put("userid", userid);
                    params.put("apiversion", "5.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=local_info"), null, params);

                    result = result.replace("\"data\":false", "\"data\":{}");
                    SpotDetailData spotDetailData = parseObjectFromJson(result, SpotDetailData.class);

                    msg.what = 10112;
                    msg.obj = spotDetailData;

                    handler.sendMessage(msg);

                } catch (Exception e) {
                    msg.what = 10113;
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Loads a local spot's comments into the same CommentBean type used by comment(). It uses its
     * own codes, 10114 and 10115.
     */
    @Override
    public void spotcomment(final int id, final String userid, final int page, final int count, final Handler handler) {

        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", "" + id);
                    params.put("userid", userid);
                    params.put("page", "" + page);
                    params.put("count", "" + count);
                    params.put("apiversion", "5.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=local_commentlist"), null, params);

                    result = result.replace("\"data\":false", "\"data\":{}");
                    CommentBean commentBean = parseObjectFromJson(result, CommentBean.class);

                    msg.what = 10114;
                    msg.obj = commentBean;

                    handler.sendMessage(msg);

                } catch (Exception e) {
                    msg.what = 10115;
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }
}
