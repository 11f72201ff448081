/*
 * Holds a parsed response whose data object carries one rid string; getData() returns null when
 * the response has no data object.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;

public class RidBean extends BaseBean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String rid;

        public String getRid() {
            return rid;
        }
    }
}
