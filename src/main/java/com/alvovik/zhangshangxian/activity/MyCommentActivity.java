/*
 * Lists the signed-in user's comments as a paged list with pull-to-refresh and load-more, using
 * the release screen's layout. onResume calls initData each time; it clears the list when the
 * static isNeedRefresh flag is set, and if the list is empty it posts REFRESH with a 500 ms delay.
 * updateUi then fetches page 1 and sends the results, 10094 for success and 10095 for failure, to
 * resultCommentDataCheck, which replaces the list or appends to it. The handler is also passed to
 * the adapter.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.MyCommentAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.ReceivedCommentBean;
import com.alvovik.zhangshangxian.bean.ReceivedCommentData;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class MyCommentActivity extends BaseActivity implements View.OnClickListener,AutoListView.OnLoadListener {
	private PullToRefreshView pullToRefreshView;
	/**
	 * Public and static, so it can be set from outside this screen; initData reads it and sets it
	 * back to false, so the next resume reloads from page 1.
	 */
	public static boolean isNeedRefresh = false;
	private AutoListView autoListView;
	private ImageView noreleaseImageView;
	private MyCommentAdapter myCommentAdapter;
	/**
	 * 数据
	 */
	private List<ReceivedCommentData> comments;
	
	private final int REFRESH = 100;
	private int id;
	private int catid;
	/**
	 * True only while a page 1 request is running, which blocks onLoad.
	 */
	private boolean isRefreshing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isOpenFinish = true;
		isOpenStart = true;
		/**
		 * 显示主界面
		 */
		setContentView(R.layout.activity_myrelease);
		initViews();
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
		initTitle(0);
		titleTextView.setText(getResources().getString(R.string.sac_mycomment_title));
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.ac_myrelease_framelayout);
		autoListView = (AutoListView) findViewById(R.id.ac_myrelease_atlistview);
		noreleaseImageView = (ImageView) findViewById(R.id.ac_myrelease_norelease);
		if (comments==null) {
			comments = new ArrayList<>();
		}
		myCommentAdapter = new MyCommentAdapter(this, comments,handler);

		/**
		 * 设置Adapter
		 */
		autoListView.setAdapter(myCommentAdapter);
		autoListView.setOnLoadListener(this);
		autoListView.setResultSize(0);
		
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				PAGE = 1;
				getDataFromNet();
			}
		});
		leftLayout.setOnClickListener(this);
	}
	
	/**
	 * 初始化数据
	 */	
	private void initData(){
		// The flag is reset before clearing, so one request to refresh causes exactly one reload.
		if (isNeedRefresh) {
			isNeedRefresh = false;
			comments.clear();
		}
		
		if(comments.size()==0){
			handler.sendEmptyMessageDelayed(REFRESH, 500);
		}
	}
	/**
	 * 联网请求我的评论
	 */
	private void getDataFromNet() {
		if (PAGE==1) {
			isRefreshing = true;
		}
		// The user id string is parsed to an int with Integer.valueOf and passed as both of the
		// first two arguments, with 20 items per page.
		TouTiaoApplication.getTtApi().userCommentList(
				Integer.valueOf(TouTiaoApplication.getUser_2().getUserid()),
				Integer.valueOf(TouTiaoApplication.getUser_2().getUserid()),
				PAGE,
				20,
				handler);
	}
	
	@Override
	void updateUi(Message msg) {
		if (msg.what == REFRESH) {
			PAGE = 1;
			pullToRefreshView.setRefreshing(true);
			getDataFromNet();
		}else if (msg.what == 10094) {
			ReceivedCommentBean uploadCommentBean = (ReceivedCommentBean) msg.obj;
			resultCommentDataCheck(uploadCommentBean);
		}  else if (msg.what == 10095) {
			resultCommentDataCheck(null);
		}
	}

	/**
	 * 解析我的评论
	 * @param commentBean
	 */
	private void resultCommentDataCheck(ReceivedCommentBean commentBean) {
		pullToRefreshView.setRefreshing(false);
		isRefreshing = false;
		// A failed first page shows the empty image but keeps the old comments, while a failed
		// later page steps PAGE back so the same page is asked for again.
		if (commentBean==null) {
			toastMessage("加载失败");
			if(PAGE==1){
			noreleaseImageView.setVisibility(View.VISIBLE);
			}else{
			PAGE--;
			autoListView.onLoadComplete();
			}
		}else {
			if (commentBean.getData()==null||commentBean.getData().size()==0) {
			if(PAGE==1){
			comments.clear();
			myCommentAdapter.notifyDataSetChanged();;
			noreleaseImageView.setVisibility(View.VISIBLE);
			}else{
			toastMessage("没有更多内容了");	
			}
			autoListView.setResultSize(0);
			autoListView.onLoadComplete();
			}else {
				// Unlike the favorites screen, onLoadComplete is called for every non-empty page,
				// page 1 included.
				if(PAGE==1){
					comments.clear();
				}
				autoListView.onLoadComplete();
				autoListView.setResultSize(commentBean.getData().size());
				noreleaseImageView.setVisibility(View.GONE);
				comments.addAll(commentBean.getData());
				myCommentAdapter.notifyDataSetChanged();
			}
		}
		
	}
	
	@Override
	public void onClick(View v) {
		if (v==leftLayout) {
			finish();
		}
	}

	@Override
	public void onLoad() {
		if(!isRefreshing){
			PAGE++;
			getDataFromNet();
		}
	}

	

}
