/*
 * Final utility class whose only method, getFile, performs no work.
 */
package com.alvovik.zhangshangxian.utils;

public final class FileName {
    public static void getFile() {
    }
}
