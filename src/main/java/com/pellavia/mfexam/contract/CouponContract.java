/*
 * The presenter builds the tab pager adapter from a Context and a FragmentManager and hands it
 * back through setAdapter.
 */
package com.pellavia.mfexam.contract;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pellavia.mfexam.base.BaseView;

/**
 * The coupon screen: one tab a coupon type.
 */
public interface CouponContract {
    interface View extends BaseView {
        void setAdapter(FragmentPagerAdapter adapter);
    }

    interface Presenter {
        void initAdapter(Context context, FragmentManager fragmentManager);
    }
}
