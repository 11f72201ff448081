/*
 * Reply wrapper that adds one BuguaNewsParentBean, marked @Expose for Gson, as data on top of
 * BaseBean.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class BuguaNewsBean extends BaseBean{	
	@Expose
	private BuguaNewsParentBean data;

	public BuguaNewsParentBean getData() {
		return data;
	}

	public void setData(BuguaNewsParentBean data) {
		this.data = data;
	}
	
}
