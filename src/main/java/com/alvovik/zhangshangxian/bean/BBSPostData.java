/*
 * Gson response extending BaseBean with BBSPostBean entries under "data" and an islast int at the
 * same level. islast stays 0 when its key is missing.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BBSPostData extends BaseBean {
    @Expose
    private List<BBSPostBean> data;

    public int getIslast() {
        return islast;
    }

    public void setIslast(int islast) {
        this.islast = islast;
    }

    @Expose
    private int islast;

    public List<BBSPostBean> getData() {
        return data;
    }

    public void setData(List<BBSPostBean> data) {
        this.data = data;
    }
}
