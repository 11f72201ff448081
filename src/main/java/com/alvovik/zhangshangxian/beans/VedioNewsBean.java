/*
 * Holds one item's detail parsed from a response's data object: its account, title, media list,
 * share data, flags and counts, plus two lists of HomeListitemInfo for ad and relation entries.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class VedioNewsBean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private AccountBean account;
        /**
         * ad and relation share one element type; either list is null, not empty, when its key is
         * missing.
         */
        @Expose
        private List<HomeListitemInfo> ad;
        @Expose
        private String add_time;
        /**
         * commentcount and zancount are ints, while viewcount is a string, so the counts need
         * different handling.
         */
        @Expose
        private int commentcount;
        /**
         * iscollect, isfollow and iszan are ints that read 0 when the key is absent.
         */
        @Expose
        private int iscollect;
        @Expose
        private int isfollow;
        @Expose
        private int iszan;
        @Expose
        private List<MediaBean> media;
        @Expose
        private List<HomeListitemInfo> relation;
        @Expose
        private ShareBean shareData;
        @Expose
        private String title;
        @Expose
        private String viewcount;
        @Expose
        private int zancount;

        public AccountBean getAccount() {
            return account;
        }

        public List<HomeListitemInfo> getAd() {
            return ad;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public int getIscollect() {
            return iscollect;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public int getIszan() {
            return iszan;
        }

        public List<MediaBean> getMedia() {
            return media;
        }

        public List<HomeListitemInfo> getRelation() {
            return relation;
        }

        public ShareBean getShareData() {
            return shareData;
        }

        public String getTitle() {
            return title;
        }

        public String getViewcount() {
            return viewcount;
        }

        public int getZancount() {
            return zancount;
        }
    }
}
