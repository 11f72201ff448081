/*
 * Shows one comment with its author, text and pictures, lists its replies page by page, and lets
 * the user reply, like replies, follow the author and attach images. initData wires the reply
 * list, the keyboard listener and the click handlers. getDataForNet asks for page number page and
 * gives the shared handler, and updateUi dispatches each result on msg.what. The first page fills
 * the header and resets the list, and later pages append to it. Images picked on another screen
 * live in the shared SnapShotConstant.images list, which onRestart shows and onDestroy empties,
 * while commentid decides whether a send answers a reply or the main comment.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.CommentBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.TwocommentBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.interfaces.SoftKeyBoardListener;
import com.alvovik.zhangshangxian.recyclerviewadapter.CommentSendAdapter;
import com.alvovik.zhangshangxian.recyclerviewadapter.Findmoreimageadapter;
import com.alvovik.zhangshangxian.recyclerviewadapter.PostImageAdapter;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class SendCommentActivity extends BaseActivity {


    /**
     * These view fields are package-visible so the binder can assign them in bind and null them in
     * unbind; they are usable only between those two calls.
     */
    ImageView imageUser;
    TextView tvName;
    TextView tvTime;
    RecyclerView recyclerviewComment;
    LinearLayout rl_enroll;
    LinearLayout rl_comment;
    EditText editText;
    RecyclerView post_recycleview;
    ImageView image_follow;
    TextView tvDynamic;
    ImageView imageOne;
    RecyclerView gridview;

    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager mManagerLayout;
    private PostImageAdapter postImageAdapter;
    /**
     * Becomes true when the keyboard listener reports a hide and false on a show; onRestart
     * toggles the keyboard only while it is false, which includes the start value.
     */
    private boolean ishide = false;
    private CommentSendAdapter commentAdapter;
    private List<CommentBean> commentlist = new ArrayList<>();
    /**
     * Starts at 1; load-more increments it before each fetch, and updata treats 1 as a fresh load
     * that clears the list and fills the header.
     */
    private int page = 1;
    /**
     * id is the main comment's id from the launching intent; commentid is the reply being
     * answered, and an empty string means the main comment.
     */
    private String id, commentid = "";
    /**
     * type and objectid come from the main comment's author account on page 1; until then objectid
     * is null, so a follow tap is ignored.
     */
    private int type;
    private String objectid;
    /**
     * Reused as a scratch holder while the viewer list is built; after the loop it refers to the
     * last image added.
     */
    private ImageInfo imageInfo;
    /**
     * Row index of the reply whose like was tapped, kept so the later like result updates that
     * same row.
     */
    private int zanlist;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_sendcomment;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        View view = View.inflate(this, R.layout.view_bottom, null);
        // Vertical scrolling is turned off for this layout manager, so the reply list never
        // scrolls by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        commentAdapter = new CommentSendAdapter(R.layout.item_sendcomment, commentlist);
        recyclerviewComment.setLayoutManager(layoutManager);
        recyclerviewComment.setAdapter(commentAdapter);
        // The inflated bottom view is added as a footer, so it always follows the last reply.
        commentAdapter.addFooterView(view);

        // The reply input bar (rl_comment) is visible only while the keyboard is up, and the
        // enroll bar only while it is down.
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

        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When logged in, tapping a reply sets commentid to that reply's id so the next
                // send answers it. The hint then shows the target's name, and toggleSoftInput
                // opens the keyboard if it is closed. When not logged in, the tap opens the login
                // screen instead.
                if (LoginInfoUtil.isLogin()) {
                    commentid = commentlist.get(position).getId();
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    editText.setText("");
                    editText.setHint("回复@" + commentlist.get(position).getAccount().getName());
                    editText.requestFocus();
                } else {
                    startActivity(new Intent(SendCommentActivity.this,LoginActivity.class));
                }

            }
        });

        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The increment happens before the fetch, so updata sees page > 1 and appends
                // instead of resetting.
                page++;
                getDataForNet();
            }
        });

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the like icon inside a row reacts; its position is saved in zanlist before
                // the request.
                if (view.getId() == R.id.image_like) {
                    zanlist = position;
                    addzan(6, commentlist.get(position).getId());
                }
            }
        });
    }

    @Override
    protected void getDataForNet() {
        TouTiaoApplication.getTtApi().getcommenttwolist(id, page, handler);
    }

    @Override
    protected void updateUi(Message msg) {
        // Each case below handles one kind of result that the network calls post to the handler;
        // values with no case are ignored.
        switch (msg.what) {
            case 10242:
                promptDialog.showSuccess("评论成功");
                editText.setText("");
                // Clearing commentid after a successful send makes the next send answer the main
                // comment again.
                commentid = "";
                break;
            case 10243:
                // For this case the message object is the error text, which is shown as it is.
                String obj = (String) msg.obj;
                promptDialog.showError(obj);
                break;
            case 10244:
                TwocommentBean entity = (TwocommentBean) msg.obj;
                updata(entity);
                break;
            case 10245:
                FollowedBean followedBean = (FollowedBean) msg.obj;
                int follow = followedBean.getData().getFollow();
                // Only the values 0 and 1 change the follow icon; any other value leaves the icon
                // and the prompt as they were.
                if (follow == 0) {
                    image_follow.setImageDrawable(getResources().getDrawable(R.drawable.btn_follow));
                    promptDialog.showSuccess("取消关注");
                } else if (follow == 1) {
                    image_follow.setImageDrawable(getResources().getDrawable(R.drawable.btn_followed));
                    promptDialog.showSuccess("关注成功");
                }
                break;
            case 10246:
                ZanOKBean okBean = (ZanOKBean) msg.obj;
                int zan = okBean.getData().getZan();
                // The returned like state is written into the row at zanlist, the position saved
                // when the like was tapped.
                commentlist.get(zanlist).setIszan(zan);
                commentAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void updata(TwocommentBean entity) {
        // Page 1 clears the list and fills the header from comment_info; later pages skip straight
        // to appending.
        if (page == 1) {
            commentlist.clear();
            CommentBean comment_info = entity.getComment_info();
            AccountBean account = comment_info.getAccount();
            type = account.getType();
            objectid = account.getObjectid();
            Glide.with(this).load(account.getLogo())
                    .thumbnail(Glide.with(this).load(R.drawable.icon_user_defaultavatar))
                    .into(imageUser);
            tvName.setText(account.getName());
            tvTime.setText(comment_info.getCreattime());
            int isfollow = comment_info.getIsfollow();
            if (isfollow == 0) {
                image_follow.setImageDrawable(getResources().getDrawable(R.drawable.btn_follow));
            } else if (isfollow == 1) {
                image_follow.setImageDrawable(getResources().getDrawable(R.drawable.btn_followed));
            }
            // Empty comment text hides tvDynamic; nothing in this class makes it visible again.
            if (!TextUtils.isEmpty(comment_info.getComment())) {
                tvDynamic.setText(comment_info.getComment());
            } else {
                tvDynamic.setVisibility(View.GONE);
            }
            if (comment_info.getMedia() != null) {
                // One ImageInfo per media item (full url plus poster as thumbnail) feeds the
                // full-screen viewer, and tapping image i opens it at i.
                final List<ImageInfo> imageInfoList = new ArrayList<>();
                if (comment_info.getMedia() != null && comment_info.getMedia().size() > 0) {
                    for (MediaBean bean : comment_info.getMedia()) {
                        imageInfo = new ImageInfo();
                        imageInfo.setOriginUrl(bean.getUrl());
                        imageInfo.setThumbnailUrl(bean.getPoster());
                        imageInfoList.add(imageInfo);
                    }
                }
                if (comment_info.getMedia().size() == 1) {
                    imageOne.setVisibility(View.VISIBLE);
                    RoundedCorners roundedCorners = new RoundedCorners(6);
                    // Size rule, with the 230dp limit: for 200×400dp, height > width and > 230, so
                    // the view is 200dp wide and 230dp tall. For 300×100dp, the view is 230dp wide
                    // and 100dp tall. For 150×120dp, neither branch applies and the image keeps
                    // its own size.
                    int maxWidth = ScreenUtil.dp2px(this, 230f);
                    ViewGroup.LayoutParams layoutParams = imageOne.getLayoutParams();
                    int width = ScreenUtil.dp2px(this, comment_info.getMedia().get(0).getPwidth());
                    int height = ScreenUtil.dp2px(this, comment_info.getMedia().get(0).getPheight());
                    if (height > width && height > maxWidth) {
                        layoutParams.width = width;
                        layoutParams.height = maxWidth;
                    } else if (width > height && width > maxWidth) {
                        layoutParams.width = maxWidth;
                        layoutParams.height = height;
                    } else {
                        layoutParams.width = width;
                        layoutParams.height = height;
                    }
                    imageOne.setLayoutParams(layoutParams);
                    RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners);
                    Glide.with(this).load(comment_info.getMedia().get(0).getUrl())
                            .thumbnail(Glide.with(this).load(R.drawable.pictures_no))
                            .apply(requestOptions)
                            .into(imageOne);
                    imageOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageviewLookUtil.goimagelook(SendCommentActivity.this, 0, imageInfoList);
                        }
                    });
                } else {
                    List<MediaBean> media = comment_info.getMedia();
                    gridview.setVisibility(View.VISIBLE);
                    Findmoreimageadapter moreimageadapter = new Findmoreimageadapter(R.layout.item_moreimage, media);
                    // Two to four images use two columns; any other count, for example 5 or more,
                    // uses three.
                    if (media.size() == 2 || media.size() == 3 || media.size() == 4) {
                        gridLayoutManager = new GridLayoutManager(this, 2);
                    } else {
                        gridLayoutManager = new GridLayoutManager(this, 3);
                    }
                    gridview.setLayoutManager(gridLayoutManager);
                    gridview.setAdapter(moreimageadapter);
                    moreimageadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ImageviewLookUtil.goimagelook(SendCommentActivity.this, position, imageInfoList);
                        }
                    });
                }
            }
        }
        // A null reply list calls loadMoreEnd and stops further load-more. Any non-null list, even
        // an empty one, is appended and marks the load as complete.
        if (entity.getLists() != null) {
            commentlist.addAll(entity.getLists());
            commentAdapter.notifyDataSetChanged();
            commentAdapter.loadMoreComplete();
        } else {
            commentAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back to this screen, for example from the image chooser, and
        // rebuilds the five-column attachment grid from the shared list each time.
        if (SnapShotConstant.images != null && SnapShotConstant.images.size() > 0) {
            post_recycleview.setVisibility(View.VISIBLE);
            mManagerLayout = new GridLayoutManager(this, 5);
            postImageAdapter = new PostImageAdapter(R.layout.item_imagespot, SnapShotConstant.images);
            post_recycleview.setLayoutManager(mManagerLayout);
            post_recycleview.setAdapter(postImageAdapter);
            postImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a child view in an attachment cell removes that image from the
                    // shared list itself, not from a copy.
                    SnapShotConstant.images.remove(position);
                    postImageAdapter.notifyDataSetChanged();
                }
            });
        } else {
            post_recycleview.setVisibility(View.GONE);
        }
        // While ishide is false, which includes before any keyboard event, coming back toggles the
        // keyboard.
        if (!ishide) {
            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * The binder calls this for all five bound click sources, and the view id picks the action.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_balck:
                finish();
                break;
            case R.id.image_follow:
                // Follow needs the author's type and objectid from the first page; before that,
                // the tap does nothing.
                if (!TextUtils.isEmpty(objectid)) {
                    addfollow(type, objectid);
                }
                break;
            case R.id.image_chose:
                Intent intent = new Intent(this, ImageChooseActivity.class);
                // Passes the value 2 as "from" to the chooser; its choices come back through
                // SnapShotConstant.images, which onRestart reads.
                intent.putExtra("from", 2);
                startActivity(intent);
                break;
            case R.id.ly_rl_enroll:
                InputMethodManager im = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Resetting commentid and the hint makes the next send answer the main comment
                // rather than an earlier reply.
                commentid = "";
                editText.setHint("请输入你的评论");
                editText.requestFocus();
                break;
            case R.id.tv_post:
                sendcoment();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared attachment list so a screen opened later does not start with these
        // images.
        SnapShotConstant.images.clear();
    }

    private void sendcoment() {
        // A user who is not logged in is sent to the login flow, and nothing is sent.
        if (!LoginInfoUtil.isLogin()) {
            LoginInfoUtil.login(this);
            return;
        }
        String trim = editText.getText().toString().trim();
        // A send needs trimmed text or at least one attached image: text of only spaces with no
        // images gives "" after trim and shows the error. The result comes back on handler and is
        // handled in updateUi.
        if (!TextUtils.isEmpty(trim) || SnapShotConstant.images.size() > 0) {
            promptDialog.showLoading("评论中");
            TouTiaoApplication.getTtApi().sendtwocomment(2, id, commentid, trim, handler);
        } else {
            promptDialog.showError("评论内容不能为空");
        }
    }
}
