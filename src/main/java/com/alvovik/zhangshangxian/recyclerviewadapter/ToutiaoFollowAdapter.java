/*
 * Binds TouTiaoFollowBean.DataBean rows showing the avatar, nickname and creation time, and makes
 * the avatar open UserCenterActivity for that entry's uid. The click listener is replaced on each
 * bind, so a recycled row opens the user of the item it currently shows.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.beans.TouTiaoFollowBean;

import java.util.List;

public class ToutiaoFollowAdapter extends BaseQuickAdapter<TouTiaoFollowBean.DataBean, BaseViewHolder> {

    public ToutiaoFollowAdapter(int layoutResId, List<TouTiaoFollowBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TouTiaoFollowBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.image_user);
        // While the avatar URL loads, Glide shows the default avatar drawable as a thumbnail.
        Glide.with(mContext).load(item.getAvatar()).thumbnail(Glide.with(mContext).load(R.drawable.icon_user_defaultavatar)).into(imageView);
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_creattime, item.getCreattime());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserCenterActivity.class);
                // The uid is passed under the key id, and the launched activity has to read that
                // same key.
                intent.putExtra("id", item.getUid());
                mContext.startActivity(intent);
            }
        });
    }
}
