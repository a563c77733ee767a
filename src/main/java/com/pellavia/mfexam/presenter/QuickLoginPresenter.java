/*
 * Handles login by phone code: getVerificationCode asks for a code for the typed phone and shows
 * it in a dialog, and commit sends phone and code to quickLogin. On a reply, the user is stored,
 * the main screen opens and this screen closes. Each method reads the phone again from the view
 * and trims it.
 */
package com.pellavia.mfexam.presenter;

import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.progress.CallBack2;
import com.pellavia.mfexam.contract.QuickLoginContract;
import com.pellavia.mfexam.entity.UserEntity;
import com.pellavia.mfexam.utils.UserInfoUtils;

/**
 * Asks a code for the typed phone; phone and code log in, store the user and go home.
 */
public class QuickLoginPresenter extends BasePresenter<BaseModel, QuickLoginContract.View> implements QuickLoginContract.Presenter {

    public QuickLoginPresenter(QuickLoginContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getVerificationCode() {
        // A phone made only of spaces trims to empty and stops here, before sendCode.
        String phone = mRootView.getPhone().trim();
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号");
            return;
        }
        sendCode(phone, new CallBack2() {
            @Override
            public void onSuc(String code) {
                mRootView.showCodeDialog(code);
            }
        });
    }

    @Override
    public void commit() {
        String phone = mRootView.getPhone().trim();
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号");
            return;
        }
        // This check uses the code as typed, while the request below sends it trimmed.
        if (TextUtils.isEmpty(mRootView.getCode())) {
            mRootView.showMessage("请输入验证码");
            return;
        }
        // Loading is shown only once both fields pass.
        mRootView.showLoading();
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().quickLogin("exam_v3", "quickLogin", phone,
                mRootView.getCode().trim()), new LoadingObserver<WrapperRspEntity<UserEntity>>() {
            @Override
            public void onNext(WrapperRspEntity<UserEntity> response) {
                // The user is saved before the main screen starts, so that screen already sees the
                // login.
                UserInfoUtils.getInstance().saveUserInfo(response.getData());
                mRootView.startMain();
                mRootView.killMyself();
            }
        }));
    }
}
