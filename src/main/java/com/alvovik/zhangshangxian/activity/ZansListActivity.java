/*
 * Shows the users who liked one item, identified by the CATID and NEWID extras, in a
 * pull-to-refresh list that pages by cursor. The inherited PAGE field doubles as a flag: the value
 * 20 means a fresh first load, and onLoad increments it for each further page. getZanList sends
 * lastid "0" on a fresh load, otherwise the id of the last loaded entry. resultCheck replaces or
 * appends to the list when the reply arrives through the handler.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.ZansAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.ZansBean;
import com.alvovik.zhangshangxian.bean.ZansData;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class ZansListActivity extends BaseActivity implements View.OnClickListener,AutoListView.OnLoadListener{

	private AutoListView listView;
	private ZansAdapter zansAdapter;
	/**
	 * Backing list shared with ZansAdapter; it is cleared and appended in place, never replaced.
	 */
	private List<ZansBean> zans;
	private String catid = "0";
	private String newsid = "0";
	private String lastid = "0";
	
	private final int REFRESH_CODE=983041;
	private PullToRefreshView pullToRefreshView;
	/**
	 * True while a first-page request is pending; onLoad does nothing until resultCheck clears it.
	 */
	private boolean isRefresh=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zanslist);
		Intent intent = getIntent();
		if(intent.hasExtra("CATID")){
			catid = intent.getStringExtra("CATID");
		}
		if(intent.hasExtra("NEWID")){
			newsid = intent.getStringExtra("NEWID");
		}
		if(intent.hasExtra("USERID")){
			intent.getStringExtra("USERID");
		}
		initViews();
		// A first request goes out here. initViews also queues REFRESH_CODE for 400 ms later,
		// which requests the first page again.
		getZanList();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private void getZanList(){
		// PAGE equal to 20 marks a refresh. For example, a refresh sets PAGE to 20, and the first
		// onLoad makes it 21, so lastid becomes the id of the last entry.
		if(PAGE==20){
			isRefresh = true;
		}
		if(isRefresh){
			lastid="0";
		}else{
			if(zans!=null&&zans.size()>0){
				int size = zans.size();
				lastid = zans.get(size-1).getId();
			}else{
				lastid="0";
			}
		}
		TouTiaoApplication.getTtApi().xcZanList(catid, newsid, lastid, 20, handler);
	}
	
	@Override
	void initViews() {
		initTitle(0);
		leftLayout.setOnClickListener(this);
		titleTextView.setText(getResources().getString(R.string.sac_zanslisttitle));
		
		listView = (AutoListView) findViewById(R.id.ac_zanslist_atlistview);
		
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.ac_zanslist_framelayout);
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Resetting PAGE to 20 makes getZanList restart from lastid "0".
				PAGE = 20;
				getZanList();
			}
		});
		
		zans = new ArrayList<ZansBean>();
		zansAdapter = new ZansAdapter(this, zans,handler);
		listView.setAdapter(zansAdapter);
		listView.setOnLoadListener(this);
		handler.sendEmptyMessageDelayed(REFRESH_CODE, 400);
	}


	@Override
	void updateUi(Message msg) {
		if(msg.what == 10100){
			ZansData zansBean = (ZansData) msg.obj;
			resultCheck(zansBean);
		}else if(msg.what == 10101){
			resultCheck(null);
		}else if(msg.what == REFRESH_CODE){
			PAGE = 20;
			pullToRefreshView.setRefreshing(true);
			getZanList();
		}
		
	}
	
	private void resultCheck(ZansData zansData) {
		pullToRefreshView.setRefreshing(false);
		// Cleared on every reply, so paging resumes even after a failure.
		isRefresh = false;
		if(zansData==null){
			toastMessage("加载失败");
			listView.onLoadComplete();
		}else{
			if(zansData.getData()==null||zansData.getData().size()==0){
				// An empty first page empties the list, and an empty later page only shows a
				// toast; both cases report a result size of 0 to the list.
				if(PAGE == 20){
					zans.clear();
					zansAdapter.notifyDataSetChanged();
					
				}else{
					toastMessage("没有更多内容了");
				}
				listView.setResultSize(0);
				listView.onLoadComplete();
			}else{
				listView.setResultSize(zansData.getData().size());
				listView.onLoadComplete();
				// A first page replaces the list, and later pages are appended after the current
				// last entry.
				if(PAGE == 20){
					zans.clear();
				}
				zans.addAll(zansData.getData());
				zansAdapter.notifyDataSetChanged();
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
		}
	}

	@Override
	public void onLoad() {
		if(!isRefresh){
			PAGE++;
			getZanList();
		}
		
	}
}
