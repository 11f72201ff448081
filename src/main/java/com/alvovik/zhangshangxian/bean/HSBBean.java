/*
 * Describes one entry with an id, image, highsize and size strings, a time string and an int
 * version. Every field except version is a string, so any numeric comparison of size or time needs
 * parsing first; only getters exist.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class HSBBean implements Serializable {
    @Expose
    private String highsize;
    @Expose
    private String id;
    @Expose
    private String image;
    @Expose
    private String size;
    @Expose
    private String time;
    @Expose
    private int version;

    public String getHighsize() {
        return highsize;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    public int getVersion() {
        return version;
    }
}
