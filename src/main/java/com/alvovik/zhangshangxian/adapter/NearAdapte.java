/*
 * Backs a list whose row 0 is a header (a banner carousel, a city switch link and a grid of
 * shortcut entries), followed by news rows drawn in a one-picture or three-picture layout.
 * setDatas builds banner image views and titles into shared lists and raises isUpdateSlide, which
 * the next binding of row 0 consumes to rebuild the carousel. updateBianminData refills the list
 * that the grid's adapter also reads. Clicks on rows and banners open a detail activity chosen by
 * item type and pass id and catid. The caller's flags isShowSwitch and isRefreshAll control the
 * header city link and whether rows are rebound.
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
import com.alvovik.zhangshangxian.activity.ThirdEnterActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBannerData;
import com.alvovik.zhangshangxian.bean.BianminData;
import com.alvovik.zhangshangxian.bean.NearNewsData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.alnoto.refresh.view.NoScroollGridView;
import com.alnoto.view.CarouselImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NearAdapte extends BaseAdapter{
	private Context mContext;
	//附近页地方
	private CarouselImage carouselImage;
	private List<String> titles;//轮播标题
	private List<View> imageViews;//轮播图片
	/**
	 * Cleared by the city link's own click, which hides the link until the caller sets it again
	 * through setShowSwitch.
	 */
	private boolean isShowSwitch=true;
	private List<NearNewsData> nearNewsDatas;
	private List<BaseBannerData> datas;
	/**
	 * True when the last banner list had exactly two entries, in which case imageViews and titles
	 * hold each entry twice; passed on to startPlay.
	 */
	private boolean istwo;
	/**
	 * Receives SHOW_DIALOG on a city click and message 100000 one second after an item is opened;
	 * it is also handed to the grid adapter.
	 */
	private Handler handler;
	/**
	 * When false, getView only inflates or recycles, colours titles and sets city visibility,
	 * without binding text, images or click listeners.
	 */
	private boolean isRefreshAll=true;
	private final int SHOW_DIALOG=1000;//显示地方
	private DisplayImageOptions optionsOne;
	private DisplayImageOptions optionsThree;
	private DisplayImageOptions optionsBanner;
	private ThirdEnterAdapter bianminAdapter;
	private List<BianminData> bianminList;
	/**
	 * Set by setDatas and cleared once row 0 has rebuilt the carousel, so scrolling the header
	 * back into view does not restart it.
	 */
	private boolean isUpdateSlide=false;
	
	/**
	 * The news list is kept by reference, so the caller changes it in place and then notifies;
	 * bianminList is refilled in place so the grid adapter built here never needs replacing.
	 */
	public NearAdapte(Context mContext,List<NearNewsData> nearNewsDatas,Handler handler){
		this.mContext=mContext;
		this.nearNewsDatas=nearNewsDatas;
		this.handler=handler;
		this.titles=new ArrayList<String>();
		this.datas=new ArrayList<BaseBannerData>();
		this.imageViews=new ArrayList<View>();
		optionsOne=ImageUtil.listOption(R.drawable.pic_one);
		optionsThree=ImageUtil.listOption(R.drawable.pic_three);
		optionsBanner=ImageUtil.bannerOption();
		bianminList=new ArrayList<BianminData>();
		bianminAdapter=new ThirdEnterAdapter(mContext, handler, bianminList, 1);
	}
	
	@Override
	public int getCount() {
		//第一项为轮播头部
		return nearNewsDatas.size()+1;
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
		ViewHolder holder=null;
		// Recycled views only come back for the same view type, so the holder's fields match the
		// layout chosen here.
		int type=getItemViewType(position);
		if(convertView==null){
			holder=new ViewHolder();
			if(type==0){
				convertView=LayoutInflater.from(mContext).inflate(R.layout.adapter_nearbanner, null);
				holder.carouselLayout=(LinearLayout) convertView.findViewById(R.id.ad_nearbanner_layout);
				holder.pointLayout=(LinearLayout) convertView.findViewById(R.id.ad_nearbanner_point_layout);
				holder.carouselTitle=(TextView) convertView.findViewById(R.id.ad_nearbanner_title);
				holder.city=(LinearLayout) convertView.findViewById(R.id.ad_nearbanner_switch_city);
				holder.thirdEnter=(NoScroollGridView) convertView.findViewById(R.id.ad_nearbanner_people_layout);
				// The shared grid adapter is attached once, when the header is inflated.
				holder.thirdEnter.setAdapter(bianminAdapter);
				holder.tv_thirdEnter=(TextView) convertView.findViewById(R.id.ad_nearbanner_arraw);
			}else if(type==1){
				convertView=LayoutInflater.from(mContext).inflate(R.layout.adapter_one_pic_news, null);
				holder.imageView0=(ImageView) convertView.findViewById(R.id.ad_one_pic_image);
				holder.title=(TextView) convertView.findViewById(R.id.ad_one_pic_title);
				holder.time=(TextView) convertView.findViewById(R.id.ad_one_pic_time);
				holder.lable=(TextView) convertView.findViewById(R.id.ad_one_pic_tag);
			}else{
				convertView=LayoutInflater.from(mContext).inflate(R.layout.adapter_three_pics_news, null);
				holder.imageView0=(ImageView) convertView.findViewById(R.id.ad_three_pics_image0);
				holder.imageView1=(ImageView) convertView.findViewById(R.id.ad_three_pics_image1);
				holder.imageView2=(ImageView) convertView.findViewById(R.id.ad_three_pics_image2);
				holder.title=(TextView) convertView.findViewById(R.id.ad_three_pics_title);
				holder.time=(TextView) convertView.findViewById(R.id.ad_three_pics_time);
			}
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Runs for every row bound, not only the header.
		bianminAdapter.notifyDataSetChanged();
		if(type!=0){
			// Row positions are one ahead of news indices because of the header; the read key is
			// catid, an underscore, then id, and this check with false only picks the title
			// colour.
			if(TouTiaoApplication.getDbManager().isRead(nearNewsDatas.get(position-1).getCatid()+"_"+nearNewsDatas.get(position-1).getId(), false)){
				holder.title.setTextColor(mContext.getResources().getColor(R.color.read_title));
			}else{
				holder.title.setTextColor(mContext.getResources().getColor(R.color.ad_one_pic_title_color));
			}
			
		}
		// Final copy of the position for the click listeners created below.
		final int index=position;
		// City link visibility applies only to the header row.
		if(!isShowSwitch){
			if(type==0){
				holder.city.setVisibility(View.GONE);
			}
		}else{
			if(type==0)
			holder.city.setVisibility(View.VISIBLE);
		}
		if(isRefreshAll){
			if(type==0){
				// The old carousel is stopped and emptied and a new one is started with the
				// current views and titles, switching every 6000 ms, so a new banner list replaces
				// the old one exactly once.
				if(isUpdateSlide){
					if(carouselImage!=null){
						carouselImage.stopPlay();
						carouselImage.removeAllViews();
					}
					holder.carouselLayout.removeAllViews();
					holder.pointLayout.removeAllViews();
					LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					carouselImage=new CarouselImage(mContext);
					carouselImage.setLayoutParams(params);
					carouselImage.startPlay(imageViews,6000,holder.pointLayout,holder.carouselTitle ,titles,istwo);
					holder.carouselLayout.addView(carouselImage);
					isUpdateSlide=false;
				}
				
				// The dialog message is sent only while the link is shown; clearing the flag and
				// notifying hides the link on the next bind.
				holder.city.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(isShowSwitch){
							handler.sendEmptyMessage(SHOW_DIALOG);
							isShowSwitch=false;
							notifyDataSetChanged();
						}
					}
				});
				
				// Opens the full shortcut list, passing the adapter's ArrayList as a Serializable
				// extra.
				holder.tv_thirdEnter.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(mContext, ThirdEnterActivity.class);
						intent.putExtra("list", (Serializable)bianminList);
						mContext.startActivity(intent);
					}
				});
			}else if(type==1){
				holder.title.setText(nearNewsDatas.get(position-1).getTitle());
				holder.time.setText(UpdateTimeUtil.timeago2(nearNewsDatas.get(position-1).getInputtime()));
				ImageLoadTypeUtil.displayImage(nearNewsDatas.get(position-1).getThumb(), holder.imageView0, optionsOne);
				// The tag is hidden when empty so a recycled row does not keep the previous item's
				// label.
				if(!TextUtils.isEmpty(nearNewsDatas.get(position-1).getLabel())){
					holder.lable.setText(nearNewsDatas.get(position-1).getLabel());
					holder.lable.setVisibility(View.VISIBLE);
				}else{
					holder.lable.setVisibility(View.GONE);
				}
			}else{
				holder.title.setText(nearNewsDatas.get(position-1).getTitle());
				holder.time.setText(UpdateTimeUtil.timeago2(nearNewsDatas.get(position-1).getInputtime()));
				ImageLoadTypeUtil.displayImage(nearNewsDatas.get(position-1).getThumb(), holder.imageView0, optionsThree);
				ImageLoadTypeUtil.displayImage(nearNewsDatas.get(position-1).getThumb2(), holder.imageView1, optionsThree);
				ImageLoadTypeUtil.displayImage(nearNewsDatas.get(position-1).getThumb3(), holder.imageView2, optionsThree);
			}
			// Click target by news type: 1 opens NewsDetailsActivity, 2 depends on atlas_type, 3
			// opens SpecialNewsActivity, and anything else opens H5DetailsActivity with the url
			// and share fields.
			if(type!=0){
				if(nearNewsDatas.get(position-1).getType()==1){
					convertView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Intent intent=new Intent(mContext, NewsDetailsActivity.class);
		      		    	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							intent.putExtra("id", nearNewsDatas.get(index-1).getId());
							intent.putExtra("catid", nearNewsDatas.get(index-1).getCatid());
							mContext.startActivity(intent);
							// If isRead with true returns false, the handler gets message 100000
							// after 1000 ms.
							if(!TouTiaoApplication.getDbManager().isRead(nearNewsDatas.get(index-1).getCatid()+"_"+nearNewsDatas.get(index-1).getId(), true)){
								handler.sendEmptyMessageDelayed(100000, 1000L);
							}
						}
					});
				}else if(nearNewsDatas.get(position-1).getType()==2){
					convertView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// For type 2, atlas_type 2 shows the text detail page and any other
							// value shows the image detail page.
							if(nearNewsDatas.get(index-1).getAtlas_type()==2){
								Intent intent=new Intent(mContext, NewsDetailsActivity.class);
			      		    	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								intent.putExtra("id", nearNewsDatas.get(index-1).getId());
								intent.putExtra("catid", nearNewsDatas.get(index-1).getCatid());
								mContext.startActivity(intent);
								if(!TouTiaoApplication.getDbManager().isRead(nearNewsDatas.get(index-1).getCatid()+"_"+nearNewsDatas.get(index-1).getId(), true)){
									handler.sendEmptyMessageDelayed(100000, 1000L);
								}
							}else{
								Intent intent=new Intent(mContext, NewsImagesDetailsActivity.class);
			      		    	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								intent.putExtra("id", nearNewsDatas.get(index-1).getId());
								intent.putExtra("catid", nearNewsDatas.get(index-1).getCatid());
								mContext.startActivity(intent);
								if(!TouTiaoApplication.getDbManager().isRead(nearNewsDatas.get(index-1).getCatid()+"_"+nearNewsDatas.get(index-1).getId(), true)){
									handler.sendEmptyMessageDelayed(100000, 1000L);
								}
							}
						}
					});
				}else if(nearNewsDatas.get(position-1).getType()==3){
					convertView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Intent intent=new Intent(mContext, SpecialNewsActivity.class);
		      		    	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							intent.putExtra("id", nearNewsDatas.get(index-1).getId());
							intent.putExtra("catid", nearNewsDatas.get(index-1).getCatid());
							mContext.startActivity(intent);
							if(!TouTiaoApplication.getDbManager().isRead(nearNewsDatas.get(index-1).getCatid()+"_"+nearNewsDatas.get(index-1).getId(), true)){
								handler.sendEmptyMessageDelayed(100000, 1000L);
							}
						}
					});
				}else{
					// Covers type 4 and any type not matched above.
					convertView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							Intent intent=new Intent(mContext, H5DetailsActivity.class);
		      		    	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							intent.putExtra("url", nearNewsDatas.get(index-1).getUrl());
							intent.putExtra("id", nearNewsDatas.get(index-1).getId());
							intent.putExtra("catid", nearNewsDatas.get(index-1).getCatid());
							intent.putExtra("title", nearNewsDatas.get(index-1).getTitle());
							intent.putExtra("shareimage", nearNewsDatas.get(index-1).getThumb());
							intent.putExtra("content", nearNewsDatas.get(index-1).getDescription());
							mContext.startActivity(intent);
							if(!TouTiaoApplication.getDbManager().isRead(nearNewsDatas.get(index-1).getCatid()+"_"+nearNewsDatas.get(index-1).getId(), true)){
								handler.sendEmptyMessageDelayed(100000, 1000L);
							}
						}
					});
				}
			}
			
		}
		return convertView;
	}
	
	/**
	 * Header rows fill only the carousel, city and grid fields, and news rows only the picture,
	 * title and time fields, which is why getView touches title only when the type is not 0.
	 */
	private class ViewHolder{
		ImageView imageView0;
		ImageView imageView1;
		ImageView imageView2;
		TextView title;
		TextView time;
		TextView lable;
		LinearLayout carouselLayout;//首页轮播图
		LinearLayout city;//城市切换
		TextView carouselTitle;//首页轮播标题
		LinearLayout pointLayout;//轮播点布局
		NoScroollGridView thirdEnter;//新接口第三种入口样式
		TextView tv_thirdEnter;//新接口第三种入口样式
	}
	
	@Override
	public int getItemViewType(int position) {
		// Type 0 is the header; news types 1, 3 and 4 use the one-picture layout and the rest use
		// three pictures, e.g. position 3 holding a type 2 item reads index 2 and gets type 2.
		if(position==0){
			return 0;
		}else if(nearNewsDatas.get(position-1).getType() == 1
				||nearNewsDatas.get(position-1).getType() == 3
				||nearNewsDatas.get(position-1).getType() == 4){
			return 1;
		}else{
			return 2;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Must cover the values 0 to 2 returned by getItemViewType.
		return 3;
	}
	
	/**
	 * A null or empty list is ignored, so the previous banners stay. Two banners A and B are added
	 * twice, giving views A, B, A, B and the same titles, with istwo true; three banners give
	 * three views with istwo false. Nothing is notified here, so the carousel changes on the next
	 * bind of row 0.
	 */
	public void setDatas(List<BaseBannerData> datas){
		if(datas==null||datas.size()==0)
			return;
		this.datas.clear();
		this.datas.addAll(datas);
		isUpdateSlide=true;
		imageViews.clear();
		titles.clear();
		setSlideImage(datas);
		if(datas.size()==2){
			setSlideImage(datas);
			istwo=true;
		}else{
			istwo=false;
		}
	}
	
	/**
	 * Each banner's fields are copied into finals for its click listener; results are appended, so
	 * the caller clears imageViews and titles first.
	 */
	private void setSlideImage(List<BaseBannerData> datas){
		for(int i=0;i<datas.size();i++){
			final int type=datas.get(i).getType();
			final int atlas_type=datas.get(i).getAtlas_type();
			final int catid=datas.get(i).getCatid();
			final int newsid=datas.get(i).getNewsid();
			final String url=datas.get(i).getUrl();
			final String thumb=datas.get(i).getThumb();
			final String title=datas.get(i).getTitle();
			ImageView imageView=new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoadTypeUtil.displayImage(datas.get(i).getThumb(), imageView, optionsBanner);
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent;
					// Same routing as news rows, but the banner's newsid is sent as id and the H5
					// page gets no content extra.
					if(type==1){
						intent=new Intent(mContext, NewsDetailsActivity.class);
					}else if(type==2){
						if(atlas_type==2){
							intent=new Intent(mContext, NewsDetailsActivity.class);
						}else{
							intent=new Intent(mContext, NewsImagesDetailsActivity.class);
						}
					}else if(type==3){
						intent=new Intent(mContext, SpecialNewsActivity.class);
					}else{
						intent=new Intent(mContext, H5DetailsActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("title", title);
						intent.putExtra("shareimage", thumb);
					}
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("id", newsid);
					intent.putExtra("catid", catid);
					mContext.startActivity(intent);
				}
			});
			imageViews.add(imageView);
			titles.add(datas.get(i).getTitle());
		}
	}
	
	/**
	 * Does nothing until row 0 has built a carousel.
	 */
	public void restart(){
		if(carouselImage!=null){
			carouselImage.restart();
		}
	}
	
	/**
	 * 停止轮播
	 */
	public void stop(){
		if(carouselImage!=null){
			carouselImage.stopPlay();
		}
		
	}
	
	/**
	 * Counts stored banners, not carousel views; two banners give 2 even though four views exist.
	 */
	public int nearbanerSize(){
		return datas.size();
	}
	
	/**
	 * Returns the adapter's own list, so changes made by the caller affect it directly.
	 */
	public List<BaseBannerData> getDatas(){
		return datas;
	}
	
	/**
	 * Does not notify; the new value shows on the next bind.
	 */
	public void setShowSwitch(boolean isShowSwitch) {
		this.isShowSwitch = isShowSwitch;
	}

	/**
	 * Does not notify; the new value applies from the next bind.
	 */
	public void setRefreshAll(boolean isRefreshAll) {
		this.isRefreshAll = isRefreshAll;
	}
	
	/**
	 * 刷新便民入口数据
	 * @param list
	 */
	
	public void updateBianminData(List<BianminData> list){
		// A null or empty list keeps the old entries, but the adapter is notified either way.
		if(list!=null&&list.size()>0){
			bianminList.clear();
			bianminList.addAll(list);
		}
		this.notifyDataSetChanged();
	}

}
