/*
 * Binds live-feed entries into list rows of three layouts, chosen by each item's type. Every row
 * gets its content and time text. Type 2 turns its media into an image-viewer list and shows
 * either one sized, rounded picture or a three-column grid, both opening the viewer at the tapped
 * index. Type 3 shows a poster and makes the whole row start a player screen, picked by the flag
 * that setisall stores and read only when the row is tapped.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Intent;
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.LiveAllViewActivity;
import com.alvovik.zhangshangxian.activity.LiveDestActivity;
import com.alvovik.zhangshangxian.beans.LiveBean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveinfoListAdapter extends BaseMultiItemQuickAdapter<LiveBean.DataBean, BaseViewHolder> {
    /**
     * Scratch holder reused by the media loop; each pass assigns a new object, so the list gets
     * distinct entries and this field keeps only the last one.
     */
    private ImageInfo imageInfo;
    /**
     * Read inside the click listener at tap time, so calling setisall also changes which screen
     * rows that are already bound open.
     */
    private boolean isall=false;
    /**
     * Types 1, 2 and 3 map to their layouts; each item's getItemType must return one of them for a
     * row to inflate.
     */
    public LiveinfoListAdapter(List<LiveBean.DataBean> data) {
        super(data);
        addItemType(1,R.layout.item_liveno);
        addItemType(2,R.layout.item_imagelive);
        addItemType(3,R.layout.item_livevideo);

    }

    public void setisall(boolean isall){
        this.isall=isall;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final LiveBean.DataBean item) {
           int type=item.getItemType();
           TextView content=baseViewHolder.getView(R.id.tv_content);
           // Null or empty content hides the view; the VISIBLE branch is needed because rows are
           // recycled and could otherwise stay hidden.
           if(TextUtils.isEmpty(item.getContent())){
               content.setVisibility(View.GONE);
           }
           else {
               content.setVisibility(View.VISIBLE);
               content.setText(item.getContent());
           }
           TextView showtime=baseViewHolder.getView(R.id.tv_time);
           showtime.setText(item.getShowtime());
           if(type==2){
               final List<MediaBean> media=item.getMedia();
               // Built fresh on each bind and captured by the listeners below, so viewer indexes
               // follow the media order.
               final List<ImageInfo> imageInfoList=new ArrayList<>();
               if(item.getMedia()!=null&&item.getMedia().size()>0){
                   for (MediaBean b:item.getMedia()) {
                       imageInfo=new ImageInfo();
                       imageInfo.setOriginUrl(b.getUrl());
                       imageInfo.setThumbnailUrl(b.getPoster());
                       imageInfoList.add(imageInfo);
                   }
               }
               ImageView image_one=baseViewHolder.getView(R.id.image_one);
               RecyclerView imagelist=baseViewHolder.getView(R.id.image_list);
               // Exactly one media entry takes the single-image path; a null list, an empty list
               // or several entries use the grid.
               if(media!=null&&media.size()==1){
                   image_one.setVisibility(View.VISIBLE);
                   imagelist.setVisibility(View.GONE);
                   RoundedCorners roundedCorners = new RoundedCorners(ScreenUtil.dp2px(mContext, 6));
                   int width= ScreenUtil.dp2px(mContext,item.getMedia().get(0).getPwidth());
                   int height= ScreenUtil.dp2px(mContext,item.getMedia().get(0).getPheight());
                   int imageshowsize=ScreenUtil.dp2px(mContext,230);
                   // Cap the longer side of the single image at 230dp
                   ViewGroup.LayoutParams params=image_one.getLayoutParams();
                   // Only the longer side is capped, so aspect is not kept: 100x300dp becomes
                   // 100x230dp and 400x200dp becomes 230x200dp. A square larger than 230dp falls
                   // to the last branch and keeps its full size.
                   if(height>width && height>imageshowsize){
                          params.width=width;
                          params.height=imageshowsize;
                   }
                   else if(width>height && width>imageshowsize){
                       params.width=imageshowsize;
                       params.height=height;
                   }
                   else {
                       params.width=width;
                       params.height=height;
                   }
                   image_one.setLayoutParams(params);
                   RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
                   // Loads the poster, not the original URL, with rounded corners; the drawable
                   // request serves as the thumbnail shown until the poster arrives.
                   Glide.with(mContext).load(item.getMedia().get(0).getPoster()).thumbnail(Glide.with(mContext).load(R.drawable.pictures_no)).apply(options).into(image_one);
                   image_one.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           // Index 0 because this path shows only one image.
                           ImageviewLookUtil.goimagelook(mContext,0,imageInfoList);
                       }
                   });
               }
               else {
                   image_one.setVisibility(View.GONE);
                   imagelist.setVisibility(View.VISIBLE);
                   // A new layout manager and adapter on every bind replace whatever a recycled
                   // row held.
                   GridLayoutManager grid=new GridLayoutManager(mContext,3);
                   Findmoreimageadapter morelistadapter=new Findmoreimageadapter(R.layout.item_moreimage,media);
                   imagelist.setLayoutManager(grid);
                   imagelist.setAdapter(morelistadapter);
                   morelistadapter.setOnItemClickListener(new OnItemClickListener() {
                       @Override
                       public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                           // The grid position maps directly into imageInfoList because both come
                           // from the same media list in the same order.
                           ImageviewLookUtil.goimagelook(mContext,position,imageInfoList);
                       }
                   });
               }
           }
           else if(type==3){
                  ImageView image_video=baseViewHolder.getView(R.id.image_video);
                  // Only the first media entry is used, for the poster here and for every extra
                  // sent on tap.
                  Glide.with(mContext).load(item.getMedia().get(0).getPoster()).thumbnail(Glide.with(mContext).load(R.drawable.pictures_no)).into(image_video);
                  baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          Intent mIntent=null;
                          if(isall){
                             mIntent=new Intent(mContext, LiveAllViewActivity.class);
                          }
                          else {
                             mIntent=new Intent(mContext, LiveDestActivity.class);
                          }
                          // Both target screens receive the same four extras: title from the item
                          // content, and url, desc and poster from the first media entry.
                          mIntent.putExtra("title",item.getContent());
                          mIntent.putExtra("url",item.getMedia().get(0).getUrl());
                          mIntent.putExtra("desc",item.getMedia().get(0).getDesc());
                          mIntent.putExtra("poster",item.getMedia().get(0).getPoster());
                          mContext.startActivity(mIntent);
                      }
                  });
           }
    }
}
