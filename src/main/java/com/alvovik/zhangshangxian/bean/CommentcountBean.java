/*
 * Holds a count one level down, in DataBean; getData() returns null if that object was not mapped.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class CommentcountBean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private int count;

        public int getCount() {
            return count;
        }
    }
}
