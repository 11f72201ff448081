/*
 * Holds one user record parsed with no data wrapper: auth is an int that reads 0 when absent, and
 * avatar, id, mobile, nickname, status and uid are strings.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class TouTiaoUserBean {
    @Expose
    private int auth;
    @Expose
    private String avatar;
    /**
     * Both id and uid are kept, as separate strings.
     */
    @Expose
    private String id;
    @Expose
    private String mobile;
    @Expose
    private String nickname;
    @Expose
    private String status;
    @Expose
    private String uid;

    public int getAuth() {
        return auth;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }
}
