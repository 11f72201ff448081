/*
 * Holds four values read from the keys lasttime, newcomment, newlike and userid, every one of them
 * readable and settable. Unlike most classes here, it neither extends BaseBean nor implements
 * Serializable.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class JpushBean {
    @Expose
    private long lasttime;//最后点击时间(时间戳)
    /**
     * newcomment and newlike are ints rather than booleans, so callers compare them against a
     * number instead of testing them directly.
     */
    @Expose
    private int newcomment; //是否有新评论
    @Expose
    private int newlike;//是否有新点赞
    @Expose
    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public long getLasttime() {
        return lasttime;
    }

    public void setLasttime(long lasttime) {
        this.lasttime = lasttime;
    }

    public int getNewcomment() {
        return newcomment;
    }

    public void setNewcomment(int newcomment) {
        this.newcomment = newcomment;
    }

    public int getNewlike() {
        return newlike;
    }

    public void setNewlike(int newlike) {
        this.newlike = newlike;
    }
}
