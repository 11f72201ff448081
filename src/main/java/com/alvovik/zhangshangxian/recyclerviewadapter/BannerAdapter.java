/*
 * Binds banner entries to a title, a subtitle of author name and add time, and a picture that
 * Fresco's SimpleDraweeView loads from the item's litpic string.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.Banens;

import java.util.List;

public class BannerAdapter extends BaseQuickAdapter<Banens.DataBean,BaseViewHolder> {

    private int weight,height;

    public BannerAdapter(int layoutResId, @Nullable List<Banens.DataBean> data,int weight,int height) {
        super(layoutResId, data);
        this.weight =weight;
        this.height =height;
    }

    @Override
    protected void convert(BaseViewHolder helper, Banens.DataBean item) {

        helper.setText(R.id.tv_title,item.getTitle());

        AccountBean account = item.getAccount();

        // Without an account the subtitle is the time alone. With one, name and time are joined by
        // " · ", so name "N" and time "10:00" give "N · 10:00".
        if (account ==null){
            helper.setText(R.id.tv_name,item.getAdd_time());
        }else {
            helper.setText(R.id.tv_name,account.getName()+" · "+item.getAdd_time());
        }

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.image);
        // The litpic string is parsed as is, and the drawee view fetches the image itself.
        simpleDraweeView.setImageURI(Uri.parse(item.getLitpic()));

    }
}
