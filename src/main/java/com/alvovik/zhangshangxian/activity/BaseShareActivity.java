package com.alvovik.zhangshangxian.activity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.CommentcountBean;
import com.alvovik.zhangshangxian.bean.ImageData;
import com.alvovik.zhangshangxian.bean.IsfavorBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.receiver.JpReceiver;
import com.alvovik.zhangshangxian.utils.AppInfoUtil;
import com.alvovik.zhangshangxian.utils.CRequest;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.alvovik.zhangshangxian.utils.ImageDetailUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.alvovik.zhangshangxian.widget.X5WebView;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the views: the collect ImageView, comment layouts and text views are passed
 * into each result method rather than stored here, so the same logic serves several screen
 * layouts.
 */
public class BaseShareActivity extends BaseActivity{
    /**
     * Social-share controller obtained once per activity instance under the given service
     * descriptor.
     */
    protected UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    private static final String TAG = "BaseShareActivity";
    private Dialog bingdingDialog;
    protected ShareUtil shareUtil = null;
    /**
     * Current favorite state; set from the launch extra, then overwritten by resultIsfavor and
     * resultimageIsfavor, and cleared by the delete-favor results; delfavor does nothing unless it
     * is true.
     */
    protected boolean isCollect = false;//是否收藏

    /**
     * Launch flags read from the Intent; isB is set only when id and catid both arrive as
     * parseable strings, and goHome checks all three.
     */
    private boolean isN = false;
    private boolean isB = false;
    private boolean isA = false;
    /**
     * Chooses the forum API (postisfavor, postfavor) over the news API (isfavor, addfavor,
     * delfavor) throughout the class.
     */
    private boolean isBBS = false; // 是否是论坛的帖子
    /**
     * -1 means unknown; most network calls in onCreate are skipped while id or catid is still -1.
     */
    protected int id = -1;
    protected int catid = -1;
    protected String content;
    protected String thumb;
    protected String title;
    protected String share;
    protected int totalPage; // 论坛回帖总页数

    protected final int SHOW_KEYBOARD = 100;
    protected final int POST_COMMENT = 101;
    protected final int LOAD_IMAGE = 102;
    /**
     * Posted by saveBitmap once a downloaded image is on disk; updateUi matches it and inserts the
     * image into the page.
     */
    protected final int SAVE_IMAGE_OK = 103;

    private WebView webView;
    private X5WebView x5webview;
    /**
     * Created lazily on the first loadImage call; its generate method turns an image URL into a
     * file name made from the URL's hash code, placed inside ImageLoader's disk-cache directory.
     */
    private HashCodeFileNameGenerator generator;
    private List<ImageData> images;
    /**
     * Only the non-GIF images, in the same order; this is the list the full-screen viewer gets, so
     * a page index has to be remapped into it before the viewer opens.
     */
    private List<ImageData> normalImages;
    protected boolean isDelete = false;
    /**
     * Shared by all the comment-count methods: the result* methods set it from the server and the
     * set* methods add one after a local post.
     */
    protected int commentcount = 0;
    String jsonImageSize = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each flag defaults to false when the extra is absent, so a plain launch leaves goHome to
        // just finish.
        isN = getIntent().getBooleanExtra("isN",false);
        isA = getIntent().getBooleanExtra("isA",false);
        isBBS = getIntent().getBooleanExtra("isBBS", false);
        isCollect = getIntent().getBooleanExtra("collect",false);
        // id and catid may arrive as String extras or as int extras; the string form is tried
        // first.
        String tempid1= getIntent().getStringExtra("id");
        String tempcatid1= getIntent().getStringExtra("catid");
        // Example: id "12" and catid "3" give id=12 and catid=3. If catid is null, Integer.valueOf
        // throws NumberFormatException after id has already been set, so catid stays -1 and the
        // int-extra fallback below runs.
        if(!TextUtils.isEmpty(tempid1)){
            try{
                id = Integer.valueOf(tempid1);
                catid = Integer.valueOf(tempcatid1);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        // Fallback to int extras. When the keys actually hold Strings, getIntExtra returns the -1
        // default, so both values end up -1.
        if(id == -1||catid ==-1){
            id = getIntent().getIntExtra("id",-1);
            catid = getIntent().getIntExtra("catid",-1);
        }else{
            // Reaching here means both ids came from strings, so isB is set and a string "isBBS"
            // extra ("1" means true) replaces the boolean one read above.
            isB = true;
            // getStringExtra on a key stored as a boolean yields null, so the boolean value read
            // earlier is kept.
            String isBBSNo = getIntent().getStringExtra("isBBS");
            if(!TextUtils.isEmpty(isBBSNo)){
                isBBS = isBBSNo.equals("1") ? true : false;
            }
        }
        // Forum posts take their share title, text, thumbnail and reply page count from the
        // Intent; totalPage defaults to 1.
        if(isBBS){
            title = getIntent().getStringExtra("title");
            share = getIntent().getStringExtra("share");
            thumb = getIntent().getStringExtra("thumb");
            totalPage = getIntent().getIntExtra("totalPage", 1);
            // Favorite state is only asked for when logged in; the reply arrives through handler
            // and the subclass hands it to resultIsfavor.
            if(id != -1) {
                if(LoginInfoUtil.isLogin()) {
                    TouTiaoApplication.getTtApi().postisfavor(id, TouTiaoApplication.getUser_2().getUserid(),handler);
                }
            }
        }else {
            if (id != -1) {
                if(LoginInfoUtil.isLogin()) {
                    TouTiaoApplication.getTtApi().isfavor(TouTiaoApplication.getUser_2().getUserid(), TouTiaoApplication.getUser_2().getToken(), id, handler);
                }
            }
            // The comment count and the hit statistics both need id and catid; the count reply
            // goes to handler, while the hit call gets no handler.
            if(id != -1&&catid != -1){
                TouTiaoApplication.getTtApi().commentcount(TouTiaoApplication.getUser_2().getUserid(),id,catid,handler);
                TouTiaoApplication.getTtApi().statisthits(id,catid,AppInfoUtil.getVersionName(this));
            }
        }
        // Called with the key "catid-id", e.g. "3-12"; this runs even when either value is -1.
        JpReceiver.cancle(catid+"-"+id);
        // ShareUtil is created once per activity and then given this item's id and catid.
        if(shareUtil == null) {
            shareUtil = new ShareUtil();
        }
        shareUtil.instance(this, id ,catid);
    }

    @Override
    void initViews() {

    }

    @Override
    void updateUi(Message msg) {
        // Message codes handled here: SAVE_IMAGE_OK comes from saveBitmap with the image index in
        // arg1 and the file path in obj; 20485 and 20486 come from the JavaScript bridge's
        // openLoading and closeLoading.
        if(msg.what == SAVE_IMAGE_OK){
            int index = msg.arg1;
            String path = (String) msg.obj;
            webviewLoadImage(path ,index);
        }
        // The loading dialog is opened and closed from here, not from the bridge methods directly,
        // so the work runs where handler delivers rather than on the thread that called into the
        // bridge.
        if(msg.what==20485){
            showLoading((String) msg.obj);
        }
        if(msg.what==20486){
            dismissLoading();
        }
    }


    private void webviewLoadImage(String path, int index) {
        try{
            // Only the platform loadImage sets webView, so a null webView selects the X5 view
            // stored by the other loadImage overload.
            if(webView==null){
                x5webview.loadUrl("javascript:insert_img(" + index + ",'" + "file://" + path + "')");
            }else{
                webView.loadUrl("javascript:insert_img(" + index + ",'" + "file://" + path + "')");
            }

        }catch (Exception e){
            Log.e(TAG, "webviewLoadImage: "+e.toString() );
        }
    }

    /**
     * Runs the page's close_banner JavaScript function in the given view.
     */
    public void closemess(WebView webView) {
        webView.loadUrl("javascript:close_banner()");
    }

    /**
     * Applies an isfavor reply: a null bean, a non-OK error or null data leave isCollect and the
     * icon untouched. A null collect view still updates isCollect.
     */
    protected void resultIsfavor(IsfavorBean bean,ImageView collect ,boolean fromCache){
        if(bean ==null){
            return;
        }
        // Only TtException.OK replies change state; other error codes are ignored without a
        // message.
        if(bean.getError() ==TtException.OK){
            if(bean.getData() ==null){
                return;
            }
            if(bean.getData().isIsfavor()){
                isCollect = true;
                if(collect!=null)
                    collect.setBackgroundResource(R.drawable.icon_new_store);
            }else{
                isCollect = false;
                if(collect!=null){
                    if(fromCache){
                        collect.setBackgroundResource(R.drawable.icon_new_store_default);
                    }else{
                        collect.setBackgroundResource(R.drawable.icon_new_store_default);
                    }

                }

            }

        }
    }
    /**
     * Same as resultIsfavor, but when not favored the icon is icon_image_store_light.
     */
    protected void resultimageIsfavor(IsfavorBean bean,ImageView collect ,boolean fromCache){
        if(bean ==null){
            return;
        }
        if(bean.getError() ==TtException.OK){
            if(bean.getData() ==null){
                return;
            }
            if(bean.getData().isIsfavor()){
                isCollect = true;
                if(collect!=null)
                    collect.setBackgroundResource(R.drawable.icon_new_store);
            }else{
                isCollect=false;
                if(collect!=null){
                    if(fromCache){
                        collect.setBackgroundResource(R.drawable.icon_image_store_light);
                    }else{
                        collect.setBackgroundResource(R.drawable.icon_image_store_light);
                    }

                }

            }

        }
    }
    /**
     * Sets commentcount from the reply. The layout becomes visible either way, and the label shows
     * the count followed by 跟贴, e.g. 7 gives "7跟贴" and 0 gives "0跟贴".
     */
    protected void resultcommentcount(CommentcountBean bean,View commentlayout,TextView commentText){
        if(bean ==null){
            return;
        }
        if(bean.getData() ==null){
            return;
        }
        commentcount = bean.getData().getCount();
        if(commentcount>0){
            commentlayout.setVisibility(View.VISIBLE);
            commentText.setText(commentcount+"跟贴");
        }else{
            commentlayout.setVisibility(View.VISIBLE);
            commentText.setText("0跟贴");
        }
    }
    /**
     * Variant with a separate count badge: with count 7 the badge reads "7" and the label "7跟贴";
     * with 0 both the badge and the label are hidden, while the layout itself stays visible.
     */
    protected void resultcommentcount(CommentcountBean bean,View commentlayout,TextView commentText,TextView commentcountview){
        if(bean ==null){
            return;
        }
        if(bean.getData() ==null){
            return;
        }
        commentcount = bean.getData().getCount();
        commentlayout.setVisibility(View.VISIBLE);
        commentText.setVisibility(View.VISIBLE);
        if(commentcount>0){
            commentcountview.setVisibility(View.VISIBLE);
            commentcountview.setText(""+commentcount);
            commentText.setVisibility(View.VISIBLE);
            commentText.setText(commentcount+"跟贴");
        }else{
            commentText.setVisibility(View.GONE);
            commentcountview.setVisibility(View.GONE);
        }
    }

    /**
     * Badge-only variant: shows the number when it is positive and hides the badge when it is
     * zero.
     */
    protected void resultnewcommentcount(CommentcountBean bean,TextView commentcountview){
        if(bean ==null){
            return;
        }
        if(bean.getData() ==null){
            return;
        }
        commentcount = bean.getData().getCount();
        if(commentcount>0){
            commentcountview.setVisibility(View.VISIBLE);
            commentcountview.setText(""+commentcount);
        }else{
            commentcountview.setVisibility(View.GONE);
        }
    }

    /**
     * Called after a successful local post to bump the shown count without refetching: 4 becomes 5
     * and shows "5跟贴".
     */
    protected void setcommentcount(View commentlayout,TextView commentText){
        ++commentcount;
        if(commentcount>0){
            commentlayout.setVisibility(View.VISIBLE);
            commentText.setText(commentcount+"跟贴");
        }
    }

    /**
     * Same bump as above, also updating and showing the number badge.
     */
    protected void setcommentcount(View commentlayout,TextView commentText,TextView commentcountview){
        ++commentcount;
        if(commentcount>0){
            commentlayout.setVisibility(View.VISIBLE);
            commentcountview.setVisibility(View.VISIBLE);
            commentText.setText(commentcount+"跟贴");
            commentcountview.setText(""+commentcount);
        }
    }

    /**
     * Badge-only bump; a badge hidden at zero becomes visible with "1" after the first post.
     */
    protected void setnewcommentcount(TextView commentcountview){
        ++commentcount;
        if(commentcount>0){
            commentcountview.setVisibility(View.VISIBLE);
            commentcountview.setText(""+commentcount);
        }
    }

    /**
     * Handles the delete-favor reply. On a null bean or any non-OK code it shows the failure
     * toast, and a TOKEN error also opens login. On success it clears isCollect and resets the
     * icon.
     */
    protected void resultdelfavor(BaseBean bean,ImageView collect ,boolean fromCache){
        dismissLoading();
        if(bean ==null||bean.getError() !=TtException.OK){
            toastMessage("取消收藏失败");
            // The null check is repeated here because the failure branch is also reached when bean
            // is null.
            if(bean != null && bean.getError() == TtException.TOKEN){
                LoginInfoUtil.toLogin(this, null);
            }
            return;
        }
        // buildErrorMsg is given OK here, with the success text as the last argument.
        toastMessage(TtException.buildErrorMsg(bean.getError(),bean.getErrmsg(),"取消收藏成功"));
        isCollect = false;
        if(collect!=null){
            if(fromCache){
                collect.setBackgroundResource(R.drawable.icon_new_store_default);
            }else{
                collect.setBackgroundResource(R.drawable.icon_new_store_default);
            }

        }
        if(bean.getError() == TtException.TOKEN){
            LoginInfoUtil.toLogin(this, null);
        }
    }
    /**
     * Image-screen version of resultdelfavor: it resets to icon_image_store_light and does not
     * open login when the failure is a TOKEN error.
     */
    protected void resultimagedelfavor(BaseBean bean,ImageView collect ,boolean fromCache){
        dismissLoading();
        if(bean ==null||bean.getError() !=TtException.OK){
            toastMessage("取消收藏失败");
            return;
        }
        toastMessage(TtException.buildErrorMsg(bean.getError(),bean.getErrmsg(),"取消收藏成功"));
        isCollect = false;
        if(collect!=null){
            if(fromCache){
                collect.setBackgroundResource(R.drawable.icon_image_store_light);
            }else{
                collect.setBackgroundResource(R.drawable.icon_image_store_light);
            }

        }
        if(bean.getError() == TtException.TOKEN){
            LoginInfoUtil.toLogin(this, null);
        }
    }

    /**
     * Needs login; otherwise it prompts and returns. The comment text comes from the content
     * field, which the caller must set before calling. The reply arrives through handler.
     */
    protected void comment(int id,int catid) {
        //判断是否登录
        if(!LoginInfoUtil.isLogin()){
            toastMessage("请登录");
            LoginInfoUtil.login(this);
            return;
        }
        showLoading("正在提交评论");
        // The loading dialog shown above stays up until the subclass's reply handling or onPause
        // dismisses it.
        TouTiaoApplication.getTtApi().post_comment(TouTiaoApplication.getUser_2().getUserid(), TouTiaoApplication.getUser_2().getToken(), content, id, catid, 0, handler);
    }

    /**
     * Does nothing unless isCollect is true. Forum items use postfavor with 2, and other items use
     * delfavor with the user's token.
     */
    protected void delfavor(int objectid) {
        if(isCollect) {
            showLoading("正在取消收藏");
            // Same postfavor call addfavor makes for forum items, but with 2 in place of 1.
            if(isBBS) {
                TouTiaoApplication.getTtApi().postfavor(objectid, TouTiaoApplication.getUser_2().getUserid(),2,handler);
            } else {
                TouTiaoApplication.getTtApi().delfavor(TouTiaoApplication.getUser_2().getUserid(), TouTiaoApplication.getUser_2().getToken(), objectid, handler);
            }
        }
    }

    /**
     * Needs login. Forum items call postfavor with 1, and other items call addfavor with the JSON
     * body built by data.
     */
    protected void addfavor(int newsid,int catid) {
        //判断是否登录
        if(!LoginInfoUtil.isLogin()){
            toastMessage("请登录");
            LoginInfoUtil.login(this);
            return;
        }
        showLoading("正在收藏");
        if(isBBS) {
            TouTiaoApplication.getTtApi().postfavor(newsid,TouTiaoApplication.getUser_2().getUserid(),1,handler);
        } else {
            TouTiaoApplication.getTtApi().addfavor(TouTiaoApplication.getUser_2().getUserid(), TouTiaoApplication.getUser_2().getToken(), data(newsid,catid), handler);
        }
    }

    /**
     * Builds the one-element JSON array addfavor sends; data(12, 3) gives
     * [{"catid":3,"newsid":12}].
     */
    protected String data(int id,int catid){
        return "[{\"catid\":"+catid+",\"newsid\":"+id+"}]";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to UMShareAPI so share flows started from this screen can
        // finish their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

//    ---------------------------图片烤串------------------------
    protected void loadImage(WebView webView,List<ImageData> images) {
        // A null or empty list returns early and leaves images, webView and normalImages as they
        // were, so later image taps still see the previous state.
        if(images ==null||images.size()==0){
            return;
        }
        this.images = images;
        this.webView = webView;
        if(generator==null){
            generator=new HashCodeFileNameGenerator();
        }
        SharedPreferences sp = TouTiaoApplication.getSp();
        // SHOW_IMAGE defaults to false, so by default needSave is true and every non-GIF image is
        // downloaded and inserted from disk.
        final boolean needSave = !sp.getBoolean(SpConstant.SHOW_IMAGE, false);
        for(int i=0;i<images.size();i++){
            // A URL ending in .gif (e.g. a.gif) goes to the page as its remote URL at once;
            // a.gif?x=1 does not end with .gif and takes the download path.
            if(images.get(i).getAtlasurl().contains(".gif")&&images.get(i).getAtlasurl().endsWith(".gif")){
                webView.loadUrl("javascript:insert_img(" + i + ",'" + images.get(i).getAtlasurl() + "')");
            }else{
                // In this overload normalImages is created on first use and added to, but not
                // cleared here.
                if(normalImages ==null){
                    normalImages =new ArrayList<ImageData>();
                }
                normalImages.add(images.get(i));
                // Target file inside ImageLoader's disk-cache directory, named by the generator
                // from the image URL; saveBitmap writes here and the same path is then handed to
                // the page.
                final String path = ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath()+"/"+generator.generate(images.get(i).getAtlasurl());
                final File file = new File(path);
                final int index = i;
                // With needSave false, nothing is inserted for non-GIF images in this overload.
                if(needSave) {
                    ImageLoader.getInstance().loadImage(images.get(i).getAtlasurl(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                            // Writing the file is moved off this callback to a new thread; index
                            // and path travel with it so the right slot on the page is filled
                            // later.
                            saveBitmap(file, loadedImage, index, path);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                }

            }
        }
    }
    /**
     * Writes the bitmap on a new thread, then posts SAVE_IMAGE_OK with arg1 = index and obj =
     * path. If the write throws, no message is sent and that slot on the page stays unfilled.
     */
    private void saveBitmap(final File file, final Bitmap loadedImage,final int index,final String path) {

        new Thread(){
            @Override
            public void run() {
                try{
                    FileUtil.saveBitmap(file, loadedImage);
                    Message msg = handler.obtainMessage();
                    msg.what = SAVE_IMAGE_OK;
                    msg.arg1 = index;
                    msg.obj = path;
                    handler.sendMessage(msg);
                }catch (Exception e){
                    Log.e(TAG, "run: "+e.toString() );
                }

            }
        }.start();
    }

    protected void aboutNews (WebView webView){
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                // Query parameters are split by CRequest.URLRequest; type, newsid and catid are
                // passed on to goAbout.
                if (url.startsWith("hs://news?")) {
                    Map<String, String> map = CRequest.URLRequest(url);

                    String type = map.get("type");
                    String newid = map.get("newsid");
                    String catid = map.get("catid");
                    goAbout(type, newid, catid);
                    return true;
                }

                if (url.startsWith("hs://vote?")) {
                    Map<String, String> map = CRequest.URLRequest(url);
                    String ac = map.get("ac");
                    vote(ac);
                    return true;
                }

                if (url.startsWith("hs://image?")) {
                    // An image tap before loadImage has stored a list is consumed without action.
                    if (images == null || images.size() == 0) {
                        return true;
                    }
                    int index = 0;
                    Map<String, String> map = CRequest.URLRequest(url);
                    String stringIndex = map.get("index");
                    // The index must be numeric and within images; a non-numeric value makes
                    // Integer.valueOf throw. A missing index just consumes the link.
                    if (!TextUtils.isEmpty(stringIndex)) {
                        index = Integer.valueOf(stringIndex);
                        // GIF taps are consumed without opening the viewer, matching loadImage,
                        // which keeps GIFs out of normalImages.
                        if (images.get(index).getAtlasurl().contains(".gif") && images.get(index).getAtlasurl().endsWith(".gif")) {
                            return true;
                        }
                        Intent intent = new Intent(BaseShareActivity.this, WebViewImageDetailsActivity.class);
                        String urlimage = images.get(index).getAtlasurl();
                        // Maps the page index to a position in normalImages by URL. For images
                        // [a.jpg, b.gif, c.png], tapping index 2 finds c.png at position 1 and
                        // passes old=1. If no URL matches, old stays 0.
                        int old = 0;
                        for (int i = 0; i < normalImages.size(); i++) {
                            if (urlimage.equals(normalImages.get(i).getAtlasurl())) {
                                old = i;
                                break;
                            }
                        }
                        intent.putExtra("old", old);
                        intent.putExtra("imagedata", (Serializable) normalImages);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);


                    }
                    return true;
                }
                // Non-hs URLs are left to the WebView.
                return false;

            }
        });
    }

    private void goAbout(String type,String newid,String catid){
        if(!TextUtils.isEmpty(type)&&!TextUtils.isEmpty(newid)&&TextUtils.isEmpty(catid)){

        }
    }

    /**
     * Needs login and a bound mobile number: without login it redirects, and without a number it
     * shows the binding dialog instead of the vote page.
     */
    private  void vote(String ac){
        if(!LoginInfoUtil.isLogin()){
            toastMessage("请登录");
            LoginInfoUtil.toLogin(this, null);
            return;
        }

        // The mobile number is checked on the stored user object; an empty one stops the flow at
        // showOkDialog.
        if(TextUtils.isEmpty(TouTiaoApplication.getUser_2().getMobile())){
            showOkDialog();
            return;
        }

        // ac must be a numeric string; null or non-numeric input throws NumberFormatException. The
        // vote page also gets this activity's id and catid.
        int acInt = Integer.valueOf(ac);
        Intent intent = new Intent(BaseShareActivity.this,VotepageActivity.class);
        intent.putExtra("ac",acInt);
        intent.putExtra("id",id);
        intent.putExtra("catid",catid);
        startActivity(intent);

    }


    /**
     * Screens launched with isN, isB or isA bring TabActivity to the front before finishing;
     * otherwise they only finish.
     */
    protected void goHome() {
        if(isN||isB||isA){
            Intent intent = new Intent(this,TabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }else{
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always routed through goHome and reported as handled, so the default back
        // behavior does not run.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            goHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public class JavascriptInterface
    {
        private Context context;
        public JavascriptInterface(Context context)
        {
            this.context = context;
        }
        /**
         * Lets the page close this activity.
         */
        @android.webkit.JavascriptInterface
        public void finish() {
            BaseShareActivity.this.finish();
        }
        //获取手机唯一标识符
        @android.webkit.JavascriptInterface
        public String getUuid() {
            // The getters catch every exception and return null, so the page gets null rather than
            // an error, for example when there is no user object.
            try{
                String uuid = ScreenUtil.getDeviceId(context)[0];
                return uuid;
            }catch (Exception e ){
                return null;
            }
        }
        //获取用户的userid
        @android.webkit.JavascriptInterface
        public String getUserid() {
            try{
                String userid = TouTiaoApplication.getUser_2().getUid();
                return userid;
            }catch (Exception e ){
                return null;
            }
        }

        //获取用户的手机号码
        @android.webkit.JavascriptInterface
        public String getPhone() {
            try{
                return  TouTiaoApplication.getUser_2().getMobile();
            }catch (Exception e ){
                return null;
            }
        }
        //获取系统信息
        @android.webkit.JavascriptInterface
        public String getOs() {
            try{
                return "Android-"+Build.VERSION.SDK_INT;
            }catch (Exception e ){
                return null;
            }
        }

        //获取版本号
        @android.webkit.JavascriptInterface
        public String getVersion() {
            try{
                return  AppInfoUtil.getVersionName(context);
            }catch (Exception e ){
                return null;
            }
        }

        //弹出消息
        @android.webkit.JavascriptInterface
        public void toast(String str) {
            toastMessage(str);
        }
        //打开loading
        @android.webkit.JavascriptInterface
        public void openLoading(String str) {
            // Loading dialogs are driven through handler with codes 20485 (show, with the text)
            // and 20486 (dismiss), which updateUi matches.
            Message msg = handler.obtainMessage();
            msg.obj = str;
            msg.what= 20485;
            handler.sendMessage(msg);

        }
        //设置loading
        @android.webkit.JavascriptInterface
        public void setLoading(String str) {
            toastMessage(str);
        }
        //关闭loading
        @android.webkit.JavascriptInterface
        public void closeLoading() {
            // Pairs with openLoading; updateUi dismisses the dialog on this code.
            handler.sendEmptyMessage(20486);
        }

        //查看大图
        @android.webkit.JavascriptInterface
        public void showImageDetails(String[] urls, int index) {
            Intent intent = new Intent(context,WebViewImageDetailsActivity.class);
            intent.putExtra("old", index);
            intent.putExtra("imagedata", ImageDetailUtil.img2ImageData(urls));
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
        @android.webkit.JavascriptInterface
        public void showUser(String str) {
        }
        //是否是app内部
        @android.webkit.JavascriptInterface
        public boolean getIsAPP() {
            // Always true, so page scripts can tell they are running inside the app.
            return true;
        }
        /**
         * 活动声明
         * @param str
         */
        @android.webkit.JavascriptInterface
        public void apply(final String str) {
            // Needs login. The apply screen gets the page's actmid plus this activity's id and
            // catid, and is started with request code 0, so its result comes back through
            // onActivityResult.
            if(!LoginInfoUtil.isLogin()){
                toastMessage("请登录");
                LoginInfoUtil.login(context);
                return;
            }
            Intent intent = new Intent(context,BBSApplyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("actmid", str);
            bundle.putInt("newsid",id);
            bundle.putInt("catid",catid);
            intent.putExtras(bundle);
            startActivityForResult(intent,0);
        }
        @android.webkit.JavascriptInterface
        public void openhref(String url) {
            // Opens the given URL in LoadAdPicActivity, reordered to the front if an instance
            // already exists.
            Intent intent = new Intent(context, LoadAdPicActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("url",url);
            startActivity(intent);
        }
    }
    /**
     * The dialog is built on the first call and reused afterwards. Cancel only dismisses it; the
     * other button dismisses it and opens EditPhoneActivity with an info extra.
     */
    private void showOkDialog() {

        // 进入报名界面检测手机号是否绑定

        if (bingdingDialog == null) {
            bingdingDialog = new Dialog(this, R.style.okdialog);
            bingdingDialog.setContentView(R.layout.dialog_ok_cancle);
            final Button dialogCanncleBtn = (Button) bingdingDialog
                    .findViewById(R.id.dl_ok_canclebutton);
            final Button dialogOkBtn = (Button) bingdingDialog
                    .findViewById(R.id.dl_ok_okbutton);
            // 提示 内容
            ((TextView) bingdingDialog
                    .findViewById(R.id.dl_ok_ok))
                    .setText("报名需要绑定手机号");
            // 取消 按钮
            dialogCanncleBtn.setText("取消");
            dialogOkBtn.setText("去绑定");



            // 取消
            dialogCanncleBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(bingdingDialog!=null){
                        bingdingDialog.dismiss();
                    }

                }
            });
            // 确定
            dialogOkBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(bingdingDialog!=null){
                        bingdingDialog.dismiss();
                    }
                    Intent intent = new Intent(BaseShareActivity.this,EditPhoneActivity.class);
                    intent.putExtra("info","绑定成功");
                    startActivity(intent);

                }
            });

            WindowManager.LayoutParams layoutParams = bingdingDialog
                    .getWindow().getAttributes();
            // Width is three quarters of the screen width, e.g. 1080 px gives 810 px.
            layoutParams.width = (int) (0.75 * ScreenUtil
                    .getScreenWidth(BaseShareActivity.this));
            bingdingDialog.getWindow().setAttributes(layoutParams);
            bingdingDialog.getWindow().setGravity(Gravity.CENTER);
            bingdingDialog.getWindow().setWindowAnimations(R.style.dialog_ok_anim_style);
        }
        // Shown on every call, including reuse of the dialog built on an earlier call.
        bingdingDialog.show();
    }

    @Override
    protected void onPause() {
        // Dismissing here and in onDestroy keeps a loading dialog from staying up once the
        // activity leaves the foreground or goes away.
        dismissLoading();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }

    protected void setJavascript(WebView webView){
        // Both overloads register a new bridge object under the same name, androidjsinterface,
        // which page scripts must use.
        webView.addJavascriptInterface(new JavascriptInterface(this), "androidjsinterface");
    }

    protected void setJavascript(X5WebView  webView){
        webView.addJavascriptInterface(new JavascriptInterface(this), "androidjsinterface");
    }


    /**
     * X5 version of the link handling. Unlike the platform version, every URL is consumed here,
     * and non-hs URLs open in LoadAdPicActivity, so the X5 view never navigates on its own.
     */
    public void aboutNews(X5WebView  x5webview){
        x5webview.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: "+url);
                if(url.startsWith("hs://news?")){
                    Map<String, String> map = CRequest.URLRequest(url);

                    String type = map.get("type");
                    String newid = map.get("newsid");
                    String catid = map.get("catid");
                    goAbout(type,newid,catid);
                    return  true;
                }

                if(url.startsWith("hs://vote?")){
                    Map<String, String> map = CRequest.URLRequest(url);
                    String ac = map.get("ac");
                    vote(ac);
                    return  true;
                }
                // Same index remapping as the platform version; the index must be numeric and
                // within images.
                if(url.startsWith("hs://image?")){
                    if (images==null||images.size()==0){
                        return true;
                    }
                    int index = 0;
                    Map<String, String> map = CRequest.URLRequest(url);
                    String stringIndex = map.get("index");
                    if(!TextUtils.isEmpty(stringIndex)){
                        index = Integer.valueOf(stringIndex);
                        if(images.get(index).getAtlasurl().contains(".gif")&&images.get(index).getAtlasurl().endsWith(".gif")){
                            return  true;
                        }
                        Intent intent = new Intent(BaseShareActivity.this,WebViewImageDetailsActivity.class);
                        String urlimage = images.get(index).getAtlasurl();
                        int old = 0;
                        for (int i=0;i<normalImages.size();i++){
                            if(urlimage.equals(normalImages.get(i).getAtlasurl())){
                                old = i;
                                break;
                            }
                        }
                        intent.putExtra("old",old);
                        intent.putExtra("imagedata", (Serializable) normalImages);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);


                    }
                    return  true;
                }
                // Any URL that is not an hs link is passed to LoadAdPicActivity.
                Intent intent = new Intent(BaseShareActivity.this, LoadAdPicActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }
        });
        // Page alerts are confirmed at once and reported as handled, so no alert dialog appears;
        // progress values are only logged.
        x5webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(com.tencent.smtt.sdk.WebView webView, String s, String s1, JsResult jsResult) {
                jsResult.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                super.onProgressChanged(webView, i);
                Log.e(TAG, "onProgressChanged: "+i);
            }
        });

    }

    ////x5
    protected void loadImage(X5WebView x5webview, List<ImageData> images) {
        // X5 image loading: normalImages is rebuilt from scratch on each call, and every image,
        // GIF or not, is inserted into the page by its remote URL right away.
        if(images ==null||images.size()==0){
            return;
        }
        this.images = images;
        this.x5webview =x5webview;
        if(generator==null){
            generator=new HashCodeFileNameGenerator();
        }
        SharedPreferences sp = TouTiaoApplication.getSp();
        boolean needSave = !sp.getBoolean(SpConstant.SHOW_IMAGE, false);
        // Clearing keeps normalImages in step with this call's images, so the index remapping in
        // shouldOverrideUrlLoading uses the current list.
        if(normalImages ==null){
            normalImages =new ArrayList<ImageData>();
        }else{
            normalImages.clear();
        }
        for(int i=0;i<images.size();i++){
            if(images.get(i).getAtlasurl().contains(".gif")&&images.get(i).getAtlasurl().endsWith(".gif")){
                x5webview.loadUrl("javascript:insert_img(" + i + ",'" + images.get(i).getAtlasurl() + "')");
            }else{

                normalImages.add(images.get(i));
                String path = ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath()+"/"+generator.generate(images.get(i).getAtlasurl());
                final File file = new File(path);
                // Non-GIF images are also inserted by remote URL here, so the X5 page does not
                // wait for a download.
                this.x5webview.loadUrl("javascript:insert_img(" + i + ",'" + images.get(i).getAtlasurl() + "')");
                if(needSave) {
                    // The download runs when needSave is true, but its completion callback does
                    // not write the file or post SAVE_IMAGE_OK.
                    ImageLoader.getInstance().loadImage(images.get(i).getAtlasurl(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                }

            }
        }
    }

    /**
     * Uses INVISIBLE, so the layout keeps its space; visibleCommentLayout reverses it. Both ignore
     * a null view.
     */
    protected void goneCommentLayout(View commentlayout) {
        if(commentlayout !=null){
            commentlayout.setVisibility(View.INVISIBLE);
        }
    }
    protected void visibleCommentLayout(View commentlayout) {
        if(commentlayout !=null){
            commentlayout.setVisibility(View.VISIBLE);
        }
    }
}
