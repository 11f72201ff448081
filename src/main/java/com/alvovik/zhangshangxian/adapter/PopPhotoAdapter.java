/*
 * Lists image folders for choosing one. Each row shows the folder's first image, loaded from its
 * local path, its name with its image count, and a tick that is visible only on the row whose
 * index equals p. setP changes p but does not refresh the list itself, so rows already drawn keep
 * their old tick until the list is redrawn.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.morepic.ImageFloder;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 图片名称列表
 */

public class PopPhotoAdapter extends BaseAdapter {
    private Context mContext;
    private List<ImageFloder> mImageFloders;
    /**
     * Index of the ticked folder; the default 0 ticks the first row.
     */
    private int p = 0;
    private DisplayImageOptions locationOp;

    public PopPhotoAdapter(Context mContext, List<ImageFloder> mImageFloders) {
        this.mContext = mContext;
        this.mImageFloders = mImageFloders;
        locationOp = ImageUtil.locationOptions();
    }

    @Override
    public int getCount() {
        return mImageFloders.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view;
        // A view is inflated only when none is recycled; a recycled view carries its holder in the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_pop_photo_item, null);
            holder.imageView = view.findViewById(R.id.ad_popphoto_image);
            holder.ok = view.findViewById(R.id.ad_popphoto_ok);
            holder.infoTextView = view.findViewById(R.id.ad_popphoto_title);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        ImageLoadTypeUtil.displayImage("file://" + mImageFloders.get(i).getFirstImagePath(), holder.imageView, locationOp);
        // For example a folder named Camera holding 12 images reads "Camera(12)".
        holder.infoTextView.setText(mImageFloders.get(i).getName() + "(" + mImageFloders.get(i).getCount() + ")");
        // The tick is set on every bind because recycled rows may still show it from another
        // position.
        if (i == p) {
            holder.ok.setVisibility(View.VISIBLE);
        } else {
            holder.ok.setVisibility(View.GONE);
        }
        return view;
    }

    private class ViewHolder {
        ImageView imageView;
        ImageView ok;
        TextView infoTextView;
    }

    public void setP(int p) {
        this.p = p;
    }
}
