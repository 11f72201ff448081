/*
 * Wraps one NewsDeatailsData under the data key, alongside the fields BaseBean supplies.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class NewsDeatailsBean extends BaseBean {
    @Expose
    private NewsDeatailsData data;

    public NewsDeatailsData getData() {
        return data;
    }

    public void setData(NewsDeatailsData data) {
        this.data = data;
    }
}
