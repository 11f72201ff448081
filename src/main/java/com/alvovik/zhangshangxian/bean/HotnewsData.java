/*
 * Adds nothing to BaseNewsData; it only gives that shape the separate name used in
 * HotnewsParentData's list.
 */
package com.alvovik.zhangshangxian.bean;

public class HotnewsData extends BaseNewsData {


}
