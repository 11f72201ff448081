/*
 * Wraps a response whose data payload is a list of ZansBean entries; it also implements
 * Serializable, so Java serialization writes the list, and its elements must be serializable too.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ZansData extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @Expose
    private List<ZansBean> data;

	

	public List<ZansBean> getData() {
		return data;
	}

	public void setData(List<ZansBean> data) {
		this.data = data;
	}


}
