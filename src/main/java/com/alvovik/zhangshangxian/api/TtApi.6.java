package com.alvovik.zhangshangxian.api;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.ActiveBean;
import com.alvovik.zhangshangxian.bean.ActiveDetailsBean;
import com.alvovik.zhangshangxian.bean.AppalypeopleBean;
import com.alvovik.zhangshangxian.bean.BBSPostData;
import com.alvovik.zhangshangxian.bean.BBSPunchBean;
import com.alvovik.zhangshangxian.bean.BBSSectionParentData;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.FormBean;
import com.alvovik.zhangshangxian.bean.InviteBean;
import com.alvovik.zhangshangxian.bean.InviteInfoBean;
import com.alvovik.zhangshangxian.bean.LoginBean;
import com.alvovik.zhangshangxian.bean.SeachHotListBean;
import com.alvovik.zhangshangxian.bean.SumbitFormBean;
import com.alvovik.zhangshangxian.bean.SumbitFormInfo;
import com.alvovik.zhangshangxian.beans.NewListBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.interfaces.TtInterface;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.net.HttpRequest;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ParseMD5;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Each request method starts its own thread, because Android does not allow network calls on the
 * main thread. Results come back through the given Handler, so they are delivered on the Handler's
 * thread. Most methods send one what code for success, with the parsed bean in obj, and another
 * for any exception, with obj left unset.
 */
public class TtApi implements TtInterface {

    /**
     * 积分打卡
     */
    @Override
    public void punch(String userid,Handler handler) {


        new Thread() {
            @Override
            public void run() {
                // The message is obtained before the try so that the catch block can reuse it for
                // the failure code.
                Message message = handler.obtainMessage();
                try {
                    String result = null;

                    Map<String, String> params = new HashMap<>();
                    params.put("userid",userid);

                    // Any exception from the request or from parsing lands in the catch and sends
                    // 10057. That includes a NullPointerException from replace if result were
                    // null.
                    result = HttpRequest.request(Constants.getBBSUrl("punch.php?m=Toutiao&c=Service"),null,params);
                    Log.i("punch", "punch==" + result);
                    // A reply containing "data":false is rewritten to an empty object before
                    // parsing, so Gson gets an object instead of a boolean where an object is
                    // expected. The match is plain text and only hits that exact spelling, with no
                    // space after the colon.
                    BBSPunchBean data = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BBSPunchBean.class);
                    message.what = 10056;
                    message.obj = data;
                    handler.sendMessage(message);

                } catch (Exception e) {
                    message.what = 10057;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 积分排名列表
     *
     * @param userid  获取数据以userid作为验证标识
     * @param handler 获取数据完成后回调的handler对象
     * @param type  请求哪个tab的列表
     */
    @Override
    public void toplist(String userid,int type,Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    String result = null;
                    Map<String, String> postData = new HashMap<>();
                    postData.put("userid",userid);
                    postData.put("type", type+"");
                    postData.put("apiversion", "5.0");
                    // apiversion here is "5.0", which is separate from the "1.0.0" that baseapi
                    // adds to its requests.
                    result = HttpRequest.request(Constants.getBBSUrl("top.php?m=Toutiao&c=Service"),null,postData);
                    Log.i("toplist", "toplist==" + result);
                    BBSPostData data = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BBSPostData.class);
                    message.what = 10058;
                    message.obj = data;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10059;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();

    }
    /**
     * 获取邀请码
     * @param uid
     * @param handler
     */
    @Override
    public void inviteCode(String uid, Handler handler) {
        new Thread(){
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try{
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", uid);
                    String result = HttpRequest.request(Constants.getUserUrl("?m=home&c=topnews&a=Tobeeninvited"),null,params);
                    Log.i("inviteCode", "inviteCode==" + result);
                    InviteBean bean = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), InviteBean.class);
                    message.what = 10060;
                    message.obj = bean;
                    handler.sendMessage(message);
                }catch (Exception e){
                    message.what = 10061;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * 新用户通过邀请码来邀请好友
     * @param uid
     * @param fromuid
     * @param handler
     */
    @Override
    public void invite(String uid, String fromuid, Handler handler) {
        new Thread(){
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try{
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", uid);
                    params.put("fromuid", fromuid);
                    String result = HttpRequest.request(Constants.getUserUrl("?m=home&c=topnews&a=inviteAction"),null,params);
                    Log.i("invite", "invite==" + result);
                    BaseBean bean = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                    message.what = 10062;
                    message.obj = bean;
                    handler.sendMessage(message);
                }catch (Exception e){
                    message.what = 10063;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }
    /**
     * 检验邀请码是否可用
     * @param uid
     * @param handler
     */
    @Override
    public void inviteInfo(String uid, Handler handler) {
        new Thread(){
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try{
                    Map<String, String> params = new HashMap<>();
                    // The uid argument is sent under the key fromuid, not uid.
                    params.put("fromuid", uid);
                    String result = HttpRequest.request(Constants.getUserUrl("?m=home&c=topnews&a=Getformuidinfo"),null,params);
                    Log.i("inviteCode", "inviteCode==" + result);
                    InviteInfoBean bean = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), InviteInfoBean.class);
                    message.what = 10064;
                    message.obj = bean;
                    handler.sendMessage(message);
                }catch (Exception e){
                    message.what = 10065;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     *
     * @param ltype
     *  ltype:筛选类型:0:全部;1:未结束;2:话题;
     * @param handler
     */
    @Override
    public void activelist(final int ltype, final int page, final int count,final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    String result = null;
                    Map<String, String> postData = new HashMap<>();
                    postData.put("ltype",ltype+"");
                    // A value of -1 leaves page out of the request. Any other value, including 0,
                    // is sent as its decimal string.
                    if(page!=-1){
                        postData.put("page",page+"");
                    }
                    // The same rule applies to count: -1 omits it.
                    if(count!=-1){
                        postData.put("count",count+"");
                    }
                    result = HttpRequest.request( "https://api.newsportal.example/?m=Toutiaov5&c=Service&a=act_list_v5",null,postData);
                    Log.i("TtApi", result);
                    ActiveBean data = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), ActiveBean.class);
                    // The what code depends on ltype. 0 gives 10071, 1 gives 10067, and every
                    // other value, including 2 or a negative number, gives 10069. The failure
                    // codes below follow the same split: 10072, 10068 and 10070.
                    if (ltype == 0) {
                        message.what = 10071;
                    }else if(ltype==1) {
                        message.what = 10067;
                    }else{
                        message.what = 10069;
                    }
                    message.obj = data;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    if (ltype == 0) {
                        message.what = 10072;
                    } else if(ltype==1) {
                        message.what = 10068;
                    }else{
                        message.what = 10070;
                    }
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();

    }

    /**
     * 我参与的活动列表
     * @param userid
     * @param token
     * @param ltype
     *   0:全部;1:未结束;2:话题;
     * @param handler
     */
    @Override

    public void myactivelist(final String userid,final String token,final int ltype, final int page, final int count, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    String result = null;
                    Map<String, String> postData = new HashMap<>();
                    postData.put("userid",userid);
                    postData.put("token",token);
                    postData.put("ltype",ltype+"");
                    if(page!=-1){
                        postData.put("page",page+"");
                    }
                    if(count!=-1){
                        postData.put("count",count+"");
                    }
                    result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=act_my_v5"),null,postData);
                    Log.i("TtApi", result);
                    ActiveBean data = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), ActiveBean.class);
                    // These codes are the same ones activelist uses. A handler that receives from
                    // both cannot tell the source apart by what alone.
                    if(ltype==0){
                        message.what = 10071;
                    }else if(ltype==1){
                        message.what = 10067;
                    }else{
                        message.what = 10069;
                    }

                    message.obj = data;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    if (ltype == 0) {
                        message.what = 10072;
                    } else if(ltype==1) {
                        message.what = 10068;
                    }else{
                        message.what = 10070;
                    }

                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();

    }
    /**
     * 我收藏的活动
     * @param userid
     * @param token
     * @param page
     * @param count
     * @param handler
     */
    @Override
    public void mycollectionactive(final String userid,final String token,final int page,final int count,final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    String result = null;
                    Map<String, String> postData = new HashMap<>();
                    postData.put("userid",userid);
                    postData.put("token",token);
                    // Here page and count are always sent, so -1 would go out as "-1".
                    postData.put("page",page+"");
                    postData.put("count",count+"");
                    result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=act_favorlist_v5"),null,postData);
                    Log.i("TtApi", result);
                    ActiveBean data = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), ActiveBean.class);
                    message.what = 10089;
                    message.obj = data;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10096;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();

    }
    /**
     *热门搜索
     * @param count
     * @param handler
     */
    @Override
    public void seachhotlist(final int count,final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    String result = null;
                    Map<String, String> postData = new HashMap<>();
                    postData.put("count",count+"");
                    result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=search_hotlist"),null,postData);
                    SeachHotListBean data = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), SeachHotListBean.class);
                    message.what = 10097;
                    message.obj = data;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // Failures here send 10098 without printing the stack trace, and the raw
                    // response is not logged.
                    message.what = 10098;
                    handler.sendMessage(message);
                }

            }
        }.start();

    }
    /**
     * 活动详情信息
     * @param cid
     * @param id
     * @param handler
     */
    @Override
    public void getactivedetails(String cid,String id,Handler handler,String userid) {
        new Thread(){
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try{
                    Map<String, String> params = new HashMap<>();
                    params.put("cid", cid);
                    params.put("id", id);
                    params.put("userid", userid);
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=act_getinfo_v5"),null,params);
                    Log.i("TtApi", result);
                    ActiveDetailsBean bean = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), ActiveDetailsBean.class);
                    message.what = 10073;
                    message.obj = bean;
                    handler.sendMessage(message);
                }catch (Exception e){
                    message.what = 10080;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * 获取用户提交的信息
     * @param id
     * @param token
     * @param userid
     * @param handler
     */
    @Override
    public void getapplydetails(String id, Handler handler, String userid, String token) {
        new Thread(){
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try{
                    Map<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("id", id);
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=act_form_user_list"),null,params);
                    Log.i("TtApi", result);
                    SumbitFormBean bean = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), SumbitFormBean.class);
                    message.what = 10083;
                    message.obj = bean;
                    handler.sendMessage(message);
                }catch (Exception e){
                    message.what = 10084;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * 获取活动提交表单所需要的信息
     * @param id
     * @param handler
     */
    @Override
    public void getapplyform(String id, Handler handler) {
        new Thread(){
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try{
                    Map<String, String> params = new HashMap<>();
                    params.put("id", id);
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=act_form_typelist"),null,params);
                    Log.i("TtApi", result);
                    FormBean bean = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), FormBean.class);
                    message.what = 10081;
                    message.obj = bean;
                    handler.sendMessage(message);
                }catch (Exception e){
                    message.what = 10082;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }
    /**
     * 提交表单
     * @param userid
     * @param token
     * @param id
     * @param info
     * @param handler
     */
    @Override
    public void submitform(final String userid,final String token,final String id,final SumbitFormInfo info, Handler handler) {
        new Thread(){
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try{
                    // The whole form info object is serialized into one JSON string and sent as
                    // the single info field.
                    String formInfo = beanToJSONString(info);
                    Map<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("id", id);
                    params.put("info", formInfo);
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=act_form_submit"),null,params);
                    Log.i("TtApi", result);
                    BaseBean bean = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                    message.what = 10085;
                    message.obj = bean;
                    handler.sendMessage(message);
                }catch (Exception e){
                    message.what = 10086;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }
    /**
     * 报名参加活动的人员
     * @param id
     * @param page
     * @param count
     * @param handler
     */
    @Override
    public void getapplypeople(final String id,final int page,final int count, Handler handler) {
        new Thread(){
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try{
                    Map<String, String> params = new HashMap<>();
                    params.put("id", id);
                    params.put("page", page+"");
                    params.put("count", count+"");
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=act_form_list_v5"),null,params);
                    Log.i("TtApi", result);
                    AppalypeopleBean bean = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), AppalypeopleBean.class);
                    message.what = 10087;
                    message.obj = bean;
                    handler.sendMessage(message);
                }catch (Exception e){
                    message.what = 10088;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * 获取论坛版块列表
     * @param searchtype
     * @param userid
     * @param city
     * @param favor
     * @param handler
     */
    @Override
    public void getbbstabs(final int searchtype, final String userid, final String city, final String favor, final Handler handler) {
        new Thread() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> postData = new HashMap<>();
                    postData.put("searchtype", searchtype + "");
                    postData.put("userid", userid);
                    postData.put("city", city);
                    postData.put("favor", favor);
                    postData.put("apiversion", "5.0");
                    // Unlike the other BBS calls, no m/c query is appended to this path.
                    String result = HttpRequest.request(Constants.getBBSUrl("getnewsectionlist.php"), null, postData);
                    Log.i("TtApi", result);
                    BBSSectionParentData bbsSectionParentData = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BBSSectionParentData.class);
                    message.what = 10036;
                    message.obj = bbsSectionParentData;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10037;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * 第三方登录，同时提交用户名和头像
     * @param openuid
     * @param unionid
     * @param accesstoken
     * @param platform
     * @param app
     * @param username
     * @param icon
     * @param handler
     */
    public void openloginv5(final String openuid,final String unionid, final String accesstoken, final String platform, final String app,final String username,final String icon,final Handler handler) {
        new Thread() {
            public void run() {
                // Three outcomes are possible: 10118 for an unbound mobile, 10076 for a completed
                // login, and 10077 for any exception.
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> postData = new HashMap<>();
                    postData.put("unionid", unionid);
                    postData.put("openid", openuid);
                    postData.put("accesstoken", accesstoken);
                    postData.put("platfrom", platform);
                    postData.put("app", app);
                    postData.put("apiversion","5.0");
                    postData.put("ip", ScreenUtil.getIp());
                    postData.put("username",username);
                    postData.put("icon",icon);
                    String result = HttpRequest.request("https://passport.newsportal.example/index.php?m=home&c=Topnews&a=oauth_verify_mobile", null, postData);
                    LoginBean bean = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), LoginBean.class);
                    // 手机号为"0"表示尚未绑定手机号
                    if(!TextUtils.isEmpty(bean.getMobile())&&bean.getMobile().equals("0")){
                        message.what = 10118;
                        handler.sendMessage(message);
                    }else{
                        message.what = 10076;
                        message.obj = bean;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    message.what = 10077;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 第三方登录绑定手机号码
     * @param openuid
     * @param unionid
     * @param accesstoken
     * @param platform
     * @param app
     * @param username
     * @param icon
     * @param handler
     */
    public void openloginbingphonev5(final String openuid,final String unionid, final String accesstoken, final String platform, final String app,final String username,final String icon,final String mobile,final Handler handler) {
        new Thread() {
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    // These are the same parameters as openloginv5, plus mobile. Success reuses
                    // 10076, so one handler branch can serve both logins.
                    Map<String, String> postData = new HashMap<>();
                    postData.put("unionid", unionid);
                    postData.put("openid", openuid);
                    postData.put("accesstoken", accesstoken);
                    postData.put("platfrom", platform);
                    postData.put("app", app);
                    postData.put("apiversion","5.0");
                    postData.put("ip", ScreenUtil.getIp());
                    postData.put("username",username);
                    postData.put("icon",icon);
                    postData.put("mobile",mobile);
                    String result = HttpRequest.request("https://passport.newsportal.example/index.php?m=home&c=Topnews&a=oauth_login_submit", null, postData);
                    LoginBean bean = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), LoginBean.class);
                    // A non-zero error clears the user id and token on the cached user and in
                    // SharedPreferences, and sets LoginInfoUtil.isUpdate. Only error 0 sends a
                    // message, 10076 with the bean.
                    if(!(bean.getError()==0)){
                        TouTiaoApplication.getUser_2().setUserid(null);
                        TouTiaoApplication.getUser_2().setToken(null);

                        // commit() writes synchronously. That is acceptable here because this code
                        // runs on the worker thread, not the main thread.
                        TouTiaoApplication.getSp().edit().remove(SpConstant.SP_USERID).remove(SpConstant.SP_TOKEN).commit();
                        LoginInfoUtil.isUpdate = true;
                    }else {
                        message.what = 10076;
                        message.obj = bean;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // 10005 covers any exception thrown while requesting or parsing. The stack
                    // trace is not printed.
                    message.what = 10005;
                    handler.sendMessage(message);
                }
            }
        }.start();
    }





    /**
     * 创建带公共参数和签名的POST请求
     * @param url URL
     * @return 带公共参数的PostFormBuilder，方便链式调用
     */
    public static PostFormBuilder baseapi(String url){
        long timestamp = System.currentTimeMillis();
        // The timestamp is read once and used for both the sign and the timestamp parameter.
        // Reading the clock twice could give two different values, and then the sign would not
        // match the value sent.
        String sign = getapisign(timestamp);
        // Every request built here carries appid, the timestamp in milliseconds, sign, media,
        // uuid, appversion and apiversion "1.0.0". Callers chain their own addParams on the
        // returned builder before build().
        PostFormBuilder  postFormBuilder = OkHttpUtils.post()
               .url(url)
               .addParams("appid", Constants.appid)
               .addParams("timestamp", timestamp+"")
               .addParams("sign", sign)
               .addParams("media","3")
               .addParams("uuid",Constants.device_id[0])
               .addParams("appversion", Constants.app_version)
               .addParams("apiversion","1.0.0");

        return postFormBuilder;
    }
    /** 生成调用开放接口的签名
     * @param timestamp 当前时间戳
     * @return 签名sign
     */
    public static String getapisign(long timestamp) {
        Map<String ,String> map = new HashMap<String ,String>();
        map.put("appid",Constants.appid);
        map.put("timestamp",timestamp+"");
        String result = NetApiUtils.formatUrlMap(map,true,false);
        // The sign is an MD5 of the formatted appid and timestamp pair, with "&appsecret=" and the
        // secret appended. Only these two values are signed, so parameters a caller adds to the
        // builder later are not covered by it.
        String sign = ParseMD5.parseStrToMd5U32(result  + "&appsecret=" + Constants.appsecret);
        return sign;
    }
    /**
     * 获取推荐函数
     */
    public  void gettuijian(final Handler handler) {
        baseapi("http://topi.newsportal.example/topi/api/get_position_tuijian").addParams("pid","2").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Message message = handler.obtainMessage();
                    // Here false becomes an empty array rather than an empty object, so a false
                    // data value is read as an empty JSON array.
                    NewListBean bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), NewListBean.class);
                    message.what =  10305;
                    // The handler receives only bean.getData(), not the wrapper bean.
                    message.obj = bean.getData();
                    handler.sendMessage(message);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
