/*
 * Builds a list holding the same image URL string size times, with a getter and a setter that
 * replaces the whole list.
 */
package com.alvovik.zhangshangxian.test1;

import java.util.ArrayList;
import java.util.List;

public class TestData {
	private List<String> urlStrings = new ArrayList<String>();
	
	public TestData(int size) {
		for(int i=0;i<size;i++){
			urlStrings.add("http://iphoto.ipeen.com.tw/photo/comment/201006/cgm368329b10f5acdec7a24daf29e66f7d7899.jpg");
		}
	}
	
	public List<String> getUrlStrings() {
		return urlStrings;
	}

	public void setUrlStrings(List<String> urlStrings) {
		this.urlStrings = urlStrings;
	}
	
}
