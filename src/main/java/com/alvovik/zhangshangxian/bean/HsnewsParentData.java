/*
 * Page payload that adds an @Expose list of HsnewsData items to BaseData, with serialVersionUID
 * fixed at 1.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class HsnewsParentData extends BaseData{
	
	private static final long serialVersionUID = 1L;
	@Expose
	private List<HsnewsData> list;
	
	
	
	public List<HsnewsData> getList() {
		return list;
	}
	public void setList(List<HsnewsData> list) {
		this.list = list;
	}
	
}
