/*
 * Keeps frame bitmaps in the order they arrive and binds each one to a row inflated from
 * video_thumb_item_layout. addBitmaps appends a frame and redraws the whole strip. Nothing here
 * removes or clears frames, so the list only grows.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvovik.zhangshangxian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of frame thumbnails under the trimmer; frames are appended as they are shot.
 */
public class VideoTrimmerAdapter extends RecyclerView.Adapter<VideoTrimmerAdapter.TrimmerViewHolder> {
    /**
     * Position n in the strip is the nth bitmap added, and onBindViewHolder reads it by that
     * index.
     */
    private List<Bitmap> mBitmaps = new ArrayList<>();
    private LayoutInflater mInflater;

    public VideoTrimmerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public TrimmerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrimmerViewHolder(mInflater.inflate(R.layout.video_thumb_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(TrimmerViewHolder holder, int position) {
        holder.thumbImageView.setImageBitmap(mBitmaps.get(position));
    }

    @Override
    public int getItemCount() {
        return mBitmaps.size();
    }

    public void addBitmaps(Bitmap bitmap) {
        mBitmaps.add(bitmap);
        // A single append still rebinds every row. Like any adapter change, it has to be made on
        // the main thread.
        notifyDataSetChanged();
    }

    static class TrimmerViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImageView;

        TrimmerViewHolder(View itemView) {
            super(itemView);
            thumbImageView = (ImageView) itemView.findViewById(R.id.thumb);
        }
    }
}
