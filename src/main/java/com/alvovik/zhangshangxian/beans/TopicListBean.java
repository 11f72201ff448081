/*
 * Holds the data array of a response as a list of TopicBean.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class TopicListBean {
    @Expose
    private List<TopicBean> data;

    public List<TopicBean> getData() {
        return data;
    }
}
