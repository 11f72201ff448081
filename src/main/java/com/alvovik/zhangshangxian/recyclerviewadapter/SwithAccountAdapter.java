/*
 * Binds a list of UserData accounts into rows that show the avatar, the username and a checkmark
 * image. The checkmark goes to the account whose uid matches TouTiaoApplication.getUser_2() until
 * setpostion is called; after that it goes to the row at that position. convert reads mpostion
 * only when rows are rebound, so a caller that changes the marked row must call setpostion and
 * then refresh the adapter.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.UserData;

import java.util.List;

public class SwithAccountAdapter extends BaseQuickAdapter<UserData, BaseViewHolder> {

    /**
     * -1 means no row has been picked yet, so convert falls back to comparing each item's uid with
     * the current user's uid.
     */
    private int mpostion=-1;
    public SwithAccountAdapter(int layoutResId, List<UserData> data) {
        super(layoutResId, data);
    }


    public void setpostion(int postion) {
        this.mpostion=postion;
    }
    @Override
    protected void convert(BaseViewHolder helper, UserData item) {
        // While the avatar URL loads, Glide shows the default avatar drawable as a thumbnail.
        Glide.with(mContext).load(item.getAvatar()).thumbnail(Glide.with(mContext).load(R.drawable.icon_user_defaultavatar)).into((ImageView)helper.getView(R.id.image_user));
        helper.setText(R.id.tv_username,item.getUsername());
        ImageView imageView=helper.getView(R.id.image_ok);
        if (mpostion == -1) {
            if (item.getUid().equals(TouTiaoApplication.getUser_2().getUid())){
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.GONE);
            }
        }else {
            // The stored index is compared with the holder's position. For example, with mpostion
            // 2 only the row at position 2 shows the checkmark, and every other bound row hides
            // it.
            if (mpostion!= helper.getPosition()){
                imageView.setVisibility(View.GONE);
            }else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
