/*
 * Parses a list of hot topic entries (hot, id, topic) that also serve as rows in a multi-item
 * list. The row type comes from the itemtype field, which either arrives in the JSON or is set
 * afterwards through setItemtype. A caller can therefore mark entries for a different layout
 * before handing them to an adapter. An entry whose JSON lacks itemtype and is never set gets type
 * 0.
 */
package com.alvovik.zhangshangxian.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import java.util.List;

public class HotHelpBean {
    @Expose
    private List<HotHelpBean.DataBean> data;

    public List<HotHelpBean.DataBean> getData() {
        return data;
    }

    public static class DataBean implements MultiItemEntity {
        @Expose
        private String hot;
        @Expose
        private String id;
        @Expose
        private int itemtype;
        @Expose
        private String topic;

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getId() {
            return id;
        }

        public void setItemtype(int itemtype) {
            this.itemtype = itemtype;
        }

        public String getTopic() {
            return topic;
        }

        @Override
        public int getItemType() {
            return itemtype;
        }
    }
}
