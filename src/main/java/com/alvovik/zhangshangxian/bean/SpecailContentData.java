/*
 * Gson-mapped entry pairing a name string with a list of RelationData items, and the getter
 * returns that list itself rather than a copy.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.util.List;

public class SpecailContentData {
    @Expose
    private String name;
    @Expose
    private List<RelationData> relation;

    public String getName() {
        return name;
    }

    public List<RelationData> getRelation() {
        return relation;
    }
}
