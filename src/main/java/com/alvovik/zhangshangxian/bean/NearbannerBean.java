/*
 * Holds the data list of BaseBannerData entries alongside the BaseBean fields, mirroring
 * HotbannerBean exactly.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class NearbannerBean extends BaseBean {
    @Expose
    private List<BaseBannerData> data;

    public List<BaseBannerData> getData() {
        return data;
    }

    public void setData(List<BaseBannerData> data) {
        this.data = data;
    }
}
