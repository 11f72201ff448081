/*
 * Error envelope inherited by beans such as LoginBean and HsdBean, which add their own fields
 * beside errmsg and error.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class BaseBean implements Serializable {
    @Expose
    private String errmsg;
    @Expose
    private int error;

    public String getErrmsg() {
        return errmsg;
    }

    public int getError() {
        return error;
    }
}
