/*
 * Hosts five news pages in a ViewPager under a PagerTab320 tab strip and, one second after setup,
 * may check for a newer app version. initViews builds the pages and posts message 20484 to the
 * base-class handler. updateUi answers by calling the update API at most about once a day, and
 * handles the 10080 reply on the same handler. When the reported version is higher than the
 * installed one, showDialog offers to start DownloadService. The tab strip and titles are public
 * static fields, reachable from other classes.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.UpdateBean;
import com.alvovik.zhangshangxian.bean.UpdateData;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.fragment.ClosestFragment;
import com.alvovik.zhangshangxian.fragment.GossipFragment;
import com.alvovik.zhangshangxian.fragment.HotFragment;
import com.alvovik.zhangshangxian.fragment.LifeFragment;
import com.alvovik.zhangshangxian.fragment.WorldFragment;
import com.alvovik.zhangshangxian.service.DownloadService;
import com.alvovik.zhangshangxian.utils.AppInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.ServiceUtil;
import com.alnoto.tab.PagerTab320;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面 包含title和内容两部分
 * 
 */
public class HomeActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ViewPager pager;
    private List<Fragment> fragments;
    private HomeAdapter homeAdapter;
    /**
     * Public static, assigned in initViews, so it refers to the strip of whichever HomeActivity
     * last ran initViews.
     */
    public static PagerTab320 tabs;
    
    /**
     * Titles from R.array.table_title with slot 1 replaced by the saved city name; initViews reads
     * indexes 0 to 4, so the array needs at least five entries.
     */
    public static String[] tabTitles;
    
    /**
     * Update info from the last 10080 reply; showDialog reads it, so it must be set before the
     * dialog is first built.
     */
    private UpdateData data;

    
    private final int UPDATE_DIALOG = 101;
    
    private Dialog updateDialog;

    /**
     * Time of the last back press that showed the toast; starting at 0 means the first press
     * always shows it.
     */
    private long firstTime = 0;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        initViews();

        
      
    }
    
    @Override
    protected void onResume() {
        super.onResume();
     
    }

    @Override
    void initViews() {
        tabTitles = getResources().getStringArray(R.array.table_title);
        String[] citys = getResources().getStringArray(R.array.city);
        // The stored position (default 0) indexes R.array.city, so it must stay within that
        // array's bounds.
        tabTitles[1]=citys[TouTiaoApplication.getSp().getInt(SpConstant.LOCAL_CITY_POSITION, 0)];

        pager = (ViewPager) findViewById(R.id.ac_home_viewpager);
        Fragment hotFragmen = HotFragment.newInstance(0, tabTitles[0]);
        Fragment closestFragment = ClosestFragment.newInstance(1, tabTitles[1]);
        Fragment lifeFragment = LifeFragment.newInstance(2, tabTitles[2]);
        Fragment gossipFragment = GossipFragment.newInstance(3, tabTitles[3]);
        Fragment worldFragment = WorldFragment.newInstance(4, tabTitles[4]);
        fragments = new ArrayList<Fragment>();
        fragments.add(hotFragmen);
        fragments.add(closestFragment);
        fragments.add(lifeFragment);
        fragments.add(gossipFragment);
        fragments.add(worldFragment);

        // The adapter gets the same titles array, so the city name written into slot 1 above is
        // the title used for page 1.
        homeAdapter = new HomeAdapter(getSupportFragmentManager(), fragments, tabTitles);
        pager.setAdapter(homeAdapter);

        // 4 dp converted to pixels for the screen density, for example 8 px at density 2.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());

        pager.setPageMargin(pageMargin);

        tabs = (PagerTab320) findViewById(R.id.ac_home_tab);
        tabs.setViewPager(pager, null);
        tabs.setIndicatorColor(getResources().getColor(R.color.color_title_checked));
        tabs.setTextColor(getResources().getColor(R.color.color_title_nomal));
        tabs.setIndicatorHeight(5);
        // Tab 0 starts in the checked color because the pager opens on page 0.
        tabs.setTabTextColor(0, getResources().getColor(R.color.color_title_checked));
        // The final indicator height comes from R.dimen.lineheight, replacing the value set two
        // calls earlier.
        tabs.setIndicatorHeight((int)(getResources().getDimension(R.dimen.lineheight)));
        
        // 延迟检查更新
        handler.sendEmptyMessageDelayed(20484,1000);
    }

    @Override
    void updateUi(Message msg) {
        if (msg.what == 20484) {
            if (TouTiaoApplication.getSp() != null) {
                // A missing timestamp defaults to now, so on a first run time - lasttime is near
                // 0, falls under 2000, and the check runs.
                long lasttime = TouTiaoApplication.getSp().getLong(SpConstant.SP_SHOWUPDATETIME,
                        System.currentTimeMillis());

                long time = System.currentTimeMillis();
                /** 如果大于一天或小于2秒，则更新 */
                if (time - lasttime > 24 * 60 * 60 * 1000 || time - lasttime < 2000) {

                    // The time is saved before the request is made, so a launch between 2 seconds
                    // and a day later skips the check even if this request fails.
                    TouTiaoApplication.getSp().edit().putLong(SpConstant.SP_SHOWUPDATETIME, time).commit();
                    TouTiaoApplication.getTtApi().update(handler);

                }

            }
        }else if (msg.what == 10080) {
            UpdateBean updateBean = (UpdateBean) msg.obj;
            if (updateBean != null) {
                data = updateBean.getData();
                if (data != null) {
                    String v = data.getVersion();
                    // Versions compare as integers after the dots are removed: installed "1.2.3"
                    // gives 123 and server "1.3.0" gives 130, so the dialog is shown. A version
                    // holding any other non-digit character makes Integer.valueOf throw
                    // NumberFormatException.
                    int oldversion = Integer.valueOf(AppInfoUtil.getVersionName(this).replace(".", ""));
                    int version = Integer.valueOf(v.replace(".", ""));
                    // The download URL is stored on the application object whether or not the
                    // server version is newer.
                    TouTiaoApplication.urlownload = data.getUrl();
                    if (oldversion < version) {
                        showDialog();
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View arg0) {

    }
    
   
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Results go only to the fragment at index 1, the page titled with the city.
        if(fragments != null && fragments.size() > 2){
        	fragments.get(1).onActivityResult(requestCode, resultCode, data);
        }

    }
    
   
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            long secondTime = System.currentTimeMillis();
            // A first press, or one more than 1.5 s after the last toast, only shows the toast and
            // is consumed; a second press within 1.5 s finishes the activity and still passes the
            // event to super.
            if (secondTime - firstTime > 1500) {
                Toast.makeText(this, "再按一次退出华商头条", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void showDialog() {
        // Built once and reused; its texts are filled only on this first build, from whatever data
        // holds then.
        if(updateDialog == null){
            updateDialog = new Dialog(this,R.style.update_style);
            updateDialog.setContentView(R.layout.dialog_update);
            WindowManager.LayoutParams wl = updateDialog.getWindow().getAttributes();
            // 90% of the screen width, for example 648 px on a 720 px wide screen.
            wl.width = (int) (ScreenUtil.getScreenWidth(this)*0.9);
            updateDialog.getWindow().setAttributes(wl);
            
            TextView versionTextView = (TextView) updateDialog.findViewById(R.id.dialog_update_version);
            TextView sizeTextView = (TextView) updateDialog.findViewById(R.id.dialog_update_size);
            TextView contentTextView = (TextView) updateDialog.findViewById(R.id.dialog_update_content);
            Button okButton = (Button) updateDialog.findViewById(R.id.dialog_update_ok);
            Button cancleButton = (Button) updateDialog.findViewById(R.id.dialog_update_cancle);
            
            //更新内容是html
            contentTextView.setText(Html.fromHtml(data.getDescription()));
            versionTextView.setText(getResources().getString(R.string.setting_updatedialog_str2) + data.getVersion());
            sizeTextView.setText(getResources().getString(R.string.setting_updatedialog_str3) + data.getPksize());
            
            //支持滚动
            contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
            
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 开启下载更新的service
                    Intent it = new Intent(getApplicationContext(), DownloadService.class);
                    getApplicationContext().startService(it);
                    // The service is started so it keeps running after this activity finishes, and
                    // bound through the application context with the connection from ServiceUtil.
                    getApplicationContext().bindService(it, ServiceUtil.getConnection(), Context.BIND_AUTO_CREATE);
                    
                    updateDialog.dismiss();
                }
            });
            cancleButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                }
            });
            updateDialog.getWindow().setGravity(Gravity.CENTER);
            updateDialog.getWindow().setWindowAnimations(R.style.dialog_ok_anim_style);
        }
        updateDialog.show();
     }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }
}
