/*
 * Shows a pull-to-refresh, load-more list of world news with a banner on top, backed by two static
 * lists that every instance of this fragment shares. initData posts a delayed message 2000, and
 * when updateUi receives it, page is reset to 1 and getDataFromNet fires the banner and news
 * requests. Their replies come back to updateUi through the same handler under their own message
 * codes, and the result methods fill the lists and redraw the adapter. A pull-down restarts at
 * page 1 and reaching the list end asks for page+1. isRefreshing keeps a load-more from starting
 * while a first-page request is still pending.
 */
package com.alvovik.zhangshangxian.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.WorldAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBannerData;
import com.alvovik.zhangshangxian.bean.WorldNewsBean;
import com.alvovik.zhangshangxian.bean.WorldbannerBean;
import com.alvovik.zhangshangxian.bean.WorldnewsData;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.interfaces.OnReturnListViewtListener;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class WorldFragment extends BaseFragment implements AutoListView.OnLoadListener, OnReturnListViewtListener {
	private WorldAdapter worldAdapter;
	private AutoListView autoListView;
	private PullToRefreshView pullToRefreshView;
	
	/**
	 * Reset to 0 on every first-page fetch and sent with each news request.
	 */
	private int maxid = 0;
	
	/**
	 * Static, so loaded news and banner items outlive the view and every WorldFragment instance
	 * reads and writes the same lists; onCreateView creates them only when they are still null.
	 */
	private static List<WorldnewsData> worldnewsDatas = null;
	private static List<BaseBannerData> worldbannerDatas = null;
	
	public static WorldFragment newInstance(int position,String name) {
		WorldFragment f = new WorldFragment();
		Bundle b = new Bundle();
		b.putInt("position", position);
		b.putString("name", name);
		f.setArguments(b);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Needs the Bundle set by newInstance; a fragment created without arguments gets null from
		// getArguments and fails here.
		position = getArguments().getInt("position");
		name = getArguments().getString("name");
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View  view = inflater.inflate(R.layout.fragment_home_content, container, false);
		pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.fm_home_content_framelayout);
		autoListView = (AutoListView) view.findViewById(R.id.fm_home_content_atlistview);
		if(worldnewsDatas==null){
			worldnewsDatas = new ArrayList<WorldnewsData>();
		}
		if(worldbannerDatas==null){
			worldbannerDatas = new ArrayList<BaseBannerData>();
		}
		initData();
		worldAdapter = new WorldAdapter(getActivity(),worldnewsDatas,handler);
		worldAdapter.setDatas(worldbannerDatas);
		autoListView.setAdapter(worldAdapter);
		autoListView.setOnLoadListener(this);
		
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull-down always reloads from the first page, which also clears the news list
				// when the reply arrives.
				page = 1;
				getDataFromNet();
			}
		});
		pullToRefreshView.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {
			@Override
			public void time() {
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HOT));
			}
		});
		return view;
	}
	
	private void initData(){
		pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HOT));
		// Only posts the first-load message; the fetch itself starts when updateUi handles code
		// 2000.
		handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
	}
	
	private void getDataFromNet(){
		// Page 1 marks a refresh: it blocks onLoad until resultWorldnews clears isRefreshing,
		// stores the refresh time that the header reads back through getUpdate, and resets maxid.
		if(page==1){
			isRefreshing = true;
			TouTiaoApplication.getSp().edit().putLong(SpConstant.SP_UPDATE_HOT, System.currentTimeMillis()).commit();
			maxid = 0;
		}
		// The banner size argument is the screen width in pixels with the resource suffix appended
		// as text. The banner is requested again on every load-more page as well, and the two
		// requests answer independently through handler.
		TouTiaoApplication.getTtApi().worldbanner(ScreenUtil.getScreenWidth(getActivity())+getResources().getString(R.string.hotnews_banner_size), handler);
		TouTiaoApplication.getTtApi().worldnews(page, count, getResources().getString(R.string.hotnews_one_size), getResources().getString(R.string.hotnews_three_size), 
				maxid, handler);
	}
	
	@Override
	public void onLoad() {
		// Ignored while a first-page refresh is pending, so a refresh and a next-page load cannot
		// interleave and advance page twice.
		if(!isRefreshing){
			System.out.println("activity--onLoad");
			page++;
			getDataFromNet();
		}
	}
	
	@Override
	void updateUi(Message msg) {
		if(msg.what == 2000){//第一次加载的延迟任务~
			page = 1;
			pullToRefreshView.setRefreshing(true);
			getDataFromNet();
		}else if(msg.what == 10114){
			WorldbannerBean bean = (WorldbannerBean)msg.obj;
			resultWorldbanner(bean);
		}else if(msg.what == 10115){
			resultWorldbanner(null);
		}else if(msg.what == 10110){
			WorldNewsBean bean = (WorldNewsBean)msg.obj;
			resultWorldnews(bean);
		}else if(msg.what == 10111){
			resultWorldnews(null);
		}else if(msg.what == 100000 && worldAdapter != null){
			worldAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Any non-empty reply refills the shared banner list in place. The adapter is reset and
	 * redrawn only when it has no banners, a different count, or a different newsid at some
	 * position. An empty or failed reply leaves the old banners as they are.
	 */
	private void resultWorldbanner(WorldbannerBean bean){
		pullToRefreshView.setRefreshing(false);
		if(bean!=null && bean.getData()!=null && bean.getData().size()!=0){
			worldbannerDatas.clear();
			worldbannerDatas.addAll(bean.getData());
			if(worldAdapter != null){
				if(worldAdapter.hotbanerSize() == 0){
					worldAdapter.setDatas(worldbannerDatas);
					worldAdapter.notifyDataSetChanged();
				}else{
					if(worldAdapter.hotbanerSize() == worldbannerDatas.size()){
						for(int i=0;i<worldbannerDatas.size();i++){
							// The first mismatching id triggers one reset and returns; if every id
							// matches, the adapter is left untouched.
							if(worldbannerDatas.get(i).getNewsid() != worldAdapter.getDatas().get(i).getNewsid()){
								worldAdapter.setDatas(worldbannerDatas);
								worldAdapter.notifyDataSetChanged();
								return;
							}
						}
					}else{
						worldAdapter.setDatas(worldbannerDatas);
						worldAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
	
	private void resultWorldnews(WorldNewsBean bean){
		pullToRefreshView.setRefreshing(false);
		// Cleared on every news reply, success or not, so load-more is allowed again.
		isRefreshing = false;
		if(bean!=null && bean.getData()!=null && bean.getData().size()!=0){
			autoListView.setResultSize(bean.getData().size());
			autoListView.onLoadComplete();
			if(page==1){
				worldnewsDatas.clear();
			}
			// Removing and then re-adding moves items the list already holds (by equals) to the
			// end instead of duplicating them, for example a page-2 reply that repeats an item
			// from page 1.
			worldnewsDatas.removeAll(bean.getData());
			worldnewsDatas.addAll(bean.getData());
			worldAdapter.notifyDataSetChanged();
		}else{
			// An empty or failed page is rolled back: if page 3 fails, page returns to 2 and the
			// next onLoad asks for 3 again. A failed page 1 stays 1.
			if(page>1){
				page--;
			}
			autoListView.onLoadComplete();
		}
	}
	
	/**
	 * Used by onPause and onResume below; both this method and reStart do nothing before
	 * onCreateView has built the adapter.
	 */
	public void stopPlay(){
		if(worldAdapter != null){
			worldAdapter.stop();
		}
	}
	
	public void reStart(){
		if(worldAdapter!=null){
			worldAdapter.restart();
		}
	}

	@Override
	public void onPause() {
		stopPlay();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		reStart();
		super.onResume();
	}
	
	@Override
	public ListView onReturnListView() {
		return autoListView;
	}
}
