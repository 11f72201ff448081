/*
 * Extends BaseBean with a list of groups, each holding an authType string and a list of ListsBean
 * entries with id, logo, rank, top_name and an integer auth_type. The group's authType is a string
 * while each entry's auth_type is an int, so comparing the two needs a conversion. rank is a
 * string too, so sorting by it as text would put "10" before "9".
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;
import java.util.List;

public class HshelpIdBean extends BaseBean {
    @Expose
    private List<HshelpIdBean.DataBean> data;

    public List<HshelpIdBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private String authType;
        @Expose
        private List<HshelpIdBean.DataBean.ListsBean> lists;

        public String getAuthType() {
            return authType;
        }

        public List<HshelpIdBean.DataBean.ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            @Expose
            private int auth_type;
            @Expose
            private String id;
            @Expose
            private String logo;
            @Expose
            private String rank;
            @Expose
            private String top_name;

            public int getAuth_type() {
                return auth_type;
            }

            public String getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getRank() {
                return rank;
            }

            public String getTop_name() {
                return top_name;
            }
        }
    }
}
