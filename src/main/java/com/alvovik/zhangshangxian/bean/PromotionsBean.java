/*
 * Wraps a list of PromotionsData under data; the list is null when it is missing.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.util.List;

public class PromotionsBean {
    @Expose
    private List<PromotionsData> data;

    public List<PromotionsData> getData() {
        return data;
    }
}
