/*
 * Recharge screen that takes an amount either from six preset buttons or from a typed number and
 * hands it to RechargePresenter, which is created in initPresenter. Button taps and text changes
 * both pass through reset, which restores every preset to its unselected style before any button
 * is highlighted. The presets and the text watcher share isEditMoney, which is passed to the
 * presenter's commit to say whether the amount came from the edit field. Loading, messages and
 * navigation requested by the presenter go through the contract methods.
 */
package com.pellavia.mfexam.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.RechargeContract;
import com.pellavia.mfexam.presenter.RechargePresenter;
import com.pellavia.mfexam.weight.ProgressHUD;
import com.pellavia.www.mfst.yaoshi.R;

public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeContract.View {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;

    @Bind(R.id.money1)
    TextView money1;
    @Bind(R.id.money2)
    TextView money2;
    @Bind(R.id.money3)
    TextView money3;
    @Bind(R.id.money4)
    TextView money4;
    @Bind(R.id.money5)
    TextView money5;
    @Bind(R.id.money6)
    TextView money6;

    @Bind(R.id.money_edit)
    EditText money_number;
    /**
     * Set to true once a non-empty amount is typed and back to false by any preset tap. Its value
     * at the time of the next tap is what commit receives.
     */
    private boolean isEditMoney = false;

    @OnClick({R.id.back_img, R.id.money1, R.id.money2, R.id.money3, R.id.money4, R.id.money5, R.id.money6, R.id.money_next_tv})
    public void onClick(View v) {
        // Runs for every listed id, back and next included. Tapping next therefore clears the
        // preset highlight before the amount is committed.
        reset();
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Presets money1 through money6 map to the amounts 10, 20, 30, 50, 100 and 200.
            case R.id.money1:
                click(v);
                mPresenter.setMoney(10);
                break;
            case R.id.money2:
                click(v);
                mPresenter.setMoney(20);
                break;
            case R.id.money3:click(v);
                mPresenter.setMoney(30);
                break;
            case R.id.money4:click(v);
                mPresenter.setMoney(50);
                break;
            case R.id.money5:click(v);
                mPresenter.setMoney(100);
                break;
            case R.id.money6:click(v);
                mPresenter.setMoney(200);
                break;
            case R.id.money_next_tv:
                mPresenter.commit(isEditMoney,getContext());
                break;

        }
    }
    /**
     * Order matters here. Clearing the edit text first lets its watcher run reset and setMoney(0)
     * before this button is highlighted and its preset is set. For example, tapping money4 ends
     * with money4 highlighted, isEditMoney false and amount 50.
     */
    private void click(View v){
        money_number.setText("");
        ((TextView)v).setTextColor(getResources().getColor(R.color.white));
        ((TextView)v).setBackgroundResource(R.drawable.recharge_radius2);
        isEditMoney=false;
    }
    /**
     * Restores the light_blue text and the plain background on all six presets, so at most one
     * preset is highlighted after click runs.
     */
    private void reset(){
        money1.setTextColor(getResources().getColor(R.color.light_blue));
        money2.setTextColor(getResources().getColor(R.color.light_blue));
        money3.setTextColor(getResources().getColor(R.color.light_blue));
        money4.setTextColor(getResources().getColor(R.color.light_blue));
        money5.setTextColor(getResources().getColor(R.color.light_blue));
        money6.setTextColor(getResources().getColor(R.color.light_blue));
        money1.setBackgroundResource(R.drawable.recharge_radius);
        money2.setBackgroundResource(R.drawable.recharge_radius);
        money3.setBackgroundResource(R.drawable.recharge_radius);
        money4.setBackgroundResource(R.drawable.recharge_radius);
        money5.setBackgroundResource(R.drawable.recharge_radius);
        money6.setBackgroundResource(R.drawable.recharge_radius);
    }

    @Override
    public void showLoading() {
        ProgressHUD.showDialogLoading(getContext(), true);
    }

    @Override
    public void hideLoading() {
        ProgressHUD.HideDialogLoading();
    }

    @Override
    public void showMessage(String message) {
        GUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initPresenter() {
        mPresenter = new RechargePresenter(this);
    }

    @Override
    public void initView() {
        right.setVisibility(View.GONE);
        title.setText("充值");
        money_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change first clears the highlights and sets the amount to 0, then any
                // non-empty text replaces that amount. Typing "15" leaves amount 15 with
                // isEditMoney true. Deleting all the text leaves amount 0.
                reset();
                mPresenter.setMoney(0);
                if (s.length() > 0) {
                    isEditMoney = true;
                    mPresenter.setMoney(Integer.parseInt(s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

    }
}
