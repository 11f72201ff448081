/*
 * Signs the device user into the JMessage chat service and keeps the chat profile in step with the
 * app. logIM registers the username and, from inside the register callback, logs in with the same
 * password. Only after a successful login does it write the "uid" extra and the nickname through
 * updatauserid and updatauser. logout runs logIM with the device id and an empty nickname and then
 * calls JMessageClient.logout(). The profile updates ignore their results.
 */
package com.alvovik.zhangshangxian.utils;

import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.alvovik.zhangshangxian.app.TouTiaoApplication;

import java.util.HashMap;
import java.util.Map;

public class Imutils {

    /**
     * 注册并登录聊天账号
     */
    public static void logIM(final String username, final String nickname) {
        // Register and login must use the same password, so it is fixed once for both calls.
        final String password = "<IM_PASSWORD>";

        RegisterOptionalUserInfo userInfo = new RegisterOptionalUserInfo();
        userInfo.setNickname(nickname);

        // Login is attempted whatever status registration returns. A username that is already
        // registered therefore still goes on to log in.
        JMessageClient.register(username, password, userInfo, new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                JMessageClient.login(username, password, new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {
                        // A non-zero status means login failed, and the profile is left untouched.
                        if (i != 0) {
                            return;
                        }
                        UserInfo myInfo = JMessageClient.getMyInfo();
                        Map<String, String> extras = myInfo.getExtras();
                        HashMap<String, String> stringStringHashMap = new HashMap<>();
                        // The uid extra is written only when the extras map exists and is empty
                        // and a nickname was given. A null map or existing extras skip this step.
                        if (extras != null && extras.size() == 0) {//如果id为空
                            if (!TextUtils.isEmpty(nickname)) {//且昵称不为空
                                stringStringHashMap.put("uid", username);
                                updatauserid(stringStringHashMap);//传uid
                            }
                        }

                        // nickname must be non-null here. For example, logout passes "": if the
                        // stored nickname is "Tom", it differs, and updatauser("") clears it.
                        if (!nickname.equals(myInfo.getNickname())) {//如果昵称不一致
                            updatauser(nickname);//更新昵称
                        }
                    }
                });
            }
        });
    }

    public static void logout() {
        // Uses element 0 of the device-id array as the chat username.
        logIM(ScreenUtil.getDeviceId(TouTiaoApplication.getContext())[0],"");
        JMessageClient.logout();
    }


    /**
     * 更新用户昵称
     */
    public static void updatauser(String nickname) {
        // getMyInfo() must return a user, which means logged in, or setNickname throws. The update
        // result is ignored.
        final UserInfo myInfo = JMessageClient.getMyInfo();
        myInfo.setNickname(nickname);

        JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
            @Override
            public void gotResult(int o, String s) {

            }
        });
    }


    /**
     * 更新用户附加信息
     */
    public static void updatauserid(Map<String, String> extras) {
        // Replaces the user's extras with the given map and sends only the extras field. The
        // result is ignored.
        final UserInfo myInfo = JMessageClient.getMyInfo();
        myInfo.setUserExtras(extras);
        JMessageClient.updateMyInfo(UserInfo.Field.extras, myInfo, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {

            }
        });

    }
}
