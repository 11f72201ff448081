/*
 * Gson-mapped list response whose data array holds items with a title, litpic, aid, add_time,
 * channel, an is_jump integer, jumplinks text and an embedded AccountBean.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class Banens {
    /**
     * Null rather than empty when the JSON lacks data, so iterate only after a null check.
     */
    @Expose
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private AccountBean account;
        @Expose
        private String add_time;
        @Expose
        private String aid;
        @Expose
        private int channel;
        /**
         * is_jump is an int and jumplinks a String, and nothing here links the two, so that is
         * left to callers.
         */
        @Expose
        private int is_jump;
        @Expose
        private String jumplinks;
        @Expose
        private String litpic;
        @Expose
        private String title;

        public AccountBean getAccount() {
            return account;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAid() {
            return aid;
        }

        public int getChannel() {
            return channel;
        }

        public int getIs_jump() {
            return is_jump;
        }

        public String getJumplinks() {
            return jumplinks;
        }

        public String getLitpic() {
            return litpic;
        }

        public String getTitle() {
            return title;
        }
    }
}
