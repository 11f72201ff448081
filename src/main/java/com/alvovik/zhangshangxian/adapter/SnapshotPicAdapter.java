/*
 * Shows the picked local images in a grid, followed by an add tile until nine are held. The images
 * come from the static list SnapShotConstant.images, so other readers of that list see every
 * removal. Tapping an image opens the image viewer at that index with the whole list. The add tile
 * posts SHOW_DAILOG to the handler given in the constructor. Delete removes the path from the
 * shared list and refreshes, which recomputes the count.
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

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.WebViewImageDetailsActivity;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.utils.ImageDetailUtil;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class SnapshotPicAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Message what posted to the handler when the add tile is tapped.
	 */
	private final int SHOW_DAILOG = 100;
	private Handler handler;
	private DisplayImageOptions locationOp;

	public SnapshotPicAdapter(Context context, Handler handler) {
		super();
		this.mContext = context;
		this.handler = handler;
		locationOp = ImageUtil.locationOptions();
	}

	@Override
	public int getCount() {
		// At exactly 9 images there is no add tile. Otherwise the count is size plus one; for
		// example, 2 images give 3 cells, and cell 2 is the add tile.
		if (SnapShotConstant.images.size() == 9) {
			return SnapShotConstant.images.size();
		} else {
			return SnapShotConstant.images.size() + 1;
		}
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
	public View getView(final int index, View convertView, ViewGroup parent) {
		View currentView = null;
		ViewHolder holder = null;

		if (convertView == null) {
			currentView = LayoutInflater.from(mContext).inflate(R.layout.adapter_snapshot_grid, null);
			holder = new ViewHolder();
			holder.image = (ImageView) currentView.findViewById(R.id.ad_snapshot_image);
			holder.deleteImageView = (ImageView) currentView.findViewById(R.id.ad_snapshot_delete);
			currentView.setTag(holder);
		} else {
			currentView = convertView;
			holder = (ViewHolder) currentView.getTag();
		}

		if (9 == SnapShotConstant.images.size()) {
			ImageLoadTypeUtil.displayImage("file://" + SnapShotConstant.images.get(index), holder.image, locationOp);

			holder.image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, WebViewImageDetailsActivity.class);
					// The viewer opens at the tapped index, and imagedata is built from the full
					// shared list.
					intent.putExtra("old", index);
					intent.putExtra("imagedata", ImageDetailUtil.img2ImageData(SnapShotConstant.images));
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					mContext.startActivity(intent);
				}
			});
			holder.deleteImageView.setVisibility(View.VISIBLE);
		} else {
			// The cell whose index equals the image count is the add tile.
			if (index == SnapShotConstant.images.size()) {
				// 加号哪里
				holder.image.setImageResource(R.drawable.icon_post_addpic);
				// The add tile hides the delete icon because it has no image to remove.
				holder.deleteImageView.setVisibility(View.GONE);
				holder.image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						handler.sendEmptyMessage(SHOW_DAILOG);
					}
				});
			} else {
				ImageLoadTypeUtil.displayImage("file://" + SnapShotConstant.images.get(index), holder.image, locationOp);

				holder.image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, WebViewImageDetailsActivity.class);
						intent.putExtra("old", index);
						intent.putExtra("imagedata", ImageDetailUtil.img2ImageData(SnapShotConstant.images));
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						mContext.startActivity(intent);
					}
				});
				holder.deleteImageView.setVisibility(View.VISIBLE);
			}
		}

		// The delete listener is attached to every cell, including the add tile where the icon is
		// not visible.
		holder.deleteImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes by position. Going from 9 images to 8 restores the add tile when the
				// grid refreshes.
				SnapShotConstant.images.remove(index);
				notifyDataSetChanged();
			}
		});

		return currentView;
	}

	private class ViewHolder {
		public ImageView image;
		public ImageView deleteImageView;
	}
}
