/*
 * Shows the images of one article as a swipeable gallery, with a caption and a load-progress ring
 * for each image, plus like, share and comment controls. The article id arrives in the intent.
 * getDataForNet sends the request with the activity's handler, and updateUi dispatches each reply
 * on msg.what. A loaded article goes through resultShow into init, which builds the pager and its
 * page listener. Load progress for each image is kept in positions but only drawn on bar for the
 * page at showPosition. A photo chosen for a comment is read from the shared
 * SnapShotConstant.images list when the activity comes back in onRestart.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.ColletBean;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.ShareBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.interfaces.SoftKeyBoardListener;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.alvovik.zhangshangxian.widget.FirstCommentPop;
import com.alnoto.photoview.PhotoView;
import com.alnoto.photoview.PhotoViewAttacher;
import com.alnoto.view.PhotoViewpager;
import com.alnoto.view.RoundProgressBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class NewImagesActivity extends BaseActivity {
    LinearLayout lyBack;
    PhotoViewpager viewPager;
    ImageView imageWeixin;
    LinearLayout lyImagenumber;

    TextView image_title;
    TextView imagesContext;
    RelativeLayout bootomLayout;
    RoundProgressBar bar;
    TextView tv_postion;
    TextView tv_number;
    TextView tv_comment_number;
    LinearLayout ly_botttom;
    LinearLayout ly_comment;
    EditText editText;
    RelativeLayout rl_imagepost;
    ImageView image;
    ImageView image_zan;

    /**
     * Index of the selected page; the loading callbacks compare their own position against it so
     * only the visible page moves bar.
     */
    private int showPosition = 0;
    /**
     * True while the title bar and bottom layout are shown; each photo tap flips it and plays the
     * opposite pair of animations.
     */
    private boolean isShow = true;
    private ImagesDetailsPagerAdapter adapter;
    /**
     * One slot per media item, filled as pages are created, so the UPDATE message can refresh the
     * page that was just left.
     */
    private PhotoViewAttacher[] vPhotoViews;
    private Animation   top_in,top_out, bottom_in, bottom_out;
    private DisplayImageOptions options;
    /**
     * Last known load percentage for each image, from 0 to 100, where 100 means the image finished
     * loading.
     */
    private int[] positions;
    private final int UPDATE =1000;
    /**
     * Index of the previously selected page, starting at 0 so init shows the first image's caption
     * and the counter "1".
     */
    private int old = 0;
    private List<MediaBean> media = new ArrayList<>();
    private String aid;
    private int channel;
    private HomeListitemInfo data;
    private AccountBean account;
    private ShareBean shareData;
    private int iscollect;
    private ShareUtil shareUtil;
    private FirstCommentPop firstCommentPop;
    /**
     * Set true when the keyboard hides and false when it shows; onRestart reopens the keyboard
     * only while this is false.
     */
    private boolean ishide;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_newsimages;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.ly_back)
                .statusBarDarkFont(false,1.0f)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.sd_color_black)
                .init();
    }

    @Override
    protected void initData() {
        aid = getIntent().getStringExtra("aid");
        // Falls back to channel 2 when the intent carries no channel extra.
        channel = getIntent().getIntExtra("channel",2);
        options = ImageUtil.bannerOption();
        initAnimation(this);
        imagesContext.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Built after aid has been read, since the comment popup is tied to this article id.
        firstCommentPop = new FirstCommentPop(this,1,aid);
        shareUtil = new ShareUtil();

        // Swaps the comment entry bar (ly_botttom) for the full input row (ly_comment) while the
        // soft keyboard is up, and swaps them back when it hides.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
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

    }

    @Override
    protected void getDataForNet() {
        // The reply is not returned here; it arrives later as a Message that updateUi handles.
        TouTiaoApplication.getTtApi().shownewimages(aid, handler);
    }

    @Override
    protected void updateUi(Message msg) {
        // Each branch casts msg.obj to one particular type, so the sender of each what code must
        // attach an object of the matching type.
        switch (msg.what) {
            case 10243:
                String err = (String) msg.obj;
                promptDialog.showError(err);
                break;
            case 10247:
                data = (HomeListitemInfo) msg.obj;
                resultShow(data);
                break;
            // Posted by onPageSelected with the index of the page just left, so update runs on
            // that page's attacher half a second after the swipe.
            case UPDATE:
                int item = (int) msg.obj;
                vPhotoViews[item].update();
                break;
            case 10257:
                ColletBean ok2 =(ColletBean) msg.obj;
                // Stored so the next share dialog gets the current collect state; 0 shows the
                // cancel message and any other value the success message.
                iscollect = ok2.getData().getCollect();
                if(iscollect == 0){
                    promptDialog.showSuccess("取消收藏");
                }else{
                    promptDialog.showSuccess("收藏成功");
                }
                shareUtil.updata(iscollect);
                break;
            case 10258:
                ColletBean err2 =(ColletBean) msg.obj;
                promptDialog.showError(err2.getErrmsg());
                break;
            case 10246:
                ZanOKBean okBean =(ZanOKBean) msg.obj;
                // Like state 0 shows the white icon and any other value the red one, the same rule
                // init uses for the article's first load.
                if(okBean.getData().getZan() == 0){
                    image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan_white));
                }else{
                    image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan_red));
                }
                break;
            case 10259:
                promptDialog.showSuccess("感谢你的反馈");
                break;
            case 10260:
                BaseBean err3 =(BaseBean) msg.obj;
                promptDialog.showError(err3.getErrmsg());
                break;
            case 10261:
                promptDialog.showSuccess("拉入黑名单");
                break;
            case 10242:
                promptDialog.showSuccess("评论成功");
                // Only the text is cleared after a comment is sent; the chosen image list is left
                // as it is.
                editText.setText("");
                break;
            default:
                break;

        }
    }


    /**
     * One handler for every click bound in the ViewBinder, dispatched on the clicked view's ID.
     */
    public void onclick(View v){
        switch(v.getId()){
            case R.id.ly_back:
                goHome();
                break;
            case R.id.image_chose:
                Intent intent = new Intent(NewImagesActivity.this, ImageChooseActivity.class);
                // Opens the image chooser with "from" set to 4; the chosen images are read back
                // from SnapShotConstant.images in onRestart.
                intent.putExtra("from",4);
                startActivity(intent);
                break;
            case R.id.image_zan:
                addzan(3, aid);
                break;

            case R.id.image_del:
                // Drops the chosen images and hides their preview, so a later post carries text
                // only.
                SnapShotConstant.images.clear();
                rl_imagepost.setVisibility(View.GONE);

                break;
            case R.id.tv_post:
                String context = editText.getText().toString().trim();
                // Rejected only when both the text is empty and no image is chosen, so text alone
                // or an image alone can be posted.
                if(TextUtils.isEmpty(context) && SnapShotConstant.images.size() == 0){
                    promptDialog.showError("评论内容不能为空");
                    return;
                }
                post(context);

                break;
            case R.id.rl_comment:
                firstCommentPop.init(aid);


                break;
            case R.id.image_share:
                // shareData is set only by resultShow, so sharing is skipped until the article has
                // loaded.
                if (shareData == null) {
                    break;
                }
                shareUtil.showShareDialog(account, this, 3,channel, aid, "", shareData.getTitle(),shareData.getDesc(),shareData.getImg(),iscollect,handler);

                break;

            case R.id.image_wx:
                if (shareData == null) {
                    break;
                }
                // Platform 0 selects the WeChat chat target in showShareDialog, and channel is
                // used to build the share link.
                showShareDialog(0,channel, aid, "", shareData.getTitle(),shareData.getDesc(), shareData.getImg());

                break;

            case R.id.ly_botttom:
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggling opens the keyboard when it is hidden, and the keyboard listener then
                // swaps in the comment input row.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                editText.setHint("请输入你的评论");
                //控制编辑框直接获取焦点
                editText.requestFocus();

                break;
        }
    }

    /**
     * Sends the comment only for a logged-in user, showing a loading prompt until the reply
     * reaches updateUi; otherwise it opens the login screen and the text is not sent.
     */
    public void post(String context){
        if(LoginInfoUtil.isLogin()){
            promptDialog.showLoading("发布中");
            TouTiaoApplication.getTtApi().sendcomment(1,aid,context,handler);
        }else{
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    /**
     * Null data is ignored, and the pager is built only when the media list is non-null, although
     * account, share data and collect state are stored either way.
     */
    private void resultShow(HomeListitemInfo data){
        if(data != null){
            account = data.getAccount();
            shareData = data.getShareData();
            iscollect = data.getIscollect();
            media = data.getMedia();
            if(media != null){
                init();
            }
        }

    }

    /**
     * Needs data and media already set by resultShow and at least one media item, because it reads
     * the caption at index old; for five images the counter starts at "1" of "5".
     */
    private void init(){
        tv_postion.setText(""+(old+1));
        tv_number.setText(""+media.size());
        // Sized to the media count, so every image starts at 0 percent.
        positions = new int[media.size()];
        image_title.setText(data.getTitle());
        imagesContext.setText(data.getMedia().get(old).getDesc());
        int number = data.getCommentcount();
        if(number == 0){
            // A zero count hides the badge with INVISIBLE, which keeps its space in the layout.
            tv_comment_number.setVisibility(View.INVISIBLE);
        }else{
            tv_comment_number.setVisibility(View.VISIBLE);
            tv_comment_number.setText(""+number);
        }
        firstCommentPop.setnumber(number);
        if(data.getIszan()== 0){
            image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan_white));
        }else{
            image_zan.setImageDrawable(getResources().getDrawable(R.drawable.icon_zan_red));
        }


        // Allocated before the adapter is attached so instantiateItem has a slot to fill for each
        // page it creates.
        vPhotoViews = new PhotoViewAttacher[media.size()];


        adapter = new ImagesDetailsPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // The message carries old before old is reassigned, so moving from page 2 to page
                // 3 queues an update for page 2.
                Message message = handler.obtainMessage();
                message.what = UPDATE;
                message.obj = old;
                handler.sendMessageDelayed(message, 500);

                old = position;

                tv_postion.setText(""+(old+1));
                imagesContext.setText(data.getMedia().get(old).getDesc());
                showPosition = position;
                // The ring jumps to the new page's stored progress rather than waiting for the
                // next callback.
                bar.setProgress(positions[position]);
                // With the SHOW_IMAGE preference on, the ring stays hidden on every page;
                // otherwise it hides only for an image already at 100.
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

        });
    }


    /**
     * Loads the two animations for the top bar and the two for the bottom layout. top_out disables
     * lyBack when it starts and top_in enables it again when it ends, so the back button cannot be
     * tapped while the top bar is hidden or still sliding in.
     */
    private void initAnimation(Context content){
        top_in = AnimationUtils.loadAnimation(content, R.anim.imagesdetails_top_in);
        top_out = AnimationUtils.loadAnimation(content, R.anim.imagesdetails_top_out);

        bottom_in = AnimationUtils.loadAnimation(content, R.anim.imagesdetails_bottom_in);
        bottom_out = AnimationUtils.loadAnimation(content, R.anim.imagesdetails_bottom_out);

        top_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lyBack.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        top_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                lyBack.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * @ClassName PhotoTapListener
     * 图片点击事件
     */
    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        /**
         * Plays the hide animations while the bars are shown and the show animations while they
         * are hidden, then flips isShow to record the new state.
         */
        @Override
        public void onPhotoTap(View view, float x, float y) {
            if (isShow) {
                bootomLayout.startAnimation(bottom_out);
                lyBack.startAnimation(top_out);
            } else {
                bootomLayout.startAnimation(bottom_in);
                lyBack.startAnimation(top_in);
            }
            isShow = !isShow;

        }
    }

    /**
     * Runs when the user returns from another screen such as the image chooser: the first chosen
     * image is shown as a thumbnail, the keyboard is reopened if it was up before, and an open
     * comment popup refreshes its image.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(SnapShotConstant.images != null && SnapShotConstant.images.size() > 0){
            rl_imagepost.setVisibility(View.VISIBLE);
            Glide.with(this).load(SnapShotConstant.images.get(0)).into(image);
            if(!ishide){
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            if(firstCommentPop.isshow()){
                firstCommentPop.updataimage();
            }

        }else{
            // With no chosen images the preview row is hidden, which also covers the list being
            // cleared elsewhere.
            rl_imagepost.setVisibility(View.GONE);
        }

    }

    /**
     * @ClassName ImagesDetailsPagerAdapter
     * @desc viewpager 适配器
     */
    private class ImagesDetailsPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the media field each time it is called, so the page count follows whatever
            // list resultShow stored.
            return media.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * Each page gets a new PhotoView and an asynchronous load, and both listeners capture
         * position so their callbacks update that image's entry in positions.
         */
        @Override
        public Object instantiateItem(View container, final int position) {

            PhotoView photoItemView = new PhotoView(NewImagesActivity.this);
            ImageLoader.getInstance().displayImage(media.get(position).getUrl(), photoItemView, options,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // 当前页显示已记录的进度
                            if (position == showPosition) {
                                bar.setProgress(positions[position]);
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Marks the image as fully loaded, which also stops later progress
                            // callbacks from changing its stored value.
                            positions[position] = 100;
                            if (position == showPosition) {
                                bar.setProgress(positions[position]);
                                bar.setVisibility(View.GONE);
                            }
                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                            // For example, 512 of 2048 bytes gives round(25.0) = 25 percent.
                            int progress = Math.round(100.0f * current / total);
                            // The stored value only rises and never passes 100, so a late, smaller
                            // callback cannot move it backwards.
                            if (positions[position] < 100 && positions[position] < progress) {
                                positions[position] = progress;
                            }
                            // Only the visible page moves the ring, hiding it at 100 and showing
                            // it for any other value.
                            if (position == showPosition) {
                                bar.setProgress(progress);
                                if (progress == 100) {
                                    bar.setVisibility(View.GONE);
                                } else {
                                    bar.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
            photoItemView.setOnPhotoTapListener(new PhotoTapListener());
            // The result is stored so that the UPDATE case in updateUi can call update on this
            // page later.
            vPhotoViews[position] = photoItemView.t();
            ((ViewPager) container).addView(photoItemView, 0);
            return photoItemView;

        }

    }


    /**
     * @param platform 0 为微信，其他为朋友圈
     * @param channel  频道，-1 时使用 url
     * @param aid      文章id
     * @param url      分享地址
     * @param title    标题
     * @param desc     摘要
     * @param img      图片地址
     */
    public void showShareDialog(int platform, int channel, String aid, String url, String title, String desc, String img) {
        //分享地址
        String shareUrl;
        // A channel other than -1 builds the link from SHARE_URL, ignoring the url argument;
        // channel 2 with aid "55" gives SHARE_URL + "channel=2&oid=55".
        if (channel != -1) {
            shareUrl = Constants.SHARE_URL + "channel=" + channel + "&oid=" + aid;
        } else {
            shareUrl = url;
        }
        //分享图片地址
        String iconUrl;
        // An empty or null image falls back to a fixed default icon address.
        if (TextUtils.isEmpty(img)) {
            iconUrl = "https://img.news-cdn.example/share/default_icon.png";
        } else {
            iconUrl = img;
        }
        UMImage thumb = new UMImage(NewImagesActivity.this, iconUrl);

        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(title);//标题
        umWeb.setThumb(thumb);  //缩略图
        // An empty description falls back to the title, so the shared card always carries some
        // summary text.
        if(!TextUtils.isEmpty(desc)){
            umWeb.setDescription(desc);//描述
        }else{
            umWeb.setDescription(title);//描述
        }

        // Platform 0 shares to a WeChat chat; any other value shares to WeChat Moments.
        if (platform == 0) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(umWeb)
                    .setCallback(umShareListener).share();
        } else {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(umWeb)
                    .setCallback(umShareListener).share();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same goHome path as the on-screen back button.
        goHome();
    }

}
