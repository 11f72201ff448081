/*
 * Shows one comment with its paged replies in a popup, and lets a logged-in user like the comment
 * or a reply, post a reply and attach an image. The constructor inflates the layout, binds the
 * views and wires the listeners. Network calls go through TouTiaoApplication.getTtApi() with this
 * object's handler, and their results come back as Messages that updateUi routes by msg.what.
 * Three shared fields steer the flow: page decides whether updata rebuilds the header, commentid
 * picks the reply target, and zanlist says where a like result lands. Callers set the count with
 * setnumber, then call init to fetch page 1 and show the popup; updataimage refreshes the
 * attachment preview from SnapShotConstant.images.
 */
package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.ImageChooseActivity;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.SendCommentActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.CommentBean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.TwocommentBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.recyclerviewadapter.CommentSendTwoAdapter;
import com.alvovik.zhangshangxian.recyclerviewadapter.Findmoreimageadapter;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a PopupLayout built around an inflated view rather than being a view itself; the Context
 * given to the constructor is kept for toasts, Glide loads and starting activities.
 */
public class SentCommentPop {
    private Context context;
    /**
     * Header comment, taken from the first page of results; it stays null until that page arrives,
     * and the header tap and header like handlers do nothing while it is null.
     */
    private CommentBean comment_info;
    private RecyclerView commentlist;
    /**
     * Backing list shared with commentAdapter. updata clears it on page 1 and appends to it on
     * later pages, and the row click handlers index it by adapter position.
     */
    private ArrayList<CommentBean> commentlistdata;

    //头部内容
    private TextView popcomment;
    private ImageView imagecolse;
    //头部数据
    private final ImageView image_user;
    private final TextView tv_username;
    private final TextView tv_context;
    private final ImageView image_one;
    private final RecyclerView recyclerView_image;
    private final TextView tvtime;
    private final TextView tv_comment_count;
    private final ImageView image_like;
    private final TextView tv_likenumber;

    private EditText popedittext;
    private TextView poppost;
    private ImageView imageViewchose;
    private final ImageView imageView;
    private final ImageView imagedel;
    private final RelativeLayout rl_imagepost;
    private PopupLayout popupLayout;

    private CommentSendTwoAdapter commentAdapter;
    /**
     * Reply count shown in the header; setnumber writes it and only init reads it, so it must be
     * set before init to appear.
     */
    private int commment=0;
    /**
     * Current reply page. init sets it to 1, each load-more request increments it before fetching,
     * and updata treats the value 1 as the signal to reset the rows and rebind the header.
     */
    private int page;
    private String id;
    private GridLayoutManager gridLayoutManager;
    /**
     * Target of the pending like: -1 means the header comment, any other value is the row position
     * in commentlistdata that the like result updates.
     */
    private int zanlist;
    private ImageInfo imageInfo;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so when
     * it is built on the main thread updateUi runs there and may touch views.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateUi(msg);
        }
    };

    /**
     * cid identifies the parent comment; it is stored in id for the reply and page requests, and
     * captured by the load-more, header-like and row listeners.
     */
    public SentCommentPop(final Context context, final String cid) {
        this.context = context;
        id = cid;
        View sendpop = View.inflate(context, R.layout.view_sendcomment, null);
        imagecolse = sendpop.findViewById(R.id.image_close);
        popcomment = sendpop.findViewById(R.id.tv_comment_number);
        image_user = sendpop.findViewById(R.id.user_face);
        tv_username = sendpop.findViewById(R.id.tv_name);
        tv_context = sendpop.findViewById(R.id.tv_dynamic);
        image_one = sendpop.findViewById(R.id.image_one);
        recyclerView_image = sendpop.findViewById(R.id.recyclerview_image);
        tvtime = sendpop.findViewById(R.id.tv_time);
        tv_comment_count = sendpop.findViewById(R.id.tv_comment_count);
        image_like = sendpop.findViewById(R.id.image_like);
        tv_likenumber = sendpop.findViewById(R.id.tv_likenumber);

        sendpop.findViewById(R.id.ly_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A header tap resets commentid so the next reply is no longer aimed at a row,
                // then clears the input and names the header author in the hint.
                if (LoginInfoUtil.isLogin()) {
                    if (comment_info != null) {
                        commentid = "";
                        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is
                        // shown, so tapping while the keyboard is open can close it.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        popedittext.setText("");
                        popedittext.setHint("回复@" + comment_info.getAccount().getName());
                        popedittext.requestFocus();
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }


            }
        });
        image_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginInfoUtil.isLogin()) {
                    if (comment_info != null) {
                        // Setting -1 before the request makes the like result update the header
                        // icon; the header uses addzan type 5 with cid, while rows use type 6 with
                        // the row id.
                        zanlist = -1;
                        addzan(5, cid);
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });

        commentlist = sendpop.findViewById(R.id.recyclerView);
        popedittext = sendpop.findViewById(R.id.ed_context);
        poppost = sendpop.findViewById(R.id.tv_post);
        imageViewchose = sendpop.findViewById(R.id.image_chose);
        imageView = sendpop.findViewById(R.id.image);
        imagedel = sendpop.findViewById(R.id.image_del);
        rl_imagepost = sendpop.findViewById(R.id.ly_imagepost);

        // show, diss and isshow all delegate to this PopupLayout.
        popupLayout = PopupLayout.init(context, sendpop);

        commentlistdata = new ArrayList<>();
        // The layout manager refuses vertical scrolling, so this RecyclerView never scrolls on its
        // own.
        commentlist.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        commentAdapter = new CommentSendTwoAdapter(R.layout.item_sendcommenttwo, commentlistdata);
        commentlist.setAdapter(commentAdapter);
        imagecolse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupLayout.dismiss();
            }
        });
        // page is incremented before the request, so the response, arriving as 10244, finds page
        // above 1 and updata only appends rows.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page = page + 1;
                TouTiaoApplication.getTtApi().getcommenttwolist(cid, page, handler);
            }
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, SendCommentActivity.class);
                intent.putExtra("id", commentlistdata.get(position).getId());
                intent.putExtra("cid", cid);
                context.startActivity(intent);
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.image_like) {
                    if (LoginInfoUtil.isLogin()) {
                        // The position is stored before the request so that the 10246 result knows
                        // which row's bean to update.
                        zanlist = position;
                        addzan(6, commentlistdata.get(position).getId());
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            }
        });
        // Tapping a row points the reply at that comment: its id goes into commentid, which
        // sendcoment sends, and the hint names its author. Tapping the header or a successful reply
        // sets commentid back to the empty string.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (LoginInfoUtil.isLogin()) {
                    commentid = commentlistdata.get(position).getId();

                    InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    popedittext.setText("");
                    popedittext.setHint("回复@" + commentlistdata.get(position).getAccount().getName());
                    popedittext.requestFocus();
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        imageViewchose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginInfoUtil.isLogin()) {
                    Intent intent = new Intent(context, ImageChooseActivity.class);
                    // Opens the image chooser with the extra from set to 4; updataimage later
                    // shows whatever SnapShotConstant.images holds.
                    intent.putExtra("from", 4);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
        imagedel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the shared SnapShotConstant.images list also changes the post check, so
                // a post after this needs text.
                SnapShotConstant.images.clear();
                rl_imagepost.setVisibility(View.GONE);
            }
        });
        poppost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginInfoUtil.isLogin()) {
                    String s = popedittext.getText().toString().trim();
                    // A post needs non-blank trimmed text or at least one image in
                    // SnapShotConstant.images. For example, "  " with no image shows the
                    // empty-content toast, while "  " with an image sends an empty string.
                    if (TextUtils.isEmpty(s) && SnapShotConstant.images.size() == 0) {
                        Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        sendcoment(s);
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });
    }

    /**
     * Routes API results by msg.what; any code not listed here is ignored.
     */
    private void updateUi(Message msg) {
        switch (msg.what) {

            case 10244:
                //二级评论
                updata((TwocommentBean) msg.obj);
                break;
            case 10242:
                //创建评论成功
                Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                // After a successful reply the input and hint are reset, commentid no longer
                // targets a row, the preview is hidden and the keyboard is closed; the reply list
                // is not fetched again here.
                popedittext.setText("");
                popedittext.setHint("大胆说出你的想法");
                commentid = "";
                rl_imagepost.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(popedittext.getWindowToken(), 0);
                break;
            case 10246:
                //点赞成功
                ZanOKBean zanOKBean = (ZanOKBean) msg.obj;
                // For both the header and a row, zan 0 means not liked and any other value means
                // liked. The header swaps its icon, while a row stores the value on its bean and
                // refreshes the whole adapter.
                int zan = zanOKBean.getData().getZan();
                if (zanlist == -1) {
                    if (zan == 0) {
                        image_like.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_comment_zan));
                    } else {
                        image_like.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_comment_zan_red));
                    }
                } else {
                    commentlistdata.get(zanlist).setIszan(zan);
                    commentAdapter.notifyDataSetChanged();
                }
                break;
            case 10243:
                // Code 10243 carries a String that is shown unchanged as a toast.
                String ss = (String) msg.obj;
                Toast.makeText(context, ss, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Reply target passed to sendtwocomment: a row's id after that row is tapped, and reset after
     * a header tap or a successful reply.
     */
    private String commentid = "";

    private void sendcoment(String content) {
        if (LoginInfoUtil.isLogin()) {
            Toast.makeText(context, "评论中", Toast.LENGTH_SHORT).show();
            // The first argument 2 is passed unchanged, followed by the parent comment id, the
            // current reply target and the text; the result arrives as 10242 or another msg.what
            // code.
            TouTiaoApplication.getTtApi().sendtwocomment(2, id, commentid, content, handler);
        } else {
            // When logged out this path calls LoginInfoUtil.login instead of starting
            // LoginActivity directly, as the listeners do.
            LoginInfoUtil.login(context);
        }
    }

    /**
     * The result comes back as 10246, and updateUi applies it using zanlist as it stands when the
     * response arrives.
     */
    public void addzan(int type, String bid) {
        TouTiaoApplication.getTtApi().addzan(type, bid, handler);
    }

    /**
     * The order matters: the header count is set from commment, page is reset to 1 so the first
     * response rebuilds the header and clears the rows, the fetch starts, then the popup is shown.
     * Calling init again reloads from page 1.
     */
    public void init() {
        popcomment.setText(commment + " 回复");
        page = 1;
        getdata();
        show();
    }

    private void show() {
        popupLayout.show();
    }

    public void diss() {
        popupLayout.dismiss();
    }

    /**
     * Reports whether the dialog inside PopupLayout is currently showing.
     */
    public boolean isshow() {
        return popupLayout.getdialog().isShowing();
    }

    public void setnumber(int commentnum) {
        commment = commentnum;
    }

    private void getdata() {
        TouTiaoApplication.getTtApi().getcommenttwolist(id, page, handler);
    }

    /**
     * The preview shows only when SnapShotConstant.images has items, and it loads only the first
     * one; with null or empty images the preview is hidden.
     */
    public void updataimage() {
        if (SnapShotConstant.images == null || SnapShotConstant.images.size() <= 0) {
            rl_imagepost.setVisibility(View.GONE);
        } else {
            rl_imagepost.setVisibility(View.VISIBLE);
            Glide.with(context).load(SnapShotConstant.images.get(0)).into(imageView);
        }
    }

    /**
     * A page-1 response rebinds the whole header from comment_info and replaces the rows; later
     * pages skip the header and only append.
     */
    private void updata(TwocommentBean datebean) {
        if (page == 1) {
            commentlistdata.clear();
            comment_info = datebean.getComment_info();
            AccountBean account = comment_info.getAccount();
            Glide.with(context).load(account.getLogo()).thumbnail(Glide.with(context).load(R.drawable.icon_user_defaultavatar)).into(image_user);
            tv_username.setText(account.getName());
            tvtime.setText(comment_info.getCreattime());
            if (comment_info.getIszan() == 0) {
                image_like.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_comment_zan));
            } else {
                image_like.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_comment_zan_red));
            }
            //评论赞数
            int zancount = comment_info.getZancount();
            // With zero likes the count uses INVISIBLE, so its space stays in the layout.
            if (zancount == 0) {
                tv_likenumber.setVisibility(View.INVISIBLE);
            } else {
                tv_likenumber.setVisibility(View.VISIBLE);
                tv_likenumber.setText(zancount + "");
            }
            //评论内容
            if (!TextUtils.isEmpty(comment_info.getComment())) {
                tv_context.setText(comment_info.getComment());
            } else {
                tv_context.setVisibility(View.GONE);
            }

            if (comment_info.getMedia() != null) {
                // The viewer list is built from every media item, with url as the origin and
                // poster as the thumbnail, and the click listeners capture it so the viewer opens
                // at the tapped index.
                final List<ImageInfo> imageInfoList = new ArrayList<>();
				if (comment_info.getMedia().size()>0) {
					for (MediaBean mediaBean : comment_info.getMedia()) {
						imageInfo = new ImageInfo();
						imageInfo.setOriginUrl(mediaBean.getUrl());
						imageInfo.setThumbnailUrl(mediaBean.getPoster());
						imageInfoList.add(imageInfo);
					}
				}
                // With exactly one image it is sized from pwidth and pheight converted from dp.
                // For example, 100x400 dp becomes 100 wide by 230 high, 400x100 becomes 230 wide
                // by 100 high, and 150x150 is kept; the other side is not rescaled. Any other
                // count, zero included, goes to the grid.
                if (comment_info.getMedia().size() == 1) {
                    image_one.setVisibility(View.VISIBLE);
                    RoundedCorners roundedCorners = new RoundedCorners(6);
                    int maxwidth = ScreenUtil.dp2px(context, 230);
                    int maxheight = ScreenUtil.dp2px(context, 230);
                    ViewGroup.LayoutParams params = image_one.getLayoutParams();
                    int pwidth = ScreenUtil.dp2px(context, comment_info.getMedia().get(0).getPwidth());
                    int pheight = ScreenUtil.dp2px(context, comment_info.getMedia().get(0).getPheight());
                    if (pheight > pwidth && pheight > maxwidth) {
                        params.width = pwidth;
                        params.height = maxheight;
                    } else if (pwidth > pheight && pwidth > maxheight) {
                        params.width = maxwidth;
                        params.height = pheight;
                    } else {
                        params.width = pwidth;
                        params.height = pheight;
                    }
                    image_one.setLayoutParams(params);
                    RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
                    Glide.with(context).load(comment_info.getMedia().get(0).getUrl())
                            .thumbnail(Glide.with(context).load(R.drawable.pictures_no))
                            .apply(options)
                            .into(image_one);
                    image_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageviewLookUtil.goimagelook(context, 0, imageInfoList);
                        }
                    });
                } else {
                    final List<MediaBean> strings = comment_info.getMedia();
                    recyclerView_image.setVisibility(View.VISIBLE);
                    Findmoreimageadapter moreimageadapter = new Findmoreimageadapter(R.layout.item_moreimage, strings);
                    // Two to four images use two columns, so four form a 2x2 grid; any other
                    // count, such as 0 or 5 and more, uses three columns.
                    if (strings.size() == 2 || strings.size() == 3 || strings.size() == 4) {
                        gridLayoutManager = new GridLayoutManager(context, 2);
                    } else {
                        gridLayoutManager = new GridLayoutManager(context, 3);
                    }
                    recyclerView_image.setLayoutManager(gridLayoutManager);
                    recyclerView_image.setAdapter(moreimageadapter);
                    moreimageadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ImageviewLookUtil.goimagelook(context, position, imageInfoList);
                        }
                    });
                }
            }
        }
        // A null list marks the end of paging. A non-null list, even an empty one, is appended; only
        // a non-empty one completes load-more.
        if (datebean.getLists() != null) {
            commentlistdata.addAll(datebean.getLists());
            commentAdapter.notifyDataSetChanged();
            if (datebean.getLists().size() > 0) {
                commentAdapter.loadMoreComplete();
            }
        } else {
            commentAdapter.loadMoreEnd();
        }
    }
}
