/*
 * One page of EmotionBean items, keyed pagedata in JSON but reached through getData and setData,
 * so callers never see that key name.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class EmotionPageBean implements Serializable {

	private static final long serialVersionUID = 2L;

	@Expose
	private List<EmotionBean> pagedata;

	public List<EmotionBean> getData() {
		return pagedata;
	}

	public void setData(List<EmotionBean> pagedata) {
		this.pagedata = pagedata;
	}
}
