/*
 * Models a comment response on top of BaseBean: one CommentBean under comment_info and a list of
 * CommentBean under lists, which the sample shows empty. Both fields have setters, so either can
 * be swapped after parsing; a missing key leaves it null.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

import java.util.List;

public class TwocommentBean extends BaseBean {

    /**
     * comment_info : {"id":18,"aid":"28","pid":9,"uid":20,"content":"这是稼死我","add_time":1489209495,"reply":"","media":{}}
     * lists : []
     */

    @Expose
    private CommentBean comment_info;
    @Expose
    private List<CommentBean> lists;

    public CommentBean getComment_info() {
        return comment_info;
    }

    public void setComment_info(CommentBean comment_info) {
        this.comment_info = comment_info;
    }

    public List<CommentBean> getLists() {
        return lists;
    }

    public void setLists(List<CommentBean> lists) {
        this.lists = lists;
    }


}
