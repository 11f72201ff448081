/*
 * Gson response extending BaseBean; "data" holds one BBSnewsParentData with a page of items and
 * its paging values.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class BBSNewsBean extends BaseBean {
    public BBSnewsParentData getData() {
        return data;
    }

    public void setData(BBSnewsParentData data) {
        this.data = data;
    }

    @Expose
    private BBSnewsParentData data;

}
