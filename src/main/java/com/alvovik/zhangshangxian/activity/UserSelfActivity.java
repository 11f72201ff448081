/*
 * Shows one user's page as a single list with two tabs: the user's posts (tab 0) and received
 * comments (tab 1), under a profile header. Every network call hands its result back through the
 * shared handler. updateUi dispatches on msg.what to the result checkers, which fill releases or
 * comments and push them to UserselfAdapter. The adapter also receives the handler, and the
 * tab-switch, like, delete and share cases are driven by messages posted to it. Each tab keeps its
 * own page number and refresh flag, so pull-to-refresh resets a tab to page 1 and onLoad only
 * advances a page once the page-1 request has answered.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.UserselfAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.MypubBean;
import com.alvovik.zhangshangxian.bean.MypubData;
import com.alvovik.zhangshangxian.bean.ReceivedCommentBean;
import com.alvovik.zhangshangxian.bean.ReceivedCommentData;
import com.alvovik.zhangshangxian.bean.UserSelfBean;
import com.alvovik.zhangshangxian.bean.UserSelfData;
import com.alvovik.zhangshangxian.bean.ZansBean;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

/*
 * name：我发布的
 */
public class UserSelfActivity extends BaseShareActivity implements AutoListView.OnLoadListener, View.OnClickListener,AbsListView.OnScrollListener{

	private LinearLayout leftLayout;
	
	private ImageView leftMenuView;
	
	private TextView titleTextView;
	
	private RelativeLayout titleLayout;
	
	private PullToRefreshView pullToRefreshView;
	
	private TextView tv_nocontent;
	
	/**
	 * Profile of the shown user from the last successful info load. It is read when the title bar
	 * turns opaque to show the nickname, and stays null while no load has succeeded.
	 */
	private UserSelfData usfBean = null;
	
	private UserselfAdapter userSelftAdapter;
	
	/**
	 * Id of the user whose page is shown, taken from the USERID extra. It is null when the extra
	 * is absent, and then comment loading targets the current user's id instead.
	 */
	private String userId = null;
	
	/**
	 * What-codes posted to the shared handler: REFRESH_CODE triggers the first load, and the other
	 * two switch the list to the comment or release tab.
	 */
	private final int REFRESH_CODE = 655363;
	private final int USERSELF_COMMENT = 655362;
	private final int USERSELF_RELEASE = 655361;
	
	/**
	 * Local what-codes: DELETE_PUB asks to confirm a delete, DELETE_PUB_OK sends it, and
	 * UPDATE_TITLE_BG carries the list's top offset in arg1.
	 */
	private final int DELETE_PUB = 101;
	private final int DELETE_PUB_OK = 102;
	private final int UPDATE_TITLE_BG = 103;
	
	/**
	 * Paging state for the release tab: a page number starting at 1, and a flag that is true while
	 * a page-1 request is pending, so onLoad does not ask for page 2 too early.
	 */
	private int pageRelease=1;
	private List<MypubData> releases;
	private AutoListView autoListView;
	private boolean isRefreshRelease=true;
	/**
	 * Same paging pair for the comment tab.
	 */
	private int pageComment=1;
	private List<ReceivedCommentData> comments;
	private boolean isRefreshComment=true;
	
	private int pub_id = 0;//彻底删除的pub
	private int pub_id_position = 0;//彻底删除某一aMypubData
	private Dialog dialog = null;
	/**
	 * Id and catid of the post last sent to the share dialog.
	 */
	private int id = 0;
	private int catid = 0;
	/**
	 * Taken from the first release page's response and sent with each later page; reset to 0
	 * whenever page 1 is requested.
	 */
	private int maxid = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userself);
		if(getIntent().hasExtra("USERID")){
			userId = getIntent().getStringExtra("USERID");
		}
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	void initViews() {
		leftLayout = (LinearLayout) findViewById(R.id.v2_top_leftlayout);
		leftMenuView = (ImageView) findViewById(R.id.v2_top_left);
		leftLayout.setOnClickListener(this);
		
		titleTextView = (TextView)findViewById(R.id.v2_top_title);
		titleLayout = (RelativeLayout)findViewById(R.id.ac_userself_toplayout);
		
		// The title bar starts fully transparent (alpha 0); UPDATE_TITLE_BG later switches it to
		// opaque white.
		titleLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
		titleTextView.setText(getResources().getString(R.string.messagetype_title));
		titleTextView.setVisibility(View.VISIBLE);
		tv_nocontent = (TextView) findViewById(R.id.ac_userself_noresult);
		
		autoListView = (AutoListView) findViewById(R.id.fm_userself_content_atlistview);
		userSelftAdapter = new UserselfAdapter(this, handler);
		
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.fm_userself_content_framelayout);
		autoListView.setAdapter(userSelftAdapter);
		autoListView.setOnLoadListener(this);
		autoListView.setResultSize(0);
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads only the visible tab; the release tab also reloads the
				// profile header.
				int type = userSelftAdapter.getTabType();
				if (type == 1) {
					pageComment = 1;
					commentListInfo();
				}else if(type == 0) {
					pageRelease = 1;
					releaseListInfo();
					userInfo();
				}
			}
		});
		
		pullToRefreshView.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {
			@Override
			public void time() {
				
			}
		});

		// Queues the first load through the handler 400 ms later instead of loading inline.
		initData();
		
		autoListView.setOnTopChangeListener(new AutoListView.OnTopChangeListener() {
			
			@Override
			public void topy(int y) {
				// The scroll offset goes through the handler, so the title bar is changed inside
				// updateUi.
				Message msg = Message.obtain();
				msg.what = UPDATE_TITLE_BG;
				msg.arg1 = y;
				handler.sendMessage(msg);
			}
		});
	}

	private void initData(){
		handler.sendEmptyMessageDelayed(REFRESH_CODE, 400);
	}
	
	private void userInfo(){
		// Passes the inherited PAGE value and a size of 20; the result comes back through the
		// handler.
		TouTiaoApplication.getTtApi().userPageInfo(PAGE,20, getResources().getString(R.string.fast_size),getResources().getString(R.string.fast_one_image_size),userId,null,handler);
	}
	
	private void releaseListInfo(){
		// Page 1 sets the refresh flag and clears maxid, so a fresh list is not anchored to an old
		// max id.
		if(pageRelease==1){
			isRefreshRelease = true;
			maxid = 0;
		}
		TouTiaoApplication.getTtApi().userReleaseList(pageRelease, 20, getResources().getString(R.string.fast_size),getResources().getString(R.string.fast_one_image_size),TouTiaoApplication.getUser_2().getUserid(),userId, maxid, handler);
	}
	
	private void commentListInfo() {
		if(pageComment==1){
			isRefreshComment = true;
		}
		// The viewer id falls back to "0" when the current user's id is empty. The target is
		// userId, or the viewer when userId is empty, and both are parsed with Integer.valueOf.
		String currentUserid = "0";
		if(!TextUtils.isEmpty(TouTiaoApplication.getUser_2().getUserid())){
			currentUserid = TouTiaoApplication.getUser_2().getUserid();
		}
		TouTiaoApplication.getTtApi().userCommentList(Integer.valueOf(TextUtils.isEmpty(userId) ? currentUserid : userId),Integer.valueOf(currentUserid),pageComment, 20, handler);
	}

	/**
	 * Single dispatch point for handler messages. 10096, 10060/10092 and 10094 carry result beans
	 * in obj, while 10097, 10061/10093 and 10095 pass null into the same checkers, which then
	 * report a load failure.
	 */
	@Override
	void updateUi(Message msg) {
		if (msg.what == 10096) {
			UserSelfBean selfBean = (UserSelfBean) msg.obj;
			resultDataCheck(selfBean);
		}else if (msg.what == 10097) {
			resultDataCheck(null);
		}else if(msg.what == 10061){
			resultReleaseDataCheck(null);
		}else if(msg.what == 10060){
			MypubBean mypubBean = (MypubBean) msg.obj;
			resultReleaseDataCheck(mypubBean);
		}else if(msg.what == 10095){
			resultCommentDataCheck(null);
		}else if(msg.what == 10094){
			ReceivedCommentBean commentBean = (ReceivedCommentBean) msg.obj;
			resultCommentDataCheck(commentBean);
		}else if(msg.what == 10093){
			resultReleaseDataCheck(null);
		}else if(msg.what == 10092){
			MypubBean myPubBean = (MypubBean) msg.obj;
			resultReleaseDataCheck(myPubBean);
		}else if (msg.what == USERSELF_COMMENT) {
			tv_nocontent.setVisibility(View.GONE);
			if(comments == null){
				comments = new ArrayList<ReceivedCommentData>();
			}
			if(comments.size()==0){
				pullToRefreshView.setRefreshing(true);
				commentListInfo();
			}else{
				userSelftAdapter.updateComments(comments);
			}
			userSelftAdapter.updateTabType(1);
		}else if (msg.what == USERSELF_RELEASE) {
			tv_nocontent.setVisibility(View.GONE);
			if(releases ==null){
				releases = new ArrayList<MypubData>();
			}
			if(releases.size()==0){
				pullToRefreshView.setRefreshing(true);
				releaseListInfo();
			}else{
				userSelftAdapter.updateReleases(releases);
			}
			userSelftAdapter.updateTabType(0);
		}else if(msg.what == REFRESH_CODE){
			pageRelease = 1;
			pullToRefreshView.setRefreshing(true);
			userInfo();
			releaseListInfo();
		}else if(msg.what == 10084){
			BaseBean baseBean = (BaseBean) msg.obj;
			if(baseBean==null){
				toastMessage("点赞失败");
			}else if(baseBean.getError() !=TtException.OK ){
				toastMessage("点赞失败");
			}else{
				//点赞成功
				int position = msg.arg1;
				if(baseBean!=null){
					ZansBean zb = new ZansBean();
					zb.setUserid(TouTiaoApplication.getUser_2().getUserid());
					zb.setAvatar(TouTiaoApplication.getUser_2().getAvatar());
					if(releases.get(position).getLike()==null){
						List<ZansBean> list = new ArrayList<ZansBean>();
						releases.get(position).setLike(list);
					}
					releases.get(position).getLike().add(0, zb);
					releases.get(position).setLikecount(releases.get(position).getLikecount()+1);
					releases.get(position).setIsliked(true);
					userSelftAdapter.notifyDataSetChanged();
				}
			}
		}else if(msg.what == 10085){
			toastMessage("点赞失败");
		}else if(msg.what == DELETE_PUB){
			//删除自己发的pub
			pub_id = (Integer) msg.obj;
			pub_id_position =Integer.valueOf( msg.arg1);
			showOkDialog();
		}else if(msg.what == DELETE_PUB_OK){
			deletemypub();
		}else if(msg.what == 10072){
			BaseBean bean = (BaseBean) msg.obj;
			resultDeletemypub(bean);
		}else if(msg.what == 10073){
			resultDeletemypub(null);
		}else if (msg.what == 20481) {
			// Share request: it uses the first image URL when the post has any images, else null,
			// and remembers the post's id and catid.
			MypubData fastData = (MypubData) msg.obj;
			if(fastData!=null){
				String imageurl = null;
				if(fastData.getImages()!=null){
					if(fastData.getImages().size()>=1&&fastData.getImages().get(0)!=null){
						imageurl = fastData.getImages().get(0).getUrl();
					}
				}
				id = fastData.getId();
				catid = fastData.getCatid();
				shareUtil.showShareDialog(fastData.getShare(), "华商头条-现场", fastData.getContent(),imageurl);
			}
			
		}else if(msg.what == UPDATE_TITLE_BG){
			// Any offset above 1, e.g. y=40, makes the bar opaque white with the nickname; at 0 or
			// 1 it goes back to transparent with an empty title.
			if(msg.arg1>1){
				titleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
				//用户昵称
				if(usfBean!=null&&!TextUtils.isEmpty(usfBean.getNickname())){
					titleTextView.setText(usfBean.getNickname());
				}else{
					titleTextView.setText("");
				}
			}else{
				titleLayout.setBackgroundColor(Color.argb(0, 255,255, 255));
				titleTextView.setText("");
			}
		}
		
	}
	
	/**
	 * A null or data-less result only shows a toast, and usfBean keeps its previous value.
	 */
	private void resultDataCheck(UserSelfBean selfBean) {
		if (selfBean == null || selfBean.getData()==null) {
			toastMessage("用户信息加载失败");
		} else {
			userSelftAdapter.updateUserSelfInfo(selfBean.getData());
			usfBean = selfBean.getData();
			userSelftAdapter.notifyDataSetChanged();
		}
	}
	
	private void resultReleaseDataCheck(MypubBean mypubBean) {
		// Runs for every release response, success or failure, so the spinner stops and onLoad is
		// unblocked.
		pullToRefreshView.setRefreshing(false);
		isRefreshRelease = false;
		if (mypubBean == null) {
			toastMessage("加载失败");
			// A failed later page steps the page number back. For example, if page 3 fails,
			// pageRelease returns to 2, so the next onLoad asks for page 3 again.
			if (pageRelease == 1) {
				tv_nocontent.setVisibility(View.VISIBLE);
			} else {
				pageRelease--;
				autoListView.onLoadComplete();
			}
		} else {
			if (releases == null) {
				releases = new ArrayList<MypubData>();
			}
			// An empty page 1 clears the list and shows the empty view; an empty later page only
			// shows a toast. islast is passed to the list only when data is present.
			if (mypubBean.getData() == null || mypubBean.getData().getList() == null || mypubBean.getData().getList().size() == 0) {
				if (pageRelease == 1) {
					releases.clear();
					userSelftAdapter.updateReleases(releases);
					tv_nocontent.setVisibility(View.VISIBLE);
				} else {
					toastMessage("没有更多内容了");
				}
				autoListView.onLoadComplete();
				if (mypubBean.getData() != null) {
					autoListView.changeLoadDisplay(mypubBean.getData().getIslast());
				}
			} else {
				autoListView.changeLoadDisplay(mypubBean.getData().getIslast());
				autoListView.onLoadComplete();
				// Only page 1 replaces the list and records maxid for the following pages.
				if (pageRelease == 1) {
					releases.clear();
					maxid = mypubBean.getData().getMaxid();
				}
				tv_nocontent.setVisibility(View.GONE);
				// Entries equal to incoming ones, by MypubData.equals, are dropped before
				// appending, so a repeated item is not kept twice. The adapter receives only this
				// page's list.
				releases.removeAll(mypubBean.getData().getList());
				releases.addAll(mypubBean.getData().getList());
				userSelftAdapter.updateReleases(mypubBean.getData().getList());
			}
			
		}
	}
	
	/**
	 * Comment counterpart of resultReleaseDataCheck. It uses no maxid, and drives the load footer
	 * through setResultSize instead of islast.
	 */
	private void resultCommentDataCheck(ReceivedCommentBean commentBean) {
		pullToRefreshView.setRefreshing(false);
		isRefreshComment = false;
		if (commentBean == null) {
			toastMessage("加载失败");
			if (pageComment == 1) {
				tv_nocontent.setVisibility(View.VISIBLE);
			}
		} else {
			if (comments == null) {
				comments = new ArrayList<ReceivedCommentData>();
			}
			if (commentBean.getData() == null || commentBean.getData().size() == 0) {
				if (pageComment == 1) {
					comments.clear();
					userSelftAdapter.updateComments(comments);
					tv_nocontent.setVisibility(View.VISIBLE);
				} else {
					toastMessage("没有更多内容了");
				}
				autoListView.setResultSize(0);
				autoListView.onLoadComplete();
			} else {
				autoListView.setResultSize(commentBean.getData().size());
				// onLoadComplete is called here only for later pages.
				if(pageComment!=1){
					autoListView.onLoadComplete();
				}
				if (pageComment == 1) {
					comments.clear();
				}
				tv_nocontent.setVisibility(View.GONE);
				comments.addAll(commentBean.getData());
				userSelftAdapter.updateComments(commentBean.getData());
			}
			
		}
	}
	
	
	@Override
	public void onClick(View v) {
		if(v == leftLayout){
			finish();
		}
	}

	/**
	 * Called by AutoListView to fetch the next page; the call is ignored while the current tab's
	 * page-1 request is pending.
	 */
	@Override
	public void onLoad() {
		int type = userSelftAdapter.getTabType();
		if (type == 1) {
			if(!isRefreshComment){
				pageComment++;
				commentListInfo();
			}
		} else if(type==0){
			if(!isRefreshRelease){
				pageRelease++;
				releaseListInfo();
			}
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
	
	/*
	 * 判断是否删除
	 */
	private void showOkDialog(){
		// The dialog is built once and reused; later deletes only show it again.
		if(dialog==null){
			dialog = new Dialog(this, R.style.okdialog);     
			dialog.setContentView(R.layout.dialog_ok_cancle);  
			Button cancleButton = (Button) dialog.findViewById(R.id.dl_ok_canclebutton);                    
			Button okButton = (Button) dialog.findViewById(R.id.dl_ok_okbutton);
			TextView oktext = (TextView) dialog.findViewById(R.id.dl_ok_ok);
			oktext.setText("删除该条信息?");
			cancleButton.setOnClickListener(new View.OnClickListener() {                                   
				@Override
				public void onClick(View v) {
					if(dialog!=null){
						dialog.dismiss();
					}
				}
			});
			okButton.setOnClickListener(new View.OnClickListener() {                                         
				@Override
				public void onClick(View v) {	
					dialog.dismiss();
					// The delete is posted through the handler 200 ms after the dialog closes
					// rather than sent directly.
					handler.sendEmptyMessageDelayed(DELETE_PUB_OK, 200);
				}
			});
			WindowManager.LayoutParams wl = dialog.getWindow().getAttributes(); 
			// The dialog is 75% of the screen width, e.g. 810 px on a 1080 px screen.
			wl.width = (int)(ScreenUtil.getScreenWidth(this)* 0.75);
			dialog.getWindow().setAttributes(wl);  
			dialog.getWindow().setGravity(Gravity.CENTER); 
			dialog.getWindow().setWindowAnimations(R.style.dialog_ok_anim_style);  
		}
		dialog.show();
	}
	
	/*
	 * 彻底删除
	 */
	private void deletemypub() {
		// Without a login, the login screen is opened and nothing is deleted; pub_id stays set.
		if(LoginInfoUtil.isLogin()){
			showLoading("正在删除");
			TouTiaoApplication.getTtApi().deletemypub(TouTiaoApplication.getUser_2().getUserid(), TouTiaoApplication.getUser_2().getToken(), pub_id,handler);
		}else{
			LoginInfoUtil.login(this);
		}
	}
	
	/*
	 * 彻底删除结果
	 */
	private void resultDeletemypub(BaseBean bean) {
		dismissLoading();
		if(bean==null){
			toastMessage("删除失败");
		}else{
			// Shows the server's message or the default success text, depending on the error code.
			toastMessage(TtException.buildErrorMsg(bean.getError(),bean.getErrmsg(),"删除成功"));
			if(bean.getError()==TtException.OK){
				// Removes the post by the index saved from DELETE_PUB, not by its id.
				releases.remove(pub_id_position);
				userSelftAdapter.updateReleases(releases);
				if(releases.size()==0){
					tv_nocontent.setVisibility(View.VISIBLE);
				}
			}else{
				// A token error sends the user to login; any error clears the stored id and index.
				if(TtException.TOKEN==bean.getError()){
					LoginInfoUtil.toLogin(this, "UserSelfActivity");
				}
				pub_id=0;
				pub_id_position=0;
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled. The Umeng SSO handler for the request code, if one
		// exists, finishes share authorization, and request code 7002 also reloads the page.
		if (resultCode == RESULT_OK) {
			UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
					requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
			if (requestCode == 7002) {
				initData();
			}
		}
	}
}
