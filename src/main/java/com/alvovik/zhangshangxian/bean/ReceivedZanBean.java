/*
 * Same shape as ReceivedCommentBean, except that its data list holds ReceivedzanData items,
 * spelled with a lower-case z.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ReceivedZanBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @Expose
    private List<ReceivedzanData> data;

    public List<ReceivedzanData> getData() {
        return data;
    }

    public void setData(List<ReceivedzanData> data) {
        this.data = data;
    }

}
