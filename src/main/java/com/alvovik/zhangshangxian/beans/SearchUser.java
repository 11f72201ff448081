/*
 * Holds the parsed data array, pairing each AccountBean with an isfollow int that reads 0 when the
 * key is absent.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class SearchUser {
    @Expose
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private AccountBean account;
        @Expose
        private int isfollow;

        public AccountBean getAccount() {
            return account;
        }

        public int getIsfollow() {
            return isfollow;
        }

        /**
         * The only setter, so isfollow can be changed on an entry after parsing.
         */
        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }
    }
}
