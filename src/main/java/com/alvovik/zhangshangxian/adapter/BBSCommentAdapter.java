/*
 * Lists BBS posts and opens a post's detail page when its row is clicked. Every row shows the same
 * avatar and nickname, taken from TouTiaoApplication.getUser_2(). The time, content and title of
 * each row come from its own post. Holders are cached in view tags so recycled rows skip the id
 * lookups.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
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

public class BBSCommentAdapter extends BaseAdapter {

	private Context mContext;
	private List<BBSPostBean> bbsPostBeans;

	private DisplayImageOptions optionsUser;

	public BBSCommentAdapter(Context mContext, List<BBSPostBean> bbsPostBeans) {
		this.mContext = mContext;
		this.bbsPostBeans = bbsPostBeans;
		optionsUser = ImageUtil.userImageOption();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return bbsPostBeans == null ? 0 : bbsPostBeans.size();
	}

	@Override
	public Object getItem(int index) {
		return bbsPostBeans.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int index, View view, ViewGroup arg2) {

		ViewHolder viewHolder = null;

		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_bbs_comment_item, null);
			viewHolder.userImageView = (ImageView) view
					.findViewById(R.id.ad_comment_userimage);
			viewHolder.userNameTextView = (TextView) view
					.findViewById(R.id.ad_comment_username);
			viewHolder.timeTextView = (TextView) view
					.findViewById(R.id.ad_comment_time);
			viewHolder.contentTextView = (TextView) view
					.findViewById(R.id.ad_comment_content);
			viewHolder.contentTagTextView = (TextView) view
					.findViewById(R.id.ad_comment_commenttag);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// The avatar and name come from the app-wide user, not from the post, so they are
		// identical on every row.
		ImageLoadTypeUtil.displayImage(TouTiaoApplication.getUser_2().getAvatar(),
				viewHolder.userImageView, optionsUser);
		viewHolder.userNameTextView
				.setText(TouTiaoApplication.getUser_2().getNickname());
		// The post's input time is shown as a relative age through UpdateTimeUtil.timeago.
		viewHolder.timeTextView.setText(UpdateTimeUtil.timeago(bbsPostBeans
				.get(index).getInputtime()));
		viewHolder.contentTextView.setText(bbsPostBeans.get(index).getContent());
		viewHolder.contentTagTextView.setText(bbsPostBeans.get(index)
				.getTitle());

		// The listener captures the row index and reads the list at click time, so it opens
		// whatever post sits at that index when clicked.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BBSPostBean bbsPostBean = bbsPostBeans.get(index);
				// Passes the post's id, category, liked flag, title, share link, image and total
				// page count, in that order.
				IntentUtil.goBBSDetailsPage(mContext,
						bbsPostBean.getNewsid(), bbsPostBean.getCatid(),
						bbsPostBean.getIsliked(),
						bbsPostBean.getTitle(), bbsPostBean.getShare(),
						bbsPostBean.getImage(), bbsPostBean.getTotalpage());
			}
		});

		return view;
	}

	private class ViewHolder {
		ImageView userImageView;
		TextView userNameTextView;
		TextView timeTextView;
		TextView contentTextView;
		TextView contentTagTextView;
	}
}
