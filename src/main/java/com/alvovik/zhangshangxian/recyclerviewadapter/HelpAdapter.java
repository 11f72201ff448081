/*
 * Binds complaint entries: the poster's avatar and name, a status label with its own text and
 * color, optional content text, and the creation time.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HomeListitemInfo, BaseViewHolder> {


  public HelpAdapter(int layoutResId,
                     List<HomeListitemInfo> data) {
    super(layoutResId, data);
  }

  /**
   * The avatar request uses the default-avatar drawable as its thumbnail, which shows until the
   * account logo loads.
   */
  @Override
  protected void convert(BaseViewHolder helper,
                         HomeListitemInfo item) {

    //icon
    Glide.with(mContext).load(item.getAccount().getLogo())
            .thumbnail(Glide.with(mContext).load(R.drawable.icon_user_defaultavatar))
            .into((ImageView) helper.getView(R.id.image_user));
    //name
    helper.setText(R.id.tv_name, item.getAccount().getName());
    //投诉状态

    int type = item.getReporterStatus();
    // Status codes 0, 1 and 99 each set a label and a parsed hex color. Any other code leaves the
    // text and color that the recycled view already had.
    TextView tv = helper.getView(R.id.tv_reporterStatus);

    if (type == 0) {
      tv.setText("待处理");
      tv.setTextColor(Color.parseColor("#ED3B2E"));
    } else if (type == 1) {
      tv.setText("已接受");
      tv.setTextColor(Color.parseColor("#0098F7"));
    } else if (type == 99) {
      tv.setText("已完成");
      tv.setTextColor(Color.parseColor("#AEAEAE"));
    }


    String content = item.getContent();
    TextView tv_context = helper.getView(R.id.tv_context);
    // Both null and empty content hide the view, so posts without text keep no blank line.
    if (!TextUtils.isEmpty(content)) {
      tv_context.setVisibility(View.VISIBLE);
      tv_context.setText(content);
    } else {
      tv_context.setVisibility(View.GONE);
    }

    helper.setText(R.id.tv_time, item.getCreattime());

  }
}
