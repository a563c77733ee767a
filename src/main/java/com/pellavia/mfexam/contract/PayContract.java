package com.pellavia.mfexam.contract;

import android.content.Intent;

import com.pellavia.mfexam.base.BaseView;

/**
 * The pay screen: the amount, the channel, the charge handed to the billing service and its result.
 */
public interface PayContract {
    interface View extends BaseView {
        void setMoney(String money);

        void startPay(String ch);

        void startMine();
    }

    interface Presenter {
        void setChannel(int channel);

        void commit();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
