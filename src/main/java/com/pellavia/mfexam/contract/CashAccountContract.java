package com.pellavia.mfexam.contract;

import com.pellavia.mfexam.base.BaseView;

/**
 * The cash account screen: the user's balance.
 */
public interface CashAccountContract {
    interface View extends BaseView {
        void setMoney(String money);
    }

    interface Presenter {
        void getUserInfo();
    }
}
