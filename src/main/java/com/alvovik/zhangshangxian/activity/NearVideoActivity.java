/*
 * Shows one nearby video post: the author header, an autoplaying video, a paged comment list, a
 * comment input bar, and a reporter panel whose layout depends on the viewer's role and the
 * reporter status. getDataForNet sends the post request and the first comment-page request with
 * the shared handler. updateUi then dispatches each reply by message code: the post reply goes to
 * updatatop, which fills the screen and stores the state fields that updatastate and onclick read
 * later, and comment pages go to updatacomment. Clicks either send further requests, whose replies
 * return through updateUi, or open other screens, whose results come back in onActivityResult.
 * Images staged for a comment live in the static SnapShotConstant.images list, which onRestart
 * displays.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.bean.ImageInfo;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.ColletBean;
import com.alvovik.zhangshangxian.beans.CommentBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.LocListitemInfo;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.ReporterFinishData;
import com.alvovik.zhangshangxian.beans.ReporterStatus;
import com.alvovik.zhangshangxian.beans.UpComentBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.interfaces.SoftKeyBoardListener;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.recyclerviewadapter.CommentAdapter;
import com.alvovik.zhangshangxian.recyclerviewadapter.NearMoreimageadapter;
import com.alvovik.zhangshangxian.recyclerviewadapter.PostImageAdapter;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 身边播放页面
 */
public class NearVideoActivity extends BaseActivity  {
    /**
     * View fields are filled by the binder once the layout is set, and must stay non-private so it
     * can reach them; unbind sets them back to null.
     */
    SimpleDraweeView topUser;
    TextView topName;
    TextView topFollow;
    TextView topFollowed;
    TextView tv_content;
    JZVideoPlayerStandard mStandardGSYVideoPlayer;
    TextView tv_time;
    RecyclerView recyclerView_list;
    LinearLayout rl_comment;
    EditText editText;
    RecyclerView post_recycleview;
    TextView tv_commentnumber;
    ImageView image_zan;

    LinearLayout rl_enroll;
    LinearLayout ly_acceptHelp;
    LinearLayout ly_jiezheok;

    LinearLayout ly_jiezheok2;

    LinearLayout ly_userstat;
    ImageView image_gocomment;
    ImageView image_wait;
    ImageView image_working;
    View reporterview;
    SimpleDraweeView helpuserview;
    TextView tv_help_name;
    ImageView image_large;
    TextView tv_status0;
    TextView tv_status1;
    TextView tv_statusok;
    CBRatingBar star;
    View ly_star;
    LinearLayout ly_comment;
    ExpandableTextView tv_comment;
    RecyclerView rl_list;
    CardView comment_vedio;
    ImageView image_video;
    View loadview;
    TextView tv_agin;
    View gif_view;

    /**
     * Post id from the launch intent's "id" extra. Every request, share link and child screen
     * opened from this class uses it.
     */
    private String id;

    private RoundingParams roundingParams;

    /**
     * Screen width in px, set once in initData; it is the width of the main video box in both
     * orientations.
     */
    private int screenWidth;
    /**
     * Height in px of the main video box for a video wider than tall, converted from 210dp by
     * ScreenUtil.dp2px in initData.
     */
    private int i;
    private ArrayList<CommentBean> commentlist;
    private CommentAdapter commentAdapter;

    private GridLayoutManager mManagerLayout;
    private PostImageAdapter postImageAdapter;

    //用于点击列表每项执行的操作的下标
    private int delepostion;
    /**
     * -1 when the pending addzan is for the post itself, otherwise the index of the comment row it
     * was sent for. The 10246 reply case reads it, and a newer tap overwrites it before an earlier
     * reply arrives.
     */
    private int zanlist;
    private ShareUtil shareUtil;
    /**
     * Post-level count loaded in updatatop and moved by one on each toggle reply sent for the
     * post.
     */
    private int zancount;
    private int collect;
    /**
     * Channel from the post reply, used in share links and share statistics. A value of -1 makes
     * showShareDialog use its url argument instead of building a link.
     */
    private int channel;
    private String content;
    /**
     * Post author, set by updatatop. The header click and the share titles read it, so those
     * actions depend on the post reply having arrived.
     */
    private AccountBean account;

    /**
     * Comment page number, starting at 1. Load-more raises it before each request, and
     * updatacomment replaces the list only when it is 1.
     */
    private int page = 1;
    private int isReporterView;//1 已关联记者 不可以发起评论 0 没有记者
    private int reporterStatus;//0未接单 1待交稿 99 已完成
    /**
     * 1 together with a non-empty contactMobile selects the phone panel ly_jiezheok; any other
     * case selects ly_jiezheok2.
     */
    private int showMobile;
    /**
     * 0 shows topFollow, 1 shows topFollowed, and any other value hides both. The value 2 also
     * takes part in choosing the ly_userstat panel.
     */
    private int isfollow;
    private int isDoStar;
    /**
     * Reporter card data. It is assigned only in the last panel branch of updatatop; updatastate
     * reuses it and hides reporterview when it is null.
     */
    private AccountBean reporter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.sd_color_black)
                .statusBarDarkFont(false, 1f)
                .init();
    }

    @Override
    protected void initData() {
        // Round-as-circle makes the avatar circular; the same params object is reused later for
        // the reporter avatar.
        roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setRoundAsCircle(true);
        topUser.getHierarchy().setRoundingParams(roundingParams);
        id = getIntent().getStringExtra("id");
        // Screen width and the 210dp height are computed once here and reused by updatatop to size
        // the player.
        screenWidth = ScreenUtil.getScreenWidth(NearVideoActivity.this);
        i = ScreenUtil.dp2px(NearVideoActivity.this, 210f);
        shareUtil = new ShareUtil();
        commentlist = new ArrayList<>();
        // This layout manager refuses vertical scrolling, so the comment RecyclerView never
        // scrolls by itself.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView_list.setLayoutManager(manager);
        commentAdapter = new CommentAdapter(R.layout.item_nearcomment, commentlist);
        recyclerView_list.setAdapter(commentAdapter);
        View bottomlayout = View.inflate(this, R.layout.view_bottom, null);
        View noneview= View.inflate(this, R.layout.empty_text_view, null);
        // A fixed footer sits under the rows, and the empty view shows while commentlist has no
        // rows.
        commentAdapter.addFooterView(bottomlayout);
        commentAdapter.setEmptyView(noneview);
        // page is raised before the request, so the first load-more asks for page 2. updatacomment
        // then appends the new rows, or ends loading on an empty page.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                TouTiaoApplication.getTtApi().getcommentlist(2, id, page, handler);
            }
        });
        //监听输入框输入状态
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            // While the keyboard is up, the input bar rl_comment replaces rl_enroll. ishide
            // records which of the two is showing for onRestart.
            @Override
            public void keyBoardShow(int height) {
                rl_enroll.setVisibility(View.GONE);
                rl_comment.setVisibility(View.VISIBLE);
                ishide = false;
            }

            @Override
            public void keyBoardHide(int height) {
                rl_enroll.setVisibility(View.VISIBLE);
                rl_comment.setVisibility(View.GONE);
                ishide = true;
            }
        });
        // Each tap saves the row index before its request, so the reply case (10296 for delete,
        // 10246 for the count) knows which row to change. The 1 and 5 arguments are passed through
        // as given.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delely:
                        delepostion = position;
                        deletecommment(1, commentlist.get(position).getId());
                        break;
                    case R.id.ly_like:
                        zanlist = position;
                        addzan(5, commentlist.get(position).getId());
                        break;
                }
            }
        });
        // Opens SendCommentActivity for the tapped comment, passing its id and this post's id as
        // "cid".
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent i = new Intent(NearVideoActivity.this, SendCommentActivity.class);
                i.putExtra("id", commentlist.get(position).getId());
                i.putExtra("cid", id);
                startActivity(i);
            }
        });
        // Links inside the reporter comment text are opened through TextUtil.gourl.
        tv_comment.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
            @Override
            public void onLinkClickListener(LinkType type, String content, String selfContent) {
                TextUtil.gourl(content, NearVideoActivity.this);
            }
        });
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_nearvideo;
    }

    @Override
    protected void getDataForNet() {
        // Both requests take the shared handler. updateUi's 10241 case expects a LocListitemInfo
        // and its 10240 case a comment list; page is 1 unless load-more has already run.
        TouTiaoApplication.getTtApi().getnear(id, handler);
        TouTiaoApplication.getTtApi().getcommentlist(2, id, page, handler);
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press by returning true, the activity stays open.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every video on pause stops playback whenever the activity leaves the
        // foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void updateUi(Message msg) {
        // Each case casts msg.obj to the type that its code carries, so a code and its payload
        // type must match.
        switch (msg.what) {
            case 10241:
                updatatop((LocListitemInfo) msg.obj);
                break;
            case 10240:
                updatacomment((List<CommentBean>) msg.obj);
                break;
            // Clears the input, then appends the published comment to the list when the reply
            // contains one.
            case 10242:
                promptDialog.showSuccess("评论成功");
                editText.setText("");
                UpComentBean.DataBean dataBean = (UpComentBean.DataBean) msg.obj;
                if (dataBean.getPublish() != null) {
                    commentAdapter.addData(dataBean.getPublish());
                }
                break;
            case 10243:
                String error = (String) msg.obj;
                promptDialog.showError(error);
                break;
            // For the post (zanlist -1), only the icon and zancount change. For a row, its iszan
            // is stored and its count moves: for example, count 7 with reply iszan 1 becomes 8,
            // and the whole list redraws.
            case 10246:
                int iszan = ((ZanOKBean) msg.obj).getData().getZan();
                if (zanlist == -1) {
                    if (iszan == 0) {
                        image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan));
                        zancount--;
                    } else {
                        image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan_red));
                        zancount++;
                    }
                } else {
                    commentlist.get(zanlist).setIszan(iszan);
                    int count = commentlist.get(zanlist).getZancount();
                    if (iszan == 0) {
                        count--;
                    } else if (iszan == 1) {
                        count++;
                    }
                    commentlist.get(zanlist).setZancount(count);
                    commentAdapter.notifyDataSetChanged();
                }
                break;
            case 10257:
                //收藏成功
                ColletBean.DataBean dataBean1 = ((ColletBean) msg.obj).getData();
                // A collect value of 1 shows one success text and anything else shows the other;
                // the new value is passed on to shareUtil.
                int collect1 = dataBean1.getCollect();
                if (collect1 == 1) {
                    promptDialog.showSuccess("收藏成功");
                } else {
                    promptDialog.showSuccess("取消收藏");
                }
                //更新收藏状态数据
                shareUtil.updata(collect1);
                break;
            case 10296:
                // Removes the row index saved by the last delete tap.
                commentAdapter.remove(delepostion);
                break;
            case 10261:
                promptDialog.showSuccess("拉入黑名单");
                break;
            case 10259:
                promptDialog.showSuccess("感谢你的反馈");
                break;
            case 10260:
                BaseBean baseBean2 = (BaseBean) msg.obj;
                promptDialog.showError(baseBean2.getErrmsg());
                break;
            case 10245:
                // Updates isfollow before the visibility toggle. A reply other than 0 or 1 changes
                // only the field, with no prompt or view change.
                int isf = ((FollowedBean) msg.obj).getData().getFollow();
                isfollow = isf;
                if (isf == 0) {
                    topFollow.setVisibility(View.VISIBLE);
                    topFollowed.setVisibility(View.GONE);
                    promptDialog.showSuccess("取消关注");
                } else if (isf == 1) {
                    topFollow.setVisibility(View.GONE);
                    topFollowed.setVisibility(View.VISIBLE);
                    promptDialog.showSuccess("关注成功");
                }
                break;
            case 10323:
                promptDialog.showError("网络连接失败");
                // Swaps the loading gif for the retry text tv_agin, whose click repeats the post
                // request.
                gif_view.setVisibility(View.GONE);
                tv_agin.setVisibility(View.VISIBLE);
                break;
            case 10321:
                ReporterStatus.DataBean status = ((ReporterStatus) msg.obj).getData();
                // Passes the status from the reply to updatastate, which combines it with the
                // fields stored by updatatop.
                updatastate(status.getReporterStatus());
                break;

        }
    }

    /**
     * Rebuilds the bottom and reporter panels for a new status number. For 99 it shows the done
     * text and the comment bar and hides every other panel. For other values it picks one of the
     * same four branches as updatatop, using isReporterView, isfollow, isDoStar, showMobile,
     * contactMobile, reporter and starnum as updatatop last stored them. The sub-switch of the
     * third branch reads the stored reporterStatus field, not statuses.
     */
    public void updatastate(int statuses) {
        if (statuses == 99) {
            tv_status0.setVisibility(View.GONE);
            tv_status1.setVisibility(View.GONE);
            tv_statusok.setVisibility(View.VISIBLE);
            ly_star.setVisibility(View.GONE);
            rl_enroll.setVisibility(View.VISIBLE);
            ly_acceptHelp.setVisibility(View.GONE);
            ly_jiezheok.setVisibility(View.GONE);
            ly_jiezheok2.setVisibility(View.GONE);
            ly_userstat.setVisibility(View.GONE);
        } else {
            if (isReporterView == 1 && statuses == 0) {
                rl_enroll.setVisibility(View.GONE);
                ly_acceptHelp.setVisibility(View.VISIBLE);
                ly_jiezheok.setVisibility(View.GONE);
                ly_jiezheok2.setVisibility(View.GONE);
                ly_userstat.setVisibility(View.GONE);
            } else if (isReporterView == 1 && statuses == 1) {
                rl_enroll.setVisibility(View.GONE);
                ly_acceptHelp.setVisibility(View.GONE);
                // The phone panel needs showMobile 1 and a non-empty contactMobile. For example,
                // showMobile 1 with an empty number falls back to ly_jiezheok2.
                if (showMobile == 1 && !TextUtils.isEmpty(contactMobile)) {
                    //显示电话
                    ly_jiezheok.setVisibility(View.VISIBLE);
                    ly_jiezheok2.setVisibility(View.GONE);
                } else {
                    //不显示电话
                    ly_jiezheok.setVisibility(View.GONE);
                    ly_jiezheok2.setVisibility(View.VISIBLE);
                }
                ly_userstat.setVisibility(View.GONE);
            } else if (isReporterView == 0 && isfollow == 2 && isDoStar == 0) {
                rl_enroll.setVisibility(View.GONE);
                ly_acceptHelp.setVisibility(View.GONE);
                ly_jiezheok.setVisibility(View.GONE);
                ly_jiezheok2.setVisibility(View.GONE);
                ly_userstat.setVisibility(View.VISIBLE);
                //子状态
                switch (reporterStatus) {
                    case 0:
                        image_gocomment.setVisibility(View.GONE);
                        image_wait.setVisibility(View.VISIBLE);
                        image_working.setVisibility(View.GONE);
                        break;
                    case 1:
                        image_gocomment.setVisibility(View.GONE);
                        image_wait.setVisibility(View.GONE);
                        image_working.setVisibility(View.VISIBLE);
                        break;
                    // Here case 99 shows rl_enroll and keeps all three sub-images hidden.
                    case 99:
                        rl_enroll.setVisibility(View.VISIBLE);
                        image_gocomment.setVisibility(View.GONE);
                        image_wait.setVisibility(View.GONE);
                        image_working.setVisibility(View.GONE);
                        break;
                }
            } else {
                //评论
                rl_enroll.setVisibility(View.VISIBLE);
                if (reporter != null) {
                    reporterview.setVisibility(View.VISIBLE);
                    helpuserview.getHierarchy().setRoundingParams(roundingParams);
                    helpuserview.setImageURI(reporter.getLogo());
                    tv_help_name.setText(reporter.getTop_name());
                    // Badge by auth type: 4 uses icon_gov_large, 2 icon_preson_large, 5
                    // icon_newsman_large, and 1 or 3 icon_offical_large; any other value hides
                    // image_large.
                    int auth = reporter.getAuth_type();
                    if (auth == 4) {
                        image_large.setVisibility(View.VISIBLE);
                        image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_gov_large));
                    } else if (auth == 2) {
                        image_large.setVisibility(View.VISIBLE);
                        image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_preson_large));
                    } else if (auth == 5) {
                        image_large.setVisibility(View.VISIBLE);
                        image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_newsman_large));
                    } else if (auth == 1 || auth == 3) {
                        image_large.setVisibility(View.VISIBLE);
                        image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_offical_large));
                    } else {
                        image_large.setVisibility(View.GONE);
                    }
                    if (statuses == 0) {
                        tv_status0.setVisibility(View.VISIBLE);
                        tv_status1.setVisibility(View.GONE);
                        tv_statusok.setVisibility(View.GONE);
                        ly_star.setVisibility(View.GONE);
                    } else if (statuses == 1) {
                        tv_status0.setVisibility(View.GONE);
                        tv_status1.setVisibility(View.VISIBLE);
                        tv_statusok.setVisibility(View.GONE);
                        ly_star.setVisibility(View.GONE);
                    } else if (statuses == 99) {
                        tv_status0.setVisibility(View.GONE);
                        tv_status1.setVisibility(View.GONE);
                        // starnum is the value stored by updatatop. Above 0, the rating bar shows
                        // it as its progress (for example, starnum 4 sets progress 4); at 0, the
                        // plain done text shows instead.
                        if (starnum > 0) {
                            tv_statusok.setVisibility(View.GONE);
                            ly_star.setVisibility(View.VISIBLE);
                            star.setStarProgress(starnum);
                        } else {
                            tv_statusok.setVisibility(View.VISIBLE);
                            ly_star.setVisibility(View.GONE);
                        }
                    }
                } else {
                    reporterview.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Cases that read account, objectid, type, channel, content or contactMobile rely on updatatop
     * having stored them from the post reply.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_accept:
                //接单
                TouTiaoApplication.getTtApi().reporter_submit(id, "1", handler);
                break;
            case R.id.image_follow:
                // objectid and type come from updatatop, so both follow taps do nothing before the
                // post reply arrives. Both follow views send the same request, and the 10245 reply
                // sets the new state.
                if (objectid != null) {
                    addfollow(type, objectid);
                }
                break;
            case R.id.image_followed:
                if (objectid != null) {
                    addfollow(type, objectid);
                }
                break;
            case R.id.image_black:
                finish();
                break;
            case R.id.image_chose:
                // Opens ImageChooseActivity with from = 2; when this activity restarts, onRestart
                // shows whatever SnapShotConstant.images then holds.
                Intent i = new Intent(NearVideoActivity.this, ImageChooseActivity.class);
                i.putExtra("from", 2);
                startActivity(i);
                break;
            case R.id.image_gocomment:
                // Request code 100 is matched in onActivityResult, where a "stat" extra of 1 swaps
                // ly_userstat for rl_enroll.
                Intent li = new Intent(this, StarActivity.class);
                li.putExtra("id", id);
                startActivityForResult(li, 100);
                break;
            case R.id.tv_comment1:
            case R.id.tv_comment2:
            case R.id.tv_comment3:
            case R.id.tv_comment4:
            case R.id.ly_rl_enroll:
                // toggleSoftInput opens the keyboard when it is hidden; the keyboard listener then
                // swaps rl_enroll for rl_comment. requestFocus directs the typing into editText.
                InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                editText.setHint("请输入你的评论");
                editText.requestFocus();
                break;
            case R.id.tv_post:
                String s = editText.getText().toString().trim();
                // Posting is refused only when the trimmed text is empty and no image is staged.
                // For example, whitespace with one staged image still posts, sending an empty
                // string.
                if (TextUtils.isEmpty(s) && SnapShotConstant.images.size() == 0) {
                    promptDialog.showError("评论内容不能为空");
                } else {
                    post(s);
                }
                break;
            case R.id.image_useriocn:
                // An author of type 2 opens UserCenterActivity and any other type opens
                // ToutiaoUserActivity, both with the author's objectid.
                if (account.getType() == 2) {
                    Intent intent = new Intent(NearVideoActivity.this, UserCenterActivity.class);
                    intent.putExtra("id", account.getObjectid());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(NearVideoActivity.this, ToutiaoUserActivity.class);
                    intent.putExtra("id", account.getObjectid());
                    startActivity(intent);
                }

                break;
            case R.id.image_more:
                // Passes 4, the channel, the post id, a title built from the author's name, the
                // post content, the collect state and the handler to ShareUtil's dialog.
                shareUtil.showShareDialog(account, this, 4, channel,
                        id, "", account.getName() + "发布了一条动态",
                        content,"", collect, handler);
                break;
            case R.id.image_share:
                shareUtil.showShareDialog(account, this, 4, channel, id, "",
                        account.getName() + "发布了一条动态", content,"", collect, handler);
                break;
            case R.id.image_wx:
                //微信
                showShareDialog(0, channel, id, "",
                        account.getName() + "发布了一条动态", content,"");
                break;
            case R.id.image_zan:
                // -1 marks the coming reply as being for the post rather than for a comment row.
                zanlist = -1;
                addzan(4, id);
                break;
            case R.id.image_ok:
                // Both submit views open ReporterSubmitActivity with code 201; when a result
                // intent comes back, onActivityResult shows the finished layout.
                Intent go = new Intent(NearVideoActivity.this, ReporterSubmitActivity.class);
                go.putExtra("id", id);
                startActivityForResult(go, 201);
                break;
            case R.id.image_ok2:
                Intent go2 = new Intent(NearVideoActivity.this, ReporterSubmitActivity.class);
                go2.putExtra("id", id);
                startActivityForResult(go2, 201);
                break;
            case R.id.image_collphone:
                callPhone(contactMobile);
                break;
            case R.id.tv_agin:
                // Only the post request is repeated; the comment list is not reloaded.
                gif_view.setVisibility(View.VISIBLE);
                tv_agin.setVisibility(View.GONE);
                TouTiaoApplication.getTtApi().getnear(id, handler);
                break;

        }
    }

    /**
     * Shows a loading prompt, then sends the text with 2 and the post id. The 10242 case shows
     * success and clears the input; 10243 shows the error text.
     */
    public void post(String s) {
        promptDialog.showLoading("发布中");
        TouTiaoApplication.getTtApi().sendcomment(2, id, s, handler);
    }

    /**
     * A null or empty page calls loadMoreEnd and keeps the current rows. A non-empty page on page
     * 1 replaces the list and on later pages appends to it: for example, 10 rows on page 1 and
     * then 10 on page 2 leave 20 rows.
     */
    public void updatacomment(List<CommentBean> data) {
        if (data != null && data.size() != 0) {
            if (page == 1) {
                commentlist.clear();
            }
            commentlist.addAll(data);
            commentAdapter.notifyDataSetChanged();
            commentAdapter.loadMoreComplete();
        } else {
            commentAdapter.loadMoreEnd();
        }
    }

    /**
     * Stores the post-level state, then fills in order the header, follow state, count icon,
     * comment count, video, reporter result block and bottom panel.
     */
    public void updatatop(LocListitemInfo data) {
        content = data.getContent();
        account = data.getAccount();
        topUser.setImageURI(Uri.parse(account.getLogo()));
        topName.setText(account.getName());
        // objectid and type are kept for the follow taps, which are skipped until objectid is set
        // here.
        objectid = account.getObjectid();
        type = account.getType();
        channel = data.getChannel();
        collect = data.getIscollect();
        String creattime = data.getCreattime();
        if (TextUtils.isEmpty(creattime)) {
            tv_time.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(creattime);
        }
        if (TextUtils.isEmpty(data.getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(data.getContent());
        }
        // This sets the field isfollow to the server value; the follow check further down and
        // updatastate both read it, and a follow response (10245) updates it later.
        isfollow = data.getIsfollow();
        // The follow views use the stored isfollow: 0 shows topFollow, 1 shows topFollowed, and
        // other values hide both.
        if (isfollow == 0) {
            topFollow.setVisibility(View.VISIBLE);
            topFollowed.setVisibility(View.GONE);
        } else if (isfollow == 1) {
            topFollow.setVisibility(View.GONE);
            topFollowed.setVisibility(View.VISIBLE);
        } else {
            topFollow.setVisibility(View.GONE);
            topFollowed.setVisibility(View.GONE);
        }
        //点赞
        int iszan = data.getIszan();
        if (iszan == 0) {
            image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan));
        } else {
            image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan_red));
        }
        zancount = data.getZancount();
        //评论
        if (data.getCommentcount() == 0) {
            tv_commentnumber.setVisibility(View.INVISIBLE);
        } else {
            tv_commentnumber.setVisibility(View.VISIBLE);
            tv_commentnumber.setText("" + data.getCommentcount());
        }
        // Only the first media entry is used as the main video, for its size, its url and its
        // poster.
        int pwidth = data.getMedia().get(0).getPwidth();
        int pheight = data.getMedia().get(0).getPheight();
        String url = data.getMedia().get(0).getUrl();
        JZVideoPlayer.setVideoImageDisplayType(0);
        ViewGroup.LayoutParams layoutParams = mStandardGSYVideoPlayer.getLayoutParams();
        // Example: a 1920 by 1080 video gets a screenWidth by i box, while a 720 by 1280 or square
        // video gets screenWidth by screenWidth.
        if(pwidth>pheight){
            layoutParams.width = screenWidth;
            layoutParams.height = i;
        }else{
            layoutParams.width =screenWidth ;
            layoutParams.height = screenWidth;
        }
        mStandardGSYVideoPlayer.setLayoutParams(layoutParams);
        mStandardGSYVideoPlayer.setUp(data.getMedia().get(0).getUrl(), 0);
        // Without a poster, Glide loads the thumbnail from the video url itself.
        if (TextUtils.isEmpty(data.getMedia().get(0).getPoster())) {
            Glide.with(this).load(data.getMedia().get(0).getUrl()).into(mStandardGSYVideoPlayer.thumbImageView);
        } else {
            Glide.with(this).load(data.getMedia().get(0).getPoster()).into(mStandardGSYVideoPlayer.thumbImageView);
        }
        // Hides the loading view, then presses the start button so playback begins without a tap.
        loadview.setVisibility(View.GONE);
        mStandardGSYVideoPlayer.startButton.performClick();

        ReporterFinishData reporterFinishData = data.getReporterFinishData();
        // The reporter result block appears only when reporterFinishData exists and has a
        // non-empty id; otherwise ly_comment is hidden.
        if (reporterFinishData != null && !TextUtils.isEmpty(reporterFinishData.getId())) {
            ly_comment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getReporterFinishData().getComment())) {
                tv_comment.setVisibility(View.VISIBLE);
                tv_comment.setContent(data.getReporterFinishData().getComment());
            } else {
                tv_comment.setVisibility(View.GONE);
            }
            //不是视频
            if (reporterFinishData.getType() != 3 && reporterFinishData.getMedia() != null &&
                    reporterFinishData.getMedia().size() > 0) {
                rl_list.setVisibility(View.VISIBLE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                List<MediaBean> mediaBeans = reporterFinishData.getMedia();
                // imageInfoList pairs each media url (as original) with its poster (as thumbnail),
                // in the grid's order, so the tapped position indexes both lists.
                List<ImageInfo> imageInfoList = new ArrayList<>();
                if (reporterFinishData.getMedia() != null && reporterFinishData.getMedia().size() > 0) {

                    for (MediaBean mediaBean : reporterFinishData.getMedia()) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setOriginUrl(mediaBean.getUrl());
                        imageInfo.setThumbnailUrl(mediaBean.getPoster());
                        imageInfoList.add(imageInfo);
                    }
                }
                NearMoreimageadapter nearMoreimageadapter = new NearMoreimageadapter(R.layout.item_locmoreimage, mediaBeans);
                rl_list.setLayoutManager(gridLayoutManager);
                rl_list.setAdapter(nearMoreimageadapter);
                nearMoreimageadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ImageviewLookUtil.goimagelook(NearVideoActivity.this, position, imageInfoList);
                    }
                });
            } else if (reporterFinishData.getType() == 3 && reporterFinishData.getMedia() != null &&
                    reporterFinishData.getMedia().size() > 0) {
                rl_list.setVisibility(View.GONE);
                comment_vedio.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams1 = comment_vedio.getLayoutParams();
                final List<MediaBean> mediaBs = reporterFinishData.getMedia();
                // Media pwidth and pheight are passed through dp2px, so a 160 by 90 entry sizes
                // the card as 160dp by 90dp.
                layoutParams1.width = ScreenUtil.dp2px(NearVideoActivity.this, mediaBs.get(0).getPwidth());
                layoutParams1.height = ScreenUtil.dp2px(NearVideoActivity.this, mediaBs.get(0).getPheight());
                comment_vedio.setLayoutParams(layoutParams1);
                Glide.with(this).load(mediaBs.get(0).getPoster()).into(image_video);
                image_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens LiveDestActivity with the first media entry's url, desc and poster
                        // and an empty title.
                        Intent intent = new Intent(NearVideoActivity.this,
                                LiveDestActivity.class);
                        intent.putExtra("title", "");
                        intent.putExtra("url", mediaBs.get(0).getUrl());
                        intent.putExtra("desc", mediaBs.get(0).getDesc());
                        intent.putExtra("poster", mediaBs.get(0).getPoster());
                        startActivity(intent);

                    }
                });
            }
        } else {
            ly_comment.setVisibility(View.GONE);
        }
        // These fields are stored before the panel choice so that updatastate can repeat the
        // choice later.
        isReporterView = data.getIsReporterView();
        reporterStatus = data.getReporterStatus();
        isDoStar = data.getIsDoStar();
        showMobile = data.getShowMobile();
        contactMobile = data.getContactMobile();
        // First match wins. A linked reporter with status 0 shows the accept panel, and with
        // status 1 the submit panel. isReporterView 0, isfollow 2 and isDoStar 0 show ly_userstat
        // with one sub-image per status. Anything else shows the comment bar and, when there is a
        // reporter, its card.
        if (isReporterView == 1 && reporterStatus == 0) {
            rl_enroll.setVisibility(View.GONE);
            ly_acceptHelp.setVisibility(View.VISIBLE);
            ly_jiezheok.setVisibility(View.GONE);
            ly_jiezheok2.setVisibility(View.GONE);
            ly_userstat.setVisibility(View.GONE);
        } else if (isReporterView == 1 && reporterStatus == 1) {
            rl_enroll.setVisibility(View.GONE);
            ly_acceptHelp.setVisibility(View.GONE);
            if (showMobile == 1 && !TextUtils.isEmpty(contactMobile)) {
                //显示电话
                ly_jiezheok.setVisibility(View.VISIBLE);
                ly_jiezheok2.setVisibility(View.GONE);
            } else {
                //不显示电话
                ly_jiezheok.setVisibility(View.GONE);
                ly_jiezheok2.setVisibility(View.VISIBLE);
            }
            ly_userstat.setVisibility(View.GONE);
        } else if (isReporterView == 0 && isfollow == 2 && isDoStar == 0) {
            rl_enroll.setVisibility(View.GONE);
            ly_acceptHelp.setVisibility(View.GONE);
            ly_jiezheok.setVisibility(View.GONE);
            ly_jiezheok2.setVisibility(View.GONE);
            ly_userstat.setVisibility(View.VISIBLE);
            //子状态
            switch (reporterStatus) {
                case 0:
                    image_gocomment.setVisibility(View.GONE);
                    image_wait.setVisibility(View.VISIBLE);
                    image_working.setVisibility(View.GONE);
                    break;
                case 1:
                    image_gocomment.setVisibility(View.GONE);
                    image_wait.setVisibility(View.GONE);
                    image_working.setVisibility(View.VISIBLE);
                    break;
                // In this branch, status 99 shows image_gocomment, which opens StarActivity with
                // code 100.
                case 99:
                    //显示去点评
                    image_gocomment.setVisibility(View.VISIBLE);
                    image_wait.setVisibility(View.GONE);
                    image_working.setVisibility(View.GONE);
                    break;
            }
        } else {
            //评论
            rl_enroll.setVisibility(View.VISIBLE);
            ly_jiezheok.setVisibility(View.GONE);
            ly_jiezheok2.setVisibility(View.GONE);
            // reporter and starnum are assigned only here, so updatastate sees values from the
            // last time this branch ran, or their defaults.
            reporter = data.getReporter();
            if (reporter != null) {
                reporterview.setVisibility(View.VISIBLE);
                helpuserview.getHierarchy().setRoundingParams(roundingParams);
                helpuserview.setImageURI(reporter.getLogo());
                tv_help_name.setText(reporter.getTop_name());
                auth_type = reporter.getAuth_type();
                if (auth_type == 4) {
                    image_large.setVisibility(View.VISIBLE);
                    image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_gov_large));
                } else if (auth_type == 2) {
                    image_large.setVisibility(View.VISIBLE);
                    image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_preson_large));
                } else if (auth_type == 5) {
                    image_large.setVisibility(View.VISIBLE);
                    image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_newsman_large));
                } else if (auth_type == 1 || auth_type == 3) {
                    image_large.setVisibility(View.VISIBLE);
                    image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_offical_large));
                } else {
                    image_large.setVisibility(View.GONE);
                }
                // Status 0, 1 and 99 each show one status text or the rating bar; any other status
                // leaves these four views as they were.
                if (reporterStatus == 0) {
                    tv_status0.setVisibility(View.VISIBLE);
                    tv_status1.setVisibility(View.GONE);
                    tv_statusok.setVisibility(View.GONE);
                    ly_star.setVisibility(View.GONE);
                } else if (reporterStatus == 1) {
                    tv_status0.setVisibility(View.GONE);
                    tv_status1.setVisibility(View.VISIBLE);
                    tv_statusok.setVisibility(View.GONE);
                    ly_star.setVisibility(View.GONE);
                } else if (reporterStatus == 99) {
                    tv_status0.setVisibility(View.GONE);
                    tv_status1.setVisibility(View.GONE);
                    starnum = data.getStar();
                    if (starnum > 0) {
                        tv_statusok.setVisibility(View.GONE);
                        ly_star.setVisibility(View.VISIBLE);
                        star.setStarProgress(data.getStar());
                    } else {
                        tv_statusok.setVisibility(View.VISIBLE);
                        ly_star.setVisibility(View.GONE);
                    }
                }
            } else {
                reporterview.setVisibility(View.GONE);
            }
        }
    }

    private int auth_type;
    private String objectid;
    private int type;
    /**
     * Taken from the post reply. image_collphone dials it, and the phone panel requires it to be
     * non-empty.
     */
    private String contactMobile;
    private float starnum;
    /**
     * true until the keyboard listener reports a show; set to false on every show and true on
     * every hide.
     */
    private boolean ishide = true;

    /**
     * Rebuilds the staged-image strip from SnapShotConstant.images each time the activity
     * restarts: a five-column grid when any image is staged, hidden otherwise. Tapping a child
     * removes that image from the shared static list itself, so every other reader of the list
     * also sees it gone.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (SnapShotConstant.images != null && SnapShotConstant.images.size() > 0) {
            post_recycleview.setVisibility(View.VISIBLE);
            mManagerLayout = new GridLayoutManager(this, 5);
            postImageAdapter = new PostImageAdapter(R.layout.item_imagespot, SnapShotConstant.images);
            post_recycleview.setLayoutManager(mManagerLayout);
            post_recycleview.setAdapter(postImageAdapter);
            postImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SnapShotConstant.images.remove(position);
                    postImageAdapter.notifyDataSetChanged();
                }
            });
        } else {
            post_recycleview.setVisibility(View.GONE);
        }
        // ishide starts true, so this toggle runs only after the keyboard listener reported a show.
        if (!ishide) {
            InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Both branches act on the request code and a non-null intent alone; resultCode is not read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {


            if (data.getIntExtra("stat", 0) == 1) {
                //点评成功
                ly_userstat.setVisibility(View.GONE);
                rl_enroll.setVisibility(View.VISIBLE);
            }

        }
        // Sets the same layout as updatastate(99): the done text and the comment bar, with every
        // other panel hidden.
        if (requestCode == 201 && data != null) {
            tv_status0.setVisibility(View.GONE);
            tv_status1.setVisibility(View.GONE);
            tv_statusok.setVisibility(View.VISIBLE);
            ly_star.setVisibility(View.GONE);
            rl_enroll.setVisibility(View.VISIBLE);
            ly_acceptHelp.setVisibility(View.GONE);
            ly_jiezheok.setVisibility(View.GONE);
            ly_jiezheok2.setVisibility(View.GONE);
            ly_userstat.setVisibility(View.GONE);
        }
    }

    /**
     * When a share starts, it reports statistics_share with the channel, the id and a platform
     * type. The type is 1 for WEIXIN or WEIXIN_CIRCLE, 2 for QQ, 3 for SINA, and stays 1 for any
     * other platform such as QZONE.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            int type = 1;
            if (share_media == SHARE_MEDIA.WEIXIN || share_media ==
                    SHARE_MEDIA.WEIXIN_CIRCLE) {
                type = 1;
            } else if (share_media == SHARE_MEDIA.QQ) {
                type = 2;
            } else if (share_media == SHARE_MEDIA.SINA) {
                type = 3;
            }
            TouTiaoApplication.getTtApi().statistics_share(channel, id, type);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (share_media == SHARE_MEDIA.WEIXIN || share_media ==
                    SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else if (share_media == SHARE_MEDIA.QQ) {

            } else if (share_media == SHARE_MEDIA.QZONE) {

            } else if (share_media == SHARE_MEDIA.SINA) {

            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            String message = throwable.getMessage();
            if (message != null) {
                String[] split = message.split(" ");
                if (split != null && split.length > 1) {
                    String s = split[1];
                }
            }
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Builds a web share for one of two WeChat targets. Example: channel 5 and id "a1" give
     * SHARE_URL + "channel=5&oid=a1", while channel -1 uses url as given. An empty imageurl falls
     * back to a fixed default picture, and an empty des falls back to the title. type 0 shares to
     * WEIXIN and any other type to WEIXIN_CIRCLE, both reporting through umShareListener.
     */
    public void showShareDialog(int type, int channel, String id, String url, String titile,
                                String des, String imageurl) {

        String webuurl = "";
        if (channel != -1) {
            webuurl = Constants.SHARE_URL + "channel=" + channel + "&oid=" + id;
        } else {
            webuurl = url;
        }
        String sharepic = "";
        String sharetitle = titile;
        if (!TextUtils.isEmpty(imageurl)) {
            sharepic = imageurl;
        } else {
            sharepic = "https://img.newsapp.example/2016-06-22/68zby799.png";
        }
        UMImage image = new UMImage(this, sharepic);
        UMWeb web = new UMWeb(webuurl);
        web.setTitle(sharetitle);
        web.setThumb(image);
        if (!TextUtils.isEmpty(des)) {
            web.setDescription(des);
        } else {
            web.setDescription(sharetitle);
        }
        if (type == 0) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        } else {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user, so no call permission is needed.
     */
    public void callPhone(String phonenug) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phonenug);
        intent.setData(data);
        startActivity(intent);
    }
}
