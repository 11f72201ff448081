/*
 * Empty Serializable subtype of BaseNewsData that gives Bugua news items their own type.
 */
package com.alvovik.zhangshangxian.bean;

import java.io.Serializable;

public class BuguaNewsData extends BaseNewsData implements Serializable{


}
