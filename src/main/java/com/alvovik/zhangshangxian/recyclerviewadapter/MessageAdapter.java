/*
 * Binds the rows of a message list that mixes notices, follows, likes, comments and favourites,
 * and turns a tap on a row or its avatar into the matching screen. Each bean's item type (0 to 4)
 * picks the row layout and the branch that fills it. A second, finer code from getType() decides
 * what the title and preview show, and which activity a row tap opens. convert builds fresh click
 * listeners on every bind, capturing that bind's item, source and account. The one adapter field
 * is a comment popup that those listeners replace.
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
import com.alvovik.zhangshangxian.activity.HelpDetailsActivity;
import com.alvovik.zhangshangxian.activity.NearActivity;
import com.alvovik.zhangshangxian.activity.NearVideoActivity;
import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.activity.YaoqiangActivity;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.MeMessageBean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.widget.SentCommentPop2;

import java.util.List;

/**
 * Multi-layout adapter: the base class reads each bean's item type and inflates the layout
 * registered for it in the constructor.
 */
public class MessageAdapter extends BaseMultiItemQuickAdapter<MeMessageBean.DataBeanX, BaseViewHolder> {
    /**
     * Holds the comment-reply popup opened by the latest row tap with code 6; each such tap builds
     * a new popup and overwrites this reference.
     */
    private SentCommentPop2 sentCommentPop;

    /**
     * Layouts are keyed by item type, and types 2 and 4 share item_messagezan, so both branches
     * below look up the same view ids (tv_title, image_soure, tv_do) in that layout.
     */
    public MessageAdapter(List<MeMessageBean.DataBeanX> data) {
        super(data);
        // 0文字通知, 1关注，2点赞，3评论，4收藏
        addItemType(0, R.layout.item_notice);
        addItemType(1, R.layout.item_messagefollow);
        addItemType(2, R.layout.item_messagezan);
        addItemType(3, R.layout.item_messagecomment);
        addItemType(4, R.layout.item_messagezan);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeMessageBean.DataBeanX item) {
        // The icon and tv_time are fetched before the switch, so every registered layout is
        // expected to contain both ids.
        ImageView imageView = helper.getView(R.id.image_icon);
        AccountBean account = item.getAccount();

        helper.setText(R.id.tv_time, item.getCreattime());
        // Kept in a local so the click listeners below can read the source captured at bind time.
        MeMessageBean.DataBeanX.SourceBean source = item.getSource();
        // The outer switch uses the layout type; the inner switches and the click handler use
        // getType(), a finer code, so one layout can serve several codes.
        switch (item.getItemType()) {
            case 0:// 文字通知
                TextView tv_context = helper.getView(R.id.tv_context);
                tv_context.setText(item.getSource().getContent());
                // Notices show a fixed notification drawable in the icon slot instead of a sender
                // avatar.
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_notification));
                break;
            case 1:// 关注
                Glide.with(mContext).load(account.getLogo()).into(imageView);
                helper.setText(R.id.tv_name, account.getName());
                ImageView image_follow = helper.getView(R.id.image_follow);
                // Only isfollow == 0 shows the follow button; any other value, such as 1, shows
                // the followed state.
                if (item.getSource().getIsfollow() == 0) {
                    image_follow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_follow));
                } else {
                    image_follow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_followed));
                }
                break;
            case 2:// 点赞
                Glide.with(mContext).load(account.getLogo()).into(imageView);
                helper.setText(R.id.tv_name, account.getName());
                // Only codes 4, 11, 12 and 13 set the title and preview views in this branch.
                int type2 = item.getType();
                TextView tv_title2 = helper.getView(R.id.tv_title);
                ImageView image_soure2 = helper.getView(R.id.image_soure);
                switch (type2) {
                    // When the source has at least one media entry, the first entry's poster
                    // replaces the text title. With three media items, only index 0 is shown.
                    case 12:
                        if (item.getSource() != null) {
                            List<MediaBean> media = item.getSource().getMedia();
                            if (media != null && media.size() > 0) {
                                tv_title2.setVisibility(View.GONE);
                                image_soure2.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(media.get(0).getPoster()).into(image_soure2);
                            } else {
                                tv_title2.setVisibility(View.VISIBLE);
                                image_soure2.setVisibility(View.GONE);
                                tv_title2.setText(item.getSource().getComment());
                            }
                        } else {
                            tv_title2.setVisibility(View.VISIBLE);
                            image_soure2.setVisibility(View.GONE);
                            // A null source gets a fixed placeholder text in the title.
                            tv_title2.setText("评论被删除");
                        }
                        break;
                    // Code 11 always shows the source title as text and never a picture.
                    case 11:
                        tv_title2.setVisibility(View.VISIBLE);
                        image_soure2.setVisibility(View.GONE);
                        if (item.getSource() != null) {
                            tv_title2.setText(item.getSource().getTitle());
                        } else {
                            tv_title2.setText("文章不见了~");
                        }
                        break;
                    case 13:
                        if (item.getSource() != null) {
                            List<MediaBean> mediaBeans = item.getSource().getMedia();
                            if (mediaBeans != null && mediaBeans.size() > 0) {
                                tv_title2.setVisibility(View.GONE);
                                image_soure2.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(mediaBeans.get(0).getPoster()).into(image_soure2);
                            } else {
                                tv_title2.setVisibility(View.VISIBLE);
                                image_soure2.setVisibility(View.GONE);
                                tv_title2.setText(item.getSource().getComment());
                            }
                        } else {
                            tv_title2.setVisibility(View.VISIBLE);
                            image_soure2.setVisibility(View.GONE);
                            tv_title2.setText("文章被删除");
                        }
                        break;
                    // Code 4 falls back to the source content, where codes 12 and 13 fall back to
                    // its comment.
                    case 4:
                        if (item.getSource() != null) {
                            List<MediaBean> media = item.getSource().getMedia();
                            if (media != null && media.size() > 0) {
                                tv_title2.setVisibility(View.GONE);
                                image_soure2.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(media.get(0).getPoster()).into(image_soure2);
                            } else {
                                tv_title2.setVisibility(View.VISIBLE);
                                image_soure2.setVisibility(View.GONE);
                                tv_title2.setText(item.getSource().getContent());
                            }
                        } else {
                            tv_title2.setVisibility(View.VISIBLE);
                            image_soure2.setVisibility(View.GONE);
                            tv_title2.setText("内容被删除");
                        }
                        break;
                }
                break;
            case 3:// 评论

                Glide.with(mContext).load(account.getLogo()).into(imageView);
                helper.setText(R.id.tv_name, account.getName());
                // For comment rows, tv_do always carries the comment text from the item's data.
                // The title or preview comes from the source, and only the fallback field and
                // placeholder differ between codes 6, 7 and 10.
                int type1 = item.getType();
                TextView tv_do1 = helper.getView(R.id.tv_do);
                TextView tv_tit = helper.getView(R.id.tv_title);
                ImageView image_soure = helper.getView(R.id.image_soure);
                MeMessageBean.DataBeanX.DataBean data = item.getData();
                switch (type1) {
                    case 6:
                        tv_do1.setText(data.getComment());
                        if (item.getSource() != null) {
                            List<MediaBean> media = item.getSource().getMedia();
                            if (media != null && media.size() > 0) {
                                tv_tit.setVisibility(View.GONE);
                                image_soure.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(media.get(0).getPoster()).into(image_soure);
                            } else {
                                tv_tit.setVisibility(View.VISIBLE);
                                image_soure.setVisibility(View.GONE);
                                tv_tit.setText(item.getSource().getComment());
                            }
                        } else {
                            tv_tit.setVisibility(View.VISIBLE);
                            image_soure.setVisibility(View.GONE);
                            tv_tit.setText("评论不见了~");
                        }
                        break;
                    case 7:
                        tv_do1.setText(data.getComment());
                        if (item.getSource() != null) {
                            List<MediaBean> media = item.getSource().getMedia();
                            if (media != null && media.size() > 0) {
                                tv_tit.setVisibility(View.GONE);
                                image_soure.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(media.get(0).getPoster()).into(image_soure);
                            } else {
                                tv_tit.setVisibility(View.VISIBLE);
                                image_soure.setVisibility(View.GONE);
                                tv_tit.setText(item.getSource().getContent());
                            }
                        } else {
                            tv_tit.setVisibility(View.VISIBLE);
                            image_soure.setVisibility(View.GONE);
                            tv_tit.setText("文章不见了~");
                        }

                        break;
                    case 10:
                        tv_do1.setText(data.getComment());
                        if (item.getSource() != null) {
                            List<MediaBean> media = item.getSource().getMedia();
                            if (media != null && media.size() > 0) {
                                tv_tit.setVisibility(View.GONE);
                                image_soure.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(media.get(0).getPoster()).into(image_soure);
                            } else {
                                tv_tit.setVisibility(View.VISIBLE);
                                image_soure.setVisibility(View.GONE);
                                tv_tit.setText(item.getSource().getContent());
                            }
                        } else {
                            tv_tit.setVisibility(View.VISIBLE);
                            image_soure.setVisibility(View.GONE);
                            tv_tit.setText("动态不见了~");
                        }
                        break;
                }
                break;
            // With a null source, only the action text is set here; the title and preview are left
            // as the view already holds them.
            case 4:// 收藏
                Glide.with(mContext).load(account.getLogo()).into(imageView);
                helper.setText(R.id.tv_name, account.getName());
                int type = item.getType();
                TextView tv_do = helper.getView(R.id.tv_do);
                TextView tv_title = helper.getView(R.id.tv_title);
                ImageView image_soure3 = helper.getView(R.id.image_soure);
                // The preview rule matches the like branch: the first media poster if any,
                // otherwise the source comment.
                if (item.getSource() == null) {
                    tv_do.setText("忘记发现了什么~");
                } else {
                    List<MediaBean> media = item.getSource().getMedia();
                    if (media != null && media.size() > 0) {
                        tv_title.setVisibility(View.GONE);
                        image_soure3.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(media.get(0).getPoster()).into(image_soure3);
                    } else {
                        tv_title.setVisibility(View.VISIBLE);
                        image_soure3.setVisibility(View.GONE);
                        tv_title.setText(item.getSource().getComment());
                    }
                    // Code 5 and code 14 get their own action text, and every other code gets a
                    // generic one.
                    if (type == 5) {
                        // 收藏我的文章
                        tv_do.setText("收藏了你的文章");
                    } else if (type == 14) {
                        // 收藏我的动态
                        tv_do.setText("收藏了你的动态");
                    } else {
                        tv_do.setText("可能对你产生了兴趣");
                    }
                }
                break;
        }
        // Set again on every bind because view holders are reused; each new listener replaces the
        // one from the row's previous item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing uses getType(), not the layout type, so for example a like row with code
                // 13 and a comment row with code 7 can open different screens.
                switch (item.getType()) {
                    case 4: // 收藏
                        if (source != null) {
                            Intent intent;
                            // A source type of 3 opens the video detail screen, and any other type
                            // opens NearActivity. Codes 10, 12, 13 and 14 use the same rule.
                            if (source.getType() == 3) {
                                intent = new Intent(mContext, NearVideoActivity.class);
                            } else {
                                intent = new Intent(mContext, NearActivity.class);
                            }
                            // The detail screens take the source id under the "id" extra.
                            intent.putExtra("id", source.getId());
                            mContext.startActivity(intent);
                        }

                        break;
                    case 5: // 文章收藏
                        if (source != null) {
                            // Article screens need both the article id ("aid") and its channel.
                            Intent viewArticleIntent = new Intent(mContext, NewsAtlasActivity.class);
                            viewArticleIntent.putExtra("aid", source.getAid());
                            viewArticleIntent.putExtra("channel", source.getChannel());
                            mContext.startActivity(viewArticleIntent);
                        }
                        break;
                    case 6:// 评论回复弹窗
                        if (source != null) {
                            // init() is called right after construction; the popup is built for
                            // the source id.
                            sentCommentPop = new SentCommentPop2(mContext, source.getId());
                            sentCommentPop.init();
                        }
                        break;
                    case 8:
                    case 9:// 被关注
                        // Codes 8 and 9 open the sender's profile using the account object id.
                        Intent intent4 = new Intent(mContext, UserCenterActivity.class);
                        intent4.putExtra("id", account.getObjectid());
                        mContext.startActivity(intent4);
                        break;
                    case 7: // 文章评论
                        if (source != null) {
                            Intent viewArticleIntent = new Intent(mContext, NewsAtlasActivity.class);
                            viewArticleIntent.putExtra("aid", source.getAid());
                            viewArticleIntent.putExtra("channel", source.getChannel());
                            mContext.startActivity(viewArticleIntent);
                        }
                        break;
                    case 10:// 动态评论
                        if (source != null) {
                            Intent intent;
                            if (source.getType() == 3) {
                                intent = new Intent(mContext, NearVideoActivity.class);
                            } else {
                                intent = new Intent(mContext, NearActivity.class);
                            }
                            intent.putExtra("id", source.getId());
                            mContext.startActivity(intent);
                        }
                        break;
                    case 11:// 文章评论点赞
                        if (source != null) {
                            Intent viewArticleIntent = new Intent(mContext, NewsAtlasActivity.class);
                            viewArticleIntent.putExtra("aid", source.getAid());
                            viewArticleIntent.putExtra("channel", source.getChannel());
                            mContext.startActivity(viewArticleIntent);
                        }
                        break;
                    case 12:// 评论点赞
                        if (source != null) {
                            // Channels above 5, except 8, go to the dynamic-post screens; all
                            // others go to the article screen. For example, channel 6 opens
                            // NearActivity or NearVideoActivity, while channel 8 or 3 opens
                            // NewsAtlasActivity.
                            if (source.getChannel() > 5 && source.getChannel() != 8) {
                                Intent intent;
                                if (source.getType() == 3) {
                                    intent = new Intent(mContext, NearVideoActivity.class);
                                } else {
                                    intent = new Intent(mContext, NearActivity.class);
                                }
                                intent.putExtra("id", source.getId());
                                mContext.startActivity(intent);
                            } else {
                                Intent viewArticleIntent = new Intent(mContext, NewsAtlasActivity.class);
                                viewArticleIntent.putExtra("aid", source.getAid());
                                viewArticleIntent.putExtra("channel", source.getChannel());
                                mContext.startActivity(viewArticleIntent);
                            }
                        }
                        break;
                    case 13:// 文章点赞
                        // Unlike code 12, code 13 also requires a non-null source id before
                        // routing.
                        if (source != null && source.getId() != null) {
                            if (source.getChannel() > 5 && source.getChannel() != 8) {
                                Intent intent;
                                if (source.getType() == 3) {
                                    intent = new Intent(mContext, NearVideoActivity.class);
                                } else {
                                    intent = new Intent(mContext, NearActivity.class);
                                }
                                intent.putExtra("id", source.getId());
                                mContext.startActivity(intent);
                            } else {
                                Intent viewArticleIntent = new Intent(mContext, NewsAtlasActivity.class);
                                viewArticleIntent.putExtra("aid", source.getAid());
                                viewArticleIntent.putExtra("channel", source.getChannel());
                                mContext.startActivity(viewArticleIntent);
                            }
                        }
                        break;
                    case 14:// 动态收藏
                        if (source != null) {
                            Intent intent;
                            if (source.getType() == 3) {
                                intent = new Intent(mContext, NearVideoActivity.class);
                            } else {
                                intent = new Intent(mContext, NearActivity.class);
                            }
                            intent.putExtra("id", source.getId());
                            mContext.startActivity(intent);
                        }
                        break;
                    case 16:// 邀请页面
                        // Code 16 opens the invitation only while the data status is 0; codes 17
                        // and 18 open it whatever the status. "mid" passes the message's own id
                        // next to the data id.
                        if (item.getData() != null && item.getData().getStatus() == 0) {
                            Intent intent7 = new Intent(mContext, YaoqiangActivity.class);
                            intent7.putExtra("id", item.getData().getId());
                            intent7.putExtra("mid", item.getId());
                            mContext.startActivity(intent7);
                        }
                        break;
                    case 17:
                    case 18:// 邀请页面
                        if (item.getData() != null) {
                            Intent intent8 = new Intent(mContext, YaoqiangActivity.class);
                            intent8.putExtra("id", item.getData().getId());
                            intent8.putExtra("mid", item.getId());
                            mContext.startActivity(intent8);
                        }
                        break;
                    // Codes 20 to 23 take both the type check and the id from the item's data
                    // rather than from its source.
                    case 20: // 进入附近动态
                    case 21:
                    case 22:
                    case 23:
                        if (item.getData() != null) {
                            Intent intent;
                            if (item.getData().getType() == 3) {
                                intent = new Intent(mContext, NearVideoActivity.class);
                            } else {
                                intent = new Intent(mContext, NearActivity.class);
                            }
                            intent.putExtra("id", item.getData().getId());
                            mContext.startActivity(intent);
                        }
                        break;
                    // Codes 25 through 32 all open the help detail screen with the data id.
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                        if (item.getData() != null) {
                            Intent intent7 = new Intent(mContext, HelpDetailsActivity.class);
                            intent7.putExtra("id", item.getData().getId());
                            mContext.startActivity(intent7);
                        }
                        break;
                }
            }
        });
        // The avatar tap opens the sender's profile only when an account exists and its object id
        // is non-empty; otherwise the tap does nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (account != null && !TextUtils.isEmpty(account.getObjectid())) {
                    Intent intent = new Intent(mContext, UserCenterActivity.class);
                    intent.putExtra("id", account.getObjectid());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
