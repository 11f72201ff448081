/*
 * Feeds a list on a user's profile page: row 0 is always a header with the user's info and two tab
 * buttons, and the rows after it show either posted items or received comments, depending on
 * tabType. getCount and getItemViewType both read tabType and the active list. getView first asks
 * getItemViewType for the row type, inflates the matching layout into a shared ViewHolder, then
 * binds the data at position minus one. For single-image posts, getItemViewType parses the image's
 * size string and stores width and height on the image data, which getView then reads to size the
 * picture, so the type lookup must come before binding. Taps either start activities directly or
 * are forwarded as delayed messages to the Handler supplied by the caller, which is also passed to
 * the like request.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.CommentActivity;
import com.alvovik.zhangshangxian.activity.FastImageDetailsActivity;
import com.alvovik.zhangshangxian.activity.H5DetailsActivity;
import com.alvovik.zhangshangxian.activity.MapDetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsDetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsImagesDetailsActivity;
import com.alvovik.zhangshangxian.activity.SpecialNewsActivity;
import com.alvovik.zhangshangxian.activity.UserSelfActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.FastImageData;
import com.alvovik.zhangshangxian.bean.MypubData;
import com.alvovik.zhangshangxian.bean.ReceivedCommentData;
import com.alvovik.zhangshangxian.bean.UserSelfData;
import com.alvovik.zhangshangxian.bean.ZansBean;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.alnoto.view.NoScrollGridView;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserselfAdapter extends BaseAdapter {
	/**
	 * Posted items shown when tabType is 0; row n (n ≥ 1) binds releases.get(n - 1).
	 * updateReleases copies its argument's elements into this list, so the adapter keeps its own
	 * list object.
	 */
	private List<MypubData> releases;
	/**
	 * Received comments shown when tabType is 1, indexed the same way as releases; filled only
	 * through updateComments.
	 */
	private List<ReceivedCommentData> comments;
	/**
	 * Display options for post pictures, built once in the constructor and reused for every row.
	 */
	private DisplayImageOptions options;
	//用户信息头像
	private DisplayImageOptions optionsUser;
	/**
	 * Data for the header row; stays null until updateUserSelfInfo is called, and the header then
	 * skips all of its text and avatar binding.
	 */
	private UserSelfData selfData;
	private int tabType =0; // 0 表示发表; 1 表示评论

	/**
	 * Message codes posted to the handler, 400 ms after a header tab button is tapped:
	 * USERSELF_COMMENT from the comment button and USERSELF_RELEASE from the release button.
	 */
	private int USERSELF_COMMENT = 0x000a0002;
	private int USERSELF_RELEASE  = 0x000a0001;

	private Context mContext;
	private Handler handler;

	/**
	 * what code of the delete message: arg1 carries the row's index into releases and obj carries
	 * the post id.
	 */
	private final int DELETE_PUB = 101;
	private HashCodeFileNameGenerator codeFileName = null;

	public UserselfAdapter(Context mContext, Handler handler) {
		this.mContext = mContext;
		this.handler = handler;
		releases = new ArrayList<MypubData>();
		comments = new ArrayList<ReceivedCommentData>();
		// 发表图片
		options = ImageUtil.imagesDeatailsOption(R.drawable.fast_one);
		// 用户信息头像
		optionsUser = ImageUtil.userImageOption();
	}

	@Override
	public int getCount() {
		// One extra row for the header at position 0, so an empty list still yields 1 row and
		// three comments yield 4.
		return tabType == 0 ? (releases.size() + 1) : (comments.size() + 1);
	}

	@Override
	public Object getItem(int position) {
		// Rows are not fetched through getItem; getView reads releases and comments directly by
		// index.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the row id, including 0 for the header.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Must run first: for a single-image post getItemViewType also writes the image's w and h,
		// which the setSize calls below read.
		final int type = getItemViewType(position);
		ViewHolder holder;
		// A view is inflated only when there is none to recycle. Because getViewTypeCount declares
		// separate types, the list hands back only a view of the same type, so a recycled holder
		// has the fields its branch set.
		if (convertView == null) {
			holder = new ViewHolder();
			// Post with no pictures: same controls as the picture layouts, but without
			// oneImageView or the picture grid.
			if (type == 0) {
				// 不含有图片
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_fastest_nopic_item, null);
				holder.topImage = (ImageView) convertView.findViewById(R.id.ad_fastestnopic_topimage);
				holder.contentText = (TextView) convertView.findViewById(R.id.ad_fastestnopic_fastestcontent);
				holder.comment = (ImageView) convertView.findViewById(R.id.ad_fastestnopic_comment);
				holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestnopic_sharelayout);
				holder.zanLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestnopic_zanlayout);
				holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestnopic_deletelayout);
				holder.deleteLine = convertView.findViewById(R.id.ad_fastestnopic_deleteline);
				holder.titleTextView = (TextView) convertView.findViewById(R.id.ad_fastestnopic_fastesttime);
				holder.userAddress = (TextView) convertView.findViewById(R.id.ad_fastestnopic_fastestaddress);
				holder.commentCount = (TextView) convertView.findViewById(R.id.ad_fastestnopic_commentcount);
				holder.userImageView = (ImageView) convertView.findViewById(R.id.ad_fastestnopic_userimage);
				holder.username = (TextView) convertView.findViewById(R.id.ad_fastestnopic_username);
				holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestnopic_commentlayout);
				holder.zanGridView = (GridView) convertView.findViewById(R.id.ad_fastestnopic_zangridview);
				// Each holder owns its zanImageDatas list and hands that list to its ZansAdapter2.
				// Refilling the list during binding and calling notifyDataSetChanged then
				// refreshes the likes grid.
				holder.zanAdapter2 = new ZansAdapter2(mContext, holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);
				holder.zanImageView = (ImageView) convertView.findViewById(R.id.ad_fastestnopic_zanimage);
				holder.zanCount = (TextView) convertView.findViewById(R.id.ad_fastestnopic_zancount);
			} else if (type == 1) {
				// 正方形
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_fastest_onepic_item, null);
				// Types 1, 2 and 3 inflate the same one-picture layout and look up the same views;
				// they differ only in how setSize shapes oneImageView during binding.
				holder.topImage = (ImageView) convertView.findViewById(R.id.ad_fastestonepic_topimage);
				holder.contentText = (TextView) convertView.findViewById(R.id.ad_fastestonepic_fastestcontent);
				holder.comment = (ImageView) convertView.findViewById(R.id.ad_fastestonepic_comment);
				holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestonepic_sharelayout);
				holder.zanLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestonepic_zanlayout);
				holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestonepic_deletelayout);
				holder.deleteLine = convertView.findViewById(R.id.ad_fastestonepic_deleteline);
				holder.titleTextView = (TextView) convertView.findViewById(R.id.ad_fastestonepic_fastesttime);
				holder.userAddress = (TextView) convertView.findViewById(R.id.ad_fastestonepic_fastestaddress);
				holder.commentCount = (TextView) convertView.findViewById(R.id.ad_fastestonepic_commentcount);
				holder.oneImageView = (ImageView) convertView.findViewById(R.id.ad_fastestonepic_image);
				holder.userImageView = (ImageView) convertView.findViewById(R.id.ad_fastestonepic_userimage);
				holder.username = (TextView) convertView.findViewById(R.id.ad_fastestonepic_username);
				holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestonepic_commentlayout);
				holder.zanGridView = (GridView) convertView.findViewById(R.id.ad_fastestonepic_zangridview);
				holder.zanAdapter2 = new ZansAdapter2(mContext, holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);
				holder.zanImageView = (ImageView) convertView.findViewById(R.id.ad_fastestonepic_zanimage);
				holder.zanCount = (TextView) convertView.findViewById(R.id.ad_fastestonepic_zancount);
			} else if (type == 2) {
				// 宽
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_fastest_onepic_item, null);
				holder.topImage = (ImageView) convertView.findViewById(R.id.ad_fastestonepic_topimage);
				holder.contentText = (TextView) convertView.findViewById(R.id.ad_fastestonepic_fastestcontent);
				holder.comment = (ImageView) convertView.findViewById(R.id.ad_fastestonepic_comment);
				holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestonepic_sharelayout);
				holder.zanLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestonepic_zanlayout);
				holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestonepic_deletelayout);
				holder.deleteLine = convertView.findViewById(R.id.ad_fastestonepic_deleteline);
				holder.titleTextView = (TextView) convertView.findViewById(R.id.ad_fastestonepic_fastesttime);
				holder.userAddress = (TextView) convertView.findViewById(R.id.ad_fastestonepic_fastestaddress);
				holder.commentCount = (TextView) convertView.findViewById(R.id.ad_fastestonepic_commentcount);
				holder.oneImageView = (ImageView) convertView.findViewById(R.id.ad_fastestonepic_image);
				holder.userImageView = (ImageView) convertView.findViewById(R.id.ad_fastestonepic_userimage);
				holder.username = (TextView) convertView.findViewById(R.id.ad_fastestonepic_username);
				holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestonepic_commentlayout);
				holder.zanGridView = (GridView) convertView.findViewById(R.id.ad_fastestonepic_zangridview);
				holder.zanAdapter2 = new ZansAdapter2(mContext, holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);
				holder.zanImageView = (ImageView) convertView.findViewById(R.id.ad_fastestonepic_zanimage);
				holder.zanCount = (TextView) convertView.findViewById(R.id.ad_fastestonepic_zancount);
			} else if (type == 3) {
				// 长
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_fastest_onepic_item, null);
				holder.topImage = (ImageView) convertView.findViewById(R.id.ad_fastestonepic_topimage);
				holder.contentText = (TextView) convertView.findViewById(R.id.ad_fastestonepic_fastestcontent);
				holder.comment = (ImageView) convertView.findViewById(R.id.ad_fastestonepic_comment);
				holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestonepic_sharelayout);
				holder.zanLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestonepic_zanlayout);
				holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestonepic_deletelayout);
				holder.deleteLine = convertView.findViewById(R.id.ad_fastestonepic_deleteline);
				holder.titleTextView = (TextView) convertView.findViewById(R.id.ad_fastestonepic_fastesttime);
				holder.userAddress = (TextView) convertView.findViewById(R.id.ad_fastestonepic_fastestaddress);
				holder.commentCount = (TextView) convertView.findViewById(R.id.ad_fastestonepic_commentcount);
				holder.oneImageView = (ImageView) convertView.findViewById(R.id.ad_fastestonepic_image);
				holder.userImageView = (ImageView) convertView.findViewById(R.id.ad_fastestonepic_userimage);
				holder.username = (TextView) convertView.findViewById(R.id.ad_fastestonepic_username);
				holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastestonepic_commentlayout);
				holder.zanGridView = (GridView) convertView.findViewById(R.id.ad_fastestonepic_zangridview);
				holder.zanAdapter2 = new ZansAdapter2(mContext, holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);
				holder.zanImageView = (ImageView) convertView.findViewById(R.id.ad_fastestonepic_zanimage);
				holder.zanCount = (TextView) convertView.findViewById(R.id.ad_fastestonepic_zancount);
			} else if (type == 4) {
				// 两张图 四张图
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_fastest_item, null);
				holder.topImage = (ImageView) convertView.findViewById(R.id.ad_fastest_topimage);
				holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.ad_fastest_fastestgridview);
				holder.contentText = (TextView) convertView.findViewById(R.id.ad_fastest_fastestcontent);
				holder.comment = (ImageView) convertView.findViewById(R.id.ad_fastest_comment);
				holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastest_sharelayout);
				holder.zanLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastest_zanlayout);
				holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastest_deletelayout);
				holder.deleteLine = convertView.findViewById(R.id.ad_fastest_deleteline);
				holder.titleTextView = (TextView) convertView.findViewById(R.id.ad_fastest_fastesttime);
				holder.userAddress = (TextView) convertView.findViewById(R.id.ad_fastest_fastestaddress);
				holder.commentCount = (TextView) convertView.findViewById(R.id.ad_fastest_commentcount);
				holder.userImageView = (ImageView) convertView.findViewById(R.id.ad_fastest_userimage);
				holder.username = (TextView) convertView.findViewById(R.id.ad_fastest_username);
				holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastest_commentlayout);
				// The picture grid is backed by this holder's fastImageDatas list, which is
				// cleared and refilled each time the row is bound.
				holder.noScrollGridAdapter = new FastestGridAdapter(mContext, holder.fastImageDatas);
				holder.gridView.setAdapter(holder.noScrollGridAdapter);
				// Column count and grid width are set once, at inflation, because a recycled view
				// keeps its type: 2 columns for type 4 and 3 columns for type 5.
				type(type, holder.gridView);
				holder.zanGridView = (GridView) convertView.findViewById(R.id.ad_fastest_zangridview);
				holder.zanAdapter2 = new ZansAdapter2(mContext, holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);
				holder.zanImageView = (ImageView) convertView.findViewById(R.id.ad_fastest_zanimage);
				holder.zanCount = (TextView) convertView.findViewById(R.id.ad_fastest_zancount);
			} else if (type == 5) {
				// 多张图
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_fastest_item, null);
				holder.topImage = (ImageView) convertView.findViewById(R.id.ad_fastest_topimage);
				holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.ad_fastest_fastestgridview);
				holder.contentText = (TextView) convertView.findViewById(R.id.ad_fastest_fastestcontent);
				holder.comment = (ImageView) convertView.findViewById(R.id.ad_fastest_comment);
				holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastest_sharelayout);
				holder.zanLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastest_zanlayout);
				holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastest_deletelayout);
				holder.deleteLine = convertView.findViewById(R.id.ad_fastest_deleteline);
				holder.titleTextView = (TextView) convertView.findViewById(R.id.ad_fastest_fastesttime);
				holder.userAddress = (TextView) convertView.findViewById(R.id.ad_fastest_fastestaddress);
				holder.commentCount = (TextView) convertView.findViewById(R.id.ad_fastest_commentcount);
				holder.userImageView = (ImageView) convertView.findViewById(R.id.ad_fastest_userimage);
				holder.username = (TextView) convertView.findViewById(R.id.ad_fastest_username);
				holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.ad_fastest_commentlayout);
				holder.noScrollGridAdapter = new FastestGridAdapter(mContext, holder.fastImageDatas);
				holder.gridView.setAdapter(holder.noScrollGridAdapter);
				type(type, holder.gridView);
				holder.zanGridView = (GridView) convertView.findViewById(R.id.ad_fastest_zangridview);
				holder.zanAdapter2 = new ZansAdapter2(mContext, holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);
				holder.zanImageView = (ImageView) convertView.findViewById(R.id.ad_fastest_zanimage);
				holder.zanCount = (TextView) convertView.findViewById(R.id.ad_fastest_zancount);
			}else if (type == 6) {
				//关注人信息
				convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_userself_item, null);
				// Header views: avatar, name, registration time, like count, and the two tab
				// buttons with their underlines.
				holder.ta_userIcon=(ImageView)convertView.findViewById(R.id.ad_userself_usericon);
				holder.ta_userName=(TextView)convertView.findViewById(R.id.ad_userself_username);
				holder.ta_userRegisterTiem=(TextView)convertView.findViewById(R.id.ad_userself_userregistertime);
				holder.ta_userZanCount=(TextView)convertView.findViewById(R.id.ad_userself_zancount);
				holder.ta_commentbtn=(TextView)convertView.findViewById(R.id.ad_userself_commentbtn);
				holder.ta_releasebtn=(TextView)convertView.findViewById(R.id.ad_userself_releasebtn);
				holder.ta_commentLine=convertView.findViewById(R.id.ad_userself_commentline);
				holder.ta_releaseLine=convertView.findViewById(R.id.ad_userself_releaseline);
			}else if(type == 7){
				// Comment row used by the comment tab; its delete and like views are found here so
				// that binding can hide them.
				convertView = LayoutInflater.from(
						mContext).inflate(R.layout.adapter_comment_item, null);
				holder.userImageView = (ImageView) convertView
						.findViewById(R.id.ad_comment_userimage);
				holder.userNameTextView = (TextView) convertView
						.findViewById(R.id.ad_comment_username);
				holder.timeTextView = (TextView) convertView
						.findViewById(R.id.ad_comment_time);
				holder.contentTextView = (TextView) convertView
						.findViewById(R.id.ad_comment_content);
				holder.deleteImageView = (ImageView) convertView
						.findViewById(R.id.ad_comment_delete);
				holder.zanImageView = (ImageView) convertView
						.findViewById(R.id.ad_comment_zanimage);
				holder.zanCountView = (TextView) convertView
						.findViewById(R.id.ad_comment_zancount);
				holder.contentTagTextView=(TextView)convertView.findViewById(R.id.ad_comment_commenttag);
			}
			// The holder travels with the view, so a recycled convertView skips every findViewById
			// call.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Row 0 is the header, so data rows use list index position - 1; for example, position 3
		// binds releases.get(2) or comments.get(2). Position 0 is left as 0 and is only reached by
		// the header branch, which reads no list.
		if(position > 0){
			position = position - 1;
		}
		// Type 0 has no pictures to bind, so it skips this block and goes straight to the shared
		// post bindings below.
		if (type != 0) {
			if (type == 1) {
				// 1 是正方形 2 是宽 3是长
				setSize(position, type, holder.oneImageView, holder.oneImageView.getLayoutParams(), releases.get(position).getImages().get(0).getW(), releases.get(position).getImages().get(0).getH());
				// Reset to the placeholder first, so a recycled view does not show the previous
				// row's picture while the new one loads.
				holder.oneImageView.setImageResource(R.drawable.fast_one);
				ImageLoadTypeUtil.displayImage(releases.get(position).getImages().get(0).getUrl(), holder.oneImageView, options);
			} else if (type == 2) {
				// 1 是正方形 2 是宽 3是长
				setSize(position, type, holder.oneImageView, holder.oneImageView.getLayoutParams(), releases.get(position).getImages().get(0).getW(), releases.get(position).getImages().get(0).getH());
				holder.oneImageView.setImageResource(R.drawable.fast_one);
				ImageLoadTypeUtil.displayImage(releases.get(position).getImages().get(0).getUrl(), holder.oneImageView, options);
			} else if (type == 3) {
				// 1 是正方形 2 是宽 3是长
				setSize(position, type, holder.oneImageView, holder.oneImageView.getLayoutParams(), releases.get(position).getImages().get(0).getW(), releases.get(position).getImages().get(0).getH());
				holder.oneImageView.setImageResource(R.drawable.fast_one);
				ImageLoadTypeUtil.displayImage(releases.get(position).getImages().get(0).getUrl(), holder.oneImageView, options);
			}else if(type == 6) {

                // The anonymous tab listeners need a final reference to this holder to recolor its
                // views.
                final   ViewHolder finalHolder=holder;
				if(selfData!=null) {
					ImageLoadTypeUtil.displayImage(selfData.getAvatar(), holder.ta_userIcon, optionsUser);
					holder.ta_userName.setText(selfData.getNickname());
					// Registration time is converted with Long.valueOf and shown as a relative
					// time by UpdateTimeUtil.timeago.
					holder.ta_userRegisterTiem.setText(UpdateTimeUtil.timeago(Long.valueOf(selfData.getRegdate())));
					holder.ta_userZanCount.setText(selfData.getLikecount());
				}
				// Acts only while the release tab is active: it highlights the comment tab, dims
				// the release tab, and posts USERSELF_COMMENT after 400 ms. tabType itself is not
				// changed here; it changes only through updateTabType.
				holder.ta_commentbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(tabType==0) {
							finalHolder.ta_commentLine.setBackgroundResource(R.color.color_03);
							finalHolder.ta_releaseLine.setBackgroundResource(R.color.white_color);
							finalHolder.ta_commentbtn.setTextColor(mContext.getResources().getColor(R.color.color_03));
							finalHolder.ta_releasebtn.setTextColor(mContext.getResources().getColor(R.color.black_color));
							handler.sendEmptyMessageDelayed(USERSELF_COMMENT, 400);
						}
					}
				});
				// Mirror of the comment button: acts only while the comment tab is active,
				// highlights the release tab and posts USERSELF_RELEASE after 400 ms.
				holder.ta_releasebtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(tabType==1) {
							finalHolder.ta_commentLine.setBackgroundResource(R.color.white_color);
							finalHolder.ta_releaseLine.setBackgroundResource(R.color.color_03);
							finalHolder.ta_commentbtn.setTextColor(mContext.getResources().getColor(R.color.black_color));
							finalHolder.ta_releasebtn.setTextColor(mContext.getResources().getColor(R.color.color_03));
							handler.sendEmptyMessageDelayed(USERSELF_RELEASE, 400);
						}
					}
				});
			} else if (type == 7) {
				// Comment rows hide the delete and like controls; INVISIBLE rather than GONE keeps
				// their space in the layout.
				holder.deleteImageView.setVisibility(View.INVISIBLE);
				holder.zanImageView.setVisibility(View.INVISIBLE);
				holder.zanCountView.setVisibility(View.INVISIBLE);

				ImageLoadTypeUtil.displayImage(comments.get(position)
						.getAvatar(), holder.userImageView, optionsUser);
				holder.userNameTextView.setText(comments.get(position)
						.getNickname());
				holder.timeTextView.setText(UpdateTimeUtil.timeago(comments.get(
						position).getCreat_at()));

				// replayid decides which of three display forms is used; replayUserId is passed to
				// the span helper only in the reply form.
				String replayid = comments.get(position).getReplyid();
				String replayUserId = comments.get(position).getReplyuserid();
				// 是否是回复的评论 如果为空或者为0 都不是回复的评论
				if (TextUtils.isEmpty(replayid) || "0".equals(replayid)) {
					TextUtil.textViewSpan(mContext,
							holder.contentTextView, comments.get(position)
									.getContent(), true, null);
					TextUtil.textViewSpan(mContext, holder.contentTagTextView, comments.get(position)
							.getTitle(), true, null);
				} else {
					// A reply whose target has no nickname shows the plain content, and the tag
					// line shows the comment_nocontent string instead of the replied text.
					if(comments.get(position).getReplynickname() == null) {
						// 如果这个人回复了一条评论 ，而这个评论被删除了，这情况开始为评论已被删除
						TextUtil.textViewSpan(mContext,
								holder.contentTextView, comments.get(position)
										.getContent(), true, null);
						holder.contentTagTextView.setText(mContext.getResources().getString(R.string.comment_nocontent));
					}else {
						// The nickname is wrapped in % marks, a format handed to
						// TextUtil.textViewSpan together with the replied user's id. For example,
						// nickname A and content B gives 回复%A%:B.
						String replyText = "回复%" + comments.get(position)
								.getReplynickname() + "%:" + comments.get(position)
								.getContent();
						String replyTagText = "%" + comments.get(position)
								.getReplynickname() + "%:" + comments.get(position)
								.getReplycontent();
						TextUtil.textViewSpan(mContext,
								holder.contentTextView, replyText, true, replayUserId);

						TextUtil.textViewSpan(mContext,
								holder.contentTagTextView, replyTagText, true, replayUserId);
					}
				}

				// Copied into finals so the click listeners below keep this row's values.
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
				// Tapping a comment row opens the item it belongs to. The string ids are parsed
				// with Integer.valueOf into int extras.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// catid "10" always opens the comment page; any other catid is routed by
						// typeStr below.
						if ("10".equals(catid)) {
							Intent in = new Intent(mContext, CommentActivity.class);
							in.putExtra("id", Integer.valueOf(newsid));
							in.putExtra("catid", Integer.valueOf(catid));
							mContext.startActivity(in);
						} else {
							if ("1".equals(typeStr)) {
								// Types 1, 2 and 3 open news, image news and special-topic pages;
								// each starts with NEW_TASK and CLEAR_TOP and passes isN false.
								Intent in = new Intent(mContext, NewsDetailsActivity.class);
								in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								in.putExtra("id", Integer.valueOf(newsid));
								in.putExtra("catid", Integer.valueOf(catid));
								in.putExtra("isN", false);
								mContext.startActivity(in);
							} else if ("2".equals(typeStr)) {
								Intent in = new Intent(mContext, NewsImagesDetailsActivity.class);
								in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								in.putExtra("id", Integer.valueOf(newsid));
								in.putExtra("catid", Integer.valueOf(catid));
								in.putExtra("isN", false);
								mContext.startActivity(in);
							} else if ("3".equals(typeStr)) {
								// 专题
								Intent in = new Intent(mContext, SpecialNewsActivity.class);
								in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								in.putExtra("id", Integer.valueOf(newsid));
								in.putExtra("catid", Integer.valueOf(catid));
								in.putExtra("isN", false);
								mContext.startActivity(in);
							} else if (!TextUtils.isEmpty(typeStr)) {
								// 设置h5新页面
								Intent in = new Intent(mContext, H5DetailsActivity.class);
								// Any other non-empty type opens the H5 page; an empty type makes
								// the tap do nothing.
								in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								in.putExtra("id", Integer.valueOf(newsid));
								in.putExtra("catid", Integer.valueOf(catid));
								in.putExtra("isN", false);
								mContext.startActivity(in);
							}
						}
					}
				});

			}else {
				// Types 4 and 5: copy this post's images into the holder's grid list and refresh
				// the grid adapter.
				holder.fastImageDatas.clear();
				holder.fastImageDatas.addAll(releases.get(position).getImages());
				holder.noScrollGridAdapter.notifyDataSetChanged();
			}
		}

		// Everything below binds a post row (types 0 to 5); the header and comment rows have
		// returned their bindings above.
		if(type != 6 && type != 7) {
			// Cleared on every bind so a recycled row never keeps the previous post's likers.
			holder.zanImageDatas.clear();
			// The likes grid is shown only when the post has at least one like entry, and hidden
			// (GONE) otherwise.
			if (releases.get(position) != null && releases.get(position).getLike() != null && releases.get(position).getLike().size() > 0) {
				holder.zanGridView.setVisibility(View.VISIBLE);
				holder.zanImageDatas.addAll(releases.get(position).getLike());
				holder.zanAdapter2.notifyDataSetChanged();
			} else {
				holder.zanGridView.setVisibility(View.GONE);
			}
			holder.contentText.setHighlightColor(mContext.getResources().getColor(R.color.color_07));
			TextUtil.textViewSpan(mContext, holder.contentText, releases.get(position).getContent(), true, null);
			holder.username.setText(releases.get(position).getNickname());
			// Post time is formatted by UpdateTimeUtil.timeagoPub, unlike the timeago used for the
			// header and comment rows.
			holder.titleTextView.setText(UpdateTimeUtil.timeagoPub(releases.get(position).getInputtime()));
			// title returns a colored HTML fragment, or null when both city and place name are
			// empty; in that case the address view is cleared and hidden.
			if (!TextUtils.isEmpty(title(releases.get(position)))) {
				holder.userAddress.setText(Html.fromHtml(title(releases.get(position))));
				holder.userAddress.setVisibility(View.VISIBLE);
			} else {
				holder.userAddress.setText("");
				holder.userAddress.setVisibility(View.GONE);
			}
			// A zero count hides the badge but keeps its space. Counts above 999 are capped: 1000
			// shows "999+", while 42 shows "42".
			if (releases.get(position).getTotal() == 0) {
				holder.commentCount.setVisibility(View.INVISIBLE);
			} else {
				holder.commentCount.setVisibility(View.VISIBLE);
				holder.commentCount.setText(releases.get(position).getTotal() > 999 ? "999+" : releases.get(position).getTotal() + "");
			}

			// 用户头像
			holder.userImageView.setImageResource(R.drawable.user_image_bg_small);
			ImageLoadTypeUtil.displayImage(releases.get(position).getAvatar(), holder.userImageView, optionsUser);

			// Listeners capture the list index, not the post; they call releases.get(index) when
			// tapped, so they read whatever the list holds at that moment.
			final int index = position;
			holder.userImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, UserSelfActivity.class);
					intent.putExtra("USERID", releases.get(index).getUserid());
					mContext.startActivity(intent);
				}
			});
			// 评论
			holder.commentLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, CommentActivity.class);
					intent.putExtra("id", releases.get(index).getId());
					intent.putExtra("catid", releases.get(index).getCatid());
					mContext.startActivity(intent);
				}
			});
			// 分享
			holder.shareLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Share is delegated to the handler: what 0x5001 with the whole MypubData as
					// obj, delivered after 200 ms.
					Message message = handler.obtainMessage();
					message.what = 0x5001;
					message.obj = releases.get(index);
					handler.sendMessageDelayed(message, 200);
				}
			});
			// 地图页面跳转，没有地址信息时点击无反应
			if (TextUtils.isEmpty(releases.get(position).getProvince()) && TextUtils.isEmpty(releases.get(position).getCity()) && TextUtils.isEmpty(releases.get(position).getLocation()) && TextUtils.isEmpty(releases.get(position).getAddrname())) {
				holder.userAddress.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			} else {
				holder.userAddress.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, MapDetailsActivity.class);
						intent.putExtra("xyz", releases.get(index).getXyz());
						mContext.startActivity(intent);
					}
				});
			}
			// Like count follows the same rules as the comment count: hidden at 0, and "999+"
			// above 999.
			if (releases.get(position).getLikecount() == 0) {
				holder.zanCount.setVisibility(View.INVISIBLE);
			} else {
				holder.zanCount.setVisibility(View.VISIBLE);
				holder.zanCount.setText(releases.get(position).getLikecount() > 999 ? "999+" : releases.get(position).getLikecount() + "");
			}
			// Liked posts show the pressed icon and highlighted count color; both branches set
			// both, so recycled rows are fully reset.
			if (releases.get(index).isIsliked()) {
				holder.zanImageView.setImageResource(R.drawable.btn_zan_pressed);
				holder.zanCount.setTextColor(mContext.getResources().getColor(R.color.color_03));
			} else {
				holder.zanImageView.setImageResource(R.drawable.btn_zan_normal);
				holder.zanCount.setTextColor(mContext.getResources().getColor(R.color.color_09));
			}
			// Final copy of the like icon so the click listener can animate it.
			final ImageView zan = holder.zanImageView;
			// 点赞
			holder.zanLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 未登录 返回
					if (!LoginInfoUtil.isLogin()) {
						// Without a login, the tap only opens the login flow, tagged
						// "UserSelfActivity", and nothing else happens.
						LoginInfoUtil.toLogin(mContext, "UserSelfActivity");
						return;
					}
					// Only a post not yet liked starts the animation and the like request; a
					// second tap on a liked post shows a toast instead. The liked flag is not
					// changed here.
					if (!releases.get(index).isIsliked()) {
						zan.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dianzan_anim));
						int catid = releases.get(index).getCatid();
						int newsid = releases.get(index).getId();
						// The request sends the current user's id and token, the post id and
						// catid, and the row index, and hands over the handler supplied to this
						// adapter.
						TouTiaoApplication.getTtApi().xcZan(TouTiaoApplication.getUser_2().getUserid(), newsid, catid, 1, handler, index, TouTiaoApplication.getUser_2().getToken());
					} else {
						Toast.makeText(mContext, "您已经点赞", Toast.LENGTH_SHORT).show();
					}
				}
			});

			String userid = releases.get(index).getUserid();
			// Delete controls are shown only when the post's author id equals the current user's
			// id.
			if (userid.equals(TouTiaoApplication.getUser_2().getUserid())) {
				holder.deleteLayout.setVisibility(View.VISIBLE);
				holder.deleteLine.setVisibility(View.VISIBLE);
			}else{
				holder.deleteLayout.setVisibility(View.GONE);
				holder.deleteLine.setVisibility(View.GONE);
			}
		    // Set on every post row; on rows where the delete view is GONE it cannot be tapped.
		    holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deletion is delegated: DELETE_PUB with the list index in arg1 and the post
					// id in obj, after 200 ms.
					Message message = handler.obtainMessage();
					message.what = DELETE_PUB;
					message.arg1 = index;
					message.obj = releases.get(index).getId();
					handler.sendMessageDelayed(message, 200);
				}
			});
		}

		return convertView;
	}

	/**
	 * 地址由城市和地点名称拼接，如 北京、垂杨柳、北京垂杨柳；都为空时返回 null
	 */
	private String title(MypubData mypubData) {
		StringBuffer addressBf = new StringBuffer();
		if (!TextUtils.isEmpty(mypubData.getCity())) {
			addressBf.append(mypubData.getCity());
		}
		if (!TextUtils.isEmpty(mypubData.getAddrname())) {
			addressBf.append(mypubData.getAddrname());
		}
		String s = null;
		if (!TextUtils.isEmpty(addressBf.toString())) {
			String ss = addressBf.toString();
            // Wrapped in a font tag so that Html.fromHtml in getView renders the address in that
            // color. For example, city X and place Y give XY inside the tag.
            s = "<font color=\"#3b82b1\">" + ss + "</font>";
		}
		return s;
	}

	@Override
	public int getItemViewType(int position) {
		// Defaults to 0, which is also what any tabType other than 0 or 1 yields for data rows.
		int result = 0;
		if (position == 0) {

			// Position 0 is the header in both tabs.
			result = 6;

		} else if (tabType==1) {

			if (position > 0){

				// Every comment row uses the single comment layout.
				result = 7;

			}

		} else if (tabType==0) {
			// Shift past the header to index into releases; this assumes releases has at least
			// position entries.
			position = position - 1;
			// A post with a null or empty image list uses the text-only layout.
			if (releases.get(position).getImages() == null || releases.get(position).getImages().size() == 0) {
				result = 0;
			} else {
				int size = releases.get(position).getImages().size();
				// 只有一张时 上传的照片可能是 宽 长或者是正方形
				if (size == 1) {
					try {
						// The size string is expected as width_height, for example "800_600",
						// which gives w 800 and h 600.
						String[] w_size = releases.get(position).getImages().get(0).getW_hsize().split("_");
						float w = Float.valueOf(w_size[0]);
						float h = Float.valueOf(w_size[1]);
						// Stored on the image data so that getView's setSize reads the parsed
						// numbers; this is the reason the type lookup must precede binding.
						releases.get(position).getImages().get(0).setW(w);
						releases.get(position).getImages().get(0).setH(h);
						// Wider than tall gives 2 (800_600), taller than wide gives 3 (600_900),
						// and equal sides give 1.
						if (w > h) {
							return 2;
						} else if (w < h) {
							return 3;
						}
						return 1;
					} catch (Exception e) {
						// Any parse failure (a missing string, a missing part, or a non-number)
						// falls back to a square of the standard one-image size, type 1.
						e.printStackTrace();
						releases.get(position).getImages().get(0).setW(mContext.getResources().getDimensionPixelSize(R.dimen.fastest_one_image_size));
						releases.get(position).getImages().get(0).setH(mContext.getResources().getDimensionPixelSize(R.dimen.fastest_one_image_size));
						return 1;
					}

				} else if (size == 2 || size == 4) {
					// 2 or 4 pictures use the two-column grid type; 3 and 5 to 9 use the
					// three-column grid type. Any other count keeps result 0, the text-only
					// layout.
					result = 4;
				} else if (size == 3 || size == 5 || size == 6 || size == 7 || size == 8 || size == 9) {
					result = 5;
				}
			}
		}

		return result;
	}

	@Override
	public int getViewTypeCount() {
		// Covers types 0 through 7; every value returned by getItemViewType must be below this.
		return 8;
	}

	/**
	 * Configures a picture grid once at inflation: type 4 gets the two-column width and 2 columns,
	 * type 5 gets the three-column width and 3 columns, both with the same column width. Any other
	 * type leaves the grid untouched.
	 */
	private void type(int itemType, NoScrollGridView gridView) {
		ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
		if (itemType == 4) {
			layoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.fastest_grid_two_layout_w);
			gridView.setLayoutParams(layoutParams);
			gridView.setNumColumns(2);
			gridView.setColumnWidth(mContext.getResources().getDimensionPixelSize(R.dimen.fastest_grid_much_columnWidth));
		} else if (itemType == 5) {
			layoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.fastest_grid_three_layout_w);
			gridView.setLayoutParams(layoutParams);
			gridView.setNumColumns(3);
			gridView.setColumnWidth(mContext.getResources().getDimensionPixelSize(R.dimen.fastest_grid_much_columnWidth));
		}
	}

	/**
	 * Sizes the single picture from the w and h stored by getItemViewType, against the standard
	 * size S from the fastest_one_image_size dimension, and attaches the tap that opens the image
	 * viewer. If S were 300: a 200 wide square stays 200×200, an 800×600 wide image becomes
	 * 300×225, and a 600×900 tall image becomes 200×300.
	 */
	private void setSize(final int position, int type, ImageView imageView, ViewGroup.LayoutParams layoutParams, float w, float h) {
		int oneImageSize = mContext.getResources().getDimensionPixelSize(R.dimen.fastest_one_image_size);
		// The viewer receives this post's whole image list, with "old" set to 0, and is brought to
		// the front if already running.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, FastImageDetailsActivity.class);
				intent.putExtra("old", 0);
				intent.putExtra("imagedata", (Serializable) releases.get(position).getImages());
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				mContext.startActivity(intent);
			}
		});
		// A square picture is shown at its own width when smaller than S, otherwise clamped to
		// S×S; it is never enlarged.
		if (type == 1) {
			if (w < oneImageSize) {
				layoutParams.width = (int) w;
				layoutParams.height = (int) w;
			} else {
				layoutParams.width = oneImageSize;
				layoutParams.height = oneImageSize;
			}
			imageView.setLayoutParams(layoutParams);
		} else if (type == 2) {
			// 宽图：宽度固定，按比例算高度
			layoutParams.width = oneImageSize;
			// Height scales by h/w; for example, S 300 with 800×600 gives 300 × 600 / 800 = 225.
			layoutParams.height = (int) (oneImageSize * h / w);
			imageView.setLayoutParams(layoutParams);
		} else if (type == 3) {
			// 长图：高度固定，按比例算宽度
			layoutParams.width = (int) (oneImageSize * w / h);
			layoutParams.height = oneImageSize;
			imageView.setLayoutParams(layoutParams);
		}
	}

	/**
	 * One holder class serves all eight layouts; each inflation branch fills only its own fields,
	 * and the rest stay null. The picture and like lists are created per holder and owned by that
	 * row's grid adapters.
	 */
	private class ViewHolder {

		ImageView topImage;
		NoScrollGridView gridView;
		TextView titleTextView;
		TextView userAddress;
		TextView commentCount;
		TextView contentText;
		TextView zanCount;
		ImageView comment;
		ImageView userImageView;
		LinearLayout shareLayout;
		LinearLayout zanLayout;
		LinearLayout deleteLayout;
		LinearLayout commentLayout;
		View deleteLine;

		ImageView oneImageView;
		TextView username;
		ZansAdapter2 zanAdapter2;
		FastestGridAdapter noScrollGridAdapter;
		/**
		 * Backing list for the picture grid adapter; cleared and refilled on each bind of a grid
		 * row.
		 */
		ArrayList<FastImageData> fastImageDatas = new ArrayList<>();
		/**
		 * Backing list for the likes grid adapter; cleared on each post bind.
		 */
		List<ZansBean> zanImageDatas = new ArrayList<>();
		GridView zanGridView;

		ImageView zanImageView;

		TextView userNameTextView;
		TextView timeTextView;
		TextView contentTextView;
		TextView contentTagTextView;
		ImageView deleteImageView;
		TextView zanCountView;

		ImageView ta_userIcon;
		TextView ta_userName;
		TextView ta_userRegisterTiem;
		//用户信息
		TextView ta_userZanCount;
		//评论 发表
		TextView ta_commentbtn;
		TextView ta_releasebtn;
		//评论 发表 底下线条
		View ta_commentLine;
		View ta_releaseLine;

	}

	/**
	 * Only stores the header data; it appears on the next rebind, for example after updateReleases
	 * or updateComments calls notifyDataSetChanged.
	 */
	public void updateUserSelfInfo(UserSelfData self){
		this.selfData = self;
	}
	/**
	 * Replaces the posts with a copy of the given elements and redraws; the argument must not be
	 * null, since addAll reads it.
	 */
	public void updateReleases(List<MypubData> release){
		releases.clear();
		releases.addAll(release);
		notifyDataSetChanged();
	}

	/**
	 * Same as updateReleases for the comment tab's list.
	 */
	public void updateComments(List<ReceivedCommentData> comment){
		comments.clear();
		comments.addAll(comment);
		notifyDataSetChanged();
	}

	/**
	 * Only stores the tab (0 posts, 1 comments). getCount and getItemViewType follow it from the
	 * next refresh, so the active list should be set before the list redraws.
	 */
	public void updateTabType(int type){
		tabType = type;
	}
	public int getTabType(){
		return tabType;
	}
}
