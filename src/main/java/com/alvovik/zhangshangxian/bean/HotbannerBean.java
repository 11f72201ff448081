/*
 * Holds the data list of BaseBannerData entries next to the BaseBean fields. NearbannerBean has
 * exactly the same shape.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class HotbannerBean extends BaseBean {
    @Expose
    private List<BaseBannerData> data;

    public List<BaseBannerData> getData() {
        return data;
    }

    public void setData(List<BaseBannerData> data) {
        this.data = data;
    }
}
