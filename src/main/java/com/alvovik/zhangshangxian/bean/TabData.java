/*
 * Holds two strings, showtab and hittab, both readable and writable. It is Serializable without a
 * declared serialVersionUID, so Java derives one from the class shape, and any field change makes
 * old copies unreadable.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TabData implements Serializable {
    @Expose
    private String showtab;
    @Expose
    private String hittab;

    public String getShowtab() {
        return showtab;
    }

    public void setShowtab(String showtab) {
        this.showtab = showtab;
    }

    public String getHittab() {
        return hittab;
    }

    public void setHittab(String hittab) {
        this.hittab = hittab;
    }
}
