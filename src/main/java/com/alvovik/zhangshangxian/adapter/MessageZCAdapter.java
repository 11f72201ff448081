/*
 * Fills one list with either the comments or the likes the user has received, chosen once by the
 * constructor's type argument, and sends taps on each row to other screens. Callers push fresh
 * data through updateComments or updateZans, which replace the list contents and trigger a redraw;
 * getView then binds avatar, name, relative time and two text lines from the matching list. Taps
 * on the avatar or name open the sender's profile, and taps on the second text line open the
 * commented or liked item. On the comments tab the reply icon posts a message to the handler
 * supplied by the owner.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.CommentActivity;
import com.alvovik.zhangshangxian.activity.H5DetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsDetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsImagesDetailsActivity;
import com.alvovik.zhangshangxian.activity.SpecialNewsActivity;
import com.alvovik.zhangshangxian.activity.UserSelfActivity;
import com.alvovik.zhangshangxian.bean.ReceivedCommentData;
import com.alvovik.zhangshangxian.bean.ReceivedzanData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alvovik.zhangshangxian.utils.TouTiaoTextView;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收到的评论和赞适配器
 * 
 */
public class MessageZCAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Only the list matching the constructor's type is created and the other stays null, so
	 * updateComments and updateZans must only be called on an adapter built for that type.
	 */
	private List<ReceivedCommentData> comments;
	private DisplayImageOptions optionsUser;
	private Handler handler;
	private List<ReceivedzanData> zans;
	private int tabType = 0;// tabType为0是评论，非0是赞

	/**
	 * Message code posted to the owner's handler when the reply icon on a comment row is tapped;
	 * arg1 carries the row position.
	 */
	private final int COMMENT_COMMENT = 106;

	public MessageZCAdapter(Context mContext, int type, Handler handler) {
		this.mContext = mContext;
		optionsUser = ImageUtil.userImageOption();
		this.handler = handler;
		tabType = type;
		if (type == 0) {
			comments = new ArrayList<ReceivedCommentData>();
		} else {
			zans = new ArrayList<ReceivedzanData>();
		}
	}

	@Override
	public int getCount() {
		int size = 0;
		// Counts whichever list the current tab uses, so an empty list gives a row count of 0.
		if (tabType == 0) {
			size = comments.size();
		} else {
			size = zans.size();
		}
		return size;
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
		ViewHolder holder;
		// Inflates the row and caches its child views in a ViewHolder only for a new row; recycled
		// rows reuse the holder stored in the tag, so every field below must be rebound for each
		// position.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_messagezc_item, null);
			holder.userIcon = (ImageView) convertView
					.findViewById(R.id.ad_messagezc_usericon);
			holder.comment = (ImageView) convertView
					.findViewById(R.id.ad_messagezc_comment);
			holder.userName = (TextView) convertView
					.findViewById(R.id.ad_messagezc_username);
			holder.createTime = (TextView) convertView
					.findViewById(R.id.ad_messagezc_createtime);
			holder.content1 = (TextView) convertView
					.findViewById(R.id.ad_messagezc_content1);
			holder.content2 = (TouTiaoTextView) convertView
					.findViewById(R.id.ad_messagezc_content2);
			holder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.ad_messagezc_contentlayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (tabType == 0) {
			ImageLoadTypeUtil.displayImage(comments.get(position).getAvatar(),
					holder.userIcon, optionsUser);
			// Made visible here and hidden in the likes branch because updateType can switch tabs
			// while a recycled row keeps its earlier visibility.
			holder.comment.setVisibility(View.VISIBLE);
			holder.userName.setText(comments.get(position).getNickname());
			holder.createTime.setText(UpdateTimeUtil
					.timeago(comments.get(position).getCreat_at()));

			// A reply id that is empty or "0" marks a top-level comment: the first line shows the
			// comment text and the second the article title, with no user id passed to the span
			// helper.
			if (TextUtils.isEmpty(comments.get(position).getReplyid())
					|| "0".equals(comments.get(position).getReplyid())) {
				TextUtil.textViewSpan(mContext, holder.content1, comments
						.get(position).getContent(), true, null);
				TextUtil.textViewSpan(mContext, holder.content2, comments
						.get(position).getTitle(), true, null);
			} else {
				comments.get(position).getReplynickname().length();
				// For a reply, both lines put the replied-to nickname between percent signs, e.g.
				// nickname A and content hi give "回复%A%:hi", and the replied-to user id is passed
				// to the span helper.
				String content1 = "回复%"
						+ comments.get(position).getReplynickname() + "%:"
						+ comments.get(position).getContent();
				String content2 = "%"
						+ comments.get(position).getReplynickname() + "%:"
						+ comments.get(position).getReplycontent();

				TextUtil.textViewSpan(mContext, holder.content1, content1,
						true, comments.get(position).getReplyuserid());
				TextUtil.textViewSpan(mContext, holder.content2, content2,
						true, comments.get(position).getReplyuserid());
			}

			// Listeners are replaced on every bind because rows are recycled; each captures the
			// final position so it acts on the item now shown in this row.
			holder.content2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = null;
					// Category "10" opens CommentActivity, anything else the news detail screen,
					// brought to front if already open; both receive id and catid as Integers, so
					// a non-numeric or null newsid or catid makes Integer.valueOf throw.
					if ("10".equals(comments.get(position).getCatid())) {
						intent = new Intent(mContext, CommentActivity.class);
					} else {
						intent = new Intent(mContext, NewsDetailsActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					}
					intent.putExtra("id",
							Integer.valueOf(comments.get(position).getNewsid()));
					intent.putExtra("catid", Integer.valueOf(comments.get(
							position).getCatid()));
					mContext.startActivity(intent);

				}
			});

			holder.userIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext, UserSelfActivity.class);
					intent.putExtra("USERID",
							comments.get(position).getUserid());
					mContext.startActivity(intent);
				}
			});

			holder.userName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext, UserSelfActivity.class);
					intent.putExtra("USERID",
							comments.get(position).getUserid());
					mContext.startActivity(intent);
				}
			});

			holder.comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Posts the row position to the owner's handler with a 200 ms delay instead of
					// acting here; what happens for COMMENT_COMMENT is decided by that handler.
					Message message = handler.obtainMessage();
					message.what = COMMENT_COMMENT;
					message.arg1 = position;
					handler.sendMessageDelayed(message, 200);
				}
			});
		} else {
			ImageLoadTypeUtil.displayImage(zans.get(position).getAvatar(),
					holder.userIcon, optionsUser);
			holder.comment.setVisibility(View.GONE);
			holder.userName.setText(zans.get(position).getNickname());
			holder.createTime.setText(UpdateTimeUtil.timeago(zans
					.get(position).getAddtime()));
			// Like type 1 picks the first fixed label resource and any other type the second; the
			// title goes into the second line either way.
			if (zans.get(position).getType() == 1) {
				holder.content1.setText(mContext.getResources().getString(
						R.string.sac_zc_str1));
				holder.content2.setText(zans.get(position).getTitle());
				TextUtil.textViewSpan(mContext, holder.content2, zans.get(
						position).getTitle(), true, null);
			} else {
				holder.content1.setText(mContext.getResources().getString(
						R.string.sac_zc_str2));
				TextUtil.textViewSpan(mContext, holder.content2, zans.get(
						position).getTitle(), true, null);
			}

			holder.content2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = null;
					// Category "10" takes precedence over the like type and opens CommentActivity;
					// otherwise types 1, 2 and 3 open the news, image-set and special screens and
					// any other type the web detail screen, each with NEW_TASK and CLEAR_TOP and
					// isN set to false.
					if ("10".equals(zans.get(position).getCatid())) {
						intent = new Intent(mContext, CommentActivity.class);
						intent.putExtra("id",
								Integer.valueOf(zans.get(position).getNewsid()));
						intent.putExtra("catid", Integer.valueOf(zans.get(
								position).getCatid()));
					} else {
						// The int type is turned into a string so it can be compared with the
						// literal codes, e.g. 2 becomes "2".
						String sType = zans.get(position).getType() + "";
						if ("1".equals(sType)) {
							intent = new Intent(mContext,
									NewsDetailsActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("id", Integer.valueOf(zans.get(
									position).getNewsid()));
							intent.putExtra("catid", Integer.valueOf(zans.get(
									position).getCatid()));
							intent.putExtra("isN", false);
						} else if ("2".equals(sType)) {
							intent = new Intent(mContext,
									NewsImagesDetailsActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("id", Integer.valueOf(zans.get(
									position).getNewsid()));
							intent.putExtra("catid", Integer.valueOf(zans.get(
									position).getCatid()));
							intent.putExtra("isN", false);
						} else if ("3".equals(sType)) {
							intent = new Intent(mContext,
									SpecialNewsActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("id", Integer.valueOf(zans.get(
									position).getNewsid()));
							intent.putExtra("catid", Integer.valueOf(zans.get(
									position).getCatid()));
							intent.putExtra("isN", false);
						} else {
							if (!TextUtils.isEmpty(sType)) {
								intent = new Intent(mContext,
										H5DetailsActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.putExtra("id", Integer.valueOf(zans.get(
										position).getNewsid()));
								intent.putExtra("catid", Integer.valueOf(zans
										.get(position).getCatid()));
								intent.putExtra("isN", false);
							}
						}
					}
					mContext.startActivity(intent);

				}
			});

			holder.userIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext, UserSelfActivity.class);
					intent.putExtra("USERID", zans.get(position).getUserid());
					mContext.startActivity(intent);
				}
			});

			holder.userName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext, UserSelfActivity.class);
					intent.putExtra("USERID", zans.get(position).getUserid());
					mContext.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	/**
	 * Replaces the contents of the adapter's own list instead of keeping the caller's list, then
	 * asks the list view to rebind.
	 */
	public void updateComments(List<ReceivedCommentData> comment) {
		this.comments.clear();
		this.comments.addAll(comment);
		notifyDataSetChanged();
	}

	public void updateZans(List<ReceivedzanData> zans) {
		this.zans.clear();
		this.zans.addAll(zans);
		notifyDataSetChanged();
	}

	/**
	 * Only changes which branch getCount and getView take; it neither creates the other list nor
	 * calls notifyDataSetChanged.
	 */
	public void updateType(int type) {
		this.tabType = type;
	}

	/**
	 * Holds the looked-up child views of one row so recycled rows skip findViewById.
	 */
	class ViewHolder {
		ImageView userIcon;
		ImageView comment;
		TextView userName;
		TextView createTime;
		TextView content1;
		TouTiaoTextView content2;
		LinearLayout contentLayout;
	}
}
