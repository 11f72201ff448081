/*
 * Wraps a response whose data payload is a single UserSelfData object, on top of BaseBean.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class UserSelfBean extends BaseBean{
	@Expose
	private UserSelfData data;

	public UserSelfData getData() {
		return data;
	}

	public void setData(UserSelfData data) {
		this.data = data;
	}
}
