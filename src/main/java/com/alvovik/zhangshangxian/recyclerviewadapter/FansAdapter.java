/*
 * Binds one user row in a fan list: a circular avatar, display name, follow button, verification
 * badge and a one-line subtitle. Each of these is chosen by a fallback chain over the account's
 * fields. The follow button is hidden on the signed-in user's own row, and its taps go to the
 * adapter's child-click listener. A tap on the avatar opens one of two profile activities with the
 * account's objectid.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.ToutiaoUserActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.AccountBean;

import java.util.List;

/**
 * 粉丝用户adapter
 */
public class FansAdapter extends BaseQuickAdapter<AccountBean, BaseViewHolder> {
    /**
     * One instance is shared by every row. setRoundAsCircle(true) in the constructor makes the
     * avatars circular, so the 5f corner radius does not shape them.
     */
    private final RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);

    public FansAdapter(int itemLayoutId, List<AccountBean> data) {
        super(itemLayoutId, data);
        roundingParams.setRoundAsCircle(true);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AccountBean item) {
        SimpleDraweeView userface = helper.getView(R.id.image_useriocn);
        userface.getHierarchy().setRoundingParams(roundingParams);

        // Uses logo first and falls back to avatar when logo is null or empty.
        if (!TextUtils.isEmpty(item.getLogo())) {
            userface.setImageURI(item.getLogo());
        } else {
            userface.setImageURI(item.getAvatar());
        }

        String top_name = item.getTop_name();
        String nickname = item.getNickname();

        // The name is taken from top_name first, then nickname, then name.
        if (!TextUtils.isEmpty(top_name)) {
            helper.setText(R.id.tv_name, item.getTop_name());
        } else if (!TextUtils.isEmpty(nickname)) {
            helper.setText(R.id.tv_name, nickname);
        } else {
            helper.setText(R.id.tv_name, item.getName());
        }

        //是否关注
        ImageView imageFollow = helper.getView(R.id.image_follow);

        //如果等于自己
        if (item.getObjectid().equals(TouTiaoApplication.getUser_2().getUid())) {
            // A row whose objectid equals the uid from TouTiaoApplication.getUser_2() gets no
            // follow button.
            imageFollow.setVisibility(View.GONE);
        } else {
            imageFollow.setVisibility(View.VISIBLE);
            int isfollow = item.getIsfollow();
            int state = item.getState();

            // An isfollow of 1, or else a state of 1, shows the followed button; everything else
            // shows follow. For example, isfollow 2 with state 1 shows followed, and isfollow 0
            // with state 2 shows follow.
            if (isfollow == 1) {
                imageFollow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_followed));
            } else if (isfollow == 0 && state == 0) {
                imageFollow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_follow));
            } else if (state == 1) {
                imageFollow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_followed));
            } else {
                imageFollow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_follow));
            }
        }
        // Registered even when the button is hidden; taps go to the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.image_follow);

        //加V
        int auth_type = item.getAuth_type();
        ImageView image_large = helper.getView(R.id.image_large);
        // The badge is chosen by auth_type: 4 uses the government icon, 2 the personal one, 5 the
        // news one, and 1 or 3 the official one. Any other value hides it.
        if (auth_type == 4) {
            image_large.setVisibility(View.VISIBLE);
            image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_gov_large));
        } else if (auth_type == 2) {
            image_large.setVisibility(View.VISIBLE);
            image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_preson_large));
        } else if (auth_type == 5) {
            image_large.setVisibility(View.VISIBLE);
            image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_newsman_large));
        } else if (auth_type == 1 || auth_type == 3) {
            image_large.setVisibility(View.VISIBLE);
            image_large.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_offical_large));
        } else {
            image_large.setVisibility(View.GONE);
        }

        String rank = item.getRank();
        String desc = item.getDesc();
        String signature = item.getSignature();

        TextView tvRank = helper.getView(R.id.tv_rank);
        // The subtitle takes the first non-empty of rank, desc and signature, and the view is
        // hidden when all three are empty.
        if (!TextUtils.isEmpty(rank)) {
            tvRank.setVisibility(View.VISIBLE);
            tvRank.setText(rank);
        } else if (!TextUtils.isEmpty(desc)) {
            tvRank.setVisibility(View.VISIBLE);
            tvRank.setText(desc);
        } else if (!TextUtils.isEmpty(signature)) {
            tvRank.setVisibility(View.VISIBLE);
            tvRank.setText(signature);
        } else {
            tvRank.setVisibility(View.GONE);
        }

        userface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Channel 17 opens UserCenterActivity and channel 18 opens ToutiaoUserActivity.
                // Any other channel decides by type: 2 opens UserCenterActivity and every other
                // value opens ToutiaoUserActivity.
                if (item.getChannel() == 17) {
                    Intent intent = new Intent(mContext, UserCenterActivity.class);
                    intent.putExtra("id", item.getObjectid());
                    mContext.startActivity(intent);
                } else if (item.getChannel() == 18) {
                    Intent intent = new Intent(mContext, ToutiaoUserActivity.class);
                    intent.putExtra("id", item.getObjectid());
                    mContext.startActivity(intent);
                } else {
                    if (item.getType() == 2) {
                        Intent intent = new Intent(mContext, UserCenterActivity.class);
                        intent.putExtra("id", item.getObjectid());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ToutiaoUserActivity.class);
                        intent.putExtra("id", item.getObjectid());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
   
    }


}
