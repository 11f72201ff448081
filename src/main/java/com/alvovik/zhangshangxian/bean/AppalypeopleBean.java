/*
 * Gson response listing users under "data", each with a user id, name, avatar and num value, all
 * kept as strings.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AppalypeopleBean implements Serializable {
    public List<AppalypeopleData> getData() {
        return data;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to an outer
     * AppalypeopleBean. Creating one in code needs an outer instance.
     */
    public class AppalypeopleData implements Serializable {

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public String getNum() {
            return num;
        }

        public String getAvatar() {
            return avatar;
        }

        @Expose
        private String userid;
        @Expose
        private String username;
        @Expose
        private String num;
        @Expose
        private String avatar;
    }

    @Expose
    private List<AppalypeopleData> data;
}
