/*
 * Wraps a response whose data payload is a list of TouTiaoUserBean entries; a setter lets the list
 * be replaced after parsing.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

import java.util.List;

public class AddUserBean extends BaseBean {



	@Expose
	private List<TouTiaoUserBean> data;

	public List<TouTiaoUserBean> getData() {
		return data;
	}

	public void setData(List<TouTiaoUserBean> data) {
		this.data = data;
	}


}
