/*
 * Shows a paged, pull-to-refresh list of activities mixed with ads for one category, whose
 * position and name come from the arguments Bundle. Creating the view posts a delayed message
 * 2000, which updateUi turns into a first-page load. The reply arrives as message 10069 or 10071,
 * and both go to resultActlist. PAGE is the page sent to the server: refresh resets it to 1,
 * onLoad raises it and endFailedLoadMore steps it back.
 */
package com.alvovik.zhangshangxian.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.AllAcitveAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.ActiveBean;
import com.alvovik.zhangshangxian.bean.ActiveData;
import com.alvovik.zhangshangxian.bean.AdData;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class AllActiveFragment extends BaseFragment implements
		AutoListView.OnLoadListener, PullToRefreshView.OnRefreshListener {
	private View view;
	private AutoListView autoListView;
	private AllAcitveAdapter allAcitveAdapter;
	private ArrayList<ActiveData> allaciivelist;
	private ArrayList<AdData> adDatas = new ArrayList<AdData>();
	private PullToRefreshView pullToRefreshView;

	protected final int PAGE_COUNT = 20;
	protected final int FIRST = 1;
	protected int PAGE = 1;// 第一页的页码

	public static AllActiveFragment newInstance(int position, String name) {
		AllActiveFragment fragment = new AllActiveFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putString("name", name);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments are read before super.onCreate, so position and name are already set when
		// the base class creates itself.
		position = getArguments().getInt("position");
		name = getArguments().getString("name");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_allactive, container, false);
		pullToRefreshView = (PullToRefreshView) view
				.findViewById(R.id.ac_active_framelayout);
		autoListView = (AutoListView) view
				.findViewById(R.id.ac_active_atlistview);
		// Must run before the adapter is built, because it creates the list that the adapter
		// wraps.
		initData();

		allAcitveAdapter = new AllAcitveAdapter(getActivity(), allaciivelist,
				adDatas, handler);
		autoListView.setAdapter(allAcitveAdapter);

		autoListView.setOnLoadListener(AllActiveFragment.this);
		pullToRefreshView.setOnRefreshListener(AllActiveFragment.this);
		pullToRefreshView
				.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Both page counters are reset, so getDataFromNet marks the load as
						// refreshing and asks for page 1.
						page = 1;
						PAGE = 1;
						getDataFromNet();
					}
				});

		pullToRefreshView
				.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {

					@Override
					public void time() {
						pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HOT+position));

					}
				});

		return view;
	}

	@Override
	void updateUi(Message msg) {
		switch (msg.what) {
		case 2000:
			pullToRefreshView.setRefreshing(true);
			getDataFromNet();
			break;

		case 10069:
			resultActlist((ActiveBean) msg.obj);
			break;

		case 10071:
			resultActlist((ActiveBean) msg.obj);
			break;
		}
	}

	private void initData() {
		allaciivelist = new ArrayList<ActiveData>();
		update();
	}

	/**
	 * 从网络获取数据
	 * 
	 */
	private void getDataFromNet() {
		// Only a first-page request sets isRefreshing. resultActlist clears it on every reply,
		// whether the load succeeded or failed.
		if (page == FIRST) {
			isRefreshing = true;
		}

		TouTiaoApplication.getTtApi().activelist(position, PAGE, count,
				handler);

	}

	@Override
	public void onLoad() {
		// While a first-page load is pending, reaching the list end does not request another page
		// on top of it.
		if (!isRefreshing) {
			// 加载下一页
			PAGE++;
			getDataFromNet();
		}
	}

	@Override
	public void onRefresh() {

		PAGE = 1;
		getDataFromNet();
	}

	@Override
	public void backTop() {
	}

	private void update() {
		page = FIRST;
		pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_NEAR));
		handler.sendEmptyMessageDelayed(2000,
				REFRESH_DELAY_START);
	}

	private void resultActlist(ActiveBean infobean) {
		// 无论失败还是成功 刷新状态结束
		pullToRefreshView.setRefreshing(false);
		isRefreshing = false;

		if (infobean != null) {
			if (infobean.getData() != null) {
				// An empty page returns before clearing, so a refresh that yields nothing leaves
				// the old items; a later page steps PAGE back and ends the load.
				if (infobean.getData().size() == 0) {
					autoListView.setResultSize(0);
					endFailedLoadMore();
					return;
				}

				// A first-page reply replaces the items and ads; later pages append to them.
				if (PAGE == 1) {
					allaciivelist.clear();
					adDatas.clear();
				}
				int today = (int) (System.currentTimeMillis() / 1000);
				List<Integer> adpositions = new ArrayList<Integer>();
				if (infobean.getAds() != null && infobean.getAds().size() > 0) {
					// An ad is kept only if the current epoch second lies strictly between its
					// start and end, its status is 1 and no earlier kept ad has its position.
					// Rejected ads are removed in place, and i steps back to check the shifted
					// next ad. For example, live ads at positions 3, 3 and 5 keep the first 3 and
					// the 5.
					for (int i = 0; i < infobean.getAds().size(); i++) {
						if (today > infobean.getAds().get(i).getStartTime()
								&& today < infobean.getAds().get(i)
										.getEndTime()
								&& infobean.getAds().get(i).getStatus() == 1
								&& !adpositions.contains(infobean.getAds()
										.get(i).getPosition())) {
							adpositions.add(infobean.getAds().get(i)
									.getPosition());
						} else {
							infobean.getAds().remove(i);
							i--;
						}
					}
				}

				if (infobean.getAds() != null) {
					adDatas.addAll(infobean.getAds());
				}

				autoListView.setResultSize(infobean.getData().size());
				autoListView.onLoadComplete();
				allaciivelist.addAll(infobean.getData());
				allAcitveAdapter.notifyDataSetChanged();
			} else {
				autoListView.setResultSize(0);
				endFailedLoadMore();
			}
		} else {
			autoListView.setResultSize(0);
			endFailedLoadMore();
		}

	}

	private void endFailedLoadMore() {
		// Stepping back lets the next onLoad retry the same page: a failed page 3 leaves PAGE at
		// 2, and the next load asks for 3 again. On page 1 nothing changes.
		if (PAGE > 1) {
			PAGE--;
			autoListView.onLoadComplete();
		}
	}

	@Override
	public void onDestroyView() {
		// The inflated view is detached from its parent before the base class tears the view down.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			parent.removeView(view);
		}

		super.onDestroyView();
	}

}
