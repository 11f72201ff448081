/*
 * Screen for composing and publishing a post made of text, camera photos, an optional location and
 * emoji faces. The draft's photos and location live in static fields of SnapShotConstant, which
 * other screens can fill; this screen reads them when it restarts, sends them through pubnews, and
 * clearInfo resets them after a successful post or a confirmed exit. Clicks, emoji taps, the
 * camera request and the async publish result all arrive as Messages on the inherited handler and
 * are dispatched in updateUi by their what code. Emoji pages are built once in initViewPage: one
 * seven-column GridView per face page, with a row of dots that tracks the selected page. The
 * publish button's background is recomputed whenever the text changes or the screen resumes.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.SnapshotPicAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.EmotionBean;
import com.alvovik.zhangshangxian.bean.EmotionPageBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.DialogUtil;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alnoto.view.NoScrollGridView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SnapshotActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Message code that makes updateUi open the release-type choice dialog.
	 */
	private final int SHOW_DAILOG = 100;// 弹出对话框
	/**
	 * Request code that onActivityResult matches before adding captureFile to the draft images.
	 */
	private final int PHOTO_TYPE = 101;// 拍照请求码
	private EditText editText;
	private NoScrollGridView noScrollGridView;
	private TextView numberTextView;
	private SnapshotPicAdapter snapshotPicAdapter;
	private DialogUtil dialogUtil;
	/**
	 * Set just before the camera is launched and read again in onActivityResult, so it must still
	 * hold the same file when the camera returns.
	 */
	private File captureFile;
	private TextView positionName;
	private ImageView dingweiImageView;
	// 表情
	private Button btn_theme;
	private Button btn_face;
	private Button btn_keyboard;
	private Button btn_address;
	private List<EmotionPageBean> emotions = null;
	private int pageItemSize = 20;
	private LinearLayout faceLayout;
	private LinearLayout pointLayout;
	private LinearLayout locationLayout;
	private ViewPager gridViewLayout;
	private ImageView dingweiEnter;
	/**
	 * These two flags change only through this class's handlers, not through the system, so they
	 * record what the buttons last asked for rather than the real panel state.
	 */
	private boolean faceLayoutIsShow = false;// 表情是否显示
	private boolean keyboardLayoutIsShow = false;// 键盘是否显示
	private ScrollView scrollView;

	/**
	 * Index of the dot currently highlighted; onPageSelected resets this dot and then highlights
	 * the new one.
	 */
	private int oldPoint = 0;
	private int newPoint = 0;
	/**
	 * Message codes posted by FaceGridAdapter cells and handled in updateUi.
	 */
	private final int FACE_CODE_INSERT = 0x100f;// 表情插入
	private final int FACE_CODE_DELETE = 0x101f;// 表情删除
	private String content;
	/**
	 * Static flag that is true from onCreate until onDestroy, so other code can tell whether this
	 * screen exists.
	 */
	public static boolean isCreate = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isCreate = true;
		isOpenFinish = true;
		isOpenStart = true;
		setContentView(R.layout.activity_snapshot);
		initViews();
		// Must run after initViews, because it uses gridViewLayout and pointLayout, which are
		// looked up there.
		initViewPage();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The publish button looks active when there is at least one image or non-blank text (&&
		// binds tighter than ||). The text is trimmed here, so whitespace alone counts as empty.
		String content = editText.getText().toString().trim();
		if (SnapShotConstant.images != null
				&& SnapShotConstant.images.size() > 0
				|| !TextUtils.isEmpty(content)) {
			rightTextView.setBackgroundResource(R.drawable.btn_release_selector);
		} else {
			rightTextView.setBackgroundResource(R.drawable.btn_release_greg);
		}
	}

	@Override
	protected void onDestroy() {
		isCreate = false;
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		// The adapter is rebuilt so the grid picks up images added while the activity was stopped,
		// such as a photo from the camera.
		snapshotPicAdapter = new SnapshotPicAdapter(SnapshotActivity.this,
				handler);
		noScrollGridView.setAdapter(snapshotPicAdapter);
		// "不显示位置" is the value clearInfo stores to mean no location. Any other value is shown as
		// the chosen place, with the highlighted icons and colour.
		if (SnapShotConstant.positionName.equals("不显示位置")) {
			locationLayout.setVisibility(View.INVISIBLE);
			positionName.setText("所在位置");
			dingweiImageView.setBackgroundResource(R.drawable.dingwei);
			dingweiEnter.setBackgroundResource(R.drawable.dingwei_enter);
			positionName.setTextColor(getResources().getColor(
					R.color.ac_snapshot_dingwei_color));
		} else {
			locationLayout.setVisibility(View.VISIBLE);
			positionName.setText(SnapShotConstant.positionName);
			dingweiImageView.setBackgroundResource(R.drawable.dingwei_after);
			dingweiEnter.setBackgroundResource(R.drawable.dingwei_enter_after);
			positionName.setTextColor(getResources().getColor(
					R.color.ac_snapshot_dingwei_after_color));
		}
		super.onRestart();
	}

	@Override
	void initViews() {
		initTitle(1);
		rightTextView.setTextColor(getResources()
				.getColor(R.color.white_color));
		locationLayout = (LinearLayout) findViewById(R.id.ac_snapshot_location_layout);
		dingweiImageView = (ImageView) findViewById(R.id.ac_snapshot_location_dingwei);
		dingweiEnter = (ImageView) findViewById(R.id.ac_snapshot_location_enter);
		editText = (EditText) findViewById(R.id.ac_snapshot_edit);
		scrollView = (ScrollView) findViewById(R.id.ac_snapshot_scrollview);
		titleTextView.setVisibility(View.INVISIBLE);
		numberTextView = (TextView) findViewById(R.id.ac_snapshot_txt_number);
		noScrollGridView = (NoScrollGridView) findViewById(R.id.ac_snapshot_gridview);
		ViewGroup.LayoutParams layoutParams = noScrollGridView.getLayoutParams();
		// Grid width is the screen width minus the side margin twice. Column width then also
		// removes the image dimension twice and divides by 3. For example, a 1080 screen with a 30
		// margin gives 1020; with 15 for the image dimension that becomes 990, so each column is
		// 330.
		int w = ScreenUtil.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.ac_snapshot_top) * 2;
		layoutParams.width = w;
		noScrollGridView.setLayoutParams(layoutParams);
		noScrollGridView.setNumColumns(3);
		w -= getResources().getDimensionPixelSize(R.dimen.ac_snapshot_image_image_r) * 2;
		noScrollGridView.setColumnWidth(w / 3);
		rightTextView.setText(getResources().getString(R.string.sac_release));
		positionName = (TextView) findViewById(R.id.ac_snapshot_location_positionname);
		leftLayout.setOnClickListener(this);
		rightTextView.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		// The handler is passed so the adapter can post messages back to updateUi.
		snapshotPicAdapter = new SnapshotPicAdapter(this, handler);
		noScrollGridView.setAdapter(snapshotPicAdapter);

		editText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// While the finger is down or moving, the ScrollView is told not to intercept
				// touches, so the EditText can scroll its own text. On ACTION_UP interception is
				// allowed again. Returning false lets the EditText still handle the touch for the
				// cursor and keyboard.
				if (event.getAction() == MotionEvent.ACTION_UP) {// 每次点击都会执行
					scrollView.requestDisallowInterceptTouchEvent(false);
				} else {
					scrollView.requestDisallowInterceptTouchEvent(true);
				}
				// Touching the text is taken to bring up the keyboard, so the emoji panel is
				// hidden to keep only one panel open.
				keyboardLayoutIsShow = true;
				if (faceLayoutIsShow) {
					faceLayoutIsShow = false;
					faceLayout.setAnimation(AnimationUtils.loadAnimation(
							SnapshotActivity.this, R.anim.push_bottom_out));
					faceLayout.setVisibility(View.GONE);
				}
				return false;
			}
		});
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The counter uses the untrimmed length, unlike the publish check in onResume,
				// which trims.
				numberTextView.setText(s.length() + "/300");
				if (SnapShotConstant.images != null
						&& SnapShotConstant.images.size() > 0
						|| s.length() > 0) {
					rightTextView
							.setBackgroundResource(R.drawable.btn_release_selector);
				} else {
					rightTextView
							.setBackgroundResource(R.drawable.btn_release_greg);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		btn_theme = (Button) findViewById(R.id.ac_snapshot_theme);
		btn_face = (Button) findViewById(R.id.ac_snapshot_face);
		btn_keyboard = (Button) findViewById(R.id.ac_snapshot_keyboard);
		btn_address = (Button) findViewById(R.id.ac_snapshot_address);
		btn_theme.setOnClickListener(this);
		btn_face.setOnClickListener(this);
		btn_keyboard.setOnClickListener(this);
		btn_address.setOnClickListener(this);
		faceLayout = (LinearLayout) findViewById(R.id.ac_snapshot_faces);
		gridViewLayout = (ViewPager) findViewById(R.id.ac_snapshot_gvparent);
		pointLayout = (LinearLayout) findViewById(R.id.ac_snapshot_pointparent);

	}

	@Override
	void updateUi(Message msg) {
		// Codes are dispatched by msg.what; the numeric ones are matched as literals, with their
		// meaning given by the inline notes.
		if (msg.what == SHOW_DAILOG) {
			if (dialogUtil == null) {
				dialogUtil = new DialogUtil(this, handler);
			}
			dialogUtil.showChooseReleaseTypeDialog();
		} else if (msg.what == 20483) {// 拍照
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Naming the file by the current milliseconds gives each capture a new file.
			// EXTRA_OUTPUT makes the camera write the full image there instead of returning a
			// thumbnail.
			captureFile = FileUtil.getFile(System.currentTimeMillis() + ".jpg");
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(captureFile));
			startActivityForResult(intent, PHOTO_TYPE);
		} else if (msg.what == 10044) {// 发布结果
			BaseBean bean = (BaseBean) msg.obj;
			resultPubnews(bean);
		} else if (msg.what == 10045) {// 发布请求失败
			resultPubnews(null);
		} else if (msg.what == FACE_CODE_INSERT) {
			String subContent = (String) msg.obj;
			String content = editText.getText().toString();
			int position = editText.getSelectionStart();
			// A face is inserted only when the cursor is at the end or the character at the cursor
			// is not '#'. The length test comes first so substring never reads past the end. For
			// "ab#x" with the cursor at 2, the next character is '#', so nothing is inserted.
			if (position == content.length()
					|| !"#".equals(content.substring(position, position + 1))) {
				// TextUtil is given the cursor position and current text before the face is
				// inserted, and its content is read back afterwards to re-render the EditText with
				// spans at that position.
				TextUtil.instance(position, content);
				TextUtil.insertFace(position, subContent);
				TextUtil.editTextSpan(this, editText, TextUtil.getContent(),
						false, position);
			}
		} else if (msg.what == FACE_CODE_DELETE) {
			String content = editText.getText().toString();
			int position = editText.getSelectionStart();
			// Deletion goes through the same TextUtil sequence as insertion, using the current
			// cursor position.
			TextUtil.instance(position, content);
			TextUtil.deleteFace(position);
			TextUtil.editTextSpan(this, editText, TextUtil.getContent(), false,
					position);
		} else if (msg.what == 20482) {// 确认退出编辑
			clearInfo();
			finish();
		} else if (msg.what == 20487) {// 刷新发布按钮状态
			String content = editText.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				rightTextView
						.setBackgroundResource(R.drawable.btn_release_greg);
			} else {
				rightTextView
						.setBackgroundResource(R.drawable.btn_release_selector);
			}
		}
	}

	private void resultPubnews(BaseBean bean) {
		// Called for both outcomes, so the loading shown in rightTextViewClick is always
		// dismissed. A null bean means the request itself failed.
		dismissLoading();
		if (bean == null) {
			toastMessage("发布失败");
		} else {
			toastMessage(TtException.buildErrorMsg(bean.getError(),
					bean.getErrmsg(), "发布成功"));
			// On success the draft is cleared and MyReleaseActivity.isNeedRefresh is set.
			// UserSelfActivity is brought forward with REORDER_TO_FRONT so an existing instance is
			// reused, and this screen finishes. A TOKEN error instead sends the user to log in.
			if (bean.getError() == TtException.OK) {
				clearInfo();
				Intent intent = new Intent(this, UserSelfActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtra("TAG", "RELEASE");
				intent.putExtra("USERID", TouTiaoApplication.getUser_2().getUserid());
				MyReleaseActivity.isNeedRefresh = true;
				startActivity(intent);
				finish();
				return;
			} else if (bean.getError() == TtException.TOKEN) {
				LoginInfoUtil.isUpdate = true;
				LoginInfoUtil.toLogin(this, null);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == leftLayout) {
			if (dialogUtil == null) {
				dialogUtil = new DialogUtil(this, handler);
			}
			dialogUtil.showMakeSureDialog("退出此次编辑?");
		} else if (v == rightTextView) {
			rightTextViewClick();
		} else if (v == locationLayout) {
			locationLayoutClick();
		}
		// 以下是表情操作
		else if (v == btn_theme) {//输入##号
			// Inserts "##" at the cursor and puts the cursor between the two marks. If the cursor
			// already sits between two '#', nothing happens; for "a##b" with the cursor at 2, both
			// neighbours are '#', so it returns. A cursor at 0 or at the end skips that check.
			int cursorPosition = editText.getSelectionStart();
			StringBuffer sb = new StringBuffer();
			String content = editText.getText().toString();
			if (!TextUtils.isEmpty(content)) {
				sb.append(content);
			}
			if (!TextUtils.isEmpty(content) && cursorPosition > 0
					&& cursorPosition < content.length()) {
				String beforeStr = content.substring(cursorPosition - 1,
						cursorPosition);
				String endStr = content.substring(cursorPosition,
						cursorPosition + 1);
				if ("#".equals(beforeStr) && "#".equals(endStr)) {
					return;
				}
			}
			sb.insert(cursorPosition, "##");

			TextUtil.editTextSpan(this, editText, sb.toString(), false, 0);
			CharSequence text = editText.getText();
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				// The cursor moves one past the insertion point, between the marks. For "hi" with
				// the cursor at 2, the text becomes "hi##" and the cursor lands at 3.
				Selection.setSelection(spanText, cursorPosition + 1);
			}

		} else if (v == btn_face) {
			if (faceLayoutIsShow) {
				faceLayoutIsShow = false;
				faceLayout.setAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_bottom_out));
				faceLayout.setVisibility(View.GONE);
			} else {
				// KeyBoard toggles rather than hides, so it is called only when the flag says the
				// keyboard is up; otherwise it would open the keyboard instead.
				if (keyboardLayoutIsShow) {
					keyboardLayoutIsShow = false;
					KeyBoard(editText);
				}
				faceLayoutIsShow = true;
				faceLayout.setAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_bottom_in));
				faceLayout.setVisibility(View.VISIBLE);
			}

		} else if (v == btn_keyboard) {
			// The flag is flipped before the toggle so it matches the state the toggle is expected
			// to produce; opening the keyboard also closes the emoji panel.
			if (keyboardLayoutIsShow) {
				keyboardLayoutIsShow = false;
			} else {
				keyboardLayoutIsShow = true;
				if (faceLayoutIsShow) {
					faceLayoutIsShow = false;
					faceLayout.setAnimation(AnimationUtils.loadAnimation(this,
							R.anim.push_bottom_out));
					faceLayout.setVisibility(View.GONE);
				}
			}
			KeyBoard(editText);
		} else if (v == btn_address) {
			locationLayoutClick();
		}
	}

	private void rightTextViewClick() {
		// Kept in a field, and the trimmed text is what pubnews sends.
		content = editText.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			toastMessage("请输入内容");
		} else if (!LoginInfoUtil.isLogin()) {
			LoginInfoUtil.isUpdate = true;
			LoginInfoUtil.toLogin(this, null);
		} else {
			showLoading("正在发布");
			String xyz = null;
			// -1 marks an unset coordinate, the value clearInfo stores. Both coordinates must be
			// set to build "lon_lat_0"; for example, 108.9 and 34.2 give "108.9_34.2_0".
			if (SnapShotConstant.longitude != -1 && SnapShotConstant.latitude != -1) {
				xyz = SnapShotConstant.longitude + "_" + SnapShotConstant.latitude + "_" + 0;
			}
			// When addrname holds the no-location value, the location fields are nulled before
			// sending, so no place is published. Longitude and latitude themselves are left as
			// they are.
			if ("不显示位置".equals(SnapShotConstant.addrname)) {
				SnapShotConstant.province = null;
				SnapShotConstant.city = null;
				SnapShotConstant.location = null;
				SnapShotConstant.addrname = null;
				xyz = null;
			}
			// The result comes back asynchronously on the handler as code 10044 with a BaseBean,
			// or 10045 on request failure, and both lead to resultPubnews.
			TouTiaoApplication.getTtApi().pubnews(
					TouTiaoApplication.getUser_2().getUserid(),
					TouTiaoApplication.getUser_2().getToken(), content,
					SnapShotConstant.province, 
					SnapShotConstant.city, SnapShotConstant.location, xyz,
					SnapShotConstant.addrname, 
					SnapShotConstant.images, null, handler);
		}
	}

	private void clearInfo() {
		// Resets every shared draft field to its empty state; images must already be a non-null
		// list here.
		SnapShotConstant.images.clear();
		SnapShotConstant.province = null;
		SnapShotConstant.city = null;
		SnapShotConstant.location = null;
		SnapShotConstant.addrname = null;
		SnapShotConstant.longitude = -1;
		SnapShotConstant.latitude = -1;
		SnapShotConstant.positionName = "不显示位置";
	}

	private void locationLayoutClick() {
		Intent intent = new Intent(this, LocationActivity.class);
		startActivity(intent);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;
		// Back is consumed here and in onKeyDown by returning true, so the activity is not closed
		// directly; it closes only through the dialog's confirm message.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (dialogUtil == null) {
				dialogUtil = new DialogUtil(this, handler);
			}
			dialogUtil.showMakeSureDialog("退出此次编辑?");
			result = true;
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == PHOTO_TYPE) {
				// The path is added only when the camera returns RESULT_OK for this request code,
				// so a cancelled capture leaves the image list unchanged.
				SnapShotConstant.images.add(captureFile.getAbsolutePath());
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (dialogUtil == null) {
				dialogUtil = new DialogUtil(this, handler);
			}
			dialogUtil.showMakeSureDialog("退出此次编辑?");
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Brings an existing HomeActivity forward instead of stacking a new one, then closes this
	 * screen.
	 */
	protected void goHome() {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
	}

	private void KeyBoard(EditText edittext) {
		InputMethodManager imm = (InputMethodManager) edittext.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the current keyboard state rather than forcing it shown or hidden,
		// which is why callers track keyboardLayoutIsShow.
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);

	}

	private void initViewPage() {
		if (emotions == null) {
			emotions = new ArrayList<EmotionPageBean>();
		}
		// The list allocated above is replaced by the application's face list, and one grid page
		// is built for each entry.
		emotions = TouTiaoApplication.getFaceLists();
		List<GridView> list = new ArrayList<GridView>();
		for (int i = 0; i < emotions.size(); i++) {
			GridView gvFace = new GridView(this);
			gvFace.setNumColumns(7);
			FaceGridAdapter fgad = new FaceGridAdapter(emotions.get(i)
					.getData(), this);
			gvFace.setAdapter(fgad);
			gvFace.setNumColumns(7);
			gvFace.setHorizontalSpacing(10);
			gvFace.setVerticalSpacing(20);
			// Columns stretch to fill the page width, so each of the seven faces gets an equal
			// share.
			gvFace.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			list.add(gvFace);
		}
		FacePagerAdapter myadapter = new FacePagerAdapter(list);
		gridViewLayout.setAdapter(myadapter);
		initPoint(pointLayout, emotions.size(), this, gridViewLayout);
	}

	private void initPoint(LinearLayout pointLayout, int pointSize,
			Context context, ViewPager vp) {
		if (pointLayout != null) {
			ImageView imageView = null;
			// Each indicator dot is 10 by 10 pixels with 5 pixels on each side.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
			params.leftMargin = 5;
			params.rightMargin = 5;
			for (int i = 0; i < pointSize; i++) {
				imageView = new ImageView(context);
				imageView.setLayoutParams(params);
				imageView.setBackgroundResource(R.drawable.srollview_normal);
				pointLayout.addView(imageView);
			}
			// The first dot is highlighted to match page 0, the page a ViewPager starts on; this
			// needs at least one face page.
			pointLayout.getChildAt(0).setBackgroundResource(R.drawable.srollview_pressed);
			vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int i) {
					newPoint = i;
					pointLayout.getChildAt(oldPoint).setBackgroundResource(R.drawable.srollview_normal);
					pointLayout.getChildAt(newPoint).setBackgroundResource(R.drawable.srollview_pressed);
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

	// 表情选择
	private class FacePagerAdapter extends PagerAdapter { // 表情的adapter
		private List<GridView> views;

		public FacePagerAdapter(List<GridView> list) {
			this.views = list;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// A view can have only one parent, so a page still attached from an earlier pass is
			// detached before being added again.
			if (views.get(position).getParent() != null) {
				((ViewPager) views.get(position).getParent()).removeView(views
						.get(position));
			}
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

	}

	/**
	 * Finds a drawable by reflection on R.drawable, using the image name without ".png"; for
	 * example, "smile.png" looks up the field smile. Because the field is static, the argument to
	 * getInt is ignored. Returns 0 if no such field exists.
	 */
	private int drawableId(String drawableName) {
		int resId = 0;
		try {
			Field field = R.drawable.class
					.getDeclaredField(drawableName.replace(".png", ""));
			resId = field.getInt(field.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resId;
	}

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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adapter_face_grid_item, null);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.ad_face_icon);
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

			// The image name is read per row, so a recycled view is re-bound to its new position's
			// face.
			final String name = items.get(position).getImageName();
			holder.imageView.setImageResource(drawableId(name));
			// The position is copied into a final local so the click listener can use it. Index 20
			// sends a delete; any other cell sends its name in brackets, so "smile.png" becomes
			// "[smile]".
			final int position2 = position;
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 每页第21个为删除键
					if (position2 == 20) {
						handler.sendEmptyMessage(FACE_CODE_DELETE);
					} else {
						Message msg = Message.obtain();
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
}
