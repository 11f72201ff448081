/*
 * Holds a profile nested two levels deep: the response's data object wraps another data object
 * whose avatar, background, birthday, location, nickname and signature are strings.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;

public class XgUserBean extends BaseBean {
    @Expose
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * DataBeanX exists only to reach the inner data, so reading a field takes
     * getData().getData().getAvatar(), and either level may be null.
     */
    public static class DataBeanX {
        @Expose
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            @Expose
            private String avatar;
            @Expose
            private String background;
            /**
             * birthday is the text the server sends; no date parsing happens here.
             */
            @Expose
            private String birthday;
            @Expose
            private String location;
            @Expose
            private String nickname;
            @Expose
            private String signature;

            public String getAvatar() {
                return avatar;
            }

            public String getBackground() {
                return background;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getLocation() {
                return location;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSignature() {
                return signature;
            }
        }
    }
}
