/*
 * Extends BaseBean with a data object holding two strings, data and domain. The inner data field
 * shares its name with the outer one but is a plain string rather than an object.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;

public class NewRelpyBean extends BaseBean {
    @Expose
    private NewRelpyBean.DataBean data;

    public NewRelpyBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String data;
        @Expose
        private String domain;

        public String getData() {
            return data;
        }

        public String getDomain() {
            return domain;
        }
    }
}
