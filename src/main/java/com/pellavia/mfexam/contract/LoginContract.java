/*
 * login takes no arguments, because it reads the phone and password from the view.
 */
package com.pellavia.mfexam.contract;

import com.pellavia.mfexam.base.BaseView;

/**
 * 登录: phone and password.
 */
public interface LoginContract {
    interface View extends BaseView {
        String getPhone();

        String getPwd();
    }

    interface Presenter {
        void login();
    }
}
