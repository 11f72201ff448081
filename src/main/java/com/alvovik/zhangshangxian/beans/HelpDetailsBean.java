/*
 * Gson-mapped BaseBean response whose data holds title, html, step and type strings, a mobile
 * string, a media list, commentCount and questionCount, isAuth and isZan integers, an embedded
 * haccount AccountBean and a shareData block. ShareDataBean, with desc, img and title, is declared
 * beside DataBean rather than inside it, yet it is reached only through DataBean.getShareData.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;
import java.util.List;

public class HelpDetailsBean extends BaseBean {
    @Expose
    private HelpDetailsBean.DataBean data;

    public HelpDetailsBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private int commentCount;
        @Expose
        private AccountBean haccount;
        /**
         * html is kept as raw text, and nothing here parses or escapes it.
         */
        @Expose
        private String html;
        @Expose
        private int isAuth;
        @Expose
        private int isZan;
        @Expose
        private List<MediaBean> media;
        @Expose
        private String mobile;
        @Expose
        private int questionCount;
        /**
         * Null when the payload has no shareData object, so check it before reading its fields.
         */
        @Expose
        private HelpDetailsBean.ShareDataBean shareData;
        /**
         * step and type are Strings while the nearby flags are ints, so comparisons on them must
         * use equals, not ==.
         */
        @Expose
        private String step;
        @Expose
        private String title;
        @Expose
        private String type;

        public int getCommentCount() {
            return commentCount;
        }

        public AccountBean getHaccount() {
            return haccount;
        }

        public String getHtml() {
            return html;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public int getIsZan() {
            return isZan;
        }

        public List<MediaBean> getMedia() {
            return media;
        }

        public String getMobile() {
            return mobile;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public HelpDetailsBean.ShareDataBean getShareData() {
            return shareData;
        }

        public String getStep() {
            return step;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }

    public static class ShareDataBean {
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
