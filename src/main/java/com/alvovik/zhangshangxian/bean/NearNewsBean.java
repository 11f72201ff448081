/*
 * Wraps one NearNewsParentData under the data key, alongside the fields BaseBean supplies.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class NearNewsBean extends BaseBean {
    @Expose
    private NearNewsParentData data;

    public NearNewsParentData getData() {
        return data;
    }

    public void setData(NearNewsParentData data) {
        this.data = data;
    }

}
