/*
 * Describes one media item: url, key, poster, type, duration and two sets of size values. width
 * and height are strings while pwidth and pheight are ints, so code that sizes a view must parse
 * the strings or use the int pair. The class is Serializable, so instances and lists of them can
 * travel in an Intent or Bundle. Only desc, duration, height, key, type and width have setters;
 * url, poster, pwidth and pheight stay as parsed.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class MediaBean implements Serializable {
    @Expose
    private String desc;
    @Expose
    private double duration;
    @Expose
    private String height;
    @Expose
    private String key;
    @Expose
    private int pheight;
    @Expose
    private String poster;
    @Expose
    private int pwidth;
    @Expose
    private String type;
    @Expose
    private String url;
    @Expose
    private String width;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPheight() {
        return pheight;
    }

    public String getPoster() {
        return poster;
    }

    public int getPwidth() {
        return pwidth;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
