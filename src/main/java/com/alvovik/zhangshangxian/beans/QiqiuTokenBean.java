/*
 * Extends BaseBean with a data object of three token strings: token, token_poster and token_video.
 * The underscored names are the JSON keys under default Gson naming, and each stays null if its
 * key is absent.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;

public class QiqiuTokenBean extends BaseBean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String token;
        @Expose
        private String token_poster;
        @Expose
        private String token_video;

        public String getToken() {
            return token;
        }

        public String getToken_poster() {
            return token_poster;
        }

        public String getToken_video() {
            return token_video;
        }
    }
}
