/*
 * Feeds a pinned-header expandable list for a topic page. Group 0 is a header showing the topic's
 * description and image, and each later group is a section from specailContentDatas whose related
 * items are its children. Group g above 0 maps to section g-1, so every group-side lookup
 * subtracts one. Children are bound like search rows: a single-image or three-image layout chosen
 * by item type, plus a click handler chosen by type. The HeaderAdapter methods let
 * PinnedHeaderExpandableListView draw the floating section title: getHeaderState says whether to
 * hide, show or push it, configureHeader fills its text, and groupStatusMap stores the per-group
 * status the list sets and reads back.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.H5DetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsDetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsImagesDetailsActivity;
import com.alvovik.zhangshangxian.activity.SpecialNewsActivity;
import com.alvovik.zhangshangxian.bean.SpecailContentData;
import com.alvovik.zhangshangxian.bean.SpecailData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.alnoto.view.PinnedHeaderExpandableListView;
import com.alnoto.view.PinnedHeaderExpandableListView.HeaderAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * <p>
 * Title: 专题适配器
 * </p>
 * <p>
 * Description: 适配信息，头图
 * </p>
 */
public class SpecialAdapter extends BaseExpandableListAdapter implements HeaderAdapter{

	/**
	 * Sections are held by reference; the group count is always one more than their number because
	 * of the header group.
	 */
	private List<SpecailContentData> specailContentDatas;
	/**
	 * Topic-level data, shown only in group 0.
	 */
	private SpecailData specailData;
	private DisplayImageOptions optionsOne;
	private DisplayImageOptions optionsThree;
	private DisplayImageOptions optionsHead;
	/**
	 * Kept so getHeaderState can ask whether a group is expanded.
	 */
	private PinnedHeaderExpandableListView listView;
	private Context context;
	/**
	 * Maps a group position to the status the list view last set; a group that was never set reads
	 * as 0.
	 */
	private SparseIntArray groupStatusMap = new SparseIntArray();//头view 吸顶用
	
	public SpecialAdapter(Context context,List<SpecailContentData> specailContentDatas,SpecailData specailData,PinnedHeaderExpandableListView listView){
		this.context=context;
		this.listView=listView;
		this.specailContentDatas=specailContentDatas;
		this.specailData=specailData;
		optionsHead=ImageUtil.listOption(R.drawable.special_head_bg);
		optionsOne=ImageUtil.listOption(R.drawable.pic_one);
		optionsThree=ImageUtil.listOption(R.drawable.pic_three);
	}

	@Override
	public int getGroupCount() {
		// For example, 3 sections give groups 0 to 3, and group 3 shows section 2.
		return specailContentDatas.size()+1;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Group 0 has no children, and a section whose relation list is null also reports 0.
		return groupPosition == 0 ? 0 :(specailContentDatas.get(groupPosition-1).getRelation()==null?0:specailContentDatas.get(groupPosition-1).getRelation().size());
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups (each group's first child has id 0), which agrees with
		// hasStableIds returning false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	//获取type个数
	@Override
	public int getGroupTypeCount() {
		return 2;
	}
	//获取对应type
	@Override
	public int getGroupType(int groupPosition) {
		// Group 0 uses the header layout and every other group uses the section title layout,
		// matching the two group types declared above.
		return groupPosition == 0 ? 0 : 1;
	}
	
	//进行适配
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A recycled group view always has the same type, so its holder matches the layout that
		// the binding below fills.
		int type = getGroupType(groupPosition);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			if(type==0){
				//特殊头view
				convertView=LayoutInflater.from(context).inflate(R.layout.adapter_special_head_item, null);
				holder.imageView0=(ImageView) convertView.findViewById(R.id.ad_special_head_image);
				holder.title=(TextView) convertView.findViewById(R.id.ad_special_head_title);
			}else{
				//分组标题
				convertView=LayoutInflater.from(context).inflate(R.layout.adapter_special_info_item, null);
				holder.title=(TextView) convertView.findViewById(R.id.ad_specail_info_title);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//把数据给对应的view
		if(type==0){
			// The header row shows the topic description and its image, loaded with optionsHead.
			holder.title.setText(specailData.getDescription());
			ImageLoadTypeUtil.displayImage(specailData.getThumb(), holder.imageView0, optionsHead);
		}else{
			//表头信息，吸顶展示
			//设置下标
			holder.title.setText(groupPosition+"/"+specailContentDatas.size()
					+" "+specailContentDatas.get(groupPosition-1).getName());
		}
		return convertView;
	}
	
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Group 0 has no children, so this is always 0 or 1 here and the group-1 lookups below
		// stay in range.
		int type = getChildType(groupPosition, childPosition);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			if(type==0){
				//普通适配，跟普通列表一样
				convertView=LayoutInflater.from(context).inflate(R.layout.adapter_one_pic_news, null);
				holder.imageView0=(ImageView) convertView.findViewById(R.id.ad_one_pic_image);
				holder.title=(TextView) convertView.findViewById(R.id.ad_one_pic_title);
				holder.time=(TextView) convertView.findViewById(R.id.ad_one_pic_time);
				holder.lable=(TextView) convertView.findViewById(R.id.ad_one_pic_tag);
			}else if(type==1){
				//三图
				convertView=LayoutInflater.from(context).inflate(R.layout.adapter_three_pics_news, null);
				holder.imageView0=(ImageView) convertView.findViewById(R.id.ad_three_pics_image0);
				holder.imageView1=(ImageView) convertView.findViewById(R.id.ad_three_pics_image1);
				holder.imageView2=(ImageView) convertView.findViewById(R.id.ad_three_pics_image2);
				holder.title=(TextView) convertView.findViewById(R.id.ad_three_pics_title);
				holder.time=(TextView) convertView.findViewById(R.id.ad_three_pics_time);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//装载数据
		if(type==0){
			// Each lookup goes to section groupPosition-1, then to its related item at
			// childPosition.
			holder.title.setText(specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getTitle());
			holder.time.setText(UpdateTimeUtil.timeago(specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getInputtime()));
			ImageLoadTypeUtil.displayImage(specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getThumb(), holder.imageView0, optionsOne);
			// The label is hidden explicitly when empty, so a recycled row does not keep an
			// earlier item's label.
			if(!TextUtils.isEmpty(specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getLabel())){
				holder.lable.setText(specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getLabel());
				holder.lable.setVisibility(View.VISIBLE);
			}else{
				holder.lable.setVisibility(View.GONE);
			}
		}else if(type==1){
			holder.title.setText(specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getTitle());
			holder.time.setText(UpdateTimeUtil.timeago(specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getInputtime()));
			ImageLoadTypeUtil.displayImage(specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getThumb(), holder.imageView0, optionsThree);
			ImageLoadTypeUtil.displayImage(specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getThumb2(), holder.imageView1, optionsThree);
			ImageLoadTypeUtil.displayImage(specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getThumb3(), holder.imageView2, optionsThree);
		}
		
		//设置点击事件
		if(type!=-1){
			// Unlike the search list, type 2 here always opens the image gallery screen, with no
			// check of an atlas type.
			if(specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getType()==1){
				//到文章详情
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context,NewsDetailsActivity.class);
						// If an instance of the target activity already exists in the task, it is
						// moved to the front rather than a new one being started.
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("id", specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getId());
						intent.putExtra("catid", specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getCatid());
						context.startActivity(intent);
					}
				});
				
			}else if(specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getType()==2){
				//到图集详情
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context,NewsImagesDetailsActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("id", specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getId());
						intent.putExtra("catid", specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getCatid());
						context.startActivity(intent);
					}
				});
			}else if(specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getType()==3){
				//到专题
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context,SpecialNewsActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("id", specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getId());
						intent.putExtra("catid", specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getCatid());
						context.startActivity(intent);
					}
				});
			}else{
				//去url详情界面
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reached for any type other than 1, 2 or 3. The web screen gets the url,
						// title, thumbnail as share image and description.
						Intent intent=new Intent(context,H5DetailsActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("id", specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getId());
						intent.putExtra("catid", specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getCatid());
						intent.putExtra("url", specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getUrl());
						intent.putExtra("title", specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getTitle());
						intent.putExtra("shareimage", specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getThumb());
						intent.putExtra("content", specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getDescription());
						context.startActivity(intent);
					}
				});
			}
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child clicks are handled by the listener set on each row view in getChildView instead of
		// by list selection.
		return false;
	}
	
	//针对三图做特殊处理
	//获取type个数
	@Override
	public int getChildTypeCount() {
		return 3;
	}
	//获取对应type
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// For example, in group 2 a child of type 2 maps to 1 (three-image row), while types 1, 3
		// and 4 map to 0.
		return groupPosition == 0 ? -1 : (specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getType()!=1&&specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getType()!=3&&specailContentDatas.get(groupPosition-1).getRelation().get(childPosition).getType()!=4 ? 1 : 0);
	}

	//0:隐藏，1:显示，2:被推上去
	@Override
	public int getHeaderState(int groupPosition, int childPosition) {
		// For a group with 4 children, childPosition 3 gives 2 (pushed up). childPosition -1 on a
		// collapsed group gives 0, and anything else gives 1. For a group with no children,
		// childCount-1 is -1, so childPosition -1 returns 2 before the collapsed check.
		final int childCount = getChildrenCount(groupPosition);
		if (groupPosition == 0) {
			return 0;
		} else if (childPosition == childCount - 1) {
			return 2;
		} else if (childPosition == -1
				&& !listView.isGroupExpanded(groupPosition)) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public void configureHeader(View header, int groupPosition,
			int childPosition, int alpha) {
		// Group 0 has no section title, so the pinned header is left as it is; other groups expect
		// the header view to hold ad_specail_info_title.
		if(groupPosition!=0){
			TextView textView = (TextView) header.findViewById(R.id.ad_specail_info_title);
			// With 5 sections, group 2 gets "2/5 " followed by the name of section 1, the same
			// text getGroupView writes into the group's own title row.
			textView.setText(groupPosition+"/"+specailContentDatas.size()
					+" "+specailContentDatas.get(groupPosition-1).getName());
		}

	}

	@Override
	public void setGroupClickStatus(int groupPosition, int status) {
		// Called by the list view to record a group's status, which is read back through
		// getGroupClickStatus.
		groupStatusMap.put(groupPosition, status);
	}

	@Override
	public int getGroupClickStatus(int groupPosition) {
		// A group with no recorded status reads as 0.
		if (groupStatusMap.indexOfKey(groupPosition) >= 0) {
			return groupStatusMap.get(groupPosition);
		} else {
			return 0;
		}
	}
	
	/**
	 * Shared by group and child rows: the header uses imageView0 and title, a section title uses
	 * only title, and child rows use the rest as in the search list.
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
