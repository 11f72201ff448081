/*
 * Wraps a response whose data payload is a list of NewHaibaoBean entries, read through one getter.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

import java.util.List;

public class HaiBaoData extends BaseBean {



	@Expose
	private List<NewHaibaoBean> data;

	public List<NewHaibaoBean> getData() {
		return data;
	}
}
