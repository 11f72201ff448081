/*
 * Parses a list of live feed entries with content, id, showtime and media. Each entry is a list
 * row whose type comes straight from the itemType key in the JSON, with no setter, so the response
 * alone decides the layout and a missing key gives type 0.
 */
package com.alvovik.zhangshangxian.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import java.util.List;

public class LiveBean {
    @Expose
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements MultiItemEntity {
        @Expose
        private String content;
        @Expose
        private String id;
        @Expose
        private int itemType;
        @Expose
        private List<MediaBean> media;
        @Expose
        private String showtime;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public int getItemType() {
            return itemType;
        }

        public List<MediaBean> getMedia() {
            return media;
        }

        public String getShowtime() {
            return showtime;
        }
    }
}
