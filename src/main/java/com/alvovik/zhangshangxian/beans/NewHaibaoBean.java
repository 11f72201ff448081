/*
 * Holds one poster entry as four strings (id, background, url and example), which Gson sets by
 * reflection since there are no setters.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class NewHaibaoBean {
    @Expose
    private String id;
    @Expose
    private String background;
    @Expose
    private String url;
    @Expose
    private String example;

    public String getId() {
        return id;
    }

    public String getBackground() {
        return background;
    }

    public String getUrl() {
        return url;
    }

    public String getExample() {
        return example;
    }
}
