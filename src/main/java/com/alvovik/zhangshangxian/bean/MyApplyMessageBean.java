/*
 * An empty Serializable class with no fields or methods.
 */
package com.alvovik.zhangshangxian.bean;

import java.io.Serializable;

public class MyApplyMessageBean implements Serializable{
}
