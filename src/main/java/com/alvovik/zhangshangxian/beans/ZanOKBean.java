/*
 * Holds a parsed response whose data carries one zan int, read as 0 when the key is absent.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;

public class ZanOKBean extends BaseBean {
    @Expose
    private ZanOKBean.DataBean data;

    public ZanOKBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private int zan;

        public int getZan() {
            return zan;
        }
    }
}
