/*
 * Parses a list of short video entries, each with an author account, channel, content, media,
 * share data and counters. After parsing, the follow flag, the iszan flag and zancount can be
 * changed in place through their setters, so a list can reflect a tap at once. Setting one of
 * iszan and zancount never touches the other, so the caller keeps them in step. Entries and their
 * share data are Serializable, so an entry can be passed whole to another screen. Serializing
 * fails with NotSerializableException if a non-null account or media element is not itself
 * serializable.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

public class MiniViDeoListBean {
    @Expose
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        @Expose
        private AccountBean account;
        @Expose
        private String channel;
        @Expose
        private int commentcount;
        @Expose
        private String content;
        @Expose
        private String id;
        @Expose
        private int isfollow;
        @Expose
        private int iszan;
        @Expose
        private List<MediaBean> media;
        @Expose
        private String objectid;
        @Expose
        private ShareDataBean shareData;
        @Expose
        private String title;
        @Expose
        private int zancount;

        public AccountBean getAccount() {
            return account;
        }

        public String getChannel() {
            return channel;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public int getIszan() {
            return iszan;
        }

        /**
         * Updates only the flag; a caller that records a like must also call setZancount, for
         * example moving it from 5 to 6.
         */
        public void setIszan(int iszan) {
            this.iszan = iszan;
        }

        public List<MediaBean> getMedia() {
            return media;
        }

        public String getObjectid() {
            return objectid;
        }

        public ShareDataBean getShareData() {
            return shareData;
        }

        public String getTitle() {
            return title;
        }

        public int getZancount() {
            return zancount;
        }

        public void setZancount(int zancount) {
            this.zancount = zancount;
        }

        public static class ShareDataBean implements Serializable {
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
    }
}
