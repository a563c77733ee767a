package com.pellavia.mfexam.contract;

import com.pellavia.mfexam.base.BaseView;

/**
 * 修改密码: old, new and the new one again.
 */
public interface UpdataPwdContract {
    interface View extends BaseView {
        String getOldPwd();

        String getNewPwd();

        String getOtherPwd();
    }

    interface Presenter {
        void commit();
    }
}
