/*
 * Reply wrapper whose @Expose data field is a plain list of BaseBannerData entries, added to
 * BaseBean.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class WorldbannerBean extends BaseBean{

	@Expose
	private List<BaseBannerData> data;

	public List<BaseBannerData> getData() {
		return data;
	}

	public void setData(List<BaseBannerData> data) {
		this.data = data;
	}
	
}
