/*
 * Gson response holding activity entries under "data" and ads under "ads"; a list is null when its
 * key is absent.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ActiveBean implements Serializable{
    public List<ActiveData> getData() {
        return data;
    }

    @Expose
    private List<ActiveData> data;

    @Expose
    private List<AdData> ads;

    public List<AdData> getAds() {
        return ads;
    }
}
