/*
 * Fills an adapter view with avatars from a list of ZansBean and shows at most ten cells. The
 * tenth cell always shows a fixed drawable. Clicking it opens ZansListActivity with the catid,
 * newsid and userid of the tenth entry. Every other cell shows its entry's avatar, or a fixed
 * drawable when the SHOW_IMAGE preference is true, and opens UserSelfActivity for that user.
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
import com.alvovik.zhangshangxian.activity.UserSelfActivity;
import com.alvovik.zhangshangxian.activity.ZansListActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.ZansBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 点赞用户头像adapter（最多显示10个，第10个为更多）
 *
 */
public class ZansAdapter2 extends BaseAdapter {

	/**
	 * Kept by reference, not copied, so the caller's later changes appear after
	 * notifyDataSetChanged.
	 */
	private List<ZansBean> datas;
	private Context context;
	private Handler handler;

	private boolean isLoad = true;// 是否加载图片

	private DisplayImageOptions optionsUser;

	public ZansAdapter2(Context context, List<ZansBean> datas, Handler handler) {
		this.context = context;
		this.handler = handler;
		this.datas = datas;
		// 加载图片属性
		optionsUser = ImageUtil.zanImageOption();
		// True when SHOW_IMAGE is false; getView reads the preference again on each call.
		isLoad = !(TouTiaoApplication.getSp().getBoolean(
				SpConstant.SHOW_IMAGE, false));
	}

	@Override
	public int getCount() {
		// For example, 4 entries give 4 cells and 25 entries give 10, with the last one the more
		// cell.
		return datas.size() <= 10 ? datas.size() : 10;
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

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_zans_item2, null);
			holder.userIcon = (ImageView) convertView.findViewById(R.id.ad_zans2_usericon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String url = null;
		// Position 9 exists only when the list has ten or more entries, so the click handler's
		// datas.get(9) has an item to read.
		if (position == 9) {
			url = "drawable://2130838178";
		} else {
			if (!(TouTiaoApplication.getSp().getBoolean(SpConstant.SHOW_IMAGE, false))) {
				url = datas.get(position).getAvatar();
			} else {
				url = "drawable://2130837654";
			}
		}
		ImageLoader.getInstance().displayImage(url, holder.userIcon,optionsUser);
		// The listener is replaced on each bind because a recycled view may have held another
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position == 9) {
					// 点赞更多
					Intent intent = new Intent(context, ZansListActivity.class);
					String catid = datas.get(position).getCatid();
					String newid = datas.get(position).getNewsid();
					String userid = datas.get(position).getUserid();
					intent.putExtra("CATID", catid);
					intent.putExtra("NEWID", newid);
					intent.putExtra("USERID", userid);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, UserSelfActivity.class);
					intent.putExtra("USERID", datas.get(position).getUserid());
					context.startActivity(intent);
				}

			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageView userIcon;
	}
}
