package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Carries the hsbs list of HSBBean items alongside the fields it inherits from BaseBean.
 */
public class HSBData extends BaseBean {
    @Expose
    private List<HSBBean> hsbs;

    public List<HSBBean> getHsbs() {
        return hsbs;
    }

    public void setHsbs(List<HSBBean> hsbs) {
        this.hsbs = hsbs;
    }
}
