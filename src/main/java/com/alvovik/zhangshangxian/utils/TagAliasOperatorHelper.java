package com.alvovik.zhangshangxian.utils;

/**
 * Sequence numbers for JPush alias and tag calls; each call takes the next one.
 */
public class TagAliasOperatorHelper {
    public static int sequence = 1;
}
