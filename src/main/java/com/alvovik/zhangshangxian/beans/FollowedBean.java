/*
 * BaseBean response whose data holds a single integer follow, which reads as 0 when the key is
 * missing.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;

public class FollowedBean extends BaseBean {
    @Expose
    private FollowedBean.DataBean data;

    public FollowedBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private int follow;

        public int getFollow() {
            return follow;
        }
    }
}
