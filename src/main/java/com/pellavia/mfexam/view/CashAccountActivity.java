/*
 * Shows the user's cash balance and a way to recharge. initView hides the right bar item, sets the
 * title, keeps the balance TextView and routes back and recharge clicks to onClick. initData asks
 * CashAccountPresenter for the user info, and the presenter hands the balance back as text through
 * setMoney. Back closes the screen, and recharge opens RechargeActivity.
 */
package com.pellavia.mfexam.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.CashAccountContract;
import com.pellavia.mfexam.presenter.CashAccountPresenter;
import com.pellavia.www.mfst.yaoshi.R;

/**
 * The user's cash account: the balance and the way to recharge it.
 */
public class CashAccountActivity extends BaseActivity<CashAccountPresenter> implements CashAccountContract.View,
        View.OnClickListener {
    private TextView money_tv;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                killMyself();
                break;
            case R.id.recharge_tv:
                launchActivity(new Intent(getContext(), RechargeActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_account;
    }

    @Override
    public void initPresenter() {
        mPresenter = new CashAccountPresenter(this);
    }

    @Override
    public void initView() {
        findViewById(R.id.right).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText("现金账户");
        money_tv = findViewById(R.id.money_tv);
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.recharge_tv).setOnClickListener(this);
    }

    @Override
    public void initData() {
        mPresenter.getUserInfo();
    }

    @Override
    public void setMoney(String money) {
        // money_tv is found in initView, so setMoney relies on initView having run first.
        money_tv.setText(money);
    }
}
