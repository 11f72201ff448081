/*
 * Gson response extending BaseBean with one BBSPunchData under "data", which can be read or
 * replaced.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class BBSPunchBean extends BaseBean {

    @Expose
    private BBSPunchData data;

    public BBSPunchData getData() {
        return data;
    }

    public void setData(BBSPunchData data) {
        this.data = data;
    }
}
