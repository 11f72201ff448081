/*
 * Holds a parsed response whose data carries a domain string and a lists array; each entry has an
 * int id and ntype, a tid string and a data string.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;
import java.util.List;

public class ServerCaogaoBean extends BaseBean {
    @Expose
    private ServerCaogaoBean.DataBean data;

    public ServerCaogaoBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String domain;
        /**
         * lists holds nested ListsBean entries; it is null, not empty, when the key is absent.
         */
        @Expose
        private List<ServerCaogaoBean.DataBean.ListsBean> lists;

        public String getDomain() {
            return domain;
        }

        public List<ServerCaogaoBean.DataBean.ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            /**
             * This data field is a plain string inside each entry, separate from the outer data
             * object.
             */
            @Expose
            private String data;
            @Expose
            private int id;
            @Expose
            private int ntype;
            @Expose
            private String tid;

            public String getData() {
                return data;
            }

            public int getId() {
                return id;
            }

            public int getNtype() {
                return ntype;
            }

            public String getTid() {
                return tid;
            }
        }
    }
}
