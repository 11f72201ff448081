/*
 * Models a topic page on top of BaseBean: the TopicBean header and the LocListitemInfo entries
 * under lists. Each entry decides its own row type; the sample entry has channel 8, so getItemType
 * returns 5 for it. Both fields have setters, so a page can be built or replaced without parsing.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

import java.util.List;

//话题 活动
public class TopicInfoBean extends BaseBean {

    /**

     * lists : [{"channel":8,"id":306,"type":2,"status":0,"iscollect":0,"title":"悦花岛私藏活动——4月1日","tid":0,"uid":0,"litpic":"","litpic_s":"","add_time":1488529905,"content":"","ptype":0,"isfollow":1,"iszan":1,"account":{"id":0,"nickname":"均读官方","head_pic":"/html/mobile/images/header/default_e.png","username":"未登录"},"media":[{"ptype":2,"seq":0,"url":"/uploads/allimg/170302/90-1FQ2152505.jpg"}],"tag":[],"comment":"","is_jump":3,"bbs_id":0,"zancount":37,"commentcount":0}]
     * topic : {"id":"123","title":"均读寻找出不起的姐们"}
     */

    @Expose
    private TopicBean topic;
    @Expose
    private List<LocListitemInfo> lists;

    public List<LocListitemInfo> getLists() {
        return lists;
    }

    public void setLists(List<LocListitemInfo> lists) {
        this.lists = lists;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

}
