/*
 * Lists the user's collected activities in a pull-to-refresh list with automatic load-more,
 * fetching pages through the application's API object with the user's id and token and handling
 * replies as handler messages. Loading goes through update, which resets the counters and queues
 * message 2000; updateUi turns that into getDataFromNet, and resultActlist merges the reply into
 * allaciivelist. initData calls update when the list is empty and onResume calls it when the list
 * has items, so each return to the screen reloads from the first page.
 */
package com.alvovik.zhangshangxian.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class MyCollectionActiveFragment extends BaseFragment implements AutoListView.OnLoadListener, PullToRefreshView.OnRefreshListener {

	private PullToRefreshView pullToRefreshView;
	private AutoListView autoListView;
	private AllAcitveAdapter allAcitveAdapter;
	private View view;
	/**
	 * Kept across view recreation and handed to the adapter, so it is changed in place and each
	 * change is followed by notifyDataSetChanged.
	 */
	private ArrayList<ActiveData> allaciivelist;
	private RelativeLayout nocollectImageView;
	private TextView notitle;
	private ArrayList<AdData> adDatas = new ArrayList<AdData>();

	public static MyCollectionActiveFragment newInstance(int position, String name) {
		MyCollectionActiveFragment fragment = new MyCollectionActiveFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putString("name", name);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		position = getArguments().getInt("position");
		name = getArguments().getString("name");
		super.onCreate(savedInstanceState);
	}

	protected final int PAGE_COUNT = 20;
	protected final int FIRST = 1;
	protected int PAGE = FIRST;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_allactive, container, false);
		pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.ac_active_framelayout);
		autoListView = (AutoListView) view.findViewById(R.id.ac_active_atlistview);
		nocollectImageView = (RelativeLayout) view.findViewById(R.id.ac_myrelease_norelease);
		notitle = (TextView) view.findViewById(R.id.no_title);
		notitle.setText("暂无收藏");
		initData();
		allAcitveAdapter = new AllAcitveAdapter(getActivity(), allaciivelist, adDatas,handler);
		autoListView.setAdapter(allAcitveAdapter);
		autoListView.setOnLoadListener(this);

		pullToRefreshView.setOnRefreshListener(this);
		// Resets both counters so the result handler treats the reply as a first page and replaces
		// the list.
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				PAGE = FIRST;
				getDataFromNet();
			}
		});
		pullToRefreshView.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {
			@Override
			public void time() {
				// The time label is read under SP_UPDATE_HOT plus position, while update reads it
				// under SP_UPDATE_NEAR.
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HOT + position));
			}
		});

		return view;

	}

	@Override
	protected void updateUi(Message msg) {
		// 2000 is the queued start from update, 10089 a successful reply and 10096 a failure,
		// passed on as null.
		if (msg.what == 2000) {
			pullToRefreshView.setRefreshing(true);
			getDataFromNet();
		} else if (msg.what == 10089) {
			resultActlist((ActiveBean) msg.obj);
		} else if (msg.what == 10096) {
			resultActlist(null);
		}
	}
	private void initData() {
		if (allaciivelist == null) {
			allaciivelist = new ArrayList<ActiveData>();
		}
		if (allaciivelist.size() == 0) {
			update();
		}

	}

	private void getDataFromNet() {
		// page only decides whether this load counts as a refresh. The request itself sends PAGE,
		// which onLoad, the refresh listeners and update change.
		if (page == FIRST) {
			isRefreshing = true;
		}
		TouTiaoApplication.getTtApi().mycollectionactive(TouTiaoApplication.getUser_2().getUserid(),
				TouTiaoApplication.getUser_2().getToken(), PAGE, count, handler);

	}

	@Override
	public void onLoad() {
		// Once update or a refresh has set page to 1, onLoad leaves it there, so each load-more
		// also sets isRefreshing and blocks another onLoad until its reply arrives.
		if (!isRefreshing) {
			PAGE++;
			getDataFromNet();
		}
	}

	@Override
	public void onRefresh() {
		// Resets PAGE only; page keeps its value.
		PAGE = 1;
		getDataFromNet();
	}

	/**
	 * Resets page and PAGE, shows the stored update time and queues message 2000. The fetch itself happens
	 * in updateUi.
	 */
	private void update() {
		page = 1;
		PAGE = FIRST;
		pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_NEAR));
		handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
	}

	private void resultActlist(ActiveBean data) {
		pullToRefreshView.setRefreshing(false);
		isRefreshing = false;
		// A failed request keeps the current list, shows a toast and gives a later page back.
		if (data == null) {
			toastMessage("加载失败");
			if (PAGE > FIRST) {
				PAGE--;
			}
			autoListView.onLoadComplete();
			return;
		}
		// An empty first page clears the list and shows the empty view; an empty later page only
		// shows a toast, and PAGE is not stepped back.
		if(data.getData()==null||data.getData().size() == 0){
			if (PAGE == FIRST) {
				allaciivelist.clear();
				allAcitveAdapter.notifyDataSetChanged();
				nocollectImageView.setVisibility(View.VISIBLE);
			} else {
				toastMessage("没有更多类容了");
			}

			autoListView.setResultSize(0);
			autoListView.onLoadComplete();
			return;
		}
		nocollectImageView.setVisibility(View.GONE);
		autoListView.setResultSize(data.getData().size());
		autoListView.onLoadComplete();
		// Example: with PAGE at 1 the reply replaces the list; after one load-more PAGE is 2 and
		// the reply's items are appended.
		if (PAGE == FIRST) {
			allaciivelist.clear();
		}
		allaciivelist.addAll(data.getData());
		allAcitveAdapter.notifyDataSetChanged();
	}
	@Override
	public void backTop() {

	}

	@Override  
    public void onDestroyView() {  
        if (view != null) {  
            ((ViewGroup) view.getParent()).removeView(view);  
        }  
        super.onDestroyView();  
    }

	@Override
	public void onResume() {
		super.onResume();
		// Only a non-empty list reloads here; an empty one was already loaded by initData during
		// onCreateView, which runs before onResume.
		if (allaciivelist != null && allaciivelist.size() > 0) {
			update();
		}
	}

}
