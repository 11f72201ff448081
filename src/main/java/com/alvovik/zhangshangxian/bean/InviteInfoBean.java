/*
 * Extends BaseBean with two strings, from_username and from_imgurl, each readable and writable.
 * The field names must match the JSON keys, so renaming either one breaks parsing unless
 * @SerializedName is added.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class InviteInfoBean extends BaseBean {
    @Expose
    private String from_username;

    @Expose
    private String from_imgurl;

    public String getFrom_username() {
        return from_username;
    }

    public void setFrom_username(String from_username) {
        this.from_username = from_username;
    }

    public String getFrom_imgurl() {
        return from_imgurl;
    }

    public void setFrom_imgurl(String from_imgurl) {
        this.from_imgurl = from_imgurl;
    }
}
