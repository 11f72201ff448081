/*
 * Describes one post: author fields, content, the location fields addrname, city, province and
 * location, an image list and like data. Like state lives in three separate fields, isliked,
 * likecount and the like list of ZansBean, each with a setter so a caller can update a shown post
 * after mapping; changing one leaves the other two as they were. MypubData extends this class
 * unchanged.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

public class FastData implements Serializable {
    @Expose
    private String addrname;
    @Expose
    private String avatar;
    @Expose
    private int catid;
    @Expose
    private String city;
    @Expose
    private String content;
    @Expose
    private int id;
    /**
     * Null when the mapped data has no images entry; each FastImageData carries its own settable
     * size.
     */
    @Expose
    private List<FastImageData> images;
    @Expose
    private long inputtime;
    /**
     * A boolean here, while CommentData and BBSPostBean keep isliked as an int.
     */
    @Expose
    private boolean isliked;
    @Expose
    private List<ZansBean> like;
    @Expose
    private int likecount;
    @Expose
    private String location;
    @Expose
    private String nickname;
    @Expose
    private String province;
    @Expose
    private String share;
    @Expose
    private int total;
    @Expose
    private String userid;
    @Expose
    private String xyz;

    public String getAddrname() {
        return addrname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCatid() {
        return catid;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public List<FastImageData> getImages() {
        return images;
    }

    public long getInputtime() {
        return inputtime;
    }

    public boolean isIsliked() {
        return isliked;
    }

    public void setIsliked(boolean isliked) {
        this.isliked = isliked;
    }

    public List<ZansBean> getLike() {
        return like;
    }

    public void setLike(List<ZansBean> like) {
        this.like = like;
    }

    public int getLikecount() {
        return likecount;
    }

    /**
     * Keep this in step with like and isliked; this class does not adjust them together.
     */
    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public String getLocation() {
        return location;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getShare() {
        return share;
    }

    public int getTotal() {
        return total;
    }

    public String getUserid() {
        return userid;
    }

    public String getXyz() {
        return xyz;
    }
}
