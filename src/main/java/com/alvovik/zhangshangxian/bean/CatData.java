/*
 * Extends BaseBean with an update flag, a list of CatBean items and an int hint, all filled by
 * Gson and exposed read-only.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CatData extends BaseBean {
    @Expose
    private boolean update;
    @Expose
    private List<CatBean> data;
    @Expose
    private int hint;

    public boolean isUpdate() {
        return update;
    }

    public List<CatBean> getData() {
        return data;
    }

    public int getHint() {
        return hint;
    }
}
