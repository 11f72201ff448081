/*
 * Holds the object parsed from reporterFinishData in LocListitemInfo: a string id and comment, an
 * int type and a MediaBean list, read only through getters.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ReporterFinishData {
    @Expose
    private String id;
    @Expose
    private String comment;
    @Expose
    private int type;
    @Expose
    private List<MediaBean> media;

    public String getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public int getType() {
        return type;
    }

    public List<MediaBean> getMedia() {
        return media;
    }
}
