/*
 * Lays out one equal-width TextView tab per adapter page in a horizontal row. Tapping a tab moves
 * the ViewPager to that page, and the pager's page-change callback recolours the tabs, so the
 * highlight follows both taps and swipes. Only the XML constructor exists, so the strip comes from
 * a layout.
 */
package com.pellavia.mfexam.weight;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of tabs, one per page of a ViewPager, named by the page titles. */
public class PagerSlidingTabStrip extends LinearLayout {
    private static final int SELECTED = 0xFF2AA6F0;
    private ViewPager pager;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The pager must already have an adapter; its count and titles are read once here, so later
     * adapter changes show only after another call.
     */
    public void setViewPager(ViewPager viewPager) {
        this.pager = viewPager;
        removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }
        });
        // Colours the starting page at once, since onPageSelected fires only on later changes;
        // with 3 pages and current item 1, tab 1 gets SELECTED and tabs 0 and 2 dark gray.
        highlight(pager.getCurrentItem());
    }

    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED : Color.DKGRAY);
        }
    }
}
