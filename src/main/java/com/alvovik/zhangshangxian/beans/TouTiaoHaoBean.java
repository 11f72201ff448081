/*
 * Holds a parsed data object with a create int, 0 when absent, and a lists array of ToutiaoInfo
 * entries, null when absent.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class TouTiaoHaoBean {
    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private int create;
        @Expose
        private List<ToutiaoInfo> lists;

        public int getCreate() {
            return create;
        }

        public List<ToutiaoInfo> getLists() {
            return lists;
        }
    }
}
