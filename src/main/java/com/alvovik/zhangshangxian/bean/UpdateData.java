/*
 * Gson-mapped update payload with version and limitVersion strings, a description, a url, a pksize
 * string and an integer update field, plus a nested config. The config holds two integer upload
 * time limits and an index_head block of image and color strings. Gson fills the chain data, then
 * config, then index_head, and any level missing from the JSON stays null, so a caller walking
 * getConfig().getIndex_head() must check each step.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class UpdateData {
    @Expose
    private UpdateData.ConfigBean config;
    @Expose
    private String description;
    @Expose
    private String limitVersion;
    /**
     * Kept as a String, so any formatting of the size or parsing it as a number is left to the
     * caller.
     */
    @Expose
    private String pksize;
    /**
     * Primitive int, so an absent key reads back as 0 and cannot be told apart from an explicit 0.
     */
    @Expose
    private int update;
    @Expose
    private String url;
    @Expose
    private String version;

    public UpdateData.ConfigBean getConfig() {
        return config;
    }

    public String getDescription() {
        return description;
    }

    public String getLimitVersion() {
        return limitVersion;
    }

    public String getPksize() {
        return pksize;
    }

    public int getUpdate() {
        return update;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public static class ConfigBean {
        @Expose
        private UpdateData.ConfigBean.IndexHeadBean index_head;
        @Expose
        private int uploadVideo_limit_time;
        @Expose
        private int uploadminiVideo_limit_time;

        public UpdateData.ConfigBean.IndexHeadBean getIndex_head() {
            return index_head;
        }

        public int getUploadVideo_limit_time() {
            return uploadVideo_limit_time;
        }

        public int getUploadminiVideo_limit_time() {
            return uploadminiVideo_limit_time;
        }

        public static class IndexHeadBean {
            @Expose
            private String backgroundImg;
            @Expose
            private String fontColor;
            @Expose
            private String hoverColor;
            @Expose
            private String searchImgHD;

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public String getFontColor() {
                return fontColor;
            }

            public String getHoverColor() {
                return hoverColor;
            }

            public String getSearchImgHD() {
                return searchImgHD;
            }
        }
    }
}
