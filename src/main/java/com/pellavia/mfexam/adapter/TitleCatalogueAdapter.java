/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, and takes each tab's
 * title from TITLES at the same position.
 */
package com.pellavia.mfexam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pellavia.mfexam.view.TitleCatalogueFragment;

import java.util.List;

/**
 * The answer card's tabs: the single-choice page, then the multiple-choice page.
 */
public class TitleCatalogueAdapter extends FragmentPagerAdapter {
    /**
     * Titles match pages by position. The fragments list must hold at most two entries,
     * single-choice first, or getPageTitle reads past this array.
     */
    private static final String[] TITLES = {"单选题", "多选题"};
    private final List<TitleCatalogueFragment> fragments;

    public TitleCatalogueAdapter(FragmentManager manager, List<TitleCatalogueFragment> fragments) {
        super(manager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
