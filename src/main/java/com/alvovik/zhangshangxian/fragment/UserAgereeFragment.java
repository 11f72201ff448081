/*
 * Shows a centred consent dialog whose text links to the user agreement and the privacy policy,
 * and then either sends the user on into the app or closes the host screen. initView wraps desc in
 * a SpannableString with five clickable ranges and connects the four buttons to onClick. onClick
 * switches between the first and second warning layouts using the appFinish flag. Agreeing stores
 * two consent flags in shared preferences, starts TabActivity and finishes the host activity.
 * mActivity is set in onAttach and cleared in onDetach, so span clicks and button handling depend
 * on the fragment being attached.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.TabActivity;
import com.alvovik.zhangshangxian.activity.UserAgreementActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.utils.AppInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.ycbjie.ycupdatelib.BaseDialogFragment;

/**
 * 用户协议与隐私政策确认弹出框
 */
public class UserAgereeFragment extends BaseDialogFragment implements View.OnClickListener{

    private TextView mTvCancel;
    private TextView mTvOk;
    private TextView sec_mTvCancel;
    private TextView sec_mTvOk;
    private FragmentActivity mActivity;

    private LinearLayout first_linearLayout;
    private LinearLayout second_linearLayout;

    /**
     * Nothing in this class ever sets this to anything but true, so isCancel returns false and the
     * back-key listener swallows KEYCODE_BACK. The dialog therefore stays up until one of its
     * buttons is pressed.
     */
    private boolean isForceUpdate=true;
    private String desc = "欢迎使用示例资讯！在您使用示例资讯服务前，请认真阅读并了解我们的《用户协议》和《隐私政策》（请点击查阅，并请特别注意其中加粗的内容）。\n" +
            "尤其是，因您在使用示例资讯服务时，我们可能会收集和使用您的相关个人信息，我们希望通过《隐私政策》向您说明我们在手机和使用您相关个人信息时对应的处理规则等相关事宜，以便更好地保障您的权益。在阅读过程中，如您有任何疑问，可以通过其中载明的联系方式向我们咨询。请在同意并接受我们的《用户协议》和《隐私政策》后，再开始使用我们的服务。\n" +
            "针对用户个人信息保护的再次说明如下：\n" +
            "1、我们会遵循隐私政策收集和使用信息，但不会仅因同意本隐私政策而采用强制捆绑的方式收集信息；\n" +
            "2、在用户仅浏览应用内容时，为保证服务所必需，我们会收集设备信息与日志信息用于咨询内容的推送；\n" +
            "3、通讯录、摄像头、麦克风、相册、GPS的权限均不会默认开启，只有经用户明确授权后才会在为实现应用功能或服务时使用对应权限，并不会在功能或服务不需要时通过用户的授权来收集信息。";

    /**
     * Becomes true once the second warning's cancel button is pressed. From then on, the first
     * cancel button dismisses the dialog and finishes the host activity instead of showing the
     * second warning.
     */
    private boolean appFinish=false;

    /**
     * Creates a new dialog instance and shows it through the activity's support fragment manager.
     */
    public static void showFragment( FragmentActivity activity) {
        UserAgereeFragment updateDialogFragment = new UserAgereeFragment();
        updateDialogFragment.show(activity.getSupportFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The position is set before super.onCreate, so it is already in place when the base class
        // runs its own creation step.
        setLocal(BaseDialogFragment.Local.CENTER);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host, so attaching to a Context that is not a FragmentActivity throws
        // ClassCastException here.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mActivity is non-null only between onAttach and onDetach.
        mActivity = null;
    }

    @Override
    protected boolean isCancel() {
        // Returns false whenever isForceUpdate is true, which is the case throughout this class.
        return !isForceUpdate;
    }

    @Override
    public void bindView(View v) {
        initView(v);
        onKeyListener();
    }

    private void initView(View v) {
        TextView tvDesc = (TextView) v.findViewById(R.id.tv_desc);
        mTvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        mTvOk = (TextView) v.findViewById(R.id.tv_ok);
        sec_mTvCancel = (TextView) v.findViewById(R.id.second_tv_cancel);
        sec_mTvOk = (TextView) v.findViewById(R.id.second_tv_ok);
        first_linearLayout =(LinearLayout) v.findViewById(R.id.first_warning_layout);
        second_linearLayout =(LinearLayout) v.findViewById(R.id.second_warning_layout);

        // Each span below covers six characters, the length of one bracketed title such as 《用户协议》
        // (for example 38 − 32 = 6). The offsets are fixed numbers, so any edit to desc means
        // recounting them, and an end offset beyond the text length makes setSpan throw
        // IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(desc);

        ClickableSpan UserspanA = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The user-agreement spans send type 0 and the privacy spans send type 1, both as
                // an int extra to UserAgreementActivity.
                Intent intent = new Intent(mActivity, UserAgreementActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint p) {
                p.setColor(Color.parseColor("#FF2633"));    //设置文本颜色
                p.setUnderlineText(false);      //去掉下划线
            }
        };
        // The privacy spans differ only in their ranges, but each range needs its own object.
        // Calling setSpan again with the same span instance moves it rather than adding a second
        // range.
        ClickableSpan PrivateSpanA= new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, UserAgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint p) {
                p.setColor(Color.parseColor("#FF2633"));    //设置文本颜色
                p.setUnderlineText(false);      //去掉下划线
            }
        };
        ClickableSpan PrivateSpanB= new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, UserAgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint p) {
                p.setColor(Color.parseColor("#FF2633"));    //设置文本颜色
                p.setUnderlineText(false);      //去掉下划线
            }
        };
        ClickableSpan UserspanB = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, UserAgreementActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint p) {
                p.setColor(Color.parseColor("#FF2633"));    //设置文本颜色
                p.setUnderlineText(false);      //去掉下划线
            }
        };
        ClickableSpan PrivateSpanC= new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, UserAgreementActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint p) {
                p.setColor(Color.parseColor("#FF2633"));    //设置文本颜色
                p.setUnderlineText(false);      //去掉下划线
            }
        };

        // 区间对应 desc 中各处《用户协议》《隐私政策》的位置
        spannableString.setSpan(UserspanA, 32, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(PrivateSpanA, 39, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(PrivateSpanB, 110, 116, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(UserspanB, 205, 211, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(PrivateSpanC, 212, 218, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDesc.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the coloured titles are
        // drawn but do not respond to taps.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());

        mTvOk.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        sec_mTvOk.setOnClickListener(this);
        sec_mTvCancel.setOnClickListener(this);
    }

    private void onKeyListener() {
        // getDialog() can be null when the fragment is not shown as a dialog, and in that case no
        // back-key handling is installed.
        if (getDialog()!=null){
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back press so the dialog stays open; every other
                    // key returns false and gets default handling.
                    if (keyCode==KeyEvent.KEYCODE_BACK&&isForceUpdate){
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two OK buttons set agree. Both cancel branches return early, so the consent
        // steps below run only after an agreement.
        boolean agree = false;
        switch (v.getId()) {
            case R.id.tv_ok:
            case R.id.second_tv_ok:
                agree = true;
                break;
            case R.id.tv_cancel:
                // The first press of cancel shows the second warning. After the second warning has
                // been cancelled, this button closes the dialog and finishes the host activity.
                if(appFinish){
                    this.dismiss();
                    mActivity.finish();
                }else{
                    // INVISIBLE keeps the first layout's space in the dialog while the second
                    // layout is shown.
                    first_linearLayout.setVisibility(View.INVISIBLE);
                    second_linearLayout.setVisibility(View.VISIBLE);
                }
                return;
            case R.id.second_tv_cancel:
                // Cancelling the second warning switches on exit mode, relabels the first cancel
                // button to 退出 and returns to the first layout. The next cancel press then
                // finishes the activity.
                appFinish = true;
                mTvCancel.setText("退出");
                second_linearLayout.setVisibility(View.GONE);
                first_linearLayout.setVisibility(View.VISIBLE);
                return;
        }
        // agree is still false here only when the clicked view's id is not one of the four
        // buttons.
        if (!agree) return;
        Constants.device_id=ScreenUtil.getDeviceId(mActivity.getApplicationContext());
        try {
            // Any exception while reading the version name is ignored, and Constants.app_version
            // keeps its previous value.
            Constants.app_version= AppInfoUtil.getVersionName(mActivity.getApplicationContext());
        } catch (Exception ignored) {
        }
        // commit writes synchronously, so both flags are stored before the activity is finished
        // below.
        TouTiaoApplication.getSp().edit().putBoolean(SpConstant.SP_AGREE_PRIVACY,true).commit();
        TouTiaoApplication.getSp().edit().putBoolean(SpConstant.SP_TIP,true).commit();
        Intent intent = new Intent(mActivity, TabActivity.class);
        // REORDER_TO_FRONT brings an existing TabActivity instance to the front instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        this.dismiss();
        // overridePendingTransition is called right after finish so the alpha_in and alpha_out
        // animations apply to this exit.
        mActivity.finish();
        mActivity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_useragreement;
    }
}
