/*
 * Manages the login session kept in the application's user object and in SharedPreferences.
 * toLogin clears an expired session and opens LoginActivity, either as a result request keyed by
 * the calling screen or as a plain start. isLogin treats the user as logged in only when both uid
 * and token are non-empty. outlogin clears the stored session, raises isUpdate and signs out of
 * chat through Imutils.logout.
 */
package com.alvovik.zhangshangxian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.constant.SpConstant;

public class LoginInfoUtil {

    /**
     * Set to true by outlogin and never reset here, so other code reading it must clear it itself.
     */
    public static boolean isUpdate=false;

    //过期跳转到登陆页面，清除登录信息；传入标志时以startActivityForResult方式打开
    public static void toLogin(Context context,String ACTIVITY_TAG) {
        // Clears userid and token to null and resets count and favor to 0 before the stored copies
        // are removed.
        TouTiaoApplication.getUser_2().setUserid(null);
        TouTiaoApplication.getUser_2().setToken(null);
        TouTiaoApplication.getUser_2().setCount(0);
        TouTiaoApplication.getUser_2().setFavor(0);
        // commit() writes synchronously, so the cleared values are on disk before LoginActivity
        // opens.
        TouTiaoApplication.getSp().edit().remove(SpConstant.SP_USERID).remove(SpConstant.SP_TOKEN)
                .remove(SpConstant.SP_COUNT).remove(SpConstant.SP_FAVOR).commit();

        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        //判断是哪个类的超时,然后需要回传一个跳转到以前的activity的标志。然后回传使用即可
        if (ACTIVITY_TAG!=null){
            intent.putExtra("ACTIVITY_TAG",ACTIVITY_TAG);
            //把标志返回
            if ("HomeActivity".equals(ACTIVITY_TAG)){
                ((Activity)context).startActivityForResult(intent,7003);
            }else if ("CommentActivity".equals(ACTIVITY_TAG)){
                ((Activity)context).startActivityForResult(intent,7004);
            }else if ("UserSelfActivity".equals(ACTIVITY_TAG)){
                ((Activity)context).startActivityForResult(intent,7002);
            }
        }else {
            context.startActivity(intent);
        }
    }

    //判断是否登录
    public static boolean isLogin() {
        return !(TextUtils.isEmpty(TouTiaoApplication.getUser_2().getUid())
                || TextUtils.isEmpty(TouTiaoApplication.getUser_2().getToken()));
    }

    //跳转到登陆页面
    public static void login(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    //用户退出登录，清除sp数据，清除application页面的user数据
    public static void outlogin( ) {
        // Empty strings count as logged out, because isLogin uses TextUtils.isEmpty.
        TouTiaoApplication.getUser_2().setUid("");
        TouTiaoApplication.getUser_2().setToken("");
        // apply() writes asynchronously, unlike the commit() in toLogin.
        TouTiaoApplication.getSp().edit().remove(SpConstant.SP_USERID).remove(SpConstant.SP_TOKEN).apply();
        isUpdate=true;
        Imutils.logout();//退出app聊天登录
    }
}
