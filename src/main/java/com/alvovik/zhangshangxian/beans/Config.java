/*
 * Holds app settings read from JSON: a domain string, two upload time limits and a nested
 * Index_head object. It does not extend BaseBean, and every field has a getter and a setter, so
 * values can also be set in code.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

public class Config {

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public int getUploadVideo_limit_time() {
		return uploadVideo_limit_time;
	}

	public void setUploadVideo_limit_time(int uploadVideo_limit_time) {
		this.uploadVideo_limit_time = uploadVideo_limit_time;
	}

	public int getUploadminiVideo_limit_time() {
		return uploadminiVideo_limit_time;
	}

	public void setUploadminiVideo_limit_time(int uploadminiVideo_limit_time) {
		this.uploadminiVideo_limit_time = uploadminiVideo_limit_time;
	}

	@Expose
	private String domain;//域名
	@Expose
	private int uploadVideo_limit_time;//上传视频限制时间
	@Expose
	private int uploadminiVideo_limit_time;//上传小视频限制时间
	@Expose
	private Index_head index_head;

	public Index_head getIndex_head() {
		return index_head;
	}

	public void setIndex_head(Index_head index_head) {
		this.index_head = index_head;
	}
}
