/*
 * Adds nothing to BaseBean, so only errmsg and error are mapped.
 */
package com.alvovik.zhangshangxian.bean;



public class ActiveCommentBean extends BaseBean {
}
