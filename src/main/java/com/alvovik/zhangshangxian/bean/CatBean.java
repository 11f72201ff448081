/*
 * Holds one category: its catname and an isnew flag kept as an int, both read-only.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class CatBean {
    @Expose
    private String catname;
    @Expose
    private int isnew;

    public String getCatname() {
        return catname;
    }

    public int getIsnew() {
        return isnew;
    }
}
