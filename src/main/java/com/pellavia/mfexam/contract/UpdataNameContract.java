/*
 * Declares the nickname screen's view and presenter: the presenter reads the typed name, and the
 * view hands an Intent back to its caller.
 */
package com.pellavia.mfexam.contract;

import android.content.Intent;

import com.pellavia.mfexam.base.BaseView;

/**
 * 更改昵称.
 */
public interface UpdataNameContract {
    interface View extends BaseView {
        String getNickName();

        void setResult(Intent intent);
    }

    interface Presenter {
        void updata();
    }
}
