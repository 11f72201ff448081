/*
 * Runs a keyword search screen: a click on the search button trims the typed keyword, resets to
 * page 1 and asks the TouTiaoApplication API for results, passing the activity's handler. Replies
 * come back as messages to updateUi, and resultSearch either replaces the list (page 1) or appends
 * to it (later pages). Reaching the end of the list calls onLoad, which moves to the next page
 * with the stored keyString, so a search click has to come first. If a later page fails, page is
 * stepped back so the next load asks for that page again.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.SearchAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.SearchBean;
import com.alvovik.zhangshangxian.bean.SearchData;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener,
		AutoListView.OnLoadListener {
	/**
	 * Delay in milliseconds before a pull gesture's spinner is cleared; pulling does not start a
	 * new search.
	 */
	private static final int REFRESH_DELAY = 2000;
	// 搜索关键词
	private String keyString;
	// 滚动刷新
	private PullToRefreshView pullToRefreshView;
	// 关键字搜索文本框
	private EditText keyword;
	// 删除输入的关键字
	private ImageView deleteImageView;
	// listview
	private AutoListView listView;
	private SearchAdapter searchAdapter;
	private List<SearchData> searchDatas;
	// 搜索按钮
	private TextView searchTextView;
	// 搜索结果页码
	protected static int page = 1;
	// 每页条数
	protected int count = 20;
	// 键盘控制
	private InputMethodManager imm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化键盘
		imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 打开两个动画
		isOpenFinish = true;
		isOpenStart = true;
		setContentView(R.layout.activity_search);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	void initViews() {
		// #title
		initTitle(0);
		// 删除按钮
		deleteImageView = (ImageView) findViewById(R.id.ac_search_delete);
		// 搜索按钮
		searchTextView = (TextView) findViewById(R.id.ac_search_search);
		// 关键字输入框
		keyword = (EditText) findViewById(R.id.ac_search_key);
		// #搜索结果列表
		listView = (AutoListView) findViewById(R.id.ac_search_content_atlistview);
		listView.setOnLoadListener(this);
		// 滚动刷新
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.ac_search_content_framelayout);
		// 设置刷新事件：延迟后结束刷新状态
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				SearchActivity.this.pullToRefreshView.postDelayed(
						new Runnable() {

							@Override
							public void run() {
								SearchActivity.this.pullToRefreshView
										.setRefreshing(false);
							}
						}, REFRESH_DELAY);
			}
		});
		// 初始化搜索数据
		searchDatas = new ArrayList<SearchData>();
		// 设置数据
		searchAdapter = new SearchAdapter(this, searchDatas);
		listView.setAdapter(searchAdapter);
		// #设置头标题
		titleTextView.setText(getResources().getString(
				R.string.sac_search_title));
		leftLayout.setOnClickListener(this);
		deleteImageView.setOnClickListener(this);
		searchTextView.setOnClickListener(this);
	}

	@Override
	void updateUi(Message msg) {
		// 关键字搜索
		if (msg.what == 10024) {
			SearchBean bean = (SearchBean) msg.obj;
			resultSearch(bean);
			return;
		}
		// 搜索结果失败
		if (msg.what == 10025) {
			resultSearch(null);
			return;
		}
	}

	/**
	 * 结果相关
	 */
	private void resultSearch(SearchBean bean) {
		pullToRefreshView.setRefreshing(false);
		if (bean == null) {
			toastMessage("加载失败");
			// On a failed load-more, page goes back, for example from 3 to 2, so the next onLoad
			// asks for page 3 again; a failed first page leaves page at 1.
			if (page != 1) {
				page--;
				listView.onLoadComplete();
			}
			return;
		}
		if (bean.getData() == null || bean.getData().size() == 0) {
			// An empty first page clears earlier results, but an empty later page keeps what is
			// already shown.
			if (page == 1) {
				toastMessage("没有相关类容");
				searchDatas.clear();
				searchAdapter.notifyDataSetChanged();
			} else {
				toastMessage("没有更多类容了");
			}
			// A result size of 0 together with onLoadComplete marks that this search has no more
			// pages.
			listView.setResultSize(0);
			listView.onLoadComplete();
			return;
		}
		// 数据更新完毕
		listView.setResultSize(bean.getData().size());
		if (page != 1) {
			listView.onLoadComplete();
		}
		// Page 1 replaces the previous keyword's results, and later pages are added after them.
		if (page == 1) {
			searchDatas.clear();
		}
		searchDatas.addAll(bean.getData());
		searchAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v == leftLayout) {
			finish();
		} else if (v == deleteImageView) {
			keyword.setText("");

		} else if (v == searchTextView) {
			searchTextViewClick();
		}
	}

	private void searchTextViewClick() {
		keyString = keyword.getText().toString().trim();
		if (TextUtils.isEmpty(keyString)) {
			toastMessage("请输入关键字");
		} else {
			// A new search starts again at page 1 and clears the list's result size before the
			// request goes out.
			page = 1;
			listView.setResultSize(0);
			if (imm != null) {
				imm.hideSoftInputFromWindow(keyword.getWindowToken(), 0);
			}
			pullToRefreshView.setRefreshing(true);
			TouTiaoApplication.getTtApi()
					.search(page,
							count,
							getResources().getString(
									R.string.hotnews_one_size),
							getResources().getString(
									R.string.hotnews_three_size), null, keyString,
							handler);
		}
	}

	// 加载更多
	@Override
	public void onLoad() {
		// page is raised before the request so that resultSearch sees the new page when the reply
		// arrives.
		page++;
		TouTiaoApplication.getTtApi().search(
				page,
				count,
				getResources().getString(R.string.hotnews_one_size),
				getResources().getString(R.string.hotnews_three_size),
				null, keyString, handler);
	}
}
