/*
 * Wraps a response whose data payload is a list of HelpInfoBean entries, with a getter and a
 * setter.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

import java.util.List;

public class HelpListBean extends BaseBean{
	public List<HelpInfoBean> getData() {
		return data;
	}

	public void setData(List<HelpInfoBean> data) {
		this.data = data;
	}

	@Expose
	private List<HelpInfoBean> data;


}
