/*
 * Parses a list of hot theme entries, each an id, topic name, logo and hot value, all kept as
 * strings exactly as sent. The shape matches HotHelpBean's entries plus a logo, but these entries
 * carry no row type.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class HotthemeBean {
    @Expose
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String hot;
        @Expose
        private String id;
        @Expose
        private String logo;
        @Expose
        private String topic;

        public String getHot() {
            return hot;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getTopic() {
            return topic;
        }
    }
}
