/*
 * Only BaseBean's errmsg and error; it declares no fields of its own.
 */
package com.alvovik.zhangshangxian.bean;



public class FormBean extends BaseBean {
}
