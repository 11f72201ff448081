/*
 * Empty but Serializable, so instances can still go in an Intent extra.
 */
package com.alvovik.zhangshangxian.bean;

import java.io.Serializable;

public class BBSnewsData implements Serializable {
}
