/*
 * Supplies the coupon screen's pager adapter: one tab for each entry in TITLES, each backed by a
 * CouponFragment built from the tab's position. The view must call initAdapter before the pager
 * can show anything.
 */
package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.CouponContract;
import com.pellavia.mfexam.view.CouponFragment;

/**
 * Builds the coupon pager: one CouponFragment a tab, its position the coupon type.
 */
public class CouponPresenter extends BasePresenter<BaseModel, CouponContract.View> implements CouponContract.Presenter {
    /**
     * The order matters: a title's index is the position passed to CouponFragment.instance, so
     * reordering these changes which coupons a tab shows.
     */
    private static final String[] TITLES = {"未使用", "已使用", "已过期"};

    public CouponPresenter(CouponContract.View rootView, Intent intent) {
        super(rootView);
    }

    @Override
    public void initAdapter(Context context, FragmentManager fragmentManager) {
        mRootView.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment exists yet for a
                // position, so positions 0, 1 and 2 each build their fragment once.
                return CouponFragment.instance(position, false);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Pager positions run from 0 to getCount() - 1, so this lookup stays within
                // TITLES.
                return TITLES[position];
            }
        });
    }
}
