/*
 * Moves to the next page every delay milliseconds while attached to a window, wrapping from the
 * last page to the first and holding still with fewer than two pages. A delay of zero or less
 * stops the turning. The dots follow the selected page and the adapter's count.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.jude.rollviewpager.hintview.ColorPointHintView;

/** Stand-in for the RollViewPager library's banner: a ViewPager that turns its pages by itself, with dots. */
public class RollPagerView extends FrameLayout {
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ColorPointHintView hintView;
    private int[] hintPadding = new int[4];
    private int delay;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() >= 2) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, delay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) hintView.setCurrent(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return pager;
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateHint();
            }
        });
        updateHint();
    }

    /** Null removes the dots. */
    public void setHintView(ColorPointHintView view) {
        if (hintView != null) removeView(hintView);
        hintView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            setHintPadding(hintPadding[0], hintPadding[1], hintPadding[2], hintPadding[3]);
            updateHint();
        }
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintPadding = new int[]{left, top, right, bottom};
        if (hintView != null) hintView.setPadding(left, top, right, bottom);
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        handler.removeCallbacks(turn);
        if (delay > 0 && isAttachedToWindow()) handler.postDelayed(turn, delay);
    }

    private void updateHint() {
        if (hintView != null && pager.getAdapter() != null) {
            hintView.setCount(pager.getAdapter().getCount());
            hintView.setCurrent(pager.getCurrentItem());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPlayDelay(delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
