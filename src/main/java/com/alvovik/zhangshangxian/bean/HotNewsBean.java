/*
 * Wraps one HotnewsParentData object under data; it is null if that object is absent.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class HotNewsBean {
    @Expose
    private HotnewsParentData data;

    public HotnewsParentData getData() {
        return data;
    }
}
