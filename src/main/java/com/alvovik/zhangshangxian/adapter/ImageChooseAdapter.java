/*
 * Backs a photo-picking grid in which cell 0 is a fixed first cell and every later cell shows the
 * local image imageurls.get(position - 1). Tapping cell 0 posts message 20483 to the handler after
 * 200 ms, but only while the limit has not been reached. Ticking a photo's check box adds its path
 * to choosedList, a list that belongs to the caller and is changed in place, and posts
 * UPDATA_DATA_OK. Once the limit picCount is reached, the image_fullimage overlay is shown on cell
 * 0 and on unchosen photos. Tapping a photo itself opens a viewer on that single image.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import cc.shinichi.library.bean.ImageInfo;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择adapter
 */
public class ImageChooseAdapter extends BaseAdapter {

    /**
     * Message code sent to the handler after each accepted user toggle of a check box.
     */
    private final int UPDATA_DATA_OK = 101;
    private Context mContext;
    private Handler handler;
    private List<String> imageurls;
    /**
     * Paths chosen so far, in tick order; a path's index plus one is the number shown on its check
     * box.
     */
    private List<String> choosedList;
    private DisplayImageOptions locationOp;
    /**
     * Selection limit, e.g. with 3 entries in SnapShotConstant.images the constructor sets it to
     * 6; setPicCount can replace it.
     */
    private int picCount = 0;//最多几张图

    public ImageChooseAdapter(Context context, List<String> imageurls, List<String> images, Handler handler) {
        this.mContext = context;
        this.imageurls = imageurls;
        this.choosedList = images;
        this.handler = handler;
        locationOp = ImageUtil.locationOptions();
        picCount = 9 - SnapShotConstant.images.size();
        imageInfoList = new ArrayList<>();
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    @Override
    public int getCount() {
        // One extra cell for position 0, so an empty imageurls still gives one cell.
        return imageurls.size() + 1;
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Two view types keep recycled views matched to the right layout, since the first cell's
        // layout has no check box.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Reused on each preview tap: cleared and refilled with one entry so the viewer opens at index
     * 0.
     */
    private final List<ImageInfo> imageInfoList;

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        int type = getItemViewType(position);
        final ViewHolder holder;
        // A new holder is built only for a freshly inflated view; recycled views carry theirs in
        // the tag.
        if (contentView == null) {
            holder = new ViewHolder();
            switch (type) {
                case 0:
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.adapter_gophone_grid, null);
                    holder.image = contentView.findViewById(R.id.ad_imagechoose_image);
                    holder.image_fullimage = contentView.findViewById(R.id.image_fullimage);
                    contentView.setTag(holder);
                    break;
                case 1:
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.adapter_imagechoose_grid, null);
                    holder.image = contentView.findViewById(R.id.ad_imagechoose_image);
                    holder.choice = contentView.findViewById(R.id.ad_imagechoose_choice);
                    holder.image_fullimage = contentView.findViewById(R.id.image_fullimage);
                    contentView.setTag(holder);
                    break;
            }
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        if (type == 0) {
            // At the limit the first cell shows the overlay and gets no new click listener.
            if (choosedList.size() >= picCount) {
                holder.image_fullimage.setVisibility(View.VISIBLE);
            } else {
                holder.image_fullimage.setVisibility(View.GONE);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessageDelayed(20483, 200);
                    }
                });
            }
        } else {
            final int p = position - 1;
            // The ImageView's tag holds the path last loaded into it, so a recycled view already
            // showing this path is not reloaded.
            if (!imageurls.get(p).equals(holder.image.getTag())) {
                ImageLoadTypeUtil.displayImage("file://" + imageurls.get(p), holder.image, locationOp);
                holder.image.setTag(imageurls.get(p));
            }
            String text = "";
            boolean isChoice = false;
            // Finds the path in the chosen list and makes its one-based position the label, e.g. a
            // path at index 2 gets "3".
            for (int i = 0; i < choosedList.size(); i++) {
                if (imageurls.get(p).equals(choosedList.get(i))) {
                    holder.choice.setChecked(true);
                    isChoice = true;
                    text = "" + (++i);
                }
            }

            if (isChoice) {
                holder.choice.setChecked(true);
                holder.image_fullimage.setVisibility(View.GONE);
                holder.choice.setText(text);
            } else {
                holder.choice.setChecked(false);
                // At the limit, unchosen photos get the overlay, while chosen ones keep theirs
                // hidden so they can still be unticked.
                if (choosedList.size() >= picCount) {
                    holder.image_fullimage.setVisibility(View.VISIBLE);
                } else {
                    holder.image_fullimage.setVisibility(View.GONE);
                }
                holder.choice.setText(text);
            }
            // The listener is set again on every bind so that it captures this cell's p and
            // holder; the isPressed check ignores setChecked calls made while binding.
            holder.choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isPressed()) {
                        if (isChecked) {
                            // Over the limit the tick is undone and no message is sent.
                            if (choosedList.size() >= picCount) {
                                Toast.makeText(mContext, "最多选择" + picCount + "张", Toast.LENGTH_SHORT).show();
                                holder.choice.setChecked(false);
                                return;
                            }
                            choosedList.add(imageurls.get(p));
                            holder.image.setColorFilter(Color.parseColor("#77000000"));
                            // The new path is appended, so its number equals the new list size.
                            holder.choice.setText("" + choosedList.size());
                            // The whole grid is refreshed only when this tick reaches the limit,
                            // so that other cells show the overlay.
                            if (choosedList.size() >= picCount) {
                                ImageChooseAdapter.this.notifyDataSetChanged();
                            }
                        } else {
                            // Removing a path shifts the numbers of the paths chosen after it, so
                            // every cell is refreshed.
                            choosedList.remove(imageurls.get(p));
                            holder.choice.setText("");
                            holder.image.setColorFilter(null);
                            notifyDataSetChanged();
                        }
                        handler.sendEmptyMessage(UPDATA_DATA_OK);
                    }
                }
            });
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageInfoList.clear();
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setOriginUrl(imageurls.get(p));
                    imageInfo.setThumbnailUrl(imageurls.get(p));
                    imageInfoList.add(imageInfo);
                    ImageviewLookUtil.goimagelook(mContext, 0, imageInfoList);
                }
            });
            // Chosen photos are dimmed with a translucent black tint; others have it cleared,
            // since views are recycled.
            if (choosedList.contains(imageurls.get(p))) {
                holder.choice.setChecked(true);
                holder.image.setColorFilter(Color.parseColor("#77000000"));
            } else {
                holder.image.setColorFilter(null);
            }
        }
        return contentView;
    }

    private class ViewHolder {
        public ImageView image;
        public CheckBox choice;
        public ImageView image_fullimage;
    }
}
