/*
 * Main screen that hosts five activities as tabs in a TabHost and shows a count bubble on the "我"
 * tab. Each tab's indicator is inflated from view_tabbottom, and its icon, label and count views
 * are kept in map under the tab's label. The label is also the tab's id, so tabChangedListener
 * receives it and uses it to recolour every tab. As the push listener registered with JpReceiver,
 * updateMsg parses incoming JSON into a JpushBean, updates the application user and
 * SharedPreferences, and redraws the bubble through updateCount.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.JpushBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.receiver.JpReceiver;
import com.alvovik.zhangshangxian.receiver.OnTouTiaoMessageListener;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @类名 TouTiaoTabActivity
 * @描述 头条主界面
 * 
 */
public class TouTiaoTabActivity extends TabActivity implements OnTouTiaoMessageListener {

	private TabHost tabHost;

	private TabHost.TabSpec tabSpec1;
	private TabHost.TabSpec tabSpec2;
	private TabHost.TabSpec tabSpec3;
	private TabHost.TabSpec tabSpec4;
	private TabHost.TabSpec tabSpec5;

	/**
	 * These labels serve at once as the shown text, the TabHost tab ids and the map keys. Changing
	 * one changes all three uses.
	 */
	private final String HOME = "新闻";
	private final String SECOND = "现场";
	private final String THIRD = "活动";
	private final String FOUR = "我";
	private final String FIVE = "华商报";

	// TAB包含元素
	public class Holder {
		TextView tv_name; // 标签名称
		TextView tv_num;//消息个数提示
		ImageView iv_icon; // 标签图标
	}
	
	/**
	 * Built on first use by buildGson and then reused.
	 */
	private Gson gson;

	/**
	 * Holds one Holder per label, filled in buildTabSpec. tabChangedListener and updateCount call
	 * map.get with no null check, so all five labels must be built before a tab change or push
	 * arrives.
	 */
	private Map<String, Holder> map = new HashMap<String, Holder>();
	/**
	 * Only used as scratch while buildTabSpec fills map.
	 */
	private Holder holder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab);
        
		//推送监听
		JpReceiver.setOnTouTiaoMessageListener(this);
		// getTabHost needs the layout set above to contain the TabHost.
		tabHost = getTabHost();
		// 设置Activity类的跳转
		Intent homeIntent = new Intent(this, HomeActivity.class);
		Intent secondIntent = new Intent(this, SpotActivity.class);
		Intent thirdIntent = new Intent(this, ActiveActivity.class);

		Intent fourIntent = new Intent(this, MySelfActivity.class);
		Intent fiveIntent = new Intent(this, HSBActivity.class);

		// 设置显示的内容
		tabSpec1 = buildTabSpec(HOME, R.drawable.tab_news_pressed, homeIntent);
		// Only the news tab starts with its pressed icon, matching the setCurrentTab(0) call
		// below.
		tabSpec2 = buildTabSpec(SECOND, R.drawable.tab_scene_normal, secondIntent);
		tabSpec3 = buildTabSpec(THIRD, R.drawable.tab_activities_normal, thirdIntent);
		tabSpec4 = buildTabSpec(FOUR, R.drawable.tab_me_normal, fourIntent);
		tabSpec5 = buildTabSpec(FIVE, R.drawable.tab_hsb_normal, fiveIntent);
		

		// 将spec对象添加到TabHost中
		tabHost.addTab(tabSpec1);
		tabHost.addTab(tabSpec2);
		// tabSpec5 is added before tabSpec3, so the tabs appear as 新闻, 现场, 华商报, 活动, 我. Tab index 0
		// is news.
		tabHost.addTab(tabSpec5);
		tabHost.addTab(tabSpec3);
		tabHost.addTab(tabSpec4);

		// 标签改变监听
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// tabId is the label passed to newTabSpec, which is why tabChangedListener
				// compares against the label constants.
				tabChangedListener(tabId);
			}
		});
		// 设置默认的Tab页
		tabHost.setCurrentTab(0);
	}

	/**
	 * 设置标签
	 * 
	 * @param name
	 * @return
	 * */
	private TabHost.TabSpec buildTabSpec(String name, int imageId, Intent intent) {
		View view = View.inflate(this, R.layout.view_tabbottom, null);
		ImageView iv_icon = (ImageView) view.findViewById(R.id.tab_click_icon);
		iv_icon.setImageResource(imageId);
		TextView tv_name = (TextView) view.findViewById(R.id.tab_click_text);
		tv_name.setText(name);
		TextView tv_num = (TextView) view.findViewById(R.id.tab_num);
		// Only the first build for a label creates a Holder. A repeated label would keep the
		// earlier views, and the later indicator would never be recoloured.
		if (!map.containsKey(name)) {
			holder = new Holder();
			holder.tv_name = tv_name;
			holder.tv_num = tv_num;
			holder.iv_icon = iv_icon;
			// 首次进入，新闻是选中状态
			if (HOME.equals(name)) {
				holder.tv_name.setTextColor(this.getResources().getColor(R.color.color_title_checked));
			}
			map.put(name, holder);
		}
		// The label becomes the tab tag, which TabHost hands back to onTabChanged.
		return tabHost.newTabSpec(name).setIndicator(view).setContent(intent);
	}

	/**
	 * 标签选中改变
	 * 
	 * @param Name
	 */
	private void tabChangedListener(String Name) {
		// Each branch resets all five icons and text colours and marks only the chosen tab. A
		// label matching none of the constants changes nothing.
		if (HOME.equals(Name)) {
			map.get(HOME).iv_icon.setImageResource(R.drawable.tab_news_pressed);
			map.get(SECOND).iv_icon.setImageResource(R.drawable.tab_scene_normal);
			map.get(THIRD).iv_icon.setImageResource(R.drawable.tab_activities_normal);
			map.get(FOUR).iv_icon.setImageResource(R.drawable.tab_me_normal);
			map.get(FIVE).iv_icon.setImageResource(R.drawable.tab_hsb_normal);

			map.get(HOME).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_checked));
			map.get(SECOND).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(THIRD).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(FOUR).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(FIVE).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
		} else if (SECOND.equals(Name)) {
			map.get(HOME).iv_icon.setImageResource(R.drawable.tab_news_normal);
			map.get(SECOND).iv_icon.setImageResource(R.drawable.tab_scene_pressed);
			map.get(THIRD).iv_icon.setImageResource(R.drawable.tab_activities_normal);
			map.get(FOUR).iv_icon.setImageResource(R.drawable.tab_me_normal);
			map.get(FIVE).iv_icon.setImageResource(R.drawable.tab_hsb_normal);

			map.get(HOME).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(SECOND).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_checked));
			map.get(THIRD).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(FOUR).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(FIVE).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
		} else if (THIRD.equals(Name)) {
			map.get(HOME).iv_icon.setImageResource(R.drawable.tab_news_normal);
			map.get(SECOND).iv_icon.setImageResource(R.drawable.tab_scene_normal);
			map.get(THIRD).iv_icon.setImageResource(R.drawable.tab_activities_pressed);
			map.get(FOUR).iv_icon.setImageResource(R.drawable.tab_me_normal);
			map.get(FIVE).iv_icon.setImageResource(R.drawable.tab_hsb_normal);

			map.get(HOME).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(SECOND).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(THIRD).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_checked));
			map.get(FOUR).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(FIVE).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
		} else if (FOUR.equals(Name)) {
			map.get(HOME).iv_icon.setImageResource(R.drawable.tab_news_normal);
			map.get(SECOND).iv_icon.setImageResource(R.drawable.tab_scene_normal);
			map.get(THIRD).iv_icon.setImageResource(R.drawable.tab_activities_normal);
			map.get(FOUR).iv_icon.setImageResource(R.drawable.tab_me_pressed);
			map.get(FIVE).iv_icon.setImageResource(R.drawable.tab_hsb_normal);

			map.get(HOME).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(SECOND).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(THIRD).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(FOUR).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_checked));
			map.get(FIVE).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
		}else if (FIVE.equals(Name)){
			map.get(HOME).iv_icon.setImageResource(R.drawable.tab_news_normal);
			map.get(SECOND).iv_icon.setImageResource(R.drawable.tab_scene_normal);
			map.get(THIRD).iv_icon.setImageResource(R.drawable.tab_activities_normal);
			map.get(FOUR).iv_icon.setImageResource(R.drawable.tab_me_normal);
			map.get(FIVE).iv_icon.setImageResource(R.drawable.tab_hsb_pressed);

			map.get(HOME).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(SECOND).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(THIRD).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(FOUR).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_nomal));
			map.get(FIVE).tv_name.setTextColor(this.getResources().getColor(R.color.color_title_checked));
		}
	}

	@Override
	public void updateMsg(String msg) {
		// A null or empty message is ignored.
		if(!TextUtils.isEmpty(msg)){
			// buildGson excludes fields without the Expose annotation, so only JpushBean fields
			// marked with it are filled from the JSON.
			JpushBean jb = buildGson().fromJson(msg, JpushBean.class);
			if(jb != null){
				// There are three cases. A lasttime of 0 stores the counts but leaves the stored
				// lasttime alone. A lasttime at or after the user's stored one stores the counts
				// and the new lasttime. An older one drops the push and redraws the bubble from
				// the stored counts. Example: with 500 stored, a push of 400 is dropped and a push
				// of 600 becomes the new stored value.
				if(jb.getLasttime() == 0){
					//保存comment msg count和like msg count,这里不处理lasttime
					TouTiaoApplication.getUser_2().setNewcomment(jb.getNewcomment());
					TouTiaoApplication.getUser_2().setNewlike(jb.getNewlike());
					// commit writes the counts to SharedPreferences synchronously, so they are
					// saved before the bubble updates.
					TouTiaoApplication.getSp().edit().putInt(SpConstant.SP_NEWCOMMENTCOUNT, jb.getNewcomment()).putInt(SpConstant.SP_NEWLIKECOUNT, jb.getNewlike()).commit();
					//更新提醒infoview活动提示
					LoginInfoUtil.isUpdate = true;
					//重新显示提醒气泡
					int notifies = jb.getNewcomment() + jb.getNewlike();
					// The bubble shows the sum of comments and likes. For example, 3 comments and
					// 4 likes show 7.
					updateCount(notifies);
				}else if(jb.getLasttime() >= TouTiaoApplication.getUser_2().getLasttime()){
					//保存comment msg count和like msg count，这里记住lasttime
					TouTiaoApplication.getUser_2().setNewcomment(jb.getNewcomment());
					TouTiaoApplication.getUser_2().setNewlike(jb.getNewlike());
					TouTiaoApplication.getUser_2().setLasttime(jb.getLasttime());
					TouTiaoApplication.getSp().edit().putInt(SpConstant.SP_NEWCOMMENTCOUNT, jb.getNewcomment()).putInt(SpConstant.SP_NEWLIKECOUNT, jb.getNewlike()).putLong(SpConstant.SP_LASTTIME, jb.getLasttime()).commit();
					//更新提醒infoview活动提示
					LoginInfoUtil.isUpdate = true;
					//重新显示提醒气泡
					int notifies = jb.getNewcomment() + jb.getNewlike();
					updateCount(notifies);
				}else{
					// The pushed counts are not used here, only the values already held by the
					// application user.
					int notifies = TouTiaoApplication.getUser_2().getNewcomment() + TouTiaoApplication.getUser_2().getNewlike();
					updateCount(notifies);
				}
			}
		}
	}
	
	private Gson buildGson() {
		if (gson == null) {
			GsonBuilder builder = new GsonBuilder();
			// Only fields marked with the Expose annotation are serialized or deserialized by this
			// Gson.
			builder.excludeFieldsWithoutExposeAnnotation();
			gson = builder.create();
		}
		return gson;

	}
	
	
	
	/**
	 * 消息个数气泡提示
	 * @param notifies
	 */
	private void updateCount(int notifies){
		// Counts above 9 use num_bg2. So 12 gets num_bg2 and 9 gets num_bg.
		if (notifies > 9) {
			map.get(FOUR).tv_num.setBackgroundResource(R.drawable.num_bg2);
		} else {
			map.get(FOUR).tv_num.setBackgroundResource(R.drawable.num_bg);
		}
		// The count is turned into text through a StringBuilder.
		map.get(FOUR).tv_num.setText(new StringBuilder().append(notifies).toString());
		// Zero hides the bubble with INVISIBLE, which keeps its space in the layout. Any non-zero
		// value, including a negative one, is shown.
		if (notifies == 0) {
			map.get(FOUR).tv_num.setVisibility(View.INVISIBLE);

		} else {
			map.get(FOUR).tv_num.setVisibility(View.VISIBLE);
		}
	}
	
}
