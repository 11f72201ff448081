/*
 * Extends BaseBean with a list of groups, each an id and a typeName string, kept exactly as sent
 * and read-only after parsing.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;
import java.util.List;

public class ReporterGroup extends BaseBean {
    @Expose
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String id;
        @Expose
        private String typeName;

        public String getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
