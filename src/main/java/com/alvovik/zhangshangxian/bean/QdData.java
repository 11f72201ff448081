/*
 * Holds a data list of QdBean items. Its serialVersionUID is 2L, so copies written under a
 * different value fail to deserialize.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class QdData implements Serializable {
    private static final long serialVersionUID = 2L;

    @Expose
    private List<QdBean> data;

    public List<QdBean> getData() {
        return data;
    }

    public void setData(List<QdBean> data) {
        this.data = data;
    }
}
