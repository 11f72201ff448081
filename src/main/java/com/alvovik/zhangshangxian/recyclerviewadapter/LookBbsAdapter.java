/*
 * Binds a post list with three item types: 0 and 2 share the image layout, and 1 uses a text
 * layout. Each row shows its desc only when it is non-empty. Type 0 loads the url into the image
 * with the play badge hidden, while type 2 shows the badge and opens VedioDestActivity with the
 * url when tapped.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.VedioDestActivity;
import com.alvovik.zhangshangxian.beans.PostBean;

import java.util.List;

public class LookBbsAdapter extends BaseMultiItemQuickAdapter<PostBean, BaseViewHolder> {

    /**
     * Types 0 and 2 inflate the same layout but are separate view types, so their holders are
     * recycled separately.
     */
    public LookBbsAdapter(List<PostBean> data) {
        super(data);
        addItemType(0, R.layout.item_lookbbs);
        addItemType(1, R.layout.item_lookbbstext);
        addItemType(2,R.layout.item_lookbbs);
    }

    @Override
    protected void convert(BaseViewHolder helper,final PostBean item) {
            int itemType = item.getItemType();
            String desc = item.getDesc();
        TextView tv_context = helper.getView(R.id.tv_context);
        if (!TextUtils.isEmpty(desc)){
            tv_context.setVisibility(View.VISIBLE);
            tv_context.setText(desc);
        }else {
            tv_context.setVisibility(View.GONE);

        }
        // Type 1 has no case, so only the desc text is bound for it.
        switch (itemType){
            case 0:
                ImageView image = helper.getView(R.id.image);
                helper.getView(R.id.image_play).setVisibility(View.GONE);
                Glide.with(mContext).load(item.getUrl()).into(image);
                break;
            case 2:
                helper.getView(R.id.image_play).setVisibility(View.VISIBLE);
                ImageView image_play = helper.getView(R.id.image);
                Glide.with(mContext).load(item.getUrl()).into(image_play);
                // Only type 2 rows get a row click listener; type 0 holders never receive one, so
                // recycling cannot carry it over to them.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VedioDestActivity.class);
                        intent.putExtra("url",item.getUrl());
                        mContext.startActivity(intent);
                    }
                });
                break;
        }


    }
}
