/*
 * Page payload that adds an @Expose list of BuguaNewsData items to BaseData, with serialVersionUID
 * fixed at 1.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class BuguaNewsParentBean extends BaseData{

	private static final long serialVersionUID = 1L;
	@Expose
	private List<BuguaNewsData> list;

	public List<BuguaNewsData> getList() {
		return list;
	}

	public void setList(List<BuguaNewsData> list) {
		this.list = list;
	}
	
	
}
