/*
 * Shows a 2D AMap with the traffic layer enabled, centred on one fixed coordinate. The MapView is
 * created in onCreate, and each lifecycle callback is forwarded to it. The camera starts at zoom
 * 12 and moves to the coordinate once the map has loaded.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.alvovik.zhangshangxian.R;

public class LuKuangActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapLoadedListener{
	private AMap aMap;
	private MapView mapView;
	private RelativeLayout topLayout;
	private double longitudes=108.95;
	private double latitudes=34.26667;
	/**
	 * Field initializers run in order, so latitudes and longitudes already hold their values when
	 * this point is built.
	 */
	private LatLng XIAN=new LatLng(latitudes, longitudes);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapdetails);
		mapView=(MapView) findViewById(R.id.ac_mapdetails_map);
		// The MapView must get onCreate before initViews calls getMap on it.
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
	
	@Override
	void initViews() {
		initTitle(0);
		titleTextView.setVisibility(View.GONE);
		topLayout=(RelativeLayout) findViewById(R.id.ac_mapdetails_toplayout);
		topLayout.setBackgroundColor(getResources().getColor(R.color.ac_newsdetails_top_color));
		leftLayout.setOnClickListener(this);
		// The map is set up only once; the first moveCamera sets zoom 12 until onMapLoaded moves
		// the camera again.
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.setTrafficEnabled(true);
			aMap.setOnMapLoadedListener(this);
			aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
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
		if(aMap!=null&&XIAN!=null){
			LatLngBounds bounds = new LatLngBounds.Builder().include(XIAN).build();
			// The bounds hold a single point, so the camera is centred on that coordinate with 10
			// px padding.
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
		}
	}

}
