/*
 * Shows the catalog of pages and their areas as an expanded, pinned-header list and opens the
 * content screen for a tapped area. initData builds the adapter from the page list held by
 * HsbTabActivity, expands every group, consumes group clicks so groups stay open, and registers
 * this fragment as the pinned-header source. A child tap maps the area to its index in
 * HsbTabActivity's flat area list and passes that index to HSBContentActivity as the AreaPosition
 * extra. back_btn and phel_hsbcatalog are filled by the view binder and must be set before
 * initData runs, since it dereferences both.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.HSBContentActivity;
import com.alvovik.zhangshangxian.activity.HsbTabActivity;
import com.alvovik.zhangshangxian.adapter.HSBCatalogAdapter;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.bean.HSBPageBean;
import com.alvovik.zhangshangxian.widget.PinnedHeaderExpandableListView;

public class HsbMenuFragment extends BaseFragment implements
        PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    /**
     * Package-private so the generated binder in the same package can assign it.
     */
    ImageView back_btn;
    PinnedHeaderExpandableListView phel_hsbcatalog;

    private HSBCatalogAdapter mHSBCatalogAdapter;

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_hsb_menu, null);
    }


    @Override
    protected void updateUi(Message msg) {

    }

    @Override
    public void initData() {
        mHSBCatalogAdapter = new HSBCatalogAdapter(mContext);
        // The adapter is attached before setList, so the list shows the rows as soon as the data
        // arrives.
        phel_hsbcatalog.setAdapter(mHSBCatalogAdapter);
        mHSBCatalogAdapter.setList(HsbTabActivity.getPages());
        // The count is read after setList so it reflects the loaded pages; with 3 pages, groups 0,
        // 1 and 2 are expanded.
        int groupCount = mHSBCatalogAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            phel_hsbcatalog.expandGroup(i);
        }
        phel_hsbcatalog.setOnHeaderUpdateListener(this);

        phel_hsbcatalog.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so ExpandableListView does not collapse the
                // group that was tapped.
                return true;
            }
        }, false);
        phel_hsbcatalog.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // 在全部区域中查找所点区域的位置，找不到时取第一个
                String areaId = HsbTabActivity.getPages().get(groupPosition).getAreas().get(childPosition).getId();
                // The content screen addresses areas by their index in one flat list across all
                // pages, not by group and child position, so the id is looked up there.
                int size = HsbTabActivity.getAreas().size();
                int position = 0;
                for (int i = 0; i < size; i++) {
                    if (HsbTabActivity.getAreas().get(i).getId().equals(areaId)) {
                        position = i;
                        break;
                    }
                }
                goHSBContent(position);
                // Returning false leaves the click unconsumed once the content activity has been
                // started.
                return false;
            }
        });
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity closes this catalog screen.
                mContext.finish();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Uses the same AreaPosition extra key as HsbPageContentFragment, so both screens open the
     * content activity the same way.
     */
    private void goHSBContent(int areaPosition) {
        Intent intent = new Intent(mContext, HSBContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("AreaPosition", areaPosition);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public View getPinnedHeader() {
        // Inflating with a null root gives the row no layout params, so full-width, wrap-content
        // params are set here for the list to measure the header.
        ViewGroup headerView = (ViewGroup) getLayoutInflater()
                .inflate(R.layout.adapter_hsbcatalog_group, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // A position of -1 has no group to read from the adapter, so the header text is left as it
        // is.
        if (firstVisibleGroupPos == -1) return;
        // Copies the name of the first visible group into the pinned header, so the header follows
        // the scroll position.
        HSBPageBean group = (HSBPageBean) mHSBCatalogAdapter.getGroup(firstVisibleGroupPos);
        TextView textView = (TextView) headerView.findViewById(R.id.tv_group_name);
        textView.setText(group.getName());
    }
}
