/*
 * Represents one item that doubles as a multi-item row, with desc, url, key, sizes as strings, a
 * position and two integer kinds. Its row type is ctype, so the three-argument constructor, which
 * sets desc, url and ctype, fixes the layout at creation. The no-argument constructor leaves ctype
 * at 0 until setCtype is called. Every field has a setter, and the class is Serializable, so a
 * list of items can be handed between screens.
 */
package com.alvovik.zhangshangxian.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class PostBean implements MultiItemEntity, Serializable {
    @Expose
    private int ctype;
    @Expose
    private String desc;
    @Expose
    private String height;
    @Expose
    private String key;
    /**
     * The field name is the JSON key under default Gson naming, so renaming it changes which key
     * is read.
     */
    @Expose
    private int postion;
    @Expose
    private int type;
    @Expose
    private String url;
    @Expose
    private String width;

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public PostBean() {
    }
    
    public PostBean(String desc, String url, int ctype) {
        this.desc = desc;
        this.url = url;
        this.ctype = ctype;
    }
    
    /**
     * Returns ctype, not type, so calling setType has no effect on which layout the row uses.
     */
    @Override
    public int getItemType() {
        return ctype;
    }
}
