/*
 * Holds one topic's desc, hot, id, logo and topic strings; it is Serializable, and hot is text, so
 * numeric use needs parsing first.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class TopicBean implements Serializable {
    @Expose
    private String desc;
    @Expose
    private String hot;
    @Expose
    private String id;
    @Expose
    private String logo;
    @Expose
    private String topic;

    public String getDesc() {
        return desc;
    }

    public String getHot() {
        return hot;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getTopic() {
        return topic;
    }
}
