/*
 * Shows the paginated comments for one news item, identified by the "id" and "catid" intent
 * extras, and lets the user post, reply to, delete and like comments. Every network call goes
 * through TouTiaoApplication.getTtApi() with the activity's handler, and each result comes back as
 * a Message that updateUi dispatches by its what code. The result methods then edit the shared
 * datas list, which CommentAdapter wraps, and refresh the list. A bottom dialog holds the input
 * box and a paged emoji grid whose cells post insert and delete messages through the same handler.
 * Fields such as PAGE, commentId and content carry state between a user action, the delayed
 * message it posts and the result handler that follows.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.CommentAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.CommentBean;
import com.alvovik.zhangshangxian.bean.CommentData;
import com.alvovik.zhangshangxian.bean.EmotionBean;
import com.alvovik.zhangshangxian.bean.EmotionPageBean;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;
import com.alnoto.view.GestureListView;
import com.alnoto.view.ResizeLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 讨论页
 * 热点新闻讨论
 * 
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener,AutoListView.OnLoadListener,GestureListView.OnDirectionListener{

	private LinearLayout commentLayout;				// 评论
	/**
	 * 热点新闻讨论内容
	 */
	private GestureListView autoListView;			// 自动刷新加载更多的listview
	private PullToRefreshView pullToRefreshView;	// 下拉刷新的layout
	private TextView caogaoTextView;				// 草稿
	private Dialog comentDialog = null;				// 评论的时出来的Dialog
	private final int SHOW_KEYBOARD = 100;			// 评论dialog显示触发键盘
	protected final int POST_COMMENT = 101;			// 评论
	private final int REFRESH = 102;				// 刷新
	private final int DELETE_COMMENT = 103;			// 删除评论
	private final int COMMENT_COMMENT = 105;		// 回复评论
	private final int DELETE_COMMENT_OK = 104;		// 确认删除评论
	/**
	 * Stays -1 when the intent has no "id" extra; the value is passed as-is to every fetch, post
	 * and delete request.
	 */
	protected int id = -1;								// 新闻的id
	protected int catid = -1;							// 新闻的catid
	private EditText editText;						// 评论的内容
	private TextView sendTextView;					// 发送的按钮
	private List<CommentData> datas = null;			// 请求的数据
	private Dialog dialog = null;					// 确认删除弹出的Dialog
	/**
	 * Only assigned here, so the list's initial result size is 0 until the first page arrives.
	 */
	private int lastSize = 0;						// 最后一页的数据个数
	private ImageView shafa;						// 沙发
	private List<EmotionPageBean> emotions = null;	// 表情实体类
	private int pageItemSize = 20;					// 表情每一页的个数
	private boolean faceLayoutIsShow = false;		// 表情界面是否显示
	private boolean keyboardLayoutIsShow = true;	// 键盘是否显示
	private LinearLayout faceLayout;				// 表情的layout
	private ViewPager gridViewLayout;				// 表情gridview的parent
	private LinearLayout pointLayout;				// 表情page点的parent
	/**
	 * 0 means a top-level comment. The same field also holds the target of a pending delete, so
	 * posting a comment and deleting one share it.
	 */
	private int commentId = 0;						// 回复评论的id
	private String commentTagName = null;			// 回复评论的name 当然了也是昵称
	private InputMethodManager imm;					// 输入法操作
	/**
	 * oldPoint is the index of the highlighted page dot, and newPoint is the page just selected;
	 * the page listener moves the highlight between them.
	 */
	private int oldPoint = 0;					// 表情页数
	private int newPoint = 0;					// 表情页数
	private final int FACE_CODE_INSERT = 0x100F;	// 插入表情的code
	private final int FACE_CODE_DELETE = 0x101F;	// 删除表情的code
	/**
	 * 刷新时为true load为false
	 */
	private static boolean isRefreshing = false;

	/**
	 * Holds the trimmed draft after the dialog closes, and is what comment() sends to the server.
	 */
	private String content;							// 评论的内容
	private CommentAdapter commentAdapter;			// 评论的adapter


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initViews because the adapter and the first request both need id and catid.
		id = getIntent().getIntExtra("id", -1);
		catid = getIntent().getIntExtra("catid", -1);
		// Created before initViews because CommentAdapter wraps this same list, and later results
		// are added to it in place.
		datas = new ArrayList<CommentData>();
		imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		setContentView(R.layout.activity_comment);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	void initViews() {
		initTitle(0);
		commentLayout = (LinearLayout)findViewById(R.id.ac_comment_commentlayout);
		autoListView = (GestureListView)findViewById(R.id.ac_comment_atlistview);
		pullToRefreshView = (PullToRefreshView)findViewById(R.id.ac_comment_framelayout);
		caogaoTextView = (TextView)findViewById(R.id.ac_comment_caogao);
		shafa = (ImageView)findViewById(R.id.ac_comment_shafa);
		// Only schedules a delayed REFRESH, so the adapter below already exists by the time the
		// first page arrives.
		initData();
		commentAdapter = new CommentAdapter(this, datas, handler, id, catid);
		autoListView.setAdapter(commentAdapter);
		autoListView.setOnLoadListener(this);
		autoListView.setResultSize(lastSize);
		autoListView.setOnDirectionListener(this);
		leftLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting PAGE to 1 makes resultComment clear the old rows and sets isRefreshing
				// in getDataFromNet.
				PAGE = 1;
				getDataFromNet();
			}
		});
	}
	
	private void initData() {
		// After 500 ms, the REFRESH branch of updateUi sets PAGE to 1, shows the pull-to-refresh
		// spinner and fetches again.
		handler.sendEmptyMessageDelayed(REFRESH, 500);
	}
	
	/**
	 * 从网络获取数据
	 */
	private void getDataFromNet() {
		// Page 1 marks a refresh so onLoad cannot start a load-more at the same time;
		// resultComment clears the flag on every result.
		if(PAGE==1)	isRefreshing = true;
		// Requests 20 comments per page for this news item; the reply arrives on the handler as a
		// CommentBean message or a failure message.
		TouTiaoApplication.getTtApi().comment(TouTiaoApplication.getUser_2().getUserid(), id, catid, PAGE, 20, handler);
	}
	
	/**
	 * 弹出评论
	 */
	private void showCommentDialog() {
		// The dialog and its views are built only once and reused; later calls just update the
		// hint to match the current reply target.
		if(comentDialog==null) {
			comentDialog = new Dialog(this, R.style.bottom_style);
			comentDialog.setContentView(R.layout.dialog_comment);
			WindowManager.LayoutParams wl = comentDialog.getWindow().getAttributes();
			// Stretches the bottom dialog to the full screen width.
			wl.width = ScreenUtil.getScreenWidth(this);
			comentDialog.getWindow().setAttributes(wl);
			ResizeLayout layout = (ResizeLayout) comentDialog.findViewById(R.id.dl_comment_layout);
			ImageView faceIcon = (ImageView) comentDialog.findViewById(R.id.dl_comment_face);
			faceLayout = (LinearLayout) comentDialog.findViewById(R.id.dl_comment_faces);
			gridViewLayout = (ViewPager) comentDialog.findViewById(R.id.dl_comment_gvparent);
			pointLayout = (LinearLayout) comentDialog.findViewById(R.id.dl_comment_pointparent);
			// Must run after gridViewLayout and pointLayout are assigned, since it fills both.
			initViewPage();
			faceIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Swaps the emoji panel and the keyboard. The flags and the panel visibility
					// flip together, and the keyboard toggle below moves the keyboard the other
					// way.
					if(faceLayoutIsShow) {			// false
						faceLayoutIsShow = false;
						keyboardLayoutIsShow = true;
						faceLayout.setVisibility(View.GONE);
					} else {						// true
						faceLayoutIsShow = true;
						keyboardLayoutIsShow = false;
						faceLayout.setVisibility(View.VISIBLE);
					}
					KeyBoard(editText);
				}
			});
			// When the layout reports that the input has hidden, the whole dialog is dismissed,
			// which saves the draft through the dismiss listener.
			layout.setOnResizeListener(new ResizeLayout.InputListener() {
				@Override
				public void OnInputListener(boolean isHideInput) {
					if(isHideInput) {
						comentDialog.dismiss();
					}
				}
			});
			editText = (EditText)comentDialog.findViewById(R.id.dl_comment_edit);
			sendTextView = (TextView)comentDialog.findViewById(R.id.dl_comment_send);
			if(commentTagName!=null)	editText.setHint("回复"+commentTagName);
			else	editText.setHint("输入评论");
			sendTextView.setOnClickListener(this);
			comentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
					// The 100 ms delay lets the dialog window appear before SHOW_KEYBOARD toggles
					// the keyboard open.
					handler.sendEmptyMessageDelayed(SHOW_KEYBOARD, 100);
				}
			});
			comentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Keeps the trimmed text in content and shows the draft label only when it is
					// non-empty, so reopening the dialog or sending later can use it.
					content = editText.getText().toString().trim();
					if(!TextUtils.isEmpty(content))	caogaoTextView.setText("草稿");
					else	caogaoTextView.setText("");
					// SHOW_KEYBOARD toggles the soft input, so sending it here while the input
					// method is active closes the keyboard rather than opening it.
					if (imm.isActive()) {
						// 可以关闭软键盘
						handler.sendEmptyMessageDelayed(SHOW_KEYBOARD, 100);
					}
					// Only the name is reset here. commentId keeps the reply target until
					// comment() sends it or the comment bar starts a top-level comment.
					commentTagName = null;
				}
			});
			comentDialog.getWindow().setGravity(Gravity.BOTTOM);
			comentDialog.getWindow().setWindowAnimations(R.style.bottom_anim_style);
		} else {
			if(commentTagName!=null)	editText.setHint("回复"+commentTagName);
			else	editText.setHint("输入评论");
		}
		comentDialog.show();
	}
	
	 /**
	 * @param edittext
	 * 
	 * 键盘的开关
	 */
	private void KeyBoard(EditText edittext) {
		InputMethodManager imm = (InputMethodManager) edittext.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Toggles rather than shows, so the result depends on whether the keyboard is already
		// open.
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	void updateUi(Message msg) {
		// Codes below 10000 are messages this activity posts to itself. The 100xx codes come back
		// from the API calls in pairs: one carries a bean in msg.obj, and the other passes null to
		// the same result method as a failure.
		if(msg.what==SHOW_KEYBOARD) {			// 输入法的弹出
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}else if(msg.what==10062) {	// 发表评论
			BaseBean bean = (BaseBean)msg.obj;
			resultPostComment(bean);
		}else if(msg.what==10063) {// 发表评论
			resultPostComment(null);
		}else if(msg.what==POST_COMMENT) {		// 通知发表评论
			comment(id, catid);
		}else if(msg.what==REFRESH) {			// 刷新
			PAGE = 1;
			pullToRefreshView.setRefreshing(true);
			getDataFromNet();
		}if(msg.what==10070) {  	// 获取评论
			CommentBean bean = (CommentBean)msg.obj;
			resultComment(bean);
		}else if(msg.what==10071) {
			resultComment(null);				// 获取评论
		}else if(msg.what==DELETE_COMMENT) {	// 删除评论
			// The adapter supplies the id of the comment to delete. It is kept in commentId for
			// deletecomment and resultDeletecomment after the user confirms.
			commentId = (Integer)msg.obj;
			showOkDialog();
		}else if(msg.what==COMMENT_COMMENT) {	// 回复评论
			// arg1 is a row index into datas; the row's id and nickname become the reply target
			// and the dialog hint.
			int position = msg.arg1;
			commentId = datas.get(position).getId();
			commentTagName = datas.get(position).getNickname();
			showCommentDialog();
		}else if(msg.what==DELETE_COMMENT_OK) {
			deletecomment();
		}else if(msg.what==10074) {
			BaseBean bean = (BaseBean)msg.obj;
			resultDeletecomment(bean);
		}else if(msg.what==10075) {
			resultDeletecomment(null);			// 删除评论
		}else if(msg.what==FACE_CODE_INSERT) {	// 插入表情
			// Rebuilds the editor text with the emoji tag inserted at the cursor. TextUtil is
			// seeded with the cursor position and current text, then editTextSpan writes the
			// result back into editText.
			String subContent = (String)msg.obj;
			String content = editText.getText().toString();
			int position = editText.getSelectionStart();
			TextUtil.instance(position, content);
			TextUtil.insertFace(position, subContent);
			TextUtil.editTextSpan(this, editText, TextUtil.getContent(), false, position);
		}else if(msg.what==FACE_CODE_DELETE) {	// 删除表情
			// Same TextUtil sequence as an insert, but it removes the emoji at the cursor.
			String content = editText.getText().toString();
			int position = editText.getSelectionStart();
			TextUtil.instance(position, content);
			TextUtil.deleteFace(position);
			TextUtil.editTextSpan(this, editText, TextUtil.getContent(), false, position);
		}else if(msg.what==10098) {	// 赞OK
			BaseBean bean = (BaseBean)msg.obj;
			// arg1 is the index of the liked row in datas.
			int position = msg.arg1;
			resultZan(bean, position);
		}else if(msg.what==10099) {// 赞Error
			// The position is not used on this path, since resultZan only shows a toast when the
			// bean is null.
			resultZan(null, 0);
		}	
	}
	
	private void resultDeletecomment(BaseBean bean) {
		dismissLoading();
		if(bean==null) {
			toastMessage("删除失败");
		} else {
			toastMessage(TtException.buildErrorMsg(bean.getError(), bean.getErrmsg(), "删除成功"));
			if(bean.getError()==TtException.OK) {
				// Removes only the first row whose id matches commentId, then refreshes the
				// adapter.
				for(int i=0;i<datas.size();i++) {
					if(datas.get(i).getId()==commentId) {
						datas.remove(i);
						break;
					}
				}
				commentAdapter.notifyDataSetChanged();
			}else if(TtException.TOKEN == bean.getError()) {
				LoginInfoUtil.toLogin(CommentActivity.this, CommentActivity.class.getSimpleName());
			}
		}
	}

	private void resultZan(BaseBean bean, int position) {
		dismissLoading();
		if(bean==null) {
			toastMessage("点赞失败");
		} else if(bean.getError()==TtException.OK){
			// Updates the row locally instead of reloading: for example, a likenum of 4 becomes 5
			// and isliked becomes 1.
			datas.get(position).setLikenum(datas.get(position).getLikenum()+1);
			datas.get(position).setIsliked(1);
			commentAdapter.notifyDataSetChanged();
		}else if(TtException.TOKEN == bean.getError()) {
			LoginInfoUtil.toLogin(CommentActivity.this, CommentActivity.class.getSimpleName());
		}
	}

	private void resultComment(CommentBean bean) {
		pullToRefreshView.setRefreshing(false);
		isRefreshing = false;
		// Shows the empty-list image before the result is checked; it is hidden at the end if any
		// rows are present.
		if(PAGE==1)	shafa.setVisibility(View.VISIBLE);
		// An empty or failed result returns before touching datas, even on page 1. The previous
		// rows stay, and the sofa stays visible. A load-more ends, and PAGE steps back so a retry
		// asks for the same page.
		if(bean==null || bean.getData()==null || bean.getData().size()==0 ) {
			if(PAGE>1) PAGE--;
			autoListView.onLoadComplete();
			return;
		}
		// Page 1 replaces the list and later pages append to it.
		if(PAGE==1) {
			datas.clear();
		}
		// Passes this page's row count to the list, for example 20 for a full page or 7 for a
		// short last page.
		autoListView.setResultSize(bean.getData().size());
		autoListView.onLoadComplete();
		datas.addAll(bean.getData());
		commentAdapter.notifyDataSetChanged();
		if(datas.size()>0)	shafa.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The back area closes the activity; the send button only exists once the comment dialog
		// has been built.
		if(v == leftLayout) this.finish();
		else if(v==commentLayout) {
			// The comment bar writes a top-level comment, whatever a cancelled reply or delete left.
			commentId = 0;
			showCommentDialog();
		}
		else if(v==sendTextView)	sendComment();
	}
	
	/**
	 * 评论按钮
	 */
	private void sendComment() {
		content = editText.getText().toString();
		// Empty text only shows a toast and leaves the dialog open.
		if(TextUtils.isEmpty(content))	toastMessage("评论内容不能为空");
		else {
			// Hides the emoji panel so the next time the dialog opens it starts in keyboard mode.
			if(faceLayoutIsShow) {
				faceLayoutIsShow = false;
				faceLayout.setVisibility(View.GONE);
				keyboardLayoutIsShow = true;
			}
			// Dismissing runs the dismiss listener, which stores the trimmed text in content.
			// POST_COMMENT then reaches comment() 200 ms later.
			comentDialog.dismiss();
			handler.sendEmptyMessageDelayed(POST_COMMENT,200);
		}
	}
	
	private void resultPostComment(BaseBean bean) {
		dismissLoading();
		if(bean==null) {
			toastMessage("评论失败");
		}else {
			toastMessage(TtException.buildErrorMsg(bean.getError(), bean.getErrmsg(), "评论成功"));
			if(bean.getError()==TtException.OK) {
				// Clears the draft in the field, the label and the editor, then reloads page 1
				// after 500 ms so the new comment shows up.
				content = null;
				caogaoTextView.setText("");
				editText.setText("");
				handler.sendEmptyMessageDelayed(REFRESH,500);
			}
			// Checked separately from the OK case, so a token error both shows its toast and opens
			// login.
			if(bean.getError() == TtException.TOKEN){
				LoginInfoUtil.toLogin(this, "CommentActivity");
			}
		}
	}
	
	/**
	 * 评论操作
	 */
	protected void comment(int newsid, int catid) {
		// When not logged in, it returns before sending, so commentId keeps the reply target for a
		// later attempt.
		if(!LoginInfoUtil.isLogin()) {
			toastMessage("请登录");
			LoginInfoUtil.login(this);
			return;
		}
		showLoading("正在提交评论");
		// commentId is 0 for a top-level comment or the id of the comment being replied to.
		TouTiaoApplication.getTtApi().post_comment(TouTiaoApplication.getUser_2().getUserid(),
				TouTiaoApplication.getUser_2().getToken(), content, newsid, catid, commentId, handler);
		// Resets the reply state right after the request is sent, so the next post is top-level
		// unless a reply sets it again.
		commentId = 0;
		commentTagName = null;
	}
	
	@Override
	public void onLoad() {
		// Each load-more asks for the next page, and resultComment steps PAGE back if that page
		// comes back empty or fails.
		if(!isRefreshing) {
			PAGE++;
			getDataFromNet();
		}
	}

	/**
	 * Swipe callbacks from the list: a swipe to the right closes the activity and a swipe to the
	 * left does nothing.
	 */
	@Override
	public void left() {}

	@Override
	public void right() {
		this.finish();
	}
	
	/**
	 * Built once and reused; only the ok button starts the delete, after a 200 ms delay.
	 */
	private void showOkDialog() {
		if(dialog==null) {
			dialog = new Dialog(this, R.style.okdialog);
			dialog.setContentView(R.layout.dialog_ok_cancle);
			Button cancleButton = (Button) dialog.findViewById(R.id.dl_ok_canclebutton);
			Button okButton = (Button) dialog.findViewById(R.id.dl_ok_okbutton);
			TextView TV_ok = (TextView)dialog.findViewById(R.id.dl_ok_ok);
			TV_ok.setText("删除该条评论?");
			cancleButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(dialog!=null) {
						dialog.dismiss();
					};
				}
			});
			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					handler.sendEmptyMessageDelayed(DELETE_COMMENT_OK, 200);
				}
			});
			WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
			// The dialog is three quarters of the screen width, for example 810 px on a 1080 px
			// screen.
			wl.width = (int) (ScreenUtil.getScreenWidth(this)*0.75);
			dialog.getWindow().setAttributes(wl);
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.getWindow().setWindowAnimations(R.style.dialog_ok_anim_style);
		}
		dialog.show();
	}
	
	/**
	 * 删除评论
	 */
	private void deletecomment() {
		if(LoginInfoUtil.isLogin()) {
			showLoading("正在删除");
			// Deletes the comment held in commentId; the news id is sent as a String here, unlike
			// the other calls.
			TouTiaoApplication.getTtApi().deletecomment(TouTiaoApplication.getUser_2().getUserid(),
					TouTiaoApplication.getUser_2().getToken(), commentId,
					id + "", catid, handler);
		}else{
			LoginInfoUtil.login(this);
		}
	}
	
	private void initViewPage() {
		if(emotions == null)
			emotions = new ArrayList<EmotionPageBean>();
		// The list is replaced by the application's face pages. Each page becomes one 7-column
		// GridView inside the ViewPager.
		emotions = TouTiaoApplication.getFaceLists();
		List<GridView> list = new ArrayList<GridView>();
		for(int i=0;i<emotions.size();i++) {
			GridView gvFace = new GridView(this);
			gvFace.setNumColumns(7);
			FaceGridAdapter fgad = new FaceGridAdapter(emotions.get(i).getData(),this);
			gvFace.setAdapter(fgad);
			gvFace.setNumColumns(7);
			gvFace.setHorizontalSpacing(10);
			gvFace.setVerticalSpacing(20);
			gvFace.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			list.add(gvFace);
		}
		FacePagerAdapter myadapter = new FacePagerAdapter(list);
		gridViewLayout.setAdapter(myadapter);
		// Adds one dot per emoji page, so the dot count matches the page count.
		initPoint(pointLayout, emotions.size(), this, gridViewLayout);
	}
	
	/**
	 * 初始化小圆点
	 * @param pointLayout
	 * @param pointSize
	 */
	private void initPoint(final LinearLayout pointLayout, int pointSize, Context context, ViewPager vp) {
        LinearLayout.LayoutParams params = null;
        if (pointLayout != null) {
            // Each dot is 10×10 px with 5 px side margins, so consecutive dots are 20 px apart
            // center to center.
            params = new LinearLayout.LayoutParams(10, 10);
            params.leftMargin = 5;
            params.rightMargin = 5;
            for (int i = 0; i < pointSize; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(R.drawable.srollview_normal);
                pointLayout.addView(imageView);
            }
            // The first dot starts highlighted to match page 0.
            pointLayout.getChildAt(0).setBackgroundResource(R.drawable.srollview_pressed);
            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    // Returns the previously highlighted dot to normal and highlights the selected
                    // one, then records it for the next page change.
                    newPoint = i;
                    pointLayout.getChildAt(oldPoint)
                            .setBackgroundResource(R.drawable.srollview_normal);
                    pointLayout.getChildAt(newPoint)
                            .setBackgroundResource(R.drawable.srollview_pressed);
                    oldPoint = newPoint;
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }
                
                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
    }
	
	private class FacePagerAdapter extends PagerAdapter {
		// 界面列表
		private List<GridView> views;

		public FacePagerAdapter(List<GridView> list) {
			views = list;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are the GridViews themselves, so a page matches its object only by identity.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Detaches a GridView from any previous parent before adding it, because a view can
			// only have one parent.
			if (views.get(position).getParent() != null) {
				((ViewPager) views.get(position).getParent()).removeView(views
						.get(position));
			}
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}
	}
	
	/**
	 * 表情adapter
	 * 
	 */
	private class FaceGridAdapter extends BaseAdapter {
		private List<EmotionBean> items = null;
		private Context context = null;

		public FaceGridAdapter(List<EmotionBean> items,
				Context context) {
			this.items = items;
			this.context = context;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Items are never looked up this way; getView reads items directly.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adapter_face_grid_item, null);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.ad_face_icon);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Each cell's icon is found by resource name through drawableId, so a name with no
			// matching drawable gets id 0.
			final String name = items.get(position).getImageName();
			holder.imageView.setImageResource(drawableId(name));
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Index 20 is the last cell of the third row of a 7-column page (3 × 7 = 21
					// cells), and it acts as delete; every other cell inserts its emoji.
					if(position==20) {
						handler.sendEmptyMessage(FACE_CODE_DELETE);
					}else {
						Message msg = Message.obtain();
						// The inserted tag is the image name without ".png" in brackets, for
						// example "smile.png" becomes "[smile]".
						msg.obj = "["+name.replace(".png", "")+"]";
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
	
	/**
	 * @param drawableName
	 * @return
	 * 
	 * 返回图片id
	 */
	private int drawableId(String drawableName) {
		int drawableId = 0;
		try {
			// Finds the R.drawable field named after the image without ".png". Because the field
			// is static, the argument to getInt is ignored.
			Field field = R.drawable.class
					.getDeclaredField(drawableName.replace(".png", ""));
			drawableId = field.getInt(field.getName());
		} catch (Exception e) {
			// Any lookup failure leaves the id at 0.
			e.printStackTrace();// 异常则默认为0
		}
		return drawableId;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// After a successful return for request 7004, the list is reloaded from page 1.
			if (requestCode == 7004) {
				initData();
			}
		}
	}
}
