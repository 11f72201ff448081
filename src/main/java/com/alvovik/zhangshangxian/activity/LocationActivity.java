/*
 * Lets the user pick a location: it asks AMap for a location fix, then lists points of interest
 * found around it. The list starts with a fixed "do not show location" entry, then the city (or
 * province) of the fix, then the search results. The location callback builds the query and search
 * objects and starts page 0. Scrolling to the end calls onLoad, which reuses those objects, so it
 * needs a fix to have arrived first. LocationAdapter shares poiItems and the handler: a tap stores
 * the choice in SnapShotConstant and sends message 100, which closes this screen.
 */
package com.alvovik.zhangshangxian.activity;

import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.LocationAdapter;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.utils.LogUtil;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 说明：选择位置
 */
public class LocationActivity extends BaseActivity implements View.OnClickListener,AMapLocationListener,PoiSearch.OnPoiSearchListener,AutoListView.OnLoadListener{
	private PoiSearch poiSearch;
	private PoiSearch.Query query;
	private List<PoiItem> poiItems;
	private PullToRefreshView pullToRefreshView;
	private LocationAdapter locationAdapter;
	private AutoListView listView;
	private LatLonPoint latLonPoint;
	/**
	 * Zero-based result page; page 0 comes from the location callback and later pages from onLoad.
	 */
	private int page = 0;
	/**
	 * Must equal the adapter's own CHOOSE_OK (100), since the adapter sends that value through
	 * this handler.
	 */
	private final int CHOOSE_OK=100;
	private final int SELF_REFRESH=101;
	private LocationManagerProxy mLocationManagerProxy;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		initViews();
		init();
	}
	
	@Override
	protected void onDestroy() {
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	void initViews() {
		initTitle(0);
		titleTextView.setText(getResources().getString(R.string.sac_location_title));
		listView=(AutoListView) findViewById(R.id.ac_location_listview);
		pullToRefreshView=(PullToRefreshView) findViewById(R.id.ac_location_content_framelayout);
		poiItems=new ArrayList<PoiItem>();
		locationAdapter=new LocationAdapter(LocationActivity.this, poiItems, handler);
		// Fixed entry at index 0 with coordinates -1,-1; the adapter gives position 0 its own
		// title colour.
		PoiItem poiItem=new PoiItem("",new LatLonPoint(-1, -1), "不显示位置", "");
		poiItems.add(poiItem);
		listView.setAdapter(locationAdapter);
		listView.setOnLoadListener(this);
		// The spinner is shown after 500 ms and stays up until onPoiSearched stops it on the first
		// page of results.
		handler.sendEmptyMessageDelayed(SELF_REFRESH, 500);
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A manual pull starts no new search; it only hides the spinner again after
				// REFRESH_START.
				pullToRefreshView.postDelayed(new Runnable() {
					@Override
					public void run() {
						pullToRefreshView.setRefreshing(false);
					}
				}, REFRESH_START);
			}
		});
		leftLayout.setOnClickListener(this);
	}

	@Override
	void updateUi(Message msg) {
		if(msg.what==CHOOSE_OK){
			finish();
		}else if(msg.what==SELF_REFRESH){
			pullToRefreshView.setRefreshing(true);
		}
		
	}
	
	private void init() {
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
		mLocationManagerProxy.setGpsEnable(true);
		// Requests updates at most every 2000 ms or 40 m; the callback removes them after the
		// first good fix.
		mLocationManagerProxy.requestLocationData(
				"lbs", 2000, 40, this);
	}

	@Override
	public void onClick(View v) {
		 if(v==leftLayout){
			 finish();
		 }
		
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Error code 0 marks a usable fix; any other result is ignored and the request keeps
		// running.
		if (aMapLocation != null
				&& aMapLocation.getAMapException().getErrorCode() == 0) {
			// Stopping updates here means only one city entry is added and one search is started.
			mLocationManagerProxy.removeUpdates(this);
			String info=aMapLocation.getLatitude()+"  "+aMapLocation.getLongitude();
			LogUtil.i("Info", info);
			latLonPoint=new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
			// When the city is empty the entry falls back to the province name, for example in a
			// region reported without a city.
			PoiItem poiItem=new PoiItem("", latLonPoint, TextUtils.isEmpty(aMapLocation.getCity())?aMapLocation.getProvince():aMapLocation.getCity(), "");
			poiItems.add(poiItem);
			SnapShotConstant.province=aMapLocation.getProvince();
			SnapShotConstant.city=aMapLocation.getCity();
			// Created once and kept, so onLoad can change the page on the same query and search.
			if(query==null){
				query = new PoiSearch.Query("","",aMapLocation.getCityCode());
			}
			query.setPageNum(page);
			query.setPageSize(20);
			if(poiSearch==null){
				poiSearch = new PoiSearch(this, query);
				poiSearch.setOnPoiSearchListener(this);
				// Limits results to a 10000 m radius around the fix.
				poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 10000, true));
				poiSearch.searchPOIAsyn();
			}
		}
		
	}
	

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
		
	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int errorCode) {
		if (errorCode == 0 ) {
			if (poiResult.getPois() != null) {
				// A size of 2 means only the placeholder and city entries are present, so this is
				// the first page and the spinner is turned off.
				if(poiItems.size()==2){
					pullToRefreshView.setRefreshing(false);
				}
				poiItems.addAll(poiResult.getPois());
				// Only pages asked for by the list's load callback are reported back to it; page 0
				// was started by the location fix.
				if(page!=0){
					listView.onLoadComplete();  
				    listView.setResultSize(poiResult.getPois().size());   
				}
				locationAdapter.notifyDataSetChanged();
			}
		} 
		
	}


	@Override
	public void onLoad() {
		// Advances to the next page and searches again; results are appended in onPoiSearched.
		page++;
		query.setPageNum(page);
		poiSearch.searchPOIAsyn();
	}
	

}
