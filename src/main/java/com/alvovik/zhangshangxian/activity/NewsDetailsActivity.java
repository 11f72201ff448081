/*
 * Shows one news article in a swipe-aware WebView and lets the reader share it, favourite it, open
 * the comment list and post a comment from a bottom dialog with an emoji pager. onCreate builds
 * the views and calls loadData, whose network call reports back through the handler. Every reply,
 * and every delayed keyboard, post or image step, arrives in updateUi as a message code and goes
 * from there to a matching result or action method. The comment dialog and its edit box, send
 * button and emoji views are built on the first tap of the comment bar and then reused. The emoji
 * insert and delete codes and the post-comment path therefore rely on that dialog already
 * existing.
 */
package com.alvovik.zhangshangxian.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnShowListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.CommentcountBean;
import com.alvovik.zhangshangxian.bean.EmotionBean;
import com.alvovik.zhangshangxian.bean.EmotionPageBean;
import com.alvovik.zhangshangxian.bean.ImageData;
import com.alvovik.zhangshangxian.bean.IsfavorBean;
import com.alvovik.zhangshangxian.bean.NewsDeatailsBean;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.LogUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alnoto.view.GestureWebView;
import com.alnoto.view.GestureWebView.OnDirectionListener;
import com.alnoto.view.ResizeLayout;
import com.alnoto.view.ResizeLayout.InputListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * One onClick serves every tappable view, telling them apart by reference. OnDirectionListener
 * maps a left swipe to the comment list and a right swipe to going home.
 */
public class NewsDetailsActivity extends BaseShareActivity implements
		OnClickListener, OnDirectionListener {
	/**
	 * rightLayout starts hidden in initViews and is passed to resultcommentcount together with the
	 * count label.
	 */
	private LinearLayout leftLayout, rightLayout, commentLayout;// 底部布局,leftLayout
																// 返回首页, 右边布局：评论
	private TextView commentCounTextView;// 评论个数
	private GestureWebView gestureWebView;// 内容
	private ImageView shareImageView, collectImageView;// 分享，收藏
	private TextView caogaoTextView;

	/**
	 * Built once in showCommentDialog and reused, so typed text stays in editText between
	 * openings.
	 */
	private Dialog comentDialog = null;// 添加评论控件

	private EditText editText;// 输入评论
	private TextView sendTextView;// 发送按钮
	private LinearLayout faceLayout, pointLayout;// 表情布局，点布局
	private ViewPager gridViewLayout;// 表情图片

	private List<EmotionPageBean> emotions = null;// 表情分页
	private int pageItemSize = 20;// 一页显示的个数
	/**
	 * faceLayoutIsShow and keyboardLayoutIsShow are always flipped together by the face icon, so
	 * at most one of the emoji panel and the keyboard is meant to be up.
	 */
	private boolean faceLayoutIsShow = false;// 表情布局
	private boolean keyboardLayoutIsShow = true;// 是否有键盘
	/**
	 * Set when the resize layout reports that the keyboard is gone and closes the dialog, so
	 * onDismiss does not toggle the keyboard again and reopen it. It is cleared after every
	 * dismiss.
	 */
	private boolean keyboardHiddenOnDismiss = false;// 关闭时键盘已隐藏

	/**
	 * Index of the highlighted page dot before and after a page change in the emoji pager.
	 */
	private int oldPoint = 0, newPoint = 0;
	
	private NewsDeatailsBean newsDeatailsBean;
	
	/**
	 * Local message codes for emoji insert and delete. updateUi handles them apart from the 100,
	 * 101 and 102 step codes and the 100xx reply codes.
	 */
	private final int FACE_CODE_INSERT = 0x100f;

	private final int FACE_CODE_DELETE = 0x101f;
	
	/**
	 * Images for the loaded HTML, handed to loadImage when message 102 fires.
	 */
	private List<ImageData> imageDatas;

	private InputMethodManager imm;		//虚拟键盘

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fetched before the views are built so that message 100 can always toggle the keyboard.
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		setContentView(R.layout.activity_newsdetails);
		initViews();// 初始化控件
		loadData();
	}

	/**
	 * Runs only when both id and catid are set, meaning not -1. The two size strings are
	 * width_height with height = width / 1.6, so a 1080 px screen sends "1080_675". The last
	 * argument is the width divided by screen density, about 360 for density 3. The reply reaches
	 * updateUi as a details success or failure code.
	 */
	private void loadData() {

		if(id!=-1&&catid!=-1){
			showLoading("正在加载");
			TouTiaoApplication.getTtApi().show(
					TouTiaoApplication.getUser_2().getUserid(),
					id,
					catid,
					ScreenUtil.getScreenWidth(NewsDetailsActivity.this)
							+ "_"
							+ (int) (ScreenUtil
									.getScreenWidth(NewsDetailsActivity.this) / 1.6),
					ScreenUtil.getScreenWidth(NewsDetailsActivity.this)
							+ "_"
							+ (int) (ScreenUtil
									.getScreenWidth(NewsDetailsActivity.this) / 1.6),
					ScreenUtil.getScreenWidth(NewsDetailsActivity.this)
							/ ScreenUtil
									.getScreenDensity(NewsDetailsActivity.this),
					handler);
		}
	}
	
	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity teardown in super.onDestroy.
		gestureWebView.destroy();
		super.onDestroy();
	}

	@Override
	void initViews() {
		leftLayout = (LinearLayout) findViewById(R.id.ac_newsdetails_leftlayout);
		rightLayout = (LinearLayout) findViewById(R.id.ac_newsdetails_rightlayout);
		rightLayout.setVisibility(View.GONE);
		commentCounTextView = (TextView) findViewById(R.id.ac_newsdetails_commentcount);
		commentLayout = (LinearLayout) findViewById(R.id.ac_newsdetails_commentlayout);
		gestureWebView = (GestureWebView) findViewById(R.id.ac_newsdetails_webview);
		shareImageView = (ImageView) findViewById(R.id.ac_newsdetails_share);
		collectImageView = (ImageView) findViewById(R.id.ac_newsdetails_collect);
		caogaoTextView = (TextView) findViewById(R.id.ac_newsdetails_caogao);

		// Shows the filled favourite icon when isCollect is already true as the views are built.
		if (isCollect) {
			collectImageView
					.setBackgroundResource(R.drawable.comment_collect_yes);
		}

		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		shareImageView.setOnClickListener(this);
		collectImageView.setOnClickListener(this);

		webviewInit(gestureWebView);
		gestureWebView.setOnDirectionListener(this);
	}

	// webview初始化
	@SuppressLint("SetJavaScriptEnabled")
	private void webviewInit(WebView webView) {
		// JavaScript and DOM storage are switched on before setJavascript and aboutNews attach
		// their handling, so the page can run its scripts, including the later image loading.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		setJavascript(webView);
		aboutNews(webView);
	}

	@Override
	void updateUi(Message msg) {
		super.updateUi(msg);
		// Posted 500 ms after the HTML is loaded so the page has time to render before images are
		// filled in.
		if(msg.what==102){// 加载图片
			loadImage(gestureWebView, imageDatas);
		}
		if (msg.what == 100) {// 切换软键盘
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} else if (msg.what == 10038|| msg.what==10052) {
			newsDeatailsBean = (NewsDeatailsBean) msg.obj;
			resultShow(newsDeatailsBean);
		}else if(msg.what==10039|| msg.what==10053){
			resultShow(null);
		}else if (msg.what == 10046) {
			BaseBean baseBean = (BaseBean) msg.obj;
			resultAddfavor(baseBean);
		} else if (msg.what == 10047) {
			resultAddfavor(null);
		} else if (msg.what == 10062) {
			BaseBean bean = (BaseBean) msg.obj;
			resultPostComment(bean);
		} else if (msg.what == 10063) {
			resultPostComment(null);
		} else if (msg.what == 101) {// 发表评论
			comment(id, catid);
			
		} else if (msg.what == 10064) {// 判断是否收藏
			IsfavorBean IsfavorBean = (IsfavorBean) msg.obj;
			resultIsfavor(IsfavorBean, collectImageView, false);

		} else if (msg.what == 10066) {// 删除收藏成功
			BaseBean baseBean = (BaseBean) msg.obj;
			resultdelfavor(baseBean, collectImageView, false);

		} else if (msg.what == 10067) {// 删除收藏失败
			resultdelfavor(null, collectImageView, false);
		} else if (msg.what == 10068) {// 评论个数
			CommentcountBean commentcountBean = (CommentcountBean) msg.obj;
			resultcommentcount(commentcountBean, rightLayout,
					commentCounTextView);
		} else if (msg.what == 10069) {// 评论个数失败
			resultcommentcount(null, rightLayout, commentCounTextView);
		} else if (msg.what == FACE_CODE_INSERT) {
			String faceStr = (String) msg.obj;
			String content = editText.getText().toString();
			int index = editText.getSelectionStart();
			TextUtil.instance(index, content);
			TextUtil.insertFace(index, faceStr);
			TextUtil.editTextSpan(this, editText, TextUtil.getContent(), false,
					index);
		}else if(msg.what==FACE_CODE_DELETE){
			String content = editText.getText().toString();
			int index = editText.getSelectionStart();
			TextUtil.instance(index, content);
			TextUtil.deleteFace(index);
			TextUtil.editTextSpan(this, editText, TextUtil.getContent(), false,
					index);
		}
	}

	// 发表评论回调
	private void resultPostComment(BaseBean baseBean) {
		// A null bean means the request failed outright. On OK the saved draft, the "草稿" label and
		// the edit box are cleared and the comment count is fetched again. A TOKEN error sends the
		// user to log in.
		dismissLoading();
		if (baseBean == null) {
			toastMessage("评论失败");
			return;
		}
		toastMessage(TtException.buildErrorMsg(baseBean.getError(),
				baseBean.getErrmsg(), "评论成功"));
		if (baseBean.getError() == TtException.OK) {
			content = null;
			caogaoTextView.setText("");
			editText.setText("");
			setcommentcount(rightLayout, commentCounTextView);
		}
		if (baseBean.getError() == TtException.TOKEN) {
			LoginInfoUtil.toLogin(NewsDetailsActivity.this, null);
		}
	}

	// 收藏回调
	private void resultAddfavor(BaseBean baseBean) {
		// Only an OK reply marks the article as favourited and swaps the icon. Any other error
		// just shows the server message.
		dismissLoading();
		if (baseBean == null) {
			toastMessage("收藏失败");
			return;
		}
		toastMessage(TtException.buildErrorMsg(baseBean.getError(),
				baseBean.getErrmsg(), "收藏成功"));
		if (baseBean.getError() == TtException.OK) {
			isCollect = true;
			collectImageView
					.setBackgroundResource(R.drawable.comment_collect_yes);
		}
	}

	// 文章详情回调
	private void resultShow(NewsDeatailsBean showBean) {
		// An allow_comment of 0 hides the comment bar. The HTML is loaded with a null base URL.
		// imageDatas is cleared before refilling, so a repeated load does not stack old images.
		// Nothing is loaded or scheduled when the HTML is empty.
		dismissLoading();
		if (showBean == null) {
			toastMessage("加载失败");
			return;
		}
		if (showBean.getData() != null) {
			if (showBean.getData().getAllow_comment() == 0) {
				goneCommentLayout(commentLayout);
			}
			if(!TextUtils.isEmpty(showBean.getData().getHtml())){
				try {
					gestureWebView.loadDataWithBaseURL(null, showBean.getData().getHtml(),
							"text/html", "utf-8", null);
				} catch (Exception e) {
					LogUtil.i(getClass().getName(), e.toString());
				}
				if(imageDatas==null){
					imageDatas=new ArrayList<ImageData>();
				}
				imageDatas.clear();
				if(showBean.getData().getImages()!=null&&showBean.getData().getImages().size()>0){
					imageDatas.addAll(showBean.getData().getImages());
				}
				try {
					handler.sendEmptyMessageDelayed(102, 500);
				} catch (Exception e) {
					LogUtil.i(getClass().getName(), e.toString());
				}
				
			}
			
		}
	}

	// 评论dialog
	private void showCommentDialog() {
		// Building the dialog happens only on the first call. The window is widened to the full
		// screen width and anchored at the bottom with a slide animation.
		if (comentDialog == null) {
			comentDialog = new Dialog(this, R.style.bottom_style);
			comentDialog.setContentView(R.layout.dialog_comment);
			WindowManager.LayoutParams wl = comentDialog.getWindow().getAttributes();
			wl.width = ScreenUtil.getScreenWidth(this);
			comentDialog.getWindow().setAttributes(wl);

			ResizeLayout layout=(ResizeLayout) comentDialog.findViewById(R.id.dl_comment_layout);
			ImageView faceIcon = (ImageView) comentDialog
					.findViewById(R.id.dl_comment_face);
			faceLayout = (LinearLayout) comentDialog
					.findViewById(R.id.dl_comment_faces);
			gridViewLayout = (ViewPager) comentDialog
					.findViewById(R.id.dl_comment_gvparent);
			pointLayout = (LinearLayout) comentDialog
					.findViewById(R.id.dl_comment_pointparent);
			initViewPage();
			// Switches between the emoji panel and the keyboard. KeyBoard toggles the soft input
			// whichever way the panel moved, so opening the panel hides the keyboard and closing
			// it brings the keyboard back.
			faceIcon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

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
			
			// When the layout reports that the keyboard was hidden, the dialog closes along with
			// it.
			layout.setOnResizeListener(new InputListener() {
				
				@Override
				public void OnInputListener(boolean isHideInput) {
					if(isHideInput){
						keyboardHiddenOnDismiss = true;
						comentDialog.dismiss();
					}
				}
			});

			editText = (EditText) comentDialog.findViewById(R.id.dl_comment_edit);
			sendTextView = (TextView) comentDialog.findViewById(R.id.dl_comment_send);
			sendTextView.setOnClickListener(this);
			// The keyboard toggle is delayed 100 ms so the dialog window is showing when the
			// keyboard opens.
			comentDialog.setOnShowListener(new OnShowListener() {
				
				@Override
				public void onShow(DialogInterface dialog) {
					handler.sendEmptyMessageDelayed(100, 100);
				}
			});
			// Keeps the trimmed text in content as a draft and labels the bar "草稿" when it is
			// non-empty. The keyboard is toggled shut only when it was not already hidden by the
			// resize callback.
			comentDialog.setOnDismissListener(new OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					content=editText.getText().toString().trim();
					if(!TextUtils.isEmpty(content)){
						caogaoTextView.setText("草稿");
					}else{
						caogaoTextView.setText("");
					}
					// If the input method is still active and the keyboard was not already hidden,
					// the keyboard is toggled again after 100 ms to hide it.
					if(imm.isActive()&&!keyboardHiddenOnDismiss){
						handler.sendEmptyMessageDelayed(100, 100);
					}
					keyboardHiddenOnDismiss = false;
				}
			});

			comentDialog.getWindow().setGravity(Gravity.BOTTOM);
			comentDialog.getWindow().setWindowAnimations(
					R.style.bottom_anim_style);
		}
		comentDialog.show();
	}

	// 点击事件
	@Override
	public void onClick(View v) {

		if (v == leftLayout) {
			goHome();
		} else if (v == commentLayout) {
			showCommentDialog();
		} else if (v == sendTextView) {
			sendComment();
		} else if (v == rightLayout) {
			goComment();
		} else if (v == shareImageView) {
			// Sharing does nothing until the article details have arrived.
			if(newsDeatailsBean!=null&&newsDeatailsBean.getData()!=null){
				shareUtil.showShareDialog(newsDeatailsBean.getData().getShare(), newsDeatailsBean.getData().getTitle(), null, newsDeatailsBean.getData().getThumb());
			}
		} else if (v == collectImageView) {
			collectImageViewClick();
		}
	}

	// 发送评论
	private void sendComment() {
		// Dismissing the dialog runs the dismiss listener, which rewrites content with the trimmed
		// text. Message 101 then calls comment(id, catid) 200 ms later, after the dialog has
		// closed.
		content = editText.getText().toString();
		if (TextUtils.isEmpty(content)) {
			toastMessage("评论内容不能为空");
		} else {
			comentDialog.dismiss();
			handler.sendEmptyMessageDelayed(101, 200);
		}
	}

	// 收藏和取消收藏
	private void collectImageViewClick() {
		// The same icon removes the favourite when isCollect is true and adds it otherwise. The
		// icon changes in the result callbacks, not here.
		if (isCollect) {
			delfavor(id);
		} else {
			addfavor(id,catid);
		}
	}

	// 进入评论页面
	private void goComment() {
		// With a comment count of 0 nothing opens, so a left swipe on an article without comments
		// does nothing.
		if (commentcount != 0) {
			Intent intent = new Intent(this, CommentActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("catid", catid);
			startActivity(intent);
		}
	}

	// 向左滑动，进入评论列表
	@Override
	public void left() {
		goComment();
	}

	// 向右滑动，返回
	@Override
	public void right() {
		goHome();
	}

	// ///////////////////////////////////////////////////////////表情Start//////////////////////////////////////////////////////////////////////
	private void initViewPage() {
		// emotions is replaced by the application's page list. Each page becomes a seven-column
		// grid, and one dot is made per page.
		if (emotions == null) {
			emotions = new ArrayList<EmotionPageBean>();
		}
		emotions = TouTiaoApplication.getFaceLists();
		GridView gvFace;
		List<GridView> list = new ArrayList<GridView>();
		for (int i = 0; i < emotions.size(); i++) {
			gvFace = new GridView(this);
			gvFace.setNumColumns(7);
			FaceGridAdapter fgad = new FaceGridAdapter(emotions.get(i)
					.getData(), this);
			gvFace.setAdapter(fgad);
			
			gvFace.setNumColumns(7);
			gvFace.setHorizontalSpacing(10);
			gvFace.setVerticalSpacing(20);
			gvFace.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

			list.add(gvFace);
		}
		FacePagerAdapter myadapter = new FacePagerAdapter(list);

		gridViewLayout.setAdapter(myadapter);
		initPoint(pointLayout, emotions.size(), this, gridViewLayout);

	}

	// 初始化点数
	private void initPoint(final LinearLayout pointLayout, int pointSize,
			Context context, ViewPager vp) {
		// Dots are 10 × 10 px with 5 px side margins, and the first dot starts highlighted. On a
		// page change the old dot is reset and the new one lit; going from page 0 to 2 resets dot
		// 0, lights dot 2 and sets oldPoint to 2.
		if (pointLayout != null) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					10, 10);
			params.leftMargin = 5;
			params.rightMargin = 5;
			for (int i = 0; i < pointSize; i++) {
				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(params);
				imageView.setBackgroundResource(R.drawable.srollview_normal);
				pointLayout.addView(imageView);
			}
			pointLayout.getChildAt(0).setBackgroundResource(
					R.drawable.srollview_pressed);
			vp.setOnPageChangeListener(new OnPageChangeListener() {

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

	/**
	 * Looks up a static R.drawable field by reflection, using the image name without ".png", so
	 * "abc.png" reads field "abc". Because the field is static, the object passed to getInt is
	 * ignored. It returns 0 when no such field exists.
	 */
	private int drawableId(String drawableName) {
		int drawable = 0;
		Class<R.drawable> r = R.drawable.class;
		try {
			Field field = r.getDeclaredField(drawableName.replace(".png", ""));
			drawable = field.getInt(field.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}

	// dialog表情图片适配器
	private class FaceGridAdapter extends BaseAdapter {
		private List<EmotionBean> items;
		private Context context;

		public FaceGridAdapter(List<EmotionBean> items, Context context) {
			this.items = items;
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adapter_face_grid_item, null);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.ad_face_icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Cell 20, the 21st on a page, acts as delete. Any other cell sends its name in
			// brackets without ".png", so "abc.png" inserts "[abc]".
			final String name = 	items.get(position).getImageName();
			holder.imageView.setImageResource(drawableId(name));
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 第21个位置为删除键
					if(position==20){
						handler.sendEmptyMessage(FACE_CODE_DELETE);
					}else{
						Message msg = Message.obtain();
						msg.obj = "["+name.replace(".png", "")+"]";
						msg.what = FACE_CODE_INSERT;
						handler.sendMessage(msg);
					}
					
				}
			});
			return convertView;
		}

		/**
		 * Holds the cell's image view so a recycled cell skips findViewById.
		 */
		private class ViewHolder {
			ImageView imageView;
		}
	}

	// ////////////////////////////////////////适配器//////////////////////////////////////////////////////////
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

		/**
		 * Each page grid is built once and reused, and a view can have only one parent. Any
		 * earlier parent is therefore removed before the grid is added to the pager.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			if (views.get(position).getParent() != null) {
				((ViewPager) views.get(position).getParent()).removeView(views
						.get(position));
			}
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);

		}

		/**
		 * Takes the grid out of the pager but keeps it in the list for later reuse.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

	}

	/**
	 * Toggles rather than sets the keyboard, so the result depends on whether it was showing
	 * before the call.
	 */
	private void KeyBoard(EditText edittext) {
		InputMethodManager imm = (InputMethodManager) edittext.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	// ////////////////////////////////////////////////////////////表情End//////////////////////////////////////////////////////
}
