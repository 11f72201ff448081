/*
 * Binds a list of the user's own published posts to list rows, choosing one of six row layouts
 * from how many images a post has and, for a single image, its shape. getView inflates and caches
 * a layout per row type, then fills in the text, images, like avatars and listeners from the
 * MypubData at that position. Delete, share and like actions do not change the list here: they
 * post messages or make API calls through the Handler supplied at construction, so the owner of
 * that Handler must handle what-code 101, what-code 20481 and the like result. getItemViewType
 * also writes each single image's width and height back into the data, and setSize later reads
 * them.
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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.alvovik.zhangshangxian.activity.MapDetailsActivity;
import com.alvovik.zhangshangxian.activity.UserSelfActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.FastImageData;
import com.alvovik.zhangshangxian.bean.MypubData;
import com.alvovik.zhangshangxian.bean.ZansBean;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.alnoto.view.NoScrollGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Row types are 0 (no image), 1 to 3 (one image, sized by setSize) and 4 to 5 (image grid, columns
 * set by type()); getViewTypeCount and getItemViewType must stay in step with the branches in
 * getView.
 */
public class MyReleaseAdapter extends BaseAdapter {
	/**
	 * Backing list, held by reference: the caller owns it and must call notifyDataSetChanged after
	 * changing it, since getCount and every listener read it directly.
	 */
	private List<MypubData> fastDatas;
	private Context mContext;
	private DisplayImageOptions optionsUser;
	private DisplayImageOptions options;
	/**
	 * Receives the delete and share messages posted from row clicks, and is passed to the like API
	 * call and to each row's like-avatar adapter.
	 */
	private Handler handler;
	/**
	 * What-code shared by the delete button and the long-press delete, so the handler treats both
	 * the same way.
	 */
	private final int DELETE_PUB = 101;

	
	/**
	 * Builds the two image-loader option sets once here, so each bind reuses them: one for post
	 * images with a square placeholder and one for user avatars.
	 */
	public MyReleaseAdapter(Context context, List<MypubData> fastDatas,
			Handler handler) {
		this.mContext = context;
		this.fastDatas = fastDatas;
		this.handler = handler;
		options = ImageUtil.imagesDeatailsOption(R.drawable.fast_one);
		optionsUser = ImageUtil.userImageOption();

	}

	@Override
	public int getCount() {
		// Fails with a NullPointerException if the adapter was built with a null list.
		return fastDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers must read items from their own copy of the
		// list rather than through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids are not stable when items are inserted or removed.
		return position;
	}

	/**
	 * Recycled views are only reused for the same row type, so a holder fetched from the tag
	 * always has the fields that its layout's branch filled in.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		/** 条目类型 0 不带图片 1一张方图 2一张宽图 3一张长图 4 两张或四张图片 5 三张或五到九张图片 */
		final int type = getItemViewType(position);
		final ViewHolder holder;

		// A new row is inflated with a null parent, then gets its views looked up once and stored
		// in a ViewHolder tag, so later binds skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			if (type == 0) {
				// 没图片
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_fastest_nopic_item, null);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.ad_fastestnopic_fastestcontent);

				holder.shareLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestnopic_sharelayout);

				holder.zanLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestnopic_zanlayout);
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.ad_fastestnopic_fastesttime);
				holder.userAddress = (TextView) convertView
						.findViewById(R.id.ad_fastestnopic_fastestaddress);

				// 评论数
				holder.commentCount = (TextView) convertView
						.findViewById(R.id.ad_fastestnopic_commentcount);
				// 赞
				holder.zanCount = (TextView) convertView
						.findViewById(R.id.ad_fastestnopic_zancount);
				// 用户头像
				holder.userImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestnopic_userimage);
				// 用户名
				holder.username = (TextView) convertView
						.findViewById(R.id.ad_fastestnopic_username);
				// 评论布局
				holder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestnopic_commentlayout);
				holder.deleteLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestnopic_deletelayout);
				holder.deleteLine = convertView
						.findViewById(R.id.ad_fastestnopic_deleteline);

				// 赞按钮
				holder.zanImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestnopic_zanimage);
				// 赞gridview
				holder.zanGridView = (GridView) convertView
						.findViewById(R.id.ad_fastestnopic_zangridview);
				// Each row gets its own like-avatar adapter over the holder's own list, so
				// refilling that list and calling notify refreshes only this row.
				holder.zanAdapter2 = new ZansAdapter2(mContext,
						holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);

			} else if (type == 1) {
				// 有一张方图
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_fastest_onepic_item, null);

				holder.contentText = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastestcontent);

				holder.shareLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_sharelayout);

				holder.zanLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_zanlayout);
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastesttime);
				holder.userAddress = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastestaddress);

				// 评论数
				holder.commentCount = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_commentcount);
				// 赞
				holder.zanCount = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_zancount);
				// 图片
				holder.oneImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_image);
				// 用户头像
				holder.userImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_userimage);
				// 用户名
				holder.username = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_username);
				// 评论布局
				holder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_commentlayout);
				holder.deleteLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_deletelayout);
				holder.deleteLine = convertView
						.findViewById(R.id.ad_fastestonepic_deleteline);

				// 赞按钮
				holder.zanImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_zanimage);
				// 赞gridview
				holder.zanGridView = (GridView) convertView
						.findViewById(R.id.ad_fastestonepic_zangridview);
				holder.zanAdapter2 = new ZansAdapter2(mContext,
						holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);

			} else if (type == 2) {
				// Types 2 and 3 inflate the same layout as type 1; only the size setSize gives the
				// image differs.
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_fastest_onepic_item, null);

				holder.contentText = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastestcontent);

				holder.shareLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_sharelayout);

				holder.zanLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_zanlayout);
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastesttime);
				holder.userAddress = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastestaddress);

				// 评论数
				holder.commentCount = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_commentcount);
				// 赞
				holder.zanCount = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_zancount);
				// 图片
				holder.oneImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_image);
				// 用户头像
				holder.userImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_userimage);
				// 用户名
				holder.username = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_username);
				// 评论布局
				holder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_commentlayout);
				holder.deleteLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_deletelayout);
				holder.deleteLine = convertView
						.findViewById(R.id.ad_fastestonepic_deleteline);

				// 赞按钮
				holder.zanImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_zanimage);
				// 赞gridview
				holder.zanGridView = (GridView) convertView
						.findViewById(R.id.ad_fastestonepic_zangridview);
				holder.zanAdapter2 = new ZansAdapter2(mContext,
						holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);

			} else if (type == 3) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_fastest_onepic_item, null);

				holder.contentText = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastestcontent);

				holder.shareLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_sharelayout);

				holder.zanLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_zanlayout);
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastesttime);
				holder.userAddress = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_fastestaddress);

				// 评论数
				holder.commentCount = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_commentcount);
				// 赞
				holder.zanCount = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_zancount);
				// 图片
				holder.oneImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_image);
				// 用户头像
				holder.userImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_userimage);
				// 用户名
				holder.username = (TextView) convertView
						.findViewById(R.id.ad_fastestonepic_username);
				// 评论布局
				holder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_commentlayout);
				holder.deleteLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastestonepic_deletelayout);
				holder.deleteLine = convertView
						.findViewById(R.id.ad_fastestonepic_deleteline);
				// 赞按钮
				holder.zanImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastestonepic_zanimage);
				// 赞gridview
				holder.zanGridView = (GridView) convertView
						.findViewById(R.id.ad_fastestonepic_zangridview);
				holder.zanAdapter2 = new ZansAdapter2(mContext,
						holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);

			} else if (type == 4) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_fastest_item, null);
				holder.gridView = (NoScrollGridView) convertView
						.findViewById(R.id.ad_fastest_fastestgridview);
				holder.contentText = (TextView) convertView
						.findViewById(R.id.ad_fastest_fastestcontent);

				holder.shareLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastest_sharelayout);

				holder.zanLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastest_zanlayout);
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.ad_fastest_fastesttime);
				holder.userAddress = (TextView) convertView
						.findViewById(R.id.ad_fastest_fastestaddress);

				// 评论数
				holder.commentCount = (TextView) convertView
						.findViewById(R.id.ad_fastest_commentcount);
				// 赞
				holder.zanCount = (TextView) convertView
						.findViewById(R.id.ad_fastest_zancount);
				// 用户头像
				holder.userImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastest_userimage);
				// 用户名
				holder.username = (TextView) convertView
						.findViewById(R.id.ad_fastest_username);
				// 评论布局
				holder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastest_commentlayout);
				holder.deleteLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastest_deletelayout);
				holder.deleteLine = convertView
						.findViewById(R.id.ad_fastest_deleteline);
				// The image grid adapter is tied to the holder's list, which is cleared and
				// refilled on each bind rather than replaced.
				holder.noScrollGridAdapter = new FastestGridAdapter(mContext,
						holder.fastImageDatas);
				holder.gridView.setAdapter(holder.noScrollGridAdapter);
				// Column count and grid width are set only at inflate time, which is enough
				// because a recycled view always keeps the same type.
				type(type, holder.gridView);
				// 赞按钮
				holder.zanImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastest_zanimage);
				// 赞gridview
				holder.zanGridView = (GridView) convertView
						.findViewById(R.id.ad_fastest_zangridview);
				holder.zanAdapter2 = new ZansAdapter2(mContext,
						holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);

			} else if (type == 5) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.adapter_fastest_item, null);
				holder.gridView = (NoScrollGridView) convertView
						.findViewById(R.id.ad_fastest_fastestgridview);

				holder.contentText = (TextView) convertView
						.findViewById(R.id.ad_fastest_fastestcontent);

				holder.shareLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastest_sharelayout);

				holder.zanLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastest_zanlayout);
				holder.titleTextView = (TextView) convertView
						.findViewById(R.id.ad_fastest_fastesttime);
				holder.userAddress = (TextView) convertView
						.findViewById(R.id.ad_fastest_fastestaddress);

				// 评论数
				holder.commentCount = (TextView) convertView
						.findViewById(R.id.ad_fastest_commentcount);
				// 赞
				holder.zanCount = (TextView) convertView
						.findViewById(R.id.ad_fastest_zancount);
				// 用户头像
				holder.userImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastest_userimage);
				// 用户名
				holder.username = (TextView) convertView
						.findViewById(R.id.ad_fastest_username);
				// 评论布局
				holder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastest_commentlayout);

				holder.deleteLayout = (LinearLayout) convertView
						.findViewById(R.id.ad_fastest_deletelayout);
				holder.deleteLine = convertView
						.findViewById(R.id.ad_fastest_deleteline);

				holder.noScrollGridAdapter = new FastestGridAdapter(mContext,
						holder.fastImageDatas);
				holder.gridView.setAdapter(holder.noScrollGridAdapter);
				type(type, holder.gridView);
				// 赞按钮
				holder.zanImageView = (ImageView) convertView
						.findViewById(R.id.ad_fastest_zanimage);
				// 赞gridview
				holder.zanGridView = (GridView) convertView
						.findViewById(R.id.ad_fastest_zangridview);
				holder.zanAdapter2 = new ZansAdapter2(mContext,
						holder.zanImageDatas, handler);
				holder.zanGridView.setAdapter(holder.zanAdapter2);
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Delete controls are shown on every bind, because every row in this list is the user's
		// own post.
		holder.deleteLayout.setVisibility(View.VISIBLE);
		holder.deleteLine.setVisibility(View.VISIBLE);

		// 图片设置
		if (type == 0) {
			// 没图片

		} else if (type == 1) {
			// Types 1 to 3 are the single-image types; index 0 is safe because getItemViewType
			// gives these types only when the list has exactly one image.
			setSize(position, type, holder.oneImageView,
					holder.oneImageView.getLayoutParams(),
					fastDatas.get(position).getImages().get(0).getW(),
					fastDatas.get(position).getImages().get(0).getH());
			// The placeholder is set before the async load, so a recycled view does not briefly
			// show the previous row's image.
			holder.oneImageView.setImageResource(R.drawable.fast_one);
			String imageUrl = fastDatas.get(position).getImages().get(0).getUrl();
			ImageLoadTypeUtil.displayImage(imageUrl, holder.oneImageView,
					options);

		} else if (type == 2) {
			setSize(position, type, holder.oneImageView,
					holder.oneImageView.getLayoutParams(),
					fastDatas.get(position).getImages().get(0).getW(), fastDatas
							.get(position).getImages().get(0).getH());
			holder.oneImageView.setImageResource(R.drawable.fast_one);
			String imageUrl = fastDatas.get(position).getImages().get(0).getUrl();
			ImageLoadTypeUtil.displayImage(imageUrl, holder.oneImageView,
					options);

		} else if (type == 3) {
			setSize(position, type, holder.oneImageView,
					holder.oneImageView.getLayoutParams(),
					fastDatas.get(position).getImages().get(0).getW(),
					fastDatas.get(position).getImages().get(0).getH());
			holder.oneImageView.setImageResource(R.drawable.fast_one);
			String imageUrl = fastDatas.get(position).getImages().get(0).getUrl();
			ImageLoadTypeUtil.displayImage(imageUrl, holder.oneImageView,
					options);
		} else {
			// Types 4 and 5 copy the post's images into the holder's list in place, so the grid
			// adapter bound at inflate time sees the new items.
			holder.fastImageDatas.clear();
			holder.fastImageDatas.addAll(fastDatas.get(position).getImages());
			holder.noScrollGridAdapter.notifyDataSetChanged();
		}

		// Sets the colour shown when spans in the content text are pressed; textViewSpan then
		// formats the content into the view.
		holder.contentText.setHighlightColor(mContext.getResources().getColor(
				R.color.color_07));
		TextUtil.textViewSpan(mContext, holder.contentText, fastDatas.get(
				position).getContent(), true, null);
		holder.username.setText(fastDatas.get(position).getNickname());
		// Shows the input time as a relative "time ago" string.
		holder.titleTextView.setText(UpdateTimeUtil.timeagoPub(fastDatas.get(
				position).getInputtime()));
		// title() returns null when there is neither a city nor an address name; TextUtils.isEmpty
		// treats null as empty, so the address view is hidden.
		if (!TextUtils.isEmpty(title(fastDatas.get(position)))) {
			holder.userAddress.setText(Html.fromHtml(title(fastDatas
					.get(position))));
			holder.userAddress.setVisibility(View.VISIBLE);
		} else {
			holder.userAddress.setText("");
			holder.userAddress.setVisibility(View.GONE);
		}

		// Caps the comment count label, for example 1200 becomes "999+" while 42 stays "42".
		holder.commentCount
				.setText(fastDatas.get(position).getTotal() > 999 ? "999+"
						: fastDatas.get(position).getTotal() + "");

		// Resets the avatar to the default before the async load, for the same reuse reason as the
		// post image.
		holder.userImageView.setImageResource(R.drawable.user_image_bg_small);

		// 谁发的
		holder.userImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the poster's profile, passing the user id as the extra "USERID".
				Intent intent = new Intent(mContext, UserSelfActivity.class);
				intent.putExtra("USERID", fastDatas.get(position).getUserid());
				mContext.startActivity(intent);
			}
		});
		// The like-avatar grid is shown only when the post has at least one like; otherwise it is
		// hidden and its old data is left as it is.
		if (fastDatas.get(position) != null
				&& fastDatas.get(position).getLike() != null
				&& fastDatas.get(position).getLike().size() > 0) {
			holder.zanGridView.setVisibility(View.VISIBLE);
			holder.zanImageDatas.clear();
			holder.zanImageDatas.addAll(fastDatas.get(position).getLike());
			holder.zanAdapter2.notifyDataSetChanged();
		} else {
			holder.zanGridView.setVisibility(View.GONE);
		}

		ImageLoadTypeUtil.displayImage(fastDatas.get(position).getAvatar(),
				holder.userImageView, optionsUser);

		// 评论
		final int index = position;
		// Opens comments for the post by its id and catid; the index is captured as a final copy
		// so the listener reads the current list entry when clicked.
		holder.commentLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CommentActivity.class);
				intent.putExtra("id", fastDatas.get(index).getId());
				intent.putExtra("catid", fastDatas.get(index).getCatid());
				mContext.startActivity(intent);

			}
		});

		// 删除
		holder.deleteLayout.setOnClickListener(new OnClickListener() {
			// Posts what-code 101 with the row index in arg1 and the post id in obj, after a 200
			// ms delay.
			@Override
			public void onClick(View v) {
				Message message = handler.obtainMessage();
				message.what = DELETE_PUB;
				message.arg1 = index;
				message.obj = fastDatas.get(index).getId();
				handler.sendMessageDelayed(message, 200);
			}
		});

		// 分享
		holder.shareLayout.setOnClickListener(new OnClickListener() {
			// Passes the whole MypubData object to the handler under what-code 20481, after a 200
			// ms delay.
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				msg.what = 20481;
				msg.obj = fastDatas.get(index);
				handler.sendMessageDelayed(msg, 200);
			}
		});

		// 赞数
		holder.zanCount.setText(fastDatas.get(index).getLikecount() + "");
		// 是否点赞
		if (fastDatas.get(index).isIsliked()) {
			// Liked posts get the pressed icon and colour; unliked posts get the normal ones, set
			// on every bind so a reused view does not keep the old state.
			holder.zanImageView.setImageResource(R.drawable.btn_zan_pressed);
			holder.zanCount.setTextColor(mContext.getResources().getColor(
					R.color.color_03));
		} else {
			holder.zanImageView.setImageResource(R.drawable.btn_zan_normal);
			holder.zanCount.setTextColor(mContext.getResources().getColor(
					R.color.color_09));
		}
		
		// Kept as a final local so the click listener can run the like animation on this row's
		// icon.
		final ImageView zan = holder.zanImageView;
		holder.zanLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Users who are not logged in are sent to login and nothing else happens.
				if (!LoginInfoUtil.isLogin()) {
					LoginInfoUtil.toLogin(mContext, null);
					return;
				}
				// A like is sent only when the post is not yet liked; a second tap shows a toast
				// instead, and the flag is read from the data, not from the icon.
				if (!fastDatas.get(index).isIsliked()) {
					// 点赞动画
					Animation dianzanAnim = AnimationUtils.loadAnimation(mContext,
							R.anim.dianzan_anim);
					zan.startAnimation(dianzanAnim);
					final int catid = fastDatas.get(index).getCatid();
					final int newsid = fastDatas.get(index).getId();
					// Sends a like (the 1 argument) for this post with the current user's id and
					// token, passing the handler and row index to the call.
					TouTiaoApplication.getTtApi().xcZan(
							TouTiaoApplication.getUser_2().getUserid(), newsid,
							catid, 1, handler, index, TouTiaoApplication.getUser_2().getToken());
				} else {
					Toast.makeText(mContext, "您已经点赞", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 地址跳转

		if (TextUtils.isEmpty(fastDatas.get(position).getProvince())
				&& TextUtils.isEmpty(fastDatas.get(position).getCity())
				&& TextUtils.isEmpty(fastDatas.get(position).getLocation())) {
			// With no province, city or location, tapping the address does nothing; this empty
			// listener also replaces the map listener a reused view may still carry.
			holder.userAddress.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

		} else {
			// Opens the map screen with the post's xyz value.
			holder.userAddress.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							MapDetailsActivity.class);
					intent.putExtra("xyz", fastDatas.get(index).getXyz());
					mContext.startActivity(intent);
				}
			});

		}

		// 长按删除
		convertView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Long press posts the same delete what-code with the post id but no row index in
				// arg1.
				Message message = handler.obtainMessage();
				message.what = DELETE_PUB;
				message.obj = fastDatas.get(index).getId();
				handler.sendMessageDelayed(message, 200);
				// Returning false leaves the long-press event unconsumed, so other handling of the
				// event can still run.
				return false;
			}
		});
		// The returned view carries every listener set above, each one reading fastDatas when
		// clicked, not when bound.
		return convertView;
	}

	
	/**
	 * Holds one row's child views plus that row's grid and like-avatar lists; fields a layout does
	 * not contain stay null, for example oneImageView in types 0, 4 and 5 and gridView in types 0
	 * to 3.
	 */
	private class ViewHolder {
		private TextView titleTextView;
		private ImageView oneImageView;
		private TextView contentText;
		private NoScrollGridView gridView;
		private FastestGridAdapter noScrollGridAdapter;
		private TextView commentCount;
		private TextView zanCount;
		private ImageView userImageView;
		private TextView username;
		private LinearLayout commentLayout;
		private LinearLayout deleteLayout;
		private View deleteLine;
		private LinearLayout zanLayout;
		private GridView zanGridView;
		/**
		 * Owned by the row and reused across binds; FastestGridAdapter reads from this list.
		 */
		private ArrayList<FastImageData> fastImageDatas = new ArrayList<FastImageData>();
		/**
		 * Owned by the row and refilled from the post's likes; ZansAdapter2 reads from this list.
		 */
		private List<ZansBean> zanImageDatas = new ArrayList<ZansBean>();
		/** 地址 */
		private TextView userAddress;
		/** 赞图片 */
		private ImageView zanImageView;
		private ZansAdapter2 zanAdapter2;
		private LinearLayout shareLayout;
	}

	/**
	 * Joins the city and the address name with no separator, puts a word before them and wraps
	 * them in a coloured font tag for Html.fromHtml, for example city "A" and address "B" give the
	 * text "在" followed by "AB" in that colour.
	 */
	private String title(MypubData fastData) {
		StringBuffer addressBf = new StringBuffer();
		if (!TextUtils.isEmpty(fastData.getCity())) {
			addressBf.append(fastData.getCity());
		}

		if (!TextUtils.isEmpty(fastData.getAddrname())) {
			addressBf.append(fastData.getAddrname());
		}
		// Stays null when both parts are empty, which the caller checks to hide the address view.
		String s = null;
		if (!TextUtils.isEmpty(addressBf.toString())) {
			s = addressBf.toString();
			s = "在<font color=\"#6a9bb4\">" + s + "</font>";
		}
		return s;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the six types 0 to 5 that getItemViewType returns.
		return 6;
	}

	/**
	 * Picks the row type from the image count; with one image it also parses its size and stores
	 * the width and height on the image data as a side effect.
	 */
	@Override
	public int getItemViewType(int position) {
		/** 新闻分类类型类型 0 不带图片 1一张方图 2一张宽图 3一张长图 */
		int type = 0;
		// A null or empty image list gives type 0.
		if (fastDatas.get(position).getImages() == null
				|| fastDatas.get(position).getImages().size() == 0) {
			type = 0;
		} else {
			int imagesize = fastDatas.get(position).getImages().size();
			if (imagesize == 1) {
				try {
					// Expects a "width_height" string, for example "800_400" gives w 800 and h
					// 400, so type 2 (wide); "300_600" gives type 3 (tall) and equal sides give
					// type 1.
					String[] w_size = fastDatas.get(position).getImages().get(0).getW_hsize()
							.split("_");
					float w = Float.valueOf(w_size[0]);
					float h = Float.valueOf(w_size[1]);
					// 设置高和宽
					fastDatas.get(position).getImages().get(0).setW(w);
					fastDatas.get(position).getImages().get(0).setH(h);
					if (w > h) {
						// 宽图
						type = 2;
					} else if (w < h) {
						type = 3;
					} else {
						type = 1;
					}

				} catch (Exception e) {
					// A missing, short or non-numeric size string lands here; the image is then
					// treated as a square of the fastest_one_image_size dimension and given type
					// 1.
					e.printStackTrace();
					fastDatas.get(position)
					.getImages()
					.get(0)
					.setW(mContext.getResources().getDimensionPixelSize(
							R.dimen.fastest_one_image_size));
					fastDatas.get(position)
					.getImages()
					.get(0)
					.setH(mContext.getResources().getDimensionPixelSize(
							R.dimen.fastest_one_image_size));
					type = 1;
				}
			} else if (imagesize == 2 || imagesize == 4) {
				// Two or four images use the two-column grid.
				type = 4;
			} else if (imagesize == 3 || imagesize == 5 || imagesize == 6
					|| imagesize == 7 || imagesize == 8 || imagesize == 9) {
				// Three or five to nine images use the three-column grid; ten or more match no
				// branch and fall back to type 0.
				type = 5;
			}
		}

		return type;
	}

	/**
	 * Sets the grid's width, column count and column width for the two image-grid types; other
	 * types leave the grid unchanged.
	 */
	private void type(int type, NoScrollGridView noScrollGridView) {

		// Changes the existing layout params and sets them back, so the grid requests a new
		// layout.
		ViewGroup.LayoutParams params = noScrollGridView.getLayoutParams();
		if (type == 4) {
			params.width = mContext.getResources().getDimensionPixelSize(
					R.dimen.fastest_grid_two_layout_w);
			noScrollGridView.setLayoutParams(params);
			noScrollGridView.setNumColumns(2);
			noScrollGridView.setColumnWidth(mContext.getResources()
					.getDimensionPixelSize(R.dimen.fastest_grid_much_columnWidth));
		} else if (type == 5) {
			params.width = mContext.getResources().getDimensionPixelSize(
					R.dimen.fastest_grid_three_layout_w);
			noScrollGridView.setLayoutParams(params);
			noScrollGridView.setNumColumns(3);
			noScrollGridView.setColumnWidth(mContext.getResources()
					.getDimensionPixelSize(R.dimen.fastest_grid_much_columnWidth));
		}
	}

	/**
	 * 设置单张图片的大小和点击事件
	 * 
	 * @param w
	 * @param h
	 */
	private void setSize(final int position, final int type, ImageView imageView,
			ViewGroup.LayoutParams layoutParams, float w, float h) {
		// Reference size in pixels: square images are capped at it, wide images get it as width
		// and tall images get it as height.
		int imageSize = mContext.getResources().getDimensionPixelSize(
				R.dimen.fastest_one_image_size);
		// Tapping the single image opens the image detail screen with the whole image list, which
		// must be Serializable, and with "old" set to 0.
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						FastImageDetailsActivity.class);
				intent.putExtra("old", 0);
				intent.putExtra("imagedata", (Serializable) fastDatas
						.get(position).getImages());
				// Brings an existing instance of the detail activity to the front rather than
				// stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				mContext.startActivity(intent);
			}
		});

		if (type == 1) {
			// Square images smaller than the reference keep their own size, for example w 150 with
			// a reference of 200 gives 150 by 150; larger ones are shown at the reference size.
			if (w < imageSize) {
				layoutParams.width = (int) w;
				layoutParams.height = (int) w;
			} else {
				layoutParams.width = imageSize;
				layoutParams.height = imageSize;
			}

			imageView.setLayoutParams(layoutParams);
		} else if (type == 2) {// 宽图
			layoutParams.width = imageSize;
			// Keeps the aspect ratio, for example a reference of 200 with w 800 and h 400 gives
			// 200 by 100; w is above h for this type, so it is not zero.
			layoutParams.height = (int) (imageSize * h / w);
			imageView.setLayoutParams(layoutParams);

		} else if (type == 3) {
			// Tall images fix the height instead, for example a reference of 200 with w 300 and h
			// 600 gives 100 by 200.
			layoutParams.width = (int) (imageSize * w / h);
			layoutParams.height = imageSize;
			imageView.setLayoutParams(layoutParams);
		}

	}
}
