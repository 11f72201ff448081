/*
 * Binds a list of forum post beans to list rows and picks one of three row layouts from how many
 * image URLs a post carries. getItemViewType chooses the layout, and getView inflates it once per
 * recycled view and caches its children in a ViewHolder kept in the view's tag. Each bind builds a
 * styled title with an optional status tag and search highlight, then fills the author, counts,
 * relative time and images. A row click opens the post's details page through
 * IntentUtil.goBBSDetailsPage. The search term set through setSearchContent only affects rows
 * bound after it is set.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.BBSPostBean;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.IntentUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class BBSMyCollAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference. Rows read it by position both when binding and when clicked, so edits to
	 * the list show only once the rows are bound again.
	 */
	private List<BBSPostBean> bbsPostBeans;
	/**
	 * Built once from the pic_three drawable and shared by every image slot in the one- and
	 * three-picture layouts.
	 */
	private DisplayImageOptions optionsThree;
	/**
	 * Text to highlight in titles; null or empty turns highlighting off.
	 */
	private String searchContent;

	public BBSMyCollAdapter(Context context, List<BBSPostBean> bbsPostBeans) {
		this.context = context;
		this.bbsPostBeans = bbsPostBeans;
		this.optionsThree = ImageUtil.listOption(R.drawable.pic_three);
	}

	/**
	 * Only stores the term and does not refresh the list, so rows already on screen keep their old
	 * highlight until they are bound again.
	 */
	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}

	@Override
	public int getCount() {
		if (bbsPostBeans == null) {
			return 0;
		}
		return bbsPostBeans.size();
	}

	@Override
	public Object getItem(int i) {
		return bbsPostBeans.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns (0, 1 and 2). ListView keeps a recycle
		// pool per type, so the convertView handed to getView was inflated for the same layout.
		return 3;
	}

	@Override
	public int getItemViewType(int i) {
		// The type follows the image count: null or empty gives 0 (no picture), 1 or 2 images give
		// 1 (one picture), and 3 or more give 2 (three pictures). For example, 5 images give type
		// 2.
		List<String> images = bbsPostBeans.get(i).getImage();
		if (images == null) {
			return 0;
		}
		if (images.size() == 0) {
			return 0;
		} else if (images.size() == 1 || images.size() == 2) {
			return 1;
		} else {
			return 2;
		}
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		int type = getItemViewType(i);
		ViewHolder holder;
		// A holder is made only for a fresh view; a recycled view of the same type already carries
		// one in its tag. A type-0 holder leaves the image fields null, and the image code below
		// runs only for types 1 and 2.
		if (view == null) {
			holder = new ViewHolder();
			if (type == 0) {
				view = LayoutInflater.from(context).inflate(
						R.layout.adapter_bbs_post_no_pic, null);
				holder.tv_post_title = (TextView) view
						.findViewById(R.id.tv_post_title);
				holder.tv_post_account = (TextView) view
						.findViewById(R.id.tv_post_account);
				holder.tv_post_hits = (TextView) view
						.findViewById(R.id.tv_post_hits);
				holder.tv_post_reply = (TextView) view
						.findViewById(R.id.tv_post_reply);
				holder.tv_post_time = (TextView) view
						.findViewById(R.id.tv_post_time);
			} else if (type == 1) {
				view = LayoutInflater.from(context).inflate(
						R.layout.adapter_bbs_post_one_pic, null);
				holder.tv_post_title = (TextView) view
						.findViewById(R.id.tv_post_title);
				holder.iv_post_img = (ImageView) view
						.findViewById(R.id.iv_post_img);
				holder.tv_post_account = (TextView) view
						.findViewById(R.id.tv_post_account);
				holder.tv_post_hits = (TextView) view
						.findViewById(R.id.tv_post_hits);
				holder.tv_post_reply = (TextView) view
						.findViewById(R.id.tv_post_reply);
				holder.tv_post_time = (TextView) view
						.findViewById(R.id.tv_post_time);
			} else if (type == 2) {
				view = LayoutInflater.from(context).inflate(
						R.layout.adapter_bbs_post_three_pic, null);
				holder.tv_post_title = (TextView) view
						.findViewById(R.id.tv_post_title);
				holder.iv_post_img1 = (ImageView) view
						.findViewById(R.id.iv_post_img1);
				holder.iv_post_img2 = (ImageView) view
						.findViewById(R.id.iv_post_img2);
				holder.iv_post_img3 = (ImageView) view
						.findViewById(R.id.iv_post_img3);
				holder.tv_post_img_total = (TextView) view
						.findViewById(R.id.tv_post_img_total);
				holder.tv_post_account = (TextView) view
						.findViewById(R.id.tv_post_account);
				holder.tv_post_hits = (TextView) view
						.findViewById(R.id.tv_post_hits);
				holder.tv_post_reply = (TextView) view
						.findViewById(R.id.tv_post_reply);
				holder.tv_post_time = (TextView) view
						.findViewById(R.id.tv_post_time);
			}
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		BBSPostBean bbsPostBean = bbsPostBeans.get(i);
		String title = bbsPostBean.getTitle();
		// An active post gets the " 活动 " tag. Otherwise an unchecked post (ifcheck 0) gets " 未审核
		// ". When both apply, the active tag wins.
		if (bbsPostBean.getIsactive() == 1) {
			title = " 活动 " + title;
		} else if (bbsPostBean.getIfcheck() == 0) {
			title = " 未审核 " + title;
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(title);
		// The span ends match the tag lengths. " 活动 " is two spaces around two characters, so it
		// is 4 chars and uses 0..4. " 未审核 " is 5 chars and uses 0..5. This gives a red background
		// with white text over the tag only.
		if (bbsPostBean.getIsactive() == 1) {
			BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(
					context.getResources().getColor(R.color.red_color));
			builder.setSpan(backgroundColorSpan, 0, 4,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
					Color.WHITE);
			builder.setSpan(foregroundColorSpan, 0, 4,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if (bbsPostBean.getIfcheck() == 0) {
			BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(
					context.getResources().getColor(R.color.red_color));
			builder.setSpan(backgroundColorSpan, 0, 5,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
					Color.WHITE);
			builder.setSpan(foregroundColorSpan, 0, 5,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (!TextUtils.isEmpty(searchContent)) {
			// The search runs on the title after the tag is added, so its offsets line up with the
			// builder. For example, " 活动 Hello" searched for "Hello" gives index 4 and end 9. Only
			// the first match is highlighted, and the end is capped at the title length.
			int indexInt = title.indexOf(searchContent);
			int endInt = indexInt + searchContent.length();
			if (indexInt != -1) {
				int totalLenght = title.length();
				if (endInt > totalLenght) {
					endInt = totalLenght;
				}
				ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
						context.getResources().getColor(R.color.red_color));
				builder.setSpan(foregroundColorSpan, indexInt, endInt,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}
		holder.tv_post_title.setText(builder);
		holder.tv_post_account.setText(bbsPostBean.getAuthor());
		// Appending "" passes a String. setText(int) would treat the count as a resource id.
		holder.tv_post_hits.setText(bbsPostBean.getHits() + "");
		holder.tv_post_reply.setText(bbsPostBean.getReplies() + "");
		holder.tv_post_time.setText(UpdateTimeUtil
				.timeago2(bbsPostBean.getInputtime()));
		// Type 1 shows only the first image even when there are two. Type 2 shows the first three,
		// and the total label appears only above three; for example, 5 images show "共5张".
		if (type == 1) {
			ImageLoadTypeUtil.displayImage(bbsPostBean.getImage().get(0),
					holder.iv_post_img, optionsThree);
		} else if (type == 2) {
			ImageLoadTypeUtil.displayImage(bbsPostBean.getImage().get(0),
					holder.iv_post_img1, optionsThree);
			ImageLoadTypeUtil.displayImage(bbsPostBean.getImage().get(1),
					holder.iv_post_img2, optionsThree);
			ImageLoadTypeUtil.displayImage(bbsPostBean.getImage().get(2),
					holder.iv_post_img3, optionsThree);
			int imgDate = bbsPostBean.getImage().size();
			if (imgDate > 3) {
				holder.tv_post_img_total.setVisibility(View.VISIBLE);
				holder.tv_post_img_total.setText("共" + imgDate + "张");
			} else {
				// Hidden explicitly because a recycled three-picture row may still show an earlier
				// post's total.
				holder.tv_post_img_total.setVisibility(View.GONE);
			}
		}
		// A new listener replaces the previous one on each bind. It reads the bean at position i
		// when clicked, not the bean bound here.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				BBSPostBean bbsPostBean = bbsPostBeans.get(i);
				IntentUtil.goBBSDetailsPage(context, bbsPostBean.getNewsid(),
						bbsPostBean.getCatid(), bbsPostBean.getIsliked(),
						bbsPostBean.getTitle(), bbsPostBean.getShare(),
						bbsPostBean.getImage(), bbsPostBean.getTotalpage());
			}
		});
		return view;
	}

	/**
	 * Holds the child views of one inflated row. Fields absent from that row's layout stay null.
	 */
	class ViewHolder {
		TextView tv_post_account;
		TextView tv_post_hits;
		TextView tv_post_reply;
		TextView tv_post_time;
		TextView tv_post_title;
		ImageView iv_post_img;
		ImageView iv_post_img1;
		ImageView iv_post_img2;
		ImageView iv_post_img3;
		TextView tv_post_img_total;
	}
}
