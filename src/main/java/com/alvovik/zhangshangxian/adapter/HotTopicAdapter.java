/*
 * Binds hot-topic items to a layout supplied by the caller, putting each item's image and name
 * into the image_view and text_title views through BaseQuickAdapter's convert callback.
 */
package com.alvovik.zhangshangxian.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.HotThemeData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;

import java.util.List;

public class HotTopicAdapter extends BaseQuickAdapter<HotThemeData, BaseViewHolder> {
    private List<HotThemeData> datas;

    public HotTopicAdapter(int layoutResId, List<HotThemeData> datas) {
        super(layoutResId, datas);
        // The same list object is passed to the base adapter, so both references see the same
        // changes.
        this.datas = datas;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotThemeData item) {
        // Null display options are passed, so this adapter sets no placeholder of its own.
        ImageLoadTypeUtil.displayImage(item.getImage(), (ImageView) helper.getView(R.id.image_view), null);
        helper.setText(R.id.text_title, item.getName());
    }
}
