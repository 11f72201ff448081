/*
 * Holds one live session returned in a data object: title, desc, litpic, the zburl string, a
 * chatroom number and several integer flags. All values are read-only after parsing. Flags such as
 * living, iszan and iscollect keep whatever integers the response sends and are not reduced to
 * booleans here.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class LiveInfobean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Declared long, so a number above 2147483647 still parses; an int field would make Gson
         * throw on such a value.
         */
        @Expose
        private long chatroom;
        @Expose
        private String desc;
        @Expose
        private String id;
        @Expose
        private int interact;
        @Expose
        private int isAllview;
        @Expose
        private int iscollect;
        @Expose
        private int iszan;
        @Expose
        private String litpic;
        @Expose
        private int living;
        @Expose
        private int ltype;
        @Expose
        private String title;
        @Expose
        private String zburl;

        public long getChatroom() {
            return chatroom;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public int getInteract() {
            return interact;
        }

        public int getIsAllview() {
            return isAllview;
        }

        public int getIscollect() {
            return iscollect;
        }

        public int getIszan() {
            return iszan;
        }

        public String getLitpic() {
            return litpic;
        }

        public int getLiving() {
            return living;
        }

        public int getLtype() {
            return ltype;
        }

        public String getTitle() {
            return title;
        }

        public String getZburl() {
            return zburl;
        }
    }
}
