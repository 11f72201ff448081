/*
 * Adds to BaseBean a nested DataBean of four strings: day, gold, info and punchtext. gold arrives
 * as a string here, while LoginBean's DataBean keeps gold as an int, so parse it before comparing
 * or adding.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class HsdBean extends BaseBean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String day;
        @Expose
        private String gold;
        @Expose
        private String info;
        @Expose
        private String punchtext;

        public String getDay() {
            return day;
        }

        public String getGold() {
            return gold;
        }

        public String getInfo() {
            return info;
        }

        public String getPunchtext() {
            return punchtext;
        }
    }
}
