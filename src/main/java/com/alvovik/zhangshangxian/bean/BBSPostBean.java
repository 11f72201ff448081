/*
 * Represents one post: author and headimg, category id and name, title, content, a list of image
 * strings, counters for hits, replies and totalpage, and int flags such as ifcheck, isactive and
 * isliked. Only getters exist, and Serializable lets a post be put in an Intent extra.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

public class BBSPostBean implements Serializable {
    @Expose
    private String author;
    @Expose
    private int catid;
    @Expose
    private String catname;
    @Expose
    private String content;
    @Expose
    private String headimg;
    @Expose
    private int hits;
    @Expose
    private int ifcheck;
    /**
     * Null if the mapped data has no image entry, so check it before iterating.
     */
    @Expose
    private List<String> image;
    /**
     * A long, unlike the int counters, so values above 2^31 - 1 survive mapping.
     */
    @Expose
    private long inputtime;
    @Expose
    private int isactive;
    /**
     * An int flag compared as a number; FastData holds its isliked as a boolean instead.
     */
    @Expose
    private int isliked;
    @Expose
    private int newsid;
    @Expose
    private int replies;
    @Expose
    private String share;
    @Expose
    private String title;
    @Expose
    private int totalpage;

    public String getAuthor() {
        return author;
    }

    public int getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    public String getContent() {
        return content;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getHits() {
        return hits;
    }

    public int getIfcheck() {
        return ifcheck;
    }

    public List<String> getImage() {
        return image;
    }

    public long getInputtime() {
        return inputtime;
    }

    public int getIsactive() {
        return isactive;
    }

    public int getIsliked() {
        return isliked;
    }

    public int getNewsid() {
        return newsid;
    }

    public int getReplies() {
        return replies;
    }

    public String getShare() {
        return share;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalpage() {
        return totalpage;
    }
}
