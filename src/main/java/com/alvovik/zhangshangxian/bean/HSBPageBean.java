/*
 * Describes one page: id, name, image and highimage, plus its list of HSBAreaBean areas. Every
 * area must be Serializable for a page to be serialized whole, and HSBAreaBean and its points both
 * are.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

public class HSBPageBean implements Serializable {
    @Expose
    private List<HSBAreaBean> areas;
    @Expose
    private String highimage;
    @Expose
    private String id;
    @Expose
    private String image;
    @Expose
    private String name;

    public List<HSBAreaBean> getAreas() {
        return areas;
    }

    public String getHighimage() {
        return highimage;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
