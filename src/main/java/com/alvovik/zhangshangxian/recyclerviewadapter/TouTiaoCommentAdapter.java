/*
 * Binds HomeListitemInfo comment rows. The avatar and name come from getAccount(), a CBRatingBar
 * shows getStar() as its progress, and tv_content shows getStarContent(). Each item needs a
 * non-null account, because the logo and the name are both read through it.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;

import java.util.List;

public class TouTiaoCommentAdapter extends BaseQuickAdapter<HomeListitemInfo, BaseViewHolder> {
    public TouTiaoCommentAdapter(int layoutResId, List<HomeListitemInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListitemInfo item) {
        // While the logo URL loads, Glide shows the default avatar drawable as a thumbnail.
        Glide.with(mContext).load(item.getAccount().getLogo()).thumbnail(Glide.with(mContext).load(R.drawable.icon_user_defaultavatar)).into((ImageView)helper.getView(R.id.image_user));
        helper.setText(R.id.tv_name,item.getAccount().getName());

        CBRatingBar cbRatingBar=helper.getView(R.id.star);
        cbRatingBar.setStarProgress(item.getStar());
        helper.setText(R.id.tv_content,item.getStarContent());

    }
}
