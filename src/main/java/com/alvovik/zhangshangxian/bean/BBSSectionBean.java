package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Forum section entry filled by Gson. catid is an int, but fatherid, todaysum and totalsum are
 * strings. Matching fatherid against a catid therefore needs a conversion.
 */
public class BBSSectionBean implements Serializable {

    /**
     * Fixed at 1, so instances serialized before compatible field changes still deserialize.
     * Change it only to reject old serialized data.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 版块Id
     */
    @Expose
    private int catid;

    /**
     * fatherid has no setter, so only Gson fills it.
     */
    public String getFatherid() {
        return fatherid;
    }

    @Expose
    private String fatherid;

    /**
     * 版块Id
     *
     * @return The catid
     */
    public int getCatid() {
        return catid;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    /**
     * 版块名称
     */
    @Expose
    private String catname;

    /**
     * 版块名称
     *
     * @return The name
     */
    public String getCatname() {
        return catname;
    }

    /**
     * 版块名称
     *
     * @param catname
     */
    public void setCatname(String catname) {
        this.catname = catname;
    }

    /**
     * 版块logo
     */
    @Expose
    private String catlogo;

    /**
     * 版块logo
     *
     * @return The logo
     */
    public String getCatlogo() {
        return catlogo;
    }

    /**
     * The explicit name equals the field name. This keeps the JSON key catdescription even if the
     * field is renamed.
     */
    @Expose
    @SerializedName("catdescription")
    private String catdescription;
    /**
     * 版块发帖数
     */
    @Expose
    private String todaysum;

    /**
     * 版块logo
     *
     * @param catlogo
     */
    public void setCatlogo(String catlogo) {
        this.catlogo = catlogo;
    }

    /**
     * totalsum is text like todaysum. Parse it before doing arithmetic, and expect null when the
     * key is absent.
     */
    @Expose
    private String totalsum;

    /**
     * 版块简介
     *
     * @return The description
     */
    public String getCatdescription() {
        return catdescription;
    }

    public void setCatdescription(String catdescription) {
        this.catdescription = catdescription;
    }

    /**
     * 版块发帖数
     *
     * @return The todayposts
     */
    public String getTodaysum() {
        return todaysum;
    }

    /**
     * 版块发帖数
     *
     * @param todaysum
     */
    public void setTodaysum(String todaysum) {
        this.todaysum = todaysum;
    }

    /**
     * 版块总帖数
     *
     * @return The totalposts
     */

    public String getTotalsum() {
        return totalsum;
    }

    /**
     * 版块总帖数
     *
     * @param totalsum
     */
    public void setTotalsum(String totalsum) {
        this.totalsum = totalsum;
    }

    /**
     * 是否收藏了版块
     */
    @Expose
    private int isfavor;

    /**
     * 是否收藏了版块
     *
     * @return The isfavor
     */
    public int getIsfavor() {
        // isfavor is an int flag and is 0 when the key is absent.
        return isfavor;
    }

    /**
     * 是否收藏了版块
     *
     * @param isfavor
     */
    public void setIsfavor(int isfavor) {
        this.isfavor = isfavor;
    }

}
