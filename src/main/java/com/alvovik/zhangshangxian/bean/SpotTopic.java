/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.alvovik.zhangshangxian.bean;



public class SpotTopic {
}
