package com.pellavia.mfexam.contract;

import android.content.Context;

import com.pellavia.mfexam.base.BaseView;
import com.pellavia.mfexam.progress.CallBack;

/**
 * 修改绑定手机, step 1: the bound phone typed again gets a code.
 */
public interface UpdataPhoneContract {
    interface View extends BaseView {
        String getPhone();

        void setNowPhone(String now);

        void showCodeDialog(String code, CallBack callBack);
    }

    interface Presenter {
        void commit(Context context);
    }
}
