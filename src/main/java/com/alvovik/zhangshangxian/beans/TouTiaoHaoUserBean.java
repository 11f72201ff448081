/*
 * Holds one profile parsed from a response's data object, plus its navigations list. Counts such
 * as followcount, pubcount and zancount arrive as strings, while auth_type and isfollow are ints
 * that read 0 when missing.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;
import java.util.List;

public class TouTiaoHaoUserBean extends BaseBean {
    @Expose
    private TouTiaoHaoUserBean.DataBean data;

    public TouTiaoHaoUserBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private int auth_type;
        @Expose
        private String desc;
        /**
         * Kept as strings, so comparing or summing these counts needs parsing first.
         */
        @Expose
        private String followcount;
        @Expose
        private int isfollow;
        @Expose
        private String logo;
        /**
         * Entries use the outer class's navigations type, not a type nested in DataBean.
         */
        @Expose
        private List<TouTiaoHaoUserBean.navigations> navigations;
        @Expose
        private String pubcount;
        @Expose
        private String rank;
        @Expose
        private String top_name;
        @Expose
        private String zancount;

        public int getAuth_type() {
            return auth_type;
        }

        public String getDesc() {
            return desc;
        }

        public String getFollowcount() {
            return followcount;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public String getLogo() {
            return logo;
        }

        public List<TouTiaoHaoUserBean.navigations> getNavigations() {
            return navigations;
        }

        public String getPubcount() {
            return pubcount;
        }

        public String getRank() {
            return rank;
        }

        public String getTop_name() {
            return top_name;
        }

        public String getZancount() {
            return zancount;
        }
    }

    /**
     * Declared at the outer level, so it is referred to as TouTiaoHaoUserBean.navigations; each
     * entry pairs a name and an api string with an int channel that reads 0 when absent.
     */
    public static class navigations {
        @Expose
        private String api;
        @Expose
        private int channel;
        @Expose
        private String name;

        public String getApi() {
            return api;
        }

        public int getChannel() {
            return channel;
        }

        public String getName() {
            return name;
        }
    }
}
