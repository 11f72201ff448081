/*
 * Feeds a list view with hot theme rows. getCount sizes the list from the datas list passed in,
 * and getView inflates or reuses a row, fills in its name, join count and logo from the item at
 * that position, and sets a click that opens HotThemeDetailsActivity with the theme name. The list
 * is held by reference, so the caller's changes show once the adapter is refreshed.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.HotThemeDetailsActivity;
import com.alvovik.zhangshangxian.bean.HotThemeData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 热门主题列表 adapter
 */

public class HotThemeAdapter extends BaseAdapter {

	private Context context;
	private Handler handler;

	private List<HotThemeData> datas;

	private DisplayImageOptions options;

	public HotThemeAdapter(Context context, List<HotThemeData> myQuanData,
			Handler handler) {

		this.context = context;
		this.handler = handler;
		this.datas = myQuanData;
		// Placeholder logo for rows whose image has not loaded yet.
		options = ImageUtil.listOption(R.drawable.hottheme_logo);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// Only a fresh view is inflated and searched with findViewById; the holder is stored as
		// its tag, so recycled views skip both steps.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_hottheme_item, null);
			holder.themeName = (TextView) convertView
					.findViewById(R.id.ad_hottheme_namen);
			holder.themeJoinCount = (TextView) convertView
					.findViewById(R.id.ad_hottheme_countn);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.ad_hottheme_logon);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		holder.themeName.setText(datas.get(position).getName());
		// For example, joinnum 12 gives "已经有12人参加".
		holder.themeJoinCount.setText("已经有" + datas.get(position).getJoinnum()
				+ "人参加");
		
		// 按 logo 尺寸请求缩放后的图片
		int Width= context.getResources().getDimensionPixelSize(R.dimen.theme_logo_size);
		// The logo's pixel size goes into the URL suffix twice; with a 60px dimen the URL ends
		// "@1e_60w_60h_1c_0i_1o_90Q_1x.jpg".
		ImageLoadTypeUtil.displayImage(datas.get(position).getImage()+"@1e_"+Width+"w_"+Width+"h_1c_0i_1o_90Q_1x.jpg", holder.logo, options);

		// Set on every call because a recycled view would otherwise keep the listener of the row
		// it showed before; position is final so the listener can read it.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent_hotTheme = new Intent(context,
						HotThemeDetailsActivity.class);
				// The detail screen receives only the theme name, under "HOTTHEMEKEY".
				intent_hotTheme.putExtra("HOTTHEMEKEY", datas.get(position).getName());
				context.startActivity(intent_hotTheme);
			}
		});

		return convertView;
	}

	private class ViewHolder {

		ImageView logo;
		TextView themeName;
		TextView themeJoinCount;

	}

}
