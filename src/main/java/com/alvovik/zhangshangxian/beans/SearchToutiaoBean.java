/*
 * Holds a list of entries parsed from a response's data array, each with desc, id, logo, rank,
 * signature and top_name strings and an isfollow flag.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class SearchToutiaoBean {
    @Expose
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String desc;
        @Expose
        private String id;
        /**
         * An int, unlike the other fields, so it reads 0 when the key is absent rather than null.
         */
        @Expose
        private int isfollow;
        @Expose
        private String logo;
        @Expose
        private String rank;
        @Expose
        private String signature;
        @Expose
        private String top_name;

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public int getIsfollow() {
            return isfollow;
        }

        /**
         * isfollow is the only field with a setter, so it is the one value callers can change on
         * an entry after parsing.
         */
        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public String getLogo() {
            return logo;
        }

        public String getRank() {
            return rank;
        }

        public String getSignature() {
            return signature;
        }

        public String getTop_name() {
            return top_name;
        }
    }
}
