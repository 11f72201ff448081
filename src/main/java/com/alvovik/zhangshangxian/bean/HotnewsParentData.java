/*
 * Adds to BaseData a replaceable list of HotnewsData items. The fixed serialVersionUID keeps
 * serialized copies compatible while the fields stay unchanged.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class HotnewsParentData extends BaseData {
    private static final long serialVersionUID = 1L;

    @Expose
    private List<HotnewsData> list;

    public List<HotnewsData> getList() {
        return list;
    }

    public void setList(List<HotnewsData> list) {
        this.list = list;
    }

}
