package com.alvovik.zhangshangxian.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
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
import com.alvovik.zhangshangxian.utils.LogUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseShareFragmentActivity extends BaseFragmentActivity{

	
	/**
	 * Created lazily in onCreate and bound there to this item's id and catid; getShareUtil exposes
	 * it.
	 */
	protected ShareUtil shareUtil = null;
	/**
	 * Seeded from the "collect" extra and then overwritten by resultIsfavor and resultdelfavor;
	 * delfavor does nothing while this is false.
	 */
	protected boolean isCollect = false;
	private Dialog bingdingDialog;
	/**
	 * isN makes goHome (and therefore the back key) bring TabActivity forward before finishing;
	 * isB switches favorite calls to postisfavor/postfavor instead of isfavor/addfavor/delfavor.
	 */
	private boolean isN=false,isB=false;
	/**
	 * -1 means the extra was absent; each server lookup in onCreate is skipped when a value it
	 * needs is -1.
	 */
	protected int id=-1,catid=-1;
	
	private List<ImageData> images;
	/**
	 * Only the non-.gif images, in page order; this list is what the image viewer receives, and it
	 * stays null if every image is a .gif.
	 */
	private List<ImageData> normalImages;
	/**
	 * Remembered by loadImage so a later SAVE_IMAGE_OK message can inject the saved file into the
	 * same page.
	 */
	private WebView webView;
	/**
	 * File names must match the image loader's disk cache naming, otherwise the computed path
	 * would never point at an already cached file.
	 */
	private HashCodeFileNameGenerator generator;
	
	//content 提交评论的内容
	protected String content;
	//share
	protected int totalPage;
	protected String title;
	protected String thumb; 
	
	/**
	 * Message codes handled in updateUi; SAVE_IMAGE_OK carries the image index in arg1 and the
	 * local file path in obj.
	 */
	final protected int SHOW_KEYBOARD = 100;
	final protected int POST_COMMENT = 101;
	final protected int LOAD_IMAGE = 102;
	final protected int SAVE_IMAGE_OK = 103;
	
	@Override
	void initViews() {
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isN=this.getIntent().getBooleanExtra("isN", false);
		isB=this.getIntent().getBooleanExtra("isB", false);
		isCollect = this.getIntent().getBooleanExtra("collect", false);
		id=this.getIntent().getIntExtra("id", -1);
		catid=this.getIntent().getIntExtra("catid", -1);
		
		if(isB){
			title = this.getIntent().getStringExtra("title");
			thumb = this.getIntent().getStringExtra("thumb"); 
			totalPage = this.getIntent().getIntExtra("totalPage", 1);
		}
		
		if(isB){
			// In isB mode only the favorite state is fetched; the comment count and hit statistics
			// are not requested.
			if(id!=-1&&LoginInfoUtil.isLogin()){
				TouTiaoApplication.getTtApi().postisfavor(id, TouTiaoApplication.getUser_2().getUserid(), handler);
			}
		}else{
			if(id!=-1&&LoginInfoUtil.isLogin()){
				TouTiaoApplication.getTtApi().isfavor(TouTiaoApplication.getUser_2().getUserid(), TouTiaoApplication.getUser_2().getToken(), id, handler);
			}
			
			if(id!=-1&&catid!=-1){
				TouTiaoApplication.getTtApi().commentcount(TouTiaoApplication.getUser_2().getUserid(), id, catid, handler);
				TouTiaoApplication.getTtApi().statisthits(id, catid, AppInfoUtil.getVersionName(this));
			}
		}
		// Key is "catid-id", e.g. catid 26 and id 27 give "26-27"; with neither extra present it
		// becomes "-1--1".
		JpReceiver.cancle(catid+"-"+id);
		
		
		if(shareUtil==null){
			shareUtil = new ShareUtil();
		}
		// Runs on every onCreate, so the share helper is always bound to the current id and catid.
		shareUtil.instance(this, id, catid);
		
		
		
	}
	
	
	
	
	

	
	@Override
	void updateUi(Message msg) {
		
		// Sent by saveBitmap's worker thread once the file is written, so the injection runs on
		// the handler's thread.
		if(msg.what==SAVE_IMAGE_OK){
			int index = msg.arg1;
			String path = (String) msg.obj;
			webviewLoadImage(path, index);
		}
		
		// show loading requested from the web page
		if (msg.what == 20485) {
			// 20485 and 20486 are posted by openLoading and closeLoading in the JavaScript bridge
			// below.
			showLoading((String) msg.obj);
		}

		// hide loading requested from the web page
		if (msg.what == 20486) {
			dismissLoading();
		}
	}
	
	private void webviewLoadImage(String path,int index){
		try {
			webView.loadUrl("javascript:insert_img("+index+",'file://" + path + "')");
		} catch (Exception e) {
			LogUtil.i("webviewLoadImage", e.toString());
		}
	}

	
	protected void resultIsfavor(IsfavorBean isfavor,ImageView image,boolean isImage){
		// isCollect changes only on an OK response with data; any other response leaves the state
		// and the icon as they were.
		if(isfavor!=null&&isfavor.getError()==TtException.OK){
			if(isfavor.getData()!=null){
				if(isfavor.getData().isIsfavor()){
					isCollect = true;
					if(image!=null)
					image.setBackgroundResource(R.drawable.comment_collect_yes);
				}else{
					isCollect = false;
					// This null check guards the whole if/else below; isImage picks the selector
					// drawable used on image screens.
					if(image!=null)
					if(isImage){
						image.setBackgroundResource(R.drawable.image_comment_collect_selector_bg);
					}else{
						image.setBackgroundResource(R.drawable.comment_collect_selector_bg);
					}
				}
			}
		}
	}
	
	protected int commentcount = 0;
	protected void resultcommentcount(CommentcountBean commentcount,View commentcountLayout,TextView commentcountText){
		// A null bean or null data returns without touching commentcount or the views.
		if(commentcount==null){
			return;
		}
		if(commentcount.getData()==null){
			return;
		}
		this.commentcount = commentcount.getData().getCount();
		// A count of zero leaves the layout's visibility unchanged, e.g. a count of 5 shows "5评论".
		if(this.commentcount>0){
			commentcountLayout.setVisibility(View.VISIBLE);
			commentcountText.setText(this.commentcount+"评论");
		}
		return;
	}
	
	protected void setcommentcount(View commentcountLayout,TextView commentcountText){
		// Bumps the local count by one instead of reloading it, e.g. 0 becomes 1 and the layout
		// appears with "1评论".
		commentcount++;
		if(commentcount>0){
			commentcountLayout.setVisibility(View.VISIBLE);
			commentcountText.setText(commentcount+"评论");
		}
		return;
	}

	protected void resultdelfavor(BaseBean baseBean,ImageView image,boolean isImage){
		// The loading dialog is closed first on both success and failure.
		dismissLoading();
		if(baseBean!=null&&baseBean.getError()==TtException.OK){
			toastMessage(TtException.buildErrorMsg(baseBean.getError(), baseBean.getErrmsg(), "取消收藏成功"));
			isCollect = false;
			if(image!=null){
				if(isImage){
					image.setBackgroundResource(R.drawable.image_comment_collect_selector_bg);
				}else{
					image.setBackgroundResource(R.drawable.comment_collect_selector_bg);
				}
			}
		}else{
			toastMessage("取消收藏失败");
			// A TOKEN error means the session is no longer valid, so the user is also sent to log
			// in.
			if(baseBean!=null&&baseBean.getError()==TtException.TOKEN){
				LoginInfoUtil.toLogin(this, null);
			}
		}
	}
	
	protected void goneCommentLayout(View commentLayout){
		if(commentLayout!=null){
			commentLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	
	/**
	 * 提交评论
	 * @param id
	 * @param catid
	 */
	protected void comment(int id,int catid){
		
		// Posts the content field, which must already be set; the reply arrives through the
		// handler.
		if(!LoginInfoUtil.isLogin()){
			toastMessage("请登录");
			LoginInfoUtil.login(this);
			return ;
		}
		showLoading("正在提交评论");
		TouTiaoApplication.getTtApi().post_comment(TouTiaoApplication.getUser_2().getUserid(), 
				TouTiaoApplication.getUser_2().getToken(), content, id, catid, 
				0, 
				handler);
		
	}
	
	
	protected void delfavor(int newsid){
		// Does nothing unless the item is currently a favorite, so no loading dialog appears in
		// that case.
		if(isCollect){
			showLoading("正在取消收藏");
			if(isB){
				// 2: remove from favorites
				TouTiaoApplication.getTtApi().postfavor(newsid, TouTiaoApplication.getUser_2().getUserid(), 
						2, 
						handler);
			}else{
				TouTiaoApplication.getTtApi().delfavor(TouTiaoApplication.getUser_2().getUserid(), TouTiaoApplication.getUser_2().getToken(), newsid, handler);
			}
		}
	}
	/**
	 * 添加收藏
	 */
	protected void addfavor(int newsid,int catid){
		if(!LoginInfoUtil.isLogin()){
			toastMessage("请登录");
			LoginInfoUtil.login(this);
			return ;
		}
		showLoading("正在收藏");
		if(isB){
			// 1: add to favorites
			TouTiaoApplication.getTtApi().postfavor(newsid, TouTiaoApplication.getUser_2().getUserid(), 
					1, 
					handler);
		}else{
			TouTiaoApplication.getTtApi().addfavor(TouTiaoApplication.getUser_2().getUserid(),
					TouTiaoApplication.getUser_2().getToken(), 
					data(newsid, catid), 
					handler);
		}
		
	}
	
	/**
	 * [{"catid":26,"newsid":27}]
	 */
	private String data(int newsid,int catid){

		
		// Values are ints, so they go into the JSON text as plain numbers with no quoting.
		return "[{\"catid\":"+catid+",\"newsid\":"+newsid+"}]";
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so share flows started through the share SDK receive their activity results.
		UMShareAPI.get(this).onActivityResult( requestCode, resultCode, data);
	}
	
	protected void loadImage(WebView webView,List<ImageData> images){
		// An empty or null list returns before storing anything, so earlier images and webView
		// stay as they were.
		if(images==null||images.size()==0){
			return;
		}
		this.images = images;
		this.webView = webView;
		if(generator==null){
			generator = new HashCodeFileNameGenerator();//需要和UIL一样
		}
		// The preference is inverted: when SHOW_IMAGE is true, cached files are not inserted and
		// downloads are not started, but .gif images are still inserted below.
		boolean isShowImage = !(TouTiaoApplication.getSp().getBoolean(SpConstant.SHOW_IMAGE, false));
    	
		for(int i = 0 ; i < images.size() ; i++){
			
			// .gif images are inserted straight from their remote URL, never cached to disk, and
			// kept out of normalImages.
			if(images.get(i).getAtlasurl().contains(".gif")&&images.get(i).getAtlasurl().endsWith(".gif")){
				webView.loadUrl("javascript:insert_img("+i+",'" + images.get(i).getAtlasurl() + "')");
			}else{
				
				if(normalImages==null){
					normalImages = new ArrayList<>();
				}
				// This list is only ever appended to in this class.
				normalImages.add(images.get(i));
				
				// Disk cache directory plus the generated name, e.g. "<cacheDir>/<generated
				// name>".
				final String path = ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath()+"/"+generator.generate(images.get(i).getAtlasurl());
				final File file  = new File(path);
				// An already cached file is inserted at once; otherwise the image is downloaded
				// and saveBitmap writes it to this same path.
				if(file.exists()&&file.isFile()){
					if(isShowImage){
						webView.loadUrl("javascript:insert_img("+i+",'file://" + path + "')");
					}
				}else{
					if(isShowImage){
						
						// Copied into a final local so the listener inserts into the slot of this
						// loop pass.
						final int index = i;
						
						ImageLoader.getInstance().loadImage(images.get(i).getAtlasurl(),  new ImageLoadingListener() {
							

							@Override
							public void onLoadingStarted(String imageUri, View view) {
								
							}
							
							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								
							}
							
							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								 
								LogUtil.i( "onLoadingComplete", imageUri);
								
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
		
	}
	
	private void saveBitmap(final File file,final Bitmap bp,final int index,final String path){
		
		// The file is written off the main thread; the result goes back through the handler so the
		// WebView is only touched in updateUi. If saving throws, the error is logged and no
		// message is sent.
		new Thread(){
			@Override
			public void run() {
				try {
					FileUtil.saveBitmap(file, bp);
					Message msg = handler.obtainMessage();
					msg.what = SAVE_IMAGE_OK;
					msg.arg1 = index;
					msg.obj = path;
					handler.sendMessage(msg);
				} catch (Exception e) {
					LogUtil.i("saveBitmap", e.toString());
				}
			
			}
		}.start();
	}

	
	private void goAbout(String url,String newsid,String catid) {

		
		

	}
	
	protected void aboutNews(WebView webView){
		webView.setWebViewClient(new WebViewClient(){
    		public boolean shouldOverrideUrlLoading(WebView view, String url) {
    			if(url.startsWith("hs://news?")){
    				Map<String, String> map = CRequest.URLRequest(url);
    				// Query parameters parsed by CRequest; the type value is passed as goAbout's
    				// url argument.
    				String type = map.get("type");
    				String newsid = map.get("newsid");
    				String catid = map.get("catid");
    				
    				goAbout(type, newsid, catid);
    				
    				return true;
    			}
    			if(url.startsWith("hs://vote?")){
    				Map<String, String> map = CRequest.URLRequest(url);
    				String ac = map.get("ac");
    				
    				vote(ac);
    				
    				return true;
    			}

    			if(url.startsWith("hs://image?")){
    				// Links are ignored until loadImage has stored a non-empty list, and also when
    				// index is missing or empty.
    				if(images==null||images.size()==0){
    					return true;
    				}
    				
    				Map<String, String> map = CRequest.URLRequest(url);
    				String index = map.get("index");
    			
    				if(TextUtils.isEmpty(index)){
    					return true;
    				}
    				// index is a position in the full images list, the same position used by
    				// insert_img.
    				int position = Integer.valueOf(index);
    				if((images.get(position)).getAtlasurl().contains(".gif")&&(images.get(position)).getAtlasurl().endsWith(".gif")){
    					return true;
    				}else{
    					Intent intent = new Intent(BaseShareFragmentActivity.this, WebViewImageDetailsActivity.class);
    					
    					String url1 = images.get(position).getAtlasurl();
    					// Converts the position in the full list into a position among non-.gif
    					// images by comparing URLs; the first match wins and 0 is kept if none
    					// matches.
    					int index1 = 0;
    					
    					for (int i = 0; i < normalImages.size(); i++) {
    						if(url1.equals(normalImages.get(i).getAtlasurl())){
    							index1 = i;
    							break;
    						}
    					}
    					
    					intent.putExtra("old", index1);
    					// The list is passed as a Serializable extra; the viewer opens at position
    					// "old".
    					intent.putExtra("imagedata", (Serializable) normalImages);
    					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    					startActivity(intent);
    					
    				}
    				
					return true;
    			}
    			
    			view.loadUrl(url);
    			return true;
    		}
    	});
	}
	
	private void vote(String ac) {
		// Voting needs a logged-in user with a bound mobile number; without one, the bind-phone
		// dialog is shown.
		if(!LoginInfoUtil.isLogin()){
			toastMessage("请登录");
			LoginInfoUtil.toLogin(this, null);
			return ;
		}
		
		if(TextUtils.isEmpty(TouTiaoApplication.getUser_2().getMobile())){
			showOkDialog();
			return;
		}
		
		// ac from the link is parsed as an int and passed on with this item's id and catid.
		int vid = Integer.valueOf(ac);
		Intent intent = new Intent(this, VotepageActivity.class);
		intent.putExtra("ac", vid);
		intent.putExtra("id", id);
		intent.putExtra("catid", catid);
		startActivity(intent);
		 
	}

	protected void goHome(){
		// isN means TabActivity is brought forward before this screen finishes.
		if(isN){
			Intent intent = new Intent(this,TabActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			this.startActivity(intent);
			finish();
	
		}else{
			this.finish();
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here, so the default back handling never runs.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			goHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	private void showOkDialog(){
		// Built once and reused on later calls; the cancel button only dismisses it, the ok button
		// dismisses it and opens EditPhoneActivity.
		if(null == bingdingDialog){
			bingdingDialog = new Dialog(this,R.style.okdialog);
			
			bingdingDialog.setContentView(R.layout.dialog_ok_cancle);
			
			Button cancel = (Button) bingdingDialog.findViewById(R.id.dl_ok_canclebutton);
			Button ok = (Button) bingdingDialog.findViewById(R.id.dl_ok_okbutton);
			TextView describe = (TextView) bingdingDialog.findViewById(R.id.dl_ok_ok);
			describe.setText("报名需要绑定手机号");
			
			cancel.setText("取消");
			ok.setText("去绑定");
			
			cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(null != bingdingDialog){
						bingdingDialog.dismiss();
					}
					
				}
			});
			
			ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(null != bingdingDialog){
						bingdingDialog.dismiss();
					}
					Intent intent = new Intent(BaseShareFragmentActivity.this, EditPhoneActivity.class);
					intent.putExtra("info", "绑定成功");
					startActivity(intent);
					
				}
			});
			
			WindowManager.LayoutParams params = bingdingDialog.getWindow().getAttributes();
			// 75% of screen width, e.g. a 1080 px wide screen gives an 810 px dialog.
			params.width = (int) (ScreenUtil.getScreenWidth(this) * 0.75);
			bingdingDialog.getWindow().setAttributes(params);
			bingdingDialog.getWindow().setGravity(Gravity.CENTER);
			
			bingdingDialog.getWindow().setWindowAnimations(R.style.dialog_ok_anim_style);
		}
		bingdingDialog.show();
		
	}

	
	@Override
	protected void onPause() {
		// Closes any loading dialog before the activity pauses or is destroyed.
		dismissLoading();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		dismissLoading();
		super.onDestroy();
	}
	
	
	 public class JavascriptInterface {
		 
			private Context context;

			/** Instantiate the interface and set the context */
	        public JavascriptInterface(Context c) {
	            context = c;
	        }

	        @android.webkit.JavascriptInterface
	        public void finish() {
	        	BaseShareFragmentActivity.this.finish();
	        }
	        
	        //getUuid(); getUserid();getPhone();getOs();getVersion();
	        //toast(); openLoading();setLoading();closeLoading();
	        @android.webkit.JavascriptInterface
	        public String getUuid() {
	        	try {
	        		// Returns only the first entry of the array from ScreenUtil.getDeviceId.
	        		return ScreenUtil.getDeviceId(context)[0];
				} catch (Exception e) {
				}
	            return null;
	        }
	        @android.webkit.JavascriptInterface
	        public String getUserid() {
	        	try {
	        		return TouTiaoApplication.getUser_2().getUserid();
				} catch (Exception e) {
				}
	            return null;
	        }
	        @android.webkit.JavascriptInterface
	        public String getPhone() {
	        	try {
	        		return TouTiaoApplication.getUser_2().getMobile();
				} catch (Exception e) {
				}
	            return null;
	        }
	        @android.webkit.JavascriptInterface
	        public String getOs() {
	        	try {
	        		// e.g. "Android-28" on API level 28.
	        		return "Android-"+Build.VERSION.SDK_INT;
				} catch (Exception e) {
				}
	            return null;
	        }
	        @android.webkit.JavascriptInterface
	        public String getVersion() {
	        	try {
	        		return AppInfoUtil.getVersionName(context);
				} catch (Exception e) {
				}
	            return null;
	        }
	        @android.webkit.JavascriptInterface
	        public void toast(String content) {
	           toastMessage(content);
	        }
	        @android.webkit.JavascriptInterface
	        public void openLoading(String content) {
	        	// Posted to the handler so the loading dialog is shown from updateUi rather than
	        	// from the bridge's thread.
	        	Message msg = handler.obtainMessage();
				msg.obj = content;
				msg.what = 20485;
				handler.sendMessage(msg);
	        }
	        @android.webkit.JavascriptInterface
	        public void setLoading(String content) {
	        	// Shows the text as a toast; it does not change any loading dialog.
	        	toastMessage(content);
	        }
	        @android.webkit.JavascriptInterface
	        public void closeLoading() {
	        	handler.sendEmptyMessage(20486);
	        }
	        
	        @android.webkit.JavascriptInterface
			public void showImageDetails(String[] imageSourceUrls,
					int currentIndex) {
				// Converts the URL array with ImageDetailUtil and opens the viewer at
				// currentIndex.
				Intent intent = new Intent(context,
						WebViewImageDetailsActivity.class);

				intent.putExtra("old", currentIndex);
				intent.putExtra("imagedata", ImageDetailUtil.img2ImageData(imageSourceUrls));
				
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(intent);
			}
	        
	 }
	
	 protected void setJavascript(WebView webview){
		 // Page script reaches the bridge under the global name androidjsinterface.
		 webview.addJavascriptInterface(new JavascriptInterface(BaseShareFragmentActivity.this), "androidjsinterface");
	 }
	 
	 
	 
	 String jsonImageSize = null;
	public ShareUtil getShareUtil() {
		return shareUtil;
	}
	 
	 
}
