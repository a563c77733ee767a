/*
 * Checks the change-password form on the view and, when it passes, asks the backend through
 * ApiHelper's updatePwd to change the password. commit reads the old, new and repeated new
 * password from the view as it needs them. It stops at the first failed check with a message. Only
 * after all checks pass does it show loading and subscribe the request through addSubscrebe. A
 * response then shows a success message and closes the screen.
 */
package com.pellavia.mfexam.presenter;

import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.UpdataPwdContract;
import com.pellavia.mfexam.entity.UserEntity;

/**
 * Changes the password: the new one typed twice alike, the old one checked by the backend.
 */
public class UpdataPwdPresenter extends BasePresenter<BaseModel, UpdataPwdContract.View> implements UpdataPwdContract.Presenter {

    public UpdataPwdPresenter(UpdataPwdContract.View rootView) {
        super(rootView);
    }

    @Override
    public void commit() {
        if (TextUtils.isEmpty(mRootView.getOldPwd())) {
            mRootView.showMessage("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(mRootView.getNewPwd())) {
            mRootView.showMessage("请输入新密码");
            return;
        }
        // The new password is known to be non-empty here, so an empty repeat also fails this
        // check.
        if (!mRootView.getNewPwd().equals(mRootView.getOtherPwd())) {
            mRootView.showMessage("两次输入的新密码不一致");
            return;
        }
        mRootView.showLoading();
        // The old and new passwords are read from the view again here, after the checks, and go in
        // after the two fixed arguments.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().updatePwd("exam_v3", "updatePwd",
                mRootView.getOldPwd(), mRootView.getNewPwd()), new LoadingObserver<WrapperRspEntity<UserEntity>>() {
            @Override
            public void onNext(WrapperRspEntity<UserEntity> response) {
                mRootView.showMessage("密码修改成功");
                mRootView.killMyself();
            }
        }));
    }
}
