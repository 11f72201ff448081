package com.alvovik.zhangshangxian.api;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.TouTiaoSectionCount;
import com.alvovik.zhangshangxian.bean.UserData;
import com.alvovik.zhangshangxian.beans.AddUserBean;
import com.alvovik.zhangshangxian.beans.LocListListBean;
import com.alvovik.zhangshangxian.beans.NewListBean;
import com.alvovik.zhangshangxian.beans.SelectTouTiao;
import com.alvovik.zhangshangxian.beans.TouTiaoHaoBean;
import com.alvovik.zhangshangxian.beans.TouTiaoMangerBean;
import com.alvovik.zhangshangxian.beans.TouTiaoScrBean;
import com.alvovik.zhangshangxian.beans.UserInfoBean;
import com.alvovik.zhangshangxian.beans.YaoqingRultBean;
import com.alvovik.zhangshangxian.constant.Config;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.interfaces.TtInterface;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Implements TtInterface by posting form requests and reporting each result to the caller's
 * Handler as a Message, whose what code identifies the reply. onError posts nothing, so after a
 * network failure the handler gets no message. Several methods share one what code, so a handler
 * serving more than one of them has to tell replies apart by the type of msg.obj.
 */
public class TtApi implements TtInterface {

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
                                    if(TextUtils.isEmpty(((UserData) userBean.getErrmsg().get(0)).getMobile())){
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

}
