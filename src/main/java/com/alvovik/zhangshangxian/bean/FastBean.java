/*
 * Wraps a single FastParentData under the data key, on top of the fields BaseBean supplies.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class FastBean extends BaseBean {
    @Expose
    private FastParentData data;

    public FastParentData getData() {
        return data;
    }

    public void setData(FastParentData data) {
        this.data = data;
    }
}
