/*
 * A page of BBSnewsData under the "list" key; as a BaseData, it also parses islast and maxid from
 * the same JSON object.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BBSnewsParentData extends BaseData {
    private static final long serialVersionUID = 1L;
    public List<BBSnewsData> getList() {
        return list;
    }

    public void setList(List<BBSnewsData> list) {
        this.list = list;
    }

    @Expose
    private List<BBSnewsData> list;
}
