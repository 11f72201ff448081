/*
 * Holds only a classname string, which can be read but is never set here.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class BBSClassBean {
    @Expose
    private String classname;

    public String getClassname() {
        return classname;
    }
}
