/*
 * Holds one entry that Gson fills from JSON: an id, a name, a normal and a pressed image string,
 * and a url, each with a getter and setter. It implements Serializable so an instance can be
 * passed or stored whole, and the fixed serialVersionUID keeps older serialized copies readable as
 * long as the fields stay compatible.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BianminData implements Serializable {
    private static final long serialVersionUID = 1L;

    @Expose
    private int id;
    @Expose
    private String name;
    @Expose
    private String img_normal;
    @Expose
    private String img_pressed;
    @Expose
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_normal() {
        return img_normal;
    }

    public void setImg_normal(String img_normal) {
        this.img_normal = img_normal;
    }

    public String getImg_pressed() {
        return img_pressed;
    }

    public void setImg_pressed(String img_pressed) {
        this.img_pressed = img_pressed;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
