/*
 * Connects two tab bars and a scroll view through one object that handles both tab events and
 * scroll events. Picking a tab scrolls the view, and the scroll events that follow select tabs.
 * The fromScroll flag stops those programmatic selections from turning into new scroll requests.
 * topOf measures positions as the sum of getTop up the view tree to the scroll view, so anchors
 * may sit at any depth inside it.
 */
package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;

import java.util.List;

/**
 * Ties two copies of a TabLayout to sections (anchors) of a scroll view. insideTab scrolls with
 * the content; outsideTab is pinned and shows once insideTab has scrolled out of sight. Picking a
 * tab scrolls to its anchor (less offsetDp); scrolling selects the tab of the section on top.
 */
public class Anchor implements ScrollViewListener, TabLayout.OnTabSelectedListener {

    private final TabLayout insideTab;
    private final TabLayout outsideTab;
    private final ObservableScrollView scrollView;
    private final List<View> anchors;
    private final int offset;
    /**
     * True only while select is changing tabs itself, so onTabSelected can tell those changes
     * apart from user taps.
     */
    private boolean fromScroll;

    public Anchor(TabLayout insideTab, TabLayout outsideTab, ObservableScrollView scrollView, List<View> anchors,
                  Context context, int selected, int offsetDp) {
        this.insideTab = insideTab;
        this.outsideTab = outsideTab;
        this.scrollView = scrollView;
        this.anchors = anchors;
        // Converts dp to px by truncation; for example, 50 dp at density 2.75 gives 137 px.
        this.offset = (int) (offsetDp * context.getResources().getDisplayMetrics().density);
        insideTab.addOnTabSelectedListener(this);
        outsideTab.addOnTabSelectedListener(this);
        scrollView.setScrollViewListener(this);
        // The listeners are already registered, but select sets fromScroll, so the initial
        // selection does not scroll.
        select(selected);
    }

    private void select(int index) {
        fromScroll = true;
        // Keeps both bars on the same index. A tab that is already selected is left alone, so no
        // reselect callback fires.
        for (TabLayout tabs : new TabLayout[]{insideTab, outsideTab}) {
            TabLayout.Tab tab = tabs.getTabAt(index);
            if (tab != null && !tab.isSelected()) tab.select();
        }
        fromScroll = false;
    }

    private int topOf(View view) {
        int top = 0;
        // Walks up from the view, adding each top, and stops at the scroll view or at a parent
        // that is not a View. The scroll view's own top is never added, so the result is in
        // content coordinates. For example, a header at top 40 inside a column at top 200 gives
        // 240.
        for (View v = view; v != null && v != scrollView; v = (View) v.getParent()) {
            top += v.getTop();
            if (!(v.getParent() instanceof View)) break;
        }
        return top;
    }

    @Override
    public void onScrollChanged(ObservableScrollView view, int x, int y, int oldx, int oldy) {
        if (insideTab.getVisibility() != View.GONE) {
            // The pinned bar appears once the scroll position reaches the in-content bar's top.
            // While insideTab is GONE, the pinned bar's visibility is left as it is.
            outsideTab.setVisibility(y >= topOf(insideTab) ? View.VISIBLE : View.GONE);
        }
        int current = 0;
        for (int i = 0; i < anchors.size(); i++) {
            // The last anchor whose top is at or above y plus offset wins, with 1 px of slack for
            // rounding; if none is reached, tab 0 is current. For example, with anchors at 0, 800
            // and 1600, offset 100 and y 700, 800 is reached, so section 1 is chosen.
            if (y + offset >= topOf(anchors.get(i)) - 1) current = i;
        }
        if (outsideTab.getSelectedTabPosition() != current || insideTab.getSelectedTabPosition() != current) select(current);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (fromScroll) return;
        int index = tab.getPosition();
        select(index);
        // Tabs beyond the anchor list are selected but cause no scroll. The target is clamped at
        // 0, so an anchor closer to the top than offset scrolls to the very top.
        if (index < anchors.size()) scrollView.smoothScrollTo(0, Math.max(0, topOf(anchors.get(index)) - offset));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselection takes the same path, so tapping the current tab scrolls back to its anchor.
        onTabSelected(tab);
    }
}
