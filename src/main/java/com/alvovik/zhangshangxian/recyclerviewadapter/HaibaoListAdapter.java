/*
 * Shows poster template thumbnails with a single selected row, whose index is kept in the public
 * postion field. The row whose adapter position equals that index shows the select and ok
 * overlays, and every other row hides them.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.NewHaibaoBean;

import java.util.List;

public class HaibaoListAdapter extends BaseQuickAdapter<NewHaibaoBean, BaseViewHolder> {
  /**
   * Starts at 0, so the first row is marked selected before any call to setselect.
   */
  public int postion = 0;

  public HaibaoListAdapter(int layoutResId, List<NewHaibaoBean> dataList) {
    super(layoutResId, dataList);
  }


  @Override
  protected void convert(BaseViewHolder helper, NewHaibaoBean item) {
    ImageView imageView = helper.getView(R.id.image);
    Glide.with(mContext).load(item.getExample()).into(imageView);
    int adapterPosition = helper.getAdapterPosition();
    ImageView imageView_select = helper.getView(R.id.image_select);
    ImageView imageView_ok = helper.getView(R.id.image_ok);

    if (adapterPosition == postion) {
      imageView_select.setVisibility(View.VISIBLE);
      imageView_ok.setVisibility(View.VISIBLE);
    } else {
      imageView_select.setVisibility(View.GONE);
      imageView_ok.setVisibility(View.GONE);
    }

  }

  /**
   * Refreshes every row so that both the old and the new selection rebind. For example,
   * setselect(2) hides the overlays on row 0 and shows them on row 2.
   */
  public void  setselect(int postion){
    this.postion=postion;
    notifyDataSetChanged();
  }

  public int getPostion() {
    return postion;
  }
}
