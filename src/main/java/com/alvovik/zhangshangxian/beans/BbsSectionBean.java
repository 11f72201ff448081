package com.alvovik.zhangshangxian.beans;

/**
 * Declares an empty class with no fields or methods.
 */
public class BbsSectionBean {

}
