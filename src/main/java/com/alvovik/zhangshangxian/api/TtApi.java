package com.alvovik.zhangshangxian.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.EditavatarBean;
import com.alvovik.zhangshangxian.bean.HotNewsBean;
import com.alvovik.zhangshangxian.bean.HotbannerBean;
import com.alvovik.zhangshangxian.bean.LoginBean;
import com.alvovik.zhangshangxian.bean.NearNewsBean;
import com.alvovik.zhangshangxian.bean.NearbannerBean;
import com.alvovik.zhangshangxian.bean.PhoneregBean;
import com.alvovik.zhangshangxian.bean.PromotionsBean;
import com.alvovik.zhangshangxian.bean.SearchBean;
import com.alvovik.zhangshangxian.bean.SpecailBean;
import com.alvovik.zhangshangxian.bean.UserBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.interfaces.TtInterface;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.net.HttpRequest;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ParseMD5;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Network request methods that run on background threads and report results through a Handler.
 */
public class TtApi implements TtInterface {

    /**
     * Every request method below follows one pattern. It starts a new thread per call, with no way
     * to cancel it. The result comes back as one Message on the given Handler's thread. Success
     * uses an even code carrying the parsed bean in obj. Failure uses that code plus one with obj
     * left null, for example 10000/10001 or 10020/10021. Any exception, including a null response
     * hitting replace(), lands on the failure code.
     */
    private static final String TAG = "TtApi";

    public static final String UPDATAUSERNAME = "?m=home&c=Newtop&a=update_username";
    private Gson gson;

    /**
     * 将Json字符串解析为java对象(使用Gson解析)
     *
     * @throws JsonSyntaxException
     */
    private <T> T parseObjectFromJson(String jsonString, Class<T> cls) throws JsonSyntaxException {
        // Gson returns null for a null or empty body, so a success code can arrive with a null
        // bean when the server sends nothing.
        return buildGson().fromJson(jsonString, cls);
    }

    /**
     * 将java对象转换为Json字符串(使用gson)
     */
    private String beanToJSONString(Object obj) {
        return buildGson().toJson(obj);
    }

    /**
     * One Gson is built on first use and reused for every parse and serialize in this class.
     */
    private Gson buildGson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            // Only fields marked @Expose are read or written, so a bean field without that
            // annotation stays at its default even if the JSON has it.
            builder.excludeFieldsWithoutExposeAnnotation();
            gson = builder.create();
        }
        return gson;
    }

    /**
     * 获取服务器地址
     */
    @Override
    public void getAddress() {
        // This has no Handler and no callback. Callers get no signal when the host changes, and
        // failures are only printed.
        new Thread() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("appid", "1");
                    params.put("media", "2");
                    // This fixed endpoint is called directly rather than through Constants,
                    // because it is what supplies the host the other calls depend on.
                    String str = HttpRequest.request("https://api.newsapp.example/api.php", null, params);
                    // A null or empty reply keeps the previous host. A non-empty reply replaces it
                    // both in memory and in preferences under SP_HOST_URL. commit() writes
                    // synchronously, which is acceptable on this background thread.
                    if (!TextUtils.isEmpty(str)) {
                        Constants.HOST_URL = str;
                        TouTiaoApplication.getSp()
                                .edit()
                                .putString(SpConstant.SP_HOST_URL, str)
                                .commit();
                    }

                    // This runs only after the host step above on the same thread. Its response is
                    // discarded.
                    HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=storageuuid"), null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 获取验证码接口
     *
     * @param phone 手机号码
     */
    @Override
    public void sendcaptcha(final String phone, final String captchatype, final String userid, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                // The Message is obtained before the try so the catch block can send the same
                // instance with the failure code.
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mobile", phone);
                    params.put("captchatype", captchatype);
                    params.put("uid", userid);
                    String str = HttpRequest.request(Constants.getUserUrl("?m=Home&c=Topnews&a=hstop_sendcode"), null, params);
                    BaseBean bean = parseObjectFromJson(str, BaseBean.class);
                    msg.what = 10000;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10001;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 获取头条banner接口
     */
    @Override
    public void hotbanner(final String count, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<String, String>();
                    String str = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=hotbannerlist"), null, params);
                    Log.i("hotbanner", "hotbanner==" + str);
                    // The server sends "data":false when there is nothing to return. Here it is
                    // rewritten to an empty array so Gson can fill a list field. Endpoints whose
                    // bean holds an object use {} instead. The match is exact text, so "data":
                    // false with a space is not rewritten and fails to parse.
                    str = str.replace("\"data\":false", "\"data\":[]");
                    HotbannerBean bean = parseObjectFromJson(str, HotbannerBean.class);
                    msg.what = 10018;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10019;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 获取全网热点接口
     */
    @Override
    public void hotnews(final int page, final int count, final String thumbsize,
                        final String atlassize, final int maxid, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("page", page + "");
                    params.put("count", count + "");
                    params.put("thumbsize", thumbsize);
                    params.put("atlassize", atlassize);
                    params.put("maxid", maxid + "");
                    params.put("apiversion", "2.0");
                    //未拼接参数的url
                    String urlWithoutParams = Constants.getUrl("?m=Toutiao&c=Service&a=hotnewslist");
                    //拼接参数的url
                    for (String key : params.keySet()) {
                        urlWithoutParams = urlWithoutParams + "&" + key + "=" + params.get(key);
                    }
                    String str = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=hotnewslist"), null, params);
                    Log.i("hotnews", str, null);
                    // Here the rewrite uses {}, so HotNewsBean's data is parsed as an object.
                    str = str.replace("\"data\":false", "\"data\":{}");
                    HotNewsBean bean = parseObjectFromJson(str, HotNewsBean.class);
                    msg.what = 10020;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10021;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 手机注册接口
     *
     * @param phone   手机号码
     * @param captcha 验证码
     * @param passwd  用户密码
     */
    @Override
    public void phonereg(final String phone, final String captcha, final String passwd, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mobile", phone);
                    params.put("captcha", captcha);
                    params.put("passwd", passwd);
                    // The client IP from ScreenUtil.getIp() goes with both registration and login.
                    params.put("ip", ScreenUtil.getIp());
                    String str = HttpRequest.request(Constants.getUserUrl("?m=Home&c=Topnews&a=hstop_register"), null, params);
                    Log.i("phonereg", "phonereg==" + str);
                    str = str.replace("\"data\":false", "\"data\":{}");
                    PhoneregBean bean = parseObjectFromJson(str, PhoneregBean.class);
                    msg.what = 10002;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10003;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * 获取用户信息接口
     *
     * @param userid 用户id
     */
    @Override
    public void userinfo(final Context context, final String userid, final String token, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("apiversion", "5.0");
                    String str = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=userinfo"), null, params);
                    Log.i("userinfo", "userinfo==" + str);
                    str = str.replace("\"data\":false", "\"data\":{}");
                    UserBean bean = parseObjectFromJson(str, UserBean.class);
                    // With no bean or no data, the thread ends here. No message is sent, so the
                    // handler hears neither the success nor the failure code.
                    if (bean == null || bean.getData() == null) {
                        return;
                    }
                    // A non-zero error clears the stored user id and token, both on the in-memory
                    // user and in preferences.
                    if (bean.getError() != 0) {//出错时清除本地保存的登录信息
                        TouTiaoApplication.getUser_2().setUserid(null);
                        TouTiaoApplication.getUser_2().setToken(null);
                        TouTiaoApplication.getSp()
                                .edit()
                                .remove(SpConstant.SP_USERID)
                                .remove(SpConstant.SP_TOKEN)
                                .commit();
                        LoginInfoUtil.isUpdate = true;
                    }
                    // The alias is "hs_" plus parseStrToMd5L32 of the user id, the same form login
                    // uses. Both paths therefore bind the same push alias to one user. The result
                    // callback is ignored.
                    String userID = "hs_" + ParseMD5.parseStrToMd5L32(userid);
                    JPushInterface.setAlias(context, userID, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                    // The in-memory user is filled first, then preferences, then the broadcast.
                    // Anything reacting to the broadcast can read either source and see the new
                    // values.
                    TouTiaoApplication.getUser_2().setAvatar(bean.getData().getAvatar());
                    TouTiaoApplication.getUser_2().setCount(bean.getData().getCount());
                    TouTiaoApplication.getUser_2().setFavor(bean.getData().getFavor());
                    TouTiaoApplication.getUser_2().setCommentcount(bean.getData().getCommentcount());
                    TouTiaoApplication.getUser_2().setLikecount(bean.getData().getLikecount());
                    TouTiaoApplication.getUser_2().setInvitecode(bean.getData().getInvitecode());
                    TouTiaoApplication.getUser_2().setMobile(bean.getData().getMobile());
                    TouTiaoApplication.getUser_2().setNickname(bean.getData().getNickname());
                    TouTiaoApplication.getUser_2().setNewcomment(bean.getData().getNewcomment());
                    TouTiaoApplication.getUser_2().setNewlike(bean.getData().getNewlike());
                    TouTiaoApplication.getUser_2().setLasttime(bean.getData().getLasttime());
                    TouTiaoApplication.getUser_2().setGold(bean.getData().getGold());
                    TouTiaoApplication.getUser_2().setJb(bean.getData().getJb());
                    TouTiaoApplication.getUser_2().setIspunch(bean.getData().getIspunch());
                    TouTiaoApplication.getUser_2().setPunchok(bean.getData().getPunchok());
                    TouTiaoApplication.getUser_2().setGetgold(bean.getData().getGetgold());
                    TouTiaoApplication.getUser_2().setSeries(bean.getData().getSeries());

                    // One editor and one commit, so all profile fields plus userid and token are
                    // written together. Readers never see a partly updated profile.
                    TouTiaoApplication.getSp().edit()
                            .putString(SpConstant.SP_AVATAR, bean.getData().getAvatar())
                            .putInt(SpConstant.SP_COUNT, bean.getData().getCount())
                            .putInt(SpConstant.SP_FAVOR, bean.getData().getFavor())
                            .putString(SpConstant.SP_INVITECODE, bean.getData().getInvitecode())
                            .putString(SpConstant.SP_MOBILE, bean.getData().getMobile())
                            .putString(SpConstant.SP_NICKNAME, bean.getData().getNickname())
                            .putLong(SpConstant.SP_LASTTIME, bean.getData().getLasttime())
                            .putInt(SpConstant.SP_NEWCOMMENTCOUNT, bean.getData().getNewcomment())
                            .putInt(SpConstant.SP_NEWLIKECOUNT, bean.getData().getNewlike())
                            .putInt(SpConstant.SP_LIKECOUNT, bean.getData().getLikecount())
                            .putInt(SpConstant.SP_COMMENTCOUNT, bean.getData().getCommentcount())
                            .putInt(SpConstant.SP_GOLD, bean.getData().getGold())
                            .putString(SpConstant.SP_JB, bean.getData().getJb())
                            .putInt(SpConstant.SP_ISPUNCH, bean.getData().getIspunch())
                            .putInt(SpConstant.SP_PUNCHOK, bean.getData().getPunchok())
                            .putInt(SpConstant.SP_GETGOLD, bean.getData().getGetgold())
                            .putString(SpConstant.sp_SERIES, bean.getData().getSeries())
                            .putString(SpConstant.SP_USERID, userid)
                            .putString(SpConstant.SP_TOKEN, token)
                            .commit();
                    LoginInfoUtil.isUpdate = true;
                    // Every value is quoted as a string. For example, lasttime 1500, newcomment 2
                    // and newlike 0 give {"lasttime":"1500","newcomment":"2","newlike":"0"}.
                    String extras = "{\"lasttime\":\"" + bean.getData().getLasttime()
                            + "\",\"newcomment\":\"" + bean.getData().getNewcomment()
                            + "\",\"newlike\":\"" + bean.getData().getNewlike() + "\"}";
                    Intent intent = new Intent();
                    // The broadcast reuses the JPush custom-message action and EXTRA key.
                    // Receivers registered for incoming push messages therefore also get these
                    // counters without a real push arriving.
                    intent.setAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
                    intent.putExtra("cn.jpush.android.EXTRA", extras);
                    context.sendBroadcast(intent);
                    // Success is reported only after preferences are committed and the broadcast
                    // is sent.
                    msg.what = 10004;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10005;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 用户登陆接口
     *
     * @param account  用户账号(手机/邮箱/用户名)
     * @param password 用户密码
     */
    @Override
    public void login(final Context context, final String account, final String password, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("account", account);
                    params.put("password", password);
                    params.put("ip", ScreenUtil.getIp());
                    String str = HttpRequest.request(Constants.getUserUrl("?m=Home&c=Topnews&a=hstop_login_account"), null, params);
                    Log.i("login", "login==" + str);
                    str = str.replace("\"data\":false", "\"data\":{}");
                    LoginBean bean = parseObjectFromJson(str, LoginBean.class);
                    // An alias is set only when the response carries a non-empty user id. It is
                    // set before the mobile check below, so it happens in both outcomes.
                    if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getUserid())) {
                        String userID = "hs_" + ParseMD5.parseStrToMd5L32(bean.getData().getUserid());
                        JPushInterface.setAlias(context, userID, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {

                            }
                        });
                    }
                    // A mobile value of exactly "0" yields 10118 with no bean attached. Any other
                    // value, including null or empty, yields 10006 with the bean. A null bean
                    // throws on getData() above and ends as 10007.
                    if (!TextUtils.isEmpty(bean.getMobile()) && bean.getMobile().equals("0")) {
                        msg.what = 10118;
                        handler.sendMessage(msg);
                    } else {
                        msg.what = 10006;
                        msg.obj = bean;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    msg.what = 10007;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 编辑用户修改头像
     *
     * @param userid 用户id
     * @param token  token
     * @param files  文件资源列表
     */
    @Override
    public void editavatar(final String userid, final String token, final List<String> files, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("uid", userid);
                    params.put("token", token);
                    // This request goes through uploadImage with the file paths, not through
                    // request(). uid and token go along as plain form fields.
                    String str = HttpRequest.uploadImage(Constants.getUserUrl("?m=Home&c=Topnews&a=hstop_update_headimg"), files, params);
                    str = str.replace("\"data\":false", "\"data\":{}");
                    EditavatarBean bean = parseObjectFromJson(str, EditavatarBean.class);
                    msg.what = 10008;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10009;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 编辑用户昵称
     *
     * @param userid   用户id
     * @param token    token
     * @param nickname 用户昵称
     */
    @Override
    public void editnickname(final String userid, final String token, final String nickname, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("uid", userid);
                    params.put("token", token);
                    params.put("nickname", nickname);
                    String str = HttpRequest.request(Constants.getUserUrl("?m=Home&c=Topnews&a=hstop_update_nickname"), null, params);
                    BaseBean bean = parseObjectFromJson(str, BaseBean.class);
                    msg.what = 10010;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10011;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 修改手机号码
     *
     * @param userid 用户id
     * @param token  token
     * @param phone  手机号
     */
    @Override
    public void editeditphone(final String userid, final String token, final String phone, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("uid", userid);
                    params.put("token", token);
                    params.put("mobile", phone);
                    String str = HttpRequest.request(Constants.getUserUrl("?m=Home&c=Topnews&a=hstop_update_mobile"), null, params);
                    BaseBean bean = parseObjectFromJson(str, BaseBean.class);
                    msg.what = 10012;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10013;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 忘记密码校验接口
     *
     * @param phone   手机号码
     * @param captcha 验证码
     */
    @Override
    public void checkcaptcha(final String phone, final String captcha, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mobile", phone);
                    params.put("captcha", captcha);
                    String str = HttpRequest.request(Constants.getUserUrl("?m=Home&c=Topnews&a=hstop_checkcaptcha"), null, params);
                    BaseBean bean = parseObjectFromJson(str, BaseBean.class);
                    msg.what = 10014;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10015;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 忘记密码后的密码修改
     *
     * @param phone   手机号码
     * @param captcha 验证码
     * @param passwd  用户密码
     */
    @Override
    public void editpasswd(final String phone, final String captcha, final String passwd, final Handler handler) {
        new Thread() {
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mobile", phone);
                    params.put("captcha", captcha);
                    params.put("passwd", passwd);
                    String str = HttpRequest.request(Constants.getUserUrl("?m=Home&c=Topnews&a=hstop_update_pwd"), null, params);
                    BaseBean bean = parseObjectFromJson(str, BaseBean.class);
                    msg.what = 10016;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10017;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 搜索
     */
    @Override
    public void search(final int page, final int count, final String thumbsize,
                       final String atlassize, final String topicsize, final String title, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("page", page + "");
                    params.put("count", count + "");
                    params.put("thumbsize", thumbsize);
                    params.put("atlassize", atlassize);
                    params.put("key", title);
                    params.put("userid", TouTiaoApplication.getUser_2().getUserid());
                    params.put("topicsize", topicsize);
                    String str = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=search"), null, params);
                    // Search results are a list, so false becomes [].
                    str = str.replace("\"data\":false", "\"data\":[]");
                    SearchBean bean = parseObjectFromJson(str, SearchBean.class);
                    msg.what = 10024;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10025;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 获取活动列表
     */
    @Override
    public void actlist(final int page, final int count, final String size, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("page", page + "");
                    params.put("count", count + "");
                    params.put("size", size);
                    String str = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=activetogether"), null, params);
                    // Same list rewrite for the activity list.
                    str = str.replace("\"data\":false", "\"data\":[]");
                    PromotionsBean bean = parseObjectFromJson(str, PromotionsBean.class);
                    msg.what = 10026;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10027;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 获取附近的banner图
     */
    @Override
    public void nearbanner(final String category, final String size, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("size", size);
                    params.put("category", category);
                    String str = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=nearbanner"), null, params);
                    // Same list rewrite for the nearby banners.
                    str = str.replace("\"data\":false", "\"data\":[]");
                    NearbannerBean bean = parseObjectFromJson(str, NearbannerBean.class);
                    msg.what = 10028;
                    msg.obj = bean;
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
     * 附近新闻列表接口
     */
    @Override
    public void nearnews(final int page, final int count, final String thumbsize,
                         final String atlassize, final String category, final int maxid, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("page", page + "");
                    params.put("count", count + "");
                    params.put("thumbsize", thumbsize);
                    params.put("atlassize", atlassize);
                    params.put("category", category);
                    params.put("maxid", maxid + "");
                    params.put("apiversion", "2.0");
                    String str = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=nearnews"), null, params);
                    // Same list rewrite for the nearby news, unlike hotnews, which expects an
                    // object.
                    str = str.replace("\"data\":false", "\"data\":[]");
                    NearNewsBean bean = parseObjectFromJson(str, NearNewsBean.class);
                    msg.what = 10030;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10031;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /***
     * 获取专题子列表
     */
    @Override
    public void sublist(final int id, final int catid, final String thumbsize, final String atlassize, final String bannersize, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", id + "");
                    params.put("catid", catid + "");
                    params.put("thumbsize", thumbsize);
                    params.put("atlassize", atlassize);
                    params.put("bannersize", bannersize);
                    String str = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=sublist"), null, params);
                    // SpecailBean holds an object in data, so false becomes {}.
                    str = str.replace("\"data\":false", "\"data\":{}");
                    SpecailBean bean = parseObjectFromJson(str, SpecailBean.class);
                    msg.what = 10036;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10037;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
