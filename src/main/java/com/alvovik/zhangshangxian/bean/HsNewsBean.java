/*
 * Reply wrapper that adds one HsnewsParentData, marked @Expose for Gson, as data on top of
 * BaseBean.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class HsNewsBean extends BaseBean{	
	@Expose
	private HsnewsParentData data;

	

	public HsnewsParentData getData() {
		return data;
	}

	public void setData(HsnewsParentData data) {
		this.data = data;
	}
	
}
