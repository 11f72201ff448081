/*
 * Gson-mapped record of a titled item with a description and thumb, whose special_content list
 * holds SpecailContentData entries, each of which carries its own RelationData list.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.util.List;

public class SpecailData {
    @Expose
    private String description;
    @Expose
    private List<SpecailContentData> special_content;
    @Expose
    private String thumb;
    @Expose
    private String title;

    public String getDescription() {
        return description;
    }

    public List<SpecailContentData> getSpecial_content() {
        return special_content;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }
}
