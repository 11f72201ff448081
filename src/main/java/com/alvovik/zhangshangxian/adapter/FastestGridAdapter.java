/*
 * Fills a grid of square thumbnails from a list of image entries. Tapping one opens
 * FastImageDetailsActivity on that image with the whole list. Each cell is a bare ImageView sized
 * from a dimension resource and cropped to fill.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.FastImageDetailsActivity;
import com.alvovik.zhangshangxian.bean.FastImageData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图九宫格adapter：方形图片，点击打开大图浏览并定位到该图
 */
public class FastestGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<FastImageData> datas;
    private DisplayImageOptions options;

    public FastestGridAdapter(Context context, List<FastImageData> datas) {
        this.mContext = context;
        this.datas = datas;
        options = ImageUtil.imagesDeatailsOption(R.drawable.fast_one);
    }

    @Override
    public int getCount() {
        // Expects the list given to the constructor to be non-null.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // Width and height both come from fastest_grid_much_columnWidth, so each cell is
            // square.
            int size = mContext.getResources().getDimensionPixelSize(R.dimen.fastest_grid_much_columnWidth);
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The placeholder is set first so that a recycled cell does not keep its previous image
        // while the new one loads.
        imageView.setImageResource(R.drawable.fast_one);
        ImageLoadTypeUtil.displayImage(datas.get(position).getUrl(), imageView, options);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FastImageDetailsActivity.class);
                // old carries the tapped index, and imagedata carries a new ArrayList copy of the
                // list, so the viewer opens on that image.
                intent.putExtra("old", position);
                intent.putExtra("imagedata", new ArrayList<FastImageData>(datas));
                // REORDER_TO_FRONT brings a running viewer forward instead of stacking a second
                // one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                mContext.startActivity(intent);
            }
        });
        return imageView;
    }
}
