/*
 * Describes one promotion: title, description, thumb, url, an islink int, ids, and starttime and
 * endtime as longs. Only getters exist, and the class is not Serializable, unlike AdData, which
 * carries a similar pair as startTime and endTime.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class PromotionsData {
    @Expose
    private int catid;
    @Expose
    private String description;
    @Expose
    private long endtime;
    @Expose
    private int id;
    @Expose
    private long inputtime;
    @Expose
    private int islink;
    @Expose
    private long starttime;
    @Expose
    private String thumb;
    @Expose
    private String title;
    @Expose
    private String url;

    public int getCatid() {
        return catid;
    }

    public String getDescription() {
        return description;
    }

    public long getEndtime() {
        return endtime;
    }

    public int getId() {
        return id;
    }

    public long getInputtime() {
        return inputtime;
    }

    public int getIslink() {
        return islink;
    }

    public long getStarttime() {
        return starttime;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
