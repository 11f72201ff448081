/*
 * Holds an article list response as a count plus HomeListitemInfo rows under lists, with no error
 * field and no BaseBean parent.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

//文章类型新闻的循环
public class NewsUserListBean {


    /**
     * count : 2
     * error : 0
     * lists :
     */

    @Expose
    private int count;
    @Expose
    private List<HomeListitemInfo> lists;

    public List<HomeListitemInfo> getLists() {
        return lists;
    }

    public int getCount() {
        return count;
    }
}
