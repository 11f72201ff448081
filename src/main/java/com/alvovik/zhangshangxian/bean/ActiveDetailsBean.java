/*
 * Gson wrapper whose "data" key holds one activity's full details.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ActiveDetailsBean implements Serializable{

    public ActiveDetailsData getData() {
        return data;
    }
    @Expose
    private ActiveDetailsData data;
}
