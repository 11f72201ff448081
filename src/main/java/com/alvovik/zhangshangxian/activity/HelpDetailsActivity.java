/*
 * Shows one help request and what follows from it: the HTML body or a video, an investigation
 * reply, a question-and-answer block, a progress timeline and a paged comment list, with like,
 * follow, share and comment posting. initData starts a chain of API calls whose results come back
 * through handler into updateUi. There each message code feeds one init method, which in turn
 * requests the next section: details, then reply, then questions, then progress steps unless step
 * is "1". Fields such as id, step, isAuth, mobile, shareData, account and rid are filled along
 * this chain and read later by click handlers. Both web views call back into the activity through
 * a JavaScript interface named App, for resizing and opening images.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cc.shinichi.library.bean.ImageInfo;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.CommentBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.HelpDetailsBean;
import com.alvovik.zhangshangxian.beans.HelpStepBean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.QuestionBean;
import com.alvovik.zhangshangxian.beans.UpComentBean;
import com.alvovik.zhangshangxian.beans.VoiceReplyBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.interfaces.SoftKeyBoardListener;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.recyclerviewadapter.CommentAdapter;
import com.alvovik.zhangshangxian.recyclerviewadapter.Moreimageadapter;
import com.alvovik.zhangshangxian.recyclerviewadapter.PostImageAdapter;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.alvovik.zhangshangxian.widget.Anchor;
import com.alvovik.zhangshangxian.widget.FullyLinearLayoutManager;
import com.alvovik.zhangshangxian.widget.ObservableScrollView;
import com.alvovik.zhangshangxian.widget.PopupLayout;
import com.alvovik.zhangshangxian.widget.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * handler and promptDialog come from BaseActivity. Each API call here is handed handler, and its
 * result reaches updateUi as a Message.
 */
public class HelpDetailsActivity extends BaseActivity {

    /**
     * Share callback passed to every ShareAction built in showShareDialog. Only onStart and
     * onError do anything: onStart reports the share through statistics_share with the current id
     * and the same 20 passed to the comment and like calls.
     */
    public UMShareListener umShareListener  = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // channel maps the platform to a number: WeChat and Moments give 1, QQ gives 2, Sina
            // gives 3, and QZONE or any other platform keeps the default 1. For example, a QQ
            // share reports channel 2.
            int channel = 1;
            if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                channel = 1;
            } else if (share_media == SHARE_MEDIA.QQ) {
                channel = 2;
            } else if (share_media == SHARE_MEDIA.QZONE) {

            } else if (share_media == SHARE_MEDIA.SINA) {
                channel = 3;
            }

            TouTiaoApplication.getTtApi().statistics_share(20, id, channel);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {

            }
            else if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {

            }
            else if (share_media == SHARE_MEDIA.SINA) {

            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            String err = throwable.getMessage();
            if (err != null) {
                String[] errSt = err.split(" ");
                if (errSt != null && errSt.length > 1) {
                    String errMsg = errSt[1];
                }
            }
            // Logs the failure message under the tag "throw"; nothing is shown to the user when a
            // share fails.
            if (throwable != null)
                Log.d("throw", "throw:" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @Bind(R.id.loadview)
    RelativeLayout loadview;
    @Bind(R.id.tv_title)
    TextView tv_title;
    /**
     * The field named X5WebView has the same name as its type. Inside this class, a bare X5WebView
     * used as an expression, as in X5WebView.loadDataWithBaseURL, means this field.
     */
    @Bind(R.id.news_h5)
    X5WebView X5WebView;
    @Bind(R.id.ly_reply)
    LinearLayout lyReply;
    @Bind(R.id.view_one)
    View view_one;
    @Bind(R.id.ly_question)
    LinearLayout lyQuestion;
    @Bind(R.id.ly_step)
    LinearLayout lyStep;
    /**
     * Scroll container for the whole page. initinfo pauses the video on any scroll, and initstar
     * passes this view to Anchor together with both tab layouts and mAimingPointList.
     */
    @Bind(R.id.sv_aiming_point)
    ObservableScrollView svAimingPoint;
    /**
     * outsideTab is set to GONE by initinfo, but every addAimingPoint call targets it along with
     * insideTab, so both tab layouts always hold the same tab sequence.
     */
    @Bind(R.id.outside_tab)
    TabLayout outsideTab;
    @Bind(R.id.inside_tab)
    TabLayout insideTab;
    @Bind(R.id.tv_voicetitle)
    TextView tv_voicetitle;
    @Bind(R.id.news_icon)
    SimpleDraweeView news_icon;
    @Bind(R.id.news_name)
    TextView news_name;
    @Bind(R.id.news_time)
    TextView news_time;
    @Bind(R.id.image_follow)
    ImageView image_follow;
    @Bind(R.id.voice_webview)
    X5WebView voiceWebView;
    @Bind(R.id.view_addlink)
    LinearLayout view_addlink;
    @Bind(R.id.tv_fromtitle)
    TextView tv_fromtitle;
    @Bind(R.id.image_fromimage)
    ImageView image_fromimage;
    @Bind(R.id.share_content_img)
    ImageView shareContentImg;
    @Bind(R.id.tv_putquestion)
    TextView tvPutQuestion;
    @Bind(R.id.ly_quiz)
    LinearLayout lyQuiz;
    @Bind(R.id.tv_quiz)
    TextView tvQuiz;
    @Bind(R.id.ly_ask)
    LinearLayout lyAsk;
    @Bind(R.id.image_more)
    RecyclerView moreRecyclerView;
    @Bind(R.id.view_two)
    View view_two;
    /**
     * The timeline has three rows, each made of an ly_star, image_star, tv_star, star_content and
     * tv_replay_time view with the same digit. initstar fills row 1 from the last element of the
     * step list and row 3 from the first.
     */
    @Bind(R.id.ly_star3)
    LinearLayout ly_star3;
    @Bind(R.id.ly_star2)
    LinearLayout ly_star2;
    @Bind(R.id.ly_star1)
    LinearLayout ly_star1;
    @Bind(R.id.image_star3)
    ImageView image_star3;
    @Bind(R.id.image_star2)
    ImageView image_star2;
    @Bind(R.id.image_star1)
    ImageView image_star1;
    @Bind(R.id.replay_time3)
    TextView tv_replay_time3;
    @Bind(R.id.replay_time2)
    TextView tv_replay_time2;
    @Bind(R.id.replay_time1)
    TextView tv_replay_time1;
    @Bind(R.id.star_content3)
    TextView star_content3;
    @Bind(R.id.star_content2)
    TextView star_content2;
    @Bind(R.id.star_content1)
    TextView star_content1;

    @Bind(R.id.tv_help)
    TextView tv_help;
    @Bind(R.id.accout_tab)
    ImageView accout_tab;
    @Bind(R.id.tv_askmore)
    TextView tv_askmore;
    /**
     * The video player is set up and shown only when the details type is "3". onPause releases
     * every player.
     */
    @Bind(R.id.video)
    JZVideoPlayerStandard mStandardGSYVideoPlayer;
    @Bind(R.id.ly_rl_enroll)
    LinearLayout rl_enroll;
    @Bind(R.id.recyclerView_list)
    RecyclerView recyclerView_list;
    @Bind(R.id.ly_rl_comment)
    LinearLayout rl_comment;
    @Bind(R.id.ed_context)
    EditText editText;
    @Bind(R.id.post_recycleview)
    RecyclerView post_recycleview;
    @Bind(R.id.tv_commentnumber)
    TextView tv_commentnumber;
    @Bind(R.id.image_zan)
    ImageView image_zan;
    @Bind(R.id.view_top)
    View view_top;
    @Bind(R.id.all_question)
    LinearLayout all_question;

    @Bind(R.id.tv_star3)
    TextView tv_star3;
    @Bind(R.id.tv_star2)
    TextView tv_star2;
    @Bind(R.id.tv_star1)
    TextView tv_star1;

    /**
     * Rounding applied to the reply author's avatar in initReply; round-as-circle is set on top of
     * the 5f corner radius.
     */
    private RoundingParams roundingParams;

    /**
     * The sections the tabs point to, in tab order: the body web view, then lyReply if a reply
     * exists, then lyStep if steps exist. Each add here is paired with one tab added to both tab
     * layouts, which keeps the list index equal to the tab index.
     */
    private List<View> mAimingPointList;
    /**
     * Tab labels: index 0 for the body, 1 for the reply and 2 for progress, matching the order in
     * which the sections are added.
     */
    private String[] pointText = new String[]{"详情", "调查",  "进度"};

    /**
     * The reply author's account, set in initReply. The follow click uses its type and objectid,
     * and does nothing while this is null.
     */
    private AccountBean account;

    private List<ImageInfo> imageInfos;      //存放图集的list
    /**
     * Images parsed from the reply HTML. openImage2 hands this list to the viewer, just as
     * openImage uses imageInfos for the main body. Both lists are null when the HTML has no
     * matching img tag.
     */
    private List<ImageInfo> imageReplys;      

    private CommentAdapter commentAdapter;
    private ArrayList<CommentBean> commentlist;
    private GridLayoutManager mManagerLayout;
    private PostImageAdapter postImageAdapter;

    private PopupLayout mPopupLayout;   //弹出框
    private TextView gosurvey;
    private TextView goreply;
    private TextView gosendletter;
    private TextView cancle;
    private TextView gocall;
    private TextView tvjieshou;

    /**
     * Position of the comment whose delete was tapped most recently. The delete result removes
     * this position from commentAdapter.
     */
    private int delepostion;
    /**
     * Comment position whose like was tapped, or -1 when the like targets the help item itself.
     * The like result reads it to choose between the item icon and a comment row.
     */
    private int zanlist;

    /**
     * Question total from the details response. ininquestion puts it in the ask-more link, or
     * hides the link when it is 0.
     */
    private int questionCount;

    /**
     * Help item id, taken from the launching Intent's "id" extra. It is passed to every API
     * request and to the activities started from here.
     */
    private String  id;

    /**
     * logo and name start with the item account's values from initinfo. initReply runs later and
     * overwrites both when a reply exists, and SubReplyActivity receives whichever values are
     * current.
     */
    private String logo;

    private String name;

    /**
     * Reply id set by initReply. It stays "" when there is no reply and is sent to
     * SubReplyActivity as it is.
     */
    private String rid = "";
    /**
     * Comment page number, starting at 1. Load-more increments it before each request, and
     * updatacomment clears the list only when it is 1.
     */
    private int page = 1;
    /**
     * Progress stage, as a string from the details response; "1" hides the tabs and skips the
     * progress request. It is null until initinfo sets it, and the tv_help click and the
     * progress-updated branch read it.
     */
    private String step;

    /**
     * mobile decides whether the dialog's call row is shown; it is shown only when mobile is
     * non-empty, and that row dials this number.
     */
    private String mobile;
    /**
     * tid is the help item's own account objectid, sent to SubReplyActivity.
     */
    private String tid;
    /**
     * When isAuth is 2, the page shows tv_help and the put-question link and hides the comment
     * entry bar and the follow button.
     */
    private int isAuth;

    /**
     * Share title, description and image from the details response. All share clicks read it, so
     * they depend on initinfo having run.
     */
    private HelpDetailsBean.ShareDataBean shareData;

    private ShareUtil shareUtil;
    /**
     * Written by the keyboard listener: false while the keyboard is shown, true once it is hidden.
     */
    private boolean ishide = false;


    /**
     * Layout id handed to BaseActivity. Every id that HelpDetailsActivity$$ViewBinder looks up
     * must exist in it.
     */
    @Override
    protected int setlayoutId() {
        return R.layout.activity_helpdetail;
    }

    /**
     * Runs with views already bound. It shows the loading cover, reads id, starts the details
     * request that begins the section chain, builds the bottom action dialog and the comment list,
     * then requests comment page 1. Only inith5 hides the loading cover again, once the body web
     * view finishes loading.
     */
    @Override
    protected void initData() {
        loadview.setVisibility(View.VISIBLE);
        id = getIntent().getStringExtra("id");
        mAimingPointList = new ArrayList<>();

        roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setRoundAsCircle(true);

        // Starts the chain: the result comes back under code 10329, and initinfo then requests the
        // reply section.
        TouTiaoApplication.getTtApi().gethelpdetails(id,handler);
        shareUtil = new ShareUtil();

        // Bottom action dialog. Its five action rows are shown or hidden in the tv_help branch of
        // onclick, according to step and mobile; cancel is always present.
        View view = View.inflate(this, R.layout.dialog_bottom, null);
        cancle = (TextView) view.findViewById(R.id.tv_cancle);
        gosurvey = (TextView) view.findViewById(R.id.tv_gosurvey);
        goreply = (TextView) view.findViewById(R.id.tv_goreply);
        gosendletter = (TextView) view.findViewById(R.id.tv_gosendletter);
        tvjieshou = (TextView) view.findViewById(R.id.tv_jieshou);
        gocall = (TextView) view.findViewById(R.id.tv_gocall);
        mPopupLayout = PopupLayout.init(this, view);

        commentlist = new ArrayList<>();

        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        recyclerView_list.setLayoutManager(manager);
        commentAdapter = new CommentAdapter(R.layout.item_nearcomment, commentlist);
        recyclerView_list.setAdapter(commentAdapter);
        // setHeaderAndEmpty(true) is the adapter library's switch for showing header views
        // together with the empty view when commentlist is empty.
        View bottom = View.inflate(this, R.layout.view_bottom, null);
        View emptyView=View.inflate(this, R.layout.empty_text_view, null);
        commentAdapter.addFooterView(bottom);
        commentAdapter.setEmptyView(emptyView);
        commentAdapter.setHeaderAndEmpty(true);
        // page is incremented before the request, so it always names the last page asked for.
        // updatacomment then either completes loading or marks the end.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                TouTiaoApplication.getTtApi().getcommentlist(20, id, page, handler);
            }
        });
        // Opens the comment detail for the tapped row, passing the comment id and this item's id
        // as cid; position indexes commentlist directly.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(HelpDetailsActivity.this, SendCommentActivity.class);
                intent.putExtra("id", commentlist.get(position).getId());
                intent.putExtra("cid", id);
                startActivity(intent);
            }
        });

        // Swaps the bottom bars. With the keyboard up, the comment input row replaces the entry
        // bar, and hiding the keyboard brings the entry bar back.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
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
        // Delete and like remember the row position in delepostion or zanlist before sending the
        // request, because updateUi reads the position from these fields when the result arrives.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delely:
                        delepostion = position;
                        deletecommment(1, commentlist.get(position).getId());
                        break;
                    case R.id.ly_like:  //点赞
                        zanlist = position;
                        addzan(5, commentlist.get(position).getId());
                        break;
                        default:
                        break;
                }
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupLayout.dismiss();
            }
        });
        // Opens SubReplyActivity with the item id, rid, the current logo and name, and tid; rid is
        // "" when no reply was loaded.
        gosurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpDetailsActivity.this, SubReplyActivity.class);
                intent.putExtra("objectid", id);
                intent.putExtra("rid", rid);
                intent.putExtra("logo", logo);
                intent.putExtra("name", name);
                intent.putExtra("tid",tid);
                startActivity(intent);
                mPopupLayout.dismiss();
            }
        });

        // The reply, letter and accept rows each send setstep for this item with a different stage
        // number (4, 3 and 2) and close the dialog. updateUi changes the tv_help label only when
        // msg.arg1 is 2.
        goreply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TouTiaoApplication.getTtApi().setstep(id,4,handler);
                mPopupLayout.dismiss();
            }
        });
        gosendletter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TouTiaoApplication.getTtApi().setstep(id,3,handler);
                mPopupLayout.dismiss();
            }
        });

        // Dials mobile through callPhone; the tv_help click shows this row only when mobile is
        // non-empty.
        gocall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone(mobile);
                mPopupLayout.dismiss();
            }
        });
        tvjieshou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TouTiaoApplication.getTtApi().setstep(id,2,handler);
                mPopupLayout.dismiss();
            }
        });
        // Loads empty content into both web views before they are configured. The real HTML
        // arrives later, through inith5 and initReply.
        X5WebView.loadDataWithBaseURL(null, null, "text/html", "utf-8", null);
        voiceWebView.loadDataWithBaseURL(null, null, "text/html", "utf-8", null);
        webviewInit(X5WebView);
        webviewInit(voiceWebView);

        // Requests the first comment page. It runs alongside the section chain, and its result
        // reaches updatacomment.
        TouTiaoApplication.getTtApi().getcommentlist(20, id, page, handler);
    }

    @Override
    protected void getDataForNet() {

    }

    /**
     * Dispatches each result message by its code. Results that affect one control are applied
     * inline; section results go to their init methods, and each of those requests the next
     * section.
     */
    @Override
    protected void updateUi(Message msg) {
        String errmsg;
        switch (msg.what) {
            case 10246:    //点赞结果
                // zan is the new like state reported by the server. zanlist == -1 marks a like on
                // the item itself, set by the image_zan click, so only that icon changes;
                // otherwise the row's like flag and count are updated.
                int zan = ((ZanOKBean) (msg.obj)).getData().getZan();
                if (zanlist == -1) {
                    if(zan == 0){
                        image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan));
                    }else{
                        image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan_red));
                    }
                } else {
                    commentlist.get(zanlist).setIszan(zan);
                    // Adjusts the row's count from the new state. For example, a count of 7 with
                    // zan 1 becomes 8, and 8 with zan 0 becomes 7; any other zan leaves the count
                    // unchanged.
                    int likecountos = commentlist.get(zanlist).getZancount();
                    if (zan == 0) {
                        likecountos = likecountos - 1;
                    } else if (zan == 1) {
                        likecountos = likecountos + 1;
                    }
                    commentlist.get(zanlist).setZancount(likecountos);
                    commentAdapter.notifyDataSetChanged();
                }
                break;

            case 10242: //评论发布成功
                promptDialog.showSuccess("评论成功");
                editText.setText("");        
                // The new comment is appended to the end of the adapter without reloading the
                // list, so page keeps its value.
                UpComentBean.DataBean bean = (UpComentBean.DataBean) msg.obj;
                if (bean.getPublish() != null) {
                    commentAdapter.addData(bean.getPublish());
                }
                break;

            case 10240: //评论列表
                updatacomment((List<CommentBean>) msg.obj);
                break;

            case 10259: //设置进度
                BaseBean baseBean = (BaseBean)msg.obj;
                // Only a result with arg1 equal to 2 and no error relabels tv_help and moves step
                // to "2"; anything else leaves the page unchanged.
                if(msg.arg1 == 2){
                    if(baseBean.getError() == 0) {
                        tv_help.setText("呼声处理");
                        step = "2";
                    }
                }
                break;

            case 10296: //删除评论
                // Removes the row at delepostion, the position recorded by the most recent delete
                // tap.
                commentAdapter.remove(delepostion);
                break;

            case 10245:    //关注
                int follow = ((FollowedBean) (msg.obj)).getData().getFollow();
                // A follow value of 0 restores the follow icon and 1 shows the followed icon; any
                // other value changes nothing.
                if (follow == 0) {
                    image_follow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_follow));
                    promptDialog.showSuccess("取消关注");
                } else if (follow == 1) {
                    image_follow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_followed));
                    promptDialog.showSuccess("关注成功");
                }
                break;

            case 10329: //详情
                initinfo((HelpDetailsBean)msg.obj);
                break;

            case 10337: //调查回复
                initReply((VoiceReplyBean)msg.obj);
                break;

            case 10336: //问答
                ininquestion((QuestionBean)msg.obj);
                break;

            case 10338: //进度列表
                initstar((HelpStepBean)msg.obj);
                break;

            case 10339: //进度已更新
                // Refetches the progress list after a stage change, unless step is still "1",
                // which has no progress section.
                if(!step.equals("1")) {
                    TouTiaoApplication.getTtApi().gethelpstep(id,handler);
                }
                break;

            case 10243: //错误信息
                errmsg = (String) msg.obj;
                promptDialog.showError(errmsg);
                break;

                default:
                break;
        }
    }

    /**
     * The single click entry for every view the binder wires; the branch is chosen by the clicked
     * view's id. Several branches read fields set along the section chain (step, shareData,
     * account), so they depend on those responses having arrived.
     */
    public void onclick(View view){
        Intent intent;
        switch (view.getId()){
            case R.id.v_top_leftlayout:
                finish();
                break;
            case R.id.tv_help:
                // When step ends with "1", only the accept row is offered. Otherwise the survey,
                // reply and letter rows appear, plus the call row when mobile is known; for
                // example, step "2" with an empty mobile shows three rows.
                if(step.endsWith("1")){
                    gosurvey.setVisibility(View.GONE);
                    goreply.setVisibility(View.GONE);
                    gosendletter.setVisibility(View.GONE);
                    gocall.setVisibility(View.GONE);
                    tvjieshou.setVisibility(View.VISIBLE);
                }else{
                    gosurvey.setVisibility(View.VISIBLE);
                    goreply.setVisibility(View.VISIBLE);
                    gosendletter.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(mobile)) {
                        gocall.setVisibility(View.VISIBLE);
                    }
                    else{
                        gocall.setVisibility(View.GONE);
                    }
                    tvjieshou.setVisibility(View.GONE);
                }
                mPopupLayout.show();
                break;
            // All three ask views open the question list with the item id and isAuth.
            case R.id.tv_ask:
            case R.id.tv_askmore:
            case R.id.tv_putquestion:
                intent = new Intent(HelpDetailsActivity.this, AskListActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("isAuth",isAuth);
                startActivity(intent);
                break;
            case R.id.image_chose:
                Intent imgintent=new Intent(HelpDetailsActivity.this, ImageChooseActivity.class);
                // Opens ImageChooseActivity with from set to 2. When the user comes back,
                // onRestart shows whatever SnapShotConstant.images then holds.
                imgintent.putExtra("from", 2);
                startActivity(imgintent);
                break;
            case R.id.tv_post:
                String content=editText.getText().toString().trim();
                // Posting is refused only when the trimmed text and the picked-image list are both
                // empty; post then receives only the text.
                if(TextUtils.isEmpty(content)&&SnapShotConstant.images.size()==0){
                    promptDialog.showError("评论内容不能为空");
                    break;
                }
                post(content);
                break;
            case R.id.ly_rl_enroll:
                // toggleSoftInput brings up the keyboard, the keyboard listener swaps in the
                // comment row, and the focus request sends typing to editText.
                InputMethodManager inputManager = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                editText.setHint("请输入你的评论");
                editText.requestFocus();
                break;

            case R.id.image_zan:
                // Setting -1 tells the like result to update the item's own like icon rather than
                // a comment row.
                zanlist = -1;
                addzan(20, id);
                break;

            case R.id.image_wx:
                // Shares to WeChat (type 0) with channel 20 and the item id, which makes
                // showShareDialog build the link from Constants.SHARE_URL; shareData must already
                // be set.
                showShareDialog(0,20,id,"", shareData.getTitle(), shareData.getDesc(),shareData.getImg());
                break;

            case R.id.share_content_img:
            case R.id.image_share:
                // Both share icons open ShareUtil's dialog with the same title, description and
                // image that the WeChat button uses.
                shareUtil.showShareDialog(null, HelpDetailsActivity.this, 3, 20, id, "", shareData.getTitle(), shareData.getDesc(), shareData.getImg(),-1,null);
                break;

            case R.id.image_follow:
                // Follows or unfollows the reply author. Before a reply has loaded, account is
                // null and the tap does nothing.
                if(account != null)
                     addfollow(account.getType(), account.getObjectid());
                break;
            default:
                break;
        }
    }

    /**
     * Appends one tab labelled pointName. Callers add to insideTab and outsideTab together so that
     * both keep the same tab order.
     */
    public void  addAimingPoint(TabLayout tabLayout, String pointName){
        tabLayout.addTab(tabLayout.newTab().setText(pointName));
    }

    /**
     * Applies the details response. It sets up the video or hides the player, sets the title and
     * HTML body, and stores isAuth and step, which decide which processing controls, comment
     * controls and tabs appear. It then requests the reply section and sets the item account's
     * logo, name and tid. The body's tab and anchor entry are added only when step is not "1".
     */
    public void  initinfo(HelpDetailsBean helpDetailsBean){
        int error = helpDetailsBean.getError();

        HelpDetailsBean.DataBean data = helpDetailsBean.getData();

        shareData = data.getShareData();

        // mobile and questionCount are stored before the error check, and the dialog's call row
        // follows mobile straight away.
        mobile = data.getMobile();              //手机号
        questionCount = data.getQuestionCount();    
        if(!TextUtils.isEmpty(mobile)) {
            gocall.setVisibility(View.VISIBLE);
        }
        else{
            gocall.setVisibility(View.GONE);
        }

        if (error == 0 || data != null) {
            String type = data.getType();
            // For type "3", the first media entry is played: its URL goes to the player, and its
            // poster, or the video URL itself when the poster is blank, is loaded as the
            // thumbnail. Playback then starts immediately.
            if (!TextUtils.isEmpty(type) && type.equals("3")) {
                JZVideoPlayer.setVideoImageDisplayType(0);
                List<MediaBean> mediabeans = data.getMedia();
                mStandardGSYVideoPlayer.setUp(mediabeans.get(0).getUrl(), 0);
                // A 16 by 9 width-to-height ratio is set for the player's sizing.
                mStandardGSYVideoPlayer.widthRatio = 16;
                mStandardGSYVideoPlayer.heightRatio = 9;

                if (TextUtils.isEmpty(mediabeans.get(0).getPoster())) {
                    Glide.with(this).load(mediabeans.get(0).getUrl()).into(mStandardGSYVideoPlayer.thumbImageView);
                } else {
                    Glide.with(this).load(mediabeans.get(0).getPoster()).into(mStandardGSYVideoPlayer.thumbImageView);
                }
                mStandardGSYVideoPlayer.startVideo();
                mStandardGSYVideoPlayer.setVisibility(View.VISIBLE);

                // Any scroll of the page pauses the video while it is the current player.
                svAimingPoint.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (mStandardGSYVideoPlayer != null && mStandardGSYVideoPlayer.isCurrentPlay()) {
                            mStandardGSYVideoPlayer.onStatePause();
                        }
                    }
                });
            } else {
                mStandardGSYVideoPlayer.setVisibility(View.GONE);
            }

            tv_title.setText(data.getTitle());
            // inith5 loads the body and registers the App interface. Its page-finished callback is
            // what hides the loading cover.
            inith5(data.getHtml());
            isAuth = data.getIsAuth();
            step = data.getStep();
        }

        // For isAuth 2, tv_help replaces the comment entry bar. Step "1" shows the pending label
        // with no tabs; any other step shows insideTab and adds the body as tab 0 with the
        // processing label.
        if(isAuth == 2){
            rl_enroll.setVisibility(View.GONE);
            tv_help.setVisibility(View.VISIBLE);
            if(step.equals("1")){
                insideTab.setVisibility(View.GONE);
                outsideTab.setVisibility(View.GONE);
                view_top.setVisibility(View.GONE);
                tv_help.setText("待接收");
            }
            else{
                insideTab.setVisibility(View.VISIBLE);
                outsideTab.setVisibility(View.GONE);
                view_top.setVisibility(View.VISIBLE);
                mAimingPointList.add(X5WebView);
                addAimingPoint(insideTab, pointText[0]);
                addAimingPoint(outsideTab, pointText[0]);
                tv_help.setText("呼声处理");
            }
        }
        else{
            // For any other isAuth, the comment entry bar shows and tv_help is hidden; tabs follow
            // step in the same way as above.
            tv_help.setVisibility(View.GONE);
            rl_enroll.setVisibility(View.VISIBLE);
            if(step.equals("1")){
                insideTab.setVisibility(View.GONE);
                outsideTab.setVisibility(View.GONE);
                view_top.setVisibility(View.GONE);
            }
            else{
                insideTab.setVisibility(View.VISIBLE);
                outsideTab.setVisibility(View.GONE);
                mAimingPointList.add(X5WebView);
                addAimingPoint(insideTab, pointText[0]);
                addAimingPoint(outsideTab, pointText[0]);
            }
        }
        // Next link of the chain; initReply handles its result.
        TouTiaoApplication.getTtApi().gethelpreply(id,handler);

        // Shows the question block for isAuth 2. For other values, its visibility stays as the
        // layout or ininquestion sets it.
        if(helpDetailsBean.getData().getIsAuth() == 2){
            lyQuestion.setVisibility(View.VISIBLE);
        }

        if (data.getIsZan() == 0) {
            image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan));
        } else {
            image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan_red));
        }
        // A count of 0 hides the badge but keeps its space (INVISIBLE); a count of 12, for
        // example, shows "12".
        int commentCount = data.getCommentCount();
        if(commentCount == 0) {
            tv_commentnumber.setVisibility(View.INVISIBLE);
        }
        else{
            tv_commentnumber.setVisibility(View.VISIBLE);
            tv_commentnumber.setText(""+commentCount);
        }

        // The item's own account supplies logo, name and tid. initReply overwrites logo and name
        // when a reply exists.
        AccountBean haccount = data.getHaccount();
        logo = haccount.getLogo();
        name = haccount.getName();
        tid =  haccount.getObjectid();
    }

    
    /**
     * Fills the reply section. With no data, the section and its divider are hidden and no tab is
     * added. With data, it adds lyReply as the next anchor under tab 1, shows the author, time,
     * badge and follow state, loads the reply HTML into voiceWebView and sets up the linked source
     * card. In both cases it ends by requesting the question section.
     */
    public void  initReply(VoiceReplyBean VoiceReplyBean){
        VoiceReplyBean.DataBean data = VoiceReplyBean.getData();
        if(data == null) {
            lyReply.setVisibility(View.GONE);
            view_one.setVisibility(View.GONE);
        }
        else {
            mAimingPointList.add(lyReply);
            addAimingPoint(insideTab, pointText[1]);
            addAimingPoint(outsideTab, pointText[1]);

            lyReply.setVisibility(View.VISIBLE);
            view_one.setVisibility(View.VISIBLE);
            String title = data.getTitle();
            final VoiceReplyBean.DataBean.FromDataBean from_data = data.getFrom_data();

            // rid, account, logo and name set here are what the follow click and the survey action
            // use later.
            rid = data.getId();
            if(!TextUtils.isEmpty(title)) {
                tv_voicetitle.setText(title);
            }
            else{
                tv_voicetitle.setVisibility(View.GONE);
            }

            account = data.getAccount();
            logo =  account.getLogo();
            name = account.getName();
            news_icon.getHierarchy().setRoundingParams(roundingParams);
            news_icon.setImageURI(Uri.parse(logo));

            news_name.setText(name);
            news_time.setText(data.getShowtime());
            // Chooses the badge icon from auth_type: 4, 2 and 5 each have their own icon, 1 and 3
            // share one, and any other value hides the badge.
            int auth_type = account.getAuth_type();           //认证标识
            if (auth_type == 4) {
                accout_tab.setVisibility(View.VISIBLE);
                accout_tab.setImageDrawable(getResources().getDrawable(R.drawable.icon_gov_small));
            } else if (auth_type == 2) {
                accout_tab.setVisibility(View.VISIBLE);
                accout_tab.setImageDrawable(getResources().getDrawable(R.drawable.icon_preson_small));
            } else if (auth_type == 5) {
                accout_tab.setVisibility(View.VISIBLE);
                accout_tab.setImageDrawable(getResources().getDrawable(R.drawable.icon_newsman_small));
            } else if (auth_type == 1 || auth_type == 3) {
                accout_tab.setVisibility(View.VISIBLE);
                accout_tab.setImageDrawable(getResources().getDrawable(R.drawable.icon_offical_small));
            } else {
                accout_tab.setVisibility(View.GONE);
            }

            // isAuth 2 hides the follow button. Otherwise the icon shows the current follow state,
            // with 1 meaning followed.
            if(isAuth == 2){
                image_follow.setVisibility(View.GONE);
            }
            else {
                if (data.getIsfollow() == 1) {
                    image_follow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_followed));
                } else {
                    image_follow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_follow));
                }
            }

            String html = data.getHtml();
            if(!TextUtils.isEmpty(html)) {
                // The HTML is parsed before loading so that openImage2 has the list when an image
                // is tapped. The page script numbers img tags in document order, which matches
                // this list's order when every img src matches the pattern.
                imageReplys = returnImageUrlsFromHtml(html);
                voiceWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                voiceWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Calls App.resize2 with the rendered body height so the view can be sized
                        // to its content, then wires each img click to App.openImage2 with that
                        // image's index.
                        voiceWebView.loadUrl("javascript:App.resize2(document.body.getBoundingClientRect().height)");
                        super.onPageFinished(view, url);
                        view.loadUrl("javascript:(function(){" +
                                "var imgs=document.getElementsByTagName(\"img\");" +
                                "for(var i=0;i<imgs.length;i++){" +
                                "imgs[i].pos = i;" +
                                "imgs[i].onclick=function(){" +
                                "App.openImage2(this.src,this.pos);" +
                                "}" +
                                "}" +
                                "})()");
                    }
                });
                // Exposes this activity to page script as App; only the @JavascriptInterface
                // methods, openImage, openImage2, resize and resize2, are meant to be reached from
                // script.
                voiceWebView.addJavascriptInterface(HelpDetailsActivity.this, "App");
            }
            else{
                voiceWebView.setVisibility(View.GONE);
            }

            if(from_data != null) {
                view_addlink.setVisibility(View.VISIBLE);
                tv_fromtitle.setText(from_data.getTitle());
                String litpic = from_data.getLitpic();
                if (!TextUtils.isEmpty(litpic)) {
                    image_fromimage.setVisibility(View.VISIBLE);
                    Glide.with(HelpDetailsActivity.this).load(litpic).into(image_fromimage);
                } else {
                    image_fromimage.setVisibility(View.GONE);
                }
                // A card tap opens the source according to its channel: channels 1 to 4 each open
                // their own activity with the source aid, and channel 1 also passes channel and
                // litpic as shareurl. Any other channel does nothing.
                view_addlink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        switch (from_data.getChannel()) {
                            case 1:
                                intent = new Intent(HelpDetailsActivity.this, NewsAtlasActivity.class);
                                intent.putExtra("aid", from_data.getAid());
                                intent.putExtra("channel", from_data.getChannel());
                                intent.putExtra("shareurl", from_data.getLitpic());
                                startActivity(intent);
                                break;
                            case 2:
                                intent = new Intent(HelpDetailsActivity.this, NewImagesActivity.class);
                                intent.putExtra("aid", from_data.getAid());
                                startActivity(intent);
                                break;
                            case 3:
                                intent = new Intent(HelpDetailsActivity.this, NewVedioActivity.class);
                                intent.putExtra("aid", from_data.getAid());
                                startActivity(intent);
                                break;

                            case 4:
                                intent = new Intent(HelpDetailsActivity.this, NewSpecialActivity.class);
                                intent.putExtra("aid", from_data.getAid());
                                startActivity(intent);
                                break;
                        }
                    }
                });
            }
            else{
                view_addlink.setVisibility(View.GONE);
            }
        }
        // Runs whether or not a reply exists, so the chain always continues to the questions.
        TouTiaoApplication.getTtApi().gethelpquestion(id,handler);
    }

    /**
     * When the list is non-empty, shows the first question with its media strip and the ask-more
     * link. Otherwise it uses isAuth to decide whether only the put-question link stays or the
     * whole question block goes. It ends by requesting progress steps unless step is "1".
     */
    public void ininquestion(QuestionBean bean){
        List<QuestionBean.DataBean> list = bean.getData();
        if(list != null && list.size() > 0){
            all_question.setVisibility(View.VISIBLE);

            String quesion = list.get(0).getContent();
            if(isAuth == 2){
                tvPutQuestion.setVisibility(View.VISIBLE);
            }
            lyQuiz.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(quesion)){
                tvQuiz.setVisibility(View.VISIBLE);
                tvQuiz.setText(quesion);
            }
            else{
                tvQuiz.setVisibility(View.GONE);
            }

            lyAsk.setVisibility(View.VISIBLE);
            // Builds a viewer list in media order, so a tapped position indexes both media and
            // imageInfoList. Type "2" entries contribute their poster as the image; other entries
            // give their URL, with the poster as the thumbnail.
            final List<MediaBean> media = list.get(0).getMedia();
            if(media != null && media.size() > 0){
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                final List<ImageInfo> imageInfoList = new ArrayList<>();
                if (media != null  && media.size() > 0) {
                    for (MediaBean imageInfo0 : media) {
                        if(imageInfo0.getType().equals("2")) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setOriginUrl(imageInfo0.getPoster());
                            imageInfo.setThumbnailUrl(imageInfo0.getPoster());
                            imageInfoList.add(imageInfo);
                        }
                        else{
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setOriginUrl(imageInfo0.getUrl());
                            imageInfo.setThumbnailUrl(imageInfo0.getPoster());
                            imageInfoList.add(imageInfo);
                        }
                    }
                }
                Moreimageadapter moreimageadapter = new Moreimageadapter(R.layout.item_locmoreimages, media);
                moreRecyclerView.setLayoutManager(manager);
                moreRecyclerView.setAdapter(moreimageadapter);
                moreimageadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        MediaBean imageInfo0 = media.get(position);
                        // A type "2" entry opens its URL in VedioDestActivity; anything else opens
                        // the image viewer at the same position.
                        if(imageInfo0.getType().equals("2")){
                            Intent intent = new Intent(HelpDetailsActivity.this, VedioDestActivity.class);
                            intent.putExtra("url", imageInfo0.getUrl());
                            startActivity(intent);
                        }
                        else {
                            ImageviewLookUtil.goimagelook(HelpDetailsActivity.this, position, imageInfoList);
                        }
                    }
                });
            }

            // For example, a questionCount of 4 gives 查看4条问答; 0 or less hides the link.
            tv_askmore.setVisibility(View.VISIBLE);
            if(questionCount > 0)
                tv_askmore.setText( "查看"+questionCount+"条问答");
            else
                tv_askmore.setVisibility(View.GONE);
        }
        else{
            tv_askmore.setVisibility(View.GONE);
            // With no questions, isAuth 2 keeps the block showing only the put-question link. For
            // other users, the block, its outer container and the divider view_two are all hidden.
            if(isAuth == 2){
                all_question.setVisibility(View.VISIBLE);
                tvPutQuestion.setVisibility(View.VISIBLE);
                lyQuiz.setVisibility(View.GONE);
                lyAsk.setVisibility(View.GONE);
            }
            else{
                all_question.setVisibility(View.GONE);
                lyQuestion.setVisibility(View.GONE);
                view_two.setVisibility(View.GONE);
            }
        }

        // Progress is requested only past step "1". With step "1", initstar is never reached, so
        // no Anchor is built.
        if(!step.equals("1")) {
            TouTiaoApplication.getTtApi().gethelpstep(id,handler);
        }
    }

    /**
     * Fills the progress timeline, up to three rows, from the step list. It adds the progress tab
     * only once, guarded by contains, because the progress-updated branch of updateUi can lead
     * here again. It finishes by building an Anchor over both tab layouts, the scroll view and the
     * anchor list, with 0 and 50 as its last two arguments.
     */
    public void  initstar(HelpStepBean bean){
        List<HelpStepBean.DataBean> list = bean.getData();
        if(list == null || list.size() == 0){
            lyStep.setVisibility(View.GONE);
        }
        else {
            if (!mAimingPointList.contains(lyStep)) {
                mAimingPointList.add(lyStep);
                addAimingPoint(insideTab, pointText[2]);
                addAimingPoint(outsideTab, pointText[2]);
            }

            lyStep.setVisibility(View.VISIBLE);
            // With one entry, rows 2 and 3 are hidden and row 1 takes its label and icon from the
            // step: "1" is a new lead, "3" a letter sent, "4" a letter answered, and anything else
            // followed.
            if (list.size() == 1) {
                ly_star3.setVisibility(View.GONE);
                ly_star2.setVisibility(View.GONE);
                String step = list.get(0).getStep();
                if (step.equals("1")) {
                    image_star1.setImageDrawable(getResources().getDrawable(R.drawable.icon_hs_progress_gz_index));
                    tv_star1.setText("新线索");
                } else if(step.equals("3")) {
                    image_star1.setImageDrawable(getResources().getDrawable(R.drawable.icon_hs_progress_fh_index));
                    tv_star1.setText("已发函");
                }
                else if(step.equals("4")) {
                    image_star1.setImageDrawable(getResources().getDrawable(R.drawable.icon_hs_progress_hh_index));
                    tv_star1.setText("已回函");
                }
                else{
                    tv_star1.setText("已关注");
                    image_star1.setImageDrawable(getResources().getDrawable(R.drawable.icon_hs_progress_gz_index));
                }
                star_content1.setText(list.get(0).getContent());
                tv_replay_time1.setText(list.get(0).getShowtime());
            } else if (list.size() == 2) {
                ly_star3.setVisibility(View.GONE);
                String step = list.get(1).getStep();
                if (step.equals("1")) {
                    tv_star1.setText("新线索");
                } else if(step.equals("3")) {
                    tv_star1.setText("已发函");
                }
                else if(step.equals("4")) {
                    tv_star1.setText("已回函");
                }
                else{
                    tv_star1.setText("已关注");
                }

                String step1 = list.get(0).getStep();
                if(step1.equals("3")) {
                    image_star2.setImageDrawable(getResources().getDrawable(R.drawable.icon_hs_progress_fh_index));
                    tv_star2.setText("已发函");
                }
                else if(step1.equals("4")) {
                    image_star2.setImageDrawable(getResources().getDrawable(R.drawable.icon_hs_progress_hh_index));
                    tv_star2.setText("已回函");
                }

                star_content1.setText(list.get(1).getContent());
                star_content2.setText(list.get(0).getContent());
                tv_replay_time1.setText(list.get(1).getShowtime());
                tv_replay_time2.setText(list.get(0).getShowtime());
            } else if (list.size() == 3) {
                image_star3.setImageDrawable(getResources().getDrawable(R.drawable.icon_hs_progress_hh_index));
                star_content1.setText(list.get(2).getContent());
                star_content2.setText(list.get(1).getContent());
                star_content3.setText(list.get(0).getContent());
                tv_replay_time1.setText(list.get(2).getShowtime());
                tv_replay_time2.setText(list.get(1).getShowtime());
                tv_replay_time3.setText(list.get(0).getShowtime());
            }
        }
        // Built after the last possible anchor has been added; the instance is created here and
        // not stored in a field.
        Anchor anchorText = new Anchor(insideTab,outsideTab, svAimingPoint, mAimingPointList, this,0,50);
    }

    /**
     * Parses image URLs for openImage, then loads the body. When the page finishes, it reports the
     * page height through App.resize, numbers the img tags for App.openImage and hides the loading
     * cover.
     */
    public void  inith5(String body){

        imageInfos = returnImageUrlsFromHtml(body);
        X5WebView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
        X5WebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                X5WebView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
                view.loadUrl("javascript:(function(){" +
                        "var imgs=document.getElementsByTagName(\"img\");" +
                        "for(var i=0;i<imgs.length;i++){" +
                        "imgs[i].pos = i;" +
                        "imgs[i].onclick=function(){" +
                        "App.openImage(this.src,this.pos);" +
                        "}" +
                        "}" +
                        "})()");
                loadview.setVisibility(View.GONE);
            }
        });
        X5WebView.addJavascriptInterface(HelpDetailsActivity.this, "App");
    }

    /**
     * Settings shared by both web views: JavaScript, which the App callbacks need, DOM storage,
     * and pinch zoom with the on-screen buttons hidden, plus a mixed content mode on API 21 and
     * later. The parameter named X5WebView hides the field, so these settings apply to the view
     * passed in.
     */
    private void webviewInit(X5WebView X5WebView){
        X5WebView.getSettings().setJavaScriptEnabled(true);
        X5WebView.getSettings().setDomStorageEnabled(true);
        X5WebView.getSettings().setBuiltInZoomControls(true);
        X5WebView.getSettings().setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            X5WebView.getSettings().setMixedContentMode(0);
        }
    }
    
    /**
     * Scans the HTML for img tags and returns one ImageInfo per src, in document order, with only
     * the origin URL set. When nothing matches, it returns null rather than an empty list, and the
     * viewer calls then receive that null.
     */
    public static List<ImageInfo> returnImageUrlsFromHtml(String htmlCode) {
        List<String> imageSrcList = new ArrayList<String>();

        // Group 1 is an optional quote. Group 2 is the src value, running up to a quote, line
        // break or '>' and ending at an image extension or a word boundary. Matching ignores case.
        String patternImage = "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\" +
                ".eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib" +
                "|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>";

        Pattern p = Pattern.compile(patternImage, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(htmlCode);
        while (m.find()) {
            String quote = m.group(1);
            // 没有引号时取第一个空白前的部分
            String src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("\\s+")[0] : m.group(2);
            imageSrcList.add(src);
        }

        if (imageSrcList.size() == 0) {
            return null;
        }

        String[] url = imageSrcList.toArray(new String[imageSrcList.size()]);
        List<ImageInfo> imagelist = new ArrayList<>();
        for (int i = 0; i < url.length; i++) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(url[i]);
            imagelist.add(imageInfo);
        }
        return imagelist;
    }

    /**
     * Called from page script with the tapped img's index; it opens the viewer at that index over
     * imageInfos and ignores img.
     */
    @JavascriptInterface
    public void openImage(String img, int position) {
        ImageviewLookUtil.goimagelook(HelpDetailsActivity.this, position, imageInfos);
    }

    @JavascriptInterface
    public void openImage2(String img, int position) {
        ImageviewLookUtil.goimagelook(HelpDetailsActivity.this, position, imageReplys);
    }

    /**
     * The layout change is posted with runOnUiThread because page script calls this method, not a
     * UI event. The height arrives in CSS pixels and is scaled by density, minus 100 px: for
     * example, 600 at density 3 gives a view 1700 px high at full screen width.
     */
    @JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                X5WebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density) - 100));
            }
        });
    }

    /**
     * Same sizing as resize, applied to voiceWebView; the reply page's script calls it.
     */
    @JavascriptInterface
    public void resize2(final float height) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                voiceWebView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density) - 100));
            }
        });
    }

  

    /**
     * JZVideoPlayer.backPress() returns true when the player consumes Back, for example to leave
     * fullscreen; only otherwise does the activity close.
     */
    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every JZ player whenever the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();

    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    
    /**
     * A non-empty page is appended, after clearing the list when page is 1, and loading is marked
     * complete. An empty or null page marks the end, so load-more stops. For example, page 2 with
     * 20 items appends them after page 1's rows.
     */
    public void  updatacomment(List<CommentBean> list){
        if(list != null && list.size() != 0){
            if(page == 1){
                commentlist.clear();
            }
            commentlist.addAll(list);
            commentAdapter.notifyDataSetChanged();
            commentAdapter.loadMoreComplete();
        }
        else{
            commentAdapter.loadMoreEnd();
        }
    }

  
    /**
     * Shows the loading dialog, then sends only the text, together with the item id and 20.
     */
    public void post(String content){
        promptDialog.showLoading("发布中");
        TouTiaoApplication.getTtApi().sendcomment(20, id, content, handler);
    }

    /**
     * When the activity comes back to the front, for example from the image picker, it shows
     * SnapShotConstant.images in a five-column grid with drag reordering. When no images are
     * picked, it hides the grid. Tapping a child view in a tile removes that image from
     * SnapShotConstant.images and refreshes the grid.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(SnapShotConstant.images != null && SnapShotConstant.images.size()>0){
            post_recycleview.setVisibility(View.VISIBLE);
            mManagerLayout=new GridLayoutManager(this, 5);
            postImageAdapter = new PostImageAdapter(R.layout.item_imagespot, SnapShotConstant.images);
            post_recycleview.setLayoutManager(mManagerLayout);
            post_recycleview.setAdapter(postImageAdapter);

            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(postImageAdapter);
            ItemTouchHelper  itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(post_recycleview);
            // enableDragItem connects the adapter to the ItemTouchHelper so that dragging a tile
            // reorders the adapter's items.
            postImageAdapter.enableDragItem(itemTouchHelper);

            postImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SnapShotConstant.images.remove(position);
                    postImageAdapter.notifyDataSetChanged();
                }
            });
        }
        else{
            post_recycleview.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a web share card and sends it to WeChat when type is 0, and to Moments otherwise.
     * When channel is not -1, the link is Constants.SHARE_URL followed by channel and oid values:
     * channel 20 with oid 55 appends channel=20&oid=55. With -1, url is used as it is. A blank
     * picUrl falls back to a fixed image, and a blank description falls back to the title.
     */
    public void showShareDialog(int type,
                                int channel,
                                String oid,
                                String url,
                                String title,
                                String description,
                                String picUrl) {
        String targetUrl = Constants.SHARE_URL;
        if (channel != -1) {
            targetUrl = Constants.SHARE_URL + "channel=" + channel + "&oid=" + oid;
        } else {
            targetUrl = url;
        }

        if (TextUtils.isEmpty(picUrl))
            picUrl = "https://img2.media.example/2016-06-22/68zby799.png";
        UMImage imagelocal = new UMImage(this, picUrl);
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);//标题
        web.setThumb(imagelocal);  //缩略图
        if (!TextUtils.isEmpty(description)) {
            web.setDescription(description);//描述
        } else {
            web.setDescription(title);//描述
        }
        if (type == 0) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        } else {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        }
    }
}
