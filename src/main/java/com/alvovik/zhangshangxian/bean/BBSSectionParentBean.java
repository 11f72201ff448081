/*
 * A group of BBSSectionBean entries under one parent: Gson reads fatherid, the group title and the
 * group's list. Getters and setters expose each value.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BBSSectionParentBean implements Serializable {

    /**
     * Fixed at 1 so serialized copies stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    @Expose
    private String fatherid;
    /**
     * The JSON key "title" fills sectiontitle. Renaming the field leaves parsing unchanged, while
     * editing the annotation changes which key is read.
     */
    @SerializedName("title")
    @Expose
    private String sectiontitle;
    @Expose
    private List<BBSSectionBean> data;

    /**
     * @param fatherid set fatherid
     */
    public void setFatherid(String fatherid) {
        this.fatherid = fatherid;
    }

    /**
     * @return get fatherid
     */
    public String getFatherid() {
        return fatherid;
    }

    /**
     * 获取 sectiontitle.
     *
     * @return sectiontitle.
     */
    public String getSectiontitle() {
        return sectiontitle;
    }

    public void setSectiontitle(String sectiontitle) {
        this.sectiontitle = sectiontitle;
    }

    /**
     * 获取 data.
     *
     * @return data.
     */
    public List<BBSSectionBean> getData() {
        return data;
    }

    /**
     * 设置 data.
     *
     * @param data data.
     */
    public void setData(List<BBSSectionBean> data) {
        this.data = data;
    }
}
