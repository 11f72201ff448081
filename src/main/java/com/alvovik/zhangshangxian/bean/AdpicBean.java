/*
 * Gson response extending BaseBean whose "data" key holds one AdpicData, with a setter to replace
 * it.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class AdpicBean extends BaseBean {
    @Expose
    private AdpicData data;

    public AdpicData getData() {
        return data;
    }

    public void setData(AdpicData data) {
        this.data = data;
    }
}
