/*
 * Empty Serializable subtype of BaseNewsData that gives Hs news items their own type.
 */
package com.alvovik.zhangshangxian.bean;

import java.io.Serializable;

public class HsnewsData extends BaseNewsData implements Serializable {

}
