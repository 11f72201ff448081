/*
 * Adds to BaseData a list of FastData items and a SpotTopic. The list can be replaced through its
 * setter, while the topic is only readable after parsing.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class FastParentData extends BaseData {
    private static final long serialVersionUID = 1L;

    @Expose
    private List<FastData> list;
    @Expose
    private SpotTopic topic;

    public SpotTopic getTopic() {
        return topic;
    }

    public List<FastData> getList() {
        return list;
    }

    public void setList(List<FastData> list) {
        this.list = list;
    }

}
