/*
 * Bundles username and mobile strings with a list of lists of FormData, where each inner list
 * groups several fields. Every member has a getter and setter, so the object can be built up
 * before it is serialized.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class SumbitFormInfo implements Serializable {
    @Expose
    private String username;
    @Expose
    private String mobile;
    /**
     * Nested lists serialize as a JSON array of arrays.
     */
    @Expose
    private List<List<FormData>> data;

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<List<FormData>> getData() {
        return data;
    }

    public void setData(List<List<FormData>> data) {
        this.data = data;
    }
}
