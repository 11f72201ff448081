package com.alvovik.zhangshangxian.bean;



/**
 * Extends BaseBean with no additions, so only the error fields are mapped.
 */
public class PhoneregBean extends BaseBean {
}
