/*
 * A page of BaseNewsData under the "list" key; islast and maxid are inherited from BaseData and
 * parsed with it.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BasenewsParentData extends BaseData {

    public List<BaseNewsData> getList() {
        return list;
    }

    public void setList(List<BaseNewsData> list) {
        this.list = list;
    }

    @Expose
    private List<BaseNewsData> list;
}
