/*
 * Declares one private username field with no accessors and no @Expose annotation.
 */
package com.alvovik.zhangshangxian.bean;

import java.io.Serializable;

public class MyApplyMessageData implements Serializable{
private String username;
}
