// Stand-in for JMessage's JMessageClient: accounts and chat rooms kept in memory; no other chat member is present, so no messages arrive.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.HashMap;
import java.util.Map;

public class JMessageClient {
    public static Context context;
    private static final Map<String, UserInfo> USERS = new HashMap<>();
    private static UserInfo me;
    private static long nextMessageId = 1;

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void answer(final BasicCallback callback, final int code, final String desc) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, desc);
            }
        });
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        JMessageClient.context = context.getApplicationContext();
    }

    public static UserInfo getMyInfo() {
        return me;
    }

    public static void register(String userName, String password, RegisterOptionalUserInfo info, BasicCallback callback) {
        if (USERS.containsKey(userName)) {
            answer(callback, 898001, "user exist");
            return;
        }
        USERS.put(userName, new UserInfo(userName, info == null ? null : info.getNickname()));
        answer(callback, 0, "Success");
    }

    /**
     * The password is ignored and an unknown name is created on the spot, while JMessage rejects
     * unknown users and wrong passwords.
     */
    public static void login(String userName, String password, BasicCallback callback) {
        UserInfo user = USERS.get(userName);
        if (user == null) {
            user = new UserInfo(userName, null);
            USERS.put(userName, user);
        }
        me = user;
        answer(callback, 0, "Success");
    }

    public static void logout() {
        me = null;
    }

    /**
     * The field and info are ignored, so the stored user never changes, while JMessage updates the
     * profile.
     */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        answer(callback, me == null ? 871300 : 0, me == null ? "not logged in" : "Success");
    }

    public static void registerEventReceiver(Object receiver) {
    }

    public static void unRegisterEventReceiver(Object receiver) {
    }

    public static Conversation getChatRoomConversation(long roomId) {
        return Conversation.CHAT_ROOMS.get(roomId);
    }

    public static void sendMessage(final Message message) {
        final UserInfo from = me;
        final long id = nextMessageId++;
        post(new Runnable() {
            @Override
            public void run() {
                message.sent(from == null ? 871300 : 0, from, id);
            }
        });
    }
}
