/*
 * Wraps a response whose data payload is a single HomeListitemInfo row.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

public class ImageNewBean extends BaseBean{


@Expose
    private HomeListitemInfo data;

    public HomeListitemInfo getData() {
        return data;
    }
}
