/*
 * Binds one short-video feed entry to a card: the first media entry sets the cover height and
 * image, the account supplies avatar and name, and the like count and state fill the footer.
 * BaseQuickAdapter calls convert for each visible row with a recycled holder, so every view
 * touched here is reset on each bind. Taps on the like icon go to the adapter's child-click
 * listener rather than being handled here.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.MiniViDeoListBean;
import com.alvovik.zhangshangxian.utils.ScreenUtil;

import java.util.List;

public class HomeShortVideoAdapter extends BaseQuickAdapter<MiniViDeoListBean.DataBean, BaseViewHolder> {


    public HomeShortVideoAdapter(int layoutResId, List<MiniViDeoListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MiniViDeoListBean.DataBean item) {
        ImageView image= (ImageView) helper.getView(R.id.image_view);

        //设置高度
        int height=item.getMedia().get(0).getPheight();
        ViewGroup.LayoutParams layoutParams=image.getLayoutParams();
        if (height!=0) {
            layoutParams.height = ScreenUtil.dp2px(mContext, height);
        }else {
            layoutParams.height = ScreenUtil.dp2px(mContext, 230);
        }
        // Setting the params again makes the recycled view lay out with this row's height.
        image.setLayoutParams(layoutParams);

        // Without a poster, the media URL itself is loaded. Only the poster path gets the
        // pictures_no thumbnail while loading.
        if (TextUtils.isEmpty(item.getMedia().get(0).getPoster())) {
            Glide.with(mContext)
                    .load(item.getMedia().get(0).getUrl())
                    .into(image);
        }else {
            Glide.with(mContext)
                    .load(item.getMedia().get(0).getPoster())
                    .thumbnail(Glide.with(mContext).load(R.drawable.pictures_no))
                    .into(image);
        }

        AccountBean account=item.getAccount();
        //用户头像
        Glide.with(mContext)
                .load(account.getLogo())
                .thumbnail(Glide.with(mContext).load(R.drawable.icon_user_defaultavatar))
                .into((ImageView) helper.getView(R.id.user_icon));
        //昵称
        helper.setText(R.id.tv_name, account.getName());

        helper.setText(R.id.tv_zannumber,""+item.getZancount());
        ImageView zan_image=helper.getView(R.id.image_zan);
        // Any nonzero iszan shows the red icon, so 1 and 2 both read as liked.
        if (item.getIszan()==0){
            zan_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_near_zan));
        }else {
            zan_image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_near_zan_red));
        }
        helper.setText(R.id.tv_title, item.getContent());

        helper.addOnClickListener(R.id.image_zan);
    }
}
