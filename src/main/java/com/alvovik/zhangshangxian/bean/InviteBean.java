/*
 * Adds to BaseBean's error fields the strings title, content, shareurl and from_username, plus an
 * int type and count. count is a String, unlike the int count in HotThemeParentData, so it needs
 * parsing before arithmetic.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class InviteBean extends BaseBean {
    @Expose
    private String content;
    @Expose
    private String count;
    @Expose
    private String from_username;
    @Expose
    private String shareurl;
    @Expose
    private String title;
    @Expose
    private int type;

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public String getFrom_username() {
        return from_username;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
