/*
 * ViewPager whose adapter reports Integer.MAX_VALUE pages for two or more views and maps each
 * position to a view by modulo. startPlay starts near the middle so paging can run both ways. A
 * Handler posts next every interval ms while playing; stopPlay and restart control it, detaching
 * removes the pending post and reattaching resumes it if playing. select updates the dot
 * backgrounds and the title for each selected page.
 */
package com.alnoto.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Endless banner: pages through the given views every interval ms, showing one dot per banner
 * in pointLayout and the current banner's title. With istwo the two banners were passed twice,
 * so only two dots are shown.
 */
public class CarouselImage extends ViewPager {

    private final Handler handler = new Handler();
    private List<View> views;
    private List<String> titles;
    private LinearLayout pointLayout;
    private TextView titleView;
    private int interval;
    private int dots;
    /**
     * playing survives detach, so onAttachedToWindow can tell whether to resume.
     */
    private boolean playing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // A post left over after stopPlay, or with fewer than two views, does nothing and is
            // not posted again, which ends the loop.
            if (!playing || views == null || views.size() < 2) return;
            setCurrentItem(getCurrentItem() + 1, true);
            handler.postDelayed(this, interval);
        }
    };

    public CarouselImage(Context context) {
        super(context);
    }

    public CarouselImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPlay(List<View> views, int interval, LinearLayout pointLayout, TextView titleView,
                          List<String> titles, boolean istwo) {
        this.views = views;
        this.interval = interval;
        this.pointLayout = pointLayout;
        this.titleView = titleView;
        this.titles = titles;
        // With istwo, views such as [A, B, A, B] give 2 dots, and view index 3 lights dot 1.
        dots = istwo ? views.size() / 2 : views.size();
        pointLayout.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < dots; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            pointLayout.addView(dot, lp);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // With fewer than two views the real count is used and there is no looping.
                return CarouselImage.this.views.size() < 2 ? CarouselImage.this.views.size() : Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = CarouselImage.this.views.get(position % CarouselImage.this.views.size());
                // The same View object serves many positions, and addView fails for a child that
                // still has a parent, so it is detached from its old parent first.
                if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // With three or fewer views no page is removed here; instantiateItem moves a view
                // to where it is next needed.
                if (container.indexOfChild((View) object) >= 0 && CarouselImage.this.views.size() > 3) {
                    container.removeView((View) object);
                }
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Starts at a multiple of the view count near the middle so the first view shows. With 4
        // views, Integer.MAX_VALUE / 2 = 1073741823 has remainder 3, so start is 1073741820.
        int start = views.size() < 2 ? 0 : Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % views.size();
        setCurrentItem(start, false);
        // select is called directly so the dots and title are set for the start page whether or
        // not a page-selected event is sent for it.
        select(start);
        restart();
    }

    private void select(int position) {
        if (views == null || views.isEmpty()) return;
        int index = position % views.size();
        // dots can be 0, for example with istwo and a single view; the guard avoids a modulo by
        // zero.
        int dot = dots == 0 ? 0 : index % dots;
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The current dot gets an opaque white oval, the others a translucent white one.
            d.setColor(i == dot ? 0xffffffff : 0x88ffffff);
            pointLayout.getChildAt(i).setBackgroundDrawable(d);
        }
        // If titles is shorter than views, the title is left unchanged for the extra pages.
        if (titleView != null && titles != null && index < titles.size()) {
            titleView.setText(titles.get(index));
        }
    }

    public void stopPlay() {
        playing = false;
        handler.removeCallbacks(next);
    }

    public void restart() {
        // Stopping first keeps repeated restart calls from queuing a second runnable.
        stopPlay();
        playing = true;
        handler.postDelayed(next, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) restart();
    }
}
