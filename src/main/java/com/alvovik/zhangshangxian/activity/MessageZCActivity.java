/*
 * Shows one of two paged lists of items the current user has received, either comments or the
 * other kind, chosen by the "type" extra on the starting intent, and lets the user reply to a
 * comment from a bottom dialog with an emoji picker. Network calls go through
 * TouTiaoApplication.getTtApi() with this activity's handler, and their results come back as
 * messages that updateUi dispatches: 10088/10089 for comment pages, 10090/10091 for the other
 * list, and 10062/10063 for a posted reply. Paging state lives in PAGE and isRefreshing, shared by
 * pull-to-refresh, load-more and the recheck methods. A reply flows in a fixed order:
 * COMMENT_COMMENT opens the dialog, sendComment dismisses it, the dismiss listener stores the
 * trimmed text, and POST_COMMENT then calls comment().
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.MessageZCAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.EmotionBean;
import com.alvovik.zhangshangxian.bean.EmotionPageBean;
import com.alvovik.zhangshangxian.bean.ReceivedCommentBean;
import com.alvovik.zhangshangxian.bean.ReceivedCommentData;
import com.alvovik.zhangshangxian.bean.ReceivedZanBean;
import com.alvovik.zhangshangxian.bean.ReceivedzanData;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;
import com.alnoto.view.ResizeLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MessageZCActivity extends BaseActivity implements View.OnClickListener,AutoListView.OnLoadListener{
	private MessageZCAdapter mzcAdapte=null;
	private String typeTag="";
	/**
	 * 0 selects the comment list and 1 the other list; the same value is handed to
	 * MessageZCAdapter so the rows render to match.
	 */
	private int type=0;
	private List<ReceivedzanData> 	receivedZans=null;
	private List<ReceivedCommentData> receivedComments=null;
	private TextView tv_nocontent;
	/**
	 * Starts true so onLoad ignores load-more requests until the first response arrives; getData
	 * sets it again for page 1 and both recheck methods clear it.
	 */
	private boolean isRefreshing=true;
	private String noContent_tip=null;
	//评论
	private String commentTagName=null;
	//评论
	private final int COMMENT_COMMENT=106;
	/**
	 * Index into receivedComments of the row being replied to; comment() reads newsid, catid and
	 * id from this row when posting.
	 */
	private int comment_comment_position=0;
	private PullToRefreshView pullToRefreshView;
	private AutoListView autoListView;
	private Dialog comentDialog=null;
	//edittext点击出现键盘
	private final int SHOW_KEYBOARD=100;
	private InputMethodManager imm;
	//提交评论
	protected final int POST_COMMENT=101;
	private EditText editText;
	/**
	 * Text to post: sendComment sets it from the edit box, then the dismiss listener overwrites it
	 * with the trimmed text before comment() runs.
	 */
	private String content;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagezc);
		// Any value other than "comment", null included, falls into the second list mode in
		// initViews.
		typeTag=getIntent().getStringExtra("type");
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	void initViews() {
		initTitle(0);
		tv_nocontent = (TextView) findViewById(R.id.ac_messagezc_noresult);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.fm_messagezc_content_framelayout);
		autoListView=(AutoListView)findViewById(R.id.fm_messagezc_content_atlistview);
		leftLayout.setOnClickListener(this);
		if("comment".equals(typeTag)){
			titleTextView.setText(getResources().getString(R.string.sac_rec_comment));
			type=0;
			receivedComments=new ArrayList<ReceivedCommentData>();
			noContent_tip=getResources().getString(R.string.nocontent_tip2);
		}else{
			titleTextView.setText(getResources().getString(R.string.sac_rec_zan));
			type=1;
			receivedZans= new ArrayList<ReceivedzanData>();
			noContent_tip=getResources().getString(R.string.nocontent_tip3);
		}
		tv_nocontent.setText(noContent_tip);
		// The adapter gets the handler so rows can post COMMENT_COMMENT messages back into
		// updateUi.
		mzcAdapte=new MessageZCAdapter(MessageZCActivity.this,type,handler);
		autoListView.setAdapter(mzcAdapte);
		autoListView.setOnLoadListener(this);
		autoListView.setResultSize(0);
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
            	// Pull-to-refresh always restarts from the first page, which makes the recheck
            	// methods replace the list rather than append.
            	PAGE=1;
            	getData();
            }
        });
		initData(type);
	}

	/**
	 * 初始化数据
	 * @param type
	 */
	private void initData(int type) {
		// Only an empty list schedules a load, through message 101009 after 500 ms; on the
		// onCreate path both lists were just created, so the first page is always requested.
		if(type == 0 && receivedComments.size() == 0){
			handler.sendEmptyMessageDelayed(101009, 500);
		}else if(type ==1 && receivedZans.size() == 0){
			handler.sendEmptyMessageDelayed(101009, 500);
		}
	}

	@Override
	void updateUi(Message msg) {
		if(msg.what==SHOW_KEYBOARD){
			//显示键盘
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}else if(msg.what==10088){
			ReceivedCommentBean comments =(ReceivedCommentBean)msg.obj;
			recheckComments(comments);
		}else if(msg.what==10089){
			recheckComments(null);
		}else if(msg.what==10090){
			ReceivedZanBean zans =(ReceivedZanBean)msg.obj;
			recheckZans(zans);
		}else if(msg.what==10091){
			recheckZans(null);
		}else if(msg.what==101009){
			// Resets to page 1 and shows the refresh spinner before fetching, so the result is
			// treated as a full reload.
			PAGE=1;
			pullToRefreshView.setRefreshing(true);
			getData();
		}else if(msg.what==COMMENT_COMMENT){
			comment_comment_position=msg.arg1;
			commentTagName=receivedComments.get(comment_comment_position).getNickname();
			showCommentDialog();
		}else if(msg.what==10062){
			BaseBean bean=(BaseBean)msg.obj;
			resultPostComment(bean);
		}else if(msg.what==10063){
			resultPostComment(null);
		}else if(msg.what==POST_COMMENT){
			comment();
		}else if(msg.what == FACE_CODE_INSERT){
			String subContent = (String)msg.obj;
			String content = editText.getText().toString();
			int position = editText.getSelectionStart();
			TextUtil.instance(position,content);
			TextUtil.insertFace(position,subContent);
			TextUtil.editTextSpan(this, editText, TextUtil.getContent(),false,position);
		}else if(msg.what==FACE_CODE_DELETE){
			// Same sequence as insertion, but TextUtil.deleteFace removes at the cursor instead of
			// inserting.
			String content = editText.getText().toString();
			int position = editText.getSelectionStart();
			TextUtil.instance(position,content);
			TextUtil.deleteFace(position);
			TextUtil.editTextSpan(this, editText, TextUtil.getContent(),false,position);
		}
	}
	
	//评论
	protected void comment() {
		// When logged out, nothing is posted and content is kept; the user is sent to the login
		// flow.
		if(!LoginInfoUtil.isLogin()){
			toastMessage("请登录");
			LoginInfoUtil.login(this);
		}else{
			showLoading("正在提交评论");
			// Sends user id, token, the stored text, and the selected row's newsid, catid and id;
			// the three ids go through Integer.valueOf, so a non-numeric value throws
			// NumberFormatException here.
			TouTiaoApplication.getTtApi().post_comment(TouTiaoApplication.getUser_2().getUserid()
					,TouTiaoApplication.getUser_2().getToken(),
					content, Integer.valueOf(receivedComments.get(comment_comment_position).getNewsid()),
					Integer.valueOf(receivedComments.get(comment_comment_position).getCatid()),
					Integer.valueOf(receivedComments.get(comment_comment_position).getId()),handler);
			// Cleared right after the request so the next dialog falls back to the plain "输入评论"
			// hint.
			commentTagName=null;
		}
	}
	//评论结果
	private void resultPostComment(BaseBean bean) {
		// Pairs with showLoading in comment(); runs on both the success code 10062 and the failure
		// code 10063.
		dismissLoading();
		if(bean==null){
			toastMessage("评论失败");
		}else{
			// buildErrorMsg receives "评论成功" as the text to show when the error code means success.
			toastMessage(TtException.buildErrorMsg(bean.getError(),bean.getErrmsg(),"评论成功"));
			// On success the draft is cleared and the first page is reloaded after 500 ms so the
			// new reply shows up.
			if(bean.getError()==TtException.OK){
				content=null;
				editText.setText("");
				handler.sendEmptyMessageDelayed(101009,500);
			}
			// A token error sends the user back through login, tagged with "CommentActivity".
			if(bean.getError()==TtException.TOKEN){
				LoginInfoUtil.toLogin(this,"CommentActivity");
			}
		}
	}
	@Override
	public void onClick(View v) {
		if(v==leftLayout){
			finish();
		}else if(v==sendTextView){
			//发评论
		   sendComment();
		}
	}
	private void sendComment() {
		 content=editText.getText().toString();
		 // The emptiness check uses the untrimmed text, so whitespace-only input passes here and
		 // is trimmed to empty only in the dismiss listener.
		 if(TextUtils.isEmpty(content)){
		     toastMessage("评论内容不能为空");
		 }else{
			 // Hides the emoji panel and restores the keyboard flag, so the dialog reopens in
			 // keyboard mode.
			 if(faceLayoutIsShow){
				 faceLayoutIsShow=false;
				 faceLayout.setVisibility(View.GONE);
				 keyboardLayoutIsShow=true;
			 }
			 // Dismissing first lets the dismiss listener store the trimmed text in content;
			 // POST_COMMENT arrives 200 ms later and posts it.
			 comentDialog.dismiss();
			 handler.sendEmptyMessageDelayed(POST_COMMENT, 200);
		 }
	}
	@Override
	public void onLoad() {
		// Ignored while a first-page load is in flight, so a refresh and a load-more never run
		// together.
		if(!isRefreshing){
			PAGE++;
			getData();
		}
	}
	private void getData() {
		// Only a first-page request marks a refresh; later pages leave isRefreshing false.
		if(PAGE == 1){
			isRefreshing = true;
		}
		if("comment".equals(typeTag)){
			// Requests 20 items per page; the response arrives as message 10088 or 10089 in
			// updateUi.
			TouTiaoApplication.getTtApi().receiverdCommentList(PAGE, 20, TouTiaoApplication.getUser_2().getToken()
					,TouTiaoApplication.getUser_2().getUserid(),handler);
		}else{
			TouTiaoApplication.getTtApi().receiverdZanList(PAGE, 20, TouTiaoApplication.getUser_2().getToken()
					,TouTiaoApplication.getUser_2().getUserid(),handler);
		}
	}
	//初始化comments list集合
	private void recheckComments(ReceivedCommentBean comment) {
		// Example: if loading page 3 fails, PAGE goes back to 2, so the next scroll to the bottom
		// asks for page 3 again; a failed page 1 only shows the empty tip.
		pullToRefreshView.setRefreshing(false);
		isRefreshing=false;
		if(comment==null){
			if(PAGE == 1){
				tv_nocontent.setVisibility(View.VISIBLE);
			}else{
				PAGE--;
				autoListView.onLoadComplete();
			}
			toastMessage("加载失败");
		}else if(comment.getData()!=null&&comment.getData().size()!=0){
			// The batch size is reported to AutoListView before rows are appended.
			autoListView.setResultSize(comment.getData().size());
			if(PAGE != 1){
				autoListView.onLoadComplete();
			}
			// Page 1 replaces the list; later pages append to what is already held.
			if(PAGE == 1){
			    receivedComments.clear();
			} 
			tv_nocontent.setVisibility(View.GONE);
			receivedComments.addAll(comment.getData());
			mzcAdapte.updateComments(receivedComments);
		}else{
			// An empty first page clears the list and shows the empty tip; an empty later page
			// only shows "没有更多内容了" and leaves PAGE advanced.
			if(PAGE == 1){
				receivedComments.clear();
				mzcAdapte.updateComments(comment.getData());
				tv_nocontent.setVisibility(View.VISIBLE);
			}else{
				toastMessage("没有更多内容了");
			}
			autoListView.setResultSize(0);
			autoListView.onLoadComplete();
		}
	}	
	//初始化zans list集合
	private void recheckZans(ReceivedZanBean zan) {
		// Same rules as recheckComments, applied to receivedZans and updateZans.
		pullToRefreshView.setRefreshing(false);
		isRefreshing=false;
		if(zan==null){
			toastMessage("加载失败");
			if(PAGE == 1){
				tv_nocontent.setVisibility(View.VISIBLE);
			}else{
				PAGE--;
				autoListView.onLoadComplete();
			}
		}else if(zan.getData()!=null&&zan.getData().size()!=0){
			autoListView.setResultSize(zan.getData().size());
			if(PAGE != 1){
				autoListView.onLoadComplete();
			}
			if(PAGE == 1){
			    receivedZans.clear();
			}
			tv_nocontent.setVisibility(View.GONE);
			receivedZans.addAll(zan.getData());
			mzcAdapte.updateZans(receivedZans);
		}else{
			if(PAGE == 1){
				receivedZans.clear();
				mzcAdapte.updateZans(receivedZans);
				tv_nocontent.setVisibility(View.VISIBLE);
			}else{
				toastMessage("没有更多内容了");
			}
			autoListView.setResultSize(0);
			autoListView.onLoadComplete();
		}
	}
	/**
	 * Emoji panel inside the reply dialog; it is created once in showCommentDialog.
	 */
	private LinearLayout faceLayout;
	private TextView sendTextView;
	//评论 是否显示表情
	private boolean faceLayoutIsShow = false;
	//评论 是否显示键盘
	private boolean keyboardLayoutIsShow=true;
	private ViewPager gridViewLayout;
	private LinearLayout pointLayout;
	/**
	 * Index of the highlighted indicator dot, updated on every page change.
	 */
	private int oldPoint = 0;
	private int newPoint = 0;
	//表情编码
	private final int FACE_CODE_INSERT=4111;
	private final int FACE_CODE_DELETE=4127;
	//弹出dialog   评论
	private void showCommentDialog() {
		// The dialog and its views are built once and then reused; later calls only refresh the
		// hint, so initViewPage and initPoint run one time and the dots are not added twice.
		if(comentDialog==null){
			comentDialog=new Dialog(this, R.style.bottom_style);
			comentDialog.setContentView(R.layout.dialog_comment);
			WindowManager.LayoutParams wl=comentDialog.getWindow().getAttributes();
			// Makes the bottom dialog span the full screen width.
			wl.width=ScreenUtil.getScreenWidth(this);
			comentDialog.getWindow().setAttributes(wl);
			ResizeLayout layout=(ResizeLayout)comentDialog.findViewById(R.id.dl_comment_layout);
			ImageView faceIcon=(ImageView)comentDialog.findViewById(R.id.dl_comment_face);
			faceLayout=(LinearLayout)comentDialog.findViewById(R.id.dl_comment_faces);
			gridViewLayout=(ViewPager)comentDialog.findViewById(R.id.dl_comment_gvparent);
		    pointLayout=(LinearLayout)comentDialog.findViewById(R.id.dl_comment_pointparent);
			initViewPage();
			faceIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//显示或隐藏表情
					if(faceLayoutIsShow){
						faceLayoutIsShow=false;
						keyboardLayoutIsShow=true;
						 //取消表情输入布局
						faceLayout.setVisibility(View.GONE);
					}else{
						faceLayoutIsShow=true;
						keyboardLayoutIsShow=false;
						faceLayout.setVisibility(View.VISIBLE);
					}
				    // After switching panels, toggles the keyboard so it hides when emojis show
				    // and returns when they hide.
				    KeyBoard(editText);
				}
			});
			layout.setOnResizeListener(new ResizeLayout.InputListener() {
				
				@Override
				public void OnInputListener(boolean isHideInput) {
						// When the resize layout reports that the input went away, the dialog
						// closes, which also runs the dismiss listener.
						if(isHideInput){
							comentDialog.dismiss();
						}
				}
			});
			editText=(EditText)comentDialog.findViewById(R.id.dl_comment_edit);
			sendTextView=(TextView)comentDialog.findViewById(R.id.dl_comment_send);
			// A reply to a named row shows "回复" plus that nickname; otherwise the generic hint is
			// used.
			if(commentTagName!=null){
			  editText.setHint("回复"+commentTagName);
			}else{
			  editText.setHint("输入评论");
			}
			sendTextView.setOnClickListener(this);
			comentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
					//强制弹出输入法
					handler.sendEmptyMessageDelayed(SHOW_KEYBOARD, 100);
				}
			});
			comentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					// This is the text comment() posts, so leading and trailing spaces are never
					// sent.
					content=editText.getText().toString().trim();
					if (imm.isActive()) {
						// Posting SHOW_KEYBOARD toggles the soft input again, which here serves to
						// close it after the dialog goes away.
						handler.sendEmptyMessageDelayed(SHOW_KEYBOARD, 100);
					}
                    commentTagName=null;  
				}
			});
			comentDialog.getWindow().setGravity(Gravity.BOTTOM);
			comentDialog.getWindow().setWindowAnimations(R.style.bottom_anim_style);
		}else{
			if(commentTagName!=null){
			   editText.setHint("回复"+commentTagName);
			}else{
			   editText.setHint("输入评论");
			}
		}
		comentDialog.show();
	}
	private List<EmotionPageBean> emotions=null;
	private int pageItemSize=20;
	//弹出输入法
	private void KeyBoard(EditText edittext) {  
	    InputMethodManager inputManager =(InputMethodManager)edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
	    inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	private void initViewPage() {
		if(emotions==null){
		  emotions=new ArrayList<EmotionPageBean>();
		}
		 // Emoji pages come from the application; each page's data fills one grid.
		 emotions=TouTiaoApplication.getFaceLists();
		List<GridView> list = new ArrayList<GridView>();
		// One seven-column GridView per emoji page, each fed by its own FaceGridAdapter and shown
		// as one ViewPager page.
		for (int i = 0; i <emotions.size(); i++) {
			 // 初始化表情按钮
				GridView gvFace = new GridView(this);
				gvFace.setNumColumns(7);
			   FaceGridAdapter fgad = new FaceGridAdapter(emotions.get(i).getData(), this);
				gvFace.setAdapter(fgad);
				// 设置每页布局属性 列数和item间横向间距
				gvFace.setNumColumns(7);
				gvFace.setHorizontalSpacing(10);
				gvFace.setVerticalSpacing(20);
				gvFace.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
				list.add(gvFace);
		}
		FacePagerAdapter myadapter = new FacePagerAdapter(list);
		gridViewLayout.setAdapter(myadapter);
		
		//初始化指示图标
		 initPoint(pointLayout, emotions.size(), this, gridViewLayout);
	}
	
	// 显示出底部points并对gridviewpage设置监听
		private void initPoint(final LinearLayout pointLayout, int pointSize,Context context, ViewPager vp) {
			if (pointLayout != null) {
				// 设置指示图标
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
				params.leftMargin = 5;
				params.rightMargin = 5;
				for (int i = 0; i < pointSize; i++) {
					ImageView imageView = new ImageView(context);
					imageView.setLayoutParams(params);
					imageView.setBackgroundResource(R.drawable.srollview_normal);
					pointLayout.addView(imageView);
				}
				// Reads child 0, so at least one emoji page is needed for this line to find a dot
				// to highlight.
				pointLayout.getChildAt(0).setBackgroundResource(R.drawable.srollview_pressed);
				vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int i) {
						// Un-highlights the previous dot and highlights the selected one, then
						// remembers it for the next change.
						newPoint = i;
						pointLayout.getChildAt(oldPoint).setBackgroundResource(R.drawable.srollview_normal);
						pointLayout.getChildAt(newPoint).setBackgroundResource(R.drawable.srollview_pressed);
						oldPoint = newPoint;
					}

					@Override
					public void onPageScrolled(int position, float positionOffset,
							int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});
			}
		}

		// viewpage适配器
		private class FacePagerAdapter extends PagerAdapter {
			private List<GridView> views;

			public FacePagerAdapter(List<GridView> list) {
				this.views = list;
			}

			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public Object instantiateItem(View container, int position) {
				// A view can have only one parent, so a page still attached elsewhere is detached
				// before being added again.
				if (views.get(position).getParent() != null) {
					((ViewPager) views.get(position).getParent()).removeView(views.get(position));
				}
				((ViewPager) container).addView(views.get(position), 0);
				return views.get(position);
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(views.get(position));
			}
		}

		// 表情每页的适配器
		private class FaceGridAdapter extends BaseAdapter {
			private List<EmotionBean> items;
			private Context context;

			public FaceGridAdapter(List<EmotionBean> list, Context context) {
				this.items = list;
				this.context = context;
			}
			
			@Override
			public int getCount() {
				return items.size();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				if (convertView == null) {
					holder = new ViewHolder();
					// Inflated without a parent, so the cell layout is not attached here.
					convertView = LayoutInflater.from(context).inflate(R.layout.adapter_face_grid_item, null);
					holder.imageView = (ImageView) convertView.findViewById(R.id.ad_face_icon);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				final String name=items.get(position).getImageName();
				holder.imageView.setImageResource(drawableId(name));
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The cell at index 20, the 21st in a page, is the delete key; every other
						// cell inserts its face, e.g. "smile.png" becomes "[smile]".
						if(position==20){
							//删除按钮点击事件
							handler.sendEmptyMessage(FACE_CODE_DELETE);
						}else{
							//在编辑框插入 “[ ]"中括号 中间包含表情名称
							Message msg = Message.obtain();
							msg.obj = "["+name.replace(".png", "")+"]";// 对正则表情[name]的拼接并设置message对象
							msg.what = FACE_CODE_INSERT;
							handler.sendMessage(msg);
						}
					}
				});
				return convertView;
			}

			private class ViewHolder {
				ImageView imageView;
			}
		}
		// 通过反射获得drawable id
		private int drawableId(String drawableName){
			// Looks up the R.drawable field named after the image without ".png"; if no such field
			// exists, the exception is caught and 0 is returned.
			Class<?> sss=R.drawable.class;
			Field field;
			int resurceId=0;
			try {
				field = sss.getDeclaredField(drawableName.replace(".png", ""));
				// The fields are static, so the argument passed to getInt is ignored and the
				// field's int value is returned.
				resurceId=field.getInt(field.getName());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return resurceId;
		}

}
