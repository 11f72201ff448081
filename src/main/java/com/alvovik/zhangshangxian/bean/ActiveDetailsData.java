/*
 * Full details of one activity as parsed by Gson. It repeats the list entry's fields and adds
 * content, comment count, share values, favourite and apply values, a unit and an applies value.
 * It extends BaseBean, so fields declared there are parsed alongside these. Only getters are
 * offered, so values stay as parsed. Strings keep the server's text, while apply, status, type and
 * comment_count are ints that stay 0 when their keys are missing.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ActiveDetailsData extends BaseBean implements Serializable{

    /**
     * Share link, title, thumbnail and body text, each null when the response omits its key.
     */
    @Expose
    private String shareurl;
    @Expose
    private String sharetitle;
    @Expose
    private String sharethumb;
    @Expose
    private String sharecontent;

    public int getApply() {
        return apply;
    }

    /**
     * apply is an int while isApply and applies are strings; each maps to its own JSON key, so
     * they are parsed independently.
     */
    @Expose
    private int apply;


    public String getShareurl() {
        return shareurl;
    }

    public String getSharethumb() {
        return sharethumb;
    }

    public String getSharecontent() {
        return sharecontent;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public String getFavorited() {
        return favorited;
    }

    @Expose
    private String favorited;

    public String getId(){
        return id;
    }
    public String getCatid() {
        return catid;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getIslink() {
        return islink;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getTid() {
        return tid;
    }

    public String getJw_address() {
        return jw_address;
    }

    public String getCharge() {
        return charge;
    }

    public String getRenshu() {
        return renshu;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPtype() {
        return ptype;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getBetweentime() {
        return betweentime;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getType() {
        return type;
    }
    public int getComment_count() {
        return comment_count;
    }

    @Expose
    private String catid;
    @Expose
    private String id;
    @Expose
    private String title;
    @Expose
    private String thumb;
    @Expose
    private String url;
    @Expose
    private String islink;
    @Expose
    private String starttime;
    @Expose
    private String endtime;
    @Expose
    private String tid;
    @Expose
    private String jw_address;
    @Expose
    private String charge;
    @Expose
    private String renshu;
    @Expose
    private String address;
    @Expose
    private String mobile;
    @Expose
    private String ptype;
    @Expose
    private String content;
    @Expose
    private int status;
    @Expose
    private String betweentime;
    @Expose
    private String longitude;
    @Expose
    private String latitude;
    @Expose
    private int comment_count;

    @Expose
    private int type;

    public String getApplies() {
        return applies;
    }

    @Expose
    private String applies;


    public String getUnit() {
        return unit;
    }

    @Expose
    private String unit;

    public String getIsApply() {
        return isApply;
    }

    @Expose
    private String isApply;

}
