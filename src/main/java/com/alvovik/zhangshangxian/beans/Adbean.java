/*
 * Maps a response holding a list of DataBean entries. Each entry has a title, picture, links, a
 * media list and several integer type codes read from JSON. DataBean has only getters, so its
 * values come from Gson filling the fields by reflection.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

import java.util.List;

public class Adbean extends BaseBean  {


	@Expose

	private List<DataBean> data;


	public static class DataBean {

		@Expose
		private String links;

		public String getAndApp() {
			return andApp;
		}

		@Expose
		private String andApp;

		public int getMediaType() {
			return mediaType;
		}

		/**
		 * mediaType and media_type are two separate fields bound to two different JSON keys; a
		 * value in one is not copied into the other.
		 */
		@Expose
		private int mediaType;
		@Expose
		private String id;

		@Expose
		private int media_type;

		@Expose
		private String title;
		@Expose
		private String litpic;

		@Expose
		private String aid;
		@Expose
		private String source;
		@Expose
		private String pid;
		@Expose
		private int type;
		@Expose
		private int ad_channel;
		@Expose
		private int showtype;
		@Expose
		private int channel;


		public int getSort_order() {
			return sort_order;
		}

		@Expose
		private int sort_order;
		@Expose
		private int duration;
		/**
		 * Stays null when the JSON has no media key, because Gson leaves absent fields at their
		 * default.
		 */
		@Expose
		private List<MediaBean> media;

		public String getPid() {
			return pid;
		}

		public int getType() {
			return type;
		}

		public int getAd_channel() {
			return ad_channel;
		}


		public List<MediaBean> getMedia() {
			return media;
		}

		public String getId() {
			return id;
		}

		public int getMedia_type() {
			return media_type;
		}

		public String getTitle() {
			return title;
		}

		public String getLinks() {
			return links;
		}




		public String getLitpic() {
			return litpic;
		}

		public String getAid() {
			return aid;
		}

		public int getShowtype() {
			return showtype;
		}

		public String getSource() {
			return source;
		}

		public int getDuration() {
			return duration;
		}

		public int getChannel() {
			return channel;
		}
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}
}
