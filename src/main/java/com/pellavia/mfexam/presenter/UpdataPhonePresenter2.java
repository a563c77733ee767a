/*
 * Verifies the bound phone by code. getCode asks for a code to the phone from step 1, shows it and
 * starts a 60-second countdown in the view. commit checks the typed code with the API, then opens
 * NewMobilePhoneActivity and closes this screen. The phone is fixed at construction from the
 * intent's "phone" extra; the timer is the only state kept between calls.
 */
package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.progress.CallBack2;
import com.pellavia.mfexam.contract.UpdataPhoneContract2;
import com.pellavia.mfexam.entity.UserEntity;
import com.pellavia.mfexam.progress.CallBack;
import com.pellavia.mfexam.view.NewMobilePhoneActivity;

/** Step 2 of the phone change: the bound phone's code, asked again at most once a minute. */
public class UpdataPhonePresenter2 extends BasePresenter<BaseModel, UpdataPhoneContract2.View> implements UpdataPhoneContract2.Presenter {
    /**
     * Length of the countdown in seconds; the timer runs SECONDS * 1000 ms.
     */
    private static final int SECONDS = 60;
    private final String phone;
    private CountDownTimer timer;

    public UpdataPhonePresenter2(UpdataPhoneContract2.View rootView, Intent intent) {
        super(rootView);
        phone = intent.getStringExtra("phone");
        mRootView.setNowPhone("验证码将发送至：" + phone);
    }

    @Override
    public void getCode() {
        sendCode(phone, new CallBack2() {
            @Override
            public void onSuc(String code) {
                // Started inside the success callback, so the countdown runs only after a code was
                // sent.
                startTimer();
                mRootView.showCodeDialog(code, new CallBack() {
                    // Confirming the dialog does nothing more; the user types the code and
                    // commits.
                    @Override
                    public void onSuc() {
                    }
                });
            }
        });
    }

    private void startTimer() {
        mRootView.startJishi();
        // Set before the timer starts so the view shows 60s right away.
        mRootView.setMiao(SECONDS + "s");
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up so 0s never shows while time remains: 59,001 ms shows 60s, 58,999 ms
                // shows 59s and 1 ms shows 1s.
                mRootView.setMiao((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // At the end the view leaves counting mode.
                mRootView.stopJishi();
            }
        }.start();
    }

    @Override
    public void commit(final Context context) {
        // A code of only spaces is refused, and the code is trimmed again for the request.
        if (TextUtils.isEmpty(mRootView.getCode().trim())) {
            mRootView.showMessage("请输入验证码");
            return;
        }
        mRootView.showLoading();
        // checkCode sends only the code; the phone is not passed.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().checkCode("exam_v3", "checkCode",
                mRootView.getCode().trim()), new LoadingObserver<WrapperRspEntity<UserEntity>>() {
            @Override
            public void onNext(WrapperRspEntity<UserEntity> response) {
                // On success the next screen opens and this one closes.
                mRootView.launchActivity(new Intent(context, NewMobilePhoneActivity.class));
                mRootView.killMyself();
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Stops the countdown from reaching the view after the screen is gone.
            timer.cancel();
        }
    }
}
