/*
 * Holds a data list of MyfavorData entries on top of the BaseBean fields, and the list can be
 * replaced through its setter.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MyfavorBean extends BaseBean {

    @Expose
    private List<MyfavorData> data;

    public List<MyfavorData> getData() {
        return data;
    }

    public void setData(List<MyfavorData> data) {
        this.data = data;
    }
}
