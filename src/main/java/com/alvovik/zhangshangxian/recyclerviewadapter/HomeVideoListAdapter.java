/*
 * Binds a home feed row that carries a video player. Rows on channel 5 show the ad header and hide
 * the author bar; all others show author, like and comment counts and register taps. Every row, ad
 * or not, then sets up a JZVideoPlayerStandard from the first media entry, sizes it to the screen
 * width minus 32dp at 16:9, and loads its cover. Static player settings are written on each bind,
 * so they apply to every player in the app.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.manager.AppInfo;
import com.alvovik.zhangshangxian.manager.DownloadManager;
import com.alvovik.zhangshangxian.utils.ScreenUtil;

import java.util.List;

public class HomeVideoListAdapter extends BaseQuickAdapter<HomeListitemInfo, BaseViewHolder> {
    private int mCurrentState;  //当前任务的状态
    private float mProgress; //当前任务的进度

    private DownloadManager mDownloadManager;

    private AppInfo mAppInfo;




    public HomeVideoListAdapter(int layoutResId, List<HomeListitemInfo> data) {
        super(layoutResId, data);
    }


   public Handler handler;

    public void sethandle(Handler handler) {
        this.handler = handler;
    }

    public static final String TAG = "HomeVideoListAdapter";

    @Override
    protected void convert(final BaseViewHolder helper, final HomeListitemInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        View bottom=helper.getView(R.id.voideo_bottom);
        View top=helper.getView(R.id.relat_ad);
        ImageView gg=helper.getView(R.id.video_item_image);
        // Channel 5 is the ad case noted by the inline comment. Ad rows skip the author, count and
        // like views entirely.
        if (item.getChannel()==5){//广告
            bottom.setVisibility(View.GONE);
            top.setVisibility(View.VISIBLE);
        }else {
            bottom.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
            // Name and avatar come from the account; without one they are cleared to the defaults.
            if (item.getAccount() != null) {
                helper.setText(R.id.tv_time, item.getAccount().getName());

                //用户头像
                Glide.with(mContext)
                        .load(item.getAccount().getLogo())
                        .thumbnail(Glide.with(mContext).load(R.drawable.icon_user_defaultavatar))
                        .into((ImageView) helper.getView(R.id.image_user));
            } else {
                helper.setText(R.id.tv_time, "");
                Glide.with(mContext)
                        .load(R.drawable.icon_user_defaultavatar)
                        .into((ImageView) helper.getView(R.id.image_user));
            }

            //点赞数量
            int zannumber= item.getZancount();
            TextView zan=helper.getView(R.id.tv_zannumber);
            // Zero counts show an empty label instead of "0", and the comment count below follows
            // the same rule.
            if (zannumber==0){
                zan.setText("");
            }else {
                zan.setText(""+zannumber);
            }

            //评论数量
            int commentnumber= item.getCommentcount();
            if (commentnumber==0){
                helper.setText(R.id.tv_commmentnumber,"");
            }else {
                helper.setText(R.id.tv_commmentnumber,""+commentnumber);
            }

            int isZan = item.getIszan();
            ImageView image_zan= (ImageView) helper.getView(R.id.image_zan);
            if (item.getIszan()==0){
                image_zan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_zan));
            }else if (item.getIszan()==1){
                image_zan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_zan_red));
            }

            // Both taps reach the adapter's child-click listener with this row's position; ad rows
            // register neither.
            helper.addOnClickListener(R.id.ly_zan);
            helper.addOnClickListener(R.id.image_share);
        }



        JZVideoPlayerStandard jzVideoPlayerStandard = helper.getView(R.id.video_item_player);
        jzVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) jzVideoPlayerStandard.getLayoutParams();
        // Requires a non-empty media list. The aid is passed as the player's title object.
        jzVideoPlayerStandard.setUp(item.getMedia().get(0).getUrl()
                , 0, item.getAid(), "3");
        jzVideoPlayerStandard.titleTextView.setVisibility(View.GONE);

        // This static field is global, so landscape fullscreen holds for every player, not just
        // this row.
        JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        videoParams.width = ScreenUtil.getScreenWidth(mContext)-ScreenUtil.dp2px(mContext,32);
        // Integer division truncates before the multiply. On a 1080px screen where 32dp is 96px,
        // the width is 984, and the height is 984/16=61, times 9, giving 549.
        videoParams.height = (ScreenUtil.getScreenWidth(mContext)-ScreenUtil.dp2px(mContext,32))/16*9;
        JZVideoPlayer.setVideoImageDisplayType(0);
        // A non-empty litpic wins over the media poster as the cover.
        if (!TextUtils.isEmpty(item.getLitpic()))
            Glide.with(mContext).load(item.getLitpic()).into(jzVideoPlayerStandard.thumbImageView);
        else
            Glide.with(mContext).load(item.getMedia().get(0).getPoster()).into(jzVideoPlayerStandard.thumbImageView);

        // The edited params are set back so the player lays out at the computed size.
        jzVideoPlayerStandard.setLayoutParams(videoParams);
    }






}
