package com.pellavia.mfexam.contract;

import android.content.Context;

import com.pellavia.mfexam.base.BaseView;

/**
 * The recharge screen: the amount picked or typed, and the step on to payment.
 */
public interface RechargeContract {
    interface View extends BaseView {
    }

    interface Presenter {
        void setMoney(int money);

        void commit(boolean isEditMoney, Context context);
    }
}
