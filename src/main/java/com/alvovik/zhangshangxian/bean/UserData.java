/*
 * Serializable user record that Gson fills from JSON and the app can then edit through setters. It
 * combines the profile counters found in UserBean's data with fields such as token, tid and uid.
 * uid is reachable under two JSON keys and through two accessor pairs, so getUid and getUserid
 * always return the same value. The class implements Serializable but declares no
 * serialVersionUID, so Java derives the ID from the class shape, and any change to the fields
 * breaks reading copies serialized earlier.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserData implements Serializable {
    @Expose
    private String article;
    @Expose
    private String avatar;
    @Expose
    private int commentcount;
    @Expose
    private int count;
    /**
     * fans, follow and article are Strings, unlike the int counters nearby, so numeric JSON values
     * arrive as text.
     */
    @Expose
    private String fans;
    @Expose
    private int favor;
    @Expose
    private String follow;
    @Expose
    private int getgold;
    @Expose
    private int gold;
    @Expose
    private String invitecode;
    /**
     * is_punch and ispunch are two separate fields filled from two different JSON keys. Only
     * ispunch has a setter, so is_punch keeps whatever value the payload gave.
     */
    @Expose
    private int is_punch;
    @Expose
    private int ispunch;
    @Expose
    private String jb;
    /**
     * Declared as long, so values beyond int range, such as 3000000000, parse without overflow;
     * absent keys leave it at 0.
     */
    @Expose
    private long lasttime;
    @Expose
    private int likecount;
    @Expose
    private String logo;
    @Expose
    private int message;
    @Expose
    private String mobile;
    @Expose
    private int newcomment;
    @Expose
    private int newlike;
    @Expose
    private String nickname;
    @Expose
    private int punch_num;
    @Expose
    private int punchok;
    @Expose
    private String series;
    @Expose
    private String tid;
    /**
     * token has a setter, so the instance can be updated in place after parsing instead of being
     * read again from JSON.
     */
    @Expose
    private String token;
    @Expose
    private String top_name;
    /**
     * Gson reads either the JSON key uid or the key userid into this one field and always writes
     * it back out as uid. If a payload has both keys, the one read last wins.
     */
    @Expose
    @SerializedName(value = "uid", alternate = "userid")
    private String uid;
    @Expose
    private String username;

    public String getArticle() {
        return article;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFans() {
        return fans;
    }

    public int getFavor() {
        return favor;
    }

    public void setFavor(int favor) {
        this.favor = favor;
    }

    public String getFollow() {
        return follow;
    }

    public int getGetgold() {
        return getgold;
    }

    public void setGetgold(int getgold) {
        this.getgold = getgold;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public int getIs_punch() {
        return is_punch;
    }

    public int getIspunch() {
        return ispunch;
    }

    public void setIspunch(int ispunch) {
        this.ispunch = ispunch;
    }

    public String getJb() {
        return jb;
    }

    public void setJb(String jb) {
        this.jb = jb;
    }

    public long getLasttime() {
        return lasttime;
    }

    public void setLasttime(long lasttime) {
        this.lasttime = lasttime;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getNewcomment() {
        return newcomment;
    }

    public void setNewcomment(int newcomment) {
        this.newcomment = newcomment;
    }

    public int getNewlike() {
        return newlike;
    }

    public void setNewlike(int newlike) {
        this.newlike = newlike;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPunch_num() {
        return punch_num;
    }

    public int getPunchok() {
        return punchok;
    }

    public void setPunchok(int punchok) {
        this.punchok = punchok;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTop_name() {
        return top_name;
    }

    public void setTop_name(String top_name) {
        this.top_name = top_name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Alias of getUid that reads the same uid field, so code using either name sees one value.
     */
    public String getUserid() {
        return uid;
    }

    /**
     * Writes the uid field, so a call here overwrites what setUid stored, and the reverse.
     */
    public void setUserid(String userid) {
        this.uid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
