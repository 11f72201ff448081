/*
 * Models a JSON reply that holds an integer error code and an errmsg object, which Gson fills into
 * the nested ErrmsgBean. The errmsg key reaches the errmsgX field only through @SerializedName, so
 * the field can be renamed freely but the annotation value must keep matching the JSON key.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BingData {

    /**
     * Has a getter but no setter, so only Gson's reflection ever sets it.
     */
    @Expose
    private int error;
    @Expose
    @SerializedName("errmsg")
    private ErrmsgBean errmsgX;

    public int getError() {
        return error;
    }

    public ErrmsgBean getErrmsgX() {
        return errmsgX;
    }

    public void setErrmsgX(ErrmsgBean errmsgX) {
        this.errmsgX = errmsgX;
    }

    /**
     * Static nested, so it can be created without an enclosing BingData instance. Each of qq, wx
     * and wb is an int paired with a matching nickname string, and mobile stands alone as a
     * string. Unlike the outer class, every field here has a setter.
     */
    public static class ErrmsgBean {

        @Expose
        private int qq;
        @Expose
        private String qq_nickname;
        @Expose
        private int wx;
        @Expose
        private String wx_nickname;
        @Expose
        private int wb;
        @Expose
        private String wb_nickname;
        @Expose
        private String mobile;

        public int getQq() {
            return qq;
        }

        public void setQq(int qq) {
            this.qq = qq;
        }

        public String getQq_nickname() {
            return qq_nickname;
        }

        public void setQq_nickname(String qq_nickname) {
            this.qq_nickname = qq_nickname;
        }

        public int getWx() {
            return wx;
        }

        public void setWx(int wx) {
            this.wx = wx;
        }

        public String getWx_nickname() {
            return wx_nickname;
        }

        public void setWx_nickname(String wx_nickname) {
            this.wx_nickname = wx_nickname;
        }

        public int getWb() {
            return wb;
        }

        public void setWb(int wb) {
            this.wb = wb;
        }

        public String getWb_nickname() {
            return wb_nickname;
        }

        public void setWb_nickname(String wb_nickname) {
            this.wb_nickname = wb_nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
