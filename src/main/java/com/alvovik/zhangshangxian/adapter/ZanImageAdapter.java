/*
 * Shows one avatar per UserData in a BaseQuickAdapter list. Each avatar is loaded into the
 * image_zan view with an option set built once in the constructor. Only the avatar is read from
 * each item, and no clicks are registered.
 */
package com.alvovik.zhangshangxian.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.UserData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 点赞数的图片
 */

public class ZanImageAdapter extends BaseQuickAdapter<UserData, BaseViewHolder> {

    private DisplayImageOptions optionsUser;

    public ZanImageAdapter(int layoutResId, List<UserData> data) {
        super(layoutResId, data);
        optionsUser= ImageUtil.userImageOption();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserData item) {
        ImageView imageView=helper.getView(R.id.image_zan);
        ImageLoadTypeUtil.displayImage(item.getAvatar(),imageView,optionsUser);
    }
}
