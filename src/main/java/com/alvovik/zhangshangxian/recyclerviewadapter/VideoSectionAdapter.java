/*
 * Binds Video entries as thumbnails. An item without a local path shows a camera placeholder; any
 * other item shows its local file thumbnail, its duration and, if it is the selected one, a
 * selection overlay. setpotion records the chosen item's path and time, and convert compares each
 * row's path with that path. The caller must therefore refresh the adapter after selecting, and
 * can read the selection back through getpostion and gettime.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.Video;

import java.util.List;

public class VideoSectionAdapter extends BaseQuickAdapter<Video,BaseViewHolder> {
    private String sectionurl;

    /**
     * Holds the time of the selected video, and stays 0 until setpotion is first called.
     */
    private long time;
    public VideoSectionAdapter(int layoutResId, List<Video> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, Video item) {
        ImageView imageView=helper.getView(R.id.image_voideo);

        String url=item.getLocPath();
        // A row without a path also clears the duration text and hides the overlay, so a recycled
        // row shows nothing from its previous video.
        if (TextUtils.isEmpty(url)){
            Glide.with(mContext).load(R.drawable.bg_camera).into(imageView);
            helper.setText(R.id.tv_time,"");
            helper.getView(R.id.image_voideo_baclk).setVisibility(View.INVISIBLE);
        }else {
            Glide.with(mContext).load("file://"+url).into(imageView);
            helper.setText(R.id.tv_time,item.getDuration());
            // sectionurl stays null until a video is selected
            if (url.equals(sectionurl)){
                helper.getView(R.id.image_voideo_baclk).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.image_voideo_baclk).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * position must be a valid index into getData(). The selection is matched by path, so two
     * items with the same path would both show the overlay.
     */
    public void setpotion(int position){
        this.sectionurl=getData().get(position).getLocPath();
        this.time=getData().get(position).getTime();
    }
    public String getpostion(){
        return sectionurl;
    }

    public long gettime() {
        return time;
    }
}
