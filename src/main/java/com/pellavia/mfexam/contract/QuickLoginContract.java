package com.pellavia.mfexam.contract;

import com.pellavia.mfexam.base.BaseView;

/**
 * 快速登录: a code for the phone logs in.
 */
public interface QuickLoginContract {
    interface View extends BaseView {
        String getPhone();

        String getCode();

        void showCodeDialog(String code);

        void startMain();
    }

    interface Presenter {
        void getVerificationCode();

        void commit();
    }
}
