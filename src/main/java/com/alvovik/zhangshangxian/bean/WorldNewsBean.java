/*
 * Reply wrapper whose @Expose data field is a list of WorldnewsData directly, with no parent
 * object between.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class WorldNewsBean extends BaseBean{
	
	@Expose
	private List<WorldnewsData> data;

	public List<WorldnewsData> getData() {
		return data;
	}

	public void setData(List<WorldnewsData> data) {
		this.data = data;
	}
	
}
