/*
 * Carries one ad record: startTime and endTime as longs, the link, thumbnail, title, position and
 * status. Only getters exist, so the values are fixed once deserialized. Serializable lets a
 * record travel in an Intent extra or Bundle.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class AdData implements Serializable {
    @Expose
    private long endTime;
    @Expose
    private long inputtime;
    @Expose
    private String link;
    @Expose
    private int position;
    @Expose
    private long startTime;
    @Expose
    private int status;
    @Expose
    private String thumb;
    @Expose
    private String title;

    public long getEndTime() {
        return endTime;
    }

    public long getInputtime() {
        return inputtime;
    }

    public String getLink() {
        return link;
    }

    public int getPosition() {
        return position;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }
}
