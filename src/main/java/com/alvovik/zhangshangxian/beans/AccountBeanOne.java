/*
 * Holds an error code and one AccountBean read from JSON, without extending BaseBean; it has
 * getters only.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class AccountBeanOne {

	@Expose
	private int error;

	public int getError() {
		return error;
	}

	@Expose
	private AccountBean data;

	public AccountBean getData() {
		return data;
	}
}
