/*
 * Wraps a response whose data key is a list of step entries, each holding content, a showtime
 * string and a step label, all kept as strings with no parsing or checking.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class HelpStepBean {
    @Expose
    private List<HelpStepBean.DataBean> data;

    public List<HelpStepBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String content;
        @Expose
        private String showtime;
        @Expose
        private String step;

        public String getContent() {
            return content;
        }

        public String getShowtime() {
            return showtime;
        }

        public String getStep() {
            return step;
        }
    }
}
