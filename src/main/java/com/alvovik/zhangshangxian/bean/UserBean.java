/*
 * Gson-mapped user response that extends BaseBean with a single data object of profile and counter
 * fields, such as nickname, avatar, gold, likecount and commentcount. DataBean has getters only,
 * so its values come solely from deserialization. DataBean is static, so Gson can create it
 * directly.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class UserBean extends BaseBean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String avatar;
        @Expose
        private int commentcount;
        @Expose
        private int count;
        @Expose
        private int favor;
        @Expose
        private int getgold;
        @Expose
        private int gold;
        @Expose
        private String invitecode;
        /**
         * ispunch and punchok are plain ints whose values are set by the server, and missing keys
         * read as 0.
         */
        @Expose
        private int ispunch;
        /**
         * jb is a String even though the fields around it are numeric counters, so a caller that
         * needs a number must parse it.
         */
        @Expose
        private String jb;
        /**
         * Declared as long, so values beyond int range, such as 3000000000, parse without
         * overflow; the field is 0 when the key is absent.
         */
        @Expose
        private long lasttime;
        @Expose
        private int likecount;
        @Expose
        private String mobile;
        @Expose
        private int newcomment;
        @Expose
        private int newlike;
        @Expose
        private String nickname;
        @Expose
        private int punchok;
        @Expose
        private String series;

        public String getAvatar() {
            return avatar;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public int getCount() {
            return count;
        }

        public int getFavor() {
            return favor;
        }

        public int getGetgold() {
            return getgold;
        }

        public int getGold() {
            return gold;
        }

        public String getInvitecode() {
            return invitecode;
        }

        public int getIspunch() {
            return ispunch;
        }

        public String getJb() {
            return jb;
        }

        public long getLasttime() {
            return lasttime;
        }

        public int getLikecount() {
            return likecount;
        }

        public String getMobile() {
            return mobile;
        }

        public int getNewcomment() {
            return newcomment;
        }

        public int getNewlike() {
            return newlike;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPunchok() {
            return punchok;
        }

        public String getSeries() {
            return series;
        }
    }
}
