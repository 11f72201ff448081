/*
 * Wraps a list of CommentData; the list stays null if the mapped data omits it.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.util.List;

public class CommentBean {
    @Expose
    private List<CommentData> data;

    public List<CommentData> getData() {
        return data;
    }
}
