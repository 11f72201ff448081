/*
 * Maps a login reply: BaseBean's errmsg and error, a top-level mobile string, and a nested
 * DataBean with the account's profile fields, counters and token. mobile exists at both levels as
 * separate fields, so the two values are read independently and need not match.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class LoginBean extends BaseBean {
    @Expose
    private DataBean data;
    @Expose
    private String mobile;

    public DataBean getData() {
        return data;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Static, so Gson can build it without a LoginBean instance; getData() returns null if the
     * reply carried no data object.
     */
    public static class DataBean {
        @Expose
        private String avatar;
        @Expose
        private int collectnum;
        @Expose
        private int commentcount;
        /**
         * An int here, while HsdBean's DataBean carries gold as a string.
         */
        @Expose
        private int gold;
        @Expose
        private String invitecode;
        /**
         * ispunch and punchok are int flags, not booleans, so test them by value.
         */
        @Expose
        private int ispunch;
        /**
         * jb is a string, although most of the fields around it are ints.
         */
        @Expose
        private String jb;
        @Expose
        private int likecount;
        @Expose
        private String mobile;
        @Expose
        private String nickname;
        @Expose
        private int pubnum;
        @Expose
        private int punchok;
        @Expose
        private String token;
        @Expose
        private String userid;

        public String getAvatar() {
            return avatar;
        }

        public int getCollectnum() {
            return collectnum;
        }

        public int getCommentcount() {
            return commentcount;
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

        public int getLikecount() {
            return likecount;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPubnum() {
            return pubnum;
        }

        public int getPunchok() {
            return punchok;
        }

        public String getToken() {
            return token;
        }

        public String getUserid() {
            return userid;
        }
    }
}
