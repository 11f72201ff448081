/*
 * Holds one media item's desc, key, poster, a numeric type, int width and height, and duration as
 * a string. MediaBean keeps sizes as strings, duration as a double and type as a string, so values
 * copied between the two classes need conversion. For example, a MediaBean duration of 12.5 would
 * be stored here as "12.5". Every field has a getter and setter, and nothing is derived.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class PostImageBean {
    @Expose
    private String desc;
    @Expose
    private String duration;
    @Expose
    private int height;
    @Expose
    private String key;
    @Expose
    private String poster;
    @Expose
    private int type;
    @Expose
    private int width;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
