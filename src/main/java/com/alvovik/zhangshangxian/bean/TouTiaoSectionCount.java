/*
 * Gson-mapped response wrapper whose data object holds a tcount integer and a current entry with
 * id, logo and top_name strings. The nested classes are static, so Gson can build them without an
 * outer instance.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class TouTiaoSectionCount {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private TouTiaoSectionCount.DataBean.CurrentBean current;
        /**
         * Stays 0 when the key is missing from the JSON, because Gson leaves absent primitives at
         * their default value.
         */
        @Expose
        private int tcount;

        public TouTiaoSectionCount.DataBean.CurrentBean getCurrent() {
            return current;
        }

        public int getTcount() {
            return tcount;
        }

        public static class CurrentBean {
            @Expose
            private String id;
            @Expose
            private String logo;
            @Expose
            private String top_name;

            public String getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getTop_name() {
                return top_name;
            }
        }
    }
}
