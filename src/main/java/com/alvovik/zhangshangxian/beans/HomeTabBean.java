/*
 * Extends BaseBean with a list of home tabs, each a column, pid, pinyin and type string. It
 * matches the tab entries in HelpTabBean except that it has no steps list.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;
import java.util.List;

public class HomeTabBean extends BaseBean {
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
         * Kept as a string, so any numeric comparison needs a parse first.
         */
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

        public String getType() {
            return type;
        }
    }
}
