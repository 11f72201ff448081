/*
 * Wraps one read-only FastData under the data key, on top of BaseBean.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class SpotDetailData extends BaseBean {
    @Expose
    private FastData data;

    public FastData getData() {
        return data;
    }

}
