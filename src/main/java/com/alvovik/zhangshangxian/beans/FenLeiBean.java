/*
 * BaseBean response whose data is a list of entries, each with an id and a cname string; the list
 * is null, not empty, when data is absent.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;
import java.util.List;

public class FenLeiBean extends BaseBean {
    @Expose
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String cname;
        @Expose
        private String id;

        public String getCname() {
            return cname;
        }

        public String getId() {
            return id;
        }
    }
}
