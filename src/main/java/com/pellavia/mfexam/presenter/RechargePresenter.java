package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.content.Intent;

import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.RechargeContract;
import com.pellavia.mfexam.view.PayActivity;

/**
 * Keeps the amount picked on the recharge screen and opens the pay screen with it.
 */
public class RechargePresenter extends BasePresenter<BaseModel, RechargeContract.View> implements RechargeContract.Presenter {
    /** The amount in yuan that PayPresenter reads from the launching Intent. */
    public static final String MONEY_KEY = "money_key";
    private int money;

    public RechargePresenter(RechargeContract.View rootView) {
        super(rootView);
    }

    @Override
    public void setMoney(int money) {
        this.money = money;
    }

    /** An amount of 0 is refused. */
    @Override
    public void commit(boolean isEditMoney, Context context) {
        if (money <= 0) {
            mRootView.showMessage(isEditMoney ? "请输入充值金额" : "请选择充值金额");
            return;
        }
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(MONEY_KEY, money);
        mRootView.launchActivity(intent);
    }
}
