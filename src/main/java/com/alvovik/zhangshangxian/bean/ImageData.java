/*
 * Describes one image with alt, url and atlasurl strings; url and atlasurl have setters, so either
 * can be replaced after mapping.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class ImageData implements Serializable {
    @Expose
    private String alt;
    @Expose
    private String atlasurl;
    @Expose
    private String url;

    public String getAlt() {
        return alt;
    }

    public String getAtlasurl() {
        return atlasurl;
    }

    public void setAtlasurl(String atlasurl) {
        this.atlasurl = atlasurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Required once the url constructor exists, since Java then supplies no default constructor.
     */
    public ImageData() {
    }
    
    /**
     * Builds an entry by hand, leaving alt and atlasurl null.
     */
    public ImageData(String url) {
        this.url = url;
    }
}
