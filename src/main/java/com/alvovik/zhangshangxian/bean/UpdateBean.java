/*
 * Gson wrapper whose only field holds an UpdateData payload under the key data.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class UpdateBean {
    @Expose
    private UpdateData data;

    public UpdateData getData() {
        return data;
    }
}
