/*
 * Wraps one MypubParentData under the data key, alongside the fields BaseBean supplies.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class MypubBean extends BaseBean {
    @Expose
    private MypubParentData data;

    public MypubParentData getData() {
        return data;
    }

    public void setData(MypubParentData data) {
        this.data = data;
    }
}
