/*
 * Generic callback handing two values, of types T and V, between screens.
 */
package com.alvovik.zhangshangxian.utils;

//界面传值回调。
public interface SingleCallback<T, V> {

    void onSingleCallback(T data1, V data2);
}
