/*
 * Reply wrapper whose @Expose data field is a list of LifenewsData directly, with no parent object
 * between.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class LifeNewsBean extends BaseBean{
	
	@Expose
	private List<LifenewsData> data;

	public List<LifenewsData> getData() {
		return data;
	}

	public void setData(List<LifenewsData> data) {
		this.data = data;
	}
	
	
}
