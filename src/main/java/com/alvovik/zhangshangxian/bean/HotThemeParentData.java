/*
 * Pairs a count with a list of HotThemeData; count is mapped separately, so it need not equal the
 * list size.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

public class HotThemeParentData implements Serializable {
    @Expose
    private int count;
    @Expose
    private List<HotThemeData> data;

    public int getCount() {
        return count;
    }

    public List<HotThemeData> getData() {
        return data;
    }
}
