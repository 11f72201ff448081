/*
 * Extends BaseBean with a data object carrying one code string; getData returns null when the
 * response has no data key.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;

public class MycodeBean extends BaseBean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String code;

        public String getCode() {
            return code;
        }
    }
}
