/*
 * Shows every forum section in a pinned-header expandable list grouped under parent sections, and
 * lets a logged-in user favor a section. onCreate calls initViews, which builds the title bar,
 * sends the section-list request with the shared handler and attaches an adapter that holds the
 * same handler. Replies come back through updateUi: codes 10036/10037 refill the list, 100001
 * starts a favor request, and 10038/10039 apply its result. favorGroupPosition and
 * favorChildPosition carry the tapped entry from the favor request to its result.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.BBSSectionElvAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BBSSectionBean;
import com.alvovik.zhangshangxian.bean.BBSSectionParentBean;
import com.alvovik.zhangshangxian.bean.BBSSectionParentData;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.utils.IntentUtil;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alvovik.zhangshangxian.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class BBSSectionActivity extends BaseActivity implements
		View.OnClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener {
	private PinnedHeaderExpandableListView phel_bbs_section;
	private List<BBSSectionParentBean> bbsSectionParentBeans;
	private BBSSectionElvAdapter bbsSectionElvAdapter;
	/**
	 * Group and child index of the section whose favor request was last sent; updateUi sets them
	 * for message 100001 and resultAddFavor reads them to mark that entry.
	 */
	private int favorGroupPosition;
	private int favorChildPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_section);
		initViews();
	}

	/**
	 * 初始化控件和注册事件监听
	 */
	private void initView() {
		initTitle(0);
		leftLayout.setOnClickListener(this);
		titleTextView.setText("版块广场");
		phel_bbs_section = (PinnedHeaderExpandableListView) findViewById(R.id.phel_bbs_section);
		initData();
		// initData never assigns this list, so it is created here; it must exist before a handler
		// reply reaches resultAllSection.
		if (bbsSectionParentBeans == null) {
			bbsSectionParentBeans = new ArrayList<BBSSectionParentBean>();
		}
		// The adapter and the activity share this one list instance, so resultAllSection refills
		// it in place with clear/addAll instead of replacing it.
		bbsSectionElvAdapter = new BBSSectionElvAdapter(this,
				bbsSectionParentBeans, handler);
		phel_bbs_section.setAdapter(bbsSectionElvAdapter);
		// 头视图
		phel_bbs_section.setOnHeaderUpdateListener(this);
		// 按下父item时不展开列表
		phel_bbs_section.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning true consumes the group click, so groups cannot be collapsed by
				// tapping and stay as resultAllSection expanded them.
				return true;
			}
		});
		// 点击版块进入帖子列表
		phel_bbs_section.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// The tapped child is looked up in the shared list by group, then child index, and
				// its catid and catname open that section's post list.
				BBSSectionBean bbsSectionBean = bbsSectionParentBeans.get(
						groupPosition).getData().get(childPosition);
				IntentUtil.goBBSPostPage(BBSSectionActivity.this,
						bbsSectionBean.getCatid(), bbsSectionBean.getCatname());
				return false;
			}
		});
	}

	/**
	 * 获取全部版块信息
	 */
	private void initData() {
		// The dialog opened here is dismissed in resultAllSection for both the data reply (10036)
		// and the failure reply (10037).
		showLoading("正在加载");
		TouTiaoApplication.getTtApi().sectionlist(
				2,
				TouTiaoApplication.getUser_2().getUserid(), null, handler);
	}

	@Override
	public void onClick(View v) {
		if (v == leftLayout) {
			// 返回
			this.finish();
		}
	}

	@Override
	void initViews() {
		initView();
	}

	@Override
	void updateUi(Message msg) {
		if (msg.what == 10036) {
			BBSSectionParentData bbsSectionParentData = (BBSSectionParentData) msg.obj;
			resultAllSection(bbsSectionParentData);
		} else if (msg.what == 10037) {
			resultAllSection(null);
		} else if (msg.what == 10038) {
			BaseBean baseBean = (BaseBean) msg.obj;
			resultAddFavor(baseBean);
		} else if (msg.what == 10039) {
			resultAddFavor(null);
		} else if (msg.what == 100001) {
			// 添加关注
			if (!LoginInfoUtil.isLogin()) {
				toastMessage("请登录");
				LoginInfoUtil.login(BBSSectionActivity.this);
				return;
			}
			// The message carries the group index in arg1 and the child index in arg2; these pick
			// the section whose catid is sent with favorsection.
			favorGroupPosition = msg.arg1;
			favorChildPosition = msg.arg2;
			TouTiaoApplication.getTtApi().favorsection(
					bbsSectionParentBeans.get(favorGroupPosition).getData()
							.get(favorChildPosition).getCatid(),
					TouTiaoApplication.getUser_2().getUserid(),
					1, handler);
		}
	}

	/**
	 * 结果获取所有section
	 * 
	 * @param bbsSectionParentData
	 */
	private void resultAllSection(BBSSectionParentData bbsSectionParentData) {
		dismissLoading();
		// On a failed or null reply only the loading dialog is hidden, and the list keeps whatever
		// it showed before.
		if (null == bbsSectionParentData
				|| null == bbsSectionParentData.getData()) {
			return;
		}
		// An empty reply also leaves the current entries in place rather than clearing them.
		if (bbsSectionParentData.getData().size() == 0) {
			// 没有更多
			return;
		}
		bbsSectionParentBeans.clear();
		bbsSectionParentBeans.addAll(bbsSectionParentData.getData());
		bbsSectionElvAdapter.notifyDataSetChanged();
		// Every group is expanded after a refresh; with onGroupClick consuming clicks, they stay
		// expanded.
		int groupCount = bbsSectionElvAdapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			phel_bbs_section.expandGroup(i);
		}
	}

	/**
	 * 结果添加关注
	 * 
	 * @param baseBean
	 */
	private void resultAddFavor(BaseBean baseBean) {
		// On success the section list is requested again, and the local entry is also marked
		// favored so the adapter shows it at once; a null reply (10039) is ignored with no
		// message.
		if (null != baseBean && baseBean.getError() == TtException.OK) {
			TouTiaoApplication.getTtApi().sectionlist(
					1,
					TouTiaoApplication.getUser_2().getUserid(), null, handler);
			bbsSectionParentBeans.get(favorGroupPosition).getData()
					.get(favorChildPosition).setIsfavor(1);
			bbsSectionElvAdapter.notifyDataSetChanged();
		} else if (null != baseBean) {
			toastMessage(baseBean.getErrmsg());
		}
	}

	/**
	 * A new header view is inflated from the group row layout on each call.
	 */
	@Override
	public View getPinnedHeader() {
		// 设置组头
		View headerView = (ViewGroup) getLayoutInflater().inflate(
				R.layout.adapter_hsbcatalog_group, null);
		headerView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return headerView;
	}

	@Override
	public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
		// -1 means no group is visible, so the header keeps its previous text.
		if (firstVisibleGroupPos == -1) {
			return;
		}
		BBSSectionParentBean firstVisibleGroup = (BBSSectionParentBean) bbsSectionElvAdapter
				.getGroup(firstVisibleGroupPos);

		TextView groupNameTextView = (TextView) headerView
				.findViewById(R.id.tv_group_name);
		groupNameTextView.setText(firstVisibleGroup.getSectiontitle());
	}
}
