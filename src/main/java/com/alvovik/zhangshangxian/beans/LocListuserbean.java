/*
 * Wraps a nearby page response: a count, an error code and the LocListitemInfo rows. There are
 * getters only, so the values come solely from Gson parsing.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/** 附近页面
 * count : 7
 * lists :
 * error : 0
 */
public class LocListuserbean {

    @Expose
    private int count;
    @Expose
    private List<LocListitemInfo> lists;
    @Expose
    private int error;

    public int getError() {
        return error;
    }

    public List<LocListitemInfo> getLists() {
        return lists;
    }

    public int getCount() {
        return count;
    }
}
