/*
 * Shows the pages of one HSB issue, chosen by the HSBId extra, as a swipeable ViewPager of page
 * images whose tappable regions open HSBContentActivity. Pages come from a local cache keyed by an
 * MD5 of a request string. When the cache is empty they come from a network request whose reply
 * reaches updateUi and then resultHSBPagelist, which recaches them and calls initPage. initPage
 * ties the title, the page-picker popup and the pager together, so swiping, picking from the popup
 * and returning from the content screen all keep the current page and the popup's checked row in
 * step. The pages and a flattened list of all their areas live in static fields, which static
 * getters expose and onDestroy clears; the content screen receives only an index into that area
 * list. A long press on a page opens a bottom dialog that shares its high-resolution image to one
 * of four social platforms.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.HSBAreaBean;
import com.alvovik.zhangshangxian.bean.HSBPageBean;
import com.alvovik.zhangshangxian.bean.HSBPageData;
import com.alvovik.zhangshangxian.cache.CacheModelUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.ParseMD5;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.widget.HSBHighView;
import com.alvovik.zhangshangxian.widget.HSBPagePopMenu;
import com.alvovik.zhangshangxian.widget.HSBView;
import com.alnoto.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 画上版块
 */
public class HSBPageActivity extends BaseActivity implements View.OnClickListener,
		HSBView.ClickAreaListener {
	private ViewPager vp_hsbpage;
	private HSBPageAdapter mHSBPageAdapter;
	private DisplayImageOptions optionsHSBPage;
	/** 头布局菜单按钮 */
	private HSBPagePopMenu popMenu;
	private final int UPDATE = 1000;

	/**
	 * Set to true when a network fetch starts and back to false when its result or failure is
	 * handled.
	 */
	protected boolean isRefreshing = false;
	private String hsbId;
	/**
	 * Read from the IsHigh extra; true selects the high-resolution page layout, which loads
	 * getHighimage and keeps zoom off until the image has loaded.
	 */
	private boolean isHigh;
	/** Pages */
	private static List<HSBPageBean> pages;
	/** 相对于所有版面而言应该是所有的区域 */
	private static List<HSBAreaBean> areas;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_hsb_page);
		// initViews runs initParam, initView and initAction in that order, so the extras and
		// cached pages are loaded before the views check whether pages exist.
		initViews();
	}

	/**
	 * 设置大布局文件以及标题布局
	 */
	private void initView() {
		ImmersionBar.with(this)
				.navigationBarColor(R.color.white_color)
				.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();

		optionsHSBPage = ImageUtil.pageOption(R.drawable.pic_hsb_page);

		initTitle(2);
		leftLayout.setOnClickListener(this);
		titleTextView.setOnClickListener(this);

		rightImage.setBackgroundResource(R.drawable.hsb_page_catalog);
		rightLayout.setOnClickListener(this);

		vp_hsbpage = (ViewPager) findViewById(R.id.vp_hsbpage);
		// Cached pages are shown at once; otherwise the pager has no adapter until the network
		// result calls initPage.
		if ((pages != null) && (pages.size() > 0)) {
			initPage();
		}
	}

	/**
	 * 初始化参数
	 */
	private void initParam() {
		Bundle b = getIntent().getExtras();
		hsbId = b.getString("HSBId");
		isHigh = b.getBoolean("IsHigh");

		// The cache key is the MD5 of the request string plus hsbId, and resultHSBPagelist stores
		// under the same string, so the two must change together. A cache miss leaves pages null,
		// which initAction treats as a reason to fetch.
		pages = (ArrayList<HSBPageBean>) CacheModelUtil.getInstance(this)
				.getCacheObject(
						ParseMD5.parseStrToMd5U32("?m=Toutiao&c=Service&a=hsbpage_"
								+ hsbId));
	}

	/**
	 * 初始化Page
	 */
	private void initPage() {
		titleTextView.setText(pages.get(0).getName());
		// Mode 0 with light on means full window alpha and the down arrow.
		setTitleDropDown(0, true);

		mHSBPageAdapter = new HSBPageAdapter();
		vp_hsbpage.setAdapter(mHSBPageAdapter);
		vp_hsbpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				titleTextView.setText(pages.get(position).getName());
				// Keeps the popup's checked row in step when the user swipes; popMenu is assigned
				// further down in this method, before control returns to the user.
				popMenu.mPopAdapter.setCheckedIndex(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		popMenu = new HSBPagePopMenu(HSBPageActivity.this);

		popMenu.setList(pages);
		popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("rawtypes")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// When the position differs, jumping the pager also fires onPageSelected, which
				// sets the title and checked index again.
				vp_hsbpage.setCurrentItem(arg2);
				popMenu.mPopAdapter.setCheckedIndex(arg2);
				popMenu.dismiss();
			}
		});
		popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Restores the down arrow and full window alpha after onClick dimmed the window to
				// show the popup.
				setTitleDropDown(0, true);
			}
		});

		// The static list is reused rather than replaced, so a reference obtained earlier through
		// getAreas sees the new contents.
		if (areas == null) {
			areas = new ArrayList<HSBAreaBean>();
		} else {
			areas.clear();
		}

		// Flattens the areas of every page in page order and tags each area with its page id and
		// name; goHSBContent and the content screen rely on this global index. Example: page A
		// with 2 areas followed by page B with 3 puts B's first area at index 2. Pages with null
		// areas add nothing.
		for (HSBPageBean pb : pages) {
			if (pb.getAreas() != null) {
				for (HSBAreaBean a : pb.getAreas()) {
					a.setPageId(pb.getId());
					a.setPageName(pb.getName());
					areas.add(a);
				}
			}
		}
	}

	/**
	 * 验证是否需要更新数据
	 */
	protected boolean isNeedUpdate(String id) {
		// A stored time of 0, the default when nothing is saved under id, forces an update.
		long saveTime = TouTiaoApplication.getSp().getLong(id, 0);
		if (saveTime == 0) {
			return true;
		}
		long curTime = System.currentTimeMillis();
		long space = 30 * 60 * 1000;
		curTime = curTime - saveTime;
		// True once more than 30 minutes (1,800,000 ms) have passed; a save made 40 minutes ago
		// gives 2,400,000 ms, so the result is true.
		return curTime > space;
	}

	/**
	 * 取服务端数据
	 */
	private void getDataFromNet() {
		isRefreshing = true;
		showLoading("正在加载");

		TouTiaoApplication.getTtApi().hsbpage(hsbId, handler);
	}

	private void resultHSBPagelist(HSBPageData result) {
		// Loading is dismissed and the flag reset before the checks, so a null or empty result
		// ends the spinner but leaves the current pages untouched.
		dismissLoading();
		isRefreshing = false;

		if (result == null)
			return;

		if (result.getPages() == null)
			return;

		if (result.getPages().size() == 0) {
			return;
		}
		TouTiaoApplication.getDbManager().isRead("-2_" + hsbId, true);
		// Caches the fresh pages under the same MD5 key that initParam reads.
		CacheModelUtil.getInstance(this).putCacheObject(
				ParseMD5.parseStrToMd5U32("?m=Toutiao&c=Service&a=hsbpage_"
						+ hsbId), result.getPages(), false, true, -1);
		// Refilled in place, like areas in initPage; initPage then runs again and builds a new
		// adapter, popup and area list.
		if (pages == null) {
			pages = new ArrayList<HSBPageBean>();
		} else {
			pages.clear();
		}
		pages.addAll(result.getPages());
		initPage();
	}

	@Override
	public void onClick(View v) {
		if (v == leftLayout) {
			this.finish();
		} else if (v == titleTextView) {
			// popMenu exists only after initPage has run, so tapping the title does nothing until
			// pages are loaded.
			if (popMenu == null)
				return;

			popMenu.showAtLocation(v);
			// Mode 1 dims the window to 0.4 alpha and shows the up arrow while the popup is open.
			setTitleDropDown(1, true);
		} else if (v == rightLayout) {
			this.startActivity(new Intent(this, HSBCatalogActivity.class));
		}
	}

	@Override
	void initViews() {
		initParam();
		initView();
		initAction();
	}

	/**
	 * 处理业务逻辑
	 */
	private void initAction() {
		if ((pages == null) || (pages.size() == 0)) {
			// Fetches only when the cache had no pages; cached pages are shown without a network
			// request.
			handler.sendEmptyMessageDelayed(REFRESH_START, REFRESH_DELAY_START);
		}
	}

	/**
	 * 回调结果处理展示
	 */
	@Override
	void updateUi(Message msg) {
		// REFRESH_START starts the fetch. Message 10118 carries an HSBPageData in msg.obj, and
		// 10119 is handled as a result with no data, which only ends the loading state.
		if (msg.what == REFRESH_START) {
			getDataFromNet();
		} else if (msg.what == 10118) {
			HSBPageData result = (HSBPageData) msg.obj;
			resultHSBPagelist(result);
		} else if (msg.what == 10119) {
			resultHSBPagelist(null);
		}
	}

	@Override
	public void onResult(HSBAreaBean a) {
		goHSBContent(a.getId());
	}

	private void goHSBContent(String id) {
		// Falls back to index 0 when no area has the id, so the content screen then opens at the
		// first area.
		int position = 0;
		for (int i = 0, l = areas.size(); i < l; i++) {
			if (areas.get(i).getId().equals(id)) {
				position = i;
				break;
			}
		}

		Intent i = new Intent(HSBPageActivity.this, HSBContentActivity.class);
		Bundle b = new Bundle();
		// Only the position in the flattened static areas list is sent; the area objects stay in
		// the static field.
		b.putInt("AreaPosition", position);
		i.putExtras(b);
		this.startActivityForResult(i, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK, a PageId extra moves the pager and popup to the matching page; an empty
		// id, or one not in pages, leaves the current page as it is.
		if (resultCode == RESULT_OK) {
			Bundle b = data.getExtras();
			String pageId = b.getString("PageId");

			if (!TextUtils.isEmpty(pageId)) {
				for (int i = 0, l = pages.size(); i < l; i++) {
					if (pageId.equals(pages.get(i).getId())) {
						vp_hsbpage.setCurrentItem(i);
						popMenu.mPopAdapter.setCheckedIndex(i);
						return;
					}
				}
			}
		}
	}

	public static List<HSBAreaBean> getAreas() {
		// Null before any page list is loaded and after onDestroy.
		return areas;
	}

	public static List<HSBPageBean> getPages() {
		return pages;
	}

	class HSBPageAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Both branches inflate a page view, hand HSBHighView the page's areas for hit
			// testing, show a loading bar with the page name until the image arrives, and add the
			// view at index 0. The high branch loads getHighimage and turns on zoom only after
			// loading; the other branch loads getImage.
			if (isHigh) {
				View v = LayoutInflater.from(HSBPageActivity.this).inflate(
						R.layout.adapter_vp_hsb_high_page, null);
				final HSBHighView hvImage = (HSBHighView) v
						.findViewById(R.id.hhv_image);
				hvImage.setAreas(pages.get(position).getAreas());
				hvImage.setZoomable(false);
				final LinearLayout ll_load = (LinearLayout) v
						.findViewById(R.id.ll_load);
				final TextView tv_pagename = (TextView) v
						.findViewById(R.id.tv_pagename);

				ImageLoader.getInstance().displayImage(
						pages.get(position).getHighimage(), hvImage,
						optionsHSBPage, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								ll_load.setVisibility(View.VISIBLE);
								tv_pagename.setText(pages.get(position)
										.getName());
							}

							// Nothing hides the loading bar here, so it stays visible when loading
							// fails.
							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								ll_load.setVisibility(View.GONE);
								hvImage.setZoomable(true);
							}
						});

				hvImage.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
					@Override
					public void onPhotoTap(View view, float x, float y) {
						HSBHighView hv = ((HSBHighView) view);
						// 如果非原始大小 则点击返回原始大小
						if (hv.getScale() != 1) {
							hv.reset();
						}

						// x and y arrive as fractions of the view, so they are scaled to pixels
						// before the region test: a tap at (0.5, 0.25) on a 1080 by 1920 view
						// tests (540, 480). The code matches region i to area i by index, and the
						// first hit wins.
						for (int i = 0, l = hv.getRegions().size(); i < l; i++) {
							if (hv.getRegions()
									.get(i)
									.contains((int) (view.getWidth() * x),
											(int) (view.getHeight() * y))) {
								goHSBContent(hv.getAreas().get(i).getId());
								break;
							}
						}
					}
				});
				((ViewPager) container).addView(v, 0);

				hvImage.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						showShareDialog(pages.get(position).getHighimage());
						// Returning false leaves the long press unconsumed.
						return false;
					}
				});
				return v;
			} else {
				View v = LayoutInflater.from(HSBPageActivity.this).inflate(
						R.layout.adapter_vp_hsb_page, null);
				HSBHighView hvImage = (HSBHighView) v
						.findViewById(R.id.hv_image);
				hvImage.setAreas(pages.get(position).getAreas());
				final LinearLayout ll_load = (LinearLayout) v
						.findViewById(R.id.ll_load);
				final TextView tv_pagename = (TextView) v
						.findViewById(R.id.tv_pagename);

				ImageLoader.getInstance().displayImage(
						pages.get(position).getImage(), hvImage, optionsHSBPage,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
								ll_load.setVisibility(View.VISIBLE);
								tv_pagename.setText(pages.get(position)
										.getName());
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								ll_load.setVisibility(View.GONE);
							}
						});

				hvImage.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
					@Override
					public void onPhotoTap(View view, float x, float y) {
						HSBHighView hv = ((HSBHighView) view);
						// 如果非原始大小 则点击返回原始大小
						if (hv.getScale() != 1) {
							hv.reset();
						}
						for (int i = 0, l = hv.getRegions().size(); i < l; i++) {
							if (hv.getRegions()
									.get(i)
									.contains((int) (view.getWidth() * x),
											(int) (view.getHeight() * y))) {
								goHSBContent(hv.getAreas().get(i).getId());
								break;
							}
						}
					}
				});
				((ViewPager) container).addView(v, 0);

				hvImage.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// This branch also shares getHighimage, not the getImage shown on screen.
						showShareDialog(pages.get(position).getHighimage());
						return false;
					}
				});
				return v;
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the inflated view itself, so identity decides the match.
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			// Reports zero pages while none are loaded, which keeps the pager empty.
			if (pages == null)
				return 0;
			return pages.size();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The lists are static and would otherwise outlive this activity; clearing them also
		// empties any list reference handed out by the getters.
		if (areas != null) {
			areas.clear();
			areas = null;
		}
		if (pages != null) {
			pages.clear();
			pages = null;
		}
	}

	/**
	 * 下拉箭头
	 */
	protected void setTitleDropDown(int mode, boolean isNeedLight) {

		// Mode values other than 0 and 1 change nothing.
		if (mode == 0) {
			if (isNeedLight) {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
			Drawable down = getResources().getDrawable(R.drawable.rank_normal);
			// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
			// drawable's minimum size.
			down.setBounds(0, 0, down.getMinimumWidth(),
					down.getMinimumHeight());
			titleTextView.setCompoundDrawables(null, null, down, null);
		} else if (mode == 1) {
			if (isNeedLight) {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 0.4f;
				getWindow().setAttributes(lp);
			}
			Drawable up = getResources().getDrawable(R.drawable.rank_pressed);
			up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
			titleTextView.setCompoundDrawables(null, null, up, null);
		}
	}

	// --------------------------------------------分享---------------------------------------

	private Dialog shareDialog;
	/**
	 * Shared by all four share buttons in showShareDialog.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Log.d("plat", "platform" + platform);
			if (platform != SHARE_MEDIA.WEIXIN
					&& platform != SHARE_MEDIA.WEIXIN_CIRCLE
					&& platform != SHARE_MEDIA.QQ
					&& platform != SHARE_MEDIA.QZONE
					&& platform != SHARE_MEDIA.SINA) {
				return;
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			String msg = t.getMessage();
			String[] error = null;
			if (msg != null) {
				// The toast shows the second space-separated word of the exception message, so a
				// message "code text" shows "text"; a null message or one without a space shows
				// the fallback text instead.
				error = msg.split(" ");
			}
			if (error == null || error.length <= 1) {
				error = new String[] { "", "分享失败" };
			}
			Toast.makeText(HSBPageActivity.this, error[1], Toast.LENGTH_SHORT).show();
			if (t != null) {
				Log.d("throw","throw:"+t.getMessage());
			}
		}

		/**
		 * @descrption 分享取消的回调
		 * @param platform
		 *            平台名称
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}

		/** 分享开始的回调 */
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}
	};

	/**
	 * 显示分享对话框
	 */
	public void showShareDialog(final String imgurl) {
		// A new dialog is built on every call; shareDialog holds the latest one so the button
		// handlers can dismiss it.
		shareDialog = new Dialog(HSBPageActivity.this, R.style.laodingdialog);
		shareDialog.getWindow().setGravity(Gravity.BOTTOM);
		shareDialog.setContentView(R.layout.dialog_sharenew);
		shareDialog.setCanceledOnTouchOutside(true);

		ImageView sina = (ImageView) shareDialog
				.findViewById(R.id.dl_share_sina);
		ImageView qq = (ImageView) shareDialog.findViewById(R.id.dl_share_qq);
		ImageView wx = (ImageView) shareDialog.findViewById(R.id.dl_share_wx);
		ImageView pyq = (ImageView) shareDialog.findViewById(R.id.dl_share_pyq);
		final UMImage thumb = new UMImage(HSBPageActivity.this, imgurl);
		// The image serves as its own thumbnail.
		thumb.setThumb(thumb);

		sina.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each button closes the dialog before starting its share.
				shareDialog.dismiss();
				new ShareAction(HSBPageActivity.this)
						.setPlatform(SHARE_MEDIA.SINA).withMedia(thumb)
						.setCallback(umShareListener).share();
			}
		});

		qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
				new ShareAction(HSBPageActivity.this).setPlatform(SHARE_MEDIA.QQ)
						.withMedia(thumb).setCallback(umShareListener).share();
			}
		});

		wx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
				new ShareAction(HSBPageActivity.this)
						.setPlatform(SHARE_MEDIA.WEIXIN).withMedia(thumb)
						.setCallback(umShareListener).share();
			}
		});
		pyq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
				new ShareAction(HSBPageActivity.this)
						.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(thumb)
						.setCallback(umShareListener).share();
			}
		});
		WindowManager.LayoutParams params = shareDialog.getWindow()
				.getAttributes();
		// Full screen width with bottom gravity makes the dialog a sheet along the bottom edge.
		params.width = ScreenUtil.getScreenWidth(this);
		shareDialog.getWindow().setAttributes(params);
		shareDialog.getWindow().setGravity(Gravity.BOTTOM);
		shareDialog.getWindow().setWindowAnimations(
				R.style.dialog_ok_anim_style);

		shareDialog.show();
	}

}
