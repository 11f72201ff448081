/*
 * Wraps a response whose data payload is a plain string, returned unchanged by getData.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

public class InCodeBean extends BaseBean {


    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
