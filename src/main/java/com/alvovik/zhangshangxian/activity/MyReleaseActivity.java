/*
 * Shows the signed-in user's own posts in a paged list and handles deleting, liking, sharing and
 * photographing from it. Network results and adapter events all arrive as Message codes on the
 * inherited handler, and updateUi dispatches them. A first-page load runs through REFRESH,
 * getDataFromNet and resultMypub. Scrolling to the end runs onLoad, which raises PAGE and fetches
 * the next page. The static datas list is shared by the adapter and every handler, so each change
 * to it is followed by notifyDataSetChanged.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.MyReleaseAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.FastImageData;
import com.alvovik.zhangshangxian.bean.MypubBean;
import com.alvovik.zhangshangxian.bean.MypubData;
import com.alvovik.zhangshangxian.bean.ZansBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.DialogUtil;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**我的发布
 */
public class MyReleaseActivity extends BaseShareActivity implements
		View.OnClickListener, AutoListView.OnLoadListener {

	
	private	AutoListView autoListView;						//列表
	private ImageView noreleaseImageView;	//没有发布内容时展示的图片
	
	private MyReleaseAdapter myReleaseAdapter;		//适配器
	
	/**
	 * Static, so the loaded posts outlive this activity instance and a new instance reuses them;
	 * the adapter holds this same list, so changes here show once the adapter is notified.
	 */
	private static List<MypubData> datas;	//数据
	
	/**
	 * Static, so it can be set while this screen is not in front; initData reads it on the next
	 * resume, resets it and clears the list, which forces a fresh first-page load.
	 */
	public static boolean isNeedRefresh = false;	//是否需要刷新
	
	private PullToRefreshView pullToRefreshView;	//下拉刷新
	
	private final int REFRESH = 100;	//刷新
	
	/**
	 * Set when a page-1 request starts and cleared in resultMypub; while it is true, onLoad does
	 * not page, so a load-more cannot run during a pull-to-refresh.
	 */
	private boolean isRefreshing = false;	//是否正在刷新
	
	private final int DELETE_PUB = 101;	//删除发布的内容
	
	private final int DELETE_PUB_OK = 102;	//删除内容
	
	/**
	 * Set from the adapter's delete message; deletemypub sends it and resultDeletemypub uses it to
	 * find the row to drop.
	 */
	private int pub_id = 0;		//删除的id
	
	private int id;	//分享时的id
	
	private int catid;	//分享时的catid

	private final int PHOTO_TYPE = 100;		//跳转到照相界面
	
	private File captureFile;	//用于保存照相结果的文件
	
	private int pub_id_position = 0;	//删除时的位置
	
	private DialogUtil dialogUtil = null;	//选择对话框
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isOpenFinish = true;
		isOpenStart = true;
		setContentView(R.layout.activity_myrelease);
		initViews();
		// The camera app runs in front of this screen, which may be recreated meanwhile; restoring
		// the saved path keeps onActivityResult able to find the photo.
		if(savedInstanceState != null && savedInstanceState.getString("captureFile") != null){
			captureFile = new File(savedInstanceState.getString("captureFile"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(captureFile != null){
			outState.putString("captureFile", captureFile.getAbsolutePath());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	@Override
	void initViews() {
		initTitle(2);
		rightImage.setBackgroundResource(R.drawable.user_camera);
		titleTextView.setText(getResources().getString(R.string.sac_myrelease_title));
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.ac_myrelease_framelayout);
		autoListView = (AutoListView) findViewById(R.id.ac_myrelease_atlistview);
		noreleaseImageView = (ImageView) findViewById(R.id.ac_myrelease_norelease);
		// Only built when absent, so rows loaded by an earlier instance stay and are handed to the
		// new adapter.
		if(datas == null){
			datas = new ArrayList<MypubData>();
		}
		myReleaseAdapter = new MyReleaseAdapter(this,datas,handler);
		autoListView.setAdapter(myReleaseAdapter);
		//列表处理监听
		autoListView.setOnLoadListener(this);
		autoListView.setResultSize(0);
		//刷新监听
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
					
			@Override
			public void onRefresh() {
				// Pull-to-refresh always restarts from page 1, and getDataFromNet then marks the
				// request as refreshing.
				PAGE = 1;
				getDataFromNet();
			}
		});
		rightLayout.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				Intent intent = new Intent(MyReleaseActivity.this,SnapshotActivity.class);
				startActivity(intent);
				return false;
			}
		});
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
	}
	
	/**
	 * 获得数据
	 */
	private void initData(){
		if(isNeedRefresh){
			isNeedRefresh = false;
			datas.clear();
		}
		// An empty list, either on first open or after the clear above, triggers one REFRESH
		// message after 500 ms; a list that already has rows is shown as it is, without reloading.
		if(datas.size() == 0){
			handler.sendEmptyMessageDelayed(REFRESH, 500);
		}
	}
	
	/**
	 * 网络获得数据
	 */
	private void getDataFromNet() {
		if(PAGE == 1){
			isRefreshing = true;
		}
		int maxid = 0;
		TouTiaoApplication.getTtApi().userReleaseList(PAGE,20,
							getResources().getString(R.string.fast_size),
							getResources().getString(R.string.fast_one_image_size),
							TouTiaoApplication.getUser_2().getUserid(),
							TouTiaoApplication.getUser_2().getUserid(),maxid,handler);
	}

	@Override
	void updateUi(Message msg) {
		if(msg.what == REFRESH){
			PAGE = 1;
			pullToRefreshView.setRefreshing(true);
			getDataFromNet();
		}else if(msg.what == 10092){
			MypubBean bean = (MypubBean) msg.obj;
			resultMypub(bean);
		}else if(msg.what == 10093){
			resultMypub(null);
		}else if(msg.what == DELETE_PUB){
			
			// The adapter puts the post id in obj and its row index in arg1; the confirm dialog
			// reports back through the same handler, and that reply leads to deletemypub.
			pub_id = (Integer) msg.obj;
			pub_id_position = Integer.valueOf(msg.arg1);
			
			if(dialogUtil == null){
				dialogUtil = new DialogUtil(this, handler);
			}
			dialogUtil.showMakeSureDialog("删除该条信息?");
		}else if(msg.what == 20482){
			//确认删除
			deletemypub();
		}else if(msg.what == 10072){
			BaseBean bean = (BaseBean) msg.obj;
			resultDeletemypub(bean);
		}else if(msg.what == 10073){
			resultDeletemypub(null);
		}else if(msg.what == 20481){
			//分享
			MypubData pub = (MypubData) msg.obj;
			if(pub != null){
				String imageurl = null;
				// Only the first image's URL is shared; with no images, imageurl stays null and
				// the share goes out without a picture.
				if(pub.getImages() != null && pub.getImages().size()>=1 && pub.getImages().get(0) != null){
					FastImageData fastImageData = pub.getImages().get(0);
					imageurl = fastImageData.getUrl();
				}
				id = pub.getId();
				catid = pub.getCatid();
				shareUtil.showShareDialog(pub.getAvatar(), "示例新闻-现场", pub.getContent(), imageurl);
			}
		}else if(msg.what == 10084){
			BaseBean baseBean = (BaseBean) msg.obj;
			if(baseBean == null){
				toastMessage("点赞失败");
			}else{
				int error = baseBean.getError();
				if(error == TtException.OK){
					// arg1 is the row index in datas; the like is applied locally by putting the
					// current user at the front of the likers and adding one to the count, without
					// reloading.
					int position = msg.arg1;
					if(baseBean != null){
						ZansBean zb = new ZansBean();
						zb.setUserid(TouTiaoApplication.getUser_2().getUserid());
						zb.setAvatar(TouTiaoApplication.getUser_2().getAvatar());
						if(datas.get(position).getLike() == null){
							List<ZansBean> list = new ArrayList<ZansBean>();
							datas.get(position).setLike(list);
						}
						datas.get(position).getLike().add(0,zb);
						datas.get(position).setLikecount(datas.get(position).getLikecount()+1);
						datas.get(position).setIsliked(true);
						myReleaseAdapter.notifyDataSetChanged();
					}
				}else{
					toastMessage("点赞失败");
				}
			}
		}else if(msg.what == 10085){
			toastMessage("点赞失败");
		}else if(msg.what == 20483){
			//照相
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// A name built from the current time gives each capture its own file; the field keeps
			// the path for onActivityResult.
			captureFile = FileUtil.getFile(System.currentTimeMillis()+".jpg");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
			startActivityForResult(intent, PHOTO_TYPE);
		}
	}
	
	/**
	 * 删除信息后 根据返回信息提示相关信息
	 * @param bean
	 */
	private void resultDeletemypub(BaseBean bean) {
		dismissLoading();
		if(bean == null){
			toastMessage("删除失败");
		}else{
			int error = bean.getError();
			toastMessage(TtException.buildErrorMsg(error, bean.getErrmsg(), "删除成功"));
			if(error == TtException.OK){
				// Only the first row whose id matches is removed; if none matches, the list is
				// left as it was.
				for(int i=0;i<datas.size();i++){
					if(datas.get(i).getId() == pub_id){
						datas.remove(i);
						break;
					}
				}
				myReleaseAdapter.notifyDataSetChanged();
				if(datas.size() == 0){
					noreleaseImageView.setVisibility(View.VISIBLE);
				}
				myReleaseAdapter.notifyDataSetChanged();
			}else if(TtException.TOKEN == bean.getError()){
				LoginInfoUtil.toLogin(this, null);
			}
		}
	}
	
		
	/**
	 * 收到数据之后的操作
	 * @param bean
	 */
	private void resultMypub(MypubBean bean){
		pullToRefreshView.setRefreshing(false);
		isRefreshing = false;
		if(bean == null){
			toastMessage("加载失败");
			// Undoes the increment made in onLoad, so the next scroll asks for the same page
			// again; a failed page 1 leaves PAGE at 1.
			if(PAGE > 1){
				PAGE--;
			}
			autoListView.onLoadComplete();
		}else{
			// Example: page 1 with an empty list clears the rows and shows the empty image; page 3
			// with an empty list keeps the rows and says there is no more content.
			if(bean.getData() == null || bean.getData().getList().size() == 0){
				//没有数据
				if(PAGE == 1){
					//重新加载   更新数据
					datas.clear();
					myReleaseAdapter.notifyDataSetChanged();
					noreleaseImageView.setVisibility(View.VISIBLE);
				}else{
					//加载更多  
					toastMessage("没有更多内容了");
				}
				autoListView.setResultSize(0);
				autoListView.onLoadComplete();
			}else{
				noreleaseImageView.setVisibility(View.GONE);
				// The list receives the size of the returned page before the rows are added.
				autoListView.setResultSize(bean.getData().getList().size());
				autoListView.onLoadComplete();
				if(PAGE == 1){
					//加载新的数据
					datas.clear();
				}
				datas.addAll(bean.getData().getList());
				myReleaseAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v == leftLayout){
			finish();
		}else if(v == rightLayout){
			if(dialogUtil == null){
				dialogUtil = new DialogUtil(this, handler);
			}
			dialogUtil.showChooseReleaseTypeDialog();
		}
	}

	@Override
	public void onLoad() {
		// While a first-page refresh is in flight, the load request is ignored and PAGE is left
		// unchanged.
		if(!isRefreshing){
			PAGE ++ ;
			getDataFromNet();
		}
	}
	
	/**
	 * 删除已经发布的内容
	 */
	private void deletemypub(){
		// Deleting needs the user id and token, so a signed-out user is sent to log in and nothing
		// is deleted.
		if(LoginInfoUtil.isLogin()){
			showLoading("正在删除");
			TouTiaoApplication.getTtApi().deletemypub(
				TouTiaoApplication.getUser_2().getUserid(),
				TouTiaoApplication.getUser_2().getToken(), 
				pub_id, handler);
		}else{
			LoginInfoUtil.login(this);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			// Only successful results are handled; a photo result adds the saved path to the
			// shared image list and opens the snapshot screen.
			if(requestCode == PHOTO_TYPE){
				try{
					SnapShotConstant.images.add(captureFile.getAbsolutePath());
					Intent intent1 = new Intent(MyReleaseActivity.this,SnapshotActivity.class);
					startActivity(intent1);
				}catch(Exception e){
					
				}
			}else{
				// Any other request code is passed to the sharing library's SSO handler for that
				// code, if one exists.
				UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
			    if(ssoHandler != null){
			        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			    }
			}
		}
	}
}
