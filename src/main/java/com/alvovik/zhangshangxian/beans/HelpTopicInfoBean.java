/*
 * Extends BaseBean with a data object that pairs one TopicBean with the list of HelpInfoBean posts
 * under it, so a topic and its posts come back in one response.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;
import java.util.List;

public class HelpTopicInfoBean extends BaseBean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private List<HelpInfoBean> lists;
        @Expose
        private TopicBean topic;

        public List<HelpInfoBean> getLists() {
            return lists;
        }

        public TopicBean getTopic() {
            return topic;
        }
    }
}
