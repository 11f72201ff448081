/*
 * Binds help-voice feed entries. Each row shows a circular Fresco avatar, the name, the follow
 * state, an auth badge and the rank, then the title and content, an optional linked source card,
 * and a count line that opens sharing. Clicks on the follow buttons go to the base adapter's
 * child-click callback, while avatar, link card and share clicks are handled here. The link card
 * opens one of four article screens according to the source's channel.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.NewImagesActivity;
import com.alvovik.zhangshangxian.activity.NewSpecialActivity;
import com.alvovik.zhangshangxian.activity.NewVedioActivity;
import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.activity.ToutiaoUserActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.HelpVoiceListBean;
import com.alvovik.zhangshangxian.utils.ShareUtil;

import java.util.List;

public class HomeListVoiceAdapter extends BaseQuickAdapter<HelpVoiceListBean.DataBean, BaseViewHolder> {

  /**
   * Reassigned on every bind, so it holds only the avatar of the row bound most recently.
   */
  private SimpleDraweeView useriocn;

  /**
   * Built once and reused for every row. Because round-as-circle is set, the avatar is drawn as a
   * circle.
   */
  private final RoundingParams roundingParams;
  private final ShareUtil shareUtil;

  public HomeListVoiceAdapter(int layoutResId, List<HelpVoiceListBean.DataBean> data) {
    super(layoutResId, data);
    //icon圆形
    roundingParams = RoundingParams.fromCornersRadius(5f);
    roundingParams.setRoundAsCircle(true);

    shareUtil = new ShareUtil();
  }

  @Override
  protected void convert(BaseViewHolder helper, HelpVoiceListBean.DataBean item) {
    AccountBean account = item.getAccount();
    //设置用户头像
    useriocn = helper.getView(R.id.image_useriocn);
    GenericDraweeHierarchy hierarchy = useriocn.getHierarchy();
    // Applied on each bind because recycled views keep their old hierarchy.
    hierarchy.setRoundingParams(roundingParams);
    useriocn.setImageURI(account.getLogo());
    //设置名字等
    helper.setText(R.id.tv_name, account.getName());
    int ishide;
    ishide = item.getIsFollow();
    TextView image_follow = helper.getView(R.id.image_follow);
    TextView image_followed = helper.getView(R.id.image_followed);
    // isFollow 0 shows the follow button and 1 shows the followed one. Any other value leaves both
    // as the recycled row had them.
    if (ishide == 0) {
      image_follow.setVisibility(View.VISIBLE);
      image_followed.setVisibility(View.GONE);
    } else if (ishide == 1) {
      image_follow.setVisibility(View.GONE);
      image_followed.setVisibility(View.VISIBLE);
    }
    // Registers both buttons, so a listener set through the base adapter's item-child-click API
    // receives these clicks with the row position.
    helper.addOnClickListener(R.id.image_follow);
    helper.addOnClickListener(R.id.image_followed);

    // Account type 2 opens UserCenterActivity and any other type opens ToutiaoUserActivity, each
    // with the account objectid as "id". Unlike the help list, this click has no hidden check.
    useriocn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        //头条号收集处带你跳转。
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
    });

    //认证
    int auth_status;
    auth_status = account.getAuth_type();
    // Types 4, 2, 5, and 1 or 3 each show a different small badge. Every other value, including 0,
    // hides the badge.
    ImageView iv = helper.getView(R.id.image_larges);
    if (auth_status == 4) {   //政务
      iv.setVisibility(View.VISIBLE);
      iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_gov_small));
    } else if (auth_status == 2) {  //个人
      iv.setVisibility(View.VISIBLE);
      iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_preson_small));

    } else if (auth_status == 5) {    //记者
      iv.setVisibility(View.VISIBLE);
      iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_newsman_small));

    } else if (auth_status == 1 || auth_status == 3) {   //企业
      iv.setVisibility(View.VISIBLE);
      iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_offical_small));

    } else {  //不认证
      iv.setVisibility(View.GONE);

    }
    //等级
    TextView tv_time = helper.getView(R.id.tv_time);
    // The rank is shown in the view whose id is tv_time. A null or empty rank hides it.
    String rank = account.getRank();
    if (TextUtils.isEmpty(rank)) {
      tv_time.setVisibility(View.GONE);
    } else {
      tv_time.setVisibility(View.VISIBLE);
      tv_time.setText(rank);
    }
    //标题内容
    TextView tv_title = helper.getView(R.id.tv_title);
    TextView tv_content = helper.getView(R.id.tv_content);
    String title = item.getTitle();
    String content = item.getContent();
    // Title and content are hidden independently, so a row can show either one, both, or neither.
    if (!TextUtils.isEmpty(title)) {
      tv_title.setText(title);
      tv_title.setVisibility(View.VISIBLE);
    } else {
      tv_title.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(content)) {
      tv_content.setText(content);
      tv_content.setVisibility(View.VISIBLE);
    } else {
      tv_content.setVisibility(View.GONE);
    }


    //底部跳转
    HelpVoiceListBean.DataBean.FromDataBean from_data = item.getFrom_data();
    LinearLayout view_addlink = helper.getView(R.id.view_addlink);
    TextView tv_fromtitle = helper.getView(R.id.tv_fromtitle);
    ImageView image_fromimage = helper.getView(R.id.image_fromimage);
    // A null source hides the whole link card. Otherwise its title is set, and the thumbnail
    // appears only when litpic is not empty.
    if (from_data != null) {
      view_addlink.setVisibility(View.VISIBLE);
      tv_fromtitle.setText(from_data.getTitle());
      String litpic = from_data.getLitpic();
      if (!TextUtils.isEmpty(litpic)) {
        image_fromimage.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(litpic).into(image_fromimage);
      } else {
        image_fromimage.setVisibility(View.GONE);
      }

      view_addlink.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          int channel = from_data.getChannel();
          // Channels 2, 3 and 4 pass only the aid. Channel 1 also passes the channel and passes
          // litpic under "shareurl". Any other channel does nothing.
          switch (channel) {

            case 2:
              Intent intent_img = new Intent(mContext, NewImagesActivity.class);
              intent_img.putExtra("aid", from_data.getAid());
              mContext.startActivity(intent_img);

              break;
            case 3:
              Intent intent_video = new Intent(mContext, NewVedioActivity.class);
              intent_video.putExtra("aid", from_data.getAid());
              mContext.startActivity(intent_video);

              break;
            case 4:
              Intent intent_special = new Intent(mContext, NewSpecialActivity.class);
              intent_special.putExtra("aid", from_data.getAid());
              mContext.startActivity(intent_special);

              break;
            case 1:
              Intent intent = new Intent(mContext, NewsAtlasActivity.class);
              intent.putExtra("aid", from_data.getAid());
              intent.putExtra("channel", from_data.getChannel());
              intent.putExtra("shareurl", from_data.getLitpic());
              mContext.startActivity(intent);
              break;

          }
        }
      });

    } else {
      view_addlink.setVisibility(View.GONE);
    }


    // Uses the same format as the help list, where counts of zero or less are dropped: views 0 and
    // comments 3 give "阅读 · 3评论 · 分享".
    int viewcount = item.getViewCount();
    int commentcount = item.getCommentCount();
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

    //分享
    helper.getView(R.id.tv_count).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        HelpVoiceListBean.DataBean.ShareDataBean shareData = item.getShareData();
        // Passes the entry's objectid, together with the title, description and image from its
        // share data.
        shareUtil.showShareDialog(null,
                mContext,
                3,
                20,
                item.getObjectid(),
                "",
                shareData.getTitle(),
                shareData.getDesc(),
                shareData.getImg(), -1, null);

      }
    });


  }
}
