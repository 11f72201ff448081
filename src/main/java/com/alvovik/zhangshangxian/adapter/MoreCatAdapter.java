/*
 * Binds each section group to a row with its title and a CatDragGrid set not to drag, filled by a
 * BbsCatMoreAdapter built from that group's data, the argument 1 and the shared handler.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.os.Handler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.BBSSectionParentBean;
import com.alvovik.zhangshangxian.widget.CatDragGrid;

import java.util.List;

/**
 * 更多板块的adapter
 */
public class MoreCatAdapter extends BaseQuickAdapter<BBSSectionParentBean, BaseViewHolder> {
    private Handler handler;
    private Context context;
    private CatDragGrid catmoregridview;
    private BbsCatMoreAdapter bbsCatMoreAdapter;

    public MoreCatAdapter(int layoutResId, List<BBSSectionParentBean> data, Context context, Handler handler) {
        super(layoutResId, data);
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BBSSectionParentBean bBSSectionParentBean) {
        baseViewHolder.setText(R.id.tv_more_cat, bBSSectionParentBean.getSectiontitle());
        // A new inner adapter is made on every bind, so these fields hold only the row bound last.
        bbsCatMoreAdapter = new BbsCatMoreAdapter(context, bBSSectionParentBean.getData(), 1, handler);
        catmoregridview = baseViewHolder.getView(R.id.cdg_more_cat);
        catmoregridview.setDrag(false);
        catmoregridview.setAdapter(bbsCatMoreAdapter);
    }
}
