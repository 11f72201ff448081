/*
 * Parses a list of messages for the current user. Each DataBeanX entry pairs an account and
 * creattime with two nested objects. The nested data object holds comment, id, status and type.
 * The nested source object holds aid, channel, comment, content, title, its own media list and a
 * follow flag. Each entry is also a multi-item row whose type is read from the itemType key,
 * separate from the type key. Missing nested objects stay null, so row code must check data and
 * source before reading them.
 */
package com.alvovik.zhangshangxian.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import java.util.List;

public class MeMessageBean {
    @Expose
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * Holds a field named data of the nested DataBean class, so MeMessageBean's data list and this
     * entry's data object are different types reached by the same getter name.
     */
    public static class DataBeanX implements MultiItemEntity {
        @Expose
        private AccountBean account;
        @Expose
        private String creattime;
        @Expose
        private MeMessageBean.DataBeanX.DataBean data;
        @Expose
        private String id;
        /**
         * getItemType returns this value, not type, so the layout follows type only if the JSON
         * sets both to agree.
         */
        @Expose
        private int itemType;
        @Expose
        private MeMessageBean.DataBeanX.SourceBean source;
        @Expose
        private int type;

        public AccountBean getAccount() {
            return account;
        }

        public String getCreattime() {
            return creattime;
        }

        public MeMessageBean.DataBeanX.DataBean getData() {
            return data;
        }

        public String getId() {
            return id;
        }

        public int getItemType() {
            return itemType;
        }

        public MeMessageBean.DataBeanX.SourceBean getSource() {
            return source;
        }

        public int getType() {
            return type;
        }

        public static class DataBean {
            @Expose
            private String comment;
            @Expose
            private String id;
            @Expose
            private int status;
            @Expose
            private int type;

            public String getComment() {
                return comment;
            }

            public String getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }
        }

        public static class SourceBean {
            @Expose
            private String aid;
            @Expose
            private int channel;
            @Expose
            private String comment;
            @Expose
            private String content;
            @Expose
            private String id;
            @Expose
            private int isfollow;
            /**
             * Media of the referenced source, separate from any media on the entry itself; null
             * when the key is absent.
             */
            @Expose
            private List<MediaBean> media;
            @Expose
            private String title;
            @Expose
            private int type;

            public String getAid() {
                return aid;
            }

            public int getChannel() {
                return channel;
            }

            public String getComment() {
                return comment;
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

            public List<MediaBean> getMedia() {
                return media;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }
        }
    }
}
