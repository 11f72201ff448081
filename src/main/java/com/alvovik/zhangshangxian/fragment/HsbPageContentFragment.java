/*
 * Shows page images in a ViewPager whose tappable areas open HSBContentActivity, with a pop-up
 * menu of page names on the title and a share dialog on long press. initData first loads pages
 * from the cache under an MD5 key built from hsbId; only when that yields nothing does it post
 * REFRESH_START, which updateUi turns into an API request whose reply comes back through updateUi.
 * Both paths end in setPageDataToPage, which builds the adapter, title, menu and the flat areas
 * list from the static pages list. Area taps search that flat list to find the AreaPosition passed
 * to the content screen.
 */
package com.alvovik.zhangshangxian.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.HSBContentActivity;
import com.alvovik.zhangshangxian.activity.HsbTabActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.bean.HSBAreaBean;
import com.alvovik.zhangshangxian.bean.HSBPageBean;
import com.alvovik.zhangshangxian.bean.HSBPageData;
import com.alvovik.zhangshangxian.cache.CacheModelUtil;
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

public class HsbPageContentFragment extends BaseFragment implements HSBView.ClickAreaListener, View.OnClickListener {

    protected boolean isRefreshing = false;
    /**
     * Delay in milliseconds before the first fetch message is delivered to updateUi.
     */
    protected long REFRESH_DELAY_START = 500;
    /**
     * Used as a Message.what code, not as a time: updateUi starts the API request when it receives
     * this value.
     */
    protected int REFRESH_START = 2000;
    protected int PAGE = 1;

    ImageView back_btn;
    TextView tv_page_title;
    ImageView change_definition_btn;
    ViewPager vp_hsbpage;

    private Dialog shareDialog;
    /**
     * Static, so the list is shared by every instance of this fragment and outlives it;
     * resultHSBPagelist refills it and the adapter reads it directly.
     */
    private static List<HSBPageBean> pages;
    /**
     * All areas of all pages in one list, in page order, each stamped with its page id and name;
     * rebuilt by setPageDataToPage and searched by goHSBContent.
     */
    private static List<HSBAreaBean> areas;
    private HSBPagePopMenu popMenu;
    private String hsbId;
    private HSBPageContentAdapter mHSBPageAdapter;
    /**
     * Value passed to setTitleDropDown to show the expanded arrow and dim the window; 0 is passed
     * literally for the collapsed state.
     */
    protected final int FIRST = 1;
    private boolean isHigh = false;
    private DisplayImageOptions optionsHSBPage;

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_hsb_page, null);
    }

    @Override
    protected void updateUi(Message msg) {
        // 准备读取头条端接口数据
        if (msg.what == REFRESH_START) {
            // 去头条端取数据
            TouTiaoApplication.getTtApi().hsbpage(hsbId, handler);
        } else if (msg.what == 10118) {
            // A success reply carries the parsed page data in msg.obj; the failure branch passes
            // null, which resultHSBPagelist ignores, so any cached pages stay on screen.
            resultHSBPagelist((HSBPageData) msg.obj);
        } else if (msg.what == 10119) {
            // 服务接口端处理失败
            resultHSBPagelist(null);
        }
    }

    @Override
    public void initData() {
        // initParam must run first: initAction decides whether to fetch by checking the pages that
        // initParam loaded from the cache.
        initParam();
        initAction();
    }

    /**
     * 初始化参数并读取缓存的版面数据
     */
    private void initParam() {
        hsbId = HsbTabActivity.getHsbId();
        // The key is the MD5 helper's digest of the request path plus hsbId, the same key
        // resultHSBPagelist writes, so a stored reply is found on the next open.
        pages = (ArrayList<HSBPageBean>) CacheModelUtil.getInstance(mContext).getCacheObject(
                ParseMD5.parseStrToMd5U32("?m=Toutiao&c=Service&a=hsbpage_" + hsbId));
        if (pages != null && pages.size() > 0) {
            setPageDataToPage();
        }
    }

    /**
     * 初始化点击事件
     */
    private void initAction() {
        back_btn.setOnClickListener(this);
        tv_page_title.setOnClickListener(this);
        change_definition_btn.setOnClickListener(this);
        // 是否需要下载数据
        if (pages == null || pages.size() == 0) {
            // After 500 ms REFRESH_START reaches updateUi and triggers the API call; when cached
            // pages exist, no request is made here.
            handler.sendEmptyMessageDelayed(REFRESH_START, REFRESH_DELAY_START);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onClick(View view) {
        // Each branch compares the clicked view by identity, so only the branch for that view
        // acts.
        if (view == back_btn) {
            mContext.finish();
        }
        if (view == change_definition_btn) {
            isHigh = !isHigh;
        }
        if (view == tv_page_title) {
            // popMenu is created only in setPageDataToPage, so before any pages are loaded a title
            // click does nothing.
            if (popMenu == null)
                return;


            popMenu.showAtLocation(view);
            // Shows the expanded arrow and dims the window to 0.4 alpha while the menu is open;
            // the dismiss listener undoes both.
            setTitleDropDown(FIRST, true);

        }
    }

    private void setPageDataToPage() {
        // Requires a non-empty pages list; initParam checks size > 0 and resultHSBPagelist returns
        // early on an empty reply before calling this.
        tv_page_title.setText(pages.get(0).getName());
        // Starts in the collapsed state with the window at full alpha.
        setTitleDropDown(0, true);
        mHSBPageAdapter = new HSBPageContentAdapter();
        // A new adapter is set on each call, so the pager re-reads the count after a reload.
        vp_hsbpage.setAdapter(mHSBPageAdapter);
        vp_hsbpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_page_title.setText(pages.get(position).getName());
                // Keeps the title and the menu's checked row in step with swipes.
                popMenu.mPopAdapter.setCheckedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        popMenu = new HSBPagePopMenu(mContext);

        // 设置版面列表数据
        popMenu.setList(pages);
        popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Moves the pager to the chosen page; when the page changes, onPageSelected also
                // updates the title.
                vp_hsbpage.setCurrentItem(position);
                popMenu.mPopAdapter.setCheckedIndex(position);
                popMenu.dismiss();
            }
        });
        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Whether the menu closes after a selection or otherwise, this restores the
                // collapsed arrow and full window alpha.
                setTitleDropDown(0, true);
            }
        });

        // The static list is reused when it exists; clearing it first keeps areas from a previous
        // load from being listed twice.
        if (areas == null)
            areas = new ArrayList<>();
        else
            areas.clear();
        for (HSBPageBean pageBean : pages) {
            // Pages without areas add nothing, so they take no indexes in the flat list.
            if (pageBean.getAreas() == null)
                continue;
            List<HSBAreaBean> pageAreas = pageBean.getAreas();
            for (HSBAreaBean areaBean : pageAreas) {
                // Each area is stamped with its owning page; with pages of 2 and 3 areas, the
                // first page's areas take indexes 0 and 1 and the second's take 2, 3 and 4.
                areaBean.setPageId(pageBean.getId());
                areaBean.setPageName(pageBean.getName());
                areas.add(areaBean);
            }
        }
    }


    private void resultHSBPagelist(HSBPageData pageData) {

        // A null reply, a null page list or an empty list leaves the current pages, cached or not,
        // untouched.
        if (pageData == null || pageData.getPages() == null)
            return;

        if (pageData.getPages().size() == 0)
            return;

        // 标记已读
        TouTiaoApplication.getDbManager().isRead("-2_" + hsbId, true);
        // 缓存
        CacheModelUtil.getInstance(mContext).putCacheObject(
                ParseMD5.parseStrToMd5U32("?m=Toutiao&c=Service&a=hsbpage_" + hsbId), pageData.getPages(), false, true, -1L);

        // The reply's pages replace any cached entries in the static list before the views are
        // rebuilt from them.
        if (pages == null)
            pages = new ArrayList<>();
        else
            pages.clear();
        pages.addAll(pageData.getPages());
        setPageDataToPage();

    }

    /**
     * 根据区域id打开对应的内容页，找不到时打开第一个
     */

    private void goHSBContent(String areaId) {
        // Linear search by id; with pages of 2 and 3 areas, the first area of the second page is
        // found at index 2.
        int size = areas.size();
        int position = 0;
        for (int i = 0; i < size; i++) {
            if (areas.get(i).getId().equals(areaId)) {
                position = i;
                break;
            }
        }

        Intent intent = new Intent(mContext, HSBContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("AreaPosition", position);
        intent.putExtras(bundle);
        // Started for a result with request code 0 on the host activity, so any result is
        // delivered to the activity rather than to this fragment.
        mContext.startActivityForResult(intent, 0);
    }


    /**
     * Supplies one view per entry in the static pages list, so getCount is 0 until pages are
     * loaded.
     */
    class HSBPageContentAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (pages == null)
                return 0;
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // The key object is the view that instantiateItem added, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent; container.addView below attaches it.
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_vp_hsb_page, null);

            HSBHighView hv_image = (HSBHighView) convertView.findViewById(R.id.hv_image);
            // Gives the image view its page's areas; the tap handler reads regions and areas by
            // the same index i.
            hv_image.setAreas(pages.get(position).getAreas());
            final LinearLayout ll_load = (LinearLayout) convertView.findViewById(R.id.ll_load);
            final TextView tv_pagename = (TextView) convertView.findViewById(R.id.tv_pagename);
            // The loading overlay shows the page name while the image loads asynchronously and is
            // hidden once loading completes.
            ImageLoader.getInstance().displayImage(pages.get(position).getImage(), hv_image, optionsHSBPage, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    ll_load.setVisibility(View.VISIBLE);
                    tv_pagename.setText(pages.get(position).getName());
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ll_load.setVisibility(View.GONE);

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }
            });

            hv_image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    HSBHighView imageView = (HSBHighView) view;
                    // A zoomed image is reset first, so the tap is tested against regions at the
                    // normal scale.
                    if (imageView.getScale() != 1)
                        imageView.reset();
                    int size = imageView.getRegions().size();
                    for (int i = 0; i < size; i++) {
                        Region region = imageView.getRegions().get(i);
                        // x and y are fractions of the view, so multiplying by its size gives
                        // pixels; x = 0.5 on a 1080-pixel-wide view tests column 540. Only the
                        // first region containing the point opens its area.
                        if (region.contains((int) (view.getWidth() * x), (int) (view.getHeight() * y))) {
                            goHSBContent(imageView.getAreas().get(i).getId());
                            break;
                        }
                        Log.d("TAG", "onPhotoTap:x= " + x + "y=" + y);
                    }

                }
            });
            // Inserted at child index 0; the pager finds pages by the returned key, not by child
            // order.
            container.addView(convertView, 0);


            hv_image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Offers to share the page's getHighimage URL; returning false leaves the long
                    // press unconsumed.
                    showShareDialog(pages.get(position).getHighimage());

                    return false;
                }
            });
            return convertView;
        }
    }

    /**
     * 切换标题右侧的箭头，showArrow 为 true 时同时调整窗口透明度
     *
     * @param id        0 为收起，1 为展开
     * @param showArrow 是否调整窗口透明度
     */
    protected void setTitleDropDown(int id, boolean showArrow) {

        // Only ids 0 and 1 change anything; any other id leaves the title and the window as they
        // are.
        if (id == 0) {
            if (showArrow) {

                WindowManager.LayoutParams wl = mContext.getWindow()
                        .getAttributes();
                // Alpha 1.0 restores the window, undoing the 0.4 dimming set by the expanded
                // branch.
                wl.alpha = 1.0f;
                mContext.getWindow().setAttributes(wl);
            }
            Drawable arrow = getResources().getDrawable(
                    R.drawable.rank_normal);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size before the arrow is placed to the right of the title.
            arrow.setBounds(0, 0, arrow.getMinimumWidth(),
                    arrow.getMinimumHeight());
            tv_page_title.setCompoundDrawables(null, null, arrow, null);
        } else if (id == 1) {
            if (showArrow) {
                WindowManager.LayoutParams wl = mContext.getWindow()
                        .getAttributes();
                // Dims the whole window behind the open menu.
                wl.alpha = 0.4f;
                mContext.getWindow().setAttributes(wl);
            }
            Drawable arrow = getResources().getDrawable(
                    R.drawable.rank_pressed);
            arrow.setBounds(0, 0, arrow.getMinimumWidth(),
                    arrow.getMinimumHeight());
            tv_page_title.setCompoundDrawables(null, null, arrow, null);
        }

    }

    @Override
    public void onResult(HSBAreaBean areaBean) {
        // Area callback from HSBView; opens the same content screen as a photo tap, looking the
        // area up by id.
        goHSBContent(areaBean.getId());
    }


    /**
     * Shared by all four share buttons; onError shows a toast, while onResult only logs the
     * platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE || platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            } else if (platform == SHARE_MEDIA.SINA) {
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            String erroString = t.getMessage();
            String spit = " ";
            String[] splits;
            // Shows the second space-separated word of the error message, so 'error denied by
            // user' shows 'denied'; with no message or a single word it shows the fixed failure
            // text.
            if (erroString != null && (splits = erroString.split(spit)) != null && splits.length > 1)
                erroString = splits[1];
            else
                erroString = "分享失败";

            Toast.makeText(mContext, erroString, Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    public void showShareDialog(String image) {
        // A new dialog is built on every long press and kept in shareDialog so each button can
        // dismiss it before sharing.
        shareDialog = new Dialog(mContext, R.style.laodingdialog);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.setContentView(R.layout.dialog_sharenew);
        shareDialog.setCanceledOnTouchOutside(true);
        ImageView dl_share_sina = (ImageView) shareDialog.findViewById(R.id.dl_share_sina);

        ImageView dl_share_qq = (ImageView) shareDialog.findViewById(R.id.dl_share_qq);
        ImageView dl_share_wx = (ImageView) shareDialog.findViewById(R.id.dl_share_wx);
        ImageView dl_share_pyq = (ImageView) shareDialog.findViewById(R.id.dl_share_pyq);

        // The image URL becomes a UMImage that is set as its own thumbnail and sent unchanged to
        // each platform.
        final UMImage thumb = new UMImage(mContext, image);
        thumb.setThumb(thumb);

        dl_share_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                // Each button shares the same image to one SHARE_MEDIA constant, with outcomes
                // reported to umShareListener.
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(thumb).
                        setCallback(umShareListener).share();

            }
        });
        dl_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(thumb)
                        .setCallback(umShareListener).share();
            }
        });
        dl_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(thumb)
                        .setCallback(umShareListener).share();
            }
        });
        dl_share_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(thumb)
                        .setCallback(umShareListener).share();
            }
        });
        android.view.WindowManager.LayoutParams p = shareDialog.getWindow()
                .getAttributes(); // 获取对话框当前的参数值
        // Stretches the dialog to the full screen width; together with bottom gravity this makes
        // it a full-width panel at the bottom of the screen.
        p.width = ScreenUtil.getScreenWidth(mContext);
        shareDialog.getWindow().setAttributes(p); // 设置生效
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Applies the dialog_ok_anim_style window animation before the dialog is shown.
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_ok_anim_style);
        shareDialog.show();
    }
}
