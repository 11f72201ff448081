/*
 * Shows a paged list of posts for one hot topic key, with pull-to-refresh, load-more, sharing,
 * likes, and a photo entry that leads to SnapshotActivity. Requests go through
 * TouTiaoApplication.getTtApi() with the base-class handler, and replies arrive in updateUi keyed
 * by msg.what: 10096 and 10097 carry list pages or failure, 20481 a post to share, 10084 and 10085
 * like results. Paging state (PAGE, maxid, isRefreshing) is shared by onRefresh, onLoad,
 * getDataFromNet and resultData. fastData is the same list object the adapter shows, so each
 * change to it is followed by notifyDataSetChanged.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.FastsetAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.FastBean;
import com.alvovik.zhangshangxian.bean.FastData;
import com.alvovik.zhangshangxian.bean.ZansBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地热门主题
 */
public class HotThemeDetailsActivity extends BaseShareActivity implements View.OnClickListener, AutoListView.OnLoadListener, PullToRefreshView.OnRefreshListener {
    private AutoListView listView;

    private PullToRefreshView pullToRefreshView;
    
    // listView适配器
    private FastsetAdapter themeAdapter;
    
    /** 用户接口的数据 */
    private List<FastData> fastData;
    
    private Dialog picDialog;
    
    private File captureFile;

    /** #xxxx#*/
    private String hotKey = "";
    
    /**
     * True while a first-page request is pending; onLoad skips load-more during that time.
     */
    private boolean isRefreshing = false;
    
    /**
     * Message code that forces a first-page load; initData posts it.
     */
    private int REFRESH = 65546;
    
    /**
     * Post id and category of the item last opened for sharing, set on message 20481.
     */
    private int id = 0,catid = 0;
    
    
    /**
     * Taken from the first page's response and sent with later pages; reset to 0 whenever page 1
     * is requested.
     */
    private  int maxid=0;
    
    private final int PHOTO_TYPE = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hotthemedetails);

        Intent intent = getIntent();
        if(intent.hasExtra("HOTTHEMEKEY")){
            hotKey = intent.getStringExtra("HOTTHEMEKEY");
            // Wraps the key unless it both starts and ends with '#': "abc" becomes "#abc#",
            // "#abc#" is kept, and an empty key stays empty.
            if(!TextUtils.isEmpty(hotKey)&&(!hotKey.startsWith("#")||!hotKey.endsWith("#"))){
                hotKey ="#" + hotKey +"#";
            }

        }

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }

    
    @Override
    void initViews() {

        initTitle(0x02);
        
        rightImage.setBackgroundResource(R.drawable.user_camera);
        
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        
        titleTextView.setText(hotKey);

        listView = (AutoListView) findViewById(R.id.ac_hotthemedetails_atlistview);
        
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.ac_hotthemedetails_framelayout);
        
        pullToRefreshView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        
        initData();
        
        // The adapter holds this same list object, so later clear and addAll calls here show after
        // notifyDataSetChanged.
        themeAdapter = new FastsetAdapter(this, fastData, handler, 0);
        listView.setAdapter(themeAdapter);
        listView.setOnLoadListener(this);
        
        listView.setResultSize(0);
        
        rightLayout.setOnLongClickListener(new View.OnLongClickListener() {
            
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(HotThemeDetailsActivity.this,SnapshotActivity.class);
                startActivity(intent);
                // Returning false leaves the long press unconsumed, so releasing the touch can
                // also deliver the normal click that opens the picture dialog.
                return false;
            }
        });
    }
    private void initData() {
        if (this.fastData == null) {
            fastData = new ArrayList<FastData>();
        }
        // Only an empty list triggers a load, 500 ms later through the handler, so a return from
        // request 7002 with posts already shown loads nothing.
        if (this.fastData.size() == 0) {
            handler.sendEmptyMessageDelayed(REFRESH, 500);
        }
    }
    @Override
    void updateUi(Message msg) {
        
    if (msg.what == 10096) {
            FastBean fastBean = (FastBean) msg.obj;
            resultData(fastBean);
        }else if(msg.what == 10097){
            resultData(null);
        } else {
            if (msg.what == REFRESH) {
                // REFRESH forces page 1 and shows the refresh spinner before fetching.
                PAGE = 1;
                pullToRefreshView.setRefreshing(true);
                getDataFromNet();
            }
        	if (msg.what == 20481) {
                FastData fastData = (FastData) msg.obj;
                if(fastData != null){
                    // The share image is the first image's URL when there is one; otherwise null
                    // is passed.
                    String imageurl = null;
                    if(fastData.getImages()!=null&&fastData.getImages().size()>=1 && fastData.getImages().get(0)!=null)
                        imageurl = fastData.getImages().get(0).getUrl();
                    this.id = fastData.getId();
                    this.catid = fastData.getCatid();
                    shareUtil.showShareDialog(fastData.getShare(), "华商头条-现场", fastData.getContent(), imageurl);
                }
        	}else if(msg.what == 10084){
                BaseBean baseBean = (BaseBean) msg.obj;
                if(baseBean == null){
                    toastMessage("点赞失败");
                }else if(baseBean.getError() == TtException.OK){
                    // arg1 is used as the index of the liked post in fastData. The current user
                    // goes first in its like list, its count rises by one (4 becomes 5), and it is
                    // marked liked.
                    int position = msg.arg1;
                    if(baseBean != null){
                        ZansBean zb = new ZansBean();
                        zb.setUserid(TouTiaoApplication.getUser_2().getUserid());
                        zb.setAvatar(TouTiaoApplication.getUser_2().getAvatar());
                        // A post with no like list gets a new empty one so the add below has a
                        // target.
                        if(fastData.get(position).getLike() == null){
                            List<ZansBean> list = new ArrayList<ZansBean>();
                            fastData.get(position).setLike(list);
                        }
                        fastData.get(position).getLike().add(0, zb);
                        fastData.get(position).setLikecount(fastData.get(position).getLikecount()+1);
                        fastData.get(position).setIsliked(true);
                        themeAdapter.notifyDataSetChanged();
                    }
                }
            }else if(msg.what == 10085){
                toastMessage("点赞失败");
            }
        }
    }
    
    private void resultData(FastBean fastBean) {
        
        // Every reply, good or failed, stops the spinner and clears isRefreshing so load-more
        // works again.
        pullToRefreshView.setRefreshing(false);
        isRefreshing = false;
        
        if(fastBean == null){
            toastMessage("加载失败");
            // A failed load-more moves PAGE back so the next onLoad asks for the same page:
            // failing on page 3 leaves PAGE at 2, and onLoad raises it to 3 again.
            if (PAGE > 1) {
                PAGE--;
            }
            listView.onLoadComplete();
        }else {
            // An empty reply on page 1 empties the list; on later pages it only tells the user
            // there is no more. Both cases pass 1 to changeLoadDisplay.
            if (fastBean.getData() == null|| fastBean.getData().getList() == null || fastBean.getData().getList().size()==0) {
                if (PAGE == 1) {
                    fastData.clear();
                    themeAdapter.notifyDataSetChanged();
                }else {
                    toastMessage("没有更多内容了");
                }
                listView.changeLoadDisplay(1);
                listView.onLoadComplete();
            } else {
                // The server's islast value sets the list footer's state.
                listView.changeLoadDisplay(fastBean.getData().getIslast());
                listView.onLoadComplete();
                if (PAGE == 1) {
                    fastData.clear();
                    // maxid is taken only from the first page, so every later page is requested
                    // with that same value.
                    maxid=fastBean.getData().getMaxid();
                }
                // Entries equal to incoming ones, by FastData.equals, are removed before the new
                // page is appended, so a repeated post moves to the end rather than showing twice.
                fastData.removeAll(fastBean.getData().getList());
                fastData.addAll(fastBean.getData().getList());
                themeAdapter.notifyDataSetChanged();
            }
        }
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onClick(View v) {
        if(v == leftLayout){
            finish();
        }else if(v == rightLayout){
            showPic();
        }
    }
   

    /**
     * Bottom dialog built once and reused, with three actions: take a photo, choose an image, or
     * cancel.
     */
    private void showPic() {
        if(picDialog == null){
            picDialog = new Dialog(this,R.style.bottom_style);
            picDialog.setContentView(R.layout.dialog_picture_choice);
            WindowManager.LayoutParams wl = picDialog.getWindow().getAttributes();
            wl.width = ScreenUtil.getScreenWidth(this);
            picDialog.getWindow().setAttributes(wl);
            TextView takepicButton = (TextView) picDialog.findViewById(R.id.dl_pic_choice_take);
            TextView choiceButton = (TextView) picDialog.findViewById(R.id.dl_pic_choice_choice);
            TextView cancleButton = (TextView) picDialog.findViewById(R.id.dl_pic_choice_cancle);
            takepicButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    picDialog.dismiss();
                  //调用相机
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 保存到本地
                    captureFile = FileUtil.getFile(System.currentTimeMillis()
                            + ".jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(captureFile));
                    startActivityForResult(intent, PHOTO_TYPE);
                }
            });
            choiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picDialog.dismiss();
                    Intent intent = new Intent(HotThemeDetailsActivity.this,ImageChooseActivity.class);
                    startActivity(intent);
                    
                }
            });
            cancleButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    picDialog.dismiss();
                }
            });
            picDialog.getWindow().setGravity(Gravity.BOTTOM);
            picDialog.getWindow().setWindowAnimations(R.style.bottom_anim_style);
        }
        picDialog.show();
    }
  private void getDataFromNet() {
	  	// A page-1 request marks a refresh in progress and resets maxid to 0, so the first page is
	  	// not tied to an earlier result.
	  	if(PAGE==1){
	  		isRefreshing = true;
	  		maxid=0;
	  	}
        // Asks for 20 posts per page; the two size strings come from resources, and the user id
        // comes from the stored user.
        TouTiaoApplication.getTtApi().themeOfList(
                PAGE,
                20,
                getResources().getString(R.string.fast_size),
                getResources().getString(
                        R.string.fast_one_image_size), hotKey, maxid,
                TouTiaoApplication.getUser_2().getUserid(), handler);
    }
    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1; getDataFromNet then sets isRefreshing.
        PAGE = 1;
        getDataFromNet();
    }
    @Override
    public void onLoad() {
    	// PAGE is raised before the request; resultData lowers it again if the load fails.
    	if (isRefreshing == false ) {
            PAGE++;
            getDataFromNet();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 使用SSO授权必须添加如下代码 */
        if(resultCode == RESULT_OK){
            // Passes the result to the SSO handler registered for this request code, if any; this
            // runs only on RESULT_OK.
            UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
                    requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
            // Request 7002 reloads through initData, which fetches only when the list is empty.
            if (requestCode == 7002) {
                initData();
            }
            // A camera photo goes into the shared image list and opens SnapshotActivity, as on
            // the other screens that take one.
            if (requestCode == PHOTO_TYPE) {
                SnapShotConstant.images.add(captureFile.getAbsolutePath());
                startActivity(new Intent(this, SnapshotActivity.class));
            }
        }

    }
    
}
