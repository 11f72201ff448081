/*
 * Shows one area at a time from the static area list of HSBPageActivity: its title, page name,
 * time and source, a column of images, and an HTML body in a WebView. Horizontal flings on the
 * scroll view, the WebView or any image all go through one GestureDetector and move to the
 * previous or next area after a slide animation. The page id of the area opened first is
 * remembered. If the reader has swiped onto another page, the back button returns the current page
 * id as a result. The share button passes the current area's share value and title with its first
 * image.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.HSBAreaBean;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class HSBContentActivity extends BaseShareActivity implements
        View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener {
    private GestureDetector mGestureDetector;
    /**
     * A fling must travel more than 150 px horizontally while drifting less than 80 px vertically
     * to count as a page turn.
     */
    private static final int FLING_MIN_DISTANCE_X = 150, FLING_MIN_DISTANCE_Y = 80;
    /**
     * Zero means any nonzero horizontal speed passes the velocity check.
     */
    private static final int FLING_MIN_VELOCITY = 0;
    private List<HSBAreaBean> areas;
    /**
     * Page id of the area opened first; onClick compares it with currPageId to decide whether to
     * return a result.
     */
    private String oldPageId;
    private DisplayImageOptions optionsHSBContent;
    private String currPageId;
    private ScrollView sv_hsbcontent;
    private TextView tv_hsbcontent_title;
    private TextView tv_hsbcontent_page;
    private TextView tv_hsbcontent_time;
    private TextView tv_hsbcontent_source;
    private LinearLayout ll_image;
    private WebView wv_hsbcontent;
    private int areaPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hsb_content);
        initViews();
    }

    private void initParam() {
        // Index into the flat list from HSBPageActivity.getAreas(); it defaults to 0 when the
        // extra is missing.
        areaPosition = getIntent().getIntExtra("AreaPosition", 0);
        areas = HSBPageActivity.getAreas();
        oldPageId = areas.get(areaPosition).getPageId();
        mGestureDetector = new GestureDetector(this);
    }

    private void initView() {
        initTitle(2);
        leftLayout.setOnClickListener(this);
        rightImage.setBackgroundResource(R.drawable.icon_spotdetailshare);
        rightLayout.setOnClickListener(this);
        sv_hsbcontent = (ScrollView) findViewById(R.id.sv_hsbcontent);
        tv_hsbcontent_title = (TextView) findViewById(R.id.tv_hsbcontent_title);
        tv_hsbcontent_page = (TextView) findViewById(R.id.tv_hsbcontent_page);
        tv_hsbcontent_time = (TextView) findViewById(R.id.tv_hsbcontent_time);
        tv_hsbcontent_source = (TextView) findViewById(R.id.tv_hsbcontent_source);
        ll_image = (LinearLayout) findViewById(R.id.ll_image);
        wv_hsbcontent = (WebView) findViewById(R.id.wv_hsbcontent);
        wv_hsbcontent.getSettings().setDefaultTextEncodingName("utf-8");
        // The WebView, the scroll view and every image forward their touches to onTouch, so a
        // swipe is detected on any of them.
        wv_hsbcontent.setOnTouchListener(this);
        sv_hsbcontent.setOnTouchListener(this);
        showContent(areas.get(areaPosition));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white_color).init();
    }

    private void showContent(HSBAreaBean hsbAreaBean) {
        // Updated for each area shown, so after swiping it holds the page id of the area currently
        // on screen.
        currPageId = hsbAreaBean.getPageId();
        tv_hsbcontent_title.setText(hsbAreaBean.getTitle());
        tv_hsbcontent_page.setText(hsbAreaBean.getPageName());
        tv_hsbcontent_time.setText(hsbAreaBean.getTime());
        tv_hsbcontent_source.setText(hsbAreaBean.getSource());
        if (hsbAreaBean.getImages() != null
                && hsbAreaBean.getImages().size() != 0) {
            ll_image.setVisibility(View.VISIBLE);
            // Clears the previous area's images, since showContent runs again on every page turn.
            ll_image.removeAllViews();
            // Built once per area and shared by every image's click handler, so the viewer opens
            // on the full set and starts at the tapped index.
            final List<ImageInfo> list = new ArrayList<>();
            for (String path : hsbAreaBean.getImages()) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setOriginUrl(path);
                imageInfo.setThumbnailUrl(path);
                list.add(imageInfo);
            }
            for (int i = 0, j = hsbAreaBean.getImages().size(); i < j; i++) {
                final ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first image gets no top margin, and each later one sits 10 dp below the
                // image before it.
                if (i != 0) {
                    layoutParams.setMargins(0, ScreenUtil.dp2px(this, 10), 0, 0);
                }
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);
                imageView.setOnTouchListener(this);
                // The hotbanner_bg drawable loads as a thumbnail request and is shown while the
                // full image loads.
                Glide.with(this)
                        .load(hsbAreaBean.getImages().get(i))
                        .thumbnail(
                                Glide.with(HSBContentActivity.this).load(
                                        R.drawable.hotbanner_bg)).into(imageView);
                // Copied into a final local so each listener captures its own image index rather
                // than the loop variable.
                final int index = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageviewLookUtil.goimagelook(HSBContentActivity.this,
                                index, list);
                    }
                });
                ll_image.addView(imageView);
            }
        } else {
            ll_image.setVisibility(View.GONE);
        }
        // The content string is URL-decoded and then loaded as UTF-8 HTML with no base URL.
        wv_hsbcontent.loadDataWithBaseURL(null,
                URLDecoder.decode(hsbAreaBean.getContent()), "text/html",
                "utf-8", null);
    }

    @Override
    void initViews() {
        initParam();
        initView();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Example: a touch moving from x 400 to x 220 with 30 px of vertical drift travels 180 px
        // left, which is over 150, so next() runs; the mirror case moving right runs previous().
        // Only these page turns return true.
        if ((e1.getX() - e2.getX()) > FLING_MIN_DISTANCE_X
                && Math.abs(e1.getY() - e2.getY()) < FLING_MIN_DISTANCE_Y
                && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
            next();
            return true;
        } else if ((e2.getX() - e1.getX()) > FLING_MIN_DISTANCE_X
                && Math.abs(e1.getY() - e2.getY()) < FLING_MIN_DISTANCE_Y
                && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
            previous();
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns what the detector reports, which is true only when onFling handled a page turn,
        // so taps and scrolls still reach the touched view.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (v == leftLayout) {
            // A PageId result is set only when the reader has swiped onto a different page;
            // otherwise no result is set here before finishing.
            if (!oldPageId.equals(currPageId)) {
                Bundle bundle = new Bundle();
                bundle.putString("PageId", currPageId);
                setResult(RESULT_OK, new Intent().putExtras(bundle));
            }
            finish();
        } else if (v == rightLayout) {
            if (areas == null) {
                return;
            }
            if (areas.get(areaPosition) == null) {
                return;
            }
            String imageURL = null;
            // The first image, if there is one, becomes the share image; otherwise null is passed.
            if (areas.get(areaPosition).getImages() != null && areas.get(areaPosition).getImages().size() > 0) {
                imageURL = areas
                        .get(areaPosition)
                        .getImages().get(0);
            }
            shareUtil.showShareDialog(areas
                    .get(areaPosition).getShare(), areas
                    .get(areaPosition).getTitle(), null, imageURL);
        }
    }

    private void previous() {
        // Bounds are checked before the animation starts, and the index changes only in
        // onAnimationEnd, so the current area stays on screen while it slides out.
        if (areaPosition > 0) {
            Animation leftOutAnim = AnimationUtils.loadAnimation(this, R.anim.hsbcontent_right);
            leftOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Scrolls back to the top so the new area starts at its title rather than at
                    // the old scroll offset.
                    sv_hsbcontent.fullScroll(ScrollView.FOCUS_UP);
                    areaPosition--;
                    showContent(areas.get(areaPosition));
                }
            });
            sv_hsbcontent.startAnimation(leftOutAnim);
        } else {
            Toast.makeText(this, "已经是首页了", Toast.LENGTH_LONG).show();
        }

    }

    private void next() {
        // The last valid index is areas.size() - 1; at the end a toast is shown instead of moving.
        if (areaPosition < areas.size() - 1) {
            Animation leftOutAnim = AnimationUtils.loadAnimation(this, R.anim.hsbcontent_left);
            leftOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    sv_hsbcontent.fullScroll(ScrollView.FOCUS_UP);
                    areaPosition++;
                    showContent(areas.get(areaPosition));
                }
            });
            sv_hsbcontent.startAnimation(leftOutAnim);
        } else {
            Toast.makeText(this, "已经是最后一页了", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    void updateUi(Message msg) {

    }
}
