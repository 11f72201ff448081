/*
 * Shows one news item in a GestureWebView and lets the user comment on it, collect it, share it
 * and open its comment list. initViews asks TtApi.show for the item's details with the handler.
 * Every network reply, plus the delayed keyboard and submit steps, arrives as a Message code in
 * updateUi, which routes it to a result method. The comment box is a bottom Dialog built on first
 * use; its emotion pager comes from TouTiaoApplication.getFaceLists, and each grid cell posts an
 * insert or delete message that updateUi applies to the EditText through TextUtil. Fields used
 * here but not declared here (id, catid, content, isCollect, commentcount, handler) are inherited
 * and shared with the base class calls.
 */
package com.alvovik.zhangshangxian.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.CommentcountBean;
import com.alvovik.zhangshangxian.bean.EmotionBean;
import com.alvovik.zhangshangxian.bean.EmotionPageBean;
import com.alvovik.zhangshangxian.bean.IsfavorBean;
import com.alvovik.zhangshangxian.bean.NewsDeatailsBean;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alnoto.view.GestureWebView;
import com.alnoto.view.ResizeLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * H5详情页
 */
public class H5DetailsActivity extends BaseShareActivity implements View.OnClickListener
{
    private LinearLayout leftLayout, rightLayout, commentLayout;
    private TextView commentCounTextView;
    private GestureWebView webView;
    private ImageView shareImageView, collectImageView;
    private NewsDeatailsBean newsDeatailsBean;
    private TextView caogaoTextView;
    private InputMethodManager imm;// 输入键盘
    private Dialog comentDialog = null;
    private LinearLayout faceLayout;
    private ViewPager gridViewLayout;
    private LinearLayout pointLayout;
    private TextView sendTextView;
    private EditText editText;
    private List<EmotionPageBean> emotions = null;
    private int pageItemSize = 20;
    /**
     * Both flags are flipped together by the face icon listener in showCommentDialog, so at most
     * one of them is true after a tap.
     */
    private boolean faceLayoutIsShow = false;// 表情页面是否显示
    private boolean keyboardLayoutIsShow = true;// 键盘是否显示
    /**
     * Index of the highlighted pager dot: oldPoint is the dot to reset on the next page change,
     * and newPoint is the page just selected.
     */
    private int oldPoint = 0, newPoint = 0;
    /**
     * Private message codes posted by the emotion grid cells; they must stay distinct from every
     * other what value dispatched in updateUi.
     */
    private final int FACE_CODE_INSERT = 4143;
    private final int FACE_CODE_DELETE = 4159;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setContentView(R.layout.activity_h5details);
        // Seeds the inherited content field from the launching Intent. sendComment and the
        // dialog's dismiss listener later overwrite it with the comment text.
        content = getIntent().getStringExtra("content");
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        // The WebView is destroyed before the base class teardown so that it releases its
        // resources while the activity still exists.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    void initViews()
    {
        leftLayout = (LinearLayout) findViewById(R.id.ac_h5details_leftlayout);
        rightLayout = (LinearLayout) findViewById(R.id.ac_h5details_rightlayout);
        webView = (GestureWebView) findViewById(R.id.ac_h5details_webview);
        // 隐藏topRight
        rightLayout.setVisibility(View.GONE);

        commentCounTextView = (TextView) findViewById(R.id.ac_h5details_commentcount);
        commentLayout = (LinearLayout) findViewById(R.id.ac_h5details_commentlayout);
        shareImageView = (ImageView) findViewById(R.id.ac_h5details_share);
        collectImageView = (ImageView) findViewById(R.id.ac_h5details_collect);

        caogaoTextView = (TextView) findViewById(R.id.ac_h5details_caogao);
        // isCollect is inherited state and can already be true before any favourite reply arrives,
        // so the filled icon is set up front.
        if (isCollect)
        {
            collectImageView.setBackgroundResource(R.drawable.comment_collect_yes);
        }
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
        collectImageView.setOnClickListener(this);
        webviewInit(webView);
        showLoading("\u6b63\u5728\u52a0\u8f7d");
        // The last argument is the screen width divided by density, for example 1080 at density 3
        // gives 360. The reply reaches updateUi as code 10038 with a NewsDeatailsBean, or as 10039
        // with none.
        TouTiaoApplication.getTtApi().show(TouTiaoApplication.getUser_2().getUserid(), id, catid, null, null, ScreenUtil.getScreenWidth(this)
                / ScreenUtil.getScreenDensity(this), handler);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void webviewInit(WebView webView)
    {
        // 设置WebView属性，能够执行JS脚本
        webView.getSettings().setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        // 设置Web视图
        setJavascript(webView);
        aboutNews(webView);
    }

    @Override
    void updateUi(Message msg)
    {
        // Code 100 is posted 100 ms after the comment dialog shows or dismisses, so the soft
        // keyboard is toggled once the dialog window has changed.
        if (msg.what == 100)// 切换软键盘
        {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (msg.what == 10046)// 收藏接口
        {
            BaseBean baseBean = (BaseBean) msg.obj;
            resultAddfavor(baseBean);
        } else if (msg.what == 10047)// 收藏接口
        {
            resultAddfavor(null);
        } else if (msg.what == 10062)// 评论接口
        {
            BaseBean baseBean = (BaseBean) msg.obj;
            resultPostComment(baseBean);
        } else if (msg.what == 10063)// 评论接口错误
        {
            resultPostComment(null);
        } else if (msg.what == 101)// 提交评论
        {
            comment(id, catid);
        } else if (msg.what == 10064)// 判断是否收藏
        {
            IsfavorBean isfavorBean = (IsfavorBean) msg.obj;
            resultIsfavor(isfavorBean, collectImageView, false);
        } else if (msg.what == 10066)// 删除收藏
        {
            BaseBean baseBean = (BaseBean) msg.obj;
            resultdelfavor(baseBean, collectImageView, false);
        } else if (msg.what == 10067)// 删除收藏
        {
            resultdelfavor(null, collectImageView, false);
        } else if (msg.what == 10068)// 获得评论总数
        {
            CommentcountBean commentcountBean = (CommentcountBean) msg.obj;
            resultcommentcount(commentcountBean, rightLayout, commentCounTextView);
        } else if (msg.what == 10069)// 获得评论总数
        {
            resultcommentcount(null, rightLayout, commentCounTextView);
        } else if (msg.what == 10038)// 详情接口新闻
        {
            newsDeatailsBean = (NewsDeatailsBean) msg.obj;
            resultShow(newsDeatailsBean);
        } else if (msg.what == 10039)// 详情接口
        {
            resultShow(null);
        } else if (msg.what == FACE_CODE_INSERT)
        {
            // The emotion token, for example "[smile]", is inserted at the cursor. The TextUtil
            // calls must keep this order: instance seeds it with the cursor and text, insertFace
            // edits that text, and getContent returns the result that editTextSpan writes back at
            // the same position.
            String subContent = (String) msg.obj;
            String content = editText.getText().toString();
            int position = editText.getSelectionStart();
            TextUtil.instance(position, content);
            TextUtil.insertFace(position, subContent);
            TextUtil.editTextSpan(this, editText, TextUtil.getContent(), false, position);
        } else if (msg.what == FACE_CODE_DELETE)
        {
            // Same sequence as insert, but deleteFace removes the content just before the cursor
            // instead of adding a token.
            String content = editText.getText().toString();
            int position = editText.getSelectionStart();
            TextUtil.instance(position, content);
            TextUtil.deleteFace(position);
            TextUtil.editTextSpan(this, editText, TextUtil.getContent(), false, position);
        }
    }

    // 详情接口
    private void resultShow(NewsDeatailsBean newsDeatailsBean)
    {
        // Loading is dismissed on every reply. A bean with null data shows nothing and loads
        // nothing.
        dismissLoading();
        if (newsDeatailsBean == null)
        {
            toastMessage("\u52a0\u8f7d\u5931\u8d25");
        } else
        {
            if (newsDeatailsBean.getData() != null)
            {
                // 关闭评论
                if (newsDeatailsBean.getData().getAllow_comment() == 0)
                {
                    goneCommentLayout(commentLayout);
                }
                // Type 4 items load an external URL with fromapp=1 added. If the URL already has a
                // query, the flag is appended with "&", for example "a?b=1" becomes
                // "a?b=1&fromapp=1"; otherwise "a" becomes "a?fromapp=1".
                if (newsDeatailsBean.getData().getType() == 4)
                {
                    try
                    {
                        if (newsDeatailsBean.getData().getUrl().contains("?") && !newsDeatailsBean.getData().getUrl().endsWith("?"))
                        {
                            webView.loadUrl(newsDeatailsBean.getData().getUrl() + "&fromapp=1");
                            return;
                        }
                        webView.loadUrl(newsDeatailsBean.getData().getUrl() + "?fromapp=1");
                    } catch (Exception e)
                    {
                    }
                    return;
                } else
                {
                    try
                    {
                        // All other types render the returned HTML inline as UTF-8, with no base
                        // URL and no history URL.
                        webView.loadDataWithBaseURL(null, newsDeatailsBean.getData().getHtml(), "text/html", "utf-8", null);
                        return;
                    } catch (Exception e)
                    {
                    }
                    return;
                }
            }
        }
    }

    // 评论完成
    private void resultPostComment(BaseBean baseBean)
    {
        dismissLoading();
        if (baseBean == null)
        {
            toastMessage("\u8bc4\u8bba\u5931\u8d25");
        } else
        {
            toastMessage(TtException.buildErrorMsg(baseBean.getError(), baseBean.getErrmsg(), "\u8bc4\u8bba\u6210\u529f"));
            // On success the draft is cleared from content, the draft marker and the EditText, and
            // the comment count is requested again. A TOKEN error sends the user to the login
            // screen instead.
            if (baseBean.getError() == TtException.OK)
            {
                content = null;
                caogaoTextView.setText("");
                editText.setText("");
                setcommentcount(rightLayout, commentCounTextView);
            }
            if (baseBean.getError() == TtException.TOKEN)
            {
                LoginInfoUtil.toLogin(this, null);
            }
        }
    }

    // 收藏结果
    private void resultAddfavor(BaseBean baseBean)
    {
        dismissLoading();
        if (baseBean == null)
        {
            toastMessage("\u6536\u85cf\u5931\u8d25");
        } else
        {
            toastMessage(TtException.buildErrorMsg(baseBean.getError(), baseBean.getErrmsg(), "\u6536\u85cf\u6210\u529f"));
            // Only a successful reply marks the item as collected, so the next tap on the collect
            // icon calls delfavor instead of addfavor.
            if (baseBean.getError() == TtException.OK)
            {
                isCollect = true;
                collectImageView.setBackgroundResource(R.drawable.comment_collect_yes);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Back first walks the WebView history, so pages the user reached inside an external URL
        // are left one at a time before goHome runs.
        if (v == leftLayout)
        {
            if (webView.canGoBack())
            {
                webView.goBack();
            } else
            {
                goHome();
            }
        } else if (v == commentLayout)
        {
            showCommentDialog();
        } else if (v == sendTextView)
        {
            sendComment();
        } else if (v == rightLayout)
        {
            goComment();
        } else if (v == shareImageView)
        {
            // Sharing is silently ignored until the detail reply has set newsDeatailsBean with
            // data.
            if (newsDeatailsBean != null && newsDeatailsBean.getData() != null)
            {
                shareUtil.showShareDialog(newsDeatailsBean.getData().getShare(), newsDeatailsBean.getData().getTitle(), null, newsDeatailsBean.getData().getThumb());
            }
        } else if (v == collectImageView)
        {
            collectImageViewClick();
        }
    }

    /**
     * 评论发送事件
     */
    private void sendComment()
    {
        // Empty text keeps the dialog open and only shows a toast. Otherwise dismissing the dialog
        // triggers its dismiss listener, and the comment itself is sent later through message 101.
        content = editText.getText().toString();// 内容
        if (TextUtils.isEmpty(content))// 空判断
        {
            toastMessage("\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
        } else
        // 提交
        {
            comentDialog.dismiss();
            handler.sendEmptyMessageDelayed(101, 200);
        }
    }

    /**
     * 收藏点击事件
     */
    private void collectImageViewClick()
    {
        if (isCollect)// 删除收藏
        {
            delfavor(id);
        } else
        // 收藏
        {
            addfavor(id, catid);
        }
    }

    /**
     * 显示评论
     */
    private void showCommentDialog()
    {
        // The dialog and its views, including editText and sendTextView, are created once and
        // reused, so typed text survives between openings. The FACE_CODE messages and sendComment
        // rely on this having run first.
        if (comentDialog == null)
        {
            comentDialog = new Dialog(this, R.style.bottom_style);
            comentDialog.setContentView(R.layout.dialog_comment);
            WindowManager.LayoutParams wl = comentDialog.getWindow().getAttributes();
            // Stretches the dialog window to the full screen width.
            wl.width = ScreenUtil.getScreenWidth(this);
            comentDialog.getWindow().setAttributes(wl);
            ResizeLayout layout = (ResizeLayout) comentDialog.findViewById(R.id.dl_comment_layout);
            ImageView faceIcon = (ImageView) comentDialog.findViewById(R.id.dl_comment_face);// 表情图标
            faceLayout = (LinearLayout) comentDialog.findViewById(R.id.dl_comment_faces);
            gridViewLayout = (ViewPager) comentDialog.findViewById(R.id.dl_comment_gvparent);
            pointLayout = (LinearLayout) comentDialog.findViewById(R.id.dl_comment_pointparent);
            initViewPage();
            faceIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Showing the face panel hides the keyboard and the reverse, because KeyBoard
                    // toggles the soft input after each switch.
                    if (faceLayoutIsShow)// 表情如果显示了，隐藏
                    {
                        faceLayoutIsShow = false;
                        keyboardLayoutIsShow = true;
                        faceLayout.setVisibility(View.GONE);
                    } else
                    {
                        faceLayoutIsShow = true;
                        keyboardLayoutIsShow = false;
                        faceLayout.setVisibility(View.VISIBLE);
                    }
                    KeyBoard(editText);
                }
            });
            layout.setOnResizeListener(new ResizeLayout.InputListener()
            {
                @Override
                public void OnInputListener(boolean isHideInput)
                {
                    // When the ResizeLayout reports that the input area has been hidden, the
                    // dialog closes with it.
                    if (isHideInput)
                    {
                        comentDialog.dismiss();
                    }
                }
            });
            editText = (EditText) comentDialog.findViewById(R.id.dl_comment_edit);// 評論內容
            sendTextView = (TextView) comentDialog.findViewById(R.id.dl_comment_send);// 发送
            sendTextView.setOnClickListener(this);
            comentDialog.setOnShowListener(new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(DialogInterface dialog)
                {
                    handler.sendEmptyMessageDelayed(100, 100);
                }

            });
            comentDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    // The trimmed text becomes the saved draft; non-empty text sets the draft
                    // marker beside the comment button. If the input method is still active, code
                    // 100 toggles it off 100 ms later.
                    content = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(content))
                    {
                        caogaoTextView.setText("\u8349\u7a3f");
                    } else
                    {
                        caogaoTextView.setText("");
                    }
                    if (imm.isActive())
                    {
                        handler.sendEmptyMessageDelayed(100, 100);
                    }
                }
            });
            // The dialog sits at the bottom of the screen and uses the bottom animation style.
            comentDialog.getWindow().setGravity(Gravity.BOTTOM); // 设置显示在底部
            comentDialog.getWindow().setWindowAnimations(R.style.bottom_anim_style); // 添加动画
        }
        comentDialog.show();
    }

    /**
     * 去评论列表页
     */
    private void goComment()
    {
        // The comment list opens only when the inherited comment count is non-zero, so a tap with
        // no comments does nothing.
        if (commentcount != 0)
        {
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("catid", catid);
            startActivity(intent);
        }
    }

    /**
     * 填充表情页
     */
    private void initViewPage()
    {
        if (emotions == null)
        {
            emotions = new ArrayList<EmotionPageBean>();
        }
        // The list from getFaceLists replaces the one created above. Each EmotionPageBean becomes
        // one 7-column GridView page, and initPoint adds one dot per page.
        emotions = TouTiaoApplication.getFaceLists();
        List<GridView> list = new ArrayList<GridView>();
        for (int i = 0; i < emotions.size(); i++)
        {
            GridView gvFace = new GridView(this);
            gvFace.setNumColumns(7);
            FaceGridAdapter fgad = new FaceGridAdapter(emotions.get(i).getData(), this);
            gvFace.setAdapter(fgad);
            gvFace.setNumColumns(7);
            gvFace.setHorizontalSpacing(10);
            gvFace.setVerticalSpacing(20);
            gvFace.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            list.add(gvFace);
        }
        FacePagerAdapter myadapter = new FacePagerAdapter(list);
        gridViewLayout.setAdapter(myadapter);
        // initViewPage runs only while the dialog is being built, so dots are never added to
        // pointLayout twice.
        initPoint(pointLayout, emotions.size(), this, gridViewLayout);
    }

    /**
     * 
     * @param pointLayout
     *            装载point的容器
     * @param pointSize
     *            容器数量
     * @param context
     *            上下文
     * @param vp
     *            viewpager控件
     */
    private void initPoint(final LinearLayout pointLayout, int pointSize, Context context, ViewPager vp)
    {
        if (pointLayout != null)
        {
            // Each dot is 10 by 10 pixels with 5-pixel margins on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.leftMargin = 5;
            params.rightMargin = 5;
            for (int i = 0; i < pointSize; i++)
            {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(R.drawable.srollview_normal);
                pointLayout.addView(imageView);
            }
            // Expects at least one page, because the first dot is highlighted unconditionally.
            pointLayout.getChildAt(0).setBackgroundResource(R.drawable.srollview_pressed);
            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {

                @Override
                public void onPageSelected(int i)
                {
                    // Moving from page 0 to page 2, for example, resets dot 0 and highlights dot
                    // 2, then remembers 2 for the next change.
                    newPoint = i;
                    pointLayout.getChildAt(oldPoint).setBackgroundResource(R.drawable.srollview_normal);
                    pointLayout.getChildAt(newPoint).setBackgroundResource(R.drawable.srollview_pressed);
                    oldPoint = newPoint;
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2)
                {
                }

                @Override
                public void onPageScrollStateChanged(int arg0)
                {
                }
            });
        }else
        {
            return;
        }

    }

    /**
     * 根据图片名获取图片Id
     * 
     * @param drawableName
     */
    private int drawableId(String drawableName)
    {
        Class<R.drawable> drawable = R.drawable.class;
        int id = 0;
        try
        {
            // Looks up a static field of R.drawable by name with ".png" removed, so "smile.png" is
            // looked up as "smile". Because the field is static, the object passed to getInt is
            // ignored.
            Field field = drawable.getDeclaredField(drawableName.replace(".png", ""));
            id = field.getInt(field.getName());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Returns 0 when no such field exists, after printing the exception.
        return id;
    }

    /**
     * 表情adapter
     */
    private class FaceGridAdapter extends BaseAdapter
    {
        private List<EmotionBean> items = null;
        private Context context = null;

        public FaceGridAdapter(List<EmotionBean> items, Context context)
        {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount()
        {
            // One cell per EmotionBean on the page; getItem returns null, so items are read
            // straight from the list in getView.
            return items.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder = null;
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_face_grid_item, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.ad_face_icon);
                convertView.setTag(holder);
            } else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            // The ViewHolder caches the ImageView, so recycled cells skip findViewById. The image
            // is resolved by name through drawableId.
            final String name = items.get(position).getImageName();
            holder.imageView.setImageResource(drawableId(name));
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The cell at index 20, the 21st cell, posts FACE_CODE_DELETE. Every other
                    // cell posts FACE_CODE_INSERT with its name in brackets and without ".png",
                    // for example "[smile]". Both messages go through the handler, so updateUi
                    // edits the text on the main thread.
                    if (position == 20)
                    {
                        handler.sendEmptyMessage(FACE_CODE_DELETE);
                    } else
                    {
                        Message msg = Message.obtain();
                        msg.obj = "[" + name.replace(".png", "") + "]";
                        msg.what = FACE_CODE_INSERT;
                        handler.sendMessage(msg);
                    }

                }
            });
            return convertView;
        }

        private class ViewHolder
        {
            ImageView imageView;
        }
    }

    /**
     * viewpager适配器
     */
    private class FacePagerAdapter extends PagerAdapter
    {
        private List<GridView> views;

        public FacePagerAdapter(List<GridView> list)
        {
            views = list;
        }

        @Override
        public int getCount()
        {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(View container, int position)
        {
            // A view can have only one parent, so the grid is detached from any ViewPager still
            // holding it before it is added again.
            if (views.get(position).getParent() != null)
            {
                ((ViewPager) views.get(position).getParent()).removeView(views.get(position));
            }
            ((ViewPager) container).addView(views.get(position), 0);
            // Returning the grid itself as the page key makes the identity check in
            // isViewFromObject match it.
            return views.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object)
        {
            ((ViewPager) container).removeView(views.get(position));
        }

    }

    /**
     * 切换键盘
     * 
     * @param edittext
     */
    private void KeyBoard(EditText edittext)
    {
        // A fresh InputMethodManager from the EditText's context is used. toggleSoftInput shows
        // the keyboard implicitly when it is hidden and hides it when it was not forced open.
        InputMethodManager imm = (InputMethodManager) edittext.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
