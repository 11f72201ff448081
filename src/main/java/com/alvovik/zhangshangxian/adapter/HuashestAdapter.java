/*
 * Feeds a news list. getView reuses or inflates a row, colours the title by read state from the
 * application's database manager, loads the thumbnail, and shows a relative time and an optional
 * label. It then attaches a click listener chosen by the item's type. Each listener opens a detail
 * screen with the item's id and catid. If the read check made on click returns false, it posts
 * message 100000 to the caller's handler after one second. Read state is keyed by catid and id
 * joined with an underscore, and the same key is used on display and on click.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.H5DetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsDetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsImagesDetailsActivity;
import com.alvovik.zhangshangxian.activity.SpecialNewsActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.HsnewsData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 新闻列表 adapter，按类型打开不同的详情页
 */

public class HuashestAdapter extends BaseAdapter {

	private Context mContext;

	private List<HsnewsData> hsnewsDatas;

	private DisplayImageOptions optionsOne;
	/**
	 * Supplied by the caller; only the click listeners post to it.
	 */
	private Handler handler;

	public HuashestAdapter(Context mContext, List<HsnewsData> hsnewsDatas,
			Handler handler) {

		this.mContext = mContext;
		this.hsnewsDatas = hsnewsDatas;
		// Default thumbnail, also set directly on the row in getView before each load.
		optionsOne = ImageUtil.listOption(R.drawable.pic_huashest);
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return hsnewsDatas.size();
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

		if (convertView == null) {

			holder = new ViewHolder();

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_huashest_item, null);

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.ad_huashest_huashestimage);
			holder.title = (TextView) convertView
					.findViewById(R.id.ad_huashest_title);
			holder.time = (TextView) convertView
					.findViewById(R.id.ad_huashest_time);

			holder.lable = (TextView) convertView
					.findViewById(R.id.ad_huashest_tag);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// The key is catid + "_" + id; catid 5 and id 120 give "5_120". This display check passes
		// false, while every click handler passes true.
		if (TouTiaoApplication.getDbManager().isRead(
				hsnewsDatas.get(position).getCatid() + "_"
						+ hsnewsDatas.get(position).getId(), false)) {
			holder.title.setTextColor(mContext.getResources().getColor(
					R.color.read_title));
		} else {
			holder.title.setTextColor(mContext.getResources().getColor(
					R.color.ad_one_pic_title_color));
		}

		// Resetting to the default first replaces the picture a recycled row still holds from its
		// earlier position.
		holder.imageView.setImageResource(R.drawable.pic_huashest);
		ImageLoadTypeUtil.displayImage(hsnewsDatas.get(position).getThumb(),
				holder.imageView, optionsOne);

		holder.title.setText(hsnewsDatas.get(position).getTitle());

		// inputtime is turned into relative text by UpdateTimeUtil.timeago2.
		holder.time.setText(UpdateTimeUtil.timeago2(hsnewsDatas.get(position)
				.getInputtime()));

		if (!TextUtils.isEmpty(hsnewsDatas.get(position).getLabel())) {
			holder.lable.setText(hsnewsDatas.get(position).getLabel());
			holder.lable.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the label's space, so rows with and without a label
			// share one layout. The else branch is needed because a recycled row may still show an
			// earlier label.
			holder.lable.setVisibility(View.INVISIBLE);
		}

		final int index = position;

		// Type picks the target screen: 1 opens NewsDetailsActivity, 2 depends on atlas_type, 3
		// opens SpecialNewsActivity, and anything else opens H5DetailsActivity. Every branch sets
		// a listener, so a recycled row never keeps one meant for another item.
		if (hsnewsDatas.get(position).getType() == 1) {
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							NewsDetailsActivity.class);
					intent.putExtra("id", hsnewsDatas.get(index).getId());
					intent.putExtra("catid", hsnewsDatas.get(index).getCatid());
					mContext.startActivity(intent);
					if (!TouTiaoApplication.getDbManager().isRead(
							hsnewsDatas.get(index).getCatid() + "_"
									+ hsnewsDatas.get(index).getId(), true)) {
						// Sent only when the click-time check reports unread; what 100000 triggers
						// is decided by the handler's owner.
						handler.sendEmptyMessageDelayed(100000, 1000);
					}
				}
			});
		} else if (hsnewsDatas.get(position).getType() == 2) {
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Items with atlas_type 2 open the plain details screen, as type 1 does; any
					// other atlas_type opens NewsImagesDetailsActivity.
					if (hsnewsDatas.get(index).getAtlas_type() == 2) {
						Intent intent = new Intent(mContext,
								NewsDetailsActivity.class);
						intent.putExtra("id", hsnewsDatas.get(index).getId());
						intent.putExtra("catid", hsnewsDatas.get(index)
								.getCatid());
						mContext.startActivity(intent);
						if (!TouTiaoApplication.getDbManager().isRead(
								hsnewsDatas.get(index).getCatid() + "_"
										+ hsnewsDatas.get(index).getId(), true)) {
							handler.sendEmptyMessageDelayed(100000, 1000);
						}
					} else {
						Intent intent = new Intent(mContext,
								NewsImagesDetailsActivity.class);
						// REORDER_TO_FRONT brings an existing instance of the activity to the top
						// of the task instead of creating another. The type 1 and atlas_type 2
						// paths do not set it.
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("id", hsnewsDatas.get(index).getId());
						intent.putExtra("catid", hsnewsDatas.get(index)
								.getCatid());
						mContext.startActivity(intent);
						if (!TouTiaoApplication.getDbManager().isRead(
								hsnewsDatas.get(index).getCatid() + "_"
										+ hsnewsDatas.get(index).getId(), true)) {
							handler.sendEmptyMessageDelayed(100000, 1000);
						}
					}
				}
			});
		} else if (hsnewsDatas.get(position).getType() == 3) {
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							SpecialNewsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("id", hsnewsDatas.get(index).getId());
					intent.putExtra("catid", hsnewsDatas.get(index).getCatid());
					mContext.startActivity(intent);
					if (!TouTiaoApplication.getDbManager().isRead(
							hsnewsDatas.get(index).getCatid() + "_"
									+ hsnewsDatas.get(index).getId(), true)) {
						handler.sendEmptyMessageDelayed(100000, 1000);
					}
				}
			});
		} else {
			// Fallback for every type other than 1, 2 and 3, including 0 and negative values.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							H5DetailsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("id", hsnewsDatas.get(index).getId());
					intent.putExtra("catid", hsnewsDatas.get(index).getCatid());
					// Unlike the other screens, this one also gets the url, the title, the
					// thumbnail as "shareimage" and the description as "content".
					intent.putExtra("url", hsnewsDatas.get(index).getUrl());
					intent.putExtra("title", hsnewsDatas.get(index).getTitle());
					intent.putExtra("shareimage", hsnewsDatas.get(index)
							.getThumb());
					intent.putExtra("content", hsnewsDatas.get(index)
							.getDescription());
					mContext.startActivity(intent);
					if (!TouTiaoApplication.getDbManager().isRead(
							hsnewsDatas.get(index).getCatid() + "_"
									+ hsnewsDatas.get(index).getId(), true)) {
						handler.sendEmptyMessageDelayed(100000, 1000);
					}
				}
			});
		}

		return convertView;
	}

	/**
	 * Caches the four child views of a row so findViewById runs once per inflated view.
	 */
	private class ViewHolder {

		ImageView imageView;
		TextView title;
		TextView time;
		TextView lable;

	}
}
