/*
 * Holds desc, img and title strings for one share; it is Serializable, so it can be passed whole
 * where Java serialization is used.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class ShareBean implements Serializable {
    @Expose
    private String desc;
    @Expose
    private String img;
    @Expose
    private String title;

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
