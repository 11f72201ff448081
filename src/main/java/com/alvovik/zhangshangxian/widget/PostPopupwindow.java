/*
 * Shows a full-screen menu of posting options over an activity, greets the current user by time of
 * day, and animates the panel and close button in and out. Callers run init first so the dp
 * offsets are set, then showMoreWindow, which inflates the layout, starts the entry animations,
 * wires each option to a posting screen or to login, shows the window and pads the content for the
 * navigation bar. close plays both animations in reverse and dismisses the window when the panel
 * finishes sliding back.
 */
package com.alvovik.zhangshangxian.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.PostActivity;
import com.alvovik.zhangshangxian.activity.PostNewActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;

import java.lang.reflect.Method;
import java.util.Date;

public class PostPopupwindow extends PopupWindow implements View.OnClickListener {
    Activity mContext;
    private RelativeLayout layout;
    private RelativeLayout layouts;
    private ImageView close;
    private LinearLayout tv_postnews,  postvideo, postimage, postloc;
    private ImageView image_news;
    private TextView tv_news, tv_camera, tv_pic, tv_loc;
    private int statusBarHeight;
    private int closeButtonOffset;
    private int panelOffset;
    private Handler mHandler = new Handler();
    private int mHeight;
    private int mWidth;

    public PostPopupwindow(Activity context) {
        super(context);
        this.mContext = context;

    }

    /**
     * Must run before showMoreWindow: both offsets start at 0, and with 0 the close button and
     * panel would move no distance. Disabling clipping lets the popup extend past the screen
     * edges.
     */
    public void init() {
        closeButtonOffset = ScreenUtil.dp2px(mContext, 53);
        panelOffset = ScreenUtil.dp2px(mContext, 240);
        setClippingEnabled(false);
        setBackgroundDrawable(null);
    }

    public void showMoreWindow() {
        layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.post_popupwindow, null);
        setContentView(layout);
        close = (ImageView) layout.findViewById(R.id.post_cancle);
        tv_postnews = (LinearLayout) layout.findViewById(R.id.tv_postnews);
        postvideo = (LinearLayout) layout.findViewById(R.id.tv_postcamera);
        postimage = (LinearLayout) layout.findViewById(R.id.tv_postpic);
        postloc = (LinearLayout) layout.findViewById(R.id.tv_postloc);

        image_news = (ImageView) layout.findViewById(R.id.image_news);
        tv_news = (TextView) layout.findViewById(R.id.tv_news);
        tv_camera = (TextView) layout.findViewById(R.id.tv_camera);
        tv_pic = (TextView) layout.findViewById(R.id.tv_pic);
        tv_loc = (TextView) layout.findViewById(R.id.tv_loc);

        TextView nameTextView = layout.findViewById(R.id.tv_name);
        ImageView avatarImageView = layout.findViewById(R.id.image_user);
        View layoutJz = layout.findViewById(R.id.ly_jizhe);

        layouts = (RelativeLayout) layout.findViewById(R.id.re_yout);
        // Runs only after every label field is assigned, because showAnimation clears and later
        // refills those TextViews and fades this.layout; calling it earlier would hit unassigned
        // fields.
        showAnimation(layouts);

        // Avatar and name come from the user held by TouTiaoApplication.getUser_2(), so that user
        // must already be set when the window opens.
        Glide.with(mContext).load(TouTiaoApplication.getUser_2().getAvatar()).into(avatarImageView);
        Date date = new Date();
        // Hours 0 to 10 give the morning greeting, 11 and 12 noon, 13 to 17 afternoon, 18 to 23
        // evening; at 11:30 getHours returns 11, which fails the first test and matches the
        // second.
        if (date.getHours() < 11) {
            nameTextView.setText(TouTiaoApplication.getUser_2().getUsername() + "," + "早上好");
        } else if (date.getHours() < 13) {
            nameTextView.setText(TouTiaoApplication.getUser_2().getUsername() + "," + "中午好");
        } else if (date.getHours() < 18) {
            nameTextView.setText(TouTiaoApplication.getUser_2().getUsername() + "," + "下午好");
        } else if (date.getHours() < 24) {
            nameTextView.setText(TouTiaoApplication.getUser_2().getUsername() + "," + "晚上好");
        }
        // The close button rises by closeButtonOffset while turning half a turn; close plays the
        // same pair backwards.
        PropertyValuesHolder hol1 = PropertyValuesHolder.ofFloat("translationY", 0, -closeButtonOffset);
        PropertyValuesHolder hol2 = PropertyValuesHolder.ofFloat("rotation", 0, 180);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(close, hol1, hol2);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(350).start();
        close.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        ///设置点击事件
        tv_postnews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginInfoUtil.isLogin()) {
                    Intent intent=new Intent(mContext,PostNewActivity.class);
                    mContext.startActivity(intent);
                    close();
                }else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        //发布视频
        postvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginInfoUtil.isLogin()) {
                    Intent intent = new Intent(mContext, PostActivity.class);
                    // The "type" extra selects the kind of post in PostActivity: this option sends
                    // 1, images 3, location 0 and the reporter entry 2.
                    intent.putExtra("type", 1);

                    mContext.startActivity(intent);
                    close();
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        //发布图集
        postimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginInfoUtil.isLogin()) {
                    Intent intent = new Intent(mContext, PostActivity.class);
                    intent.putExtra("type", 3);

                    mContext.startActivity(intent);
                    close();
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
        //发布LBS
        postloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginInfoUtil.isLogin()) {
                    Intent intent = new Intent(mContext, PostActivity.class);
                    intent.putExtra("type", 0);
                    mContext.startActivity(intent);
                    close();
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }


            }
        });
        //记者发布
        layoutJz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginInfoUtil.isLogin()) {
                    Intent intent = new Intent(mContext, PostActivity.class);
                    intent.putExtra("type", 2);
                    mContext.startActivity(intent);
                    close();
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
//        关闭
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button stops a second tap from starting another close during the
                // animations; it is never re-enabled here, but each showMoreWindow inflates a
                // fresh button.
                if (isShowing()) {
                    v.setEnabled(false);
                    close();
                }
            }
        });

        // Fills the activity window; updatePopupView then adds a margin so the content clears the
        // navigation bar.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        updatePopupView();
    }

    /**
     * Slides the panel up by panelOffset over 300 ms while the whole layout fades in over 350 ms;
     * labels stay empty during the slide and receive their text only when it ends.
     */
    private void showAnimation(ViewGroup layout) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(layout, PropertyValuesHolder.ofFloat("translationY", 0, -panelOffset));
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(300).start();
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(350);
        this.layout.startAnimation(alpha);
        tv_news.setText("");
        tv_camera.setText("");
        tv_pic.setText("");
        tv_loc.setText("");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tv_news.setText("写文章");

                tv_camera.setText("发视频");
                tv_pic.setText("发图片");
                tv_loc.setText("发动态");
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Mirrors showAnimation: fades the layout out, clears the labels and slides the panel back
     * down, dismissing the window when the 300 ms slide ends rather than when the 350 ms fade
     * does.
     */
    private void closeAnimation(ViewGroup layout) {
        AlphaAnimation animationOut = new AlphaAnimation(1f, 0f);
        animationOut.setDuration(350);
        this.layout.startAnimation(animationOut);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(layout, PropertyValuesHolder.ofFloat("translationY", -panelOffset, 0));
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(300).start();
        tv_news.setText("");
        tv_camera.setText("");
        tv_pic.setText("");
        tv_loc.setText("");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Needs showMoreWindow to have run first, since it animates the close and layouts fields that
     * method assigns. The button returns over 400 ms; the panel slide inside closeAnimation ends
     * the window.
     */
    public void close() {
        PropertyValuesHolder hol1 = PropertyValuesHolder.ofFloat("translationY", -closeButtonOffset, 0);
        PropertyValuesHolder hol2 = PropertyValuesHolder.ofFloat("rotation", 180, 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(close, hol1, hol2);
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        closeAnimation(layouts);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Returns the full display height in pixels, system bars included, through getRealMetrics on
     * API 17 and later or a reflective getRawHeight call before that; a null activity or a failed
     * reflective call gives 0.
     */
    public static int getScreenHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        int dpi = 0;
        Display display = activity.getWindowManager().getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            dpi = displayMetrics.heightPixels;
        } else {
            try {
                Method method = Display.class.getMethod("getRawHeight");
                dpi = (Integer) method.invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dpi;
    }

    /**
     * Bar sizes are read once here, before the posted block runs.
     */
    public void updatePopupView() {
        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(mContext);
        int realNavigationBarSize = ImmersionBar.getNavigationBarWidth(mContext);
        if (layout != null) {
            final View dialogUI = layout.findViewById(R.id.rlContent);
            final View topUI = close;
            // Posting to the close button queues the margin change on the UI thread so it runs
            // after the window has been shown.
            topUI.post(
                    () -> {
                        boolean isPortrait = true;
                        boolean isLandscape = false;

                        // Rotation 1 is a quarter turn (landscape) and 3 is three quarters
                        // (reverse landscape); 0 and 2 keep the portrait defaults.
                        int rotation = mContext.getWindowManager().getDefaultDisplay().getRotation();
                        switch (rotation) {
                            case 1:
                                isPortrait = false;
                                isLandscape = true;
                                break;
                            case 3:
                                // reverse landscape
                                isPortrait = false;
                                break;
                        }
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialogUI.getLayoutParams();
                        // Portrait reserves the bar height at the bottom and landscape reserves
                        // its width on the right; reverse landscape puts that width on the right
                        // on EMUI 3.x and on the left otherwise.
                        if (isPortrait) {
                            //竖屏处理导航栏
                            params.setMargins(0, 0, 0, navigationBarHeight);
                        } else if (isLandscape) {
                            params.setMargins(0, 0, realNavigationBarSize, 0);
                        } else if (OSUtils.isEMUI3_x()) {
                            //emui3.x华为手机全面屏处理
                            params.setMargins(0, 0, realNavigationBarSize, 0);
                        } else {
                            params.setMargins(realNavigationBarSize, 0, 0, 0);
                        }
                        dialogUI.setLayoutParams(params);

                    }
            );
        }
    }

}
