/*
 * Describes one received row: a long addtime, a user's avatar, nickname and userid, and the item's
 * newsid, catid, title and an int type. Only getters exist, and Serializable lets a row be carried
 * in an Intent extra or Bundle.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class ReceivedzanData implements Serializable {
    @Expose
    private long addtime;
    @Expose
    private String avatar;
    @Expose
    private String catid;
    @Expose
    private String newsid;
    @Expose
    private String nickname;
    @Expose
    private String title;
    @Expose
    private int type;
    @Expose
    private String userid;

    public long getAddtime() {
        return addtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCatid() {
        return catid;
    }

    public String getNewsid() {
        return newsid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }
}
