/*
 * Shows a bottom popup with a paged comment list for the item identified by type and id, plus an
 * input row for posting text or an image, liking and deleting comments. Every request goes through
 * TouTiaoApplication.getTtApi() with the shared handler, and replies come back as Messages that
 * updateUi routes by msg.what. The fields page, zanlist and delepostion record which page or row a
 * request concerns, so the reply changes that row. SnapShotConstant.images is a shared static list
 * of chosen images. Call setnumber before init, because init writes the count into the header,
 * resets to page 1, fetches and shows.
 */
package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.ImageChooseActivity;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.SendCommentActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.CommentBean;
import com.alvovik.zhangshangxian.beans.UpComentBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.recyclerviewadapter.CommentAdapter;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class FirstCommentPop {

    private Context context;
    private PopupLayout popupLayout;
    private ImageView imagecolse;
    private TextView popcomment;
    private RecyclerView commentlist;
    private EditText popedittext;
    private ImageView popchose;
    private TextView poppost;
    private ArrayList<CommentBean> commentlistdata;
    private CommentAdapter commentAdapter;
    /**
     * Page number of the list; init sets it to 1 and each load-more request raises it by one,
     * which decides whether a reply replaces the list or is appended to it.
     */
    private int page;
    private int type;
    private int zanlist;
    private String id;
    private int commment=0;
    private int delepostion;
    private final ImageView imageViewchose;
    private final ImageView imageView;
    private final RelativeLayout rl_imagepost;
    private final ImageView imagedel;


    /**
     * Inflates the popup and wires its listeners; inside the listeners, type and id are this
     * constructor's parameters, which shadow the fields, so load-more and the item click keep the
     * constructor's id even after init(id) changes the field.
     */
    public FirstCommentPop(Context context, int type,String id) {
        this.context = context;
        this.id=id;
        this.type = type;
        View view = View.inflate(context, R.layout.view_firstcomment, null);
        imagecolse = (ImageView) view.findViewById(R.id.image_close);
        popcomment = (TextView)view.findViewById(R.id.tv_comment_number);
        commentlist = (RecyclerView)view.findViewById(R.id.recyclerView);
        popedittext = (EditText) view.findViewById(R.id.ed_context);
        popchose = (ImageView) view.findViewById(R.id.image_chose);
        poppost = (TextView) view.findViewById(R.id.tv_post);

        imageViewchose = (ImageView) view.findViewById(R.id.image_chose);
        imageView = (ImageView) view.findViewById(R.id.image);
        imagedel = (ImageView) view.findViewById(R.id.image_del);
        rl_imagepost = (RelativeLayout) view.findViewById(R.id.ly_imagepost);

        ViewGroup.LayoutParams layoutParams = commentlist.getLayoutParams();
        // Sizes the list to two thirds of the screen height, for example a 1920 px screen gives a
        // 1280 px list.
        layoutParams.height = layoutParams.height = ScreenUtil.getScreenHeight(context);
        layoutParams.height=layoutParams.height*2/3;

        commentlist.setLayoutParams(layoutParams);

        popupLayout = PopupLayout.init(context, view);
        commentlistdata = new ArrayList<>();
        commentlist.setLayoutManager(new LinearLayoutManager(context));
        commentAdapter = new CommentAdapter(R.layout.item_nearcomment, commentlistdata);
        commentlist.setAdapter(commentAdapter);
        //加载默认的空试图
        commentAdapter.setEmptyView(View.inflate(context, R.layout.empty_text_view, null));


        imagecolse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupLayout.dismiss();
            }
        });

        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so updatacomment sees a page above 1 and
                // appends the reply instead of clearing the list.
                page++;
                TouTiaoApplication.getTtApi().getcommentlist(type,id,page,handler);
            }
        });

        //item点击重新评论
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
                switch (view.getId()){
                    case R.id.ly_like:
                        if (LoginInfoUtil.isLogin()) {
                            // Stores the row so the like reply (what 10246) updates this row; a
                            // second like tapped before the reply arrives overwrites it.
                            zanlist = position;
                            addzan(5,commentlistdata.get(position).getId());
                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                        break;
                    case R.id.tv_delely:
                        // Stores the row that commentAdapter.remove takes out when the delete
                        // reply arrives.
                        delepostion = position;
                        deletecommment(1,commentlistdata.get(position).getId());
                        break;
                }
            }
        });
        imageViewchose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent4 = new Intent(context, ImageChooseActivity.class);
                intent4.putExtra("from", 4);
                context.startActivity(intent4);
            }
        });
        imagedel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnapShotConstant.images.clear();
                rl_imagepost.setVisibility(View.GONE);
            }
        });

        poppost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = popedittext.getText().toString().trim();
                // Sending goes ahead when there is either trimmed text or at least one chosen
                // image; only both missing shows the empty-comment toast.
                if (TextUtils.isEmpty(trim)&&SnapShotConstant.images.size()==0) {
                    Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    post(trim);
                }
            }
        });
    }

    /**
     * A Handler built without a Looper binds to the Looper of the thread creating this object, so
     * replies run on that thread and may touch views when it is the UI thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateUi(msg);
        }
    };

    /**
     * The case codes must match the what values the API posts to the handler; any other code is
     * ignored.
     */
    private void updateUi(Message msg) {
        switch (msg.what) {
            case 10240://评论请求成功
                updatacomment((List<CommentBean>) msg.obj);
                break;
            case 10243://显示错误信息
                String msgError = (String) msg.obj;
                Toast.makeText(context, msgError, Toast.LENGTH_SHORT).show();
                break;
            case 10296://删除评论
                commentAdapter.remove(delepostion);
                break;
            case 10246://点赞回调
                ZanOKBean zanbean = (ZanOKBean) msg.obj;
                int zan = zanbean.getData().getZan();
                // Copies the zan value from the reply onto the stored row, then redraws the whole
                // list.
                commentlistdata.get(zanlist).setIszan(zan);
                commentAdapter.notifyDataSetChanged();
                break;
            case 10242://评论成功的回调
                Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                popedittext.setText("");
                // Recomputes the image preview from SnapShotConstant.images, hiding it when the
                // list is empty.
                updataimage();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                //强制隐藏键盘
                imm.hideSoftInputFromWindow(popedittext.getWindowToken(), 0);
                UpComentBean.DataBean data1 = (UpComentBean.DataBean) msg.obj;
                // The new comment is appended only when the reply carries it, so the list stays as
                // it was otherwise.
                if (data1.getPublish() != null) {
                commentAdapter.addData(data1.getPublish());
                }
                break;
        }
    }
    /**
     * 点击发表评论
     */
    public void post(String content) {
        TouTiaoApplication.getTtApi().sendcomment(type,id,content,handler);
    }

    /**
     * 点赞
     */
    public void addzan(int type,String id) {
        TouTiaoApplication.getTtApi().addzan(type,id,handler);
    }

    /**
     * Clears the shared image list, writes the count from setnumber (0 if never set) into the
     * header, restarts at page 1, requests data and shows the popup.
     */
    public void init(String id){
        this.id = id;
        SnapShotConstant.images.clear();
        popcomment.setText(commment+" 回复");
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
        return popupLayout.getdialog().isShowing();
    }

    public void setnumber(int commment){
        this.commment = commment;
    }

    private void getdata(){
        TouTiaoApplication.getTtApi().getcommentlist(type,id,page,handler);
    }

    /**
     * With page 1 the list is cleared first, so a fresh open never mixes old rows; an empty or
     * null reply then ends loading more, and on page 1 that leaves the empty view. For example,
     * page 2 with 10 items appends them and marks the load complete.
     */
    public void updatacomment(List<CommentBean> list) {
        if (page == 1) {
            commentlistdata.clear();
            commentAdapter.notifyDataSetChanged();
        }
        if (list == null || list.size() == 0) {
            commentAdapter.loadMoreEnd();
            return;
        }
        commentlistdata.addAll(list);
        commentAdapter.notifyDataSetChanged();
        commentAdapter.loadMoreComplete();
    }

    /**
     * Only the first chosen image is previewed.
     */
    public void updataimage() {
        if (SnapShotConstant.images != null && SnapShotConstant.images.size() > 0) {
            rl_imagepost.setVisibility(View.VISIBLE);
            Glide.with(context).load(SnapShotConstant.images.get(0)).into(imageView);
        } else {
            rl_imagepost.setVisibility(View.GONE);
        }
    }

    public void deletecommment(int type,String id) {
        TouTiaoApplication.getTtApi().delete(type, id,handler);
    }

}
