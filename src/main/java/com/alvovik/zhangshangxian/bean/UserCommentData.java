/*
 * Holds one comment entry parsed by Gson. Its rdata object carries a username and content string,
 * and its ndata object carries link, type, id and title details. Only islike and likenum have
 * setters, so they are the only values that can change after parsing, which lets the like state be
 * updated in place.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UserCommentData implements Serializable {
    /**
     * id and commentid are strings here, while Ndata's newsid and catid are ints, so comparisons
     * between them must convert one side.
     */
    @Expose
    private String id;
    @Expose
    private String commentid;
    /**
     * A long, so values beyond the int range parse without overflow. The misspelled key creat_at
     * must stay as it is to match the JSON.
     */
    @Expose
    private long creat_at;
    @Expose
    private String content;
    @Expose
    private String replyid;
    @Expose
    private String username;
    @Expose
    private String avatar;
    @Expose
    private Rdata rdata;
    @Expose
    private Ndata ndata;
    @Expose
    private int islike;
    @Expose
    private int likenum;

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public int getLikenum() {
        return likenum;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public String getId() {
        return id;
    }

    public String getCommentid() {
        return commentid;
    }

    public long getCreat_at() {
        return creat_at;
    }

    public String getContent() {
        return content;
    }

    public String getReplyid() {
        return replyid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public Rdata getRdata() {
        return rdata;
    }

    public Ndata getNdata() {
        return ndata;
    }

    /**
     * Non-static inner class: each instance holds a reference to its enclosing UserCommentData, so
     * serializing it writes that object too.
     */
    public class Rdata implements Serializable {
        @Expose
        private String username;
        @Expose
        private String content;

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Mixes types: islink, type, ischeck and istype are strings while newsid and catid are ints,
     * so callers compare the flags as strings. Like Rdata, it keeps a reference to its enclosing
     * UserCommentData.
     */
    public class Ndata implements Serializable {
        @Expose
        private String islink;
        @Expose
        private String type;
        @Expose
        private int newsid;
        @Expose
        private String url;
        @Expose
        private String title;
        @Expose
        private String ischeck;
        @Expose
        private int catid;
        @Expose
        private String istype;

        public String getTitle() {
            return title;
        }

        public String getIscheck() {
            return ischeck;
        }

        public String getIslink() {
            return islink;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public int getNewsid() {
            return newsid;
        }

        public int getCatid() {
            return catid;
        }

        public String getIstype() {
            return istype;
        }
    }
}
