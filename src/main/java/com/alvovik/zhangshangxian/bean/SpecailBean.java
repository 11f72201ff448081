/*
 * Wraps one SpecailData under the data key, alongside the fields BaseBean supplies.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class SpecailBean extends BaseBean {
    @Expose
    private SpecailData data;

    public SpecailData getData() {
        return data;
    }

    public void setData(SpecailData data) {
        this.data = data;
    }

}
