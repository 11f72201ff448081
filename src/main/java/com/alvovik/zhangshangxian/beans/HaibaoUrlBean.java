/*
 * Wraps a response whose data is a UrlData object holding a sharePoster string and an id.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

public class HaibaoUrlBean extends BaseBean {


	@Expose
	public UrlData data;

	public UrlData getData() {
		return data;
	}

	/**
	 * UrlData is a non-static inner class, so each instance belongs to an enclosing HaibaoUrlBean;
	 * its fields are public as well as having getters.
	 */
	public class UrlData{
		@Expose
		public String sharePoster;

		public String getSharePoster() {
			return sharePoster;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		@Expose
		public String id;

	}


}
