/*
 * Parses an error code and a data object that carries a single id. favordata is a non-static inner
 * class, so each instance keeps a reference to its enclosing FavorBean.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FavorBean implements Serializable {

    @Expose
    private int error;
    @Expose
    private favordata data;

    public int getError() {
        return error;
    }

    public favordata getData() {
        return data;
    }

    public class favordata implements Serializable {
        @Expose
        private int id;

        public int getId() {
            return id;
        }
    }
}
