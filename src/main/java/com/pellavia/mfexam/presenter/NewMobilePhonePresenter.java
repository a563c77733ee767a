/*
 * Runs the final step of changing the user's phone: getCode asks for a verification code for the
 * typed new number, and commit sends that number with the code to bindPhone. On a reply, the
 * returned user replaces the stored one and the screen closes. Both methods read the phone again
 * from the view and trim it each time, so editing the field between the two calls takes effect.
 */
package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.progress.CallBack2;
import com.pellavia.mfexam.contract.NewMobilePhoneContract;
import com.pellavia.mfexam.entity.UserEntity;
import com.pellavia.mfexam.utils.UserInfoUtils;

/**
 * Last step of the phone change: a code for the new phone, then bindPhone, and the stored user
 * gets the new phone.
 */
public class NewMobilePhonePresenter extends BasePresenter<BaseModel, NewMobilePhoneContract.View> implements NewMobilePhoneContract.Presenter {

    public NewMobilePhonePresenter(NewMobilePhoneContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getCode() {
        // Trimming means a number made only of spaces is rejected here and no code is requested.
        String phone = mRootView.getPhone().trim();
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入新手机号");
            return;
        }
        // sendCode comes from BasePresenter; its callback gives the code, which the view shows in
        // a dialog.
        sendCode(phone, new CallBack2() {
            @Override
            public void onSuc(String code) {
                mRootView.showCodeDialog(code);
            }
        });
    }

    @Override
    public void commit(Context context) {
        String phone = mRootView.getPhone().trim();
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入新手机号");
            return;
        }
        // The code is trimmed both for this check and for the request, so a code of only spaces
        // counts as empty.
        if (TextUtils.isEmpty(mRootView.getCode().trim())) {
            mRootView.showMessage("请输入验证码");
            return;
        }
        // Loading is shown only after both checks pass.
        mRootView.showLoading();
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().bindPhone("exam_v3", "bindPhone", phone,
                mRootView.getCode().trim()), new LoadingObserver<WrapperRspEntity<UserEntity>>() {
            @Override
            public void onNext(WrapperRspEntity<UserEntity> response) {
                // The reply's user replaces the stored one before the screen closes, so later
                // screens read the new phone.
                UserInfoUtils.getInstance().saveUserInfo(response.getData());
                mRootView.showMessage("绑定成功");
                mRootView.killMyself();
            }
        }));
    }
}
