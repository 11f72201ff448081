/*
 * Parses two ints, error and mobile, both read-only. It does not extend BaseBean, so it carries
 * only these two values.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OpenReg implements Serializable {
    @Expose
    private int error;

    @Expose
    private int mobile;

    public int getError() {
        return error;
    }

    public int getMobile() {
        return mobile;
    }
}
