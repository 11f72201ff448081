/*
 * Shows a city page made of banner, bianmin and paged news items, all fed to one NearAdapte, with
 * pull-to-refresh, load-more and a popup for switching city. The items sit in static lists that
 * outlive the view and are shared by every instance. initData fills these lists from memory or the
 * database, and posts a delayed page-1 fetch when news or banner stays empty or an update is due.
 * getDataFromNet sends the requests through TtApi with the fragment's handler, and each reply
 * returns to updateUi, which routes it by msg.what. isRefreshing, isLoadingMore and
 * refreshAfterLoad keep a refresh and a load-more from overlapping.
 */
package com.alvovik.zhangshangxian.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.HomeActivity;
import com.alvovik.zhangshangxian.adapter.NearAdapte;
import com.alvovik.zhangshangxian.adapter.SwitchCityAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBannerData;
import com.alvovik.zhangshangxian.bean.BianminBean;
import com.alvovik.zhangshangxian.bean.BianminData;
import com.alvovik.zhangshangxian.bean.NearNewsBean;
import com.alvovik.zhangshangxian.bean.NearNewsData;
import com.alvovik.zhangshangxian.bean.NearbannerBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.interfaces.OnTabReselectListener;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;
import com.alnoto.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName: ClosestFragment  
 * @Description: 便民fragment 
 */
public class ClosestFragment extends BaseFragment implements AutoListView.OnLoadListener,OnTabReselectListener{
	private PullToRefreshView pullToRefreshView;
	private AutoListView autoListView;
	private NearAdapte nearAdapte;
	private PopupWindow popupWindow;// 选择城市
	
	private final int SHOW_DIALOG = 1000;
	private final int SHOW_DIALOG_DIS = 1001;
	/**
	 * Posted 100 ms after the city popup closes, to turn the adapter's refresh-all flag back on.
	 */
	private final int SET_REFRESH_ALL = 1002;
	/**
	 * Reset to 0 by each page-1 request and set from the page-1 reply: page 1 sends 0, and later
	 * pages send the maxid that page 1 returned.
	 */
	private int maxid = 0;
	/**
	 * isLoadingMore runs from onLoad until a news reply arrives; refreshAfterLoad marks a pull
	 * made during that time.
	 */
	private boolean isLoadingMore, refreshAfterLoad;
	
	/**
	 * Static, so the items outlive this view and are shared by every instance; a recreated view
	 * shows them without a fetch.
	 */
	private static List<BianminData> datas;
	private static List<BaseBannerData> nearbannerDatas;
	private static List<NearNewsData> nearNewsDatas;
	private static String local_city;// 当前定位的城市

	public static ClosestFragment newInstance(int position,String name) {
		ClosestFragment f = new ClosestFragment();
		Bundle b = new Bundle();
		b.putInt("position",position);
		b.putString("name", name);
		f.setArguments(b);
		return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

    	position = getArguments().getInt("position");
    	name = getArguments().getString("name");
    	// resultDialogdis writes a switched city back to the arguments, so a recreated fragment
    	// starts from that city.
    	local_city = name;
		super.onCreate(savedInstanceState);
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_content,container,false);
		pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.fm_home_content_framelayout);
		autoListView = (AutoListView) view.findViewById(R.id.fm_home_content_atlistview);
		//如果被销毁了
		if(nearNewsDatas == null){
			nearNewsDatas = new ArrayList<>();
		}
		if(nearbannerDatas == null){
			nearbannerDatas = new ArrayList<>();
		}
		if(datas == null){
			datas = new ArrayList<>();
		}
		// The adapter gets the same list objects, so clear and addAll on them change what it draws
		// once notified.
		nearAdapte  = new NearAdapte(getActivity(), nearNewsDatas, handler);
		nearAdapte.setDatas(nearbannerDatas);
		autoListView.setAdapter(nearAdapte);
		initData();
		autoListView.setOnLoadListener(this);

		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull during a pending load-more runs once that reply is in.
				if (isLoadingMore) {
					refreshAfterLoad = true;
					return;
				}
				// Page 1 also refetches banner and bianmin, and makes the news reply replace the
				// list.
				page=1;
				getDataFromNet();
			}
		});
		pullToRefreshView.setOnRefreshTimeListener(new PullToRefreshView.OnRefreshTimeListener() {
			@Override
			public void time() {
				pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_NEAR));
			}
		});
		return view;
	}
	/**
	 * Cached items go straight to the adapter and empty lists load from the database. A page-1
	 * fetch is then scheduled as message 2000 if news or banner is still empty or isNeedUpdate is
	 * true.
	 */
	private void initData() {
		if(datas.size() == 0){
			//获取便民
			TouTiaoApplication.getTtApi().bianmin(getResources().getString(R.string.bianmin_logo_size), handler);
		}else{
			nearAdapte.updateBianminData(datas);
		}
		if(nearNewsDatas.size() == 0){
			//从数据库加载
			nearNewsDatas.addAll(TouTiaoApplication.getDbManager().getNearnewsData());
			autoListView.setResultSize(nearNewsDatas.size());
		}
		if(nearbannerDatas.size() == 0){
			nearbannerDatas.addAll(TouTiaoApplication.getDbManager().getBanner(1));
		}
		
		if(nearNewsDatas.size() == 0 || nearbannerDatas.size() ==0){
			page=1;
			//从头刷新
			pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_NEAR));
			handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
		}else if(isNeedUpdate(SpConstant.SP_UPDATE_NEAR)){
			//从头刷新
			page=1;
			pullToRefreshView.setmTime(getUpdate(SpConstant.SP_UPDATE_NEAR));
			handler.sendEmptyMessageDelayed(2000, REFRESH_DELAY_START);
			
		}else{
			if(nearNewsDatas.size() == 0){
				autoListView.setResultSize(lastSize);
			}
		}
	}
	/**
	 * Every call requests news for the current page with the city code and maxid; page 1 also
	 * marks a refresh, resets maxid and requests banner and bianmin.
	 */
	private void getDataFromNet() {
		if (page == 1) {
			isRefreshing = true;
			// The time is stored when the request goes out, so a failed refresh still counts as an
			// update.
			TouTiaoApplication.getSp().edit().putLong(SpConstant.SP_UPDATE_NEAR,System.currentTimeMillis()).commit();
			maxid = 0;
			//获取当前城市的轮播
			TouTiaoApplication.getTtApi().nearbanner(
					cityPy(local_city),
					ScreenUtil.getScreenWidth(getActivity())+ getResources().getString(R.string.hotnews_banner_size),
					handler);
			//获取便民地点
			TouTiaoApplication.getTtApi().bianmin(getResources().getString(R.string.bianmin_logo_size), handler);
		}

		TouTiaoApplication.getTtApi().nearnews(page, count,
				getResources().getString(R.string.hotnews_one_size),
				getResources().getString(R.string.hotnews_three_size),
				cityPy(local_city),
				maxid,
				handler
				);
	}
	@Override
	void updateUi(Message msg) {
		// 2000 is the delayed start posted by initData: it shows the spinner and fetches page 1.
		if(msg.what == 2000){
			pullToRefreshView.setRefreshing(true);
			getDataFromNet();
		}else if(msg.what == 10028){
			NearbannerBean bean = (NearbannerBean) msg.obj;
			resultNearbanner(bean);
		}else if(msg.what == 10029){
			resultNearbanner(null);
		}else if(msg.what == 10030){
			NearNewsBean bean = (NearNewsBean) msg.obj;
			resultNearnews(bean);
		}else if(msg.what == 10031){
			resultNearnews(null);
		}else if (msg.what == SHOW_DIALOG) {
			showPop();
		}else if(msg.what == SHOW_DIALOG_DIS){
			String name = (String) msg.obj;
			resultDialogdis(name);
		}else if(msg.what == SET_REFRESH_ALL){
			nearAdapte.setRefreshAll(true);
		}else if(msg.what == 100000){
			nearAdapte.notifyDataSetChanged();
		}else if (msg.what == 10106) {
			BianminBean bean = (BianminBean) msg.obj;
			// A null or empty reply keeps the current bianmin items; code 10107 is received and
			// given no action.
			if (bean != null && bean.getData() != null&& bean.getData().size() > 0) {
				datas.clear();
				datas.addAll(bean.getData());
				nearAdapte.updateBianminData(bean.getData());
			}

		} else if (msg.what == 10107) {

		}
	}
	
	/**
	 * 
	 * @Function: ClosestFragment.resultDialogdis 
	 * @Description: 切换城市重新加载数据
	 * @param name  城市的名称
	 */
	private void resultDialogdis(String name) {
		// Dismisses the popup, then reloads only when the picked name differs from the current
		// city.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		if(!local_city.equals(name)){
			local_city = name;
			getArguments().putString("name",local_city);
			if(HomeActivity.tabs!=null){
				HomeActivity.tabTitles[1] = name;
				HomeActivity.tabs.notifyDataSetChanged();
				HomeActivity.tabs.setTabTextColor(1, getResources().getColor(R.color.color_title_checked));
			}
			page = 1;
			pullToRefreshView.setRefreshing(true);
			getDataFromNet();
			
		}
	}

	/**
	 * 
	 * @Function: ClosestFragment.resultNearbanner 
	 * @Description: 处理轮播数据
	 * @param bean
	 */
	private void resultNearbanner(NearbannerBean bean) {
		// Any banner reply, success or failure, stops the refresh indicator, even if the news
		// reply is still pending.
		pullToRefreshView.setRefreshing(false);
		if (bean != null && bean.getData() != null && bean.getData().size() != 0) {		
			nearbannerDatas.clear();
			nearbannerDatas.addAll(bean.getData());

			if (nearbannerDatas != null) {
				// The adapter takes the new banners when it had none, when the counts differ, or
				// at the first index whose newsid differs: old ids A,B against new A,C reset it
				// once at index 1.
				if (nearAdapte.nearbanerSize() == 0) {
					nearAdapte.setDatas(nearbannerDatas);
					nearAdapte.notifyDataSetChanged();
				} else {
					if (nearAdapte.nearbanerSize() == nearbannerDatas.size()) {
						for (int i = 0; i < nearbannerDatas.size(); i++) {

							if (nearbannerDatas.get(i).getNewsid() != nearAdapte
									.getDatas().get(i).getNewsid()) {
								nearAdapte.setDatas(nearbannerDatas);
								nearAdapte.notifyDataSetChanged();
								break;
							}
						}
					} else {
						nearAdapte.setDatas(nearbannerDatas);
						nearAdapte.notifyDataSetChanged();
					}

				}

			}
		}
	}
	/**
	 * 
	 * @Function: ClosestFragment.resultNearnews 
	 * @Description: 处理新闻数据
	 * @param bean
	 */
	private void resultNearnews(NearNewsBean bean) {
		// A pull made during load-more wins: this reply is dropped and page 1 is fetched instead.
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
		isRefreshing = false;
		isLoadingMore = false;
		// On success, islast goes to changeLoadDisplay and the load ends; page 1 clears the list
		// and keeps the reply's maxid.
		if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
			autoListView.changeLoadDisplay(bean.getData().getIslast());
			autoListView.onLoadComplete();
			if(page == 1){
				nearNewsDatas.clear();
				maxid = bean.getData().getMaxid();
			}

			// removeAll before addAll drops entries equal to incoming ones, so a repeated item
			// moves to the end instead of showing twice.
			nearNewsDatas.removeAll(bean.getData().getList());
			nearNewsDatas.addAll(bean.getData().getList());

			nearAdapte.notifyDataSetChanged();
		}else if(page > 1){
			// A failed later page steps back: page 3 failing leaves page at 2, so the next onLoad
			// asks for 3 again.
			page--;
			autoListView.onLoadComplete();
		}
	}
	/**
	 * 
	 * @Function: ClosestFragment.onLoad 
	 * @Description: 加载更多
	 *
	 */
	@Override
	public void onLoad() {
		// Ignored while a page-1 request is in flight, since isRefreshing stays true until a news
		// reply.
		if(!isRefreshing){
			page ++;
			isLoadingMore = true;
			getDataFromNet();
		}
		
	}
	/**
	 * 
	 * @Function: ClosestFragment.showPop 
	 * @Description: 显示pop
	 *
	 */
	private void showPop() {
		// The popup and its city adapter are built once, so the adapter keeps the city and handler
		// passed at first build.
		if (popupWindow == null) {
			View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_switch_city, null);

			// 创建选择城市的弹窗
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);

			NoScrollGridView gridView = (NoScrollGridView) contentView.findViewById(R.id.ac_popcity_gridview);
			ImageView backImageView = (ImageView) contentView.findViewById(R.id.ac_popcity_back);
			SwitchCityAdapter adapter = new SwitchCityAdapter(getResources().getStringArray(R.array.city), getActivity(),local_city, handler);
			
			backImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});

		
			gridView.setAdapter(adapter);

			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_color));
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						popupWindow.dismiss();
						return true;
					}
					return false;
				}
			});

			// On close the adapter redraws with refresh-all off, and the flag is turned back on
			// 100 ms later through SET_REFRESH_ALL.
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					nearAdapte.setShowSwitch(true);
					nearAdapte.setRefreshAll(false);
					nearAdapte.notifyDataSetChanged();
					handler.sendEmptyMessageDelayed(SET_REFRESH_ALL,100);
				}
			});
		}
		popupWindow.setAnimationStyle(R.style.citychoose_anim_style);
		popupWindow.showAtLocation(pullToRefreshView, Gravity.TOP, 0,getResources().getDimensionPixelSize(R.dimen.home_top_bar)+ScreenUtil.getStatusBarHeight(getActivity()));
		
	}
	/**
	 * 
	 * @Function: ClosestFragment.cityPy 
	 * @Description: 把城市名称转化为拼音
	 * @param city
	 * @return
	 */
	private String cityPy(String city) {

		// Matches by substring in the listed order, and the first hit wins; a name such as 西安市
		// gives XIAN, and a name matching none also gives XIAN.
		if (city.indexOf("西安") != -1) {

			return "XIAN";

		} else if (city.indexOf("铜川") != -1) {

			return "TONGCHUAN";
		} else if (city.indexOf("宝鸡") != -1) {

			return "BAOJI";

		} else if (city.indexOf("榆林") != -1) {

			return "YULIN";

		} else if (city.indexOf("延安") != -1) {

			return "YANAN";

		} else if (city.indexOf("汉中") != -1) {
			return "HANZHONG";

		} else if (city.indexOf("咸阳") != -1) {

			return "XIANYANG";

		} else if (city.indexOf("渭南") != -1) {

			return "WEINAN";
		} else if (city.indexOf("安康") != -1) {

			return "ANKANG";

		} else if (city.indexOf("商洛") != -1) {

			return "SHANGLUO";

		} else {
			
			return "XIAN";

		}

	}
	/**
	 * 
	 * @Function: ClosestFragment.onTabReselect 
	 * @Description: 再次点击当前tab时回到列表顶部
	 *
	 */
	@Override
	public void onTabReselect() {
		autoListView.setSelection(0);
	}

}
