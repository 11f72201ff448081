/*
 * Builds the personal centre screen: avatar, nickname, counts of posts, favourites, comments and
 * likes, and a badge for unread items. initViews finds the views, wires the clicks and fills them
 * once through setUserInfo. Later refreshes happen on resume, and only when LoginInfoUtil.isUpdate
 * is set. Clicks open the related screens, and the entries for personal data first check the login
 * state and send signed-out users to log in.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.interfaces.OnTabReselectListener;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;

/**
 * 包含我的收藏，我的发布，我的评论，我的点赞，我的消息，搜索，设置等功能
 * 
 * 用于显示用户部分信息
 */
public class MySelfActivity extends BaseActivity implements View.OnClickListener,OnTabReselectListener{

	
	private ImageView iv_userImage;	//头像
	private TextView tv_userName;	//用户名
	private TextView tv_releasecount;	//我发布的数量
	private TextView tv_collectcount;	//我收藏的数量
	private TextView tv_commentcount;	//我评论的数量
	private Button btn_register;		//注册
	private Button btn_login;			//登陆
	private TextView tv_zancount;		//赞数量
	
	private TextView tv_messageCount;	//未读消息
	
	private LinearLayout leftLayout;	//返回按钮
	
	private LinearLayout clickLayout1,clickLayout2,clickLayout3;	//用户个人信息
	private RelativeLayout clickLayout5,clickLayout6,clickLayout7;	 //点击按钮
	private LinearLayout layout_logined,layout_noLogin;				//登陆或者没有登录分别展示的界面
	
	/**
	 * Decoded and rounded once in initViews, then reused whenever there is no avatar URL or no
	 * signed-in user.
	 */
	private Bitmap defaultBitmap;		//默认的头像
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myself);
		initViews();
	}
	
	@Override
	protected void onResume() {
		// The flag is cleared after use, so the views are rebuilt once per change and not on every
		// return to this screen.
		if(LoginInfoUtil.isUpdate){
			setUserInfo();
			LoginInfoUtil.isUpdate = false;
		}
		super.onResume();
	}

	/**
	 * The badge shows new comments plus new likes. Example: 3+4=7 shows "7" on the small
	 * background, 40+60=100 shows "100" on the wide one, 600+500=1100 shows "...", and 0 hides the
	 * badge.
	 */
	private void updateCountView(int pingluncount,int dianzancount){
		int totalcount = pingluncount+dianzancount;
		if(totalcount > 9){
			tv_messageCount.setBackgroundResource(R.drawable.num_bg2);
		}else{
			tv_messageCount.setBackgroundResource(R.drawable.num_bg);
		}
		if(totalcount == 0){
			tv_messageCount.setVisibility(View.INVISIBLE);
		}else if(totalcount > 999){
			tv_messageCount.setText("...");
		}else{
			tv_messageCount.setText(""+totalcount);
		}
	}
	
	/**
	 * 设置用户信息
	 */
	private void setUserInfo() {
		// Signed out: only the login/register area is shown, and the counts and avatar are reset
		// so data from a previous session does not stay on screen.
		if(!LoginInfoUtil.isLogin()){
			layout_logined.setVisibility(View.GONE);
			layout_noLogin.setVisibility(View.VISIBLE);
			iv_userImage.setImageBitmap(defaultBitmap);
			tv_releasecount.setText("0");
			tv_collectcount.setText("0");
			tv_commentcount.setText("0");
			tv_messageCount.setVisibility(View.INVISIBLE);
		}else{
			layout_logined.setVisibility(View.VISIBLE);
			layout_noLogin.setVisibility(View.GONE);
			// The badge is made visible before updateCountView runs, which hides it again when the
			// total is zero.
			tv_messageCount.setVisibility(View.VISIBLE);
			// Signed in but with no user object: the fields are filled with empty or zero values
			// instead of reading from a null user.
			if(TouTiaoApplication.getUser_2() != null){
				tv_userName.setText(TouTiaoApplication.getUser_2().getNickname());
				tv_releasecount.setText(""+TouTiaoApplication.getUser_2().getCount());
				tv_collectcount.setText(""+TouTiaoApplication.getUser_2().getFavor());
				tv_commentcount.setText(""+TouTiaoApplication.getUser_2().getCommentcount());
				tv_zancount.setText(""+TouTiaoApplication.getUser_2().getLikecount());
				if(!TextUtils.isEmpty(TouTiaoApplication.getUser_2().getAvatar())){
					ImageLoadTypeUtil.displayImage(TouTiaoApplication.getUser_2().getAvatar(), iv_userImage,ImageUtil.userImageOption());
				}else{
					iv_userImage.setImageBitmap(defaultBitmap);
				}
				updateCountView(TouTiaoApplication.getUser_2().getNewcomment(), TouTiaoApplication.getUser_2().getNewlike());
			}else{
				tv_userName.setText("");
				tv_releasecount.setText("0");
				tv_collectcount.setText("0");
				tv_commentcount.setText("0");
				tv_zancount.setText("0");
				updateCountView(0, 0);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	void initViews(){
		
		iv_userImage = (ImageView) findViewById(R.id.ac_myself_userimage);
		tv_userName = (TextView) findViewById(R.id.ac_myself_username);
		clickLayout1 = (LinearLayout) findViewById(R.id.ac_myself_layout1);
		clickLayout2 = (LinearLayout) findViewById(R.id.ac_myself_layout2);
		clickLayout3 = (LinearLayout) findViewById(R.id.ac_myself_layout3);
		clickLayout5 = (RelativeLayout) findViewById(R.id.ac_myself_layout5);
		tv_messageCount = (TextView) findViewById(R.id.ac_myself_messagecount);
		clickLayout6 = (RelativeLayout) findViewById(R.id.ac_myself_layout6);
		clickLayout7 = (RelativeLayout) findViewById(R.id.ac_myself_layout7);
		tv_releasecount = (TextView) findViewById(R.id.ac_myself_releasecount);
		tv_collectcount = (TextView) findViewById(R.id.ac_myself_collectcount);
		tv_commentcount = (TextView) findViewById(R.id.ac_myself_commentcount);
		btn_register = (Button) findViewById(R.id.ac_myself_register);
		btn_login = (Button) findViewById(R.id.ac_myself_login);
		tv_zancount = (TextView) findViewById(R.id.ac_myself_zancount);
		
		layout_noLogin = (LinearLayout) findViewById(R.id.ac_myself_nologinlayout);
		layout_logined = (LinearLayout) findViewById(R.id.ac_myself_zanlayout);
		
		iv_userImage.setOnClickListener(this);
		tv_userName.setOnClickListener(this);
		
		clickLayout1.setOnClickListener(this);
		clickLayout2.setOnClickListener(this);
		clickLayout3.setOnClickListener(this);
		clickLayout5.setOnClickListener(this);
		clickLayout6.setOnClickListener(this);
		clickLayout7.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		
		// 400 is passed as the corner size for ImageUtil.toRoundCorner.
		defaultBitmap = ImageUtil.toRoundCorner(BitmapFactory.decodeResource(getResources(), R.drawable.default_face), 400);
		iv_userImage.setImageBitmap(defaultBitmap);
		
		// Fills the views once at creation; later refreshes come from onResume only when
		// LoginInfoUtil.isUpdate is set.
		setUserInfo();
	}

	@Override
	void updateUi(Message msg) {
		if(msg.what == 10008){
		}else if(msg.what == 10009){
		}else if(msg.what == 10104){

		}else if(msg.what == 10105){
		}
	}

	
	@Override
	public void onClick(View v) {
		if(v == leftLayout){
			finish();
		}else if(v == iv_userImage || v == tv_userName){
			// Tapping the avatar or name opens the profile screen when signed in, or the login
			// screen directly when not.
			if(LoginInfoUtil.isLogin()){
				Intent intent = new Intent(MySelfActivity.this,MyCenterActivity.class);
				startActivity(intent);
			}else{
				Intent intent = new Intent(MySelfActivity.this,LoginActivity.class);
				startActivity(intent);
			}
		}else if(v == clickLayout1){
			// Posts, favourites, comments and messages need an account, so a signed-out tap goes
			// to login; search and settings open without one.
			if(!LoginInfoUtil.isLogin()){
				LoginInfoUtil.toLogin(this, null);
			}else{
				Intent intent = new Intent(MySelfActivity.this,MyReleaseActivity.class);
				startActivity(intent);
			}
		}else if(v == clickLayout2){
			if(!LoginInfoUtil.isLogin()){
				LoginInfoUtil.toLogin(this, null);
			}else{
				Intent intent = new Intent(this,MyCollectionActivity.class);
				startActivity(intent);
			}
		}else if(v == clickLayout3){
			if(!LoginInfoUtil.isLogin()){
				LoginInfoUtil.toLogin(this, null);
			}else{
				Intent intent = new Intent(MySelfActivity.this,MyCommentActivity.class);
				startActivity(intent);
			}
		}else if(v == clickLayout5){
			//消息
			if(!LoginInfoUtil.isLogin()){
				LoginInfoUtil.toLogin(this, null);
			}else{
				Intent intent = new Intent(MySelfActivity.this,MessageTypeActivity.class);
				startActivity(intent);
			}
		}else if(v == clickLayout6){
			//搜索
			Intent intent = new Intent(MySelfActivity.this,SearchActivity.class);
			startActivity(intent);
		}else if(v == clickLayout7){
			Intent intent = new Intent(MySelfActivity.this,SettingActivity.class);
			startActivity(intent);
		}else if(v == btn_login){
			Intent intent = new Intent(MySelfActivity.this,LoginActivity.class);
			startActivity(intent);
		}else if(v == btn_register){
			Intent intent = new Intent(MySelfActivity.this,RegisterActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onTabReselect() {
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
