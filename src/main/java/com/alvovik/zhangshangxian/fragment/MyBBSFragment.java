/*
 * Lists the current user's posts in a pull-to-refresh list with automatic load-more, requesting
 * one page at a time through the application's API object and handling replies as handler
 * messages. onCreateView builds the view and, through initData, queues message 2000 when nothing
 * is cached; updateUi turns that into a fetch, and resultBBSPost merges the reply into
 * bbsPostBeans. The inherited page and isRefreshing fields are shared by the refresh listener,
 * onLoad and the result handler.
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
import com.alvovik.zhangshangxian.adapter.BBSMyCollAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BBSPostBean;
import com.alvovik.zhangshangxian.bean.BBSPostData;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class MyBBSFragment extends BaseFragment implements AutoListView.OnLoadListener {

	private PullToRefreshView pullToRefreshView;
	private AutoListView autoListView;
	private List<BBSPostBean> bbsPostBeans;
	private BBSMyCollAdapter bbsMyCollAdapter;
	private View view;
	private RelativeLayout nocollectImageView;
	private TextView notitle;
	/**
	 * Public and static, so other code can request a reload; the next initData clears the list,
	 * resets the flag and fetches again.
	 */
	public static boolean isNeedRefresh;

	public static MyBBSFragment newInstance(int position, String name) {
		MyBBSFragment fragment = new MyBBSFragment();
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_my_release, container, false);

		pullToRefreshView =  (PullToRefreshView) view.findViewById(R.id.ac_myrelease_framelayout);
		autoListView = (AutoListView) view
				.findViewById(R.id.ac_myrelease_atlistview);
		nocollectImageView = (RelativeLayout) view
				.findViewById(R.id.ac_myrelease_norelease);
		notitle = (TextView) view.findViewById(R.id.no_title);
		notitle.setText("暂无发布");
		// The list lives in a field, so it survives view recreation and is only created once.
		if (bbsPostBeans == null) {
			bbsPostBeans = new ArrayList<BBSPostBean>();
		}
		// initData only queues a message, so the fetch it starts runs after the adapter and
		// listeners below are set.
		initData();
		bbsMyCollAdapter = new BBSMyCollAdapter(getActivity(), bbsPostBeans);
		autoListView.setAdapter(bbsMyCollAdapter);
		autoListView.setOnLoadListener(this);
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				getDataFromNet();
			}
		});
		return view;

	}

	private void initData() {

		if (isNeedRefresh) {
			isNeedRefresh = false;
			bbsPostBeans.clear();
		}
		// An empty list triggers a delayed first-page load, whether on first show or after
		// isNeedRefresh; cached posts are shown as they are.
		if (bbsPostBeans.size() == 0) {
			page = 1;
			handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
		}
	}

	private void getDataFromNet() {
		// Only a first-page request sets isRefreshing, which makes onLoad ignore load-more until
		// the reply arrives.
		if (page == 1) {
			isRefreshing = true;
		}
		TouTiaoApplication
				.getTtApi()
				.mypost(page, count,
						TouTiaoApplication.getUser_2().getUserid(), 1, handler);
	}

	@Override
	public void onLoad() {
		if (!isRefreshing) {
			page++;
			getDataFromNet();
		}
	}

	@Override
	void updateUi(Message msg) {
		// 2000 is the delayed start, 10050 a successful reply and 10051 a failed one, which is
		// passed on as null.
		if (msg.what == 2000) {
			pullToRefreshView.setRefreshing(true);
			getDataFromNet();
		} else if (msg.what == 10050) {
			resultBBSPost((BBSPostData) msg.obj);
		} else if (msg.what == 10051) {
			resultBBSPost(null);
		}
	}

	private void resultBBSPost(BBSPostData bbsPostData) {
		pullToRefreshView.setRefreshing(false);
		isRefreshing = false;
		// On failure the list is left as is but the empty view is shown, and a later page is
		// stepped back so the next load-more asks for it again.
		if (bbsPostData == null || bbsPostData.getData() == null) {
			nocollectImageView.setVisibility(View.VISIBLE);
			autoListView.onLoadComplete();
			if (page > 1) {
				page--;
			}
			return;
		}
		if (bbsPostData.getData().size() == 0) {
			autoListView.onLoadComplete();
			// Example: page 3 returns no items, page goes back to 2 and the footer is updated from
			// getIslast, while the list keeps what it had.
			if (page > 1) {
				page--;
				autoListView.changeLoadDisplay(bbsPostData.getIslast());
				return;
			}
			nocollectImageView.setVisibility(View.VISIBLE);
			bbsPostBeans.clear();
			bbsMyCollAdapter.notifyDataSetChanged();
			return;
		} 
		nocollectImageView.setVisibility(View.GONE);
		autoListView.changeLoadDisplay(bbsPostData.getIslast());
		autoListView.onLoadComplete();
		
		if(page==1){
			bbsPostBeans.clear();
		}
		// Posts that are equal to incoming ones are removed first, so an item that reappears on a
		// later page is listed once, at its new position.
		bbsPostBeans.removeAll(bbsPostData.getData());
		bbsPostBeans.addAll(bbsPostData.getData());
		bbsMyCollAdapter.notifyDataSetChanged();
	}

	@Override
	public void backTop() {
		autoListView.setSelection(0);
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
