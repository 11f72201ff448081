/*
 * Parses an error code and a nested data object whose css member carries four strings: platform,
 * version, cssurl and cssname. ScoureBean and Cssdata are non-static inner classes, so each
 * instance keeps a reference to its enclosing object. Only getters exist, so the values come
 * solely from parsing.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class H5ScoureBean implements Serializable {
    @Expose
    private int error;
    @Expose
    private ScoureBean data;

    public int getError() {
        return error;
    }

    public ScoureBean getData() {
        return data;
    }

    public class ScoureBean implements Serializable {
        @Expose
        private Cssdata css;

        public Cssdata getCss() {
            return css;
        }

        /**
         * Serializable like its outer classes, which matters because serializing an inner instance
         * also writes the enclosing objects it references.
         */
        public class Cssdata implements Serializable {
            @Expose
            private String platform;
            @Expose
            private String version;
            @Expose
            private String cssurl;
            @Expose
            private String cssname;

            public String getPlatform() {
                return platform;
            }

            public String getVersion() {
                return version;
            }

            public String getCssurl() {
                return cssurl;
            }

            public String getCssname() {
                return cssname;
            }
        }
    }
}
