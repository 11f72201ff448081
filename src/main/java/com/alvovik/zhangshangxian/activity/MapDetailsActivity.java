/*
 * Shows one spot on a 2D AMap. The spot comes from the "xyz" intent extra, written as longitude
 * then latitude with an underscore between them. onCreate parses the extra before initViews, so
 * the marker can be placed when the map is first set up. If the extra is missing or cannot be
 * parsed, XIAN stays null: no marker is added, and the camera keeps zoom 17 at the map's default
 * position. Lifecycle callbacks are forwarded to the MapView.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.alvovik.zhangshangxian.R;

public class MapDetailsActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapLoadedListener{
	private AMap aMap;
	private MapView mapView;
	private String xyz;
	private double longitudes=0;
	private double latitudes=0;
	private LatLng XIAN;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapdetails);
		// An empty or missing extra skips parsing, and the map shows no marker.
		xyz=getIntent().getStringExtra("xyz");
		if(!TextUtils.isEmpty(xyz))
		initLocation(xyz);
		mapView=(MapView) findViewById(R.id.ac_mapdetails_map);
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		initViews();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
	
	// 解析"经度_纬度"格式的坐标，解析失败时不设置位置
	private void initLocation(String xyz) {
		// Example: "108.95_34.26" splits into ["108.95", "34.26"], giving longitude 108.95 and
		// latitude 34.26. Extra parts after the second one are ignored.
		String[] locations=xyz.split("_");
		if(locations!=null&&locations.length>1){
			try{
				longitudes=Double.valueOf(locations[0]);
				latitudes=Double.valueOf(locations[1]);
				// LatLng takes latitude first, the reverse of the order in the string.
				XIAN=new LatLng(latitudes, longitudes);
			}catch(Exception e){
				
			}
		}
	}
	
	@Override
	void initViews() {
		initTitle(0);
		titleTextView.setVisibility(View.GONE);
		leftLayout.setOnClickListener(this);
		// The marker and starting zoom 17 are applied once, when the map is first obtained.
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.setOnMapLoadedListener(this);
			aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
			if (XIAN != null) {
				MarkerOptions markerOption = new MarkerOptions();
				markerOption.position(XIAN);
				markerOption.draggable(false);
				aMap.addMarker(markerOption);
			}
		}
	}

	@Override
	void updateUi(Message msg) {
		
	
	}

	@Override
	public void onClick(View v) {
		if(v==leftLayout){
			finish();
		}
		
	}

	@Override
	public void onMapLoaded() {
		// Without a parsed point the camera is not moved after load.
		if(aMap!=null&&XIAN!=null){
			LatLngBounds bounds = new LatLngBounds.Builder().include(XIAN).build();
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
		}
	}

}
