/*
 * Shows loading, requests userInfo and passes only the money field of the answer to the view's
 * setMoney. This class makes no hideLoading call of its own.
 */
package com.pellavia.mfexam.presenter;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.CashAccountContract;
import com.pellavia.mfexam.entity.UserEntity;

/**
 * Reads the logged-in user's balance from the backend.
 */
public class CashAccountPresenter extends BasePresenter<BaseModel, CashAccountContract.View> implements CashAccountContract.Presenter {

    public CashAccountPresenter(CashAccountContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getUserInfo() {
        mRootView.showLoading();
        // Registering through addSubscrebe keeps this request with the presenter's other
        // subscriptions.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().userInfo("exam_v3", "userInfo"),
                new LoadingObserver<WrapperRspEntity<UserEntity>>() {
                    @Override
                    public void onNext(WrapperRspEntity<UserEntity> response) {
                        mRootView.setMoney(response.getData().money);
                    }
                }));
    }
}
