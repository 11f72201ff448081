/*
 * Reads a small data object with an integer living flag and a view value. view is a string, so any
 * count it carries must be parsed by the caller.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class LiveLookBean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private int living;
        @Expose
        private String view;

        public int getLiving() {
            return living;
        }

        public String getView() {
            return view;
        }
    }
}
