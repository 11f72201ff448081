// Stand-in for JMessage's Conversation (chat-room conversations only).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

public class Conversation {
    public static final Map<Long, Conversation> CHAT_ROOMS = new HashMap<>();
    private final long roomId;

    private Conversation(long roomId) {
        this.roomId = roomId;
    }

    public static Conversation createChatRoomConversation(long roomId) {
        Conversation c = CHAT_ROOMS.get(roomId);
        if (c == null) {
            c = new Conversation(roomId);
            CHAT_ROOMS.put(roomId, c);
        }
        return c;
    }

    public Message createSendTextMessage(String text) {
        return new Message(ContentType.text, new TextContent(text));
    }
}
