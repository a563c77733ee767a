/*
 * Runs the payment screen. It reads the amount from the launching Intent, sends a charge request
 * for the chosen channel, and hands the reply to the view's startPay. The payment result then
 * comes back through onActivityResult. setChannel must be called with an index into CHANNELS
 * before commit, and 0 is the default.
 */
package com.pellavia.mfexam.presenter;

import android.app.Activity;
import android.content.Intent;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.PayContract;
import com.pingplusplus.android.Pingpp;

import rx.Observer;

/** Asks for a charge through the chosen channel; only "success" goes back to the cash account. */
public class PayPresenter extends BasePresenter<BaseModel, PayContract.View> implements PayContract.Presenter {
    /**
     * Index 0 and index 1 are the values setChannel accepts; commit uses the index directly, so
     * any other value fails on this array.
     */
    private static final String[] CHANNELS = {"wx", "alipay"};
    private final int money;
    private int channel = 0;

    public PayPresenter(PayContract.View rootView, Intent intent) {
        super(rootView);
        // The amount is read under RechargePresenter's key; without that extra the amount is 0.
        money = intent.getIntExtra(RechargePresenter.MONEY_KEY, 0);
        // mRootView is usable here because super(rootView) has already run.
        mRootView.setMoney(String.valueOf(money));
    }

    @Override
    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public void commit() {
        mRootView.showLoading();
        // The amount and channel are read at commit time, so a later setChannel changes only the
        // next request.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(
                ApiHelper.getService().charge("exam_v3", "charge", money, CHANNELS[channel]), observer));
    }

    private Observer<WrapperRspEntity<String>> observer = new LoadingObserver<WrapperRspEntity<String>>() {
        @Override
        public void onNext(WrapperRspEntity<String> response) {
            // The charge reply's string is passed unchanged to the view, which starts the payment
            // with it.
            mRootView.startPay(response.getData());
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, so this presenter reacts only to the
        // payment screen's result.
        if (requestCode != Pingpp.REQUEST_CODE_PAYMENT) {
            return;
        }
        // Everything except an OK result carrying "success" counts as failure, including a null
        // Intent, a cancel and any other pay_result value.
        if (resultCode == Activity.RESULT_OK && data != null && "success".equals(data.getStringExtra("pay_result"))) {
            mRootView.startMine();
        } else {
            mRootView.showMessage("支付未成功");
        }
    }
}
