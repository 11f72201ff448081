/*
 * Shows activities and ads in one list, where each ad occupies the absolute row given by its
 * getPosition. getItemViewType marks a row as an ad (1) when some ad's position equals it, and as
 * an activity (0) otherwise. getView inflates or reuses the matching layout and fills it. For an
 * activity row, the index into activeDatas is the row minus the number of ads placed before it.
 * Clicking a row opens a BBS detail page, opens LoadAdPicActivity, or does nothing, depending on
 * the item.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.LoadAdPicActivity;
import com.alvovik.zhangshangxian.bean.ActiveData;
import com.alvovik.zhangshangxian.bean.AdData;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.IntentUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllAcitveAdapter extends BaseAdapter {

    private Context mContext;
    private List<ActiveData> activeDatas;
    private List<AdData> adDatas;
    private DisplayImageOptions optionsOne;
    private Handler handler;

    public AllAcitveAdapter(Context mContext, List<ActiveData> activeDatas, List<AdData> adDatas, Handler handler) {
        this.mContext = mContext;
        this.activeDatas = activeDatas;
        this.adDatas = adDatas;
        optionsOne = ImageUtil.listOption(R.drawable.pic_one);
        this.handler = handler;
    }


    @Override
    public int getCount() {
        // The row count adds both lists. The mapping in getView needs every ad position to be
        // distinct and inside 0..count-1. For example, 3 activities and 2 ads give 5 rows.
        return activeDatas.size() + adDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, so callers must work from the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        int itemViewType = getItemViewType(position);
        // A recycled view always matches its row's type because getViewTypeCount and
        // getItemViewType separate the layouts. An ad holder fills only the image and title.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (itemViewType == 0) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_allactive, null);
                viewHolder.endbalck = (LinearLayout) convertView.findViewById(R.id.image_allactiveblack);
                viewHolder.imageend = (ImageView) convertView.findViewById(R.id.image_end);
                viewHolder.imagestart = (ImageView) convertView.findViewById(R.id.image_start);
                viewHolder.imageactive = (ImageView) convertView.findViewById(R.id.image_allactive);
                viewHolder.titleactive = (TextView) convertView.findViewById(R.id.title_active);
                viewHolder.addressactive = (TextView) convertView.findViewById(R.id.address_active);
                viewHolder.timeactive = (TextView) convertView.findViewById(R.id.time_active);
                viewHolder.priceactive = (TextView) convertView.findViewById(R.id.price);
            } else if (itemViewType == 1) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adpter_activead, null);
                viewHolder.imageactive = (ImageView) convertView.findViewById(R.id.iv_large_pic_image);
                viewHolder.titleactive = (TextView) convertView.findViewById(R.id.tv_large_pic_title);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        if (itemViewType == 0) {
            // For example, with ads at rows 1 and 4, row 3 counts one earlier ad and uses
            // activeDatas index 2, while row 5 counts two and uses index 3.
            int x = 0; //广告长度计数
            for (AdData adData : adDatas) {
                if (adData.getPosition() < position) {
                    x++;
                }
            }
            final ActiveData activeDat = activeDatas.get(position - x);
            // Status 0 shows the dark overlay and end image, and any other status shows the start
            // image instead.
            if (activeDat.getStatus() == 0) {
                viewHolder.endbalck.setVisibility(View.VISIBLE);
                viewHolder.imageend.setVisibility(View.VISIBLE);
                viewHolder.imagestart.setVisibility(View.GONE);
            } else {
                viewHolder.endbalck.setVisibility(View.GONE);
                viewHolder.imageend.setVisibility(View.GONE);
                viewHolder.imagestart.setVisibility(View.VISIBLE);
            }
            viewHolder.titleactive.setText(activeDat.getTitle());
            viewHolder.addressactive.setText(activeDat.getAddress());
            viewHolder.timeactive.setText(activeDat.getBetweentime());
            viewHolder.priceactive.setText(activeDat.getCharge());
            ImageLoadTypeUtil.displayImage(activeDat.getThumb(), viewHolder.imageactive, optionsOne);
            // The listener is replaced on every bind, so a recycled row never keeps the previous
            // item's action.
            convertView.setOnClickListener(new View.OnClickListener() {
                private Intent intent;

                @Override
                public void onClick(View v) {
                    // Type 1 ignores the click. Type 2 parses tid and catid as integers and builds
                    // a share URL from tid. Any other type opens LoadAdPicActivity with the
                    // activity's url, thumb and title.
                    switch (activeDat.getType()) {
                        case 1:
                            break;
                        case 2:
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("tid", activeDat.getTid());
                            IntentUtil.goBBSDetailsPage(mContext, Integer.parseInt(activeDat.getTid()), Integer.parseInt(activeDat.getCatid()), 0, activeDat.getTitle(), Constants.getBBSUrl("readappshare.php?", params), activeDat.getThumb(), 0);
                            break;
                        default:
                            intent = new Intent(mContext, LoadAdPicActivity.class);
                            intent.putExtra("url", activeDat.getUrl());
                            intent.putExtra("thumb", activeDat.getThumb());
                            intent.putExtra("title", activeDat.getTitle());
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
        } else if (itemViewType == 1) {
            // When two ads share a row, the first match wins, which agrees with getItemViewType's
            // choice.
            AdData adData = null;
            for (AdData ad : adDatas) {
                if (ad.getPosition() == position) {
                    adData = ad;
                    break;
                }
            }
            // If no ad matches, the recycled view keeps its earlier image, title and listener.
            if (adData != null) {
                ImageLoadTypeUtil.displayImage(adData.getThumb(), viewHolder.imageactive, optionsOne);
                viewHolder.titleactive.setText(adData.getTitle());
                final String link = adData.getLink();
                final String thumb = adData.getThumb();
                final String title = adData.getTitle();
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                        intent.putExtra("url", link);
                        intent.putExtra("thumb", thumb);
                        intent.putExtra("title", title);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is an activity row and type 1 is an ad row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Linear scan on every call, returning at the first ad whose position equals the row.
        for (AdData adData : adDatas) {
            if (adData.getPosition() == position) {
                return 1;
            }
        }
        return 0;
    }

    private class ViewHolder {
        LinearLayout endbalck;
        ImageView imageend;
        ImageView imagestart;
        ImageView imageactive;
        TextView titleactive;
        TextView addressactive;
        TextView timeactive;
        TextView priceactive;
        TextView lable;
    }
}
