/*
 * Lists newspaper issues in a grid, each with a cover image, two size labels and a time, and opens
 * the page viewer at normal or high quality when tapped. A delete icon appears only when the app
 * database reports the issue under its "-2_" key. Confirming deletion through a dialog removes
 * that database entry and the cached page object, then redraws the grid. Data arrives only through
 * setList, which replaces the list and refreshes.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.HSBPageActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.HSBBean;
import com.alvovik.zhangshangxian.cache.CacheModelUtil;
import com.alvovik.zhangshangxian.dialog.DialogUtil;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.ParseMD5;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class HSBAdapter extends BaseAdapter {
    private Context context;
    private List<HSBBean> list;
    private DisplayImageOptions optionsHSB;
    private DialogUtil dialogUtil;

    public HSBAdapter(Context context) {
        this.context = context;
        // Builds the image options with pic_hsb as the drawable for each cover.
        optionsHSB = ImageUtil.listOption(R.drawable.pic_hsb);
    }

    public void setList(List<HSBBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gv_hsb, null);
            holder.iv_image = convertView.findViewById(R.id.iv_image);
            holder.iv_delete = convertView.findViewById(R.id.iv_delete);
            holder.ll_size_general = convertView.findViewById(R.id.ll_size_general);
            holder.tv_size_general = convertView.findViewById(R.id.tv_size_general);
            holder.ll_size_high = convertView.findViewById(R.id.ll_size_high);
            holder.tv_size_high = convertView.findViewById(R.id.tv_size_high);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HSBBean bean = list.get(position);
        ImageLoadTypeUtil.displayImage(bean.getImage(), holder.iv_image, optionsHSB);
        holder.tv_size_general.setText(bean.getSize());
        holder.tv_size_high.setText(bean.getHighsize());
        holder.tv_time.setText(bean.getTime());
        // deleteCache removes the same "-2_" + id key, so after deletion this check turns false
        // and the icon is hidden on the redraw.
        if (TouTiaoApplication.getDbManager().isRead("-2_" + bean.getId(), false)) {
            holder.iv_delete.setVisibility(View.VISIBLE);
        } else {
            holder.iv_delete.setVisibility(View.GONE);
        }
        // Listeners are reattached on every bind because convertView is recycled; each reads
        // list.get(position) at click time using the position captured for this bind.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One DialogUtil is created lazily and shared by all rows.
                if (null == dialogUtil)
                    dialogUtil = new DialogUtil(context, null);
                dialogUtil.showCustomDialog("刊物缓存删除提示", "确定要将华商报" + list.get(position).getTime()
                        + "缓存删除吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before deleting, so the grid refresh inside
                        // deleteCache happens with the dialog already closed.
                        dialogUtil.dismissCustomDialog();
                        deleteCache(list.get(position).getId());
                    }
                });
            }
        });
        holder.ll_size_general.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHSBPage(list.get(position).getId(), false);
            }
        });
        holder.ll_size_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHSBPage(list.get(position).getId(), true);
            }
        });
        // Tapping anywhere else on the cell opens the same normal-quality view as the general size
        // label.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHSBPage(list.get(position).getId(), false);
            }
        });
        return convertView;
    }

    private void goHSBPage(String ID, boolean isHigh) {
        // The id and the quality flag travel as extras under the keys "HSBId" and "IsHigh".
        Intent intent = new Intent(context, HSBPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("HSBId", ID);
        bundle.putBoolean("IsHigh", isHigh);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    class ViewHolder {
        ImageView iv_image;
        ImageView iv_delete;
        LinearLayout ll_size_general;
        TextView tv_size_general;
        LinearLayout ll_size_high;
        TextView tv_size_high;
        TextView tv_time;
    }

    public void deleteCache(String ID) {
        // The database entry is removed first and notifyDataSetChanged follows, so the rebind
        // hides the delete icon. The cached object is then cleared under the 32-character MD5 of
        // the request string for this id, and that string must match the one the page was stored
        // under or nothing is removed.
        TouTiaoApplication.getDbManager().deleteRead("-2_" + ID);
        notifyDataSetChanged();
        CacheModelUtil.getInstance(context)
                .clearCacheObject(ParseMD5.parseStrToMd5U32("?m=Toutiao&c=Service&a=hsbpage_" + ID));
    }
}
