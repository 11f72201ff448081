/*
 * Binds each comment into a list row: commenter avatar and name, follow marker, expandable text
 * with clickable links, time, reply count, like count and state, and attached images. convert runs
 * for each visible row on recycled views, so most conditions set both outcomes to clear what an
 * earlier comment left behind. Taps on the reply count, like area, follow marker and content area
 * are only registered here and reach the host through the adapter's child-click listener. Avatar,
 * link and image taps are handled inside. Media entries become an ImageInfo list for
 * ImageviewLookUtil, shown either as one sized image or as a nested grid.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.LoadAdPicActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.CommentBean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    /**
     * Scratch reference reused while building each ImageInfo list; every loop pass assigns a new
     * object, so list entries are never shared, and nothing in it is needed after convert returns.
     */
    private ImageInfo imageInfo;

    /**
     * When true, every comment with media shows only its first item in the single-image view, even
     * if it has several; it is set only through isshowoneimage() and never reset here.
     */
    private boolean isshowoneimage = false;
    public CommentAdapter(int layoutResId, List<CommentBean> data) {
        super(layoutResId, data);
    }


    /**
     * Switches single-image mode on for all later binds; rows already on screen change only when
     * they are bound again.
     */
    public void isshowoneimage() {
        isshowoneimage = true;
    }

    /**
     * A null account falls back to the default avatar and an empty name, so a recycled row never
     * keeps the previous commenter.
     */
    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {

        AccountBean account = item.getAccount();//评论人

        if (account != null) {
            //评论人头像
            if (!TextUtils.isEmpty(account.getLogo())) {
                // The default avatar is passed as a thumbnail request, so it shows while the logo
                // URL loads.
                Glide.with(mContext).load(account.getLogo()).thumbnail(
                        Glide.with(mContext).load(R.drawable.icon_user_defaultavatar)).into((ImageView) helper.getView(R.id.user_face));
            } else {
                Glide.with(mContext).load(R.drawable.icon_user_defaultavatar).into((ImageView) helper.getView(R.id.user_face));
            }
            //评论人名字
            helper.setText(R.id.tv_name, account.getName());
        } else {
            Glide.with(mContext).load(R.drawable.icon_user_defaultavatar).into((ImageView) helper.getView(R.id.user_face));
            helper.setText(R.id.tv_name, "");
        }

        TextView tv_delely = helper.getView(R.id.tv_delely);
        // The listener uses the account captured at bind time; only type 2 accounts open
        // UserCenterActivity with their object id under "id", while other types and a null account
        // ignore the tap.
        helper.getView(R.id.user_face).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( account!=null){
                    if (account.getType()==2) {//个人账号
                        //去点击用户信息
                        Intent intent = new Intent(mContext, UserCenterActivity.class);
                        intent.putExtra("id", account.getObjectid());
                        mContext.startActivity(intent);
                    }
                }
            }
        });


        //是否关注
        int isfollow = item.getIsfollow();
        if (isfollow == 2) {//已经关注了
            tv_delely.setVisibility(View.VISIBLE);
        } else {//没有关注
            tv_delely.setVisibility(View.GONE);
        }

        //设置评论内容
        ExpandableTextView tv_dynamic = helper.getView(R.id.tv_dynamic);
        if (!TextUtils.isEmpty(item.getComment())) {
            tv_dynamic.setVisibility(View.VISIBLE);
            tv_dynamic.setContent(item.getComment());
        } else {
            tv_dynamic.setVisibility(View.GONE);
        }


        // Of the link types ExpandableTextView reports, only LINK_TYPE acts, passing its content
        // string to TextUtil.gourl; mention and self clicks do nothing.
        tv_dynamic.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
            @Override
            public void onLinkClickListener(LinkType type, String content, String selfContentStr) {
                if (type.equals(LinkType.LINK_TYPE)) {
                    TextUtil.gourl(content, mContext);
                } else if (type.equals(LinkType.MENTION_TYPE)) {

                } else if (type.equals(LinkType.SELF)) {

                }
            }
        });



        //评论时间
        helper.setText(R.id.tv_time, item.getCreattime()+" · ");

        //评论的评论数量
        int commentcount = item.getCommentcount();
        TextView tv_comment_count = helper.getView(R.id.tv_comment_count);
        // Both branches register the same click, so the label stays tappable with zero replies;
        // only color and text differ, e.g. 3 gives "3条回复" and 0 gives "回复".
        if (commentcount > 0) {
            tv_comment_count.setTextColor(mContext.getResources().getColor(R.color.commentcountok));
            helper.setText(R.id.tv_comment_count, item.getCommentcount() + "条回复");
            helper.addOnClickListener(R.id.tv_comment_count);

        } else {
            tv_comment_count.setTextColor(mContext.getResources().getColor(R.color.commentcountnor));
            helper.setText(R.id.tv_comment_count, "回复");
            helper.addOnClickListener(R.id.tv_comment_count);
        }


        // A zero like count shows an empty label rather than "0".
        if (item.getZancount() == 0) {
            helper.setText(R.id.tv_likenumber, "");
        } else {
            helper.setText(R.id.tv_likenumber, "" + item.getZancount());
        }


        ImageView image_like = helper.getView(R.id.image_like);
        if (item.getIszan() == 0) {  //没点赞
            image_like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_comment_zan));
        } else if (item.getIszan() == 1) { //已经点赞
            image_like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_comment_zan_red));
        }

        // These ids are only registered; what a tap does is decided by the child-click listener
        // the host sets on this adapter.
        helper.addOnClickListener(R.id.ly_like);
        helper.addOnClickListener(R.id.tv_delely);
        helper.addOnClickListener(R.id.ly_context);
        // Rebuilt on every bind and captured by the image click listeners, so viewer index i is
        // media item i, with url as origin and poster as thumbnail.
        final List<ImageInfo> imageInfoList = new ArrayList<>();

        if (item.getMedia() != null && item.getMedia().size() > 0) {
            for (MediaBean mediaBean :
                    item.getMedia()) {
                imageInfo = new ImageInfo();
                imageInfo.setOriginUrl(mediaBean.getUrl());
                imageInfo.setThumbnailUrl(mediaBean.getPoster());
                imageInfoList.add(imageInfo);
            }
        }

        ImageView image_one = helper.getView(R.id.image_one);
        RecyclerView recyclerView_image = helper.getView(R.id.recyclerview_image);
        if (item.getMedia() != null && item.getMedia().size() != 0) {
            // With isshowoneimage set, a multi-image comment also takes this branch; a tap still
            // opens the viewer at index 0 over the full list.
            if (item.getMedia().size() == 1||isshowoneimage) { //有一张图片，那么就只显示一张
                recyclerView_image.setVisibility(View.GONE);
                image_one.setVisibility(View.VISIBLE);
                RoundedCorners roundedCorners = new RoundedCorners(6);
                // Only the strictly longer side is capped at 230dp; the other side keeps its own
                // size. Example: 100x400dp gives 100x230dp, 400x100dp gives 230x100dp, and a
                // square 300x300dp matches neither comparison and stays 300x300dp.
                int maxsize=ScreenUtil.dp2px(mContext,230f);
                ViewGroup.LayoutParams layout_params = image_one.getLayoutParams();
                int values = ScreenUtil.dp2px(mContext, item.getMedia().get(0).getPwidth());//宽
                int values2 = ScreenUtil.dp2px(mContext, item.getMedia().get(0).getPheight());//高
                if (values2>values&&values2>maxsize){
                    layout_params.width = values;
                    layout_params.height = maxsize;
                }else  if (values>values2&&values>maxsize){
                    layout_params.width = maxsize;
                    layout_params.height = values2;
                }
                else {
                    layout_params.width = values;
                    layout_params.height = values2;
                }


                // Glide then works with this row's box rather than the size left over from a
                // recycled row.
                image_one.setLayoutParams(layout_params);//加载前把尺寸都设好

                RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
                // pictures_no shows while the first media url loads, and a 6px corner rounding is
                // applied to the loaded bitmap.
                Glide.with(mContext).load(item.getMedia().get(0).getUrl()).thumbnail(Glide.with(mContext).load(R.drawable.pictures_no))
                        .apply(options)
                        .into(image_one);
                image_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageviewLookUtil.goimagelook(mContext,0,imageInfoList);

                    }
                });
            } else if (item.getMedia().size() > 1) {  //有多张图片就显示多张
                recyclerView_image.setVisibility(View.VISIBLE);
                image_one.setVisibility(View.GONE);
                List<MediaBean> mediaList= item.getMedia();
                // A new nested adapter and layout manager are made on each bind; grid positions
                // map one-to-one onto imageInfoList because both come from the same media list.
                Findmoreimageadapter moreimageadapter=new Findmoreimageadapter(R.layout.item_moreimage,mediaList);
                // Two or four images use two columns (four make a 2x2 grid), and every other count
                // uses three, e.g. five images give rows of 3 and 2.
                int spanCount=mediaList.size()==2||mediaList.size()==4?2:3;
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);
                recyclerView_image.setLayoutManager(gridLayoutManager);
                recyclerView_image.setAdapter(moreimageadapter);
                moreimageadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ImageviewLookUtil.goimagelook(mContext,position,imageInfoList);

                    }
                });

            }
        } else { //都没有图片就都隐藏
            image_one.setVisibility(View.GONE);
            recyclerView_image.setVisibility(View.GONE);
        }
    }

    /**
     * Span that draws its text white with no underline and, on tap, opens LoadAdPicActivity with
     * that text under "url"; as an inner class it reaches the adapter's mContext.
     */
    class NoLineClickSpan extends ClickableSpan {

        String text;

        public NoLineClickSpan(String text) {
            super();
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#ffffff"));    //设置文字颜色
            ds.setUnderlineText(false);      //去掉下划线
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(mContext, LoadAdPicActivity.class);
            intent.putExtra("url", text);
            mContext.startActivity(intent);


        }
    }
}
