/*
 * Shows a grid of BianminData entries, taken from the "list" extra of the starting intent, through
 * ThirdEnterAdapter. The left title area closes the screen, and updateUi ignores every message.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.ThirdEnterAdapter;
import com.alvovik.zhangshangxian.bean.BianminData;
import com.alnoto.refresh.view.NoScroollGridView;

import java.util.List;

public class ThirdEnterActivity extends BaseActivity implements View.OnClickListener{
    /** 网格列表 */
    private NoScroollGridView nsg;
    
    /** 第三方 */
    private ThirdEnterAdapter adapter = null;
    
    private List<BianminData> datas;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third);
		// Unchecked cast of the Serializable extra "list". It must be read before initViews, which
		// hands datas to the adapter. If the extra is absent, datas is null.
		datas = (List<BianminData>) getIntent().getSerializableExtra("list");
		initViews();
	}
	
	@Override
	void initViews() {
		initTitle(0);
		leftLayout.setOnClickListener(this);
		titleTextView.setText(getResources().getString(R.string.service_title));
		nsg = (NoScroollGridView) findViewById(R.id.ac_thirdenter_layout);
		// The adapter receives this activity's handler along with the data list.
		adapter = new ThirdEnterAdapter(this, handler, datas, 2);
		nsg.setAdapter(adapter);
	}

	@Override
	void updateUi(Message msg) {
		
	}

	@Override
	public void onClick(View v) {
		if(v == leftLayout){
			finish();
		}
	}

}
