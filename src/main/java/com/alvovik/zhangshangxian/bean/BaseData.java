/*
 * Paging values for the list pages: islast and maxid are ints parsed by Gson, 0 when absent. The
 * subclasses shown here add their own list beside them.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BaseData implements Serializable {
    private static final long serialVersionUID = 1L;

    public int getIslast() {
        return islast;
    }

    public void setIslast(int islast) {
        this.islast = islast;
    }

    public int getMaxid() {
        return maxid;
    }

    public void setMaxid(int maxid) {
        this.maxid = maxid;
    }

    @Expose
    private int islast;
    @Expose
    private int maxid;
}
