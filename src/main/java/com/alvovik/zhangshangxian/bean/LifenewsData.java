/*
 * Empty subtype of BaseNewsData that gives life news items their own type.
 */
package com.alvovik.zhangshangxian.bean;

public class LifenewsData extends BaseNewsData{

}
