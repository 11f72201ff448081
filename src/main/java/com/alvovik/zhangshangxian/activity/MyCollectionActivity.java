/*
 * Shows the signed-in user's favorites as a paged list with pull-to-refresh, load-more and an edit
 * mode for deleting several items at once. Requests go out through the app API with the activity's
 * handler, and their results come back as Messages to updateUi, which sends them to resultMyfavor
 * or resultDeletefavor. The backing list is static, so it is kept between openings of the screen,
 * and initData only schedules a first-page fetch when it is empty. PAGE is shared by refresh and
 * load-more, and isRefreshing keeps load-more from running while page 1 is loading.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.MyCollectionAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.MyfavorBean;
import com.alvovik.zhangshangxian.bean.MyfavorData;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏页面
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener, AutoListView.OnLoadListener {

	/**
	 * 是否是编辑模式
	 */
	private boolean isEdit = false;	
	private PullToRefreshView pullToRefreshView;
	private AutoListView autoListView;
	private ImageView nocollectImageView;
	private TextView deleTextView;
	private MyCollectionAdapter myCollectionAdapter;
	/**
	 * 显示编辑界面的动画
	 */
	private Animation inAnimation;
	/**
	 * 隐藏编辑界面的动画
	 */
	private Animation outAnimation;
	
	/**
	 * 是否正在加载中
	 */
	private boolean isRefreshing = false;
	/**
	 * Static, so every instance shares it; the adapter is built on this list, and each change here
	 * is followed by notifyDataSetChanged or setEdit.
	 */
	private static List<MyfavorData> datas;
	/**
	 * Code for the delayed first-page load, kept apart from the result codes handled in updateUi.
	 */
	private final int REFRESH = 100;
	/**
	 * Ids sent in the last delete request, kept so resultDeletefavor can remove those rows locally
	 * once the server accepts.
	 */
	private List<Integer> idsList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isOpenFinish = true;
		isOpenStart = true;
		setContentView(R.layout.activity_mycollection);
		initViews();
	}
	
	@Override
	protected void onResume() {
		// Redraws the list from the current datas each time the screen comes back to the front.
		if(myCollectionAdapter!=null){
			myCollectionAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	void initViews() {
		initTitle(1);
		
		// The delete bar only becomes visible when the slide-in ends, and it is hidden as soon as
		// the slide-out starts.
		inAnimation = AnimationUtils.loadAnimation(this,  R.anim.imagesdetails_bottom_in);
		outAnimation = AnimationUtils.loadAnimation(this,  R.anim.imagesdetails_bottom_out);
		inAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				deleTextView.setVisibility(View.VISIBLE);				
			}
		});
		outAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				deleTextView.setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		nocollectImageView = (ImageView) findViewById(R.id.ac_mycollection_nocollect);
		deleTextView = (TextView) findViewById(R.id.ac_mycollection_delete);
		
		titleTextView.setText(getResources().getString(R.string.sac_mycollection_title));
		rightTextView.setText(getResources().getString(R.string.sac_mycollection_right));
		
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.ac_mycollection_content_framelayout);
		autoListView = (AutoListView) findViewById(R.id.ac_mycollection_content_atlistview);

		// Must run before the adapter is built so that datas is not null.
		initData();
		myCollectionAdapter = new MyCollectionAdapter(this, datas);
		autoListView.setAdapter(myCollectionAdapter);
		autoListView.setOnLoadListener(this);
		autoListView.setResultSize(0);
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pulling down restarts at page 1, so resultMyfavor replaces the list instead of
				// appending to it.
				PAGE = 1;
				getDataFromNet();
			}
		});
		
		
		leftLayout.setOnClickListener(this);
		rightTextView.setOnClickListener(this);
		deleTextView.setOnClickListener(this);
	}
	

	@Override
	void updateUi(Message msg) {
			// 10056 and 10058 carry the list and delete results, 10057 and 10059 mean those
			// requests failed, and REFRESH is the scheduled first-page load.
			if (msg.what == 10056) {
			MyfavorBean myfavorBean = (MyfavorBean) msg.obj;
			resultMyfavor(myfavorBean);
		}else if (msg.what == 10057) {
			resultMyfavor(null);
		}else if (msg.what == 10058) {
			BaseBean baseBean = (BaseBean) msg.obj;
			resultDeletefavor(baseBean);
		} else if (msg.what == 10059) {
			resultDeletefavor(null);
		} else if(msg.what == REFRESH){
			PAGE = 1;
			pullToRefreshView.setRefreshing(true);
			getDataFromNet();
	}
	}

	/**
	 * 解析删除收藏
	 * @param baseBean
	 */
	private void resultDeletefavor(BaseBean baseBean){
		dismissLoading();
		if (baseBean==null) {
			toastMessage("删除失败");
		}else{
			/**
			 * 设置吐司
			 */
			toastMessage(TtException.buildErrorMsg(baseBean.getError(), baseBean.getErrmsg(), "删除成功"));
			// On success it leaves edit mode and drops the deleted rows locally instead of
			// fetching again; each id removes only the first row with that id, so ids [3,7] remove
			// two rows.
			if(baseBean.getError()==TtException.OK){
			isEdit = false;
			rightTextView.setText(getResources().getString(R.string.sac_mycollection_right));
			deleTextView.startAnimation(outAnimation);
			for (Integer id : idsList) {
				for (int i = 0 ;i < datas.size();i++) {
					if(datas.get(i).getId()==id){
						datas.remove(i);
						break;
					}
				}
			}
			
			myCollectionAdapter.setEdit(isEdit);
			}else if(baseBean.getError()==TtException.TOKEN){
				LoginInfoUtil.toLogin(this, null);
				}
			}
	}

	/**
	 * 解析数据
	 * @param myfavorBean
	 */
	private void resultMyfavor(MyfavorBean myfavorBean) {
		pullToRefreshView.setRefreshing(false);
		isRefreshing = false;
		// A failed later page undoes the PAGE++ from onLoad, so with PAGE 3 failing it goes back
		// to 2 and the next load asks for 3 again.
		if (myfavorBean==null) {
			toastMessage("加载失败");
			if(PAGE!=1){
				PAGE--;
				autoListView.onLoadComplete();
			}
		}else {
			// An empty first page means there are no favorites, so the list is cleared and the
			// empty image shown; an empty later page only means the end was reached.
			if(myfavorBean.getData()==null||myfavorBean.getData().size()==0){
				if(PAGE==1){
					datas.clear();
					myCollectionAdapter.notifyDataSetChanged();
					nocollectImageView.setVisibility(View.VISIBLE);
				}else{
					toastMessage("没有更多类容了");	
				}
				autoListView.setResultSize(0);
				autoListView.onLoadComplete();
			}else{
				nocollectImageView.setVisibility(View.GONE);
				autoListView.setResultSize(myfavorBean.getData().size());
				// Only later pages need onLoadComplete; a page 1 load ends when the pull refresh
				// stops at the top of this method.
				if(PAGE!=1){
				autoListView.onLoadComplete();
				}
				if(PAGE==1){
				datas.clear();
				}
				datas.addAll(myfavorBean.getData());
				myCollectionAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 初始化数据，若内存没有，就从网络获取
	 */
	private void initData() {
		if(datas==null){
			datas = new ArrayList<MyfavorData>();
		}
		// The fetch is posted with a 500 ms delay and handled in updateUi, which also turns on the
		// refresh spinner.
		if(datas.size()==0){
			handler.sendEmptyMessageDelayed(REFRESH, 500);
		}
	}
	/**
	 * 联网请求收藏列表
	 */
	private void getDataFromNet() {
		// isRefreshing is set only for page 1 and cleared in resultMyfavor, which keeps onLoad
		// from raising PAGE in the middle of a full refresh.
		if (PAGE==1) {
			isRefreshing = true;
		}
		// Pages hold 20 items, and the three null arguments are passed on as they are.
		TouTiaoApplication.getTtApi().myfavor(
				TouTiaoApplication.getUser_2().getUserid(),
				TouTiaoApplication.getUser_2().getToken(),
				PAGE,
				20, null, null, null,
				handler);
	}
	
	@Override
	public void onClick(View v) {
		if(v==leftLayout){
			finish();
		}else if(v==rightTextView){
			edit();
		} else if (v==deleTextView) {
			deletefavor();
		}
		
	}

	/**
	 * 编辑收藏点击事件
	 */
	private void edit() {
		if(isEdit){
			isEdit = false;
			rightTextView.setText(getResources().getString(R.string.sac_mycollection_right));		
			deleTextView.startAnimation(outAnimation);
			// Cancelling edit mode clears every check mark, so the next edit starts with nothing
			// selected.
			for (MyfavorData myfavorData : datas) {
				myfavorData.setCheck(false);
			}
		}else{
			isEdit = true;
			rightTextView.setText(getResources().getString(R.string.sac_cancle));
			deleTextView.startAnimation(inAnimation);
		}
		
		myCollectionAdapter.setEdit(isEdit);		
	}

	@Override
	public void onLoad() {
		// Load-more is ignored while page 1 is loading, so PAGE is not moved under that request.
		if(!isRefreshing){
			PAGE++;
			getDataFromNet();
		}		
	}

	
	private void deletefavor() {
		// Builds a comma-separated id list: checked ids 3 and 7 give "3,7,", and the last comma is
		// cut below to give "3,7"; if it stays empty, nothing was checked.
		String id = "";
		idsList.clear();
		for (MyfavorData myfavorData : datas) {
			if (myfavorData.isCheck()) {
				id = id + myfavorData.getId() + ",";
				idsList.add(myfavorData.getId());
			}
		}
		if (TextUtils.isEmpty(id)) {
			toastMessage("未选择条目");
		}else {
			id = id.substring(0, id.length()-1);
			showLoading("正在删除");
			TouTiaoApplication.getTtApi().deletefavor(
					TouTiaoApplication.getUser_2().getUserid(),
					TouTiaoApplication.getUser_2().getToken(),
					id,
					handler);
		}
	}
}
