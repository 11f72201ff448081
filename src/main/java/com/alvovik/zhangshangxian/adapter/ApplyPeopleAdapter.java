/*
 * Fills each applicant row with the name, a count such as "(3人)" built from getNum, and an avatar
 * loaded through ImageLoadTypeUtil without display options. BaseQuickAdapter supplies the holder
 * and calls convert once per item.
 */
package com.alvovik.zhangshangxian.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.AppalypeopleBean;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;

import java.util.List;

public class ApplyPeopleAdapter extends BaseQuickAdapter<AppalypeopleBean.AppalypeopleData,BaseViewHolder> {

    public ApplyPeopleAdapter(int layoutResId, List<AppalypeopleBean.AppalypeopleData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppalypeopleBean.AppalypeopleData item) {
        helper.setText(R.id.tv_name,item.getUsername())
                .setText(R.id.tv_number,"("+item.getNum()+"人)");
        ImageLoadTypeUtil.displayImage(item.getAvatar(), ((ImageView) helper.getView(R.id.imag_avatar)),null);
    }
}
