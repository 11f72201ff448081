/*
 * Holds a duration string, a locPath string and a long time, with getters only; time reads 0 when
 * absent.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class Video {
    @Expose
    private String duration;
    @Expose
    private String locPath;
    @Expose
    private long time;

    public String getDuration() {
        return duration;
    }

    public String getLocPath() {
        return locPath;
    }

    public long getTime() {
        return time;
    }
}
