/*
 * Declares nothing beyond BaseBean, so only errmsg and error are read.
 */
package com.alvovik.zhangshangxian.bean;



public class EditavatarBean extends BaseBean {
}
