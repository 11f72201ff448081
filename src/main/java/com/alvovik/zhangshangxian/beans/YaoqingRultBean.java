/*
 * Holds a parsed data object with an AccountBean plus id, nickname and status strings.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class YaoqingRultBean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private AccountBean account;
        @Expose
        private String id;
        @Expose
        private String nickname;
        /**
         * status is a string, so checks against it compare text, not numbers.
         */
        @Expose
        private String status;

        public AccountBean getAccount() {
            return account;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStatus() {
            return status;
        }
    }
}
