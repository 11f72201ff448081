/*
 * Shows users as avatar and nickname rows and opens a user's own page when a row is tapped. Rows
 * reuse a ViewHolder kept in the view tag and read from the list passed to the constructor.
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
import com.alvovik.zhangshangxian.activity.UserSelfActivity;
import com.alvovik.zhangshangxian.bean.ZansBean;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class ZansAdapter extends BaseAdapter {

	private Context context;
	private Handler handler;
	private DisplayImageOptions optionsUser;
	private List<ZansBean> datas;
	/**
	 * The list is held by reference, so getCount reports its size at the time of the call.
	 */
	public ZansAdapter(Context context,List<ZansBean> datas,Handler handler){
		this.context = context;
		this.handler = handler;
		this.datas = datas;
		optionsUser = ImageUtil.userImageOption();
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

		ViewHolder holder;
		// New rows inflate the layout and cache the two child views in the tag; recycled rows
		// reuse them.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_zans_item, null);
			holder.userName = (TextView) convertView.findViewById(R.id.ad_zans_name);
			holder.userIcon = (ImageView) convertView.findViewById(R.id.ad_zans_usericon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String name = datas.get(position).getNickname();
		String image = datas.get(position).getAvatar();
		// A null or empty nickname is shown as an empty string, so a recycled row never keeps the
		// previous user's name.
		holder.userName.setText(TextUtils.isEmpty(name)?"":name);
		ImageLoadTypeUtil.displayImage(image, holder.userIcon, optionsUser);
		// The whole row is clickable and opens UserSelfActivity with the item's userid as the
		// USERID extra, read from the list at tap time.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,UserSelfActivity.class);
				intent.putExtra("USERID", datas.get(position).getUserid());  
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}

	private class ViewHolder {
		TextView userName;
		ImageView userIcon;
	}

}
