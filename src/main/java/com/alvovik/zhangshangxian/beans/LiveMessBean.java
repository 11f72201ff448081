/*
 * Holds one message with a did string and an integer type, read-only after Gson fills it.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class LiveMessBean {
    @Expose
    private String did;
    @Expose
    private int type;

    public String getDid() {
        return did;
    }

    public int getType() {
        return type;
    }
}
