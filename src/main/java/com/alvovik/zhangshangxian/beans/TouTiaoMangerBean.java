/*
 * Models a manager list response on top of BaseBean, with create and list read from inside the
 * data object rather than from the top level.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

import java.util.List;

public class TouTiaoMangerBean extends BaseBean {

    /**
     * list : [{"id":2,"top_name":"头条号11","auth":"","logo":"","status":0,"auth_type":0},{"id":3,"top_name":"头条号344444","auth":"均读官方","logo":"/uploads/userface/20170303/b977f4a41aaca6b8.png","status":3,"auth_type":1}]
     * create : 2
     */

    @Expose
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested so Gson can instantiate it without a TouTiaoMangerBean; create is an int and
     * list holds TouTiaoUserBean entries.
     */
    public static class DataBean {
        @Expose
        private int create;
        @Expose
        private List<TouTiaoUserBean> list;

        public int getCreate() {
            return create;
        }

        public void setCreate(int create) {
            this.create = create;
        }

        public List<TouTiaoUserBean> getList() {
            return list;
        }

        public void setList(List<TouTiaoUserBean> list) {
            this.list = list;
        }
    }
}
