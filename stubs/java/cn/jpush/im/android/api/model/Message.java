// Stand-in for JMessage's Message.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private final ContentType contentType;
    private final MessageContent content;
    private UserInfo fromUser;
    private long serverMessageId;
    private BasicCallback onSendComplete;

    public Message(ContentType contentType, MessageContent content) {
        this.contentType = contentType;
        this.content = content;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public MessageContent getContent() {
        return content;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public long getServerMessageId() {
        return serverMessageId;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSendComplete = callback;
    }

    /** Marks the message sent by the given user under the given server id and reports the result. */
    public void sent(int code, UserInfo from, long serverId) {
        fromUser = from;
        serverMessageId = serverId;
        if (onSendComplete != null) {
            onSendComplete.gotResult(code, code == 0 ? "Success" : "not logged in");
        }
    }
}
