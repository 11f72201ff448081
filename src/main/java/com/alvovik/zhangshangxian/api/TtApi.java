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
import com.alvovik.zhangshangxian.bean.BuguabannerBean;
import com.alvovik.zhangshangxian.bean.BuguaNewsBean;
import com.alvovik.zhangshangxian.bean.LifebannerBean;
import com.alvovik.zhangshangxian.bean.LifeNewsBean;
import com.alvovik.zhangshangxian.bean.WorldbannerBean;
import com.alvovik.zhangshangxian.bean.WorldNewsBean;
import com.alvovik.zhangshangxian.bean.HsNewsBean;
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
import com.alvovik.zhangshangxian.bean.AboutBean;
import com.alvovik.zhangshangxian.bean.CommentcountBean;
import com.alvovik.zhangshangxian.bean.FastBean;
import com.alvovik.zhangshangxian.bean.FavorBean;
import com.alvovik.zhangshangxian.bean.IsfavorBean;
import com.alvovik.zhangshangxian.bean.MypubBean;
import com.alvovik.zhangshangxian.bean.NewsDeatailsBean;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.bean.ActiveCommentBean;
import com.alvovik.zhangshangxian.bean.AdpicBean;
import com.alvovik.zhangshangxian.bean.CommentBean;
import com.alvovik.zhangshangxian.bean.HotThemeBean;
import com.alvovik.zhangshangxian.bean.SpotDetailData;
import com.alvovik.zhangshangxian.bean.UpdateBean;
import com.alvovik.zhangshangxian.bean.ZansData;
import com.alvovik.zhangshangxian.beans.Adbean;
import com.alvovik.zhangshangxian.utils.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import okhttp3.Call;
import com.alvovik.zhangshangxian.bean.BBSPostData;
import com.alvovik.zhangshangxian.bean.BBSbannerBean;
import com.alvovik.zhangshangxian.bean.BasebannerBean;
import com.alvovik.zhangshangxian.bean.BianminBean;
import com.alvovik.zhangshangxian.bean.CatData;
import com.alvovik.zhangshangxian.bean.HSBData;
import com.alvovik.zhangshangxian.bean.HSBPageData;
import com.alvovik.zhangshangxian.bean.ReceivedCommentBean;
import com.alvovik.zhangshangxian.bean.ReceivedZanBean;
import com.alvovik.zhangshangxian.bean.UserCommentBean;
import com.alvovik.zhangshangxian.bean.UserSelfBean;
import com.alvovik.zhangshangxian.utils.TagAliasOperatorHelper;
import android.os.Environment;
import com.alvovik.zhangshangxian.bean.BBSClassData;
import com.alvovik.zhangshangxian.bean.BBSNewsBean;
import com.alvovik.zhangshangxian.bean.BBSSectionData;
import com.alvovik.zhangshangxian.bean.BBSSectionParentData;
import com.alvovik.zhangshangxian.bean.H5ScoureBean;
import com.alvovik.zhangshangxian.cache.CacheModelUtil;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import com.alvovik.zhangshangxian.bean.ActiveBean;
import com.alvovik.zhangshangxian.bean.ActiveDetailsBean;
import com.alvovik.zhangshangxian.bean.AppalypeopleBean;
import com.alvovik.zhangshangxian.bean.BBSPunchBean;
import com.alvovik.zhangshangxian.bean.FormBean;
import com.alvovik.zhangshangxian.bean.InviteBean;
import com.alvovik.zhangshangxian.bean.InviteInfoBean;
import com.alvovik.zhangshangxian.bean.SeachHotListBean;
import com.alvovik.zhangshangxian.bean.SumbitFormBean;
import com.alvovik.zhangshangxian.bean.SumbitFormInfo;
import com.alvovik.zhangshangxian.beans.NewListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.beans.PostImageBean;
import com.alvovik.zhangshangxian.beans.QiqiuTokenBean;
import com.alvovik.zhangshangxian.beans.RecNearby;
import com.alvovik.zhangshangxian.beans.Recommend;
import com.alvovik.zhangshangxian.beans.Upbean;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import java.io.IOException;
import java.text.DecimalFormat;
import com.alvovik.zhangshangxian.bean.TouTiaoSectionCount;
import com.alvovik.zhangshangxian.bean.UserData;
import com.alvovik.zhangshangxian.beans.AddUserBean;
import com.alvovik.zhangshangxian.beans.LocListListBean;
import com.alvovik.zhangshangxian.beans.SelectTouTiao;
import com.alvovik.zhangshangxian.beans.TouTiaoHaoBean;
import com.alvovik.zhangshangxian.beans.TouTiaoMangerBean;
import com.alvovik.zhangshangxian.beans.TouTiaoScrBean;
import com.alvovik.zhangshangxian.beans.UserInfoBean;
import com.alvovik.zhangshangxian.beans.YaoqingRultBean;
import com.alvovik.zhangshangxian.constant.Config;
import com.alvovik.zhangshangxian.bean.BingData;
import com.alvovik.zhangshangxian.beans.AllBeanList;
import com.alvovik.zhangshangxian.beans.Banens;
import com.alvovik.zhangshangxian.beans.BbsUserBean;
import com.alvovik.zhangshangxian.beans.HomeTabBean;
import com.alvovik.zhangshangxian.beans.InCodeBean;
import com.alvovik.zhangshangxian.beans.MeMessageBean;
import com.alvovik.zhangshangxian.beans.MiniViDeoListBean;
import com.alvovik.zhangshangxian.beans.MycodeBean;
import com.alvovik.zhangshangxian.beans.SearchToutiaoBean;
import com.alvovik.zhangshangxian.beans.SearchUser;
import com.alvovik.zhangshangxian.beans.TouTiaoFollowBean;
import com.alvovik.zhangshangxian.beans.ToutiaoPusBean;
import com.alvovik.zhangshangxian.beans.UserFansBean;
import com.alvovik.zhangshangxian.beans.UsersInfoBean;
import com.alvovik.zhangshangxian.beans.XgUserBean;
import com.alvovik.zhangshangxian.beans.ComUserListBean;
import com.alvovik.zhangshangxian.beans.HaiBaoData;
import com.alvovik.zhangshangxian.beans.HaibaoUrlBean;
import com.alvovik.zhangshangxian.beans.HotthemeBean;
import com.alvovik.zhangshangxian.beans.LiveBean;
import com.alvovik.zhangshangxian.beans.LiveInfobean;
import com.alvovik.zhangshangxian.beans.LiveLookBean;
import com.alvovik.zhangshangxian.beans.LocListuserbean;
import com.alvovik.zhangshangxian.beans.NewsUserListBean;
import com.alvovik.zhangshangxian.beans.TopicListBean;
import com.alvovik.zhangshangxian.beans.ArchiveBean;
import com.alvovik.zhangshangxian.beans.ColletBean;
import com.alvovik.zhangshangxian.beans.CommentListBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.HelpTopicInfoBean;
import com.alvovik.zhangshangxian.beans.NearInfoBean;
import com.alvovik.zhangshangxian.beans.NewsBean;
import com.alvovik.zhangshangxian.beans.SpecialBean;
import com.alvovik.zhangshangxian.beans.TopicInfoBean;
import com.alvovik.zhangshangxian.beans.TwocommentBean;
import com.alvovik.zhangshangxian.beans.UpComentBean;
import com.alvovik.zhangshangxian.beans.VedioNewsBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.bean.DeleteLocBean;
import com.alvovik.zhangshangxian.bean.HsdBean;
import com.alvovik.zhangshangxian.beans.FenLeiBean;
import com.alvovik.zhangshangxian.beans.HshelpIdBean;
import com.alvovik.zhangshangxian.beans.ImageNewBean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.PostBean;
import com.alvovik.zhangshangxian.beans.ReporterGroup;
import com.alvovik.zhangshangxian.beans.ServerCaogaoBean;
import com.alvovik.zhangshangxian.beans.TouTiaoHaoUserBean;
import com.alvovik.zhangshangxian.beans.HelpDetailsBean;
import com.alvovik.zhangshangxian.beans.HelpListBean;
import com.alvovik.zhangshangxian.beans.HelpStepBean;
import com.alvovik.zhangshangxian.beans.HelpTabBean;
import com.alvovik.zhangshangxian.beans.HelpUserListBean;
import com.alvovik.zhangshangxian.beans.HelpVoiceListBean;
import com.alvovik.zhangshangxian.beans.HotHelpBean;
import com.alvovik.zhangshangxian.beans.NewRelpyBean;
import com.alvovik.zhangshangxian.beans.QuestionBean;
import com.alvovik.zhangshangxian.beans.ReporterStatus;
import com.alvovik.zhangshangxian.beans.RidBean;
import com.alvovik.zhangshangxian.beans.VoiceReplyBean;

/**
 * Network request methods that run on background threads and report results through a Handler.
 *
 * Each call starts its own background thread, makes one blocking request and reports back only
 * through the given Handler. Success and failure use paired what codes, the failure code being the
 * success code plus one (10038/10039, 10040/10041 and so on). On failure message.obj stays null,
 * so a handler must check what before casting obj. Nothing is returned to or thrown at the caller.
 *
 * Network calls that fetch and update news, comments, likes, hot topics, ads and
 * local spot data, each run on a background thread or through a callback and
 * reporting back through a Handler.
 *
 * Each method here performs one blocking HTTP request on a new background thread and reports
 * through the caller's Handler. The reply therefore runs on whatever looper that Handler is bound
 * to. Results go out as a success code and a failure code in msg.what. obj is null on failure, so
 * handlers must check what before casting obj.
 *
 * API calls run on their own thread and report the result back through a
 * Handler.
 *
 * Each request method starts its own thread, because Android does not allow network calls on the
 * main thread. Results come back through the given Handler, so they are delivered on the Handler's
 * thread. Most methods send one what code for success, with the parsed bean in obj, and another
 * for any exception, with obj left unset.
 *
 * Implements TtInterface with form POST requests; each call returns its result asynchronously by
 * sending a Message to the caller's Handler. Callers tell results apart by message.what: 10135
 * carries an error string in obj, and list results use 10120 or 10322.
 *
 * Implements TtInterface by posting form requests and reporting each result to the caller's
 * Handler as a Message, whose what code identifies the reply. onError posts nothing, so after a
 * network failure the handler gets no message. Several methods share one what code, so a handler
 * serving more than one of them has to tell replies apart by the type of msg.obj.
 *
 * 头条接口
 *
 * Implements TtInterface with one asynchronous request per method. Nothing is returned, and each
 * result reaches the caller only as a Message on the Handler passed in. Most calls read uid and
 * token from TouTiaoApplication.getUser_2() at the moment they are made. Every onError here is
 * empty, so on a network error the handler receives no message at all and cannot rely on a reply
 * to end a loading state.
 *
 * Wraps the app's form-POST endpoints. Each method builds its request from the current user's uid
 * and token and sends it asynchronously. It parses the JSON reply into a bean and reports back to
 * the caller's Handler with a Message whose what code names the result. Several codes are shared
 * between methods, so a Handler serving more than one call must tell replies apart by the type of
 * obj or by arg1. Only getnear reports a network error; every other onError sends no Message.
 *
 * Network calls for news images, sections, archives, drafts, publishing and help groups.
 * Each call builds a request, parses the JSON reply and posts the result to a Handler.
 *
 * Client for the help and voice endpoints. Each method posts a form and, where it reports back,
 * does so through the caller's Handler with a fixed Message.what code. Several methods share a
 * code, so a handler serving more than one of them must tell the results apart by the type of obj.
 */
@SuppressWarnings("unchecked")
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
    @Override
    public void show(final String userid, final int id, final int catid, final String thumbsize, final String atlassize, final float width, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                // The message is obtained before the try so the catch block can reuse the same
                // instance for the failure code.
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", "" + id);
                    params.put("catid", "" + catid);
                    params.put("thumbsize", thumbsize);
                    params.put("atlassize", atlassize);
                    // A float is sent as Java's decimal text, e.g. 720f becomes "720.0".
                    params.put("width", "" + width);
                    if (!TextUtils.isEmpty(userid)) {
                        params.put("userid", "" + userid);
                    }
                    // The token comes from the application user, not from a parameter. If
                    // getUser_2() returns null, this line throws and the caller gets 10039. Userid
                    // and token are sent only when they are non-empty.
                    String token = TouTiaoApplication.getUser_2().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        params.put("token", token);
                    }
                    // The apiversion is chosen per call, not per module. addnewfavor and
                    // delnewfavor call v5 actions but send 4.0.
                    params.put("apiversion", "5.0");
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=shownews"), null, params);
                    Log.i("TtApi", "run: " + result);
                    // The server can send "data":false where the bean expects an object. A plain
                    // text replace swaps in an empty object so the parser sees the shape the bean
                    // field expects. It matches only that exact spelling with no spaces, and it
                    // rewrites every occurrence in the body. A null result makes replace throw,
                    // which ends in the 10039 failure message.
                    NewsDeatailsBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), NewsDeatailsBean.class);
                    message.what = 10038;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10039;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Paged fast-news list. Page, count and maxid are sent as decimal text, and the result arrives
     * as a FastBean under 10040 (failure 10041).
     */
    @Override
    public void fastnews(final int page, final int count, final String size, final String t, final Handler handler, final String userId, final int maxid) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("page", "" + page);
                    params.put("count", "" + count);
                    params.put("size", size);
                    params.put("t", t);
                    params.put("apiversion", "5.0");
                    params.put("userid", userId);
                    params.put("maxid", "" + maxid);
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=fastnews"), null, params);

                    FastBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), FastBean.class);
                    message.what = 10040;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10041;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Same parameters and bean as fastnews, but on the fasthot action with codes 10042/10043.
     */
    @Override
    public void fasthot(final int page, final int count, final String size, final String t, final Handler handler, final String userId, final int maxid) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("page", "" + page);
                    params.put("count", "" + count);
                    params.put("size", size);
                    params.put("t", t);
                    params.put("apiversion", "5.0");
                    params.put("maxid", "" + maxid);
                    params.put("userid", userId);

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=fasthot"), null, params);

                    FastBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), FastBean.class);
                    message.what = 10042;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10043;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Uploads the files together with the text fields through the multipart request. On an
     * accepted post the local publish count is raised and stored before the message is sent, so
     * the handler already sees the new count.
     */
    @Override
    public void pubnews(final String userid, final String token, final String content, final String province, final String city, final String location, final String xyz, final String addrname, final List<String> files, final String lid, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("content", content);
                    params.put("province", province);
                    params.put("city", city);
                    params.put("location", location);
                    params.put("xyz", xyz);
                    params.put("addrname", addrname);
                    params.put("lid", lid);
                    params.put("apiversion", "5.0");
                    String result = HttpRequest.uploadImage(Constants.getUrl("?m=Toutiaov5&c=Service&a=pub_local"), files, params);

                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                    message.what = 10044;
                    message.obj = obj;
                    // The count changes only when parsing gave a bean whose error equals
                    // TtException.OK. Any other error still sends 10044 with the bean, so 10044
                    // alone does not mean the post was accepted.
                    if (obj != null && obj.getError() == TtException.OK) {
                        TouTiaoApplication.getUser_2().setCount((TouTiaoApplication.getUser_2().getCount()+1));
                        LoginInfoUtil.isUpdate = true;
                        // commit() writes synchronously on this worker thread, so the stored count
                        // matches the in-memory one before the handler runs.
                        TouTiaoApplication.getSp().edit().putInt(SpConstant.SP_COUNT, TouTiaoApplication.getUser_2().getCount()).commit();
                    }
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10045;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * addfavor and addnewfavor both report as 10046/10047, so a shared handler cannot tell from
     * what alone which one ran. This version puts a BaseBean in obj.
     */
    @Override
    public void addfavor(final String userid, final String token, final String data, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("data", data);
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("apiversion", "4.0");
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=addfavor"), null, params);
                    Log.i("addfavor","addfavor=="+result);
                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                    // The favor count rises by one and is stored only on an OK error code, and
                    // this happens before the message is sent.
                    if (obj != null && obj.getError() == TtException.OK) {
                        TouTiaoApplication.getUser_2().setFavor((TouTiaoApplication.getUser_2().getFavor()+1));
                        LoginInfoUtil.isUpdate = true;
                        TouTiaoApplication.getSp().edit().putInt(SpConstant.SP_FAVOR, TouTiaoApplication.getUser_2().getFavor()).commit();
                    }
                    message.what = 10046;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10047;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    @Override
    public void myfavor(final String userid, final String token, final int page, final int count, final String thumbsize, final String atlassize, final String topicsize, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    if (!TextUtils.isEmpty(userid)) {
                        params.put("userid", userid);
                    }

                    if (!TextUtils.isEmpty(token)) {
                        params.put("token", token);
                    }

                    params.put("page", "" + page);
                    params.put("count", "" + count);
                    params.put("thumbsize", thumbsize);
                    params.put("atlassize", atlassize);
                    params.put("topicsize", topicsize);
                    params.put("apiversion", "5.0");
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=myfavor"), null, params);
                    // Here "data":false becomes an empty array, not an object. Each method picks
                    // the replacement that matches its own bean's data field.
                    HotNewsBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":[]"), HotNewsBean.class);
                    message.what = 10056;
                    message.obj = obj;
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
     * Shares codes 10046/10047 with addfavor but calls the v5 action.
     */
    @Override
    public void addnewfavor(final String userid, final String token, final String data, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("data", data);
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("apiversion", "4.0");
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=act_addfavor_v5"), null, params);
                    Log.i("addfavor","addfavor=="+result);
                    // obj is a FavorBean here, so the type behind 10046 depends on which method
                    // sent it.
                    FavorBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), FavorBean.class);
                    if (obj != null && obj.getError() == TtException.OK) {
                        TouTiaoApplication.getUser_2().setFavor((TouTiaoApplication.getUser_2().getFavor()+1));
                        LoginInfoUtil.isUpdate = true;
                        TouTiaoApplication.getSp().edit().putInt(SpConstant.SP_FAVOR, TouTiaoApplication.getUser_2().getFavor()).commit();
                    }
                    message.what = 10046;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10047;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Sends no parameters at all, not even apiversion.
     */
    @Override
    public void aboutus(final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=aboutus"), null, null);
                    // For this bean, "data":false becomes an empty string instead of an object or
                    // array.
                    AboutBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":\"\""), AboutBean.class);
                    message.what = 10048;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10049;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Same request shape and bean as aboutus, on the disclaimer action with codes 10050/10051.
     */
    @Override
    public void disclaimer(final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=disclaimer"), null, null);
                    AboutBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":\"\""), AboutBean.class);
                    message.what = 10050;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10051;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Sends no apiversion, unlike most calls in this class.
     */
    @Override
    public void feedback(final String content, final String version, final String os, final String imei, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("content", content);
                    params.put("os", os);
                    params.put("version", version);
                    params.put("imei", imei);
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=feedback"), null, params);
                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                    message.what = 10054;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10055;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Parses into the same NewsDeatailsBean as show, but reports with its own codes 10052/10053.
     * The id is sent as newsid here, not id.
     */
    @Override
    public void actshow(final String userid, final int newsid, final int catid, final float width, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("newsid", "" + newsid);
                    params.put("catid", "" + catid);
                    params.put("width", "" + width);
                    params.put("userid", userid);
                    params.put("apiversion", "4.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=actshow"), null, params);
                    NewsDeatailsBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), NewsDeatailsBean.class);
                    message.what = 10052;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10053;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * id is a comma-separated list of favorites. The local favor count drops by the number of
     * pieces in it.
     */
    @Override
    public void deletefavor(final String userid, final String token, final String id, final Handler handler) {
        new Thread() {
            @Override
            public void run() {

                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("id", "" + id);
                    params.put("apiversion", "4.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=deletefavor"), null, params);
                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                    // The split runs after the request, so a null id throws here and sends 10059
                    // even if the server already deleted. Java's split drops trailing empty
                    // pieces: "12,15,20" counts 3, "12,15," counts 2, ",12" counts 2 and "" counts
                    // 1.
                    String[] strings = id.split(",");
                    int length = 0;
                    if (strings != null) {
                        length = strings.length;
                    }
                    if (obj != null && obj.getError() == TtException.OK) {
                        // The count is lowered only when it is above zero, and it is clamped at
                        // zero. For example, a favor count of 2 minus 3 pieces gives -1, which is
                        // stored as 0.
                        if ((TouTiaoApplication.getUser_2().getFavor()) > 0) {
                            TouTiaoApplication.getUser_2().setFavor(TouTiaoApplication.getUser_2().getFavor() - length);
                            if (TouTiaoApplication.getUser_2().getFavor() < 0) {
                                TouTiaoApplication.getUser_2().setFavor(0);
                            }
                            LoginInfoUtil.isUpdate = true;
                            TouTiaoApplication.getSp().edit().putInt(SpConstant.SP_FAVOR, TouTiaoApplication.getUser_2().getFavor()).commit();
                        }
                    }
                    message.what = 10058;
                    message.obj = obj;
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
     * Paged list of the user's own posts. maxid is sent alongside page and count.
     */
    @Override
    public void mypub(final String userid, final String token, final int page, final int count, final String size, final String t, final int maxid, final Handler handler) {
        new Thread() {
            @Override
            public void run() {

                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("size", size);
                    params.put("t", t);
                    params.put("page", "" + page);
                    params.put("count", "" + count);
                    params.put("maxid", "" + maxid);
                    params.put("apiversion", "5.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=mypub"), null, params);
                    MypubBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), MypubBean.class);
                    message.what = 10060;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10061;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * post_comment and post_activecomment both report as 10062/10063, so a shared handler cannot
     * tell them apart by what.
     */
    @Override
    public void post_comment(final String userid, final String token, final String content, final int newsid, final int catid, final int cid, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("newsid", "" + newsid);
                    params.put("catid", "" + catid);
                    params.put("content", content);
                    params.put("cid", "" + cid);
                    params.put("apiversion", "4.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=post_comment"), null, params);
                    // An empty array replaces "data":false even though the bean is a BaseBean,
                    // unlike the other BaseBean calls, which use an object.
                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":[]"), BaseBean.class);
                    message.what = 10062;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10063;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Posts to the v5 activity comment action. It sends no apiversion.
     */
    @Override
    public void post_activecomment(final String userid, final String token, final String content, final int newsid, final int catid, final int cid, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    // This action takes the news id under "id" and the cid under "replyid", not
                    // newsid and cid.
                    params.put("id", "" + newsid);
                    params.put("catid", "" + catid);
                    params.put("content", content);
                    params.put("replyid", "" + cid);

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=act_comment_post_v5"), null, params);
                    Log.i("TtApi", result);
                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":[]"), BaseBean.class);
                    message.what = 10062;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10063;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Asks whether one news item is a favorite of the user. No apiversion is sent. The result
     * arrives as an IsfavorBean under 10064.
     */
    @Override
    public void isfavor(final String userid, final String token, final int newsid, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("newsid", "" + newsid);
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=isfavor"), null, params);
                    IsfavorBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), IsfavorBean.class);
                    message.what = 10064;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10065;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Removes one favorite by numeric id. On an OK error code the count drops by exactly one, and
     * only when it is above zero, so this path never makes it negative.
     */
    @Override
    public void delfavor(final String userid, final String token, final int id, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("id", "" + id);
                    params.put("apiversion", "4.0");
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=delfavor"), null, params);
                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                    if (obj != null && obj.getError() == TtException.OK) {
                        if ((TouTiaoApplication.getUser_2().getFavor()) > 0) {
                            TouTiaoApplication.getUser_2().setFavor(TouTiaoApplication.getUser_2().getFavor() - 1);
                            LoginInfoUtil.isUpdate = true;
                            TouTiaoApplication.getSp().edit().putInt(SpConstant.SP_FAVOR, TouTiaoApplication.getUser_2().getFavor()).commit();
                        }
                    }
                    message.what = 10066;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10067;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Same counter rule and codes (10066/10067) as delfavor, but on the v5 action. A shared
     * handler cannot tell the two apart by what.
     */
    @Override
    public void delnewfavor(final String userid, final String token, final int id, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("id", "" + id);
                    params.put("apiversion", "4.0");
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=act_delfavor_v5"), null, params);
                    Log.i("TtApi", "run:" + result);
                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                    if (obj != null && obj.getError() == TtException.OK) {
                        if ((TouTiaoApplication.getUser_2().getFavor()) > 0) {
                            TouTiaoApplication.getUser_2().setFavor(TouTiaoApplication.getUser_2().getFavor() - 1);
                            LoginInfoUtil.isUpdate = true;
                            TouTiaoApplication.getSp().edit().putInt(SpConstant.SP_FAVOR, TouTiaoApplication.getUser_2().getFavor()).commit();
                        }
                    }
                    message.what = 10066;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10067;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Fetches the comment count for one news item under 10068. The local user counters are left
     * unchanged.
     */
    @Override
    public void commentcount(final String userid, final int id, final int catid, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", "" + id);
                    params.put("catid", "" + catid);
                    params.put("userid", userid);
                    params.put("apiversion", "4.0");
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=commentcount"), null, params);
                    CommentcountBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), CommentcountBean.class);
                    message.what = 10068;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10069;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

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
					BBSNewsBean bbsNews = parseObjectFromJson(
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

						bbssectionParent = parseObjectFromJson(
								result.replace(
										"\"data\":false",
										"\"data\":{}"),
								BBSSectionParentData.class);
						msg.what = 10036;
						msg.obj = bbssectionParent;
					} else {
						bbssection = parseObjectFromJson(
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
					bean = parseObjectFromJson(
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
					BBSPostData bbsPostData = parseObjectFromJson(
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
					BBSPostData bbsPostData = parseObjectFromJson(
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
					BBSPostData bbsPostData = parseObjectFromJson(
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
					
					H5ScoureBean bean = parseObjectFromJson(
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
					IsfavorBean bean = parseObjectFromJson(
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
					BaseBean bean = parseObjectFromJson(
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
					
					BBSClassData bbsPostData = parseObjectFromJson(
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

					BaseBean bean = parseObjectFromJson(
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

					BaseBean bean = parseObjectFromJson(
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
					BBSPostData bbsPostData = parseObjectFromJson(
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
					BaseBean bean = parseObjectFromJson(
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
					BaseBean bean = parseObjectFromJson(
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

    @Override
    public void getnewlist(String url, String lastaid, final Handler handler, final int page) {
        TtApi.baseapi(Constants.baseurl+url)
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
             .addParams("page",""+page)
                .addParams("lastaid",lastaid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: "+ e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    // The server can send "data":false where a list is expected; rewriting it to
                    // an empty array lets Gson parse data into the list type. This is a plain text
                    // replace, so the same text anywhere in the body is rewritten too. Only
                    // JsonSyntaxException is caught below.
                    String data = response.replace("\"data\":false", "\"data\":[]");
                    NewListBean newListBean = parseObjectFromJson(data, NewListBean.class);
                    // On success the handler receives the list, which may be null if data was
                    // missing. Any other error code sends nothing, except for the login case
                    // handled below.
                    if (newListBean.getError()==0){
                        message.what= 10120;
                        List<HomeListitemInfo> json = newListBean.getData();
                        // Nearby blocks are inserted one after another into the same list, so each
                        // location is an index into the list as already grown by earlier inserts.
                        // For example, with 10 items and locations 3 and 5, the first block lands
                        // at index 3 and the second at index 5 of the 11-item list. A location at
                        // or past the current size appends instead.
                        if (newListBean.getRecNearby()!=null&&json!=null &&newListBean.getRecNearby().size()>0){
                            List<RecNearby> rec = newListBean.getRecNearby();
                            for (int i = 0; i < rec.size(); i++) {
                                HomeListitemInfo homeListitemInfo = new HomeListitemInfo();
                                // Ismytop 3 marks a synthetic nearby row, and 2 marks the
                                // recommend row, so the list adapter can tell them from feed
                                // items.
                                homeListitemInfo.setIsmytop(3);
                                homeListitemInfo.setLocListitemInfo(rec.get(i).getList());
                                int location = rec.get(i).getLocation();
                                if(location<json.size()){
                                    json.add(location,homeListitemInfo);
                                }else{
                                    json.add(homeListitemInfo);
                                }
                            }
                        }
                        // The recommend row is placed after the nearby rows, so its location
                        // counts positions in the list that already includes them.
                        if (newListBean.getRecommend()!=null&&json!=null){
                            Recommend re = newListBean.getRecommend();
                            int rnlocation = re.getLocation();
                            List<AccountBean> lists = re.getLists();
                            HomeListitemInfo homeListitemInfo = new HomeListitemInfo();
                            homeListitemInfo.setIsmytop(2);
                            homeListitemInfo.setToplist(lists);
                            if(rnlocation<json.size()){
                                json.add(rnlocation,homeListitemInfo);
                            }else{
                                json.add(homeListitemInfo);
                            }
                        }
                        message.obj=json;
                        handler.sendMessage(message);
                    }else{
                        String errmsg = newListBean.getErrmsg();
                        // When errmsg equals this exact text, the stored uid and token are blanked
                        // in memory and in shared preferences. The same page is then requested
                        // again with the empty credentials. No error message reaches the handler
                        // in this case.
                        if(errmsg.equals("登陆失效")){
                            TouTiaoApplication.getUser_2().setUid("");
                            TouTiaoApplication.getUser_2().setToken("");
                            TouTiaoApplication.getSp().edit().putString(SpConstant.SP_TOKEN,"").putString(SpConstant.SP_USERID,"").apply();
                            // This re-runs the whole request, including the nearby and recommend
                            // merge. It fires again every time the server answers with the same
                            // text.
                            getnewlist(url,lastaid,handler,page);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getnewlists(String firstAid, String firstTime, final Handler handler) {
        TtApi.baseapi(Constants.baseurl+"index_Pulldown_newsLists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("firstAid",firstAid)
                .addParams("firstTime",firstTime)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: "+ e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    // Works like getnewlist, but the refresh result is posted with what 10322 and
                    // only the recommend row is merged; nearby blocks are not.
                    String data = response.replace("\"data\":false", "\"data\":[]");
                    NewListBean newListBean = parseObjectFromJson(data, NewListBean.class);
                    if (newListBean.getError()==0){
                        message.what= 10322;
                        List<HomeListitemInfo> json = newListBean.getData();
                        if (newListBean.getRecommend()!=null&&json!=null){
                            Recommend re = newListBean.getRecommend();
                            int rnlocation = re.getLocation();
                            List<AccountBean> lists = re.getLists();
                            HomeListitemInfo homeListitemInfo = new HomeListitemInfo();
                            homeListitemInfo.setIsmytop(2);
                            homeListitemInfo.setToplist(lists);
                            if(rnlocation<json.size()){
                                json.add(rnlocation,homeListitemInfo);
                            }else{
                                json.add(homeListitemInfo);
                            }
                        }
                        message.obj=json;
                        handler.sendMessage(message);
                    }else{
                        String errmsg = newListBean.getErrmsg();
                        // This clears the credentials and repeats the refresh request with the
                        // same firstAid and firstTime.
                        if(errmsg.equals("登陆失效")){
                            TouTiaoApplication.getUser_2().setUid("");
                            TouTiaoApplication.getUser_2().setToken("");
                            TouTiaoApplication.getSp().edit().putString(SpConstant.SP_TOKEN,"").putString(SpConstant.SP_USERID,"").apply();
                            getnewlists(firstAid,firstTime,handler);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void gettopcentertop(String url, String pinyin, int page, final Handler handler) {
        // The url is used as given, without Constants.baseurl, so callers must pass a full
        // address. The objectid parameter carries the pinyin value.
        TtApi.baseapi(url)
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page",""+page)
                .addParams("objectid",pinyin)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: "+ e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    String data = response.replace("\"data\":false", "\"data\":[]");
                    NewListBean newListBean = parseObjectFromJson(data, NewListBean.class);
                    // A non-zero error code sends nothing to the handler, and there is no
                    // login-expiry handling here.
                    if (newListBean.getError()==0){
                        message.what= 10120;
                        List<HomeListitemInfo> json = newListBean.getData();
                        message.obj=json;
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void gettopcenterarchives(String pinyin, int page, final Handler handler) {
        TtApi.baseapi(Constants.baseurl+"top_center_archives")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",pinyin)
                .addParams("page",""+page)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: "+ e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    String data = response.replace("\"data\":false", "\"data\":[]");
                    NewListBean newListBean = parseObjectFromJson(data, NewListBean.class);
                    if (newListBean.getError()==0){
                        message.what= 10120;
                        List<HomeListitemInfo> json = newListBean.getData();
                        message.obj=json;
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void getnewlist2(String url,String pinyin, String lastaid, final Handler handler, final int page) {
        TtApi.baseapi(Constants.baseurl+url)
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("pinyin",pinyin)
                .addParams("lastaid",lastaid)
                .addParams("page",""+page)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: "+ e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    String data = response.replace("\"data\":false", "\"data\":[]");
                    NewListBean newListBean = parseObjectFromJson(data, NewListBean.class);
                    if (newListBean.getError()==0){
                        message.what= 10120;
                        final List<HomeListitemInfo> json = newListBean.getData();
                        message.obj=json;
                        handler.sendMessage(message);
                    }else{
                        String errmsg = newListBean.getErrmsg();
                        // Here the clear uses commit, which writes synchronously. Unlike
                        // getnewlist, the request is not retried afterwards.
                        if(errmsg.equals("登陆失效")){
                            TouTiaoApplication.getUser_2().setUid("");
                            TouTiaoApplication.getUser_2().setToken("");
                            TouTiaoApplication.getSp().edit().putString(SpConstant.SP_TOKEN,"").putString(SpConstant.SP_USERID,"").commit();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void gethislist(final Handler handler, int page) {
        TtApi.baseapi(Constants.baseurl+"user_view_history")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page",""+page)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: "+ e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    String data = response.replace("\"data\":false", "\"data\":[]");
                    NewListBean newListBean = parseObjectFromJson(data, NewListBean.class);
                    if (newListBean.getError()==0){
                        message.what= 10120;
                        final List<HomeListitemInfo> json = newListBean.getData();
                        message.obj=json;
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This fetches separate upload tokens for the poster and the video, then starts both uploads
     * on mVideoUploadManager. Success is reported by the uploader itself, not through the handler.
     * Only a server error code reaches the handler, as 10135.
     */
    @Override
    public void Getqiniutoken(int type, final PLShortVideoUploader mVideoUploadManager ,final Handler handler){
        TtApi.baseapi(Constants.baseurl+"get_qiniu_token")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type", type+"")
                .build().execute(new StringCallback() {
            // Network failures are swallowed, so the handler is never told about them.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    // For token responses, false is rewritten to an empty object because data maps
                    // to an object here.
                    String datagetToken = response.replace("\"data\":false", "\"data\":{}");
                    QiqiuTokenBean qiqiuTokenBean = parseObjectFromJson(datagetToken, QiqiuTokenBean.class);
                    if(qiqiuTokenBean.getError()==0) {
                        String tokenvideo = qiqiuTokenBean.getData().getToken_video();
                        String tokenimages = qiqiuTokenBean.getData().getToken_poster();
                        // One timestamp names both uploaded files, so the poster and video keys
                        // share the same time value.
                        long time = System.currentTimeMillis();
                        String s = "minvideo"+time+".mp4";
                        Bitmap image=null;
                        // When no cover image path is set, the first usable frame of the local
                        // video becomes the poster.
                        if(TextUtils.isEmpty(SnapShotConstant.imagesblack)){
                            image = getVideoThumb(SnapShotConstant.VoideURl);
                        }else{
                            image = FileUtil.getimage(SnapShotConstant.imagesblack);
                        }
                        try {
                            // If saving the poster fails, only the poster upload is skipped; the
                            // video upload below still starts.
                            File file = FileUtil.saveFile(image, "end_uploadminvideo.jpg");
                            mVideoUploadManager.startUpload(file.getPath(),"poster_"+time+".jpg",tokenimages);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mVideoUploadManager.startUpload(SnapShotConstant.VoideURl,s,tokenvideo);
                    }else{
                        message.what= 10135;
                        message.obj=qiqiuTokenBean.getErrmsg();
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void Getqiniutoken2(int type, final PLShortVideoUploader mVideoUploadManager , final Handler handler){
        TtApi.baseapi(Constants.baseurl+"get_qiniu_token")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type", type+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }
            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    String datagetToken = response.replace("\"data\":false", "\"data\":{}");
                    QiqiuTokenBean qiqiuTokenBean = parseObjectFromJson(datagetToken, QiqiuTokenBean.class);
                    if(qiqiuTokenBean.getError()==0) {
                        String tokenvideo = qiqiuTokenBean.getData().getToken_video();
                        String tokenimages = qiqiuTokenBean.getData().getToken_poster();
                        long time = System.currentTimeMillis();
                        String s = "minvideo"+time+".mp4";
                        // A video already at an http address is not uploaded again; only its
                        // poster is saved from imagesblack and sent.
                        if(SnapShotConstant.VoideURl.startsWith("http")){
                            Bitmap image = FileUtil.getimage(SnapShotConstant.imagesblack);
                            try {
                                File file = FileUtil.saveFile(image, "end_uploadminvideo.jpg");
                                mVideoUploadManager.startUpload(file.getPath(),"poster_"+time+".jpg",tokenimages);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else {
                            Bitmap videoThumb = null;
                            // With no cover set, the poster is taken from the video frame. A cover
                            // that is itself an http address is not loaded, so no poster upload
                            // happens. A local cover path is loaded from disk.
                            if (TextUtils.isEmpty(SnapShotConstant.imagesblack)) {
                                videoThumb = getVideoThumb(SnapShotConstant.VoideURl);
                            }else if(!SnapShotConstant.imagesblack.startsWith("http")){
                                videoThumb = FileUtil.getimage(SnapShotConstant.imagesblack);
                            }
                            if (videoThumb!=null){
                                try {
                                    File file = FileUtil.saveFile(videoThumb, "end_uploadminvideo.jpg");
                                    mVideoUploadManager.startUpload(file.getPath(), "poster_" + time + ".jpg", tokenimages);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            mVideoUploadManager.startUpload(SnapShotConstant.VoideURl, s, tokenvideo);
                        }
                    }else{
                        message.what= 10135;
                        message.obj=qiqiuTokenBean.getErrmsg();
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Formats a byte count with two decimals, using 1024-based units. For example, 512 gives
     * "512.00B", 1536 gives 1536/1024 = "1.50KB", and 3145728 gives "3.00MB". Zero returns "0B"
     * because "#.00" would print ".00". Values below 1 in a unit keep no leading zero, and
     * negative input falls into the byte branch.
     */
    public static  String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS==0){
            return "0B";
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Returns a representative frame chosen by MediaMetadataRetriever. setDataSource throws
     * IllegalArgumentException for a path it cannot open.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    /**
     * This overload always asks for type 2 and hands the single token back as obj with what 10136,
     * leaving the upload to the caller.
     */
    @Override
    public void Getqiniutoken(final Handler handler) {
        TtApi.baseapi(Constants.baseurl+"get_qiniu_token")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type","2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                handler.sendMessage(handler.obtainMessage(10135, "网络错误"));
            }
            @Override
            public void onResponse(final String response, int id) {
                final Message message = handler.obtainMessage();
                try {
                    String datagetToken = response.replace("\"data\":false", "\"data\":{}");
                    QiqiuTokenBean qiqiuTokenBean = parseObjectFromJson(datagetToken, QiqiuTokenBean.class);
                    if(qiqiuTokenBean.getError()==0) {
                        String token = qiqiuTokenBean.getData().getToken();
                        message.what=10136;
                        message.obj =token;
                        handler.sendMessage(message);
                    }else{
                        message.what= 10135;
                        message.obj=qiqiuTokenBean.getErrmsg();
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void postnear(String title, String content, final List<Upbean> images, int ntype,
                         String location,String topic, final String width,final String height,
                         final String duration, String reporterid, String showMobile,
                         String isHidden, final Handler handler) {
        // These parameters are shared by every post type; each case below adds its own media
        // fields before sending.
        PostFormBuilder addParams = TtApi.baseapi(Constants.baseurl + "publish_nearby2")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("ntype", ntype + "")
                .addParams("content", content)
                .addParams("location", location)
                .addParams("topic", topic)
                .addParams("title", title)
                .addParams("reporterid", reporterid)
                .addParams("isHidden",isHidden)
                .addParams("showMobile", showMobile);
        // One Message is obtained up front and sent at most once, by whichever callback runs. An
        // ntype other than 1, 2 or 3 sends no request and no message.
        final Message message = handler.obtainMessage();
        switch (ntype) {
            // Type 1 is text only, so no medias are sent.
            case 1:
                addParams.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TtApi", "onError: "+e.toString());
                        message.what = 10135;
                        message.obj = "网络错误";
                        handler.sendMessage(message);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        String datapostvideo = response.replace("\"data\":false", "\"data\":{}");
                        BaseBean baseBean = parseObjectFromJson(datapostvideo, BaseBean.class);
                        if (baseBean.getError() == 0) {
                            // On success the shared image list, the caller's list and the stored
                            // video path are all cleared. A later post starts empty only if the
                            // server accepted this one.
                            SnapShotConstant.images.clear();
                            images.clear();
                            SnapShotConstant.VoideURl = "";
                            message.what = 10136;
                            handler.sendMessage(message);
                        } else {
                            message.what = 10135;
                            message.obj = baseBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });
                break;
            // Type 2 sends the image list as a JSON array in medias.
            case 2:
                String imagejsonarray = gson.toJson(images).toString();
                addParams.addParams("medias", imagejsonarray).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        message.what = 10135;
                        message.obj = "网络错误";
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String datapostimages = response.replace("\"data\":false", "\"data\":{}");
                        BaseBean baseBean = parseObjectFromJson(datapostimages, BaseBean.class);
                        if (baseBean.getError() == 0) {
                            SnapShotConstant.images.clear();
                            images.clear();
                            SnapShotConstant.VoideURl = "";
                            message.what = 10136;
                            handler.sendMessage(message);
                        } else {
                            message.what = 10135;
                            message.obj = baseBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });

                break;
            // Type 3 sends the video as medias, plus duration and the size, which are passed
            // through as given.
            case 3:
                String s = gson.toJson(images).toString();
                addParams.addParams("duration", duration).addParams("medias", s).addParams("width", width).addParams("height", height).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TtApi", "onError: "+e.toString());
                        message.what = 10135;
                        message.obj = "网络错误";
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String datapostvideo = response.replace("\"data\":false", "\"data\":{}");
                        BaseBean baseBean = parseObjectFromJson(datapostvideo, BaseBean.class);
                        if (baseBean.getError() == 0) {
                            SnapShotConstant.images.clear();
                            images.clear();
                            SnapShotConstant.VoideURl = "";
                            message.what = 10136;
                            handler.sendMessage(message);
                        } else {
                            message.what = 10135;
                            message.obj = baseBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void postbbs(String litpic, String title, String content, List<PostImageBean> images, String tid, final Handler handler) {
        // Uses a local Gson, so the request does not depend on the gson field.
        Gson gson = new Gson();
        String s = gson.toJson(images).toString();
        final Message message = handler.obtainMessage();
        TtApi.baseapi(Constants.baseurl+"publish_article")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("title",title)
                .addParams("content",content)
                .addParams("litpic",litpic)
                .addParams("medias",s)
                .addParams("tid",tid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Here, unlike the feed calls, a network failure is reported to the handler as
                // 10135 with the exception text.
                message.what = 10135;
                message.obj = e.toString();
                handler.sendMessage(message);
            }
            @Override
            public void onResponse(String response, int id) {
                String data = response.replace("\"data\":false", "\"data\":{}");
                BaseBean baseBean = parseObjectFromJson(data, BaseBean.class);
                if(baseBean.getError()==0){
                    // Clears the "one" preference entry only after the server accepts the article.
                    TouTiaoApplication.getSp().edit().putString("one", "").apply();

                    message.what= 10259;
                    // An arg1 of -2 goes with what 10259 on success; postcomment uses the same
                    // pair, so the handler cannot tell which call succeeded from the message
                    // alone.
                    message.arg1=-2;
                    handler.sendMessage(message);
                }else{
                    message.what=10135;
                    message.obj=baseBean.getErrmsg();
                    handler.sendMessage(message);
                }
            }
        });
    }

    @Override
    public void postcomment(String objecid, String content, List<PostImageBean> images, int ntype, final Handler handler) {
        Gson gson = new Gson();
        String s = gson.toJson(images).toString();
        final Message message = handler.obtainMessage();
        TtApi.baseapi(Constants.baseurl+"reporter_submit_finishData")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",objecid)
                .addParams("content",content)
                .addParams("ctype","3")
                .addParams("ntype",ntype+"")
                .addParams("medias",s).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        message.what = 10135;
                        message.obj = e.toString();
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = response.replace("\"data\":false", "\"data\":{}");
                        BaseBean baseBean = parseObjectFromJson(data, BaseBean.class);
                        if(baseBean.getError()==0){
                            message.what= 10259;
                            message.arg1=-2;
                            handler.sendMessage(message);
                        }else{
                            message.what=10135;
                            message.obj=baseBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
            });

    }

    //发送验证码
    @Override
    public void sendcode(String mobile, String type, final Handler handler) {
        // The Message is taken from the handler before the request starts and captured by the
        // callback. Each call obtains its own, so each Message is sent at most once.
        final Message message = handler.obtainMessage();
        // The client IP goes along with the mobile number and the code type.
        baseapi(Constants.USER_URL+"?m=home&c=Newtop&a=captchasend")
                .addParams("mobile",mobile)
                .addParams("ip", ScreenUtil.getIp())
                .addParams("type",type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        // The server can send "data":false when there is no payload. The literal
                        // is swapped for an empty object so Gson can read data as an object. The
                        // match is on exact text, so a variant such as "data": false with a space
                        // is left unchanged. Every parser below applies the same rewrite.
                        BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), BaseBean.class);
                        // checkcode replies with 10121 too, so the what code alone does not say
                        // whether a code was sent or checked.
                        message.what = 10121;
                        message.obj = baseBean;
                        handler.sendMessage(message);

                    }
                });
    }

    @Override
    public void checkcode(String mobile, String captcha, String uid, final Handler handler) {
        final Message message = handler.obtainMessage();
        PostFormBuilder builder = baseapi(Constants.USER_URL+"?m=home&c=Newtop&a=logincheck")
                .addParams("mobile",mobile)
                .addParams("captcha",captcha);
                // uid is optional. TextUtils.isEmpty covers both null and "", and in either case
                // the parameter is left out of the form.
                if(!TextUtils.isEmpty(uid))
                    builder.addParams("uid",uid);

                builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), BaseBean.class);
                        message.what = 10121;
                        message.obj = baseBean;
                        handler.sendMessage(message);
                    }
                });
    }

    @Override
    public void logins(String mobile, String captcha, final Handler handler) {
        final Message message = handler.obtainMessage();
        baseapi(Constants.USER_URL+"?m=home&c=Newtop&a=mobile_login")
                .addParams("mobile",mobile)
                .addParams("captcha",captcha)
                .addParams("ip", ScreenUtil.getIp())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                            // On failure this only logs; the handler still receives nothing.
                            Log.e("TtApi","onError: "+e.toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        com.alvovik.zhangshangxian.beans.UserBean userBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), com.alvovik.zhangshangxian.beans.UserBean.class);
                            // 10128 is the shared login-result code. threelogin,
                            // switchaccountnumber and threeloginmobile send it too, with the same
                            // UserBean in obj.
                            message.what = 10128;
                            message.obj = userBean;
                            handler.sendMessage(message);
                    }
                });

    }

    @Override
    public void getuserInfo(final String uid, final String token, final Handler handler) {
        final Message msg = handler.obtainMessage();
        // Only uid is posted here. token is not sent to this endpoint; it is only stored locally
        // on success.
        baseapi("https://member.newsportal.example/member/api/user_detail")
                .addParams("uid",uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {

                    }

                    @Override
                    public void onResponse(String response,int id) {
                        // The broad catch also covers a null result or a null data object, so any
                        // such response becomes a 10294 reply.
                        try {
                            UserInfoBean userBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), UserInfoBean.class);
                            if (userBean.getError() == 0) {
                                UserData data = userBean.getData();
                                // The uid and token saved are the ones passed in, not values from
                                // the response. apply() writes to disk asynchronously, while the
                                // in-memory user below is updated at once.
                                TouTiaoApplication.getSp().edit().putString(SpConstant.SP_AVATAR, data.getAvatar()).putString(SpConstant.SP_NICKNAME, data.getUsername()).putString(SpConstant.SP_USERID,uid).putString(SpConstant.SP_TOKEN, token).apply();
                                TouTiaoApplication.getUser_2().setUid(uid);
                                TouTiaoApplication.getUser_2().setToken(token);
                                TouTiaoApplication.getUser_2().setUsername(data.getUsername());
                                msg.what = 10249;
                                msg.obj = userBean;
                                handler.sendMessage(msg);
                            } else {
                                // Both failure paths use 10294 and put a user-facing text in obj.
                                // The text tells a server refusal apart from a parse failure.
                                msg.what = 10294;
                                msg.obj = "无用户信息";
                                handler.sendMessage(msg);
                            }
                        }catch (Exception e){
                                msg.what = 10294;
                                msg.obj = "数据解析错误,请重新登录";
                                handler.sendMessage(msg);
                        }
                    }
                });
    }


    @Override
    public void gettopststus(final Handler handler) {
        final Message msg = handler.obtainMessage();
        // uid and token are read from the current user when the request is built, so login must
        // already have filled them in.
        baseapi(Constants.baseurl+ "top_current_status")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {

                    }

                    @Override
                    public void onResponse(String response,int id) {
                        try {
                            TouTiaoSectionCount countData = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), TouTiaoSectionCount.class);
                            // gettopmangerlist also replies with 10307 but carries a
                            // TouTiaoHaoBean, so check the obj type.
                            msg.what = 10307;
                            msg.obj = countData;
                            handler.sendMessage(msg);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void gettopmangerlist(final Handler handler) {
        final Message msg = handler.obtainMessage();
        baseapi(Constants.baseurl+ "top_manager_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {

                    }

                    @Override
                    public void onResponse(String response,int id) {
                        try {
                            TouTiaoHaoBean touTiaoHaoBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), TouTiaoHaoBean.class);
                            // Same what as gettopststus; handlers distinguish the two by obj type.
                            msg.what = 10307;
                            msg.obj = touTiaoHaoBean;
                            handler.sendMessage(msg);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void selecttoutiao(String tid, String status, final Handler handler) {
        final Message msg = handler.obtainMessage();
        // tid and status are forwarded exactly as given.
        baseapi(Constants.baseurl+ "top_selected_status")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("tid", tid)
                .addParams("status", status)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {

                    }

                    @Override
                    public void onResponse(String response,int id) {
                        try {
                            SelectTouTiao selectTouTiao = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), SelectTouTiao.class);
                            // 10308 is shared by selecttoutiao, gettopmanger,
                            // gettopmangerlist(tid) and getsearchadd, each carrying a different
                            // bean type in obj.
                            msg.what = 10308;
                            msg.obj = selectTouTiao;
                            handler.sendMessage(msg);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void gettopmanger(String tid, final Handler handler) {
        final Message msg = handler.obtainMessage();
        baseapi(Constants.baseurl+ "top_manager_center")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("tid", tid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {

                    }

                    @Override
                    public void onResponse(String response,int id) {
                        try {
                            TouTiaoScrBean touTiaoScrBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), TouTiaoScrBean.class);
                            msg.what = 10308;
                            msg.obj = touTiaoScrBean;
                            handler.sendMessage(msg);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Overload taking tid. It calls the operator list endpoint, not the manager list one used by
     * the no-argument version, even though both have the same name.
     */
    @Override
    public void gettopmangerlist(String tid, final Handler handler) {
        final Message msg = handler.obtainMessage();
        baseapi(Constants.baseurl+ "top_operator_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("tid", tid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {

                    }

                    @Override
                    public void onResponse(String response,int id) {
                        try {
                            TouTiaoMangerBean touTiaoMangerBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), TouTiaoMangerBean.class);
                            msg.what = 10308;
                            msg.obj = touTiaoMangerBean;
                            handler.sendMessage(msg);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void getsearchadd(String tid, String mobile, final Handler handler) {
        final Message msg = handler.obtainMessage();
        baseapi(Constants.baseurl+ "top_search_operator")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("tid", tid)
                .addParams("mobile",mobile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {

                    }

                    @Override
                    public void onResponse(String response,int id) {
                        try {
                            // Here false is replaced with an empty array rather than an object.
                            // The substitute must match the shape AddUserBean reads for data.
                            AddUserBean addUserBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":[]"), AddUserBean.class);
                            msg.what = 10308;
                            msg.obj = addUserBean;
                            handler.sendMessage(msg);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void pushadd(String tid, String objectid, final Handler handler) {
        baseapi(Constants.baseurl+ "top_operator_beenpush")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("tid", tid)
                .addParams("objectid", objectid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {

                    }

                    @Override
                    public void onResponse(String response,int id) {
                        // Here the Message is obtained inside the callback, after the response
                        // arrives, and not up front. Either way there is one Message per reply.
                        Message msg = handler.obtainMessage();
                        try {
                            BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":[]"), BaseBean.class);
                            // getoperatorconfirmview also uses 10309, with a YaoqingRultBean in
                            // obj.
                            msg.what = 10309;
                            msg.obj = baseBean;
                            handler.sendMessage(msg);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //确认邀请
    @Override
    public void getoperatorconfirmview(String objectid, final Handler handler) {
        baseapi(Constants.baseurl+ "top_operator_confirmView")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", objectid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {

                    }

                    @Override
                    public void onResponse(String response,int id) {
                        Message msg = handler.obtainMessage();
                        try {
                            // Unlike pushadd, false here becomes an empty object.
                            YaoqingRultBean yaoqingRultBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), YaoqingRultBean.class);
                            msg.what = 10309;
                            msg.obj = yaoqingRultBean;
                            handler.sendMessage(msg);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    //确认邀请
    @Override
    public void getoperatorconfirm(String status, String objectid, String mid, final Handler handler) {
        baseapi(Constants.baseurl+ "top_operator_confirm")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", objectid)
                .addParams("mid", mid)
                .addParams("status", status)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {

                    }

                    @Override
                    public void onResponse(String response,int id) {
                        Message msg = handler.obtainMessage();
                        try {
                            BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), BaseBean.class);
                            // Only the confirm step uses 10310.
                            msg.what = 10310;
                            msg.obj = baseBean;
                            handler.sendMessage(msg);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void threelogin(final int type, final String tag, final String vaule, final String nickname, final String icon, final Handler handler) {
        final Message message = handler.obtainMessage();
        // tag is a parameter name, not a value. The third-party identifier is posted under
        // whatever key the caller passes, with vaule as its value.
        PostFormBuilder builderReplace = baseapi(Constants.USER_URL+"?m=home&c=Newtop&a=mobile_login")
                .addParams("type",type+"")
                .addParams(tag,vaule)
                .addParams("ip", ScreenUtil.getIp())
                .addParams("nickname",nickname)
                .addParams("icon",icon);
                builderReplace
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e,int id) {
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                com.alvovik.zhangshangxian.beans.UserBean userBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), com.alvovik.zhangshangxian.beans.UserBean.class);
                                // num == 1 together with an empty mobile on the first errmsg entry
                                // means the account has no bound phone yet. The cast expects that
                                // entry to be a UserData.
                                if(userBean.getNum()==1){
                                    //当第三方登陆时,如果未绑定手机号,需要手机验证码绑定
                                    if(TextUtils.isEmpty(userBean.getErrmsg().get(0).getMobile())){
                                        // The login parameters are kept in static Config fields so
                                        // threeloginmobile can replay them once the user enters a
                                        // phone and captcha. They remain there until something
                                        // overwrites them.
                                        Config.type = type;
                                        Config.tag = tag;
                                        Config.vaule = vaule;
                                        Config.nickname = nickname;
                                        Config.icon = icon;
                                        // 10256 carries no obj. It only tells the UI to start
                                        // phone binding.
                                        message.what = 10256;
                                        handler.sendMessage(message);
                                    }else{
                                            //如果已经存在手机号 则直接去登录即可
                                            message.what = 10128;
                                            message.obj = userBean;
                                            handler.sendMessage(message);
                                    }
                                }else{
                                    message.what = 10128;
                                    message.obj = userBean;
                                    handler.sendMessage(message);
                                }
                            }
                        });

    }

    @Override
    public void bangbing(final int type, final String key, final String value, final String nickname, final Handler handler) {
        final Message message = handler.obtainMessage();
        // As in threelogin, key is the parameter name and value is its value.
        baseapi("https://passport.newsportal.example/index.php?m=Home&c=Newtop&a=user_new_bind")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("type",type+"")
                .addParams(key,value)
                .addParams("nickname",nickname)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), BaseBean.class);
                        // A non-zero error sends nothing to the handler.
                        if(baseBean.getError()==0){
                            // Only types 1 to 3 have a code. Any other type still sends the
                            // message, with what left at 0 from obtainMessage.
                            switch (type) {
                                case 1:
                                    message.what = 10280;
                                    break;
                                case 2:
                                    message.what = 10281;
                                    break;
                                case 3:
                                    message.what = 10288;
                                    break;
                            }
                            // obj is the nickname passed in, not anything from the response.
                            message.obj = nickname;
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    @Override
    public void unbangbing(final int type, final Handler handler) {
        final Message message = handler.obtainMessage();
        baseapi("https://passport.newsportal.example/index.php?m=Home&c=Newtop&a=user_cancle_bind")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("type",type+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), BaseBean.class);
                        // A non-zero error sends nothing; as in bangbing, a type outside 1 to 3
                        // sends what 0.
                        if(baseBean.getError()==0){
                                switch (type) {
                                    case 1:
                                        message.what = 10289;
                                        break;
                                    case 2:
                                        message.what = 10290;
                                        break;
                                    case 3:
                                        message.what = 10291;
                                        break;
                                }
                                // obj is the static Config.nickname, not a value from this
                                // response. It holds whatever was last stored there, for example
                                // by threelogin.
                                message.obj = Config.nickname;
                                handler.sendMessage(message);
                        }
                    }
                });
    }

    @Override
    public void switchaccountnumber(final Handler handler) {
        final Message message = handler.obtainMessage();
        // Logs the current user in again by posting its mobile, uid and token with type "0" to the
        // same mobile_login endpoint. The reply uses the ordinary login code 10128.
        baseapi(Constants.USER_URL+"?m=home&c=Newtop&a=mobile_login")
                .addParams("type","0")
                .addParams("mobile",TouTiaoApplication.getUser_2().getMobile())
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            com.alvovik.zhangshangxian.beans.UserBean userBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), com.alvovik.zhangshangxian.beans.UserBean.class);
                            message.what = 10128;
                            message.obj = userBean;
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void threeloginmobile(String mobile, String captcha, final Handler handler) {
        final Message message = handler.obtainMessage();
        // Meant to follow a threelogin that answered 10256. The type, key name, value, nickname
        // and icon come from the static Config fields that call stored. Called any other time, it
        // posts whatever those fields hold, and Config.tag is used as a parameter name.
        baseapi(Constants.USER_URL+"?m=home&c=Newtop&a=mobile_login")
                .addParams("mobile",mobile)
                .addParams("captcha",captcha)
                .addParams("ip", ScreenUtil.getIp())
                .addParams("type",Config.type+"")
                .addParams(Config.tag,Config.vaule)
                .addParams("nickname",Config.nickname)
                .addParams("icon",Config.icon)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        com.alvovik.zhangshangxian.beans.UserBean userBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), com.alvovik.zhangshangxian.beans.UserBean.class);
                        message.what = 10128;
                        message.obj = userBean;
                        handler.sendMessage(message);
                    }
                });

    }

    @Override
    public void updatamobile(String mobile, final Handler handler) {
        final Message message = handler.obtainMessage();
        baseapi(Constants.USER_URL+"?m=home&c=Newtop&a=update_mobile")
                .addParams("mobile",mobile)
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), BaseBean.class);
                        // Success sends 10292 with no obj. Failure sends 10277 with the server's
                        // errmsg as obj.
                        if(baseBean.getError()==0){
                            message.what = 10292;
                            handler.sendMessage(message);
                        }else{
                            message.what = 10277;
                            message.obj = baseBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    @Override
    public void updataname(String nickname, final Handler handler) {
        baseapi(Constants.USER_URL+"?m=home&c=Newtop&a=update_username")
                .addParams("nickname",nickname)
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }
    //收藏列表
    @Override
    public void listlike(int page, final int channel, final Handler handler) {
        baseapi(Constants.baseurl+ "user_likelists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page", page+"")
                .addParams("channel", channel+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The Message is obtained inside the callback, so each reply uses a fresh
                        // one.
                        Message message = handler.obtainMessage();
                        try {
                            // Channel 3 is parsed as NewListBean and every other channel as
                            // LocListListBean. Both send 10249 with only getData() in obj, so the
                            // element type in obj depends on the channel requested.
                            if(channel == 3){
                                // false becomes an empty array because data is taken here as a
                                // list. An empty list therefore reaches the handler rather than a
                                // parse failure.
                                NewListBean saveCompanInfoToDowBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":[]"), NewListBean.class);
                                message.what = 10249;
                                message.obj = saveCompanInfoToDowBean.getData();
                                handler.sendMessage(message);
                            }else{
                                LocListListBean saveCompanInfoToDowBean = parseObjectFromJson(response.replace("\"data\":false","\"data\":[]"), LocListListBean.class);
                                message.what = 10249;
                                message.obj = saveCompanInfoToDowBean.getData();
                                handler.sendMessage(message);
                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Every method here posts at most one Message to the given handler. The what code is the only
     * tag on the reply, and 10249 is shared by many methods with different obj types. A handler
     * that issues more than one of these requests cannot tell the replies apart by what alone.
     */
    public void gethometab(final Handler handler) {
        baseapi(Constants.baseurl + Constants.HOME_TAB)
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            // The server sends "data":false when there is nothing. Gson cannot
                            // read false into an array field, so it is rewritten to an empty array
                            // before parsing. Only the exact text with no space after the colon
                            // matches, and every occurrence in the body is rewritten, nested ones
                            // included.
                            final HomeTabBean tb = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HomeTabBean.class);

                            if (tb.getError() == 0) {
                                message.what = 10119;
                                message.obj = tb.getData();
                                handler.sendMessage(message);
                            } else {
                                // Server-side failures reach the handler as 10277 with the errmsg
                                // string as obj. The expired-login case below is the exception.
                                message.what = 10277;
                                message.obj = tb.getErrmsg();

                                // On an expired login ("登陆失效") the uid and token are cleared in
                                // memory and in SharedPreferences before the request is repeated.
                                // The repeat therefore goes out with empty credentials. The
                                // message obtained above is not sent on this path; the repeat
                                // obtains its own.
                                if (tb.getErrmsg().equals("登陆失效")) {
                                    TouTiaoApplication.getUser_2().setUid("");
                                    TouTiaoApplication.getUser_2().setToken("");
                                    TouTiaoApplication.getSp().edit().putString(SpConstant.SP_TOKEN, "").putString(SpConstant.SP_USERID, "").apply();

                                    gethometab(handler);

                                } else {
                                    handler.sendMessage(message);
                                }
                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            // A body Gson cannot parse is also reported as 10277. Here obj is the
                            // raw response text, not an errmsg, so a 10277 receiver can get
                            // either.
                            message.what = 10277;
                            message.obj = response;
                            handler.sendMessage(message);
                        }

                    }
                });

    }

    public void getbind(final Handler handler) {
        baseapi("https://passport.portal.example/index.php?m=Home&c=Newtop&a=user_bind")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        // Here data is an object field, so false becomes {} rather than []. Only
                        // error 0 produces a message, and its obj is getErrmsgX(), not the data.
                        response = response.replace("\"data\":false", "\"data\":{}");
                        BingData tb = parseObjectFromJson(response, BingData.class);
                        if (tb.getError() == 0) {
                            message.what = 10279;
                            message.obj = tb.getErrmsgX();
                            handler.sendMessage(message);
                        }

                    }
                });

    }

    public void getbanner(String type, final Handler handler) {
        // type is sent as pid. The banner list is sent whatever the error field holds; a body that
        // fails to parse sends nothing.
        baseapi(Constants.baseurl + "get_position")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("pid", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final Banens tb = parseObjectFromJson(response, Banens.class);

                            message.what = 10128;
                            message.obj = tb.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();

                        }

                    }
                });

    }

    /**
     * Only channels "1", "6", "0", "100" and "3" produce a message. Any other channel value sends
     * nothing.
     */
    public void search(final String str, final String channel, int pages, final Handler handler) {
        baseapi(Constants.baseurl + "index_search")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("key", str)
                .addParams("page", pages + "")
                .addParams("channel", channel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        // The channel tests are separate ifs, but a string equals at most one of
                        // these values. So at most one branch runs, and the shared message is sent
                        // no more than once. Channel "1" replies with 10120 and only when error is
                        // 0.
                        if (channel.equals("1")) {
                            try {
                                response = response.replace("\"data\":false", "\"data\":[]");
                                final NewListBean tb = parseObjectFromJson(response, NewListBean.class);

                                if (tb.getError() == 0) {
                                    message.what = 10120;
                                    message.obj = tb.getData();
                                    handler.sendMessage(message);

                                }

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                        }
                        // Channels "6", "0" and "100" reply with 10249 regardless of the error
                        // field. Each obj is the data of a different bean type.
                        if (channel.equals("6")) {
                            try {
                                response = response.replace("\"data\":false", "\"data\":[]");
                                final LocListListBean tb = parseObjectFromJson(response, LocListListBean.class);

                                message.what = 10249;
                                message.obj = tb.getData();
                                handler.sendMessage(message);

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                        }
                        if (channel.equals("0")) {
                            try {
                                response = response.replace("\"data\":false", "\"data\":[]");
                                final SearchUser tb = parseObjectFromJson(response, SearchUser.class);

                                message.what = 10249;
                                message.obj = tb.getData();
                                handler.sendMessage(message);

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                        }

                        if (channel.equals("100")) {
                            try {
                                response = response.replace("\"data\":false", "\"data\":[]");
                                final SearchToutiaoBean tb = parseObjectFromJson(response, SearchToutiaoBean.class);

                                message.what = 10249;
                                message.obj = tb.getData();
                                handler.sendMessage(message);

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                        }
                        // Channel "3" parses like channel "1" and also needs error 0, but it
                        // replies with 10249 instead of 10120.
                        if (channel.equals("3")) {
                            try {
                                response = response.replace("\"data\":false", "\"data\":[]");
                                final NewListBean tb = parseObjectFromJson(response, NewListBean.class);

                                if (tb.getError() == 0) {
                                    message.what = 10249;
                                    message.obj = tb.getData();
                                    handler.sendMessage(message);

                                }

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                        }
                        if (channel.equals("7")) {
                        }

                    }
                });

    }

    public void search2(String str, String channel, int pages, final Handler handler) {
        // Same parameters as search, but every channel is parsed as AllBeanList. The reply is
        // 10120 only when error is 0.
        baseapi(Constants.baseurl + "index_search2")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("key", str)
                .addParams("page", pages + "")
                .addParams("channel", channel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final AllBeanList tb = parseObjectFromJson(response, AllBeanList.class);

                            if (tb.getError() == 0) {
                                message.what = 10120;
                                message.obj = tb.getData();
                                handler.sendMessage(message);

                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void minivideolist(int pages, final Handler handler) {
        // Replies with 10137 and the MiniViDeoListBean data whatever the error field holds.
        // indexvideolist sends the same shape from a different endpoint.
        baseapi(Constants.baseurl + "miniVideo_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final MiniViDeoListBean tb = parseObjectFromJson(response, MiniViDeoListBean.class);

                            message.what = 10137;
                            message.obj = tb.getData();
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void videolist(int pages, final Handler handler) {
        // Replies with 10249 and the NewListBean data list, regardless of the error field.
        baseapi(Constants.baseurl + "video_lists2")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final NewListBean tb = parseObjectFromJson(response, NewListBean.class);

                            message.what = 10249;
                            message.obj = tb.getData();
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void videotoplist(String url, int pages, String Objectid, final Handler handler) {

        // The caller supplies the full endpoint URL; uid, token, objectid and page go to whatever
        // URL it names.
        baseapi(url)
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", Objectid)
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final NewListBean tb = parseObjectFromJson(response, NewListBean.class);

                            message.what = 10249;
                            message.obj = tb.getData();
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void bbstoplist(String url, int pages, String Objectid, final Handler handler) {

        // Takes a caller-supplied URL like videotoplist, but parses a BbsUserBean.
        baseapi(url)
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", Objectid)
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final BbsUserBean tb = parseObjectFromJson(response, BbsUserBean.class);

                            message.what = 10249;
                            // obj is the whole bean here, not getData(), so a 10249 receiver must
                            // expect a BbsUserBean.
                            message.obj = tb;
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void indexvideolist(int pages, final Handler handler) {
        baseapi(Constants.baseurl + "index_video_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final MiniViDeoListBean tb = parseObjectFromJson(response, MiniViDeoListBean.class);

                            message.what = 10137;
                            message.obj = tb.getData();
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void gettopfollowlists(String keys, String topid, int pages, final Handler handler) {

        // topid is sent as tid and keys as key.
        baseapi(Constants.baseurl + "top_follow_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("tid", topid)
                .addParams("key", keys)
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final TouTiaoFollowBean tb = parseObjectFromJson(response, TouTiaoFollowBean.class);

                            message.what = 10249;
                            // The whole TouTiaoFollowBean is sent, not its data, and the error
                            // field is not checked.
                            message.obj = tb;
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void gettoutiaopusarctive(String topid, int status, int pages, final Handler handler) {

        // status and page are sent as decimal strings, e.g. 2 becomes "2".
        baseapi(Constants.baseurl + "top_pubArchive_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("tid", topid)
                .addParams("page", pages + "")
                .addParams("status", status + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.sendEmptyMessage(10250);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final ToutiaoPusBean tb = parseObjectFromJson(response, ToutiaoPusBean.class);

                            message.what = 10249;
                            // The whole ToutiaoPusBean is sent as obj, not its data.
                            message.obj = tb;
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    /**
     * Unlike the other methods, uid and token come from the arguments rather than from the
     * application's current user.
     */
    public void getdataforcollect(String uid, String token, final int channel, int page, final Handler handler) {

        baseapi(Constants.baseurl + "user_collectlists")
                .addParams("uid", uid)
                .addParams("token", token)
                .addParams("channel", channel + "")
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();
                        // Only channels 1 and 6 are handled, and any other channel sends nothing.
                        // Both reply with 10249, but obj is a NewListBean list for 1 and a
                        // LocListListBean list for 6.
                        switch (channel) {
                            case 1:
                                response = response.replace("\"data\":false", "\"data\":[]");
                                final NewListBean tb = parseObjectFromJson(response, NewListBean.class);

                                message.what = 10249;
                                message.obj = tb.getData();
                                handler.sendMessage(message);
                                break;
                            case 6:
                                response = response.replace("\"data\":false", "\"data\":[]");
                                final LocListListBean ll = parseObjectFromJson(response, LocListListBean.class);

                                message.what = 10249;
                                message.obj = ll.getData();
                                handler.sendMessage(message);

                                break;


                        }


                    }
                });

    }

    public void fanlist(final int type, String targent, int pages, final Handler handler) {

        // type 0 requests the fans list; every other value requests the follow list. Both replies
        // are parsed as UserFansBean.
        baseapi(type == 0 ? Constants.baseurl + "user_fanslists" : Constants.baseurl + "user_followlists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("target_id", targent)
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();


                        // The body is parsed outside any try, so a malformed reply raises
                        // JsonSyntaxException from the callback instead of being logged.
                        response = response.replace("\"data\":false", "\"data\":[]");
                        final UserFansBean tb = parseObjectFromJson(response, UserFansBean.class);

                        message.what = 10249;
                        message.obj = tb.getData();
                        handler.sendMessage(message);


                    }
                });

    }

    public void recommend_lists(int pages, final Handler handler) {

        // Recommendations are parsed as UserFansBean, like fanlist, and reply with 10249 and the
        // data list.
        baseapi(Constants.baseurl + "recommend_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.sendMessage(handler.obtainMessage(10243, "网络错误"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();


                        response = response.replace("\"data\":false", "\"data\":[]");
                        final UserFansBean tb = parseObjectFromJson(response, UserFansBean.class);

                        message.what = 10249;
                        message.obj = tb.getData();
                        handler.sendMessage(message);


                    }
                });

    }

    public void getmessage(int type, int pages, final Handler handler) {

        // type is sent as mtype in decimal string form.
        baseapi(Constants.baseurl + "user_message_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("mtype", type + "")
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();


                        response = response.replace("\"data\":false", "\"data\":[]");
                        final MeMessageBean tb = parseObjectFromJson(response, MeMessageBean.class);

                        message.what = 10249;
                        message.obj = tb.getData();
                        handler.sendMessage(message);


                    }
                });

    }

    public void getdatauserinfo(String targent, final Handler handler) {
        baseapi(Constants.baseurl + "user_center")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", targent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {


                        try {
                            final Message message = handler.obtainMessage();
                            // user_center returns an object, so false becomes {} rather than [].
                            // The whole UsersInfoBean is sent as obj.
                            response = response.replace("\"data\":false", "\"data\":{}");
                            final UsersInfoBean tb = parseObjectFromJson(response, UsersInfoBean.class);

                            message.what = 10249;
                            message.obj = tb;
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void getinfouser(final Handler handler) {
        baseapi("https://member.newsapp.example/member/api/user_info")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        final Message message = handler.obtainMessage();

                        // The data field is an object here, so false becomes {}. Only error 0
                        // produces a message; any other error sends nothing.
                        response = response.replace("\"data\":false", "\"data\":{}");
                        XgUserBean tb = parseObjectFromJson(response, XgUserBean.class);
                        if (tb.getError() == 0) {
                            message.what = 10249;
                            message.obj = tb;
                            handler.sendMessage(message);
                        }


                    }
                });

    }

    public void getusercode(final Handler handler) {
        baseapi("https://member.newsapp.example/member/api/userownerercode")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        // Same pattern as getinfouser: false becomes {}, and only error 0 sends
                        // the whole MycodeBean.
                        response = response.replace("\"data\":false", "\"data\":{}");
                        MycodeBean tb = parseObjectFromJson(response, MycodeBean.class);
                        if (tb.getError() == 0) {
                            message.what = 10249;
                            message.obj = tb;
                            handler.sendMessage(message);
                        }


                    }
                });

    }

    public void getiniteuser(String code, final Handler handler) {
        baseapi("https://member.newsapp.example/member/api/inviteuser")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("invite_code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        final Message message = handler.obtainMessage();

                        response = response.replace("\"data\":false", "\"data\":{}");
                        InCodeBean tb = parseObjectFromJson(response, InCodeBean.class);
                        // Success sends 10275 with no obj. Any other error sends 10276 with the
                        // whole InCodeBean, so the handler can read the server's reason.
                        if (tb.getError() == 0) {
                            message.what = 10275;
                            handler.sendMessage(message);
                        } else {
                            message.what = 10276;
                            message.obj = tb;
                            handler.sendMessage(message);

                        }


                    }
                });

    }

    public void checkusename(String name, final Handler handler) {
        baseapi("https://passport.portal.example/index.php?m=home&c=Newtop&a=check_username")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("nickname", name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        final Message message = handler.obtainMessage();

                        response = response.replace("\"data\":false", "\"data\":{}");
                        BaseBean tb = parseObjectFromJson(response, BaseBean.class);
                        // A message is always sent, whatever the error field holds. The handler
                        // must read the BaseBean's own fields to learn the outcome of the name
                        // check.
                        message.what = 10262;
                        message.obj = tb;
                        handler.sendMessage(message);

                    }
                });

    }


    /**
     * handler is final so the anonymous callback can capture it. It is used only once the response
     * arrives, so it has to still be usable at that point.
     */
    @Override
    public void updatausername(String nickname,final Handler handler) {
        baseapi("https://passport.portal.example/index.php?m=home&c=Newtop&a=update_username")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("nickname",nickname)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        // the server sends "data":false when there is nothing; swap it so Gson can parse
                        BaseBean bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class
                        );
                        // Each of the six profile updates has its own what code (10263, 10273,
                        // 10272, 10265, 10264, 10274), so one handler can serve all of them.
                        // Parsing here is not wrapped in a try, so unlike the list calls a
                        // JsonSyntaxException is not caught in this method.
                        message.what = 10263;
                        message.obj = bean;
                        handler.sendMessage(message);
                    }
                });
    }

    @Override
    public void updatasignature(String signature,final Handler handler) {  baseapi("https://passport.portal.example/index.php?m=home&c=Newtop&a=update_signature")
            .addParams("uid", TouTiaoApplication.getUser_2().getUid())
            .addParams("token",TouTiaoApplication.getUser_2().getToken())
            .addParams("signature",signature)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    Message message = handler.obtainMessage();
                    // Uses "{}" rather than "[]", the object form, as in every profile update. The
                    // match is on the exact text "data":false, so a body written as "data": false
                    // with a space is passed through unchanged. The replacement applies to every
                    // occurrence of that text in the body.
                    BaseBean bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class
                    );
                    message.what = 10273;
                    message.obj = bean;
                    handler.sendMessage(message);
                }
            });}

    @Override
    public void updatalocation(String location,final Handler handler) {baseapi("https://passport.portal.example/index.php?m=home&c=Newtop&a=update_location")
            .addParams("uid", TouTiaoApplication.getUser_2().getUid())
            .addParams("token",TouTiaoApplication.getUser_2().getToken())
            .addParams("location",location)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    Message message = handler.obtainMessage();
                    BaseBean bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class
                    );
                    message.what = 10272;
                    message.obj = bean;
                    handler.sendMessage(message);
                }
            });}

    @Override
    public void updatabirthday(String birthday,final Handler handler) {     baseapi("https://passport.portal.example/index.php?m=home&c=Newtop&a=update_birthday")
            .addParams("uid", TouTiaoApplication.getUser_2().getUid())
            .addParams("token",TouTiaoApplication.getUser_2().getToken())
            .addParams("birthday",birthday)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    Message message = handler.obtainMessage();
                    BaseBean bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class
                    );
                    message.what = 10265;
                    message.obj = bean;
                    handler.sendMessage(message);
                }
            });}

    /**
     * Reads the image at bpath, writes it out through FileUtil.saveFile, then uploads it as
     * multipart field "useravatar" under the name uid + "_avatar". If saving throws IOException,
     * no request is made and the handler gets no message.
     */
    @Override
    public void updatauseravatar( String bpath,final Handler handler) {

        Bitmap bitmap = FileUtil.getimage(bpath);
        try {
            // The local file name is the same on every call. The name the server sees comes from
            // addFile below, not from this file.
            File saveFile = FileUtil.saveFile(bitmap, "avatar" + ".jpg");
            baseapi("https://api.feedhub.example/member/api/useravatar")
                    .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                    .addParams("token",TouTiaoApplication.getUser_2().getToken())
                    .addFile("useravatar",TouTiaoApplication.getUser_2().getUid()+"_avatar", saveFile)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Message message = handler.obtainMessage();
                            BaseBean bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class
                            );
                            message.what = 10264;
                            message.obj = bean;
                            handler.sendMessage(message);
                        }
                    });

        } catch (IOException e) {
            e.printStackTrace();
        }}

    /**
     * Same flow as updatauseravatar, but it uses field "userbackground" and file name uid +
     * "_userbackground", and replies under 10274.
     */
    @Override
    public void updatauseruserbackground(String path,final Handler handler) {

        Bitmap bitmap = FileUtil.getimage(path);
        try {
            File saveFile = FileUtil.saveFile(bitmap, "userbackground" + ".jpg");
            baseapi("https://api.feedhub.example/member/api/userbackground")
                    .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                    .addParams("token",TouTiaoApplication.getUser_2().getToken())
                    .addFile("userbackground",TouTiaoApplication.getUser_2().getUid()+"_userbackground", saveFile)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Message message = handler.obtainMessage();
                            BaseBean bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class
                            );
                            message.what = 10274;
                            message.obj = bean;
                            handler.sendMessage(message);
                        }
                    });

        } catch (IOException e) {
            e.printStackTrace();
        }}

    /**
     * This call sends no uid or token and passes the literal "type" as the type value. topicList
     * hits the same endpoint with the user's credentials and a caller-given type, and replies
     * under 10133 instead of 10131.
     */
    @Override
    public void gettoplist(int page, final Handler handler) {

        baseapi(Constants.baseurl + "get_topic_lists")
                .addParams("page", page + "")
                .addParams("type", "type")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        HotthemeBean data = null;
                        try {
                            // Lists get "[]" in place of false, while single-object replies get
                            // "{}". The substitute has to match the JSON shape of the bean's data
                            // field, or the parse fails anyway.
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HotthemeBean.class
                            );
                            message.what = 10131;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            // A body that still does not parse ends here. The message obtained
                            // above is never sent, so the handler hears nothing, the same as on a
                            // network error.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * The reply's data list goes out under 10132.
     */
    @Override
    public void getnearbylist(int page,  final Handler handler) {

        baseapi(Constants.baseurl+"nearby_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("page", page+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {

                        Message message = handler.obtainMessage();
                        LocListListBean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"),LocListListBean.class
                            );
                            message.what = 10132;
                            message.obj = bean.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Parses the same bean as getnearbylist but replies under 10249 rather than 10132. The two
     * nearby lists therefore arrive under different codes.
     */
    @Override
    public void getnearbfollowylist(int page, final Handler handler) {

        baseapi(Constants.baseurl+"nearby_follow_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("page", page+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {

                        Message message = handler.obtainMessage();
                        LocListListBean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"),LocListListBean.class
                            );
                            message.what = 10249;
                            message.obj = bean.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * mid is sent as objectid, the user whose nearby posts are listed, alongside the caller's own
     * uid and token.
     */
    @Override
    public void getnearbuserlist(String mid,int page,final Handler handler) {
        baseapi(Constants.baseurl+"user_pubNearbys_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",mid)
                .addParams("page", page+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        LocListuserbean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"),LocListuserbean.class
                            );
                            // 10249 is shared by the nearby-follow, user-post, comment, bbs, news,
                            // live list and live data calls. A handler that starts more than one
                            // of them must tell the replies apart some other way than by what.
                            message.what = 10249;
                            message.obj = bean.getLists();
                            // arg1 carries the count from the reply alongside the page of items.
                            // Only the three user list calls fill it. Elsewhere it stays at the 0
                            // that obtainMessage gives.
                            message.arg1= bean.getCount();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * id is sent as objectid. The reply is the list plus count, under 10249.
     */
    @Override
    public void getcommentuserlist(String id,int page,final Handler handler) {
        baseapi(Constants.baseurl + "user_pubComments_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",id)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        ComUserListBean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), ComUserListBean.class
                            );
                            message.what = 10249;
                            message.obj = bean.getLists();
                            message.arg1= bean.getCount();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void getbbsuserlist(String mid,int page,final Handler handler) {
        // This request goes to a separate bbs host rather than Constants.baseurl, with mid and the
        // caller's credentials.
        baseapi("https://bbs.portal.example/toutiao/getuserthreads.php")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("uid", mid)
                .addParams("page", page+"")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        BbsUserBean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), BbsUserBean.class
                            );
                            message.what = 10249;
                            // Unlike the other 10249 replies, obj here is the whole BbsUserBean
                            // rather than a list. The handler must cast it according to which
                            // request it made.
                            message.obj = bean;
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same shape as getnearbuserlist and getcommentuserlist: objectid plus page, with the list in
     * obj and the count in arg1.
     */
    @Override
    public void getnewsuserlist(String mid,int page,final Handler handler) {
        baseapi(Constants.baseurl + "user_pubNews_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",mid)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                       NewsUserListBean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), NewsUserListBean.class
                            );
                            message.what = 10249;
                            message.obj = bean.getLists();
                            message.arg1= bean.getCount();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void getlivelist(int page, final Handler handler) {
        // "14" is sent as a fixed channel value. getsearchlivelist posts to the same endpoint and
        // differs only by adding searchKey. Both reply under 10249, so the handler cannot tell a
        // search page from a plain page by what.
        baseapi(Constants.baseurl + "live_video_lists4")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("channel","14")
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        NewListBean data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), NewListBean.class
                            );
                            message.what = 10249;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void getsearchlivelist(String searchKey,int page,final Handler handler) {
        baseapi(Constants.baseurl + "live_video_lists4")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("channel","14")
                .addParams("searchKey",searchKey)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        NewListBean data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), NewListBean.class
                            );
                            message.what = 10249;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    @Override
    public void getlivenumber(String id,final Handler handler) {
        // Only the live id is sent, as lid, with no uid or token. The reply is object-shaped,
        // hence "{}".
        baseapi("https://api.feedhub.example/topi/api/living_video_view")
                .addParams("lid",id)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        LiveLookBean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), LiveLookBean.class
                            );
                            message.what = 10295;
                            message.obj = bean.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void gethaibaolist(final Handler handler) {
        // type "1" is sent as a fixed value. The poster list comes back under 10324.
        baseapi("https://api.feedhub.example/topi/api/share_poster_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("type","1")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        HaiBaoData data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HaiBaoData.class
                            );
                            message.what = 10324;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * The template parameter is sent under the key "templatid". channel and objectid are passed
     * through unchanged.
     */
    @Override
    public void gethaibaoimage(String channel,String objectid,String template,final Handler handler) {
        baseapi("https://api.feedhub.example/topi/api/share_creatPoster")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("channel",channel)
                .addParams("objectid",objectid)
                .addParams("templatid",template)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        HaibaoUrlBean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), HaibaoUrlBean.class
                            );
                            message.what = 10325;
                            // The requested template id is written onto the returned data before
                            // sending. This way the handler receives it together with the poster
                            // URL made for it. If data is absent from the reply, this call has
                            // nothing to write to.
                            bean.getData().setId(template);
                            message.obj = bean.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends id as objectid and replies with a single LiveInfobean's data under 10306. The paged
     * overload below uses a different endpoint, bean and code.
     */
    @Override
    public void getlivedata(String id,final Handler handler) {
        baseapi("https://api.feedhub.example/topi/api/living_info")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",id)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        LiveInfobean infoBean = null;
                        try {
                            infoBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), LiveInfobean.class
                            );
                            message.what = 10306;
                            message.obj = infoBean.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * This paged overload posts id as lid to live_vide_data and replies with a LiveBean list under
     * the shared 10249, not 10306.
     */
    @Override
    public void getlivedata(String id,int page,final Handler handler) {
        baseapi(Constants.baseurl + "live_vide_data")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("lid",id)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        LiveBean data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), LiveBean.class
                            );
                            message.what = 10249;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Like the paged getlivedata but against pull_living_data. It adds comid as "did" and keeps
     * the same bean and what code.
     */
    @Override
    public void getlivedatas(String id,String comid,int page, final Handler handler) {

        baseapi(Constants.baseurl + "pull_living_data")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("lid",id)
                .addParams("did",comid)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        LiveBean data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), LiveBean.class
                            );
                            message.what = 10249;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * key is sent as the type value for get_topic_lists. This and the two topic_lists calls below
     * all reply under 10133 with a TopicListBean list.
     */
    @Override
    public void topicList(int page, String key, final Handler handler) {
        baseapi(Constants.baseurl + "get_topic_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("type",key)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        TopicListBean data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), TopicListBean.class
                            );
                            message.what = 10133;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends a fixed type "20" to topic_lists. topicLists posts to the same endpoint with a
     * caller-given key instead of a type.
     */
    @Override
    public void helptopicLists(int page, final Handler handler) {
        baseapi(Constants.baseurl + "topic_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("type","20")
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        TopicListBean data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), TopicListBean.class
                            );
                            message.what = 10133;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * The parameter order is key then page, the reverse of topicList. Both take a String and an
     * int, so a swapped call fails to compile rather than passing the wrong value.
     */
    @Override
    public void topicLists(String key,int page, final Handler handler) {
        baseapi(Constants.baseurl + "topic_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("key",key)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        TopicListBean data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), TopicListBean.class
                            );
                            message.what = 10133;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts only uid, with no token, to an absolute URL rather than Constants.baseurl. The reply
     * is sent as 10259 whatever its error field says.
     */
    public void withdraw(final Handler handler) {
        baseapi("https://passport.newsportal.example/index.php?m=Home&c=Newtop&a=withdraw_user")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                // The server sends "data":false when empty; swap it for an empty value Gson can parse
                BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), BaseBean.class);
                msg.what = 10259;
                msg.obj = baseBean;
                // The -2 marks this reply apart from setstep and addshield. Those also send 10259
                // but put a step or a list position in arg1.
                msg.arg1 = -2;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * uid and token are read from getUser_2() when the request is built, so a later user change
     * does not affect a request already sent.
     */
    public void topicinfo(int page, String tid, final Handler handler) {
        baseapi(Constants.baseurl + "topic_info")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page", page + "")
                .addParams("tid", tid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    // The swap is a literal text replace. It matches "data":false only with no
                    // space after the colon, and it matches anywhere in the body, including nested
                    // keys. This reply's data is list-shaped, hence [].
                    TopicInfoBean topicInfoBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), TopicInfoBean.class);
                    msg.what = 10134;
                    msg.obj = topicInfoBean;
                    // helptopicinfo also sends 10134 but with a HelpTopicInfoBean, so the type of
                    // obj depends on which call answered.
                    handler.sendMessage(msg);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * step is final so the callback can echo it in arg1. This lets the handler match each reply to
     * the step it asked for.
     */
    public void setstep(String objectid, final int step, final Handler handler) {
        baseapi(Constants.baseurl + "helpVoice_update_step")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", objectid)
                .addParams("step", step + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), BaseBean.class);
                    msg.what = 10259;
                    msg.arg1 = step;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * type is always sent as 20 for this endpoint, whatever the caller passes.
     */
    public void helptopicinfo(int page, String topic, final Handler handler) {
        baseapi(Constants.baseurl + "helpVoice_topic_info")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page", page + "")
                .addParams("type", 20+"")
                .addParams("topic", topic)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    HelpTopicInfoBean helpTopicInfoBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HelpTopicInfoBean.class);
                    msg.what = 10134;
                    msg.obj = helpTopicInfoBean;
                    handler.sendMessage(msg);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * channel is always sent as "4".
     */
    public void getnewsspiecl(String aid, final Handler handler) {
        baseapi(Constants.baseurl + "show_news_spiecl")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("aid", aid)
                .addParams("channel", "4")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                SpecialBean specialBean = null;
                try {
                    // Here data is object-shaped, so false becomes {} rather than [].
                    specialBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), SpecialBean.class);
                    msg.what = 10248;
                    msg.obj = specialBean;
                    handler.sendMessage(msg);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Attaches every path currently in SnapShotConstant.images. That list is shared static state,
     * and it is cleared only after a reply with error 0. After a failed or unanswered send, the
     * same images stay queued and will go out with the next comment or reply.
     */
    public void sendcomment(int ctype, String objectid, String message, final Handler handler) {
        PostFormBuilder addParams = baseapi(Constants.baseurl + "publish_comment")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("ctype", ctype + "")
                .addParams("objectid", objectid)
                .addParams("comment", message);
        if (SnapShotConstant.images.size() > 0) {
            for (int i = 0; i < SnapShotConstant.images.size(); i++) {
                // Each queued image is decoded and re-saved before upload, on the calling thread,
                // before the request is sent. For example, two queued paths become files
                // end_upload0.jpg and end_upload1.jpg, sent as fields image_0 and image_1.
                Bitmap mBitmap = FileUtil.getimage(SnapShotConstant.images.get(i));
                try {
                    File saveFile = FileUtil.saveFile(mBitmap, "end_upload" + i + ".jpg");
                    // The original path is given as the upload's file name, while the bytes come
                    // from the re-saved copy.
                    addParams.addFile("image_" + i, SnapShotConstant.images.get(i), saveFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        }
        addParams.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                UpComentBean upComentBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), UpComentBean.class);

                // Success and failure codes are shared with sendtwocomment. On 10242 obj holds
                // getData(); on 10243 it holds the server's errmsg text.
                if (upComentBean.getError() == 0) {
                    // The shared image queue is emptied only here, on success.
                    SnapShotConstant.images.clear();
                    msg.what = 10242;
                    msg.obj = upComentBean.getData();
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10243;
                    msg.obj = upComentBean.getErrmsg();
                    handler.sendMessage(msg);
                }


            }
        });
    }

    public void getcommentlist(int ctype, String objectid, int page, final Handler handler) {
        baseapi(Constants.baseurl + "get_comment_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("ctype", ctype + "")
                .addParams("objectid", objectid)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    CommentListBean commentListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), CommentListBean.class);
                    msg.what = 10240;
                    // obj is the data part, not the bean.
                    msg.obj = commentListBean.getData();
                    handler.sendMessage(msg);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getcommenttwolist(String cid, int page, final Handler handler) {
        baseapi(Constants.baseurl + "get_comment_reply_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("cid", cid)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    TwocommentBean twocommentBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), TwocommentBean.class);
                    msg.what = 10244;
                    // Unlike getcommentlist, obj is the whole TwocommentBean here, not just its
                    // data.
                    msg.obj = twocommentBean;
                    handler.sendMessage(msg);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same image attachment, queue clearing and 10242/10243 codes as sendcomment, but
     * posts cid and replyid to the reply endpoint.
     */
    public void sendtwocomment(int ctype, String cid, String replyid, String message, final Handler handler) {
        PostFormBuilder addParams = baseapi(Constants.baseurl + "publish_comment_reply")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("ctype", ctype + "")
                .addParams("cid", cid)
                .addParams("replyid", replyid)
                .addParams("comment", message);
        if (SnapShotConstant.images.size() > 0) {
            for (int i = 0; i < SnapShotConstant.images.size(); i++) {
                Bitmap mBitmap = FileUtil.getimage(SnapShotConstant.images.get(i));
                try {
                    File saveFile = FileUtil.saveFile(mBitmap, "end_upload" + i + ".jpg");
                    addParams.addFile("image_" + i, SnapShotConstant.images.get(i), saveFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        }
        addParams.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                UpComentBean upComentBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), UpComentBean.class);
                if (upComentBean.getError() == 0) {
                    SnapShotConstant.images.clear();
                    msg.what = 10242;
                    msg.obj = upComentBean.getData();
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10243;
                    msg.obj = upComentBean.getErrmsg();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * On success obj is the whole FollowedBean under 10245. On failure it is the errmsg text under
     * 10243, the same failure code the comment, collect, zan and delete calls use.
     */
    public void addfollow(int type, String objectid, final Handler handler) {
        baseapi(Constants.baseurl + "user_follow")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type", type + "")
                .addParams("objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                FollowedBean followedBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), FollowedBean.class);
                if (followedBean.getError() == 0) {
                    msg.what = 10245;
                    msg.obj = followedBean;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10243;
                    msg.obj = followedBean.getErrmsg();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    public void addcollect(int type, String objectid, final Handler handler) {
        baseapi(Constants.baseurl + "user_collect")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type", type + "")
                .addParams("objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                ColletBean colletBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), ColletBean.class);
                // Success is 10257 with the whole ColletBean; failure falls into the shared 10243.
                if (colletBean.getError() == 0) {
                    msg.what = 10257;
                    msg.obj = colletBean;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10243;
                    msg.obj = colletBean.getErrmsg();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Reports 10261 on success and 10260 on failure; addshield uses the same failure code.
     */
    public void addblackuser(int type, String objectid, final Handler handler) {
        baseapi(Constants.baseurl + "user_blackhome")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type", type + "")
                .addParams("objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                // Here a false data turns into {} for BaseBean, while withdraw and setstep turn it
                // into []. Both shapes have to parse into BaseBean.
                BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                if (baseBean.getError() == 0) {
                    msg.what = 10261;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10260;
                    msg.obj = baseBean.getErrmsg();
                    handler.sendMessage(msg);
                }

            }
        });
    }

    /**
     * postion is echoed in arg1 only on success, so the handler can tell which list entry the
     * reply concerns. A failure message carries no position.
     */
    public void addshield(int type, String objectid, final Handler handler, final int postion) {
        baseapi(Constants.baseurl + "user_shield")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type", type + "")
                .addParams("objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                if (baseBean.getError() == 0) {
                    // This shares 10259 with withdraw and setstep; arg1 holds the list position
                    // here.
                    msg.what = 10259;
                    msg.obj = baseBean;
                    msg.arg1 = postion;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10260;
                    msg.obj = baseBean.getErrmsg();
                    handler.sendMessage(msg);
                }

            }
        });
    }

    /**
     * Success is 10246 with the whole ZanOKBean; failure falls into the shared 10243.
     */
    public void addzan(int type, String objectid, final Handler handler) {
        baseapi(Constants.baseurl + "user_zan")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type", type + "")
                .addParams("objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                ZanOKBean zanOKBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), ZanOKBean.class);
                if (zanOKBean.getError() == 0) {
                    msg.what = 10246;
                    msg.obj = zanOKBean;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10243;
                    msg.obj = zanOKBean.getErrmsg();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * flag is passed through as text. Success is 10296 with the bean; failure is the shared 10243
     * with errmsg.
     */
    public void delete(int flag, String objectid, final Handler handler) {
        baseapi(Constants.baseurl + "user_delete_comment")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("flag", flag + "")
                .addParams("objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                if (baseBean.getError() == 0) {
                    msg.what = 10296;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10243;
                    msg.obj = baseBean.getErrmsg();
                    handler.sendMessage(msg);
                }

            }
        });
    }

    /**
     * This is the only call in the class that answers a network failure. onError sends 10323 with
     * a fixed text in obj, so the handler always hears back once the request completes or fails.
     */
    public void getnear(String nid, final Handler handler) {
        baseapi(Constants.baseurl + "get_nearby_info")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("nid", nid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Message msg = handler.obtainMessage();
                msg.obj = "网络连接失败";
                msg.what = 10323;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    NearInfoBean nearInfoBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), NearInfoBean.class);
                    msg.what = 10241;
                    // obj is the unwrapped data, not the bean, and the error field is not checked
                    // before sending.
                    msg.obj = nearInfoBean.getData();
                    handler.sendMessage(msg);


                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * On error 0, obj is the data part under 10129; otherwise it is the errmsg text under 10278.
     */
    public void getnews(String aid, final Handler handler) {
        baseapi(Constants.baseurl + "show_news")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("aid", aid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    NewsBean newsBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), NewsBean.class);
                    if (newsBean.getError() == 0) {
                        msg.what = 10129;
                        msg.obj = newsBean.getData();
                        handler.sendMessage(msg);
                    } else {
                        msg.what = 10278;
                        msg.obj = newsBean.getErrmsg();
                        handler.sendMessage(msg);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Parses and reports exactly as getnews does, but against a different fixed host rather than
     * Constants.baseurl.
     */
    public void getnews2(String aid, final Handler handler) {
        baseapi("https://api.newsportal.example/topi/api/topi_noStatus_showNews")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("aid", aid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    NewsBean newsBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), NewsBean.class);
                    if (newsBean.getError() == 0) {
                        msg.what = 10129;
                        msg.obj = newsBean.getData();
                        handler.sendMessage(msg);
                    } else {
                        msg.what = 10278;
                        msg.obj = newsBean.getErrmsg();
                        handler.sendMessage(msg);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Uses the same codes as getnews, 10129 and 10278. On success, though, obj is the whole
     * ArchiveBean rather than its data, so a handler shared with getnews must check obj's type.
     */
    public void getedit_archive(String aid, final Handler handler) {
        baseapi("https://api.newsportal.example/topi/api/topi_edit_archive")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("aid", aid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    ArchiveBean archiveBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), ArchiveBean.class);
                    if (archiveBean.getError() == 0) {
                        msg.what = 10129;
                        msg.obj = archiveBean;
                        handler.sendMessage(msg);
                    } else {
                        msg.what = 10278;
                        msg.obj = archiveBean.getErrmsg();
                        handler.sendMessage(msg);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sends 10130 with the data part, without checking the error field.
     */
    public void showvideo(String aid, final Handler handler) {
        baseapi(Constants.baseurl + "show_video")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("aid", aid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    VedioNewsBean vedioNewsBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), VedioNewsBean.class);
                    msg.what = 10130;
                    msg.obj = vedioNewsBean.getData();
                    handler.sendMessage(msg);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the image set of one article. The request is always tagged with channel 2, and only
     * the bean's data part reaches the handler, under 10247.
     */
    public void shownewimages(String aid, final Handler handler) {
        baseapi(Constants.baseurl + "show_news_images")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("aid",aid)
                .addParams("channel",2+"")
                .build()
                .execute(new StringCallback() {
                    // A failed request posts nothing, so the handler only hears about replies that
                    // arrive. The same holds for every call in this class.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        ImageNewBean imageNewBean= null;
                        try {
                            // The server can send "data":false when it has nothing to return. This
                            // rewrites it to an empty object so that Gson can bind data to an
                            // object field instead of failing on a boolean. The match is textual,
                            // so only that exact spelling, with no spaces, is rewritten. The same
                            // rewrite is applied to every reply in this class.
                            imageNewBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"),ImageNewBean.class);
                            // No error code is checked: any reply that parses is posted as 10247.
                            message.what=10247;
                            message.obj=imageNewBean.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Fetches the forum section list. Only uid is sent, with no token. The parsed bean is posted
     * as 10036 whatever its error field says.
     */
    public void sendsectionlist(final Handler handler) {
        baseapi("https://bbs.example/toutiao/sendsectionlist.php")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        final BBSSectionParentData data=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),BBSSectionParentData.class);
                        message.what= 10036;
                        message.obj=data;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * Deletes a nearby entry. The handler gets 10296 on success and 10297 with a String on any
     * failure. deletearchive and deletarchive post the same two codes, so a handler shared between
     * them cannot tell which delete finished.
     */
    public void deletenear(String id, final Handler handler) {
        baseapi(Constants.baseurl + "user_delete_nearby")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        DeleteLocBean deleteLocBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),DeleteLocBean.class);
                        if (deleteLocBean.getError()==0){
                            // Error 0 alone does not mean the item was deleted. Only data status 2
                            // counts as deleted; any other status is reported with a fixed text
                            // saying the content cannot be deleted.
                            if (deleteLocBean.getData().getStatus()==2){
                                message.what=10296;
                                handler.sendMessage(message);
                            }else {
                                message.what=10297;
                                message.obj="该内容不能删除";
                                handler.sendMessage(message);
                            }
                        }else {
                            message.what=10297;
                            message.obj=deleteLocBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Same reply handling as deletenear, against user_delete_archive, with the id sent as aid.
     */
    public void deletearchive(String aid, final Handler handler) {
        baseapi(Constants.baseurl + "user_delete_archive")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("aid",aid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        DeleteLocBean deleteLocBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),DeleteLocBean.class);
                        if (deleteLocBean.getError()==0){
                            if (deleteLocBean.getData().getStatus()==2){
                                message.what=10296;
                                handler.sendMessage(message);
                            }else {
                                message.what=10297;
                                message.obj="该内容不能删除";
                                handler.sendMessage(message);
                            }
                        }else {
                            message.what=10297;
                            message.obj=deleteLocBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Posts 10304 with the whole HsdBean on success and 10305 with the error message on failure.
     * updataauthtoutiao uses the same two codes with different payloads.
     */
    public void getbean(final Handler handler) {
        baseapi("https://bbs.example/toutiao/punch.php")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        HsdBean hsdBean=parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), HsdBean.class);
                        if (hsdBean.getError()==0){
                            message.what=10304;
                            message.obj=hsdBean;
                            handler.sendMessage(message);
                        }else {
                            message.what=10305;
                            message.obj=hsdBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Submits an account verification request. Both branches post to the same endpoint, but only
     * the non-2 branch sends organization, organcode and credentials3. For auth_type 2 those three
     * arguments are ignored.
     */
    public void updataauthtoutiao(String top_name, String logo, final int auth_type, String cardname, String idcard,
                                  String credentials1,String credentials2, String desc, String mobile, String rank,String organization, String organcode,String credentials3,
                                  final Handler handler) {

        // Only exceptions thrown while the request is built and enqueued land in this catch. The
        // callbacks run later and are outside it.
        try {
            if (auth_type==2) {
                baseapi(Constants.baseurl + "top_auth_sub")
                        .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                        .addParams("token", TouTiaoApplication.getUser_2().getToken())
                        .addParams("top_name", top_name)
                        .addParams("logo", logo)
                        .addParams("auth_type", auth_type + "")
                        .addParams("cardname", cardname)
                        .addParams("idcard", idcard)
                        .addParams("credentials1", credentials1)
                        .addParams("credentials2", credentials2)
                        .addParams("desc", desc)
                        .addParams("mobile", mobile)
                        .addParams("rank", rank)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Message message = handler.obtainMessage();
                                BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                                if (baseBean.getError() == 0) {
                                    message.what = 10304;
                                    message.obj = baseBean;
                                    handler.sendMessage(message);
                                } else {
                                    // On this branch a failure puts the whole BaseBean in obj,
                                    // while the other branch puts only the error message there. A
                                    // 10305 handler may therefore receive either type.
                                    message.what = 10305;
                                    message.obj = baseBean;
                                    handler.sendMessage(message);
                                }
                            }
                        });
            }else {
                baseapi(Constants.baseurl + "top_auth_sub")
                        .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                        .addParams("token", TouTiaoApplication.getUser_2().getToken())
                        .addParams("top_name", top_name)
                        .addParams("logo", logo)
                        .addParams("auth_type", auth_type + "")
                        .addParams("cardname", cardname)
                        .addParams("idcard", idcard)
                        .addParams("credentials1", credentials1)
                        .addParams("credentials2", credentials2)
                        .addParams("desc", desc)
                        .addParams("mobile", mobile)
                        .addParams("rank", rank)
                        .addParams("organization",organization)
                        .addParams("organcode",organcode)
                        .addParams("credentials3",credentials3)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("TtApi", "onError: "+e.toString() );
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Message message = handler.obtainMessage();
                                BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                                if (baseBean.getError() == 0) {
                                    message.what = 10304;
                                    message.obj = baseBean;
                                    handler.sendMessage(message);
                                } else {
                                    message.what = 10305;
                                    message.obj = baseBean.getErrmsg();
                                    handler.sendMessage(message);
                                }
                            }
                        });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The share counter is sent without waiting on the result: the reply is ignored and nothing is
     * reported back. It uses its own fixed host rather than Constants.baseurl.
     */
    public void statistics_share(int channel, String objectid,int type) {
        baseapi("https://api.example/topi/api/statistics_share")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("channel",channel+"")
                .addParams("objectid",objectid)
                .addParams("type",type+"")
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
     * Loads the topic list for publishing. Posts 10309 with the FenLeiBean on success and nothing
     * at all when error is non-zero.
     */
    public void getpunarchive(final Handler handler) {
        baseapi(Constants.baseurl+"pubArchive_topic_lists")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        // Here a false data becomes an empty array rather than an empty object, so
                        // data is read as an empty list.
                        FenLeiBean fenLeiBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":[]"),FenLeiBean.class);
                        if (fenLeiBean.getError()==0){
                            message.what=10309;
                            message.obj=fenLeiBean;
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Saves an article draft, with aid sent as id and ids sent as data. An empty or null aid or
     * tid goes out as an empty string, while ntype, channel and hid are passed as given. Success
     * posts 10311 and failure posts 10312, neither with a payload.
     */
    public void pubarchive(String aid, String tid, String ntype, String ids, String channel, String hid,final Handler handler) {
        if (TextUtils.isEmpty(aid)){
            aid="";
        }
        if (TextUtils.isEmpty(tid)){
            tid="";
        }
        baseapi(Constants.baseurl+"pub_archive_drafts")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("id",aid)
                .addParams("tid",tid)
                .addParams("ntype",ntype)
                .addParams("data",ids)
                .addParams("channel",channel)
                .addParams("hid",hid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        BaseBean baseBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),BaseBean.class);
                        if (baseBean.getError()==0){
                            message.what=10311;
                            handler.sendMessage(message);
                        }else {
                            message.what=10312;
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Loads server drafts, with id sent as tid. An empty or null id is sent as an empty string.
     */
    public void getdraftlists(String id, final Handler handler) {
        if (TextUtils.isEmpty(id)){
            id="";
        }
        baseapi(Constants.baseurl+"get_draft_lists")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("tid",id)
                .build()
                .execute(new StringCallback() {
                    // The Message is obtained once, when the callback object is created, so each
                    // request has one Message shared by both outcomes below.
                    Message message=handler.obtainMessage();
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ServerCaogaoBean serverCaogaoBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), ServerCaogaoBean.class);
                            // getpunarchive also posts 10309, but with a FenLeiBean, so a handler
                            // shared by both calls has to check the payload type.
                            if (serverCaogaoBean.getError()==0){
                                message.what=10309;
                                message.obj=serverCaogaoBean;
                                handler.sendMessage(message);
                            }else {
                                message.what=10294;
                                message.obj=serverCaogaoBean.getErrmsg();
                                handler.sendMessage(message);
                            }
                        }catch (JsonSyntaxException e){
                            message.what=10294;
                            message.obj=e.toString();
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Publishes an article. Several arguments go out under other keys: id as tid, channel as
     * bbs_tid, hid as litpic and rname as sourceRealname. Success posts 10313. Failure, including
     * a local exception before sending, posts 10320 with a String.
     */
    public void pusarticle(List<PostBean> medias, String content, String id, String desc, int copyright, String topic, String title,String channel,String hid,String rname, final Handler handler) {
        // Obtained before the try so that both the catch below and the reply callback can post it.
        Message message=handler.obtainMessage();
        try {
            Gson gson=new Gson();
            // The caller's PostBean objects are changed in place: each url is blanked before the
            // list is serialized into the medias parameter. An empty list goes out as "[]". A null
            // list throws here and is reported through the catch as 10320.
            for (int i=0;i<medias.size();i++){
                medias.get(i).setUrl("");
            }
            String mediaes = gson.toJson(medias).toString();
            // Null or empty text fields are sent as empty strings.
            if (TextUtils.isEmpty(id)){
                id="";
            }
            if (TextUtils.isEmpty(content)){
                content="";
            }
            if (TextUtils.isEmpty(desc)){
                desc="";
            }
            if (TextUtils.isEmpty(topic)){
                topic="";
            }
            if (TextUtils.isEmpty(title)){
                title="";
            }
            if (TextUtils.isEmpty(channel)){
                channel="";
            }
            if (TextUtils.isEmpty(hid)){
                hid="";
            }
            if (TextUtils.isEmpty(rname)){
                rname="";
            }
            baseapi(Constants.baseurl+"publish_article_2")
                    .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                    .addParams("token",TouTiaoApplication.getUser_2().getToken())
                    .addParams("medias",mediaes)
                    .addParams("content",content)
                    .addParams("tid",id)
                    .addParams("desc",desc)
                    .addParams("copyright",copyright+"")
                    .addParams("topic",topic)
                    .addParams("title",title)
                    .addParams("bbs_tid",channel)
                    .addParams("litpic",hid)
                    .addParams("sourceRealname",rname)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TtApi", "onError: " );
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            BaseBean baseBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),BaseBean.class);
                            if (baseBean.getError()==0){
                                message.what= 10313;
                                handler.sendMessage(message);
                            }else {
                                message.what=10320;
                                message.obj=baseBean.getErrmsg();
                                handler.sendMessage(message);
                            }
                        }
                    });
        }catch (Exception e){
            message.what=10320;
            message.obj=e.toString();
            handler.sendMessage(message);
        }
    }

    /**
     * Saves edits to an existing article. objectid goes out as aid, desc as seo_description, tname
     * as sourceRealname and text as content. medias is passed through as an already serialized
     * string. Result codes match pusarticle: 10313 and 10320.
     */
    public void submit_editArchive(String objectid, String litpic, String title, String desc, String tname, String text,String medias, final Handler handler) {
        baseapi(Constants.baseurl+"topi_submit_editArchive")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("aid",objectid)
                .addParams("litpic",litpic)
                .addParams("title",title)
                .addParams("seo_description",desc)
                .addParams("sourceRealname",tname)
                .addParams("content",text)
                .addParams("medias",medias)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        BaseBean baseBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),BaseBean.class);
                        if (baseBean.getError()==0){
                            message.what= 10313;
                            handler.sendMessage(message);
                        }else {
                            message.what=10320;
                            message.obj=baseBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Same reply handling as deletenear, against top_delete_archiv, with the id sent as objectid.
     */
    public void deletarchive(String aid, final Handler handler) {
        baseapi(Constants.baseurl + "top_delete_archiv")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",aid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        DeleteLocBean deleteLocBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),DeleteLocBean.class);
                        if (deleteLocBean.getError()==0){
                            if (deleteLocBean.getData().getStatus()==2){
                                message.what=10296;
                                handler.sendMessage(message);
                            }else {
                                message.what=10297;
                                message.obj="该内容不能删除";
                                handler.sendMessage(message);
                            }
                        }else {
                            message.what=10297;
                            message.obj=deleteLocBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Publishes a video. Arguments go out under other keys: authorName as tid, desc as title,
     * ntype as desc and sourceRealname as litpic. medias is serialized as given, with its urls
     * left in place. Result codes match pusarticle: 10313 and 10320.
     */
    public void pubvideo(String authorName,String desc,String ntype,String sourceRealname,List<MediaBean> medias,final Handler handler) {
        Gson gson=new Gson();
        String mediaList=gson.toJson(medias);
        final Message message=handler.obtainMessage();
        baseapi(Constants.baseurl+"publish_video")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("tid",authorName)
                .addParams("title",desc)
                .addParams("desc",ntype)
                .addParams("litpic",sourceRealname)
                .addParams("medias",mediaList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),BaseBean.class);
                        if (baseBean.getError()==0){
                            //成功
                            message.what=10313;
                            handler.sendMessage(message);
                        }else {

                            message.what=10320;
                            message.obj=baseBean.getErrmsg();
                            handler.sendMessage(message);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * The reply is ignored. The single aid is sent under the plural key ids.
     */
    public void deletedraft(String aid) {
        baseapi(Constants.baseurl+"top_delete_draft")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("ids",aid)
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
     * Posts 10249 with the bean only when error is 0; an error reply posts nothing. getHshelpGroup
     * and getHshelpId post the same code with other bean types.
     */
    public void gettopcenter(String typeid, final Handler handler) {
        baseapi(Constants.baseurl+"top_center2")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",typeid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        TouTiaoHaoUserBean touTiaoHaoUserBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),TouTiaoHaoUserBean.class);
                        if (touTiaoHaoUserBean.getError()==0){
                            message.what=10249;
                            message.obj=touTiaoHaoUserBean;
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * objectid is sent as tid and op_id as objectid. The reply is ignored and nothing is posted.
     */
    public void gettopremoveoperator(String objectid, String op_id, final Handler handler) {
        baseapi(Constants.baseurl+"top_remove_operator")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("tid",objectid)
                .addParams("objectid",op_id)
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
     * Confirms an ad exposure on its own fixed host. The reply is ignored.
     */
    public void adsconfirm(String id) {
        baseapi("https://api.example/topi/api/exposure_ads_confirm")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("id",id)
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
     * Play counter: the video id is sent as objectid and the reply is ignored.
     */
    public void playvideo(String id,String channel) {
        baseapi(Constants.baseurl+"video_inc")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",id)
                .addParams("channel",channel)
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
     * Posts 10249 with the ReporterGroup on success; error replies post nothing.
     */
    public void getHshelpGroup(final Handler handler) {
        baseapi(Constants.baseurl+"hshelp_reporter_grouplists")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        ReporterGroup reporterGroup=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),ReporterGroup.class);
                        if (reporterGroup.getError()==0){
                            message.what=10249;
                            message.obj=reporterGroup;
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Loads reporters for one group, with id sent as rid. As in getpunarchive, a false data
     * becomes an empty array. Posts 10249 on success only.
     */
    public void getHshelpId(String id,final Handler handler) {
        baseapi(Constants.baseurl+"helpVoice_reporter_lists")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("rid",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        HshelpIdBean hshelpIdBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":[]"),HshelpIdBean.class);
                        if (hshelpIdBean.getError()==0){
                            message.what=10249;
                            message.obj=hshelpIdBean;
                            handler.sendMessage(message);
                        }
                    }
                });
    }


    /**
     * Fetches the help columns and delivers a HelpTabBean under 10259.
     */
    public void gethelptab( final Handler handler) {

            PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_column_lists");

        // uid and token are read from the current user when the request is built, so a request
        // already sent keeps the credentials it started with.
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken()).build().execute(new StringCallback() {
            // Network failures are dropped here and in most methods below. No message is sent, so
            // the handler simply never hears back.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                        HelpTabBean helpListBean = null;
                        try {
                            // The server sends "data":false when it has nothing to return, and
                            // Gson cannot read a boolean into a list or object, so the text is
                            // rewritten to an empty value before parsing. The match is literal:
                            // "data": false with a space, or any other spelling, is left as it is.
                            helpListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HelpTabBean.class);

                            // 10259 is also sent by helpok with a BaseBean in obj.
                            message.what = 10259;
                            message.obj = helpListBean;
                            handler.sendMessage(message);
                        } catch (com.google.gson.JsonSyntaxException e) {

                            e.printStackTrace();
                        }

            }
        });
    }

    /**
     * Fetches the hot help topics and delivers a HotHelpBean under 10327.
     */
    public void gethelphottopic( final Handler handler) {

        PostFormBuilder baseapi = baseapi(Constants.baseurl + "help_hotTopic_lists");

        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                HotHelpBean helpListBean = null;
                try {
                    helpListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HotHelpBean.class);

                    message.what = 10327;
                    message.obj = helpListBean;
                    handler.sendMessage(message);
                } catch (com.google.gson.JsonSyntaxException e) {

                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The gethelplist overloads differ only by parameter count and order. (String, int, String,
     * Handler) hits the reporter list endpoint; the other two hit help_lists. Moving page to
     * another position selects a different overload.
     */
    public void gethelplist(String tid, final int page, String step, final Handler handler) {

        PostFormBuilder baseapi = baseapi(Constants.baseurl + "reporterManager_helpVoice_lists");

        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("tid", tid)
                .addParams("page", page + "")
                .addParams("step", step)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                HelpListBean helpListBean = null;
                try {
                    // This overload rewrites to an empty object rather than an empty array. The
                    // replacement must match the type HelpListBean declares for data, or Gson
                    // throws and no message is sent.
                    helpListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), HelpListBean.class);

                    message.what = 10120;
                    message.obj = helpListBean;
                    handler.sendMessage(message);
                } catch (com.google.gson.JsonSyntaxException e) {

                    e.printStackTrace();
                }

            }
        });
    }

    public void gethelplist(String column_id, final String hottopic_id, final int page, final Handler handler) {

            PostFormBuilder baseapi = baseapi(Constants.baseurl + "help_lists");

        // column_id goes out as "step" and hottopic_id as "key"; the form field names differ from
        // the parameter names.
        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("step", column_id)
                .addParams("key", hottopic_id)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {

                Message message = handler.obtainMessage();
                HelpListBean helpListBean = null;
                try {
                    helpListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HelpListBean.class);

                    // Same code as the other help_lists overload and the three voice reply list
                    // methods, though those carry a HelpVoiceListBean.
                    message.what = 10328;
                    message.obj = helpListBean;
                    handler.sendMessage(message);
                } catch (com.google.gson.JsonSyntaxException e) {

                    e.printStackTrace();
                }

            }
        });
    }
    public void gethelplist(String column_id, final int page, final Handler handler) {

        PostFormBuilder baseapi = baseapi(Constants.baseurl + "help_lists");

        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("step", column_id)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                HelpListBean helpListBean = null;
                try {
                    helpListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), HelpListBean.class);

                    message.what = 10328;
                    message.obj = helpListBean;
                    handler.sendMessage(message);
                } catch (com.google.gson.JsonSyntaxException e) {

                    e.printStackTrace();
                }

            }
        });
    }

    public void reporter_submit(String objectid, String reporterStatus, final Handler handler) {

        PostFormBuilder baseapi = baseapi(Constants.baseurl + "reporter_submit_reporterStatus");
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", objectid)
                .addParams("reporterStatus", reporterStatus)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                Message message = handler.obtainMessage();
                response = response.replace("\"data\":false", "\"data\":[]");
                ReporterStatus reporterStatus = parseObjectFromJson(response, ReporterStatus.class);
                // Only a zero error produces a message; a nonzero error leaves the handler with no
                // reply at all.
                if (reporterStatus.getError() == 0) {

                    // 10321 is shared with sub_star, which carries a BaseBean instead of a
                    // ReporterStatus.
                    message.what = 10321;
                    message.obj = reporterStatus;
                    handler.sendMessage(message);
                }
            }
        });
    }

    public void sub_star(String objectid, String star, String starContent, final Handler handler) {

        PostFormBuilder baseapi = baseapi(Constants.baseurl + "member_submit_star");
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", objectid)
                .addParams("star", star)
                .addParams("starContent", starContent)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                Message message = handler.obtainMessage();
                // Rewritten to {} here, while reporter_submit uses [] for the same endpoint
                // family. Each must match its own bean's data type.
                response = response.replace("\"data\":false", "\"data\":{}");
                BaseBean basebean = parseObjectFromJson(response, BaseBean.class);
                if (basebean.getError() == 0) {

                    message.what = 10321;
                    message.obj = basebean;
                    handler.sendMessage(message);
                }
            }
        });
    }

    public void getuserhelplist(String uid, final int page, final Handler handler) {

        PostFormBuilder baseapi = baseapi(Constants.baseurl + "user_helpVoice_lists");
        // The logged-in user goes out as "uid" and the user whose list is wanted as "objectid".
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", uid)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                HelpUserListBean userHelpListBean;
                try {
                    // Rewriting to {} keeps data non-null when the server has nothing. The null
                    // check below only catches a response whose data is absent or null.
                    userHelpListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), HelpUserListBean.class);
                    message.what = 10249;
                    if (userHelpListBean.getData() != null) {
                        // obj is the bare list, not the bean, and arg1 carries the total count
                        // from the same data block.
                        message.obj = userHelpListBean.getData().getLists();
                        message.arg1 = userHelpListBean.getData().getCount();
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Filters by step; the other overload, (int, String, Handler), filters by key. Both answer
     * with 10328.
     */
    public void getvoicereplylist(String tid, int page, final Handler hand) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_reply_lists");
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("type", "21")
                .addParams("step", tid)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {
                final Message message = hand.obtainMessage();
                HelpVoiceListBean helpVoiceListBean = null;
                Log.e("TtApi", "onResponse: " + response);
                try {
                    helpVoiceListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HelpVoiceListBean.class);

                    message.what = 10328;
                    message.obj = helpVoiceListBean;
                    hand.sendMessage(message);
                } catch (JsonSyntaxException e) {

                    e.printStackTrace();
                }


            }

        });
    }
    public void getvoicereplylist( int page, String key,final Handler hand) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_reply_lists");
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("type", "21")
                .addParams("key", key)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {
                final Message message = hand.obtainMessage();
                HelpVoiceListBean helpVoiceListBean = null;
                Log.e("TtApi", "onResponse: " + response);
                try {
                    helpVoiceListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HelpVoiceListBean.class);

                    message.what = 10328;
                    message.obj = helpVoiceListBean;
                    hand.sendMessage(message);
                } catch (JsonSyntaxException e) {

                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Same reply code and bean type as getvoicereplylist.
     */
    public void gethelpVoiceisfollowreply_lists(String tid, int page,final Handler hand) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_isfollow_reply_lists");

        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("type", "21")
                .addParams("step", tid)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {
                final Message message = hand.obtainMessage();

                HelpVoiceListBean helpVoiceListBean = null;

                try {
                    helpVoiceListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HelpVoiceListBean.class);

                    message.what = 10328;
                    message.obj = helpVoiceListBean;
                    hand.sendMessage(message);
                } catch (JsonSyntaxException e) {

                    e.printStackTrace();
                }


            }

        });

    }

    /**
     * Uses a full URL instead of Constants.baseurl and sends no uid or token. The response is
     * ignored, so callers get no feedback.
     */
    public void advert_hit(String ppid, String tid) {
        PostFormBuilder baseapi = baseapi("https://portal.example/app/api/advert_hit");

        baseapi.addParams("pid", ppid)
                .addParams("objectid", tid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {

            }

        });

    }

    /**
     * The result is only logged; the caller receives nothing back from this check.
     */
    public void checkword(String message) {
        PostFormBuilder baseapi = baseapi("https://portal.example/app/api/check_sensitiveword");

        baseapi.addParams("message", message)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: "+e.toString() );
            }

            @Override
            public void onResponse(final String response, int id) {
                Log.e("TtApi", "onResponse: "+ response);

            }

        });
    }


    public void gethelpdetails(String tid, final Handler hand) {
        // The help item id goes out as "objectid". The result arrives as a HelpDetailsBean under
        // 10329.
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice");
        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {


            }

            @Override
            public void onResponse(final String response, int id) {

                final Message message = hand.obtainMessage();
                HelpDetailsBean helpDetailsBean = null;

                try {
                    helpDetailsBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), HelpDetailsBean.class);

                    message.what = 10329;
                    message.obj = helpDetailsBean;
                    hand.sendMessage(message);
                } catch (JsonSyntaxException e) {

                    e.printStackTrace();
                }




            }
        });
    }

    public void gethelpreply(String tid, final Handler handler) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpvoice_reply");
        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                VoiceReplyBean voiceHelpListBean = null;
                try {
                    voiceHelpListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), VoiceReplyBean.class);
                    message.what = 10337;
                    message.obj = voiceHelpListBean;
                } catch (com.google.gson.JsonSyntaxException e) {
                    e.printStackTrace();
                    message.what = 10339;
                }
                // Unlike most methods here, a message goes out whether or not parsing succeeded.
                // The handler gets 10337 with the bean, or 10339 with a null obj.
                handler.sendMessage(message);

            }
        });

    }

    public void gethelpquestion(String tid, final Handler handler) {
        // gethelpquestion and getasklist both answer with 10336 and a QuestionBean; only
        // getasklist sends a page.
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_question");
        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                QuestionBean questionBean = null;

                try {
                    questionBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), QuestionBean.class);

                    message.what = 10336;
                    message.obj = questionBean;
                    handler.sendMessage(message);
                } catch (JsonSyntaxException e) {

                    e.printStackTrace();
                }



            }
        });
    }

    public void gethelpstep(String objectid, final Handler hand3) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_step");
        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = hand3.obtainMessage();
                HelpStepBean helpStepBean = null;

                try {
                    helpStepBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HelpStepBean.class);

                    // The step list arrives as a HelpStepBean under 10338.
                    message.what = 10338;
                    message.obj = helpStepBean;
                    hand3.sendMessage(message);
                } catch (JsonSyntaxException e) {
                    message.what = 10340;
                    e.printStackTrace();
                }

            }
        });
    }

    public void getasklist(String tid, int page, final Handler handler) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_question_lists");
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                QuestionBean questionBean = null;
                try {
                    questionBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), QuestionBean.class);

                    message.what = 10336;
                    message.obj = questionBean;
                    handler.sendMessage(message);
                } catch (com.google.gson.JsonSyntaxException e) {

                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * qid is sent only for qtype 2 and medias only for ntype 2; for other values those arguments
     * are not read.
     */
    public void subask(String tid, String content, final List<Upbean> images, final int qtype, String qid, final int ntype,final Handler handler) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_question_submit");

        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .addParams("content", content)
                .addParams("qtype", qtype + "")
                .addParams("ntype", ntype + "");
        if (qtype == 2) {
            baseapi.addParams("qid", qid);
        }
        if (ntype == 2) {
            // medias is the images list serialized by Gson as a JSON array.
            baseapi.addParams("medias", gson.toJson(images).toString());
        }
        baseapi.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                handler.sendMessage(handler.obtainMessage(10341, "网络错误"));
            }

            @Override
            public void onResponse(final String response, final int id) {
                Message message = handler.obtainMessage();
                BaseBean basebean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                if (basebean.getError() == 0) {
                    // On success the shared snapshot state and the caller's own images list are
                    // both emptied, so the caller must not expect images to still hold its items
                    // afterwards. images is final so this callback can reach it.
                    SnapShotConstant.images.clear();
                    images.clear();
                    SnapShotConstant.VoideURl = "";
                    message.what = 10342;
                    handler.sendMessage(message);
                } else {
                    // On failure obj carries the server's errmsg under 10341.
                    message.what = 10341;
                    message.obj = basebean.getErrmsg();
                    handler.sendMessage(message);
                }
            }
        });
    }
    public void helpok(String tid,String rid,String tid2,int fromChannel,String objectid,final Handler handler) {
        // tid goes out as "objectid", tid2 as "tid" and objectid as "from_objectid". fromChannel
        // is sent as its decimal string, e.g. 3 becomes "3".
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_reply_ok");
        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .addParams("rid", rid)
                .addParams("tid", tid2)
                .addParams("from_channel", "" + fromChannel)
                .addParams("from_objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();

                response = response.replace("\"data\":false", "\"data\":{}");

                BaseBean basebean = parseObjectFromJson(response, BaseBean.class);

                // Sent whatever error value the server returned, so the receiver must check the
                // bean's error itself.
                message.what = 10259;
                message.obj = basebean;
                handler.sendMessage(message);

            }
        });
    }
    public void helpreplydraft(String tid, String rid, final Handler hand3) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_reply_draft");

        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .addParams("rid", rid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Message message = hand3.obtainMessage();
                    response = response.replace("\"data\":false", "\"data\":{}");

                    NewRelpyBean basebean = parseObjectFromJson(response, NewRelpyBean.class);

                // helpreplydraft and gethelpcaogao both deliver a NewRelpyBean under 10343, so a
                // shared handler cannot tell which one replied.
                message.what = 10343;
                    message.obj = basebean;
                    hand3.sendMessage(message);
                } catch (com.google.gson.JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void helpnewsub(String tid, String rid, String reportid, String helptitle, String helpcontext, int helptype, String voideURl, String helppic, final Handler hand) {
        // reportid goes out as "tid", voideURl as "medias" and helppic as "data". helptype is sent
        // as its decimal string.
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_reply_submit");

        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .addParams("rid", rid)
                .addParams("tid", reportid)
                .addParams("title", helptitle)
                .addParams("content", helpcontext)
                .addParams("type", helptype + "")
                .addParams("medias", voideURl)
                .addParams("data", helppic)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = hand.obtainMessage();
                RidBean ridBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), RidBean.class);
                if (ridBean.getError() == 0) {
                    // On success obj is only the rid from data, not the whole bean.
                    message.what = 10313;
                    message.obj = ridBean.getData().getRid();
                    hand.sendMessage(message);
                } else {
                    // On failure obj carries the server's errmsg under 10320.
                    message.what = 10320;
                    message.obj = ridBean.getErrmsg();
                    hand.sendMessage(message);
                }

            }
        });
    }

    public void gethelpcaogao(String rid, final Handler hand) {
        // rid goes out under the field name "hid".
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "get_helpVoice_reply_draft");
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("channel", "21")
                .addParams("hid", rid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {
                try {
                    Message message = hand.obtainMessage();
                    NewRelpyBean ReportDetailsBean = null;
                    ReportDetailsBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), NewRelpyBean.class);

                    message.what = 10343;
                    message.obj = ReportDetailsBean;
                    hand.sendMessage(message);
                } catch (com.google.gson.JsonSyntaxException e) {

                    e.printStackTrace();
                }

            }
        });
    }

    public void post_feedback_msg(String editable, final Handler hand) {
        // Sends no uid or token, only the suggestion text.
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "user_submit_suggestion");

        baseapi.addParams("suggestion", editable)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is reported as 10294 with no obj.
                Message message = hand.obtainMessage();
                message.what = 10294;
                hand.sendMessage(message);
            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = hand.obtainMessage();
                try {

                    // Any response body counts as success and its content is not read. 10249 is
                    // also getuserhelplist's code, where obj is a list rather than "ok".
                    message.what = 10249;
                    message.obj = "ok";
                    hand.sendMessage(message);
                } catch (JsonSyntaxException e) {

                    message.what = 10294;
                    hand.sendMessage(message);
                    e.printStackTrace();

                }

            }
        });
    }

    /**
     * 获取八卦banner
     */
    public void baguabanner(final String size, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("size", size);
                    String str = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=baguabanner"), null, params);
                    str = str.replace("\"data\":false", "\"data\":[]");
                    BuguabannerBean bean = parseObjectFromJson(str, BuguabannerBean.class);
                    msg.what = 10032;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10033;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 八卦新闻列表
     */
    public void baguanews(final int page, final int count, final String thumbsize,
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
                    String str = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=baguanews"), null, params);
                    str = str.replace("\"data\":false", "\"data\":{}");
                    BuguaNewsBean bean = parseObjectFromJson(str, BuguaNewsBean.class);
                    msg.what = 10034;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10035;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 获取生活banner
     */
    public void lifebanner(final String size, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("size", size);
                    String str = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=lifebanner"), null, params);
                    str = str.replace("\"data\":false", "\"data\":[]");
                    LifebannerBean bean = parseObjectFromJson(str, LifebannerBean.class);
                    msg.what = 10112;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10113;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 生活新闻列表
     */
    public void lifenews(final int page, final int count, final String thumbsize,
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
                    String str = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=lifenews"), null, params);
                    str = str.replace("\"data\":false", "\"data\":[]");
                    LifeNewsBean bean = parseObjectFromJson(str, LifeNewsBean.class);
                    msg.what = 10108;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10109;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 获取国际banner
     */
    public void worldbanner(final String size, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("size", size);
                    String str = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=worldbanner"), null, params);
                    str = str.replace("\"data\":false", "\"data\":[]");
                    WorldbannerBean bean = parseObjectFromJson(str, WorldbannerBean.class);
                    msg.what = 10114;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10115;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 国际新闻列表
     */
    public void worldnews(final int page, final int count, final String thumbsize,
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
                    String str = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=worldnews"), null, params);
                    str = str.replace("\"data\":false", "\"data\":[]");
                    WorldNewsBean bean = parseObjectFromJson(str, WorldNewsBean.class);
                    msg.what = 10110;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10111;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 华商新闻列表
     */
    public void hsnews(final int page, final int count, final String thumbsize,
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
                    String str = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=hsnews"), null, params);
                    str = str.replace("\"data\":false", "\"data\":{}");
                    HsNewsBean bean = parseObjectFromJson(str, HsNewsBean.class);
                    msg.what = 10022;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    msg.what = 10023;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
