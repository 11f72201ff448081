/*
 * Extends BaseBean with an int islast and a data list of UserCommentData. Both are read-only, and
 * islast is an int flag rather than a boolean.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class UserCommentBean extends BaseBean implements Serializable {

    @Expose
    private int islast;
    @Expose
    private List<UserCommentData> data;

    public int getIslast() {
        return islast;
    }

    public List<UserCommentData> getData() {
        return data;
    }
}
