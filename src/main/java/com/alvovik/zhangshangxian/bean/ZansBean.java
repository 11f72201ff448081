/*
 * Serializable Gson record of the string ids id, newsid, catid and userid, plus a nickname and
 * avatar, exposed through getters.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class ZansBean implements Serializable {
    @Expose
    private String avatar;
    @Expose
    private String catid;
    @Expose
    private String id;
    @Expose
    private String newsid;
    @Expose
    private String nickname;
    @Expose
    private String userid;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Only avatar and userid have setters, so those two can be rewritten after parsing while the
     * other fields keep their parsed values.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCatid() {
        return catid;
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
