/*
 * Describes one saved item: int id, string newsid and catid, title, url, type codes and inputtime.
 * check is the only settable field, so a caller can flip it after mapping; like the other fields
 * it carries @Expose, so it is also mapped and serialized with them.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class MyfavorData implements Serializable {
    @Expose
    private int atlas_type;
    @Expose
    private String catid;
    @Expose
    private boolean check;
    @Expose
    private int id;
    @Expose
    private long inputtime;
    @Expose
    private String newsid;
    @Expose
    private String title;
    @Expose
    private int type;
    @Expose
    private String url;

    public int getAtlas_type() {
        return atlas_type;
    }

    public String getCatid() {
        return catid;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public long getInputtime() {
        return inputtime;
    }

    public String getNewsid() {
        return newsid;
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
