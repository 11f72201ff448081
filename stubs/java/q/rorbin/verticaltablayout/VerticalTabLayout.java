// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout), written for this app: a vertical column of title tabs, each showing its fragment in the given container and hiding the others.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class VerticalTabLayout extends ScrollView {
    private final LinearLayout mTabs;
    private FragmentManager mManager;
    private int mContainerId, mSelected = -1;
    private List<Fragment> mFragments;
    private TabAdapter mAdapter;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        mTabs = new LinearLayout(context);
        mTabs.setOrientation(LinearLayout.VERTICAL);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setupWithFragment(FragmentManager manager, int containerResid, List<Fragment> fragments, TabAdapter adapter) {
        mManager = manager;
        mContainerId = containerResid;
        mFragments = fragments;
        mAdapter = adapter;
        mTabs.removeAllViews();
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // Only titles and backgrounds are read; the adapter's icons and badges, which the
            // library draws on each tab, are ignored here.
            ITabView.TabTitle title = adapter.getTitle(i);
            if (title != null) {
                tab.setText(title.content);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
            }
            if (adapter.getBackground(i) != 0) tab.setBackgroundResource(adapter.getBackground(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        mSelected = -1;
        setTabSelected(0);
    }

    public void setTabSelected(int position) {
        if (mAdapter == null || position < 0 || position >= mTabs.getChildCount()) return;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ITabView.TabTitle title = mAdapter.getTitle(i);
            if (title != null) ((TextView) mTabs.getChildAt(i)).setTextColor(i == position ? title.colorSelected : title.colorNormal);
            // No indicator bar marks the selected tab here, unlike the library's
            // VerticalTabLayout.
            mTabs.getChildAt(i).setSelected(i == position);
        }
        if (position == mSelected || mFragments == null || position >= mFragments.size()) return;
        mSelected = position;
        FragmentTransaction ft = mManager.beginTransaction();
        Fragment show = mFragments.get(position);
        for (Fragment f : mFragments) {
            if (f != show && f.isAdded()) ft.hide(f);
        }
        if (show.isAdded()) ft.show(show);
        else ft.add(mContainerId, show);
        ft.commitAllowingStateLoss();
    }
}
