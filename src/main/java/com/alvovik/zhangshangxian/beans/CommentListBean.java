/*
 * Gson wrapper whose data field holds a list of CommentBean records, and it is null when the key
 * is absent.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class CommentListBean {
    @Expose
    private List<CommentBean> data;

    public List<CommentBean> getData() {
        return data;
    }
}
