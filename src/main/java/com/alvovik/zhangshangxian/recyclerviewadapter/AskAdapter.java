/*
 * Binds a question row: its text, a reply area, a horizontal strip of attachments and a nested
 * list of follow-up questions drawn by AddAskAdapter. Attachment clicks branch on media type:
 * other types open the shared viewer at the clicked index, while type "2" starts VedioDestActivity
 * with the media URL. The isauth flag, set through setisAuth, decides whether the reply area is
 * shown on every row. Taps on tv_ask are registered as child clicks, so the host handles them.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Intent;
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
import com.alvovik.zhangshangxian.activity.VedioDestActivity;
import com.alvovik.zhangshangxian.beans.AskBean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.QuestionBean;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;

import java.util.ArrayList;
import java.util.List;

public class AskAdapter extends BaseQuickAdapter<QuestionBean.DataBean,BaseViewHolder> {

    /**
     * Defaults to 1, which keeps the reply area visible; only the value 2 hides it.
     */
    private int isauth =1;
    public AskAdapter(int layoutResId, @Nullable List<QuestionBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the flag without refreshing the list, so rows already on screen keep their old state
     * until they are bound again.
     */
    public void setisAuth(int tmp){

        this.isauth =tmp;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean.DataBean item) {

        TextView tv_quiz =helper.getView(R.id.tv_quiz);

        String content =item.getContent();
        if (!TextUtils.isEmpty(content)){

            tv_quiz.setText(content);
            tv_quiz.setVisibility(View.VISIBLE);
        }else {
            tv_quiz.setVisibility(View.GONE);
        }

        View ask =helper.getView(R.id.ly_ask);
        if (isauth ==2){
            ask.setVisibility(View.GONE);

        }else {

            ask.setVisibility(View.VISIBLE);
        }

        RecyclerView moreimage =helper.getView(R.id.image_more);
        final List<MediaBean> media =item.getMedia();

        if (media!=null&&media.size()>0){

            moreimage.setVisibility(View.VISIBLE);

            LinearLayoutManager ml =new LinearLayoutManager(mContext);
            ml.setOrientation(LinearLayoutManager.HORIZONTAL);

            final List<ImageInfo> imageInfoList =new ArrayList<>();
            // Each media item adds exactly one ImageInfo in either branch, so positions in
            // imageInfoList match positions in media and in the strip.
            if (media!=null&&media.size()>0){

                for (MediaBean tmp:media){
                    if (!tmp.getType().equals("2")){

                        ImageInfo info =new ImageInfo();
                        info.setOriginUrl(tmp.getUrl());
                        info.setThumbnailUrl(tmp.getPoster());

                        imageInfoList.add(info);
                    }else {

                        // videos are previewed by their poster image
                        ImageInfo info =new ImageInfo();
                        info.setOriginUrl(tmp.getPoster());
                        info.setThumbnailUrl(tmp.getPoster());

                        imageInfoList.add(info);
                    }

                }
            }

            Moreimageadapter moreimageadapter =new Moreimageadapter(R.layout.item_locmoreimages,media);
            moreimage.setLayoutManager(ml);
            moreimage.setAdapter(moreimageadapter);

            moreimageadapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // The position comes from the strip, whose data is this same media list, so it
                    // also indexes imageInfoList for the viewer.
                    MediaBean tmp =media.get(position);

                    if (!tmp.getType().equals("2")){
                        ImageviewLookUtil.goimagelook(mContext,position,imageInfoList);
                    }else {
                        Intent ins =new Intent(mContext,VedioDestActivity.class);
                        ins.putExtra("url",tmp.getUrl());
                        mContext.startActivity(ins);
                    }

                }
            });
        }else {

            moreimage.setVisibility(View.GONE);
        }


        // Every bind builds a new AddAskAdapter over this question's follow-ups, replacing
        // whatever the reused row showed.
        RecyclerView addask =helper.getView(R.id.add_ask);
        List<AskBean> ask1 = item.getAsk();

        AddAskAdapter ask2 =new AddAskAdapter(R.layout.item_addask,ask1);
        addask.setLayoutManager(new LinearLayoutManager(mContext));
        addask.setAdapter(ask2);

        // The tap is delivered to the host's OnItemChildClickListener rather than handled in this
        // adapter.
        helper.addOnClickListener(R.id.tv_ask);

    }

}
