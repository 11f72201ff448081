/*
 * Gson response extending BaseBean whose "data" key holds grouped sections: a list of
 * BBSSectionParentBean, each carrying its own section list.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BBSSectionParentData extends BaseBean {

    public List<BBSSectionParentBean> getData() {
        return data;
    }

    public void setData(List<BBSSectionParentBean> data) {
        this.data = data;
    }

    @Expose
    private List<BBSSectionParentBean> data;
}
