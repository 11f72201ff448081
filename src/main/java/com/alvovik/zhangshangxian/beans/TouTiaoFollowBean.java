/*
 * Holds the data array of a response, each entry carrying avatar, creattime, nickname and uid as
 * strings.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class TouTiaoFollowBean {
    @Expose
    private List<TouTiaoFollowBean.DataBean> data;

    public List<TouTiaoFollowBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String avatar;
        /**
         * creattime is kept as the text the server sends; no parsing into a time happens here.
         */
        @Expose
        private String creattime;
        @Expose
        private String nickname;
        @Expose
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public String getCreattime() {
            return creattime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }
    }
}
