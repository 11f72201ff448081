/*
 * Gson response extending BaseBean whose "data" key holds a list of BBSClassBean; the setter
 * replaces the list.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BBSClassData extends BaseBean {
    public List<BBSClassBean> getData() {
        return data;
    }

    public void setData(List<BBSClassBean> data) {
        this.data = data;
    }

    @Expose
    private List<BBSClassBean> data;
}
