/*
 * Describes one comment: author fields, text, creat_at time, like state and the reply it answers.
 * Reply details come twice, as the flat replycontent, replynickname and replyuserid and as the
 * nested Reply_dataBean, and the two are mapped independently. Only isliked and likenum have
 * setters, so a caller can change the like state in place after mapping.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class CommentData {
    @Expose
    private String avatar;
    @Expose
    private String content;
    @Expose
    private long creat_at;
    @Expose
    private int id;
    @Expose
    private int isliked;
    @Expose
    private int isself;
    @Expose
    private int likenum;
    @Expose
    private String nickname;
    /**
     * Null when the mapped data has no reply_data object, so null-check it before reading.
     */
    @Expose
    private Reply_dataBean reply_data;
    @Expose
    private String replycontent;
    @Expose
    private String replynickname;
    @Expose
    private String replyuserid;
    @Expose
    private String userid;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreat_at() {
        return creat_at;
    }

    public int getId() {
        return id;
    }

    public int getIsliked() {
        return isliked;
    }

    /**
     * Nothing ties this to likenum; update both together or the flag and the count disagree.
     */
    public void setIsliked(int isliked) {
        this.isliked = isliked;
    }

    public int getIsself() {
        return isself;
    }

    public int getLikenum() {
        return likenum;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public String getNickname() {
        return nickname;
    }

    public Reply_dataBean getReply_data() {
        return reply_data;
    }

    public String getReplycontent() {
        return replycontent;
    }

    public String getReplynickname() {
        return replynickname;
    }

    public String getReplyuserid() {
        return replyuserid;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Static, so Gson can build it without an enclosing CommentData instance.
     */
    public static class Reply_dataBean {
        @Expose
        private String content;
        @Expose
        private String username;

        public String getContent() {
            return content;
        }

        public String getUsername() {
            return username;
        }
    }
}
