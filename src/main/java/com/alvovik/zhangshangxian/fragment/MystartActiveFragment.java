/*
 * Lists activities tied to the current user in a pull-to-refresh list with automatic load-more,
 * sending the position argument as an extra request parameter. initData calls update when the list
 * is empty, update queues message 2000, updateUi starts the fetch, and resultActlist merges
 * replies into allaciivelist. Two page fields move together: PAGE is what the request sends, and
 * page decides whether a reply replaces or extends the list.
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

public class MystartActiveFragment extends BaseFragment implements AutoListView.OnLoadListener, PullToRefreshView.OnRefreshListener {

	private PullToRefreshView pullToRefreshView;
	private AutoListView autoListView;
	private AllAcitveAdapter allAcitveAdapter;
	private View view;
	private ArrayList<ActiveData> allaciivelist;
	private RelativeLayout nocollectImageView;
	private ArrayList<AdData> adDatas = new ArrayList<AdData>();
	public static MystartActiveFragment newInstance(int position, String name) {
		MystartActiveFragment fragment = new MystartActiveFragment();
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
	/**
	 * Page sent with the request; onLoad copies it into page so the two stay equal after a
	 * load-more.
	 */
	protected int PAGE = FIRST;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_allactive, container, false);
		pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.ac_active_framelayout);
		autoListView = (AutoListView) view.findViewById(R.id.ac_active_atlistview);
		nocollectImageView = (RelativeLayout) view.findViewById(R.id.ac_myrelease_norelease);
		TextView notitle=(TextView) view.findViewById(R.id.no_title);
		notitle.setText("暂无活動");
		initData();
		allAcitveAdapter = new AllAcitveAdapter(getActivity(), allaciivelist, adDatas,handler);
		autoListView.setAdapter(allAcitveAdapter);
		autoListView.setOnLoadListener(this);

		pullToRefreshView.setOnRefreshListener(this);
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Sets both fields to 1, so the next reply replaces the list.
				page = 1;
				PAGE = FIRST;
				getDataFromNet();
			}
		});
		pullToRefreshView.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {
			@Override
			public void time() {
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_HOT + position));
			}
		});


		return view;

	}

	@Override
	protected void updateUi(Message msg) {
		// Codes 10067, 10069 and 10071 all go to resultActlist; a null obj in any of them takes
		// the failure path.
		if (msg.what == 2000) {
			pullToRefreshView.setRefreshing(true);
			getDataFromNet();
		} else if (msg.what == 10067) {
			resultActlist((ActiveBean) msg.obj);
		} else if (msg.what == 10069) {
			resultActlist((ActiveBean) msg.obj);
		} else if (msg.what == 10071) {
			resultActlist((ActiveBean) msg.obj);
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
		// onLoad has already set page above 1 for a load-more, so only first-page requests set
		// isRefreshing.
		if (page == FIRST) {
			isRefreshing = true;
		}
		// position sits between the token and PAGE, so instances created with different positions
		// send different requests.
		TouTiaoApplication.getTtApi().myactivelist(TouTiaoApplication.getUser_2().getUserid(),
				TouTiaoApplication.getUser_2().getToken(),
				position, PAGE, count, handler);
	}

	@Override
	public void onLoad() {
		if (!isRefreshing) {
			PAGE++;
			// Example: PAGE 1 becomes 2 and page follows, so the reply is appended instead of
			// replacing the list.
			page = PAGE;
			getDataFromNet();
		}
	}

	@Override
	public void onRefresh() {
		// Resets PAGE only; page keeps its value.
		PAGE = 1;
		getDataFromNet();
	}

	private void update() {
		// Resets page but leaves PAGE as it is; the anonymous refresh listener is the path that
		// resets both.
		page = 1;
		pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_NEAR));
		handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
	}

	private void resultActlist(ActiveBean data) {
		pullToRefreshView.setRefreshing(false);
		isRefreshing = false;
		// A null bean shows a failure toast, leaves the list untouched and gives a later page back.
		if (data == null) {
			toastMessage("加载失败");
			if (PAGE > FIRST) {
				PAGE--;
			}
			autoListView.onLoadComplete();
			return;
		}
		// An empty or missing item list on page 1 clears the list and shows the empty view; on a
		// later page it only shows a toast.
		if(data.getData()==null||data.getData().size() == 0){
			if (page == 1) {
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
		// page, not PAGE, decides between replacing and appending; with both at 1 the list is
		// cleared first.
		if (page == 1) {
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
        // Detaches the inflated view from its parent before the base class tears down.
        if (view != null) {  
            ((ViewGroup) view.getParent()).removeView(view);  
        }  
        super.onDestroyView();  
    }  

}
