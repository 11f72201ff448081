/*
 * Binds forum post beans to list rows in three layouts chosen by image count, in the same way as
 * the collection list, and adds read-state colouring and hidden zero counts. getView inflates a
 * layout once per recycled view, caches its children in a ViewHolder, then styles the title with a
 * status tag and a search highlight. The title colour comes from a read lookup in the
 * application's DbManager, keyed by category and news id. A click opens the details page, checks
 * the same key again with a true flag, and, when that returns false, posts a delayed message to
 * the handler passed in at construction.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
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
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BBSPostBean;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.IntentUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class BBSPostLvAdapter extends BaseAdapter {
	private Context context;
	private List<BBSPostBean> bbsPostBeans;
	private DisplayImageOptions optionsThree;
	private String searchContent;
	/**
	 * Supplied by the caller and used only after a row click, to post message 100000 one second
	 * later.
	 */
	private Handler handler;

	public BBSPostLvAdapter(Context context, List<BBSPostBean> bbsPostBeans,
			Handler handler) {
		this.context = context;
		this.bbsPostBeans = bbsPostBeans;
		// Shared display options from the pic_three drawable, used for every image slot.
		this.optionsThree = ImageUtil.listOption(R.drawable.pic_three);
		this.handler = handler;
	}

	/**
	 * Stores the term only. Rows pick it up when they are next bound.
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
		// Must cover the 0, 1 and 2 that getItemViewType returns, so recycled views match the
		// layout of the row being bound.
		return 3;
	}

	@Override
	public int getItemViewType(int i) {
		// Null or no images gives 0, one or two images give 1, and three or more give 2. For
		// example, 2 images give the one-picture layout.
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
		// A holder is created only for a fresh view; recycled views carry theirs in the tag. Image
		// fields stay null for type 0, and images are only bound for types 1 and 2.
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
		// With no title the row is still bound, using an empty title.
		if (title == null) {
			title = "";
		}
		// An active post is tagged " 活动 ". Otherwise an unchecked post (ifcheck 0) is tagged " 未审核
		// ". The active tag wins when both apply.
		if (bbsPostBean.getIsactive() == 1) {
			title = " 活动 " + title;
		} else if (bbsPostBean.getIfcheck() == 0) {
			title = " 未审核 " + title;
		}
		SpannableStringBuilder builder = new SpannableStringBuilder(title);
		// Span lengths equal the tag lengths: 4 chars for " 活动 " and 5 for " 未审核 ". Only the tag
		// gets the red background and white text.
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
			// The search runs on the tagged title, so offsets match the builder. For example, "
			// 未审核 abc" searched for "abc" gives 5..8. Only the first match is coloured, and the
			// end is capped at the title length.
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
		// Zero counts hide the view, and positive ones show the number with a suffix, e.g. 12 →
		// "12查看". Both branches set visibility because a recycled row may have had the other
		// state.
		if (bbsPostBean.getHits() > 0) {
			holder.tv_post_hits.setVisibility(View.VISIBLE);
			holder.tv_post_hits.setText(bbsPostBean.getHits() + "查看");
		} else {
			holder.tv_post_hits.setVisibility(View.GONE);
		}
		if (bbsPostBean.getReplies() > 0) {
			holder.tv_post_reply.setVisibility(View.VISIBLE);
			holder.tv_post_reply.setText(bbsPostBean.getReplies() + "评论");
		} else {
			holder.tv_post_reply.setVisibility(View.GONE);
		}
		holder.tv_post_time.setText(UpdateTimeUtil
				.timeago2(bbsPostBean.getInputtime()));
		// The read key is "catid_newsid"; for example, catid 3 and newsid 120 give "3_120".
		// Binding passes false and the click passes true. The colour set here applies outside the
		// spans, because character spans override the TextView colour, so the tag and search
		// highlight keep their own colours.
		if (TouTiaoApplication.getDbManager().isRead(
				bbsPostBean.getCatid() + "_" + bbsPostBean.getNewsid(), false)) {
			holder.tv_post_title.setTextColor(context.getResources().getColor(
					R.color.read_title));
		} else {
			holder.tv_post_title.setTextColor(context.getResources().getColor(
					R.color.ad_one_pic_title_color));
		}
		// Type 1 shows only the first image. Type 2 shows the first three, plus a "共N张" total only
		// when there are more than three.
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
				// Reset on each bind so a recycled row does not keep an earlier total.
				holder.tv_post_img_total.setVisibility(View.GONE);
			}
		}
		// Replaces any earlier listener on the recycled view. The bean is looked up by position i
		// at click time.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				BBSPostBean bbsPostBean = bbsPostBeans.get(i);
				IntentUtil.goBBSDetailsPage(context, bbsPostBean.getNewsid(),
						bbsPostBean.getCatid(), bbsPostBean.getIsliked(),
						bbsPostBean.getTitle(), bbsPostBean.getShare(),
						bbsPostBean.getImage(), bbsPostBean.getTotalpage());

				// 更新已读信息
				if (!TouTiaoApplication
						.getDbManager()
						.isRead(
								bbsPostBeans.get(i).getCatid() + "_"
										+ bbsPostBeans.get(i).getNewsid(), true)) {
					// Sent only when the true-flagged read check returns false, after a delay of
					// 1000 ms.
					handler.sendEmptyMessageDelayed(100000, 1000);
				}
			}
		});
		return view;
	}

	/**
	 * Caches one row's child views. Fields missing from that row's layout stay null.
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
