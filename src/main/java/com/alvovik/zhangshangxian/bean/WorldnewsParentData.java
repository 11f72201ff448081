/*
 * Page payload that adds an @Expose list of WorldnewsData items to BaseData, with serialVersionUID
 * fixed at 1.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class WorldnewsParentData extends BaseData{
	

	private static final long serialVersionUID = 1L;
	@Expose
	private List<WorldnewsData> list;
	public List<WorldnewsData> getList() {
		return list;
	}
	public void setList(List<WorldnewsData> list) {
		this.list = list;
	}
	
	

}
