/*
 * Lists FenLeiBean.DataBean categories by writing each item's getCname() into the tv_name view of
 * the row layout passed to the constructor; nothing else is bound and no clicks are set up.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.FenLeiBean;

import java.util.List;

public class FenleiAdapter extends BaseQuickAdapter<FenLeiBean.DataBean, BaseViewHolder> {
    public FenleiAdapter(int itemLayoutId, List<FenLeiBean.DataBean> data) {
        super(itemLayoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FenLeiBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getCname());
    }
}
