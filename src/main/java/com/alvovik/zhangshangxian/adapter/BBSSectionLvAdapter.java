/*
 * Binds a list of forum sections to rows that show an icon, a name, a description and a follow
 * control. Taps on the follow button are reported to the supplied Handler rather than acted on
 * here. Rows are recycled through a ViewHolder stored as the view tag, so every bind must reset
 * the visibility of both follow widgets.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.BBSSectionBean;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BBSSectionLvAdapter extends BaseAdapter {

    private Context context;
    private List<BBSSectionBean> bbsSectionBeans;
    private DisplayImageOptions optionsSection;
    private Handler handler;

    public BBSSectionLvAdapter(Context context, List<BBSSectionBean> bbsSectionBeans, Handler handler) {
        this.context = context;
        this.bbsSectionBeans = bbsSectionBeans;
        this.handler = handler;
        // Placeholder options are built once and reused for every icon load.
        optionsSection = ImageUtil.listOption(R.drawable.pic_one);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView can be set up before data arrives.
        return bbsSectionBeans == null ? 0 : bbsSectionBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return bbsSectionBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a row is freshly inflated; recycled rows reuse the
        // holder taken from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bbs_section_lv, null);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
            holder.btn_coll = (Button) convertView.findViewById(R.id.btn_coll);
            holder.tv_coll = (TextView) convertView.findViewById(R.id.tv_coll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BBSSectionBean bbsSectionBean = (BBSSectionBean) getItem(position);
        ImageLoader.getInstance().displayImage(bbsSectionBean.getCatlogo(), holder.iv_icon, optionsSection);
        holder.tv_name.setText(bbsSectionBean.getCatname());
        holder.tv_description.setText(bbsSectionBean.getCatdescription());
        // Both branches set the visibility of both widgets, because a recycled row may still be in
        // the other state.
        if (bbsSectionBean.getIsfavor() == 1) {
            holder.tv_coll.setVisibility(View.VISIBLE);
            holder.tv_coll.setText("已关注");
            holder.btn_coll.setVisibility(View.GONE);
        } else {
            holder.tv_coll.setVisibility(View.GONE);
            holder.btn_coll.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind, so a recycled button reports the current row
            // and not the row it was first made for; the handler receives what 100001 with the row
            // index in arg1.
            holder.btn_coll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = handler.obtainMessage();
                    msg.what = 100001;
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }
            });
        }
        return convertView;
    }

    class ViewHolder{

        ImageView iv_icon;
        TextView tv_name;
        TextView tv_description;
        Button btn_coll;
        TextView tv_coll;
    }
}
