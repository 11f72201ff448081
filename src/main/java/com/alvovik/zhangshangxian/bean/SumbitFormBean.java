/*
 * Adds nothing to BaseBean and only gives that type a separate name.
 */
package com.alvovik.zhangshangxian.bean;



public class SumbitFormBean extends BaseBean {
}
