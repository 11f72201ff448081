/*
 * Gson response extending BaseBean; "data" holds one BasenewsParentData, a page of BaseNewsData
 * with its paging values.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class BaseNewsBean extends BaseBean {
    public BasenewsParentData getData() {
        return data;
    }

    public void setData(BasenewsParentData data) {
        this.data = data;
    }

    @Expose
    private BasenewsParentData data;


}
