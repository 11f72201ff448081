/*
 * Wraps a data list of LocListitemInfo entries; the list stays null when the key is missing.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class LocListListBean {
    @Expose
    private List<LocListitemInfo> data;

    public List<LocListitemInfo> getData() {
        return data;
    }
}
