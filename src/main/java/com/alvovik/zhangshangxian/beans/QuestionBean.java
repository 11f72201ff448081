/*
 * Parses a list of question entries, each with an id, content text, a media list and a list of
 * AskBean entries. Either list stays null rather than empty when its key is missing, so check
 * before iterating.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class QuestionBean {
    @Expose
    private List<QuestionBean.DataBean> data;

    public List<QuestionBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private List<AskBean> ask;
        @Expose
        private String content;
        @Expose
        private String id;
        @Expose
        private List<MediaBean> media;

        public List<AskBean> getAsk() {
            return ask;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public List<MediaBean> getMedia() {
            return media;
        }
    }
}
