/*
 * Shows a swipeable, zoomable gallery of article images with a caption, an "n/N" counter, a
 * download progress ring for the visible image, and bottom actions to share, collect, and write or
 * open comments. The images come from one of two places. One is a detail request sent in onCreate,
 * whose NewsDeatailsBean updateUi reads under code 10038. The other is an "imagedata" list in the
 * launching Intent. Both paths fill datas and then call init, which sizes the per-page arrays and
 * attaches the pager adapter. Network results, delayed UI steps and emoji edits all pass as
 * Message codes through handler into updateUi. The comment dialog and its emoji pager are built on
 * first use and reused after that.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.CommentcountBean;
import com.alvovik.zhangshangxian.bean.EmotionBean;
import com.alvovik.zhangshangxian.bean.EmotionPageBean;
import com.alvovik.zhangshangxian.bean.ImageData;
import com.alvovik.zhangshangxian.bean.IsfavorBean;
import com.alvovik.zhangshangxian.bean.NewsDeatailsBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alnoto.materialmenu.MaterialMenuDrawable;
import com.alnoto.materialmenu.MaterialMenuView;
import com.alnoto.photoview.PhotoView;
import com.alnoto.photoview.PhotoViewAttacher;
import com.alnoto.view.PhotoViewpager;
import com.alnoto.view.ResizeLayout;
import com.alnoto.view.RoundProgressBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields id, catid, isCollect, content, commentcount, handler and shareUtil are not declared here
 * and come from the BaseShareActivity hierarchy, as do helpers such as comment, addfavor, delfavor
 * and setcommentcount.
 */
public class NewsImagesDetailsActivity extends BaseShareActivity implements View.OnClickListener {
    private RelativeLayout topLayout, bootomLayout;
    private LinearLayout backLayout, rightLayout, faceLayout, commentWrite;
    private MaterialMenuView leftMenuView;
    private RoundProgressBar bar;
    private TextView title, number;
    private ViewPager viewPager;
    private ImageView shareImageView, collectImageView;
    /**
     * True while the top and bottom bars are on screen; each photo tap plays the matching out or
     * in animations and then flips it.
     */
    private boolean isShow = true;
    private Animation top_in, top_out, bottom_in, bottom_out;
    private ImagesDetailsPagerAdapter adapter;
    /**
     * Index of the page currently shown; onPageSelected reads it as the page being left before
     * overwriting it, which is how the UPDATE message learns which page to refresh.
     */
    private int old = 0;
    private List<ImageData> datas = new ArrayList<ImageData>();
    /**
     * Message codes for handler: UPDATE carries a page index in obj, and SHOW_WEBVIEW_IMAGE starts
     * init for images passed in the Intent.
     */
    private final int UPDATE = 1000;
    private final int SHOW_WEBVIEW_IMAGE = 1001;
    private Dialog comentDialog = null;
    private TextView sendTextView, commentCounTextView, caogaoTextView;
    private InputMethodManager imm;
    // 查看图集的进度条
    private int[] positions;
    /**
     * Page whose progress the ring displays; loading callbacks for other pages update positions
     * but leave bar alone.
     */
    private int showPosition = 0;
    private LinearLayout pointLayout;
    private EditText editText;
    private ViewPager gridViewLayout;
    private List<EmotionPageBean> emotions = null;
    /**
     * Cell index in a face grid that acts as delete; with 7 columns, index 20 is the last cell of
     * the third row.
     */
    private int pageItemSize = 20;
    private boolean faceLayoutIsShow = false;
    private boolean keyboardLayoutIsShow = true;
    /**
     * Dot indexes for the emoji pager; oldPoint is the lit dot to reset when the next page is
     * selected.
     */
    private int oldPoint = 0;
    private int newPoint = 0;
    /**
     * Codes for face grid clicks: INSERT carries the bracketed face tag in obj, DELETE carries
     * nothing.
     */
    private final int FACE_CODE_INSERT = 0x100F;
    private final int FACE_CODE_DELETE = 0x101F;
    // 图集详情上的大图
    private PhotoViewAttacher[] vPhotoViews;
    private NewsDeatailsBean newsDeatailsBean;
    private DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before anything else so the dialog listeners and message 100 can toggle the soft
        // keyboard.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setContentView(R.layout.activity_imagesdetails);
        // A detail request is made only when both id and catid are set (neither is -1); the last
        // argument is the screen width divided by density, for example 1080 px at density 3 gives
        // 360.
        if (catid != -1 && id != -1) {
            showLoading("正在加载");
            TouTiaoApplication.getTtApi().show(TouTiaoApplication.getUser_2().getUserid(), id,
                    catid, null, null, ScreenUtil.getScreenWidth(this)/ScreenUtil.getScreenDensity(this), handler);
        } else {
            // Otherwise the images must come from the Intent; if the extra is missing or null,
            // datas stays empty and the SHOW_WEBVIEW_IMAGE branch in updateUi skips init, leaving
            // the pager without an adapter.
            if (getIntent().hasExtra("imagedata")) {
                List<ImageData> ds = (List<ImageData>) getIntent().getSerializableExtra(
                        "imagedata");
                if (ds != null)
                    datas.addAll(ds);
            }
            handler.sendEmptyMessageAtTime(SHOW_WEBVIEW_IMAGE, 200);
        }

        isOpenStart = true;
        isOpenFinish = true;
        // init, reached later from updateUi, writes to title, number, viewPager and bar, which
        // initViews looks up here.
        initViews();

        options = ImageUtil.bannerOption();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    void initViews() {
        // Only finds views and wires the shared onClick; rightLayout starts hidden, and the
        // collect icon reflects isCollect as it stands when this runs.
        topLayout = (RelativeLayout) findViewById(R.id.ac_imagesdetails_toplayout);
        bootomLayout = (RelativeLayout) findViewById(R.id.ac_imagesdetails_bottomlayout);
        backLayout = (LinearLayout) findViewById(R.id.ac_imagesdetails_leftlayout);
        leftMenuView = (MaterialMenuView) findViewById(R.id.ac_imagesdetails_left);
        rightLayout = (LinearLayout) findViewById(R.id.ac_imagesdetails_rightlayout);
        bar = (RoundProgressBar) findViewById(R.id.ac_imagesdetails_probar);
        rightLayout.setVisibility(View.GONE);
        commentCounTextView = (TextView) findViewById(R.id.ac_imagesdetails_commentcount);
        commentWrite = (LinearLayout) findViewById(R.id.ac_imagesdetails_commentlayout);
        shareImageView = (ImageView) findViewById(R.id.ac_imagesdetails_share);
        collectImageView = (ImageView) findViewById(R.id.ac_imagesdetails_collect);
        caogaoTextView = (TextView) findViewById(R.id.ac_imagesdetails_caogao);
        if (isCollect) {
            collectImageView.setBackgroundResource(R.drawable.comment_collect_yes);
        }
        title = (TextView) findViewById(R.id.ac_imagesdetails_title);
        number = (TextView) findViewById(R.id.ac_imagesdetails_number);
        // Lets long captions scroll inside the title view; onPageSelected scrolls it back to the
        // top for each new page.
        title.setMovementMethod(ScrollingMovementMethod.getInstance());
        viewPager = (PhotoViewpager) findViewById(R.id.ac_imagesdetails_viewpager);
        backLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        commentWrite.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
        collectImageView.setOnClickListener(this);

        // Fixes the menu icon in its arrow state so it reads as a back button.
        leftMenuView.setState(MaterialMenuDrawable.IconState.ARROW);
        initAnimation(this);

    }

    private void init() {
        // vPhotoViews and positions are sized from datas, so init must run only after datas holds
        // the final list. datas.get(0) also needs at least one image, which resultShow and the
        // SHOW_WEBVIEW_IMAGE branch check before calling init.
        vPhotoViews = new PhotoViewAttacher[datas.size()];
        // Caption and counter start from page 0, since old is 0 on first run, so five images show
        // "1/5".
        title.setText(datas.get(0).getAlt());
        number.setText((old + 1) + "/" + datas.size());
        showPosition = old;
        positions = new int[datas.size()];
        // Every page starts at 0 percent; the loading callbacks in instantiateItem raise these
        // values.
        for (int i = 0; i < positions.length; i++) {
            positions[i] = 0;
        }
        adapter = new ImagesDetailsPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Schedules UPDATE 500 ms later for the page being left: obj takes old before old
                // is reassigned, so swiping from index 2 to 3 queues index 2 and then sets the
                // counter to "4/N".
                Message message = handler.obtainMessage();
                message.what = UPDATE;
                message.obj = old;
                handler.sendMessageDelayed(message, 500);
                old = position;
                title.setText(datas.get(position).getAlt());
                title.scrollTo(0, 0);
                number.setText((old + 1) + "/" + datas.size());
                showPosition = position;
                // The ring jumps to the stored percent of the new page. It is hidden once that
                // page has reached 100, or when the SHOW_IMAGE preference is on, in which case
                // nothing is downloaded.
                bar.setProgress(positions[position]);
                if (!TouTiaoApplication.getSp().getBoolean(SpConstant.SHOW_IMAGE, false)) {
                    if (positions[position] == 100) {
                        bar.setVisibility(View.GONE);
                    } else {
                        bar.setVisibility(View.VISIBLE);
                    }
                } else {
                    bar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    @Override
    void updateUi(Message msg) {
        // Dispatches every handler message by its what code. 10038 and 10039 are the detail result
        // and its failure, and UPDATE refreshes a page that was left. SHOW_WEBVIEW_IMAGE starts
        // the Intent gallery, 100 toggles the keyboard and 101 posts the comment. The remaining
        // 100xx pairs carry favor, comment and count results, with a null bean on failure.
        if (msg.what == 10038) {
            newsDeatailsBean = (NewsDeatailsBean) msg.obj;
            resultShow(newsDeatailsBean);
        } else if (msg.what == 10039) {
            resultShow(null);
        } else if (msg.what == UPDATE) {
            // Expects vPhotoViews to already hold an attacher for this index, stored when that
            // page was instantiated.
            int p = (Integer) msg.obj;
            vPhotoViews[p].update();
        } else if (msg.what == SHOW_WEBVIEW_IMAGE && datas.size() > 0) {
            init();
        } else if (msg.what == 100) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (msg.what == 10046) {
            BaseBean bean = (BaseBean) msg.obj;
            resultAddfavor(bean);
        } else if (msg.what == 10047) {
            resultAddfavor(null);
        } else if (msg.what == 10062) {
            BaseBean bean = (BaseBean) msg.obj;
            resultPostComment(bean);
        } else if (msg.what == 10063) {
            resultPostComment(null);
        } else if (msg.what == 101) {
            comment(id, catid);
        } else if (msg.what == 10064) {
            IsfavorBean bean = (IsfavorBean) msg.obj;
            resultIsfavor(bean, collectImageView, true);
        } else if (msg.what == 10066) {
            BaseBean bean = (BaseBean) msg.obj;
            resultdelfavor(bean, collectImageView, true);
        } else if (msg.what == 10067) {
            resultdelfavor(null, collectImageView, true);
        } else if (msg.what == 10068) {
            CommentcountBean bean = (CommentcountBean) msg.obj;
            resultcommentcount(bean, rightLayout, commentCounTextView);
        } else if (msg.what == 10069) {
            resultcommentcount(null, rightLayout, commentCounTextView);
        } else if (msg.what == FACE_CODE_INSERT) {
            // Face edits rebuild the text around the cursor. TextUtil.getContent() takes no
            // arguments, so instance must first get the current text and cursor, then insertFace
            // or deleteFace runs, and only then editTextSpan gets the result.
            String subContent = (String) msg.obj;
            String content = editText.getText().toString();
            int position = editText.getSelectionStart();
            TextUtil.instance(position, content);
            TextUtil.insertFace(position, subContent);
            TextUtil.editTextSpan(this, editText, TextUtil.getContent(), false, position);
        } else if (msg.what == FACE_CODE_DELETE) {
            String content = editText.getText().toString();
            int position = editText.getSelectionStart();
            TextUtil.instance(position, content);
            TextUtil.deleteFace(position);
            TextUtil.editTextSpan(this, editText, TextUtil.getContent(), false, position);
        }

    }

    private void resultShow(NewsDeatailsBean bean) {
        // The spinner from onCreate is dismissed first so it also closes on failure.
        dismissLoading();
        if (bean == null) {
            toastMessage("加载失败");
            return;
        }
        if (bean.getData() != null) {
            // A zero allow_comment hides the comment entry but the images still load.
            if (bean.getData().getAllow_comment() == 0) {
                goneCommentLayout(commentWrite);
            }
            // datas is replaced, not appended to, and init runs only for a non-empty atlas; an
            // empty or missing list leaves the pager unset without any message.
            if (bean.getData().getAtlas_images() != null
                    && bean.getData().getAtlas_images().size() > 0) {
                datas.clear();
                datas.addAll(bean.getData().getAtlas_images());
                init();
            }
        }
    }

    private void resultPostComment(BaseBean bean) {
        dismissLoading();
        if (bean == null) {
            toastMessage("评论失败");
            return;
        }
        // buildErrorMsg chooses the toast text from error and errmsg, with "评论成功" given as the
        // success text.
        toastMessage(TtException.buildErrorMsg(bean.getError(), bean.getErrmsg(), "评论成功"));
        // On success the draft is dropped in three places (content, the 草稿 label and the dialog's
        // editText), then the comment count is refreshed.
        if (bean.getError() == TtException.OK) {
            content = null;
            caogaoTextView.setText("");
            editText.setText("");
            setcommentcount(rightLayout, commentCounTextView);
        }
        if (bean.getError() == TtException.TOKEN) {
            LoginInfoUtil.toLogin(this, null);
        }
    }

    private void resultAddfavor(BaseBean bean) {
        dismissLoading();
        if (bean == null) {
            toastMessage("收藏失败");
            return;
        }
        toastMessage(TtException.buildErrorMsg(bean.getError(), bean.getErrmsg(), "收藏成功"));
        // Only an OK result flips isCollect, so the next tap on the icon calls delfavor instead of
        // addfavor.
        if (bean.getError() == TtException.OK) {
            isCollect = true;
            collectImageView.setBackgroundResource(R.drawable.comment_collect_yes);
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the toolbar views and the dialog's send button; sendTextView is null
        // until the dialog is built, and a clicked view is never null, so that branch cannot match
        // before then.
        if (v == backLayout) {
            goHome();
        } else if (v == rightLayout) {
            goComment();
        } else if (v == commentWrite) {
            showCommentDialog();
        } else if (v == shareImageView) {
            // Sharing needs the detail bean, so in a gallery opened from Intent images the share
            // tap does nothing.
            if (newsDeatailsBean != null && newsDeatailsBean.getData() != null) {
                shareUtil.showShareDialog(newsDeatailsBean.getData().getShare(), newsDeatailsBean
                        .getData().getTitle(), null, newsDeatailsBean.getData().getThumb());
            }
        } else if (v == collectImageView) {
            collectImageViewClick();
        } else if (v == sendTextView) {
            sendComment();
        }
    }

    private void sendComment() {
        // Whitespace-only text is not empty to TextUtils.isEmpty and passes this check.
        content = editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            toastMessage("评论内容不能为空");
        } else {
            // The dialog is dismissed first and the post goes out 200 ms later as message 101,
            // which calls comment(id, catid) from updateUi; dismissing also runs the dismiss
            // listener, which stores the trimmed text back in content.
            comentDialog.dismiss();
            handler.sendEmptyMessageDelayed(101, 200);
        }
    }

    private void collectImageViewClick() {
        // Toggles between removing and adding the favorite based on isCollect; the result handlers
        // update the icon.
        if (isCollect) {
            delfavor(id);
        } else {
            addfavor(id, catid);
        }
    }

    private void goComment() {
        // Nothing happens while commentcount is 0, so this entry never opens the comment list for
        // an article with no comments.
        if (commentcount != 0) {
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("catid", catid);
            startActivity(intent);
        }
    }

    private void initAnimation(Context context) {
        top_in = AnimationUtils.loadAnimation(context, R.anim.imagesdetails_top_in);
        top_out = AnimationUtils.loadAnimation(context, R.anim.imagesdetails_top_out);
        bottom_in = AnimationUtils.loadAnimation(context, R.anim.imagesdetails_bottom_in);
        bottom_out = AnimationUtils.loadAnimation(context, R.anim.imagesdetails_bottom_out);
        // The back button is disabled when the top bar starts sliding out and enabled again only
        // when it has finished sliding back in, so it cannot be tapped while the bar is hidden or
        // on its way out.
        top_in.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                backLayout.setEnabled(true);
            }
        });
        top_out.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                backLayout.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    private void showCommentDialog() {
        // Built once and kept. faceLayout, gridViewLayout, pointLayout, editText and sendTextView
        // are assigned only here, so code that reads them needs the dialog to have been shown at
        // least once.
        if (comentDialog == null) {
            comentDialog = new Dialog(this, R.style.bottom_style);
            comentDialog.setContentView(R.layout.dialog_comment);
            WindowManager.LayoutParams wl = comentDialog.getWindow().getAttributes();
            // Full screen width; the bottom gravity and window animation are set at the end of
            // this block.
            wl.width = ScreenUtil.getScreenWidth(this);
            comentDialog.getWindow().setAttributes(wl);
            ResizeLayout layout = (ResizeLayout) comentDialog.findViewById(R.id.dl_comment_layout);
            ImageView faceIcon = (ImageView) comentDialog.findViewById(R.id.dl_comment_face);
            faceLayout = (LinearLayout) comentDialog.findViewById(R.id.dl_comment_faces);
            gridViewLayout = (ViewPager) comentDialog.findViewById(R.id.dl_comment_gvparent);
            pointLayout = (LinearLayout) comentDialog.findViewById(R.id.dl_comment_pointparent);

            // Because of the null check above, initViewPage runs once per activity, so dots are
            // never added twice to pointLayout.
            initViewPage();

            faceIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The face icon alternates between the emoji panel and the keyboard: each tap
                    // flips the panel's visibility and toggles the soft keyboard.
                    if (faceLayoutIsShow) {
                        faceLayoutIsShow = false;
                        keyboardLayoutIsShow = true;
                        faceLayout.setVisibility(View.GONE);
                    } else {
                        faceLayoutIsShow = true;
                        keyboardLayoutIsShow = false;
                        faceLayout.setVisibility(View.VISIBLE);
                    }

                    KeyBoard(editText);
                }
            });

            // When the resize layout reports the input hidden, the whole dialog closes.
            layout.setOnResizeListener(new ResizeLayout.InputListener() {

                @Override
                public void OnInputListener(boolean isHideInput) {
                    if (isHideInput)
                        comentDialog.dismiss();
                }
            });

            editText = (EditText) comentDialog.findViewById(R.id.dl_comment_edit);
            sendTextView = (TextView) comentDialog.findViewById(R.id.dl_comment_send);
            sendTextView.setOnClickListener(this);
            comentDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    // Message 100 toggles the keyboard 100 ms after the dialog appears, so it
                    // comes up with the dialog when it was hidden.
                    handler.sendEmptyMessageDelayed(100, 100);
                }
            });
            comentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // On every dismissal, including after sending, the trimmed text is kept in
                    // content and the 草稿 label marks a pending draft; empty or blank text clears
                    // the label.
                    content = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        caogaoTextView.setText("草稿");
                    } else {
                        caogaoTextView.setText("");
                    }
                    // Toggles the keyboard again while the input method is still active, so it
                    // goes away with the dialog.
                    if (imm.isActive())
                        handler.sendEmptyMessageDelayed(100, 100);
                }
            });
            comentDialog.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            comentDialog.getWindow().setWindowAnimations(R.style.bottom_anim_style); // 添加动画
        }
        comentDialog.show();
    }

    private void initViewPage() {
        if (emotions == null) {
            emotions = new ArrayList<EmotionPageBean>();
        }
        // The list always comes from TouTiaoApplication.getFaceLists(), and each of its entries
        // becomes one pager page.
        emotions = TouTiaoApplication.getFaceLists();
        List<GridView> list = new ArrayList<GridView>();
        // Each page is a 7-column GridView over that entry's EmotionBean list; the spacing values
        // are pixels.
        for (int i = 0; i < emotions.size(); i++) {
            GridView gvFace = new GridView(this);
            gvFace.setNumColumns(7);
            FaceGridAdapter fgad = new FaceGridAdapter(emotions.get(i).getData(), this);
            gvFace.setAdapter(fgad);
            gvFace.setNumColumns(7);
            gvFace.setHorizontalSpacing(10); // 表情水平方向间隔
            gvFace.setVerticalSpacing(20); // 垂直方向间隔
            gvFace.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            list.add(gvFace);
        }
        FacePagerAdapter myadapter = new FacePagerAdapter(list);
        gridViewLayout.setAdapter(myadapter);
        // One dot per page, so dots and pages stay in step.
        initPoint(pointLayout, emotions.size(), this, gridViewLayout);
    }

    private void initPoint(final LinearLayout pointLayout, int pointSize, Context context,
            ViewPager vp) {
        if (pointLayout != null) {
            // Dots are 10 by 10 px with 5 px on each side; the first is lit to match page 0, which
            // needs at least one page.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            params.leftMargin = 5;
            params.rightMargin = 5;
            for (int i = 0; i < pointSize; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(R.drawable.srollview_normal);
                pointLayout.addView(imageView);
            }
            pointLayout.getChildAt(0).setBackgroundResource(R.drawable.srollview_pressed);
            // Selecting page i resets dot oldPoint and lights dot i, for example moving from page
            // 0 to 2 resets dot 0 and lights dot 2.
            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    newPoint = i;
                    pointLayout.getChildAt(oldPoint).setBackgroundResource(
                            R.drawable.srollview_normal);
                    pointLayout.getChildAt(newPoint).setBackgroundResource(
                            R.drawable.srollview_pressed);
                    oldPoint = newPoint;
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
        }
    }

    private class FaceGridAdapter extends BaseAdapter {
        private List<EmotionBean> items;
        private Context context;

        public FaceGridAdapter(List<EmotionBean> data, Context context) {
            this.items = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell is inflated and given a ViewHolder in its tag; a recycled cell reuses the
            // holder from its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_face_grid_item,
                        null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.ad_face_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The icon is resolved by name on every bind and the click listener is replaced each
            // time, so a recycled cell reports its current position and name.
            final String name = items.get(position).getImageName();
            holder.imageView.setImageResource(drawableId(name));
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // the cell after the last face is the delete key
                    if (position == pageItemSize) {
                        handler.sendEmptyMessage(FACE_CODE_DELETE);
                    } else {
                        Message msg = Message.obtain();
                        // Sends the face tag: a name such as "abc.png" becomes "[abc]", which
                        // updateUi inserts at the cursor.
                        msg.obj = "[" + name.replace(".png", "") + "]";
                        msg.what = FACE_CODE_INSERT;
                        handler.sendMessage(msg);
                    }
                }
            });

            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
        }
    }

    private class FacePagerAdapter extends PagerAdapter {
        private List<GridView> views;

        public FacePagerAdapter(List<GridView> list) {
            this.views = list;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            // A view can have only one parent, so a GridView still attached to a ViewPager is
            // detached before being added again; the GridView itself is the key that
            // isViewFromObject compares.
            if (views.get(arg1).getParent() != null) {
                ((ViewPager) views.get(arg1).getParent()).removeView(views.get(arg1));
            }
            ((ViewPager) arg0).addView(views.get(arg1), 0);
            return views.get(arg1);
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(views.get(arg1));
        }

    }

    private int drawableId(String drawableName) {
        Field field;
        int value = 0;
        Class<R.drawable> drawable = R.drawable.class;
        try {
            // Finds the R.drawable field named like the image without ".png"; the field is static,
            // so the object passed to getInt is ignored. A missing name prints the stack trace and
            // returns 0.
            field = drawable.getDeclaredField(drawableName.replace(".png", ""));
            value = field.getInt(field.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private void KeyBoard(final EditText edittext) {
        InputMethodManager inputManager = (InputMethodManager) edittext.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when hidden and hides it when shown, which lets the
        // face icon alternate between panel and keyboard.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private class ImagesDetailsPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // A new PhotoView is built for each instantiated page; ViewPager keeps only pages near
            // the current one and destroyItem removes the others.
            PhotoView photoView = new PhotoView(NewsImagesDetailsActivity.this);
            final int p = position;

            // With the SHOW_IMAGE preference on, nothing is downloaded and the page only gets a
            // placeholder background.
            if (!TouTiaoApplication.getSp().getBoolean(SpConstant.SHOW_IMAGE, false)) {
                ImageLoader.getInstance().displayImage(datas.get(position).getUrl(), photoView,
                        options, new SimpleImageLoadingListener() {
                            public void onLoadingStarted(String imageUri, View view) {
                                // Neighbouring pages load too, so the ring is touched only for the
                                // page on screen, while positions records every page.
                                if (p == showPosition)
                                    bar.setProgress(positions[p]);
                            }

                            public void onLoadingFailed(String imageUri, View view,
                                    FailReason failReason) {
                            }

                            public void onLoadingComplete(String imageUri, View view,
                                    Bitmap loadedImage) {
                                // Completion pins the page at 100, so returning to it hides the
                                // ring in onPageSelected.
                                positions[p] = 100;
                                if (p == showPosition) {
                                    bar.setProgress(positions[p]);
                                    bar.setVisibility(View.GONE);
                                }
                            }
                        }, new ImageLoadingProgressListener() {
                            public void onProgressUpdate(String imageUri, View view, int current,
                                    int total) {
                                // Percent of bytes received, for example 1536 of 2048 gives 75.
                                // The stored value only rises and stops changing once it reaches
                                // 100, so a late or repeated callback cannot lower it.
                                int x = Math.round(100.0f * current / total);
                                if (positions[p] < 100 && positions[p] < x) {
                                    positions[p] = x;
                                }
                                if (p == showPosition) {
                                    bar.setProgress(x);
                                    if (x == 100) {
                                        bar.setVisibility(View.GONE);
                                    } else {
                                        bar.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
            } else {
                photoView.setBackgroundResource(R.drawable.special_head_bg);
            }

            // Tapping the photo shows or hides the bars through PhotoTapListener.
            photoView.setOnPhotoTapListener(new PhotoTapListener());
            // Stored by index so the delayed UPDATE message can reach this page's attacher after
            // the user swipes away.
            vPhotoViews[position] = photoView.t();
            ((ViewPager) container).addView(photoView, 0);
            return photoView;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

    }

    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {
            // isShow picks the out or in pair and then flips, so taps alternate between hiding and
            // showing both bars.
            if (isShow) {
                topLayout.startAnimation(top_out);
                bootomLayout.startAnimation(bottom_out);
            } else {
                topLayout.startAnimation(top_in);
                bootomLayout.startAnimation(bottom_in);
            }
            isShow = !isShow;
        }
    }
}
