package com.pellavia.mfexam.contract;

import com.pellavia.mfexam.base.BaseView;

/**
 * 注册: a code for the phone, then phone + password + code.
 */
public interface RegisterContract {
    interface View extends BaseView {
        String getPhone();

        String getPwd();

        String getCode();

        void showCodeDialog(String code);
    }

    interface Presenter {
        void getVerificationCode();

        void register();
    }
}
