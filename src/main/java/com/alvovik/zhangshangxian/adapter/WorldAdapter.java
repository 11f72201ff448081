/*
 * Feeds a news list whose first row is an image carousel and whose remaining rows are news items,
 * each drawn in a one-picture or three-picture layout and opening a detail screen on tap. Banner
 * data arrives through setDatas, which builds the carousel's image views and titles and raises
 * isUpdateSlide; the next getView for row 0 rebuilds the carousel from them and lowers the flag.
 * News row p reads worldnewsDatas index p-1, and its title color follows the read state held by
 * the application's database manager. restart and stop let the host resume or pause the carousel.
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
import com.alvovik.zhangshangxian.bean.WorldnewsData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.alnoto.view.CarouselImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class WorldAdapter extends BaseAdapter {

	private Context mContext;
	private List<WorldnewsData> worldnewsDatas;		//底部文字新闻列表
	private List<BaseBannerData> datas;				//轮播图的数据列表
	private List<View> imageViews;					//轮播图icon
	private List<String> titles;					//轮播图标题
	/**
	 * Raised by setDatas and lowered by getView after row 0 rebuilds the carousel, so the carousel
	 * is recreated only when new banner data has arrived, not every time row 0 is rebound.
	 */
	private boolean isUpdateSlide=false;			//轮播数据是否需要刷新
	/**
	 * True when the last banner list held exactly two entries; handed to the carousel's startPlay.
	 */
	private boolean istwo;
	
	/**
	 * The carousel attached to row 0, or null until the first rebuild; stop and restart act on it.
	 */
	private CarouselImage carouselImage;			//热点轮播控件
	private DisplayImageOptions optionsOne;			//图片显示样式
	private DisplayImageOptions optionsThree;
	private DisplayImageOptions optionsBanner;
	private Handler handler;

	public WorldAdapter(Context context,List<WorldnewsData> datas2,Handler handler) {
		this.mContext = context;
		worldnewsDatas = datas2;
		titles = new ArrayList<String>();
		datas = new ArrayList<BaseBannerData>();
		imageViews = new ArrayList<View>();
		optionsOne= ImageUtil.listOption(R.drawable.pic_one);
		optionsThree= ImageUtil.listOption(R.drawable.pic_three);
		optionsBanner = ImageUtil.bannerOption();
		this.handler = handler;
	}

	@Override
	public int getCount() {

		// One extra row for the carousel at position 0, so an empty news list still yields a
		// single banner row.
		return worldnewsDatas.size()+1;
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

		int type = getItemViewType(position);
		ViewHolder holder;

		// A layout is inflated per view type; because getViewTypeCount reports 3, a recycled view
		// only comes back to a row of the same type, so the ViewHolder in its tag matches the
		// layout.
		if (convertView == null) {

			holder = new ViewHolder();
			if (type == 0) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_hotbanner, null);
				holder.carouselLayout = (LinearLayout) convertView.findViewById(R.id.ad_hotbanner_layout);
				holder.pointLayout = (LinearLayout) convertView.findViewById(R.id.ad_hotbanner_point_layout);
				holder.carouselTitle = (TextView) convertView.findViewById(R.id.ad_hotbanner_title);

			} else if (type == 1) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_one_pic_news, null);
				holder.imageView0 = (ImageView) convertView.findViewById(R.id.ad_one_pic_image);
				holder.title = (TextView) convertView.findViewById(R.id.ad_one_pic_title);
				holder.time = (TextView) convertView.findViewById(R.id.ad_one_pic_time);
				holder.lable = (TextView) convertView.findViewById(R.id.ad_one_pic_tag);
			} else {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_three_pics_news, null);
				holder.imageView0 = (ImageView) convertView.findViewById(R.id.ad_three_pics_image0);
				holder.imageView1 = (ImageView) convertView.findViewById(R.id.ad_three_pics_image1);
				holder.imageView2 = (ImageView) convertView.findViewById(R.id.ad_three_pics_image2);
				holder.title = (TextView) convertView.findViewById(R.id.ad_three_pics_title);
				holder.time = (TextView) convertView.findViewById(R.id.ad_three_pics_time);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The title color is set on every bind, not only on inflation, because a recycled row
		// would otherwise keep the previous item's color. The read key joins catid and id with an
		// underscore, e.g. catid 5 and id 42 give 5_42.
		if(type!=0){
			if(TouTiaoApplication.getDbManager().isRead(worldnewsDatas.get(position-1).getCatid()+"_"+worldnewsDatas.get(position-1).getId(), false)){
				holder.title.setTextColor(mContext.getResources().getColor(R.color.read_title));
			}else{
				holder.title.setTextColor(mContext.getResources().getColor(R.color.ad_one_pic_title_color));
			}
		}
		if (type == 0) {
			// Before a new carousel is made, the old one is stopped and emptied and both host
			// layouts are cleared, so the old pages and indicator points are not left beside the
			// new ones.
			if (isUpdateSlide) {
				if(carouselImage!=null){
					carouselImage.stopPlay();
					carouselImage.removeAllViews();
				}
				holder.carouselLayout.removeAllViews();
				holder.pointLayout.removeAllViews();
				LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				carouselImage = new CarouselImage(mContext);
				carouselImage.setLayoutParams(params);
				// imageViews and titles were filled by setSlideImage in matching order, so each
				// title follows its image; 6000 is the interval argument.
				carouselImage.startPlay(imageViews, 6000, holder.pointLayout,holder.carouselTitle, titles,istwo);
				holder.carouselLayout.addView(carouselImage);
				isUpdateSlide=false;
			}

		} else if (type == 1) {
			holder.title.setText(worldnewsDatas.get(position-1).getTitle());
			holder.time.setText(UpdateTimeUtil.timeago2(worldnewsDatas.get(position-1).getInputtime()));
			ImageLoadTypeUtil.displayImage(worldnewsDatas.get(position-1).getThumb(), holder.imageView0, optionsOne);
			// The tag view is shown only for a non-empty label and hidden otherwise, again on
			// every bind because rows are recycled.
			if(!TextUtils.isEmpty(worldnewsDatas.get(position-1).getLabel())){
				holder.lable.setText(worldnewsDatas.get(position-1).getLabel());
				holder.lable.setVisibility(View.VISIBLE);
			}else{
				holder.lable.setVisibility(View.GONE);
			}
		} else {
			holder.title.setText(worldnewsDatas.get(position-1).getTitle());
			holder.time.setText(UpdateTimeUtil.timeago2(worldnewsDatas.get(position-1).getInputtime()));
			ImageLoadTypeUtil.displayImage(worldnewsDatas.get(position-1).getThumb(), holder.imageView0, optionsThree);
			ImageLoadTypeUtil.displayImage(worldnewsDatas.get(position-1).getThumb2(), holder.imageView1, optionsThree);
			ImageLoadTypeUtil.displayImage(worldnewsDatas.get(position-1).getThumb3(), holder.imageView2, optionsThree);
		}

		final int index = position;
		if (type != 0) {
			// The tap target depends on the item's type: 1 opens NewsDetailsActivity, 2 opens
			// NewsDetailsActivity when atlas_type is 2 and NewsImagesDetailsActivity otherwise, 3
			// opens SpecialNewsActivity, and any other type, including 4, opens H5DetailsActivity
			// with url, title, share image and description. Every path passes id and catid.
			if(worldnewsDatas.get(position-1).getType()==1){
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,NewsDetailsActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("id", worldnewsDatas.get(index - 1).getId());
						intent.putExtra("catid", worldnewsDatas.get(index-1).getCatid());
						mContext.startActivity(intent);
						// Message 100000 is posted to the handler one second later only when
						// isRead with true returns false for this item's catid_id key.
						if(!TouTiaoApplication.getDbManager().isRead(worldnewsDatas.get(index-1).getCatid()+"_"+worldnewsDatas.get(index-1).getId(), true)){
							handler.sendEmptyMessageDelayed(100000, 1000);
						}
					}
				});
			}else if(worldnewsDatas.get(position-1).getType()==2){
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						System.out.println(worldnewsDatas.get(index - 1).getAtlas_type()+"");
						
						if(worldnewsDatas.get(index - 1).getAtlas_type()==2){
							Intent intent = new Intent(mContext,NewsDetailsActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							intent.putExtra("id",  worldnewsDatas.get(index - 1).getId());
							intent.putExtra("catid", worldnewsDatas.get(index-1).getCatid());
							mContext.startActivity(intent);
							
							if(!TouTiaoApplication.getDbManager().isRead(worldnewsDatas.get(index-1).getCatid()+"_"+worldnewsDatas.get(index-1).getId(), true)){
								handler.sendEmptyMessageDelayed(100000, 1000);
							}
							
						}else{
							Intent intent = new Intent(mContext,NewsImagesDetailsActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							intent.putExtra("id", worldnewsDatas.get(index - 1).getId());
							intent.putExtra("catid", worldnewsDatas.get(index-1).getCatid());
							mContext.startActivity(intent);
							if(!TouTiaoApplication.getDbManager().isRead(worldnewsDatas.get(index-1).getCatid()+"_"+worldnewsDatas.get(index-1).getId(), true)){
								handler.sendEmptyMessageDelayed(100000, 1000);
							}
						}
					}
				});
			}else if(worldnewsDatas.get(position-1).getType()==3){
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,SpecialNewsActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("catid", worldnewsDatas.get(index-1).getCatid());
						intent.putExtra("id", worldnewsDatas.get(index-1).getId());
						mContext.startActivity(intent);	
						if(!TouTiaoApplication.getDbManager().isRead(worldnewsDatas.get(index-1).getCatid()+"_"+worldnewsDatas.get(index-1).getId(), true)){
							handler.sendEmptyMessageDelayed(100000, 1000);
						}
					}
				});
			
			}else{
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,H5DetailsActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("url", worldnewsDatas.get(index-1).getUrl());
						intent.putExtra("id", worldnewsDatas.get(index-1).getId());
						intent.putExtra("catid", worldnewsDatas.get(index-1).getCatid());
						intent.putExtra("title", worldnewsDatas.get(index-1).getTitle());
						intent.putExtra("shareimage", worldnewsDatas.get(index-1).getThumb());
						intent.putExtra("content", worldnewsDatas.get(index-1).getDescription());
						mContext.startActivity(intent);
						if(!TouTiaoApplication.getDbManager().isRead(worldnewsDatas.get(index-1).getCatid()+"_"+worldnewsDatas.get(index-1).getId(), true)){
							handler.sendEmptyMessageDelayed(100000, 1000);
						}
					}
				});
			}
		}

		return convertView;
	}

	private class ViewHolder {

		LinearLayout carouselLayout,pointLayout;
		TextView carouselTitle;
		TextView title, time;
		ImageView imageView0, imageView1, imageView2;
		TextView lable;
	}

	@Override
	public int getItemViewType(int position) {
		// Row 0 is the carousel (0); news types 1, 3 and 4 use the one-picture layout (1) and
		// every other type the three-picture layout (2). For example, position 3 reads
		// worldnewsDatas index 2, and if that item's type is 2 the row gets type 2.
		return position == 0 ? 0 : worldnewsDatas.get(position-1).getType() == 1 || worldnewsDatas.get(position-1).getType() == 3 || worldnewsDatas.get(position-1).getType() == 4 ? 1 : 2;
	}

	@Override
	public int getViewTypeCount() {

		// Must match the number of distinct values getItemViewType returns, 0 through 2.
		return 3;
	}
	
	public void setDatas(List<BaseBannerData> datas){
		// A null or empty banner list returns early, leaving the previous banner data, views and
		// titles in place and no rebuild pending.
		if(datas==null || datas.size()==0){
			return;
		}else{
			// Entries are copied into the adapter's own list, so later changes to the caller's
			// list do not reach hotbanerSize or getDatas.
			this.datas.clear();
			this.datas.addAll(datas);
			isUpdateSlide = true;
			imageViews.clear();
			titles.clear();
			setSlideImage(datas);
			// With exactly two banners the image views and titles are built a second time, giving
			// four carousel pages, and istwo is set; any other count builds each banner once.
			if(datas.size()==2){
				setSlideImage(datas);
				istwo=true;
			}else{
				istwo=false;
			}
		}
	}

	/**
	 * Appends one full-size clickable ImageView and one title per banner to imageViews and titles;
	 * setDatas clears both lists first.
	 */
	private void setSlideImage(List<BaseBannerData> datas) {
		for (int i = 0; i < datas.size(); i++) {
			// The banner's fields are copied into finals now, so a later tap routes by the values
			// present when the carousel was built.
			final int type = datas.get(i).getType();
			final int atlas_type = datas.get(i).getAtlas_type();
			final int catid = datas.get(i).getCatid();
			final int newsid = datas.get(i).getNewsid();
			final String url = datas.get(i).getUrl();
			final String thumb = datas.get(i).getThumb();
			datas.get(i).getTitle();
			ImageView view = new ImageView(mContext);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoadTypeUtil.displayImage(datas.get(i).getThumb(), view, ImageUtil.bannerOption());

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = null;
					// Routing mirrors the news rows: type 1 details, type 2 split by atlas_type,
					// type 3 special topic, anything else the H5 page with url and thumb as share
					// image; the id extra is the banner's newsid.
					if(type==1){
						intent = new Intent(mContext,NewsDetailsActivity.class);
					}else if(type==2){
						if(atlas_type==2){
							intent = new Intent(mContext,NewsDetailsActivity.class);
						}else{
							intent = new Intent(mContext,NewsImagesDetailsActivity.class);
						}
					}else if(type==3){
						intent = new Intent(mContext,SpecialNewsActivity.class);
					}else{
						intent = new Intent(mContext,H5DetailsActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("shareimage", thumb);
						intent.putExtra("url", url);
					}
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("id", newsid);
					intent.putExtra("catid", catid);
					mContext.startActivity(intent);				
				}
			});
			imageViews.add(view);
			titles.add(datas.get(i).getTitle());
		}
	}
	
	public void restart(){
		// Has no effect until row 0 has built a carousel.
		if(carouselImage!=null){
			carouselImage.restart();
		}
	}
	
	public void stop(){
		if(carouselImage!=null){
			carouselImage.stopPlay();
		}
	}
	
	public int hotbanerSize(){
		return datas.size();
	}
	
	/**
	 * Returns the adapter's internal list itself, not a copy.
	 */
	public List<BaseBannerData> getDatas(){
		return datas;
	}

}
