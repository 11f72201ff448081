/*
 * Gson-mapped response extending BaseBean. Its data holds a title, seo_description,
 * sourceRealname, litpic, a list of content strings and a list of media entries, while a
 * limitWords integer sits at the top level beside data rather than inside it. Each MediasBean
 * entry carries desc, key and url strings, an integer type, and width and height as strings.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;
import java.util.List;

public class ArchiveBean extends BaseBean {
    @Expose
    private DataBean data;
    /**
     * Read from the top level of the response next to data, and 0 when the key is missing.
     */
    @Expose
    private int limitWords;

    public DataBean getData() {
        return data;
    }

    public int getLimitWords() {
        return limitWords;
    }

    public static class DataBean {
        @Expose
        private List<String> contents;
        @Expose
        private String litpic;
        @Expose
        private List<ArchiveBean.DataBean.MediasBean> medias;
        @Expose
        private String seo_description;
        @Expose
        private String sourceRealname;
        @Expose
        private String title;

        public List<String> getContents() {
            return contents;
        }

        public String getLitpic() {
            return litpic;
        }

        public List<ArchiveBean.DataBean.MediasBean> getMedias() {
            return medias;
        }

        public String getSeo_description() {
            return seo_description;
        }

        public String getSourceRealname() {
            return sourceRealname;
        }

        public String getTitle() {
            return title;
        }

        public static class MediasBean {
            @Expose
            private String desc;
            /**
             * width and height are Strings, so a caller computing an aspect ratio must parse them
             * first; for example, "640" and "480" give 640/480 ≈ 1.33. The caller must also handle
             * null or non-numeric text.
             */
            @Expose
            private String height;
            @Expose
            private String key;
            @Expose
            private int type;
            @Expose
            private String url;
            @Expose
            private String width;

            public String getDesc() {
                return desc;
            }

            public String getHeight() {
                return height;
            }

            public String getKey() {
                return key;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public String getWidth() {
                return width;
            }
        }
    }
}
