/*
 * Top level of a two-level list: data holds EmotionPageBean pages, and each page in turn holds a
 * list of EmotionBean items.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class EmotionData implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	private List<EmotionPageBean> data;

	public List<EmotionPageBean> getData() {
		return data;
	}

	public void setData(List<EmotionPageBean> data) {
		this.data = data;
	}
}
