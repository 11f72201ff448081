/*
 * Adds a single LocListitemInfo, read from the data key, to BaseBean's members.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

/**
 * 附近页面其他形式的跳转 1跳转至新发布的话题的活动
 * 2跳转至昆明推荐的活动   3为文章  移动端将3的情况统一处理成单纯的打开网页
 */
public class NearInfoBean extends BaseBean {

    /**
     * data : {"channel":3,"id":610,"type":8,"status":0,"title":"花枫岛私藏活动","tid":0,"uid":0,"litpic":"","add_time":1488510205,"content":"","isfollow":1,"iswan":0,"zancount":220,"commentcount":0,"account":{"id":0,"nickname":"均读官方","username":"未登录","head_pic":"/html/mobile/images/header/default_e.png"},"media":[],"tag":[],"is_jump":3,"iscollect":0,"url":""}
     */

    @Expose
    private LocListitemInfo data;

    /**
     * Returns null when the response carries no data key, so callers should check it before
     * reading is_jump or other fields.
     */
    public LocListitemInfo getData() {
        return data;
    }

    public void setData(LocListitemInfo data) {
        this.data = data;
    }
}
