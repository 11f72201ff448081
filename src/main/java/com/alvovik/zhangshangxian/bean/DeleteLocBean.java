/*
 * Adds to BaseBean's error fields a nested DataBean with one int status; data is null when it was
 * not mapped.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class DeleteLocBean extends BaseBean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
