/*
 * Binds a list of comment records to list rows, one row per element, and passes row actions back
 * to the owning screen through the supplied Handler. A delete tap posts message 103 with the
 * comment id in obj, and a row tap posts 105 with the row position in arg1, each after 200 ms. A
 * like goes through the app API's commentZan call, which receives the same handler and the row
 * position. Tapping the avatar or the name opens UserSelfActivity with the comment's user id. The
 * list is held by reference and its size is read on every getCount call.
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
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.UserSelfActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.CommentData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class CommentAdapter extends BaseAdapter{

	/**
	 * Message code for deleting a comment; the handler finds the comment id in obj.
	 */
	private final int DELETE_COMMENT = 103;
	/**
	 * Message code for a row tap; the handler finds the row position in arg1.
	 */
	private final int COMMENT_COMMENT = 105;
	
	private Context context;
	private List<CommentData> datas;
	private Handler handler;
	/**
	 * catid and id are not used for display; they are passed unchanged to commentZan with every
	 * like request.
	 */
	private int catid = 0;
	private int id = 0;
	private DisplayImageOptions optionsUser;

	public CommentAdapter(Context context,
			List<CommentData> datas,
			Handler handler , int id ,int catid) {
		super();
		this.context = context;
		this.handler = handler;
		this.datas = datas;
		this.catid = catid;
		this.id = id;
		optionsUser = ImageUtil.userImageOption();
	}

	@Override
	public int getCount() {
		// One row per list element, with no header or footer rows.
		return datas.size();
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
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		// Holder pattern: child views are looked up once when a row is inflated, then read back
		// from the tag when the row is recycled.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_comment_item, null);
			
			viewHolder.userImageView = (ImageView)convertView.findViewById(R.id.ad_comment_userimage);
			viewHolder.userNameTextView = (TextView)convertView.findViewById(R.id.ad_comment_username);
			viewHolder.timeTextView = (TextView)convertView.findViewById(R.id.ad_comment_time);
			viewHolder.contentTextView = (TextView)convertView.findViewById(R.id.ad_comment_content);
			viewHolder.deleteImageView = (ImageView)convertView.findViewById(R.id.ad_comment_delete);
			viewHolder.zanImageView = (ImageView)convertView.findViewById(R.id.ad_comment_zanimage);
			viewHolder.zanCountView = (TextView)convertView.findViewById(R.id.ad_comment_zancount);
			viewHolder.contentTagTextView = (TextView)convertView.findViewById(R.id.ad_comment_commenttag);
			viewHolder.contentTagLayout = (LinearLayout)convertView.findViewById(R.id.ad_comment_commenttag_layout);
			
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		viewHolder.userNameTextView.setText(datas.get(position).getNickname());
		viewHolder.timeTextView.setText(UpdateTimeUtil.timeago(datas.get(position).getCreat_at()));
		// The replacements run in sequence, and the ampersand step runs last so its output is not
		// replaced again. For example, "&amplt" becomes "&lt".
		String content = datas.get(position).getContent().replace("&quot", "\"").replace("&lt", "<").replace("&gt", ">").replace("&amp", "&");
		TextUtil.textViewSpan(context, viewHolder.contentTextView, content, true,null);
		// Delete is offered only when isself is 1; INVISIBLE keeps the icon's space, so the row
		// layout does not shift between own and other comments.
		if (datas.get(position).getIsself() == 1) {
			viewHolder.deleteImageView.setVisibility(View.VISIBLE);
		}else {
			viewHolder.deleteImageView.setVisibility(View.INVISIBLE);
		}
		// A count of zero hides the label, and large counts are capped: 999 shows "999", while
		// 1000 shows "999+".
		if (datas.get(position).getLikenum()==0){
			viewHolder.zanCountView.setVisibility(View.GONE);
		}else {
			viewHolder.zanCountView.setVisibility(View.VISIBLE);
			viewHolder.zanCountView.setText(datas.get(position).getLikenum() >999 ? "999+" :datas.get(position).getLikenum()+"");
		}
		
		// Both branches set the icon and the text colour, because a recycled row may still show
		// the previous comment's liked state.
		if (datas.get(position).getIsliked() == 1) {
			viewHolder.zanImageView.setBackgroundResource(R.drawable.btn_commentzan_pressed);
			viewHolder.zanCountView.setTextColor(context.getResources().getColor(R.color.color_03));
		}else {
			viewHolder.zanImageView.setBackgroundResource(R.drawable.btn_commentzan_normal);
			viewHolder.zanCountView.setTextColor(context.getResources().getColor(R.color.color_09));
		}
		
		
		// Resets the avatar to the placeholder before the asynchronous load, so a recycled row
		// does not briefly show the previous user's picture.
		viewHolder.userImageView.setImageResource(R.drawable.user_image_bg_small);
		// The quote block shows only when reply content exists, and its text is cleared when
		// hidden so stale text is not kept.
		if (TextUtils.isEmpty(datas.get(position).getReplycontent())) {
			viewHolder.contentTagLayout.setVisibility(View.GONE);
			viewHolder.contentTagTextView.setText("");
		}else {
			viewHolder.contentTagLayout.setVisibility(View.VISIBLE);
			// The nickname is wrapped in % markers, then a colon and the reply follow: nickname
			// "Li" and reply "ok" give "%Li%:ok". The reply user id is passed to textViewSpan
			// alongside.
			String htmlStr = "%"+datas.get(position).getReplynickname()+"%:"+datas.get(position).getReplycontent();
			TextUtil.textViewSpan(context, viewHolder.contentTagTextView, htmlStr, true, datas.get(position).getReplyuserid());
		}
		ImageLoadTypeUtil.displayImage(datas.get(position).getAvatar(), viewHolder.userImageView,optionsUser);
		// The listeners read datas.get(index) when clicked, so they act on whatever element sits
		// at that position at click time.
		final int index = position;
		viewHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				msg.what = DELETE_COMMENT;
				msg.obj = datas.get(index).getId();
				handler.sendMessageDelayed(msg, 200);		
			}
		});
		
		viewHolder.zanImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Not logged in means the login flow opens with the "CommentActivity" tag, and no
				// request is sent.
				if (!LoginInfoUtil.isLogin()) {
					LoginInfoUtil.toLogin(context, "CommentActivity");
				}else {
					// A request is sent only for comments not yet liked; the animation starts
					// before the request. A second tap on a liked comment only shows a toast.
					if (datas.get(index).getIsliked() == 0) {
						v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dianzan_anim));
						TouTiaoApplication.getTtApi().commentZan(TouTiaoApplication.getUser_2().getUserid(), id, catid, datas.get(index).getId(), 1, handler, position,TouTiaoApplication.getUser_2().getToken());
					}else {
						Toast.makeText(context, "您已经点赞", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		viewHolder.userImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The avatar and the name open the same profile screen for the comment's author.
				Intent intent = new Intent(context , UserSelfActivity.class);
				intent.putExtra("USERID", datas.get(index).getUserid());
				context.startActivity(intent);
			}
		});
		viewHolder.userNameTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context , UserSelfActivity.class);
				intent.putExtra("USERID", datas.get(index).getUserid());
				context.startActivity(intent);
			}
		});
		
		
		// The whole row is clickable; child views that have their own listeners handle their own
		// taps.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage();
				msg.what = COMMENT_COMMENT;
				msg.arg1 = position;
				handler.sendMessageDelayed(msg, 200);	
			}
		});
		return convertView;
	}
	private class ViewHolder{
		ImageView userImageView;//用户头像
		TextView userNameTextView;//用户名
		TextView timeTextView;//时间
		TextView contentTextView;//评论的内容
		TextView contentTagTextView;//引用的内容
		LinearLayout contentTagLayout;//引用的内容背景
		ImageView deleteImageView;//删除按钮
		ImageView zanImageView;//点赞按钮
		TextView zanCountView;//点赞数量
	}

}
