/*
 * Shows one local post with its author, media, like and comment counts, a paged comment list below
 * it, and a status panel for a reporter. getDataForNet asks the API for the post and a comment
 * page, passing handler. Replies come back as Messages to updateUi, which dispatches on msg.what
 * to updatatop, updatacomment, updatastate or short inline updates. Every bound click goes to
 * onclick, which starts API calls or other activities; those activities report back through
 * onActivityResult. updatatop fills shared fields such as account, objectid, isReporterView,
 * reporter and starnum, which onclick and updatastate read later.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cb.ratingbar.CBRatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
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

public class NearActivity extends BaseActivity {
    private ShareUtil shareUtil;
    /**
     * Fields without private are written by NearActivity$$ViewBinder and must keep package access.
     * The private view fields start at tv_content.
     */
    SimpleDraweeView topUser;
    TextView topName;
    ImageView topFollow;
    RecyclerView recyclerView_list;
    TextView tv_time;
    /**
     * tv_content and the other private views up to image_video are found in the near_top header
     * that initData inflates, not in the activity layout. They are null until initData has run.
     */
    private TextView tv_content;
    private ImageView image_one;
    private RecyclerView moreRecyclerView;
    private CommentAdapter commentAdapter;
    private ArrayList<CommentBean> commentlist;
    LinearLayout rl_comment;
    EditText editText;
    RecyclerView post_recycleview;
    private GridLayoutManager mManagerLayout;
    private PostImageAdapter postImageAdapter;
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
    View  loadview;
    View tv_agin;
    View gif_view;
    /**
     * Collect flag of the post, set by updatatop and handed to shareUtil's dialog from onclick.
     */
    private int collect;
    /**
     * Comment page number. It starts at 1, and the load-more listener raises it before each
     * request. updatacomment clears the list only while it is 1.
     */
    private int page = 1;
    private RoundingParams roundingParams;
    /**
     * Share callbacks used by showShareDialog. Only onStart and onError do work.
     */
    public  UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Maps the platform to a type number for statistics_share before the share proceeds.
            // WEIXIN, WEIXIN_CIRCLE and QZONE give 1, QQ gives 2, SINA gives 3, and any other
            // platform keeps the initial 1. It reports channel and id, so it follows whichever
            // post updatatop loaded last.
            int type = 1;
            if (platform == SHARE_MEDIA.WEIXIN) {
                type = 1;
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                type = 1;
            } else if (platform == SHARE_MEDIA.QQ) {
                type = 2;
            } else if (platform == SHARE_MEDIA.QZONE) {
                type = 1;
            } else if (platform == SHARE_MEDIA.SINA) {
                type = 3;
            }
            TouTiaoApplication.getTtApi().statistics_share(channel, id, type);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN) {

            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {

            } else if (platform == SHARE_MEDIA.QQ) {

            } else if (platform == SHARE_MEDIA.QZONE) {

            } else if (platform == SHARE_MEDIA.SINA) {

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String msg = t.getMessage();
            if (msg != null) {
                String[] msgs = msg.split(" ");
                if (msgs != null && msgs.length > 1) {
                    String errormsg = msgs[1];

                }
            }
            if (t != null) {
                // Errors are only logged, and no prompt is shown to the user.
                Log.d("throw", "throw:" + t.getMessage());

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    /**
     * Post id read from the launching intent in initData. It keys every API call and the extras
     * passed to the other activities.
     */
    private String id;
    private AccountBean account;
    /**
     * Author's object id. It stays null until updatatop runs, and the top_follow branch of onclick
     * does nothing while it is null.
     */
    private String objectid = null;
    private int type;
    private String content;
    private int channel;
    /**
     * Follow state from the post. 0 and 1 pick the follow icons, and any other value hides the
     * button. The value 2 also takes part in choosing the status panel in updatatop and
     * updatastate.
     */
    private int isfollow;
    private int reporterStatus;
    private AccountBean reporter;
    private TextView tv_status0;
    private TextView tv_status1;
    private TextView tv_statusok;
    private LinearLayout ly_comment;
    private CBRatingBar star;
    private ExpandableTextView tv_comment;
    private RecyclerView rl_list;
    private View comment_vedio;
    private ImageView image_video;
    private int auth_type;
    private SimpleDraweeView helpuserview;
    private TextView tv_help_name;
    private ImageView image_large;
    /**
     * Like count of the post, read in updatatop and moved by one on each like response for the
     * post.
     */
    private int zancount;
    private View reporterview;
    private View ly_star;

    @Override
    protected void initData() {
        // Circle rounding shared by the author avatar here and by the reporter avatar set in
        // updatatop and updatastate. setRoundAsCircle makes both avatars circular.
        roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setRoundAsCircle(true);
        topUser.getHierarchy().setRoundingParams(roundingParams);

        id = getIntent().getStringExtra("id");
        shareUtil = new ShareUtil();
        // Header inflated without a parent. It is added to commentAdapter below, so the post
        // scrolls together with its comments as the list's first row.
        View view = View.inflate(this, R.layout.near_top, null);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        image_one = (ImageView) view.findViewById(R.id.image_one);
        moreRecyclerView = (RecyclerView) view.findViewById(R.id.more_image);
        reporterview = view.findViewById(R.id.view_help);
        helpuserview = (SimpleDraweeView) view.findViewById(R.id.news_icon);
        tv_help_name = (TextView) view.findViewById(R.id.tv_help_name);
        image_large = (ImageView) view.findViewById(R.id.image_large);
        tv_status0 = (TextView) view.findViewById(R.id.tv_status0);
        tv_status1 = (TextView) view.findViewById(R.id.tv_status1);
        tv_statusok = (TextView) view.findViewById(R.id.tv_statusok);
        star = (CBRatingBar) view.findViewById(R.id.star);
        ly_star = view.findViewById(R.id.ly_star);
        ly_comment = (LinearLayout) view.findViewById(R.id.ly_comment);
        tv_comment = (ExpandableTextView) view.findViewById(R.id.tv_comment);
        rl_list = (RecyclerView) view.findViewById(R.id.rl_list);
        comment_vedio = view.findViewById(R.id.comment_vedio);
        image_video = (ImageView) view.findViewById(R.id.image_video);
        // commentlist is the adapter's backing list. updatacomment and the like handling change it
        // directly and then notify the adapter, so it must not be replaced by another list.
        commentlist = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView_list.setLayoutManager(linearLayoutManager);
        commentAdapter = new CommentAdapter(R.layout.item_nearcomment, commentlist);
        recyclerView_list.setAdapter(commentAdapter);
        View bottomView = View.inflate(this, R.layout.view_bottom, null);
        View emptyView = View.inflate(this, R.layout.empty_text_view, null);
        commentAdapter.addHeaderView(view);
        commentAdapter.addFooterView(bottomView);
        // With setHeaderAndEmpty(true) the header stays visible when the empty view shows, so a
        // post without comments is still displayed above the empty text.
        commentAdapter.setEmptyView(emptyView);
        commentAdapter.setHeaderAndEmpty(true);
        // Each load-more request raises page first and then fetches it. The reply reaches
        // updatacomment through updateUi, which either appends the rows or ends loading more.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //上拉加载更多
                page++;
                TouTiaoApplication.getTtApi().getcommentlist(2, id, page, handler);
            }
        });
        tv_comment.setLinkClickListener((type, link, linkText) -> {
            TextUtil.gourl(link, NearActivity.this);
        });
        // Tapping a comment opens SendCommentActivity with that comment's id as "id" and this
        // post's id as "cid".
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NearActivity.this, SendCommentActivity.class);
                intent.putExtra("id", commentlist.get(position).getId());
                intent.putExtra("cid", id);
                startActivity(intent);
            }
        });
        //软键盘状态监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Keyboard shown swaps the enroll bar for the comment input, and hidden swaps it
                // back. ishide records the state so that onRestart can act on it.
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
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both child taps store the row position before the request, because the reply
                // arrives later in updateUi. The like case there uses zanlist, and the remove case
                // uses delepostion.
                switch (view.getId()) {
                    case R.id.ly_like:
                        zanlist = position;
                        addzan(5, commentlist.get(position).getId());
                        break;
                    case R.id.tv_delely:
                        delepostion = position;
                        deletecommment(1, commentlist.get(position).getId());
                        break;
                }
            }
        });

    }

    @Override
    protected void getDataForNet() {
        // Requests the post and the comment page given by page. Each reply goes to handler and is
        // handled by its own case in updateUi.
        TouTiaoApplication.getTtApi().getnear(id, handler);
        TouTiaoApplication.getTtApi().getcommentlist(2, id, page, handler);
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_near;
    }

    @Override
    protected void updateUi(Message msg) {
        // msg.what picks both the action and the payload type. The cast in each case must match
        // what the API posts for that code, or a ClassCastException follows.
        switch (msg.what) {
            case 10241:
                LocListitemInfo bean = (LocListitemInfo) msg.obj;
                updatatop(bean);
                break;
            case 10240:
                List<CommentBean> data = (List<CommentBean>) msg.obj;
                updatacomment(data);
                break;
            case 10243:
                String content = (String) msg.obj;
                promptDialog.showError(content);
                break;
            // A successful comment is appended to the end of the adapter's data, not refetched,
            // and the input is cleared. A reply without a publish object only clears the input.
            case 10242:
                UpComentBean.DataBean dataBean = (UpComentBean.DataBean) msg.obj;
                promptDialog.showSuccess("评论成功");
                editText.setText("");
                if (dataBean.getPublish() != null) {
                    commentAdapter.addData(dataBean.getPublish());
                }
                break;
            case 10245:
                FollowedBean b = (FollowedBean) msg.obj;
                FollowedBean.DataBean data1 = b.getData();
                // The follow reply replaces isfollow, so a later updatastate call sees the new
                // value when it chooses the panel.
                isfollow = data1.getFollow();
                if (isfollow == 0) {
                    topFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_follow));
                    promptDialog.showSuccess("取消关注");
                } else if (isfollow == 1) {
                    topFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_followed));
                    promptDialog.showSuccess("关注成功");
                }
                break;
            case 10246:
                ZanOKBean zanbean = (ZanOKBean) msg.obj;
                ZanOKBean.DataBean zandata = zanbean.getData();
                int zan = zandata.getZan();
                // zanlist of -1 means the reply is for the post itself; otherwise it indexes the
                // liked comment. Example: a comment with zancount 4 and a reply with zan 1 becomes
                // 5 with iszan 1. zan 0 lowers it to 3, and any other zan value leaves the count
                // unchanged.
                if (zanlist == -1) {
                    if (zan == 0) {
                        image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan));
                        zancount--;
                    } else {
                        image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan_red));
                        zancount++;
                    }
                } else {
                    commentlist.get(zanlist).setIszan(zan);
                    int commonzancount = commentlist.get(zanlist).getZancount();
                    if (zan == 0) {
                        commonzancount = commonzancount - 1;
                    } else if (zan == 1) {
                        commonzancount = commonzancount + 1;
                    }
                    commentlist.get(zanlist).setZancount(commonzancount);
                    commentAdapter.notifyDataSetChanged();
                }
                break;
            case 10257:
                ColletBean collectBean = (ColletBean) msg.obj;
                ColletBean.DataBean datab = collectBean.getData();
                // This local shadows the collect field. Only shareUtil.updata receives the new
                // value.
                int collect = datab.getCollect();
                if (collect == 1) {
                    promptDialog.showSuccess("收藏成功");
                } else {
                    promptDialog.showSuccess("取消收藏");
                }
                shareUtil.updata(collect);
                break;
            case 10259:
                promptDialog.showSuccess("感谢你的反馈");
                break;
            case 10260:
                BaseBean bean1 = (BaseBean) msg.obj;
                promptDialog.showError(bean1.getErrmsg());
                break;
            case 10321:
                ReporterStatus data4 = (ReporterStatus) msg.obj;
                ReporterStatus.DataBean data5 = data4.getData();
                // A status number from the API redraws the panel through updatastate, which reuses
                // the flags stored by updatatop.
                int reportstatus = data5.getReporterStatus();
                updatastate(reportstatus);
                break;
            case 10261:
                promptDialog.showSuccess("拉入黑名单");
                break;
            case 10296:
                // delepostion was stored when the delete control was tapped. commentAdapter.remove
                // drops that row and updates the list.
                commentAdapter.remove(delepostion);
                break;
            case 10323:
                promptDialog.showError("网络错误");
                // On failure, the retry view tv_agin replaces the loading animation. Tapping it
                // hides itself again and re-requests only the post.
                tv_agin.setVisibility(View.VISIBLE);
                gif_view.setVisibility(View.GONE);
                break;
        }
    }

    private ImageInfo imageInfo;
    /**
     * For a non-empty page, page 1 replaces the list, later pages append, and loading more is
     * re-enabled. A null or empty page ends loading more. Example: page 2 with 10 comments after
     * 10 already shown gives 20 rows.
     */
    public void updatacomment(List<CommentBean> data) {
        if (data != null && data.size() != 0) {
            if (page == 1) {//第一页时清空列表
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
     * Fills the header and bottom bar from the post and stores the author, counters and status
     * flags that onclick and updatastate rely on. loadview is hidden only at the end, so the page
     * shows once every step before it has run.
     */
    public void updatatop(LocListitemInfo bean) {
        account = bean.getAccount();
        topUser.setImageURI(Uri.parse(account.getLogo()));
        topName.setText(account.getName());
        objectid = account.getObjectid();
        type = account.getType();
        content = bean.getContent();
        channel = bean.getChannel();
        collect = bean.getIscollect();
        String creattime = bean.getCreattime();
        if (TextUtils.isEmpty(creattime)) {
            tv_time.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(creattime);
        }
        if (TextUtils.isEmpty(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }
        ReporterFinishData reporterFinishData = bean.getReporterFinishData();
        // The finish block shows only when its id is non-empty. Type 3 with media shows one video
        // poster; any other type with media shows a three-column image grid. Media that is empty
        // or null leaves both hidden as laid out.
        if (reporterFinishData != null && !TextUtils.isEmpty(reporterFinishData.getId())) {
            ly_comment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getReporterFinishData().getComment())) {
                tv_comment.setVisibility(View.VISIBLE);
                tv_comment.setContent(bean.getReporterFinishData().getComment());
            } else {
                tv_comment.setVisibility(View.GONE);
            }
            if (reporterFinishData.getType() != 3 && reporterFinishData.getMedia() != null && reporterFinishData.getMedia().size() > 0) {
                rl_list.setVisibility(View.VISIBLE);
                GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
                List<MediaBean> media = reporterFinishData.getMedia();
                // images mirrors media one to one, with url as origin and poster as thumbnail, so
                // a tapped grid position opens the same item in the image viewer.
                List<ImageInfo> images = new ArrayList<>();
                if (reporterFinishData.getMedia() != null && reporterFinishData.getMedia().size() > 0) {
                    for (MediaBean bean1 : reporterFinishData.getMedia()) {
                        imageInfo = new ImageInfo();
                        imageInfo.setOriginUrl(bean1.getUrl());
                        imageInfo.setThumbnailUrl(bean1.getPoster());
                        images.add(imageInfo);
                    }
                }
                NearMoreimageadapter imageadapter = new NearMoreimageadapter(R.layout.item_locmoreimage, media);
                rl_list.setLayoutManager(mGridLayoutManager);
                rl_list.setAdapter(imageadapter);
                imageadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ImageviewLookUtil.goimagelook(NearActivity.this, position, images);
                    }
                });
            } else if (reporterFinishData.getType() == 3 && reporterFinishData.getMedia() != null && reporterFinishData.getMedia().size() > 0) {
                rl_list.setVisibility(View.GONE);
                comment_vedio.setVisibility(View.VISIBLE);
                // The video box size comes from the first media item's pwidth and pheight,
                // converted from dp to pixels. Only that first item is shown or played.
                ViewGroup.LayoutParams layoutParams = comment_vedio.getLayoutParams();
                List<MediaBean> list = reporterFinishData.getMedia();
                int width = list.get(0).getPwidth();
                int height = list.get(0).getPheight();
                layoutParams.width = ScreenUtil.dp2px(this, width);
                layoutParams.height = ScreenUtil.dp2px(this, height);
                comment_vedio.setLayoutParams(layoutParams);
                Glide.with(this).load(list.get(0).getPoster()).into(image_video);
                image_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //直播界面，播放视频
                        Intent intent = new Intent(NearActivity.this, LiveDestActivity.class);
                        intent.putExtra("title", "");
                        intent.putExtra("url", list.get(0).getUrl());
                        intent.putExtra("desc", list.get(0).getDesc());
                        intent.putExtra("poster", list.get(0).getPoster());
                        startActivity(intent);
                    }
                });
            }
        } else {
            ly_comment.setVisibility(View.GONE);
        }

        // An isfollow value other than 0 or 1 hides the follow button here. A later follow reply
        // in updateUi swaps the icon but never makes the button visible again.
        isfollow = bean.getIsfollow();
        if (isfollow == 0) {
            topFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_follow));
        } else if (isfollow == 1) {
            topFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_followed));
        } else {
            topFollow.setVisibility(View.GONE);
        }
        if (bean.getIszan() == 0) {
            image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan));
        } else {
            image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan_red));
        }
        zancount = bean.getZancount();
        // A comment count of 0 uses INVISIBLE rather than GONE, so the badge keeps its space in
        // the bar.
        if (bean.getCommentcount() == 0) {
            tv_commentnumber.setVisibility(View.INVISIBLE);
        } else {
            tv_commentnumber.setVisibility(View.VISIBLE);
            tv_commentnumber.setText("" + bean.getCommentcount());
        }
        List<MediaBean> media = bean.getMedia();
        // images is built before the size check, so the single-image click and the grid clicks
        // share one list with the same order as media.
        List<ImageInfo> images = new ArrayList<>();
        if (bean.getMedia() != null && bean.getMedia().size() > 0) {
            for (MediaBean bean1 : bean.getMedia()) {
                imageInfo = new ImageInfo();
                imageInfo.setOriginUrl(bean1.getUrl());
                imageInfo.setThumbnailUrl(bean1.getPoster());
                images.add(imageInfo);
            }
        }
        // No media hides both views. One item shows image_one sized below. More items use a grid
        // with 3 columns for exactly 3 or for 5 and more, and 2 columns for 2 or 4.
        if (media == null || media.size() == 0) {
            image_one.setVisibility(View.GONE);
            moreRecyclerView.setVisibility(View.GONE);
        } else {
            if (media.size() == 1) {
                image_one.setVisibility(View.VISIBLE);
                moreRecyclerView.setVisibility(View.GONE);
                RoundedCorners roundedCorners = new RoundedCorners(6);
                int width = ScreenUtil.dp2px(this, bean.getMedia().get(0).getPwidth());
                int height = ScreenUtil.dp2px(this, bean.getMedia().get(0).getPheight());
                // Only the longer side is clamped to 230dp, and the other side keeps its size. A
                // 300x500dp item becomes 300 by 230dp, and 500x300dp becomes 230 by 300dp. A
                // 600x600dp item matches neither strict comparison and stays 600 by 600dp.
                int ismax = ScreenUtil.dp2px(NearActivity.this, 230);
                ViewGroup.LayoutParams lp = image_one.getLayoutParams();
                if (height > width && height > ismax) {
                    lp.width = width;
                    lp.height = ismax;
                } else if (width > height && width > ismax) {
                    lp.width = ismax;
                    lp.height = height;
                } else {
                    lp.width = width;
                    lp.height = height;
                }
                image_one.setLayoutParams(lp);
                RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
                // The pictures_no drawable loads as the thumbnail while the poster loads. The
                // rounded-corner transform applies to the poster, and the poster is loaded rather
                // than the url.
                Glide.with(this).load(bean.getMedia().get(0).getPoster()).thumbnail(Glide.with(this).load(R.drawable.pictures_no)).apply(options).into(image_one);
                image_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageviewLookUtil.goimagelook(NearActivity.this, 0, images);
                    }
                });
            } else {
                image_one.setVisibility(View.GONE);
                moreRecyclerView.setVisibility(View.VISIBLE);
                int spanCount = 2;
                if (bean.getMedia().size() == 3) {
                    spanCount = 3;
                }
                if (bean.getMedia().size() >= 5) {
                    spanCount = 3;
                }
                GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, spanCount);
                List<MediaBean> list = bean.getMedia();
                NearMoreimageadapter imageadapter = new NearMoreimageadapter(R.layout.item_locmoreimage, list);
                moreRecyclerView.setLayoutManager(mGridLayoutManager);
                moreRecyclerView.setAdapter(imageadapter);
                imageadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ImageviewLookUtil.goimagelook(NearActivity.this, position, images);
                    }
                });
            }
        }
        // These flags are kept in fields so that updatastate can repeat the panel choice when only
        // the status number changes.
        isReporterView = bean.getIsReporterView();
        reporterStatus = bean.getReporterStatus();
        isDoStar = bean.getIsDoStar();
        showMobile = bean.getShowMobile();
        contactMobile = bean.getContactMobile();
        // Exactly one of four layouts is chosen, in this order. A reporter viewer with status 0
        // gets the accept panel, and a reporter viewer with status 1 gets ly_jiezheok when a
        // number may be shown, else ly_jiezheok2. A non-reporter with isfollow 2 and isDoStar 0
        // gets ly_userstat, and anything else gets the plain bar with the reporter card.
        if (isReporterView == 1 && reporterStatus == 0) {//记者查看且待接单，显示接单按钮
            rl_enroll.setVisibility(View.GONE);
            ly_acceptHelp.setVisibility(View.VISIBLE);
            ly_jiezheok.setVisibility(View.GONE);
            ly_jiezheok2.setVisibility(View.GONE);
            ly_userstat.setVisibility(View.GONE);
        } else if (isReporterView == 1 && reporterStatus == 1) {
            rl_enroll.setVisibility(View.GONE);
            ly_acceptHelp.setVisibility(View.GONE);
            if(showMobile==1&&!TextUtils.isEmpty(contactMobile)){
                ly_jiezheok.setVisibility(View.VISIBLE);
                ly_jiezheok2.setVisibility(View.GONE);
            }else{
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
            // Status values other than 0, 1 and 99 leave the three icons as the layout had them.
            switch (reporterStatus) {
                case 0://待接单
                    image_gocomment.setVisibility(View.GONE);
                    image_wait.setVisibility(View.VISIBLE);
                    image_working.setVisibility(View.GONE);
                    break;
                case 1:
                    image_gocomment.setVisibility(View.GONE);
                    image_wait.setVisibility(View.GONE);
                    image_working.setVisibility(View.VISIBLE);
                    break;
                case 99://finish
                    // At status 99 this case also shows rl_enroll next to ly_userstat, so the
                    // comment bar is available together with the go-comment icon.
                    rl_enroll.setVisibility(View.VISIBLE);
                    image_gocomment.setVisibility(View.VISIBLE);
                    image_wait.setVisibility(View.GONE);
                    image_working.setVisibility(View.GONE);
                    break;
            }
        } else {//普通用户
            rl_enroll.setVisibility(View.VISIBLE);
            ly_jiezheok.setVisibility(View.GONE);
            ly_jiezheok2.setVisibility(View.GONE);

            // reporter is kept in a field because updatastate redraws the same card without a
            // fresh post.
            reporter = bean.getReporter();
            if (reporter != null) {
                reporterview.setVisibility(View.VISIBLE);
                helpuserview.getHierarchy().setRoundingParams(roundingParams);
                helpuserview.setImageURI(reporter.getLogo());
                tv_help_name.setText(reporter.getTop_name());
                auth_type = reporter.getAuth_type();
                // The badge drawable is chosen by auth_type 4, 2, 5, or 1 and 3 together, and any
                // other value hides the badge.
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
                    // starnum is stored because updatastate receives only the status and must
                    // redraw the stars from it. A star value of 0 or less shows the plain finished
                    // label instead.
                    starnum = bean.getStar();
                    if (starnum > 0) {
                        tv_statusok.setVisibility(View.GONE);
                        ly_star.setVisibility(View.VISIBLE);
                        star.setStarProgress(bean.getStar());
                    } else {
                        tv_statusok.setVisibility(View.VISIBLE);
                        ly_star.setVisibility(View.GONE);
                    }
                }
            } else {
                reporterview.setVisibility(View.GONE);
            }
        }
        loadview.setVisibility(View.GONE);
    }

    private int isDoStar;
    private String contactMobile;
    private int showMobile;
    private int isReporterView;





    private float starnum;

    /**
     * Redraws the status area when only the status changed, reusing isReporterView, isfollow,
     * isDoStar, showMobile, contactMobile, reporter and starnum from the last updatatop. Status 99
     * is handled first with one fixed layout: the finished label, the plain bottom bar and every
     * action panel hidden, whatever the viewer type.
     */
    public void updatastate(int reportstatus) {
        if (reportstatus == 99) {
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
            if (isReporterView == 1 && reportstatus == 0) {//记者查看且待接单，显示接单按钮
                rl_enroll.setVisibility(View.GONE);
                ly_acceptHelp.setVisibility(View.VISIBLE);
                ly_jiezheok.setVisibility(View.GONE);
                ly_jiezheok2.setVisibility(View.GONE);
                ly_userstat.setVisibility(View.GONE);
            } else if (isReporterView == 1 && reportstatus == 1) {
                rl_enroll.setVisibility(View.GONE);
                ly_acceptHelp.setVisibility(View.GONE);
                if(showMobile==1&&!TextUtils.isEmpty(contactMobile)){
                    ly_jiezheok.setVisibility(View.VISIBLE);
                    ly_jiezheok2.setVisibility(View.GONE);
                }else{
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
                switch (reportstatus) {
                    case 0://待接单
                        image_gocomment.setVisibility(View.GONE);
                        image_wait.setVisibility(View.VISIBLE);
                        image_working.setVisibility(View.GONE);
                        break;
                    case 1:
                        image_gocomment.setVisibility(View.GONE);
                        image_wait.setVisibility(View.GONE);
                        image_working.setVisibility(View.VISIBLE);
                        break;
                    case 99://finish
                        image_gocomment.setVisibility(View.VISIBLE);
                        image_wait.setVisibility(View.GONE);
                        image_working.setVisibility(View.GONE);
                        break;
                }
            } else {//普通用户
                rl_enroll.setVisibility(View.VISIBLE);
                if (reporter != null) {
                    reporterview.setVisibility(View.VISIBLE);
                    helpuserview.getHierarchy().setRoundingParams(roundingParams);
                    helpuserview.setImageURI(reporter.getLogo());
                    tv_help_name.setText(reporter.getTop_name());
                    int authtype = reporter.getAuth_type();
                    if (authtype == 4) {
                        image_large.setVisibility(View.VISIBLE);
                        image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_gov_large));

                    } else if (authtype == 2) {
                        image_large.setVisibility(View.VISIBLE);
                        image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_preson_large));
                    } else if (authtype == 5) {
                        image_large.setVisibility(View.VISIBLE);
                        image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_newsman_large));
                    } else if (authtype == 1 || authtype == 3) {
                        image_large.setVisibility(View.VISIBLE);
                        image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_offical_large));
                    } else {
                        image_large.setVisibility(View.GONE);
                    }
                    if (reportstatus == 0) {
                        tv_status0.setVisibility(View.VISIBLE);
                        tv_status1.setVisibility(View.GONE);
                        tv_statusok.setVisibility(View.GONE);
                        ly_star.setVisibility(View.GONE);
                    } else if (reportstatus == 1) {
                        tv_status0.setVisibility(View.GONE);
                        tv_status1.setVisibility(View.VISIBLE);
                        tv_statusok.setVisibility(View.GONE);
                        ly_star.setVisibility(View.GONE);
                    } else if (reportstatus == 99) {
                        tv_status0.setVisibility(View.GONE);
                        tv_status1.setVisibility(View.GONE);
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
     * Single handler for every view the binder wires, branching by view id. The branches that need
     * the loaded post return early while account or objectid is still null.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;
            case R.id.top_follow:
                if (objectid != null) {
                    addfollow(type, objectid);
                }
                break;
            case R.id.top_user:
                if (account == null) {
                    break;
                }
                // An account of type 2 opens UserCenterActivity, and any other type opens
                // ToutiaoUserActivity. Both receive the author's object id.
                if (account.getType() == 2) {
                    Intent intent3 = new Intent(this, UserCenterActivity.class);
                    intent3.putExtra("id", account.getObjectid());
                    startActivity(intent3);
                } else {
                    Intent intent4 = new Intent(this, ToutiaoUserActivity.class);
                    intent4.putExtra("id", account.getObjectid());
                    startActivity(intent4);
                }
                break;
            case R.id.image_chose:
                Intent intent = new Intent(this, ImageChooseActivity.class);
                intent.putExtra("from", 2);
                startActivity(intent);
                break;
            case R.id.tv_post:
                String text = editText.getText().toString().trim();
                // A comment is refused only when the trimmed text and the shared
                // SnapShotConstant.images list are both empty. Text alone, or images alone with
                // empty text, reaches post.
                if (TextUtils.isEmpty(text) && SnapShotConstant.images.size() == 0) {
                    promptDialog.showError("评论内容不能为空");
                    return;
                }
                post(text);
                break;
            case R.id.image_accept://接单点击图片
                // Accepts the request. The status that results comes back through handler and is
                // drawn by updatestate in the 10321 case.
                TouTiaoApplication.getTtApi().reporter_submit(id, "1", handler);
                break;
            case R.id.image_collphone://打电话
                // Dials the contactMobile stored by updatatop. It is null until the post has
                // loaded.
                callPhone(contactMobile);
                break;
            case R.id.image_gocomment://去评价
                Intent intent1 = new Intent(this, StarActivity.class);
                intent1.putExtra("id", id);
                // Request code 100 is read back in onActivityResult. A stat extra of 1 hides
                // ly_userstat and shows the comment bar.
                startActivityForResult(intent1, 100);
                break;
            case R.id.image_ok:
                Intent intent2 = new Intent(this, ReporterSubmitActivity.class);
                intent2.putExtra("id", id);
                // Request code 201 is handled in onActivityResult. Any returned data switches the
                // page to the finished layout. image_ok and image_ok2 differ only in which panel
                // holds them.
                startActivityForResult(intent2, 201);
                break;
            case R.id.image_ok2:
                Intent intent3 = new Intent(this, ReporterSubmitActivity.class);
                intent3.putExtra("id", id);
                startActivityForResult(intent3, 201);
                break;
            case R.id.image_zan:
                // zanlist is set to -1 before the request so that the reply updates the post icon
                // and not a comment row. addzan gets 4 with the post id here, and 5 with a comment
                // id in the item handler.
                zanlist = -1;
                addzan(4, id);
                break;
            case R.id.image_more:
                if (account == null) {
                    break;
                }
                // image_more and image_share open the same dialog from shareUtil, which also
                // receives collect and handler so that a collect reply returns to updateUi.
                shareUtil.showShareDialog(account, this, 4, channel, id, "", account.getName() + "发布了一条动态", content, "", collect, handler);
                break;
            case R.id.image_wx:
                if (account == null) {
                    break;
                }
                // shareTarget 0 selects WEIXIN in showShareDialog. channel is passed as
                // object_type, so the link is built from channel and id rather than from the empty
                // url.
                showShareDialog(0, channel, id, "", account.getName() + "发布了一条动态", content, "");
                break;
            case R.id.image_share:
                if (account == null) {
                    break;
                }
                shareUtil.showShareDialog(account, this, 4, channel, id, "", account.getName() + "发布了一条动态", content, "", collect, handler);
                break;
            case R.id.tv_comment1:
            case R.id.tv_comment2:
            case R.id.tv_comment3:
            case R.id.tv_comment4:
            case R.id.ly_rl_enroll:

                // These views focus the input and toggle the keyboard. When it shows, the keyboard
                // listener swaps in the comment box.
                InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the current state, so a tap while the keyboard is already
                // showing can hide it.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 切换软键盘
                editText.setHint("请输入你的评论");
                editText.requestFocus();
                break;
            case R.id.tv_agin:
                gif_view.setVisibility(View.VISIBLE);
                tv_agin.setVisibility(View.GONE);
                TouTiaoApplication.getTtApi().getnear(id, handler);
                break;
        }
    }

    private int zanlist = -1;//-1说明不是评论的赞
    private int delepostion;

    public void post(String str) {
        // The loading prompt stays up until a reply reaches updateUi through handler. Only the
        // text is passed to sendcomment.
        promptDialog.showLoading("发布中");
        TouTiaoApplication.getTtApi().sendcomment(2, id, str, handler);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes need a non-null data Intent, so a result without data changes
        // nothing. Code 201 reads no extra, and any returned data gives the same layout that
        // updatastate(99) draws.
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 100) && data != null) {
            int stat = data.getIntExtra("stat", 0);
            if (stat == 1) {//评价完成
                ly_userstat.setVisibility(View.GONE);
                rl_enroll.setVisibility(View.VISIBLE);
            }
        }
        if ((requestCode == 201) && data != null) {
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
    @Override
    protected void onRestart() {
        // Rebuilds the attachment grid from the shared SnapShotConstant.images each time the
        // activity restarts. With no images the grid is hidden.
        super.onRestart();
        if(SnapShotConstant.images  != null && SnapShotConstant.images.size() >0 ){
            post_recycleview.setVisibility(View.VISIBLE);
            mManagerLayout = new GridLayoutManager(this, 5);
            postImageAdapter = new PostImageAdapter(R.layout.item_imagespot, SnapShotConstant.images);
            post_recycleview.setLayoutManager(mManagerLayout);
            post_recycleview.setAdapter(postImageAdapter);
            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(postImageAdapter);
            // The old helper is detached before a new one attaches, so a single ItemTouchHelper
            // handles drags on post_recycleview.
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
            itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(post_recycleview);
            postImageAdapter.enableDragItem(itemTouchHelper);
            postImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Removes from the shared static list itself, so the removal carries over to
                    // the next post attempt and the next onRestart.
                    SnapShotConstant.images.remove(position);
                    postImageAdapter.notifyDataSetChanged();
                }
            });
        }else{
            post_recycleview.setVisibility(View.GONE);
        }
             // ishide is false when the keyboard listener last reported the keyboard as shown. In
             // that case the keyboard is toggled on return.
             if(!ishide){//软件盘是显示的
                 InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                 inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 切换软键盘
             }
    }
    private boolean ishide = true;
    private ItemTouchHelper itemTouchHelper;

    /**
     * object_type -1 means url is used as the link. Any other value builds SHARE_URL plus
     * "channel=" and "&oid=". For example, object_type 3 with id "abc" gives SHARE_URL followed by
     * "channel=3&oid=abc". An empty pic_thump falls back to a fixed image, and an empty
     * description falls back to the title.
     */
    public void showShareDialog(final int shareTarget, final int object_type, final String objectId, final String url, final String title, final String description, String pic_thump) {
        String share_url = "";
        if (object_type != -1) {
            share_url = Constants.SHARE_URL + "channel=" + object_type + "&oid=" + objectId;
        } else {
            share_url = url;
        }
        String bitmap = "";
        if (TextUtils.isEmpty(pic_thump)) {
            bitmap = "https://img.example/2016-06-22/68zby799.png";
        } else {
            bitmap = pic_thump;
        }
        UMImage image = new UMImage(NearActivity.this, bitmap);//网络图片
        UMWeb web = new UMWeb(share_url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        if (!TextUtils.isEmpty(description)) {
            web.setDescription(description);
        } else {
            web.setDescription(title);
        }
        // shareTarget 0 shares to WEIXIN, and every other value shares to WEIXIN_CIRCLE. Both
        // report to umShareListener.
        if (shareTarget == 0) {
            new ShareAction(NearActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
        } else {
            new ShareAction(NearActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();
        }
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself, so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }


}
