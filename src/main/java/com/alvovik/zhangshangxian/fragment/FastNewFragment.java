/*
 * Shows a pull-to-refresh, paged list of the newest fast posts, with a button that reloads page 1
 * once the user has scrolled far down. Requests go through TouTiaoApplication.getTtApi().fastnews
 * with this fragment's handler. Replies come back as Messages to updateUi, which passes list
 * replies to resultFastnews and like replies to the in-place like update. page, isRefreshing,
 * isLoadingMore and refreshAfterLoad make a pull wait for a pending load-more and skip load-more
 * while page 1 loads. The list is static, so it outlives the view, and initData decides from its
 * size and the stored refresh time whether to reload.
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
import com.alvovik.zhangshangxian.bean.ZansBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description 最新快订
 *
 */
public class FastNewFragment extends BaseShareFragment implements AutoListView.OnLoadListener, View.OnClickListener {
	/**
	 * 展示刷新按钮
	 */
	private final int REFRESH_VIEW_GONE = 74570, REFRESH_VIEW_VISIBLE = 74571;
	private ImageView iv_gotop = null;
	private Animation animationIn_new = null, animationOut_new = null;
	/**
	 * Keeps the idle-scroll check from replaying the show animation while the button is already
	 * up.
	 */
	private boolean isShowRefreshButton = false;
	/**
	 * Uses the same argument keys as FastHotFragment; onCreate reads them back before the base
	 * class's onCreate runs.
	 */
	public static FastNewFragment newInstance(int position, String name, String fast_size,
			String one_size) {
		FastNewFragment fragment = new FastNewFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putString("name", name);
		bundle.putString(FAST_SIZE, fast_size);
		bundle.putString(ONE_SIZE, one_size);
		fragment.setArguments(bundle);
		return fragment;
	}
	protected static final String FAST_SIZE="fast_size";
	protected static final String ONE_SIZE="one_size";
	private String fast_size,one_size;
	private AutoListView autoListView;
	private FastsetAdapter fastsetAdapter;
	/**
	 * Static and separate from FastHotFragment's list; it is shared by every FastNewFragment
	 * instance and kept when the view is rebuilt.
	 */
	private static List<FastData> fastDatas;
	private PullToRefreshView pullToRefreshView;
	/**
	 * Taken from each page-1 reply that has rows and sent with later pages; it is reset to 0
	 * whenever page 1 is requested.
	 */
	private int maxid = 0;
	/**
	 * isLoadingMore spans onLoad to its reply; refreshAfterLoad records a pull made in that window
	 * so resultFastnews can run it.
	 */
	private boolean isLoadingMore, refreshAfterLoad;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		position=getArguments().getInt("position");
		name=getArguments().getString("name");
		fast_size=getArguments().getString(FAST_SIZE);
		one_size=getArguments().getString(ONE_SIZE);
		super.onCreate(savedInstanceState);
	}
	/**
	 * Redraws the rows from the current list each time the fragment resumes; the null check covers
	 * a resume before any view has been built.
	 */
	@Override
	public void onResume() {
		if (fastsetAdapter!=null) {
			fastsetAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_home_content, container, false);
		pullToRefreshView=(PullToRefreshView)view.findViewById(R.id.fm_home_content_framelayout);
		autoListView=(AutoListView)view.findViewById(R.id.fm_home_content_atlistview);
		autoListView.setOnScrollListener(new ListViewOnScrollListenter());
		iv_gotop = (ImageView) view.findViewById(R.id.fm_home_content_gotop);
		// Starts hidden; only the idle-scroll check below shows it.
		iv_gotop.setVisibility(View.GONE);
		iv_gotop.setOnClickListener(this);
		if (fastDatas == null) {
			fastDatas = new ArrayList<FastData>();
		}
		// The reload is only posted, so the adapter built below exists before the reply is
		// handled.
		initData();
		fastsetAdapter=new FastsetAdapter(getActivity(), fastDatas, handler, 0);
		autoListView.setAdapter(fastsetAdapter);
		autoListView.setOnLoadListener(this);
		autoListView.setResultSize(0);
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// A pull during a pending load-more runs once that reply is in.
				if (isLoadingMore) {
					refreshAfterLoad = true;
					return;
				}
				page=1;
				getDataFromNet();
			}
		});
		pullToRefreshView.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {
			
			@Override
			public void time() {
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_FASTNEW));
			}
		});
		// 初始化动画（新快订）
		animationIn_new = AnimationUtils.loadAnimation(getActivity(),
				R.anim.push_bottom_in);
		// Visible from the start of the slide-in; the slide-out sets GONE only once it ends.
		animationIn_new.setAnimationListener(new Animation.AnimationListener() {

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
		animationOut_new = AnimationUtils.loadAnimation(getActivity(),
				R.anim.push_bottom_out);
		animationOut_new.setAnimationListener(new Animation.AnimationListener() {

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
		return view;
	}
	/**
	 * With an empty list it loads at once; with a filled list it reloads only when the
	 * SP_UPDATE_FASTNEW time is stale, and otherwise restores the load-more state from lastSize.
	 */
	private void initData() {
		if (fastDatas.size()==0) {
			page=1;
			pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_FASTNEW));
			handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
		}else {
			if (isNeedUpdate(SpConstant.SP_UPDATE_FASTNEW)) {
				//超时
				page=1;
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_FASTNEW));
				handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
			}else {
				// 未超时
				autoListView.setResultSize(lastSize);
			}
		}		
	}
	private void getDataFromNet() {
		if (page == 1) {
			// This writes the same SP_UPDATE_FASTNEW stamp that FastHotFragment writes, so a
			// page-1 load in either list marks both fresh. Unlike the hot list, no theme request
			// goes out here.
			isRefreshing = true;
			// 更新时间
			TouTiaoApplication.getSp()
					.edit()
					.putLong(SpConstant.SP_UPDATE_FASTNEW,
							System.currentTimeMillis()).commit();
			maxid = 0;
		}
		// The reply comes back as what 10040 carrying a FastBean, or as 10041 on failure.
		TouTiaoApplication.getTtApi().fastnews(page, count, fast_size, one_size, handler, TouTiaoApplication.getUser_2().getUserid(), maxid);
	}
	@Override
	void updateUi(Message msg) {
		super.updateUi(msg);		
		// These codes differ from FastHotFragment's, so each fragment reacts only to its own
		// button messages.
		if (msg.what == REFRESH_VIEW_VISIBLE) {
			iv_gotop.clearAnimation();
			iv_gotop.startAnimation(animationIn_new);
			isShowRefreshButton=true;
		}
		if (msg.what == REFRESH_VIEW_GONE) {
			iv_gotop.clearAnimation();
			iv_gotop.startAnimation(animationOut_new);
			isShowRefreshButton=false;
		}
		
		if (msg.what == 2000) {
			pullToRefreshView.setRefreshing(true);
			// page is reset here as well as by the senders of 2000.
			page=1;
			getDataFromNet();
		}else if (msg.what == 10040) {
			//最新快订
			FastBean bean = (FastBean) msg.obj;
			resultFastnews(bean);
		} else if (msg.what == 10041) {
			resultFastnews(null);
		} else if (msg.what == 10084) {
			//点赞
			BaseBean baseBean = (BaseBean) msg.obj;
			if (baseBean == null) {
				toastMessage("点赞失败");
			} else {
				if (baseBean.getError() == TtException.OK) {
					// arg1 indexes fastDatas. The current user is prepended to the like list, the
					// count rises by one and the row is marked liked, all without a reload.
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
	 * Stops the spinner and clears isRefreshing unless a pull waits for this reply. Null or empty
	 * replies leave the list as it was; for a later page they step page back and end the load.
	 */
	private void resultFastnews(FastBean bean) {
		// A pull arrived during load-more: this reply is dropped and page 1 is requested, with the
		// spinner left for that reply to stop.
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
				// Page 1 replaces the whole list, takes a new maxid and hides the button after 100
				// ms.
				if (page==1) {
					fastDatas.clear();
					maxid=bean.getData().getMaxid();
					handler.sendEmptyMessageDelayed(REFRESH_VIEW_GONE, 100);
				}
				// Rows equal to incoming ones are removed first, so [A,B,C] plus a page [C,D]
				// gives [A,B,C,D] with no duplicate.
				fastDatas.removeAll(bean.getData().getList());
				fastDatas.addAll(bean.getData().getList());
				fastsetAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Undoes onLoad's page++ so that a failed page is asked for again next time; a failed page 1
	 * keeps the old list.
	 */
	private void endFailedLoadMore() {
		if (page > 1) {
			page--;
			autoListView.onLoadComplete();
		}
	}
	/**
	 * Skipped while page 1 loads; page is raised before the request and stepped back by
	 * endFailedLoadMore on an empty or failed reply.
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
	class ListViewOnScrollListenter implements AbsListView.OnScrollListener{

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case SCROLL_STATE_FLING://惯性
				break;
			case SCROLL_STATE_IDLE://停止滚动
				if (!isShowRefreshButton) {
					// Zero-based: the button shows when scrolling stops with index 11 or later
					// visible, and it is hidden only by a page-1 reply with rows.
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
	@Override
	public void onClick(View v) {
		if (v==iv_gotop) {
			// stackFromBottom ends up false whatever it was before, then page 1 reloads with the
			// spinner on.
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
		switch (resultCode) {
		case Activity.RESULT_OK:
			// Only RESULT_OK with request code 7003 schedules the delayed page-1 reload.
			if (requestCode==7003) {
				page=1;
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_FASTNEW));
				handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
			}
			break;
		}
	}
}
