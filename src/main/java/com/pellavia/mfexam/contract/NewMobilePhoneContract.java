/*
 * The presenter reads the phone and code from the view, and showCodeDialog gives the view a code
 * String to display.
 */
package com.pellavia.mfexam.contract;

import android.content.Context;

import com.pellavia.mfexam.base.BaseView;

/**
 * 绑定新手机: the new phone and its code.
 */
public interface NewMobilePhoneContract {
    interface View extends BaseView {
        String getPhone();

        String getCode();

        void showCodeDialog(String code);
    }

    interface Presenter {
        void getCode();

        void commit(Context context);
    }
}
