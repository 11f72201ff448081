/*
 * Lists saved drafts in an adapter whose items can be dragged or swiped through
 * BaseItemDraggableAdapter. Each bind decodes the draft's JSON data into PostBean blocks and
 * summarizes the first block. A non-empty thumbnail path is loaded with Glide after domain is
 * prefixed to it.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.CaoGaoBean;
import com.alvovik.zhangshangxian.beans.PostBean;

import java.util.List;

public class CaoGaoListAdapter extends BaseItemDraggableAdapter<CaoGaoBean,BaseViewHolder>{

    /**
     * Base prefix joined directly to each relative thumbnail path; setdomain replaces it only for
     * rows bound afterwards.
     */
    String domain ="https://files.example/";
    public CaoGaoListAdapter(int layoutResId, @Nullable List<CaoGaoBean> data) {
        super(layoutResId, data);
    }

    public void setdomain(String domain){
        this.domain =domain;
    }

    @Override
    protected void convert(BaseViewHolder helper, CaoGaoBean item) {

        helper.setText(R.id.tv_title,item.getTitle());

        CardView cardview =helper.getView(R.id.cardview);

        String data = item.getData();

        // The data string is read as a JSON array of PostBean, and Gson decodes it again on every
        // bind.
        List<PostBean> list = new Gson().fromJson(data, new TypeToken<List<PostBean>>() {}.getType());

        // A first block with ctype 0 gets the "[图片]" marker before its description; any other
        // ctype shows the description alone.
        if (list.get(0).getCtype() == 0){

            helper.setText(R.id.tv_context,"[图片]"+list.get(0).getDesc());
        }else {
            helper.setText(R.id.tv_context,list.get(0).getDesc());
        }

        if (TextUtils.isEmpty(item.getThumb())){
            cardview.setVisibility(View.GONE);
        }else {
            cardview.setVisibility(View.VISIBLE);

            ImageView image =helper.getView(R.id.image_thumb);

            // Plain concatenation: domain "d/" and thumb "a.jpg" load "d/a.jpg", so the prefix
            // must carry its own trailing slash.
            Glide.with(mContext).load(domain+item.getThumb()).into(image);

        }

    }
}
