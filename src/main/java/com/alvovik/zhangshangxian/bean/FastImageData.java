/*
 * Describes one image of a FastData post: url, bigurl, float width w and height h, and w_hsize as
 * a string. w and h have setters, so a caller can overwrite the mapped size, but w_hsize has no
 * setter and does not change with them.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class FastImageData implements Serializable {
    @Expose
    private String bigurl;
    @Expose
    private float h;
    @Expose
    private String url;
    @Expose
    private float w;
    @Expose
    private String w_hsize;

    public String getBigurl() {
        return bigurl;
    }

    public float getH() {
        return h;
    }

    public void setH(float h) {
        this.h = h;
    }

    public String getUrl() {
        return url;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public String getW_hsize() {
        return w_hsize;
    }
}
