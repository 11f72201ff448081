/*
 * RecyclerView adapter that shows one square thumbnail per activity item inside a card. Card taps
 * are forwarded as a position to an optional OnItemClickListener. Image size comes from the screen
 * width passed in, applied once when each ViewHolder is created.
 */
package com.alvovik.zhangshangxian.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.ActiveData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class CardActiveAdapter extends RecyclerView.Adapter<CardActiveAdapter.ViewHolder> {
    private List<ActiveData> activeDataList;
    private DisplayImageOptions optionsOne;
    private int screenWidth;
    public CardActiveAdapter(List<ActiveData> activeDataList, int screenWidth) {
        this.activeDataList = activeDataList;
        optionsOne = ImageUtil.listOption(R.drawable.pic_one);
        this.screenWidth = screenWidth;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itempager_active, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Replaces the list without notifying the RecyclerView, so the caller must trigger a refresh.
     */
    public void setData(List<ActiveData> activeDataList) {
        this.activeDataList = activeDataList;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ImageLoadTypeUtil.displayImage(activeDataList.get(position).getThumb(), holder.imageView, optionsOne);
        // The listener is checked at bind time, so it must be set before rows bind; the click
        // reports the position captured when the row was bound.
        if (mOnItemClickListener != null) {
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return activeDataList.size();
    }
    /**
     * An inner class, so it can read the adapter's screenWidth when sizing the image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        private final CardView cardView;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // The square side is 80% of the screen width, truncated; e.g. a width of 1080 gives
            // 864 pixels.
            lp.width = (int) (screenWidth * 0.8);
            lp.height = (int) (screenWidth * 0.8);
            imageView.setLayoutParams(lp);
        }
    }
    public interface OnItemClickListener {
        void onClick(int pos);
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
