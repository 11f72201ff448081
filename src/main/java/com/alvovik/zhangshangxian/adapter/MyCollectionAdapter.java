/*
 * Lists the user's saved items and switches between a browse mode and an edit mode set through
 * setEdit. In edit mode each row shows a selector, and a tap on it or anywhere on the row toggles
 * the item's check flag; outside edit mode a tap opens the saved item in a screen picked by its
 * type. Selection is stored on the MyfavorData objects themselves, in the list the caller passed
 * in, so the caller can read which items are checked.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.alvovik.zhangshangxian.bean.MyfavorData;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;

import java.util.List;

/**
 * 我的收藏列表适配器
 * 
 */
public class MyCollectionAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The caller's list is kept as given, not copied: the caller's later changes show after
	 * notifyDataSetChanged, and check flags set here are visible to the caller.
	 */
	private List<MyfavorData> datas;
	private boolean isEdit = false;

	public MyCollectionAdapter(Context mContext, List<MyfavorData> datas) {
		this.mContext = mContext;
		this.datas = datas;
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
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_mycollection, null);
			holder.chooseImageView = (ImageView) convertView
					.findViewById(R.id.ad_mycollection_choose);
			holder.timeTextView = (TextView) convertView
					.findViewById(R.id.ad_mycollection_time);
			holder.titleTextView = (TextView) convertView
					.findViewById(R.id.ad_mycollection_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Visibility is changed only when it differs from the current mode, which corrects
		// recycled rows that were bound under the other mode.
		if (isEdit) {
			if (holder.chooseImageView.getVisibility() == View.GONE) {
				holder.chooseImageView.setVisibility(View.VISIBLE);
			}
		} else {
			if (holder.chooseImageView.getVisibility() == View.VISIBLE) {
				holder.chooseImageView.setVisibility(View.GONE);
			}
		}
		holder.titleTextView.setText(datas.get(position).getTitle());
		holder.timeTextView.setText(UpdateTimeUtil.timeago(datas.get(position).getInputtime()));
		
		// The selector image comes from the item's check flag, not from the view, because a
		// recycled view may still show another item's state.
		if (datas.get(position).isCheck()) {
			holder.chooseImageView.setBackgroundResource(R.drawable.collection_yes_choose);
		} else {
			holder.chooseImageView.setBackgroundResource(R.drawable.collection_no_choose);
		}

		// Flips the stored flag and swaps the image together, so the row updates without a full
		// rebind.
		holder.chooseImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (datas.get(position).isCheck()) {
					datas.get(position).setCheck(false);
					holder.chooseImageView
							.setBackgroundResource(R.drawable.collection_no_choose);
				} else {
					datas.get(position).setCheck(true);
					holder.chooseImageView
							.setBackgroundResource(R.drawable.collection_yes_choose);
				}
			}
		});
		
		// The row listener is reassigned on every bind because the same recycled view can serve
		// both modes.
		if (isEdit) {
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (datas.get(position).isCheck()) {
						datas.get(position).setCheck(false);
						holder.chooseImageView
								.setBackgroundResource(R.drawable.collection_no_choose);
					} else {
						datas.get(position).setCheck(true);
						holder.chooseImageView
								.setBackgroundResource(R.drawable.collection_yes_choose);
					}
				}
			});
		} else{
			// 进入文章详情页面
			if (datas.get(position).getType() == 1) {
				// Every detail screen receives collect set to true along with the item's id and
				// catid.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								NewsDetailsActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("collect", true);
						intent.putExtra("id", datas.get(position).getNewsid());
						intent.putExtra("catid", datas.get(position).getCatid());
						mContext.startActivity(intent);
					}
				});
			}else if(datas.get(position).getType() == 2){//图集内容页面
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Image sets with atlas_type 2 open in the news detail screen; any other
						// atlas_type uses the image gallery screen.
						if(datas.get(position).getAtlas_type() == 2){
							Intent intent = new Intent(mContext,
									NewsDetailsActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							intent.putExtra("collect", true);
							intent.putExtra("id", datas.get(position).getNewsid());
							intent.putExtra("catid", datas.get(position).getCatid());
							mContext.startActivity(intent);
						}else{
							Intent intent = new Intent(mContext,
									NewsImagesDetailsActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							intent.putExtra("collect", true);
							intent.putExtra("id", datas.get(position).getNewsid());
							intent.putExtra("catid", datas.get(position).getCatid());
							mContext.startActivity(intent);
						}
					}
				});
			}else if(datas.get(position).getType() == 3){//专题内容页面
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
							Intent intent = new Intent(mContext,
									SpecialNewsActivity.class);
							intent.putExtra("collect", true);
							intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							intent.putExtra("id", datas.get(position).getNewsid());
							intent.putExtra("catid", datas.get(position).getCatid());
							mContext.startActivity(intent);
					}
				});
			}else{//网页收藏
				// Any type other than 1, 2 or 3 is treated as a saved web page and is opened with
				// its url and title as well.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								H5DetailsActivity.class);
						intent.putExtra("collect", true);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("url", datas.get(position).getUrl());
						intent.putExtra("id", datas.get(position).getNewsid());
						intent.putExtra("catid", datas.get(position).getCatid());
						intent.putExtra("title", datas.get(position).getTitle());
						mContext.startActivity(intent);
					}
				});
			}
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView chooseImageView;
		TextView timeTextView;
		TextView titleTextView;
	}

	/**
	 * Calls notifyDataSetChanged so every visible row is rebound with the new mode's selector
	 * visibility and click handler.
	 */
	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
		notifyDataSetChanged();
	}
}
