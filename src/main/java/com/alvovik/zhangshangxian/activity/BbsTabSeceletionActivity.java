/*
 * Lets the user manage their chosen forum sections in a draggable grid, and add more sections from
 * a list grouped by parent section. initData loads both lists from the cache and puts a fixed "推荐"
 * entry at index 0 of the chosen list. In edit mode, clicking a chosen item sends it back to its
 * parent group. Clicking an item in a group's grid appends it to the chosen grid, and MoveAnim
 * flies a snapshot of it there. Every exit goes through finishWithIntent, which drops the fixed
 * entry, writes both lists back to the cache, posts the chosen ids to the server if the user is
 * logged in, and finishes with result code 100.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.BbsCatDragAdapter;
import com.alvovik.zhangshangxian.adapter.BbsCatMoreAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BBSSectionBean;
import com.alvovik.zhangshangxian.bean.BBSSectionParentBean;
import com.alvovik.zhangshangxian.cache.CacheModelUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ParseMD5;
import com.alvovik.zhangshangxian.widget.CatDragGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条关注话题栏目activity
 */
public class BbsTabSeceletionActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	/**
	 * Grid of chosen sections; position 0 is the fixed "推荐" entry that cannot be removed.
	 */
	private CatDragGrid mycatgrid;
	private ImageView image_close;
	private TextView tv_edit;
	private RecyclerView morecatlist;
	/**
	 * Toggled by tv_edit. When true, clicking a chosen item removes it; when false, the click
	 * closes the screen and returns the clicked position.
	 */
	private boolean isEdit;
	private BbsCatDragAdapter bbsCatmyAdapter;
	private TextView tv_my_cat_tip;
	private static final String TAG="BbsTabSeceletionActivit";
	/**
	 * Set true at the start of the fly-over animation and false at its end; item clicks are
	 * ignored while it is set.
	 */
	private boolean isMove;
	private MoreCatAdapter moreCatAdapter;
	private BBSSectionBean bbsSectionBean;
	/**
	 * Same value as the literal 100 passed to setResult in finishWithIntent.
	 */
	public static final int RESULT_OK=100;
	/**
	 * Both lists are replaced by the cached lists in initData, so adapters must be built after
	 * that call.
	 */
	private List<BBSSectionParentBean> data=new ArrayList<>();
	private List<BBSSectionBean> mydata=new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbstabseceletion);
		initViews();
	}
	
	@Override
	void initViews() {
	
		mycatgrid = (CatDragGrid)findViewById(R.id.cdg_my_cat);
		mycatgrid.setMyItemLongClickListenerpostion(0);
		morecatlist=(RecyclerView)findViewById(R.id.list_more_cat);
		image_close =(ImageView)findViewById(R.id.btn_cat_close);
		image_close.setOnClickListener(this);
		tv_edit=(TextView)findViewById(R.id.tv_edit);
		tv_edit.setOnClickListener(this);
		tv_my_cat_tip = (TextView)findViewById(R.id.tv_my_cat_tip);
		LinearLayoutManager lm=new LinearLayoutManager(this);
		morecatlist.setLayoutManager(lm);
		morecatlist.setHasFixedSize(true);
		// initData replaces the mydata and data references, so it must run before the adapters
		// below are created; otherwise they would hold the empty initial lists.
		initData();
		bbsCatmyAdapter=new BbsCatDragAdapter(this, mydata);
		mycatgrid.setAdapter(bbsCatmyAdapter);
		mycatgrid.setOnItemClickListener(this);
		bbsCatmyAdapter.setNoeditenum(1);
		moreCatAdapter=new MoreCatAdapter(R.layout.item_more_cat, data, this, bbsCatmyAdapter,mycatgrid);
		morecatlist.setAdapter(moreCatAdapter);

	}
    private  void  initData(){
		// Read under the MD5 of this key; finishWithIntent writes the chosen list back under the
		// same key.
		mydata= (List<BBSSectionBean>) CacheModelUtil.getInstance(this).getCacheObject(ParseMD5.parseStrToMd5U32("getnewsectionlist.phptab"));

		// The "推荐" entry lives only in memory. finishWithIntent removes index 0 before saving, so
		// it must stay first.
		bbsSectionBean=new BBSSectionBean();
		bbsSectionBean.setCatname("推荐");
		mydata.add(0,bbsSectionBean);

		data=(List<BBSSectionParentBean>)CacheModelUtil.getInstance(BbsTabSeceletionActivity.this).getCacheObject(ParseMD5.parseStrToMd5U32("getnewsectionlist.phpmorebbatab"));



	}

	@Override
	public void onClick(View v) {
		if (v ==tv_edit) {
			if (isEdit) {
				
				setEditDisable();
			} else {
				setEditable();
			}
			
		}else if (v==image_close){
			// Closing passes no intent, but it still saves and uploads the lists.
			finishWithIntent(null);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent.getId()==R.id.cdg_my_cat) {
			if (isEdit) {
				// Ignores clicks while a move animation is running, so the lists are not changed
				// mid-flight.
				if (isMove || isAnimation)
					return;
				switch (position) {
				default:
					// position为 0 的不可以进行任何操作
					if (position ==0 ) {
						break;
					}
	
					// getView always returns a new ImageView, so this branch always runs.
					final ImageView moveImageView = getView(view);
					if (moveImageView != null) {
						TextView newTextView = (TextView) view.findViewById(R.id.tv_cat_drag);

						final int[] startLocation = new int[2];
						newTextView.getLocationInWindow(startLocation);
						// Read before removal so that it is the clicked section and not its
						// neighbour.
						final BBSSectionBean channel = ((BbsCatDragAdapter) parent.getAdapter()).getItem(position);// 获取点击的频道内容
						bbsCatmyAdapter.setRemove(position);
						bbsCatmyAdapter.remove();
						// Also removed from mydata by object equality, so the list saved on exit
						// no longer holds it.
						mydata.remove(channel);
						List<BBSSectionParentBean> moredata=moreCatAdapter.getData();
						// Returns the section to every group whose fatherid matches. If no group
						// matches, it is dropped from both lists; if two match, it is added to
						// both.
						for (BBSSectionParentBean parent1:moredata) {
							if (parent1.getFatherid().equals(channel.getFatherid())){
								parent1.getData().add( channel);
								moreCatAdapter.notifyDataSetChanged();

							}
						}

					}
				
					break;
				}
			}else {
				// Not editing: the position is returned as catPosition, and it counts the fixed
				// entry, so 0 means "推荐" and 1 is the first saved section.
				Intent intent=new Intent();
				intent.putExtra("catPosition", position);
				finishWithIntent(intent);
			}
		}
	}
	
	public void finishWithIntent(Intent intent){
		//在关闭这个界面时，进行数据缓存到本地
		mydata.remove(0);
		CacheModelUtil.getInstance(this).putCacheObject(ParseMD5.parseStrToMd5U32("getnewsectionlist.phptab"),
				mydata,false,true,-1L);
		CacheModelUtil.getInstance(this).putCacheObject(ParseMD5.parseStrToMd5U32("getnewsectionlist.phpmorebbatab"),
				moreCatAdapter.getData(),false,true,-1L);
		//加载网络,将头条关注的栏目回传给服务器,保存
		String catListString="";
		for (BBSSectionBean catbean:mydata) {
			catListString=catListString+catbean.getCatid()+",";
		}
		// The server is told only for a logged-in user; its reply goes to handler.
		if (LoginInfoUtil.isLogin()) {
			TouTiaoApplication.getTtApi().getbbstabs(2,TouTiaoApplication.getUser_2().getUserid(),"西安",catListString,handler);
		}

		setResult(100,intent);
		finish();
	}
	
	@Override
	public boolean isEdit() {
		return isEdit;
	}

	@Override
	public void setEditable() {
		isEdit=true;
		tv_edit.setText("完成");
		tv_my_cat_tip.setText(getString(R.string.my_cat_edit_tip));
		bbsCatmyAdapter.setEdit(true);
		
	}

	private void setEditDisable() {
		isEdit=false;
		tv_edit.setText("编辑");
		tv_my_cat_tip.setText(getString(R.string.my_cat_tip));
		bbsCatmyAdapter.setEdit(false);
	}
	
	private ImageView getView(View view) {
		// Refreshes the drawing cache and takes a bitmap of the view's current look, so a detached
		// ImageView can stand in for it during the move animation.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(this);
		iv.setImageBitmap(cache);
		return iv;
	}


	/**
	 * Puts the snapshot in a full-window overlay at its window position, translates it from
	 * startLocation to endLocation over 300 ms, then removes it and reveals the hidden target
	 * item.
	 */
	private void MoveAnim(View moveView, int[]  startLocation, int[] endLocation, final int position, final
	BBSSectionBean channel, final CatDragGrid catDragGrid, final BbsCatMoreAdapter catMoreAdapter) {
	   int[] initLocation = new int[2];
		//获取传递过来的VIEW的坐标
		moveView.getLocationInWindow(initLocation);
		//得到要移动的VIEW,并放入对应的容器中
		final ViewGroup moveViewGroup = getMoveViewGroup();
		final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
		//创建移动动画
		TranslateAnimation moveAnimation = new TranslateAnimation(
				startLocation[0], endLocation[0], startLocation[1],
				endLocation[1]);
		moveAnimation.setDuration(300L);//动画时间
		//动画配置
		AnimationSet moveAnimationSet = new AnimationSet(true);
		 // The snapshot is removed in onAnimationEnd anyway, so it must not stay drawn at the end
		 // point.
		 moveAnimationSet.setFillAfter(false);//动画效果执行完毕后，View对象不保留在终止的位置
		moveAnimationSet.addAnimation(moveAnimation);
		mMoveView.startAnimation(moveAnimationSet);
		moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isMove = true;
				isAnimation = true;
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				moveViewGroup.removeView(mMoveView);//移除移动的VIEW
		// Callers from MoreCatAdapter pass a grid with setDrag(false), so the else branch runs: it
		// shows the item that was hidden before addItem.
		if (catDragGrid.isDrag()) {
			catMoreAdapter.setVisible(true);
			catMoreAdapter.notifyDataSetChanged();
			final ViewTreeObserver vto =mycatgrid.getViewTreeObserver();
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					// The listener removes itself so the reorder runs once; returning false skips
					// drawing that one frame.
					vto.removeOnPreDrawListener(this);
					catDragGrid.animateReorder(position, catMoreAdapter.getCount());
					return false;
				}

			});
		} else {
			bbsCatmyAdapter.setVisible(true);
			bbsCatmyAdapter.notifyDataSetChanged();

			final ViewTreeObserver vto = catDragGrid.getViewTreeObserver();
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					vto.removeOnPreDrawListener(this);
					catDragGrid.animateReorder(bbsCatmyAdapter.getCount(), bbsCatmyAdapter.getCount());  //传递两个Adapter.count 即差值为0  没有拖动效果
					return false;
				}
			});
		}
		// Cleared last, after the overlay view is removed, which re-enables item clicks.
		isMove = false;
		isAnimation = false;
			}
		});
	}
	/**
	 * 创建移动的VIEW，对应的ViewGroup布局变化，以及获取移动的VIEW的方法
	 */
	private ViewGroup getMoveViewGroup() {
		//获取整个的布局
		ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
		//在ViewGroup中new一个LinearLayout
		LinearLayout moveLinearLayout = new LinearLayout(this);
		// Full-size layout added to the decor view, so margins set later are window coordinates.
		moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		moveViewGroup.addView(moveLinearLayout);
		return moveLinearLayout;
	}

	//得到要移动的VIEW
	private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
    int x=initLocation[0];
		int y=initLocation[1];
          viewGroup.addView(view);
			LinearLayout.LayoutParams mLayoutParams=new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          // Margins place the snapshot at its original window position inside the overlay.
          mLayoutParams.leftMargin=x;
		mLayoutParams.topMargin=y;
			view.setLayoutParams(mLayoutParams);
				return view;
	}

	/**
	 * 更多数据适配器
	 */
	public class MoreCatAdapter extends BaseQuickAdapter<BBSSectionParentBean, BaseViewHolder> {


		private Context context;
		private CatDragGrid catmoregridview;
		private CatDragGrid cdg_my_cat;
		private  BbsCatDragAdapter bbsCatmyAdapter;
		private  BbsCatMoreAdapter bbsCatMoreAdapter;
		private List<BBSSectionParentBean> data;

		public MoreCatAdapter(int layoutResId, List<BBSSectionParentBean> data,Context context,BbsCatDragAdapter bbsCatmyAdapter,CatDragGrid cdg_my_cat) {
			super(layoutResId, data);

			this.context=context;
			this.bbsCatmyAdapter=bbsCatmyAdapter;
			this.cdg_my_cat=cdg_my_cat;
			this.data=data;
		}

		/**
		 * Implement this method and use the helper to adapt the view to the given item.
		 *
		 * @param helper A fully initialized helper.
		 * @param item The item that needs to be displayed.
		 */
		@Override
		protected void convert(BaseViewHolder helper, final BBSSectionParentBean item) {
              helper.setText(R.id.tv_more_cat,item.getSectiontitle());
		// The group's own list. Removing from it at the click mutates the data that
		// finishWithIntent caches.
		final	List<BBSSectionBean> data=item.getData();
         bbsCatMoreAdapter=new BbsCatMoreAdapter(this.context, data,0);
           catmoregridview=(CatDragGrid)helper.getView(R.id.cdg_more_cat);
		catmoregridview.setDrag(false);
		//加载数据
		catmoregridview.setAdapter(bbsCatMoreAdapter);
		catmoregridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									final int position, long id) {

				if (isMove || isAnimation)
					return;
				final ImageView moveImageView = BbsTabSeceletionActivity.this.getView(view);
				if (moveImageView != null) {
					TextView newTextView =(TextView) view.findViewById(R.id.tv_cat_drag);
					final int[] startLocation = new int[2];
					newTextView.getLocationInWindow(startLocation);
					final BBSSectionBean channel = ((BbsCatMoreAdapter) parent.getAdapter()).getItem(position);// 获取点击的频道内容
					// Hides the last chosen item before appending it, so only the flying snapshot
					// is seen until MoveAnim reveals it.
					bbsCatmyAdapter.setVisible(false);
					//添加到最后一个
					bbsCatmyAdapter.addItem(channel);
					item.getData().remove(position);
                    bbsCatMoreAdapter.setdata(item.getData());
					bbsCatMoreAdapter.notifyDataSetChanged();
                   notifyDataSetChanged();
					// The 50 ms delay lets the chosen grid lay out the new child before its
					// location is read. Any exception while locating it is swallowed and no
					// animation runs.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try {
								int[] endLocation = new int[2];
								// 获取终点的坐标
								cdg_my_cat.getChildAt
										(cdg_my_cat.getLastVisiblePosition()).getLocationInWindow(endLocation);

								MoveAnim(moveImageView, startLocation, endLocation, position, channel,
										catmoregridview, (BbsCatMoreAdapter) catmoregridview.getAdapter());
							} catch (Exception localException) {
							}
						}
					}, 50L);
				}
			}
		});
		}
	}
		
	@Override
	void updateUi(Message msg) {
		
	}
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back saves and finishes first, then the event still goes to the superclass.
			if (keyCode== KeyEvent.KEYCODE_BACK) {
				   finishWithIntent(null);
			}
			return super.onKeyDown(keyCode, event);
		}

}
