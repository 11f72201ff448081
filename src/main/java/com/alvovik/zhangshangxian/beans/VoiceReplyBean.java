/*
 * Holds one reply parsed from a response's data object: its account, id, title, html and showtime
 * strings, an isfollow int, and from_data describing the linked item.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class VoiceReplyBean {
    @Expose
    private VoiceReplyBean.DataBean data;

    public VoiceReplyBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private AccountBean account;
        /**
         * from_data is nested as FromDataBean; it is null when the key is missing, so callers
         * check it before reading its fields.
         */
        @Expose
        private VoiceReplyBean.DataBean.FromDataBean from_data;
        /**
         * html is kept as raw text; nothing here parses or escapes it.
         */
        @Expose
        private String html;
        @Expose
        private String id;
        /**
         * isfollow reads 0 when the key is absent.
         */
        @Expose
        private int isfollow;
        @Expose
        private String showtime;
        @Expose
        private String title;

        public AccountBean getAccount() {
            return account;
        }

        public VoiceReplyBean.DataBean.FromDataBean getFrom_data() {
            return from_data;
        }

        public String getHtml() {
            return html;
        }

        public String getId() {
            return id;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public String getShowtime() {
            return showtime;
        }

        public String getTitle() {
            return title;
        }

        public static class FromDataBean {
            @Expose
            private String aid;
            /**
             * channel is the only int in FromDataBean and reads 0 when absent.
             */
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
    }
}
