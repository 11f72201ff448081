/*
 * Models a home list page on top of BaseBean: a count, a Recommend block, nearby picks and the
 * main HomeListitemInfo rows. The main rows and the nearby picks use different item types,
 * HomeListitemInfo and LocListitemInfo (via RecNearby), so each carries its own fields and
 * row-type rules. Only recommend can be replaced after parsing; the rest are getter-only.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

import java.util.List;

/**
 * count : 21
 * data : [{"channel":3,"id":665,"type":4,"status":4,"iscollect":0,"title":"招教师要求必须要有犯罪记录？省教育厅回应","tid":0,"uid":0,"litpic":"/uploads/allimg/170307/9_170307150616_1.png","litpic_s":"","add_time":1489130403,"content":"到目前为止，回应竟然只是强调对教师有犯罪记录的人一律不得录用，完全没有回应那个让人揪心的问题：如果真的有犯罪记录，那为什么不记录在案呢？\u200b到底是什么人有权力可以抵制一个地方公安部门对某人的有罪判决呢？","ptype":0,"isfollow":0,"iszan":0,"media":[],"tag":[],"comment":"到目前为止，回应竟然只是强调对教师有犯罪记录的人一律不得录用，完全没有回应那个让人揪心的问题：如果真的有犯罪记录，那为什么不记录在案呢？\u200b到底是什么人有权力可以抵制一个地方公安部门对某人的有罪判决呢？","is_jump":0,"bbs_id":0,"zancount":0,"commentcount":0}]
 * recNearby : [{"location":0,"list":{"channel":8,"id":607,"type":2,"status":0,"title":"悦花岛私藏活动\u2014\u20144月1日","tid":0,"uid":0,"litpic":"","add_time":1488531497,"content":"","isfollow":1,"iswan":0,"zancount":759,"commentcount":0,"account":{"id":0,"nickname":"均读官方","username":"未登录","head_pic":"/html/mobile/images/header/default_e.png"},"media":[{"ptype":2,"seq":0,"url":"/uploads/allimg/170302/90-1FQ2152505.jpg"}],"tag":[],"is_jump":3,"iscollect":0}},{"location":3,"list":{"channel":8,"id":607,"type":2,"status":0,"title":"乐活悦花岛","tid":0,"uid":0,"litpic":"","add_time":1488530256,"content":"","isfollow":0,"iswan":0,"zancount":129,"commentcount":0,"account":{"id":0,"nickname":"均读官方","username":"未登录","head_pic":"/html/mobile/images/header/default_e.png"},"media":[{"ptype":2,"seq":0,"url":"/uploads/allimg/170302/90-1FQ2142QPW.jpg"}],"tag":[],"is_jump":3,"iscollect":0}}]
 * error : 0
 */
public class NewListBean extends BaseBean {
    /**
     * channel : 3
     * id : 665
     * type : 4
     * status : 4
     * iscollect : 0
     * title : 招教师要求必须要有犯罪记录？省教育厅回应
     * tid : 0
     * uid : 0
     * litpic : /uploads/allimg/170307/9_170307150616_1.png
     * litpic_s :
     * add_time : 1489130403
     * content : 到目前为止，回应竟然只是强调对教师有犯罪记录的人一律不得录用，完全没有回应那个让人揪心的问题：如果真的有犯罪记录，那为什么不记录在案呢？​到底是什么人有权力可以抵制一个地方公安部门对某人的有罪判决呢？
     * ptype : 0
     * isfollow : 0
     * iszan : 0
     * media : []
     * tag : []
     * comment : 到目前为止，回应竟然只是强调对教师有犯罪记录的人一律不得录用，完全没有回应那个让人揪心的问题：如果真的有犯罪记录，那为什么不记录在案呢？​到底是什么人有权力可以抵制一个地方公安部门对某人的有罪判决呢？
     * is_jump : 0
     * bbs_id : 0
     * zancount : 0
     * commentcount : 0
     */

    @Expose
    private int count;
    /**
     * Absent from the sample; left null when the response has no recommend key.
     */
    @Expose
    private Recommend recommend;
    /**
     * Each RecNearby pairs an int location with one LocListitemInfo; the sample lists two, at
     * locations 0 and 3.
     */
    @Expose
    private List<RecNearby> recNearby;
    /**
     * Null when the data key is missing and empty for data: [], so callers should handle both
     * cases.
     */
    @Expose
    private List<HomeListitemInfo> data;


    /**
     * Taken as sent in the response, not computed from data.size(), so the two can differ.
     */
    public int getCount() {
        return count;
    }

    public List<RecNearby> getRecNearby() {
        return recNearby;
    }

    public List<HomeListitemInfo> getData() {
        return data;
    }

    public Recommend getRecommend() {
        return recommend;
    }

    public void setRecommend(Recommend recommend) {
        this.recommend = recommend;
    }
}
