/*
 * Shows the user's followed forum sections in a grid with a recommended list beneath it, filling
 * each from its own disk cache first and then from the network. Both lists are requested through
 * TouTiaoApplication.getTtApi() with the fragment's handler. Every reply comes back to updateUi,
 * which routes it by message code to a result method that updates the list, its adapter and its
 * cache. The followed list is requested on every onStart and again after a follow succeeds, while
 * the recommended list is requested on pull-to-refresh or when initData posts message 2000. A long
 * press puts the grid into delete mode, where tapping a section asks for confirmation and then
 * sends an unfollow request; addCatid and cancelCatid carry the pending section id across to the
 * reply.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.BBSSectionActivity;
import com.alvovik.zhangshangxian.adapter.BBSSectionGvAdapter;
import com.alvovik.zhangshangxian.adapter.BBSSectionLvAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BBSSectionBean;
import com.alvovik.zhangshangxian.bean.BBSSectionData;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.cache.CacheModelUtil;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.dialog.DialogUtil;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.IntentUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ParseMD5;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.NoScrollGridView;
import com.alnoto.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class BBSNavigationFragment extends BaseFragment implements
		View.OnClickListener {

	private PullToRefreshView pullToRefreshView;
	private TextView tv_section, tv_exchange;
	private NoScrollGridView gv_section;
	private NoScrollListView lv_recommend;

	private BBSSectionGvAdapter bbsSectionGvAdapter;
	private BBSSectionLvAdapter bbsSectionLvAdapter;

	private View view;

	private String city;

	private int favorPosition; // 正在收藏或取消收藏的条目位置

	// Section ids of the pending follow (1) and unfollow (2) requests.
	private int addCatid, cancelCatid;

	/**
	 * mySectionDatas backs the grid and recommendSectionDatas backs the list; the adapters hold
	 * these same instances, so they are cleared and refilled in place rather than replaced.
	 */
	private List<BBSSectionBean> mySectionDatas, recommendSectionDatas;

	private DialogUtil dialogUtil;

	/**
	 * The two values are stored as arguments and read back in onCreate, so they survive the
	 * fragment being recreated.
	 */
	public static BBSNavigationFragment newInstance(int sign, String name) {
		BBSNavigationFragment fragment = new BBSNavigationFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", sign);
		bundle.putString("name", name);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These arguments are read before super.onCreate.
		position = getArguments().getInt("position");
		name = getArguments().getString("name");

		// The city name is looked up in R.array.city by the stored LOCAL_CITY_POSITION, defaulting
		// to index 0; it is sent with the recommended and exchange requests.
		city = getResources()
				.getStringArray(R.array.city)[TouTiaoApplication.getSp()
				.getInt(SpConstant.LOCAL_CITY_POSITION, 0)];

		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_bbs_navigation, container,
				false);
		pullToRefreshView = (PullToRefreshView) view
				.findViewById(R.id.fm_home_content_framelayout);
		tv_section = (TextView) view.findViewById(R.id.tv_section);
		tv_section.setOnClickListener(this);
		gv_section = (NoScrollGridView) view.findViewById(R.id.gv_section);
		tv_exchange = (TextView) view.findViewById(R.id.tv_exchange);
		tv_exchange.setOnClickListener(this);
		lv_recommend = (NoScrollListView) view
				.findViewById(R.id.lv_recommend);

		// The lists are fields, so they can outlive a destroyed view; they are created only once
		// and reused when the view is rebuilt.
		if (mySectionDatas == null) {
			mySectionDatas = new ArrayList<BBSSectionBean>();
		}
		if (recommendSectionDatas == null) {
			recommendSectionDatas = new ArrayList<BBSSectionBean>();
		}

		// 初始化数据
		initData();

		bbsSectionGvAdapter = new BBSSectionGvAdapter(getActivity(),
				mySectionDatas, handler);

		gv_section.setAdapter(bbsSectionGvAdapter);
		gv_section.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// The grid shows the followed sections plus one add cell while there are fewer
				// than 10; e.g. with 4 sections, position 4 is the add cell, but with 10 sections
				// there is no add cell at position 10.
				if (mySectionDatas == null
						|| (position == mySectionDatas.size()
						&& mySectionDatas.size() < 10)) {
					// 添加按钮的点击事件
					if (bbsSectionGvAdapter.isDelete()) {
						bbsSectionGvAdapter.setDelete(false);
					} else {
						goAllSectionPage();
					}
				} else {
					final BBSSectionBean sectionBean = mySectionDatas
							.get(position);
					if (bbsSectionGvAdapter.isDelete()) {
						if (dialogUtil == null) {
							dialogUtil = new DialogUtil(getActivity(), null);
						}
						dialogUtil.showCustomDialog("提示",
								"取消关注 “" + sectionBean.getCatname() + "” ？",
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// 取消关注
										dialogUtil.dismissCustomDialog();
										// The catid is stored so resultCancelFavor can find which
										// section to drop once the reply arrives.
										favorPosition = position;
										cancelCatid = sectionBean.getCatid();
										TouTiaoApplication.getTtApi()
												.favorsection(
														sectionBean.getCatid(),
														TouTiaoApplication
																.getUser_2()
																.getUserid(),
														2, handler);
									}
								});
					} else {
						IntentUtil.goBBSPostPage(getActivity(),
								sectionBean.getCatid(), sectionBean.getCatname());
					}
				}
			}
		});
		gv_section.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Returning false when already in delete mode leaves the long press unconsumed;
				// otherwise it enters delete mode and consumes it.
				if (bbsSectionGvAdapter.isDelete()) {
					return false;
				}
				bbsSectionGvAdapter.setDelete(true);
				return true;
			}
		});

		bbsSectionLvAdapter = new BBSSectionLvAdapter(getActivity(),
				recommendSectionDatas, handler);

		lv_recommend.setAdapter(bbsSectionLvAdapter);
		lv_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Recommended items always open the section's posts page; following from this list
				// goes through message 100001 in updateUi.
				BBSSectionBean bean = recommendSectionDatas.get(position);
				IntentUtil.goBBSPostPage(getActivity(), bean.getCatid(),
						bean.getCatname());
			}
		});

		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				getDataFromNet();
			}
		});

		pullToRefreshView.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {

			@Override
			public void time() {
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_SECTION));
			}
		});

		return view;
	}

	private void initData() {
		// Each list is cached under the MD5 of a request string: suffix 1 for the followed
		// sections and 3 for the recommended ones. The same strings are used when saving in
		// resultMySection and resultRecommendSection.
		String myJsonUrl = "getsectionlist.php?m=Toutiao&c=Service_" + 1;
		// 读取缓存
		List<BBSSectionBean> myCacheDatas = (List<BBSSectionBean>) CacheModelUtil
				.getInstance(getActivity()).getCacheObject(
						ParseMD5.parseStrToMd5U32(myJsonUrl));
		// The size() == 0 guard stops cached items from being added a second time when the view is
		// rebuilt over lists that were kept.
		if (mySectionDatas.size() == 0 && myCacheDatas != null && myCacheDatas.size() > 0) {
			mySectionDatas.addAll(myCacheDatas);
		}
		String jsonUrl = "getsectionlist.php?m=Toutiao&c=Service_" + 3;
		// 读取缓存
		List<BBSSectionBean> cacheDatas = (List<BBSSectionBean>) CacheModelUtil
				.getInstance(getActivity()).getCacheObject(
						ParseMD5.parseStrToMd5U32(jsonUrl));
		if (recommendSectionDatas.size() == 0 && cacheDatas != null && cacheDatas.size() > 0) {
			recommendSectionDatas.addAll(cacheDatas);
		}
		// If either list is still empty, a refresh is always scheduled. Otherwise one is scheduled
		// only when isNeedUpdate reports the stored time under SP_UPDATE_SECTION as stale.
		if (mySectionDatas == null || mySectionDatas.size() == 0
				|| recommendSectionDatas == null
				|| recommendSectionDatas.size() == 0) {
			page = 1;
			pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_SECTION));
			handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
			return;
		} else {
			if (isNeedUpdate(SpConstant.SP_UPDATE_SECTION)) {
				page = 1;
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_SECTION));
				handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
			}
		}
	}

	/**
	 * Records the request time under SP_UPDATE_SECTION before sending, which is the value initData
	 * checks and the refresh header shows. Only the recommended list is fetched here.
	 */
	private void getDataFromNet() {
		isRefreshing = true;
		TouTiaoApplication.getSp().edit()
				.putLong(SpConstant.SP_UPDATE_SECTION, System.currentTimeMillis())
				.commit();
		TouTiaoApplication.getTtApi().sectionlist(3, TouTiaoApplication
				.getUser_2().getUserid(), city, handler);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The followed list is requested each time the fragment starts, so follows made on other
		// screens show up when the user returns.
		TouTiaoApplication.getTtApi().sectionlist(1, TouTiaoApplication
				.getUser_2().getUserid(), null, handler);
	}

	@Override
	protected void updateUi(Message msg) {
		// Each reply code and its matching null code both go to the same result method, which
		// treats null as a failed request.
		if (msg.what == 2000) {
			pullToRefreshView.setRefreshing(true);
			getDataFromNet();
		} else if (msg.what == 10032) {
			resultMySection((BBSSectionData) msg.obj);
		} else if (msg.what == 10033) {
			resultMySection(null);
		} else if (msg.what == 10034) {
			resultRecommendSection((BBSSectionData) msg.obj);
		} else if (msg.what == 10035) {
			resultRecommendSection(null);
		} else if (msg.what == 10038) {
			resultAddFavor((BaseBean) msg.obj);
		} else if (msg.what == 10039) {
			resultAddFavor(null);
		} else if (msg.what == 10040) {
			resultCancelFavor((BaseBean) msg.obj);
		} else if (msg.what == 10041) {
			resultCancelFavor(null);
		} else if (msg.what == 100001) {
			// Following needs a logged-in user, so without one this only prompts for login and
			// sends nothing.
			if (!LoginInfoUtil.isLogin()) {
				toastMessage("请登录");
				LoginInfoUtil.login(getActivity());
				return;
			}
			// msg.arg1 is taken as an index into recommendSectionDatas.
			favorPosition = msg.arg1;
			addCatid = recommendSectionDatas.get(favorPosition).getCatid();
			TouTiaoApplication.getTtApi().favorsection(
					recommendSectionDatas.get(favorPosition).getCatid(),
					TouTiaoApplication.getUser_2().getUserid(), 1, handler);
		}
	}

	private void resultCancelFavor(BaseBean bean) {
		if (bean == null || bean.getError() != TtException.OK) {
			if (bean != null) {
				toastMessage(bean.getErrmsg());
			}
		} else {
			// This is checked before the removal below, so a full grid of 10 becomes 9 and
			// tv_section is hidden. That matches resultMySection, which shows it only at exactly
			// 10.
			if (mySectionDatas.size() == 10) {
				tv_section.setVisibility(View.GONE);
			}
			// 取消关注成功
			int catid = cancelCatid;
			// 刷新取消收藏状态
			for (BBSSectionBean bean1 : recommendSectionDatas) {
				if (bean1.getCatid() == catid) {
					bean1.setIsfavor(0);
					bbsSectionLvAdapter.notifyDataSetChanged();
					break;
				}
			}

			for (int i = 0; i < mySectionDatas.size(); i++) {
				if (mySectionDatas.get(i).getCatid() == catid) {
					mySectionDatas.remove(i);
					break;
				}
			}
			bbsSectionGvAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * On success the followed list is fetched again rather than updated locally, and the matching
	 * recommended entry is marked as followed. On failure nothing changes and the server message
	 * is shown when there is one.
	 */
	private void resultAddFavor(BaseBean bean) {
		if (bean == null || bean.getError() != TtException.OK) {
			if (bean != null) {
				toastMessage(bean.getErrmsg());
			}
		} else {
			// 添加收藏成功
			TouTiaoApplication.getTtApi().sectionlist(1, TouTiaoApplication
					.getUser_2().getUserid(), null, handler);
			for (BBSSectionBean bean1 : recommendSectionDatas) {
				if (bean1.getCatid() == addCatid) {
					bean1.setIsfavor(1);
					break;
				}
			}
			bbsSectionLvAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Also ends the refresh indicator, which is shown for the recommended fetch, whenever any
	 * followed-list reply arrives.
	 */
	private void resultMySection(BBSSectionData bean) {
		pullToRefreshView.setRefreshing(false);
		// A failure keeps the existing grid and cache; an empty list clears them both.
		if (bean == null) {
			return;
		}
		if (bean.getData() == null || bean.getData().size() == 0) {
			tv_section.setVisibility(View.GONE);
			String jsonUrl = "getsectionlist.php?m=Toutiao&c=Service_" + 1;
			// 清理缓存
			CacheModelUtil.getInstance(getActivity()).clearCacheObject(
					ParseMD5.parseStrToMd5U32(jsonUrl));
			mySectionDatas.clear();
			bbsSectionGvAdapter.notifyDataSetChanged();
		} else {
			// tv_section is visible only when exactly 10 sections are followed, the case where the
			// grid has no add cell.
			if (bean.getData().size() == 10) {
				tv_section.setVisibility(View.VISIBLE);
			} else {
				tv_section.setVisibility(View.GONE);
			}
			String jsonUrl = "getsectionlist.php?m=Toutiao&c=Service_" + 1;
			// 保存缓存
			CacheModelUtil.getInstance(getActivity()).putCacheObject(
					ParseMD5.parseStrToMd5U32(jsonUrl), bean.getData(), false,
					true, -1);
			mySectionDatas.clear();
			mySectionDatas.addAll(bean.getData());
			bbsSectionGvAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * An empty or failed reply leaves the current list and its cache untouched; only a non-empty
	 * list replaces both.
	 */
	private void resultRecommendSection(BBSSectionData bean) {
		pullToRefreshView.setRefreshing(false);
		if (bean == null || bean.getData() == null) {
			return;
		} else if (bean.getData().size() == 0) {
			return;
		} else {
			String jsonUrl = "getsectionlist.php?m=Toutiao&c=Service_" + 3;
			// 保存缓存
			CacheModelUtil.getInstance(getActivity()).putCacheObject(
					ParseMD5.parseStrToMd5U32(jsonUrl), bean.getData(), false,
					true, -1);
			recommendSectionDatas.clear();
			recommendSectionDatas.addAll(bean.getData());
			bbsSectionLvAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == tv_section) {
			goAllSectionPage();
		} else if (v == tv_exchange) {
			// Requests list 4 with the current city; its reply is delivered to this fragment's
			// handler.
			TouTiaoApplication.getTtApi().sectionlist(4, TouTiaoApplication
					.getUser_2().getUserid(), city, handler);
		}
	}

	private void goAllSectionPage() {
		Intent intent = new Intent(getActivity(), BBSSectionActivity.class);
		startActivity(intent);
	}

	@Override
	public void backTop() {
	}

	public BBSSectionGvAdapter getBbsSectionGvAdapter() {
		return bbsSectionGvAdapter;
	}
	
	@Override
	public void onDestroyView() {
		// Detaches the inflated view from its parent container before the base class tears the
		// view down.
		if(view != null){
			((ViewGroup)view.getParent()).removeView(view);
		}
		super.onDestroyView();
	}

}
