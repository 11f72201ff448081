/*
 * Binds each follow-up question row. Its text is shown only when present, and any media fills a
 * horizontal nested list through Moreimageadapter, whose item clicks open a viewer over every
 * attachment. The viewer list is built in the same order as the media list, one entry per item, so
 * the clicked position indexes both. Rows are recycled, so each branch sets visibility or the
 * nested adapter to clear what a previous item left behind.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.AskBean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;

import java.util.ArrayList;
import java.util.List;

public class AddAskAdapter extends BaseQuickAdapter<AskBean,BaseViewHolder>{


    public AddAskAdapter(int layoutResId, @Nullable List<AskBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AskBean item) {

        TextView tv_ask =helper.getView(R.id.tv_ask);

        String content = item.getContent();
        if (!TextUtils.isEmpty(content)){

            tv_ask.setText(content);
            tv_ask.setVisibility(View.VISIBLE);
        }else {
            tv_ask.setVisibility(View.GONE);
        }


        RecyclerView moreimage = helper.getView(R.id.image_ask);
        List<MediaBean> media = item.getMedia();

        // A null or empty media list takes the else branch, which detaches the nested adapter so a
        // reused row shows no stale images.
        if (media!=null&&media.size()>0){

            LinearLayoutManager ml =new LinearLayoutManager(mContext);
            ml.setOrientation(LinearLayoutManager.HORIZONTAL);

            final List<ImageInfo> imageInfoList = new ArrayList<>();

            if (media!=null&&media.size()>0){

                for (MediaBean tmp:media){

                    ImageInfo imageInfo = new ImageInfo();

                    // The full URL becomes the origin and the poster becomes the thumbnail; unlike
                    // AskAdapter, no media type is checked here, so every item is treated as an
                    // image.
                    imageInfo.setOriginUrl(tmp.getUrl());
                    imageInfo.setThumbnailUrl(tmp.getPoster());

                    imageInfoList.add(imageInfo);
                }
            }

            // A new adapter and layout manager are created on every bind, replacing any from the
            // row's previous item.
            Moreimageadapter moreimageadapter =new Moreimageadapter(R.layout.item_locmoreimages,media);
            moreimage.setLayoutManager(ml);
            moreimage.setAdapter(moreimageadapter);

            moreimageadapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    ImageviewLookUtil.goimagelook(mContext,position,imageInfoList);
                }
            });

        }else {
            moreimage.setAdapter(null);
        }

    }
}
