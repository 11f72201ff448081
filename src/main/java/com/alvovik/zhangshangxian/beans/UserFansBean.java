/*
 * Holds the data array of a response as a list of AccountBean.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class UserFansBean {
    @Expose
    private List<AccountBean> data;

    public List<AccountBean> getData() {
        return data;
    }
}
