/*
 * Carries the pages list of HSBPageBean items, with a setter so the list can be swapped after
 * parsing.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class HSBPageData extends BaseBean {
    @Expose
    private List<HSBPageBean> pages;

    public List<HSBPageBean> getPages() {
        return pages;
    }

    public void setPages(List<HSBPageBean> pages) {
        this.pages = pages;
    }
}
