/*
 * Holds a parsed response whose data carries a header object (spiecl) and a list of titled groups,
 * each holding entries of the HomeListitemInfo shape. Groups plug into the
 * BaseRecyclerViewAdapterHelper expandable list through AbstractExpandableItem and
 * MultiItemEntity.
 */
package com.alvovik.zhangshangxian.beans;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import java.util.List;

public class SpecialBean {
    @Expose
    private SpecialBean.DataBean data;

    public SpecialBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private List<SpecialBean.DataBean.ItemsBean> items;
        @Expose
        private SpecialBean.DataBean.SpieclBean spiecl;

        public List<SpecialBean.DataBean.ItemsBean> getItems() {
            return items;
        }

        public SpecialBean.DataBean.SpieclBean getSpiecl() {
            return spiecl;
        }

        public static class ItemsBean extends AbstractExpandableItem<ItemsBean.ListsBean> implements MultiItemEntity {
            /**
             * lists is this class's own field, separate from the child list kept by
             * AbstractExpandableItem, so parsing lists alone gives the base class no children to
             * expand.
             */
            @Expose
            private List<SpecialBean.DataBean.ItemsBean.ListsBean> lists;
            @Expose
            private String title;

            public List<SpecialBean.DataBean.ItemsBean.ListsBean> getLists() {
                return lists;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Level 0 places every group at the top of the expandable tree.
             */
            @Override
            public int getLevel() {
                return 0;
            }
            
            /**
             * Every group reports view type 0, so an adapter sees one kind of group row.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * Adds nothing to HomeListitemInfo; it only gives the group's children their own
             * nested type for the generic base.
             */
            public static class ListsBean extends HomeListitemInfo {
            }
        }

        public static class SpieclBean {
            @Expose
            private String add_time;
            @Expose
            private String litpic;
            @Expose
            private String seo_description;
            @Expose
            private String title;

            public String getAdd_time() {
                return add_time;
            }

            public String getLitpic() {
                return litpic;
            }

            public String getSeo_description() {
                return seo_description;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
