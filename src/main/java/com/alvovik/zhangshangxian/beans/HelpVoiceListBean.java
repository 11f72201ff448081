/*
 * Parses a list of voice entries, each with the author account, content, counters, a from_data
 * block (aid, channel, litpic, title) and share text. isFollow is the only field with a setter, so
 * after parsing a caller can change the follow flag in place and keep a shown list in step without
 * reloading it; every other value stays as the JSON gave it. Missing keys leave nested objects
 * null and counts zero.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class HelpVoiceListBean {
    @Expose
    private List<HelpVoiceListBean.DataBean> data;

    public List<HelpVoiceListBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private AccountBean account;
        @Expose
        private int commentCount;
        @Expose
        private String content;
        /**
         * The underscored name is the JSON key under default Gson field naming, so renaming this
         * field would stop it from being filled unless a SerializedName annotation is added.
         */
        @Expose
        private HelpVoiceListBean.DataBean.FromDataBean from_data;
        @Expose
        private int isFollow;
        @Expose
        private String objectid;
        @Expose
        private HelpVoiceListBean.DataBean.ShareDataBean shareData;
        @Expose
        private String title;
        @Expose
        private int viewCount;

        public AccountBean getAccount() {
            return account;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getContent() {
            return content;
        }

        public HelpVoiceListBean.DataBean.FromDataBean getFrom_data() {
            return from_data;
        }

        public int getIsFollow() {
            return isFollow;
        }

        /**
         * Changes the flag on this instance only; every holder of the same DataBean object sees
         * the new value, while copies parsed elsewhere do not.
         */
        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getObjectid() {
            return objectid;
        }

        public HelpVoiceListBean.DataBean.ShareDataBean getShareData() {
            return shareData;
        }

        public String getTitle() {
            return title;
        }

        public int getViewCount() {
            return viewCount;
        }

        public static class FromDataBean {
            @Expose
            private String aid;
            @Expose
            private int channel;
            @Expose
            private String litpic;
            @Expose
            private String title;

            public String getAid() {
                return aid;
            }

            public int getChannel() {
                return channel;
            }

            public String getLitpic() {
                return litpic;
            }

            public String getTitle() {
                return title;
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
}
