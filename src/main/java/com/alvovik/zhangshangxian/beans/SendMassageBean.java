/*
 * Reads the reply to a send request: an error code at the top level and a DataBean holding a
 * message string and a sensitive flag. It keeps its own error field instead of extending BaseBean.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

/**
 * 文字 图片 sensitive==1 自动转入审核
 */
public class SendMassageBean {

    /**
     * data : {"message":"ok","sensitive":1}
     * error : 0
     */

    @Expose
    private DataBean data;
    @Expose
    private int error;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String message;
        @Expose
        private int sensitive;

        public String getMessage() {
            return message;
        }

        public int getSensitive() {
            return sensitive;
        }

        public void setSensitive(int sensitive) {
            this.sensitive = sensitive;
        }
    }
}
