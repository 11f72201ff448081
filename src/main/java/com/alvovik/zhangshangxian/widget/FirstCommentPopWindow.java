/*
 * Full-screen PopupWindow that shows the same comment layout anchored to the bottom of a parent
 * view, with a close button that dismisses it. Call init first, because it reads the display
 * metrics and sets the window size and clipping. Each showMoreWindow call inflates a fresh layout
 * with a new, empty list and adapter, so no comments carry over between showings.
 */
package com.alvovik.zhangshangxian.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.CommentBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.CommentAdapter;
import com.alvovik.zhangshangxian.utils.ScreenUtil;

import java.util.ArrayList;

public class FirstCommentPopWindow extends PopupWindow implements View.OnClickListener {

    private ArrayList<CommentBean> commentlist;
    private ImageView close;
    private CommentAdapter commentAdapter;
    private RelativeLayout layouts;
    private int offsetPx;
    private int mWidth;
    private int mHeight;
    private Handler mHandler = new Handler();
    Activity mContext;

    public FirstCommentPopWindow(Activity context) {
        super(context);
        this.mContext = context;
    }

    public void init() {
        //获取屏幕的宽高
        WindowManager win_mgr = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        // 获取屏幕分辨率宽高
        DisplayMetrics dm = new DisplayMetrics();
        // Width and height come from the default display's metrics in pixels, so the window covers
        // the whole reported display.
        win_mgr.getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        // 设置弹窗总大小为全屏
        this.setWidth(mWidth);
        this.setHeight(mHeight);
        // 设置45dp的偏移量
        offsetPx = ScreenUtil.dp2px(mContext, 45);
        // 允许越过屏幕边尺寸
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(null);
    }

    public void showMoreWindow(View parent) {
        // A new view, list and adapter are created on every call, replacing the previous content.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_firstcomment, null);
        this.setContentView(view);

        close = (ImageView) view.findViewById(R.id.image_close);
        TextView popcomment = (TextView) view.findViewById(R.id.tv_comment_number);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        commentlist = new ArrayList<CommentBean>();
        commentAdapter = new CommentAdapter(R.layout.item_nearcomment, commentlist);
        recyclerView.setAdapter(commentAdapter);
        //设置动画
        setAnimationStyle(R.style.mypopwindow_anim_style);
        close.setOnClickListener(this);

        // Gravity.BOTTOM with zero offsets places the window against the bottom of the parent's
        // window.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);



    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.image_close:
                this.dismiss();
        }
    }
    public void updata() {

    }
}
