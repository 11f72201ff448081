/*
 * Gson response extending BaseBean whose "data" key holds a list of BianminData; the setter
 * replaces the list.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BianminBean extends BaseBean {
    public List<BianminData> getData() {
        return data;
    }

    public void setData(List<BianminData> data) {
        this.data = data;
    }

    @Expose
    private List<BianminData> data;

}
