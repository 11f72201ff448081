/*
 * Drives a list whose first row is a banner carousel, followed by one row per news item, so news
 * item i is shown at position i + 1. getItemViewType picks one of three layouts: 0 for the banner,
 * 1 for a one-picture row (types 1, 3 and 4), and 2 for a three-picture row (all other types).
 * setDatas rebuilds the slide views and titles and sets isUpdateSlide, so the next bind of
 * position 0 replaces the carousel; restart and stop forward to the current carousel. Clicks on
 * rows and slides open a detail activity chosen by item type. Row clicks post message 100000 to
 * the handler after one second when isRead(..., true) returns false.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.H5DetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsDetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsImagesDetailsActivity;
import com.alvovik.zhangshangxian.activity.SpecialNewsActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBannerData;
import com.alvovik.zhangshangxian.bean.HotnewsData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.alnoto.view.CarouselImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class HotAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<HotnewsData> hotnewsDatas;
	private List<BaseBannerData> datas;
	/**
	 * imageViews and titles are parallel lists: the title at index i belongs to slide i.
	 */
	private List<View> imageViews;
	private List<String> titles;
	
	private DisplayImageOptions optionsOne;
	private DisplayImageOptions optionsThree;
	private CarouselImage carouselImage;
	private Handler handler;
	private DisplayImageOptions optionsBanner;
	/**
	 * True when exactly two banners were set; it is passed to startPlay along with the doubled
	 * slide list.
	 */
	private boolean istwo;
	/**
	 * Set by setDatas and cleared once the carousel is rebuilt, so scrolling position 0 back into
	 * view does not recreate the carousel.
	 */
	private boolean isUpdateSlide = false;
	
	public HotAdapter(Context mContext,List<HotnewsData> hotnewsDatas,Handler handler) {
		super();
		this.mContext = mContext;
		this.hotnewsDatas = hotnewsDatas;
		titles = new ArrayList<String>();
		datas = new ArrayList<BaseBannerData>();
		imageViews = new ArrayList<View>();
		optionsOne = ImageUtil.listOption(R.drawable.pic_one);
		optionsThree = ImageUtil.listOption(R.drawable.pic_three);
		optionsBanner = ImageUtil.bannerOption();
		this.handler = handler;
	}
	
	@Override
	public int getCount() {
		// One extra row for the banner, even when no banners are set: 5 news items give a count of
		// 6.
		return hotnewsDatas.size()+1;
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
		// Because getViewTypeCount returns 3, a recycled convertView always has the same type, so
		// the holder's fields match the layout.
		int type = getItemViewType(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			if(type == 0 ){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_hotbanner, null);
				viewHolder.carouselLayout = (LinearLayout)convertView.findViewById(R.id.ad_hotbanner_layout);
				viewHolder.pointLayout = (LinearLayout)convertView.findViewById(R.id.ad_hotbanner_point_layout);
				viewHolder.carouselTitle = (TextView)convertView.findViewById(R.id.ad_hotbanner_title);
			}else if (type == 1) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_one_pic_news, null);
				viewHolder.imageView0 = (ImageView)convertView.findViewById(R.id.ad_one_pic_image);
				viewHolder.title = (TextView)convertView.findViewById(R.id.ad_one_pic_title);
				viewHolder.time = (TextView)convertView.findViewById(R.id.ad_one_pic_time);
				viewHolder.lable = (TextView)convertView.findViewById(R.id.ad_one_pic_tag);
			}else {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_three_pics_news, null);
				viewHolder.imageView0 = (ImageView)convertView.findViewById(R.id.ad_three_pics_image0);
				viewHolder.imageView1 = (ImageView)convertView.findViewById(R.id.ad_three_pics_image1);
				viewHolder.imageView2 = (ImageView)convertView.findViewById(R.id.ad_three_pics_image2);
				viewHolder.title = (TextView)convertView.findViewById(R.id.ad_three_pics_title);
				viewHolder.time = (TextView)convertView.findViewById(R.id.ad_three_pics_time);
			}
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		if (type!=0) {
			// The read state is keyed "catid_id": catid 3 and id 42 give "3_42". Read titles take
			// the read_title colour, and the other branch restores the default on recycled rows.
			if (TouTiaoApplication.getDbManager().isRead(hotnewsDatas.get(position-1).getCatid()+"_"+hotnewsDatas.get(position-1).getId(),false)) {
				viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.read_title));
			}else {
				viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.ad_one_pic_title_color));
			}
		}
		if (type == 0 ) {
			// The old carousel is stopped and emptied, and both containers are cleared, before a
			// new carousel starts with a 6000 interval and the current slides, titles and point
			// layout.
			if (isUpdateSlide) {
				if (carouselImage!=null) {
					carouselImage.stopPlay();
					carouselImage.removeAllViews();
				}
				viewHolder.carouselLayout.removeAllViews();
				viewHolder.pointLayout.removeAllViews();
				LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.FILL_PARENT);
				carouselImage = new CarouselImage(mContext);
				carouselImage.setLayoutParams(layoutParams0);
				carouselImage.startPlay(imageViews, 6000, viewHolder.pointLayout, viewHolder.carouselTitle, titles,istwo);
				viewHolder.carouselLayout.addView(carouselImage);
				isUpdateSlide = false;
			}				
		}else if(type == 1){
			viewHolder.title.setText(hotnewsDatas.get(position-1).getTitle());
			viewHolder.time.setText(UpdateTimeUtil.timeago2(hotnewsDatas.get(position-1).getInputtime()));
			ImageLoadTypeUtil.displayImage(hotnewsDatas.get(position-1).getThumb(), viewHolder.imageView0, optionsOne);
			
			if (!TextUtils.isEmpty(hotnewsDatas.get(position-1).getLabel())) {
				viewHolder.lable.setText(hotnewsDatas.get(position-1).getLabel());
				viewHolder.lable.setVisibility(View.VISIBLE);
			}else {
				viewHolder.lable.setVisibility(View.GONE);
			}
		}else {
			viewHolder.title.setText(hotnewsDatas.get(position-1).getTitle());
			viewHolder.time.setText(UpdateTimeUtil.timeago2(hotnewsDatas.get(position-1).getInputtime()));
			ImageLoadTypeUtil.displayImage(hotnewsDatas.get(position-1).getThumb(), viewHolder.imageView0, optionsThree);
			ImageLoadTypeUtil.displayImage(hotnewsDatas.get(position-1).getThumb2(), viewHolder.imageView1, optionsThree);
			ImageLoadTypeUtil.displayImage(hotnewsDatas.get(position-1).getThumb3(), viewHolder.imageView2, optionsThree);
		}
		final int index = position;
		if (type != 0) {
			// The click target depends on the item type: 1 opens NewsDetailsActivity, 2 depends on
			// atlas_type, 3 opens SpecialNewsActivity, and any other type opens H5DetailsActivity
			// with url, title, share image and description.
			if (hotnewsDatas.get(position-1).getType() == 1) {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,NewsDetailsActivity.class);
						// With SINGLE_TOP, an instance of the same activity already at the top of
						// the stack is reused instead of stacking a copy.
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("id", hotnewsDatas.get(index - 1).getId());
						intent.putExtra("catid", hotnewsDatas.get(index - 1).getCatid());
						mContext.startActivity(intent);
						// The message is posted only when isRead with true returns false; the
						// activity is started either way.
						if (!TouTiaoApplication.getDbManager().isRead(hotnewsDatas.get(index-1).getCatid()+"_"+hotnewsDatas.get(index-1).getId(),true))
                  		{	
                  			handler.sendEmptyMessageDelayed(100000, 1000);
                  		}
					}
				});
			}
			else if (hotnewsDatas.get(position-1).getType() == 2) {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						System.out.println(hotnewsDatas.get(index - 1).getAtlas_type()+"");
						// For atlas type 2 the gallery item opens the text detail screen; every
						// other atlas type opens the image viewer.
						if (hotnewsDatas.get(index - 1).getAtlas_type() == 2) {
							Intent intent = new Intent(mContext,NewsDetailsActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							intent.putExtra("id", hotnewsDatas.get(index - 1).getId());
							intent.putExtra("catid", hotnewsDatas.get(index - 1).getCatid());
							mContext.startActivity(intent);
							if (!TouTiaoApplication.getDbManager().isRead(hotnewsDatas.get(index-1).getCatid()+"_"+hotnewsDatas.get(index-1).getId(),true))
    	                  	{	
    	                		handler.sendEmptyMessageDelayed(100000, 1000);
    	                  	}
						} else {
							Intent intent = new Intent(mContext,NewsImagesDetailsActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							intent.putExtra("id", hotnewsDatas.get(index - 1).getId());
							intent.putExtra("catid", hotnewsDatas.get(index - 1).getCatid());
							mContext.startActivity(intent);
							if (!TouTiaoApplication.getDbManager().isRead(hotnewsDatas.get(index-1).getCatid()+"_"+hotnewsDatas.get(index-1).getId(),true))
                 			{	
                				handler.sendEmptyMessageDelayed(100000, 1000);
                 			}
						}
						
					}
				});
			 }
			else if (hotnewsDatas.get(position-1).getType() == 3) {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,SpecialNewsActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("catid", hotnewsDatas.get(index - 1).getCatid());
						intent.putExtra("id", hotnewsDatas.get(index - 1).getId());
						mContext.startActivity(intent);
						if (!TouTiaoApplication.getDbManager().isRead(hotnewsDatas.get(index-1).getCatid()+"_"+hotnewsDatas.get(index-1).getId(),true))
                   		{	
                 			handler.sendEmptyMessageDelayed(100000, 1000);
                   		}
					}
				});
			}
			else {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,H5DetailsActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("url", hotnewsDatas.get(index - 1).getUrl());
						intent.putExtra("id", hotnewsDatas.get(index - 1).getId());
						intent.putExtra("catid", hotnewsDatas.get(index - 1).getCatid());
						intent.putExtra("title", hotnewsDatas.get(index - 1).getTitle());
						intent.putExtra("shareimage", hotnewsDatas.get(index - 1).getThumb());
						intent.putExtra("content", hotnewsDatas.get(index - 1).getDescription());
						mContext.startActivity(intent);
						if (!TouTiaoApplication.getDbManager().isRead(hotnewsDatas.get(index-1).getCatid()+"_"+hotnewsDatas.get(index-1).getId(),true))
                  		{	
                			handler.sendEmptyMessageDelayed(100000, 1000);
                  		}
					}
				});
			}
		}
		return convertView;
	}
	
	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		}
		// Types 1, 3 and 4 use the one-picture layout; any other value, including 2, uses the
		// three-picture layout.
		if (hotnewsDatas.get(position-1).getType() == 1 || hotnewsDatas.get(position-1).getType() == 3 || hotnewsDatas.get(position-1).getType() == 4) {
			return 1;
		}
		return 2;
	}
	@Override
	public int getViewTypeCount() {
		// Must stay equal to the number of values getItemViewType can return (0, 1, 2), or
		// recycling can hand getView a holder of the wrong layout.
		return 3;
	}
	
	/**
	 * 设置顶部广告数据
	 * @param datas
	 */
	public void setDatas(List<BaseBannerData> datas){
		// A null or empty list is ignored: the previous banners and carousel stay, and
		// isUpdateSlide is not set.
		if (datas== null || datas.size() == 0) {
			return;
		}
		this.datas.clear();
		this.datas.addAll(datas);
		isUpdateSlide = true;
		imageViews.clear();
		titles.clear();
		// The slides are built here but not shown until the adapter binds position 0 again.
		setSlideImage(datas);
		// with exactly two banners the slides are added twice so the carousel can loop
		if (datas.size() == 2) {
			setSlideImage(datas);
			istwo = true;
		}else {
			istwo = false;
		}
	}
	private void setSlideImage(List<BaseBannerData> datas){
		for (int i = 0 ; i <datas.size() ; i++) {
			// Values are copied into finals so each slide's listener keeps its own banner's values
			// after the loop moves on.
			final int type = datas.get(i).getType();
			final int atlas_type = datas.get(i).getAtlas_type();
			final int catid = datas.get(i).getCatid();
			final int newsid = datas.get(i).getNewsid();
			final String url = datas.get(i).getUrl();
			final String  thumb = datas.get(i).getThumb();
			datas.get(i).getTitle();
			ImageView imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoadTypeUtil.displayImage(datas.get(i).getThumb(), imageView, ImageUtil.bannerOption());
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent;
					// Same type mapping as the rows, but the id extra comes from newsid; only the
					// H5 target gets url and shareimage.
					if( type == 1 ){
						intent = new Intent(mContext, NewsDetailsActivity.class);
					}else if(type ==2){
						 if (atlas_type==2) {
							 intent = new Intent(mContext, NewsDetailsActivity.class);
						}else {
							intent = new Intent(mContext, NewsImagesDetailsActivity.class);
						}
					}else if(type ==3){
						intent = new Intent(mContext, SpecialNewsActivity.class);
					}else {
						intent = new Intent(mContext, H5DetailsActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("shareimage", thumb);
						intent.putExtra("url", url);
					}
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("id", newsid);
					intent.putExtra("catid", catid);
					mContext.startActivity(intent);
				}
			});
			// Slide and title are appended together to keep the lists aligned; two banners give
			// four entries after the second pass.
			imageViews.add(imageView);
			titles.add(datas.get(i).getTitle());
		}
		
		
	}
	/**
	 * Does nothing until the first carousel has been built by getView.
	 */
	public void restart(){
		if (carouselImage!=null) {
			carouselImage.restart();
		}
	}
	public void stop(){
		if (carouselImage!=null) {
			carouselImage.stopPlay();
		}
	}
	/**
	 * Counts the stored banners, not the slides: two banners give 2, even though four slides
	 * exist.
	 */
	public int hotbanerSize(){
		return datas.size();
	}
	/**
	 * Returns the adapter's own list, so changes made by the caller change its stored banners.
	 */
	public List<BaseBannerData> getDatas(){
		return datas;
	}
	
	private class ViewHolder{
		LinearLayout carouselLayout;
		LinearLayout pointLayout;
		TextView carouselTitle;
		ImageView imageView0;
		ImageView imageView1;
		ImageView imageView2;
		TextView title;
		TextView time;
		TextView lable;
	}

}
