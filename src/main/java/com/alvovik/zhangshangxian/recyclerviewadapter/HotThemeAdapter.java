/*
 * Binds one hot topic to a row: its logo into the image, the topic as the title and the hot count
 * as a participant line.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.HotthemeBean;

import java.util.List;

public class HotThemeAdapter extends BaseQuickAdapter<HotthemeBean.DataBean, BaseViewHolder> {
    public HotThemeAdapter(int layoutResId, List<HotthemeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotthemeBean.DataBean item) {
        //头像
        Glide.with(mContext)
                .load(item.getLogo())
                .into((ImageView) helper.getView(R.id.image));

        helper.setText(R.id.tv_title, item.getTopic());

        // The count is joined to the suffix, so a hot value of 12 reads "12人参加".
        helper.setText(R.id.tv_number, item.getHot()+"人参加");

    }

}
