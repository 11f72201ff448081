/*
 * Shows one video article: it plays the first media item and shows the author, play and like
 * counts, ads, related items and a paged comment list. Its taps like, follow, collect, share,
 * comment or reply. initData builds the lists, adapters and listeners, and getDataForNet asks for
 * the article and comment page 1 with the shared handler. Results come back as Messages to
 * updateUi, which branches on message.what into updatanews, updatacomment or icon and prompt
 * updates. The fields shared across methods are aid, which keys every request; page, which drives
 * paging; zanlist, which says whether a like result belongs to the article or to a comment; and
 * commentid, which decides between a top-level comment and a reply.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.ColletBean;
import com.alvovik.zhangshangxian.beans.CommentBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.ShareBean;
import com.alvovik.zhangshangxian.beans.UpComentBean;
import com.alvovik.zhangshangxian.beans.VedioNewsBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.interfaces.SoftKeyBoardListener;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.recyclerviewadapter.CommentAdapter;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeListAdapter;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.alvovik.zhangshangxian.widget.ObservableScrollView;
import com.alvovik.zhangshangxian.widget.SentCommentPop2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class NewVedioActivity extends BaseActivity {


    @Bind(R.id.about_newslist)
    RecyclerView aboutNewslist;
    @Bind(R.id.about_newscomment)
    RecyclerView aboutNewscomment;
    @Bind(R.id.my_scrollView)
    ObservableScrollView myscrollview;
    @Bind(R.id.video)
    JZVideoPlayerStandard mStandardGSYVideoPlayer;
    @Bind(R.id.news_icon)
    ImageView news_icon;
    @Bind(R.id.news_name)
    TextView news_name;
    @Bind(R.id.news_time)
    TextView news_time;
    @Bind(R.id.video_title)
    TextView video_title;
    @Bind(R.id.video_desc)
    TextView video_desc;
    @Bind(R.id.tv_playcount)
    TextView tv_playcount;
    @Bind(R.id.ad_list)
    RecyclerView ad_list;
    @Bind(R.id.ly_about)
    LinearLayout ly_about;
    @Bind(R.id.ly_botttom)
    LinearLayout ly_botttom;
    @Bind(R.id.ly_comment)
    LinearLayout ly_comment;
    @Bind(R.id.ed_context)
    EditText editText;
    @Bind(R.id.ly_imagepost)
    RelativeLayout rl_imagepost;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.bottom_list)
    LinearLayout bottom_list;
    @Bind(R.id.loadview)
    RelativeLayout loadview;
    @Bind(R.id.image_follow)
    ImageView imageFollow;
    @Bind(R.id.image_newzan)
    ImageView image_newzan;
    @Bind(R.id.newzan_number)
    TextView newzan_number;
    @Bind(R.id.image_zan)
    ImageView image_zan;
    @Bind(R.id.tv_commentnumber)
    TextView tv_commentnumber;
    @Bind(R.id.image_save)
    ImageView image_save;
    /**
     * These lists back the ad and related-item adapters. updatanews only appends to them with
     * addAll.
     */
    private List<HomeListitemInfo> adlist = new ArrayList<>();
    private List<HomeListitemInfo> aboutlist = new ArrayList<>();
    /**
     * Replaced once more in initData before the CommentAdapter is built. After that point,
     * updatacomment and addData change the same instance the adapter holds, so the field must not
     * be reassigned again.
     */
    private ArrayList<CommentBean> commentlist = new ArrayList<>();
    private ShareUtil shareUtil;
    private HomeListAdapter adlistadapter;
    private HomeListAdapter aboutlistAdapter;
    private CommentAdapter commentAdapter;
    /**
     * account and shareData stay null until updatanews runs. The follow, avatar and most share
     * clicks check for null first.
     */
    private AccountBean account;
    private ShareBean shareData;
    private SentCommentPop2 sentCommentPop;
    private String aid;
    /**
     * Read from the intent with a default of 3 when the extra is missing. It is passed to the
     * share calls to build the share link.
     */
    private int channel;
    /**
     * Collect state: 0 means not collected. It is set by updatanews and by the 10257 result, and
     * is handed to ShareUtil so its dialog shows the current state.
     */
    private int iscollect;
    /**
     * 1-based comment page. Load-more increments it before each request, and updatacomment clears
     * the list only while it is 1.
     */
    private int page = 1;
    /**
     * Vertical offset that an rl_comment tap scrolls myscrollview to.
     */
    private int top;
    /**
     * true once the soft keyboard has been hidden. onRestart reopens the keyboard only while this
     * is false.
     */
    private boolean ishide = false;
    /**
     * -1 means the next like result (10246) belongs to the article. Any other value is the
     * position in commentlist of the comment that was liked.
     */
    private int zanlist = -1;
    /**
     * Empty means post sends a top-level comment. Otherwise it holds the id of the comment being
     * replied to.
     */
    private String  commentid = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.sd_color_black).statusBarDarkFont(false, 1.0f).init();
    }

    @Override
    protected void initData() {
        // aid identifies the article in every request this activity makes, including showvideo,
        // getcommentlist, addcollect, sendcomment and the share link.
        aid = getIntent().getStringExtra("aid");
        channel = getIntent().getIntExtra("channel", 3);
        AudioManager myAudioManager;
        myAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Turns off muting of the music stream so that the video that updatanews starts can be
        // heard.
        myAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        // Each of the three lists lives inside myscrollview, so vertical scrolling is turned off
        // in its layout manager. The outer scroll view moves all of them together.
        LinearLayoutManager adlayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        ad_list.setLayoutManager(adlayoutManager);
        adlistadapter = new HomeListAdapter(adlist);
        ad_list.setAdapter(adlistadapter);
        shareUtil = new ShareUtil();
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        aboutNewslist.setLayoutManager(manager);
        aboutlistAdapter = new HomeListAdapter(aboutlist);
        aboutNewslist.setAdapter(aboutlistAdapter);
        LinearLayoutManager manager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        aboutNewscomment.setLayoutManager(manager1);
        commentlist = new ArrayList<>();
        commentAdapter = new CommentAdapter(R.layout.item_newscomment, commentlist);
        aboutNewscomment.setAdapter(commentAdapter);
        // Each load-more request increments page and then asks for that page. The reply arrives as
        // message 10240 and updatacomment appends it, so with page at 1 the first trigger loads
        // page 2.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                TouTiaoApplication.getTtApi().getcommentlist(1, aid, page, handler);
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.image_like:
                        // Stores the tapped position so the 10246 result updates that comment's
                        // like state. For example, a like on position 2 sends addzan(5, id), and a
                        // reply with zan 1 calls commentlist.get(2).setIszan(1).
                        zanlist = position;
                        addzan(5, commentlist.get(position).getId());
                        break;
                    case R.id.tv_comment_count:
                        // The popup is kept in a field so onRestart can refresh its image after
                        // the image chooser returns while the popup is showing.
                        sentCommentPop = new SentCommentPop2(NewVedioActivity.this, commentlist.get(position).getId());
                        sentCommentPop.setnumber(commentlist.get(position).getCommentcount());
                        sentCommentPop.init();
                        break;

                }

            }
        });

        // Tapping a comment switches to reply mode. commentid is set to that comment's id, and the
        // hint shows the author's name, so post will call sendtwocomment.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                commentid = commentlist.get(position).getId();
                editText.setHint("回复@" + commentlist.get(position).getAccount().getName());
                editText.requestFocus();

            }
        });

        View emptyView = View.inflate(this, R.layout.empty_text_view, null);
        commentAdapter.setEmptyView(emptyView);
        // The bottom action bar and the comment input bar swap when the keyboard shows or hides,
        // and ishide records which happened last.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                ly_botttom.setVisibility(View.GONE);
                ly_comment.setVisibility(View.VISIBLE);
                ishide = false;
            }

            @Override
            public void keyBoardHide(int height) {
                ly_botttom.setVisibility(View.VISIBLE);
                ly_comment.setVisibility(View.GONE);
                ishide = true;
            }
        });
    }

    @Override
    protected void getDataForNet() {
        // Both requests reply through the same handler. updateUi tells the replies apart by
        // message.what: 10130 for the article and 10240 for comments.
        TouTiaoApplication.getTtApi().showvideo(aid, handler);
        TouTiaoApplication.getTtApi().getcommentlist(1, aid, page, handler);
    }

    @Override
    protected void updateUi(Message message) {
        String desc;
        switch (message.what) {
            // A null article payload is skipped, which leaves loadview showing because only
            // updatanews hides it.
            case 10130:
                VedioNewsBean.DataBean dataBean = (VedioNewsBean.DataBean) message.obj;
                if (dataBean != null)
                    updatanews(dataBean);
                break;

            case 10240:
                updatacomment((List<CommentBean>) message.obj);
                break;

            // After a comment is posted, the input is cleared and the returned comment is appended
            // to the end of the adapter's data.
            case 10242:
                promptDialog.showSuccess("评论成功");
                editText.setText("");
                UpComentBean.DataBean dataBean1 = (UpComentBean.DataBean) message.obj;
                if (dataBean1.getPublish() != null)
                    commentAdapter.addData(dataBean1.getPublish());
                break;

            case 10260:
                BaseBean baseBean = (BaseBean) message.obj;
                promptDialog.showError(baseBean.getErrmsg());
                break;

            case 10246:
                ZanOKBean zanOKBean = (ZanOKBean) message.obj;
                int zan = zanOKBean.getData().getZan();
                // zanlist -1 routes the result to both article like icons, with 0 meaning not
                // liked. Otherwise only the stored comment's flag changes and the list redraws.
                if (zanlist == -1) {
                    if (zan == 0) {
                        image_newzan.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_zan));
                        image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan));
                    } else {
                        image_newzan.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_zan_red));
                        image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan_red));
                    }
                }else{
                    commentlist.get(zanlist).setIszan(zan);
                    commentAdapter.notifyDataSetChanged();
                }

                break;
            case 10245:
                FollowedBean followedBean = (FollowedBean) message.obj;
                int follow = followedBean.getData().getFollow();
                // Follow values 0 and 1 swap the button image and show a prompt. Any other value
                // leaves the button unchanged.
                if (follow == 0) {
                    imageFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_follow));
                    promptDialog.showSuccess("取消关注");
                } else if (follow == 1) {
                    imageFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_followed));
                    promptDialog.showSuccess("关注成功");

                }
                break;

            case 10243:
                desc = (String) message.obj;
                promptDialog.showError(desc);
                break;

            case 10257:
                ColletBean colletBean = (ColletBean) message.obj;
                iscollect = colletBean.getData().getCollect();
                if (iscollect == 0) {
                    image_save.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_save));
                    promptDialog.showSuccess("取消收藏");
                } else {
                    image_save.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_saved));
                    promptDialog.showSuccess("收藏成功");
                }
                // Passes the new collect state to ShareUtil so its dialog's collect entry matches
                // the save icon.
                shareUtil.updata(iscollect);
                break;
            case 10258:
                ColletBean colletBean1 = (ColletBean) message.obj;
                promptDialog.showError(colletBean1.getErrmsg());
                break;

            case 10261:
                promptDialog.showSuccess("拉入黑名单");
                break;

            case 10259:
                promptDialog.showSuccess("感谢你的反馈");

                break;
        }

    }

    /**
     * Fills the header, starts playback, sets the save, like and follow states and the counts, and
     * appends ads and related items from one article response. It also hides loadview, which stays
     * visible until this runs.
     */
    public void updatanews(VedioNewsBean.DataBean dataBean) {
        account = dataBean.getAccount();
        shareData = dataBean.getShareData();
        Glide.with(this).load(account.getLogo()).thumbnail(Glide.with(this).load(R.drawable.icon_user_defaultavatar)).into(news_icon);
        news_name.setText(account.getName());
        news_time.setText(dataBean.getAdd_time());
        video_title.setText(dataBean.getTitle());
        JZVideoPlayer.setVideoImageDisplayType(0);
        List<MediaBean> medias = dataBean.getMedia();
        // Only the first media entry is used, for the video URL, poster and description.
        mStandardGSYVideoPlayer.setUp(medias.get(0).getUrl(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
        // Fixes the player at a 16:9 aspect ratio.
        mStandardGSYVideoPlayer.widthRatio = 16;
        mStandardGSYVideoPlayer.heightRatio = 9;
        // FULLSCREEN_ORIENTATION is static, so this landscape setting applies to every
        // JZVideoPlayerStandard in the process.
        JZVideoPlayerStandard.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        // With no poster, the thumbnail is loaded from the video URL itself.
        if (TextUtils.isEmpty(medias.get(0).getPoster())) {
            Glide.with(this).load(medias.get(0).getUrl()).into(mStandardGSYVideoPlayer.thumbImageView);
        } else {
            Glide.with(this).load(medias.get(0).getPoster()).into(mStandardGSYVideoPlayer.thumbImageView);
        }
        // Starts playback as soon as the data arrives, without waiting for a tap.
        mStandardGSYVideoPlayer.startVideo();
        iscollect = dataBean.getIscollect();
        if (iscollect == 0)
            image_save.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_save));
        else
            image_save.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_saved));

        if (dataBean.getIszan() == 0) {
            image_newzan.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_zan));
            image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan));
        }else {
            image_newzan.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_zan_red));
            image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan_red));
        }

        // For example, a viewcount of 1200 shows as "1200次播放".
        tv_playcount.setText(dataBean.getViewcount()+"次播放");
        if (TextUtils.isEmpty(medias.get(0).getDesc()))
            video_desc.setVisibility(View.GONE);
        else
            video_desc.setText(medias.get(0).getDesc());

        // Follow state 0 or 1 picks the button image. Any other value hides the button.
        if (dataBean.getIsfollow() == 0)
            imageFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_follow));
        else if (dataBean.getIsfollow() == 1)
            imageFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_followed));
        else
            imageFollow.setVisibility(View.GONE);

        loadview.setVisibility(View.GONE);
        int newzanin = dataBean.getZancount();
        newzan_number.setText(newzanin + "");
        int comment = dataBean.getCommentcount();
        // With zero comments the count badge is made INVISIBLE rather than GONE, so it keeps its
        // space.
        if (comment == 0)
            tv_commentnumber.setVisibility(View.INVISIBLE);
        else {
            tv_commentnumber.setVisibility(View.VISIBLE);
            tv_commentnumber.setText(comment + "");
        }
        List<HomeListitemInfo> addata = dataBean.getAd();
        List<HomeListitemInfo> aboutdata = dataBean.getRelation();

        if (addata != null && addata.size() > 0) {
            adlist.addAll(addata);
            adlistadapter.notifyDataSetChanged();
        }
        // The related section shows only when there is at least one related item, and is GONE
        // otherwise.
        if (aboutdata != null && aboutdata.size() > 0) {
            ly_about.setVisibility(View.VISIBLE);
            aboutlist.addAll(aboutdata);
            aboutlistAdapter.notifyDataSetChanged();
        } else
            ly_about.setVisibility(View.GONE);

        Glide.with(this).load(account.getLogo()).thumbnail(Glide.with(this).load(R.drawable.icon_user_defaultavatar)).into(news_icon);
        news_name.setText(account.getName());
        news_time.setText(dataBean.getAdd_time());
    }

    /**
     * Single click handler for every view wired in the binder, chosen by view id.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                goHome();
                break;
            case R.id.tv_post:
                String comment = editText.getText().toString().trim();
                // An empty text is still allowed when an image is waiting in the shared
                // SnapShotConstant.images list.
                if (TextUtils.isEmpty(comment) && SnapShotConstant.images.size() == 0) {
                    promptDialog.showError("评论内容不能为空");
                    return;
                }
                post(comment);
                break;

            case R.id.image_chose:
                // Opens the image chooser with from=4. When the user comes back, onRestart reads
                // the chosen images and shows the preview.
                Intent intent1 = new Intent(this, ImageChooseActivity.class);
                intent1.putExtra("from", 4);
                startActivity(intent1);
                break;

            case R.id.image_del:
                // Clears the shared images list so the next post carries no image, and hides the
                // preview.
                SnapShotConstant.images.clear();
                rl_imagepost.setVisibility(View.GONE);
                break;
            case R.id.image_more:
                if (shareData == null) break;
                // Both image_more and image_share open the ShareUtil dialog with type 3 and the
                // current collect state. They do nothing until shareData has loaded.
                shareUtil.showShareDialog(account, this, 3, channel, aid, "", shareData.getTitle(), shareData.getDesc(), shareData.getImg(), iscollect, handler);
                break;
            case R.id.image_follow:
                if (account != null) {
                    addfollow(account.getType(), account.getObjectid());
                }
                break;
            case R.id.image_save:
                if (LoginInfoUtil.isLogin()) {
                    // Logged-out users are sent to LoginActivity instead. The collect result
                    // returns as 10257, or as 10258 on error.
                    TouTiaoApplication.getTtApi().addcollect(1, aid, handler);
                } else
                    startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.image_wx:
                if (shareData == null) break;
                showShareDialog(0, channel, aid, "", shareData.getTitle(), shareData.getDesc(), shareData.getImg());
                break;

            case R.id.image_share:
                if (shareData == null) break;
                shareUtil.showShareDialog(account, this, 3, channel, aid, "", shareData.getTitle(), shareData.getDesc(), shareData.getImg(), iscollect, handler);
                break;

            case R.id.ly_zan:
                // Sets zanlist to -1 before the request so the 10246 reply updates the article's
                // like icons and not a comment.
                zanlist = -1;
                addzan(3, aid);
                break;
            case R.id.image_zan:
                zanlist = -1;
                addzan(3, aid);
                break;

            case R.id.mid_sharewx:
                showShareDialog(0, channel, aid, "", shareData.getTitle(), shareData.getDesc(), shareData.getImg());
                break;

            case R.id.mid_sharepyq:
                showShareDialog(1, channel, aid, "", shareData.getTitle(), shareData.getDesc(), shareData.getImg());
                break;

            case R.id.rl_comment:
                // Scrolls the outer view to the top offset.
                myscrollview.smoothScrollTo(0, top);
                break;

            case R.id.news_icon:
                if (account != null) {
                    int authortype = account.getType();
                    // Author type 2 opens UserCenterActivity, and any other type opens
                    // ToutiaoUserActivity. Both receive the author's objectid as "id".
                    if (authortype == 2) {
                        Intent intent = new Intent(this, UserCenterActivity.class);
                        intent.putExtra("id", account.getObjectid());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, ToutiaoUserActivity.class);
                        intent.putExtra("id", account.getObjectid());
                        startActivity(intent);
                    }
                }

                break;

            case R.id.ly_botttom:
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Leaves reply mode: with commentid empty, post sends a top-level comment on aid,
                // and the hint goes back to the default text.
                commentid = "";
                editText.setHint("请输入你的评论");
                editText.requestFocus();

                break;
        }


    }

    /**
     * A null or empty page means there is nothing more to load, so load-more is ended. Page 1
     * replaces the list and later pages append. For example, after page 1 gives 10 items, page 2
     * with 5 items leaves 15.
     */
    public void updatacomment(List<CommentBean> list) {
        if (list == null || list.size() == 0) {
            commentAdapter.loadMoreEnd();
            return;
        }

        if (page == 1)
            commentlist.clear();
        commentlist.addAll(list);
        commentAdapter.notifyDataSetChanged();
        commentAdapter.loadMoreComplete();
    }

    /**
     * Shows a loading prompt, then sends a top-level comment when commentid is empty and a reply
     * to commentid otherwise. Logged-out users are sent to LoginActivity instead.
     */
    public void post(String context) {
        if (LoginInfoUtil.isLogin()) {
            promptDialog.showLoading("发布中");
            if (TextUtils.isEmpty(commentid))
                TouTiaoApplication.getTtApi().sendcomment(1, aid, context, handler);
            else
                TouTiaoApplication.getTtApi().sendtwocomment(2,commentid,"",context,handler);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Runs when the activity comes back, for example from the image chooser. It shows or hides the
     * image preview based on the shared images list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (SnapShotConstant.images != null && SnapShotConstant.images.size() > 0) {
            rl_imagepost.setVisibility(View.VISIBLE);
            Glide.with(this).load(SnapShotConstant.images.get(0)).into(image);
            // ishide still false means the keyboard was open before leaving, so it is toggled back
            // on for the user to keep typing.
            if (!ishide) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            if (sentCommentPop != null && sentCommentPop.isshow()) {
                sentCommentPop.updataimage();
            }

        } else
            rl_imagepost.setVisibility(View.GONE);
    }


    /**
     * Builds a web share and sends it to WEIXIN when type is 0, or to WEIXIN_CIRCLE otherwise.
     */
    public void showShareDialog(int type, int channel, String aid, String shareurl, String title, String desc, String imageurl) {
        // Unless channel is -1, the link is rebuilt from Constants.SHARE_URL. For example, channel
        // 3 and aid "42" give SHARE_URL + "channel=3&oid=42". With channel -1 the passed shareurl
        // is used unchanged.
        if (channel != -1)
            shareurl = Constants.SHARE_URL + "channel=" + channel + "&oid=" + aid;
        // A missing image URL is replaced by a fixed default so the share always has a thumbnail.
        if (TextUtils.isEmpty(imageurl))
            imageurl = "https://images.example/share_default.png";
        UMImage image = new UMImage(this, imageurl);
        UMWeb web = new UMWeb(shareurl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        // An empty description falls back to the title.
        if (!TextUtils.isEmpty(desc))
            web.setDescription(desc);//描述
        else
            web.setDescription(title);
        if (type == 0)
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
        else
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();
    }


    @Override
    protected int setlayoutId() {
        return R.layout.activity_newvideo;
    }

    @Override
    public void onBackPressed() {
        // The player consumes back while it is handling its own state, such as fullscreen. Only
        // then does the activity stay open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the activity pauses, so playback stops when it leaves the
        // foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape, as set for fullscreen in updatanews, hides the system bars, and portrait
        // shows them again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(false).init();
        } else {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).fitsSystemWindows(true).init();
        }
    }
}
