/*
 * Adds to BaseData a list of MypubData items that can be read or replaced, the same shape as the
 * other parent data classes.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MypubParentData extends BaseData {
    private static final long serialVersionUID = 1L;

    @Expose
    private List<MypubData> list;

    public List<MypubData> getList() {
        return list;
    }

    public void setList(List<MypubData> list) {
        this.list = list;
    }

}
