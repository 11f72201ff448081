/*
 * Binds a draggable grid of image paths for a post: each cell loads its path with Glide and shows
 * a delete button whose taps go to the adapter's child-click listener. Cells at position 9 or
 * later are hidden, so at most nine show, and after setimage() the last entry in the data list is
 * drawn as an add-photo icon instead of being loaded.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.utils.FileUtil;

import java.util.List;

public class PostImageAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {

    private final RequestOptions options;
    private boolean istrue = false;

    /**
     * Only switch for the placeholder mode; nothing shown here sets it back to false.
     */
    public void setimage() {
        istrue = true;
    }

    {
        options = RequestOptions.bitmapTransform(new RoundedCorners(6));

    }
    public PostImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getPosition();
        List<String> data = getData();

        View delet = helper.getView(R.id.image_dele);
        ImageView imageView = helper.getView(R.id.post_image);


        // Example: with ten paths, position 9 hides both views, while positions 0 to 8 show.
        if(position >= 9){
            delet.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }else {
            imageView.setVisibility(View.VISIBLE);
        }


        // the last slot shows the "add photo" placeholder
        if(istrue){
            if(position == data.size()-1){
                delet.setVisibility(View.GONE);

                    Glide.with(mContext).load(R.drawable.icon_post_photo).into(imageView);
                }else {
                    delet.setVisibility(position >= 9 ? View.GONE : View.VISIBLE);

                    Glide.with(mContext).load(item).into(imageView);
                    FileUtil.readPictureDegree(item);
                }
            }else{
                delet.setVisibility(position >= 9 ? View.GONE : View.VISIBLE);

                Glide.with(mContext).load(item).into(imageView);
                FileUtil.readPictureDegree(item);
            }

        // Registers the delete view so its taps reach the child-click listener with this cell's
        // position.
        helper.addOnClickListener(R.id.image_dele);
    }
}
