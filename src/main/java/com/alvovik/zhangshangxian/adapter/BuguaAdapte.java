/*
 * Feeds a list with a banner carousel in row 0 followed by one row per news item, so list index i
 * shows news item i-1. setDatas stores banner entries, builds one clickable ImageView and title
 * per entry, and marks the carousel stale; the next getView for row 0 then discards the old
 * CarouselImage and starts a new one from those views. News rows use a one-picture or
 * three-picture layout chosen by getItemViewType, colour the title by a read-state lookup, and on
 * click open a detail screen picked from the item's type. restart and stop forward to the current
 * carousel so the hosting screen can pause and resume it.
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
import com.alvovik.zhangshangxian.bean.BuguaNewsData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.alnoto.view.CarouselImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class BuguaAdapte extends BaseAdapter{
	
	private Context mContext;
	/**
	 * The caller's list is kept as given, so changes the caller makes to it show up after the next
	 * notify on this adapter.
	 */
	private List<BuguaNewsData> buguaNewsDatas;
	private List<BaseBannerData> datas;
	/**
	 * Parallel to imageViews: entry k is the caption of carousel page k.
	 */
	private List<String> titles;
	private List<View> imageViews;
	/**
	 * The carousel currently shown in row 0; null until row 0 has been bound after banner data
	 * arrived.
	 */
	private CarouselImage carouselImage;
	/**
	 * True when the banner list had exactly two entries and its pages were built twice.
	 */
	private boolean istwo;
	private DisplayImageOptions optionsOne, optionsThree,optionsBanner;
	/**
	 * Set by setDatas and cleared once row 0 has rebuilt its carousel, so the carousel is
	 * recreated only after new banner data.
	 */
	private boolean isUpdateSlide = false;
	private Handler handler;
	
	public BuguaAdapte(Context context, List<BuguaNewsData> list,Handler handler) {
		mContext = context;
		buguaNewsDatas = list;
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
		// One extra row for the banner, present even when no banner data has been set.
		return buguaNewsDatas.size()+1;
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
		ViewHolder holder;
		// getViewTypeCount returns 3, so a recycled convertView always comes from the same type
		// and its holder has the fields this type needs.
		int type = getItemViewType(index);
		if (convertView == null) {
			holder = new ViewHolder();
			if (type == 0) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_hotbanner, null);
				holder.carouselLayout = (LinearLayout) convertView.findViewById(R.id.ad_hotbanner_layout);
				holder.pointLayout = (LinearLayout) convertView.findViewById(R.id.ad_hotbanner_point_layout);
				holder.carouselTitle=(TextView) convertView.findViewById(R.id.ad_hotbanner_title);
			}else if (type == 1) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_one_pic_news, null);
				holder.imageView0 = (ImageView) convertView.findViewById(R.id.ad_one_pic_image);
				holder.title = (TextView) convertView.findViewById(R.id.ad_one_pic_title);
				holder.time = (TextView) convertView.findViewById(R.id.ad_one_pic_time);
				holder.lable=(TextView)convertView.findViewById(R.id.ad_one_pic_tag);
			}else {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_three_pics_news, null);
				holder.imageView0 = (ImageView) convertView.findViewById(R.id.ad_three_pics_image0);
				holder.imageView1 = (ImageView) convertView.findViewById(R.id.ad_three_pics_image1);
				holder.imageView2 = (ImageView) convertView.findViewById(R.id.ad_three_pics_image2);
				holder.title = (TextView) convertView.findViewById(R.id.ad_three_pics_title);
				holder.time = (TextView) convertView.findViewById(R.id.ad_three_pics_time);
			}
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if (type != 0) {
			// Read state is keyed as catid, underscore, id; catid 5 and id 12 give "5_12".
			if (TouTiaoApplication.getDbManager().isRead(buguaNewsDatas.get(index-1).getCatid()+"_"+buguaNewsDatas.get(index-1).getId(),false)) {
				holder.title.setTextColor(mContext.getResources().getColor(R.color.read_title));
				}else {
					holder.title.setTextColor(mContext.getResources().getColor(R.color.ad_one_pic_title_color));
			}
		}
		
		
		if (type==0) {
			// Without this flag every scroll back to row 0 would restart the carousel from its
			// first page.
			if (isUpdateSlide) {
				if (carouselImage!=null) {
					carouselImage.stopPlay();
					carouselImage.removeAllViews();
				}
				// Both containers are emptied first so a rebuilt carousel and its indicator points
				// do not stack on the old ones.
				holder.carouselLayout.removeAllViews();
				holder.pointLayout.removeAllViews();
				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				carouselImage = new CarouselImage(mContext); 
				carouselImage.setLayoutParams(lParams);
				// Pages change every 6000 ms; the point layout and caption view are handed over so
				// the carousel drives the indicator and title itself.
				carouselImage.startPlay(imageViews, 6000, holder.pointLayout,holder.carouselTitle,titles,istwo);
				holder.carouselLayout.addView(carouselImage);
				isUpdateSlide = false;
			}
		}else if (type==1) {
			holder.title.setText(buguaNewsDatas.get(index-1).getTitle());
			holder.time.setText(UpdateTimeUtil.timeago2(buguaNewsDatas.get(index-1).getInputtime()));
			ImageLoadTypeUtil.displayImage(buguaNewsDatas.get(index-1).getThumb(), holder.imageView0, optionsOne);
			// The label is hidden explicitly because a recycled row may still show the label of an
			// earlier item.
			if (!TextUtils.isEmpty(buguaNewsDatas.get(index-1).getLabel())) {
				holder.lable.setText(buguaNewsDatas.get(index-1).getLabel());
				holder.lable.setVisibility(View.VISIBLE);
			}else {
				holder.lable.setVisibility(View.GONE);
			}
		}else {
			holder.title.setText(buguaNewsDatas.get(index-1).getTitle());
			holder.time.setText(UpdateTimeUtil.timeago2(buguaNewsDatas.get(index-1).getInputtime()));
			ImageLoadTypeUtil.displayImage(buguaNewsDatas.get(index-1).getThumb(), holder.imageView0, optionsThree);
			ImageLoadTypeUtil.displayImage(buguaNewsDatas.get(index-1).getThumb2(), holder.imageView1, optionsThree);
			ImageLoadTypeUtil.displayImage(buguaNewsDatas.get(index-1).getThumb3(), holder.imageView2, optionsThree);
		}
		// A listener is set on every bind because a recycled row keeps the listener of the item it
		// showed before.
		if (type!= 0) {
				// Type 1 opens the article screen, type 2 depends on atlas_type, type 3 the
				// special-topic screen, any other type the web screen.
				if (buguaNewsDatas.get(index-1).getType()==1) {
					convertView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, NewsDetailsActivity.class);
							intent.putExtra("id", buguaNewsDatas.get(index-1).getId());
							intent.putExtra("catid", buguaNewsDatas.get(index-1).getCatid());
							intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							mContext.startActivity(intent);
							if(!TouTiaoApplication.getDbManager().isRead(buguaNewsDatas.get(index-1).getCatid()+"_"+buguaNewsDatas.get(index-1).getId(),true)){
								// When isRead with true returns false, the handler receives
								// message 100000 after 1000 ms; every branch below repeats this
								// step.
								handler.sendEmptyMessageDelayed(100000, 1000);
							}
						}
					});
				}else if (buguaNewsDatas.get(index-1).getType()==2) {
					convertView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// atlas_type 2 opens the article screen; any other value opens the
							// image gallery screen.
							if(buguaNewsDatas.get(index-1).getAtlas_type()==2){
								Intent intent = new Intent(mContext, NewsDetailsActivity.class);
								intent.putExtra("id", buguaNewsDatas.get(index-1).getId());
								intent.putExtra("catid", buguaNewsDatas.get(index-1).getCatid());
								intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								mContext.startActivity(intent);
								if(!TouTiaoApplication.getDbManager().isRead(buguaNewsDatas.get(index-1).getCatid()+"_"+buguaNewsDatas.get(index-1).getId(),true)){
									handler.sendEmptyMessageDelayed(100000, 1000);
								}
							}else{
								Intent intent = new Intent(mContext, NewsImagesDetailsActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								intent.putExtra("id", buguaNewsDatas.get(index-1).getId());
								intent.putExtra("catid", buguaNewsDatas.get(index-1).getCatid());
								mContext.startActivity(intent);
								if(!TouTiaoApplication.getDbManager().isRead(buguaNewsDatas.get(index-1).getCatid()+"_"+buguaNewsDatas.get(index-1).getId(),true)){
									handler.sendEmptyMessageDelayed(100000, 1000);
								}
							}
							
						}
					});
				}else if (buguaNewsDatas.get(index-1).getType()==3) {
					convertView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(mContext, SpecialNewsActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							intent.putExtra("id", buguaNewsDatas.get(index-1).getId());
							intent.putExtra("catid", buguaNewsDatas.get(index-1).getCatid());
							mContext.startActivity(intent);
							if(!TouTiaoApplication.getDbManager().isRead(buguaNewsDatas.get(index-1).getCatid()+"_"+buguaNewsDatas.get(index-1).getId(),true)){
								handler.sendEmptyMessageDelayed(100000, 1000);
							}
						}
					});
				}else {
					convertView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, H5DetailsActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							intent.putExtra("id", buguaNewsDatas.get(index-1).getId());
							intent.putExtra("catid", buguaNewsDatas.get(index-1).getCatid());
							// Only the web screen gets url, title, thumb and description, as the
							// data to load and share.
							intent.putExtra("url", buguaNewsDatas.get(index-1).getUrl());
							intent.putExtra("title", buguaNewsDatas.get(index-1).getTitle());
							intent.putExtra("shareimage",  buguaNewsDatas.get(index-1).getThumb());
							intent.putExtra("content",buguaNewsDatas.get(index-1).getDescription());
							mContext.startActivity(intent);
							if(!TouTiaoApplication.getDbManager().isRead(buguaNewsDatas.get(index-1).getCatid()+"_"+buguaNewsDatas.get(index-1).getId(),true)){
								handler.sendEmptyMessageDelayed(100000, 1000);
							}
						}
					});
				}
		}
		
		return convertView;
	}
	
	@Override
	public int getItemViewType(int index) {
		// Row 0 is the banner; types 1, 3 and 4 use the one-picture layout, type 2 and any
		// unlisted type the three-picture layout.
		if (index==0) {
			return 0;
		}else if (buguaNewsDatas.get(index-1).getType()==1||buguaNewsDatas.get(index-1).getType()==3||buguaNewsDatas.get(index-1).getType()==4) {
			return 1;
		}else {
			return 2;
		}
	}
	
	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	public void setDatas(List<BaseBannerData> list) {
		// Null or empty input leaves the current banner and its carousel untouched.
		if(list==null||list.size()==0){
				return;
		}
		datas.clear();
		datas.addAll(list);
		isUpdateSlide = true;
		imageViews.clear();
		titles.clear();
		setSlideImage(list);
		// With exactly two entries A and B the pages are built a second time, so imageViews and
		// titles each hold four items in order A, B, A, B.
		if (list.size()==2) {
			setSlideImage(list);
			istwo=true;
		}else {
			istwo=false;
		}
	}

	/**
	 * 处理轮播图数据
	 */
	private void setSlideImage(List<BaseBannerData> list) {
		ImageView imageView;
		// Each entry's fields are copied into final locals so the click listener created in this
		// pass keeps that entry's values.
		for (int i = 0; i < list.size(); i++) {
			final int type=list.get(i).getType();
			final int atlas_type=list.get(i).getAtlas_type();
			final int catid=list.get(i).getCatid();
			final int newsid=list.get(i).getNewsid();
			final String url=list.get(i).getUrl();
			final String thumb=list.get(i).getThumb();
			final String title=list.get(i).getTitle();
			imageView=new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The image loads from the thumb URL with the banner display options, independent of
			// the list rows.
			ImageLoadTypeUtil.displayImage(list.get(i).getThumb(), imageView, optionsBanner);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent;
					if(type==1){
							intent=new Intent(mContext, NewsDetailsActivity.class);
					}else if (type==2) {
						if(atlas_type==2){
							intent=new Intent(mContext, NewsDetailsActivity.class);
						}else {
							intent=new Intent(mContext, NewsImagesDetailsActivity.class);
						}
					}else if (type==3) {
						intent=new Intent(mContext, SpecialNewsActivity.class);
					}else{
							// Web banners carry title, share image and url; every banner gets id
							// from newsid and catid below.
							intent=new Intent(mContext, H5DetailsActivity.class);
							intent.putExtra("title", title);
							intent.putExtra("shareimage", thumb);
							intent.putExtra("url", url);
					}
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("id", newsid);
					intent.putExtra("catid", catid);
					mContext.startActivity(intent);
				}
			});
			imageViews.add(imageView);
			titles.add(list.get(i).getTitle());
		}
	}
	
	/**
	 * 重启界面轮播图
	 */
	public void restart(){
		// Null before row 0 has built a carousel, in which case there is nothing to resume.
		if(carouselImage!=null){
			carouselImage.restart();
		}
	}
	
	/**
	 * 暂停界面轮播图
	 */
	public void stop(){
		if(carouselImage!=null){
			carouselImage.stopPlay();
		}
	}
	
	/**
	 * Counts stored banner entries, not carousel pages, so two entries report 2 even though four
	 * pages were built.
	 */
	public int buguabanerSize(){
		return datas.size();
	}
	
	public List<BaseBannerData> getDatas() {
		return datas;
	}
	
	/**
	 * Caches the views found when a row is inflated; only the fields for that row's type are
	 * filled, the rest stay null.
	 */
	private class ViewHolder {
		LinearLayout carouselLayout;
		LinearLayout pointLayout;
		TextView carouselTitle;
		ImageView imageView0,imageView1,imageView2;
		TextView title,lable,time;
	}
	
}
