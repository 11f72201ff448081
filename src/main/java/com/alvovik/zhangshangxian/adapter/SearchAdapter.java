/*
 * Binds a list of SearchData results to list rows, picking a single-image or a three-image layout
 * for each item and wiring each row's click to open a detail screen. getItemViewType turns the
 * item's type into row kind 0 or 1. getView uses that same value to inflate the right layout when
 * no recycled view is given and to decide which holder fields to fill, so the two must agree. The
 * holder rides on the row's tag so recycled rows skip the view lookups. The click target depends
 * on the type again, and for type 2 also on the atlas type, and every handler reads its item from
 * datas by position when clicked.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.H5DetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsDetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsImagesDetailsActivity;
import com.alvovik.zhangshangxian.activity.SpecialNewsActivity;
import com.alvovik.zhangshangxian.bean.SearchData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * <p>
 * Description:适配 新闻列表(三图),新闻列表(单图)
 * </p>
 */
public class SearchAdapter extends BaseAdapter {

	/**
	 * Kept as passed in, so getCount, getView and the click handlers all read the list's current
	 * size and items.
	 */
	private List<SearchData> datas;
	private Context mContext;
	/**
	 * Image options built from pic_one for single-image rows; optionsThree, from pic_three, is
	 * used for all three images of a three-image row.
	 */
	private DisplayImageOptions optionsOne;
	private DisplayImageOptions optionsThree;
	
	public SearchAdapter(Context context, List<SearchData> datas){
		this.mContext=context;
		this.datas=datas;
		optionsOne=ImageUtil.listOption(R.drawable.pic_one);
		optionsThree=ImageUtil.listOption(R.drawable.pic_three);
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
		// The id is just the row position.
		return position;
	}
	
	//设置适配数量
	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType returns (0 and 1), because the
		// list only hands back a recycled view of the same type and getView assumes its holder
		// matches that layout.
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// Computed once and used both to pick the layout to inflate and to pick which fields to
		// bind below.
		int type=getItemViewType(position);
		final ViewHolder holder;
		//针对两种适配，重新设置holder
		if (convertView == null) {
			holder = new ViewHolder();
			if(type==0){
				//适配普通单图新闻
				convertView=LayoutInflater.from(mContext).inflate(R.layout.adapter_one_pic_news, null);
				holder.imageView0=(ImageView) convertView.findViewById(R.id.ad_one_pic_image);
				holder.title=(TextView) convertView.findViewById(R.id.ad_one_pic_title);
				holder.time=(TextView) convertView.findViewById(R.id.ad_one_pic_time);
				// Only the single-image layout has a tag view, so a three-image holder leaves
				// lable null and binding touches it only for type 0.
				holder.lable=(TextView) convertView.findViewById(R.id.ad_one_pic_tag);
			}else{
				//适配三图
				convertView=LayoutInflater.from(mContext).inflate(R.layout.adapter_three_pics_news, null);
				holder.imageView0=(ImageView) convertView.findViewById(R.id.ad_three_pics_image0);
				holder.imageView1=(ImageView) convertView.findViewById(R.id.ad_three_pics_image1);
				holder.imageView2=(ImageView) convertView.findViewById(R.id.ad_three_pics_image2);
				holder.title=(TextView) convertView.findViewById(R.id.ad_three_pics_title);
				holder.time=(TextView) convertView.findViewById(R.id.ad_three_pics_time);
			}
			// Storing the holder on the view lets a recycled row reuse its looked-up child views.
			convertView.setTag(holder);
		} else {
			// A recycled view always comes from the same row kind, so this holder has the fields
			// the binding below expects.
			holder = (ViewHolder) convertView.getTag();
		}
		
		//加载数据
		if(type==0){
			holder.title.setText(datas.get(position).getTitle());
			holder.time.setText(UpdateTimeUtil.timeago(datas.get(position).getInputtime()));
			ImageLoadTypeUtil.displayImage(datas.get(position).getThumb(), holder.imageView0, optionsOne);
			// The label is hidden explicitly when empty, because a recycled row may still show the
			// label of an earlier item.
			if(!TextUtils.isEmpty(datas.get(position).getLabel())){
				holder.lable.setText(datas.get(position).getLabel());
				holder.lable.setVisibility(View.VISIBLE);
			}else{
				holder.lable.setVisibility(View.GONE);
			}
		}else{
			holder.title.setText(datas.get(position).getTitle());
			holder.time.setText(UpdateTimeUtil.timeago(datas.get(position).getInputtime()));
			// Three-image rows fill each image view from its own thumbnail field.
			ImageLoadTypeUtil.displayImage(datas.get(position).getThumb(), holder.imageView0, optionsThree);
			ImageLoadTypeUtil.displayImage(datas.get(position).getThumb2(), holder.imageView1, optionsThree);
			ImageLoadTypeUtil.displayImage(datas.get(position).getThumb3(), holder.imageView2, optionsThree);
		}
		
		//适配点击事件
		if(datas.get(position).getType()==1){
			//文章详情
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(mContext,NewsDetailsActivity.class);
					// If an instance of the detail activity already exists in the task, it is
					// moved to the front instead of a new one being started.
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					// The listener is replaced on every bind, so a recycled row always opens the
					// item at its current position.
					intent.putExtra("id", datas.get(position).getId());
					intent.putExtra("catid", datas.get(position).getCatid());
					mContext.startActivity(intent);
				}
			});
			
		}else if(datas.get(position).getType()==2){
			//图集详情
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A gallery item whose atlas type is 2 opens the article screen; any other
					// atlas type opens the image gallery screen.
					if(datas.get(position).getAtlas_type()==2){
						Intent intent=new Intent(mContext,NewsDetailsActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("id", datas.get(position).getId());
						intent.putExtra("catid", datas.get(position).getCatid());
						mContext.startActivity(intent);
					}else{
						Intent intent=new Intent(mContext,NewsImagesDetailsActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("id", datas.get(position).getId());
						intent.putExtra("catid", datas.get(position).getCatid());
						mContext.startActivity(intent);
					}
				}
			});
		}else if(datas.get(position).getType()==3){
			//专题
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(mContext,SpecialNewsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("id", datas.get(position).getId());
					intent.putExtra("catid", datas.get(position).getCatid());
					mContext.startActivity(intent);
				}
			});
		}else{
			//Url详情
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reached for any type other than 1, 2 or 3, for example 4. The web screen
					// gets the url plus title, thumbnail and description as extras.
					Intent intent=new Intent(mContext,H5DetailsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("url", datas.get(position).getUrl());
					intent.putExtra("id", datas.get(position).getId());
					intent.putExtra("catid", datas.get(position).getCatid());
					intent.putExtra("title", datas.get(position).getTitle());
					intent.putExtra("shareimage", datas.get(position).getThumb());
					intent.putExtra("content", datas.get(position).getDescription());
					mContext.startActivity(intent);
				}
			});
		}
		
		
		return convertView;
	}
	
	//根据后台的type决定适配的布局种类,type为1、3、4时适配单图，其他情况适配三图
	@Override
	public int getItemViewType(int position) {
		// For example, type 2 gives 1, so a gallery item gets the three-image row. Type 4 gives 0,
		// but its click falls to the URL branch in getView.
		return datas.get(position).getType()!=1&&datas.get(position).getType()!=3&&datas.get(position).getType()!=4 ? 1 : 0;
	}
	
	/**
	 * One holder class serves both layouts; fields that are not in the inflated layout stay null.
	 */
	private class ViewHolder{
		ImageView imageView0;
		ImageView imageView1;
		ImageView imageView2;
		TextView title;
		TextView time;
		TextView lable;
	}

}
