package com.pellavia.mfexam.contract;

import android.content.Context;

import com.pellavia.mfexam.base.BaseView;
import com.pellavia.mfexam.progress.CallBack;

/**
 * 修改绑定手机, step 2: the code sent to the bound phone, with a countdown between requests.
 */
public interface UpdataPhoneContract2 {
    interface View extends BaseView {
        String getCode();

        void setNowPhone(String now);

        void showCodeDialog(String code, CallBack callBack);

        void setMiao(String miao);

        void startJishi();

        void stopJishi();
    }

    interface Presenter {
        void getCode();

        void commit(Context context);
    }
}
