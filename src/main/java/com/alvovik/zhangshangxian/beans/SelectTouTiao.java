/*
 * Wraps the id found at data.current in a response; reaching it takes
 * getData().getCurrent().getId(), and either outer object may be null if its key is missing.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class SelectTouTiao {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private CurrentBean current;

        public CurrentBean getCurrent() {
            return current;
        }

        public static class CurrentBean {
            @Expose
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
