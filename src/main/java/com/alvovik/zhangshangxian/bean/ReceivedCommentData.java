/*
 * Describes one received comment row: author fields avatar, nickname and userid, the text and
 * time, the item's newsid, catid, title and type, and the reply fields replyid, replycontent,
 * replynickname and replyuserid. Ids are strings here, while CommentData keeps its id as an int,
 * so matching rows between the two needs a conversion.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class ReceivedCommentData implements Serializable {
    @Expose
    private String avatar;
    @Expose
    private String catid;
    @Expose
    private String content;
    /**
     * The only numeric field; a long, as in CommentData.
     */
    @Expose
    private long creat_at;
    @Expose
    private String id;
    @Expose
    private String newsid;
    @Expose
    private String nickname;
    @Expose
    private String replycontent;
    @Expose
    private String replyid;
    @Expose
    private String replynickname;
    @Expose
    private String replyuserid;
    @Expose
    private String title;
    /**
     * A String here but an int in ReceivedzanData, so code that handles both must convert.
     */
    @Expose
    private String type;
    @Expose
    private String userid;

    public String getAvatar() {
        return avatar;
    }

    public String getCatid() {
        return catid;
    }

    public String getContent() {
        return content;
    }

    public long getCreat_at() {
        return creat_at;
    }

    public String getId() {
        return id;
    }

    public String getNewsid() {
        return newsid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReplycontent() {
        return replycontent;
    }

    public String getReplyid() {
        return replyid;
    }

    public String getReplynickname() {
        return replynickname;
    }

    public String getReplyuserid() {
        return replyuserid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }
}
