/*
 * Binds TopicBean rows: the topic name, a participant count built from a fixed label plus
 * getHot(), and a logo that Glide loads into image_view.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.TopicBean;

import java.util.List;

public class TopicListAdapters extends BaseQuickAdapter <TopicBean, BaseViewHolder>{

    public TopicListAdapters(int layoutResId, List<TopicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        ImageView imageView=helper.getView(R.id.image_view);
        helper.setText(R.id.tv_name,item.getTopic());
        // String concatenation turns a null getHot() into the text null after the label.
        helper.setText(R.id.tv_num,"参与人数 "+item.getHot());
        Glide.with(mContext).load(item.getLogo()).into(imageView);
    }
}
