package com.alvovik.zhangshangxian.bean;



/**
 * Only BaseBean's error fields; it declares nothing of its own.
 */
public class SeachHotListBean extends BaseBean {
}
