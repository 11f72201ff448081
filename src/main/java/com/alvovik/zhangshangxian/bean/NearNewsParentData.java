/*
 * Adds to BaseData two separate lists, ads of AdData and list of NearNewsData. Only list has a
 * setter, so ads can be set only by parsing.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class NearNewsParentData extends BaseData {
    private static final long serialVersionUID = 1L;

    @Expose
    private List<AdData> ads;
    @Expose
    private List<NearNewsData> list;

    public List<AdData> getAds() {
        return ads;
    }

    public List<NearNewsData> getList() {
        return list;
    }

    public void setList(List<NearNewsData> list) {
        this.list = list;
    }

}
