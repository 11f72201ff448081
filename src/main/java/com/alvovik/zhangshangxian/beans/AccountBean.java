/*
 * Serializable Gson record of an account. It holds display strings (name, nickname, avatar, logo,
 * background, signature, desc, location, rank and top_name), an objectid, and the integers type,
 * channel, auth_type, hswtype, state and isfollow. It is embedded as the account field in Banens,
 * in CommentBean and in its reply and source, and as haccount in HelpDetailsBean.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class AccountBean implements Serializable {
    @Expose
    private int auth_type;
    @Expose
    private String avatar;
    @Expose
    private String background;
    @Expose
    private int channel;
    @Expose
    private String desc;
    @Expose
    private int hswtype;
    /**
     * isfollow and state are the only fields with setters, so a caller can change them on the
     * object it already holds without fetching it again; every other field keeps its parsed value.
     */
    @Expose
    private int isfollow;
    @Expose
    private String location;
    @Expose
    private String logo;
    @Expose
    private String name;
    @Expose
    private String nickname;
    /**
     * objectid is a String, so numeric ids arrive as text.
     */
    @Expose
    private String objectid;
    @Expose
    private String rank;
    @Expose
    private String signature;
    @Expose
    private int state;
    @Expose
    private String top_name;
    @Expose
    private int type;

    public int getAuth_type() {
        return auth_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackground() {
        return background;
    }

    public int getChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    public int getHswtype() {
        return hswtype;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public String getLocation() {
        return location;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getObjectid() {
        return objectid;
    }

    public String getRank() {
        return rank;
    }

    public String getSignature() {
        return signature;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTop_name() {
        return top_name;
    }

    public int getType() {
        return type;
    }
}
