/*
 * Renders one scrolling list that mixes promotion entries with ad entries. Each ad carries its own
 * absolute row number, and promotions fill the other rows in list order. getItemViewType picks the
 * ad layout (type 1) when some ad claims the row, otherwise the promotion layout (type 0). getView
 * turns a promotion row back into a list index by subtracting the ads placed above it. Promotion
 * rows show read state and a time-status badge and open one of three detail screens; ad rows open
 * an image page. Both lists are kept by reference, so later changes show after the adapter is
 * refreshed.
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
import com.alvovik.zhangshangxian.activity.LoadAdPicActivity;
import com.alvovik.zhangshangxian.activity.ProH5DetailsActivity;
import com.alvovik.zhangshangxian.activity.ProNewsDetailsActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.AdData;
import com.alvovik.zhangshangxian.bean.PromotionsData;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.IntentUtil;
import com.alvovik.zhangshangxian.utils.LogUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionsAdapter extends BaseAdapter {

	private List<PromotionsData> promotionsDatas;
	/**
	 * Ads whose getPosition values are row numbers in the combined list, not indexes into
	 * promotionsDatas.
	 */
	private List<AdData> adDatas;
	/**
	 * Built once in the constructor with the pic_huashest drawable and reused for every row image,
	 * promotion or ad.
	 */
	private DisplayImageOptions optionsOne;
	private Context mContext;
	/**
	 * Receives message 100000, one second after a click, only when the click was the first
	 * recorded view of that promotion.
	 */
	private Handler handler;

	public PromotionsAdapter(Context context, List<PromotionsData> promotionsDatas, List<AdData> adDatas,
			Handler handler) {
		super();
		this.mContext = context;
		this.promotionsDatas = promotionsDatas;
		this.adDatas = adDatas;
		optionsOne = ImageUtil.listOption(R.drawable.pic_huashest);
		this.handler = handler;
	}

	@Override
	public int getCount() {
		// Each ad adds one row. For example, 5 promotions and ads at rows 0 and 3 give 7 rows,
		// with promotions in rows 1, 2, 4, 5 and 6.
		return promotionsDatas.size() + adDatas.size();// 直接加上就可以了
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
	public int getViewTypeCount() {
		// Two types let the list hand back a recycled view only for the same layout, so the holder
		// taken from its tag has the matching fields.
		return 2;
	}

	/**
	 * 获取某一位置的条目类型
	 */
	@Override
	public int getItemViewType(int position) {
		// Scans every ad, and the first ad with this row number decides. Rows that no ad claims
		// are promotions.
		for (AdData data : adDatas) {
			if (data.getPosition() == position) {
				return 1;
			}
		}
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View currentView = null;
		int type = getItemViewType(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			if (type == 0) {
				currentView = LayoutInflater.from(mContext).inflate(R.layout.adapter_promotions_item, null);
				holder.image = (ImageView) currentView.findViewById(R.id.ad_promotions_promotionsimage);
				holder.timeImageView = (ImageView) currentView.findViewById(R.id.ad_promotions_time);
				holder.title = (TextView) currentView.findViewById(R.id.ad_promotions_title);
				holder.tv_promotions_time = (TextView) currentView.findViewById(R.id.tv_promotions_time);
			} else if (type == 1) {
				currentView = LayoutInflater.from(mContext).inflate(R.layout.adapter_promotions_ads, null);
				holder.image = (ImageView) currentView.findViewById(R.id.ad_promotions_promotionsimage);
				holder.title = (TextView) currentView.findViewById(R.id.ad_promotions_title);
				holder.tv_promotions_time = (TextView) currentView.findViewById(R.id.tv_promotions_time);
			}
			// The holder is stored on the view so a recycled row skips the findViewById calls.
			currentView.setTag(holder);
		} else {
			currentView = convertView;
			holder = (ViewHolder) currentView.getTag();
		}

		if (type == 0) {
			// With ads at rows 0 and 3, row 5 counts 2 earlier ads and maps to index 3, and row 1
			// counts 1 and maps to index 0.
			int count = 0;// 表示该位置前有几个广告条目
			for (AdData data : adDatas) {
				if (data.getPosition() < position) {
					count++;
				}
			}
			// 因为里面有广告
			final int index = position - count;

			LogUtil.e("" + index);
			// 判断当前位置是否已读
			boolean is = TouTiaoApplication.getDbManager().isRead("-1_" + promotionsDatas.get(index).getId(), false);
			if (is) {
				holder.title.setTextColor(mContext.getResources().getColor(R.color.read_title));
			} else {
				holder.title.setTextColor(mContext.getResources().getColor(R.color.ad_one_pic_title_color));

			}

			// 根据状态加载图片
			int starttime = time(promotionsDatas.get(index).getStarttime(),
					promotionsDatas.get(index).getEndtime());
			if (starttime == 0) {
				holder.timeImageView.setBackgroundResource(R.drawable.promotions_nostart);
			} else if (starttime == 1) {
				holder.timeImageView.setBackgroundResource(R.drawable.promotions_ing);
			} else {
				holder.timeImageView.setBackgroundResource(R.drawable.promotions_over);

			}

			// 加载图片
			ImageLoadTypeUtil.displayImage(promotionsDatas.get(index).getThumb(), holder.image, optionsOne);
			holder.title.setText(promotionsDatas.get(index).getTitle());
			holder.tv_promotions_time.setText(UpdateTimeUtil.timeago(promotionsDatas.get(index).getInputtime()));
			// islink picks the target. 1 opens the H5 page with its url and share data, 2 opens
			// the forum details page, and any other value opens the native news page.
			if (promotionsDatas.get(index).getIslink() == 1) {
				// The listener is set again on every bind because recycled rows would otherwise
				// keep the previous promotion's handler. The final index is captured for the
				// click.
				currentView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, ProH5DetailsActivity.class);
						intent.putExtra("id", promotionsDatas.get(index).getId());
						intent.putExtra("catid", promotionsDatas.get(index).getCatid());
						intent.putExtra("url", promotionsDatas.get(index).getUrl());
						// REORDER_TO_FRONT brings an existing instance of the activity forward
						// instead of stacking a new one.
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("title", promotionsDatas.get(index).getTitle());
						intent.putExtra("shareimage", promotionsDatas.get(index).getThumb());
						intent.putExtra("content", promotionsDatas.get(index).getDescription());
						mContext.startActivity(intent);
						// 浏览记录操作
						boolean is = TouTiaoApplication.getDbManager()
								.isRead("-1_" + promotionsDatas.get(index).getId(), true);
						// 当前没有这条记录
						if (!is) {
							// Sent only when the lookup with true returned false. The message goes
							// out one second later.
							handler.sendEmptyMessageDelayed(100000, 1000);
						}
					}
				});

			} else if (promotionsDatas.get(index).getIslink() == 2) {
				currentView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// 原生
						Map<String, String> paramMap = new HashMap<String, String>();
						// The forum share URL carries the promotion id as its tid parameter.
						paramMap.put("tid", promotionsDatas.get(index).getId()+"");
						IntentUtil.goBBSDetailsPage(mContext, promotionsDatas.get(index).getId(), promotionsDatas.get(index).getCatid(), 0, promotionsDatas.get(index).getTitle(), Constants.getBBSUrl("readappshare.php?", paramMap),promotionsDatas.get(index).getThumb(),0);

					}
				});

			} else {
				currentView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The native page receives only id and catid. It gets no url or share
						// fields.
						Intent intent = new Intent(mContext, ProNewsDetailsActivity.class);
						intent.putExtra("id", promotionsDatas.get(index).getId());
						intent.putExtra("catid", promotionsDatas.get(index).getCatid());
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						mContext.startActivity(intent);

						boolean is = TouTiaoApplication.getDbManager()
								.isRead("-1_" + promotionsDatas.get(index).getId(), true);

						// 当前没有这条记录
						if (!is) {
							handler.sendEmptyMessageDelayed(100000, 1000);
						}
					}
				});
			}

		} else if (type == 1) {
			AdData datas = null;
			// Finds the ad for this row again, because getItemViewType only returns the type and
			// not the matching ad.
			for (AdData data : adDatas) {
				if (data.getPosition() == position) {
					datas = data;
					break;
				}
			}

			if (datas != null) {
				ImageLoadTypeUtil.displayImage(datas.getThumb(), holder.image, optionsOne);
				holder.title.setText(datas.getTitle());
				// 设置时间
				holder.tv_promotions_time.setText(UpdateTimeUtil.timeago(datas.getInputtime()));

				// Copied into final locals so the click listener keeps this ad's values after the
				// row is rebound.
				final String link = datas.getLink();
				final String thumb = datas.getThumb();
				final String title = datas.getTitle();

				currentView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, LoadAdPicActivity.class);
						intent.putExtra("url", link);
						intent.putExtra("thumb", thumb);
						intent.putExtra("title", title);
						mContext.startActivity(intent);
					}
				});

			}

		}
		return currentView;
	}

	/**
	 * 判断当前是否满足当前活动的时间
	 */
	private int time(long starttime, long endtime) {
		// 获取当前时间
		long currtime = System.currentTimeMillis();
		// 当前时间小于开始时间，活动没有开始
		if (currtime < starttime * 1000) {
			// Start and end are multiplied by 1000 before they are compared with the millisecond
			// clock. For example, a starttime of 1000 is compared as 1,000,000 ms.
			return 0;
		}

		// 当前时间大于等于开始时间，小于等于结束时间，活动正在进行
		if (currtime >= starttime * 1000 && currtime <= endtime * 1000) {
			// Both ends are inclusive, so a currtime exactly equal to endtime*1000 still counts as
			// running.
			return 1;
		}

		// 当前时间大于结束事件，活动已经结束
		if (currtime > endtime * 1000) {
			return 2;
		}
		return 3;
	}

	/**
	 * timeImageView is looked up only for the promotion layout, and only type 0 rows use it.
	 */
	private class ViewHolder {
		ImageView image;
		TextView title;
		TextView tv_promotions_time;
		ImageView timeImageView;
	}

}
