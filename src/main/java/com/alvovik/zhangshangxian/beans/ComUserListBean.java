/*
 * Holds a CommentBean list under the JSON key lists and a separate count. The count is read from
 * JSON, not computed from the list size.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

import java.util.List;

public class ComUserListBean extends BaseBean {



	@Expose
	private List<CommentBean> lists;
	@Expose
	private int count;

	public List<CommentBean> getLists() {
		return lists;
	}

	public int getCount() {
		return count;
	}





}
