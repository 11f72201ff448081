/*
 * Models another user's page response on top of BaseBean, nesting a follow flag, two follow counts
 * and the AccountBean under data. Every field has a getter and setter, so the values can be
 * changed in place after parsing.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

//别人主页的信息
public class UsersInfoBean extends BaseBean {


    /**
     * data : {"isfollow":0,"followcount":0,"dofollowcount":0,"account":{}}
     */

    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested so Gson can create it without an outer instance; absent keys leave the three
     * ints at 0 and account null.
     */
    public static class DataBean {
        @Expose
        private int isfollow;
        @Expose
        private int followcount;
        @Expose
        private int dofollowcount;
        @Expose
        private AccountBean account;

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public int getFollowcount() {
            return followcount;
        }

        public void setFollowcount(int followcount) {
            this.followcount = followcount;
        }

        /**
         * dofollowcount comes from its own key, separate from followcount; the sample has both at
         * 0.
         */
        public int getDofollowcount() {
            return dofollowcount;
        }

        public void setDofollowcount(int dofollowcount) {
            this.dofollowcount = dofollowcount;
        }

    }
}
