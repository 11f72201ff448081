/*
 * Binds hot-help entries in one of two layouts, chosen by item type: type 0 inflates
 * item_tophothelp and type 1 inflates item_hothelpmore. Only type 0 rows are filled with data: the
 * number shows getHot(), coloured by its value, and the title shows the topic.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.HotHelpBean;

import java.util.List;

public class TophelpAdapter extends BaseMultiItemQuickAdapter<HotHelpBean.DataBean,BaseViewHolder> {
    public TophelpAdapter(List<HotHelpBean.DataBean> data) {
        super(data);
        // These type keys must match what getItemType() returns on each DataBean, or the adapter
        // cannot pick a layout.
        addItemType(0,R.layout.item_tophothelp);
        addItemType(1, R.layout.item_hothelpmore);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotHelpBean.DataBean item) {
        if (item.getItemType() == 0){
          TextView textView=helper.getView(R.id.tv_number);
            String hot=item.getHot();
            // "1", "2" and "3" each get their own colour, and any other value, for example "7",
            // gets color_a2a6a8. getHot() must not be null, because equals is called on it.
            if (hot.equals("1")){
                textView.setTextColor(mContext.getResources().getColor(R.color.color_ff3829));
            }else if (hot.equals("2")){
                textView.setTextColor(mContext.getResources().getColor(R.color.color_ffa329));
            }else if(hot.equals("3")){
                textView.setTextColor(mContext.getResources().getColor(R.color.color_ffd82a));
            }else {
                textView.setTextColor(mContext.getResources().getColor(R.color.color_a2a6a8));
            }
         helper.setText(R.id.tv_number,item.getHot());
         helper.setText(R.id.tv_title,item.getTopic());
        }
    }
}
