/*
 * Shows a topic page as an always-expanded list. onCreate sends a sublist request through the
 * application's API, passing the page id, category id, size strings and the activity's handler.
 * updateUi reads back message 10036, whose obj it casts to SpecailBean, and message 10037, which
 * it treats as failure. resultSublist then fills the title and the list.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.SpecialAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.SpecailBean;
import com.alvovik.zhangshangxian.bean.SpecailContentData;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alnoto.view.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.List;

/** 
 * 
 * @类名 SpecialNewsActivity 
 * @描述 专题新闻页面 
 *  
 */
public class SpecialNewsActivity extends BaseShareActivity implements View.OnClickListener{
    /** 列表*/
    private PinnedHeaderExpandableListView explistview;
    
    private List<SpecailContentData> specailContentDatas;
    
    private SpecialAdapter specialAdapter;
    
    private SpecailBean specailBean;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isOpenFinish = true;
		isOpenStart = true;
        setContentView(R.layout.activity_specialnews);
        initViews();
        // id and catid come from the base class. If either is -1, no request is sent and no
        // loading dialog appears, so the list stays empty.
        if(id != -1 && catid != -1){
        	showLoading("正在加载");
        	// The last size argument joins the screen width in pixels to the text of
        	// R.string.special_size. For example, 720 followed by that text.
        	TouTiaoApplication.getTtApi().sublist(id, catid, getResources().getString(R.string.hotnews_one_size), getResources().getString(R.string.hotnews_three_size) , ScreenUtil.getScreenWidth(this) + getResources().getString(R.string.special_size), handler);
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	void initViews() {
		initTitle(2);
		explistview = (PinnedHeaderExpandableListView) findViewById(R.id.ac_specialnews_listView);
		// The pinned header is inflated against the list for its layout params but not attached
		// (attachToRoot false). The list itself is given it as the header view.
		explistview.setHeaderView(getLayoutInflater().inflate(R.layout.adapter_special_info_item, explistview, false));
		rightImage.setBackgroundResource(R.drawable.special_share);
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		
		//组点击事件为失效状态
        explistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming the click stops a tap from collapsing a group. Together with the
                // expandGroup loop in resultSublist, this keeps every group open.
                return true;
            }
        });
		// Removes the default expand/collapse arrow, since groups can never change state.
		explistview.setGroupIndicator(null);
	}

	@Override
	void updateUi(Message msg) {
		if(msg.what == 10036){
			specailBean = (SpecailBean) msg.obj;
			resultSublist(specailBean);
		}else if(msg.what == 10037){
			// Passing null routes message 10037 through the same failure toast as a bad bean.
			resultSublist(null);
		}
	}
	
	private void resultSublist(SpecailBean bean){
		// The loading dialog is dismissed first, so it closes on success and on every failure
		// path.
		dismissLoading();
		// A null bean, null data or null special_content all give the same toast and leave any
		// earlier adapter in place.
		if(bean == null){
			toastMessage("加载失败");
		}else{
			if(bean.getData() == null){
				toastMessage("加载失败");
			}else{
				if(bean.getData().getSpecial_content() == null){
					toastMessage("加载失败");
				}else{
					titleTextView.setText(bean.getData().getTitle());
					// A new list is built from the bean's content, so the adapter holds its own
					// list object rather than the bean's.
					specailContentDatas = new ArrayList<SpecailContentData>();
					specailContentDatas.addAll(bean.getData().getSpecial_content());
					specialAdapter = new SpecialAdapter(this, specailContentDatas, bean.getData(), explistview);
					explistview.setAdapter(specialAdapter);
					// The loop runs size()+1 times. With three content items it expands groups 0,
					// 1, 2 and 3.
					for(int i=0; i<specailContentDatas.size() + 1; i++){
						explistview.expandGroup(i);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v == leftLayout){
			finish();
		}else if(v == rightLayout){
		}
	}
}
