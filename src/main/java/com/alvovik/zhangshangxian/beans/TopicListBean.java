package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class TopicListBean {
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
