/*
 * Describes one banner item with its thumb, title, url, the int ids catid and newsid, and two int
 * codes, type and atlas_type. Unlike BaseNewsData it is not Serializable, so it cannot be put into
 * an Intent extra as a Serializable.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class BaseBannerData {
    @Expose
    private int atlas_type;
    @Expose
    private int catid;
    @Expose
    private int newsid;
    @Expose
    private String thumb;
    @Expose
    private String title;
    @Expose
    private int type;
    @Expose
    private String url;

    public int getAtlas_type() {
        return atlas_type;
    }

    public int getCatid() {
        return catid;
    }

    public int getNewsid() {
        return newsid;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
