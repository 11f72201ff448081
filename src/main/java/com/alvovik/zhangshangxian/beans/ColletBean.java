/*
 * Gson-mapped BaseBean response whose data holds a single integer collect; getData returns null
 * when the JSON has no data object.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;

public class ColletBean extends BaseBean {
    @Expose
    private ColletBean.DataBean data;

    public ColletBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private int collect;

        public int getCollect() {
            return collect;
        }
    }
}
