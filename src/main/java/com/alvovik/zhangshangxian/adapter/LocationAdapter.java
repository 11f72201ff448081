/*
 * Binds the list of points of interest on the location screen and records the user's choice. Rows
 * show the title and, when non-empty, the snippet. A check mark appears on the row that matches
 * the name and location already stored in SnapShotConstant. Tapping a row writes that item's
 * title, coordinates and snippet into SnapShotConstant and sends CHOOSE_OK through the activity's
 * handler, which closes the screen. The list reference is the activity's own, so the activity adds
 * items to it and calls notifyDataSetChanged.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;

import java.util.List;

/**
 * 说明：选择位置适配器
 */
public class LocationAdapter extends BaseAdapter {
	private Context context;
	private List<PoiItem> poiItems;
	private Handler handler;
	/**
	 * Must equal the activity's CHOOSE_OK so its updateUi recognises the selection.
	 */
	private final int CHOOSE_OK=100;

	public LocationAdapter(Context context, List<PoiItem> poiItems,Handler handler) {
		super();
		this.context = context;
		// Stores the caller's list reference, so getCount reflects items the activity appends.
		this.poiItems = poiItems;
		this.handler=handler;
	}

	@Override
	public int getCount() {
		return poiItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null; getView reads poiItems directly instead.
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_location_item, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.ad_location_title);
			holder.details = (TextView) convertView
					.findViewById(R.id.ad_location_details);
			holder.ok=(ImageView) convertView.findViewById(R.id.ad_location_ok);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Recycled rows may carry a visible check mark from an earlier item, so it is hidden
		// before the match test.
		holder.ok.setVisibility(View.GONE);
		// Position 0 is the activity's "do not show location" entry and gets a different title
		// colour.
		if(position==0){
			holder.title.setTextColor(context.getResources().getColor(R.color.ad_location_item_color3));
		}else {
			holder.title.setTextColor(context.getResources().getColor(R.color.ad_location_item_color1));
		}
		holder.title.setText(poiItems.get(position).getTitle());
		if(!TextUtils.isEmpty(poiItems.get(position).getSnippet())){
			holder.details.setVisibility(View.VISIBLE);
			holder.details.setText(poiItems.get(position).getSnippet());
		}else{
			holder.details.setVisibility(View.GONE);
		}
		// The check mark needs both the title equal to the saved positionName and the snippet
		// equal to the saved location, with null or empty counted as "". positionName and the
		// snippet is compared as "" when null.
		if(SnapShotConstant.positionName.equals(poiItems.get(position).getTitle())&&(TextUtils.isEmpty(poiItems.get(position).getSnippet())?"":poiItems.get(position).getSnippet()).equals(TextUtils.isEmpty(SnapShotConstant.location)?"":SnapShotConstant.location)){
			holder.ok.setVisibility(View.VISIBLE);
		}else{
			holder.ok.setVisibility(View.GONE);
		}
		// The listener is set again on every bind, so a recycled row acts on its current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SnapShotConstant.positionName=poiItems.get(position).getTitle();
				// Choosing the placeholder row stores -1 for both latitude and longitude.
				SnapShotConstant.latitude=poiItems.get(position).getLatLonPoint().getLatitude();
				SnapShotConstant.longitude=poiItems.get(position).getLatLonPoint().getLongitude();
				// The snippet may be empty; the match test above treats an empty or null snippet
				// and location as equal.
				SnapShotConstant.location=poiItems.get(position).getSnippet();
				// addrname and positionName both receive the title.
				SnapShotConstant.addrname=poiItems.get(position).getTitle();
				handler.sendEmptyMessage(CHOOSE_OK);
			}
		});
		return convertView;
	}
	
	
	private class ViewHolder{
		TextView title,details;
		ImageView ok;
	}
}
