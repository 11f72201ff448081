/*
 * Base for the app's content fragments: it sets shared paging defaults, reads the app version code
 * in onCreate and reports page start and end to the analytics agent. It gives subclasses a Handler
 * that passes every message to the abstract updateUi, so replies and the subclass's own delayed
 * messages all arrive in one place. It also offers a reusable loading dialog, short toasts and a
 * per-key check of whether stored data is older than thirty minutes.
 */
package com.alvovik.zhangshangxian.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.utils.AppInfoUtil;
import com.alvovik.zhangshangxian.utils.ToastUtils;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.alnoto.tab.OnBackTopInterface;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements OnBackTopInterface {

    protected static final String ARG_POSITION = "position";
    protected static final String ARG_NAME = "name";

    /**
     * Delay in milliseconds before a subclass sends its first-load message.
     */
    protected long REFRESH_DELAY_START = 500;
    /**
     * Used by subclasses as a Handler message code, not as a time.
     */
    protected final int REFRESH_START = 2000;

    protected String name;
    /**
     * page starts at the first page; count is the page size asked of the server, 20 items.
     */
    protected int position,page=1,count=20;
    protected int lastSize = 0;// 最后一页的数据个数
    /**
     * Number of the first page; subclasses compare page with it to tell a full refresh from a
     * load-more.
     */
    protected final int first = 1;
    protected int versionCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        versionCode = AppInfoUtil.getVersionCode(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        return super.onCreateView(inflater, parent, savedInstanceState);
    }

    private Animation animation;
    private ImageView loadingImageView;
    private TextView loadTextView;
    @Override
    public void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }

    /**
     * Created without a looper argument, so it binds to the looper of the thread that constructs
     * the fragment and dispatches each message to updateUi.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            updateUi(msg);
        }
    };

    /**
     * Package-private and abstract: each subclass decides how to react to each message code it
     * receives.
     */
    abstract void updateUi(Message msg);
    //加载弹窗
    private Dialog dialog;
    protected boolean isRefreshing = false;
    /**
     * True when no time is stored under the key (0 is read as never) or the stored time is more
     * than 30 minutes old; for example 40 minutes is 2,400,000 ms, which exceeds 1,800,000 ms, so
     * the result is true.
     */
    protected boolean isNeedUpdate(String id) {
        long l = TouTiaoApplication.getSp().getLong(id, 0);
        if (l == 0)
            return true;
        long time = System.currentTimeMillis()-l;
        return !(time <= 60 * 1000 * 30);
    }

    /**
     * A missing key falls back to the current time, so the formatted text describes the present
     * moment.
     */
    protected String getUpdate(String id) {
        long l = TouTiaoApplication.getSp().getLong(id, System.currentTimeMillis());
        return UpdateTimeUtil.updateTime(l);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keyed by the runtime class name, so each subclass is tracked as its own page; onResume
        // opens the same name.
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    protected void toastMessage(String content) {
        ToastUtils.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog, its views and the animation are built only on the first call and then reused;
     * later calls just update the text and restart the animation.
     */
    protected void showLoading(String message) {
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.laodingdialog);
            dialog.setContentView(R.layout.dialog_loading);
            loadingImageView = (ImageView) dialog.findViewById(R.id.dl_loading_loading);
            loadTextView = (TextView) dialog.findViewById(R.id.dl_loading_text);
            dialog.setCanceledOnTouchOutside(false);
            //加载动画
            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_animation);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        // A null or empty message shows the default loading text instead.
        if (!TextUtils.isEmpty(message)) {
            loadTextView.setText(message);
        } else {
            loadTextView.setText("加载中...");
        }
        loadingImageView.startAnimation(animation);
        // Guarding show avoids a second show call when the dialog is already on screen.
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Safe to call before showLoading has ever run, which is how onDestroy uses it.
     */
    protected void dismissLoading() {
        if (dialog == null)
            return;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
