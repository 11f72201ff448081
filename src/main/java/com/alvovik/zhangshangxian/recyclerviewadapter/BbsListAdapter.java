/*
 * Binds thread entries from BbsUserBean to three text views: forum name, title and post date, each
 * copied straight from the bean with no formatting or empty checks.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.BbsUserBean;

import java.util.List;

public class BbsListAdapter extends BaseQuickAdapter<BbsUserBean.ErrmsgBean.ThreadsBean, BaseViewHolder> {


    public BbsListAdapter(int layoutResId, @Nullable List<BbsUserBean.ErrmsgBean.ThreadsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BbsUserBean.ErrmsgBean.ThreadsBean item) {

        helper.setText(R.id.tv_forumname,item.getForumname());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.postdate,item.getPostdate());
    }
}
