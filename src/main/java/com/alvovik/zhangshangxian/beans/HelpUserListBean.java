/*
 * Wraps a response whose data holds a count and a list of HelpInfoBean posts; count is read as
 * sent and is not checked against the list size.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class HelpUserListBean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private int count;
        @Expose
        private List<HelpInfoBean> lists;

        public int getCount() {
            return count;
        }

        public List<HelpInfoBean> getLists() {
            return lists;
        }
    }
}
