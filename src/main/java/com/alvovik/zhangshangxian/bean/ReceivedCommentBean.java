/*
 * Holds a data list of ReceivedCommentData items on top of the BaseBean fields. It is Serializable
 * with a fixed serialVersionUID, so it can be stored or passed whole.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ReceivedCommentBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
    @Expose
    private List<ReceivedCommentData> data;

    public List<ReceivedCommentData> getData() {
        return data;
    }

    public void setData(List<ReceivedCommentData> data) {
        this.data = data;
    }

}
