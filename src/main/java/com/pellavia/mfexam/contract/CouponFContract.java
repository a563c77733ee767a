package com.pellavia.mfexam.contract;

import android.content.Context;

import com.pellavia.mfexam.base.BaseView;
import com.pellavia.mfexam.presenter.CouponFPresenter;

/**
 * One coupon tab: the list of the user's coupons of one type.
 */
public interface CouponFContract {
    interface View extends BaseView {
        void setAdapter(CouponFPresenter.CouponAdapter adapter);
    }

    interface Presenter {
        void initAdapter(Context context);

        void getData(boolean isRefresh);
    }
}
