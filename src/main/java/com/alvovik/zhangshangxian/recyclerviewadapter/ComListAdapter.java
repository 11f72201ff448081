/*
 * Binds one comment row: author avatar, name and time, the comment in an expandable text view, the
 * first attachment's thumbnail and a card describing the content the comment was posted on. The
 * card's title and picture come from the source bean, chosen by ctype and flag. A video tag marks
 * sources of type 3, and tapping the row opens the source in an activity chosen by its channel.
 * The delete icon appears only when the comment's uid matches the user from
 * TouTiaoApplication.getUser_2().
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.NearActivity;
import com.alvovik.zhangshangxian.activity.NearVideoActivity;
import com.alvovik.zhangshangxian.activity.NewImagesActivity;
import com.alvovik.zhangshangxian.activity.NewSpecialActivity;
import com.alvovik.zhangshangxian.activity.NewVedioActivity;
import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.CommentBean;
import com.alvovik.zhangshangxian.beans.MediaBean;

import java.util.List;

public class ComListAdapter extends BaseQuickAdapter<CommentBean,BaseViewHolder> {

    public ComListAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentBean item) {

        ImageView headAvator =helper.getView(R.id.image_useriocn);
        AccountBean account =item.getAccount();
        Glide.with(mContext).load(account.getLogo()).into(headAvator);

        helper.setText(R.id.tv_name,account.getName());
        helper.setText(R.id.tv_time,item.getCreattime());
        final ExpandableTextView comment =(ExpandableTextView)helper.getView(R.id.tv_context);
        comment.setContent(item.getComment());

        ImageView thumb =helper.getView(R.id.image_one);
        final ImageView soure_image =helper.getView(R.id.image_soure);

        List<MediaBean> media =item.getMedia();
        View image_del =helper.getView(R.id.image_del);
        // The uid strings are compared, and both branches set visibility so a recycled row is
        // reset.
        if (item.getUid().equals(TouTiaoApplication.getUser_2().getUid())){
            image_del.setVisibility(View.VISIBLE);
        }else {
            image_del.setVisibility(View.GONE);
        }

        // Only the first attachment's poster is shown, even when there are several.
        if (media.size()>0){
            thumb.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(media.get(0).getPoster()).into(thumb);
        }else {
            thumb.setVisibility(View.GONE);
        }

        CommentBean.Info soure =item.getSource().getInfo();
        // Title and URL start empty, so a branch below that assigns nothing leaves the card
        // untitled and hides its picture row.
        String soure_url ="";
        String soure_title="";

        // A missing info object makes the title the fixed deleted-content notice, and the URL
        // stays empty.
        if (soure ==null){

            soure_title ="该内容已被删除";

        }else {


            // For ctype 1, flag 1 takes the source's own title and litpic. Any other flag uses the
            // first media poster and prefixes the comment with its author, so author "A" with
            // comment "ok" gives "A:ok".
            if (item.getCtype() == 1){
                if (item.getFlag() ==1){
                    soure_title = item.getSource().getInfo().getTitle();
                    soure_url= item.getSource().getInfo().getLitpic();
                }else {

                    List<MediaBean> list =item.getSource().getInfo().getMedia();

                    if (list!=null&&list.size()>0){
                        soure_url =item.getSource().getInfo().getMedia().get(0).getPoster();
                    }


                    // An empty comment with media gives the author name plus the image-comment
                    // notice; an empty comment without media leaves the title empty.
                    if (TextUtils.isEmpty(item.getSource().getInfo().getComment())) {

                        if (list!=null&&list.size()>0) {

                                soure_title = item.getSource().getAccount().getName() + ":发表了图片评论";

                        }
                    }else {

                        soure_title =item.getSource().getAccount().getName()+":"+item.getSource().getInfo().getComment();
                    }


                }

            }else {

                // For any other ctype the picture is the first media poster, and the title is the
                // content when flag is 1, otherwise the comment, without the author prefix.
                List<MediaBean> list =item.getSource().getInfo().getMedia();

                if (list!=null&&list.size()>0){
                    soure_url =item.getSource().getInfo().getMedia().get(0).getPoster();
                }

                if (item.getFlag() ==1){

                    if (TextUtils.isEmpty(item.getSource().getInfo().getContent())) {

                        if (list!=null&&list.size()>0) {

                            soure_title = item.getSource().getAccount().getName() + ":发表了图片评论";

                        }
                    }else {

                        soure_title = item.getSource().getInfo().getContent();

                    }

                }else {

                    if (TextUtils.isEmpty(item.getSource().getInfo().getComment())){

                        if (list!=null&&list.size()>0){

                            soure_title =item.getSource().getAccount().getName()+":发表了图片评论";
                        }

                    }else {

                        soure_title = item.getSource().getInfo().getComment();

                    }

                }

            }
        }

        helper.setText(R.id.tv_cardtitle,soure_title);

        View rl_soure =helper.getView(R.id.rl_soure);
        ImageView image_thumb =helper.getView(R.id.image_soure);

        // Only the picture row depends on the URL; the title set above is shown either way.
        if (TextUtils.isEmpty(soure_url)){

            rl_soure.setVisibility(View.GONE);

        }else {

            rl_soure.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(soure_url).into(image_thumb);

        }

        View imageTag =helper.getView(R.id.image_videotag);

        // The tag shows only when info exists and its type is 3.
        if (item.getSource().getInfo()!=null){

            if (item.getSource().getInfo().getType() != 3){
                imageTag.setVisibility(View.GONE);
            }else {
                imageTag.setVisibility(View.VISIBLE);
            }

        }else {
            imageTag.setVisibility(View.GONE);
        }

        // Delete taps reach the host's OnItemChildClickListener, which decides what removal does.
        helper.addOnClickListener(R.id.image_del);

        // The source is read again at tap time, and nothing happens if it or its info is null.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final CommentBean.Source source = item.getSource();

                if (source!=null&&source.getInfo()!=null) {

                    // open the commented source according to its channel
                    int channel = source.getInfo().getChannel();

                    switch (channel) {

                        // Channel 0 opens nothing.
                        case 0:
                            break;

                        // Channel 1 and any unlisted channel both open NewsAtlasActivity with aid
                        // and channel.
                        case 1:

                            Intent videoIntent = new Intent(mContext, NewsAtlasActivity.class);
                            videoIntent.putExtra("aid", source.getInfo().getAid());
                            videoIntent.putExtra("channel", source.getInfo().getChannel());
                            mContext.startActivity(videoIntent);

                            break;

                        case 2:

                            Intent intent = new Intent(mContext, NewImagesActivity.class);

                            intent.putExtra("aid", source.getInfo().getAid());
                            intent.putExtra("channel", source.getInfo().getChannel());

                            mContext.startActivity(intent);

                            break;

                        // Channels 6 and 7 pick NearVideoActivity when the type is 3, otherwise
                        // NearActivity, and pass id instead of aid.
                        case 7:
                        case 6:

                            Intent intent7;
                            if (source.getInfo().getType() == 3) {
                                intent7 = new Intent(mContext, NearVideoActivity.class);
                            } else {
                                intent7 = new Intent(mContext, NearActivity.class);
                            }

                            intent7.putExtra("id", source.getInfo().getId());

                            mContext.startActivity(intent7);

                            break;

                        // Channel 4 passes only aid, without channel.
                        case 4:

                            Intent newSpecial = new Intent(mContext, NewSpecialActivity.class);
                            newSpecial.putExtra("aid", source.getInfo().getAid());
                            mContext.startActivity(newSpecial);

                            break;

                        // Channel 3 opens NewVedioActivity with aid and channel, as channel 2 does
                        // with NewImagesActivity.
                        case 3:
                            Intent atlasIntent = new Intent(mContext, NewVedioActivity.class);

                            atlasIntent.putExtra("aid", source.getInfo().getAid());
                            atlasIntent.putExtra("channel", source.getInfo().getChannel());

                            mContext.startActivity(atlasIntent);
                            break;


                        default:
                            Intent intent1 =new Intent(mContext,NewsAtlasActivity.class);
                            intent1.putExtra("aid",source.getInfo().getAid());
                            intent1.putExtra("channel",source.getInfo().getChannel());
                            mContext.startActivity(intent1);
                            break;

                    }
                }

            }
        });
    }
}
