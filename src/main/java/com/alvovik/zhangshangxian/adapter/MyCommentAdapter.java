/*
 * Binds a list of received comments to list rows, each showing avatar, nickname, relative time, a
 * body line and a tag line, and routes taps to other screens. getView reuses row views through a
 * ViewHolder kept in the view's tag, then fills it from the ReceivedCommentData at that position.
 * Replies are shown with the replied-to nickname wrapped in % markers and passed to
 * TextUtil.textViewSpan; plain comments show their content and title. Tapping the avatar opens the
 * commenter's profile, while tapping the row opens a screen chosen by catid and type.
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
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.CommentActivity;
import com.alvovik.zhangshangxian.activity.H5DetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsDetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsImagesDetailsActivity;
import com.alvovik.zhangshangxian.activity.SpecialNewsActivity;
import com.alvovik.zhangshangxian.activity.UserSelfActivity;
import com.alvovik.zhangshangxian.bean.ReceivedCommentData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class MyCommentAdapter extends BaseAdapter {

	private Context mContext = null;
	private Handler handler;
	private DisplayImageOptions optionsUser;

	/**
	 * Assigned by reference in the constructor, so changes the caller makes to this list show up
	 * after notifyDataSetChanged; getCount reads its size, so it must not be null.
	 */
	private List<ReceivedCommentData> comments;

	public MyCommentAdapter(Context ctx, List<ReceivedCommentData> datas, Handler handler) {
		mContext = ctx;
		this.handler = handler;
		comments = datas;
		optionsUser = ImageUtil.userImageOption();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, so row data is read from comments by position rather than through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row is inflated without a parent and its child views are looked up once;
		// recycled rows take the same holder back from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_comment_item, null);
			holder.userImageView = (ImageView) convertView.findViewById(R.id.ad_comment_userimage);
			holder.userNameTextView = (TextView) convertView.findViewById(R.id.ad_comment_username);
			holder.timeTextView = (TextView) convertView.findViewById(R.id.ad_comment_time);
			holder.contentTextView = (TextView) convertView.findViewById(R.id.ad_comment_content);
			holder.contentTagTextView = (TextView) convertView.findViewById(R.id.ad_comment_commenttag);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 赋值
		ImageLoadTypeUtil.displayImage(comments.get(position).getAvatar(), holder.userImageView, optionsUser);
		holder.userNameTextView.setText(comments.get(position).getNickname());
		holder.timeTextView.setText(UpdateTimeUtil.timeago(comments.get(position).getCreat_at()));

		String replayid = comments.get(position).getReplyid();
		final String replayUserId = comments.get(position).getReplyuserid();

		// A reply is any comment whose replyid is neither empty nor "0"; an empty or "0" replyid
		// falls to the plain branch.
		if (!TextUtils.isEmpty(replayid) && !"0".equals(replayid)) {

			// Without the replied-to nickname, the body is shown unlinked (null user id) and the
			// tag line shows the comment_nocontent string.
			if (comments.get(position).getReplynickname() == null) {
				TextUtil.textViewSpan(mContext, holder.contentTextView, comments.get(position).getContent(), true, null);
				holder.contentTagTextView.setText(mContext.getResources().getString(R.string.comment_nocontent));
			} else {
				// For nickname "Li" and content "ok" this builds "回复%Li%:ok"; the tag line pairs
				// the same marked nickname with the replied-to content, and both pass replayUserId
				// to textViewSpan.
				String replycomentName = "回复%" + comments.get(position).getReplynickname() + "%:" + comments.get(position).getContent();
				String title = "%" + comments.get(position).getReplynickname() + "%:" + comments.get(position).getReplycontent();

				TextUtil.textViewSpan(mContext, holder.contentTextView, replycomentName, true, replayUserId);
				TextUtil.textViewSpan(mContext, holder.contentTagTextView, title, true, replayUserId);
			}

		} else {
			TextUtil.textViewSpan(mContext, holder.contentTextView, comments.get(position).getContent(), true, null);
			TextUtil.textViewSpan(mContext, holder.contentTagTextView, comments.get(position).getTitle(), true, null);
		}

		// Copied into finals so the listeners below can capture them; every bind installs new
		// listeners, so a recycled row never keeps a previous item's ids.
		final String catid = comments.get(position).getCatid();
		final String newsid = comments.get(position).getNewsid();
		final String typeStr = comments.get(position).getType();
		final String userid = comments.get(position).getUserid();

		holder.userImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, UserSelfActivity.class);
				intent.putExtra("USERID", userid);
				mContext.startActivity(intent);
			}
		});

		// catid "10" is checked first and wins over any type; otherwise type "1", "2" and "3" pick
		// the news, image and special screens, any other non-empty type opens the H5 screen, and
		// an empty or null type makes the tap do nothing.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("10".equals(catid)) {
					Intent mycommentIntent = new Intent(mContext, CommentActivity.class);
					// Integer.valueOf throws NumberFormatException if newsid or catid is not a
					// decimal integer.
					mycommentIntent.putExtra("id", Integer.valueOf(newsid));
					mycommentIntent.putExtra("catid", Integer.valueOf(catid));
					mContext.startActivity(mycommentIntent);
				} else if ("1".equals(typeStr)) {
					Intent intent = new Intent(mContext, NewsDetailsActivity.class);
					// NEW_TASK lets the start work from a non-Activity context, and CLEAR_TOP
					// drops screens above an existing instance of the target.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("id", Integer.valueOf(newsid));
					intent.putExtra("catid", Integer.valueOf(catid));
					intent.putExtra("isN", false);
					mContext.startActivity(intent);
				} else if ("2".equals(typeStr)) {
					Intent intent = new Intent(mContext, NewsImagesDetailsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("id", Integer.valueOf(newsid));
					intent.putExtra("catid", Integer.valueOf(catid));
					intent.putExtra("isN", false);
					mContext.startActivity(intent);
				} else if ("3".equals(typeStr)) {
					Intent intent = new Intent(mContext, SpecialNewsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("id", Integer.valueOf(newsid));
					intent.putExtra("catid", Integer.valueOf(catid));
					intent.putExtra("isN", false);
					mContext.startActivity(intent);
				} else if (!TextUtils.isEmpty(typeStr)) {
					Intent intent = new Intent(mContext, H5DetailsActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("id", Integer.valueOf(newsid));
					intent.putExtra("catid", Integer.valueOf(catid));
					intent.putExtra("isN", false);
					mContext.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	private class ViewHolder {
		ImageView userImageView;

		TextView userNameTextView;

		TextView timeTextView;

		TextView contentTextView;

		TextView contentTagTextView;
	}

}
