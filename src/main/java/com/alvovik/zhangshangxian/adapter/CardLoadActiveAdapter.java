/*
 * BaseQuickAdapter version of the activity card list: each bind sizes the thumbnail, loads it and
 * registers the card as a clickable child view.
 */
package com.alvovik.zhangshangxian.adapter;

import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.ActiveData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class CardLoadActiveAdapter extends BaseQuickAdapter<ActiveData, BaseViewHolder>{
    private List<ActiveData> activeDataList;
    private DisplayImageOptions optionsOne;
    private int screenWidth;

    public CardLoadActiveAdapter(int layoutResId, List<ActiveData> data, int screenWidth) {
        super(layoutResId, data);
        // Placeholder options are created once for all thumbnails.
        optionsOne = ImageUtil.listOption(R.drawable.pic_one);
        this.screenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveData item) {
        ImageView imageView = helper.getView(R.id.image_view);
        CardView cardView = helper.getView(R.id.card_view);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // The image is made square at 80% of screenWidth on every bind; e.g. 720 gives 576.
        lp.width = (int) (screenWidth * 0.8);
        lp.height = (int) (screenWidth * 0.8);
        imageView.setLayoutParams(lp);
        ImageLoadTypeUtil.displayImage(item.getThumb(), imageView, optionsOne);
        // Card taps go through the adapter's child-click listener rather than the item-click
        // listener.
        helper.addOnClickListener(R.id.card_view);
    }
}
