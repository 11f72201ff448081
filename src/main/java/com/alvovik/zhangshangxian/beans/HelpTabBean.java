/*
 * Parses a tab list response where each tab entry carries column, pid, pinyin and type strings
 * plus its own list of Steps, each a name and step pair, so a tab and its sub-options arrive in
 * one document.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class HelpTabBean {
    @Expose
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String column;
        @Expose
        private String pid;
        @Expose
        private String pinyin;
        /**
         * Stays null, not an empty list, when the tab entry has no steps key, so check it before
         * iterating.
         */
        @Expose
        private List<HelpTabBean.Steps> steps;
        @Expose
        private String type;

        public String getColumn() {
            return column;
        }

        public String getPid() {
            return pid;
        }

        public String getPinyin() {
            return pinyin;
        }

        public List<HelpTabBean.Steps> getSteps() {
            return steps;
        }

        public String getType() {
            return type;
        }
    }

    public static class Steps {
        @Expose
        private String name;
        @Expose
        private String step;

        public String getName() {
            return name;
        }

        public String getStep() {
            return step;
        }
    }
}
