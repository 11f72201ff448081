/*
 * Describes one theme: image, name and joinnum. joinnum is kept as a string, so a caller must
 * parse it before doing arithmetic.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class HotThemeData implements Serializable {
    @Expose
    private String image;
    @Expose
    private String joinnum;
    @Expose
    private String name;

    public String getImage() {
        return image;
    }

    public String getJoinnum() {
        return joinnum;
    }

    public String getName() {
        return name;
    }
}
