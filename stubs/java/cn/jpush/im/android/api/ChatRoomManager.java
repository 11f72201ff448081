// Stand-in for JMessage's ChatRoomManager: entering and leaving a room always succeed.
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

public class ChatRoomManager {
    /**
     * No login is checked here, while JMessage reports an error for a logged-out user.
     */
    public static void enterChatRoom(long roomId, final RequestCallback<Conversation> callback) {
        final Conversation c = Conversation.createChatRoomConversation(roomId);
        JMessageClient.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, "Success", c);
            }
        });
    }

    public static void leaveChatRoom(long roomId, final BasicCallback callback) {
        Conversation.CHAT_ROOMS.remove(roomId);
        JMessageClient.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, "Success");
            }
        });
    }
}
