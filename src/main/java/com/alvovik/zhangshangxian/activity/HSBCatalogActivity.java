/*
 * Lists pages and their areas in an expandable list with a pinned header, reading both from static
 * lists held by HSBPageActivity. Every group is expanded at start and group clicks are consumed,
 * so the groups stay open. Tapping an area looks up its position in the flat area list and opens
 * HSBContentActivity at that position for a result. The title bar's right button opens the search
 * screen.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HSBCatalogAdapter;
import com.alvovik.zhangshangxian.bean.HSBAreaBean;
import com.alvovik.zhangshangxian.bean.HSBPageBean;
import com.alvovik.zhangshangxian.widget.PinnedHeaderExpandableListView;

public class HSBCatalogActivity extends BaseActivity implements View.OnClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    private PinnedHeaderExpandableListView phel_hsbcatalog;
    private HSBCatalogAdapter mHSBCatalogAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hsb_catalog);
        initViews();
    }

    private void initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).navigationBarColor(R.color.white_color).statusBarDarkFont(true, 0.2f).init();
        initTitle(2);
        leftLayout.setOnClickListener(this);
        titleTextView.setText("华商新闻");
        rightImage.setBackgroundResource(R.drawable.home_search);
        rightLayout.setOnClickListener(this);
        phel_hsbcatalog = (PinnedHeaderExpandableListView) findViewById(R.id.phel_hsbcatalog);
        mHSBCatalogAdapter = new HSBCatalogAdapter(this);
        phel_hsbcatalog.setAdapter(mHSBCatalogAdapter);
        // The adapter must hold the pages before getGroupCount below, or no group would be
        // expanded.
        mHSBCatalogAdapter.setList(HSBPageActivity.getPages());
        int groupCount = mHSBCatalogAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            phel_hsbcatalog.expandGroup(i);
        }
        phel_hsbcatalog.setOnHeaderUpdateListener(this);
        phel_hsbcatalog.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so a group header cannot collapse its
                // children.
                return true;
            }
        }, false);
        phel_hsbcatalog.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child positions count within a page, while HSBContentActivity indexes the flat
                // area list, so the area's id is searched there. Example: if the id matches the
                // fourth entry of getAreas(), the loop stops with i at 3 and that index is passed
                // on.
                String id2 = HSBPageActivity.getPages().get(groupPosition).getAreas().get(childPosition).getId();
                int i = 0;
                for (int m = HSBPageActivity.getAreas().size(); i < m; i++) {
                    if (HSBPageActivity.getAreas().get(i).getId().equals(id2)) {
                        break;
                    }
                }
                // fall back to the first area when no match is found
                if (i >= HSBPageActivity.getAreas().size()) {
                    i = 0;
                }
                goHSBContent(i);
                return false;
            }
        });
    }

    /**
     * The position is sent as the AreaPosition extra, which HSBContentActivity reads with 0 as its
     * default. The activity is started for a result with request code 0, since HSBContentActivity
     * may set a PageId result when it closes.
     */
    private void goHSBContent(int position) {
        Intent intent = new Intent(this, HSBContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("AreaPosition", position);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onClick(View v) {
        if (v == leftLayout) {
            finish();
        } else if (v == rightLayout) {
            startActivity(new Intent(this, HSBSearchActivity.class));
        }
    }

    @Override
    void initViews() {
        initView();
    }

    @Override
    public View getPinnedHeader() {
        View view = (ViewGroup) getLayoutInflater().inflate(
                R.layout.adapter_hsbcatalog_group, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // -1 means no group is visible, so the header keeps its previous text.
        if (firstVisibleGroupPos == -1) {
            return;
        }
        HSBPageBean firstVisibleGroup = (HSBPageBean) mHSBCatalogAdapter.getGroup(firstVisibleGroupPos);
        TextView textView = (TextView) headerView.findViewById(R.id.tv_group_name);
        textView.setText(firstVisibleGroup.getName());
    }

    @Override
    void updateUi(Message msg) {

    }

}
