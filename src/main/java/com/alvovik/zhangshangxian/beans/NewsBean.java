package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

import java.util.List;

//文章点击单条url
public class NewsBean extends BaseBean {


    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested so Gson can build it through its no-argument constructor; a non-static inner
     * class would need an outer NewsBean instance.
     */
    public static class DataBean {

        @Expose
        private String title;
        /**
         * Kept as a String, though feeds send add_time as a number such as 1489130403; Gson
         * converts it to text.
         */
        @Expose
        private String add_time;
        /**
         * isfollow, iszan, iscollect and the two counts are ints, so a missing key leaves them at
         * 0.
         */
        @Expose
        private int isfollow;
        @Expose
        private int iszan;
        @Expose
        private int zancount;
        @Expose
        private int iscollect;
        @Expose
        private int commentcount;
        /**
         * account, author and realauthor are read from three separate keys, each into its own
         * AccountBean, and any of them may be null.
         */
        @Expose
        private AccountBean account;
        @Expose
        private String html;
        @Expose
        private String copyright;
        @Expose
        private String copyfrom;
        @Expose
        private AccountBean author;
        @Expose
        private ShareBean shareData;
        @Expose
        private String description;
        @Expose
        private AccountBean realauthor;
        /**
         * ad and relation reuse HomeListitemInfo, so they parse with the same fields as
         * NewListBean's data rows.
         */
        @Expose
        private List<HomeListitemInfo> ad;
        @Expose
        private List<HomeListitemInfo> relation;


        public AccountBean getRealauthor() {
            return realauthor;
        }

        public String getCopyfrom() {
            return copyfrom;
        }

        public String getCopyright() {
            return copyright;
        }

        public AccountBean getAuthor() {
            return author;
        }

        public ShareBean getShareData() {
            return shareData;
        }

        public String getDescription() {
            return description;
        }

        public List<HomeListitemInfo> getAd() {
            return ad;
        }

        public List<HomeListitemInfo> getRelation() {
            return relation;
        }





        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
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

        public void setIszan(int iszan) {
            this.iszan = iszan;
        }

        public int getZancount() {
            return zancount;
        }

        public void setZancount(int zancount) {
            this.zancount = zancount;
        }

        public int getIscollect() {
            return iscollect;
        }

        public void setIscollect(int iscollect) {
            this.iscollect = iscollect;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }

    }
}
