/*
 * Binds one live broadcast row: the cover from litpic, the title, and the start time. It then
 * picks the type label, the status tag and whether the time shows, based on ltype, isAllview and
 * living.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<HomeListitemInfo, BaseViewHolder> {
    public LiveListAdapter(int layoutResId, List<HomeListitemInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListitemInfo item) {
        Glide.with(mContext)
                .load(item.getLitpic())
                .into((ImageView) helper.getView(R.id.image_live));

        helper.setText(R.id.tv_title,item.getTitle());

        TextView time= (TextView) helper.getView(R.id.tv_time);
        helper.setText(R.id.tv_time,item.getBegTimestamp());
        ImageView tags= (ImageView) helper.getView(R.id.live_tag);
        int type=item.getLtype();
        TextView Text= helper.getView(R.id.tv_all);
        int flag=item.getIsAllview();
        // ltype 1 shows the panorama label only when isAllview is 1, and ltype 2 always shows the
        // picture-text label. Other ltype values leave the label as the recycled view had it.
        if (type==1){
            if (flag==1){
                Text.setVisibility(View.VISIBLE);
                Text.setText("全景直播");
            }else {
                Text.setVisibility(View.GONE);
            }
        }else if (type==2){
            Text.setVisibility(View.VISIBLE);
            Text.setText("图文直播");
        }
        // living 1 shows a live tag, and the time is hidden only for rows that are not
        // picture-text. living 0 shows icon_begin and hides the time.
        if (item.getLiving()==1){
            if (type==2) {
                tags.setVisibility(View.VISIBLE);
                tags.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_tuwen_live));
            }else {
                tags.setVisibility(View.VISIBLE);
                tags.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_live));
                time.setVisibility(View.GONE);
            }
        }else if (item.getLiving()==0){
            tags.setVisibility(View.VISIBLE);
            tags.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_begin));
            time.setVisibility(View.GONE);
        }else {
            // Any other living value shows the time. Picture-text rows hide the tag, and others
            // show icon_play.
            if (type==2){
                tags.setVisibility(View.GONE);
                time.setVisibility(View.VISIBLE);
            }else {
                tags.setVisibility(View.VISIBLE);
                tags.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_play));
                time.setVisibility(View.VISIBLE);
            }

        }
    }
}
