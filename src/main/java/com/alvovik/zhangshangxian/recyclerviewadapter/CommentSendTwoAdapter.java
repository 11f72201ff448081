/*
 * Binds one reply row under a comment: the author's avatar and name, the expandable comment text,
 * time, like count and like icon, a delete label, the comment's own images, and an optional quoted
 * reply with its images. One media item is shown as a single sized picture and several are shown
 * as a grid. Each image tap opens ImageviewLookUtil over an ImageInfo list built from the same
 * media in the same order, so the tapped index lines up with the right picture. Delete and like
 * taps are only registered as child clicks, and whoever sets the adapter's child-click listener
 * handles them.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.CommentBean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论水贴二级回复
 */

public class CommentSendTwoAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    /**
     * Scratch holder shared by both media loops in convert. Each iteration replaces it with a
     * fresh ImageInfo and the lists keep every instance, so after a bind it only points at the
     * last one built.
     */
    private ImageInfo imageInfo;

    public CommentSendTwoAdapter(int itemLayoutId, List<CommentBean> data) {
        super(itemLayoutId, data);
    }


    /**
     * Holders are recycled, so each visibility toggle below has both a show branch and a hide
     * branch; this stops a previously bound comment's state from carrying over.
     */
    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        AccountBean account = item.getAccount();

        //设置头像
        ImageView user_face = (ImageView) helper.getView(R.id.user_face);
        // The default avatar drawable is loaded as the thumbnail request, so it is what shows
        // while the logo URL is loading.
        Glide.with(mContext).load(account.getLogo()).thumbnail(Glide.with(mContext)
                .load(R.drawable.icon_user_defaultavatar)).into(user_face);

        //设置名字
        helper.setText(R.id.tv_name, account.getName());

        ExpandableTextView tvDynamic = helper.getView(R.id.tv_dynamic);
        // TextUtils.isEmpty treats null and "" alike, so a comment that has only images hides the
        // text view entirely.
        if (TextUtils.isEmpty(item.getComment())) {
            tvDynamic.setVisibility(View.GONE);
        } else {
            tvDynamic.setVisibility(View.VISIBLE);
            tvDynamic.setContent(item.getComment());
        }

        // Link taps inside the expandable text pass the matched link content to TextUtil.gourl
        // with this adapter's context.
        tvDynamic.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
            @Override
            public void onLinkClickListener(LinkType type, String content, String selfContent) {
                TextUtil.gourl(content, mContext);
            }
        });


        //设置时间
        helper.setText(R.id.tv_time, item.getCreattime() + " · ");
        //设置点赞数量
        if (item.getZancount() == 0) {
            // A zero count shows an empty label instead of "0"; any other count, such as 12, shows
            // as "12".
            helper.setText(R.id.tv_likenumber, "");
        } else {
            helper.setText(R.id.tv_likenumber, item.getZancount() + "");
        }
        TextView tvDelely = helper.getView(R.id.tv_delely);
        // The delete label is shown only when getIsfollow() returns 2; every other value hides it.
        if (item.getIsfollow() == 2) {
            tvDelely.setVisibility(View.VISIBLE);
        } else {
            tvDelely.setVisibility(View.GONE);
        }

        // addOnClickListener routes taps to the adapter's OnItemChildClickListener, so the delete
        // action is carried out wherever that listener is set.
        helper.addOnClickListener(R.id.tv_delely);

        //是否已经点赞
        ImageView imageLike = helper.getView(R.id.image_like);
        // Only 0 and 1 pick a drawable. Any other iszan value leaves whatever image the recycled
        // view already had.
        if (item.getIszan() == 0) {
            imageLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_comment_zan));
        } else if (item.getIszan() == 1) {
            imageLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_comment_zan_red));
        }


        //必须要在这初始化，因为点击时候需要调用
        final List<ImageInfo> imageInfoList = new ArrayList<>();
        // The list is built before the branches below because their click handlers capture it.
        // Entries follow getMedia() order, so index 0 or a grid position maps to the same media
        // item.
        if (item.getMedia() != null && item.getMedia().size() > 0) {
            for (MediaBean bean : item.getMedia()) {
                imageInfo = new ImageInfo();
                imageInfo.setOriginUrl(bean.getUrl());
                imageInfo.setThumbnailUrl(bean.getPoster());
                imageInfoList.add(imageInfo);
            }
        }


        // Like taps, like delete taps, go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.image_like);
        //图片
        ImageView imageOne = helper.getView(R.id.image_one);
        RecyclerView recyclerViewImage = helper.getView(R.id.recyclerview_image);
        if (item.getMedia() != null && item.getMedia().size() != 0) {
            if (item.getMedia().size() == 1) {
                recyclerViewImage.setVisibility(View.GONE);
                imageOne.setVisibility(View.VISIBLE);
                RoundedCorners roundedCorners = new RoundedCorners(6);
                // 230dp, converted to pixels, caps the longer side of a single image.
                int dp = ScreenUtil.dp2px(mContext, 230);

                ViewGroup.LayoutParams layoutParams = imageOne.getLayoutParams();
                int pwidth = ScreenUtil.dp2px(mContext, item.getMedia().get(0).getPwidth());
                int pheight = ScreenUtil.dp2px(mContext, item.getMedia().get(0).getPheight());
                // Traced at a density of 2, where dp is 460 px. A 300x800dp picture gives 600x1600
                // px, the height branch wins and the view becomes 600x460. A 1000x500dp picture
                // becomes 460x1000. A square 400x400dp picture matches neither strict comparison
                // and stays 800x800.
                if (pheight > pwidth && pheight > dp) {
                    layoutParams.width = pwidth;
                    layoutParams.height = dp;
                } else if (pwidth > pheight && pwidth > dp) {
                    layoutParams.width = dp;
                    layoutParams.height = pheight;
                } else {
                    layoutParams.width = pwidth;
                    layoutParams.height = pheight;
                }
                imageOne.setLayoutParams(layoutParams);
                // RoundedCorners(6) rounds the loaded bitmap's corners by 6 pixels through a
                // bitmap transform.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners);
                Glide.with(mContext).load(item.getMedia().get(0).getUrl()).thumbnail(Glide.with(mContext)
                        .load(R.drawable.pictures_no)).apply(requestOptions).into(imageOne);

                // A single image always opens the viewer at index 0 of this comment's list.
                imageOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageviewLookUtil.goimagelook(mContext, 0, imageInfoList);
                    }
                });

            } else if (item.getMedia().size() > 1) {
                recyclerViewImage.setVisibility(View.VISIBLE);
                imageOne.setVisibility(View.GONE);

                int spanCount = 3;
                // Sizes 3, and 5 or more, use three columns; sizes 2 and 4 use two, so four images
                // form a 2x2 block rather than a row of three plus one.
                if (item.getMedia().size() == 3 || item.getMedia().size() >= 5) {
                    spanCount = 3;
                } else {
                    spanCount = 2;
                }
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);

                List<MediaBean> medias = item.getMedia();
                // A new adapter and layout manager are attached on every bind, replacing whatever
                // the recycled row held.
                Moreimageadapter moreimageadapter = new Moreimageadapter(R.layout.item_locmoreimage, medias);

                recyclerViewImage.setLayoutManager(gridLayoutManager);
                recyclerViewImage.setAdapter(moreimageadapter);
                moreimageadapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position is the grid index, which matches the ImageInfo list because
                        // both come from the same media list.
                        ImageviewLookUtil.goimagelook(mContext, position, imageInfoList);
                    }
                });

            }
        } else {
            imageOne.setVisibility(View.GONE);
            recyclerViewImage.setVisibility(View.GONE);
        }


        View lyReply = helper.getView(R.id.ly_reply);
        // A null reply hides the whole quoted block. Otherwise the reply author's name is shown
        // with an "@ " prefix.
        if (item.getReply() != null) {
            lyReply.setVisibility(View.VISIBLE);
            //用户名
            helper.setText(R.id.reply_name, "@ " + item.getReply().getAccount().getName());
            //评论内容
            if (!TextUtils.isEmpty(item.getReply().getComment())) {
                helper.getView(R.id.reply_comment).setVisibility(View.VISIBLE);
                helper.setText(R.id.reply_comment, item.getReply().getComment());
            } else {
                helper.getView(R.id.reply_comment).setVisibility(View.GONE);
            }


            //必须要在这初始化，因为点击时候需要调用
            final List<ImageInfo> imageInfoLists = new ArrayList<>();
            // A separate list holds the reply's media. The reply image click handlers capture it,
            // just as the comment's handlers capture the list above.
            if (item.getReply().getMedia() != null && item.getReply().getMedia().size() > 0) {
                for (MediaBean bean : item.getReply().getMedia()) {
                    imageInfo = new ImageInfo();
                    imageInfo.setOriginUrl(bean.getUrl());
                    imageInfo.setThumbnailUrl(bean.getPoster());
                    imageInfoLists.add(imageInfo);
                }
            }


            //图片
            ImageView imageReplyOne = helper.getView(R.id.image_reply_one);
            RecyclerView recyclerviewReplyImage = helper.getView(R.id.recyclerview_reply_image);
            if (item.getReply().getMedia() != null && item.getReply().getMedia().size() != 0) {
                if (item.getReply().getMedia().size() == 1) {
                    recyclerviewReplyImage.setVisibility(View.GONE);
                    imageReplyOne.setVisibility(View.VISIBLE);
                    RoundedCorners roundedCorners = new RoundedCorners(6);
                    int dp = ScreenUtil.dp2px(mContext, 230);
                    ViewGroup.LayoutParams layoutParams = imageReplyOne.getLayoutParams();
                    int pwidth = ScreenUtil.dp2px(mContext, item.getReply().getMedia().get(0).getPwidth());
                    int pheight = ScreenUtil.dp2px(mContext, item.getReply().getMedia().get(0).getPheight());

                    // Same sizing rule as the comment's single image, with the same 230dp cap.
                    if (pheight > pwidth && pheight > dp) {
                        layoutParams.width = pwidth;
                        layoutParams.height = dp;
                    } else if (pwidth > pheight && pwidth > dp) {
                        layoutParams.width = dp;
                        layoutParams.height = pheight;
                    } else {
                        layoutParams.width = pwidth;
                        layoutParams.height = pheight;
                    }
                    imageReplyOne.setLayoutParams(layoutParams);

                    RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners);
                    // The comment's single image loads getUrl, but this quoted reply image loads
                    // the media's poster. The viewer list still carries getUrl as the origin.
                    Glide.with(mContext).load(item.getReply().getMedia().get(0).getPoster()).thumbnail(Glide.with(mContext)
                            .load(R.drawable.pictures_no)).apply(requestOptions).into(imageReplyOne);
                    imageReplyOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageviewLookUtil.goimagelook(mContext, 0, imageInfoLists);
                        }
                    });
                } else if (item.getReply().getMedia().size() > 1) {
                    recyclerviewReplyImage.setVisibility(View.VISIBLE);
                    imageReplyOne.setVisibility(View.GONE);
                    List<MediaBean> appMediaVOList = item.getReply().getMedia();
                    Findmoreimageadapter findmoreimageadapter = new Findmoreimageadapter(R.layout.item_moreimage, appMediaVOList);


                    int spanCount = 3;
                    // This gives the same column counts as the comment grid, written the other way
                    // round: only sizes 2 and 4 get two columns. The reply grid uses
                    // Findmoreimageadapter with item_moreimage, not the comment grid's adapter and
                    // layout.
                    if (appMediaVOList.size() == 2 || appMediaVOList.size() == 4) {
                        spanCount = 2;
                    } else {
                        spanCount = 3;
                    }
                    recyclerviewReplyImage.setLayoutManager(new GridLayoutManager(mContext, spanCount));
                    recyclerviewReplyImage.setAdapter(findmoreimageadapter);

                    findmoreimageadapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ImageviewLookUtil.goimagelook(mContext, position, imageInfoLists);
                        }
                    });
                }
            } else {
                imageReplyOne.setVisibility(View.GONE);
                recyclerviewReplyImage.setVisibility(View.GONE);
            }

        } else {
            lyReply.setVisibility(View.GONE);
        }
    }


}
