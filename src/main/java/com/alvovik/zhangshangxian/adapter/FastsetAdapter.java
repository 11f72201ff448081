/*
 * Binds a list of FastData posts to list rows, optionally led by one header row: a hot-theme
 * header when tabType is 1 or 2, and a user-profile header when tabType is 3. getItemViewType
 * picks one of eight row types from the tab and from each post's image count. For a lone image it
 * also parses and stores the width and height, which getView later reads to size the image.
 * getView inflates the matching layout only when no view is recycled, caches its children in a
 * ViewHolder, then fills them, wiring clicks to detail, comment, map and profile screens and
 * passing the caller's Handler to share and like requests. Header rows read hotThemes, hotTheme
 * and selfData, which the setters at the bottom supply without refreshing the list.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.CommentActivity;
import com.alvovik.zhangshangxian.activity.FastImageDetailsActivity;
import com.alvovik.zhangshangxian.activity.HotThemeDetailsActivity;
import com.alvovik.zhangshangxian.activity.HotThemeListActivity;
import com.alvovik.zhangshangxian.activity.MapDetailsActivity;
import com.alvovik.zhangshangxian.activity.UserSelfActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.FastData;
import com.alvovik.zhangshangxian.bean.FastImageData;
import com.alvovik.zhangshangxian.bean.HotThemeData;
import com.alvovik.zhangshangxian.bean.HotThemeParentData;
import com.alvovik.zhangshangxian.bean.UserSelfData;
import com.alvovik.zhangshangxian.bean.ZansBean;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.alnoto.view.NoScrollGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 快来
 * 
 */
public class FastsetAdapter extends BaseAdapter {

	/**
	 * Used for inflating layouts, resolving dimensions and colours, and as the starting context of
	 * every screen the rows open.
	 */
	private Context mContext;
	/**
	 * Held by reference, not copied, so changes the caller makes to this list show up at the next
	 * getView; post rows read it with the header offset already removed.
	 */
	private List<FastData> fastDatas;
	/**
	 * Comes from the owning screen: it is handed to every ZansAdapter2, receives the delayed share
	 * message and is passed to the like request.
	 */
	private Handler handler;
	/**
	 * Built once in the constructor: options for single post images, optionsUser for avatars and
	 * optionThemeLogo for hot-theme logos.
	 */
	private DisplayImageOptions options, optionsUser, optionThemeLogo;
	/**
	 * Only 1, 2 and 3 add a header row; any value other than 0 to 3 makes getCount return 0.
	 */
	private int tabType = 0;// 用于listView显示多类型item布局，0－无头部，1、2－热话题头部，3－用户信息头部
	/**
	 * Theme count as reported by setHotThemes; getView decides how many slots to fill from this
	 * value and reads hotThemes up to index 3, so it must not exceed the list size.
	 */
	private int hotThemesSize = 0;
	private List<HotThemeData> hotThemes;
	/**
	 * Single theme name shown in the header when tabType is 2.
	 */
	private String hotTheme = "";
	/**
	 * Profile shown in the tabType 3 header; while null, the header keeps whatever its texts last
	 * held.
	 */
	private UserSelfData selfData;

	/**
	 * Keeps the caller's list and handler as given and prepares the three image option sets; tab
	 * decides whether row 0 is a header, see getCount and getItemViewType.
	 */
	public FastsetAdapter(Context mContext, List<FastData> hotFastDatas,
			Handler handler, int tab) {
		this.mContext = mContext;
		this.handler = handler;
		this.fastDatas = hotFastDatas;
		this.tabType = tab;
		options = ImageUtil.imagesDeatailsOption(R.drawable.fast_one);
		optionThemeLogo = ImageUtil.listOption(R.drawable.hottheme_logo);
		optionsUser = ImageUtil.userImageOption();
	}

	/**
	 * Row count is the post count plus one header row for the header tabs.
	 */
	@Override
	public int getCount() {
		// Starts at 0 so an unrecognised tabType yields an empty list.
		int count = 0;
		if (tabType == 0) {
			count = fastDatas.size();
		} else if (tabType == 1 || tabType == 2 || tabType == 3) {
			// One extra row at position 0 for the header, e.g. 10 posts with tabType 3 give 11
			// rows.
			count = fastDatas.size() + 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the row id.
		return position;
	}

	/**
	 * Binds one row in three stages: builds or recovers the holder for the row type, fills the
	 * type-specific parts (image size, header slots, profile, image grid), and then, for post
	 * rows, the shared text, counters and click listeners.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Must run first: for single-image posts getItemViewType parses the size string and stores
		// w and h on the image, and setSize reads them further down.
		int type = getItemViewType(position);
		ViewHolder holder = null;
		// A view is built only when there is none to recycle; ListView reuses a view only for the
		// same type, so a recycled holder always has the fields this type needs.
		if (convertView == null) {
			holder = new ViewHolder();
			// Type 0 is a post without images, so no image grid or single image view is looked up.
			if (type == 0) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_fastest_nopic_item, null);
				holder.topImage = (ImageView) convertView
						.findViewById(R.id.ad_fastestnopic_topimage);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.ad_fastestnopic_fastestcontent);
				holder.comment = (ImageView) convertView
						.findViewById(R.id.ad_fastestnopic_comment);
				holder.shareLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestnopic_sharelayout);
				holder.zanLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestnopic_zanlayout);
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.ad_fastestnopic_fastesttime);
				holder.userAddress = (TextView) convertView
						.findViewById(R.id.ad_fastestnopic_fastestaddress);
				holder.commentCount = (TextView) convertView
						.findViewById(R.id.ad_fastestnopic_commentcount);
				holder.userImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestnopic_userimage);
				holder.username = (TextView) convertView
						.findViewById(R.id.ad_fastestnopic_username);
				holder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestnopic_commentlayout);
				holder.zanGridView = (GridView) convertView
						.findViewById(R.id.ad_fastestnopic_zangridview);
				// The child adapter keeps the holder's own likes list; each bind refills that list
				// in place and notifies this adapter.
				holder.zanAdapter2 = new ZansAdapter2(mContext,
						holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);
				holder.zanImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestnopic_zanimage);
				holder.zanCount = (TextView) convertView
						.findViewById(R.id.ad_fastestnopic_zancount);
			} else if (type == 1) {
				// Types 1 to 3 share the one-picture layout and differ only in how setSize shapes
				// the image.
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_fastest_onepic_item, null);
				holder.topImage = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_topimage);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastestcontent);
				holder.comment = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_comment);
				holder.shareLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_sharelayout);
				holder.zanLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_zanlayout);
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastesttime);
				holder.userAddress = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastestaddress);
				holder.commentCount = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_commentcount);
				holder.oneImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_image);
				holder.userImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_userimage);
				holder.username = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_username);
				holder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_commentlayout);
				holder.zanGridView = (GridView) convertView
						.findViewById(R.id.ad_fastestonepic_zangridview);
				holder.zanAdapter2 = new ZansAdapter2(mContext,
						holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);
				holder.zanImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_zanimage);
				holder.zanCount = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_zancount);

			} else if (type == 2) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_fastest_onepic_item, null);
				holder.topImage = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_topimage);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastestcontent);
				holder.comment = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_comment);
				holder.shareLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_sharelayout);
				holder.zanLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_zanlayout);
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastesttime);
				holder.userAddress = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastestaddress);
				holder.commentCount = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_commentcount);
				holder.oneImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_image);
				holder.userImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_userimage);
				holder.username = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_username);
				holder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_commentlayout);
				holder.zanGridView = (GridView) convertView
						.findViewById(R.id.ad_fastestonepic_zangridview);
				holder.zanAdapter2 = new ZansAdapter2(mContext,
						holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);
				holder.zanImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_zanimage);
				holder.zanCount = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_zancount);
			} else if (type == 3) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_fastest_onepic_item, null);
				holder.topImage = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_topimage);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastestcontent);
				holder.comment = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_comment);
				holder.shareLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_sharelayout);
				holder.zanLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_zanlayout);
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastesttime);
				holder.userAddress = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastestaddress);
				holder.commentCount = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_commentcount);
				holder.oneImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_image);
				holder.userImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_userimage);
				holder.username = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_username);
				holder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_commentlayout);
				holder.zanGridView = (GridView) convertView
						.findViewById(R.id.ad_fastestonepic_zangridview);
				holder.zanAdapter2 = new ZansAdapter2(mContext,
						holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);
				holder.zanImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_zanimage);
				holder.zanCount = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_zancount);
			} else if (type == 4) {
				// Types 4 and 5 share the multi-picture layout; type() below gives the grid 2 or 3
				// columns.
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_fastest_item, null);
				holder.topImage = (ImageView) convertView
						.findViewById(R.id.ad_fastest_topimage);
				holder.gridView = (NoScrollGridView) convertView
						.findViewById(R.id.ad_fastest_fastestgridview);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.ad_fastest_fastestcontent);
				holder.comment = (ImageView) convertView
						.findViewById(R.id.ad_fastest_comment);
				holder.shareLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastest_sharelayout);
				holder.zanLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastest_zanlayout);
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.ad_fastest_fastesttime);
				holder.userAddress = (TextView) convertView
						.findViewById(R.id.ad_fastest_fastestaddress);
				holder.commentCount = (TextView) convertView
						.findViewById(R.id.ad_fastest_commentcount);
				holder.userImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastest_userimage);
				holder.username = (TextView) convertView
						.findViewById(R.id.ad_fastest_username);
				holder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastest_commentlayout);
				// Same pattern as the likes grid: this adapter keeps the holder's fastImageDatas
				// list, which is refilled for every bound post.
				holder.noScrollGridAdapter = new FastestGridAdapter(mContext,
						holder.fastImageDatas);
				holder.gridView.setAdapter(holder.noScrollGridAdapter);

				// The column layout is set only when the view is created; a recycled view is only
				// reused for the same type, so it never needs resetting.
				type(type, holder.gridView);

				holder.zanGridView = (GridView) convertView
						.findViewById(R.id.ad_fastest_zangridview);
				holder.zanAdapter2 = new ZansAdapter2(mContext,
						holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);
				holder.zanImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastest_zanimage);
				holder.zanCount = (TextView) convertView
						.findViewById(R.id.ad_fastest_zancount);
			} else if (type == 5) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_fastest_item, null);
				holder.topImage = (ImageView) convertView
						.findViewById(R.id.ad_fastest_topimage);
				holder.gridView = (NoScrollGridView) convertView
						.findViewById(R.id.ad_fastest_fastestgridview);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.ad_fastest_fastestcontent);
				holder.comment = (ImageView) convertView
						.findViewById(R.id.ad_fastest_comment);
				holder.shareLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastest_sharelayout);
				holder.zanLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastest_zanlayout);
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.ad_fastest_fastesttime);
				holder.userAddress = (TextView) convertView
						.findViewById(R.id.ad_fastest_fastestaddress);
				holder.commentCount = (TextView) convertView
						.findViewById(R.id.ad_fastest_commentcount);
				holder.userImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastest_userimage);
				holder.username = (TextView) convertView
						.findViewById(R.id.ad_fastest_username);
				holder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastest_commentlayout);
				holder.noScrollGridAdapter = new FastestGridAdapter(mContext,
						holder.fastImageDatas);
				holder.gridView.setAdapter(holder.noScrollGridAdapter);

				type(type, holder.gridView);

				holder.zanGridView = (GridView) convertView
						.findViewById(R.id.ad_fastest_zangridview);
				holder.zanAdapter2 = new ZansAdapter2(mContext,
						holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);
				holder.zanImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastest_zanimage);
				holder.zanCount = (TextView) convertView
						.findViewById(R.id.ad_fastest_zancount);
			} else if (type == 6) {
				// Type 6 is the hot-theme header: a title, a "more" link and five slot layouts, of
				// which layouts 2 to 5 hold themes 0 to 3.
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_hotthemehead, null);
				holder.hotThemeTitle = (TextView) convertView
						.findViewById(R.id.ad_hottheme_themetitle);
				holder.hotThemeMore = (TextView) convertView
						.findViewById(R.id.ad_hottheme_thememore);
				holder.hotTheme1 = (TextView) convertView
						.findViewById(R.id.ad_hottheme_theme1);
				holder.hotTheme2 = (TextView) convertView
						.findViewById(R.id.ad_hottheme_theme2);
				holder.hotTheme3 = (TextView) convertView
						.findViewById(R.id.ad_hottheme_theme3);
				holder.hotTheme4 = (TextView) convertView
						.findViewById(R.id.ad_hottheme_theme4);
				holder.hotThemeCount1 = (TextView) convertView
						.findViewById(R.id.ad_hottheme_count1);
				holder.hotThemeCount2 = (TextView) convertView
						.findViewById(R.id.ad_hottheme_count2);
				holder.hotThemeCount3 = (TextView) convertView
						.findViewById(R.id.ad_hottheme_count3);
				holder.hotThemeCount4 = (TextView) convertView
						.findViewById(R.id.ad_hottheme_count4);
				holder.hotThemeLogo1 = (ImageView) convertView
						.findViewById(R.id.ad_hottheme_logo1);
				holder.hotThemeLogo2 = (ImageView) convertView
						.findViewById(R.id.ad_hottheme_logo2);
				holder.hotThemeLogo3 = (ImageView) convertView
						.findViewById(R.id.ad_hottheme_logo3);
				holder.hotThemeLogo4 = (ImageView) convertView
						.findViewById(R.id.ad_hottheme_logo4);
				holder.hotTheme1 = (TextView) convertView
						.findViewById(R.id.ad_hottheme_theme1);
				holder.hotTheme2 = (TextView) convertView
						.findViewById(R.id.ad_hottheme_theme2);
				holder.hotTheme3 = (TextView) convertView
						.findViewById(R.id.ad_hottheme_theme3);
				holder.hotTheme4 = (TextView) convertView
						.findViewById(R.id.ad_hottheme_theme4);
				holder.hotThemeLayout1 = (RelativeLayout) convertView
						.findViewById(R.id.hottheme_layout1);
				holder.hotThemeLayout2 = (RelativeLayout) convertView
						.findViewById(R.id.hottheme_layout2);
				holder.hotThemeLayout3 = (RelativeLayout) convertView
						.findViewById(R.id.hottheme_layout3);
				holder.hotThemeLayout4 = (RelativeLayout) convertView
						.findViewById(R.id.hottheme_layout4);
				holder.hotThemeLayout5 = (RelativeLayout) convertView
						.findViewById(R.id.hottheme_layout5);

			} else if (type == 7) {
				// Type 7 is the user-profile header, with two tab-like buttons and their
				// underlines.
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_userself_item, null);
				holder.ta_userIcon = (ImageView) convertView
						.findViewById(R.id.ad_userself_usericon);
				holder.ta_userName = (TextView) convertView
						.findViewById(R.id.ad_userself_username);
				holder.ta_userRegisterTiem = (TextView) convertView
						.findViewById(R.id.ad_userself_userregistertime);
				holder.ta_userZanCount = (TextView) convertView
						.findViewById(R.id.ad_userself_zancount);
				holder.ta_commentbtn = (TextView) convertView
						.findViewById(R.id.ad_userself_commentbtn);
				holder.ta_releasebtn = (TextView) convertView
						.findViewById(R.id.ad_userself_releasebtn);
				holder.ta_commentLine = convertView
						.findViewById(R.id.ad_userself_commentline);
				holder.ta_releaseLine = convertView
						.findViewById(R.id.ad_userself_releaseline);
			}
			// Caching the holder on the view lets the else branch skip every findViewById when the
			// view is recycled.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Header tabs push every post down one row, so position is turned back into an index into
		// fastDatas, e.g. row 3 in tabType 1 binds fastDatas.get(2); row 0 is the header and is
		// left alone.
		if ((tabType == 1 || tabType == 2 || tabType == 3) && position > 0) {
			position--;

			// 置顶
			if (tabType == 1) {
				// In tabType 1 the first three posts carry rank badges 1 to 3; later posts hide
				// the badge with INVISIBLE, so it keeps its space, and reset the drawable because
				// the view may come from a ranked row.
				if (position == 0) {
					holder.topImage.setVisibility(View.VISIBLE);
					holder.topImage.setBackgroundResource(R.drawable.xianchang_top1);
				} else if (position == 1) {
					holder.topImage.setVisibility(View.VISIBLE);
					holder.topImage.setBackgroundResource(R.drawable.xianchang_top2);
				} else if (position == 2) {
					holder.topImage.setVisibility(View.VISIBLE);
					holder.topImage.setBackgroundResource(R.drawable.xianchang_top3);
				} else {
					holder.topImage.setVisibility(View.INVISIBLE);
					holder.topImage.setBackgroundResource(R.drawable.xianchang_top1);
				}
			}
		}
		// Types 1 to 3 size the view from the first image's width and height, stored by
		// getItemViewType, before loading it.
		if (type == 1) {
			// 正方形
			setSize(position, type, holder.oneImageView,
					holder.oneImageView.getLayoutParams(), fastDatas
							.get(position).getImages().get(0).getW(),
					fastDatas.get(position).getImages().get(0).getH());
			// The placeholder is set first so a recycled view does not show the previous post's
			// picture while the new one loads.
			holder.oneImageView.setImageResource(R.drawable.fast_one);
			ImageLoadTypeUtil.displayImage(fastDatas.get(position).getImages()
					.get(0).getUrl(), holder.oneImageView, options);
		} else if (type == 2) {
			// 横向长方行、
			setSize(position, type, holder.oneImageView,
					holder.oneImageView.getLayoutParams(), fastDatas
							.get(position).getImages().get(0).getW(),
					fastDatas.get(position).getImages().get(0).getH());
			holder.oneImageView.setImageResource(R.drawable.fast_one);
			ImageLoadTypeUtil.displayImage(fastDatas.get(position).getImages()
					.get(0).getUrl(), holder.oneImageView, options);
		} else if (type == 3) {
			// 竖向长方
			setSize(position, type, holder.oneImageView,
					holder.oneImageView.getLayoutParams(), fastDatas
							.get(position).getImages().get(0).getW(),
					fastDatas.get(position).getImages().get(0).getH());
			holder.oneImageView.setImageResource(R.drawable.fast_one);
			ImageLoadTypeUtil.displayImage(fastDatas.get(position).getImages()
					.get(0).getUrl(), holder.oneImageView, options);
		} else if (type == 6) {
			// Only tabType 1 fills the slots from hotThemes; tabType 2 shows one fixed theme name
			// in the else branch.
			if (tabType == 1) {
				// Logo size in pixels, put into the image address built for counts 1 to 4.
				int logo = mContext.getResources().getDimensionPixelSize(
						R.dimen.theme_logo_size);
				// With n themes from 1 to 4, layouts 1 to n+1 are shown and the rest are GONE; a
				// count of 0 matches no branch and leaves slot visibility as last bound.
				if (hotThemesSize == 1) {
					holder.hotThemeLayout1.setVisibility(View.VISIBLE);
					holder.hotThemeLayout2.setVisibility(View.VISIBLE);
					holder.hotThemeLayout3.setVisibility(View.GONE);
					holder.hotThemeLayout4.setVisibility(View.GONE);
					holder.hotThemeLayout5.setVisibility(View.GONE);
					holder.hotThemeMore.setVisibility(View.GONE);
					holder.hotTheme1.setText(hotThemes.get(0).getName());
					holder.hotThemeCount1.setText("已经有"
							+ hotThemes.get(0).getJoinnum() + "人参与");
					ImageLoadTypeUtil.displayImage(
							hotThemes.get(0).getImage() + "@1e_" + logo + "w_"
									+ logo + "h_1c_0i_1o_90Q_1x.jpg",
							holder.hotThemeLogo1, optionThemeLogo);
				} else if (hotThemesSize == 2) {
					holder.hotThemeLayout1.setVisibility(View.VISIBLE);
					holder.hotThemeLayout2.setVisibility(View.VISIBLE);
					holder.hotThemeLayout3.setVisibility(View.VISIBLE);
					holder.hotThemeLayout4.setVisibility(View.GONE);
					holder.hotThemeLayout5.setVisibility(View.GONE);
					holder.hotThemeMore.setVisibility(View.GONE);
					holder.hotTheme1.setText(hotThemes.get(0).getName());
					holder.hotThemeCount1.setText("已经有"
							+ hotThemes.get(0).getJoinnum() + "人参与");
					ImageLoadTypeUtil.displayImage(
							hotThemes.get(0).getImage() + "@1e_" + logo + "w_"
									+ logo + "h_1c_0i_1o_90Q_1x.jpg",
							holder.hotThemeLogo1, optionThemeLogo);
					holder.hotTheme2.setText(hotThemes.get(1).getName());
					holder.hotThemeCount2.setText("已经有"
							+ hotThemes.get(1).getJoinnum() + "人参与");
					ImageLoadTypeUtil.displayImage(
							hotThemes.get(1).getImage() + "@1e_" + logo + "w_"
									+ logo + "h_1c_0i_1o_90Q_1x.jpg",
							holder.hotThemeLogo2, optionThemeLogo);
				} else if (hotThemesSize == 3) {
					holder.hotThemeLayout1.setVisibility(View.VISIBLE);
					holder.hotThemeLayout2.setVisibility(View.VISIBLE);
					holder.hotThemeLayout3.setVisibility(View.VISIBLE);
					holder.hotThemeLayout4.setVisibility(View.VISIBLE);
					holder.hotThemeLayout5.setVisibility(View.GONE);
					holder.hotThemeMore.setVisibility(View.GONE);
					holder.hotTheme1.setText(hotThemes.get(0).getName());
					holder.hotThemeCount1.setText("已经有"
							+ hotThemes.get(0).getJoinnum() + "人参与");
					ImageLoadTypeUtil.displayImage(
							hotThemes.get(0).getImage() + "@1e_" + logo + "w_"
									+ logo + "h_1c_0i_1o_90Q_1x.jpg",
							holder.hotThemeLogo1, optionThemeLogo);
					holder.hotTheme2.setText(hotThemes.get(1).getName());
					holder.hotThemeCount2.setText("已经有"
							+ hotThemes.get(1).getJoinnum() + "人参与");
					ImageLoadTypeUtil.displayImage(
							hotThemes.get(1).getImage() + "@1e_" + logo + "w_"
									+ logo + "h_1c_0i_1o_90Q_1x.jpg",
							holder.hotThemeLogo2, optionThemeLogo);
					holder.hotTheme3.setText(hotThemes.get(2).getName());
					holder.hotThemeCount3.setText("已经有"
							+ hotThemes.get(2).getJoinnum() + "人参与");
					ImageLoadTypeUtil.displayImage(
							hotThemes.get(2).getImage() + "@1e_" + logo + "w_"
									+ logo + "h_1c_0i_1o_90Q_1x.jpg",
							holder.hotThemeLogo3, optionThemeLogo);
				} else if (hotThemesSize == 4) {
					holder.hotThemeLayout1.setVisibility(View.VISIBLE);
					holder.hotThemeLayout2.setVisibility(View.VISIBLE);
					holder.hotTheme1.setText(hotThemes.get(0).getName());
					holder.hotThemeLayout3.setVisibility(View.VISIBLE);
					holder.hotTheme2.setText(hotThemes.get(1).getName());
					holder.hotThemeLayout4.setVisibility(View.VISIBLE);
					holder.hotTheme3.setText(hotThemes.get(2).getName());
					holder.hotThemeLayout5.setVisibility(View.VISIBLE);
					holder.hotTheme4.setText(hotThemes.get(3).getName());
					holder.hotThemeMore.setVisibility(View.GONE);
					holder.hotTheme1.setText(hotThemes.get(0).getName());
					holder.hotThemeCount1.setText("已经有"
							+ hotThemes.get(0).getJoinnum() + "人参与");
					ImageLoadTypeUtil.displayImage(
							hotThemes.get(0).getImage() + "@1e_" + logo + "w_"
									+ logo + "h_1c_0i_1o_90Q_1x.jpg",
							holder.hotThemeLogo1, optionThemeLogo);
					holder.hotTheme2.setText(hotThemes.get(1).getName());
					holder.hotThemeCount2.setText("已经有"
							+ hotThemes.get(1).getJoinnum() + "人参与");
					ImageLoadTypeUtil.displayImage(
							hotThemes.get(1).getImage() + "@1e_" + logo + "w_"
									+ logo + "h_1c_0i_1o_90Q_1x.jpg",
							holder.hotThemeLogo2, optionThemeLogo);
					holder.hotTheme3.setText(hotThemes.get(2).getName());
					holder.hotThemeCount3.setText("已经有"
							+ hotThemes.get(2).getJoinnum() + "人参与");
					ImageLoadTypeUtil.displayImage(
							hotThemes.get(2).getImage() + "@1e_" + logo + "w_"
									+ logo + "h_1c_0i_1o_90Q_1x.jpg",
							holder.hotThemeLogo3, optionThemeLogo);
					holder.hotTheme4.setText(hotThemes.get(3).getName());
					holder.hotThemeCount4.setText("已经有"
							+ hotThemes.get(3).getJoinnum() + "人参与");
					ImageLoadTypeUtil.displayImage(
							hotThemes.get(3).getImage() + "@1e_" + logo + "w_"
									+ logo + "h_1c_0i_1o_90Q_1x.jpg",
							holder.hotThemeLogo4, optionThemeLogo);
				} else if (hotThemesSize >= 5) {
					// Five or more themes still fill only four slots, and the "more" link becomes
					// visible to open the full list; here the logos load from the theme image
					// address unchanged.
					holder.hotThemeLayout1.setVisibility(View.VISIBLE);
					holder.hotThemeLayout2.setVisibility(View.VISIBLE);
					holder.hotTheme1.setText(hotThemes.get(0).getName());
					holder.hotThemeLayout3.setVisibility(View.VISIBLE);
					holder.hotTheme2.setText(hotThemes.get(1).getName());
					holder.hotThemeLayout4.setVisibility(View.VISIBLE);
					holder.hotTheme3.setText(hotThemes.get(2).getName());
					holder.hotThemeLayout5.setVisibility(View.VISIBLE);
					holder.hotTheme4.setText(hotThemes.get(3).getName());
					holder.hotThemeMore.setVisibility(View.VISIBLE);
					holder.hotTheme1.setText(hotThemes.get(0).getName());
					holder.hotThemeCount1.setText("已经有"
							+ hotThemes.get(0).getJoinnum() + "人参与");
					ImageLoadTypeUtil.displayImage(hotThemes.get(0).getImage(),
							holder.hotThemeLogo1, optionThemeLogo);
					holder.hotTheme2.setText(hotThemes.get(1).getName());
					holder.hotThemeCount2.setText("已经有"
							+ hotThemes.get(1).getJoinnum() + "人参与");
					ImageLoadTypeUtil.displayImage(hotThemes.get(1).getImage(),
							holder.hotThemeLogo2, optionThemeLogo);
					holder.hotTheme3.setText(hotThemes.get(2).getName());
					holder.hotThemeCount3.setText("已经有"
							+ hotThemes.get(2).getJoinnum() + "人参与");
					ImageLoadTypeUtil.displayImage(hotThemes.get(2).getImage(),
							holder.hotThemeLogo3, optionThemeLogo);
					holder.hotTheme4.setText(hotThemes.get(3).getName());
					holder.hotThemeCount4.setText("已经有"
							+ hotThemes.get(3).getJoinnum() + "人参与");
					ImageLoadTypeUtil.displayImage(hotThemes.get(3).getImage(),
							holder.hotThemeLogo4, optionThemeLogo);
				}
				// Listeners are reattached on every bind, each one replacing the previous listener
				// on the same view.
				holder.hotThemeMore.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(mContext,
								HotThemeListActivity.class);
						mContext.startActivity(i);
					}
				});
				// Layouts 2 to 5 open the details of themes 0 to 3, passing the theme name under
				// HOTTHEMEKEY; each first checks that the list is present and non-empty.
				holder.hotThemeLayout2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (hotThemes != null && hotThemes.size() > 0) {
							Intent intent_hotTheme = new Intent(mContext,
									HotThemeDetailsActivity.class);
							intent_hotTheme.putExtra("HOTTHEMEKEY",
									hotThemes.get(0).getName());
							mContext.startActivity(intent_hotTheme);
						}
					}
				});

				holder.hotThemeLayout3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (hotThemes != null && hotThemes.size() > 0) {
							Intent intent_hotTheme = new Intent(mContext,
									HotThemeDetailsActivity.class);
							intent_hotTheme.putExtra("HOTTHEMEKEY",
									hotThemes.get(1).getName());
							mContext.startActivity(intent_hotTheme);
						}
					}
				});

				holder.hotThemeLayout4.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (hotThemes != null && hotThemes.size() > 0) {
							Intent intent_hotTheme = new Intent(mContext,
									HotThemeDetailsActivity.class);
							intent_hotTheme.putExtra("HOTTHEMEKEY",
									hotThemes.get(2).getName());
							mContext.startActivity(intent_hotTheme);
						}
					}
				});

				holder.hotThemeLayout5.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (hotThemes != null && hotThemes.size() > 0) {
							Intent intent_hotTheme = new Intent(mContext,
									HotThemeDetailsActivity.class);
							intent_hotTheme.putExtra("HOTTHEMEKEY",
									hotThemes.get(3).getName());
							mContext.startActivity(intent_hotTheme);
						}
					}
				});
			} else {
				// tabType 2 puts the name from setHotTheme into the first slot's text and makes
				// that text not clickable.
				holder.hotThemeLayout2.setVisibility(View.VISIBLE);
				holder.hotTheme1.setClickable(false);
				holder.hotTheme1.setText(hotTheme);
			}
		} else if (type == 7) {
			// Final copy of the holder so the listeners below reach this row's views.
			final ViewHolder selfHolder = holder;
			if (selfData != null) {
				ImageLoadTypeUtil.displayImage(selfData.getAvatar(),
						holder.ta_userIcon, optionsUser);
				holder.ta_userName.setText(selfData.getNickname());
				// getRegdate must hold a decimal number that Long.valueOf accepts, otherwise this
				// throws NumberFormatException.
				holder.ta_userRegisterTiem.setText(UpdateTimeUtil
						.timeago(Long.valueOf(selfData.getRegdate())));
				// The like total in the profile header is always shown as 0.
				holder.ta_userZanCount.setText("0");
			}
			// The two buttons act as a tab pair: a click highlights its own underline and text
			// with color_03 and resets the other to white and black; nothing is reloaded here.
			holder.ta_commentbtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selfHolder.ta_commentLine
							.setBackgroundResource(R.color.color_03);
					selfHolder.ta_releaseLine
							.setBackgroundResource(R.color.white_color);
					selfHolder.ta_commentbtn.setTextColor(mContext
							.getResources().getColor(R.color.color_03));
					selfHolder.ta_releasebtn.setTextColor(mContext
							.getResources().getColor(R.color.black_color));
				}
			});
			holder.ta_releasebtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selfHolder.ta_commentLine
							.setBackgroundResource(R.color.white_color);
					selfHolder.ta_releaseLine
							.setBackgroundResource(R.color.color_03);
					selfHolder.ta_commentbtn.setTextColor(mContext
							.getResources().getColor(R.color.black_color));
					selfHolder.ta_releasebtn.setTextColor(mContext
							.getResources().getColor(R.color.color_03));
				}
			});
		} else if (type != 0) {
			// Only types 4 and 5 reach this branch, since 1 to 3, 6 and 7 are handled above and 0
			// has no images; the list is refilled in place so the grid adapter created with it
			// sees the new images.
			holder.fastImageDatas.clear();
			holder.fastImageDatas.addAll(fastDatas.get(position).getImages());
			holder.noScrollGridAdapter.notifyDataSetChanged();
		}

		// Everything below binds a post row; header rows 6 and 7 skip it because their holders
		// have none of these views.
		if (type != 6 && type != 7) {
			
			// Cleared first so a recycled row never keeps the previous post's likes when this post
			// has none.
			holder.zanImageDatas.clear();
			if (fastDatas.get(position) != null
					&& fastDatas.get(position).getLike() != null
					&& fastDatas.get(position).getLike().size() > 0) {
				holder.zanGridView.setVisibility(View.VISIBLE);
				holder.zanImageDatas.addAll(fastDatas.get(position).getLike());
				holder.zanAdapter2.notifyDataSetChanged();
			} else
				holder.zanGridView.setVisibility(View.GONE);
			
			// The highlight colour is set before textViewSpan builds the content text.
			holder.contentText.setHighlightColor(mContext.getResources().getColor(
					R.color.color_07));
			TextUtil.textViewSpan(mContext, holder.contentText,
					fastDatas.get(position).getContent(),true,null);
			
			holder.username.setText(fastDatas.get(position).getNickname());
			holder.titleTextView.setText(UpdateTimeUtil.timeagoPub(fastDatas.get(position).getInputtime()));
			// title returns null when the post has neither city nor address name, and
			// TextUtils.isEmpty treats null as empty, so the address line is hidden.
			if (!TextUtils.isEmpty(title(fastDatas.get(position)))) {
				holder.userAddress.setText(Html.fromHtml(title(fastDatas.get(position))));
				holder.userAddress.setVisibility(View.VISIBLE);
			} else {
				holder.userAddress.setText("");
				holder.userAddress.setVisibility(View.GONE);
			}
			// Zero comments hides the count with INVISIBLE, keeping its space; larger counts are
			// capped, e.g. 1500 shows "999+" and 42 shows "42".
			if (fastDatas.get(position).getTotal() == 0) {
				holder.commentCount.setVisibility(View.INVISIBLE);
			} else {
				holder.commentCount.setVisibility(View.VISIBLE);
				holder.commentCount.setText(fastDatas.get(position)
						.getTotal() > 999 ? "999+" : fastDatas.get(position)
						.getTotal()
						+ "");
			}
			// Default avatar first, for the same recycling reason as the post images.
			holder.userImageView.setImageResource(R.drawable.user_image_bg_small);
			ImageLoadTypeUtil.displayImage(fastDatas.get(position).getAvatar(),holder.userImageView, optionsUser);
			// Final copy of the adjusted index for the listeners; they read fastDatas when
			// clicked, so they act on whatever post sits at that index then.
			final int index = position;
			holder.userImageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, UserSelfActivity.class);
					intent.putExtra("USERID", fastDatas.get(index).getUserid());
					mContext.startActivity(intent);
				}
			});
			holder.commentLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, CommentActivity.class);
					intent.putExtra("id", fastDatas.get(index).getId());
					intent.putExtra("catid", fastDatas.get(index).getCatid());
					mContext.startActivity(intent);
				}
			});
			holder.shareLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The share goes to the owning screen as a message carrying the FastData,
					// delivered after 200 ms; that screen's handler must match what 20481.
					Message message = handler.obtainMessage();
					message.what = 20481;
					message.obj = fastDatas.get(index);
					handler.sendMessageDelayed(message, 200);
				}
			});
			// The address is clickable only when province, city, location or address name is set;
			// otherwise an empty listener replaces any map listener left on a recycled view.
			if (TextUtils.isEmpty(fastDatas.get(position).getProvince())
					&& TextUtils.isEmpty(fastDatas.get(position).getCity())
					&& TextUtils.isEmpty(fastDatas.get(position).getLocation())
					&& TextUtils.isEmpty(fastDatas.get(position).getAddrname())) {
				holder.userAddress.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			} else {
				holder.userAddress.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								MapDetailsActivity.class);
						// The map screen receives only the post's xyz value.
						intent.putExtra("xyz", fastDatas.get(index).getXyz());
						mContext.startActivity(intent);
					}
				});
			}
			// Same rules as the comment count: 0 hides with INVISIBLE, above 999 shows "999+".
			if (fastDatas.get(position).getLikecount() == 0) {
				holder.zanCount.setVisibility(View.INVISIBLE);
			} else {
				holder.zanCount.setVisibility(View.VISIBLE);
				holder.zanCount.setText(fastDatas.get(position).getLikecount() > 999 ? "999+"
						: fastDatas.get(position).getLikecount() + "");
			}
			// index equals position here, so this reads the post being bound.
			if (fastDatas.get(index).isIsliked()) {
				holder.zanImageView.setImageResource(R.drawable.btn_zan_pressed);
				holder.zanCount.setTextColor(mContext.getResources()
						.getColor(R.color.color_03));
			} else {
				holder.zanImageView.setImageResource(R.drawable.btn_zan_normal);
				holder.zanCount.setTextColor(mContext.getResources()
						.getColor(R.color.color_09));
			}
			// Final reference to the like icon so the listener can animate it.
			final ImageView zan = holder.zanImageView;
			holder.zanLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Not logged in: opens login with "HomeActivity". Logged in and not yet liked:
					// plays the like animation and sends the request with user id, post id, catid,
					// the value 1, the handler, the row index and the token. Already liked: shows
					// a toast. The listener itself changes neither isIsliked nor likecount.
					if (!LoginInfoUtil.isLogin())
						LoginInfoUtil.toLogin(mContext, "HomeActivity");
					else if (!fastDatas.get(index).isIsliked()) {
						zan.startAnimation(AnimationUtils.loadAnimation(
								mContext, R.anim.dianzan_anim));
						final int catid = fastDatas.get(index).getCatid();
						final int newsid = fastDatas.get(index).getId();
						TouTiaoApplication.getTtApi().xcZan(
								TouTiaoApplication.getUser_2().getUserid(),
								newsid, catid, 1, handler, index,
								TouTiaoApplication.getUser_2().getToken());
					} else
						Toast.makeText(mContext, "您已经点赞", Toast.LENGTH_SHORT)
								.show();
				}
			});
		}
		return convertView;
	}

	/**
	 * 地址
	 */
	private String title(FastData fastData) {
		// Joins city then address name with no separator, e.g. "X" and "Y" give "XY", and wraps
		// the result in a coloured font tag for Html.fromHtml; returns null when both are empty.
		StringBuffer addressBf = new StringBuffer();
		if (!TextUtils.isEmpty(fastData.getCity())) {
			addressBf.append(fastData.getCity());
		}
		if (!TextUtils.isEmpty(fastData.getAddrname())) {
			addressBf.append(fastData.getAddrname());
		}
		String s = null;
		if (!TextUtils.isEmpty(addressBf.toString())) {
			String ss = addressBf.toString();
			s = "<font color=\"#4FA4E1\">" + ss + "</font>";
		}
		return s;
	}

	/**
	 * Per-row cache of child views; a holder only fills the fields of the layout it was built for,
	 * so fields of other types stay null.
	 */
	private class ViewHolder {
		ImageView topImage;
		NoScrollGridView gridView; // 多图
		GridView zanGridView;
		ImageView oneImageView; // 单图
		TextView contentText; // 内容
		ImageView comment; // 评论
		LinearLayout shareLayout; // 分享
		LinearLayout zanLayout; // 點讚
		LinearLayout commentLayout; // 评论
		TextView titleTextView; // 时间
		TextView userAddress; // 地址
		TextView commentCount; // 评论次数
		ImageView userImageView; // 头像
		TextView username; // 用户名称
		ImageView zanImageView; // 點贊image
		TextView zanCount; // 點贊人次

		/**
		 * The two lists belong to the holder and are refilled on each bind, never replaced,
		 * because the child adapters created with them keep those references.
		 */
		FastestGridAdapter noScrollGridAdapter;
		ArrayList<FastImageData> fastImageDatas = new ArrayList<FastImageData>();
		List<ZansBean> zanImageDatas = new ArrayList<ZansBean>();
		ZansAdapter2 zanAdapter2;

		/**
		 * Header fields, set only for type 6.
		 */
		TextView hotThemeTitle;
		TextView hotThemeMore;
		RelativeLayout hotThemeLayout1, hotThemeLayout2, hotThemeLayout3,
				hotThemeLayout4, hotThemeLayout5;
		ImageView hotThemeLogo1, hotThemeLogo2, hotThemeLogo3, hotThemeLogo4;
		TextView hotTheme1, hotTheme2, hotTheme3, hotTheme4;
		TextView hotThemeCount1, hotThemeCount2, hotThemeCount3, hotThemeCount4;

		/**
		 * Profile header fields, set only for type 7.
		 */
		TextView ta_userName, ta_userRegisterTiem, ta_userZanCount,
				ta_commentbtn, ta_releasebtn;
		View ta_commentLine, ta_releaseLine;
		ImageView ta_userIcon;
	}

	/**
	 * Returns 6 or 7 for a header row, otherwise a type from 0 to 5 chosen by the post's image
	 * count and shape.
	 */
	@Override
	public int getItemViewType(int position) {
		// In header tabs row 0 is the header, 6 for hot themes and 7 for the profile; later rows
		// are shifted back by one to index fastDatas.
		if (tabType == 1 || tabType == 2) {
			if (position == 0) {
				return 6;
			}
			position--;
		}
		if (tabType == 3) {
			if (position == 0) {
				return 7;
			}
			position--;
		}
		// 0 means no images, and also more than nine, since no branch below matches that.
		int flag = 0;
		if (fastDatas.get(position).getImages() != null
				&& fastDatas.get(position).getImages().size() != 0) {
			int size = fastDatas.get(position).getImages().size();
			if (size == 1) {
				try {
					// The lone image's size comes as a "width_height" string: "800_600" gives type
					// 2 (wider), "600_800" type 3 and "500_500" type 1; the parsed values are
					// stored on the image for setSize.
					String[] w_size = fastDatas.get(position).getImages()
							.get(0).getW_hsize().split("_");
					float w = Float.valueOf(w_size[0]);
					float h = Float.valueOf(w_size[1]);
					fastDatas.get(position).getImages().get(0).setW(w);
					fastDatas.get(position).getImages().get(0).setH(h);
					if (w > h)
						flag = 2;
					else if (w < h)
						flag = 3;
					else
						flag = 1;
				} catch (Exception e) {
					// Any failure, such as a null string, a missing second part or a non-number,
					// falls back to a square of the fastest_one_image_size dimension, shown as
					// type 1.
					e.printStackTrace();
					// 没有长宽
					fastDatas
							.get(position)
							.getImages()
							.get(0)
							.setW(mContext
									.getResources()
									.getDimensionPixelSize(
											R.dimen.fastest_one_image_size));
					fastDatas
							.get(position)
							.getImages()
							.get(0)
							.setH(mContext
									.getResources()
									.getDimensionPixelSize(
											R.dimen.fastest_one_image_size));
					flag = 1;
				}
			} else if (size == 2 || size == 4) {
				// 2 or 4 images use the two-column grid (type 4); 3 and 5 to 9 use three columns
				// (type 5).
				flag = 4;
			} else if (size == 3 || size == 5 || size == 6 || size == 7
					|| size == 8 || size == 9) {
				flag = 5;
			}
		}
		return flag;
	}

	@Override
	public int getViewTypeCount() {
		// Types run from 0 to 7; ListView keeps one recycle pool per type.
		return 8;
	}

	/**
	 * 设置 gridview 相关属性
	 */
	private void type(int itemType, NoScrollGridView gridView) {
		// Runs once per new grid view: type 4 gets the two-column width, type 5 the three-column
		// width, both the same column width; other types leave the grid unchanged.
		android.view.ViewGroup.LayoutParams layoutParams = gridView
				.getLayoutParams();
		if (itemType == 4) {
			layoutParams
					.width = mContext.getResources().getDimensionPixelSize(
					R.dimen.fastest_grid_two_layout_w);
			gridView.setLayoutParams(layoutParams);
			gridView.setNumColumns(2);
			gridView.setColumnWidth(mContext.getResources()
					.getDimensionPixelSize(R.dimen.fastest_grid_much_columnWidth));
		} else if (itemType == 5) {
			layoutParams.width = mContext.getResources()
					.getDimensionPixelSize(R.dimen.fastest_grid_three_layout_w);
			gridView.setLayoutParams(layoutParams);
			gridView.setNumColumns(3);
			gridView.setColumnWidth(mContext.getResources()
					.getDimensionPixelSize(R.dimen.fastest_grid_much_columnWidth));
		}

	}

	/**
	 * 设置大图尺寸和监听器
	 */
	private void setSize(final int position, int type, ImageView imageView,
			android.view.ViewGroup.LayoutParams layoutParams, float w, float h) {
		// The long side of a single image is capped at this many pixels.
		int imageSize = mContext.getResources().getDimensionPixelSize(
				R.dimen.fastest_one_image_size);
		// Tapping the image opens the image details screen with the post's whole image list and
		// "old" set to 0; REORDER_TO_FRONT brings a running instance of that screen forward
		// instead of stacking another.
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						FastImageDetailsActivity.class);
				intent.putExtra("old", 0);
				intent.putExtra("imagedata", (Serializable) fastDatas
						.get(position).getImages());
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				mContext.startActivity(intent);
			}
		});
		// Square: the side is w capped at imageSize, e.g. with imageSize 300, w 200 gives 200x200
		// and w 500 gives 300x300.
		if (type == 1) {
			// 1:1
			if (w < imageSize) {
				layoutParams.width = (int) w;
				layoutParams.height = (int) w;
			} else {
				layoutParams.width = imageSize;
				layoutParams.height = imageSize;
			}
			imageView.setLayoutParams(layoutParams);
		} else if (type == 2) {
			// Wider image: width is imageSize and height keeps the ratio, e.g. 800x600 with
			// imageSize 300 gives 300x225.
			layoutParams.width = imageSize;
			layoutParams.height = (int) (imageSize * h / w);
			imageView.setLayoutParams(layoutParams);
		} else if (type == 3) {
			// Taller image: height is imageSize and width keeps the ratio, e.g. 600x800 with
			// imageSize 300 gives 225x300.
			layoutParams.width = (int) (imageSize * w / h);
			layoutParams.height = imageSize;
			imageView.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Keeps one list and replaces its contents; a null argument or null data leaves both list and
	 * count as they were. hotThemesSize comes from getCount, not the list size, and getView relies
	 * on it not exceeding the list. Nothing redraws until the caller calls notifyDataSetChanged.
	 */
	public void setHotThemes(HotThemeParentData hotTheme) {
		if (hotThemes == null)
			hotThemes = new ArrayList<HotThemeData>();
		if (hotTheme != null && hotTheme.getData() != null) {
			hotThemes.clear();
			hotThemes.addAll(hotTheme.getData());
			hotThemesSize = hotTheme.getCount();
		}
	}

	/**
	 * Sets the name shown in the tabType 2 header, used the next time row 0 is bound.
	 */
	public void setHotTheme(String theme) {
		hotTheme = theme;
	}

	/**
	 * Supplies the tabType 3 header profile; passing null leaves the header texts as last bound.
	 */
	public void setUserSelfInfo(UserSelfData self) {
		selfData = self;
	}

}
