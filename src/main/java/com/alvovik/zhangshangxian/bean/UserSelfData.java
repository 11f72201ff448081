/*
 * Gson-mapped profile summary made of avatar, nickname, likecount and regdate strings; likecount
 * is text here, not an int.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class UserSelfData {
    @Expose
    private String avatar;
    /**
     * cloneAvatar has a setter but no getter, so a value set here can only be reached through
     * serialization or reflection.
     */
    @Expose
    private String cloneAvatar;
    @Expose
    private String likecount;
    @Expose
    private String nickname;
    @Expose
    private String regdate;

    public String getAvatar() {
        return avatar;
    }

    public void setCloneAvatar(String cloneAvatar) {
        this.cloneAvatar = cloneAvatar;
    }

    public String getLikecount() {
        return likecount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegdate() {
        return regdate;
    }
}
