/*
 * Binds a list of BianminData entries to cells that show an icon and a name, and turns a tap on an
 * icon into an activity launch. The type passed to the constructor decides how many entries are
 * shown, and getView reads the same list both for drawing and for click routing.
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
import com.alvovik.zhangshangxian.activity.BianminActivity;
import com.alvovik.zhangshangxian.activity.LuKuangActivity;
import com.alvovik.zhangshangxian.bean.BianminData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class ThirdEnterAdapter extends BaseAdapter {

	private Context context;
	private Handler handler;
	private String[] name = null;
	private int type = 0;
	private DisplayImageOptions optionsOne;
	private List<BianminData> datas;
	public ThirdEnterAdapter(Context context,Handler handler,List<BianminData> list,int type){
		this.context = context;
		this.handler = handler;
		name = context.getResources().getStringArray(R.array.third_enter);
		datas = list;
		this.type = type;
		optionsOne = ImageUtil.bianminOption(R.drawable.bianming_icon);
	}
	@Override
	public int getCount() {
		int count = 0;
		// Type 1 caps the cell count at five, type 2 shows every entry, and any other type shows
		// none; for example eight entries give 5 under type 1 and 8 under type 2, while three
		// entries give 3 under either.
		if(type == 1){
			if(datas.size() > 5){
				count = 5;	
			}else{
				count = datas.size();
			}
		}else if(type == 2){
			count =datas.size();
		}
		return count;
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
		// The two child views are looked up once per inflated cell; a recycled cell reuses the
		// ViewHolder kept in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_thirdenter_item, null);
			holder.enterName = (TextView) convertView.findViewById(R.id.ad_nearbanner_people_name);
			holder.enterIcon = (ImageView) convertView.findViewById(R.id.ad_nearbanner_people_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoadTypeUtil.displayImage(datas.get(position).getImg_normal(), holder.enterIcon, optionsOne);
		holder.enterName.setText(datas.get(position).getName());
		// Only the icon is clickable, and the listener reads datas when tapped, so it acts on
		// whatever entry sits at this position then.
		holder.enterIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Entries whose name contains 路况 open LuKuangActivity with no extras; every other
				// entry opens BianminActivity with its url as the "url" extra.
				if(datas.get(position).getName().contains("路况")){
					Intent intent = new Intent(context,LuKuangActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					context.startActivity(intent);
				}else{
					Intent intent = new Intent(context,BianminActivity.class);
					intent.putExtra("url", datas.get(position).getUrl());
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					context.startActivity(intent);		
				}
			}
		});
		
		return convertView;
	}

	private class ViewHolder {
		TextView enterName;
		ImageView enterIcon;
	}

}
