/*
 * Shows a pull-to-refresh, paged list of the hottest fast posts, with a row of top themes and a
 * button that reloads page 1. Requests go out through TouTiaoApplication.getTtApi() with this
 * fragment's handler. Every reply comes back as a Message to updateUi, which routes it by its what
 * code to resultFasthot, resultHotTheme or the in-place like update. page, isRefreshing,
 * isLoadingMore and refreshAfterLoad make a pull wait for a pending load-more, and they skip
 * load-more while page 1 loads. The list is static, so it outlives the view, and initData uses its
 * size to decide whether a reload is needed.
 */
package com.alvovik.zhangshangxian.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.FastsetAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.FastBean;
import com.alvovik.zhangshangxian.bean.FastData;
import com.alvovik.zhangshangxian.bean.HotThemeBean;
import com.alvovik.zhangshangxian.bean.HotThemeParentData;
import com.alvovik.zhangshangxian.bean.ZansBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description 热门快订
 *
 */
public class FastHotFragment extends BaseShareFragment implements AutoListView.OnLoadListener, View.OnClickListener {


	protected static final String FAST_SIZE = "fast_size";
	protected static final String ONE_SIZE = "one_size";
	/**
	 * Number of top themes asked for with each page-1 request.
	 */
	protected int hotThemeSize = 4;
	private String fast_size, one_size;
	private AutoListView autoListView;
	private FastsetAdapter fastsetAdapter;
	/**
	 * Static, so one list is shared by every instance of this class and kept when the view is
	 * rebuilt; initData reads its size to choose between reloading and reusing it.
	 */
	private static List<FastData> fastDatas;
	/**
	 * Last top themes received, kept so that a rebuilt view can hand them to its new adapter
	 * without waiting for a request.
	 */
	private HotThemeParentData themeDatas;
	private PullToRefreshView pullToRefreshView;
	/**
	 * 展示刷新按钮
	 */
	private final int VIEW_GONE=74572,VIEW_VISIBLE=74573;
	/**
	 * Button shown after the user scrolls far down; a tap reloads page 1.
	 */
	private ImageView iv_gotop;
	private Animation animationIn_fast=null,animationOut_fast=null;
	/**
	 * Taken from each page-1 reply that has rows and sent with every later page; it is reset to 0
	 * whenever page 1 is requested.
	 */
	private int maxid = 0;
	/**
	 * isLoadingMore is true from onLoad until the reply arrives; refreshAfterLoad records a pull
	 * made in that window so that resultFasthot can run it afterwards.
	 */
	private boolean isLoadingMore, refreshAfterLoad;
	private int FIRSTJUMPCOUNT=20;
	/**
	 * 展示刷新按钮
	 */
	private final int REFRESH_VIEW_GONE=74572,REFRESH_VIEW_VISIBLE=74573;
	/**
	 * Keeps the idle-scroll check from replaying the show animation while the button is already
	 * up.
	 */
	private boolean isShowRefreshButton=false;

	/**
	 * Packs the arguments into a Bundle so they survive the fragment being recreated; onCreate
	 * reads them back under the same keys.
	 */
	public static FastHotFragment newInstance(int position, String name,
			String fast_size, String one_size) {
		FastHotFragment fagment = new FastHotFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putString("name", name);
		bundle.putString(FAST_SIZE, fast_size);
		bundle.putString(ONE_SIZE, one_size);
		fagment.setArguments(bundle);
		return fagment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments are read before super.onCreate, so position and name are already set when
		// the base class's onCreate runs.
		position = getArguments().getInt("position");
		name = getArguments().getString("name");
		fast_size = getArguments().getString(FAST_SIZE);
		one_size = getArguments().getString(ONE_SIZE);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_content, container,
				false);
		pullToRefreshView=(PullToRefreshView)view.findViewById(R.id.fm_home_content_framelayout);
		autoListView = (AutoListView) view
				.findViewById(R.id.fm_home_content_atlistview);
		iv_gotop=(ImageView) view.findViewById(R.id.fm_home_content_gotop);
		iv_gotop.setOnClickListener(this);
		// Created only once; a rebuilt view reuses the list as it was filled.
		if (fastDatas == null) {
			fastDatas = new ArrayList<FastData>();
		}
		// initData only posts the reload, so the message reaches updateUi after this method has
		// built the adapter that the reply needs.
		initData();
		fastsetAdapter = new FastsetAdapter(getActivity(), fastDatas,
				handler, 1);

		fastsetAdapter.setHotThemes(null);
		autoListView.setAdapter(fastsetAdapter);
		autoListView.setOnLoadListener(this);
		autoListView.setResultSize(0);
		autoListView.setOnScrollListener(new ListViewOnScrollListenter());
		
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// A pull during a pending load-more runs once that reply is in.
				if (isLoadingMore) {
					refreshAfterLoad = true;
					return;
				}
				page = 1;
				getDataFromNet();
			}
		});
		pullToRefreshView.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {
			
			@Override
			public void time() {
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_FASTNEW));
			}
		});
		
		//初始化刷新按钮
		animationIn_fast = AnimationUtils.loadAnimation(getActivity(),
				R.anim.push_bottom_in);
		// The button becomes visible when the slide-in starts; below, it goes GONE only when the
		// slide-out ends, so it stays on screen for the whole out animation.
		animationIn_fast.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				iv_gotop.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		animationOut_fast = AnimationUtils.loadAnimation(getActivity(),
				R.anim.push_bottom_out);
		animationOut_fast.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				iv_gotop.setVisibility(View.GONE);
			}
		});
		// Themes received by an earlier view are reapplied at once.
		if (themeDatas != null) {
			fastsetAdapter.setHotThemes(themeDatas);
			fastsetAdapter.notifyDataSetChanged();
		}
		return view;
	}
	/**
	 * With an empty list it loads at once. With a filled list it reloads only when isNeedUpdate
	 * finds the stored refresh time stale; otherwise it keeps the list and restores the load-more
	 * state from lastSize.
	 */
	private void initData() {
			if (fastDatas.size() == 0) {
				page=1;
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_FASTNEW));
				// Message 2000 reaches updateUi after REFRESH_DELAY_START, which shows the spinner
				// and calls getDataFromNet.
				handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
			} else {
				if (isNeedUpdate(SpConstant.SP_UPDATE_FASTNEW)) {
					//超时
					page=1;
					pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_FASTNEW));
					handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
				} else {
					// 未超时
					autoListView.setResultSize(lastSize);
				}
			}
	}
	/**
	 * 请求最热快订
	 */
	private void getDataFromNet() {
		// The SP_UPDATE_FASTNEW stamp is the same one FastNewFragment reads, so a page-1 request
		// here counts as fresh for both lists.
		if (page==1) {
			isRefreshing = true;
			// 更新时间
				TouTiaoApplication.getSp()
						.edit()
						.putLong(SpConstant.SP_UPDATE_FASTNEW,
								System.currentTimeMillis()).commit();
			// Top themes are fetched only alongside page 1.
			getHotThemes();
			maxid = 0;
		}
		
		// The reply comes back on handler as what 10042 carrying a FastBean, or as 10043 on
		// failure.
		TouTiaoApplication.getTtApi().fasthot(page, count, fast_size, one_size, handler,
				TouTiaoApplication.getUser_2().getUserid(), maxid);
	}
	/**
	 * 获取快订TOP话题
	 */
	private void getHotThemes() {
		TouTiaoApplication.getTtApi().hotThemeList(2, hotThemeSize, 1, "", handler);
	}

	@Override
	void updateUi(Message msg) {
		super.updateUi(msg);
		// VIEW_VISIBLE and VIEW_GONE have the same values as REFRESH_VIEW_VISIBLE and
		// REFRESH_VIEW_GONE, so messages sent under the REFRESH_ names land in these branches.
		if (msg.what == VIEW_VISIBLE) {
			iv_gotop.clearAnimation();
			iv_gotop.startAnimation(animationIn_fast);
			isShowRefreshButton=true;
		}
		if (msg.what == VIEW_GONE) {
			iv_gotop.clearAnimation();
			iv_gotop.startAnimation(animationOut_fast);
			isShowRefreshButton=false;
		}
		if (msg.what == 10086) {
			// TOP话题请求成功
			HotThemeBean bean = (HotThemeBean) msg.obj;
			resultHotTheme(bean);
		} else if (msg.what == 10087) {
			// TOP话题请求失败
			resultHotTheme(null);
		} else if (msg.what == 2000) {
			// page is not set here; each sender of 2000 sets page to 1 before posting.
			pullToRefreshView.setRefreshing(true);
			getDataFromNet();
		}else if (msg.what == 10042){
			//最热快订
			FastBean bean=(FastBean) msg.obj;
			resultFasthot(bean);
		}else if (msg.what==10043) {
			resultFasthot(null);
		}else if (msg.what == 10084) {
			//点赞
			BaseBean baseBean = (BaseBean) msg.obj;
			if (baseBean == null) {
				toastMessage("点赞失败");
			} else {
				if (baseBean.getError() == TtException.OK) {
					// arg1 is used as the index into fastDatas. The current user is put first in
					// that row's like list and the count rises by one, so the row updates without
					// a reload.
					int position = msg.arg1;
					if (baseBean != null) {
						ZansBean zansBean = new ZansBean();
						zansBean.setUserid(TouTiaoApplication.getUser_2().getUserid());
						zansBean.setAvatar(TouTiaoApplication.getUser_2().getAvatar());
						if (fastDatas.get(position).getLike() == null) {
							List<ZansBean> list = new ArrayList<>();
							fastDatas.get(position).setLike(list);
						}
						fastDatas.get(position).getLike().add(0, zansBean);
						fastDatas.get(position).setLikecount(
								fastDatas.get(position).getLikecount() + 1);
						fastDatas.get(position).setIsliked(true);
						fastsetAdapter.notifyDataSetChanged();
					}
				} else {
					toastMessage("点赞失败");
				}
			}
		} else if (msg.what == 10085) {
			toastMessage("点赞失败");
		}
	}
	/**
	 * Unless a pull waits for this reply, stops the spinner and clears isRefreshing, even on a null
	 * or empty reply. Such replies leave the list as it was; for a later page they step page back
	 * and end the load.
	 */
	private void resultFasthot(FastBean bean) {
		// A pull arrived during load-more. This reply is dropped and page 1 is requested instead,
		// and the spinner is left running for the page-1 reply to stop.
		if (refreshAfterLoad) {
			refreshAfterLoad = false;
			isLoadingMore = false;
			// A failed page 1 does not end the load, so it is ended here.
			autoListView.onLoadComplete();
			page = 1;
			getDataFromNet();
			return;
		}
		pullToRefreshView.setRefreshing(false);
		isRefreshing=false;
		isLoadingMore = false;
		if (bean==null) {
			endFailedLoadMore();
		}else {
			if (bean.getData()==null) {
				endFailedLoadMore();
			}else if (bean.getData().getList()==null) {
				endFailedLoadMore();
			}else if (bean.getData().getList().size()==0) {
				endFailedLoadMore();
			}else {
				autoListView.changeLoadDisplay(bean.getData().getIslast());
				autoListView.onLoadComplete();
				if (page==1) {
					// Page 1 replaces the whole list and takes a new maxid; the go-top button is
					// hidden 100 ms later.
					fastDatas.clear();
					maxid=bean.getData().getMaxid();
					handler.sendEmptyMessageDelayed(REFRESH_VIEW_GONE, 100);
				}
				// Rows that are equal by FastData.equals to incoming ones are removed before
				// appending, so a row repeated across pages moves to the end instead of showing
				// twice: [A,B,C] plus a page [C,D] gives [A,B,C,D].
				fastDatas.removeAll(bean.getData().getList());
				fastDatas.addAll(bean.getData().getList());
				fastsetAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Undoes the page++ made by onLoad: a failed page 3 sets page back to 2, so the next load asks
	 * for page 3 again. On page 1 nothing changes and the old list stays.
	 */
	private void endFailedLoadMore() {
		if (page > 1) {
			page--;
			autoListView.onLoadComplete();
		}
	}

	/**
	 * TOP话题请求后处理
	 * 
	 * @param bean
	 */
	private void resultHotTheme(HotThemeBean bean) {
		// A failed or empty reply keeps the themes already shown.
		if (bean == null) {
			return;
		} else if (bean.getData() == null) {
			return;
		} else {
			themeDatas = bean.getData();
			fastsetAdapter.setHotThemes(themeDatas);
			fastsetAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Skipped while page 1 is loading. page is raised before the request and lowered again by
	 * endFailedLoadMore if the reply fails or is empty.
	 */
	@Override
	public void onLoad() {
		//网络请求
		if (!isRefreshing) {
			page++;
			isLoadingMore = true;
			getDataFromNet();			
		}
	}
	@Override
	public void onClick(View v) {
		if (v==iv_gotop) {
			// stackFromBottom ends up false whatever it was before; then page 1 is reloaded with
			// the spinner showing.
			if (!autoListView.isStackFromBottom()) {
				autoListView.setStackFromBottom(true);
			}
			autoListView.setStackFromBottom(false);
			pullToRefreshView.setRefreshing(true);
			page=1;
			getDataFromNet();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 7003 schedules a page-1 reload; other results are
		// ignored.
		switch (resultCode) {
		case Activity.RESULT_OK:
			if (requestCode==7003) {
				page=1;
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_FASTNEW));
				handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
			}
			break;
		}
	}
	class ListViewOnScrollListenter implements AbsListView.OnScrollListener{

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case SCROLL_STATE_FLING://惯性
				break;
			case SCROLL_STATE_IDLE://停止滚动
				if (!isShowRefreshButton) {
					// getLastVisiblePosition is zero-based, so the button appears when scrolling
					// stops with index 11 or later on screen; index 10 is not enough. It is hidden
					// again only by a page-1 reply with rows.
					if (view.getLastVisiblePosition()>10) {
						handler.sendEmptyMessage(REFRESH_VIEW_VISIBLE);
					}
				}
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				break;
			default:
				break;

			}
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	
	}
}
