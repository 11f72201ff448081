/*
 * Read-only activity list entry: Gson fills each field from the JSON key with the same name, and
 * the class offers only getters. Times, coordinates, charge and counts are kept as the server's
 * strings, so callers must parse them. Only status and type are ints, and they stay 0 when their
 * keys are missing. The class is Serializable, so an entry can travel in an Intent or Bundle.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ActiveData implements Serializable{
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

    public int getStatus() {
        return status;
    }

    public String getBetweentime() {
        return betweentime;
    }

    /**
     * Longitude and latitude arrive as strings and need parsing before use as numbers.
     */
    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getType() {
        return type;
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
    private int status;
    @Expose
    private String betweentime;
    @Expose
    private String longitude;
    @Expose
    private String latitude;

    @Expose
    private int type;


}
