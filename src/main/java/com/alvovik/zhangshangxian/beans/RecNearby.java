/*
 * Pairs an int location with one LocListitemInfo read from the list key, as in NewListBean's
 * recNearby array; it is marked Serializable.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

//本地
public class RecNearby implements Serializable{
    /**
     * location : 0
     * list : {"channel":8,"id":607,"type":2,"status":0,"title":"悦花岛私藏活动——4月1日","tid":0,"uid":0,"litpic":"","add_time":1488531497,"content":"","isfollow":1,"iswan":0,"zancount":759,"commentcount":0,"account":{"id":0,"nickname":"均读官方","username":"未登录","head_pic":"/html/mobile/images/header/default_e.png"},"media":[{"ptype":2,"seq":0,"url":"/uploads/allimg/170302/90-1FQ2152505.jpg"}],"tag":[],"is_jump":3,"iscollect":0}
     */

    @Expose
    private int location;
    @Expose
    private LocListitemInfo list;

    public int getLocation() {
        return location;
    }


    /**
     * Despite the name, returns a single item, because the list key holds one object rather than
     * an array.
     */
    public LocListitemInfo getList() {
            return list;
    }

}
