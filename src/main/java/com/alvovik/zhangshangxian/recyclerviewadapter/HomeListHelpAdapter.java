/*
 * Binds help posts in three layouts chosen by each bean's item type: no picture, one picture, or
 * up to three pictures. All layouts share a header with title, avatar and name, the description, a
 * read and comment count line that doubles as the share button, and a step label whose background
 * depends on its text. Clicking the avatar opens one of two profile screens by account type,
 * unless the post is hidden.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.ToutiaoUserActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.beans.HelpInfoBean;
import com.alvovik.zhangshangxian.utils.ShareUtil;

import java.util.List;

public class HomeListHelpAdapter extends BaseMultiItemQuickAdapter<HelpInfoBean, BaseViewHolder> {


  /**
   * One instance is created per adapter and shared by the share click of every row.
   */
  private final ShareUtil shareUtil;

  public HomeListHelpAdapter(List<HelpInfoBean> list) {
    super(list);
    // The base adapter picks the layout from item.getItemType(), so item types 0, 1 and 2 map to
    // these three layouts.
    addItemType(0, R.layout.item_help_nopic);
    addItemType(1, R.layout.item_help_onepic);
    addItemType(2, R.layout.item_help_morepic);
    shareUtil = new ShareUtil();

  }

  @Override
  protected void convert(BaseViewHolder helper, HelpInfoBean item) {

    helper.setText(R.id.help_title, item.getTitle());


    Glide.with(mContext).load(item.getAccount().getAvatar()).into((ImageView) helper.getView(R.id.image_user));
    helper.setText(R.id.user_name, item.getAccount().getName());
    //给头像设置点击事件
    helper.getView(R.id.image_user).setOnClickListener(new View.OnClickListener() {
      // A post with isHidden equal to 1 ignores the click. Otherwise account type 2 opens
      // UserCenterActivity and every other type opens ToutiaoUserActivity, each passed the account
      // objectid as "id".
      @Override
      public void onClick(View v) {

        //头条号帖子，普通帖子跳转。  用户和头条号
        if (item.getIsHidden() != 1) {
          if (item.getAccount().getType() == 2) {
            Intent intent = new Intent(mContext, UserCenterActivity.class);
            intent.putExtra("id", item.getAccount().getObjectid());
            mContext.startActivity(intent);
          } else {
            Intent intent = new Intent(mContext, ToutiaoUserActivity.class);
            intent.putExtra("id", item.getAccount().getObjectid());
            mContext.startActivity(intent);
          }
        }

      }
    });

    TextView textView = helper.getView(R.id.tv_context);
    String abstract_content = item.getDesc();
    if (!TextUtils.isEmpty(abstract_content)) {
      textView.setText(abstract_content);
      textView.setVisibility(View.VISIBLE);
    } else {
      textView.setVisibility(View.GONE);
    }

    TextView tv_status = helper.getView(R.id.tv_status);
    int viewcount = item.getViewcount();
    int commentcount = item.getCommentcount();
    // A count of zero or less adds no number, so views 12 and comments 0 give "12阅读 · 评论 · 分享".
    String tv_count = "";
    if (viewcount > 0) {
      tv_count = tv_count + viewcount;
    } else {
      tv_count = tv_count + "";
    }
    tv_count = tv_count + "阅读 · ";
    if (commentcount > 0) {
      tv_count = tv_count + commentcount;
    } else {
      tv_count = tv_count + "";
    }
    tv_count = tv_count + "评论 · 分享";
    helper.setText(R.id.tv_count, tv_count);
    int itemtype = item.getItemType();
    int type = item.getType();
    // Type 1 loads the first media poster, and the play overlay shows only for post type 3.
    if (itemtype == 1) {
      ImageView image_cover_1 = helper.getView(R.id.image_1);

      Glide.with(mContext).load(item.getMedia().get(0).getPoster()).into(image_cover_1);
      ImageView image_play = helper.getView(R.id.image_play);
      if (type == 3) {
        image_play.setVisibility(View.VISIBLE);
      } else {
        image_play.setVisibility(View.GONE);
      }

    } else if (itemtype == 2) {
      ImageView image_cover_3 = helper.getView(R.id.image_3);
      // Despite the local names, media 0 goes into R.id.image_1 and media 1 into R.id.image_2. The
      // third slot is set INVISIBLE rather than GONE, so it keeps its space when there are only
      // two items.
      ImageView image_cover_2 = helper.getView(R.id.image_1);
      ImageView image_cover_1 = helper.getView(R.id.image_2);

      Glide.with(mContext).load(item.getMedia().get(0).getPoster()).into(image_cover_2);
      Glide.with(mContext).load(item.getMedia().get(1).getPoster()).into(image_cover_1);
      if (item.getMedia().size() == 2) {   //这里 需要隐藏3
        image_cover_3.setVisibility(View.INVISIBLE);
      } else {
        image_cover_3.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(item.getMedia().get(2).getPoster()).into(image_cover_3);
      }
    }

    item.getStep();
    String stepword = item.getStepWord();
    // A null or empty step word hides the label. Each of the four known words picks its own
    // background drawable, and any other word keeps the background the recycled view already had.
    if (TextUtils.isEmpty(stepword)) {
      tv_status.setVisibility(View.GONE);
    } else {
      tv_status.setVisibility(View.VISIBLE);
      tv_status.setText(stepword);
      if (stepword.equals("新线索")) {
        tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_3_colorff1919));
      } else if (stepword.equals("已回函")) {
        tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_3_color742de4));
      } else if (stepword.equals("已关注")) {
        tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_3_color1a9afd));
      } else if (stepword.equals("已完结")) {
        tv_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_3_color12d0a0));
      }

    }

    //分享相关
    helper.getView(R.id.tv_count).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The share dialog gets the post id plus the title, description and image from the bean's
        // share data, with fixed values for the other arguments.
        HelpInfoBean.ShareDataBean shareData = item.getShareData();

        shareUtil.showShareDialog(null,
                mContext,
                3,
                20,
                item.getId(),
                "",
                shareData.getTitle(),
                shareData.getDesc(),
                shareData.getImg(), -1, null);

      }
    });


  }


}
