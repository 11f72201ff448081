/*
 * Page payload that adds an @Expose list of LifenewsData items to BaseData, with serialVersionUID
 * fixed at 1.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class LifenewsParentData extends BaseData{
	
	
	private static final long serialVersionUID = 1L;
	@Expose
	private List<LifenewsData> list;

	public List<LifenewsData> getList() {
		return list;
	}

	public void setList(List<LifenewsData> list) {
		this.list = list;
	}
	
	
}
