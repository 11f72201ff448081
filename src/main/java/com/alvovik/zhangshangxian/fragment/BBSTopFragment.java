/*
 * Lists forum posts for one board index taken from the fragment arguments, showing the cached copy
 * first and then refreshing from the network through toplist. Pull-to-refresh, reLoad and initData
 * all set page to 1 and end in getDataFromNet, whose reply reaches updateUi through the handler
 * and is merged into bbsPostBeans by resultBBSTop. The index, reduced by one in onCreate, keys the
 * cache entry, the stored refresh time and the request alike, so all three stay in step.
 */
package com.alvovik.zhangshangxian.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.BBSPostLvAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BBSPostBean;
import com.alvovik.zhangshangxian.bean.BBSPostData;
import com.alvovik.zhangshangxian.cache.CacheModelUtil;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.utils.ParseMD5;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class BBSTopFragment extends BaseFragment implements AutoListView.OnLoadListener {

	private PullToRefreshView pullToRefreshView;
	private AutoListView autoListView;

	private BBSPostLvAdapter bbsPostLvAdapter;

	private List<BBSPostBean> bbsPostBeans;

	private View view;

	public static BBSTopFragment newInstance(int sign, String name) {
		BBSTopFragment fragment = new BBSTopFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", sign);
		bundle.putString("name", name);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		position = getArguments().getInt("position");
		// For example, newInstance(1, ...) gives position 0, which becomes
		// "top.php?m=Toutiao&c=Service_0" and SP_UPDATE_TOP + 0.
		position --; // 减一为正确请求数值
		name = getArguments().getString("name");

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_home_content, container,
				false);
		pullToRefreshView = (PullToRefreshView) view
				.findViewById(R.id.fm_home_content_framelayout);
		autoListView = (AutoListView) view
				.findViewById(R.id.fm_home_content_atlistview);

		if (bbsPostBeans == null) {
			bbsPostBeans = new ArrayList<BBSPostBean>();
		}

		// 初始化数据
		initData();

		bbsPostLvAdapter = new BBSPostLvAdapter(getActivity(),
				bbsPostBeans, handler);

		autoListView.setAdapter(bbsPostLvAdapter);
		autoListView.setOnLoadListener(this);

		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				getDataFromNet();
			}
		});
		pullToRefreshView.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {

			@Override
			public void time() {
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_TOP
						+ position));
			}
		});

		return view;
	}

	private void initData() {
		String jsonUrl = "top.php?m=Toutiao&c=Service_" + position;
		// 读取缓存
		List<BBSPostBean> cacheDatas = (List<BBSPostBean>) CacheModelUtil
				.getInstance(getActivity()).getCacheObject(
						ParseMD5.parseStrToMd5U32(jsonUrl));
		// The cached list is appended directly; a refresh is always scheduled when nothing was
		// loaded, and otherwise only if isNeedUpdate finds the stored time stale.
		if (cacheDatas != null && cacheDatas.size() > 0) {
			bbsPostBeans.addAll(cacheDatas);
			autoListView.changeLoadDisplay(1);
		}
		if (bbsPostBeans.size() == 0) {
			page = 1;
			pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_TOP
					+ position));
			handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
		} else {
			if (isNeedUpdate(SpConstant.SP_UPDATE_TOP + position)) {
				page = 1;
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_TOP
						+ position));
				handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
			}
		}
	}

	@Override
	public void onLoad() {
	}

	private void getDataFromNet() {
		// The refresh time is stamped only for the first page, so only a full reload counts as an
		// update.
		if (page == 1) {
			isRefreshing = true;
			TouTiaoApplication.getSp().edit()
					.putLong(SpConstant.SP_UPDATE_TOP + position, System.currentTimeMillis())
					.commit();
		}
		TouTiaoApplication.getTtApi().toplist(TouTiaoApplication.getUser_2()
				.getUserid(), position, handler);
	}

	@Override
	protected void updateUi(Message msg) {
		if (msg.what == 2000) {
			pullToRefreshView.setRefreshing(true);
			getDataFromNet();
		} else if (msg.what == 10058) {
			resultBBSTop((BBSPostData) msg.obj);
		} else if (msg.what == 10059) {
			resultBBSTop(null);
		} else if(msg.what == 100000){
			if(bbsPostLvAdapter != null){
				bbsPostLvAdapter.notifyDataSetChanged();
				
			}
		}
	}

	/**
	 * Empty or failed replies keep the current posts. A successful reply overwrites the cache with
	 * just this reply's posts.
	 */
	private void resultBBSTop(BBSPostData bean) {
		pullToRefreshView.setRefreshing(false);
		isRefreshing = false;
		if (bean == null || bean.getData() == null) {
			return;
		} else if (bean.getData().size() == 0) {
			return;
		} else {
			autoListView.changeLoadDisplay(1);
			autoListView.onLoadComplete();
			String jsonUrl = "top.php?m=Toutiao&c=Service_" + position;
			CacheModelUtil.getInstance(getActivity()).putCacheObject(
					ParseMD5.parseStrToMd5U32(jsonUrl), bean.getData(), false,
					true, -1);
			// On page 1 the old posts are cleared. On any page, removeAll drops entries equal to
			// incoming ones by BBSPostBean.equals, so a repeated post moves to the end instead of
			// showing twice.
			if (page == 1)
				bbsPostBeans.clear();
			bbsPostBeans.removeAll(bean.getData());
			bbsPostBeans.addAll(bean.getData());
			bbsPostLvAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void backTop() {
		autoListView.setSelection(0);
	}

	/**
	 * Schedules the same delayed refresh as initData, starting again from page 1.
	 */
	public void reLoad() {
		page = 1;
		pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_TOP
				+ position));
		handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
	}
	
	@Override
	public void onDestroyView() {
		if(view != null){
			((ViewGroup)view.getParent()).removeView(view);
		}
		super.onDestroyView();
	}

}
