/*
 * Wraps a response whose data payload is the list of AllBeanData feed items; it has a getter and
 * no setter.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

import java.util.List;

public class AllBeanList extends BaseBean{


	public List<AllBeanData> getData() {
		return data;
	}

	@Expose
	private List<AllBeanData> data;
}
