/*
 * Validates the register form and talks to the API in two separate steps. getVerificationCode
 * sends a code to the trimmed phone and shows it in a dialog. register sends phone, password and
 * trimmed code only once all three are filled in. Neither step keeps state in the presenter; each
 * reads its fields from the view again on every call.
 */
package com.pellavia.mfexam.presenter;

import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.progress.CallBack2;
import com.pellavia.mfexam.contract.RegisterContract;
import com.pellavia.mfexam.entity.UserEntity;

/**
 * Asks a code for the typed phone and registers phone, password and code; back to login after.
 */
public class RegisterPresenter extends BasePresenter<BaseModel, RegisterContract.View> implements RegisterContract.Presenter {

    public RegisterPresenter(RegisterContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getVerificationCode() {
        // Trimmed first, so a phone made only of spaces counts as empty.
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
    public void register() {
        String phone = mRootView.getPhone().trim();
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号");
            return;
        }
        // The password is checked and sent untrimmed, so any spaces in it are kept.
        if (TextUtils.isEmpty(mRootView.getPwd())) {
            mRootView.showMessage("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(mRootView.getCode())) {
            mRootView.showMessage("请输入验证码");
            return;
        }
        mRootView.showLoading();
        // The literal "exam_v3" and "register" go ahead of the form values.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().register("exam_v3", "register", phone,
                mRootView.getPwd(), mRootView.getCode().trim()), new LoadingObserver<WrapperRspEntity<UserEntity>>() {
            @Override
            public void onNext(WrapperRspEntity<UserEntity> response) {
                mRootView.showMessage("注册成功，请登录");
                // The returned user is not used; showing the prompt and closing the screen are the
                // whole success path.
                mRootView.killMyself();
            }
        }));
    }
}
