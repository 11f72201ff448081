/*
 * Holds the data array of a response; each entry has aid, title, litpic and creattime strings,
 * viewcount and sharecount as strings, and an int channel.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class ToutiaoPusBean {
    @Expose
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String aid;
        /**
         * The only int field, so it reads 0 when the key is absent; all the other fields read
         * null.
         */
        @Expose
        private int channel;
        @Expose
        private String creattime;
        @Expose
        private String litpic;
        /**
         * Counts arrive as strings; parse them before doing arithmetic.
         */
        @Expose
        private String sharecount;
        @Expose
        private String title;
        @Expose
        private String viewcount;

        public String getAid() {
            return aid;
        }

        public int getChannel() {
            return channel;
        }

        public String getCreattime() {
            return creattime;
        }

        public String getLitpic() {
            return litpic;
        }

        public String getSharecount() {
            return sharecount;
        }

        public String getTitle() {
            return title;
        }

        public String getViewcount() {
            return viewcount;
        }
    }
}
