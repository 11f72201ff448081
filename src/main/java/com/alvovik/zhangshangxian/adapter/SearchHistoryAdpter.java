/*
 * Lists saved search strings and adds a single "clear all" footer row after them. The footer
 * exists only while the list is non-empty, and it sits at the row equal to the list size. Deleting
 * one entry or clearing all changes the shared list in place, refreshes the view and rewrites the
 * stored history string in the app's shared preferences. setdata swaps the list without
 * refreshing, so the caller has to request a redraw.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.constant.SpConstant;

import java.util.List;

public class SearchHistoryAdpter extends BaseAdapter {

	private Context mContext;
	private List<String> Strings;
	private String hisstring = "";

	public SearchHistoryAdpter(Context mContext, List<String> strings) {
		Strings = strings;
		this.mContext = mContext;
	}

	public void setdata(List<String> strings) {
		Strings = strings;
	}

	@Override
	public int getCount() {
		// An empty list shows nothing, with no footer. Three strings give 4 rows, and row 3 is the
		// footer.
		return Strings.size() == 0 ? Strings.size() : Strings.size() + 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The row right after the last string is the footer.
		if (position == Strings.size()) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Valid only for rows below Strings.size(). The footer row has no string.
		return Strings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		View currentView = null;
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			if (viewType == 0) {
				currentView = LayoutInflater.from(mContext).inflate(R.layout.item_searchold, null);
				holder.tilte_old = (TextView) currentView.findViewById(R.id.tilte_old);
				holder.image_clear = (ImageView) currentView.findViewById(R.id.image_clear);
				// Only string rows get a holder. Footer views carry no tag, and their holder is
				// never read because the footer never touches holder fields.
				currentView.setTag(holder);
			} else if (viewType == 1) {
				currentView = LayoutInflater.from(mContext).inflate(R.layout.item_clearfoot, null);
			}
		} else {
			currentView = convertView;
			holder = (ViewHolder) currentView.getTag();
		}
		if (viewType == 0) {
			holder.tilte_old.setText(Strings.get(position));
			// Removes this entry from the shared list and redraws, which shrinks the count by one,
			// then saves the entries left, each after a comma: ",a,b".
			holder.image_clear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Strings.remove(position);
					notifyDataSetChanged();
					hisstring = "";
					for (String str : Strings) {
						hisstring = hisstring + "," + str;
					}
					// commit() writes the preference synchronously before onClick returns.
					TouTiaoApplication.getSp().edit().putString(SpConstant.SP_HISTORY_SEACH, hisstring).commit();
				}
			});
		}
		if (viewType == 1) {
			currentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Empties the same list object the caller passed in, so the caller sees the
					// clear as well.
					Strings.clear();
					notifyDataSetChanged();
					// The stored history becomes an empty string, matching the empty list.
					TouTiaoApplication.getSp().edit().putString(SpConstant.SP_HISTORY_SEACH, "").commit();
					// 写入本地
				}
			});
		}
		return currentView;
	}

	private class ViewHolder {
		TextView tilte_old;
		ImageView image_clear;

	}
}
