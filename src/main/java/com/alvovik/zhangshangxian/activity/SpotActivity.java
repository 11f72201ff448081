/*
 * Screen with two fragment pages (FastNewFragment at index 0, FastHotFragment at index 1) in a
 * ViewPager driven by a PagerTab320 strip, plus a camera button. Tapping the camera button shows a
 * DialogUtil dialog built with this activity's handler. When updateUi gets message 20483, it
 * starts the system camera writing to a new file. onActivityResult then adds that file's path to
 * SnapShotConstant.images and opens SnapshotActivity. The pending file path is saved and restored
 * with the instance state, so it survives the activity being recreated while the camera is in
 * front.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.fragment.FastHotFragment;
import com.alvovik.zhangshangxian.fragment.FastNewFragment;
import com.alvovik.zhangshangxian.utils.DialogUtil;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.alnoto.tab.PagerTab320;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SpotActivity extends BaseFragmentActivity implements View.OnClickListener {
	/** viewpager上边的两项 */
	public static String[] tabTitles;
	/** 标题选项卡 */
	public static PagerTab320 tabs;

	/** viewpager适配器 */
	private HomeAdapter homeAdapter;
	/** 左右滑动 */
	private ViewPager pager;
	/** 显示item内容 */
	private List<Fragment> fragments;

	/** 快新fragment */
	private FastNewFragment fastNewFragment;
	/** 快热fragment */
	private FastHotFragment fastHotFragment;
	/** 快拍照 */
	private LinearLayout cameraLayout;
	/** 顶部button */
	private Button topButton;

	/** 拍照回调标志 **/
	private final int PHOTO_TYPE = 100;
	/**
	 * Created on the first camera tap and reused for later taps.
	 */
	private DialogUtil dialogUtil = null;
	/**
	 * Path of the photo the camera is asked to write. It is set in updateUi, saved in
	 * onSaveInstanceState, restored in onCreate and read in onActivityResult.
	 */
	private File captureFile = null;
	/**
	 * Time of the last back press in epoch milliseconds. Starting at 0 means the first press
	 * always takes the toast branch.
	 */
	private long firstTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		isOpenStart = true;
		initViews();
		// The path is restored under the same "captureFile" key written in onSaveInstanceState. If
		// the system recreated the activity while the camera was open, onActivityResult would
		// otherwise have no file to add.
		if (savedInstanceState != null) {
			String capturePath = savedInstanceState.getString("captureFile");
			if (capturePath != null)
				captureFile = new File(capturePath);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	void initViews() {
		// The titles must be loaded before HomeAdapter is built, because the adapter receives
		// them.
		tabTitles = getResources().getStringArray(R.array.table_title2);
		cameraLayout = (LinearLayout) findViewById(R.id.ac_home_camera_layout);
		cameraLayout.setOnClickListener(this);
		cameraLayout.setVisibility(View.VISIBLE);
		topButton = (Button) findViewById(R.id.ac_home_toplayout_btn);
		topButton.setOnClickListener(this);
		pager = (ViewPager) findViewById(R.id.ac_home_viewpager);

		// The first argument of each newInstance call matches the fragment's position in the
		// fragments list (0, then 1).
		fastNewFragment = FastNewFragment.newInstance(0, "&#160;&#160;刚刚&#160;&#160;", getResources().getString(R.string.fast_size), getResources().getString(R.string.fast_one_image_size));
		fastHotFragment = FastHotFragment.newInstance(1, "&#160;&#160;最热&#160;&#160;", getResources().getString(R.string.fast_size), getResources().getString(R.string.fast_one_image_size));

		fragments = new ArrayList<Fragment>();
		fragments.add(fastNewFragment);
		fragments.add(fastHotFragment);

		homeAdapter = new HomeAdapter(getSupportFragmentManager(), fragments, tabTitles);
		pager.setAdapter(homeAdapter);
		tabs = (PagerTab320) findViewById(R.id.ac_home_tab);
		// Converts 4 dp to whole pixels. At density 2.0 this gives 8, and any fraction is dropped
		// by the int cast.
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

		pager.setPageMargin(pageMargin);
		// The strip is bound only after the pager has its adapter, so the strip can read the
		// pages.
		tabs.setViewPager(pager, null);
		tabs.setIndicatorColor(getResources().getColor(R.color.color_title_checked));
		tabs.setTextColor(getResources().getColor(R.color.color_title_nomal));
		tabs.setIndicatorHeight((int) getResources().getDimension(R.dimen.lineheight));

		// Tab 0 is coloured as selected up front because the pager opens on page 0.
		tabs.setTabTextColor(0, getResources().getColor(R.color.color_title_checked));

		cameraLayout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Intent intent = new Intent(SpotActivity.this, SnapshotActivity.class);
				startActivity(intent);
				// Returning true consumes the long press, so the ordinary click handler does not
				// run when the finger lifts.
				return true;
			}
		});
	}

	@Override
	void updateUi(Message msg) {
		if (msg.what == 20483) {
			// EXTRA_OUTPUT tells the camera to write the full image to captureFile. The file name
			// is the current epoch milliseconds followed by .jpg.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			captureFile = FileUtil.getFile(System.currentTimeMillis() + ".jpg");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
			startActivityForResult(intent, PHOTO_TYPE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == topButton) {

		} else if (v == cameraLayout) {

			if (dialogUtil == null)
				dialogUtil = new DialogUtil(SpotActivity.this, handler);
			// Which option leads to message 20483 is decided inside DialogUtil, using the handler
			// passed at construction.
			dialogUtil.showChooseReleaseTypeDialog();

		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written only while a capture path exists. onCreate treats a missing key as "no pending
		// photo".
		if (captureFile != null)
			outState.putString("captureFile", captureFile.getAbsolutePath());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to the fragment at index 1, whatever its request code, before
		// this activity checks for its own photo.
		if (fragments != null && fragments.size() > 1) {
			fragments.get(1).onActivityResult(requestCode, resultCode, data);
		}
		// A cancelled capture adds nothing to the image list.
		if (resultCode == RESULT_OK && requestCode == PHOTO_TYPE) {
			try {
				// If adding the path or starting the screen throws, the exception is dropped and
				// the user stays on this screen.
				SnapShotConstant.images.add(captureFile.getAbsolutePath());
				Intent intent = new Intent(SpotActivity.this, SnapshotActivity.class);
				startActivity(intent);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long secondTime = System.currentTimeMillis();  
            // Example: a press at t with firstTime 0 shows the toast and sets firstTime to t. A
            // second press at t+1000 is within 1500 ms, so finish() runs. A press at t+2000 shows
            // the toast again.
            if (secondTime - firstTime > 1500) {                                         //如果两次按键时间间隔大于1500毫秒，则不退出  
                Toast.makeText(SpotActivity.this, "再按一次退出华商头条", Toast.LENGTH_SHORT).show();  
                firstTime = secondTime;                                                 //更新firstTime  
                return true;  
            } else {
            	finish();
            }
		}
		// Presses after the first, and any non-back key, still reach the superclass handler.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
	}
}
