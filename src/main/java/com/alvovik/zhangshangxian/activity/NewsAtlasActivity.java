/*
 * Shows one article: it fetches the article and the first page of its comments by aid, then fills
 * a header, an HTML body in an X5 web view, ad and related-news lists and a paged comment list,
 * all inside one NestedScrollView. Network calls go through TouTiaoApplication.getTtApi() with the
 * shared handler, and each result comes back to updateUi keyed by msg.what. State such as zanlist,
 * delepostion and commentid is set before a request so updateUi knows which item a reply concerns.
 * Taps on the bound views arrive in onclick, and images in the body open through a JavaScript
 * bridge named App.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.ColletBean;
import com.alvovik.zhangshangxian.beans.CommentBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.HaibaoUrlBean;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.beans.NewHaibaoBean;
import com.alvovik.zhangshangxian.beans.NewsBean;
import com.alvovik.zhangshangxian.beans.ShareBean;
import com.alvovik.zhangshangxian.beans.UpComentBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.interfaces.SoftKeyBoardListener;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.recyclerviewadapter.CommentAdapter;
import com.alvovik.zhangshangxian.recyclerviewadapter.HomeListAdapter;
import com.alvovik.zhangshangxian.utils.DownloadConfirmHelper;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.alvovik.zhangshangxian.widget.SentCommentPop2;
import com.alvovik.zhangshangxian.widget.X5WebView;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifImageView;

public class NewsAtlasActivity extends com.alvovik.zhangshangxian.base.BaseActivity implements UnifiedBannerADListener {
    private static final String TAG = "NewsAtlasActivity";

    /**
     * Article id from the launching intent; it keys every article-level request, and
     * showShareDialog overwrites it with the id it is given.
     */
    private String aid;
    /**
     * Starts at -1, but initData replaces it with the intent extra, defaulting to 1; it is sent as
     * the channel in share URLs and poster image requests.
     */
    private int channel = -1;
    /**
     * Kept in step with newzan_number: set from the article in updatanews, then moved by one on
     * each article like response.
     */
    private int zancount;//点赞数量
    /**
     * Set when delete is tapped and read when the delete response arrives; a second delete tap
     * before the first response overwrites it.
     */
    private int delepostion;//要删除的评论位置
    private int top;

    /**
     * 0 means not collected and any other value collected; set from the article and from each
     * collect response, and passed to the share dialog.
     */
    private int iscollect;
    private RoundingParams roundingParams;

    SimpleDraweeView topUser;
    TextView topName;
    ImageView topFollow;
    ImageView imageFollow;
    ImageView image_newzan;
    TextView newzan_number;
    ImageView image_zan;
    TextView tv_commentnumber;
    RecyclerView ad_list;
    RecyclerView aboutNewslist;
    LinearLayout ly_about;
    RecyclerView aboutNewscomment;
    NestedScrollView myscrollview;
    LinearLayout newtop_view;
    LinearLayout news_user;
    TextView newtitle;
    SimpleDraweeView news_icon;
    TextView news_name;
    TextView news_time;
    X5WebView X5WebView;
    LinearLayout ly_botttom;
    LinearLayout ly_comment;
    EditText editText;
    RelativeLayout rl_imagepost;
    ImageView image;
    LinearLayout bottom_list;
    RelativeLayout loadview;
    private AccountBean account;
    private AccountBean author;
    private AccountBean realauthor;
    ImageView image_save;
    LinearLayout ly_author;
    TextView tv_name;
    TextView no_text;
    GifImageView gif_view;

    private HomeListAdapter adlistadapter;
    private List<HomeListitemInfo> adlist = new ArrayList<>();
    private HomeListAdapter aboutlistAdapter;
    private List<HomeListitemInfo> aboutlist = new ArrayList<>();
    private CommentAdapter commentAdapter;
    private ArrayList<CommentBean> commentlist = new ArrayList<>();
    /**
     * Comment page last requested; load-more increments it before the request, and updatacomment
     * clears the list only when it is 1.
     */
    private int page = 1;
    /**
     * True while the soft keyboard was last reported hidden by SoftKeyBoardListener; onRestart
     * reads it to decide whether to toggle the keyboard.
     */
    private boolean ishide = false;
    /**
     * -1 makes the pending like response update the article; any other value is the comment row
     * that updateUi applies the response to.
     */
    private int zanlist = -1;//点赞评论标识
    /**
     * Empty means the next post is a top-level comment; a row tap sets it to that comment's id,
     * and a successful post clears it.
     */
    private String commentid = "";
    TextView tv_copyright;
    TextView tv_post;
    TextView copyfrom;
    ViewGroup bannerContainer;
    /**
     * Image URLs parsed from the article HTML in tag order, or null when the HTML holds none;
     * openImage indexes into it.
     */
    private List<ImageInfo> imageInfos;
    /**
     * 0 is not followed, 1 followed, and any other value hides both follow buttons in updatanews;
     * the scroll listener leaves topFollow alone only when it is 2.
     */
    private int isfollow;

    /**
     * 统一广告的Banner广告
     */
    UnifiedBannerView bv;
    private GoodView goodView;
    private String posId = "";
    /**
     * Counts onPageFinished calls; the loading overlay hides from the second call on.
     */
    private int webPage = 0;

    @Override
    protected void initData() {
        // A corner radius is set, but setRoundAsCircle makes both avatars circles regardless.
        roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setRoundAsCircle(true);
        Intent intent = getIntent();
        aid = intent.getStringExtra("aid");
        channel = intent.getIntExtra("channel", 1);

        shareUtil = new ShareUtil();
        //标题栏的头像和关注先隐藏
        topUser.setVisibility(View.INVISIBLE);
        topName.setVisibility(View.INVISIBLE);
        topFollow.setVisibility(View.INVISIBLE);
        // Offset in pixels between the scroll position and the author row at which the title bar
        // switches to showing the author.
        showtophight = ScreenUtil.dp2px(this, 45);
        myscrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: with news_user at y = 600 and showtophight = 135, the avatar, name and
                // follow button appear once scrollY reaches 735 and hide again below it.
                if (news_user.getY() <= scrollY - showtophight) {
                    topUser.setVisibility(View.VISIBLE);
                    topName.setVisibility(View.VISIBLE);
                    // When isfollow is 2 the follow button keeps whatever visibility it has; any
                    // other value lets scrolling show and hide it.
                    if (isfollow != 2)
                        topFollow.setVisibility(View.VISIBLE);
                } else {
                    topUser.setVisibility(View.INVISIBLE);
                    topName.setVisibility(View.INVISIBLE);
                    if (isfollow != 2)
                        topFollow.setVisibility(View.INVISIBLE);
                }
            }
        });

        //广告
        LinearLayoutManager adlayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        ad_list.setLayoutManager(adlayoutManager);
        adlistadapter = new HomeListAdapter(adlist);
        ad_list.setAdapter(adlistadapter);

        goodView =new GoodView(this);
        //相关新闻
        LinearLayoutManager aboutlayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        aboutNewslist.setLayoutManager(aboutlayoutManager);
        aboutlistAdapter = new HomeListAdapter(aboutlist);
        aboutNewslist.setAdapter(aboutlistAdapter);

        //评论列表
        LinearLayoutManager commentlayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        aboutNewscomment.setLayoutManager(commentlayoutManager);
        // A fresh list replaces the field's initial one before the adapter is built, so the
        // adapter and commentlist share this instance; reassigning commentlist later would detach
        // them.
        commentlist = new ArrayList<>();
        commentAdapter = new CommentAdapter(R.layout.item_newscomment, commentlist);
        commentAdapter.isshowoneimage();
        aboutNewscomment.setAdapter(commentAdapter);
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is bumped before the request and is not rolled back if the page comes back
                // empty; loadMoreEnd in updatacomment is what stops further requests.
                page++;
                TouTiaoApplication.getTtApi().getcommentlist(1, aid, page, handler);
            }
        });
        //评论的列表的点击事件
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delely:
                        // The position is stored first because the delete response in updateUi
                        // removes the row at delepostion.
                        delepostion = position;
                        deletecommment(1, commentlist.get(position).getId());
                        break;
                    case R.id.tv_comment_count://二级评论
                        // Opens the reply popup for that comment, seeded with its current reply
                        // count.
                        sentCommentPop = new SentCommentPop2(NewsAtlasActivity.this, commentlist.get(position).getId());
                        sentCommentPop.setnumber(commentlist.get(position).getCommentcount());
                        sentCommentPop.init();
                        break;
                    case R.id.ly_like:
                        // Routes the coming like response to this row instead of the article.
                        zanlist = position;
                        // The +1 or -1 float plays only for a logged-in user and is chosen by the
                        // row's current iszan; addzan is sent either way.
                        if (LoginInfoUtil.isLogin()){
                            if(commentlist.get(position).getIszan()==0){
                                goodView.setText("+1");
                                goodView.show(view);
                            }else if (commentlist.get(position).getIszan()==1){
                                goodView.setText("-1");
                                goodView.show(view);
                            }
                        }
                        addzan(5, commentlist.get(position).getId());
                        break;
                }
            }
        });
        //评论的列表的回复评论的事件
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the soft keyboard and aims the input at this comment: commentid makes
                // post() send a reply, and the hint shows the name of the user being replied to.
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                commentid = commentlist.get(position).getId();
                editText.setHint("回复@" + commentlist.get(position).getAccount().getName());
                editText.requestFocus();
            }
        });
        // The adapter shows this view while commentlist is empty.
        View view = View.inflate(this, R.layout.empty_text_view, null);
        commentAdapter.setEmptyView(view);
        topUser.getHierarchy().setRoundingParams(roundingParams);
        news_icon.getHierarchy().setRoundingParams(roundingParams);

        // Keyboard visibility swaps the bottom action bar for the comment input bar; ishide
        // records the last state for onRestart.
        SoftKeyBoardListener.setListener(NewsAtlasActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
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
        // Posting starts disabled; the watcher enables it while the input has any character or a
        // picked image waits in SnapShotConstant.images. Whitespace counts here, but the tv_post
        // handler trims the text and rejects it when nothing is left.
        tv_post.setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0 || SnapShotConstant.images.size() > 0) {
                    tv_post.setEnabled(true);
                } else {
                    tv_post.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The first getBanner call creates the banner and adds it to bannerContainer before it
        // loads; results arrive in the UnifiedBannerADListener methods below.
        getBanner().loadAD();
    }

    @Override
    protected void getDataForNet() {
        // Both replies return through handler; updateUi handles the article payload under 10129
        // and comment pages under 10240.
        TouTiaoApplication.getTtApi().getnews(aid, handler);
        TouTiaoApplication.getTtApi().getcommentlist(1, aid, page, handler);
    }

    @Override
    protected void updateUi(Message msg) {
        // Each case casts msg.obj to the payload type that message carries; an object of another
        // type throws, except in 10260, which catches it.
        switch (msg.what) {
            case 10129:
                NewsBean.DataBean dataBean = (NewsBean.DataBean) msg.obj;
                // A null article leaves the screen as initData set it up.
                if (dataBean != null)
                    updatanews(dataBean);
                break;
            case 10240:
                updatacomment((List<CommentBean>) msg.obj);
                break;
            case 10296:
                // Removes the row at the delepostion captured when delete was tapped.
                commentAdapter.remove(delepostion);
                break;
            case 10278:
                // Replaces the loading GIF with the message text from the payload.
                String mess = (String) msg.obj;
                gif_view.setVisibility(View.GONE);
                no_text.setVisibility(View.VISIBLE);
                no_text.setText(mess);
                break;
            case 10242:
                promptDialog.showSuccess("评论成功");
                editText.setText("");
                UpComentBean.DataBean obj = (UpComentBean.DataBean) msg.obj;
                // A returned comment is appended only for top-level posts; a reply leaves the list
                // unchanged. commentid is cleared afterwards so the next post is top-level.
                if (obj.getPublish() != null && TextUtils.isEmpty(commentid))
                    commentAdapter.addData(obj.getPublish());
                commentid = "";
                break;
            case 10246:
                //点赞
                int zan = ((ZanOKBean) msg.obj).getData().getZan();
                if (zanlist == -1) {
                    //点赞的资讯
                    if (zan == 0) {
                        image_newzan.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_zan));
                        image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan));
                        goodView.setText("-1");
                        goodView.show(image_newzan);
                        goodView.show(image_zan);
                        // Example: zancount 12 and a response with zan 1 show 13; a later response
                        // with zan 0 brings it back to 12.
                        zancount--;
                        newzan_number.setText(zancount + "");
                    } else {
                        image_newzan.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_zan_red));
                        image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan_red));
                        goodView.setText("+1");
                        goodView.show(image_newzan);
                        goodView.show(image_zan);
                        zancount++;
                        newzan_number.setText(zancount + "");
                    }
                } else {
                    //点赞评论的列表
                    int zancount = commentlist.get(zanlist).getZancount();
                    if (zan == 0) {
                        zancount--;
                    } else if (zan == 1) {
                        zancount++;
                    }
                    commentlist.get(zanlist).setIszan(zan);
                    commentlist.get(zanlist).setZancount(zancount);
                    commentAdapter.notifyDataSetChanged();
                }
                break;
            case 10245:
                // Only 0 and 1 change both icons and show a toast; other values change nothing.
                int follow = ((FollowedBean) msg.obj).getData().getFollow();
                if (follow == 0) {
                    topFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_follow));
                    imageFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_follow));
                    promptDialog.showSuccess("取消关注");
                } else if (follow == 1) {
                    topFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_followed));
                    imageFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_followed));
                    promptDialog.showSuccess("关注成功");
                }
                break;
            case 10324:
                // The poster list goes to shareUtil, then the first poster's image is requested
                // with the current channel and aid; its reply is handed to shareUtil in the next
                // case.
                List<NewHaibaoBean> list = (List<NewHaibaoBean>) msg.obj;
                shareUtil.updataghaibao(list);
                //还有获取图片的信息
                if (list != null && list.size() > 0)
                    TouTiaoApplication.getTtApi().gethaibaoimage("" + channel, aid, list.get(0).getId(), handler);
                break;
            case 10325:
                HaibaoUrlBean.UrlData data = (HaibaoUrlBean.UrlData) msg.obj;
                shareUtil.updataghaibaoimage(data);
                break;
            case 10257:
                ColletBean colletBean = (ColletBean) msg.obj;
                // 0 shows the empty save icon and any other value the saved one; shareUtil gets
                // the same value so its dialog matches.
                iscollect = colletBean.getData().getCollect();
                if (iscollect == 0) {
                    image_save.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_save));
                    promptDialog.showSuccess("取消收藏");
                } else {
                    image_save.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_saved));
                    promptDialog.showSuccess("收藏成功");
                }
                shareUtil.updata(iscollect);
                break;
            case 10258:
                ColletBean colletBean2 = (ColletBean) msg.obj;
                promptDialog.showError(colletBean2.getErrmsg());
                break;
            case 10259:
                promptDialog.showSuccess("感谢你的反馈");
                break;
            case 10260:
                // The cast is wrapped so a payload that is not a BaseBean only prints a stack
                // trace.
                try {
                    BaseBean bean = ((BaseBean) msg.obj);
                    promptDialog.showError(bean.getErrmsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10261:
                promptDialog.showSuccess("拉入黑名单");
                break;
            case 10243:
                String str = (String) msg.obj;
                promptDialog.showError(str);
                break;
        }
    }


    /**
     * Fills every part of the screen from one article payload. account is dereferenced throughout,
     * while author and realauthor may be null. Ads and related items are appended to the existing
     * lists, so a second call adds another copy, and the web view is replaced by a new instance.
     */
    public void updatanews(NewsBean.DataBean dataBean) {
        //账号
        account = dataBean.getAccount();
        //头条 作者
        author = dataBean.getAuthor();
        //自媒体 作者
        realauthor = dataBean.getRealauthor();
        topUser.setImageURI(Uri.parse(account.getLogo()));
        topName.setText(account.getName());
        // The author row shows only when the named person differs from account by objectid. Order
        // matters: the first branch (hswtype 2 with a named realauthor) writes realauthor's name, the
        // second falls back to author, and the third uses realauthor for other account types. If
        // none match, ly_author keeps the visibility the layout gives it; realauthor type 0 also
        // recolors the name.
        if (account.getHswtype() == 2 && realauthor != null && !TextUtils.isEmpty(realauthor.getName())
                && !account.getObjectid().equals(realauthor.getObjectid())) {
            ly_author.setVisibility(View.VISIBLE);
            tv_name.setText(realauthor.getName() + " ");
            if (realauthor.getType() == 0) {
                tv_name.setTextColor(getResources().getColor(R.color.name));
            }
        } else if (account.getHswtype() == 2 && author != null && !account.getObjectid().equals(author.getObjectid())) {
            ly_author.setVisibility(View.VISIBLE);
            tv_name.setText(author.getName() + " ");
        } else if (realauthor != null && !TextUtils.isEmpty(realauthor.getName()) && !account.getObjectid().equals(realauthor.getObjectid())) {
            ly_author.setVisibility(View.VISIBLE);
            tv_name.setText(realauthor.getName() + " ");
            if (realauthor.getType() == 0) {
                tv_name.setTextColor(getResources().getColor(R.color.name));
            }
        }

        //标题
        String title = dataBean.getTitle();
        // shareData gates the share buttons in onclick and stays null until this runs.
        shareData = dataBean.getShareData();

        newtitle.setText(title);

        if (TextUtils.isEmpty(dataBean.getCopyright())) {
            tv_copyright.setVisibility(View.GONE);
        } else {
            tv_copyright.setVisibility(View.VISIBLE);
            tv_copyright.setText(dataBean.getCopyright());
        }
        String comefrom = dataBean.getCopyfrom();
        if (TextUtils.isEmpty(comefrom)) {
            copyfrom.setVisibility(View.GONE);
        } else {
            copyfrom.setVisibility(View.VISIBLE);
            copyfrom.setText("来自" + comefrom);
        }

        // Stored for the scroll listener, which reads it on every scroll.
        isfollow = dataBean.getIsfollow();

        //是否关注
        if (dataBean.getIsfollow() == 0) {
            topFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_follow));
            imageFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_follow));
        } else if ((dataBean.getIsfollow() == 1)) {
            topFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_followed));
            imageFollow.setImageDrawable(getResources().getDrawable(R.drawable.btn_news_followed));
        } else {
            // Any value other than 0 or 1 hides both follow buttons.
            topFollow.setVisibility(View.GONE);
            imageFollow.setVisibility(View.GONE);
        }


        //点赞
        if (dataBean.getIszan() == 0) {
            image_newzan.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_zan));
            image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan));
        } else {
            image_newzan.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_zan_red));
            image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan_red));
        }
        //是否收藏
        iscollect = dataBean.getIscollect();
        if (iscollect == 0)
            image_save.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_save));
        else
            image_save.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_saved));

        // Like responses move this field by one from the value set here.
        zancount = dataBean.getZancount();
        newzan_number.setText(zancount + "");

        int commentcount = dataBean.getCommentcount();//评论数量

        // 0 hides the badge; the comment list itself is loaded separately, page by page.
        if (commentcount == 0) {
            tv_commentnumber.setVisibility(View.INVISIBLE);
            //隐藏
        } else {
            tv_commentnumber.setVisibility(View.VISIBLE);
            tv_commentnumber.setText(commentcount + "");
        }
        //广告列表和相关新闻
        List<HomeListitemInfo> ad = dataBean.getAd();
        List<HomeListitemInfo> relation = dataBean.getRelation();
        // Lists are appended to, not replaced; empty ad data leaves the ad list as it is, while
        // empty related data hides that section.
        if (ad != null && ad.size() > 0) {
            adlist.addAll(ad);
            adlistadapter.notifyDataSetChanged();
        }
        if (relation != null && relation.size() > 0) {
            ly_about.setVisibility(View.VISIBLE);
            aboutlist.addAll(relation);
            aboutlistAdapter.notifyDataSetChanged();
        } else
            ly_about.setVisibility(View.GONE);

        //头条号信息
        news_icon.setImageURI(Uri.parse(account.getLogo()));
        news_name.setText(account.getName());
        news_time.setText(dataBean.getAdd_time());
        // URLs are taken from the raw HTML so openImage can index them by the position the
        // injected page script assigns to each img.
        imageInfos = returnImageUrlsFromHtml(dataBean.getHtml());
        //h5页面
        web_relayout.removeViewAt(0);
        X5WebView = new X5WebView(this);
        // An empty document is loaded before the settings are applied, then the article HTML is
        // loaded with JavaScript enabled; the clients are attached only after both load calls.
        X5WebView.loadDataWithBaseURL(null, null, "text/html", "utf-8", null);
        webviewInit(X5WebView);
        X5WebView.loadDataWithBaseURL(null, dataBean.getHtml(), "text/html", "utf-8", null);
        web_relayout.addView(X5WebView, 0, new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        X5WebView.setWebChromeClient(new MyWebChromeClient());
        X5WebView.setWebViewClient(new MyWebViewClient());
        // Exposes this activity to page scripts as App; the page reaches it through openImage, the
        // method marked @JavascriptInterface.
        X5WebView.addJavascriptInterface(this, "App");
    }

    /**
     * 初始化webview的属性
     *
     * @param webView
     */
    private void webviewInit(X5WebView webView) {
        //开启JavaScript支持
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置localStorage可用
        webView.getSettings().setDomStorageEnabled(true);
        // 关闭内置缩放
        webView.getSettings().setBuiltInZoomControls(false);
        //不显示webview缩放按钮
        webView.getSettings().setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容中的图片、音视频，不加载 http 脚本
            webView.getSettings().setMixedContentMode(2);
        }
    }

    /**
     * Called by the page script with each image's src and its index among the page's img tags. img
     * is ignored and pos selects from imageInfos, so the two line up only when every img tag also
     * matched the URL pattern. A null list or an out-of-range pos does nothing.
     */
    @JavascriptInterface
    public void openImage(String img, int pos) {
        List<ImageInfo> infos = imageInfos;
        if (infos == null || pos < 0 || pos >= infos.size())
            return;
        ImageviewLookUtil.goimagelook(this, pos, infos);
    }

    /**
     * A null or empty page means there are no more comments, and loadMoreEnd stops further
     * load-more requests. Otherwise page 1 replaces the list, later pages append, and load-more is
     * marked complete.
     */
    public void updatacomment(List<CommentBean> commentBeanList) {
        if (commentBeanList != null && commentBeanList.size() != 0) {
            if (page == 1)
                commentlist.clear();
            commentlist.addAll(commentBeanList);
            commentAdapter.notifyDataSetChanged();
            commentAdapter.loadMoreComplete();
        } else
            commentAdapter.loadMoreEnd();
    }

    private ShareBean shareData;
    private ShareUtil shareUtil;
    private SentCommentPop2 sentCommentPop;
    private float showtophight;

    /**
     * Click handler for the bound views, branching on view id; several cases depend on updatanews
     * having set account or shareData.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                goHome();
                break;
            case R.id.ly_zan:
            case R.id.image_zan:
                // Reset before every article like, since an earlier comment like may have left
                // zanlist on a row.
                zanlist = -1;
                addzan(3, aid);
                break;
            case R.id.rl_comment:
                myscrollview.smoothScrollTo(0, top);
                break;
            case R.id.image_save:
                // When not logged in it opens LoginActivity, and the collect request is not sent.
                if (LoginInfoUtil.isLogin()) {
                    TouTiaoApplication.getTtApi().addcollect(1, aid, handler);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.image_more:
                // account is set by updatanews; until the article has loaded these taps do nothing.
                if (account == null) break;
                shareUtil.showreply(this, account.getType(), account.getObjectid(), account, handler, -1);
                break;
            case R.id.image_chose:
                // When this activity comes back, onRestart reads SnapShotConstant.images and shows
                // the first picked image.
                Intent intent = new Intent(this, ImageChooseActivity.class);
                intent.putExtra("from", 4);
                startActivity(intent);
                break;
            case R.id.image_del:
                // Clears the shared picked-image list; posting stays enabled if the input still
                // holds text.
                SnapShotConstant.images.clear();
                rl_imagepost.setVisibility(View.GONE);
                String s = editText.getText().toString().trim();
                if (TextUtils.isEmpty(s))
                    tv_post.setEnabled(false);
                break;
            case R.id.news_icon:
                if (account.getType() == 2) {
                    Intent intent1 = new Intent(this, UserCenterActivity.class);
                    intent1.putExtra("id", account.getObjectid());
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, ToutiaoUserActivity.class);
                    intent1.putExtra("id", account.getObjectid());
                    startActivity(intent1);
                }
                break;
            case R.id.top_follow:
                //关注头条号
                if (account != null)
                    addfollow(account.getType(), account.getObjectid());
                break;
            case R.id.image_follow:
                if (account != null)
                    addfollow(account.getType(), account.getObjectid());
                break;
            case R.id.ly_botttom:
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                editText.setHint("请输入你的评论");
                editText.requestFocus();
                break;
            case R.id.tv_post:
                String trim = editText.getText().toString().trim();
                // Either trimmed text or a picked image is enough to continue; with both empty an
                // error shows and nothing is sent.
                if (TextUtils.isEmpty(trim) && SnapShotConstant.images.size() == 0) {
                    promptDialog.showError("评论内容不能为空");
                    break;
                }
                post(trim);

                break;
            case R.id.tv_name:
                //头条号作者
                if (realauthor != null) {
                    if (realauthor.getType() != 0 && !TextUtils.isEmpty(realauthor.getObjectid())) {
                        Intent intent3 = new Intent(this, UserCenterActivity.class);
                        intent3.putExtra("id", realauthor.getObjectid());
                        startActivity(intent3);
                    }
                } else {
                    if (author != null && !TextUtils.isEmpty(author.getObjectid())) {
                        Intent intent3 = new Intent(this, UserCenterActivity.class);
                        intent3.putExtra("id", author.getObjectid());
                        startActivity(intent3);
                    }
                }
                break;
            case R.id.top_user:
                if (account == null) break;
                if (account.getType() == 2) {
                    Intent intent1 = new Intent(this, UserCenterActivity.class);
                    intent1.putExtra("id", account.getObjectid());
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, ToutiaoUserActivity.class);
                    intent1.putExtra("id", account.getObjectid());
                    startActivity(intent1);
                }
                break;
            case R.id.image_share:
                // shareData is set by updatanews, so sharing is skipped until the article has loaded.
                if (shareData == null) break;
                // Hands the dialog the account, the share fields, the current iscollect and the
                // handler.
                shareUtil.showShareDialog(account, this, 3, channel, aid, "", shareData.getTitle(), shareData.getDesc(), shareData.getImg(), iscollect, handler);
                break;
            case R.id.mid_sharewx:
                showShareDialog(0, channel, aid, "", shareData.getTitle(), shareData.getDesc(), shareData.getImg());
                break;
            case R.id.mid_sharepyq:
                showShareDialog(1, channel, aid, "", shareData.getTitle(), shareData.getDesc(), shareData.getImg());
                break;
            case R.id.image_wx:
                if (shareData == null) break;
                showShareDialog(0, channel, aid, "", shareData.getTitle(), shareData.getDesc(), shareData.getImg());
                break;
        }
    }

    /**
     * Requires login; otherwise it opens LoginActivity and keeps the text. With commentid empty
     * the text goes out as a top-level comment on aid, and otherwise as a reply to that comment; a
     * successful post clears commentid in updateUi.
     */
    public void post(String trim) {
        if (LoginInfoUtil.isLogin()) {
            promptDialog.showLoading("发布中");
            if (TextUtils.isEmpty(commentid)) {
                TouTiaoApplication.getTtApi().sendcomment(1, aid, trim, handler);
            } else {
                TouTiaoApplication.getTtApi().sendtwocomment(2, commentid, "", trim, handler);
            }
        } else {
            Intent intent2 = new Intent(this, LoginActivity.class);
            startActivity(intent2);
        }
    }

    /**
     * Runs when the activity comes back to the front, for example from the image picker. With a
     * picked image it reveals the thumbnail row, enables posting and loads the first image with
     * Glide, and it toggles the keyboard unless it was last reported hidden. An open reply popup
     * is told to refresh its image as well.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(SnapShotConstant.images!=null&&SnapShotConstant.images.size()>0){
            rl_imagepost.setVisibility(View.VISIBLE);
            tv_post.setEnabled(true);
            Glide.with(this).load(SnapShotConstant.images.get(0)).into(image);
            if (!ishide) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            if (sentCommentPop != null && sentCommentPop.isshow()) {
                sentCommentPop.updataimage();
            }
        }else {
           //没有选中图片
            rl_imagepost.setVisibility(View.GONE);
        }
    }

    /**
     * @param channel 0 是微信，其他是朋友圈
     */
    public void showShareDialog(int channel, int from, String aid, String typeid, String title, String desc, String small_pic) {
        // Example: from 5 and aid "a1" give SHARE_URL + "channel=5&oid=a1"; from -1 uses typeid
        // itself as the URL. The from and aid given are also written back into the activity's
        // channel and aid fields.
        String url = "";
        if (from != -1)
            url = Constants.SHARE_URL + "channel=" + from + "&oid=" + aid;
        else
            url = typeid;
        if (TextUtils.isEmpty(small_pic))
            small_pic = "https://cdn.example/default_share.png@share_pic";
        this.channel = from;
        this.aid = aid;
        UMImage thumb = new UMImage(NewsAtlasActivity.this, small_pic);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        // An empty description falls back to the title.
        if (!TextUtils.isEmpty(desc))
            web.setDescription(desc);
        else
            web.setDescription(title);
        if (channel == 0)
            new ShareAction(NewsAtlasActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(umShareListener).share();
        else
            new ShareAction(NewsAtlasActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(umShareListener).share();
    }


    /**
     * Scans HTML for img tags and returns one ImageInfo per src, in document order, with the URL
     * as its origin URL; it returns null rather than an empty list when nothing matches.
     */
    public static List<ImageInfo> returnImageUrlsFromHtml(String htmlCode) {
        List<String> imageSrcList = new ArrayList<>();
        // Group 1 is the optional opening quote and group 2 the URL, which ends at a listed image
        // extension or at any word boundary, so URLs without an extension match too.
        Pattern p = Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>",
                Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(htmlCode);
        String quote = null;
        String src = null;
        while (m.find()) {
            quote = m.group(1);
            // 没有引号时 src 截到第一个空白为止
            src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("\\s+")[0] : m.group(2);
            imageSrcList.add(src);
        }
        if (imageSrcList.size() == 0) {
            return null;
        } else {
            String[] array = imageSrcList.toArray(new String[imageSrcList.size()]);
            List<ImageInfo> imageInfoList = new ArrayList<>();
            for (int i = 0; i < array.length; i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setOriginUrl(array[i]);
                imageInfoList.add(imageInfo);
            }
            return imageInfoList;
        }
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADReceive() {
        Log.i(TAG, "onADReceive");
        // Once an ad is received, banner downloads go through DownloadConfirmHelper's confirm
        // listener.
        if (null != bv) {
            bv.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, "onADClosed");
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked : " );
    }

    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Log.i(TAG, "onADCloseOverlay");
    }

    /**
     * Returns the single banner instance, creating it on first use with Constants.GDTPosID and
     * this activity as listener, and adding it to bannerContainer at screen width.
     */
    private UnifiedBannerView getBanner() {
        String posId = Constants.GDTPosID;
        if (this.bv != null) {
            return this.bv;
        }
        if (this.bv != null) {
            bannerContainer.removeView(this.bv);
            this.bv.destroy();
        }
        this.posId = posId;
        this.bv = new UnifiedBannerView(this, posId, this);
        this.bannerContainer.addView(this.bv, getUnifiedBannerLayoutParams());
        return this.bv;
    }

    /**
     * banner 宽高比为 6.4:1
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Height is the width divided by 6.4 and rounded: a 1080-pixel-wide screen gives 1080 by
        // 169 (168.75 rounded).
        return new FrameLayout.LayoutParams(screenSize.x,Math.round(screenSize.x / 6.4f));
    }

    /**
     * Keeps link taps inside this web view and adds the image-tap hook and loading-overlay
     * handling to each finished page.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            Uri uri = s == null ? null : Uri.parse(s);
            String scheme = uri == null ? null : uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                webView.loadUrl(s);
            return true;
        }

        /**
         * The script tags every img with its index and makes a tap call App.openImage(src, index);
         * it runs on each finished page, so pages reached by links get the hook too.
         */
        @Override
        public void onPageFinished(WebView webView, String s) {
            //导入图片的监听js
            webView.loadUrl("javascript:(function(){" +
                    "var imgs=document.getElementsByTagName(\"img\");for(var i=0;i<imgs.length;i++){" +
                    "imgs[i].pos = i;" +
                    "imgs[i].onclick=function(){" +
                    "App.openImage(this.src,this.pos);" +
                    "}}" +
                    "})()");
            super.onPageFinished(webView, s);
            // The first finished page does not hide the overlay; the second and later ones do.
            webPage ++;
            if(webPage>1)
                loadview.setVisibility(View.GONE);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        //视频监听
        private View mCustomView;
        private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

        /**
         * Fullscreen video: the player view is added to mParentLayout, the web view is hidden and
         * the screen is forced to landscape. If a custom view is already showing, the new one is
         * declined through its callback.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            if (mCustomView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mParentLayout.addView(mCustomView);
            mCustomViewCallback = customViewCallback;
            X5WebView.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        /**
         * Undoes onShowCustomView and returns to portrait; the web view is made visible even when
         * no custom view was showing.
         */
        @Override
        public void onHideCustomView() {
            X5WebView.setVisibility(View.VISIBLE);
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mParentLayout.removeView(mCustomView);
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }
    }

    /**
     * Container that receives the fullscreen video view.
     */
    RelativeLayout mParentLayout;
    /**
     * Parent whose child at index 0 updatanews swaps for the new web view.
     */
    RelativeLayout web_relayout;

    /**
     * Pauses and resumes whichever web view the field holds, which after updatanews is the new
     * instance.
     */
    @Override
    public void onPause() {
        super.onPause();
        X5WebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        X5WebView.onResume();
    }

    /**
     * Back first walks the web view's history; only when there is none does the activity go back
     * and call goHome.
     */
    @Override
    public void onBackPressed() {
        if (X5WebView.canGoBack()) {
            X5WebView.goBack();
        } else {
            super.onBackPressed();
            goHome();
        }
    }

    /**
     * The web view is emptied and destroyed before super.onDestroy, and the banner is destroyed
     * after it.
     */
    @Override
    public void onDestroy() {
        if (X5WebView != null) {
            X5WebView.removeAllViews();
            X5WebView.destroy();
        }
        super.onDestroy();
        if (null != bv) {
            bv.destroy();
        }
    }

    /**
     * Rotation resizes the banner to the new width and switches window flags and the immersion
     * bar: portrait shows the bars and fits system windows, landscape goes fullscreen with the
     * bars hidden, matching the orientation the video handlers request.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != bv) {
            bv.setLayoutParams(getUnifiedBannerLayoutParams());
        }
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).fitsSystemWindows(true).init();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(false).init();
                break;
        }
    }
}
