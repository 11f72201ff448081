/*
 * Wraps one string, data, with no setter, so only deserialization fills it.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class AboutBean {
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
