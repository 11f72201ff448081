package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.PromotionsAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.PromotionsBean;
import com.alvovik.zhangshangxian.bean.PromotionsData;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.interfaces.OnTabReselectListener;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动
 */
public class ActiveActivity extends BaseActivity implements View.OnClickListener, AutoListView.OnLoadListener,
		PullToRefreshView.OnRefreshListener, OnTabReselectListener {

	/** 刷新结束延迟 **/
	protected long REFRESH_DELAY_END = 2000;
	/** 刷新开始延迟 **/
	protected long REFRESH_DELAY_START = 500;
	/** 刷新开始标志 **/
	protected final int REFRESH_START = 2000;
	/** 刷新结束标志 **/
	protected final int REFRESH_END = 2001;
	/** 加载更多 **/
	protected final int LOAD_MORE = 1;
	protected final int REFRESH = 2;
	/** 自定义ListView **/
	private AutoListView autoListView;
	private PullToRefreshView pullToRefreshView;
	/** 底层Adapter **/
	private PromotionsAdapter promotionsAdapter;
	/** 活动服务器端返回实体 **/
	private List<PromotionsData> promotionsDatas;
	/** 判断是否刷新 **/
	protected boolean isRefreshing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active);
		initViews();
	}

	private void initView() {
		initTitle(0);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.ac_active_framelayout);
		autoListView = (AutoListView) findViewById(R.id.ac_active_atlistview);
		leftLayout.setVisibility(View.INVISIBLE);
		titleTextView.setText("活动");
		// The list must exist before initData reads its size and before the adapter is bound to
		// it; it is kept if already set.
		if (null == promotionsDatas) {
			promotionsDatas = new ArrayList<PromotionsData>();
		}
		// initData reads pullToRefreshView, so it has to run after the views are looked up.
		initData();
		promotionsAdapter = new PromotionsAdapter(this, promotionsDatas, new ArrayList<>(), handler);
		autoListView.setAdapter(promotionsAdapter);
		autoListView.setOnLoadListener(this);
		autoListView.setResultSize(0);
		pullToRefreshView.setOnRefreshListener(this);
		pullToRefreshView.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {

			@Override
			public void time() {
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_PRO));
			}
		});
	}

	private void initData() {
		// With no data yet, the first page always loads; otherwise it reloads only when the last
		// fetch is more than 30 minutes old.
		if (promotionsDatas.size() == 0) {// 未曾获取过数据
			PAGE = 1;
			pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_PRO));
			handler.sendEmptyMessageDelayed(REFRESH_START, REFRESH_DELAY_START);
		} else {
			if (isNeedUpdate(SpConstant.SP_UPDATE_PRO)) {
				PAGE = 1;
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_PRO));
				handler.sendEmptyMessageDelayed(REFRESH_START, REFRESH_DELAY_START);
			} else {
				// lastSize is static, so this reuses the size of the most recent non-empty result
				// from any instance.
				autoListView.setResultSize(lastSize);
			}
		}
	}

	/**
	 * 判断是否需要更新 更新间隔：半个小时
	 */
	protected boolean isNeedUpdate(String tag) {
		boolean needUpdate = true;
		// A saved time of 0 means no fetch has been recorded, so an update is needed.
		long oldtime = TouTiaoApplication.getSp().getLong(tag, 0);
		if (oldtime != 0) {
			long time = System.currentTimeMillis();
			// 1800000 ms = 30 min.
			if (time - oldtime <= 1800000) {// 是否小于半个小时
				needUpdate = false;
			}
		}
		return needUpdate;
	}

	private void getDataFromNet() {
		if (PAGE == 1) {
			// Only a first-page request sets isRefreshing, which blocks onLoad until the result
			// arrives.
			isRefreshing = true;
			// The fetch time is stored when the request starts, not when it succeeds.
			TouTiaoApplication.getSp().edit().putLong(SpConstant.SP_UPDATE_PRO, System.currentTimeMillis()).commit();
		}
		TouTiaoApplication.getTtApi().actlist(PAGE, 20, getResources().getString(R.string.hsnews_size), handler);
	}

	protected String getUpdate(String tag) {
		// When no time is saved, the current time is shown instead.
		return UpdateTimeUtil.updateTime(TouTiaoApplication.getSp().getLong(tag, System.currentTimeMillis()));
	}

	protected static int lastSize = 0;

	/**
	 * 处理请求回来的数据
	 */
	private void resultActlist(PromotionsBean bean) {
		// The refresh indicator stops even on failure or empty data; lastSize and the list stay
		// unchanged then.
		pullToRefreshView.setRefreshing(false);
		isRefreshing = false;
		if (null == bean || null == bean.getData() || bean.getData().size() == 0) {
			if (PAGE != 1) {
				PAGE--;
				autoListView.onLoadComplete();
			}
			return;
		}
		lastSize = bean.getData().size();
		autoListView.setResultSize(bean.getData().size());
		if (PAGE != 1) {
			autoListView.onLoadComplete();
		}
		if (PAGE == 1) {
			promotionsDatas.clear();
		}
		// Items equal to ones in the new page are removed first, so they move to the end instead
		// of appearing twice.
		promotionsDatas.removeAll(bean.getData());
		promotionsDatas.addAll(bean.getData());
		promotionsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	void initViews() {
		initView();
	}

	@Override
	void updateUi(Message msg) {
		if (msg.what == REFRESH_START) {
			pullToRefreshView.setRefreshing(true);
			getDataFromNet();
		} else if (msg.what == 10026) {// 活动列表请求成功
			PromotionsBean bean = (PromotionsBean) msg.obj;
			resultActlist(bean);
		} else if (msg.what == 10027) {// 活动列表请求失败
			resultActlist(null);
		} else if (msg.what == 100000) {
			promotionsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoad() {
		if (!isRefreshing) {
			PAGE++;
			getDataFromNet();
		}
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1, and the list is cleared when that result arrives.
		PAGE = 1;
		getDataFromNet();
	}

	@Override
	public void onTabReselect() {

	}
}
