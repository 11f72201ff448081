/*
 * Gson response extending BaseBean whose "data" key holds a flat list of BBSSectionBean, each with
 * a catid, name, logo, counts and favourite flag.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BBSSectionData extends BaseBean {

    public List<BBSSectionBean> getData() {
        return data;
    }

    public void setData(List<BBSSectionBean> data) {
        this.data = data;
    }

    @Expose
    private List<BBSSectionBean> data;
}
