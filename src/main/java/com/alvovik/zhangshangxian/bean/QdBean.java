/*
 * Has no fields at all, so mapping onto it keeps nothing.
 */
package com.alvovik.zhangshangxian.bean;



public class QdBean {
}
