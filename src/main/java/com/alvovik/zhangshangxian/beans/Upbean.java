/*
 * Holds size, duration, hash, key, poster and pixel dimensions for one uploaded file, parsed from
 * JSON or filled through its setters.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class Upbean {
    /**
     * Every field has a setter, so an instance can be built in code as well as parsed.
     */
    @Expose
    private String duration;
    @Expose
    private String fsize;
    /**
     * w and h are ints that default to 0, while duration and fsize stay strings and need parsing
     * for arithmetic.
     */
    @Expose
    private int h;
    @Expose
    private String hash;
    @Expose
    private String key;
    @Expose
    private String poster;
    @Expose
    private int w;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFsize() {
        return fsize;
    }

    public void setFsize(String fsize) {
        this.fsize = fsize;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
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

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }
}
