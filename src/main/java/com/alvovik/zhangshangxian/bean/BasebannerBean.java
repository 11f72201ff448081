/*
 * Gson response extending BaseBean with a list of BaseBannerData under "data"; the setter replaces
 * the list.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BasebannerBean extends BaseBean {

    public List<BaseBannerData> getData() {
        return data;
    }

    public void setData(List<BaseBannerData> data) {
        this.data = data;
    }

    @Expose
    private List<BaseBannerData> data;
}
