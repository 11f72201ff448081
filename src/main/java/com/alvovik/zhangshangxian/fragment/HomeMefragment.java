/*
 * Shows the user's profile page and routes taps from it to other screens. initData and onResume
 * ask the app's API object for user info and account status, passing handler. The replies come
 * back as Message objects to updateUi, which either fills the bound views or resets them to the
 * logged-out look. onclick, wired up by the view binder, opens a screen for each tapped view, and
 * sends the user to login first when there is no session. The scan entry checks permissions and
 * starts a scanner for a result, whose decoded payload is sent as an invite request. An account
 * switch result re-fetches data for the uid and token it returns.
 */
package com.alvovik.zhangshangxian.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.CaoGaoListActivity;
import com.alvovik.zhangshangxian.activity.ChoseacoutActivity;
import com.alvovik.zhangshangxian.activity.FansActivity;
import com.alvovik.zhangshangxian.activity.HistoryActivity;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.activity.MeMessageActivity;
import com.alvovik.zhangshangxian.activity.MessageFeedbackActivity;
import com.alvovik.zhangshangxian.activity.MyCollectioneActivity;
import com.alvovik.zhangshangxian.activity.MyLikeActivity;
import com.alvovik.zhangshangxian.activity.MyqrActivity;
import com.alvovik.zhangshangxian.activity.NumLoginActivity;
import com.alvovik.zhangshangxian.activity.SaoSaoActivity;
import com.alvovik.zhangshangxian.activity.SettingActivity;
import com.alvovik.zhangshangxian.activity.ToutiaoGuanLIActivity;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.bean.HsdBean;
import com.alvovik.zhangshangxian.bean.TouTiaoSectionCount;
import com.alvovik.zhangshangxian.bean.UserData;
import com.alvovik.zhangshangxian.beans.InCodeBean;
import com.alvovik.zhangshangxian.beans.UserInfoBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ParseMD5;

import java.util.List;
import java.util.Set;

import me.leefeng.promptlibrary.PromptDialog;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * mContext and handler are not declared here but used throughout, so they come from BaseFragment.
 * Network replies posted to handler end up in updateUi.
 */
public class HomeMefragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Created in initData; every updateUi branch that shows a prompt relies on it existing.
     */
    private PromptDialog promptDialog;

    /**
     * Package-private so the generated view binder in this package can assign them directly.
     */
    ImageView user_face;
    TextView tv_name;
    TextView tv_tab;
    TextView tv_article;
    TextView tv_fans;
    TextView tv_follow;
    TextView tv_sing;
    TextView tv_num;
    /**
     * Marks the scanner's result in onActivityResult.
     */
    public static final int REQUEST_CODE = 111;

    /**
     * Marks the account-switch screen's result in onActivityResult.
     */
    public static final int SWITHACCOUNT = 112;
    private String[] mPermissionList;
    /**
     * Null until the reply handled in updateUi arrives; onclick reads its tcount to choose which
     * account screen to open.
     */
    private TouTiaoSectionCount.DataBean toutiaocountData;
    /**
     * Never cleared in this class, so a fragment instance retries the push alias at most once.
     */
    private boolean aliasRetried;


    /**
     * msg.what picks the branch, and msg.obj has a different type in each one, so a code must
     * always be paired with the object type its branch casts to.
     */
    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10275:
                promptDialog.showSuccess("邀请成功~");
                break;
            case 10276:
                InCodeBean data = (InCodeBean) msg.obj;
                promptDialog.showError(data.getData());
                break;
            case 10304:
                HsdBean hsdBean = (HsdBean) msg.obj;
                // A reply without data returns before any prompt or label change.
                if (hsdBean.getData() == null) {
                    return;
                }
                // Joins the info text, punch text and gold amount into one success prompt.
                promptDialog.showSuccess(hsdBean.getData().getInfo() + "," + hsdBean.getData().getPunchtext() + "," + "华商豆+" + hsdBean.getData().getGold());
                tv_sing.setText("连续签到" + hsdBean.getData().getDay() + "天");
                break;
            case 10305:
                String error = (String) msg.obj;
                promptDialog.showError(error);
                break;
            case 10249:
                // Error 0 means the profile arrived and is shown. Any other value shows the server
                // message and puts back the logged-out placeholders.
                final UserInfoBean bean = (UserInfoBean) msg.obj;
                if (bean.getError() == 0) {
                    UserData user = bean.getData();
                    updata(user);
                } else {
                    promptDialog.showError(bean.getErrmsg());
                    Glide.with(mContext).load(R.drawable.icon_user_defaultavatar).into(user_face);
                    tv_name.setText("登录/注册");
                    tv_tab.setText("大声说出你的想法");
                    tv_tab.setVisibility(View.VISIBLE);
                    tv_article.setText("0");
                    tv_fans.setText("0");
                    tv_follow.setText("0");
                }
                break;
            case 10294:
                String msgs = (String) msg.obj;
                promptDialog.showError(msgs);
                // Unlike the branch above, this one also ends the local session before resetting
                // the views.
                LoginInfoUtil.outlogin();
                //重置界面
                Glide.with(mContext).load(R.drawable.icon_user_defaultavatar).into(user_face);
                tv_name.setText("登录/注册");
                tv_tab.setText("大声说出你的想法");
                tv_tab.setVisibility(View.VISIBLE);
                tv_article.setText("0");
                tv_fans.setText("0");
                tv_follow.setText("0");
                break;
            case 10307://头条号
                // The field is stored even when current is null, so the account button can still
                // read tcount.
                toutiaocountData = ((TouTiaoSectionCount) msg.obj).getData();
                if (toutiaocountData != null && toutiaocountData.getCurrent() != null) {
                    TouTiaoSectionCount.DataBean.CurrentBean current = toutiaocountData.getCurrent();
                    // The id, name and logo are written both to preferences and to the in-memory
                    // user so the two copies agree; apply saves asynchronously.
                    TouTiaoApplication.getSp().edit()
                            .putString(SpConstant.SP_USERTID, current.getId())
                            .putString(SpConstant.SP_TOUTIAONAME, current.getTop_name())
                            .putString(SpConstant.SP_LOGO, current.getLogo())
                            .apply();
                    TouTiaoApplication.getUser_2().setTid(current.getId());
                    TouTiaoApplication.getUser_2().setTop_name(current.getTop_name());
                    TouTiaoApplication.getUser_2().setLogo(current.getLogo());
                }
                break;
        }

    }

    @Override
    public View initView() {
        // Inflated with no parent; the returned view becomes the fragment's content.
        return View.inflate(mContext, R.layout.fragment_homeme, null);
    }

    private void updata(UserData user) {
        int message = user.getMessage();
        // The default avatar is loaded as a thumbnail, so it shows until the user's avatar
        // finishes loading.
        Glide.with(mContext).load(user.getAvatar()).thumbnail(Glide.with(mContext).load(R.drawable.icon_user_defaultavatar)).into(user_face);
        tv_name.setText(user.getUsername());
        tv_tab.setVisibility(View.GONE);
        // Appending "" turns the int into a String so setText takes text, not a resource id that
        // would fail to resolve.
        tv_article.setText(user.getArticle() + "");
        tv_fans.setText(user.getFans() + "");
        tv_follow.setText(user.getFollow() + "");
        // The badge appears only for a positive count. For example, 3 unread shows "3", and 0
        // hides the badge.
        if (message > 0) {
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText(user.getMessage() + "");
        } else {
            tv_num.setVisibility(View.GONE);
        }
        int is_punch = user.getIs_punch();
        int punch_num = user.getPunch_num();
        // 0 shows the plain sign-in label. Any other value shows the streak, e.g. punch_num 5
        // gives a five-day streak text.
        if (is_punch == 0) {
            tv_sing.setText("签到");
        } else {
            tv_sing.setText("连续签到" + punch_num + "天");
        }
    }

    @Override
    public void initData() {
        promptDialog = new PromptDialog(mContext);
        // Logged in, both requests go out and the views are filled later by updateUi. Logged out,
        // the placeholders are set right away.
        if (LoginInfoUtil.isLogin()) {
            TouTiaoApplication.getTtApi().getuserInfo(TouTiaoApplication.getUser_2().getUid(), TouTiaoApplication.getUser_2().getToken(), handler);
            TouTiaoApplication.getTtApi().gettopststus(handler);

        } else {
            //重置界面
            Glide.with(mContext).load(R.drawable.icon_user_defaultavatar).into(user_face);
            tv_name.setText("登录/注册");
            tv_tab.setText("大声说出你的想法");
            tv_tab.setVisibility(View.VISIBLE);
            tv_article.setText("0");
            tv_fans.setText("0");
            tv_follow.setText("0");
        }
    }

    public void onclick(View v) {
        // Every case but tv_returnmsg and tv_goset needs a login and otherwise opens
        // LoginActivity.
        switch (v.getId()) {
            case R.id.tv_gomyqr:
                if (LoginInfoUtil.isLogin()) {
                    startActivity(new Intent(mContext, MyqrActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_myaccount:
                if (LoginInfoUtil.isLogin()) {
                    // If the status reply has not arrived yet, the field is null and the
                    // choose-account screen opens.
                    if (toutiaocountData != null && toutiaocountData.getTcount() > 0) {
                        startActivity(new Intent(mContext, ToutiaoGuanLIActivity.class));
                    } else {
                        startActivity(new Intent(mContext, ChoseacoutActivity.class));
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_caogaoxiang:
                if (LoginInfoUtil.isLogin()) {
                    startActivity(new Intent(mContext, CaoGaoListActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_numlogin:
                if (LoginInfoUtil.isLogin()) {
                    // Started for a result so the returned uid, token and mobile reach the
                    // SWITHACCOUNT branch of onActivityResult.
                    startActivityForResult(new Intent(mContext, NumLoginActivity.class), SWITHACCOUNT);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.ly_gologin:
                if (!LoginInfoUtil.isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    Intent intent = new Intent(mContext, UserCenterActivity.class);
                    intent.putExtra("id", TouTiaoApplication.getUser_2().getUid());
                    startActivity(intent);
                }
                break;
            case R.id.tv_like:
                if (LoginInfoUtil.isLogin()) {
                    startActivity(new Intent(mContext, MyLikeActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_returnmsg:
                startActivity(new Intent(mContext, MessageFeedbackActivity.class));
                break;
            case R.id.tv_message:
                if (LoginInfoUtil.isLogin()) {
                    // The badge is hidden before the message screen opens; it reappears only when
                    // a later profile reply has a positive count.
                    tv_num.setVisibility(View.GONE);
                    startActivity(new Intent(mContext, MeMessageActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_history:
                if (LoginInfoUtil.isLogin()) {
                    startActivity(new Intent(mContext, HistoryActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.mycollection:
                if (LoginInfoUtil.isLogin()) {
                    startActivity(new Intent(mContext, MyCollectioneActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_goset:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.ly_dongtai:
                if (LoginInfoUtil.isLogin()) {
                    Intent intent1 = new Intent(mContext, UserCenterActivity.class);
                    intent1.putExtra("id", TouTiaoApplication.getUser_2().getUid());
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.ly_follow:
                if (LoginInfoUtil.isLogin()) {
                    Intent intent = new Intent(mContext, FansActivity.class);
                    intent.putExtra("title", TouTiaoApplication.getUser_2().getUsername());
                    intent.putExtra("id", TouTiaoApplication.getUser_2().getUid());
                    // The "postion" key, spelled as here, tells FansActivity which list to start
                    // on: 0 here, 1 for ly_myfollow.
                    intent.putExtra("postion", 0);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_sing:
                if (LoginInfoUtil.isLogin()) {
                    // The sign-in reply returns through handler as the 10304 or 10305 case of
                    // updateUi.
                    TouTiaoApplication.getTtApi().getbean(handler);

                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_gomyscan:
                if (LoginInfoUtil.isLogin()) {
                    openCameraWrapper();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.ly_myfollow:
                if (LoginInfoUtil.isLogin()) {
                    Intent intent = new Intent(mContext, FansActivity.class);
                    intent.putExtra("title", TouTiaoApplication.getUser_2().getUsername());
                    intent.putExtra("id", TouTiaoApplication.getUser_2().getUid());
                    intent.putExtra("postion", 1);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }
    }

    // 拍照扫码，需检查相机权限
    private void openCameraWrapper() {
        // Both permissions must be held to skip the request, but onPermissionsGranted checks only
        // the camera.
        String[] permissionList = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        if (EasyPermissions.hasPermissions(mContext, permissionList)) {
            openCamera();
        } else {
            // EasyPermissions shows this rationale, then the system dialog; the answer comes back
            // through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "扫一扫需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1000, permissionList);
        }
    }

    private void openCamera() {
        // The scanner result returns to onActivityResult under REQUEST_CODE.
        startActivityForResult(new Intent(mContext, SaoSaoActivity.class), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions uses the result arrays to call onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // 成功权限回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The request code is not checked, so any grant reported here opens the scanner once the
        // camera permission is held.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
            openCamera();
        }
    }

    // 失败权限回调
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //点击拒绝时回调
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //引导去设置页开启权限
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // The scanner reports result_type 1 with a result_string on success and 2 on failure; any
        // other value does nothing.
        if (requestCode == REQUEST_CODE) {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    // Stripping the fixed URL prefix leaves only the Base64 payload; text without
                    // that prefix passes through unchanged.
                    result = result.replace("https://www.newsapp.example/topdownload/index.html?base=", "");
                    String max5;
                    try {
                        // Malformed Base64 throws IllegalArgumentException, which shows the
                        // failure toast and stops before any request is sent.
                        max5 = new String(Base64.decode(result.getBytes(), Base64.DEFAULT));
                    } catch (IllegalArgumentException e) {
                        Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
                        return;
                    }
                    //邀请码
                    TouTiaoApplication.getTtApi().getiniteuser(max5, handler);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }

        // This check is separate from the scanner branch, so it runs for the account-switch code
        // whenever data came back.
        if (requestCode == SWITHACCOUNT && intent != null) {
            String uid = intent.getStringExtra("uid");
            String token = intent.getStringExtra("token");
            String mobile = intent.getStringExtra("mobile");
            // The new uid and token are used only for these requests; the mobile is the one value
            // saved, in memory and in preferences.
            TouTiaoApplication.getTtApi().getuserInfo(uid, token, handler);
            TouTiaoApplication.getTtApi().gettopststus(handler);
            TouTiaoApplication.getUser_2().setMobile(mobile);
            TouTiaoApplication.getSp().edit().putString(SpConstant.SP_MOBILE, mobile).apply();
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared first, so later resumes skip the refresh until something sets it
        // again.
        if (LoginInfoUtil.isUpdate) {
            LoginInfoUtil.isUpdate = false;
            if (LoginInfoUtil.isLogin()) {
                // The push alias is registered again before the profile is fetched, so it follows
                // the current uid.
                logjg();
                TouTiaoApplication.getTtApi().getuserInfo(TouTiaoApplication.getUser_2().getUid(), TouTiaoApplication.getUser_2().getToken(), handler);
                TouTiaoApplication.getTtApi().gettopststus(handler);
            } else {
                //重置界面
                Glide.with(mContext).load(R.drawable.icon_user_defaultavatar).into(user_face);
                tv_name.setText("登录/注册");
                tv_tab.setText("大声说出你的想法");
                tv_tab.setVisibility(View.VISIBLE);
                tv_article.setText("0");
                tv_fans.setText("0");
                tv_follow.setText("0");
            }
        }
        // Called after the refresh requests are queued; the replies still arrive later through
        // handler.
        super.onResume();
    }

    public void logjg() {
        String s = "topi_" + TouTiaoApplication.getUser_2().getUid();
        // The alias comes from ParseMD5.parseStrToMd5L32 applied to the uid with a fixed prefix,
        // so the same uid always gives the same alias.
        String alias = ParseMD5.parseStrToMd5L32(s);
        try {
            JPushInterface.setAlias(mContext, alias, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    // A nonzero result code calls logjg again with the same alias, once.
                    if (i != 0 && !aliasRetried) {
                        // The flag is set before the recursive call, so a second failure does not
                        // trigger another retry.
                        aliasRetried = true;
                        logjg();
                    }
                }
            });
        } catch (Exception e) {
            // An exception from setAlias is only logged, and profile loading in onResume still
            // continues.
            e.printStackTrace();
        }
    }
}
