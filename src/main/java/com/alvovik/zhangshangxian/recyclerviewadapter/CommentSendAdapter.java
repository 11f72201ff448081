/*
 * Binds a comment row that may carry one quoted reply: the commenter's avatar, name, expandable
 * text, time, like count and state, the comment's images, and below them the reply's author, text
 * and images. Each media list becomes its own ImageInfo list, so the viewer opened from comment
 * images and the one opened from reply images each page only through their own list. Both places
 * follow the same image layout: no media hides both views, one item shows a single box capped at
 * 230dp, and more than one fills a nested grid. Only the like icon is registered for child clicks,
 * which are left to the host's listener.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.CommentBean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentSendAdapter extends BaseQuickAdapter<CommentBean,BaseViewHolder> {
    /**
     * Reused while filling both the comment and reply ImageInfo lists; each pass creates a new
     * object, so no entry is shared between lists.
     */
    private ImageInfo imageInfo;
    public CommentSendAdapter(int layoutResId, List<CommentBean> data) {
        super(layoutResId, data);
    }

    /**
     * This bind reads the account's logo and name directly, so every CommentBean given to this
     * adapter must carry a non-null account.
     */
    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {

        AccountBean account = item.getAccount();
        //用户头像
        Glide.with(mContext).load(account.getLogo()).thumbnail(Glide.with(mContext).load(R.drawable.icon_user_defaultavatar)).into((ImageView) helper.getView(R.id.user_face));
        //用户昵称
        helper.setText(R.id.tv_name, account.getName());

        //评论内容
        ExpandableTextView tv_dynamic = helper.getView(R.id.tv_dynamic);
        if (!TextUtils.isEmpty(item.getComment())) {
            tv_dynamic.setVisibility(View.VISIBLE);
            tv_dynamic.setContent(item.getComment());
        } else {
            tv_dynamic.setVisibility(View.GONE);
        }

        //评论时间
        helper.setText(R.id.tv_time,item.getCreattime());
        // Every link type, mentions included, is passed straight to TextUtil.gourl with its
        // content.
        tv_dynamic.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
            @Override
            public void onLinkClickListener(LinkType type, String content, String selfContentStr) {
                TextUtil.gourl(content,mContext);
            }
        });
        //点赞数量
        if (item.getZancount() == 0) {
            // Zero likes leaves the count empty instead of showing 0.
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
        // Rebuilt per bind and captured by the click listeners below; index i matches media item
        // i, with url as origin and poster as thumbnail.
        final List<ImageInfo> imageInfoList=new ArrayList<>();
        if (item.getMedia() != null && item.getMedia().size() > 0) {
            for (MediaBean mediaBean :
                    item.getMedia()) {
                imageInfo = new ImageInfo();
                imageInfo.setOriginUrl(mediaBean.getUrl());
                imageInfo.setThumbnailUrl(mediaBean.getPoster());
                imageInfoList.add(imageInfo);
            }
        }
//点赞
        helper.addOnClickListener(R.id.image_like);


        ImageView image_one = helper.getView(R.id.image_one);
        RecyclerView recyclerView_image = helper.getView(R.id.recyclerview_image);

        // Null and empty media are treated alike, hiding both image views so a recycled row shows
        // no stale image.
        if (item.getMedia() == null||item.getMedia().size() == 0) { //都没有图片就都隐藏
            image_one.setVisibility(View.GONE);
            recyclerView_image.setVisibility(View.GONE);
        } else if (item.getMedia().size() == 1) { //有一张图片，那么就只显示一张
            recyclerView_image.setVisibility(View.GONE);
            image_one.setVisibility(View.VISIBLE);
            RoundedCorners roundedCorners = new RoundedCorners(6);
            // 使用RequestOptions.bitmapTransform()方法包含
            int  maxsize=ScreenUtil.dp2px(mContext,230f);
            // Only the strictly longer side is capped at 230dp, and the shorter one is left as is.
            // Example: 120x500dp becomes 120x230dp, 500x120dp becomes 230x120dp, and 260x260dp
            // stays 260x260dp because neither side is strictly longer.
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


            // Setting the size before the Glide call lets the load use this comment's box and not
            // one left by a recycled row.
            image_one.setLayoutParams(layout_params);//加载前把尺寸都设好
            RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
            // pictures_no shows while the first media url loads, and the corners are rounded by
            // 6px.
            Glide.with(mContext).load(item.getMedia().get(0).getUrl()).
                    thumbnail(Glide.with(mContext).load(R.drawable.pictures_no)).apply(options).into(image_one);
            image_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageviewLookUtil.goimagelook(mContext,0,imageInfoList);
                }
            });
        } else if (item.getMedia().size() > 1) {  //有多张图片就显示多张
            recyclerView_image.setVisibility(View.VISIBLE);
            image_one.setVisibility(View.GONE);
            GridLayoutManager gridLayoutManager;
            // Three images and any count over four keep three columns; the other counts that reach
            // here, 2 and 4, use two, so four images form a 2x2 grid.
            int SpanCount=3;
            if (item.getMedia().size()==3){
                SpanCount=3;
            }
            else if (item.getMedia().size()>4){
                SpanCount=3;
            }
            else {
                SpanCount=2;
            }
                gridLayoutManager = new GridLayoutManager(mContext, SpanCount);
            List<MediaBean> mediaList= item.getMedia();
            // This grid uses Moreimageadapter with item_locmoreimage, unlike the reply grid below;
            // positions line up with imageInfoList because both come from the same media list.
            Moreimageadapter moreImageAdapter = new Moreimageadapter(R.layout.item_locmoreimage, mediaList);
            recyclerView_image.setLayoutManager(gridLayoutManager);
            recyclerView_image.setAdapter(moreImageAdapter);
            moreImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ImageviewLookUtil.goimagelook(mContext,position,imageInfoList);

                }
            });
        }
   //回复的内容部分
        View ly_reply=helper.getView(R.id.ly_reply);

        // The reply's account must be non-null, since its name is read directly; reply text and
        // reply images are each hidden when absent.
        if (item.getReply()!=null){
            ly_reply.setVisibility(View.VISIBLE);
            helper.setText(R.id.reply_name,item.getReply().getAccount().getName());
            if (!TextUtils.isEmpty(item.getReply().getComment())){
                helper.getView(R.id.reply_comment).setVisibility(View.VISIBLE);
                helper.setText(R.id.reply_comment,item.getReply().getComment());
            }
            else {
                helper.getView(R.id.reply_comment).setVisibility(View.GONE);
            }
            // A separate list keeps taps on reply images indexed within the reply's own media,
            // apart from the comment's list.
            final List<ImageInfo> imageInfoListReply=new ArrayList<>();
            if (item.getReply().getMedia() != null && item.getReply().getMedia().size() > 0) {
                for (MediaBean mediaBean :
                        item.getReply().getMedia()) {
                    imageInfo = new ImageInfo();
                    imageInfo.setOriginUrl(mediaBean.getUrl());
                    imageInfo.setThumbnailUrl(mediaBean.getPoster());
                    imageInfoListReply.add(imageInfo);
                }
            }




            ImageView image_one_reply = helper.getView(R.id.image_reply_one);
            RecyclerView recyclerView_image_reply = helper.getView(R.id.recyclerview_reply_image);

            if (item.getReply().getMedia() == null||item.getReply().getMedia().size() == 0) { //都没有图片就都隐藏
                image_one_reply.setVisibility(View.GONE);
                recyclerView_image_reply.setVisibility(View.GONE);
            } else if (item.getReply().getMedia().size() == 1) { //有一张图片，那么就只显示一张
                recyclerView_image_reply.setVisibility(View.GONE);
                image_one_reply.setVisibility(View.VISIBLE);
                RoundedCorners roundedCorners = new RoundedCorners(6);
                // 使用RequestOptions.bitmapTransform()方法包含
                int  maxsize=ScreenUtil.dp2px(mContext,230f);
                // Same 230dp cap on the strictly longer side as the comment image, measured from
                // the reply's first media dimensions.
                ViewGroup.LayoutParams layout_params = image_one_reply.getLayoutParams();
                int values = ScreenUtil.dp2px(mContext, item.getReply().getMedia().get(0).getPwidth());//宽
                int values2 = ScreenUtil.dp2px(mContext, item.getReply().getMedia().get(0).getPheight());//高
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


                image_one_reply.setLayoutParams(layout_params);//加载前把尺寸都设好
                RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
                // The single reply image displays the media's poster, while the viewer opened on
                // tap gets url as origin and poster as thumbnail.
                Glide.with(mContext).load(item.getReply().getMedia().get(0).getPoster()).
                        thumbnail(Glide.with(mContext).load(R.drawable.pictures_no)).apply(options).into(image_one_reply);
                image_one_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageviewLookUtil.goimagelook(mContext,0,imageInfoListReply);
                    }
                });
            } else if (item.getReply().getMedia().size() > 1) {  //有多张图片就显示多张
                recyclerView_image_reply.setVisibility(View.VISIBLE);
                image_one_reply.setVisibility(View.GONE);
                List<MediaBean> mediaList= item.getReply().getMedia();
                // The reply grid uses Findmoreimageadapter with item_moreimage; two or four images
                // get two columns and any other count three.
                Findmoreimageadapter moreimageadapter=new Findmoreimageadapter(R.layout.item_moreimage,mediaList);
                int spanCount=mediaList.size()==2||mediaList.size()==4?2:3;
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);
                recyclerView_image_reply.setLayoutManager(gridLayoutManager);
                recyclerView_image_reply.setAdapter(moreimageadapter);
                moreimageadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ImageviewLookUtil.goimagelook(mContext,position,imageInfoListReply);

                    }
                });

            }
        }
        else {
            // Without a reply the whole block is hidden, so a recycled row drops the previous
            // comment's reply.
            ly_reply.setVisibility(View.GONE);
        }


    }
}
