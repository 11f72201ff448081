/*
 * Shows the picked local images in a grid, with an add tile after them while fewer than nine are
 * held. The images live in the static list SnapShotConstant.images, so every screen reading that
 * list sees the same changes. Tapping an image opens the image viewer at that index with the whole
 * list. The add tile posts SHOW_DAILOG to the supplied handler. Delete removes the path from the
 * shared list and refreshes, which also recomputes the count.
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

/**
 * 版块里面快照的使用
 * 
 */
public class SnapBBsPicAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Message what sent to the handler when the add tile is tapped.
	 */
	private final int SHOW_DAILOG = 100;
	private Handler handler;
	private DisplayImageOptions locationOp;

	public SnapBBsPicAdapter(Context context, Handler handler) {
		super();
		this.mContext = context;
		this.handler = handler;
		locationOp = ImageUtil.locationOptions();
	}

	@Override
	public int getCount() {
		// With exactly 9 images every cell is an image. Otherwise one extra cell holds the add
		// tile; for example, 4 images give 5 cells, and cell 4 is the add tile.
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
					// "old" is the tapped cell's index, and the viewer receives all images
					// converted by ImageDetailUtil.
					intent.putExtra("old", index);
					intent.putExtra("imagedata", ImageDetailUtil.img2ImageData(SnapShotConstant.images));
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					mContext.startActivity(intent);
				}
			});
			holder.deleteImageView.setVisibility(View.VISIBLE);
		} else {
			// The add tile is the cell whose index equals the image count, which is the last cell.
			if (index == SnapShotConstant.images.size()) {
				// 加号哪里
				holder.image.setImageResource(R.drawable.icon_post_addpic);
				// The delete icon is hidden on the add tile because it has no image to remove.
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

		// A delete listener is set on every cell, including the add tile where the icon is hidden.
		holder.deleteImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes by index. Dropping from 9 to 8 brings the add tile back on the refresh.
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
