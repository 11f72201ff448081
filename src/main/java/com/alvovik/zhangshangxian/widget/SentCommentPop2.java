/*
 * Builds a popup that shows one comment with its media and like count at the top and a paged list
 * of its replies below, and lets a logged-in user reply, like, delete and attach an image. The
 * constructor inflates the layout and wires the listeners; callers set the reply count with
 * setnumber, then init resets to page 1, requests the first page and shows the popup. Every
 * network call goes through TouTiaoApplication.getTtApi() with this object's handler, and updateUi
 * dispatches each answer by its message code. Shared fields tie a request to its answer: zanlist
 * and delepostion record the row a like or delete was for, and commentid holds the reply target.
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
import com.alvovik.zhangshangxian.beans.UpComentBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.recyclerviewadapter.CommentSendTwoAdapter;
import com.alvovik.zhangshangxian.recyclerviewadapter.Findmoreimageadapter;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

public class SentCommentPop2 {
    private Context context;
    private ImageView imagecolse;
    /**
     * Reply count shown in the header before the first page arrives; it is set through setnumber
     * and read only by init.
     */
    private int commment = 0;
    private TextView popcomment;
    private final ImageView image_user;
    private final TextView tv_username, tv_context;
    private final ImageView image_one;
    private final RecyclerView recyclerView_image;
    private final TextView tvtime;
    private final TextView tv_comment_count;
    private final ImageView image_like;
    private final TextView tv_likenumber;
    private GridLayoutManager gridLayoutManager;
    /**
     * Current page of the reply list; init resets it to 1, load-more increments it, and updata
     * rebuilds the header only while it equals 1.
     */
    private int page;
    /**
     * Built with the no-argument constructor, so messages are handled on the looper of the thread
     * that creates this popup; every API call here passes this handler, and updateUi receives the
     * results.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateUi(msg);
        }
    };

    /**
     * Routes each API result by its what code; the type of obj depends on the code, so each case
     * casts to the type its own request delivers.
     */
    private void updateUi(Message msg) {
        switch (msg.what) {
            case 10244: // reply list loaded

                // updata serves both the first page and every later page; it tells them apart by
                // the page field.
                updata((TwocommentBean) msg.obj);

                break;
            case 10243: // request failed, obj is the error text
                String s = (String) msg.obj;
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();

                break;
            case 10242: // reply sent
                Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                popedittext.setText("");
                popedittext.setHint("大胆说出你的想法");
                rl_imagepost.setVisibility(View.GONE);
                // Hides the keyboard through the edit field's window token once the form has been
                // reset.
                InputMethodManager inputMethodManagerNULL = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManagerNULL.hideSoftInputFromWindow(popedittext.getWindowToken(), 0);
                UpComentBean.DataBean commentBean = (UpComentBean.DataBean) msg.obj;//新加的评论
                // A result without a publish payload adds no row, but the form and the reply
                // target are still reset below.
                if (commentBean.getPublish() != null) {
                    commentAdapter.addData(commentBean.getPublish());
                }
                // Later replies go to the top comment again until the user taps another reply.
                commentid = "";
                break;
            case 10296: // reply deleted
                // Removes the row saved in delepostion when the delete was requested, so that
                // field must still hold the same position when this answer arrives.
                commentAdapter.remove(delepostion);
                break;
            case 10246: // like toggled
                ZanOKBean zanOKBean = (ZanOKBean) msg.obj;
                int zan = zanOKBean.getData().getZan();
                // zanlist is -1 when the like was for the top comment, as set by the image_like
                // listener, and a row index when it was for a reply.
                if (zanlist == -1) {
                    if (zan == 0) {//取消 点赞
                        goodView.setText("-1");
                        goodView.show(image_like);
                        // Any zan other than 0 counts as a like here: with zancount 3, a zan of 0
                        // shows 2 and any other value shows 4.
                        zancount = zancount - 1;
                        tv_likenumber.setText(zancount + "");
                        image_like.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_comment_zan));
                    } else {//点赞
                        goodView.setText("+1");
                        goodView.show(image_like);
                        zancount = zancount + 1;
                        tv_likenumber.setText(zancount + "");
                        image_like.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_comment_zan_red));
                    }

                } else {// like on an item of the reply list
                    // Stores the server's state on the row, then moves its count only for 0 or 1:
                    // a row with 4 likes and zan 1 shows 5, while any other value leaves 4.
                    commentlistdata.get(zanlist).setIszan(zan);
                    int count = commentlistdata.get(zanlist).getZancount();
                    if (zan == 0) {//取消 点赞
                        count = count - 1;
                    } else if (zan == 1) {//点赞
                        count = count + 1;
                    }
                    commentlistdata.get(zanlist).setZancount(count);
                    commentAdapter.notifyDataSetChanged();
                }

                break;

        }
    }


    private PopupLayout popupLayout;
    private RecyclerView commentlist;
    private ArrayList<CommentBean> commentlistdata;

    private CommentSendTwoAdapter commentAdapter;
    /**
     * Id of the reply being answered; empty means the reply goes to the top comment. It is passed
     * to sendtwocomment and cleared after a successful send or a tap on the header.
     */
    private String commentid = "";
    private EditText popedittext;
    private TextView poppost;
    private final ImageView imageViewchose;
    private final ImageView imageView;
    private final ImageView imagedel;
    /**
     * Position of the reply whose delete is pending, read by the 10296 case.
     */
    private int delepostion;
    private final RelativeLayout rl_imagepost;
    private final GoodView goodView;
    /**
     * Top comment from the first page; the header's reply and like listeners do nothing while it
     * is null.
     */
    private CommentBean comment_info;
    /**
     * Target of the pending like: -1 for the top comment, otherwise an index into commentlistdata.
     */
    private int zanlist;
    private ImageInfo imageInfo;
    /**
     * Like count of the top comment, kept locally and moved by one on each like result instead of
     * being fetched again.
     */
    private int zancount;


    /**
     * Id of the top comment, used to load its replies, to like it and to send replies to it.
     */
    private String id;

    public SentCommentPop2(final Context context, final String id) {
        this.context = context;
        this.id = id;

        View view = View.inflate(context, R.layout.view_sendcomment2, null);
        imagecolse = view.findViewById(R.id.image_close);
        popcomment = view.findViewById(R.id.tv_comment_number);
        image_user = view.findViewById(R.id.user_face);
        tv_username = view.findViewById(R.id.tv_name);
        tv_context = view.findViewById(R.id.tv_dynamic);
        image_one = view.findViewById(R.id.image_one);
        recyclerView_image = view.findViewById(R.id.recyclerview_image);
        tvtime = view.findViewById(R.id.tv_time);
        tv_comment_count = view.findViewById(R.id.tv_comment_count);
        image_like = view.findViewById(R.id.image_like);
        tv_likenumber = view.findViewById(R.id.tv_likenumber);

        // Tapping the header starts a reply to the top comment, but only once the first page has
        // filled comment_info.
        View find = view.findViewById(R.id.ly_top);
        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginInfoUtil.isLogin()) {//登录
                    if (comment_info != null) {
                        InputMethodManager inputMethodManagerNULL = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Toggles the keyboard through the application context's input manager,
                        // then clears and focuses the field.
                        inputMethodManagerNULL.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        popedittext.setText("");
                        // The reply target goes back to the top comment along with the hint.
                        commentid = "";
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
            public void onClick(View v) {
                if (LoginInfoUtil.isLogin()) {//登录
                    if (comment_info != null) {
                        // Marks the pending like as the top comment's before the request, so the
                        // result updates the header instead of a row.
                        zanlist = -1;
                        // Type 5 goes with the top comment's id; a like on a reply uses type 6
                        // with that reply's id.
                        addzan(5, id);
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }


            }
        });

        commentlist = view.findViewById(R.id.recyclerView);

        popedittext = view.findViewById(R.id.ed_context);
        poppost = view.findViewById(R.id.tv_post);
        imageViewchose = view.findViewById(R.id.image_chose);
        imageView = view.findViewById(R.id.image);
        imagedel = view.findViewById(R.id.image_del);
        rl_imagepost = view.findViewById(R.id.ly_imagepost);
        popupLayout = PopupLayout.init(context, view);
        commentlistdata = new ArrayList<>();
        goodView = new GoodView(context);

        // Vertical scrolling is turned off for the reply list, so it never scrolls by itself.
        commentlist.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The adapter is built on commentlistdata, so every add, clear or setIszan on that list
        // appears after a notify call.
        commentAdapter = new CommentSendTwoAdapter(R.layout.item_sendcommenttwo, commentlistdata);
        commentlist.setAdapter(commentAdapter);
        imagecolse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupLayout.dismiss();
            }
        });
        //加载更多
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before the request; updata then appends the answer, because
                // page is no longer 1.
                page++;
                TouTiaoApplication.getTtApi().getcommenttwolist(id, page, handler);
            }
        });

        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, SendCommentActivity.class);
                intent.putExtra("id", commentlistdata.get(position).getId());
                intent.putExtra("cid", id);
                context.startActivity(intent);

            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delely:
                        if (LoginInfoUtil.isLogin()) {//登录

                            // The position is saved before the request so the 10296 result knows
                            // which row to remove.
                            delepostion = position;
                            deletecommment(2, commentlistdata.get(position).getId());
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                        break;
                    case R.id.image_like:
                        if (LoginInfoUtil.isLogin()) {//登录
                            zanlist = position;
                            // The +1 or -1 animation plays at once from the row's current state;
                            // the stored state and count change only when the result arrives.
                            if (commentlistdata.get(position).getIszan() == 0) {
                                goodView.setText("+1");
                                goodView.show(view);
                            } else if (commentlistdata.get(position).getIszan() == 1) {
                                goodView.setText("-1");
                                goodView.show(view);
                            }
                            addzan(6, commentlistdata.get(position).getId());
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }

                        break;
                }
            }
        });


        // Tapping a reply makes it the reply target: commentid takes its id and the hint names its
        // author.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (LoginInfoUtil.isLogin()) {//登录
                    commentid = commentlistdata.get(position).getId();
                    InputMethodManager inputMethodManagerNULL = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManagerNULL.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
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
            public void onClick(View v) {
                if (LoginInfoUtil.isLogin()) {//登录

                    Intent intent = new Intent(context, ImageChooseActivity.class);
                    // Opens the image picker with from set to 4; updataimage, when called, shows
                    // the first entry of SnapShotConstant.images.
                    intent.putExtra("from", 4);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }


            }
        });
        imagedel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the shared static image list, not only the preview, so the send button's
                // check afterwards finds no image.
                SnapShotConstant.images.clear();
                rl_imagepost.setVisibility(View.GONE);
            }
        });

        poppost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginInfoUtil.isLogin()) {//登录
                    String trim = popedittext.getText().toString().trim();
                    // Empty text passes only while SnapShotConstant.images holds at least one
                    // entry; in that case an empty string is sent.
                    if (TextUtils.isEmpty(trim)) {
                        if (SnapShotConstant.images.size() == 0) {
                            Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                            // 校验内容
                            return;
                        } else {
                            sendcoment(trim);
                        }
                    } else {
                        sendcoment(trim);
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }


            }
        });


    }


    /**
     * Checks login again, then sends the text with type 2, the top comment's id and the current
     * commentid; an empty commentid answers the top comment.
     */
    private void sendcoment(String trim) {

        if (!LoginInfoUtil.isLogin()) {
            LoginInfoUtil.login(context);
        } else {
            Toast.makeText(context, "评论中", Toast.LENGTH_SHORT).show();
            TouTiaoApplication.getTtApi().sendtwocomment(2, id, commentid, trim, handler);
        }

    }

    public void addzan(int type, String id) {
        // The result comes back through the handler, where updateUi reads zanlist to find whose
        // like it was, so callers set zanlist first.
        TouTiaoApplication.getTtApi().addzan(type, id, handler);
    }

    public void deletecommment(int type, String id) {
        // The result comes back through the handler, where updateUi removes the row at
        // delepostion, so callers set that field first.
        TouTiaoApplication.getTtApi().delete(type, id, handler);
    }

    /**
     * Call after setnumber so the header shows the right count; resets to page 1, requests the
     * replies and shows the popup.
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

    public boolean isshow() {
        // Reads the visible state from the dialog that PopupLayout holds.
        return popupLayout.getdialog().isShowing();
    }

    public void setnumber(int comment) {
        this.commment = comment;
    }

    private void getdata() {
        TouTiaoApplication.getTtApi().getcommenttwolist(id, page, handler);
    }

    public void updataimage() {
        // The preview shows only the first image; a null or empty list hides it.
        if (SnapShotConstant.images != null && SnapShotConstant.images.size() > 0) {
            rl_imagepost.setVisibility(View.VISIBLE);
            Glide.with(context).load(SnapShotConstant.images.get(0)).into(imageView);
        } else {
            rl_imagepost.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header and clears the list only for page 1; any later page only appends its
     * replies.
     */
    private void updata(TwocommentBean twolist) {
        if (page == 1) {
            commentlistdata.clear();
            CommentBean comment = twolist.getComment_info();
            comment_info = comment;
            // The server's reply count replaces the one set through setnumber.
            popcomment.setText(comment.getCommentcount() + " 回复");
            AccountBean account = comment.getAccount();
            Glide.with(context).load(account.getLogo()).thumbnail(Glide.with(context).load(R.drawable.icon_user_defaultavatar)).into(image_user);
            tv_username.setText(account.getName());
            tvtime.setText(comment.getCreattime());
            if (comment.getIszan() == 0) {
                image_like.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_comment_zan));
            } else {
                image_like.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_comment_zan_red));
            }
            zancount = comment.getZancount();
            if (zancount == 0) {
                // A count of zero shows an empty label rather than 0.
                tv_likenumber.setText("");
            } else {
                tv_likenumber.setText(zancount + "");
            }
            if (TextUtils.isEmpty(comment.getComment())) {
                tv_context.setVisibility(View.GONE);
            } else {
                tv_context.setText(comment.getComment());
            }
            if (comment.getMedia() != null) {
                // One viewer list is built from all media and used by both the single-image and
                // grid layouts, so a tap position matches the image it opens.
                final List<ImageInfo> imageInfoList = new ArrayList<>();

                if (comment.getMedia().size() > 0) {
                    for (MediaBean mediaBean : comment.getMedia()) {
                        imageInfo = new ImageInfo();
                        imageInfo.setOriginUrl(mediaBean.getUrl());
                        imageInfo.setThumbnailUrl(mediaBean.getPoster());
                        imageInfoList.add(imageInfo);
                    }
                }
                // Exactly one item uses the sized single image; any other count, zero included,
                // goes to the grid.
                if (comment.getMedia().size() == 1) {
                    image_one.setVisibility(View.VISIBLE);
                    // Glide's RoundedCorners takes its radius in pixels, here 6.
                    RoundedCorners roundedCorners = new RoundedCorners(6);
                    int limitheight = ScreenUtil.dp2px(context, 230);
                    ViewGroup.LayoutParams params = image_one.getLayoutParams();
                    int pictwidth = ScreenUtil.dp2px(context, comment.getMedia().get(0).getPwidth());
                    int pictheight = ScreenUtil.dp2px(context, comment.getMedia().get(0).getPheight());

                    // Caps the longer side at 230dp while the other side keeps its size: 150x400dp
                    // becomes 150x230dp, 300x200dp becomes 230x200dp, and 100x100dp stays as it
                    // is.
                    if (pictheight > pictwidth && pictheight > limitheight) {
                        params.width = pictwidth;
                        params.height = limitheight;
                    } else if (pictwidth > pictheight && pictwidth > limitheight) {
                        params.width = limitheight;
                        params.height = pictheight;
                    } else {
                        params.width = pictwidth;
                        params.height = pictheight;
                    }
                    image_one.setLayoutParams(params);
                    RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners);
                    Glide.with(context).load(comment.getMedia().get(0).getUrl()).thumbnail(Glide.with(context).load(R.drawable.pictures_no)).apply(requestOptions).into(image_one);
                    image_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The single image always opens the viewer at position 0.
                            ImageviewLookUtil.goimagelook(context, 0, imageInfoList);
                        }
                    });
                } else {

                    List<MediaBean> mediaBeanList = comment.getMedia();
                    recyclerView_image.setVisibility(View.VISIBLE);
                    Findmoreimageadapter findmoreimageadapter = new Findmoreimageadapter(R.layout.item_moreimage, mediaBeanList);
                    // Two to four images use two columns; any other count uses three.
                    if (mediaBeanList.size() == 2 || mediaBeanList.size() == 3 || mediaBeanList.size() == 4) {
                        gridLayoutManager = new GridLayoutManager(context, 2);
                    } else {
                        gridLayoutManager = new GridLayoutManager(context, 3);
                    }
                    recyclerView_image.setLayoutManager(gridLayoutManager);
                    recyclerView_image.setAdapter(findmoreimageadapter);
                    findmoreimageadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            // The grid position indexes imageInfoList, which was built in the same
                            // order as mediaBeanList.
                            ImageviewLookUtil.goimagelook(context, position, imageInfoList);
                        }
                    });
                }
            }
        }
        // A null list means there are no more pages, so load-more is ended. An empty but non-null
        // list is appended and keeps load-more open; a non-empty one completes it.
        if (twolist.getLists() != null) {
            commentlistdata.addAll(twolist.getLists());
            commentAdapter.notifyDataSetChanged();
            if (twolist.getLists().size() > 0) {
                commentAdapter.loadMoreComplete();
            }
        } else {
            commentAdapter.loadMoreEnd();
        }
    }
}
