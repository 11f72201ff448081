/*
 * HorizontalScrollView holding a LinearLayout of TextView tabs built from the pager adapter's
 * titles. setViewPager installs pageListener on the pager. The listener records the current page
 * and swipe offset for the indicator drawn in onDraw, scrolls the strip to follow, recolours tabs
 * on selection, and forwards every event to the caller's delegate. Tabs are rebuilt only in
 * notifyDataSetChanged, which reads pager, so setViewPager must come first and a change in page
 * count needs another call.
 */
package com.alnoto.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable tab strip for a ViewPager: one title per page, an indicator line under the current
 * tab that follows the swipe. The current tab's text takes the indicator colour, the others the
 * text colour. Tapping the current tab again sends backTop() to its page.
 */
public class PagerTab320 extends HorizontalScrollView {

    /**
     * Child i is the tab for page i; colorTabs relies on every child being a TextView.
     */
    private final LinearLayout container;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegate;
    private int indicatorColor = 0xffff0000;
    private int textColor = 0xff333333;
    private int indicatorHeight;
    /**
     * current and offset are written by onPageScrolled and setViewPager and read by onDraw to
     * place the indicator.
     */
    private int current;
    private float offset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            current = position;
            offset = positionOffset;
            View tab = container.getChildAt(position);
            if (tab != null) {
                // Scrolls so the indicator's present spot is centred: the tab's left plus the
                // swipe's share of its width, minus half the spare width. A tab at 300 with width
                // 100, offset 0.5 and a strip 400 wide gives 300 + 50 - 150 = 200.
                smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
            }
            invalidate();
            if (delegate != null) delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            colorTabs(position);
            if (delegate != null) delegate.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegate != null) delegate.onPageScrollStateChanged(state);
        }
    };

    public PagerTab320(Context context) {
        this(context, null);
    }

    public PagerTab320(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The container stretches to at least the strip's width, so with weight 1 the tabs share
        // any spare space when they all fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Makes sure onDraw runs, since the indicator is painted there.
        setWillNotDraw(false);
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        this.pager = pager;
        this.delegate = listener;
        // Removing the listener first keeps a repeated setViewPager on the same pager from
        // registering pageListener twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        current = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        container.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A null adapter gives no tabs; colorTabs then finds no children and does nothing.
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is fixed per tab. A tap on the tab already showing sends backTop to
                    // its page; any other tap switches the pager to that page.
                    if (pager.getCurrentItem() == index) backTop(index);
                    else pager.setCurrentItem(index);
                }
            });
            // Each tab keeps at least its text width, and weight 1 splits any leftover width
            // equally among the tabs.
            container.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        colorTabs(pager.getCurrentItem());
    }

    private void backTop(int index) {
        PagerAdapter adapter = pager.getAdapter();
        Object page = null;
        // Only Fragment pager adapters are asked for the page object. With any other adapter page
        // stays null and nothing happens.
        if (adapter instanceof FragmentPagerAdapter) page = ((FragmentPagerAdapter) adapter).getItem(index);
        else if (adapter instanceof FragmentStatePagerAdapter) page = ((FragmentStatePagerAdapter) adapter).getItem(index);
        if (page instanceof OnBackTopInterface) ((OnBackTopInterface) page).backTop();
    }

    /**
     * Only the selected tab takes the indicator colour; every other tab gets the text colour.
     */
    private void colorTabs(int selected) {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selected ? indicatorColor : textColor);
        }
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        if (pager != null) colorTabs(pager.getCurrentItem());
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        if (pager != null) colorTabs(pager.getCurrentItem());
    }

    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    /**
     * This colour lasts only until colorTabs runs again, that is, on the next page selection,
     * colour setter call or rebuild.
     */
    public void setTabTextColor(int index, int color) {
        View tab = container.getChildAt(index);
        if (tab instanceof TextView) ((TextView) tab).setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = container.getChildAt(current);
        if (tab == null) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = container.getChildAt(current + 1);
        // While swiping, both edges move toward the next tab by the offset. Tab 0..100, next tab
        // 100..260 and offset 0.25 give an indicator from 25 to 140.
        if (next != null && offset > 0) {
            left += offset * (next.getLeft() - left);
            right += offset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        // The indicator is a bar indicatorHeight px tall, 2dp by default, along the bottom edge.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
    }
}
