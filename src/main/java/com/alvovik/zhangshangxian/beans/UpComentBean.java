/*
 * Holds a parsed response whose data.publish is a CommentBean; reaching it takes
 * getData().getPublish(), and data may be null.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;

public class UpComentBean extends BaseBean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private CommentBean publish;

        public CommentBean getPublish() {
            return publish;
        }
    }
}
