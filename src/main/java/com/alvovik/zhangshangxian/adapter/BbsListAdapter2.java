/*
 * Binds forum post items into BaseQuickAdapter rows: author avatar, author name, relative post
 * time, title, optional body, category, view and reply counts, and a thumbnail strip. The number
 * of attached images picks one of three image layouts. Four or more images also show an overlay
 * with the total count. Avatar taps are registered as child clicks, so they reach the adapter's
 * child-click listener rather than the row click.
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
import com.alvovik.zhangshangxian.bean.BBSPostBean;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class BbsListAdapter2 extends BaseQuickAdapter<BBSPostBean, BaseViewHolder>{

    private DisplayImageOptions headOptions;
    private DisplayImageOptions noimage;

    public BbsListAdapter2(int layoutResId, List<BBSPostBean> data) {
        super(layoutResId, data);
        // Separate load options for avatars and for post thumbnails, each built once per adapter.
        headOptions = ImageUtil.userImageOption();
        noimage = ImageUtil.listOption(R.drawable.pic_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, BBSPostBean item) {
        LinearLayout lyImageOne = helper.getView(R.id.ly_imageone);
        LinearLayout lyImageTwo = helper.getView(R.id.ly_imagetwo);
        LinearLayout lyImageThree = helper.getView(R.id.ly_imagethree);
        View imageBlack = helper.getView(R.id.image_black);
        TextView imageNum = helper.getView(R.id.image_num);
        ImageView imageFace = helper.getView(R.id.image_face);
        TextView tv_bbsauthor = helper.getView(R.id.tv_bbsauthor);
        TextView tv_bbsposttime = helper.getView(R.id.tv_bbsposttime);
        TextView bbsTitle = helper.getView(R.id.bbs_title);
        TextView bbsContent = helper.getView(R.id.bbs_content);
        ImageView imageOne = helper.getView(R.id.image_one);
        ImageView imageTow1 = helper.getView(R.id.image_tow1);
        ImageView imageTow2 = helper.getView(R.id.image_tow2);
        ImageView imageThree1 = helper.getView(R.id.image_three1);
        ImageView imageThree2 = helper.getView(R.id.image_three2);
        ImageView imageThree3 = helper.getView(R.id.image_three3);
        TextView bbsCatname = helper.getView(R.id.bbs_catname);
        TextView bbsHits = helper.getView(R.id.bbs_hits);
        TextView bbsReplies = helper.getView(R.id.bbs_replies);

        // The avatar is reset to the default drawable before loading, so a recycled row does not
        // briefly show the previous author's image.
        imageFace.setImageResource(R.drawable.user_image_bg_small);
        ImageLoadTypeUtil.displayImage(item.getHeadimg(), imageFace, headOptions);
        helper.addOnClickListener(R.id.image_face);

        tv_bbsauthor.setText(item.getAuthor());
        tv_bbsposttime.setText(UpdateTimeUtil.timeago(item.getInputtime()));
        bbsTitle.setText(item.getTitle());
        // The body view is hidden when the content is null or empty, so the row collapses.
        if(!TextUtils.isEmpty(item.getContent())){
            bbsContent.setVisibility(View.VISIBLE);
            bbsContent.setText(item.getContent());
        } else{
            bbsContent.setVisibility(View.GONE);
        }
        bbsCatname.setText(item.getCatname());
        bbsHits.setText(item.getHits()+" 查看");
        bbsReplies.setText(" · "+item.getReplies()+" 评论");

        List<String> photos = item.getImage();
        // The overlay appears only from four images up; e.g. 5 photos show the three-image layout
        // with the first three images and an overlay reading 5.
        if(photos != null && photos.size() >=4){
            imageBlack.setVisibility(View.VISIBLE);
            // String concatenation turns the int count into text; passing the int directly to
            // setText would be treated as a string resource id.
            imageNum.setText(""+photos.size());
        }else{
            imageBlack.setVisibility(View.GONE);
        }
        // Each branch sets all three layouts, because a recycled row may still show another one.
        // One image uses the single layout, two use the pair, and three or more use the triple.
        if(photos != null && photos.size() != 0){
            if(photos.size() == 1){
                lyImageOne.setVisibility(View.VISIBLE);
                lyImageTwo.setVisibility(View.GONE);
                lyImageThree.setVisibility(View.GONE);
                ImageLoadTypeUtil.displayImage(photos.get(0), imageOne, noimage);
            }else if(photos.size() == 2){
                lyImageOne.setVisibility(View.GONE);
                lyImageTwo.setVisibility(View.VISIBLE);
                lyImageThree.setVisibility(View.GONE);
                ImageLoadTypeUtil.displayImage(photos.get(0), imageTow1, noimage);
                ImageLoadTypeUtil.displayImage(photos.get(1), imageTow2, noimage);
            }else{
                lyImageOne.setVisibility(View.GONE);
                lyImageTwo.setVisibility(View.GONE);
                lyImageThree.setVisibility(View.VISIBLE);
                ImageLoadTypeUtil.displayImage(photos.get(0), imageThree1, noimage);
                ImageLoadTypeUtil.displayImage(photos.get(1), imageThree2, noimage);
                ImageLoadTypeUtil.displayImage(photos.get(2), imageThree3, noimage);
            }
        }else{
            // With no images, or a null list, every image layout is hidden.
            lyImageOne.setVisibility(View.GONE);
            lyImageTwo.setVisibility(View.GONE);
            lyImageThree.setVisibility(View.GONE);
        }
    }
}
