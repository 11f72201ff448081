/*
 * Empty subtype of BaseNewsData that gives world news items their own type.
 */
package com.alvovik.zhangshangxian.bean;

public class WorldnewsData extends BaseNewsData{	

}
