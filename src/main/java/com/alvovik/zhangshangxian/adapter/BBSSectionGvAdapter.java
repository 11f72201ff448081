/*
 * Shows a grid of forum section beans followed by a trailing action cell that is not backed by a
 * bean. getCount adds that cell while there are fewer than ten sections, getItem returns null for
 * it, and getView uses that null to draw either the action cell or a section cell. setDelete
 * switches every cell between delete mode and normal mode and redraws the grid. One layout serves
 * all cells, so getView resets every child's visibility on each bind.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.BBSSectionBean;

import java.util.List;

public class BBSSectionGvAdapter extends BaseAdapter {
	private Context context;
	private List<BBSSectionBean> mySectionBeans;
	/**
	 * Delete mode: section cells show the delete icon instead of today's count, and the trailing
	 * cell shows "完成".
	 */
	private boolean isDelete;

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
		// Redraws every cell so the new mode shows at once.
		notifyDataSetChanged();
	}

	public boolean isDelete() {
		return isDelete;
	}

	public BBSSectionGvAdapter(Context context,
			List<BBSSectionBean> mySectionBeans, Handler handler) {
		this.context = context;
		this.mySectionBeans = mySectionBeans;
	}

	@Override
	public int getCount() {
		// A null list still yields the single trailing cell. With 9 sections there are 10 cells,
		// the last being the trailing one. With 10 or more there is no trailing cell.
		if (mySectionBeans == null) {
			return 1;
		}
		if (mySectionBeans.size() < 10) {
			return mySectionBeans.size() + 1;
		} else {
			return mySectionBeans.size();
		}
	}

	@Override
	public Object getItem(int i) {
		if (mySectionBeans == null) {
			return null;
		} else {
			// Positions past the list, meaning the trailing cell, return null.
			if (i < mySectionBeans.size()) {
				return mySectionBeans.get(i);
			} else {
				return null;
			}
		}
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_bbs_section_gv, null);
			holder.rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
			holder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			holder.tv_today_sum = (TextView) view.findViewById(R.id.tv_today_sum);
			holder.tv_add = (TextView) view.findViewById(R.id.tv_add);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Null here means the trailing cell, not a missing section.
		BBSSectionBean mySectionBean = (BBSSectionBean) getItem(i);
		if (mySectionBean != null) {
			// In delete mode today's count is hidden so the delete icon takes its place.
			if (isDelete) {
				holder.iv_delete.setVisibility(View.VISIBLE);
				holder.tv_today_sum.setVisibility(View.GONE);
			} else {
				holder.iv_delete.setVisibility(View.GONE);
				holder.tv_today_sum.setVisibility(View.VISIBLE);
				holder.tv_today_sum.setText(String.valueOf(mySectionBean
						.getTodaysum()));
			}
			holder.tv_add.setVisibility(View.GONE);
			holder.tv_name.setVisibility(View.VISIBLE);
			holder.tv_name.setText(mySectionBean.getCatname());
			holder.rl_item.setBackgroundResource(R.drawable.section_item_selector);
		} else {
			// The trailing cell shows "完成" in white at size 16 in delete mode, and "＋" at size 26
			// otherwise. The background changes with it.
			if (isDelete) {
				holder.rl_item.setBackgroundResource(R.drawable.complete_item_selector);
				holder.tv_add.setTextColor(context.getResources().getColor(
						R.color.white_color));
				holder.tv_add.setText("完成");
				holder.tv_add.setTextSize(16);
			} else {
				holder.rl_item.setBackgroundResource(R.drawable.section_item_selector);
				holder.tv_add.setTextColor(context.getResources().getColor(
						R.color.bbs_section_add));
				holder.tv_add.setText("＋");
				holder.tv_add.setTextSize(26);
			}
			// Every child is set in both branches because any recycled cell may turn from a
			// section into the trailing cell or back.
			holder.iv_delete.setVisibility(View.GONE);
			holder.tv_today_sum.setVisibility(View.GONE);
			holder.tv_add.setVisibility(View.VISIBLE);
			holder.tv_name.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Caches one cell's children. Built once per inflated view and reused through the tag.
	 */
	private class ViewHolder {
		RelativeLayout rl_item;
		ImageView iv_delete;
		TextView tv_name;
		TextView tv_today_sum;
		TextView tv_add;
	}
}
