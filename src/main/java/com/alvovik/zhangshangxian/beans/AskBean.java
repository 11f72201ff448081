/*
 * Gson-mapped pair of a content string and a list of MediaBean items, with the list returned by
 * reference.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class AskBean {
    @Expose
    private String content;
    @Expose
    private List<MediaBean> media;

    public String getContent() {
        return content;
    }

    public List<MediaBean> getMedia() {
        return media;
    }
}
