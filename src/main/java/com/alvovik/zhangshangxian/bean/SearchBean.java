/*
 * Wraps a list of SearchData under data; the list is null if not mapped.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.util.List;

public class SearchBean {
    @Expose
    private List<SearchData> data;

    public List<SearchData> getData() {
        return data;
    }
}
