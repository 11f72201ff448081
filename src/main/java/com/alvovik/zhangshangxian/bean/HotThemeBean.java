/*
 * Wraps one HotThemeParentData under the data key. It is Serializable with a fixed
 * serialVersionUID, so it can be stored or passed whole.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HotThemeBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @Expose
    private HotThemeParentData data;

    public HotThemeParentData getData() {
        return data;
    }

    public void setData(HotThemeParentData data) {
        this.data = data;
    }
}
