/*
 * Holds a list of AccountBean entries and an integer location; neither has a setter, so both stay
 * as Gson filled them.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class Recommend {
    @Expose
    private List<AccountBean> lists;
    @Expose
    private int location;

    public List<AccountBean> getLists() {
        return lists;
    }

    public int getLocation() {
        return location;
    }
}
