package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class HelpUserListBean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private int count;
        @Expose
        private String lists;

        public int getCount() {
            return count;
        }

        public String getLists() {
            return lists;
        }
    }
}
