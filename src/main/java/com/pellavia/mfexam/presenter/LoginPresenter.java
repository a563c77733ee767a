/*
 * Checks the typed phone and password, sends a login request, and on a reply stores the returned
 * user and closes the screen. Validation stops at the first empty field, so at most one message
 * shows and no request is sent.
 */
package com.pellavia.mfexam.presenter;

import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.LoginContract;
import com.pellavia.mfexam.entity.UserEntity;
import com.pellavia.mfexam.utils.UserInfoUtils;

/**
 * Logs in with phone and password, stores the user and closes the login screen.
 */
public class LoginPresenter extends BasePresenter<BaseModel, LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View rootView) {
        super(rootView);
    }

    @Override
    public void login() {
        // The phone is trimmed before the check and before sending, so input made only of spaces
        // counts as empty.
        String phone = mRootView.getPhone().trim();
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号");
            return;
        }
        // The password is only checked for emptiness and is sent exactly as typed, spaces
        // included.
        if (TextUtils.isEmpty(mRootView.getPwd())) {
            mRootView.showMessage("请输入密码");
            return;
        }
        // The loading indicator goes up only after both checks pass, so a rejected form never
        // shows it.
        mRootView.showLoading();
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().login("exam_v3", "login", phone,
                mRootView.getPwd()), new LoadingObserver<WrapperRspEntity<UserEntity>>() {
            @Override
            public void onNext(WrapperRspEntity<UserEntity> response) {
                // The user is saved before the screen closes, so whatever screen comes back can
                // already read the logged-in state.
                UserInfoUtils.getInstance().saveUserInfo(response.getData());
                mRootView.showMessage("登录成功");
                mRootView.killMyself();
            }
        }));
    }
}
