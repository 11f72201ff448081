/*
 * Binds each CommentData to one row of a BaseQuickAdapter list. Each row shows the nickname, a
 * relative time, the content with four HTML entities turned back into characters, a like counter
 * and icon, the avatar, and an optional quoted reply. Clicks on the like icon, avatar and nickname
 * are only registered on the helper, so the code that listens for item child clicks on this
 * adapter handles them.
 */
package com.alvovik.zhangshangxian.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.CommentData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class SpotCommentAdapter extends BaseQuickAdapter<CommentData, BaseViewHolder> {

    /**
     * Built once in the constructor and reused for every avatar this adapter loads.
     */
    private DisplayImageOptions optionsUser;

    public SpotCommentAdapter(int layoutResId, List<CommentData> data) {
        super(layoutResId, data);
        optionsUser =ImageUtil.userImageOption();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentData item) {
        helper.setText(R.id.ad_comment_username,item.getNickname());
        helper.setText(R.id.ad_comment_time, UpdateTimeUtil.timeago(item.getCreat_at()));
        // Entity names are matched without a trailing ';', so a ';' after them stays in the text.
        // '&amp' is replaced last, so "&amplt" ends up as "&lt".
        String commentcontent=item.getContent().replace("&quot", "\"").replace("&lt", "<").replace("&gt", ">").replace("&amp", "&");
        TextView contentView=helper.getView(R.id.ad_comment_content);
        TextUtil.textViewSpan(mContext, contentView,commentcontent, true,null);
        TextView commentInfo= helper.getView(R.id.ad_comment_zancount);
        // A count of zero hides the counter. Larger counts are capped, so 42 shows "42" and 1500
        // shows "999+".
        if (item.getLikenum()==0){
            commentInfo.setVisibility(View.GONE);
        }else {
            commentInfo.setVisibility(View.VISIBLE);
            commentInfo.setText(item.getLikenum()>999?"999+":""+item.getLikenum());
        }
        ImageView commentZanView= helper.getView(R.id.ad_comment_zanimage);
        // Only isliked == 1 counts as liked. The counter colour is set in both branches, even when
        // the counter is hidden, so a recycled row never keeps the previous row's colour.
        if (item.getIsliked()==1){
            commentZanView.setBackgroundResource(R.drawable.icon_selected_zan);
            commentInfo.setTextColor(mContext.getResources().getColor(R.color.color_12));
        }else {
            commentZanView.setBackgroundResource(R.drawable.icon_zan);
            commentInfo.setTextColor(mContext.getResources().getColor(R.color.ad_location_item_color2));
        }
        ImageView userImage=helper.getView(R.id.ad_comment_userimage);
        // The placeholder is set before the load starts, so a recycled row does not keep showing
        // the previous row's avatar while the new one loads.
        userImage.setImageResource(R.drawable.user_image_bg_small);
        LinearLayout commentTagLayout=helper.getView(R.id.ad_comment_commenttag_layout);
        TextView commentTag=helper.getView(R.id.ad_comment_commenttag);
        // The reply block needs both reply data and non-empty reply content. Its text is "username
        // :content", and unlike the main content it passes the reply user id to textViewSpan.
        if(item.getReply_data()!=null&&!TextUtils.isEmpty(item.getReply_data().getContent())){
            commentTagLayout.setVisibility(View.VISIBLE);
            String comment = item.getReply_data().getUsername() + " :" + item.getReply_data().getContent();
            TextUtil.textViewSpan(mContext, commentTag, comment, true,item.getReplyuserid());
        }else {
            commentTagLayout.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so a recycled row that held a reply keeps no
            // stale text.
            commentTag.setText("");
        }
        ImageLoadTypeUtil.displayImage(item.getAvatar(), userImage, optionsUser);
        //长按复制
        TextUtil.setLongCopy(contentView, mContext,item.getContent());
        helper.addOnClickListener(R.id.ad_comment_zanimage);
        helper.addOnClickListener(R.id.ad_comment_userimage);
        helper.addOnClickListener(R.id.ad_comment_username);
    }
}
