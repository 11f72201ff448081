// Stand-in for promptlibrary's PromptDialog (me.leefeng.promptlibrary), written for this app: a layer over the activity showing success/error/warning notes that go away by themselves, a loading note that stays until the next show or dismiss, a warning alert with buttons, and a bottom sheet of buttons; a button tap closes the layer and calls its listener.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private static final long SHOW_TIME = 1000;
    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final float mDensity;
    private FrameLayout mLayer;

    public PromptDialog(Activity context) {
        mActivity = context;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    private int dp(float v) {
        return (int) (v * mDensity);
    }

    private FrameLayout layer(boolean modal) {
        mHandler.removeCallbacksAndMessages(null);
        if (mLayer == null) mLayer = new FrameLayout(mActivity);
        mLayer.removeAllViews();
        mLayer.setOnClickListener(null);
        mLayer.setClickable(modal);
        mLayer.setBackgroundColor(modal ? 0x66000000 : 0);
        if (mLayer.getParent() == null) {
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mLayer,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return mLayer;
    }

    private LinearLayout card(int color) {
        LinearLayout card = new LinearLayout(mActivity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(8));
        card.setBackground(bg);
        return card;
    }

    private TextView text(String s, int color, float sp) {
        TextView t = new TextView(mActivity);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(sp);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    private void note(String icon, String msg, boolean autoDismiss) {
        FrameLayout layer = layer(!autoDismiss);
        LinearLayout card = card(0xcc000000);
        card.setPadding(dp(20), dp(16), dp(20), dp(16));
        card.setMinimumWidth(dp(110));
        if (icon != null) card.addView(text(icon, 0xffffffff, 30));
        else card.addView(new ProgressBar(mActivity), new LinearLayout.LayoutParams(dp(40), dp(40)));
        if (!TextUtils.isEmpty(msg)) card.addView(text(msg, 0xffffffff, 14));
        layer.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (autoDismiss) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, SHOW_TIME);
        }
    }

    public void showSuccess(String msg) {
        note("✓", msg, true);
    }

    public void showError(String msg) {
        note("✕", msg, true);
    }

    public void showWarn(String msg) {
        note("!", msg, true);
    }

    public void showLoading(String msg) {
        note(null, msg, false);
    }

    public void showSuccessDelay(final String msg, long delay) {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSuccess(msg);
            }
        }, delay);
    }

    public void dismiss() {
        mHandler.removeCallbacksAndMessages(null);
        // Takes the layer away at once, whereas promptlibrary animates its prompt out before
        // removing it.
        if (mLayer != null && mLayer.getParent() != null) ((ViewGroup) mLayer.getParent()).removeView(mLayer);
    }

    private TextView button(final PromptButton b, boolean bold) {
        TextView t = text(b.text, b.textColor, 16);
        if (bold) t.getPaint().setFakeBoldText(true);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(b.focusBacColor));
        bg.addState(new int[]{}, new ColorDrawable(0));
        t.setBackground(bg);
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (b.listener != null) b.listener.onClick(b);
            }
        });
        return t;
    }

    private View divider(boolean vertical) {
        View v = new View(mActivity);
        v.setBackgroundColor(0xffdddddd);
        v.setLayoutParams(vertical ? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return v;
    }

    public void showWarnAlert(String text, PromptButton... buttons) {
        FrameLayout layer = layer(true);
        LinearLayout card = card(0xffffffff);
        TextView icon = text("!", 0xffff9800, 30);
        icon.setPadding(0, dp(16), 0, 0);
        card.addView(icon);
        TextView msg = text(text, 0xff333333, 15);
        msg.setPadding(dp(20), dp(8), dp(20), dp(16));
        card.addView(msg);
        card.addView(divider(false));
        LinearLayout row = new LinearLayout(mActivity);
        for (int i = 0; i < buttons.length; i++) {
            if (i > 0) row.addView(divider(true));
            row.addView(button(buttons[i], false), new LinearLayout.LayoutParams(0, dp(46), 1));
        }
        card.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(46)));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(270), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        layer.addView(card, lp);
    }

    public void showAlertSheet(String title, boolean cancelable, PromptButton cancel, PromptButton... buttons) {
        FrameLayout layer = layer(true);
        if (cancelable) {
            layer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        LinearLayout sheet = new LinearLayout(mActivity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setPadding(dp(10), 0, dp(10), dp(10));
        LinearLayout list = card(0xffffffff);
        if (!TextUtils.isEmpty(title)) {
            list.addView(text(title, 0xff999999, 13), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
        }
        for (PromptButton b : buttons) {
            if (list.getChildCount() > 0) list.addView(divider(false));
            list.addView(button(b, false), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        }
        sheet.addView(list);
        if (cancel != null) {
            LinearLayout cancelCard = card(0xffffffff);
            cancelCard.addView(button(cancel, true), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(8);
            sheet.addView(cancelCard, lp);
        }
        sheet.setClickable(true);
        layer.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
